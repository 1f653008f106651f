// Stand-in for the Phone library's PackageManagerWrapper: reads installed packages through Android's PackageManager.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {
    private static PackageManager pm() {
        return BA.applicationContext.getPackageManager();
    }

    /** The package names of all installed packages. */
    public List GetInstalledPackages() {
        List names = new List();
        names.Initialize();
        for (PackageInfo info : pm().getInstalledPackages(0))
            names.Add(info.packageName);
        return names;
    }

    public String GetVersionName(String packageName) throws PackageManager.NameNotFoundException {
        return pm().getPackageInfo(packageName, 0).versionName;
    }

    /** The intent that starts the package's launcher activity. */
    public anywheresoftware.b4a.objects.IntentWrapper GetApplicationIntent(String packageName) {
        anywheresoftware.b4a.objects.IntentWrapper intent = new anywheresoftware.b4a.objects.IntentWrapper();
        intent.setObject(pm().getLaunchIntentForPackage(packageName));
        return intent;
    }
}
