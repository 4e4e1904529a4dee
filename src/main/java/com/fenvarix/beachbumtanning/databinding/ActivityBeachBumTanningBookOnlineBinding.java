/*
 * Abstract data-binding class for the activity_beach_bum_tanning_book_online layout. It holds one
 * final reference per view with an id, plus the handler variable whose methods serve the views'
 * clicks. The static inflate and bind methods pass the layout id to the data binding library,
 * which creates the concrete implementation and hands the found views to the constructor. Code
 * then reaches the views through these fields and supplies the activity through setHandler.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.newbookonline.BeachBumTanningBookOnlineActivity;

public abstract class ActivityBeachBumTanningBookOnlineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvSelectAddOn;

  @NonNull
  public final AppCompatTextView actvSelectEmployee;

  @NonNull
  public final AppCompatTextView actvSelectOption;

  @NonNull
  public final AppCompatTextView actvSelectService;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlSelectAddOn;

  @NonNull
  public final RelativeLayout rlSelectEmployee;

  @NonNull
  public final RelativeLayout rlSelectOption;

  @NonNull
  public final RelativeLayout rlSelectService;

  @NonNull
  public final RecyclerView rvAddOns;

  @NonNull
  public final RecyclerView rvEmployees;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView tvPlanYourTan;

  @NonNull
  public final AppCompatTextView tvUserName;

  @Bindable
  protected BeachBumTanningBookOnlineActivity mHandler;

  /**
   * Arguments arrive in field order, and the implementation picks each one from its mapped view
   * array. _localFieldCount is 0 because no observable fields are tracked.
   */
  protected ActivityBeachBumTanningBookOnlineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actvSelectAddOn, AppCompatTextView actvSelectEmployee,
      AppCompatTextView actvSelectOption, AppCompatTextView actvSelectService,
      LinearLayout llMain, RelativeLayout rlSelectAddOn, RelativeLayout rlSelectEmployee,
      RelativeLayout rlSelectOption, RelativeLayout rlSelectService, RecyclerView rvAddOns,
      RecyclerView rvEmployees, RecyclerView rvOptions, RecyclerView rvServices,
      AppCompatTextView textView, AppCompatTextView tvPlanYourTan, AppCompatTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvSelectAddOn = actvSelectAddOn;
    this.actvSelectEmployee = actvSelectEmployee;
    this.actvSelectOption = actvSelectOption;
    this.actvSelectService = actvSelectService;
    this.llMain = llMain;
    this.rlSelectAddOn = rlSelectAddOn;
    this.rlSelectEmployee = rlSelectEmployee;
    this.rlSelectOption = rlSelectOption;
    this.rlSelectService = rlSelectService;
    this.rvAddOns = rvAddOns;
    this.rvEmployees = rvEmployees;
    this.rvOptions = rvOptions;
    this.rvServices = rvServices;
    this.textView = textView;
    this.tvPlanYourTan = tvPlanYourTan;
    this.tvUserName = tvUserName;
  }

  /**
   * Implementations store the handler and schedule a rebind.
   */
  public abstract void setHandler(@Nullable BeachBumTanningBookOnlineActivity handler);

  @Nullable
  public BeachBumTanningBookOnlineActivity getHandler() {
    return mHandler;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil.
   */
  @NonNull
  public static ActivityBeachBumTanningBookOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBeachBumTanningBookOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout params, as with LayoutInflater.
    return ViewDataBinding.<ActivityBeachBumTanningBookOnlineBinding>inflateInternal(inflater, R.layout.activity_beach_bum_tanning_book_online, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBeachBumTanningBookOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBeachBumTanningBookOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the inflated root stays detached.
    return ViewDataBinding.<ActivityBeachBumTanningBookOnlineBinding>inflateInternal(inflater, R.layout.activity_beach_bum_tanning_book_online, null, false, component);
  }

  /**
   * Binds an already inflated view, which must be the root of this layout; the layout id tells the
   * library which implementation to build.
   */
  @NonNull
  public static ActivityBeachBumTanningBookOnlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBeachBumTanningBookOnlineBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBeachBumTanningBookOnlineBinding)bind(component, view, R.layout.activity_beach_bum_tanning_book_online);
  }
}
