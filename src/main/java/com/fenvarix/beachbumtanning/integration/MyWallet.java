/*
 * Fetches the client's wallet and shows its title, type, description and unique code in a
 * data-bound card. navigate is the way in: it passes the header title as the "title" extra, which
 * onCreate reads.
 */
package com.fenvarix.beachbumtanning.integration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.databinding.ActivityMyWalletNewSingleQrBinding;
import com.fenvarix.beachbumtanning.pojos.Wallet;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client's wallet card: title, type, description and the unique code shown at the salon.
 */
public class MyWallet extends Activity {

    /**
     * Generated binding for activity_my_wallet_new_single_qr. Its fields are that layout's views,
     * named by their ids.
     */
    ActivityMyWalletNewSingleQrBinding binding;

    public static void navigate(Context ctx, String title) {
        ctx.startActivity(new Intent(ctx, MyWallet.class).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_wallet_new_single_qr);
        binding.header.setActivityAndTitle(this, getIntent().getStringExtra("title"));
        binding.footer.setActivity(this);

        HashMap<String, String> params = new HashMap<>();
        params.put("slc_id", Globals.getSlcId(this));
        params.put("client_id", Globals.getClientId(this));
        // The same slc_id and client_id pair the profile requests send.
        ServerMethod.makeServiceCall(this, Globals.INTEGRATION_MY_WALLET + Globals.SALON_ID, params, response -> {
            try {
                JSONObject json = new JSONObject(response);
                if (json.getBoolean("status")) {
                    // The "wallet" object is turned back into a JSON string and mapped onto Wallet
                    // by getSpecificVo.
                    Wallet wallet = Globals.getSpecificVo(json.getJSONObject("wallet").toString(), Wallet.class);
                    binding.textListCardTitle.setText(wallet.getWalletTitle());
                    binding.tvType.setText(wallet.getWalletType());
                    binding.tvDescription.setText(wallet.getWalletDescription());
                    binding.tvCode.setText(wallet.getUniqueCode());
                    // A blank color code keeps the layout's card color. Otherwise it goes through
                    // Color.parseColor, which takes forms such as "#FF8800".
                    if (!TextUtils.isEmpty(wallet.getColorCode()))
                        binding.frameListCardItem.setCardBackgroundColor(Color.parseColor(wallet.getColorCode()));
                } else {
                    // A false status shows the server message and closes. A JSONException, such as
                    // a missing "wallet" key, shows the error dialog and closes.
                    Globals.showAlertAndGoBack(this, "", json.getString("message"));
                }
            } catch (JSONException e) {
                Globals.somethingWentWrongDialogAndGoBack(this);
            }
        });
    }
}
