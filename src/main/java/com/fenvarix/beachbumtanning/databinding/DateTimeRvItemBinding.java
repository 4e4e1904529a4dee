/*
 * Declares the data binding for one row of a date or time list. It holds a single bindable view
 * holder from DateTimeRvAdapter and one text view reference. Every static inflate and bind method
 * ends in ViewDataBinding with R.layout.date_time_rv_item. setHandler is left abstract for a
 * subclass to implement.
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
import com.fenvarix.beachbumtanning.adapters.DateTimeRvAdapter;

public abstract class DateTimeRvItemBinding extends ViewDataBinding {
  /**
   * Returned by getHandler. setHandler is abstract, so the subclass decides how a new holder is
   * stored and whether it triggers a rebind.
   */
  @Bindable
  protected DateTimeRvAdapter.MyViewHolder mHandler;

  public final TextView tvItem;

  /**
   * Only the one text view is exposed, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected DateTimeRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItem = tvItem;
  }

  public DateTimeRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  public abstract void setHandler(@Nullable DateTimeRvAdapter.MyViewHolder myViewHolder);

  /**
   * Uses the default binding component; pass attachToRoot false to get a row that is not yet
   * attached to root.
   */
  @NonNull
  public static DateTimeRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DateTimeRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DateTimeRvItemBinding>inflateInternal(inflater, R.layout.date_time_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static DateTimeRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DateTimeRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row has no parent layout parameters until it is added to a
    // container.
    return ViewDataBinding.<DateTimeRvItemBinding>inflateInternal(inflater, R.layout.date_time_rv_item, null, false, component);
  }

  @NonNull
  public static DateTimeRvItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DateTimeRvItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from R.layout.date_time_rv_item.
    return (DateTimeRvItemBinding)bind(component, view, R.layout.date_time_rv_item);
  }
}
