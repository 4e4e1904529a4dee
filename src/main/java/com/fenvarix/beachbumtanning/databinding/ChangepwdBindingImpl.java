/*
 * Implements the change-password binding with two-way text binding. Each EditText shows one string
 * of the bound ChangePasswordVo and writes user edits back to it, and a click on the save button
 * calls the handler. Setters and observed field changes only set bits in mDirtyFlags and request a
 * rebind. executeBindings later snapshots those bits and updates just the views they select. Bit
 * 0x1 is the whole value object, 0x2 the handler, 0x4 the old, 0x8 the new and 0x10 the confirm
 * password, and 0x20 a full refresh.
 */
package com.fenvarix.beachbumtanning.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.wacclientlib.BR;
import com.fenvarix.wacclientlib.handlers.ChangePasswordHandler;
import com.fenvarix.wacclientlib.pojos.ChangePasswordVo;

public class ChangepwdBindingImpl extends ChangepwdBinding implements com.fenvarix.beachbumtanning.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The header carries an id rather than a binding expression, so it is mapped by that id
        // into slot 5 of the bindings array the constructor reads.
        sViewsWithIds.put(R.id.header, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Starts with every bit set so a binding is pending before the constructor's invalidateAll
     * narrows it to 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChangepwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root layout at 0, the current, new and confirm password fields at 1 to 3,
        // the save button at 4 and the header at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChangepwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the ChangePasswordVo is observed in slot 0, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (com.fenvarix.beachbumtanning.header.Header) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            );
        // Clears the tags on the bound views now that mapBindings has located them.
        this.btnSave.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtConfirmNewPassword.setTag(null);
        this.txtCurrentPassword.setTag(null);
        this.txtNewPassword.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.fenvarix.beachbumtanning.generated.callback.OnClickListener(this, 1);
        // Field initializers, including the three inverse binding listeners, have already run
        // before this constructor body, so they exist whenever the first binding pass installs
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough: every mask tested in executeBindings includes it, so a
                // full pass attaches the listeners and sets all three texts.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the handler bit 0x2 that no view
            // depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than these two variables, so a generic caller can tell the
        // variable does not belong to this layout.
        if (BR.changePasswordVo == variableId) {
            setChangePasswordVo((ChangePasswordVo) variable);
        }
        else if (BR.changePasswordHandler == variableId) {
            setChangePasswordHandler((ChangePasswordHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChangePasswordVo(@Nullable ChangePasswordVo ChangePasswordVo) {
        // Moves observation to the new object in slot 0 before storing it, so its later property
        // notifications reach onFieldChange.
        updateRegistration(0, ChangePasswordVo);
        this.mChangePasswordVo = ChangePasswordVo;
        synchronized(this) {
            // 0x1 is part of 0x29, 0x25 and 0x31, so all three texts are reread from the new
            // object; the 0x20 listener step does not rerun.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.changePasswordVo);
        super.requestRebind();
    }
    public void setChangePasswordHandler(@Nullable ChangePasswordHandler ChangePasswordHandler) {
        this.mChangePasswordHandler = ChangePasswordHandler;
        synchronized(this) {
            // No mask in executeBindings tests 0x2. The handler is read only when the save button
            // is clicked, so replacing it needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.changePasswordHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed object, so a change from any other slot is reported
                // as not handled.
                return onChangeChangePasswordVo((ChangePasswordVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChangePasswordVo(ChangePasswordVo ChangePasswordVo, int fieldId) {
        // BR._all means the whole object changed, so it gets the same bit as a newly set object
        // and all three fields refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each named property has its own bit so only its EditText is rewritten; properties not
        // listed here return false and schedule nothing.
        if (fieldId == BR.oldPassword) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.newPassword) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.confirmPassword) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String changePasswordVoNewPassword = null;
        // Fields are copied into locals once so the whole pass works from the same pair of
        // objects.
        com.fenvarix.wacclientlib.pojos.ChangePasswordVo changePasswordVo = mChangePasswordVo;
        java.lang.String changePasswordVoOldPassword = null;
        java.lang.String changePasswordVoConfirmPassword = null;
        com.fenvarix.wacclientlib.handlers.ChangePasswordHandler changePasswordHandler = mChangePasswordHandler;

        // 0x3d is every bit except 0x2. With a null value object the three strings stay null and
        // each field below is given null text.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                if (changePasswordVo != null) {
                    // read changePasswordVo.newPassword
                    changePasswordVoNewPassword = changePasswordVo.getNewPassword();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (changePasswordVo != null) {
                    // read changePasswordVo.oldPassword
                    changePasswordVoOldPassword = changePasswordVo.getOldPassword();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (changePasswordVo != null) {
                    // read changePasswordVo.confirmPassword
                    changePasswordVoConfirmPassword = changePasswordVo.getConfirmPassword();
                }
            }
        }
        // Runs only on a full refresh: it attaches the click callback and installs the inverse
        // listeners that copy each edit back into the value object.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnSave.setOnClickListener(mCallback30);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtConfirmNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtConfirmNewPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtCurrentPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtCurrentPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtNewPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtNewPasswordandroidTextAttrChanged);
        }
        // After a newPassword change dirtyFlags is 0x8: 0x8 & 0x31 and 0x8 & 0x25 are zero and 0x8
        // & 0x29 is not, so only txtNewPassword is rewritten.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtConfirmNewPassword, changePasswordVoConfirmPassword);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCurrentPassword, changePasswordVoOldPassword);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNewPassword, changePasswordVoNewPassword);
        }
    }
    // Inverse binding listeners: write edited text back into changePasswordVo
    private androidx.databinding.InverseBindingListener txtConfirmNewPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of changePasswordVo.confirmPassword
            //         is changePasswordVo.setConfirmPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtConfirmNewPassword);
            // localize variables for thread safety
            // changePasswordVo != null
            boolean changePasswordVoJavaLangObjectNull = false;
            // changePasswordVo
            com.fenvarix.wacclientlib.pojos.ChangePasswordVo changePasswordVo = mChangePasswordVo;



            // With no value object bound, the typed text is dropped and exists only in the field.
            changePasswordVoJavaLangObjectNull = (changePasswordVo) != (null);
            if (changePasswordVoJavaLangObjectNull) {




                // If this setter notifies confirmPassword, onChangeChangePasswordVo sets 0x10 and
                // this field's text is set again on the next pass.
                changePasswordVo.setConfirmPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back for the current password field, stored into oldPassword.
     */
    private androidx.databinding.InverseBindingListener txtCurrentPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of changePasswordVo.oldPassword
            //         is changePasswordVo.setOldPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtCurrentPassword);
            // localize variables for thread safety
            // changePasswordVo != null
            boolean changePasswordVoJavaLangObjectNull = false;
            // changePasswordVo
            com.fenvarix.wacclientlib.pojos.ChangePasswordVo changePasswordVo = mChangePasswordVo;



            changePasswordVoJavaLangObjectNull = (changePasswordVo) != (null);
            if (changePasswordVoJavaLangObjectNull) {




                changePasswordVo.setOldPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back for the new password field, stored into newPassword.
     */
    private androidx.databinding.InverseBindingListener txtNewPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of changePasswordVo.newPassword
            //         is changePasswordVo.setNewPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtNewPassword);
            // localize variables for thread safety
            // changePasswordVo != null
            boolean changePasswordVoJavaLangObjectNull = false;
            // changePasswordVo
            com.fenvarix.wacclientlib.pojos.ChangePasswordVo changePasswordVo = mChangePasswordVo;



            changePasswordVoJavaLangObjectNull = (changePasswordVo) != (null);
            if (changePasswordVoJavaLangObjectNull) {




                changePasswordVo.setNewPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // changePasswordHandler != null
        boolean changePasswordHandlerJavaLangObjectNull = false;
        // changePasswordHandler
        com.fenvarix.wacclientlib.handlers.ChangePasswordHandler changePasswordHandler = mChangePasswordHandler;


        // sourceId is not checked because mCallback30, with id 1, is the only callback. The
        // handler is read at click time, so the latest one set is used, and a null handler makes
        // the click do nothing.
        changePasswordHandlerJavaLangObjectNull = (changePasswordHandler) != (null);
        if (changePasswordHandlerJavaLangObjectNull) {



            changePasswordHandler.onChangePasswordClick();
        }
    }

}
