/*
 * Collects a guest's name, e-mail and phone, checks them, and posts them with the slc id to the
 * guest-details endpoint of the current salon. A true status opens ConfirmAppts and closes this
 * screen. A false status shows the server's message, and an answer that can't be read shows the
 * generic error dialog, which leaves the screen.
 */
package com.fenvarix.beachbumtanning.products;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.beachbumtanning.integration.ConfirmAppts;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.pojos.NormalResponseVo;

import java.util.HashMap;

/**
 * The guest's details after a login with LOGIN_TYPE 4: checked, sent, then on to the client's
 * account as BookLogin's default path goes.
 */
public class GuestDetails extends Activity {

    EditText nameEt, emailEt, phoneEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guest_details);

        Header header = findViewById(R.id.header);
        header.setActivityAndTitle(this, "Guest Details");

        nameEt = findViewById(R.id.guest_name);
        emailEt = findViewById(R.id.guest_email);
        phoneEt = findViewById(R.id.guest_phone);

        findViewById(R.id.guest_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so input of only spaces counts as empty.
                String name = nameEt.getText().toString().trim();
                String email = emailEt.getText().toString().trim();
                String phone = phoneEt.getText().toString().trim();
                // Fields are checked in order: name, then e-mail format through
                // Globals.emailValidate, then phone. Only the first failure gets an alert.
                if (name.length() == 0)
                    Utils.showIosAlert(GuestDetails.this, "", "Please enter the guest's name");
                else if (!Globals.emailValidate(email))
                    Utils.showIosAlert(GuestDetails.this, "", "Please enter valid email address");
                else if (phone.length() == 0)
                    Utils.showIosAlert(GuestDetails.this, "", "Please enter the guest's phone number");
                else
                    sendDetails(name, email, phone);
            }
        });
    }

    void sendDetails(String name, String email, String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("slc_id", Globals.getSlcId(this));
        params.put("name", name);
        params.put("email", email);
        params.put("phone", phone);

        ServerMethod.makeServiceCall(this, Globals.URL_GUEST_DETAILS + Globals.SALON_ID, params, response -> {
            // A null result is handled as a failed call.
            NormalResponseVo vo = Globals.getSpecificVo(response, NormalResponseVo.class);
            if (vo == null) {
                Globals.somethingWentWrongDialogAndGoBack(this);
            } else if (vo.getStatus()) {
                startActivity(new Intent(this, ConfirmAppts.class));
                // finish takes this form off the back stack, so Back from ConfirmAppts doesn't
                // return to it.
                finish();
            } else {
                Globals.showAlert(this, Globals.SALON_NAME, vo.getMessage());
            }
        });
    }
}
