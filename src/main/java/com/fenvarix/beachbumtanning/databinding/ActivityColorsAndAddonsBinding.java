/*
 * Declares the data binding type for the colors and add-ons layout. It holds final references to
 * ten views from R.layout.activity_colors_and_addons and a bindable ColorsAndAddOnsActivity
 * handler. The static inflate and bind factories resolve a missing component with
 * DataBindingUtil.getDefaultComponent() and then use the deprecated overloads, which carry the
 * layout id. ActivityColorsAndAddonsBindingImpl supplies the view references through the protected
 * constructor and implements setHandler.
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
import com.fenvarix.beachbumtanning.newbookonline.ColorsAndAddOnsActivity;

public abstract class ActivityColorsAndAddonsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvSelectAddOn;

  @NonNull
  public final AppCompatTextView actvSelectColor;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlSelectAddOn;

  @NonNull
  public final RelativeLayout rlSelectColor;

  @NonNull
  public final RelativeLayout rrcolor;

  @NonNull
  public final RecyclerView rvAddOns;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView tvPlanYourTan;

  /**
   * Receives the layout's click callbacks. It is null until setHandler runs, and getHandler
   * returns the stored value unchanged.
   */
  @Bindable
  protected ColorsAndAddOnsActivity mHandler;

  /**
   * Only stores the views that the subclass has already cast. _localFieldCount is forwarded for
   * observable-field tracking, and the Impl passes 0.
   */
  protected ActivityColorsAndAddonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actvSelectAddOn, AppCompatTextView actvSelectColor,
      LinearLayout llMain, RelativeLayout rlSelectAddOn, RelativeLayout rlSelectColor,
      RelativeLayout rrcolor, RecyclerView rvAddOns, RecyclerView rvColors, AppCompatTextView textView,
      AppCompatTextView tvPlanYourTan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvSelectAddOn = actvSelectAddOn;
    this.actvSelectColor = actvSelectColor;
    this.llMain = llMain;
    this.rlSelectAddOn = rlSelectAddOn;
    this.rlSelectColor = rlSelectColor;
    this.rrcolor = rrcolor;
    this.rvAddOns = rvAddOns;
    this.rvColors = rvColors;
    this.textView = textView;
    this.tvPlanYourTan = tvPlanYourTan;
  }

  /**
   * Left abstract so the subclass can pair the assignment with dirty-flag updates and a rebind
   * request.
   */
  public abstract void setHandler(@Nullable ColorsAndAddOnsActivity handler);

  @Nullable
  public ColorsAndAddOnsActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityColorsAndAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether root becomes the parent or only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityColorsAndAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach inflateInternal with activity_colors_and_addons as the layout id.
    return ViewDataBinding.<ActivityColorsAndAddonsBinding>inflateInternal(inflater, R.layout.activity_colors_and_addons, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityColorsAndAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityColorsAndAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityColorsAndAddonsBinding>inflateInternal(inflater, R.layout.activity_colors_and_addons, null, false, component);
  }

  public static ActivityColorsAndAddonsBinding bind(@NonNull View view) {
    // Binds an already inflated root of this layout instead of inflating one; any other view fails
    // the cast below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityColorsAndAddonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, so it is narrowed to this binding.
    return (ActivityColorsAndAddonsBinding)bind(component, view, R.layout.activity_colors_and_addons);
  }
}
