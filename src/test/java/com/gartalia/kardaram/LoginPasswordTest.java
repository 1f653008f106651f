package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The password step of log-in and sign-up, started as act_login starts it. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest {
    static final String NEXT = "\u0628\u0639\u062f\u06cc", LOGIN = "\u0648\u0631\u0648\u062f", OK = "\u0628\u0627\u0634\u0647";

    /** The app is up; act_login sets the phone and the mode and starts the password step. */
    static AppDriver open(String phone, boolean register) throws Exception {
        AppDriver app = StartupTest.home(NewProcess.launch());
        act_loginpassword._phonenumber = phone;
        act_loginpassword._isregister = register;
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), act_loginpassword.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Owner.until(app, () -> app.current instanceof act_loginpassword && act_loginpassword.mostCurrent._edtpassword._edite.IsInitialized());
        return app;
    }

    static void type(String password, String confirm) {
        act_loginpassword.mostCurrent._edtpassword._edite.getObject().setText(password);
        act_loginpassword.mostCurrent._edtconfirmpassword._edite.getObject().setText(confirm);
    }

    static boolean tap(AppDriver app, String text) {
        return NewProcess.tap(app.current.getWindow().getDecorView(), text);
    }

    /** J14 (and J19): log in with phone and password; the screen closes, the user is kept, also after a restart. */
    @Test
    public void logInKeepsTheUser() throws Exception {
        AppDriver app = open("09120000000", false);
        type("moderator", "");
        android.app.Activity step = app.current;
        assertTrue(tap(app, LOGIN));
        Owner.until(app, () -> step.isFinishing());
        assertTrue(step.isFinishing());
        assertTrue(main.clipboardHelper._isloggedin());
        NewProcess.start();
        StartupTest.home(new AppDriver(main.class));
        assertTrue(main.clipboardHelper._getcurrentuser()._token.length() > 0);
    }

    /** J15: sign-up checks the passwords, asks for SMS access, registers (Persian digits sent as Latin) and opens the phone confirmation. */
    @Test
    public void signUpChecksThePasswordsAndRegisters() throws Exception {
        AppDriver app = open("09121112233", true);
        type("1234", "1235");
        tap(app, NEXT);
        assertEquals("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0648 \u062a\u06a9\u0631\u0627\u0631 \u0622\u0646 \u06cc\u06a9\u0633\u0627\u0646 \u0646\u06cc\u0633\u062a", act_loginpassword.mostCurrent._lblpasswordmessage.getText());
        type("12", "12");
        tap(app, NEXT);
        assertEquals("\u062d\u062f\u0627\u0642\u0644 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 4 \u0631\u0642\u0645 \u0645\u06cc \u0628\u0627\u0634\u062f.", act_loginpassword.mostCurrent._lblpasswordmessage.getText());
        type("\u06f1\u06f2\u06f3\u06f4", "\u06f1\u06f2\u06f3\u06f4");
        tap(app, NEXT);
        app.run(java.time.Duration.ofMillis(500));
        assertTrue(tap(app, OK));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        app.current.onRequestPermissionsResult(1, new String[] {Manifest.permission.RECEIVE_SMS}, new int[] {0});
        Owner.until(app, () -> app.current instanceof act_phoneconfirmed);
        assertEquals(act_phoneconfirmed.class, app.current.getClass());
        assertEquals("09121112233", act_phoneconfirmed._phonenumber);
        assertEquals("1234", act_phoneconfirmed._sessionkey);
    }

    /** J17: "forgot my password" opens act_change in mode 0 with the phone number. */
    @Test
    public void forgotPasswordOpensTheChangeScreen() throws Exception {
        AppDriver app = open("09120000000", false);
        assertTrue(tap(app, "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631\u0645 \u0631\u0627 \u0641\u0631\u0627\u0645\u0648\u0634 \u06a9\u0631\u062f\u0645!"));
        Owner.until(app, () -> app.current instanceof act_change);
        assertEquals("09120000000", act_change._initialtext);
        assertEquals(0, act_change._changemode);
    }

    /** J20: infrastructure._finishactivities closes the password step through its ActivityFinish. */
    @Test
    public void finishActivitiesClosesThePasswordStep() throws Exception {
        AppDriver app = open("09120000000", false);
        infrastructure._finishactivities(act_loginpassword.processBA, new Object[] {act_loginpassword.getObject()});
        Owner.until(app, () -> app.current.isFinishing());
        assertTrue(app.current.isFinishing());
    }
}
