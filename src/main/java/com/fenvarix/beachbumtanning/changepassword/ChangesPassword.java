/*
 * Shows the change-password screen by inflating a data-bound layout and handing one
 * ChangePasswordVo instance to both the layout and a ChangePasswordHandler, so both refer to the
 * same object.
 */
package com.fenvarix.beachbumtanning.changepassword;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.databinding.ChangepwdBinding;
import com.fenvarix.wacclientlib.handlers.ChangePasswordHandler;
import com.fenvarix.wacclientlib.pojos.ChangePasswordVo;

public class ChangesPassword extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangepwdBinding binding = DataBindingUtil.setContentView(this, R.layout.changepwd);
        // A single instance is given to both the binding and the handler; creating a separate one
        // for each would leave them holding different objects.
        ChangePasswordVo changePasswordVo = new ChangePasswordVo();
        binding.setChangePasswordVo(changePasswordVo);
        binding.setChangePasswordHandler(new ChangePasswordHandler(this , changePasswordVo));
        // The header receives the activity itself along with the fixed title "Password".
        binding.header.setActivityAndTitle(this, "Password");
    }
}
