package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import anywheresoftware.b4a.objects.streams.File;
import apiserver.ApiServer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user account jobs against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    static final String MOD = "09120000000";

    /** The login screen as the missing act_login opens it: phone and mode set, then started. */
    static void openLoginScreen(AppDriver app, String phone, boolean register) throws Exception {
        act_loginpassword._phonenumber = phone;
        act_loginpassword._isregister = register;
        main.mostCurrent.startActivity(new Intent(main.mostCurrent, act_loginpassword.class));
        app.run(Duration.ofMillis(300));
    }

    static userservice users() throws Exception {
        userservice users = new userservice();
        users._initialize(main.processBA);
        return users;
    }

    /** J14: log in on the login screen; the user is kept with its token. */
    @Test
    public void logInOnTheLoginScreen() throws Exception {
        AppDriver app = Replies.app();
        openLoginScreen(app, MOD, false);
        act_loginpassword.mostCurrent._edtpassword._settext("moderator");
        act_loginpassword._btnnext_click();
        Replies.until(app, () -> main.clipboardHelper._isloggedin());
        assertTrue(main.clipboardHelper._isloggedin());
        assertEquals("\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc", main.clipboardHelper._getuserfullname());
    }

    /** J15: sign up on the login screen; the phone confirmation screen opens with the phone and password. */
    @Test
    public void signUpOnTheLoginScreenOpensPhoneConfirmation() throws Exception {
        AppDriver app = Replies.app();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        openLoginScreen(app, "09121111111", true);
        act_loginpassword.mostCurrent._edtpassword._settext("1234");
        act_loginpassword.mostCurrent._edtconfirmpassword._settext("1234");
        act_loginpassword._btnnext_click();
        Replies.until(app, () -> app.current instanceof act_phoneconfirmed);
        assertTrue(app.current instanceof act_phoneconfirmed);
        assertEquals("09121111111", act_phoneconfirmed._phonenumber);
        assertEquals("1234", act_phoneconfirmed._sessionkey);
    }

    /** J16: the SMS code confirms the phone (as act_phoneconfirmed would send it); then the user can log in. */
    @Test
    public void smsCodeConfirmsThePhone() throws Exception {
        Replies.app();
        userservice users = users();
        Replies r = new Replies();
        users._insertuser(r, "09122222222", "1234", "1234");
        r.next();
        users._confirmphone(r, "09122222222", Integer.parseInt(ApiServer.lastSms("09122222222")));
        assertEquals(1, r.next().Code);
        users._login(r, "09122222222", "1234");
        assertEquals(1, r.next().Code);
        assertTrue(main.clipboardHelper._isloggedin());
    }

    /** J17: "forgot password" on the login screen opens act_change in mode 0; the reset sends a new password by SMS. */
    @Test
    public void forgottenPasswordIsSentBySms() throws Exception {
        AppDriver app = Replies.app();
        openLoginScreen(app, MOD, false);
        act_loginpassword._lblforgetpassword_click();
        app.run(Duration.ofMillis(300));
        assertTrue(app.current instanceof act_change);
        Replies r = new Replies();
        users()._forgotpassword(r, act_change._initialtext);
        assertEquals(99, r.next().Code);
        users()._login(r, MOD, ApiServer.lastSms(MOD));
        assertEquals(1, r.next().Code);
    }

    /** J18: change the password of the logged-in user; a wrong current password is told apart. */
    @Test
    public void changePassword() throws Exception {
        Replies.app();
        userservice users = users();
        Replies r = Replies.loggedIn(users);
        users._changepassword(r, "wrong", "abcd");
        assertEquals(400, r.next().Code);
        users._changepassword(r, "moderator", "abcd");
        assertEquals(1, r.next().Code);
        users._login(r, MOD, "abcd");
        assertEquals(1, r.next().Code);
    }

    /** J21: edit the profile; the saved user has the new name and keeps its token. */
    @Test
    public void editProfile() throws Exception {
        Replies.app();
        userservice users = users();
        Replies r = Replies.loggedIn(users);
        String token = main.clipboardHelper._getcurrentuser()._token;
        usermodel me = main.clipboardHelper._getcurrentuser();
        me._status = "Sara";
        me._avatarurl = "Karimi";
        me._roles.Initialize();
        me._roles.Add("s1");
        users._updateuserprofile(r, me);
        assertEquals(1, r.next().Code);
        assertEquals("Sara Karimi", main.clipboardHelper._getuserfullname());
        assertEquals(token, main.clipboardHelper._getcurrentuser()._token);
        assertEquals("s1", main.clipboardHelper._getcurrentuser()._roles.Get(0));
    }

    /** J22: the update check re-saves a user changed on the server; the reply goes to the last sender. */
    @Test
    public void refreshProfileFromTheServer() throws Exception {
        Replies.app();
        userservice users = users();
        Replies r = Replies.loggedIn(users);
        main.clipboardHelper._getcurrentuser()._status = "stale";
        users._saveuser(main.clipboardHelper._getcurrentuser());
        users._checkupdate("1300/01/01 00:00:00");
        assertEquals(1, r.next().Code);
        assertEquals("\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc", main.clipboardHelper._getuserfullname());
    }

    /** J23: upload a profile picture (Code 2, the user gets its name), then delete it (Code 3). */
    @Test
    public void changeAndDeleteThePicture() throws Exception {
        Replies.app();
        userservice users = users();
        Replies r = Replies.loggedIn(users);
        java.nio.file.Files.write(new java.io.File(File.getDirInternal(), "me.png").toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mNQTD5BEmIY1TCqYfhqAADZxUwQXHbaIwAAAABJRU5ErkJggg=="));
        users._updatepicture(r, File.getDirInternal(), "me", ".png");
        assertEquals(2, r.next().Code);
        assertTrue(main.clipboardHelper._getcurrentuser()._address.length() > 7);
        users._deletepicture(r);
        assertEquals(3, r.next().Code);
        assertEquals("", main.clipboardHelper._getcurrentuser()._address);
    }

    /** J24: change the e-mail, have the code sent (Code 5) and confirm it (Code 4, e-mail confirmed). */
    @Test
    public void changeAndConfirmTheEmail() throws Exception {
        Replies.app();
        userservice users = users();
        Replies r = Replies.loggedIn(users);
        users._changeemail(r, "me@example.com");
        assertEquals(1, r.next().Code);
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true));
        try {
            users._sendemailactivationcode(r, "me@example.com");
            assertEquals(5, r.next().Code);
        } finally {
            System.setOut(out);
        }
        String code = console.toString().replaceAll("(?s).*activation code (\\d+).*", "$1");
        users._confirmemailbyactivation(r, code);
        assertEquals(4, r.next().Code);
        assertTrue(main.clipboardHelper._getcurrentuser()._loggedin);
    }
}
