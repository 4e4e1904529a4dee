/*
 * Tests the loyalty, scratch-off and feedback screens, which all submit to the fake server. Each
 * test fills a form or plays the game, then waits for the confirmation dialog and reads the record
 * the server stored. Form checks run in a fixed order, and each one shows its alert before any
 * request is sent.
 */
package com.fenvarix.beachbumtanning.rewards;

import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.feedback.FeedbackMain;
import com.fenvarix.beachbumtanning.loyalty.LoyaltyRegister;
import com.fenvarix.beachbumtanning.lottery.ScratchOff;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoyaltyTest extends RewardsTestBase {

    @Test
    public void joinTheLoyaltyProgramFromHome() {
        SpaHome home = home();
        click(home, R.id.ic4);
        LoyaltyRegister loyalty = start(LoyaltyRegister.class, next(home));
        type(loyalty, R.id.loyalty_name, "Alex Reef");
        type(loyalty, R.id.loyalty_email, "alex@example.com");
        type(loyalty, R.id.loyalty_phone, "5552223333");
        click(loyalty, R.id.loyalty_join);
        waitFor(() -> dialogTexts().contains("Thank you for joining the Beach Bum Tanning loyalty program!"));
        JsonObject member = data("loyalty_members").get(1).getAsJsonObject();
        assertEquals("alex@example.com", member.get("email").getAsString());
        assertEquals("5552223333", member.get("phone").getAsString());
    }

    @Test
    public void loyaltyFormChecks() {
        LoyaltyRegister loyalty = start(LoyaltyRegister.class, null);
        click(loyalty, R.id.loyalty_join);
        // With everything empty, the name is the first field reported; email and phone follow only
        // once the earlier fields pass.
        assertEquals("Please enter your name", alertMessage());
        type(loyalty, R.id.loyalty_name, "Jamie Shore");
        type(loyalty, R.id.loyalty_email, "jamie@example");
        click(loyalty, R.id.loyalty_join);
        assertEquals("Please enter valid email address", alertMessage());
        type(loyalty, R.id.loyalty_email, "jamie@example.com");
        click(loyalty, R.id.loyalty_join);
        assertEquals("Please enter your phone number", alertMessage());
        type(loyalty, R.id.loyalty_phone, "5559876543");
        click(loyalty, R.id.loyalty_join);
        // All fields are valid here, so the request is sent, and the server rejects the address
        // because it already belongs to a member; the count stays at 1.
        waitFor(() -> dialogTexts().contains("jamie@example.com is already a member of our loyalty program."));
        assertEquals(1, data("loyalty_members").size());
    }

    @Test
    public void scratchTheCardOnceADay() {
        // ANDROID_ID is set to a fixed value before the first game starts, so the second start
        // below runs on the same device id.
        Settings.Secure.putString(ctx().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        ScratchOff game = start(ScratchOff.class, null);
        // The prize arrives after the screen starts, and the server records it in scratch_plays,
        // which the next line reads.
        waitFor(() -> text(game, R.id.scratch_prize).length() > 0);
        String prize = data("scratch_plays").get(0).getAsJsonObject().get("prize").getAsString();
        assertEquals(prize, text(game, R.id.scratch_prize));
        View card = game.findViewById(R.id.scratch_card);
        assertTrue(card.isEnabled());
        long t = SystemClock.uptimeMillis();
        // The stroke starts with a press at x 0, y 50. Each move then crosses the card: odd
        // strokes go to the right edge and even strokes return to 0, for example 1 to width, 2 to
        // 0, 3 to width and 4 to 0. The loop stops early once the card disables itself.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 50, 0));
        for (int stroke = 1; stroke <= 4 && card.isEnabled(); stroke++)
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, stroke % 2 == 1 ? card.getWidth() : 0, 50, 0));
        assertTrue(alertMessage(), alertMessage().startsWith("Congratulations! You won: " + prize + "."));

        ScratchOff again = start(ScratchOff.class, null);
        // The second start finds today's play already recorded; closing the alert finishes the
        // screen, and no second play is stored.
        waitFor(() -> "You have already played today. Come back tomorrow for another card!".equals(alertMessage()));
        closeAlert();
        assertTrue(again.isFinishing());
        assertEquals(1, data("scratch_plays").size());
    }

    @Test
    public void sendFeedback() {
        FeedbackMain feedback = start(FeedbackMain.class, null);
        type(feedback, R.id.feedback_name, "Jamie Shore");
        type(feedback, R.id.feedback_email, "jamie@example.com");
        click(feedback, R.id.feedback_send);
        // A name and email alone are not enough; the comments field is required.
        assertEquals("Please enter your feedback", alertMessage());
        type(feedback, R.id.feedback_comments, "Loved the new Level 3 bed.");
        click(feedback, R.id.feedback_send);
        waitFor(() -> dialogTexts().contains("Thank you for your feedback!"));
        assertEquals("Loved the new Level 3 bed.", data("feedback_received").get(0).getAsJsonObject().get("comments").getAsString());
    }
}
