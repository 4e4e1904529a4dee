/*
 * Covers sign-in and registration: the BookLogin screen reached from the home icon, remember-me,
 * what is kept in shared preferences, an unreachable server, input checks, how Globals.LOGIN_TYPE
 * picks the next screen, forgotten passwords, sign-up through MillRegister, the older Login and
 * Registration screens, and the social sign-in buttons. Each test clicks views, reads the intents
 * they start or the alerts they raise, then checks Globals and the records on the test server.
 */
package com.fenvarix.beachbumtanning.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.fenvarix.beachbumtanning.MyApplication;
import com.fenvarix.beachbumtanning.R;
import com.fenvarix.beachbumtanning.appointments.AppointmentList;
import com.fenvarix.beachbumtanning.constants.Globals;
import com.fenvarix.beachbumtanning.customviews.CustomDialog;
import com.fenvarix.beachbumtanning.integration.BookLogin;
import com.fenvarix.beachbumtanning.integration.ConfirmAppts;
import com.fenvarix.beachbumtanning.integration.Login;
import com.fenvarix.beachbumtanning.integration.MillList;
import com.fenvarix.beachbumtanning.integration.MillRegister;
import com.fenvarix.beachbumtanning.integration.NewAppts;
import com.fenvarix.beachbumtanning.integration.Registration;
import com.fenvarix.beachbumtanning.newbookonline.BeachBumTanningBookOnlineActivity;
import com.fenvarix.beachbumtanning.webview.WebviewLoad;
import com.fenvarix.utilslib.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountTestBase {

    @Test
    public void accountIconSignsInAndRemembersTheClient() {
        BookLogin login = loginFromHome();
        // remember_me is clicked before submitting so the credentials are kept for the next
        // BookLogin.
        login.findViewById(R.id.remember_me).performClick();
        Intent opened = submit(login, JAMIE, JAMIE_PW);

        assertEquals(ConfirmAppts.class.getName(), opened.getComponent().getClassName());
        // The ids and the client name are read back through Globals from what the sign-in saved.
        assertEquals("SLC100", Globals.getSlcId(ctx()));
        assertEquals("C100", Globals.getClientId(ctx()));
        assertEquals("Jamie Shore", Globals.loadPreferences(ctx(), "client_name"));
        assertTrue(login.isFinishing());
        // remember me fills the form on the next visit
        BookLogin again = start(BookLogin.class, null);
        assertEquals(JAMIE, ((EditText) again.findViewById(R.id.emailEt)).getText().toString());
        assertEquals(JAMIE_PW, ((EditText) again.findViewById(R.id.passwordEt)).getText().toString());
        // and, the process started again, its email button signs the client in
        Globals.integrationPwd = "";
        ((MyApplication) ctx()).onCreate();
        // With the in-memory password blanked and onCreate run again, the email button has only
        // what remember-me stored to sign in with.
        again.findViewById(R.id.email).performClick();
        assertEquals(ConfirmAppts.class.getName(), waitNext(again).getComponent().getClassName());
    }

    @Test
    public void noPasswordIsSavedUnlessRemembered() {
        BookLogin login = loginFromHome();
        submit(login, JAMIE, JAMIE_PW);
        // savedValues covers every entry in the preferences file, so the password must not appear
        // under any key.
        assertFalse(savedValues().contains(JAMIE_PW));
        // the session still signs in again with it
        BookLogin again = start(BookLogin.class, null);
        again.findViewById(R.id.email).performClick();
        assertEquals(ConfirmAppts.class.getName(), waitNext(again).getComponent().getClassName());

        // The older Login screen must not store the password either.
        Login older = start(Login.class, null);
        type(older, R.id.email, ALEX);
        type(older, R.id.password, ALEX_PW);
        older.findViewById(R.id.signin).performClick();
        waitNext(older);
        assertFalse(savedValues().contains(ALEX_PW));
    }

    @Test
    public void signInWithoutTheServerSaysItCannotConnect() {
        BookLogin login = loginFromHome();
        // The property changes only after the login screen is up, so the home screen's load is
        // unaffected and only the sign-in fails.
        System.setProperty("salon.server", "http://127.0.0.1:1");
        // submit returns null here because its wait ends on the new alert, with no activity
        // started.
        assertNull(submit(login, JAMIE, JAMIE_PW));
        assertEquals("Cannot connect to the server. Please try again later.", alertMessage());

        Login older = start(Login.class, null);
        type(older, R.id.email, JAMIE);
        type(older, R.id.password, JAMIE_PW);
        assertEquals("Cannot connect to the server. Please try again later.", waitAlert(() -> older.findViewById(R.id.signin).performClick()));
    }

    Collection<?> savedValues() {
        // getAll returns every stored entry, so values() covers all keys whatever their names.
        return ctx().getSharedPreferences(Utils.PREFS_NAME, Context.MODE_PRIVATE).getAll().values();
    }

    @Test
    public void refusedSignInsAskForValidDetailsOrRegistration() {
        BookLogin login = loginFromHome();
        // Each refused submit returns null because its wait ends on an alert, which alertMessage
        // then reads; the email is checked before the password, so an empty form reports the
        // email.
        assertNull(submit(login, "", ""));
        assertEquals("Please enter valid email address", alertMessage());
        assertNull(submit(login, "jamie@", JAMIE_PW));
        assertEquals("Please enter valid email address", alertMessage());
        assertNull(submit(login, JAMIE, ""));
        assertEquals("Please enter password", alertMessage());
        assertNull(submit(login, JAMIE, "wrong-password"));
        assertEquals("We are unable to find your credentials, please register", alertMessage());
        // A refused sign-in leaves the stored SLC id empty.
        assertEquals("", Globals.getSlcId(ctx()));

        // The positive button of the refusal alert leads to the registration screen.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(MillRegister.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void loginTypeChoosesTheScreenAfterSignIn() {
        home();
        // types and screens are parallel arrays: LOGIN_TYPE 3 opens the booking screen, 6
        // AppointmentList and 7 NewAppts.
        int[] types = {3, 6, 7};
        Class<?>[] screens = {BeachBumTanningBookOnlineActivity.class, AppointmentList.class, NewAppts.class};
        for (int i = 0; i < types.length; i++) {
            Globals.LOGIN_TYPE = types[i];
            // A new BookLogin is started for each type, since a successful submit finishes the one
            // before it.
            assertEquals(screens[i].getName(), submit(start(BookLogin.class, null), ALEX, ALEX_PW).getComponent().getClassName());
        }
        // 9: the client's appointments are fetched and MillList opens with the past ones
        Globals.LOGIN_TYPE = 9;
        BookLogin login = start(BookLogin.class, null);
        Intent list = submit(login, JAMIE, JAMIE_PW);
        assertEquals(MillList.class.getName(), list.getComponent().getClassName());
        // The past appointments travel as text in the jsonArray extra, so a past service name must
        // appear in it.
        assertTrue(list.getStringExtra("jsonArray").contains("Eyelash Extensions"));
        // 5: back to the screen that asked for the sign-in
        Globals.LOGIN_TYPE = 5;
        login = start(BookLogin.class, null);
        submit(login, JAMIE, JAMIE_PW);
        // With type 5 the login screen sets a result instead of opening a screen; RESULT_OK is
        // read from its shadow.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void forgotPasswordSendsItToKnownEmailsOnly() {
        BookLogin login = loginFromHome();
        login.findViewById(R.id.forgot_text).performClick();
        CustomDialog dialog = (CustomDialog) latestDialog();
        // The address goes into the CustomDialog's own input, and OK sends it; an unknown address
        // gets an alert that names it.
        dialog.getInput().setText("nobody@example.com");
        assertEquals("No account was found for nobody@example.com.", waitAlert(() -> clickInDialog(R.id.tv_ok)));

        login.findViewById(R.id.forgot_text).performClick();
        ((CustomDialog) latestDialog()).getInput().setText(ALEX);
        assertEquals("Please check your mail for password", waitAlert(() -> clickInDialog(R.id.tv_ok)));
    }

    @Test
    public void signUpThenSignInWithTheNewAccount() {
        BookLogin login = loginFromHome();
        login.findViewById(R.id.newuser_text).performClick();
        MillRegister register = start(MillRegister.class, next(login));
        type(register, R.id.first_name, "Casey");
        type(register, R.id.last_name, "Tide");
        type(register, R.id.email, ALEX);
        type(register, R.id.password, "tide2024");
        register.findViewById(R.id.submit).performClick();
        // With the phone left empty the form is refused straight away, so alertMessage is read
        // without waiting.
        assertEquals("Please fill in all the fields", alertMessage());
        type(register, R.id.phone, "5557778888");
        // An email that already belongs to an account is refused.
        assertEquals("An account with this email already exists. Please log in.", waitAlert(() -> register.findViewById(R.id.submit).performClick()));

        type(register, R.id.email, "casey@example.com");
        // startsWith is used because the greeting continues past the first name.
        assertTrue(waitAlert(() -> register.findViewById(R.id.submit).performClick()).startsWith("Thank you for registering, Casey"));
        latestAlert().dismiss();
        idle();
        assertTrue(register.isFinishing());
        // The same BookLogin is reused to sign in the account just created.
        assertEquals(ConfirmAppts.class.getName(), submit(login, "casey@example.com", "tide2024").getComponent().getClassName());
        assertEquals("Casey Tide", Globals.loadPreferences(ctx(), "client_name"));
    }

    @Test
    public void olderLoginScreenSignsInRegistersAndHelps() {
        BookLogin book = loginFromHome();
        book.findViewById(R.id.email).performClick();   // nothing saved yet: the e-mail login screen
        Login login = start(Login.class, next(book));
        type(login, R.id.email, JAMIE);
        type(login, R.id.password, "nope");
        // The older screen words a wrong password differently from BookLogin.
        assertEquals("Please check your credentials or register.", waitAlert(() -> login.findViewById(R.id.signin).performClick()));
        type(login, R.id.password, JAMIE_PW);
        login.findViewById(R.id.signin).performClick();
        assertEquals(ConfirmAppts.class.getName(), waitNext(login).getComponent().getClassName());
        assertEquals("C100", Globals.getClientId(ctx()));

        // register: Registration gets the e-mail and password, then the new client is signed in
        type(login, R.id.email, "river@example.com");
        type(login, R.id.password, "delta99");
        login.findViewById(R.id.register).performClick();
        Intent form = next(login);
        Registration registration = start(Registration.class, form);
        type(registration, R.id.first_name, "River");
        type(registration, R.id.last_name, "Delta");
        type(registration, R.id.phone, "5551112222");
        waitAlert(() -> registration.findViewById(R.id.submit).performClick());
        // Registration's result code is delivered to the login screen through its shadow, and that
        // delivery is what makes it sign the new client in.
        shadowOf(login).receiveResult(form, shadowOf(registration).getResultCode(), null);
        assertEquals(ConfirmAppts.class.getName(), waitNext(login).getComponent().getClassName());
        assertEquals("River", record("clients", "email", "river@example.com").get("first_name").getAsString());

        login.findViewById(R.id.help).performClick();
        Intent help = next(login);
        assertEquals(WebviewLoad.class.getName(), help.getComponent().getClassName());
        // The help page's URL travels in the url extra.
        assertEquals(Globals.INTEGRATION_LOGINHELP, help.getStringExtra("url"));
    }

    @Test
    public void socialSignInsGoAsFarAsTheirServicesAllow() {
        BookLogin login = loginFromHome();
        login.findViewById(R.id.twitter).performClick();
        // The Twitter button fails at once with a toast.
        assertEquals("Twitter connection failed", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.google).performClick();   // Google+ never connects here: nothing is sent
        idle();
        assertNull(next(login));
        // Facebook's own login page opens; it can't sign in here
        login.findViewById(R.id.fb_sign_in).performClick();
        // Only the opened activity's class is checked; no client gets signed in, so the SLC id
        // stays empty.
        assertEquals("com.facebook.LoginActivity", next(login).getComponent().getClassName());
        assertEquals("", Globals.getSlcId(ctx()));
    }

    /**
     * Robolectric's latest AlertDialog, used where a button must be clicked rather than just the
     * message read.
     */
    static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
