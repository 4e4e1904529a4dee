/*
 * Declares the binding type for the activity_selected_appointment layout. It holds final
 * references to ten views and a bindable SelectedAppointmentActivity handler, and offers static
 * factories that inflate or bind that layout. Each factory passes
 * R.layout.activity_selected_appointment to ViewDataBinding.inflateInternal or bind and casts the
 * result to this type. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). setHandler is abstract, so the subclass decides how a new
 * handler marks itself dirty and triggers a rebind.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.newbookonline.SelectedAppointmentActivity;

public abstract class ActivitySelectedAppointmentBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatTextView actvSelectAddOn;

  public final androidx.appcompat.widget.AppCompatTextView actvSelectEmployee;

  public final androidx.appcompat.widget.AppCompatTextView actvSelectService;

  public final LinearLayout llMain;

  public final RelativeLayout rlSelectAddOn;

  public final RelativeLayout rlSelectEmployee;

  public final RelativeLayout rlSelectService;

  public final androidx.appcompat.widget.AppCompatTextView tvNext;

  public final androidx.appcompat.widget.AppCompatTextView tvPlanYourTan;

  public final androidx.appcompat.widget.AppCompatTextView tvStartOver;

  @Bindable
  protected SelectedAppointmentActivity mHandler;

  /**
   * The subclass passes the views already cast from its slot array, and this constructor only
   * stores them. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivitySelectedAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actvSelectAddOn, AppCompatTextView actvSelectEmployee,
      AppCompatTextView actvSelectService, LinearLayout llMain, RelativeLayout rlSelectAddOn,
      RelativeLayout rlSelectEmployee, RelativeLayout rlSelectService, AppCompatTextView tvNext,
      AppCompatTextView tvPlanYourTan, AppCompatTextView tvStartOver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvSelectAddOn = actvSelectAddOn;
    this.actvSelectEmployee = actvSelectEmployee;
    this.actvSelectService = actvSelectService;
    this.llMain = llMain;
    this.rlSelectAddOn = rlSelectAddOn;
    this.rlSelectEmployee = rlSelectEmployee;
    this.rlSelectService = rlSelectService;
    this.tvNext = tvNext;
    this.tvPlanYourTan = tvPlanYourTan;
    this.tvStartOver = tvStartOver;
  }

  public abstract void setHandler(@Nullable SelectedAppointmentActivity Handler);

  @Nullable
  public SelectedAppointmentActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivitySelectedAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectedAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySelectedAppointmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_selected_appointment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectedAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectedAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySelectedAppointmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_selected_appointment, null, false, component);
  }

  public static ActivitySelectedAppointmentBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_selected_appointment layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectedAppointmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySelectedAppointmentBinding)bind(component, view, R.layout.activity_selected_appointment);
  }
}
