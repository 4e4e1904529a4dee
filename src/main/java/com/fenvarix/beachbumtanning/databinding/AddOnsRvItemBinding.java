/*
 * Declares the binding type for the add_ons_rv_item row layout. It holds two text views and two
 * bindable variables: the Addon shown and the AddOnsRvAdapter.MyViewHolder that receives row taps.
 * Static factories inflate or bind the layout through ViewDataBinding and cast the result to this
 * type. Both setters are abstract, so the subclass records its dirty state and schedules the
 * rebind. Each getter returns the last value set, or null before any call.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.adapters.AddOnsRvAdapter;
import com.fenvarix.beachbumtanning.pojos.Addon;

public abstract class AddOnsRvItemBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatTextView actvDesc;

  public final androidx.appcompat.widget.AppCompatTextView tvItem;

  /**
   * Registered under BR.addon, the id setVariable matches to route an Addon here.
   */
  @Bindable
  protected Addon mAddon;

  /**
   * Registered under BR.handler.
   */
  @Bindable
  protected AddOnsRvAdapter.MyViewHolder mHandler;

  protected AddOnsRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actvDesc, AppCompatTextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvDesc = actvDesc;
    this.tvItem = tvItem;
  }

  public abstract void setAddon(@Nullable Addon Addon);

  @Nullable
  public Addon getAddon() {
    return mAddon;
  }

  public abstract void setHandler(
      @Nullable AddOnsRvAdapter.MyViewHolder Handler);

  @Nullable
  public AddOnsRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @NonNull
  public static AddOnsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddOnsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AddOnsRvItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.add_ons_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddOnsRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddOnsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AddOnsRvItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.add_ons_rv_item, null, false, component);
  }

  public static AddOnsRvItemBinding bind(@NonNull View view) {
    // view must be the root of an inflated add_ons_rv_item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddOnsRvItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddOnsRvItemBinding)bind(component, view, R.layout.add_ons_rv_item);
  }
}
