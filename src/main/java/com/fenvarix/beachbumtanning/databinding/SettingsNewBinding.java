/*
 * Declares the settings screen's public view references, its one handler variable and the static
 * methods that build a binding for the settings_new layout. Each inflate overload without a
 * component argument passes the default component to the overload that takes one, which hands the
 * layout id, parent and attach choice to inflateInternal. bind does the same for a view that is
 * already inflated. Storing the handler, flagging a rebind and wiring clicks are left to a
 * subclass, through the abstract setHandler and the protected constructor, which receives each
 * view already cast.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SettingsNew;
import com.fenvarix.beachbumtanning.footer.CommonFooter;
import com.fenvarix.beachbumtanning.header.Header;

public abstract class SettingsNewBinding extends ViewDataBinding {
  @NonNull
  public final CommonFooter footer;

  @NonNull
  public final Header header;

  @NonNull
  public final ImageView ivEmailme;

  @NonNull
  public final ImageView ivSpecial;

  @NonNull
  public final ImageView ivpushNotification;

  @NonNull
  public final ImageView ivtextMe;

  @NonNull
  public final LinearLayout layoutLocationsNotifications;

  @NonNull
  public final Button locationSave;

  @NonNull
  public final RecyclerView recyclerViewSalons;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final Button settingsSave;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView versionName;

  /**
   * The object whose click methods the icons and the terms text call; it stays null until
   * setHandler runs, and getHandler returns it as stored.
   */
  @Bindable
  protected SettingsNew mHandler;

  /**
   * Each view arrives already found and cast by the subclass; the fields are final, so this is the
   * only place they are set.
   */
  protected SettingsNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonFooter footer, Header header, ImageView ivEmailme, ImageView ivSpecial,
      ImageView ivpushNotification, ImageView ivtextMe, LinearLayout layoutLocationsNotifications,
      Button locationSave, RecyclerView recyclerViewSalons, LinearLayout settingsLayout,
      Button settingsSave, TextView terms, TextView versionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer = footer;
    this.header = header;
    this.ivEmailme = ivEmailme;
    this.ivSpecial = ivSpecial;
    this.ivpushNotification = ivpushNotification;
    this.ivtextMe = ivtextMe;
    this.layoutLocationsNotifications = layoutLocationsNotifications;
    this.locationSave = locationSave;
    this.recyclerViewSalons = recyclerViewSalons;
    this.settingsLayout = settingsLayout;
    this.settingsSave = settingsSave;
    this.terms = terms;
    this.versionName = versionName;
  }

  /**
   * Abstract so the implementation can also record the change and request a rebind, not just store
   * the value.
   */
  public abstract void setHandler(@Nullable SettingsNew Handler);

  @Nullable
  public SettingsNew getHandler() {
    return mHandler;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with a null root nothing is
   * attached, whatever the flag says.
   */
  @NonNull
  public static SettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsNewBinding>inflateInternal(inflater, R.layout.settings_new, root, attachToRoot, component);
  }

  /**
   * Same as passing a null parent and false, so the caller must add the returned root view itself.
   */
  @NonNull
  public static SettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsNewBinding>inflateInternal(inflater, R.layout.settings_new, null, false, component);
  }

  /**
   * Wraps a view already inflated from settings_new instead of inflating a new one.
   */
  public static SettingsNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingsNewBinding)bind(component, view, R.layout.settings_new);
  }
}
