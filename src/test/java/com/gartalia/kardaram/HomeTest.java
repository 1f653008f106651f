package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page inside act_main, built as act_main would build it (act_main's own code is missing,
 *  JOBS.md "act_main" 3), on the replacement server's seeded data. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static final String VIEW_ALL = "\u0645\u0634\u0627\u0647\u062f\u0647 \u0647\u0645\u0647 \u0622\u06af\u0647\u06cc \u0647\u0627";
    AppDriver app;
    act_main act;
    pagehome home;

    /** The module that owns a view and takes its events. */
    public static class Owner extends B4AClass.ImplB4AClass {
        public Object got;
        Owner(BA parent) {
            ba = new BA(parent, this, null, "owner");
            ba.loadHtSubs(Owner.class);
        }
        public void _apiresponse(main._apiresponse r) { got = r.Code; }
        public void _lsvads_itemclick(Object model) { got = model; }
    }

    /** act_main's ShowOrHideFloating (missing with act_main) as the floating timer calls it. */
    static ArrayList<Boolean> floating = new ArrayList<>();
    public static void _showorhidefloating(boolean show) { floating.add(show); }

    /** Runs the app's start-up until main opens act_main, then sets act_main up as a B4A activity. */
    BA startActMain() throws Exception {
        app = new AppDriver(main.class, true);
        for (int i = 0; i < 50 && !(app.current instanceof act_main); i++)
            app.run(Duration.ofMillis(200));
        act = (act_main) app.current;
        BA ba = act.activityBA;
        ba.vg = new BALayout(act);
        act.setContentView(ba.vg);
        return ba;
    }

    /** The home page with locationId saved as the chosen city ("" = none chosen yet). */
    void openHome(String locationId) throws Exception {
        BA ba = startActMain();
        statemanager._setsetting(ba, "LocationId", locationId);
        ActivityWrapper activity = new ActivityWrapper(ba, "activity");
        PanelWrapper root = new PanelWrapper();
        root.Initialize(ba, "");
        activity.AddView(root.getObject(), 0, 0, anywheresoftware.b4a.keywords.Common.PerXToCurrent(100, ba),
                anywheresoftware.b4a.keywords.Common.PerYToCurrent(100, ba));
        psycohelp help = new psycohelp();
        help._initialize(ba, activity, act_main.class);
        ImageViewWrapper placeholder = new ImageViewWrapper();
        placeholder.Initialize(ba, "");
        home = new pagehome();
        home._initialize(ba, root, anywheresoftware.b4a.keywords.Common.DipToCurrent(56),
                anywheresoftware.b4a.keywords.Common.DipToCurrent(60), activity, help, new krnavigationdrawable(), placeholder);
        app.run(Duration.ofSeconds(2));
    }

    static View find(View v, java.util.function.Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        return null;
    }

    static View text(View root, String t) {
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(t));
    }

    View page() {
        return home._scroll.getPanel().getObject();
    }

    /** J27: the chosen city's page comes from the server: its slides and its lines of advert cards. */
    @Test
    public void homeLoadsFromTheServer() throws Exception {
        openHome("c11");
        assertEquals(2, home._pagecontainer.getCount());
        assertTrue(text(page(), "\u062c\u062f\u06cc\u062f\u062a\u0631\u06cc\u0646 \u0622\u06af\u0647\u06cc\u200c\u0647\u0627").isShown());
        assertTrue(text(page(), "\u0627\u0633\u062a\u062e\u062f\u0627\u0645 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0646\u0648\u06cc\u0633 \u0627\u0646\u062f\u0631\u0648\u06cc\u062f").isShown());
        assertTrue(home._scroll.getPanel().getHeight() > home.swipeRefresh.getHeight());
    }

    /** J28: one dot per slide; the slider starts on the last page, turns a page every 10 s and marks its dot. */
    @Test
    public void sliderTurnsAndMarksItsDot() throws Exception {
        openHome("c11");
        assertEquals(2, home.indicatorLabels.getSize());
        assertEquals(1, home._adsviewpager.getCurrentPage());
        app.run(Duration.ofSeconds(10));
        assertEquals(0, home._adsviewpager.getCurrentPage());
        assertEquals(home.selectedIndicator.getObject(), ((View) home.indicatorLabels.Get(0)).getBackground());
        assertEquals(home.unselectedIndicator.getObject(), ((View) home.indicatorLabels.Get(1)).getBackground());
    }

    /** J29: a tap on an advert slide opens that advert. */
    @Test
    public void slideTapOpensItsAdvert() throws Exception {
        openHome("c11");
        home._pnlbacksliding.getObject().performClick();
        app.run(Duration.ofMillis(200));
        assertEquals(act_advertiseview.class, app.current.getClass());
        assertEquals("a1", act_advertiseview._invoicenote);
    }

    /** J30: a tap on a card opens its advert. */
    @Test
    public void cardTapOpensItsAdvert() throws Exception {
        openHome("c11");
        View card = find(page(), v -> v.getTag() instanceof Object[] && ((Object[]) v.getTag()).length == 3);
        card.performClick();
        app.run(Duration.ofMillis(200));
        assertEquals(act_advertiseview.class, app.current.getClass());
        assertEquals(((Object[]) card.getTag())[0], act_advertiseview._invoicenote);
    }

    /** J31: "view all" opens the line's list; so does the bare area of its "more" tile (a panel, not a label). */
    @Test
    public void viewAllAndMoreTileOpenTheLine() throws Exception {
        openHome("c11");
        View viewAll = text(page(), VIEW_ALL);
        viewAll.performClick();
        app.run(Duration.ofMillis(200));
        assertEquals(act_advertisebysort.class, app.current.getClass());
        assertEquals(BA.ObjectToNumber(viewAll.getTag()), act_advertisebysort._sortid, 0);
        act_advertisebysort._sortid = -1;
        View more = find(page(), v -> v instanceof BALayout && v.getTag() != null && v.getTag().equals(viewAll.getTag()) && v.hasOnClickListeners());
        more.performClick();
        assertEquals(BA.ObjectToNumber(viewAll.getTag()), act_advertisebysort._sortid, 0);
    }

    /** With no city chosen yet, the home page asks for one. */
    @Test
    public void noCityAsksForOne() throws Exception {
        openHome("");
        assertTrue(home._locationselector._dialog.isShowing);
    }

    /** J32: the city picker (province, then city) saves the new city. */
    @Test
    public void cityPickSavesIt() throws Exception {
        openHome("c11");
        home.label.getObject().performClick();
        app.run(Duration.ofMillis(300));
        customlistview list = home._locationselector._lsv;
        HomePartsTest.tap((View) list.panels.Get(1));
        app.run(Duration.ofMillis(300));
        HomePartsTest.tap((View) list.panels.Get(1));
        app.run(Duration.ofMillis(300));
        String picked = statemanager._getsetting(home.getBA(), "LocationId", "");
        assertTrue(!picked.equals("c11") && picked.startsWith("c"));
    }

    /** J36: the floating button is hidden near the end of the page and shown again away from it. */
    @Test
    public void floatingButtonHidesNearTheEnd() throws Exception {
        openHome("c11");
        act_main.processBA.htSubs.put("showorhidefloating", HomeTest.class.getMethod("_showorhidefloating", boolean.class));
        floating.clear();
        home._scroll.ScrollToNow(home._scroll.getPanel().getHeight());
        app.run(Duration.ofMillis(300));
        home._scroll.ScrollToNow(0);
        app.run(Duration.ofMillis(300));
        assertEquals(java.util.Arrays.asList(false, true), floating);
    }

    /** J45: the user's own adverts; a refresh shows them once (not again below the old rows), and a tap
     *  hands the advert to the owner. The owning screen is unknown, so an owner module stands in. */
    @Test
    public void ownAdvertsRefreshWithoutDuplicates() throws Exception {
        BA ba = startActMain();
        Owner owner = new Owner(ba);
        userservice users = new userservice();
        users._initialize(ba);
        users._login(owner, "09120000000", "moderator");
        app.run(Duration.ofSeconds(1));
        PanelWrapper holder = new PanelWrapper();
        holder.Initialize(ba, "");
        ba.vg.addView(holder.getObject(), new BALayout.LayoutParams(0, 0, 700, 1200));
        psycoadsview ads = new psycoadsview();
        ads._initialize(ba, owner, holder);
        app.run(Duration.ofSeconds(1));
        int rows = ads._adslist._getitemcount();
        assertTrue(rows > 0);
        ads._swiptorefresh_refresh();
        app.run(Duration.ofSeconds(1));
        assertEquals(rows, ads._adslist._getitemcount());
        assertEquals(rows, ads._adslist.scrollView.getPanel().getNumberOfViews());
        HomePartsTest.tap((View) ads._adslist.panels.Get(0));
        app.run(Duration.ofMillis(200));
        assertNotNull(((pagingmodel) owner.got)._pagetoken);
    }
}
