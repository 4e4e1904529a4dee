package com.fenvarix.beachbumtanning.refer;

import android.content.Context;

import com.fenvarix.beachbumtanning.constants.Globals;

import java.util.ArrayList;
import java.util.List;

/**
 * Referral helpers: the reward voucher codes kept on the device (id list "REFER_GIFTCARDS").
 */
public class ReferGlobals {

    /**
     * Never returns null. An absent list becomes an empty one, so callers can iterate it directly.
     */
    public static List<String> getGiftcards(Context ctx) {
        ArrayList<String> codes = Globals.getIdsList(ctx, "REFER_GIFTCARDS");
        return codes != null ? codes : new ArrayList<String>();
    }
}
