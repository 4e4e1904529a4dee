/*
 * Declares the typed binding for the sample_rv_item layout, exposing tvDes and tvItem and a single
 * bindable row handler whose setter SampleRvItemBindingImpl supplies. Every static inflate and
 * bind method resolves to R.layout.sample_rv_item. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.fenvarix.beachbumtanning.adapters.ServicesRvAdapter;

public abstract class SampleRvItemBinding extends ViewDataBinding {
  @Bindable
  protected ServicesRvAdapter.MyViewHolder mHandler;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvItem;

  /**
   * The views arrive in the order tvDes, then tvItem.
   */
  protected SampleRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDes, TextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDes = tvDes;
    this.tvItem = tvItem;
  }

  public abstract void setHandler(@Nullable ServicesRvAdapter.MyViewHolder Handler);

  @Nullable
  public ServicesRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @NonNull
  public static SampleRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SampleRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row is attached to root only when attachToRoot is true.
    return ViewDataBinding.<SampleRvItemBinding>inflateInternal(inflater, R.layout.sample_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static SampleRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SampleRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the row is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<SampleRvItemBinding>inflateInternal(inflater, R.layout.sample_rv_item, null, false, component);
  }

  public static SampleRvItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SampleRvItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view belonging to a layout inflated from sample_rv_item.
    return (SampleRvItemBinding)bind(component, view, R.layout.sample_rv_item);
  }
}
