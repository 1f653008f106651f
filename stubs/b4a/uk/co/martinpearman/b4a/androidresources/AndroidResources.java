// Stand-in for the AndroidResources library: looks up the application's own resources by name (Resources.getIdentifier).
package uk.co.martinpearman.b4a.androidresources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.BA;

public class AndroidResources {
    /** The drawable resource of this name, or null if the application has none. */
    public static Drawable GetApplicationDrawable(String name) {
        Context ctx = BA.applicationContext;
        int id = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
        return id == 0 ? null : ctx.getResources().getDrawable(id, ctx.getTheme());
    }

    /** The string resource of this name, or null if the application has none. */
    public static String GetApplicationString(String name) {
        Context ctx = BA.applicationContext;
        int id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
        return id == 0 ? null : ctx.getResources().getString(id);
    }
}
