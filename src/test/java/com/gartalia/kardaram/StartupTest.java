/*
 * Drives the app's start-up through Robolectric against the local ApiServer, one test per branch
 * of the version check. launch seeds the server's version-check values and starts main. tap and
 * shows search the current activity's view tree for a text, and home waits until act_main's home
 * page exists. Assertions then read the state the start left behind: settings through
 * statemanager, the database version, and static fields of main, act_main and constantresource.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import apiserver.ApiServer;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * These texts are compared exactly, character for character, with what the dialogs show, so
     * any change to the app's strings must be copied here unchanged.
     */
    static final String LATER = "\u0628\u06cc\u062e\u06cc\u0627\u0644", NEVER = "\u062f\u06cc\u06af\u0647 \u0646\u0634\u0648\u0646 \u0646\u062f\u0647";
    static final String GET_NEW = "\u200c\u200c\u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f", EXIT = "\u062e\u0631\u0648\u062c";
    static final String INSTALL = "\u0646\u0635\u0628";

    /** A start with the server on its seeded data and these version-check numbers (key, value, ...). */
    static AppDriver launch(Object... client) throws Exception {
        // Arguments come in key/value pairs; for example launch("MinVersion", 2, "CurrentVersion",
        // 2) makes two ApiServer.client calls. An odd count fails at client[i + 1], and a value
        // that is not an Integer fails the cast.
        return new AppDriver(main.class, () -> {
            // The step of 2 walks the pairs, so i always points at a key.
            for (int i = 0; i < client.length; i += 2)
                ApiServer.client((String) client[i], (Integer) client[i + 1]);
        }, null);
    }

    /** Clicks the shown view whose text is text (a dialog's button, a label), as a tap would; false if none. */
    static boolean tap(AppDriver app, String text) {
        // The search starts at the decor view, so a dialog's buttons are found only when that
        // dialog is attached to the current activity's window.
        return tap(app.current.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth first and stops at the first click that returns true.
     */
    static boolean tap(View v, String text) {
        // Button extends TextView, so dialog buttons match too; isShown also requires every
        // ancestor to be visible, so hidden copies of the same text are skipped.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text))
            return v.performClick();
        // A matching view with no click listener gives false from performClick, so the search goes
        // on through its siblings.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        // Reached when nothing in this subtree matched and was clicked.
        return false;
    }

    static AppDriver home(AppDriver app) throws Exception {
        // All three conditions are needed: mostCurrent stays null until act_main is created, and
        // _pagehome is assigned before it is initialized.
        Replies.until(app, () -> act_main.mostCurrent != null && act_main.mostCurrent._pagehome != null && act_main.mostCurrent._pagehome.IsInitialized());
        // Repeats the last part of the wait condition, so a wait that ends without home fails the
        // test here.
        assertTrue(act_main.mostCurrent._pagehome.IsInitialized());
        return app;
    }

    static String setting(String key) {
        try {
            // "?" is returned when the key is missing, so an absent setting never equals "" or "2"
            // in the assertions below. Checked exceptions are rethrown unchecked so this can be
            // called inside condition lambdas.
            return statemanager._getsetting(null, key, "?");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static boolean shows(Activity a, String text) {
        // Delegates to MainTest's view search, starting from this activity's decor view.
        return MainTest.shows(a.getWindow().getDecorView(), text);
    }

    /** Splash, version check answered, "Create", database stamped with the app version, hand-off to act_main. */
    @Test
    public void firstStartReachesHome() throws Exception {
        // With no pairs the server answers with its seeded values only.
        AppDriver app = launch();
        // The splash activity is kept now because app.current moves on to act_main after the
        // hand-off.
        Activity splash = app.current;
        home(app);
        // The splash finishes itself once it hands off to act_main.
        assertTrue(splash.isFinishing());
        // A fresh database is stamped 1.
        assertEquals(1, dbutils._getdatabaseversion(null, dbutils._sql));
        assertTrue(act_main._startupnoticepending);
    }

    /** The version check's settings are applied (request timeout, SMS sender numbers). */
    @Test
    public void versionCheckAppliesServerSettings() throws Exception {
        // The server reports a RequestTimeOut of 25000, and the start copies it into
        // constantresource.
        home(launch("RequestTimeOut", 25000));
        assertEquals(25000, constantresource._timeoutmillis);
        // The sender numbers come from the server's seeded data, since launch sets no pair for
        // them.
        assertEquals(Arrays.asList("10001234"), main.listHelper.getObject());
    }

    /** The server's database version rose above the stored one: the initial data is fetched again (its
     *  version stored), the saved city is dropped, and the start goes on. */
    @Test
    public void risenDatabaseVersionReloadsTheTables() throws Exception {
        // The first start creates the database and settings that the lines below overwrite.
        home(launch());
        // Storing 1 while the second launch reports 2 makes the stored version lower than the
        // server's, which is the case under test.
        statemanager._setsetting(null, "LastVersionOnlineDatabase", "1");
        statemanager._setsetting(null, "LocationId", "c22");
        statemanager._savesettings(null);
        // The settings were saved above, so this second start reads the values just written.
        AppDriver app = home(launch("LastVersionOnlineDatabase", 2));
        // The reload can finish after home is reached, so the test waits for the stored version.
        Replies.until(app, () -> setting("LastVersionOnlineDatabase").equals("2"));
        assertEquals("2", setting("LastVersionOnlineDatabase"));
        // The saved city "c22" is cleared to an empty string rather than removed, since a removed
        // key would read "?".
        assertEquals("", setting("LocationId"));
    }

    /** A newer version is offered; "later" goes on to home. */
    @Test
    public void optionalUpdateCanBePutOff() throws Exception {
        // CurrentVersion 2 is above the app's own version, so the optional offer appears.
        AppDriver app = launch("CurrentVersion", 2);
        Replies.until(app, () -> shows(app.current, LATER));
        assertTrue(tap(app, LATER));
        home(app);
    }

    /** #5 through main: "don't show again" is saved, and after a restart the offer is not shown. */
    @Test
    public void dontShowAgainLastsAcrossARestart() throws Exception {
        // CurrentVersion 2 is above the app's version, so the offer is raised here.
        AppDriver app = launch("CurrentVersion", 2);
        Replies.until(app, () -> shows(app.current, NEVER));
        assertTrue(tap(app, NEVER));
        home(app);
        // The restart gets the same offer from the server; the saved choice has to hold it back.
        home(launch("CurrentVersion", 2));
        // updateFlag stays false when the saved choice suppresses the offer.
        assertFalse(main.updateFlag);
    }

    /** A client below the minimum version is blocked; "exit" leaves the app. */
    @Test
    public void blockedClientCanOnlyUpdateOrExit() throws Exception {
        // MinVersion 2 puts the app below the minimum, and CurrentVersion 2 means a newer build
        // exists, so the blocking dialog offers GET_NEW.
        AppDriver app = launch("MinVersion", 2, "CurrentVersion", 2);
        Replies.until(app, () -> shows(app.current, GET_NEW));
        // Two more seconds of running show that the blocked start never moves on by itself.
        app.run(java.time.Duration.ofSeconds(2));
        // The start is still on main, not act_main.
        assertEquals(main.class, app.current.getClass());
        assertTrue(tap(app, EXIT));
        Replies.until(app, () -> app.current.isFinishing());
        assertTrue(app.current.isFinishing());
    }

    /** The other branch: below the minimum with no newer version to get, the server is being updated; only "exit" is offered. */
    @Test
    public void maintenanceOffersOnlyExit() throws Exception {
        // Without CurrentVersion there is nothing newer to fetch, so this is the maintenance
        // branch.
        AppDriver app = launch("MinVersion", 2);
        Replies.until(app, () -> shows(app.current, "\u0633\u0627\u0645\u0627\u0646\u0647 \u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc"));
        assertTrue(shows(app.current, EXIT));
        // GET_NEW must not appear in this branch.
        assertFalse(shows(app.current, GET_NEW));
    }

    /** The blocked client downloads the new APK: the download dialog follows the progress to 100%, then the installer opens. */
    @Test
    public void newVersionIsDownloadedAndInstalled() throws Exception {
        // The same blocked setup as blockedClientCanOnlyUpdateOrExit.
        AppDriver app = launch("MinVersion", 2, "CurrentVersion", 2);
        Replies.until(app, () -> shows(app.current, GET_NEW));
        assertTrue(tap(app, GET_NEW));
        // app.external collects the intents sent outside the app; the installer intent is the
        // first one.
        Replies.until(app, () -> !app.external.isEmpty());
        assertEquals("application/vnd.android.package-archive", app.external.get(0).getType());
        // The dialog title shows the progress figure, and it has reached 100 once the download
        // completed.
        assertTrue(main.mostCurrent._lbltitle.getText().contains("100"));
    }

    /** An APK downloaded within the last half hour is offered for install at the next start; "install" opens the installer. */
    @Test
    public void downloadedApkIsOfferedForInstall() throws Exception {
        // The first start creates the settings and the download folder that the lines below use.
        home(launch());
        String dir = main.clipboardHelper._getdownloadfolder();
        // The file needs only to exist; its name is the app title, which is what the next start
        // looks for.
        java.nio.file.Files.write(new java.io.File(dir, constantresource._app_title).toPath(), new byte[] {1});
        // The stamp is 1,000,000 ms (about 16.7 minutes) after the current time.
        statemanager._setsetting(null, "LastDownloadApk", String.valueOf(System.currentTimeMillis() + 1000000L));
        statemanager._savesettings(null);
        // A fresh start of main picks up the file and the saved stamp.
        AppDriver app = new AppDriver(main.class, true);
        Replies.until(app, () -> shows(app.current, INSTALL));
        assertTrue(tap(app, INSTALL));
        Replies.until(app, () -> !app.external.isEmpty());
        assertEquals("application/vnd.android.package-archive", app.external.get(0).getType());
    }
}
