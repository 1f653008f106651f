// Stand-in for the analytics tracker library: no network; it records the tracked events in memory and logs them.
package anywheresoftware.b4a.objects;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class AnalyticsTracker {
    /** Every tracked event as {category, action, label, value}. */
    public final java.util.List<Object[]> events = new ArrayList<Object[]>();
    /** Nothing to connect to: events stay in this process. */
    public void Initialize(BA ba) {
    }

    public void TrackEvent(BA ba, String category, String action, String label, long value) {
        events.add(new Object[] {category, action, label, value});
        BA.LogInfo("analytics: " + category + " / " + action + " / " + label + " / " + value);
    }
}
