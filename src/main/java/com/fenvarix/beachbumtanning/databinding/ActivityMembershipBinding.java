/*
 * Declares the data binding type for the membership layout. It exposes six views: two
 * NonScrollListView lists, their AppCompatTextView headings, a Header and a CommonFooter. It also
 * holds a bindable MembershipActivity handler. The static factories inflate
 * R.layout.activity_membership or bind a view already inflated from it, using
 * DataBindingUtil.getDefaultComponent() when no component is given. ActivityMembershipBindingImpl
 * provides the view references and the setHandler body.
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
import com.fenvarix.beachbumtanning.footer.CommonFooter;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.beachbumtanning.integration.MembershipActivity;
import com.fenvarix.beachbumtanning.newbookonline.NonScrollListView;

public abstract class ActivityMembershipBinding extends ViewDataBinding {
  @NonNull
  public final NonScrollListView currentList;

  @NonNull
  public final CommonFooter footer;

  @NonNull
  public final Header header;

  @NonNull
  public final NonScrollListView pastList;

  @NonNull
  public final AppCompatTextView tvCurrentList;

  @NonNull
  public final AppCompatTextView tvPastList;

  /**
   * Holds the activity set through setHandler. getHandler returns it, or null before any call.
   */
  @Bindable
  protected MembershipActivity mHandler;

  /**
   * Assigns the views already cast by the subclass. _localFieldCount goes to ViewDataBinding, and
   * the Impl passes 0.
   */
  protected ActivityMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NonScrollListView currentList, CommonFooter footer, Header header,
      NonScrollListView pastList, AppCompatTextView tvCurrentList, AppCompatTextView tvPastList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentList = currentList;
    this.footer = footer;
    this.header = header;
    this.pastList = pastList;
    this.tvCurrentList = tvCurrentList;
    this.tvPastList = tvPastList;
  }

  /**
   * The subclass decides whether storing the handler also schedules a rebind.
   */
  public abstract void setHandler(@Nullable MembershipActivity handler);

  @Nullable
  public MembershipActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component. attachToRoot chooses between adding the hierarchy to
    // root and only using root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so callers cannot inflate another layout through this type.
    return ViewDataBinding.<ActivityMembershipBinding>inflateInternal(inflater, R.layout.activity_membership, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMembershipBinding>inflateInternal(inflater, R.layout.activity_membership, null, false, component);
  }

  public static ActivityMembershipBinding bind(@NonNull View view) {
    // Wraps the root view of an inflated activity_membership; other views fail the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMembershipBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding returned by the static bind.
    return (ActivityMembershipBinding)bind(component, view, R.layout.activity_membership);
  }
}
