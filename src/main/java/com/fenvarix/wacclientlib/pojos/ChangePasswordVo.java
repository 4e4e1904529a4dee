/*
 * Observable model for the change-password form. Each setter stores its value and notifies data
 * binding with the generated BR id, so bound views and two-way bindings stay in step.
 */
package com.fenvarix.wacclientlib.pojos;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.fenvarix.wacclientlib.BR;

/**
 * The change-password form: current, new and confirmed password, bound two-way to its fields.
 */
public class ChangePasswordVo extends BaseObservable {
    /**
     * All three start as empty strings, which ChangePasswordHandler treats as unfilled fields.
     */
    private String oldPassword = "";
    private String newPassword = "";
    private String confirmPassword = "";

    @Bindable
    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        // The BR id has to match the property name that data binding derives from the @Bindable
        // getter getOldPassword.
        notifyPropertyChanged(BR.oldPassword);
    }

    @Bindable
    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        notifyPropertyChanged(BR.newPassword);
    }

    @Bindable
    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        notifyPropertyChanged(BR.confirmPassword);
    }
}
