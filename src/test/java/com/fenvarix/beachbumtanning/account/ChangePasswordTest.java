/*
 * Walks the change-password form opened from My Account's settings list. Each save attempt raises
 * one alert, checked in turn for empty fields, a mismatched confirmation, a wrong current password
 * and success. It then logs out and confirms that the old password is refused while the new one
 * signs in.
 */
package com.fenvarix.beachbumtanning.account;

import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.changepassword.ChangesPassword;
import com.fenvarix.beachbumtanning.databinding.ChangepwdBinding;
import com.fenvarix.beachbumtanning.integration.ConfirmAppts;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChangePasswordTest extends AccountTestBase {

    @Test
    public void checksTheFieldsThenTheNewPasswordSignsIn() {
        ConfirmAppts account = start(ConfirmAppts.class, signIn(ALEX, ALEX_PW));
        account.findViewById(R.id.ic6).performClick();
        ListView settings = account.findViewById(R.id.myaccountlist);
        // Row 2 of the settings list is Change Password, in the row order MyAccountTest checks.
        settings.getAdapter().getView(2, null, settings).performClick();
        ChangesPassword screen = start(ChangesPassword.class, next(account));
        // The form's views are reached through its data binding, found from the first child of the
        // content view.
        ChangepwdBinding form = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));

        assertEquals("Please fill in all the fields.", waitAlert(() -> form.btnSave.performClick()));
        form.txtCurrentPassword.setText(ALEX_PW);
        form.txtNewPassword.setText("tides789");
        form.txtConfirmNewPassword.setText("tides788");
        assertEquals("New password and confirm password do not match.", waitAlert(() -> form.btnSave.performClick()));
        form.txtCurrentPassword.setText("waves455");
        form.txtConfirmNewPassword.setText("tides789");
        assertEquals("Your current password is incorrect.", waitAlert(() -> form.btnSave.performClick()));
        form.txtCurrentPassword.setText(ALEX_PW);
        assertEquals("Your password has been changed.", waitAlert(() -> form.btnSave.performClick()));
        latestDialog().dismiss();
        idle();
        assertTrue(screen.isFinishing());

        account.findViewById(R.id.logout).performClick();
        next(account);
        // signIn returns null because the refusal alert, not a new screen, ends submit's wait.
        assertNull(signIn(ALEX, ALEX_PW));
        assertEquals("We are unable to find your credentials, please register", alertMessage());
        assertEquals(ConfirmAppts.class.getName(), signIn(ALEX, "tides789").getComponent().getClassName());
    }
}
