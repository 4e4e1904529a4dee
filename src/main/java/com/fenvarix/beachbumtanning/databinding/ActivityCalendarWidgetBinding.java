/*
 * Declares the data binding type for the calendar widget layout. It holds final references to
 * thirteen views from R.layout.activity_calendar_widget and a bindable CalendarWidgetActivity
 * handler. Its static factories either inflate that layout or bind a view that is already
 * inflated. The overloads that take no component pass DataBindingUtil.getDefaultComponent() on to
 * the deprecated overloads, which name the layout id themselves. ActivityCalendarWidgetBindingImpl
 * fills the view fields through the protected constructor and implements setHandler.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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
import com.fenvarix.beachbumtanning.home.CalendarWidgetActivity;

public abstract class ActivityCalendarWidgetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actvErrorMessage;

  @NonNull
  public final AppCompatTextView actvSelectedDate;

  @NonNull
  public final LinearLayout calenderGridLyt;

  @NonNull
  public final LinearLayout calenderLyt;

  @NonNull
  public final AppCompatTextView ctitle;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout llSlotsMain;

  @NonNull
  public final RelativeLayout next;

  @NonNull
  public final RelativeLayout previous;

  @NonNull
  public final RecyclerView rvSlotsTwo;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvPlanYourTan;

  /**
   * Target of the layout's click callbacks. It stays null until setHandler stores a value, and
   * getHandler returns whatever is stored, null included.
   */
  @Bindable
  protected CalendarWidgetActivity mHandler;

  /**
   * Each view arrives already cast by the subclass, and the constructor only stores it.
   * _localFieldCount goes to ViewDataBinding, which uses it to track observable fields; the Impl
   * passes 0.
   */
  protected ActivityCalendarWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actvErrorMessage, AppCompatTextView actvSelectedDate,
      LinearLayout calenderGridLyt, LinearLayout calenderLyt, AppCompatTextView ctitle,
      GridView gridview, RelativeLayout header, LinearLayout llSlotsMain, RelativeLayout next,
      RelativeLayout previous, RecyclerView rvSlotsTwo, AppCompatTextView tvNext,
      AppCompatTextView tvPlanYourTan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvErrorMessage = actvErrorMessage;
    this.actvSelectedDate = actvSelectedDate;
    this.calenderGridLyt = calenderGridLyt;
    this.calenderLyt = calenderLyt;
    this.ctitle = ctitle;
    this.gridview = gridview;
    this.header = header;
    this.llSlotsMain = llSlotsMain;
    this.next = next;
    this.previous = previous;
    this.rvSlotsTwo = rvSlotsTwo;
    this.tvNext = tvNext;
    this.tvPlanYourTan = tvPlanYourTan;
  }

  /**
   * The abstract form lets the subclass decide what else changes when the handler changes, such as
   * dirty flags or a rebind.
   */
  public abstract void setHandler(@Nullable CalendarWidgetActivity handler);

  @Nullable
  public CalendarWidgetActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityCalendarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true the inflated hierarchy is
    // added to root. When it is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCalendarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, so the layout id is fixed to
    // activity_calendar_widget whatever the caller passes.
    return ViewDataBinding.<ActivityCalendarWidgetBinding>inflateInternal(inflater, R.layout.activity_calendar_widget, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCalendarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root, the layout is inflated unparented and left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCalendarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCalendarWidgetBinding>inflateInternal(inflater, R.layout.activity_calendar_widget, null, false, component);
  }

  public static ActivityCalendarWidgetBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one. The view must be the
    // root of activity_calendar_widget, or the cast below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCalendarWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns a plain ViewDataBinding, so the result is cast to
    // this type.
    return (ActivityCalendarWidgetBinding)bind(component, view, R.layout.activity_calendar_widget);
  }
}
