package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;

import apiserver.ApiServer;
import java.time.Duration;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lists the app keeps, filled from the replacement server through the app's start-up. */
@RunWith(RobolectricTestRunner.class)
public class DataServerTest {
    @Before
    public void server() {
        ApiServer.start();
        ApiServer.reset();
        // a new process: statics outlive a test, so the database is opened again on this test's files
        dbutils._sql = new anywheresoftware.b4a.sql.SQL();
    }

    /** Runs the app until done holds (the replies come on other threads), at most 10 s. */
    static void until(AppDriver app, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            app.run(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    /** J4 (with J78, J79, J81 reading back): on a first start the empty degree and location tables are
     *  fetched and filled; clipboard reads the degrees, the provinces and the default city from them. */
    @Test
    public void firstStartFillsDegreesAndLocations() throws Exception {
        AppDriver app = new AppDriver(main.class, true);
        until(app, () -> main.clipboardHelper._hascachedlists());
        assertEquals(4, main.clipboardHelper._getdegreelist().getSize());
        assertEquals(3, main.clipboardHelper._getlocationlist().getSize());
        assertEquals("c31", main.clipboardHelper._getcurrentlocation()._locationlatitude);
    }

    /** J3: a higher server database version reloads the initial data; the job table keeps each job's parent. */
    @Test
    public void newerServerDataRefillsTheJobs() throws Exception {
        // an earlier run stored an older server database version
        anywheresoftware.b4a.BA.applicationContext = RuntimeEnvironment.getApplication();
        statemanager._setsetting(null, "LastVersionOnlineDatabase", "0");
        statemanager._savesettings(null);
        AppDriver app = new AppDriver(main.class, true);
        jobservice jobs = new jobservice();
        jobs._initialize(main.processBA);
        until(app, () -> jobs._getjobscount() == 6);
        assertEquals(6, jobs._getjobscount());
        assertEquals(2, jobs._getjobs("ParentId='j1'").getSize());
    }
}
