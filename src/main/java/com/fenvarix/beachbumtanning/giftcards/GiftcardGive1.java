/*
 * Collects a gift card order for the design picked on the list screen, checks it, sends the client
 * to the amexpayment screen for the charge, and on success posts the order with the transaction id
 * that screen returns. The static selectedImageName, set before this activity starts, drives both
 * the image loaded in onCreate and the "image" parameter sent at the end. The fields are read
 * again when the payment result arrives, so the order posted carries what is on screen at that
 * moment. Between the tap on Buy and the send, the form must stay as it is.
 */
package com.fenvarix.beachbumtanning.giftcards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.ServerMethod;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.constants.Constants;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.constants.NetworkGlobals;
import com.fenvarix.beachbumtanning.header.Header;
import com.fenvarix.utilslib.Utils;
import com.fenvarix.utilslib.pojos.NormalResponseVo;

import java.util.HashMap;

/**
 * The gift card form for the chosen design: amount, recipient, sender and message; Preview shows
 * the card, Buy pays in amexpayment and then sends the card.
 */
public class GiftcardGive1 extends Activity implements View.OnClickListener {

    /**
     * Static so GiftcardMain can set it before starting this screen; the value stays set after
     * this screen closes and is overwritten by the next tap.
     */
    public static String selectedImageName = "";
    EditText amountEt, toNameEt, toEmailEt, fromNameEt, fromEmailEt, messageEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftcard_give1);

        Header header = findViewById(R.id.header);
        header.setActivityAndTitle(this, "Send a Gift Card");

        // The design's file name is appended to the gift card image base URL.
        Picasso.get().load(Globals.URL_GIFTCARD_IMAGES + selectedImageName).into((ImageView) findViewById(R.id.gc_image));
        amountEt = findViewById(R.id.gc_amount);
        toNameEt = findViewById(R.id.gc_to_name);
        toEmailEt = findViewById(R.id.gc_to_email);
        fromNameEt = findViewById(R.id.gc_from_name);
        fromEmailEt = findViewById(R.id.gc_from_email);
        messageEt = findViewById(R.id.gc_message);
        findViewById(R.id.gc_preview).setOnClickListener(this);
        findViewById(R.id.gc_buy).setOnClickListener(this);
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty in the length checks below.
     */
    String text(EditText et) {
        return et.getText().toString().trim();
    }

    /**
     * Blank or non-numeric text gives 0, which the amount() <= 0 check rejects like a blank field.
     * For example, "abc" gives 0 and "25.50" gives 25.5.
     */
    double amount() {
        try {
            return Double.parseDouble(text(amountEt));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Preview needs no filled fields. GiftcardPreview.whichImage is reset to 0 before it
        // starts.
        if (v.getId() == R.id.gc_preview) {
            GiftcardPreview.whichImage = 0;
            startActivity(new Intent(this, GiftcardPreview.class));
        } else if (amount() <= 0)
            Utils.showIosAlert(this, "", "Please enter the amount");
        else if (text(toNameEt).length() == 0)
            Utils.showIosAlert(this, "", "Please enter the recipient's name");
        else if (!Globals.emailValidate(text(toEmailEt)))
            Utils.showIosAlert(this, "", "Please enter the recipient's valid email address");
        else if (text(fromNameEt).length() == 0)
            Utils.showIosAlert(this, "", "Please enter your name");
        else if (!Globals.emailValidate(text(fromEmailEt)))
            Utils.showIosAlert(this, "", "Please enter your valid email address");
        else {
            // The checks above run in order and stop at the first failing field, so only one alert
            // shows. The message field is not checked. The amount goes into the URL as typed and
            // trimmed, not as the parsed double, so "25.50" stays "25.50".
            String url = Globals.URL_GIFTCARD_PAYMENT + Globals.SALON_ID + "?salon_code=" + SpaHome.amexcode
                    + "&amount=" + text(amountEt);
            // The request code lets onActivityResult tell this payment result apart from any
            // other.
            startActivityForResult(new Intent(this, amexpayment.class).putExtra("url", NetworkGlobals.serverUrl(url)),
                    Constants.AMEX_CONST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored.
        if (requestCode != Constants.AMEX_CONST)
            return;
        // Only RESULT_OK sends the card. A cancel or any other result code shows the alert and
        // posts nothing.
        if (resultCode == Activity.RESULT_OK)
            sendGiftcard(data.getStringExtra("transid"));
        else
            Utils.showIosAlert(this, "", "The payment was not completed");
    }

    void sendGiftcard(String transid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("transid", transid);
        params.put("amount", text(amountEt));
        params.put("image", selectedImageName);
        params.put("to_name", text(toNameEt));
        params.put("to_email", text(toEmailEt));
        params.put("from_name", text(fromNameEt));
        params.put("from_email", text(fromEmailEt));
        params.put("message", text(messageEt));

        // An unreadable response shows the error dialog and closes. A true status shows the server
        // message and closes. A false status shows the message and stays on this screen.
        ServerMethod.makeServiceCall(this, Globals.URL_GIFTCARD_SEND + Globals.SALON_ID, params, response -> {
            NormalResponseVo vo = Globals.getSpecificVo(response, NormalResponseVo.class);
            if (vo == null)
                Globals.somethingWentWrongDialogAndGoBack(this);
            else if (vo.getStatus())
                Globals.showAlertAndGoBack(this, "Gift Card", vo.getMessage());
            else
                Globals.showAlert(this, "Gift Card", vo.getMessage());
        });
    }
}
