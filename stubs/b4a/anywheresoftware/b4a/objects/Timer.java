// Stand-in for the B4A runtime's Timer: while Enabled, posts ticks on the main looper every Interval ms raising <eventName>_tick.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;

/**
 * Here only Enabled can be set; B4A's Timer can also read Enabled and read or change Interval.
 */
public class Timer {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private int generation;

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    /** Enabling (again) restarts the interval; disabling drops any pending tick. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        final int gen = ++generation;
        if (enabled)
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (gen != generation || !Timer.this.enabled)
                        return;
                    handler.postDelayed(this, interval);
                    ba.raiseEvent(Timer.this, event);
                }
            }, interval);
    }
}
