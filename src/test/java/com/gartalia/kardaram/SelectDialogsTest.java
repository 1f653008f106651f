/*
 * Shows each pick dialog on a started main's activityBA and checks what a tapped row reports or
 * saves. An Owner is passed as the dialog's caller with the event prefix "Pick", and owner.last
 * reads the value last reported to a sub such as Pick_ItemClick. The province and city lists used
 * by the location dialogs are the ones Replies.app loads at start-up. Each step is followed by run
 * time so the dialog can open, load or close before it is checked.
 */
package com.gartalia.kardaram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import anywheresoftware.b4a.objects.collections.List;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pick dialogs as their owners (missing activities, the home page) show them. The provinces and
 *  cities come from the replacement server at start-up. */
@RunWith(RobolectricTestRunner.class)
public class SelectDialogsTest {
    AppDriver app;
    Owner owner;

    /**
     * A fresh app and Owner before each test, so reported values never carry over between tests.
     */
    @Before public void start() throws Exception {
        app = Replies.app();
        owner = new Owner(main.mostCurrent.activityBA);
    }

    /**
     * Builds an initialised B4A List holding the strings in the given order.
     */
    static List items(String... s) {
        List l = new List();
        l.Initialize();
        for (String x : s) l.Add(x);
        return l;
    }

    /** The job list shows, a tapped row goes to the owner's Pick_ItemClick and the dialog closes. */
    @Test public void jobListReportsTheTappedJob() throws Exception {
        selectjoblist d = new selectjoblist();
        d._initialize(main.mostCurrent.activityBA);
        d._showitemdialog(owner, "Pick", items("a", "b", "c"), "t", false);
        app.run(Duration.ofMillis(500));
        // Taps the row at index 1, so the owner is expected to receive "b".
        Owner.tap(d._listview, 1);
        app.run(Duration.ofMillis(500));
        assertEquals("b", owner.last("ItemClick"));
        // A pick also closes the dialog.
        assertFalse(d._dialog.isShowing);
    }

    /** A single-choice list reports the tapped item to Pick_ItemClick. */
    @Test public void listDialogReportsTheTappedItem() throws Exception {
        selectlistdialog d = new selectlistdialog();
        d._initialize(main.mostCurrent.activityBA);
        d._showdialog(owner, "Pick", items("a", "b", "c"), "t", false);
        app.run(Duration.ofMillis(500));
        // Index 2 of the three items, so "c" is expected.
        Owner.tap(d._lsvview, 2);
        app.run(Duration.ofMillis(500));
        assertEquals("c", owner.last("ItemClick"));
        assertFalse(d._isdialogshowing());
    }

    /** Typing filters the provinces, and the tapped one is saved as LocationId. */
    @Test public void searchableListSavesThePickedLocation() throws Exception {
        selectlocationdialog d = new selectlocationdialog();
        d._initialize(main.mostCurrent.activityBA);
        // Time for the dialog to load the provinces before the search text is typed.
        app.run(Duration.ofMillis(500));
        d._searchedit.setText("\u0627\u0635\u0641");
        app.run(Duration.ofMillis(500));
        // The search text leaves exactly one province in the list.
        assertEquals(1, d._locationlist._getitemcount());
        Owner.tap(d._locationlist, 0);
        app.run(Duration.ofMillis(500));
        // This dialog reports nothing to an owner; the pick is only saved in the LocationId
        // setting, here as p2.
        assertEquals("p2", statemanager._getsetting(main.processBA, "LocationId", ""));
    }

    /** A province opens its cities, and the tapped city goes to the owner's Pick_ItemClick. */
    @Test public void provinceThenCityReportsTheCity() throws Exception {
        selectlistlocation d = new selectlistlocation();
        d._initialize(main.mostCurrent.activityBA, owner, "Pick", "");
        app.run(Duration.ofMillis(500));
        // The first tap opens that province's cities in the same list; the second tap picks the
        // second city, expected to be c22.
        Owner.tap(d._lsv, 0);
        app.run(Duration.ofMillis(500));
        Owner.tap(d._lsv, 1);
        app.run(Duration.ofMillis(500));
        assertEquals("c22", ((locationmodel) owner.last("ItemClick"))._locationid);
        assertFalse(d._dialog.isShowing);
    }
}
