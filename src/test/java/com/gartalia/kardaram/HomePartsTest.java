/*
 * Builds single home-page widgets inside a running act_main and checks how they behave alone: the
 * custom list, its scroll timer and the image slider. The setup starts act_main through HomeTest,
 * adds a large root panel to it, and creates an Owner module that receives the widgets' events.
 * idle advances the main looper, tap sends a raw touch, and find searches the views by their exact
 * text.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page's parts as the activities that own them build them: inside act_main, opened by the app's start-up. */
@RunWith(RobolectricTestRunner.class)
public class HomePartsTest {
    /** The module that owns a widget and takes its events. */
    public static class Owner extends B4AClass.ImplB4AClass {
        /**
         * Holds the last value that either event handler received, so each test reads it after a
         * single event.
         */
        public Object got;
        Owner(BA parent) {
            // Owner gets its own BA under the activity's BA, and loadHtSubs registers its methods
            // so that events raised under the names lst and slides reach them.
            ba = new BA(parent, this, null, "owner");
            ba.loadHtSubs(Owner.class);
        }
        public void _lst_itemclick(int position, Object value) { got = value; }
        public void _slides_click(int index) { got = index; }
    }

    BA ba;
    PanelWrapper root;
    Owner owner;

    @Before
    public void startActMain() throws Exception {
        // The empty setup leaves the server with its seeded data.
        ba = new HomeTest().startActMain(() -> { });
        root = new PanelWrapper();
        root.Initialize(ba, "");
        // A 720×1200 root inside the activity gives the added widgets room to lay out.
        ba.vg.addView(root.getObject(), new anywheresoftware.b4a.BALayout.LayoutParams(0, 0, 720, 1200));
        owner = new Owner(ba);
    }

    static void idle(long ms) {
        // Runs whatever falls due on the main looper in the next ms milliseconds, including posted
        // clicks and timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void tap(View v) {
        // A down event and then an up event at the same point make up a tap, and the view turns
        // them into its click.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static View find(View v, String text) {
        // Only an exact text match counts; the search is depth-first and returns the first match,
        // or null when there is none.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /**
     * Builds a list 300 wide and 400 high with rows empty panels of rowHeight each, valued "v0",
     * "v1" and so on.
     */
    customlistview list(int rows, int rowHeight) throws Exception {
        customlistview lst = new customlistview();
        lst._initialize(ba, owner, "lst");
        root.AddView(lst._getpanelview().getObject(), 0, 0, 300, 400);
        for (int i = 0; i < rows; i++) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, "");
            lst._add(p, rowHeight, "v" + i);
        }
        return lst;
    }

    /** Rows added to the list; a tap on a row hands its value to the owner's ItemClick. */
    @Test
    public void listRowTapReachesOwner() throws Exception {
        customlistview lst = list(3, 50);
        // The second row carries the value "v1".
        tap((View) lst.panels.Get(1));
        // The item click reaches the owner only after the looper runs.
        idle(50);
        assertEquals("v1", owner.got);
    }

    /** The scroll timer stops on a target that is not a whole number of its steps away. */
    @Test
    public void scrollTimerStopsAtItsTarget() throws Exception {
        // A single 3000-high row leaves room to scroll past 1005.
        customlistview lst = list(1, 3000);
        // The step is 100 and the target 1005, so ten steps reach 1000 and an eleventh would
        // overshoot to 1100; the timer must stop exactly on 1005.
        lst._starttimer(100, 1005);
        idle(2000);
        assertEquals(1005, lst.scrollView.getScrollPosition());
        // After a jump back to 0 the position stays there, which shows the timer no longer moves
        // the list.
        lst.scrollView.ScrollToNow(0);
        idle(500);
        assertEquals(0, lst.scrollView.getScrollPosition());
    }

    /** Slides from files stack up with the first caption and dot shown; a tap reports the slide.
     *  (Robolectric ends view animations at once, so the endless fade cycle is not run here.) */
    @Test
    public void imageSliderShowsFirstSlideAndReportsTaps() throws Exception {
        psycoimageslider s = new psycoimageslider();
        s._initialize(ba, owner, "slides");
        root.AddView(s._getbasepanel().getObject(), 0, 0, 320, 200);
        // One of the four files is missing from the assets; the count of three image views below
        // shows that it adds no slide.
        for (String f : new String[]{"Circle.png", "noimage.png", "NoInternet1.png", "missing.png"})
            s._addimageslide(File.getDirAssets(), f, f);
        s._setupslides(0, 1000, 0, 140, 10, 10, 0xFF888888, 0xFFFFFFFF, 10, infrastructure._getiransans(ba), 0, 0xFFFFFFFF);
        assertEquals(3, s._imageviews.getSize());
        // Only the first slide's caption is visible; the next one stays hidden.
        assertTrue(find(s._getbasepanel().getObject(), "Circle.png").getVisibility() == View.VISIBLE);
        assertTrue(find(s._getbasepanel().getObject(), "noimage.png").getVisibility() != View.VISIBLE);
        ((View) s._imageviews.Get(0)).performClick();
        // got receives the index passed to _slides_click, and a click on the first image view
        // reports 1.
        assertEquals(1, owner.got);
    }
}
