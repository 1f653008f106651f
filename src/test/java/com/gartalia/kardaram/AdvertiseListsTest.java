/*
 * Tests the advertise list and search screens through their views, starting from HomeTest's home
 * page of c11 and advancing time with AppDriver.run. rows waits until act_advertisebysort has
 * finished loading, then reads each row's lbltitle so the assertions compare the titles shown.
 * postAdvertises adds advertises through the server's HTTP API to make the list long enough to
 * page. check ticks picker rows by their tag.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import apiserver.ApiServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** act_advertisebysort and act_search, reached from the home page of city c11. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseListsTest {
    static final String ACCOUNTANT = "\u062d\u0633\u0627\u0628\u062f\u0627\u0631";
    HomeTest home = new HomeTest();

    /** The titles of the rows that the list shows, once a page has come. */
    static ArrayList<String> rows(AppDriver app, int atLeast) throws Exception {
        // The wait ends once loading is done and either enough rows are shown or the list has no
        // more pages, so a list shorter than atLeast still returns.
        Replies.until(app, () -> act_advertisebysort.mostCurrent != null && !act_advertisebysort.mostCurrent._loading
                && (act_advertisebysort.mostCurrent._list._getitemcount() >= atLeast || act_advertisebysort.mostCurrent._finished));
        ArrayList<String> titles = new ArrayList<>();
        customlistview list = act_advertisebysort.mostCurrent._list;
        for (int i = 0; i < list._getitemcount(); i++)
            titles.add(((android.widget.TextView) ((View) list.panels.Get(i)).findViewById(R.id.lbltitle)).getText().toString());
        return titles;
    }

    /** The moderator posts n advertises in c11 through the server's API, and they are approved. */
    static void postAdvertises(int n) throws Exception {
        Replies.loggedIn(Replies.users());
        // The logged-in user's token authorises each POST as a Bearer header.
        String token = main.clipboardHelper._getcurrentuser()._token;
        for (int i = 0; i < n; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.BASE + "api/advertise/Insert").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (OutputStream out = c.getOutputStream()) {
                // Each advertise gets a distinct title and one ad, located in c11.
                out.write(("{\"Title\":\"extra " + i + "\",\"CompanyName\":\"c\",\"Locations\":[\"c11\"],\"Adss\":[{\"Title\":\"t\"}]}").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
        }
        ApiServer.approve(null);
    }

    /** "view all" of the newest line lists the city's advertises newest first; a row opens its advertise. */
    @Test
    public void viewAllListsTheLineAndOpensOne() throws Exception {
        home.openHome("c11");
        HomeTest.text(home.page(), HomeTest.VIEW_ALL).performClick();
        AppDriver app = home.app;
        assertEquals(java.util.Arrays.asList("\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u062d\u0633\u0627\u0628\u062f\u0627\u0631 \u0648 \u0645\u0646\u0634\u06cc", HomeTest.ANDROID_AD), rows(app, 2));
        // Row 1 is the second row shown, whose advertise is a1.
        HomePartsTest.tap((View) act_advertisebysort.mostCurrent._list.panels.Get(1));
        app.run(Duration.ofMillis(300));
        assertEquals(act_advertiseview.class, app.current.getClass());
        assertEquals("a1", act_advertiseview._advertiseid);
    }

    /** Scrolled near its end, the list asks for the next page; the sort dialog reorders it from the start. */
    @Test
    public void nextPageOnScrollingAndSortDialog() throws Exception {
        home.openHome("c11");
        // 11 extra advertises plus the 2 seeded ones give 13, more than one page of 10.
        postAdvertises(11);
        HomeTest.text(home.page(), HomeTest.VIEW_ALL).performClick();
        AppDriver app = home.app;
        assertEquals(10, rows(app, 10).size());
        act_advertisebysort list = act_advertisebysort.mostCurrent;
        // Scrolling to the bottom of the list's panel makes it ask for the next page; 13 rows and
        // _finished show the last page has arrived.
        list._list.scrollView.ScrollToNow(list._list.scrollView.getPanel().getHeight());
        assertEquals(13, rows(app, 13).size());
        assertTrue(list._finished);
        assertTrue(StartupTest.tap(app, "\uf0dc"));
        app.run(Duration.ofMillis(300));
        assertTrue(StartupTest.tap(app, "\u0642\u062f\u06cc\u0645\u06cc\u200c\u062a\u0631\u06cc\u0646"));
        app.run(Duration.ofMillis(300));
        // After the chosen sort the first row is ANDROID_AD and _sort is 1.
        assertEquals(HomeTest.ANDROID_AD, rows(app, 10).get(0));
        assertEquals(1, list._sort);
        // a sort chosen while the next page is on its way lists its own first page only
        act_advertisebysort._list_lazyloading();
        act_advertisebysort._sortitem("0");
        assertEquals(10, rows(app, 10).size());
        assertEquals(0, list._sort);
    }

    /** The floating button's quick search lists the ads that have the word; a word that none has
     *  says that nothing was found. */
    @Test
    public void quickSearch() throws Exception {
        home.openHome("c11");
        // The first word has results and the second has none; after the loop the list shows the
        // second search, so it is empty and lblempty shows its text.
        for (String word : new String[] {ACCOUNTANT, "xyz"}) {
            pagefloatingbutton fb = home.act._floatingbutton;
            fb._pnlsearch.getObject().performClick();
            Thread.sleep(350);
            fb._pnlitemadvanced.getObject().performClick();
            home.app.run(Duration.ofMillis(400));
            fb._edtquicksearch.setText(word);
            fb._lblquicksearch.getObject().performClick();
            home.app.run(Duration.ofMillis(300));
            assertEquals(word.equals(ACCOUNTANT), rows(home.app, 1).contains(ACCOUNTANT));
        }
        assertEquals(0, act_advertisebysort.mostCurrent._list._getitemcount());
        assertEquals("\u0622\u06af\u0647\u06cc\u200c\u0627\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f.", act_advertisebysort.mostCurrent._lblempty.getText());
    }

    /** The advanced search with a job category and a degree lists only the ads that match both. */
    @Test
    public void advancedSearchByCategoryAndDegree() throws Exception {
        home.openHome("c11");
        AppDriver app = home.app;
        home.act._floatingbutton._pnlsearch.getObject().performClick();
        Thread.sleep(350);
        home.act._floatingbutton._pnlitemquick.getObject().performClick();
        // Waits until act_search is current and its jobs have loaded, since the job picker is
        // built from them.
        Replies.until(app, () -> app.current instanceof act_search && act_search.mostCurrent._jobservice._getjobscount() > 0);
        act_search search = act_search.mostCurrent;
        search._btnjobs.getObject().performClick();
        app.run(Duration.ofMillis(500));
        // One job category and then one degree are ticked, each picker confirmed before the next
        // opens.
        check(app, "\u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc");
        assertTrue(StartupTest.tap(app, "\u062a\u0645\u0627\u0645 \u0634\u062f"));
        app.run(Duration.ofMillis(500));
        search._btndegree.getObject().performClick();
        app.run(Duration.ofMillis(500));
        check(app, "\u06a9\u0627\u0631\u062f\u0627\u0646\u06cc");
        assertTrue(StartupTest.tap(app, "\u062a\u0645\u0627\u0645 \u0634\u062f"));
        app.run(Duration.ofMillis(500));
        assertTrue(StartupTest.tap(app, "\u062c\u0633\u062a\u062c\u0648"));
        app.run(Duration.ofMillis(300));
        // Only the ad that matches both choices is listed.
        assertEquals(java.util.Arrays.asList(ACCOUNTANT), rows(app, 1));
    }

    /** Ticks the check box of a picker's row whose tag is text. */
    static void check(AppDriver app, String text) {
        // The row is found by its tag, not by its label; a click on a box that is already ticked
        // would untick it and fail the assertion.
        CheckBox box = (CheckBox) HomeTest.find(app.current.getWindow().getDecorView(), v -> v instanceof CheckBox && text.equals(v.getTag()));
        box.performClick();
        assertTrue(box.isChecked());
    }
}
