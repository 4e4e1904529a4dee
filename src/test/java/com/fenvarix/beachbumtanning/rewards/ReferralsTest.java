/*
 * Tests the referral screens against the fake server. In the newer flow, a logged-in client opens
 * ReferMain2, sends emails, shares links and opens the sent list and rewards. In the older flow,
 * ReferMain signs the user up first and then lists friends and the rewards kept on the device.
 * link rebuilds the URL the app is expected to produce for each share channel, and server lists
 * such as referral_emails and referrals hold what the screens send and read.
 */
package com.fenvarix.beachbumtanning.rewards;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SpaHome;
import com.fenvarix.beachbumtanning.refer.MyReferrals;
import com.fenvarix.beachbumtanning.refer.MyRewards;
import com.fenvarix.beachbumtanning.refer.ReferMain;
import com.fenvarix.beachbumtanning.refer.ReferMain2;
import com.fenvarix.beachbumtanning.refer.ReferMy;
import com.fenvarix.beachbumtanning.refer.ReferMyDetails;
import com.fenvarix.beachbumtanning.refer.ReferedFriendList;
import com.fenvarix.beachbumtanning.refer.RewardInfo;
import com.fenvarix.beachbumtanning.webview.WebviewLoad;
import com.fenvarix.utilslib.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReferralsTest extends RewardsTestBase {

    /** The link the app builds: "SALON_ID-refId-channel" base64-encoded three times. */
    static String link(String channel) {
        // Salon 1001 and referrer 501 are followed by a one-letter channel: m for email, o for the
        // sent list and generic share, s for SMS, f for the sharer page and t for the tweet.
        String s = "1001-501-" + channel;
        for (int i = 0; i < 3; i++)
            s = Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
        return "https://service.example/getData/referral2_voucherCode/" + s;
    }

    ReferMain2 loadedReferMain2() {
        ReferMain2 refer = start(ReferMain2.class, null);
        // The totals arrive after start, so a filled totalReferrals means the data has loaded.
        waitFor(() -> text(refer, R.id.totalReferrals).length() > 0);
        return refer;
    }

    @Test
    public void referAFriendByEmailFromHomeShowsInReferralsSent() {
        // Logs in as the client with code SLC100 and id C100, so the referral requests identify a
        // client.
        login("SLC100", "C100");
        SpaHome home = home();
        click(home, R.id.ic6);
        Intent toRefer = next(home);
        assertEquals(ReferMain2.class.getName(), toRefer.getComponent().getClassName());
        ReferMain2 refer = start(ReferMain2.class, toRefer);
        waitFor(() -> text(refer, R.id.totalReferrals).length() > 0);
        assertEquals("Give $10, Get $10", text(refer, R.id.reftitle));
        assertEquals("2", text(refer, R.id.totalReferrals));
        // The summary shows this client's two referrals and the $10 reward.
        assertEquals("$10", text(refer, R.id.totalAmount));

        click(refer, R.id.ref2);
        // The email dialog takes the friend's name first and then the address.
        answerDialog("Pat Lagoon", "pat@example.com");
        waitFor(() -> dialogTexts().contains("Your referral email has been sent to Pat Lagoon."));
        assertEquals(link("m"), data("referral_emails").get(0).getAsJsonObject().get("referral_url").getAsString());

        click(refer, R.id.referralsusent);
        Intent toList = next(refer);
        // The sent list receives the link for channel o and the reward price as extras.
        assertEquals(link("o"), toList.getStringExtra("ref_link"));
        assertEquals("$10", toList.getStringExtra("price"));
        MyReferrals sent = start(MyReferrals.class, toList);
        ListView list = sent.findViewById(R.id.referralsList);
        row(list, 2);
        String shown = texts(sent);
        assertTrue(shown, shown.contains("Morgan Bay") && shown.contains("Riley Dune") && shown.contains("Pat Lagoon"));
        // Pat has not redeemed yet: a reminder shares the link again
        row(list, 2).findViewById(R.id.remind).performClick();
        Intent remind = next(sent);
        assertEquals(Intent.ACTION_SEND, remind.getAction());
        assertTrue(remind.getStringExtra(Intent.EXTRA_TEXT).startsWith(link("o") + "\nThis is a reminder that you are referred to Beach Bum Tanning by Jamie Shore."));
    }

    @Test
    public void referralEmailChecks() {
        login("SLC100", "C100");
        ReferMain2 refer = loadedReferMain2();
        click(refer, R.id.ref2);
        answerDialog("", "pat@example.com");
        // The app checks the name and email itself and shows toasts without calling the server, so
        // referral_emails stays empty.
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        click(refer, R.id.ref2);
        answerDialog("Pat", "pat@example");
        assertEquals("Invalid Email Address", ShadowToast.getTextOfLatestToast());
        assertEquals(0, data("referral_emails").size());
        // the server's own checks: an existing client, a friend referred before
        click(refer, R.id.ref2);
        answerDialog("Alex", "alex@example.com");
        // These two addresses pass the app's own checks and are rejected only in the server's
        // replies.
        waitFor(() -> dialogTexts().contains("alex@example.com is already a client of Beach Bum Tanning."));
        click(refer, R.id.ref2);
        answerDialog("Riley", "riley@example.com");
        waitFor(() -> dialogTexts().contains("riley@example.com has already been referred."));
        assertEquals(0, data("referral_emails").size());
    }

    @Test
    public void shareTheLinkOnEveryChannel() {
        login("SLC100", "C100");
        // The terms saved in preferences are appended to every shared message.
        Utils.savePreferences(ctx(), "Referral_Terms", "Both get $10 off.");
        ReferMain2 refer = loadedReferMain2();
        String message = "\nYou are referred to Beach Bum Tanning by Jamie Shore.\nFill your information and click Submit"
                + " to get the referral code to your email..\n\nTerms & Conditions: Both get $10 off.";

        // no Twitter app: the tweet page gets the same text
        click(refer, R.id.ref4);
        Intent page = next(refer);
        Uri tweetPage = page.getData();
        // With no app installed for sharing, the page carries the message in its only query
        // parameter, text.
        assertEquals(Intent.ACTION_VIEW + " https://twitter.com/intent/tweet [text] Hi,\n" + link("t") + message, page.getAction() + " "
                + tweetPage.buildUpon().clearQuery() + " " + tweetPage.getQueryParameterNames() + " " + tweetPage.getQueryParameter("text"));
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "com.twitter.composer.ComposerActivity";
        // Registering an ACTION_SEND text/plain handler with that package makes the second ref4
        // tap target its composer activity directly.
        shadowOf(ctx().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);

        click(refer, R.id.ref1);
        Intent sms = next(refer);
        // SMS uses the sms: data URI, with the message in sms_body.
        assertEquals("sms:", sms.getDataString());
        assertEquals("Hi,\n" + link("s") + message, sms.getStringExtra("sms_body"));

        click(refer, R.id.ref3);
        // The sharer page gets only the channel f link, without the message.
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + link("f"), next(refer).getDataString());

        click(refer, R.id.ref4);
        Intent tweet = next(refer);
        assertEquals("com.twitter.composer.ComposerActivity", tweet.getComponent().getClassName());
        assertEquals("Hi,\n" + link("t") + message, tweet.getStringExtra(Intent.EXTRA_TEXT));

        click(refer, R.id.ref5);
        Intent share = next(refer);
        assertEquals("Beach Bum Tanning referral", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The generic share uses the link for channel o, like the sent list.
        assertEquals("Hi,\n" + link("o") + message, share.getStringExtra(Intent.EXTRA_TEXT));

        click(refer, R.id.terms);
        assertTrue(alertMessage().startsWith("Rewards are issued after your friend's first paid visit"));
        click(refer, R.id.moreinfo);
        Intent info = next(refer);
        assertEquals(WebviewLoad.class.getName(), info.getComponent().getClassName());
        // The info URL ends with the salon's id.
        assertTrue(server.address() + " " + info.getStringExtra("url"), info.getStringExtra("url").endsWith("/wsreferral/info/1001"));
    }

    @Test
    public void aReloadReachesOnlyTheOpenReferralScreen() {
        login("SLC100", "C100");
        // The first screen loads fully and is then torn down, so only the second screen should
        // still react to a reload.
        ActivityController<ReferMain2> closed = Robolectric.buildActivity(ReferMain2.class).setup();
        waitFor(() -> text(closed.get(), R.id.totalReferrals).length() > 0);
        closed.pause().stop().destroy();
        ReferMain2 refer = loadedReferMain2();
        data("referrals").remove(0);
        // The reload broadcast's action is ReferMain2's canonical name. After one referral is
        // removed, the open screen shows 1 while the destroyed one still shows 2.
        LocalBroadcastManager.getInstance(ctx()).sendBroadcast(new Intent(ReferMain2.class.getCanonicalName()));
        waitFor(() -> text(refer, R.id.totalReferrals).equals("1"));
        assertEquals("2", text(closed.get(), R.id.totalReferrals));
    }

    @Test
    public void unknownClientCannotShare() {
        login("SLC999", "C999");
        ReferMain2 refer = start(ReferMain2.class, null);
        // An unknown client gets a login alert, and a later share refuses with an alert and starts
        // nothing.
        waitFor(() -> "Please login to refer your friends.".equals(alertMessage()));
        click(refer, R.id.ref1);
        assertEquals("Please try again later", alertMessage());
        assertNull(next(refer));
    }

    @Test
    public void referralRewardsOpenTheRewardsAndTheirInfo() {
        login("SLC100", "C100");
        ReferMain2 refer = loadedReferMain2();
        click(refer, R.id.referralrewards);
        Intent toRewards = next(refer);
        assertEquals(MyRewards.class.getName(), toRewards.getComponent().getClassName());
        MyRewards rewards = start(MyRewards.class, toRewards);
        ListView list = rewards.findViewById(R.id.referralsList);
        // The more button on the first reward shows its voucher code and starts RewardInfo.
        row(list, 0).findViewById(R.id.more).performClick();
        assertEquals("REF-7Q2K", text(rewards, R.id.voucher));
        RewardInfo info = start(RewardInfo.class, next(rewards));
        assertEquals("$10 off your next visit", text(info, R.id.title));
        assertEquals("Code: REF-7Q2K", text(info, R.id.voucher));
        assertEquals("Amount: $10", text(info, R.id.tv_amount));
        assertEquals("Reward Expires on May 19, 2030", text(info, R.id.expdate));
    }

    @Test
    public void clientWithoutRewardsOrReferralsIsToldSo() {
        // Client C101 has neither rewards nor referrals, so each list shows its own alert instead.
        login("SLC101", "C101");
        MyRewards rewards = start(MyRewards.class, null);
        waitFor(() -> "You have no referral rewards yet.".equals(alertMessage()));
        MyReferrals sent = start(MyReferrals.class, null);
        waitFor(() -> "You have not referred any friends yet.".equals(alertMessage()));
    }

    @Test
    public void olderReferralScreenSignsUpListsFriendsAndChecksRewards() throws Exception {
        ReferMain refer = start(ReferMain.class, null);
        // Sharing before signing up is refused; the submit checks the name first and then the
        // email.
        click(refer, R.id.ref5);
        assertEquals("Please enter your name and email first", alertMessage());
        type(refer, R.id.refer_email, "casey@example.com");
        click(refer, R.id.refer_submit);
        assertEquals("Please enter your name", alertMessage());
        type(refer, R.id.refer_name, "Casey Sands");
        type(refer, R.id.refer_email, "casey@example");
        click(refer, R.id.refer_submit);
        assertEquals("Please enter valid email address", alertMessage());

        type(refer, R.id.refer_email, "casey@example.com");
        click(refer, R.id.refer_submit);
        waitFor(() -> text(refer, R.id.refer_text).length() > 0);
        assertTrue(text(refer, R.id.refer_text).startsWith("Earn $10 for every friend who visits us."));
        click(refer, R.id.ref1);
        // After signup the SMS carries the link from the signup reply, not the base64 form link
        // builds.
        assertTrue(next(refer).getStringExtra("sms_body").startsWith("Hi,\nhttps://service.example/wsreferral/join/1001/502\n"));

        click(refer, R.id.refer_friends);
        // The friends button fetches the list before starting the next screen, so the test waits
        // for that start.
        waitFor(() -> shadowOf(refer).peekNextStartedActivity() != null);
        ReferedFriendList friends = start(ReferedFriendList.class, next(refer));
        row(friends.findViewById(R.id.referralsList), 1);
        String shown = texts(friends);
        assertTrue(shown, shown.contains("Taylor Coast (taylor@example.com)") && shown.contains("Jordan Pier (jordan@example.com)"));

        // three codes kept on the device; the expired one is not given back
        click(refer, R.id.refer_rewards);
        ReferMy my = start(ReferMy.class, next(refer));
        ListView list = my.findViewById(R.id.lv_reviews);
        row(list, 1);
        // Three codes are stored, and the adapter holds two after the expired one is dropped.
        assertEquals(2, list.getAdapter().getCount());
        row(list, 1).findViewById(R.id.moreInfo).performClick();
        // the process is killed while the reward is open: it comes back from its intent alone
        Field held = ReferMyDetails.class.getDeclaredField("referObj");
        held.setAccessible(true);
        // referObj is static, so setting it to null clears what was held and makes ReferMyDetails
        // read only its intent.
        held.set(null, null);
        ReferMyDetails details = start(ReferMyDetails.class, next(my));
        assertEquals("Code: REF-5H1W", text(details, R.id.voucher));
        assertEquals("Title: Free lotion sample", text(details, R.id.title));
    }

    @Test
    public void newReferrerHasNoFriendsAndNoRewards() {
        ReferMain refer = start(ReferMain.class, null);
        type(refer, R.id.refer_name, "Drew Surf");
        type(refer, R.id.refer_email, "drew@example.com");
        click(refer, R.id.refer_submit);
        waitFor(() -> text(refer, R.id.refer_text).length() > 0);
        click(refer, R.id.refer_friends);
        waitFor(() -> "You have not referred any friends yet.".equals(alertMessage()));
        ReferMy my = start(ReferMy.class, null);
        // With no stored codes, ReferMy shows an alert, and closing it finishes the screen.
        assertEquals("No rewards available", alertMessage());
        closeAlert();
        assertTrue(my.isFinishing());
    }
}
