/*
 * Validates the change-password form held in a ChangePasswordVo and, if it passes, posts the ids
 * and passwords through Utils.makeServiceCall. The ids come from saved preferences, and an unsaved
 * id goes out as an empty string. The server's answer decides the alert: success closes the
 * activity once the alert is dismissed, and failure keeps the form open.
 */
package com.fenvarix.wacclientlib.handlers;

import android.app.Activity;
import android.text.TextUtils;

import com.fenvarix.utilslib.Utils;
import com.fenvarix.wacclientlib.pojos.ChangePasswordVo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Save button of the change-password form: checks the fields and sends the change for the
 * logged-in client.
 */
public class ChangePasswordHandler {

    /** POST {slc_id, salon_id, old_password, new_password} -> {status bool, message} */
    public static final String CHANGE_PASSWORD_URL = "https://booking-api.example/integration/change_password";

    private final Activity activity;
    private final ChangePasswordVo changePasswordVo;

    public ChangePasswordHandler(Activity activity, ChangePasswordVo changePasswordVo) {
        this.activity = activity;
        this.changePasswordVo = changePasswordVo;
    }

    public void onChangePasswordClick() {
        // isEmpty catches only null and "", so a password made of spaces passes.
        if (TextUtils.isEmpty(changePasswordVo.getOldPassword()) || TextUtils.isEmpty(changePasswordVo.getNewPassword())
                || TextUtils.isEmpty(changePasswordVo.getConfirmPassword())) {
            Utils.showIosAlert(activity, "", "Please fill in all the fields.");
            return;
        }
        // The match is exact and case-sensitive, so "abc" and "Abc" fail here.
        if (!changePasswordVo.getNewPassword().equals(changePasswordVo.getConfirmPassword())) {
            Utils.showIosAlert(activity, "", "New password and confirm password do not match.");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("slc_id", Utils.loadPreferences(activity, "slc_id"));
        params.put("salon_id", Utils.loadPreferences(activity, "salon_id"));
        params.put("old_password", changePasswordVo.getOldPassword());
        params.put("new_password", changePasswordVo.getNewPassword());
        Utils.makeServiceCall(activity, CHANGE_PASSWORD_URL, params, response -> {
            try {
                JSONObject json = new JSONObject(response);
                // optBoolean and optString give false and "" for missing keys, so an answer
                // without status counts as a failure; text that is not a JSON object reaches the
                // catch.
                if (json.optBoolean("status"))
                    Utils.showIosAlertAndGoBack(activity, "", json.optString("message"));
                else
                    Utils.showIosAlert(activity, "", json.optString("message"));
            } catch (JSONException e) {
                Utils.showIosAlert(activity, "", "Something went wrong. Please try again later.");
            }
        });
    }
}
