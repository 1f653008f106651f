/*
 * Drives the profile and contact screens under Robolectric against ApiServer's seeded data, with
 * the seeded moderator logged in before the drawer is opened. openFromDrawer starts the app, logs
 * in, runs an optional setup that may rewrite the saved user, and then taps a drawer entry;
 * openProfile also waits until the profile has handled its update check. The tests edit fields,
 * pick from dialogs, and choose or delete a picture, then read ApiServer.posted("Users") through
 * moderator() to see what reached the server. State is shared through the activities' static
 * mostCurrent fields and main.clipboardHelper, so every step waits with app.run or Replies.until
 * before it reads them.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import apiserver.ApiServer;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** act_profile and act_me, opened from act_main's drawer with the seeded moderator logged in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    /**
     * The drawer entry that opens act_profile; StartupTest.tap matches it as literal text, so it
     * must equal what the drawer shows.
     */
    static final String PROFILE = "\u0648\u06cc\u0631\u0627\u06cc\u0634 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644";

    /** The app up with the moderator logged in (setup may change the saved user first); the drawer opens entry. */
    static AppDriver openFromDrawer(String entry, Runnable setup) throws Exception {
        AppDriver app = Replies.app();
        // The login must come before setup, because setup reads and rewrites the current user that
        // the login saved.
        Replies.loggedIn(Replies.users());
        // Runs before the drawer opens, so the profile screen is created with whatever user setup
        // left behind.
        setup.run();
        act_main._openorhidedrawable();
        // Fails here if no view in the navigation panel shows entry, instead of later waiting on a
        // screen that never opens.
        assertTrue(StartupTest.tap(act_main.mostCurrent._drawer._navigationpanel.getObject(), entry));
        // 300 ms of looper time lets the drawer react and the chosen activity start.
        app.run(Duration.ofMillis(300));
        return app;
    }

    /** The profile, once its update check has been answered. */
    static AppDriver openProfile(Runnable setup) throws Exception {
        AppDriver app = openFromDrawer(PROFILE, setup);
        // The profile's _request is empty once the reply to its update check has been handled;
        // Replies.until gives up silently at its limit, so the next assert catches a screen that
        // never got there.
        Replies.until(app, () -> app.current instanceof act_profile && act_profile.mostCurrent._request.equals(""));
        assertEquals(act_profile.class, app.current.getClass());
        return app;
    }

    /** Taps the row of a list (a picker's) that shows text. */
    static void pick(AppDriver app, customlistview list, String text) throws Exception {
        // Scans the rows in order and taps only the first one whose panel holds a view showing
        // text; later rows with the same text are never reached.
        for (int i = 0; i < list._getitemcount(); i++)
            if (HomePartsTest.find((android.view.View) list.panels.Get(i), text) != null) {
                HomePartsTest.tap((android.view.View) list.panels.Get(i));
                // Gives the picker time to react, for example to replace the list with the next
                // level of choices.
                app.run(Duration.ofMillis(300));
                return;
            }
        // Reached only when no row shows text.
        throw new AssertionError("no row " + text);
    }

    /**
     * Parses the Users collection that ApiServer holds and returns the entry with Id "moderator",
     * or null when there is none, in which case the caller's getString throws.
     */
    static JSONObject moderator() throws Exception {
        JSONArray users = new JSONArray(ApiServer.posted("Users"));
        for (int i = 0; i < users.length(); i++)
            if (users.getJSONObject(i).getString("Id").equals("moderator")) return users.getJSONObject(i);
        return null;
    }

    /** The form shows the user; the roles, name, gender, city, degree, specialty and age
     *  edited in it are saved on the server, and the drawer shows the new name. */
    @Test
    public void profileEditsAreSaved() throws Exception {
        AppDriver app = openProfile(() -> { });
        act_profile screen = act_profile.mostCurrent;
        // These four asserts check that the form was filled from the logged-in user before
        // anything is edited.
        assertEquals("\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc", screen._edtname._gettext());
        assertEquals("09120000000", screen._edtphone._gettext());
        assertTrue(screen._chkmaster.getChecked());
        assertEquals("\u06a9\u0627\u0631\u062c\u0648", screen._lblemployname.getText());
        // Employ is checked while master stays checked, which is why the saved Roles are expected
        // to be [0,1].
        screen._chkemploy.setChecked(true);
        screen._edtname._settext("\u0633\u0627\u0631\u0627");
        screen._edtlastname._settext("\u06a9\u0631\u06cc\u0645\u06cc");
        screen._spnsex.setSelectedIndex(2);
        // Whatever is typed here is expected to reach the server as the Age "30".
        screen._edtages.setText("\u06f3\u06f0");
        assertTrue(screen._btnlocation.getObject().performClick());
        app.run(Duration.ofMillis(500));
        // The first tap picks a province, which replaces the list with its cities, so the second
        // tap picks a city; the server is then expected to hold LocationId c22.
        pick(app, screen._locationselector._lsv, "\u0627\u0635\u0641\u0647\u0627\u0646");
        pick(app, screen._locationselector._lsv, "\u06a9\u0627\u0634\u0627\u0646");
        assertTrue(screen._btndegree.getObject().performClick());
        app.run(Duration.ofMillis(500));
        // This degree row is expected to be saved as DegreeId d3.
        pick(app, screen._degreedialog._lsvview, "\u06a9\u0627\u0631\u0634\u0646\u0627\u0633\u06cc");
        assertTrue(screen._btnspecialty.getObject().performClick());
        screen._specialty._edtspecialty.setText("Android");
        screen._specialty._lbladdspecialty.getObject().performClick();
        // The back key closes the specialty dialog and not the activity, which the class assert
        // below confirms; the button then shows the added specialty.
        app.current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.run(Duration.ofMillis(500));
        assertEquals("Android", screen._btnspecialty.getText());
        assertEquals(act_profile.class, app.current.getClass());
        // The save is asynchronous, so the test waits for the confirmation toast before it reads
        // the server's copy.
        assertTrue(StartupTest.tap(app, "\u0630\u062e\u06cc\u0631\u0647 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a"));
        Replies.until(app, () -> "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0634\u0645\u0627 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f.".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject saved = moderator();
        assertEquals("\u0633\u0627\u0631\u0627", saved.getString("Name"));
        assertEquals("\u06a9\u0631\u06cc\u0645\u06cc", saved.getString("LastName"));
        assertEquals(2, saved.getInt("Gender"));
        // Roles and Specialtys are compared as JSON text, so element order and the absence of
        // spaces matter.
        assertEquals("[0,1]", saved.getJSONArray("Roles").toString());
        assertEquals("c22", saved.getString("LocationId"));
        assertEquals("d3", saved.getString("DegreeId"));
        assertEquals("[\"Android\"]", saved.getJSONArray("Specialtys").toString());
        assertEquals("30", saved.getString("Age"));
        // The drawer's label is only updated after more run time, so it is read after another 300
        // ms.
        app.run(Duration.ofMillis(300));
        // The drawer shows the saved name and last name joined by one space.
        assertEquals("\u0633\u0627\u0631\u0627 \u06a9\u0631\u06cc\u0645\u06cc", act_main.mostCurrent._lbluser.getText());
    }

    /** A user changed on the server since it was saved here fills the form when the profile opens. */
    @Test
    public void openingShowsAUserChangedOnTheServer() throws Exception {
        // The setup writes a stale name with an old update date into the locally saved user; when
        // the profile opens, its update check is expected to find the server's copy newer and
        // refill the form with the seeded name.
        openProfile(() -> {
            try {
                usermodel me = main.clipboardHelper._getcurrentuser();
                me._name = "stale";
                me._updatedate = "1300/01/01 00:00:00";
                Replies.users()._saveuser(me);
            } catch (Exception e) {
                // Wrapped because Runnable.run cannot throw checked exceptions.
                throw new RuntimeException(e);
            }
        });
        assertEquals("\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc", act_profile.mostCurrent._edtname._gettext());
    }

    /** A picture chosen in the system's picker is uploaded and shows in the drawer; then it is deleted. */
    @Test
    public void pictureChosenThenDeleted() throws Exception {
        AppDriver app = openProfile(() -> { });
        Activity screen = app.current;
        // A small inline PNG; its exact bytes are compared with the cached copy later.
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGM4IVdBEmIY1TCqYfhqAABieF4QRbUVzgAAAABJRU5ErkJggg==");
        // Written to the activity's cache dir so that a file URI can be handed back as the
        // picker's result.
        File picked = new File(screen.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), png);
        // Tapping the picture opens a menu of options; the next tap chooses the one that starts
        // the system picker.
        assertTrue(act_profile.mostCurrent._imgpicture.getObject().performClick());
        app.run(Duration.ofMillis(500));
        assertTrue(StartupTest.tap(app, "\u0627\u0646\u062a\u062e\u0627\u0628 \u062a\u0635\u0648\u06cc\u0631"));
        app.run(Duration.ofMillis(300));
        // Robolectric records the startActivityForResult call; the started intent is a chooser, so
        // the GET_CONTENT action sits in its EXTRA_INTENT.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) request.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Feeds the result back as if the user had picked the file, which starts the upload.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File cached = new File(main.clipboardHelper._getuserpicturedir(), "UserPicture.png");
        // Waits until the upload has finished and the app has cached the picture as
        // UserPicture.png with identical bytes.
        Replies.until(app, () -> cached.exists() && java.util.Arrays.equals(png, Files.readAllBytes(cached.toPath())));
        // The server has given the picture a new name, and the locally saved user must hold the
        // same name.
        assertNotEquals("seed-logo-blue.png", moderator().getString("PictureName"));
        assertEquals(moderator().getString("PictureName"), main.clipboardHelper._getcurrentuser()._picturename);
        assertArrayEquals(png, Files.readAllBytes(cached.toPath()));
        act_profile.mostCurrent._imgpicture.getObject().performClick();
        app.run(Duration.ofMillis(500));
        // The second pass through the picture's menu picks the delete option; the server then
        // clears PictureName, and the local user follows.
        assertTrue(StartupTest.tap(app, "\u062d\u0630\u0641 \u062a\u0635\u0648\u06cc\u0631"));
        Replies.until(app, () -> moderator().getString("PictureName").isEmpty());
        assertEquals("", moderator().getString("PictureName"));
        assertEquals("", main.clipboardHelper._getcurrentuser()._picturename);
    }

    /** act_me: the contacts that the version check brought, the app's name and version; the e-mail, phone
     *  and Telegram rows open their intents, the moderator row the conversation. */
    @Test
    public void contactPage() throws Exception {
        // Opens the contact screen from the drawer; its labels are filled from the contacts that
        // the version check brought.
        AppDriver app = openFromDrawer("\u062a\u0645\u0627\u0633 \u0628\u0627 \u0645\u0627", () -> { });
        // Waits until the e-mail label has text, which shows the contacts have been applied.
        Replies.until(app, () -> app.current instanceof act_me && act_me.mostCurrent._lblemailname.getText().length() > 0);
        act_me screen = act_me.mostCurrent;
        assertEquals("support@example.com", screen._lblemailname.getText());
        assertEquals("02100000000", screen._lblphonename.getText());
        assertEquals("https://t.me/support_example", screen._lbltelegramname.getText());
        assertEquals("\u0646\u0633\u062e\u0647 1.0", screen._lblversion.getText());
        // All four rows are clicked before a single run; the intents sent outside the app collect
        // in app.external in click order, so index 0 is the e-mail, 1 the phone and 2 the Telegram
        // row.
        screen._pnlemail.getObject().performClick();
        screen._pnlphone.getObject().performClick();
        screen._pnltelegram.getObject().performClick();
        screen._pnlmoderator.getObject().performClick();
        app.run(Duration.ofMillis(300));
        assertEquals("mailto:support@example.com", app.external.get(0).getDataString());
        assertEquals("tel:02100000000", app.external.get(1).getDataString());
        // The Telegram row sends a chooser rather than a direct view intent.
        assertEquals(Intent.ACTION_CHOOSER, app.external.get(2).getAction());
        // The moderator row stays inside the app and leaves act_conversation as the current
        // activity.
        assertEquals(act_conversation.class, app.current.getClass());
    }
}
