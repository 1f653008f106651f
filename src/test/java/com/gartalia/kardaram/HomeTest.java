/*
 * Runs the app's real start-up to act_main's home page, against the replacement server's seeded
 * data, with a chosen city written to the settings file first. startActMain and openHome fill the
 * shared fields app, act and home, which each test then drives through taps, scrolling, back keys
 * and simulated time. The tests cover the server-loaded page, the slider, the view-all links, the
 * city picker, the floating button, the drawer, the back order, retry when offline and removal of
 * the old package. Other test classes reuse startActMain, find and text.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import java.time.Duration;
import apiserver.ApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page inside act_main, as the app's start-up opens it, on the replacement server's seeded data. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * This is the exact label text of each line's link to its full list.
     */
    static final String VIEW_ALL = "\u0645\u0634\u0627\u0647\u062f\u0647 \u0647\u0645\u0647 \u0622\u06af\u0647\u06cc \u0647\u0627";
    /** The title of a1, the seeded advert that only city c11 has. */
    static final String ANDROID_AD = "\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0646\u0648\u06cc\u0633 \u0627\u0646\u062f\u0631\u0648\u06cc\u062f";
    /**
     * This is the retry label that the no-data panel shows.
     */
    static final String RETRY = "\u0633\u0639\u06cc \u0645\u062c\u062f\u062f";
    /**
     * The fields are set by startActMain, and a test reads them only after opening the app.
     */
    AppDriver app;
    act_main act;
    pagehome home;

    /** Runs the app's start-up (the server set up by setup) until act_main has built its home page. */
    BA startActMain(Runnable setup) throws Exception {
        // setup runs before the app starts, and StartupTest.home returns once the home page
        // exists.
        app = StartupTest.home(new AppDriver(main.class, setup, null));
        act = act_main.mostCurrent;
        home = act._pagehome;
        // The activity's BA is returned so that callers can build widgets inside act_main.
        return act.activityBA;
    }

    /** The home page with locationId saved as the chosen city before the start ("" = none chosen yet). */
    void openHome(String locationId) throws Exception {
        openHome(locationId, () -> { });
    }

    void openHome(String locationId, Runnable more) throws Exception {
        // more runs first and saveCity last, because saveCity rewrites the settings file whole and
        // would drop anything more wrote to it.
        startActMain(() -> {
            more.run();
            saveCity(locationId);
        });
        // Two seconds of app time let the home page's server requests finish.
        app.run(Duration.ofSeconds(2));
    }

    /** The city saved as chosen, as the home page's city picker saves it, before the app starts. */
    static void saveCity(String locationId) {
        // FileWriter truncates the file, so LocationId becomes its only entry.
        try (java.io.Writer w = new java.io.FileWriter(new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "settings.properties"))) {
            w.write("LocationId=" + locationId);
        } catch (java.io.IOException e) {
            // The checked IOException is wrapped because saveCity runs inside a Runnable, which
            // cannot throw it.
            throw new RuntimeException(e);
        }
    }

    static View find(View v, java.util.function.Predicate<View> p) {
        // The root itself is tested first; the search then goes depth-first and returns the first
        // match, or null.
        if (p.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        return null;
    }

    static View text(View root, String t) {
        // Only an exact full-text match counts, and the result is null when there is none, which
        // the tests use to see that text is missing.
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(t));
    }

    View page() {
        // The scroll view's inner panel holds the page content, so the searches below look only at
        // the page.
        return home._scroll.getPanel().getObject();
    }

    /** The chosen city's page comes from the server: its slides and its lines of advert cards. */
    @Test
    public void homeLoadsFromTheServer() throws Exception {
        openHome("c11");
        assertEquals(2, home._pagecontainer.getCount());
        assertTrue(text(page(), "\u062c\u062f\u06cc\u062f\u062a\u0631\u06cc\u0646 \u0622\u06af\u0647\u06cc\u200c\u0647\u0627").isShown());
        assertTrue(text(page(), ANDROID_AD).isShown());
        // The content is taller than the refresh container, so the page can scroll; the
        // floating-button test depends on this.
        assertTrue(home._scroll.getPanel().getHeight() > home.swipeRefresh.getHeight());
    }

    /** One dot per slide; the slider starts on the last page, turns a page every 10 s and marks its dot. */
    @Test
    public void sliderTurnsAndMarksItsDot() throws Exception {
        openHome("c11");
        assertEquals(2, home.indicatorLabels.getSize());
        // There are two slides and the slider starts on index 1; after 10 s it wraps around to 0.
        assertEquals(1, home._adsviewpager.getCurrentPage());
        app.run(Duration.ofSeconds(10));
        assertEquals(0, home._adsviewpager.getCurrentPage());
        // The backgrounds are compared as drawable objects, so each dot must hold the shared
        // selected or unselected drawable itself.
        assertEquals(home.selectedIndicator.getObject(), ((View) home.indicatorLabels.Get(0)).getBackground());
        assertEquals(home.unselectedIndicator.getObject(), ((View) home.indicatorLabels.Get(1)).getBackground());
    }

    /** A tap on an advert slide opens that advert. */
    @Test
    public void slideTapOpensItsAdvert() throws Exception {
        openHome("c11");
        // The slide shown at start belongs to advert a1.
        home._pnlbacksliding.getObject().performClick();
        app.run(Duration.ofMillis(200));
        assertEquals(act_advertiseview.class, app.current.getClass());
        assertEquals("a1", act_advertiseview._advertiseid);
    }

    /** "view all" opens the line's list; so does the bare area of its "more" tile (a panel, not a label). */
    @Test
    public void viewAllAndMoreTileOpenTheLine() throws Exception {
        openHome("c11");
        View viewAll = text(page(), VIEW_ALL);
        viewAll.performClick();
        app.run(Duration.ofMillis(200));
        assertEquals(act_advertisebysort.class, app.current.getClass());
        // The link's tag carries the sort id that the list screen receives.
        assertEquals(BA.ObjectToNumber(viewAll.getTag()), act_advertisebysort._sortid, 0);
        // The reset makes the next assertion prove that the more tile sets the id again.
        act_advertisebysort._sortid = -1;
        // The tile is told apart from the label by being a BALayout with the same tag and its own
        // click listener.
        View more = find(page(), v -> v instanceof BALayout && v.getTag() != null && v.getTag().equals(viewAll.getTag()) && v.hasOnClickListeners());
        more.performClick();
        // No time is run before this check, so the id is set within the click itself.
        assertEquals(BA.ObjectToNumber(viewAll.getTag()), act_advertisebysort._sortid, 0);
    }

    /** With no city chosen yet, the home page asks for one. */
    @Test
    public void noCityAsksForOne() throws Exception {
        openHome("");
        assertTrue(home._locationselector._dialog.isShowing);
    }

    /** The city picker (province, then city) saves the new city, and act_main's ChangeCity loads the
     *  home page again for it. */
    @Test
    public void cityPickReloadsHomeForIt() throws Exception {
        openHome("c11");
        // A tap on the city label opens the picker.
        home.label.getObject().performClick();
        app.run(Duration.ofMillis(300));
        customlistview list = home._locationselector._lsv;
        // The first tap picks a province, and the same list then shows that province's cities for
        // the second tap.
        HomePartsTest.tap((View) list.panels.Get(1));
        app.run(Duration.ofMillis(300));
        HomePartsTest.tap((View) list.panels.Get(1));
        app.run(Duration.ofSeconds(2));
        String picked = statemanager._getsetting(home.getBA(), "LocationId", "");
        // The new id differs from c11 but starts with "c", as the seeded city ids do.
        assertTrue(!picked.equals("c11") && picked.startsWith("c"));
        assertEquals(main.clipboardHelper._getcurrentlocation()._locationname, home.label.getText());
        View android = text(page(), ANDROID_AD);
        // A missing view and a hidden one both mean that the advert is no longer on the page.
        assertTrue(android == null || !android.isShown());
    }

    /** The floating button is hidden near the end of the page and shown again away from it. */
    @Test
    public void floatingButtonHidesNearTheEnd() throws Exception {
        openHome("c11");
        // Scrolling to the panel's full height goes as far down as the page allows.
        home._scroll.ScrollToNow(home._scroll.getPanel().getHeight());
        app.run(Duration.ofMillis(300));
        // The floating button's tag records whether it is shown, false when it is hidden.
        assertEquals(false, act._floatingbutton._pnlsearch.getTag());
        home._scroll.ScrollToNow(0);
        app.run(Duration.ofMillis(300));
        assertEquals(true, act._floatingbutton._pnlsearch.getTag());
    }

    /** The home page's menu icon opens act_main's drawer; an entry opens its screen and closes the drawer,
     *  and the header, logged out, is the login entry, as is the profile entry (it needs a token). */
    @Test
    public void menuOpensTheDrawerWhoseEntriesOpenTheScreens() throws Exception {
        openHome("c11");
        View drawer = act._drawer._navigationpanel.getObject();
        assertFalse(drawer.isShown());
        // The menu icon is found by its text among the toolbar's views.
        text(home._toolbar.getObject(), "\ue5d2").performClick();
        app.run(Duration.ofMillis(200));
        assertTrue(drawer.isShown());
        assertTrue(StartupTest.tap(drawer, "\u062a\u0645\u0627\u0633 \u0628\u0627 \u0645\u0627"));
        app.run(Duration.ofMillis(200));
        assertEquals(act_me.class, app.current.getClass());
        // The drawer has closed behind the opened screen.
        assertFalse(drawer.isShown());
        // The drawer is reopened directly before each further entry.
        act_main._openorhidedrawable();
        assertTrue(StartupTest.tap(drawer, "\u0648\u0631\u0648\u062f / \u062b\u0628\u062a \u0646\u0627\u0645"));
        app.run(Duration.ofMillis(200));
        assertEquals(act_login.class, app.current.getClass());
        act_main._openorhidedrawable();
        // While logged out the profile entry leads to login instead of the profile.
        assertTrue(StartupTest.tap(drawer, ProfileScreensTest.PROFILE));
        app.run(Duration.ofMillis(200));
        assertEquals(act_login.class, app.current.getClass());
    }

    /** UpdateDrawer, UpdateUserPictures: once the password step logs the user in, the drawer's header
     *  shows the user's name, and the user's picture is fetched for it. */
    @Test
    public void drawerShowsTheLoggedInUser() throws Exception {
        app = LoginPasswordTest.open("09120000000", false);
        LoginPasswordTest.type("moderator", "");
        assertTrue(StartupTest.tap(app, LoginPasswordTest.LOGIN));
        // Logging in finishes asynchronously, after the server's reply.
        Replies.until(app, () -> main.clipboardHelper._isloggedin());
        // Extra time lets the drawer update and the user's picture download.
        app.run(Duration.ofMillis(300));
        assertTrue(main.clipboardHelper._getuserfullname().contains("\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc"));
        assertEquals(main.clipboardHelper._getuserfullname(), act_main.mostCurrent._lbluser.getText());
        assertNotNull(act_main.mostCurrent._imguser.getObject().getDrawable());
        // The picture is also saved as a file in the user's picture folder.
        assertTrue(new java.io.File(main.clipboardHelper._getuserpicturedir(), "UserPicture.png").exists());
    }

    /** Back closes the drawer, then the floating button's menu, and only then leaves act_main. */
    @Test
    public void backClosesTheDrawerAndMenuBeforeLeaving() throws Exception {
        openHome("c11");
        act_main._openorhidedrawable();
        // The first back only closes the drawer.
        back();
        assertFalse(act._drawer._isopen());
        act._floatingbutton._pnlsearch.getObject().performClick();
        app.run(Duration.ofMillis(500));
        assertTrue(act._floatingbutton._isfilterpanelvisible());
        Thread.sleep(350); // the button ignores taps for 300 ms after one (wall clock)
        back();
        assertFalse(act._floatingbutton._isfilterpanelvisible());
        // Two back presses have been used up on the drawer and the menu, so the activity is still
        // running.
        assertFalse(act.isFinishing());
        back();
        // Only the third back press finishes act_main.
        assertTrue(act.isFinishing());
    }

    void back() throws Exception {
        // onKeyDown is called directly with a key-down event, and 500 ms then lets any closing
        // animation finish.
        act.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        app.run(Duration.ofMillis(500));
    }

    /** With the server gone a refresh shows "no internet"; its retry loads the page once the server is back. */
    @Test
    public void noInternetRetryLoadsTheHomePage() throws Exception {
        openHome("c11");
        ApiServer.stop();
        // The refresh handler is called directly rather than through a swipe gesture.
        home._swipetorefresh_refresh();
        // The retry label appears once the failed request has been handled.
        Replies.until(app, () -> text(home.noDataPanel.getObject(), RETRY) != null);
        // The server is back before retry is tapped, so the new load can succeed.
        ApiServer.start();
        text(home.noDataPanel.getObject(), RETRY).performClick();
        // Three seconds let the reloaded page's requests finish.
        app.run(Duration.ofSeconds(3));
        assertTrue(text(page(), ANDROID_AD).isShown());
    }

    /** A copy under the app's former package name is offered for removal; "OK" asks Android to uninstall it. */
    @Test
    public void oldPackageIsOfferedForRemoval() throws Exception {
        android.content.pm.PackageInfo old = new android.content.pm.PackageInfo();
        old.packageName = "com.Gartalia.Kardaram";
        // A package under the former name is registered in Robolectric's package manager before
        // start-up, so the start-up check finds it.
        openHome("c11", () -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(old));
        // OK is the button of the removal dialog.
        assertTrue(StartupTest.tap(act.getWindow().getDecorView(), LoginPasswordTest.OK));
        app.run(Duration.ofMillis(200));
        // app.external keeps the intents the app sends outside itself, and the last one should be
        // the uninstall request.
        android.content.Intent delete = app.external.get(app.external.size() - 1);
        assertEquals(android.content.Intent.ACTION_DELETE, delete.getAction());
        // The package is named through a "package:" data URI.
        assertEquals("package:com.Gartalia.Kardaram", delete.getDataString());
    }
}
