// Stand-in for the AppCompat library's AppCompatBase: reads values of the current theme.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.util.TypedValue;
import anywheresoftware.b4a.BA;

public class AppCompatBase {
    /** The colour (or other int data) the activity's theme gives the attribute of this name; 0 if the theme has no such attribute. */
    public int GetThemeAttribute(BA ba, String name) {
        Context ctx = ba.context;
        int id = ctx.getResources().getIdentifier(name, "attr", ctx.getPackageName());
        if (id == 0)
            id = ctx.getResources().getIdentifier(name, "attr", "android");
        TypedValue value = new TypedValue();
        if (id == 0 || !ctx.getTheme().resolveAttribute(id, value, true))
            return 0;
        return value.data;
    }
}
