/*
 * Orders promotion plans for one of the user's advertises and checks the list of other apps,
 * against ApiServer's seeded data with home opened in city c11 and the ordinary user logged in
 * through FeedbackScreensTest.openAsUser. openPlans brings the promotion screen to the point where
 * a plan can be chosen; choose and pickDay tap a plan and then a day cell in the date picker,
 * returning that cell's tag so the test can compare it with what the server stored. lastInvoice
 * reads the newest posted invoice, and day brings both sides of a date comparison to one form.
 * Orders travel over HTTP threads, so results are read from ApiServer.posted only after polling
 * with Replies.until.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import apiserver.ApiServer;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** act_promotion (with act_disign) and act_poyanproduct, from act_main's drawer with the seeded ordinary user logged in. */
@RunWith(RobolectricTestRunner.class)
public class PromotionScreensTest {
    /**
     * BUY is the order button's text and OK the button that dismisses the app's message dialogs;
     * OK begins with two zero-width non-joiner characters, so it matches only a label that carries
     * them too.
     */
    static final String BUY = "\u062b\u0628\u062a \u0633\u0641\u0627\u0631\u0634", OK = "\u200c\u200c\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645";

    /** The app up in city c11, the seeded user logged in, the drawer's entry opened. */
    static AppDriver open(String entry, java.util.concurrent.Callable<Boolean> opened) throws Exception {
        // HomeTest opens the home page with city c11 saved; openAsUser then logs the seeded user
        // in, taps entry and polls opened.
        HomeTest home = new HomeTest();
        home.openHome("c11");
        return FeedbackScreensTest.openAsUser(home.app, entry, opened);
    }

    /** The promotion lists the user's own advertises (a refresh shows them once); one chosen,
     *  the city's plans with their products. */
    static AppDriver openPlans() throws Exception {
        // Waits until the promotion screen exists and its list of advertises is not empty.
        AppDriver app = open("\u0627\u0631\u062a\u0642\u0627\u06cc \u0622\u06af\u0647\u06cc",
                () -> act_promotion.mostCurrent != null && act_promotion.mostCurrent._adsview._aditems.getSize() > 0);
        act_promotion screen = act_promotion.mostCurrent;
        // Only the user's own advertise a5 is listed.
        assertEquals("[a5]", screen._adsview._aditems.getObject().toString());
        // A refresh must not add the advertise a second time: the list still has exactly one row
        // afterwards.
        screen._adsview._swiptorefresh_refresh();
        app.run(Duration.ofSeconds(1));
        assertEquals(1, screen._adsview._adslist._getitemcount());
        // Tapping the advertise loads the city's plans; the test waits until plan rows exist and
        // the expected plan is shown.
        HomePartsTest.tap((View) screen._adsview._adslist.panels.Get(0));
        Replies.until(app, () -> screen._planrows.getSize() > 0);
        assertTrue(StartupTest.shows(app.current, "\u0648\u06cc\u0698\u0647 \u06cc\u06a9\u200c\u0631\u0648\u0632\u0647 (\u0622\u06af\u0647\u06cc \u0648\u06cc\u0698\u0647)"));
        return app;
    }

    /** Taps the plan whose row shows name, then a day in the picker; returns the day's "y/m/d". */
    static String choose(AppDriver app, String name, int day) throws Exception {
        act_promotion screen = act_promotion.mostCurrent;
        // Unlike pick in the profile tests, every row showing name is tapped and none matching is
        // not an error; pickDay then works on whatever state the picker is in.
        for (int i = 0; i < screen._plans._getitemcount(); i++)
            if (HomePartsTest.find((View) screen._plans.panels.Get(i), name) != null)
                HomePartsTest.tap((View) screen._plans.panels.Get(i));
        app.run(Duration.ofMillis(300));
        return pickDay(app, day);
    }

    /**
     * Opens the date picker from its label, collects its day cells and clicks the one at index
     * day.
     */
    static String pickDay(AppDriver app, int day) throws Exception {
        psycopersiandatepicker picker = act_promotion.mostCurrent._datepicker;
        picker._displaylabel.getObject().performClick();
        app.run(Duration.ofMillis(300));
        ArrayList<View> days = new ArrayList<>();
        // Day cells are recognised by a String tag containing "/"; the lambda records each such
        // view and always returns false, so find reports no match and only the collection matters.
        HomeTest.find(picker._panelmiddle.getObject(), v -> { if (v.getTag() instanceof String && ((String) v.getTag()).contains("/")) days.add(v); return false; });
        // day indexes the collected cells in the order find visited them, so 3 is the fourth cell;
        // an index past the end throws IndexOutOfBoundsException.
        String tag = (String) days.get(day).getTag();
        days.get(day).performClick();
        app.run(Duration.ofMillis(500));
        return tag;
    }

