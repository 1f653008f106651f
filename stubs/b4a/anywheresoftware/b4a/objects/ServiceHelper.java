// Stand-in for the B4A runtime's ServiceHelper: the helper a generated service keeps, and the start-order checks (this app has no starter service).
package anywheresoftware.b4a.objects;

import android.app.Service;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public ServiceHelper(Service service) {
        BA.applicationContext = service.getApplicationContext();
    }

    /** Process-wide set-up done once by the first service; nothing is needed here. */
    public static void init() {
    }

    /** Start-order checks. There is no starter service, so activities and services go on at once. */
    public static class StarterHelper {
        public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean wait) {
            return true;
        }

        public static boolean startFromServiceCreate(BA processBA, boolean wait) {
            return true;
        }

        /** Runs the service's start handling now; returns true as it is never deferred. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
        }
    }
}
