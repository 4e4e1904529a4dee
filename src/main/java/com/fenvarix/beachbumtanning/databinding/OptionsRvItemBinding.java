/*
 * Declares the typed binding for the options_rv_item layout, exposing tvDes and tvItem and two
 * bindable variables, a row handler and an Optionn, whose setters OptionsRvItemBindingImpl
 * supplies. Every static inflate and bind method resolves to R.layout.options_rv_item. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.fenvarix.beachbumtanning.adapters.OptionsAdapter;
import com.fenvarix.beachbumtanning.pojos.Optionn;

public abstract class OptionsRvItemBinding extends ViewDataBinding {
  @Bindable
  protected OptionsAdapter.MyViewHolder mHandler;

  @Bindable
  protected Optionn mOptionn;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvItem;

  /**
   * The views arrive in the order tvDes, then tvItem, which the subclass must match when it passes
   * them from its bindings array.
   */
  protected OptionsRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDes, TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDes = tvDes;
    this.tvItem = tvItem;
  }

  public abstract void setHandler(@Nullable OptionsAdapter.MyViewHolder Handler);

  @Nullable
  public OptionsAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  public abstract void setOptionn(@Nullable Optionn optionn);

  @Nullable
  public Optionn getOptionn() {
    return mOptionn;
  }

  @NonNull
  public static OptionsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is attached to root only when attachToRoot is true.
    return ViewDataBinding.<OptionsRvItemBinding>inflateInternal(inflater, R.layout.options_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static OptionsRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the row is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<OptionsRvItemBinding>inflateInternal(inflater, R.layout.options_rv_item, null, false, component);
  }

  public static OptionsRvItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OptionsRvItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view belonging to a layout inflated from options_rv_item.
    return (OptionsRvItemBinding)bind(component, view, R.layout.options_rv_item);
  }
}
