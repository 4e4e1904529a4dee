/*
 * Declares the data binding for one row of a color list. A bindable Color supplies the text, and a
 * bindable view holder from ColorsRvAdapter receives the row click. Two text views are exposed for
 * direct access. Every inflate and bind method ends in ViewDataBinding with
 * R.layout.colors_rv_item, and the abstract setters are implemented by the subclass that rebinds
 * the row.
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
import com.fenvarix.beachbumtanning.adapters.ColorsRvAdapter;
import com.fenvarix.beachbumtanning.pojos.Color;

public abstract class ColorsRvItemBinding extends ViewDataBinding {
  /**
   * Assign through setColor rather than directly, since only the setter flags a rebind of the row
   * texts.
   */
  @Bindable
  protected Color mColor;

  /**
   * Assign through setHandler; the click callback reads this field at click time.
   */
  @Bindable
  protected ColorsRvAdapter.MyViewHolder mHandler;

  public final AppCompatTextView actvDesc;

  public final AppCompatTextView tvItem;

  /**
   * The text views come already cast from the bindings array built by the subclass.
   */
  protected ColorsRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actvDesc, AppCompatTextView tvItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actvDesc = actvDesc;
    this.tvItem = tvItem;
  }

  public Color getColor() {
    return mColor;
  }

  public abstract void setColor(@Nullable Color Color);

  public ColorsRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  public abstract void setHandler(@Nullable ColorsRvAdapter.MyViewHolder myViewHolder);

  @NonNull
  public static ColorsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned row is not yet
   * attached.
   */
  @Deprecated
  @NonNull
  public static ColorsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ColorsRvItemBinding>inflateInternal(inflater, R.layout.colors_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static ColorsRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ColorsRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row gets no parent layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ColorsRvItemBinding>inflateInternal(inflater, R.layout.colors_rv_item, null, false, component);
  }

  @NonNull
  public static ColorsRvItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ColorsRvItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.colors_rv_item for the cast to hold.
    return (ColorsRvItemBinding)bind(component, view, R.layout.colors_rv_item);
  }
}
