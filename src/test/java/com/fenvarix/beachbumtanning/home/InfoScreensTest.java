/*
 * Drives the informational screens reachable from the home screen, its footer and the Hours screen
 * against the test server's data, asserting the intents they start, the texts they render and what
 * they post back. Screens are started from the intent the previous screen fired, so each step
 * checks both the routing and the target's own loading. Failure cases set the salon.server
 * property to a loopback port before the action, so the request fails and the screen's error alert
 * can be compared.
 */
package com.fenvarix.beachbumtanning.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.beachbumtanning.ContactUs;
import com.fenvarix.beachbumtanning.DirectionsHome;
import com.fenvarix.beachbumtanning.FAQ_Activity;
import com.fenvarix.beachbumtanning.Hours;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.Staff2List;
import com.fenvarix.beachbumtanning.reviews.ReviewDetail;
import com.fenvarix.beachbumtanning.reviews.ReviewsList;
import com.fenvarix.beachbumtanning.webview.WebviewLoad;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InfoScreensTest extends HomeTestBase {

    /**
     * Collects the texts of the rows currently laid out as children of the recycler, so only bound
     * rows appear; the result stays empty while loading, which the waits below use as their
     * not-ready signal.
     */
    static String faq(FAQ_Activity faq) {
        RecyclerView rv = faq.findViewById(R.id.faq_recycler);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++)
            texts(rv.getChildAt(i), sb);
        return sb.toString();
    }

    @Test
    public void homeFooterOpensSocialLinksDirectionsContactAndFaq() {
        SpaHome home = home();
        home.findViewById(R.id.imageButton1).performClick();
        // The social chooser lists the salon's links; item 1 opens the second link's page in a web
        // view titled with its name.
        assertEquals("[Facebook, Instagram]", chooser());
        choose(1);
        Intent page = opened(home, WebviewLoad.class);
        assertEquals("Instagram https://beachbumtanning.example/instagram", page.getStringExtra("title") + " " + page.getStringExtra("url"));

        // The directions button offers two choices: item 0 opens the in-app map screen and item 1
        // starts a navigation intent to the salon's coordinates.
        home.findViewById(R.id.imageButton3).performClick();
        choose(0);
        opened(home, DirectionsHome.class);
        home.findViewById(R.id.imageButton3).performClick();
        choose(1);
        assertEquals("google.navigation:q=30.3210,-86.1370", next(home).getDataString());
        home.findViewById(R.id.actv_contact_number).performClick();
        assertEquals("tel:5551234567", next(home).getDataString());

        // ContactUs is started from the intent the footer fired, and open waits for its progress
        // dialog to close before its text is read.
        ContactUs contact = open(ContactUs.class, tap(home, R.id.imageButton4, ContactUs.class));
        assertEquals("Beach Bum Tanning\n12 Ocean Drive, Seaside, FL 32459\nPhone: (555) 123-4567\nEmail:hello@beachbumtanning.example", text(contact, R.id.textView2));

        // start plus waitFor is used instead of open because the list must also be filled, not
        // only the progress dialog gone.
        FAQ_Activity faq = start(FAQ_Activity.class, tap(home, R.id.imageButton5, FAQ_Activity.class));
        waitFor(() -> !faq(faq).isEmpty() && !loading());
        assertEquals("Before your tan\nAfter your tan\n", faq(faq));
        ((RecyclerView) faq.findViewById(R.id.faq_recycler)).getChildAt(0).performClick();
        // Tapping a category starts another FAQ_Activity for that category's questions, whose
        // title shows the category name.
        FAQ_Activity answers = start(FAQ_Activity.class, opened(faq, FAQ_Activity.class));
        waitFor(() -> !faq(answers).isEmpty() && !loading());
        assertEquals("Before your tan: Should I exfoliate?\nCan I wear make-up?\n", text(answers, R.id.title) + ": " + faq(answers));
        ((RecyclerView) answers.findViewById(R.id.faq_recycler)).getChildAt(1).performClick();
        // Tapping a question expands it in place; idle lets the main thread lay out the answer row
        // before the texts are read again.
        idle();
        assertEquals("Should I exfoliate?\nCan I wear make-up?\nCome with clean skin: no make-up, lotion or deodorant.\n", faq(answers));
    }

    @Test
    public void hoursSignUpForTheNewsletterWithACheckedEmail() {
        SpaHome home = home();
        Hours hours = start(Hours.class, tap(home, R.id.imageButton2, Hours.class));
        assertEquals("Mon-Fri 9:00 AM - 9:00 PM\nSat 9:00 AM - 6:00 PM\nSun 11:00 AM - 5:00 PM", text(hours, R.id.content));

        hours.findViewById(R.id.newsletter).performClick();
        AlertDialog signUp = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(signUp).getView()).setText("jamie@");
        // The first address has no domain, so the sign-up is refused with a toast and the dialog
        // has to be reopened for the second try.
        signUp.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Please enter valid email address.", ShadowToast.getTextOfLatestToast());
        hours.findViewById(R.id.newsletter).performClick();
        signUp = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(signUp).getView()).setText("jamie@example.com");
        signUp.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait ends when the request's progress dialog is gone and a Success alert shows; only
        // then is the address in the server's newsletter list.
        waitFor(() -> !loading() && alert().startsWith("Success"));
        assertEquals("[\"jamie@example.com\"]", server.data.getAsJsonArray("newsletter").toString());

        // The Hours footer repeats the home routes; the team link carries the same module id 41 as
        // the home icon.
        assertEquals(41, tap(hours, R.id.ourteam, Staff2List.class).getIntExtra("module_id", 0));
        tap(hours, R.id.abt_info, ContactUs.class);
        hours.findViewById(R.id.imageButton5).performClick();
        // The share button starts a chooser whose EXTRA_INTENT holds the actual send intent with
        // the share text.
        Intent send = next(hours).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Check out the Beach Bum Tanning - Beach Bum Tanning mobile app!"));
        // Going home clears the task, so masking the flags with FLAG_ACTIVITY_CLEAR_TASK must give
        // that flag back.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, tap(hours, R.id.imageButton1, SpaHome.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        tap(hours, R.id.imageButton3, DirectionsHome.class);
        hours.findViewById(R.id.abt_back).performClick();
        assertTrue(hours.isFinishing());
    }

    @Test
    public void withoutTheServerNewsletterAndContactSaySo() {
        // The server property is changed only after Hours has started, so just the requests made
        // from here on go to the unreachable port.
        Hours hours = start(Hours.class, null);
        System.setProperty("salon.server", "http://127.0.0.1:1");
        hours.findViewById(R.id.newsletter).performClick();
        AlertDialog signUp = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(signUp).getView()).setText("jamie@example.com");
        signUp.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !loading() && alert().equals("Error: Error occured. Please try again later"));

        // ContactUs, started with the unreachable address, shows an alert with an empty title,
        // hence the leading colon in the compared text.
        open(ContactUs.class, null);
        assertEquals(": Cannot connect to the server. Please try again later.", alert());
    }

    @Test
    public void directionsNavigateToTheSalonFromTheServer() {
        // home() loads the salon data first; the map screen's footer then navigates to the same
        // coordinates the home screen's directions use.
        home();
        DirectionsHome map = start(DirectionsHome.class, null);
        assertEquals(View.VISIBLE, map.findViewById(R.id.footer_directions).getVisibility());
        map.findViewById(R.id.footer_directions).performClick();
        assertEquals("google.navigation:q=30.3210,-86.1370", next(map).getDataString());
    }

    @Test
    public void reviewSitesOpenAndAReviewIsCheckedThenSent() {
        SpaHome home = home();
        ReviewsList sites = start(ReviewsList.class, tap(home, R.id.ic5, ReviewsList.class));
        ListView list = sites.findViewById(R.id.list);
        // Each review site row shows its name; clicking row 1 opens that site's own URL in a web
        // view.
        assertEquals("Google|Yelp", rows(list));
        clickRow(list, 1);
        assertEquals("https://reviews.example/yelp/beachbumtanning", opened(sites, WebviewLoad.class).getStringExtra("url"));

        // The review form is checked in order: first a missing rating, then an email without a
        // full domain, and only a complete form is posted.
        ReviewDetail review = start(ReviewDetail.class, null);
        review.findViewById(R.id.review_submit).performClick();
        assertEquals("Please rate your visit", ShadowToast.getTextOfLatestToast());
        ((RatingBar) review.findViewById(R.id.review_rating)).setRating(5);
        ((TextView) review.findViewById(R.id.review_email)).setText("jamie@example");
        ((TextView) review.findViewById(R.id.review_comments)).setText("Best spray tan in town");
        review.findViewById(R.id.review_submit).performClick();
        assertEquals("Please enter your valid email address", ShadowToast.getTextOfLatestToast());
        ((TextView) review.findViewById(R.id.review_email)).setText("jamie@example.com");
        review.findViewById(R.id.review_submit).performClick();
        waitFor(() -> !loading());
        assertEquals("Thank you: Thank you for your review!", alert());
        // The server keeps what it received, so the exact JSON posted, with the rating as a
        // number, can be compared.
        assertEquals("[{\"email\":\"jamie@example.com\",\"rating\":5,\"comments\":\"Best spray tan in town\"}]", server.data.getAsJsonArray("reviews_received").toString());
    }

    @Test
    public void withoutReviewSitesTheListSaysSo() {
        // An empty Reviews object leaves no sites to list, so the list screen shows a not-found
        // alert instead of rows.
        server.data.getAsJsonObject("salon").add("Reviews", new JsonObject());
        SpaHome home = home();
        start(ReviewsList.class, tap(home, R.id.ic5, ReviewsList.class));
        assertEquals("Reviews: Not found", alert());
    }
}
