/*
 * Starts the launcher activity with no server behind it and checks that it comes up on its splash
 * without recording an exception. shows walks a view tree depth first and reports whether a
 * TextView containing the given text is on screen.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** The launcher runs its start-up (splash, version check, connection check) without an exception. */
    @Test
    public void mainStartsAndShowsTheSplash() throws Exception {
        // false leaves the server down. The start must still run for three seconds and raise
        // nothing.
        AppDriver app = new AppDriver(main.class, false);
        app.run(Duration.ofSeconds(3));
        assertEquals(main.class, app.current.getClass());
        assertNull(main.processBA.getLastException());
        assertTrue(shows(main.mostCurrent._rootpanel.getObject(), "\u0628\u0627 \u06a9\u0627\u0631\u062f\u0627\u0631\u0645"));
    }

    /**
     * For a TextView whose text contains text, the answer is its isShown, which is false when it
     * or a parent is hidden. A hidden match only fails its own branch, and the loop goes on to the
     * next siblings.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
            return v.isShown();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }
}
