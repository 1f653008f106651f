package com.gartalia.kardaram;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import apiserver.ApiServer;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Robolectric keeps the app's static fields from test to test: this puts the activities' and
 *  services' process state back to what a newly started process has (the settings and database
 *  files stay, as on a device). */
final class NewProcess {
    /** A first start: the server up with its seeded data (and these version-check numbers: key, value, ...), a new process. */
    static AppDriver launch(Object... client) throws Exception {
        ApiServer.start();
        ApiServer.reset();
        for (int i = 0; i < client.length; i += 2)
            ApiServer.client((String) client[i], (Integer) client[i + 1]);
        start();
        return new AppDriver(main.class);
    }

    static void start() throws Exception {
        for (String f : new File("target/classes/com/gartalia/kardaram").list()) {
            if (!f.endsWith(".class") || f.contains("$")) continue;
            Class<?> c = Class.forName("com.gartalia.kardaram." + f.substring(0, f.length() - 6));
            if (!Activity.class.isAssignableFrom(c) && !Service.class.isAssignableFrom(c)) continue;
            for (Field x : c.getDeclaredFields()) {
                if (!Modifier.isStatic(x.getModifiers()) || Modifier.isFinal(x.getModifiers())) continue;
                x.setAccessible(true);
                switch (x.getName()) {
                    case "processBA": case "mostCurrent": case "previousOne": x.set(null, null); break;
                    case "isFirst": x.set(null, true); break;
                    case "processGlobalsRun": case "afterFirstLayout": x.set(null, false); break;
                }
            }
        }
    }

    /** Clicks the shown view whose text is text (a dialog's button, a label), as a tap would; false if none. */
    static boolean tap(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text))
            return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
