/*
 * Acts as the owning module for the dialogs and services under test. Built on a parent BA, it
 * registers its own methods through loadHtSubs so the app can raise subs on it by name. Each raise
 * is appended to calls, and last reads the newest argument back. tap presses a customlistview row
 * with real touch events instead of performClick.
 */
package com.gartalia.kardaram;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

/** Stands for the missing activities that own the dialogs and call the services: records the subs
 *  the app raises on it (name and argument). */
public class Owner extends B4AClass.ImplB4AClass {
    /**
     * One entry per raised sub, in arrival order, holding the name and the argument.
     */
    public final ArrayList<Object[]> calls = new ArrayList<>();

    public Owner(BA parent) {
        ba = new BA(parent, this, null, "com.gartalia.kardaram.Owner");
        // Indexes this class's methods so that raising a sub by name finds _pick_itemclick and the
        // others below.
        ba.loadHtSubs(getClass());
    }

    /**
     * Every sub returns an empty string, which matches their String return type.
     */
    private String got(String sub, Object arg) { calls.add(new Object[] {sub, arg}); return ""; }
    public String _pick_itemclick(Object v) { return got("ItemClick", v); }
    public String _apiresponse(main._apiresponse r) { return got("ApiResponse", r); }
    public String _apiresponsecomment(main._apiresponse r) { return got("ApiResponseComment", r); }
    public String _imagesloaded() { return got("ImagesLoaded", null); }

    /** The argument of the last call of sub, or null. */
    public Object last(String sub) {
        // Searches from the end so the latest call wins. The result is null both for a sub never
        // raised and for one raised with null, such as ImagesLoaded.
        for (int i = calls.size() - 1; i >= 0; i--)
            if (calls.get(i)[0].equals(sub)) return calls.get(i)[1];
        return null;
    }

    /** Taps row index of a list (a press and a release inside the row, as a finger would). */
    static void tap(customlistview list, int index) {
        View row = (View) list.panels.Get(index);
        long t = SystemClock.uptimeMillis();
        // Both events share the down time, with the release 50 ms later at (5, 5) inside the row.
        // A handler that reacts to touches therefore sees a full press and release.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
