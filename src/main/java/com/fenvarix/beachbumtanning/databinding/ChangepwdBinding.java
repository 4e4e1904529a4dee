/*
 * Declares the data-binding surface for the change-password screen. It holds two bindable
 * variables: a handler for actions and a value object carrying three password strings. It also
 * exposes typed references to the save button, the header and three text fields. Every static
 * inflate and bind method ends in ViewDataBinding with R.layout.changepwd. The setters are
 * abstract here, and the subclass that implements them is what turns a new value into a rebind.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.wacclientlib.handlers.ChangePasswordHandler;
import com.fenvarix.wacclientlib.pojos.ChangePasswordVo;

public abstract class ChangepwdBinding extends ViewDataBinding {
  /**
   * Assign this through setChangePasswordHandler in the subclass, which also flags a rebind;
   * writing the field directly skips that flag.
   */
  @Bindable
  protected ChangePasswordHandler mChangePasswordHandler;

  /**
   * Same rule as the handler: go through setChangePasswordVo so observation is moved to the new
   * object and the texts are rebound.
   */
  @Bindable
  protected ChangePasswordVo mChangePasswordVo;

  public final Button btnSave;

  public final Header header;

  public final EditText txtConfirmNewPassword;

  public final EditText txtCurrentPassword;

  public final EditText txtNewPassword;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sizes its slots for observed objects;
   * the view arguments arrive already cast from the mapped bindings array.
   */
  protected ChangepwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, Header header, EditText txtConfirmNewPassword, EditText txtCurrentPassword,
      EditText txtNewPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.header = header;
    this.txtConfirmNewPassword = txtConfirmNewPassword;
    this.txtCurrentPassword = txtCurrentPassword;
    this.txtNewPassword = txtNewPassword;
  }

  public ChangePasswordHandler getChangePasswordHandler() {
    return mChangePasswordHandler;
  }

  public abstract void setChangePasswordHandler(@Nullable ChangePasswordHandler changePasswordHandler);

  public ChangePasswordVo getChangePasswordVo() {
    return mChangePasswordVo;
  }

  public abstract void setChangePasswordVo(@Nullable ChangePasswordVo changePasswordVo);

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the caller adds the returned view.
   */
  @NonNull
  public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChangepwdBinding>inflateInternal(inflater, R.layout.changepwd, root, attachToRoot, component);
  }

  @NonNull
  public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChangepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view is unattached and has no
    // parent layout parameters.
    return ViewDataBinding.<ChangepwdBinding>inflateInternal(inflater, R.layout.changepwd, null, false, component);
  }

  @NonNull
  public static ChangepwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChangepwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast only holds if that view came from
    // R.layout.changepwd.
    return (ChangepwdBinding)bind(component, view, R.layout.changepwd);
  }
}
