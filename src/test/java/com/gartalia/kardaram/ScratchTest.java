package com.gartalia.kardaram;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test public void s() throws Exception {
        apiserver.ApiServer.start();
        AppDriver app = new AppDriver(main.class);
        for (int i = 0; i < 40; i++) { app.run(Duration.ofMillis(250)); Thread.sleep(50); }
        for (Object[] e : main.analyticsTracker.events) System.out.println("EV " + java.util.Arrays.toString(e));
        System.out.println("CUR " + app.current.getClass() + " mbox=" + main.mostCurrent._mbox.isShowing + " mbox2=" + main.mostCurrent._mbox2.isShowing);
        locationmodel l = main.clipboardHelper._getcurrentlocation();
        System.out.println("LOC " + (l == null ? null : l._locationlatitude + "/" + l._locationlongitude + "/" + l._locationname));
        System.out.println("LIST " + main.clipboardHelper._getlocationlist().getSize());
        System.out.println("LAST " + main.processBA.getLastException());
    }
}