    static JSONObject lastInvoice() throws Exception {
        JSONArray invoices = new JSONArray(ApiServer.posted("Invoices"));
        // Null when nothing has been posted, so a test can assert that no order was sent.
        return invoices.length() == 0 ? null : invoices.getJSONObject(invoices.length() - 1);
    }

    /** "y/m/d" with its numbers, as the server writes a day. */
    static String day(String date) {
        // Splits on slashes and spaces, so any time part becomes extra elements that are ignored.
        String[] p = date.split("[/ ]");
        // Month and day are zero-padded to two digits, for example parts p0, "3" and "7" give
        // p0/03/07; the year is kept as written.
        return String.format("%s/%02d/%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** Ordering with no plan chosen is told and sends nothing; a plan for two chosen days is ordered,
     *  and the server holds the invoice for the advertise with those days. */
    @Test
    public void planOrderedForChosenDays() throws Exception {
        AppDriver app = openPlans();
        // Ordering before any plan is chosen must only show a message.
        assertTrue(StartupTest.tap(app, BUY));
        app.run(Duration.ofMillis(500));
        assertTrue(StartupTest.shows(app.current, "\u0644\u0637\u0641\u0627 \u06cc\u06a9\u06cc \u0627\u0632 \u0637\u0631\u062d \u0647\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f."));
        assertEquals(null, lastInvoice());
        // Dismisses the message so the plan list can be tapped.
        StartupTest.tap(app, OK);
        // Chooses the plan and the fourth day cell; picking a second day adds a second date to the
        // same order.
        String first = choose(app, "\u0648\u06cc\u0698\u0647 \u06cc\u06a9\u200c\u0631\u0648\u0632\u0647 (\u0622\u06af\u0647\u06cc \u0648\u06cc\u0698\u0647)", 3);
        String second = pickDay(app, 5);
        assertTrue(StartupTest.tap(app, BUY));
        Replies.until(app, () -> lastInvoice() != null);
        JSONObject invoice = lastInvoice();
        assertEquals("a5", invoice.getString("AdsId"));
        JSONArray items = invoice.getJSONArray("InvoiceItems");
        // One invoice item per chosen day, both for plan pm1.
        assertEquals(2, items.length());
        assertEquals("pm1", items.getJSONObject(0).getString("PromotionId"));
        // Both sides go through day, so differences in zero padding or a time part do not matter.
        assertEquals(day(first), day(items.getJSONObject(0).getString("PromisedDate")));
        assertEquals(day(second), day(items.getJSONObject(1).getString("PromisedDate")));
        // Waits for the confirmation dialog with the order's amount.
        Replies.until(app, () -> StartupTest.shows(app.current, "\u0633\u0641\u0627\u0631\u0634 \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f.\n\u0645\u0628\u0644\u063a: 40000 \u062a\u0648\u0645\u0627\u0646"));
    }

    /** A slide plan needs its slide; the slide designed in act_disign (type, colours, title, detail,
     *  square picture, shown in the preview) is ordered with the plan, and the server holds it. */
    @Test
    public void slidePlanOrderedWithADesignedSlide() throws Exception {
        AppDriver app = openPlans();
        Activity promotion = app.current;
        // A slide plan with the third day cell; ordering it is refused until a slide has been
        // designed.
        String first = choose(app, "\u0627\u0633\u0644\u0627\u06cc\u062f \u0647\u0641\u062a\u06af\u06cc (\u0627\u0633\u0644\u0627\u06cc\u062f \u0635\u0641\u062d\u0647 \u0627\u0648\u0644)", 2);
        assertTrue(StartupTest.tap(app, BUY));
        app.run(Duration.ofMillis(500));
        assertTrue(StartupTest.shows(promotion, "\u0627\u0628\u062a\u062f\u0627 \u0627\u0633\u0644\u0627\u06cc\u062f \u0631\u0627 \u0637\u0631\u0627\u062d\u06cc \u06a9\u0646\u06cc\u062f."));
        StartupTest.tap(app, OK);
        // Opens the slide designer; its radio buttons are ready once _rdosliding2 is initialised.
        assertTrue(StartupTest.tap(app, "\u0637\u0631\u0627\u062d\u06cc \u0627\u0633\u0644\u0627\u06cc\u062f"));
        Replies.until(app, () -> app.current instanceof act_disign && act_disign.mostCurrent._rdosliding2.IsInitialized());
        act_disign design = act_disign.mostCurrent;
        // Each control's number is one more than the value stored: slide 2 gives Slide 1,
        // background colour 4 gives SlideColor 3, title colour 3 gives TitleColor 2, detail colour
        // 2 gives DetailColor 1 and picture 2 gives PictureState 1, as the invoice asserts below
        // expect.
        design._rdosliding2.getObject().performClick();
        design._lblbackgroundcolor4.getObject().performClick();
        design._lbltitlecolor3.getObject().performClick();
        design._lbldetailcolor2.getObject().performClick();
        design._rdopicture2.getObject().performClick();
        design._edttitile.setText("\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0641\u0631\u0648\u0634\u0646\u062f\u0647");
        design._edtdetail.setText("\u06a9\u0627\u0634\u0627\u0646");
        // Run time lets the preview follow the choices before it is checked.
        app.run(Duration.ofMillis(300));
        assertTrue(!design._rdopicture1.getObject().isChecked());
        // The preview's background is category colour 3, the same value the invoice later holds as
        // SlideColor for background label 4.
        assertEquals(main.clipboardHelper._getcategorycolor(3), ((android.graphics.drawable.ColorDrawable) design._pnlbacksliding.getObject().getBackground()).getColor());
        assertEquals("\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0641\u0631\u0648\u0634\u0646\u062f\u0647", design._lbltitlesliding.getText());
        File picked = new File(app.current.getCacheDir(), "slide.png");
        Files.write(picked.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGM4IVdBEmIY1TCqYfhqAABieF4QRbUVzgAAAABJRU5ErkJggg=="));
        // Starts a picker for result, which is answered with the cached file just as in the
        // profile test.
        design._lblchangepicture.getObject().performClick();
        ShadowActivity.IntentForResult request = shadowOf(app.current).getNextStartedActivityForResult();
        shadowOf(app.current).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.run(Duration.ofMillis(300));
        // Confirms the design through the toolbar button whose whole text is a single icon glyph;
        // find returns that view, and the click sends the slide back to the promotion screen.
        HomeTest.find(app.current.getWindow().getDecorView(), v -> v instanceof android.widget.TextView && "\uf00c".equals(((android.widget.TextView) v).getText().toString()) && v.getParent() instanceof android.support.v7.widget.Toolbar).performClick();
        // The promotion's _slide is set once the design has come back, which is what unblocks the
        // order.
        Replies.until(app, () -> act_promotion.mostCurrent._slide != null);
        // BUY is looked up in the promotion activity's own view tree rather than in app.current.
        assertTrue(StartupTest.tap(promotion.getWindow().getDecorView(), BUY));
        Replies.until(app, () -> lastInvoice() != null);
        JSONObject invoice = lastInvoice();
        assertEquals("pm2", invoice.getJSONArray("InvoiceItems").getJSONObject(0).getString("PromotionId"));
        assertEquals(day(first), day(invoice.getJSONArray("InvoiceItems").getJSONObject(0).getString("PromisedDate")));
        assertEquals(1, invoice.getInt("Slide"));
        assertEquals(3, invoice.getInt("SlideColor"));
        assertEquals(2, invoice.getInt("TitleColor"));
        assertEquals(1, invoice.getInt("DetailColor"));
        assertEquals(1, invoice.getInt("PictureState"));
        assertEquals("\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0641\u0631\u0648\u0634\u0646\u062f\u0647", invoice.getString("Title"));
        assertEquals("\u06a9\u0627\u0634\u0627\u0646", invoice.getString("Detail"));
        // The picture is sent as a non-empty string; its exact content is not checked.
        assertTrue(invoice.getString("Picture").length() > 0);
    }

    /** The maker's other apps show; a tap on one that isn't installed opens its web address. */
    @Test
    public void otherApps() throws Exception {
        // Waits until the list of the maker's apps holds exactly two rows.
        AppDriver app = open("\u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0647\u0627\u06cc \u062f\u06cc\u06af\u0631 \u0645\u0627",
                () -> act_poyanproduct.mostCurrent != null && act_poyanproduct.mostCurrent._list._getitemcount() == 2);
        assertTrue(StartupTest.shows(app.current, "\u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0645\u0648\u0646\u0647 \u06cc\u06a9"));
        assertTrue(StartupTest.shows(app.current, "\u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0645\u0648\u0646\u0647 \u062f\u0648"));
        // The first app is not installed, so its tap sends a view intent for its web address; the
        // newest external intent is the one checked.
        HomePartsTest.tap((View) act_poyanproduct.mostCurrent._list.panels.Get(0));
        app.run(Duration.ofMillis(300));
        assertEquals(Intent.ACTION_VIEW, app.external.get(app.external.size() - 1).getAction());
        assertEquals("https://example.com/app-one", app.external.get(app.external.size() - 1).getDataString());
    }
}
