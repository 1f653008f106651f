/*
 * Runs the screens that follow the password step, starting from the app's launch. It covers phone
 * confirmation by typed code and by a broadcast SMS, a wrong code and a resend, a refused phone
 * number, the forgotten-password path through act_change, and act_change's password and e-mail
 * modes opened from the profile. signUp and change are the entry helpers the tests build on. Codes
 * are read back from the in-process ApiServer (lastSms, lastEmail), so each test depends on the
 * server and the screens agreeing. assertLoggedIn checks the shared login state held in
 * main.clipboardHelper once the screens have closed.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import apiserver.ApiServer;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The log-in screens from the app's start: act_login, act_phoneconfirmed (with smsservice) and act_change. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    /**
     * PHONE is a fresh number for sign-up. MOD is the phone whose password "moderator" is known to
     * log in. CONFIRM is the confirm button's caption.
     */
    static final String CONFIRM = "\u062a\u0627\u06cc\u06cc\u062f", PHONE = "09123334455", MOD = "09120000000";
    static final String WRONG_CODE = "\u06a9\u062f \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a";

    /** Signs up with phone from the drawer's entry (SMS access granted) up to the phone confirmation. */
    static AppDriver signUp(String phone) throws Exception {
        // Granted up front so the password step goes straight to act_phoneconfirmed, skipping the
        // permission request that LoginPasswordTest answers by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        AppDriver app = LoginPasswordTest.open(phone, true);
        LoginPasswordTest.type("1234", "1234");
        assertTrue(StartupTest.tap(app, LoginPasswordTest.NEXT));
        // The tests type into _edtcode right after this, so the wait includes its EditText
        // existing.
        Replies.until(app, () -> app.current instanceof act_phoneconfirmed && act_phoneconfirmed.mostCurrent._edtcode._edite.IsInitialized());
        // The prompt names the phone, so a number lost on its way to this screen fails here.
        assertTrue(StartupTest.shows(app.current, "\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f \u0628\u0647 \u0634\u0645\u0627\u0631\u0647 " + phone + " \u067e\u06cc\u0627\u0645\u06a9 \u0634\u062f. \u0622\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f."));
        return app;
    }

    /** The user is logged in, the drawer shows the user, and the three log-in screens are closed. */
    static void assertLoggedIn(AppDriver app, Activity confirm) throws Exception {
        // The wait covers the confirmation screen and act_login. act_loginpassword is only checked
        // afterwards, outside the wait.
        Replies.until(app, () -> confirm.isFinishing() && act_login.mostCurrent.isFinishing());
        assertTrue(main.clipboardHelper._isloggedin());
        assertEquals(PHONE, main.clipboardHelper._getcurrentuser()._phonenumber);
        // The drawer header must no longer show its logged-out caption.
        assertNotEquals("\u0648\u0631\u0648\u062f / \u062b\u0628\u062a \u0646\u0627\u0645", act_main.mostCurrent._lbluser.getText());
        assertTrue(confirm.isFinishing());
        assertTrue(act_loginpassword.mostCurrent.isFinishing());
        assertTrue(act_login.mostCurrent.isFinishing());
    }

    /** Sign up, type the code that the server sent: logged in, and the log-in screens close. */
    @Test
    public void signUpConfirmedWithTheTypedCode() throws Exception {
        AppDriver app = signUp(PHONE);
        Activity confirm = app.current;
        // ApiServer records the code it sent to PHONE, and typing that code back is the user's
        // path.
        act_phoneconfirmed.mostCurrent._edtcode._settext(ApiServer.lastSms(PHONE));
        assertTrue(StartupTest.tap(app, CONFIRM));
        assertLoggedIn(app, confirm);
    }

    /** The code comes by SMS from the server's sender (main's list): smsservice confirms with it. */
    @Test
    public void signUpConfirmedByTheSms() throws Exception {
        AppDriver app = signUp(PHONE);
        Activity confirm = app.current;
        // Builds the broadcast the platform sends when an SMS arrives: an array of raw PDUs under
        // "pdus" and their encoding under "format". The body carries the server's last code after
        // a text prefix.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {pdu("10001234", "\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f: " + ApiServer.lastSms(PHONE))});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        assertLoggedIn(app, confirm);
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) from sender, its text in UCS-2. */
    static byte[] pdu(String sender, String text) {
        // Fields are written in order into one array. Each write(int) keeps only the low 8 bits of
        // its argument.
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0); // no service centre
        o.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes: 8 for 10001234.
        o.write(sender.length());
        o.write(0x81);
        // Packs two digits per byte, low nibble first, so 10001234 gives 0x01, 0x00, 0x21, 0x43.
        // An odd count pads the last high nibble with 0xF, so "123" ends in 0xF3. Only the
        // characters 0 to 9 give valid nibbles.
        for (int i = 0; i < sender.length(); i += 2)
            o.write((i + 1 < sender.length() ? sender.charAt(i + 1) - '0' : 0xF) << 4 | sender.charAt(i) - '0');
        o.write(0); // protocol
        o.write(0x08); // UCS-2
        // Seven fixed bytes fill the time-stamp field that follows the coding byte. The tests
        // never check their values.
        o.write(new byte[] {0x62, 0x21, 0x41, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        // UCS-2 here is big-endian with two bytes per character, and the length byte counts bytes:
        // a 5-character text gives 10. Because that count must fit in one byte, the text is
        // limited to 127 characters.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        o.write(body.length);
        o.write(body, 0, body.length);
        return o.toByteArray();
    }

    /** A wrong code shows the service's message; once the wait for the SMS is over, a new code can be asked for. */
    @Test
    public void wrongCodeAndANewCode() throws Exception {
        AppDriver app = signUp(PHONE);
        act_phoneconfirmed screen = act_phoneconfirmed.mostCurrent;
        String first = ApiServer.lastSms(PHONE);
        // Chooses a code certain to differ from the one sent: 99999, unless that happens to be the
        // real code.
        screen._edtcode._settext(first.equals("99999") ? "11111" : "99999");
        assertTrue(StartupTest.tap(app, CONFIRM));
        Replies.until(app, () -> StartupTest.shows(app.current, WRONG_CODE));
        assertTrue(StartupTest.shows(app.current, WRONG_CODE));
        assertFalse(main.clipboardHelper._isloggedin());
        // The resend button stays disabled while the wait for the SMS runs.
        assertFalse(screen._btntry.getEnabled());
        // Advances the main looper by 121 seconds so the wait's timer runs out. The label then
        // shows its finished text and the button can be pressed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f \u0631\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u06a9\u0631\u062f\u06cc\u062f\u061f", screen._lbltime.getText());
        // Pressing resend asks the server for a new code. The button is disabled again, and a
        // toast reports the resend.
        assertTrue(screen._btntry.getObject().performClick());
        Replies.until(app, () -> !screen._btntry.getEnabled());
        assertFalse(screen._btntry.getEnabled());
        assertEquals("\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u067e\u06cc\u0627\u0645\u06a9 \u0634\u062f", ShadowToast.getTextOfLatestToast());
    }

    /** act_login: a number that the mobile check refuses is named under the field and goes no further. */
    @Test
    public void refusedPhoneNumber() throws Exception {
        AppDriver app = LoginPasswordTest.openLogin();
        // A six-digit number that the mobile check refuses before anything is sent.
        act_login.mostCurrent._edtphone._settext("912000");
        assertTrue(StartupTest.tap(app, LoginPasswordTest.LOGIN));
        // A short run lets the check finish. No screen change is waited for, because none should
        // happen.
        app.run(Duration.ofMillis(300));
        assertEquals("\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a", act_login.mostCurrent._lblphonemessage.getText());
        assertEquals(act_login.class, app.current.getClass());
    }

    /** "forgot password" opens act_change (mode 0) on the phone; an unknown phone is told apart; the
     *  new password that the server sends by SMS then logs in. */
    @Test
    public void forgottenPassword() throws Exception {
        AppDriver app = LoginPasswordTest.open(MOD, false);
        Activity step = app.current;
        // The forgotten-password link on the password step.
        assertTrue(StartupTest.tap(app, "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631\u0645 \u0631\u0627 \u0641\u0631\u0627\u0645\u0648\u0634 \u06a9\u0631\u062f\u0645!"));
        Replies.until(app, () -> app.current instanceof act_change && act_change.mostCurrent._edtphone._edite.IsInitialized());
        // act_change opens prefilled with the phone from the password step.
        assertEquals(MOD, act_change.mostCurrent._edtphone._gettext());
        // A number the server does not know gets the not-found message, and act_change stays open.
        act_change.mostCurrent._edtphone._settext("09129999999");
        assertTrue(StartupTest.tap(app, "\u0627\u0631\u0633\u0627\u0644 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f"));
        Replies.until(app, () -> StartupTest.shows(app.current, "\u0634\u0645\u0627\u0631\u0647 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u060c \u062f\u0631 \u0633\u06cc\u0633\u062a\u0645 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f.\n\u0644\u0637\u0641\u0627 \u062b\u0628\u062a \u0646\u0627\u0645 \u06a9\u0646\u06cc\u062f."));
        act_change.mostCurrent._edtphone._settext(MOD);
        assertTrue(StartupTest.tap(app, "\u0627\u0631\u0633\u0627\u0644 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f"));
        // For MOD the server sends a new password by SMS and act_change finishes, leaving the
        // earlier password step on screen.
        Replies.until(app, () -> app.current.isFinishing());
        assertTrue(app.current.isFinishing());
        LoginPasswordTest.type(ApiServer.lastSms(MOD), "");
        // app.current still points at the finishing act_change, so the tap targets the kept
        // password step's own window.
        assertTrue(StartupTest.tap(step.getWindow().getDecorView(), LoginPasswordTest.LOGIN));
        Replies.until(app, () -> main.clipboardHelper._isloggedin());
        assertTrue(main.clipboardHelper._isloggedin());
    }

    /** act_change opened from the moderator's profile: "change password" (mode 1) or the e-mail's "change" (mode 2). */
    static AppDriver change(int mode) throws Exception {
        AppDriver app = ProfileScreensTest.openProfile(() -> { });
        // Mode 1 taps the change-password button. Any other mode taps the e-mail's change button.
        assertTrue(StartupTest.tap(app, mode == 1 ? "\u062a\u063a\u06cc\u06cc\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631" : "\u062a\u063a\u06cc\u06cc\u0631"));
        Replies.until(app, () -> app.current instanceof act_change && act_change.mostCurrent._btnsend.IsInitialized());
        // The mode act_change runs in is its static _changemode, as set by the profile screen.
        assertEquals(mode, act_change._changemode);
        return app;
    }

    /** Mode 1. A short new password is named and not sent; a wrong current password is told apart;
     *  the change is done, and the new password logs in. */
    @Test
    public void changePassword() throws Exception {
        AppDriver app = change(1);
        act_change screen = act_change.mostCurrent;
        screen._edtpassword._settext("moderator");
        // The current password is right but the new one has only two digits. The length check
        // reports it under the repeat field and nothing is sent, so no wait follows.
        screen._edtconfirmpassword._settext("12");
        assertTrue(StartupTest.tap(app, "\u062a\u063a\u06cc\u06cc\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631"));
        assertEquals("\u062d\u062f\u0627\u0642\u0644 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 4 \u0631\u0642\u0645 \u0645\u06cc \u0628\u0627\u0634\u062f.", screen._lblconfirmpasswordmessage.getText());
        // Four digits now, but a wrong current password. The server refuses it and the screen
        // shows its message.
        screen._edtpassword._settext("wrong");
        screen._edtconfirmpassword._settext("4321");
        StartupTest.tap(app, "\u062a\u063a\u06cc\u06cc\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631");
        Replies.until(app, () -> StartupTest.shows(app.current, "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0641\u0639\u0644\u06cc \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a."));
        assertTrue(StartupTest.shows(app.current, "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0641\u0639\u0644\u06cc \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a."));
        // Only the current password is corrected. 4321 stays in the new-password field.
        screen._edtpassword._settext("moderator");
        StartupTest.tap(app, "\u062a\u063a\u06cc\u06cc\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631");
        Replies.until(app, () -> app.current.isFinishing());
        assertEquals("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0634\u0645\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u06a9\u0631\u062f.", ShadowToast.getTextOfLatestToast());
        // Checks the new password against the server directly. A fresh Replies collects
        // users._login's answer, and Code 1 is the accepted log-in.
        Replies r = new Replies();
        Replies.users()._login(r, MOD, "4321");
        assertEquals(1, r.next().Code);
    }

    /** Mode 2. A malformed e-mail is named; the new e-mail gets its code (sent again on request), and
     *  the code typed in confirms it. */
    @Test
    public void changeAndConfirmTheEmail() throws Exception {
        AppDriver app = change(2);
        act_change screen = act_change.mostCurrent;
        // Without an @ the address is refused on the screen with the malformed-e-mail message, and
        // nothing is sent.
        screen._edtphone._settext("me.example.com");
        StartupTest.tap(app, "\u0627\u0631\u0633\u0627\u0644 \u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f");
        assertEquals("\u0627\u06cc\u0645\u06cc\u0644 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a", screen._lblphonemessage.getText());
        screen._edtphone._settext("me@example.com");
        StartupTest.tap(app, "\u0627\u0631\u0633\u0627\u0644 \u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f");
        // _codesent turns true once the server has answered the send. Only then is the resend
        // button tapped.
        Replies.until(app, () -> screen._codesent);
        assertTrue(StartupTest.tap(app, "\u0627\u0631\u0633\u0627\u0644 \u062f\u0648\u0628\u0627\u0631\u0647 \u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f"));
        Replies.until(app, () -> ShadowToast.getTextOfLatestToast().equals("\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f \u0628\u0647 \u0627\u06cc\u0645\u06cc\u0644 \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f."));
        // The same field holds the e-mail first and then the code. The code is the one ApiServer
        // recorded for this address.
        screen._edtphone._settext(ApiServer.lastEmail("me@example.com"));
        assertTrue(StartupTest.tap(app, "\u062a\u0627\u06cc\u06cc\u062f \u0627\u06cc\u0645\u06cc\u0644"));
        Replies.until(app, () -> app.current.isFinishing());
        assertEquals("\u0627\u06cc\u0645\u06cc\u0644 \u0634\u0645\u0627 \u062a\u0627\u06cc\u06cc\u062f \u0634\u062f.", ShadowToast.getTextOfLatestToast());
        // A confirmed code stores both the e-mail and its confirmed flag on the current user.
        assertEquals("me@example.com", main.clipboardHelper._getcurrentuser()._email);
        assertTrue(main.clipboardHelper._getcurrentuser()._emailconfirmed);
    }
}
