/*
 * Checks that the app's start-up fills its cached lookup lists and its job table from the
 * replacement server. Each test builds the app through AppDriver and waits with Replies.until
 * until the expected state appears, because the server's replies arrive asynchronously. The second
 * test first writes an older stored server database version, so that start-up finds the server
 * newer and reloads its initial data.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lists the app keeps, filled from the replacement server through the app's start-up. */
@RunWith(RobolectricTestRunner.class)
public class DataServerTest {
    /** On a first start the empty degree and location tables are
     *  fetched and filled; clipboard reads the degrees, the provinces and the default city from them. */
    @Test
    public void firstStartFillsDegreesAndLocations() throws Exception {
        AppDriver app = new AppDriver(main.class, true);
        // The cached lists fill only after the server replies, so the sizes below would read empty
        // tables if checked before this condition holds.
        Replies.until(app, () -> main.clipboardHelper._hascachedlists());
        assertEquals(4, main.clipboardHelper._getdegreelist().getSize());
        assertEquals(3, main.clipboardHelper._getlocationlist().getSize());
        assertEquals("c31", main.clipboardHelper._getcurrentlocation()._locationid);
    }

    /** A higher server database version reloads the initial data; the job table keeps each job's parent. */
    @Test
    public void newerServerDataRefillsTheJobs() throws Exception {
        // an earlier run stored an older server database version
        anywheresoftware.b4a.BA.applicationContext = RuntimeEnvironment.getApplication();
        // "0" sits below the server's version, which makes the next start treat the server data as
        // newer.
        statemanager._setsetting(null, "LastVersionOnlineDatabase", "0");
        // The setting is saved before the app is built so that start-up reads it.
        statemanager._savesettings(null);
        AppDriver app = new AppDriver(main.class, true);
        jobservice jobs = new jobservice();
        jobs._initialize(main.processBA);
        // The six rows come from the server's seeded jobs, and the wait ends only when all of them
        // are stored.
        Replies.until(app, () -> jobs._getjobscount() == 6);
        assertEquals(6, jobs._getjobscount());
        // Two of the six jobs name j1 as their parent, which shows that the parent links survived
        // the reload.
        assertEquals(2, jobs._getjobs("ParentId='j1'").getSize());
    }
}
