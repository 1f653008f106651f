/*
 * AppDriver plays the Android system around the app under Robolectric. The constructor prepares
 * ApiServer, clears the app's static process state and builds the launcher activity. run advances
 * the main looper in 100 ms steps, and after each step handOn turns the service and activity
 * starts that Robolectric only records into real components. current always holds the last
 * activity built, external collects intents without a component, and services keeps one live
 * controller per service class until a stop destroys it.
 */
package com.gartalia.kardaram;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import apiserver.ApiServer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** Runs the app under Robolectric as Android would: idles the main looper in steps and builds the
 *  activities and services that the app starts or stops (Robolectric only records those). */
public class AppDriver {
    /**
     * current is replaced every time an activity with a component is started, and tests read the
     * screen from it.
     */
    public Activity current;
    /** Activities started by intent without a component (installer, browser, store), in order. */
    public final java.util.ArrayList<Intent> external = new java.util.ArrayList<>();
    /**
     * services maps a service class name to its controller, so repeated starts reach the same
     * instance until a stop removes it.
     */
    private final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** Starts launcher with the replacement server running on its seeded data, or with it down. */
    public AppDriver(Class<? extends Activity> launcher, boolean server) throws Exception {
        // A true flag passes an empty setup, which starts the server on its seeded data. A false
        // flag passes null, which stops the server.
        this(launcher, server ? () -> { } : null, null);
    }

    /** Starts launcher with the server on its seeded data as changed by setup (e.g. ApiServer.client), or
     *  down when setup is null; the launcher is opened with intent (e.g. a link) when it is not null. */
    public AppDriver(Class<? extends Activity> launcher, Runnable setup, Intent intent) throws Exception {
        if (setup != null) {
            // Start, reset and then setup, in that order, so that changes made by setup apply to
            // freshly seeded data instead of being wiped by the reset.
            ApiServer.start();
            ApiServer.reset();
            setup.run();
        } else {
            ApiServer.stop();
        }
        // The reset must come before the launcher is built, so the activity sees isFirst as true
        // and runs its first creation again.
        resetProcess();
        current = Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** A new process: Robolectric keeps the app's static fields from test to test, so the activities and
     *  services forget their instances and BAs, and each activity runs its first creation again. */
    private static void resetProcess() throws Exception {
        // The manifest's activities and services list which classes hold the static fields to
        // reset.
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        ArrayList<ComponentInfo> components = new ArrayList<>(Arrays.asList(info.activities));
        components.addAll(Arrays.asList(info.services));
        for (ComponentInfo c : components)
            for (String name : new String[] {"mostCurrent", "processBA", "isFirst", "processGlobalsRun", "afterFirstLayout"})
                for (Field f : Class.forName(c.name).getDeclaredFields())
                    if (f.getName().equals(name) && Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        // Boolean fields become true only for isFirst and false otherwise, and
                        // every other matching field becomes null. For example, processGlobalsRun
                        // becomes false and mostCurrent becomes null.
                        f.set(null, f.getType() == boolean.class ? (Object) name.equals("isFirst") : null);
                    }
        // main's three flags are also set by name. getDeclaredField throws if main lacks one of
        // them, which fails the constructor.
        for (String name : new String[] {"isFirst", "processGlobalsRun", "afterFirstLayout"}) {
            Field f = main.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("isFirst"));
        }
    }

    /** Advances simulated time by total, in steps of 100 ms, each also giving background work (HTTP) 25 ms of real time. */
    public void run(Duration total) throws Exception {
        // Each step covers 100 ms. For example, a total of 250 ms runs steps at 0, 100 and 200, so
        // 300 ms of looper time passes. A total under 100 ms still runs one step, and zero runs
        // none.
        for (long t = 0; t < total.toMillis(); t += 100) {
            // The real pause lets background threads, such as HTTP calls, post their results
            // before the looper idles.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            handOn();
        }
    }

    /**
     * handOn works through stopped services first, then started services, then started activities.
     * So a service stopped and started in the same step is destroyed and then built again.
     */
    private void handOn() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i; (i = app.getNextStoppedService()) != null; ) {
            // Stops without a component, or for a service that is not running, are dropped.
            ServiceController<? extends Service> c = i.getComponent() == null ? null : services.remove(i.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            if (i.getComponent() == null) continue;
            String name = i.getComponent().getClassName();
            ServiceController<? extends Service> c = services.get(name);
            if (c == null) {
                // A service is created on its first start only. Later starts reuse the stored
                // controller.
                c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create();
                services.put(name, c);
            }
            // Every start delivers its own intent to onStartCommand, even when the service already
            // exists.
            c.withIntent(i).startCommand(0, 0);
        }
        ArrayList<Intent> started = new ArrayList<>(); // Robolectric hands the newest first
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) started.add(0, i);
        for (Intent i : started) {
            // Intents without a component, such as the installer or the browser, are kept in order
            // for the tests instead of being built.
            if (i.getComponent() == null) { external.add(i); continue; }
            // Each start builds a fresh activity and replaces current, so after several starts in
            // one step current is the last one in the reversed list.
            current = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        }
    }
}
