package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /** J11: with the server down, connectioncheck's ping reports false to main, which shows the error
     *  view; once the server is back, its "retry" hides it, checks again and the start goes on. */
    @Test
    public void serverDownShowsTheErrorViewAndRetryGoesOn() throws Exception {
        ApiServer.stop();
        NewProcess.start();
        AppDriver app = new AppDriver(main.class);
        Owner.until(app, () -> main.mostCurrent._errorview._panel.getVisible());
        assertTrue(main.mostCurrent._errorview._panel.getVisible());
        assertFalse(main.mostCurrent._progresscircle.getVisible());
        ApiServer.start();
        assertTrue(NewProcess.tap(app.current.getWindow().getDecorView(), "\u0633\u0639\u06cc \u0645\u062c\u062f\u062f"));
        app.run(java.time.Duration.ofMillis(200));
        assertFalse(main.mostCurrent._errorview._panel.getVisible());
        assertTrue(main.mostCurrent._progresscircle.getVisible());
        StartupTest.home(app);
    }
}
