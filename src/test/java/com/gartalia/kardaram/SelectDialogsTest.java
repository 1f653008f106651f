package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import anywheresoftware.b4a.objects.collections.List;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectDialogsTest {
    AppDriver app;
    Owner owner;

    @Before public void start() throws Exception {
        app = new AppDriver(main.class, true);
        app.run(Duration.ofSeconds(2));
        owner = new Owner(main.mostCurrent.activityBA);
    }

    static List items(String... s) {
        List l = new List();
        l.Initialize();
        for (String x : s) l.Add(x);
        return l;
    }

    /** J84: the job list shows, a tapped row goes to the owner's Pick_ItemClick and the dialog closes. */
    @Test public void jobListReportsTheTappedJob() throws Exception {
        selectjoblist d = new selectjoblist();
        d._initialize(main.mostCurrent.activityBA);
        d._showitemdialog(owner, "Pick", items("a", "b", "c"), "t", false);
        app.run(Duration.ofMillis(500));
        Owner.tap(d._listview, 1);
        app.run(Duration.ofMillis(500));
        assertEquals("b", owner.last("ItemClick"));
        assertFalse(d._dialog.isShowing);
    }
}
