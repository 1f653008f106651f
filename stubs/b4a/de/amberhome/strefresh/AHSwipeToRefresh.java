// Stand-in for the SwipeToRefresh library's AHSwipeToRefresh: wraps android.support.v4.widget.SwipeRefreshLayout, raising <event>_refresh.
package de.amberhome.strefresh;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AHSwipeToRefresh extends ViewWrapper<SwipeRefreshLayout> {
    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new SwipeRefreshLayout(ba.context));
        super.innerInitialize(ba, eventName, keepOldObject);
        final SwipeRefreshLayout v = getObject();
        if (eventName != null && eventName.length() > 0 && ba.subExists(eventName + "_refresh"))
            v.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    ba.raiseEventFromUI(v, eventName + "_refresh");
                }
            });
    }

    /** The single scrolling child that the user pulls down. */
    public void AddView(View child) {
        getObject().addView(child);
    }

    public void setRefreshing(boolean refreshing) {
        getObject().setRefreshing(refreshing);
    }

    public void SetColorScheme(int color1, int color2, int color3, int color4) {
        getObject().setColorSchemeColors(color1, color2, color3, color4);
    }

    public void SetColorScheme2(int[] colors) {
        getObject().setColorSchemeColors(colors);
    }
}
