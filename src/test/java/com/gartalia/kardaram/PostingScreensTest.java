/*
 * Drives the posting screens as the seeded ordinary user. It covers a full job ad, a company
 * advertise with a picture that is approved, listed and then edited across a recreation, and a job
 * ad refused for a missing title. Helpers fill the shared form fields through their pickers
 * (chooseCategoryAndCity, pickDate) and read back what the in-process ApiServer stored
 * (advertise), so each test checks the JSON the server received and not only the screen. Each tap
 * is followed by a short run so dialogs and replies settle before the next step reads them.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import anywheresoftware.b4a.objects.collections.Map;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The posting screens (act_createads, act_createadvertise) from the app's start, opened from the drawer by
 *  the seeded ordinary user, logged in; the current city is Yazd (c31). */
@RunWith(RobolectricTestRunner.class)
public class PostingScreensTest {
    /**
     * Button captions and list entries, matched by their text on the screens and in the pickers.
     */
    static final String JOB_AD = "\u062b\u0628\u062a \u0622\u06af\u0647\u06cc \u0634\u063a\u0644", COMPANY = "\u062b\u0628\u062a \u0622\u06af\u0647\u06cc \u0634\u0631\u06a9\u062a";
    static final String SEND = "\u0627\u0631\u0633\u0627\u0644 \u0622\u06af\u0647\u06cc", YAZD = "\u06cc\u0632\u062f";
    static final String ACCOUNTANT = "\u062d\u0633\u0627\u0628\u062f\u0627\u0631", SECRETARY = "\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0645\u0646\u0634\u06cc";

    /** Taps a view, then lets the app run. */
    static void tap(AppDriver app, Object view) throws Exception {
        assertTrue(((View) view).performClick());
        // Half a second for any dialog or reply the click starts to settle.
        app.run(Duration.ofMillis(500));
    }

    /** The job category and the city (Yazd, in Yazd) chosen in their pickers. */
    static void chooseCategoryAndCity(AppDriver app, Object groupButton, selectjoblist jobs, Object cityButton, selectlistlocation cities,
                                      String category) throws Exception {
        tap(app, groupButton);
        ProfileScreensTest.pick(app, jobs._listview, category);
        tap(app, cityButton);
        // YAZD is picked twice: first as the province, then as the city inside it.
        ProfileScreensTest.pick(app, cities._lsv, YAZD);
        ProfileScreensTest.pick(app, cities._lsv, YAZD);
    }

    /** The picker opened, moved on a year, and the given day of its month tapped; returns that date. */
    static String pickDate(AppDriver app, psycopersiandatepicker picker, int day) throws Exception {
        tap(app, picker._displaylabel.getObject());
        tap(app, picker._buttonnextyear.getObject());
        // Built from the picker's state after moving on one year, in the year/month/day form the
        // day cells show. The same string is what the server must receive.
        String date = picker._selectedyear + "/" + picker._selectedmonth + "/" + day;
        // WidgetsTest.find locates the day cell by that text inside the picker's middle panel.
        tap(app, WidgetsTest.find((View) picker._panelmiddle.getObject(), date));
        return date;
    }

