/*
 * Declares one row of a slot list: two public text views, tvBook and tvDateTime, plus a slot and a
 * handler variable, each with a getter here and a setter left abstract. The inflate and bind
 * methods all resolve to the slots_rv_item layout and pass the default component when none is
 * given.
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
import com.fenvarix.beachbumtanning.adapters.SlotsRvAdapter;
import com.fenvarix.beachbumtanning.pojos.Slot;

public abstract class SlotsRvItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvDateTime;

  /**
   * Source of the row's texts and add-on visibility; while it is null the texts are set to null.
   */
  @Bindable
  protected Slot mSlot;

  /**
   * The row's view holder, called back when tvBook is tapped; while it is null the tap does
   * nothing.
   */
  @Bindable
  protected SlotsRvAdapter.MyViewHolder mHandler;

  /**
   * Receives both text views already found and cast by the subclass.
   */
  protected SlotsRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBook, TextView tvDateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBook = tvBook;
    this.tvDateTime = tvDateTime;
  }

  /**
   * Abstract so the implementation can flag the row for rebinding as well as store the slot.
   */
  public abstract void setSlot(@Nullable Slot Slot);

  @Nullable
  public Slot getSlot() {
    return mSlot;
  }

  public abstract void setHandler(@Nullable SlotsRvAdapter.MyViewHolder Handler);

  @Nullable
  public SlotsRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  /**
   * With a null root nothing is attached, whatever attachToRoot says.
   */
  @NonNull
  public static SlotsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlotsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlotsRvItemBinding>inflateInternal(inflater, R.layout.slots_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlotsRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlotsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlotsRvItemBinding>inflateInternal(inflater, R.layout.slots_rv_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from slots_rv_item.
   */
  public static SlotsRvItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlotsRvItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SlotsRvItemBinding)bind(component, view, R.layout.slots_rv_item);
  }
}
