/*
 * Tests here drive the app under Robolectric to act_advertiseview, from a home card or from an
 * ACTION_VIEW link, and check the texts on screen and what ApiServer received. AppDriver moves
 * simulated time forward. Replies.until keeps advancing it until a condition holds, so each
 * assertion runs only after the screen has its answer. HomeTest provides the home page and the
 * view search, and StartupTest provides text lookup and taps. The last test follows a link slide
 * into act_browser and checks that _browserstate.URL tracks each URL the WebView loads.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import apiserver.ApiServer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** act_advertiseview and act_browser, opened from the app's start as the home page and a link open them. */
@RunWith(RobolectricTestRunner.class)
public class AdvertiseViewTest {
    /**
     * SEND's text is the button tapped to send a report. Its presence also marks that the report
     * form is shown, so unknownIdShowsTheMessage expects it to be absent.
     */
    static final String SEND = "\u0627\u0631\u0633\u0627\u0644 \u06af\u0632\u0627\u0631\u0634";
    /**
     * TRY_LATER is the text the advertise view shows when the server has no advertise for the id.
     */
    static final String TRY_LATER = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";

    /** The app started on a link to the advertise id, until the advertise view has its answer. */
    static AppDriver link(String id, String shown) throws Exception {
        AppDriver app = new AppDriver(main.class, () -> { }, new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/ads/" + id)));
        // The wait needs both the class and the text, because the screen can be act_advertiseview
        // before the server's reply has filled it.
        Replies.until(app, () -> app.current instanceof act_advertiseview && StartupTest.shows(app.current, shown));
        assertEquals(act_advertiseview.class, app.current.getClass());
        return app;
    }

    /**
     * A text counts only if a view holding it exists under the decor view and isShown is true, so
     * a text inside a hidden view or a hidden parent does not count.
     */
    static boolean shown(AppDriver app, String text) {
        View v = HomeTest.text(app.current.getWindow().getDecorView(), text);
        return v != null && v.isShown();
    }

    /** A home card opens its advertise: title, company, phone, and its job ad with the
     *  conditions named (military service, degree from the local list, place of work). */
    @Test
    public void homeCardShowsItsAdvertise() throws Exception {
        HomeTest home = new HomeTest();
        home.openHome("c11");
        AppDriver app = home.app;
        // Home cards carry an Object[] tag whose first element is the advertise id, so this clicks
        // the card of advertise "a1".
        HomeTest.find(home.page(), v -> v.getTag() instanceof Object[] && "a1".equals(((Object[]) v.getTag())[0])).performClick();
        Replies.until(app, () -> app.current instanceof act_advertiseview && shown(app, HomeTest.ANDROID_AD));
        // _advertiseid is static on act_advertiseview, so the id of the clicked card is read from
        // the class rather than from the instance.
        assertEquals("a1", act_advertiseview._advertiseid);
        assertTrue(shown(app, HomeTest.ANDROID_AD));
        assertTrue(shown(app, "\u0634\u0631\u06a9\u062a \u0646\u0645\u0648\u0646\u0647 \u062f\u0627\u062f\u0647"));
        assertTrue(shown(app, "\u062a\u0644\u0641\u0646: 02100000001"));
        assertTrue(shown(app, "\u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0646\u0648\u06cc\u0633 \u0627\u0646\u062f\u0631\u0648\u06cc\u062f"));
        assertTrue(shown(app, "\u0648\u0636\u0639\u06cc\u062a \u0646\u0638\u0627\u0645 \u0648\u0638\u06cc\u0641\u0647: \u06a9\u0627\u0631\u062a \u067e\u0627\u06cc\u0627\u0646 \u062e\u062f\u0645\u062a \u06cc\u0627 \u0645\u0639\u0627\u0641\u06cc\u062a"));
        assertTrue(shown(app, "\u0645\u062f\u0631\u06a9 \u062a\u062d\u0635\u06cc\u0644\u06cc: \u06a9\u0627\u0631\u0634\u0646\u0627\u0633\u06cc"));
        assertTrue(shown(app, "\u0645\u062d\u062f\u0648\u062f\u0647 \u0645\u062d\u0644 \u06a9\u0627\u0631: \u062f\u0627\u062e\u0644 \u0634\u0647\u0631"));
    }

    /** A link's last path segment opens that advertise, each of its job ads with its own conditions,
     *  and its picture comes from the server. */
    @Test
    public void deepLinkShowsItsAdvertise() throws Exception {
        AppDriver app = link("a2", "\u0628\u0627\u0632\u0631\u06af\u0627\u0646\u06cc \u0646\u0645\u0648\u0646\u0647");
        assertTrue(shown(app, "\u062d\u0633\u0627\u0628\u062f\u0627\u0631"));
        assertTrue(shown(app, "\u0645\u0646\u0634\u06cc"));
        assertTrue(shown(app, "\u062c\u0646\u0633\u06cc\u062a: \u0632\u0646"));
        assertTrue(shown(app, "\u062c\u0646\u0633\u06cc\u062a: \u0645\u0647\u0645 \u0646\u06cc\u0633\u062a"));
        assertTrue(shown(app, "\u0645\u062d\u062f\u0648\u062f\u0647 \u0645\u062d\u0644 \u06a9\u0627\u0631: \u0645\u0647\u0645 \u0646\u06cc\u0633\u062a"));
        // The ImageView is taken once before the wait, so the condition keeps polling the same
        // view until the downloaded drawable is set on it.
        android.widget.ImageView picture = act_advertiseview.mostCurrent._imgpicture.getObject();
        Replies.until(app, () -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
    }

    /** An id that the server doesn't know: the service's message, and no report form. */
    @Test
    public void unknownIdShowsTheMessage() throws Exception {
        // For an unknown id, link waits for TRY_LATER instead of a title, because the view never
        // shows one.
        AppDriver app = link("a99", TRY_LATER);
        assertTrue(StartupTest.shows(app.current, TRY_LATER));
        assertFalse(StartupTest.shows(app.current, SEND));
    }

    /** An empty report is refused before sending; a written one reaches the server about this advertise. */
    @Test
    public void reportIsRefusedEmptyAndSentWritten() throws Exception {
        // screen is kept so its fields can still be read after the taps.
        AppDriver app = link("a1", SEND);
        act_advertiseview screen = act_advertiseview.mostCurrent;
        assertTrue(StartupTest.tap(app, SEND));
        // Half a second lets the tap's handler run. The empty text sets the message label, and the
        // server's Reports list stays "[]", so nothing was posted.
        app.run(Duration.ofMillis(500));
        assertEquals("\u0645\u062a\u0646 \u06af\u0632\u0627\u0631\u0634 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", screen._lblreportmessage.getText());
        assertEquals("[]", ApiServer.posted("Reports"));
        screen._edtreport.setText("spam");
        assertTrue(StartupTest.tap(app, SEND));
        // The wait needs both the posted text and a toast, so the later asserts see both the
        // server's copy and the message shown to the user.
        Replies.until(app, () -> ApiServer.posted("Reports").contains("spam") && ShadowToast.getTextOfLatestToast() != null);
        // The posted JSON names the advertise that the screen was opened on.
        assertTrue(ApiServer.posted("Reports").contains("\"AdvertiseId\":\"a1\""));
        assertEquals("\u06af\u0632\u0627\u0631\u0634 \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f \u060c \u0628\u0647 \u06af\u0632\u0627\u0631\u0634 \u0634\u0645\u0627 \u0631\u0633\u06cc\u062f\u06af\u06cc \u062e\u0648\u0627\u0647\u062f \u0634\u062f", ShadowToast.getTextOfLatestToast());
        // After a successful send the report box is emptied.
        assertEquals("", screen._edtreport.getText());
    }

    /** A link slide opens act_browser on its URL under its title; the page now shown
     *  is kept in _browserstate as pages load. */
    @Test
    public void linkSlideOpensTheBrowser() throws Exception {
        HomeTest home = new HomeTest();
        home.openHome("c11");
        AppDriver app = home.app;
        // A view tagged with a slidemodel whose slideEvent is 1 is the link slide, and find
        // returns the first match in the window's view tree.
        View slide = HomeTest.find(app.current.getWindow().getDecorView(), v -> v.getTag() instanceof slidemodel && ((slidemodel) v.getTag()).slideEvent == 1);
        assertNotNull(slide);
        slide.performClick();
        app.run(Duration.ofMillis(300));
        assertEquals(act_browser.class, app.current.getClass());
        assertTrue(StartupTest.shows(app.current, "\u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u06a9\u0627\u0631\u06cc\u0627\u0628\u06cc"));
        WebView web = act_browser.mostCurrent._webview.getObject();
        // The browser's first load, and the state it records, are both ApiServer.BASE for this
        // seeded slide.
        assertEquals(ApiServer.BASE, shadowOf(web).getLastLoadedUrl());
        assertEquals(ApiServer.BASE, act_browser._browserstate.URL);
        // The first page finishes through the WebView client's callbacks before a second URL is
        // loaded. The 300 ms run then gives the client time to record "next" in _browserstate.URL.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(ApiServer.BASE + "next");
        app.run(Duration.ofMillis(300));
        assertEquals(ApiServer.BASE + "next", act_browser._browserstate.URL);
    }
}
