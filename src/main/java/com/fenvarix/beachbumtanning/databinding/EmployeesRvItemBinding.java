/*
 * Declares the typed binding for the employees_rv_item layout, exposing tvItem and two bindable
 * variables, a row handler and an Employee, whose setters EmployeesRvItemBindingImpl supplies.
 * Every static inflate and bind method resolves to R.layout.employees_rv_item. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.adapters.EmployeesRvAdapter;
import com.fenvarix.beachbumtanning.pojos.Employee;

public abstract class EmployeesRvItemBinding extends ViewDataBinding {
  @Bindable
  protected EmployeesRvAdapter.MyViewHolder mHandler;

  @Bindable
  protected Employee mEmployee;

  @NonNull
  public final TextView tvItem;

  /**
   * _localFieldCount is the number of observable fields the base class tracks;
   * EmployeesRvItemBindingImpl passes 0.
   */
  protected EmployeesRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem = tvItem;
  }

  public abstract void setHandler(@Nullable EmployeesRvAdapter.MyViewHolder Handler);

  @Nullable
  public EmployeesRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  public abstract void setEmployee(@Nullable Employee employee);

  @Nullable
  public Employee getEmployee() {
    return mEmployee;
  }

  @NonNull
  public static EmployeesRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmployeesRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is attached to root only when attachToRoot is true; root can still supply layout
    // parameters when it is false.
    return ViewDataBinding.<EmployeesRvItemBinding>inflateInternal(inflater, R.layout.employees_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static EmployeesRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmployeesRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the row is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<EmployeesRvItemBinding>inflateInternal(inflater, R.layout.employees_rv_item, null, false, component);
  }

  public static EmployeesRvItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmployeesRvItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view belonging to a layout inflated from employees_rv_item.
    return (EmployeesRvItemBinding)bind(component, view, R.layout.employees_rv_item);
  }
}
