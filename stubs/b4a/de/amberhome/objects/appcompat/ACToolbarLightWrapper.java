// Stand-in for the AppCompat library's ACToolbarLightWrapper: a ViewGroupWrapper over android.support.v7.widget.Toolbar.
package de.amberhome.objects.appcompat;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewGroupWrapper;
import java.util.ArrayList;

public class ACToolbarLightWrapper extends ViewGroupWrapper<Toolbar> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new Toolbar(ba.context));
        super.innerInitialize(ba, eventName, keepOldObject);
    }

    /** Adds a child laid out by the toolbar: width and height in pixels, gravity as Gravity flags. */
    public void AddView(View view, int width, int height, int gravity) {
        getObject().addView(view, new Toolbar.LayoutParams(width, height, gravity));
    }

    /** Every view inside the toolbar, depth first. */
    public BA.IterableList GetAllViewsRecursive() {
        final ArrayList<View> views = new ArrayList<View>();
        collect(getObject(), views);
        return new BA.IterableList() {
            public int getSize() {
                return views.size();
            }

            public Object Get(int index) {
                return views.get(index);
            }
        };
    }

    private static void collect(ViewGroup parent, ArrayList<View> into) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            into.add(child);
            if (child instanceof ViewGroup)
                collect((ViewGroup) child, into);
        }
    }
}
