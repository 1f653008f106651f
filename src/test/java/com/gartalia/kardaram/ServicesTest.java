package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;

import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    AppDriver app;
    Owner owner;

    @Before public void start() throws Exception {
        app = new AppDriver(main.class, false);
        app.run(Duration.ofSeconds(2));
        owner = new Owner(main.mostCurrent.activityBA);
    }

    /** J12: with no server the failed request runs pinginternet, and the caller gets Code 499. */
    @Test public void offlineReportGets499() throws Exception {
        reportservice r = new reportservice();
        r._initialize(main.mostCurrent.activityBA);
        r._sendreport(owner, "m", "12", 2);
        Owner.until(app, () -> owner.last("ApiResponse") != null);
        assertEquals(499, ((main._apiresponse) owner.last("ApiResponse")).Code);
    }
}
