// Stand-in for the B4A runtime's RuntimePermissions: checks and requests Android runtime permissions; results arrive as activity_permissionresult.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_RECEIVE_SMS = android.Manifest.permission.RECEIVE_SMS;

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Granted already: raises activity_permissionresult(permission, true); else asks the current activity, whose result raises it. */
    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission)) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
            return;
        }
        BA activityBA = ba.activity != null ? ba : ba.getActivityBA();
        Activity activity = activityBA == null ? null : activityBA.activity;
        if (activity == null) {
            ba.raiseEventFromUI(null, "activity_permissionresult", permission, false);
            return;
        }
        activity.requestPermissions(new String[] {permission}, 1);
    }

    /** The app's own external files folder (sub folder created when named). */
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
        if (dir == null)
            throw new RuntimeException("External storage is not available.");
        if (subFolder.length() > 0)
            dir = new java.io.File(dir, subFolder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
