/*
 * Drives the app from its start into the password step of log-in or sign-up and checks what that
 * step does with the typed passwords. openLogin opens act_login from the main screen's drawer
 * header, open fills in the phone and taps log-in or sign-up, and type fills both password fields.
 * The tests chain these in that order because each one relies on the screen the previous one
 * waited for. State is read straight off the screens' static fields (mostCurrent, _phonenumber,
 * _isregister) and off main.clipboardHelper, so each wait must end before those fields are read.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The password step of log-in and sign-up, from act_login as the drawer opens it (LoginScreensTest has the sign-up's confirmation and act_change). */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest {
    /**
     * Captions matched by StartupTest.tap: NEXT is the password step's sign-up button and LOGIN
     * its log-in button. LOGIN is also the caption on act_login. OK is the button tapped when SMS
     * access is asked for.
     */
    static final String NEXT = "\u0628\u0639\u062f\u06cc", LOGIN = "\u0648\u0631\u0648\u062f", OK = "\u0628\u0627\u0634\u0647";

    /** The app is up; the drawer's header (logged out: "log in / sign up") opens act_login. */
    static AppDriver openLogin() throws Exception {
        AppDriver app = StartupTest.home(StartupTest.launch());
        assertTrue(act_main.mostCurrent._lbluser.getObject().performClick());
        // open calls _settext on the phone field next, so the wait covers both the activity being
        // current and that field's EditText existing.
        Replies.until(app, () -> app.current instanceof act_login && act_login.mostCurrent._edtphone._edite.IsInitialized());
        return app;
    }

    /** act_login takes the phone and the choice (log in or sign up) and opens the password step. */
    static AppDriver open(String phone, boolean register) throws Exception {
        AppDriver app = openLogin();
        act_login.mostCurrent._edtphone._settext(phone);
        // The sign-up caption is written inline. The log-in caption is the shared LOGIN, which the
        // password step's own log-in button also uses.
        assertTrue(StartupTest.tap(app, register ? "\u062b\u0628\u062a \u0646\u0627\u0645" : LOGIN));
        Replies.until(app, () -> app.current instanceof act_loginpassword && act_loginpassword.mostCurrent._edtpassword._edite.IsInitialized());
        // act_login passes the phone and the choice to act_loginpassword through its static
        // fields. These checks fail if either is lost on the way.
        assertEquals(phone, act_loginpassword._phonenumber);
        assertEquals(register, act_loginpassword._isregister);
        return app;
    }

    /**
     * Fills the password and its repeat. The log-in tests pass an empty repeat and still log in.
     */
    static void type(String password, String confirm) throws Exception {
        act_loginpassword.mostCurrent._edtpassword._settext(password);
        act_loginpassword.mostCurrent._edtconfirmpassword._settext(confirm);
    }

    /** The password step and act_login close on a successful log-in, and the user is kept across a restart. */
    @Test
    public void loggedInUserIsKeptAcrossARestart() throws Exception {
        AppDriver app = open("09120000000", false);
        type("moderator", "");
        // Kept before the tap because the step is checked again after it has started finishing.
        Activity step = app.current;
        assertTrue(StartupTest.tap(app, LOGIN));
        // Both the password step and act_login beneath it must close, not just the top screen.
        Replies.until(app, () -> step.isFinishing() && act_login.mostCurrent.isFinishing());
        assertTrue(step.isFinishing());
        assertTrue(act_login.mostCurrent.isFinishing());
        // A fresh launch back to the home screen, then the login flag and a non-empty token, show
        // that the session outlives the restart.
        StartupTest.home(StartupTest.launch());
        assertTrue(main.clipboardHelper._isloggedin());
        assertTrue(main.clipboardHelper._getcurrentuser()._token.length() > 0);
    }

    /** The password step's checks: the passwords must match and have 4 digits; without SMS access it is asked for first;
     *  Persian digits are registered as Latin ones. */
    @Test
    public void signUpChecksThePasswordsAndAsksForSmsAccess() throws Exception {
        AppDriver app = open("09121112233", true);
        // The mismatch is reported first: 1234 against 1235 puts the mismatch message in
        // _lblpasswordmessage.
        type("1234", "1235");
        StartupTest.tap(app, NEXT);
        assertEquals("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0648 \u062a\u06a9\u0631\u0627\u0631 \u0622\u0646 \u06cc\u06a9\u0633\u0627\u0646 \u0646\u06cc\u0633\u062a", act_loginpassword.mostCurrent._lblpasswordmessage.getText());
        // The passwords now match but are only two digits long, which gives the minimum-length
        // message instead.
        type("12", "12");
        StartupTest.tap(app, NEXT);
        assertEquals("\u062d\u062f\u0627\u0642\u0644 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 4 \u0631\u0642\u0645 \u0645\u06cc \u0628\u0627\u0634\u062f.", act_loginpassword.mostCurrent._lblpasswordmessage.getText());
        // Extended Arabic-Indic digits U+06F1 to U+06F4 in both fields. The session key checked at
        // the end is the Latin 1234.
        type("\u06f1\u06f2\u06f3\u06f4", "\u06f1\u06f2\u06f3\u06f4");
        StartupTest.tap(app, NEXT);
        // Gives the app time to show the SMS-access request before its OK is tapped.
        app.run(java.time.Duration.ofMillis(500));
        assertTrue(StartupTest.tap(app, OK));
        // Robolectric shows no system permission dialog. Granting the permission and calling
        // onRequestPermissionsResult directly, with request code 1 and result 0
        // (PackageManager.PERMISSION_GRANTED), answers the request the way the user would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        app.current.onRequestPermissionsResult(1, new String[] {Manifest.permission.RECEIVE_SMS}, new int[] {0});
        Replies.until(app, () -> app.current instanceof act_phoneconfirmed);
        assertEquals(act_phoneconfirmed.class, app.current.getClass());
        // The key holds the typed digits converted to Latin form.
        assertEquals("1234", act_phoneconfirmed._sessionkey);
    }

    /** infrastructure._finishactivities closes the password step through its ActivityFinish. */
    @Test
    public void finishActivitiesClosesThePasswordStep() throws Exception {
        AppDriver app = open("09120000000", false);
        // _finishactivities is given the step's BA and its activity object. The wait then looks
        // for the current activity to start finishing.
        infrastructure._finishactivities(act_loginpassword.processBA, new Object[] {act_loginpassword.getObject()});
        Replies.until(app, () -> app.current.isFinishing());
        assertTrue(app.current.isFinishing());
    }
}
