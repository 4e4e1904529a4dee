/*
 * Abstract binding for activity_select_date_and_time. It holds final references to its views:
 * three RecyclerViews for date types, time types and slots, select-date and select-time text views
 * with from and to fields, the layouts that group them, and two action text views. Like the other
 * bindings here, it declares one bindable handler, a SelectDateAndTimeActivity, set through the
 * abstract setHandler that a concrete subclass implements. The static inflate and bind methods
 * resolve through ViewDataBinding with R.layout.activity_select_date_and_time.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.newbookonline.SelectDateAndTimeActivity;

public abstract class ActivitySelectDateAndTimeBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView actvFromDate;

  @NonNull
  public final AppCompatTextView actvFromTime;

  @NonNull
  public final AppCompatTextView actvSelectDate;

  @NonNull
  public final AppCompatTextView actvSelectTime;

  @NonNull
  public final AppCompatTextView actvToDate;

  @NonNull
  public final AppCompatTextView actvToTime;

  /**
   * Container for the choose-an-option area. This class only exposes it and never changes its
   * visibility or contents.
   */
  @NonNull
  public final LinearLayout llChooseAnOption;

  /**
   * Groups the from and to date fields of the date range.
   */
  @NonNull
  public final LinearLayout llDateRange;

  @NonNull
  public final LinearLayout llMain;

  /**
   * Groups the from and to time fields of the time range.
   */
  @NonNull
  public final LinearLayout llTimeRange;

  /**
   * RelativeLayout wrappers around the select-date and select-time areas, exposed as whole views.
   */
  @NonNull
  public final RelativeLayout rlSelectDate;

  @NonNull
  public final RelativeLayout rlSelectTime;

  /**
   * This class sets no adapter or layout manager on any of the three RecyclerViews. The code
   * holding the binding must supply them before items appear.
   */
  @NonNull
  public final RecyclerView rvDateTypes;

  @NonNull
  public final RecyclerView rvSlots;

  @NonNull
  public final RecyclerView rvTimeTypes;

  /**
   * This class attaches no listener to either action view. Any click handling must come from the
   * concrete subclass or the activity.
   */
  @NonNull
  public final AppCompatTextView tvCheckAvailability;

  @NonNull
  public final AppCompatTextView tvPlanYourTan;

  @Bindable
  protected SelectDateAndTimeActivity mHandler;

  /**
   * Parameter order must match the casts the concrete constructor makes from its bindings array.
   * Each final field is assigned once.
   */
  protected ActivitySelectDateAndTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actvFromDate, AppCompatTextView actvFromTime,
      AppCompatTextView actvSelectDate, AppCompatTextView actvSelectTime,
      AppCompatTextView actvToDate, AppCompatTextView actvToTime, LinearLayout llChooseAnOption,
      LinearLayout llDateRange, LinearLayout llMain, LinearLayout llTimeRange,
      RelativeLayout rlSelectDate, RelativeLayout rlSelectTime, RecyclerView rvDateTypes,
      RecyclerView rvSlots, RecyclerView rvTimeTypes, AppCompatTextView tvCheckAvailability,
      AppCompatTextView tvPlanYourTan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvFromDate = actvFromDate;
    this.actvFromTime = actvFromTime;
    this.actvSelectDate = actvSelectDate;
    this.actvSelectTime = actvSelectTime;
    this.actvToDate = actvToDate;
    this.actvToTime = actvToTime;
    this.llChooseAnOption = llChooseAnOption;
    this.llDateRange = llDateRange;
    this.llMain = llMain;
    this.llTimeRange = llTimeRange;
    this.rlSelectDate = rlSelectDate;
    this.rlSelectTime = rlSelectTime;
    this.rvDateTypes = rvDateTypes;
    this.rvSlots = rvSlots;
    this.rvTimeTypes = rvTimeTypes;
    this.tvCheckAvailability = tvCheckAvailability;
    this.tvPlanYourTan = tvPlanYourTan;
  }

  /**
   * The implementation is expected to store the handler and request a rebind. This class only
   * declares the method.
   */
  public abstract void setHandler(@Nullable SelectDateAndTimeActivity handler);

  @Nullable
  public SelectDateAndTimeActivity getHandler() {
    return mHandler;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivitySelectDateAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectDateAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectDateAndTimeBinding>inflateInternal(inflater, R.layout.activity_select_date_and_time, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach.
   */
  @NonNull
  public static ActivitySelectDateAndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectDateAndTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectDateAndTimeBinding>inflateInternal(inflater, R.layout.activity_select_date_and_time, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivitySelectDateAndTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectDateAndTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for this view and layout id, then casts it to this type.
    return (ActivitySelectDateAndTimeBinding)bind(component, view, R.layout.activity_select_date_and_time);
  }
}