    /** The advertise that the server holds under this title. */
    static JSONObject advertise(String title) throws Exception {
        // posted returns the stored collection as JSON array text. The first advertise with a
        // matching Title is returned, and no match fails the test.
        JSONArray all = new JSONArray(ApiServer.posted("Advertises"));
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("Title").equals(title)) return all.getJSONObject(i);
        throw new AssertionError("not posted: " + title);
    }

    /** A job ad with its category, city, degree, a suggested specialty, dates and a
     *  phone reaches the server; the screen closes with the service's message. */
    @Test
    public void jobAdReachesTheServer() throws Exception {
        AppDriver app = FeedbackScreensTest.open(JOB_AD, () -> act_createads.mostCurrent != null && act_createads.mostCurrent._btnsend.IsInitialized());
        act_createads screen = act_createads.mostCurrent;
        screen._form._edttitle.setText("\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u062d\u0633\u0627\u0628\u062f\u0627\u0631");
        chooseCategoryAndCity(app, screen._form._btngroup.getObject(), screen._form._jobdialog, screen._form._btnlocation.getObject(), screen._form._locationselector,
                "\u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc");
        tap(app, screen._form._btndegree.getObject());
        ProfileScreensTest.pick(app, screen._form._degreedialog._lsvview, "\u06a9\u0627\u0631\u0634\u0646\u0627\u0633\u06cc");
        screen._form._edtspecialty.setText("\u062d\u0633\u0627\u0628");
        // Typing the specialty starts a lookup. The wait ends when exactly one suggestion is
        // listed, and tapping that row puts its name in the field.
        Replies.until(app, () -> screen._form._lsvgetbyword._getitemcount() == 1);
        HomePartsTest.tap((View) screen._form._lsvgetbyword.panels.Get(0));
        app.run(Duration.ofMillis(300));
        assertEquals(ACCOUNTANT, screen._form._edtspecialty.getText());
        // Adds the chosen specialty to the list, which must then hold exactly one entry.
        tap(app, screen._form._lbladdspecialty.getObject());
        assertEquals(1, screen._form._lsvspecialty._getitemcount());
        String start = pickDate(app, screen._form._btnstartemploymentdate, 10), end = pickDate(app, screen._form._btnendemploymentdate, 20);
        // 12000000 typed in Persian digits. The server must receive it as the integer checked
        // below.
        screen._form._edtsalarymin.setText("\u06f1\u06f2\u06f0\u06f0\u06f0\u06f0\u06f0\u06f0");
        screen._form._edtphone1.setText("03512345678");
        assertTrue(StartupTest.tap(app, SEND));
        Replies.until(app, screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u0622\u06af\u0647\u06cc \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f."));
        // The job fields sit on the first ad under Adss. UserId, Locations and Phones sit on the
        // advertise itself.
        JSONObject posted = advertise("\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u062d\u0633\u0627\u0628\u062f\u0627\u0631"), ad = posted.getJSONArray("Adss").getJSONObject(0);
        assertEquals("user1", posted.getString("UserId"));
        assertEquals("[\"c31\"]", posted.getJSONArray("Locations").toString());
        // Specialtys lists an id followed by the specialty added by name.
        assertEquals("[\"j21\",\"" + ACCOUNTANT + "\"]", ad.getJSONArray("Specialtys").toString());
        assertEquals("[\"d3\"]", ad.getJSONArray("Degrees").toString());
        assertEquals(start, ad.getString("StartEmploymentDate"));
        assertEquals(end, ad.getString("EndEmploymentDate"));
        assertEquals(12000000, ad.getInt("SalaryMin"));
        assertEquals("03512345678", posted.getJSONArray("Phones").getJSONObject(0).getString("Phone"));
    }

    /** The company advertise screen filled with its title, company, category, city and a picture chosen in
     *  the system's picker, then sent; returns it once it has closed. */
    static act_createadvertise postAdvertise(AppDriver app, String title) throws Exception {
        // Also used after a recreation, so it waits for an instance that is not finishing and
        // whose send button exists. mostCurrent may still point at a screen that has closed.
        Replies.until(app, () -> act_createadvertise.mostCurrent != null && !act_createadvertise.mostCurrent.isFinishing()
                && act_createadvertise.mostCurrent._btnsend != null && act_createadvertise.mostCurrent._btnsend.IsInitialized());
        act_createadvertise screen = act_createadvertise.mostCurrent;
        screen._form._edttitle.setText(title);
        screen._form._edtcompany.setText("\u0634\u0631\u06a9\u062a \u0646\u0645\u0648\u0646\u0647");
        chooseCategoryAndCity(app, screen._form._btngroup.getObject(), screen._form._jobdialog, screen._form._btnlocation.getObject(), screen._form._locationselector,
                "\u0645\u0646\u0634\u06cc\u200c\u06af\u0631\u06cc");
        // The picker's answer is a file URI in the screen's cache directory, pointing at a small
        // PNG written here.
        File picked = new File(screen.getCacheDir(), "logo.png");
        Files.write(picked.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGM4IVdBEmIY1TCqYfhqAABieF4QRbUVzgAAAABJRU5ErkJggg=="));
        tap(app, screen._form._lblpicture.getObject());
        // Tapping the picture starts an activity for a result. Its request is answered with
        // RESULT_OK and the file's URI, as the system picker would answer it.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(StartupTest.tap(app, SEND));
        Replies.until(app, screen::isFinishing);
        assertTrue(screen.isFinishing());
        return screen;
    }

    /** A company advertise reaches the server with its job ad and picture; approved, it is listed in
     *  the city under its category; opened again for an edit (kept when the screen is made again), the edit waits for moderation. */
    @Test
    public void companyAdvertisePostedListedAndEdited() throws Exception {
        AppDriver app = FeedbackScreensTest.open(COMPANY, () -> act_createadvertise.mostCurrent != null);
        postAdvertise(app, SECRETARY);
        JSONObject posted = advertise(SECRETARY);
        assertEquals("[\"j22\"]", posted.getJSONArray("Adss").getJSONObject(0).getJSONArray("Specialtys").toString());
        assertTrue(posted.getString("Picture").startsWith("pic"));
        // approve(null) is what gets the advertise listed in the query below.
        ApiServer.approve(null);
        advertiseservice service = new advertiseservice();
        // The service is called directly with main's BA, and its reply is collected in r.
        service._initialize(main.processBA);
        Replies r = new Replies();
        service._getallbyjobid(r, 1, 10, "j22");
        ArrayList<String> listed = new ArrayList<>();
        // Each entity item is a raw map. It is wrapped as a B4A Map so _parsepagingmodel can read
        // its page title.
        for (Object card : r.next().Entity.getObject())
            listed.add(service._parsepagingmodel((Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) card))._pagetitle);
        assertEquals(java.util.Arrays.asList(SECRETARY), listed);
        // Setting the static _editid turns the next screen into an edit of this advertise.
        act_createadvertise._editid = posted.getString("Id");
        // turned, the screen is made again and keeps the edit; closed, it drops it
        org.robolectric.android.controller.ActivityController<act_createadvertise> turned = org.robolectric.Robolectric.buildActivity(act_createadvertise.class).setup().recreate();
        // app.current is pointed at the recreated instance so that taps reach its window.
        app.current = turned.get();
        postAdvertise(app, SECRETARY + " \u062a\u0645\u0627\u0645\u200c\u0648\u0642\u062a");
        // Pausing lets the closing screen run its lifecycle. The empty _editid is checked only
        // after that.
        turned.pause();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\u0648\u06cc\u0631\u0627\u06cc\u0634 \u0634\u062f\u0647"));
        // An edit is stored under Pendings, not Advertises, and is linked to the approved
        // advertise by ParentId.
        JSONObject edit = new JSONArray(ApiServer.posted("Pendings")).getJSONObject(0);
        assertEquals(posted.getString("Id"), edit.getString("ParentId"));
        assertEquals(SECRETARY + " \u062a\u0645\u0627\u0645\u200c\u0648\u0642\u062a", edit.getString("Title"));
        assertEquals("", act_createadvertise._editid);
    }

    /** Required fields: a job ad sent without its title names the field and sends nothing. */
    @Test
    public void jobAdWithoutTitleIsNotSent() throws Exception {
        AppDriver app = FeedbackScreensTest.open(JOB_AD, () -> act_createads.mostCurrent != null && act_createads.mostCurrent._btnsend.IsInitialized());
        act_createads screen = act_createads.mostCurrent;
        chooseCategoryAndCity(app, screen._form._btngroup.getObject(), screen._form._jobdialog, screen._form._btnlocation.getObject(), screen._form._locationselector,
                "\u062d\u0633\u0627\u0628\u062f\u0627\u0631\u06cc");
        // A snapshot of the stored advertises, used to show that the refused send added nothing.
        String before = ApiServer.posted("Advertises");
        assertTrue(StartupTest.tap(app, SEND));
        app.run(Duration.ofMillis(500));
        // The missing-fields message names the title field.
        assertTrue(StartupTest.shows(screen, "\u0644\u0637\u0641\u0627 \u0627\u06cc\u0646 \u0645\u0648\u0627\u0631\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f: \u0639\u0646\u0648\u0627\u0646 \u0622\u06af\u0647\u06cc"));
        assertEquals(before, ApiServer.posted("Advertises"));
        assertEquals(act_createads.class, app.current.getClass());
    }
}
