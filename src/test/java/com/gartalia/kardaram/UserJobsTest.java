package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.streams.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile jobs of userservice against the replacement server (the log-in screens: LoginScreensTest). */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    static final String MOD = "09120000000";

    static userservice users() throws Exception {
        userservice users = new userservice();
        users._initialize(main.processBA);
        return users;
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
}
