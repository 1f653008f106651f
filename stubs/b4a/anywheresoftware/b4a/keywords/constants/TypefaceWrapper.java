// Stand-in for the B4A runtime's TypefaceWrapper: wraps an android.graphics.Typeface; loads fonts from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
    public static final Typeface SERIF = Typeface.SERIF;

    /** A font file from the assets (name as given, else lower-cased). */
    public static Typeface LoadFromAssets(String fileName) {
        try {
            BA.applicationContext.getAssets().open(fileName).close();
        } catch (java.io.IOException e) {
            fileName = fileName.toLowerCase(BA.cul);
        }
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
    }

    /** The icon fonts come from the assets when the app ships them; otherwise the default font. */
    private static Typeface iconFont(String fileName) {
        try {
            BA.applicationContext.getAssets().open(fileName).close();
            return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
        } catch (java.io.IOException e) {
            // B4A ships these icon fonts with its library, so there the default-font fallback does
            // not happen.
            BA.LogInfo("Font not in the assets: " + fileName);
            return Typeface.DEFAULT;
        }
    }

    public static Typeface getFONTAWESOME() {
        return iconFont("fontawesome.ttf");
    }

    public static Typeface getMATERIALICONS() {
        return iconFont("materialicons.ttf");
    }
}
