package com.gartalia.kardaram;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.HashMap;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** Runs the app under Robolectric as Android would: idles the main looper in steps and builds the
 *  activities and services that the app starts or stops (Robolectric only records those). */
public class AppDriver {
    public Activity current;
    /** Activities started by intent without a component (installer, browser, store), in order. */
    public final java.util.ArrayList<Intent> external = new java.util.ArrayList<>();
    private final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();

    public AppDriver(Class<? extends Activity> launcher) {
        this(launcher, null);
    }

    /** Starts the launcher with this intent (e.g. a link the app is opened with). */
    public AppDriver(Class<? extends Activity> launcher, Intent intent) {
        current = Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Advances simulated time by total, in steps of 100 ms. */
    public void run(Duration total) throws Exception {
        for (long t = 0; t < total.toMillis(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            handOn();
        }
    }

    private void handOn() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i; (i = app.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> c = i.getComponent() == null ? null : services.remove(i.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            if (i.getComponent() == null) continue;
            String name = i.getComponent().getClassName();
            ServiceController<? extends Service> c = services.get(name);
            if (c == null) {
                c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create();
                services.put(name, c);
            }
            c.withIntent(i).startCommand(0, 0);
        }
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
            if (i.getComponent() == null) { external.add(i); continue; }
            current = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        }
    }
}
