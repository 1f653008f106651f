/*
 * Checks main's start-up against the in-process server. With the server running, the version
 * check's result lands on main.clipboardHelper. With it down, the error view appears, and its
 * retry recovers once ApiServer.start has been called. The boolean passed to AppDriver decides
 * whether the server runs from the start.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /** main's start-up version check (api/Client/Android) reaches the server and its answer comes back to clipboard. */
    @Test
    public void versionCheckReachesTheServer() throws Exception {
        // true starts with the server up. Two seconds of run time cover the request and its reply.
        AppDriver app = new AppDriver(main.class, true);
        app.run(Duration.ofSeconds(2));
        assertTrue(main.clipboardHelper._isclientchecked);
    }

    /** With the server down, connectioncheck's ping reports false to main, which shows the error view;
     *  once the server is back, its "retry" hides it, checks again and the start goes on. */
    @Test
    public void serverDownShowsTheErrorView() throws Exception {
        AppDriver app = new AppDriver(main.class, false);
        app.run(Duration.ofSeconds(3));
        // A failed ping shows the error view and hides the progress circle.
        assertTrue(main.mostCurrent._errorview._panel.getVisible());
        assertFalse(main.mostCurrent._progresscircle.getVisible());
        // The server comes up before the retry, so the second check can succeed.
        ApiServer.start();
        assertTrue(StartupTest.tap(app, "\u0633\u0639\u06cc \u0645\u062c\u062f\u062f"));
        app.run(Duration.ofMillis(200));
        assertFalse(main.mostCurrent._errorview._panel.getVisible());
        // Runs on to the home screen, which shows that the start went on after the retry.
        StartupTest.home(app);
    }
}
