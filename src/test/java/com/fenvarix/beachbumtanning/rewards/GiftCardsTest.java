/*
 * Drives gift-card purchases from design choice to recorded sale, plus the older card list. The
 * flow is: GiftcardMain's list starts GiftcardGive1, whose buy button starts amexpayment for a
 * result. pay stands in for the payment web page reaching its final address. The result is fed
 * back into the form, which then posts the sale. The server's giftcards_sold list and the static
 * GiftcardGive1.selectedImageName carry state between these steps.
 */
package com.fenvarix.beachbumtanning.rewards;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.giftcard2.GiftCardV2;
import com.fenvarix.beachbumtanning.giftcards.GiftcardGive1;
import com.fenvarix.beachbumtanning.giftcards.GiftcardMain;
import com.fenvarix.beachbumtanning.giftcards.GiftcardPreview;
import com.fenvarix.beachbumtanning.giftcards.amexpayment;
import com.fenvarix.beachbumtanning.webview.WebviewLoad;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GiftCardsTest extends RewardsTestBase {

    GiftcardGive1 give1ForSunsetGlow() {
        GiftcardMain main = start(GiftcardMain.class, null);
        // Row 1 is the second design, Sunset Glow, as the list order checked in
        // buyAGiftCardFromHome shows.
        clickRow(main.findViewById(R.id.listView1), 1);
        return start(GiftcardGive1.class, next(main));
    }

    static void fill(GiftcardGive1 give1) {
        // All six fields get valid values, so a later buy tap passes every form check; the amount
        // is typed as plain "50".
        type(give1, R.id.gc_amount, "50");
        type(give1, R.id.gc_to_name, "Pat Lagoon");
        type(give1, R.id.gc_to_email, "pat@example.com");
        type(give1, R.id.gc_from_name, "Jamie Shore");
        type(give1, R.id.gc_from_email, "jamie@example.com");
        type(give1, R.id.gc_message, "Happy tanning!");
    }

    /** The payment page ends at address; returns what amexpayment hands back. */
    ShadowActivity pay(Intent toPayment, String address) {
        amexpayment page = start(amexpayment.class, toPayment);
        WebView web = page.findViewById(R.id.webView1);
        shadowOf(web).getWebViewClient().onPageStarted(web, address, null);
        assertTrue(page.isFinishing());
        return shadowOf(page);
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void buyAGiftCardFromHome() {
        SpaHome home = home();
        click(home, R.id.ic9);
        GiftcardMain main = start(GiftcardMain.class, next(home));
        ListView designs = main.findViewById(R.id.listView1);
        // Row 2 is fetched so the third design is laid out before texts reads the screen.
        row(designs, 2);
        String shown = texts(main);
        assertTrue(shown, shown.contains("Beach Day\nSunset Glow\nHappy Birthday"));
        clickRow(designs, 1);
        GiftcardGive1 give1 = start(GiftcardGive1.class, next(main));
        // The list click stores the chosen design's file name in a static field; the sale later
        // sends it as the card image.
        assertEquals("gc_sunset_glow.png", GiftcardGive1.selectedImageName);
        click(give1, R.id.gc_preview);
        assertEquals(GiftcardPreview.class.getName(), next(give1).getComponent().getClassName());

        fill(give1);
        click(give1, R.id.gc_buy);
        ShadowActivity.IntentForResult toPayment = shadowOf(give1).getNextStartedActivityForResult();
        // Request code 4444 is how the form recognises the payment result when it comes back.
        assertEquals(4444, toPayment.requestCode);
        // The payment URL is built from the server address, salon id 1001, the salon code and the
        // typed amount.
        assertEquals(server.address() + "/wsgiftcards/amex_payment/1001?salon_code=BBT1001&amount=50", toPayment.intent.getStringExtra("url"));
        ShadowActivity paid = pay(toPayment.intent, "amex://success?transid=TX9001");
        assertEquals(Activity.RESULT_OK, paid.getResultCode());
        // receiveResult delivers amexpayment's result to the form as if that screen had returned;
        // only then does the form post the sale.
        shadowOf(give1).receiveResult(toPayment.intent, paid.getResultCode(), paid.getResultIntent());
        waitFor(() -> dialogTexts().contains("Your $50.00 gift card has been sent to Pat Lagoon (pat@example.com)."));
        JsonObject card = data("giftcards_sold").get(0).getAsJsonObject();
        // The transid stored with the sale is the one taken from the success address's query.
        assertEquals("TX9001", card.get("transid").getAsString());
        assertEquals("gc_sunset_glow.png", card.get("image").getAsString());
        assertEquals("Happy tanning!", card.get("message").getAsString());
    }

    @Test
    public void giftCardChecksAndUnfinishedPayments() {
        GiftcardGive1 give1 = give1ForSunsetGlow();
        click(give1, R.id.gc_buy);
        // The form checks fields in order, so with everything empty the amount is reported first.
        assertEquals("Please enter the amount", alertMessage());
        type(give1, R.id.gc_amount, "50");
        type(give1, R.id.gc_to_name, "Pat Lagoon");
        type(give1, R.id.gc_to_email, "pat@example");
        click(give1, R.id.gc_buy);
        // "pat@example" has no dot after the @, so the recipient check rejects it even though the
        // name and amount are now set.
        assertEquals("Please enter the recipient's valid email address", alertMessage());

        fill(give1);
        // The error end and the cancel end both give RESULT_CANCELED and the same alert; the loop
        // reuses the filled form for each.
        for (String end : new String[]{"amex://error", "amex://cancel"}) {
            click(give1, R.id.gc_buy);
            Intent toPayment = shadowOf(give1).getNextStartedActivityForResult().intent;
            ShadowActivity page = pay(toPayment, end);
            assertEquals(Activity.RESULT_CANCELED, page.getResultCode());
            shadowOf(give1).receiveResult(toPayment, page.getResultCode(), page.getResultIntent());
            assertEquals("The payment was not completed", alertMessage());
        }
        // one payment buys one card
        data("giftcards_sold").add(jsonOf("transid", "TX9001"));
        click(give1, R.id.gc_buy);
        Intent toPayment = shadowOf(give1).getNextStartedActivityForResult().intent;
        ShadowActivity paid = pay(toPayment, "amex://success?transid=TX9001");
        shadowOf(give1).receiveResult(toPayment, paid.getResultCode(), paid.getResultIntent());
        waitFor(() -> dialogTexts().contains("This payment has already been used for a gift card."));
        assertEquals(1, data("giftcards_sold").size());
    }

    static JsonObject jsonOf(String key, String value) {
        // Builds a one-property JSON object, used as a bare sold-card record that holds only a
        // transid.
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    @Test
    public void giftCardsV2OpenTheirPage() {
        GiftCardV2 cards = start(GiftCardV2.class, null);
        ListView list = cards.findViewById(R.id.listView1);
        // Row 2 is fetched so the third card is laid out before the screen's texts are read.
        row(list, 2);
        String shown = texts(cards);
        assertTrue(shown, shown.contains("Silver Gift Card\n$50.00"));
        clickRow(list, 2);
        Intent page = next(cards);
        assertEquals(WebviewLoad.class.getName(), page.getComponent().getClassName());
        // The expected URL uses a fixed host, not server.address(), so it does not point at the
        // test server.
        assertEquals("https://booking-api.example/wsgiftcards/buy/1001/100", page.getStringExtra("url"));
    }
}
