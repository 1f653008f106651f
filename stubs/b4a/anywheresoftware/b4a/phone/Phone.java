// Stand-in for the Phone library's Phone: device facts from android.os.Build, Settings and TelephonyManager; LogCat reads the logcat tool's output.
package anywheresoftware.b4a.phone;

import java.io.InputStream;
import java.util.ArrayList;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
    private static TelephonyManager telephony() {
        return (TelephonyManager) BA.applicationContext.getSystemService(android.content.Context.TELEPHONY_SERVICE);
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    /** Reads a setting named like its Settings constant (e.g. "WIFI_ON") from the Global, Secure or System table; "" when unset. */
    public String GetSettings(String settingName) {
        ContentResolver r = BA.applicationContext.getContentResolver();
        String key = settingName.toLowerCase(BA.cul);
        String value = Settings.Global.getString(r, key);
        if (value == null)
            value = Settings.Secure.getString(r, key);
        if (value == null)
            value = Settings.System.getString(r, key);
        return value == null ? "" : value;
    }

    public boolean IsAirplaneModeOn() {
        return Settings.Global.getInt(BA.applicationContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public boolean IsNetworkRoaming() {
        return telephony().isNetworkRoaming();
    }

    public String GetNetworkOperatorName() {
        return telephony().getNetworkOperatorName();
    }

    public String GetPhoneType() {
        switch (telephony().getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_GSM: return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA: return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP: return "SIP";
            default: return "NONE";
        }
    }

    public String GetNetworkType() {
        switch (telephony().getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS: return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE: return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS: return "UMTS";
            case TelephonyManager.NETWORK_TYPE_CDMA: return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EVDO_0: return "EVDO_0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A: return "EVDO_A";
            case TelephonyManager.NETWORK_TYPE_EVDO_B: return "EVDO_B";
            case TelephonyManager.NETWORK_TYPE_1xRTT: return "1xRTT";
            case TelephonyManager.NETWORK_TYPE_HSDPA: return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA: return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPA: return "HSPA";
            case TelephonyManager.NETWORK_TYPE_HSPAP: return "HSPAP";
            case TelephonyManager.NETWORK_TYPE_IDEN: return "IDEN";
            case TelephonyManager.NETWORK_TYPE_EHRPD: return "EHRPD";
            case TelephonyManager.NETWORK_TYPE_LTE: return "LTE";
            case TelephonyManager.NETWORK_TYPE_NR: return "NR";
            default: return "UNKNOWN";
        }
    }

    /** Runs the logcat tool on a background thread and raises <eventName>_LogCatData(buffer, length) on the main thread for each chunk read. */
    public static class LogCat {
        private volatile Process process;

        public void LogCatStart(final BA ba, String[] args, String eventName) throws java.io.IOException {
            LogCatStop();
            ArrayList<String> command = new ArrayList<String>();
            command.add("logcat");
            for (String a : args)
                if (a != null && a.length() > 0)
                    command.add(a);
            final Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
            process = p;
            final String event = eventName.toLowerCase(BA.cul) + "_logcatdata";
            Thread reader = new Thread(new Runnable() {
                public void run() {
                    byte[] buffer = new byte[4096];
                    try {
                        InputStream in = p.getInputStream();
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            byte[] chunk = new byte[n];
                            System.arraycopy(buffer, 0, chunk, 0, n);
                            ba.raiseEventFromUI(LogCat.this, event, chunk, n);
                        }
                    } catch (java.io.IOException e) {
                        // the stream closes when LogCatStop ends the process
                    }
                }
            });
            reader.setDaemon(true);
            reader.start();
        }

        public void LogCatStop() {
            Process p = process;
            process = null;
            if (p != null)
                p.destroy();
        }
    }

    /** Asks the system for a content of a MIME type (its picker); raises <eventName>_Result(success, dir, fileName),
     *  the content named by File.DirContentDir and its uri. */
    public static class ContentChooser implements BA.IOnActivityResult {
        private String eventName;
        private BA ba;

        public void Initialize(String eventName) {
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        public void Show(BA ba, String mime, String title) {
            this.ba = ba;
            android.content.Intent pick = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
            pick.setType(mime);
            pick.addCategory(android.content.Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult(this, android.content.Intent.createChooser(pick, title));
        }

        public void ResultArrived(int resultCode, android.content.Intent intent) {
            boolean ok = resultCode == android.app.Activity.RESULT_OK && intent != null && intent.getData() != null;
            ba.raiseEvent2(this, true, eventName + "_result", false, ok, ok ? anywheresoftware.b4a.objects.streams.File.getDirContentDir() : "",
                    ok ? intent.getData().toString() : "");
        }
    }
}
