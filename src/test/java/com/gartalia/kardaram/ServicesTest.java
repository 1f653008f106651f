/*
 * Calls services and helpers directly, with an Owner as caller, and checks the outcome through the
 * owner's reported events, ApiServer's posted data or main's analytics tracker. reply polls the
 * app until the named sub has received a value.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The API services as their missing screens would call them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    AppDriver app;
    Owner owner;

    @Before public void start() throws Exception {
        app = Replies.app();
        owner = new Owner(main.mostCurrent.activityBA);
    }

    /**
     * Returns null when no value arrives within Replies.until's limit.
     */
    main._apiresponse reply(String sub) throws Exception {
        Replies.until(app, () -> owner.last(sub) != null);
        return (main._apiresponse) owner.last(sub);
    }

    /** When the server can't be reached, pinginternet runs and the caller gets Code 499. */
    @Test public void offlineReportGets499() throws Exception {
        String base = constantresource._apibaseurl;
        // Binds a free port and closes it again, so the base URL points at a port where nothing
        // listens and the connection fails.
        java.net.ServerSocket s = new java.net.ServerSocket(0);
        constantresource._apibaseurl = "http://127.0.0.1:" + s.getLocalPort() + "/";
        s.close();
        try {
            reportservice r = new reportservice();
            r._initialize(main.mostCurrent.activityBA);
            r._sendreport(owner, "m", "a1", 2);
            assertEquals(499, reply("ApiResponse").Code);
        } finally {
            constantresource._apibaseurl = base;
        }
    }

    /** A caught fault is posted with its class and the date and time it happened. */
    @Test public void exceptionIsPosted() throws Exception {
        selectjoblist d = new selectjoblist();
        d._initialize(main.mostCurrent.activityBA);
        // A null item list makes the dialog fail; the caught exception is expected to reach the
        // server's Exceptions collection naming SelectJobList.
        d._showitemdialog(owner, "Pick", null, "t", false);
        Replies.until(app, () -> ApiServer.posted("Exceptions").contains("SelectJobList"));
        String posted = ApiServer.posted("Exceptions");
        // OccurDate must end with a day followed by a time in hh:mm:ss form.
        assertTrue(posted, posted.matches("(?s).*\"OccurDate\":\"[^\"]*\\d\\d \\d\\d:\\d\\d:\\d\\d\".*"));
    }

    /** Opening the app is tracked (main's start animation calls this). */
    @Test public void appOpenIsTracked() throws Exception {
        // Cleared first so that index 0 is the event recorded by this call.
        main.analyticsTracker.events.clear();
        psycoanalytics._trackappopen(main.mostCurrent.activityBA);
        assertEquals("OpenApp", main.analyticsTracker.events.get(0)[0]);
    }
}
