/*
 * Checks My Account and the screens it opens for signed-in clients: the greeting and upcoming
 * list, each menu item and settings row, memberships, points, receipts, prescriptions, stylists,
 * profile edits and the wallet. myAccount signs a client in through the home screen and keeps the
 * ConfirmAppts it started in last, so the next call logs that client out first. Tests switch
 * clients this way to reach the empty-data messages. Most checks wait for a view or dialog to
 * fill, then compare its text or the class of the next started activity.
 */
package com.fenvarix.beachbumtanning.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvarix.beachbumtanning.Messages;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.SettingsNew;
import com.fenvarix.beachbumtanning.Staff2List;
import com.fenvarix.beachbumtanning.changepassword.ChangesPassword;
import com.fenvarix.beachbumtanning.integration.ConfirmAppts;
import com.fenvarix.beachbumtanning.integration.LastReceipt;
import com.fenvarix.beachbumtanning.integration.LastReceiptDB;
import com.fenvarix.beachbumtanning.integration.MYPoints;
import com.fenvarix.beachbumtanning.integration.MembershipActivity;
import com.fenvarix.beachbumtanning.integration.MillList;
import com.fenvarix.beachbumtanning.integration.MillObj;
import com.fenvarix.beachbumtanning.integration.MyProfile;
import com.fenvarix.beachbumtanning.integration.MyWallet;
import com.fenvarix.beachbumtanning.integration.Prescriptions;
import com.fenvarix.beachbumtanning.loyalty.LoyaltyRegister;
import com.fenvarix.beachbumtanning.newbookonline.BeachBumTanningBookOnlineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyAccountTest extends AccountTestBase {

    /**
     * The account screen of the latest sign-in; null until myAccount is first called.
     */
    ConfirmAppts last;

    /** Signs in from the home screen (logging the last client out first) and opens My Account. */
    ConfirmAppts myAccount(String email, String password) {
        // The intent the logout click started is taken with next, so it is not read as the screen
        // the new sign-in opens.
        if (last != null) {
            last.findViewById(R.id.logout).performClick();
            next(last);
        }
        ConfirmAppts account = last = start(ConfirmAppts.class, signIn(email, password));
        TextView header = account.findViewById(R.id.tv_upcoming);
        // The upcoming header is filled once the account data has loaded, so its text marks the
        // screen as ready.
        waitFor(() -> header.getText().length() > 0);
        return account;
    }

    /**
     * Clicks a view and returns the class of the activity it started; next is not waited on, so
     * this suits only clicks that start one at once.
     */
    String opens(ConfirmAppts account, int id) {
        account.findViewById(id).performClick();
        return next(account).getComponent().getClassName();
    }

    @Test
    public void myAccountGreetsTheClientAndListsUpcomingAppointments() {
        ConfirmAppts account = myAccount(JAMIE, JAMIE_PW);
        assertEquals("Hi, Jamie Shore", ((TextView) account.findViewById(R.id.name)).getText().toString());
        assertEquals("Upcoming Appointments", ((TextView) account.findViewById(R.id.tv_upcoming)).getText().toString());
        String upcoming = rows(account.findViewById(R.id.androidlist));
        String row = "\nCancel or reschedule from the options\n--\n";
        // Unlike MillList's rows, these rows show the location only once.
        assertEquals("Ocean Drive\nUV Tanning\nArtist: Kim\nFriday Jun 14, 2030\n10:00 AM\nArtist : Kim" + row
                + "Pier Park\nSpray Tan\nArtist: Dana\nThursday Jun 20, 2030\n04:00 PM\nArtist : Dana" + row, upcoming);

        // A client with no upcoming appointments gets a different header text.
        ConfirmAppts none = myAccount("morgan@example.com", "shells789");
        assertEquals("No Upcoming Appointments", ((TextView) none.findViewById(R.id.tv_upcoming)).getText().toString());
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        ConfirmAppts account = myAccount(JAMIE, JAMIE_PW);
        assertEquals(MembershipActivity.class.getName(), opens(account, R.id.ic1));
        assertEquals(Messages.class.getName(), opens(account, R.id.ic4));
        assertEquals(LoyaltyRegister.class.getName(), opens(account, R.id.ic5));
        account.findViewById(R.id.ic2).performClick();   // book online: the salon's terms first
        waitFor(() -> dialogTexts().contains("Terms & Conditions"));
        clickInDialog(R.id.tv_ok);
        assertEquals(BeachBumTanningBookOnlineActivity.class.getName(), next(account).getComponent().getClassName());
        account.findViewById(R.id.ic3).performClick();   // past appointments
        Intent past = waitNext(account);
        assertEquals(MillList.class.getName(), past.getComponent().getClassName());
        assertTrue(past.getStringExtra("jsonArray").contains("Eyelash Extensions"));
        // My Appointments opens the lists without past ones
        account.findViewById(R.id.myaccount_confirmed).performClick();
        MillList lists = start(MillList.class, next(account));
        // Exactly two rows: only the upcoming appointments.
        waitFor(() -> ((ListView) lists.findViewById(R.id.androidlist)).getCount() == 2);

        account.findViewById(R.id.ic6).performClick();
        assertEquals(View.VISIBLE, account.findViewById(R.id.settingsll).getVisibility());
        ListView settings = account.findViewById(R.id.myaccountlist);
        assertEquals("My Profile\n--\nMy Notification Settings\n--\nChange Password\n--\nBack to Account Home\n--\n", rows(settings));
        String[] screens = {MyProfile.class.getName(), SettingsNew.class.getName(), ChangesPassword.class.getName()};
        // Rows 0 to 2 each open a screen; only Change Password is checked for the slc_id extra.
        for (int i = 0; i < 3; i++) {
            settings.getAdapter().getView(i, null, settings).performClick();
            Intent opened = next(account);
            assertEquals(screens[i], opened.getComponent().getClassName());
            if (i == 2)
                assertEquals("SLC100", opened.getStringExtra("slc_id"));
        }
        // Row 3 opens nothing and swaps the settings panel back for the home panel.
        settings.getAdapter().getView(3, null, settings).performClick();
        assertEquals(View.VISIBLE, account.findViewById(R.id.homell).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.settingsll).getVisibility());
    }

    @Test
    public void membershipsCurrentAndPast() {
        myAccount(JAMIE, JAMIE_PW);
        MembershipActivity memberships = start(MembershipActivity.class, null);
        ListView current = memberships.findViewById(R.id.currentList), past = memberships.findViewById(R.id.pastList);
        waitFor(() -> current.getAdapter() != null);
        // Current rows show the type, the count left, the expiry and the location, while past rows
        // show only a name and a state.
        assertEquals("Unlimited UV Tanning - Monthly\nActive\nMembership\nRemaining : 12\nExpiration Date : 2030-12-31\nLocation : Ocean Drive\n--\n"
                + "Spray Tan 5-Pack\nActive\nPackage\nRemaining : 3\nExpiration Date : 2030-09-30\nLocation : Pier Park\n--\n", rows(current));
        assertEquals("Red Light Therapy 10-Pack\nUsed-0/10\n--\nSummer Tan Pass 2024\nExpired\n--\n", rows(past));

        myAccount("morgan@example.com", "shells789");
        MembershipActivity none = start(MembershipActivity.class, null);
        // With no memberships the screen shows a dialog, and its OK finishes the screen.
        waitFor(() -> dialogTexts().contains("You have no memberships or packages."));
        clickInDialog(R.id.tv_ok);
        assertTrue(none.isFinishing());
    }

    @Test
    public void pointsLastReceiptPrescriptionsAndStylists() throws Exception {
        myAccount(ALEX, ALEX_PW);
        MYPoints points = start(MYPoints.class, null);
        TextView shown = points.findViewById(R.id.textView2);
        waitFor(() -> shown.getText().length() > 0);
        assertEquals("85", shown.getText().toString());
        // leaving the screen while it loads (its request held back) closes its dialog
        CountDownLatch answer = new CountDownLatch(1);
        // The latch holds AsyncTask's serial executor, so any task the new MYPoints queues waits
        // behind this one while the activity is torn down.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                // Rethrown unchecked because a Runnable cannot throw a checked exception.
                throw new RuntimeException(e);
            }
        });
        // setup takes the activity through create, start and resume, so its loading dialog is
        // showing when it is read.
        ActivityController<MYPoints> leaving = Robolectric.buildActivity(MYPoints.class).setup();
        Dialog loading = latestDialog();
        leaving.pause().stop().destroy();
        // Releasing the latch lets the held task run after destroy; by then the loading dialog
        // must already be closed.
        answer.countDown();
        assertFalse(loading.isShowing());

        // Alex's salon system keeps receipts: the last one is fetched and stored, then shown
        ConfirmAppts account = myAccount(ALEX, ALEX_PW);
        account.findViewById(R.id.myaccount).performClick();
        Intent shownReceipt = waitNext(account);
        assertEquals(LastReceipt.class.getName(), shownReceipt.getComponent().getClassName());
        MillObj stored = new LastReceiptDB(ctx()).getMyAccountData().get(0);
        // Five stored fields are joined by spaces so one assert covers them all.
        assertEquals("56 4 60 25 85", stored.subTotal + " " + stored.tax + " " + stored.tender + " " + stored.gcbal + " " + stored.loyaltyPts);
        LastReceipt receipt = start(LastReceipt.class, shownReceipt);
        assertEquals("Spray Tan   35\nTan Extender Lotion   18\nEye Protection   3\n\nSubtotal: 56\nTax: 4\nTotal: 60\nTender: 60"
                + "\nGift card balance: 25\nLoyalty points: 85", ((TextView) receipt.findViewById(R.id.receipt)).getText().toString());
        // amounts with cents are stored as they are, not as 0
        record("clients", "client_id", "C101").getAsJsonObject("last_receipt").addProperty("tax", "4.50");
        account.findViewById(R.id.myaccount).performClick();
        waitNext(account);
        stored = new LastReceiptDB(ctx()).getMyAccountData().get(0);
        // With a tax of 4.50 the stored total is 60.50, the 56 subtotal plus that tax, so the
        // cents reach the total too.
        assertEquals("56 4.50 60.50", stored.subTotal + " " + stored.tax + " " + stored.total);
        record("clients", "client_id", "C101").remove("last_receipt");
        // Without a receipt the click gives an alert and no new activity; last is the same screen
        // as account at this point.
        assertEquals("No receipts found.", waitAlert(() -> last.findViewById(R.id.myaccount).performClick()));
        assertEquals(null, next(account));

        // Jamie's keeps prescriptions instead
        account = myAccount(JAMIE, JAMIE_PW);
        account.findViewById(R.id.myaccount).performClick();
        Prescriptions prescriptions = start(Prescriptions.class, waitNext(account));
        String list = rows(prescriptions.findViewById(R.id.list));
        assertTrue(list, list.startsWith("Dana Coral - 2025-03-02\nLash glue: sensitive formula only."));
        assertTrue(list, list.contains("Kim Sands - 2025-01-15"));

        // My stylists: nothing in the app starts this task any more; run as the account screen would
        Constructor<?> stylists = Class.forName(ConfirmAppts.class.getName() + "$Stylist").getDeclaredConstructor(ConfirmAppts.class);
        // setAccessible lets the test call a constructor it could not otherwise reach.
        stylists.setAccessible(true);
        ((AsyncTask<Void, ?, ?>) stylists.newInstance(account)).execute(new Void[0]);
        assertEquals(Staff2List.class.getName(), waitNext(account).getComponent().getClassName());
        // staff2List is a static list, checked in the order the stylists were returned.
        assertEquals("Kim Sands", Staff2List.staff2List.get(0).getName());
        assertEquals("Dana Coral", Staff2List.staff2List.get(1).getName());

        ConfirmAppts morgan = myAccount("morgan@example.com", "shells789");
        // A client with neither receipts nor prescriptions gets this alert.
        assertEquals("No prescriptions available", waitAlert(() -> morgan.findViewById(R.id.myaccount).performClick()));
    }

    @Test
    public void lastReceiptWithoutTheServerSaysItCannotConnect() {
        ConfirmAppts account = myAccount(ALEX, ALEX_PW);
        // The property changes after sign-in, so only the receipt request fails.
        System.setProperty("salon.server", "http://127.0.0.1:1");
        assertEquals("Cannot connect to the server. Please try again later.", waitAlert(() -> account.findViewById(R.id.myaccount).performClick()));
    }

    @Test
    public void profileIsLoadedAndSaved() {
        myAccount(JAMIE, JAMIE_PW);
        MyProfile profile = start(MyProfile.class, null);
        TextView phone = profile.findViewById(R.id.phone);
        waitFor(() -> phone.getText().length() > 0);
        assertEquals("5559876543", phone.getText().toString());
        type(profile, R.id.email, ALEX);
        // An email held by another account is refused.
        assertEquals("This email is used by another account.", waitAlert(() -> profile.findViewById(R.id.submit).performClick()));
        type(profile, R.id.email, "jamie.shore@example.com");
        type(profile, R.id.phone, "5550001111");
        assertEquals("Your profile has been updated.", waitAlert(() -> profile.findViewById(R.id.submit).performClick()));

        // A new MyProfile loads the profile again, so the changed phone and email show the update
        // was saved.
        MyProfile again = start(MyProfile.class, null);
        waitFor(() -> ((TextView) again.findViewById(R.id.phone)).getText().length() > 0);
        assertEquals("5550001111", ((TextView) again.findViewById(R.id.phone)).getText().toString());
        assertEquals("jamie.shore@example.com", ((TextView) again.findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void walletShowsTheClientsCard() {
        myAccount(JAMIE, JAMIE_PW);
        MyWallet wallet = start(MyWallet.class, new Intent().putExtra("title", "My Wallet"));
        TextView code = wallet.findViewById(R.id.tv_code);
        waitFor(() -> code.getText().length() > 0);
        assertEquals("BBT-C100-7781", code.getText().toString());
        assertEquals("Gold Tan Club", ((TextView) wallet.findViewById(R.id.text_list_card_title)).getText().toString());

        myAccount(ALEX, ALEX_PW);
        MyWallet none = start(MyWallet.class, new Intent().putExtra("title", "My Wallet"));
        // A client with no card gets a dialog whose OK finishes the screen.
        waitFor(() -> dialogTexts().contains("There is no card in your wallet yet."));
        clickInDialog(R.id.tv_ok);
        assertTrue(none.isFinishing());
    }
}
