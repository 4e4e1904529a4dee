/*
 * Abstract binding for activity_review_appointment. It holds final references to the appointment
 * summary views: text views for location, date, time, employee, and service, service option, color
 * option and add-on with their prices, plus the table rows around the optional lines, the main
 * layout and a book text view. It declares one bindable variable, a ReviewAppointmentActivity
 * handler, which the concrete subclass stores and uses to route clicks back to that activity. The
 * static inflate and bind methods all resolve through ViewDataBinding with
 * R.layout.activity_review_appointment.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.newbookonline.ReviewAppointmentActivity;

public abstract class ActivityReviewAppointmentBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView actvAddonName;

  @NonNull
  public final AppCompatTextView actvAddonPrice;

  @NonNull
  public final AppCompatTextView actvApptDate;

  @NonNull
  public final AppCompatTextView actvApptTime;

  @NonNull
  public final AppCompatTextView actvColorOption;

  @NonNull
  public final AppCompatTextView actvColorOptionPrice;

  @NonNull
  public final AppCompatTextView actvEmployeeName;

  @NonNull
  public final AppCompatTextView actvLocationName;

  @NonNull
  public final AppCompatTextView actvServiceName;

  @NonNull
  public final AppCompatTextView actvServiceOption;

  @NonNull
  public final AppCompatTextView actvServiceOptionPrice;

  @NonNull
  public final AppCompatTextView actvServicePrice;

  @NonNull
  public final LinearLayout llMain;

  /**
   * The four TableRow fields (add-on, color option, employee, service option) give access to whole
   * rows, not just their text views.
   */
  @NonNull
  public final TableRow trAddOn;

  @NonNull
  public final TableRow trColorOption;

  @NonNull
  public final TableRow trEmp;

  @NonNull
  public final TableRow trServiceOption;

  /**
   * In the concrete class this view receives the click listener with source id 1, which ends in
   * handler.onBookNowClick().
   */
  @NonNull
  public final AppCompatTextView tvBook;

  @Bindable
  protected ReviewAppointmentActivity mHandler;

  /**
   * Parameter order must match the casts in the concrete constructor. Each field is final and is
   * assigned exactly once here.
   */
  protected ActivityReviewAppointmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actvAddonName, AppCompatTextView actvAddonPrice,
      AppCompatTextView actvApptDate, AppCompatTextView actvApptTime,
      AppCompatTextView actvColorOption, AppCompatTextView actvColorOptionPrice,
      AppCompatTextView actvEmployeeName, AppCompatTextView actvLocationName,
      AppCompatTextView actvServiceName, AppCompatTextView actvServiceOption,
      AppCompatTextView actvServiceOptionPrice, AppCompatTextView actvServicePrice,
      LinearLayout llMain, TableRow trAddOn, TableRow trColorOption, TableRow trEmp,
      TableRow trServiceOption, AppCompatTextView tvBook) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvAddonName = actvAddonName;
    this.actvAddonPrice = actvAddonPrice;
    this.actvApptDate = actvApptDate;
    this.actvApptTime = actvApptTime;
    this.actvColorOption = actvColorOption;
    this.actvColorOptionPrice = actvColorOptionPrice;
    this.actvEmployeeName = actvEmployeeName;
    this.actvLocationName = actvLocationName;
    this.actvServiceName = actvServiceName;
    this.actvServiceOption = actvServiceOption;
    this.actvServiceOptionPrice = actvServiceOptionPrice;
    this.actvServicePrice = actvServicePrice;
    this.llMain = llMain;
    this.trAddOn = trAddOn;
    this.trColorOption = trColorOption;
    this.trEmp = trEmp;
    this.trServiceOption = trServiceOption;
    this.tvBook = tvBook;
  }

  /**
   * The implementation stores the handler, sets a dirty bit and requests a rebind. Clicks reach
   * the activity only after a non-null handler is set.
   */
  public abstract void setHandler(@Nullable ReviewAppointmentActivity handler);

  @Nullable
  public ReviewAppointmentActivity getHandler() {
    return mHandler;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static ActivityReviewAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewAppointmentBinding>inflateInternal(inflater, R.layout.activity_review_appointment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, as for an activity's content view.
   */
  @NonNull
  public static ActivityReviewAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewAppointmentBinding>inflateInternal(inflater, R.layout.activity_review_appointment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static ActivityReviewAppointmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewAppointmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityReviewAppointmentBinding)bind(component, view, R.layout.activity_review_appointment);
  }
}
