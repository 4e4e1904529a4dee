/*
 * Checks that each icon and button on the loaded home screen starts the expected screen with the
 * expected extras, and that the salon settings in the test server's data change what some icons
 * do. Each test edits server.data before home() loads the screen, so the edits reach the
 * downloads. tap clicks a view and asserts the class of the next started intent. Icons with
 * several matching modules show a chooser whose picked item decides the extras, while a module
 * listed with an empty array ends in a not-found alert.
 */
package com.fenvarix.beachbumtanning.home;

import android.content.Intent;

import com.fenvarix.beachbumtanning.AboutUs;
import com.fenvarix.beachbumtanning.Messages;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.Reservation;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.Staff2List;
import com.fenvarix.beachbumtanning.giftcards.GiftcardMain;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.fenvarix.beachbumtanning.integration.ConfirmAppts;
import com.fenvarix.beachbumtanning.loyalty.LoyaltyRegister;
import com.fenvarix.beachbumtanning.modules.Menu;
import com.fenvarix.beachbumtanning.modules.Specials;
import com.fenvarix.beachbumtanning.refer.ReferMain;
import com.fenvarix.beachbumtanning.refer.ReferMain2;
import com.fenvarix.beachbumtanning.reviews.ReviewsList;
import com.fenvarix.beachbumtanning.webview.WebviewLoad;
import com.google.gson.JsonArray;

import org.junit.Test;

import com.fenvarix.beachbumtanning.gallery.Gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeIconsTest extends HomeTestBase {

    @Test
    public void eachIconOpensItsScreen() {
        SpaHome home = home();
        // Before login both ic1 and ic6 lead to BookLogin; after login() they lead to ConfirmAppts
        // and ReferMain2, as the later taps show.
        tap(home, R.id.ic1, BookLogin.class);
        tap(home, R.id.ic4, LoyaltyRegister.class);
        tap(home, R.id.ic5, ReviewsList.class);
        tap(home, R.id.ic6, BookLogin.class);
        tap(home, R.id.ic9, GiftcardMain.class);
        tap(home, R.id.messages, Messages.class);
        tap(home, R.id.about_us, AboutUs.class);
        Intent team = tap(home, R.id.ic8, Staff2List.class);
        // The extras are joined into one string so a single assertion shows every mismatch at
        // once; a missing int extra would read as 0 and a missing flag as false.
        assertEquals("Team 41 true", team.getStringExtra("title") + " " + team.getIntExtra("module_id", 0) + " " + team.getBooleanExtra("fromTeamMenu", false));
        Intent gallery = tap(home, R.id.gallery, Gallery.class);
        assertEquals("Our Salon 21 true", gallery.getStringExtra("galName") + " " + gallery.getIntExtra("module_id", 0) + " " + gallery.getBooleanExtra("fromgal", false));

        // login stores a client id preference, which the same home screen picks up on its next
        // taps without being reloaded.
        login();
        tap(home, R.id.ic1, ConfirmAppts.class);
        tap(home, R.id.ic6, ReferMain2.class);
        // The finish button closes the home screen itself instead of starting another one.
        home.findViewById(R.id.finish).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void bookingIconOffersTheSalonsBookingTypes() {
        SpaHome home = home();
        home.findViewById(R.id.ic2).performClick();
        // choose(1) picks the second booking type, which opens Reservation with the stylist name
        // extra present but empty.
        assertEquals("[Book Online, Request a new Appt, Last Minute Appts]", chooser());
        choose(1);
        assertEquals("", opened(home, Reservation.class).getStringExtra("stylist_name"));
    }

    @Test
    public void severalModulesAreChosenNoneIsNotFound() {
        // An empty Gallery array keeps a gallery module key but with no entry in it, which the
        // gallery button later reports as not found.
        server.data.getAsJsonObject("salon").getAsJsonObject("modules").add("Gallery", new JsonArray());
        SpaHome home = home();
        home.findViewById(R.id.ic3).performClick();
        // With two menu modules the icon asks which one; item 1 is the second name, whose module
        // id 12 travels to Menu with its title.
        assertEquals("[Tanning Menu, Spray Tan Menu]", chooser());
        choose(1);
        Intent menu = opened(home, Menu.class);
        assertEquals("Spray Tan Menu 12", menu.getStringExtra("title") + " " + menu.getIntExtra("module_id", 0));

        home.findViewById(R.id.ic7).performClick();
        assertEquals("[Monthly Specials, Summer Packages]", chooser());
        choose(0);
        Intent specials = opened(home, Specials.class);
        // Specials also carry the salon id, here 1001, besides the chosen module's title and id.
        assertEquals("Monthly Specials 61 1001", specials.getStringExtra("title") + " " + specials.getIntExtra("module_id", 0) + " " + specials.getIntExtra("salon_id", 0));

        home.findViewById(R.id.gallery).performClick();
        assertEquals("Gallery: Not found", alert());
    }

    @Test
    public void referralsAndGiftCardsFollowTheSalonsSettings() {
        // Setting referrals_type to Referrals switches ic6 from BookLogin to ReferMain even before
        // login.
        server.data.getAsJsonObject("salon").addProperty("referrals_type", "Referrals");
        // The # marks are dropped from the shown text, and the dialog's OK button then starts a
        // dial intent for the salon's phone number.
        server.data.getAsJsonObject("salon").addProperty("gift_card_url", "#Call us# to buy a gift card");
        SpaHome home = home();
        tap(home, R.id.ic6, ReferMain.class);
        home.findViewById(R.id.ic9).performClick();
        assertTrue(dialogTexts(), dialogTexts().startsWith("Gift Card\nCall us to buy a gift card\n"));
        dialogButton(R.id.tv_ok);
        Intent dial = next(home);
        assertEquals(Intent.ACTION_DIAL + " tel:5551234567", dial.getAction() + " " + dial.getDataString());

        // A URL gift card setting opens that address in a web view instead; home() is called again
        // so a new screen reads the changed data.
        server.data.getAsJsonObject("salon").addProperty("gift_card_url", "https://shop.example/giftcards");
        home = home();
        Intent shop = tap(home, R.id.ic9, WebviewLoad.class);
        assertEquals("Salon Shop https://shop.example/giftcards", shop.getStringExtra("title") + " " + shop.getStringExtra("url"));
    }
}
