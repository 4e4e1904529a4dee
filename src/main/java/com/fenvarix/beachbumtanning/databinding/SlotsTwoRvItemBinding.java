/*
 * Declares one row of a second slot list that exposes no view fields, only a slot and a handler
 * variable, with getters here and setters left abstract. Its inflate and bind methods all resolve
 * to the slots_two_rv_item layout and pass the default component when none is given.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.adapters.SlotsTwoRvAdapter;
import com.fenvarix.beachbumtanning.pojos.Slot;

public abstract class SlotsTwoRvItemBinding extends ViewDataBinding {
  /**
   * The slot shown in the row; its start time and selected state drive the text and the
   * background.
   */
  @Bindable
  protected Slot mSlot;

  /**
   * The view holder told when the row is tapped; while it is null, taps do nothing.
   */
  @Bindable
  protected SlotsTwoRvAdapter.MyViewHolder mHandler;

  /**
   * Takes no views because this layout publishes none; the implementation keeps its own private
   * references.
   */
  protected SlotsTwoRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSlot(@Nullable Slot Slot);

  @Nullable
  public Slot getSlot() {
    return mSlot;
  }

  /**
   * Abstract so the implementation can flag a rebind as well as store the holder.
   */
  public abstract void setHandler(@Nullable SlotsTwoRvAdapter.MyViewHolder Handler);

  @Nullable
  public SlotsTwoRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @NonNull
  public static SlotsTwoRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlotsTwoRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlotsTwoRvItemBinding>inflateInternal(inflater, R.layout.slots_two_rv_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the caller to attach the root view.
   */
  @NonNull
  public static SlotsTwoRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlotsTwoRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlotsTwoRvItemBinding>inflateInternal(inflater, R.layout.slots_two_rv_item, null, false, component);
  }

  public static SlotsTwoRvItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlotsTwoRvItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SlotsTwoRvItemBinding)bind(component, view, R.layout.slots_two_rv_item);
  }
}
