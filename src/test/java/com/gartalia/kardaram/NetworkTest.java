package com.gartalia.kardaram;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /** main's start-up version check (api/Client/Android) reaches the server and its answer comes back to clipboard. */
    @Test
    public void versionCheckReachesTheServer() throws Exception {
        AppDriver app = new AppDriver(main.class, true);
        app.run(Duration.ofSeconds(2));
        assertTrue(main.clipboardHelper._isclientchecked);
    }

    /** With the server down, connectioncheck's ping reports false to main, which shows the error view. */
    @Test
    public void serverDownShowsTheErrorView() throws Exception {
        AppDriver app = new AppDriver(main.class, false);
        app.run(Duration.ofSeconds(3));
        assertTrue(main.mostCurrent._errorview._panel.getVisible());
        assertFalse(main.mostCurrent._progresscircle.getVisible());
    }
}
