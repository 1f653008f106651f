/*
 * Collects service replies for the tests and builds the started app they share. A Replies object
 * is a B4A class with its own BA, so a service can raise its ApiResponse event on it; _apiresponse
 * keeps each reply, and next idles the main looper until a new one arrives. The static helpers
 * start and reset ApiServer, launch main, settle it, save city c11 and log the seeded moderator in
 * through userservice.
 */
package com.gartalia.kardaram;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import apiserver.ApiServer;
import java.time.Duration;
import java.util.ArrayList;

/** The sender of a service call whose calling screen is missing: it keeps the ApiResponse replies it is handed. */
public class Replies extends B4AClass.ImplB4AClass {
    /**
     * Replies in arrival order; next reads by index, so earlier replies stay available.
     */
    public final ArrayList<main._apiresponse> got = new ArrayList<>();

    public Replies() {
        ba = new BA(main.processBA, this, null, "Replies");
        // Registers this class's subs with the BA so that _apiresponse can be found when a service
        // raises its reply event.
        ba.loadHtSubs(getClass());
    }

    public String _apiresponse(main._apiresponse reply) {
        got.add(reply);
        return "";
    }

    /** Idles the main looper until the next reply arrives (10 s at most) and returns it, or null. */
    public main._apiresponse next() throws Exception {
        // Only a reply that arrives after this call counts; up to 500 rounds of 20 ms idling plus
        // 20 ms real sleep give about 10 s before null is returned.
        int seen = got.size();
        for (int i = 0; i < 500 && got.size() == seen; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return got.size() > seen ? got.get(seen) : null;
    }

    /** The server with its seeded data and the app started on it (version check passed, local data loaded,
     *  the current city c11 chosen), as the app is when a screen calls a service. */
    public static AppDriver app() throws Exception {
        ApiServer.start();
        // Resets the server so every test begins from the seeded data.
        ApiServer.reset();
        AppDriver app = new AppDriver(main.class, true);
        settle(app, 40);
        // The city is saved after the first settle, and the initial data is then refreshed so the
        // loaded lists belong to c11.
        statemanager._setsetting(main.processBA, "LocationId", "c11");
        main.clipboardHelper._refreshinitialdata();
        settle(app, 40);
        return app;
    }

    /** Runs the app for steps of 100 ms, giving the HTTP threads real time in between. */
    public static void settle(AppDriver app, int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            app.run(Duration.ofMillis(100));
            // The real sleep gives the HTTP threads time to run, which idling the looper alone
            // does not.
            Thread.sleep(25);
        }
    }

    /** Runs the app (as settle does) until cond holds, 10 s at most. */
    public static void until(AppDriver app, java.util.concurrent.Callable<Boolean> cond) throws Exception {
        // At most 80 single settle steps, about 8 s of looper time; it returns silently when cond
        // never holds, so callers assert afterwards.
        for (int i = 0; i < 80 && !cond.call(); i++)
            settle(app, 1);
    }

    /** A userservice of main's process, as a screen makes one. */
    public static userservice users() throws Exception {
        userservice users = new userservice();
        users._initialize(main.processBA);
        return users;
    }

    /** Logs the seeded moderator in through userservice, as act_loginpassword does. */
    public static Replies loggedIn(userservice users) throws Exception {
        Replies r = new Replies();
        users._login(r, "09120000000", "moderator");
        // The login reply is awaited but not checked; next returns null if none arrives within its
        // limit.
        r.next();
        return r;
    }
}
