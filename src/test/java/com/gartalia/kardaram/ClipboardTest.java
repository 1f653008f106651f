/*
 * These tests start the app through StartupTest to its home page, then call the clipboard helper
 * that main holds. They check the current city from the saved setting, the location and degree
 * lookups on seeded data, picture loading with its disk cache, and the ads cache. Lookups take a
 * SQL-style condition string as it would be written after WHERE.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What clipboard hands the home page and the pickers once the app has started. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {
    /**
     * main.clipboardHelper is read only after the home page is up, because it exists only once the
     * app has started.
     */
    static clipboard started() throws Exception {
        StartupTest.home(StartupTest.launch());
        return main.clipboardHelper;
    }

    /** The current city is the saved LocationId's (DataServerTest has the default city). */
    @Test
    public void currentCityFollowsTheSavedLocation() throws Exception {
        clipboard c = started();
        // The setting is written with a null first argument. The current location reads it back,
        // so "c22" is expected as the id.
        statemanager._setsetting(null, "LocationId", "c22");
        assertEquals("c22", c._getcurrentlocation()._locationid);
    }

    /** A province's cities, one location by condition (DataServerTest has the provinces). */
    @Test
    public void provinceAndCityLists() throws Exception {
        clipboard c = started();
        // The condition is passed with its leading space as it stands, and it matches the two
        // cities under province p2.
        assertEquals(2, c._getlocations(" ParentId='p2'").getSize());
        assertEquals("\u0631\u06cc", c._getlocation("Id='c12'")._locationname);
    }

    /** A degree's title by id, a degree by condition (DataServerTest has the list). */
    @Test
    public void degreeList() throws Exception {
        clipboard c = started();
        assertEquals("\u06a9\u0627\u0631\u0634\u0646\u0627\u0633\u06cc", c._getdegreetitle("d3"));
        assertEquals("d2", c._getdegree("Id='d2'")._degreeid);
    }

    /** A picture is downloaded once into the cache and shown in the waiting view; the next view gets it from the cache at once. */
    @Test
    public void picturesAreDownloadedOnceAndCached() throws Exception {
        AppDriver app = StartupTest.home(StartupTest.launch());
        clipboard c = main.clipboardHelper;
        // Both views are attached to the current screen, so each can show a picture.
        ImageViewWrapper first = view(app), second = view(app);
        c._loadpicture("seed-slide-orange.png", first, new CanvasWrapper.BitmapWrapper(), false, false);
        Replies.until(app, () -> first.getObject().getDrawable() != null);
        // The seeded picture is 32 pixels wide, so a width of 32 shows the downloaded bitmap was
        // used.
        assertEquals(32, first.getObject().getDrawable().getIntrinsicWidth());
        // The file in the internal cache folder shows the download was stored there.
        assertTrue(new File(Common.File.getDirInternalCache(), "seed-slide-orange.png").exists());
        c._loadpicture("seed-slide-orange.png", second, new CanvasWrapper.BitmapWrapper(), false, false);
        // No wait here: the second load takes the cached file at once and sets it as the view's
        // background bitmap.
        assertEquals(32, ((BitmapDrawable) second.getObject().getBackground()).getBitmap().getWidth());
    }

    /** The small ads cache (no caller yet): adding a model it already holds keeps the others. */
    @Test
    public void adsCacheKeepsOthersWhenAModelComesAgain() throws Exception {
        clipboard c = started();
        // Six models, a0 to a5, go into the cache. Then a5 is added again, and a0 must still be
        // found.
        for (int i = 0; i < 6; i++) {
            adsmodel m = new adsmodel();
            m._adid = "a" + i;
            c._addadsmodel(m);
        }
        c._addadsmodel(c._getadsmodel("a5"));
        assertNotNull(c._getadsmodel("a0"));
    }

    static ImageViewWrapper view(AppDriver app) {
        ImageViewWrapper v = new ImageViewWrapper();
        // The view is initialized on act_main's processBA with an empty event name.
        v.Initialize(act_main.processBA, "");
        ((FrameLayout) app.current.getWindow().getDecorView().findViewById(android.R.id.content)).addView(v.getObject());
        // The assert confirms the view was attached before a picture is loaded into it.
        assertNotNull(v.getObject().getParent());
        return v;
    }
}
