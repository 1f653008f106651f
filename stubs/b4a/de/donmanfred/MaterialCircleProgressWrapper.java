// Stand-in for the MaterialCircleProgress library's wrapper: a ViewWrapper over CircleProgressBar (an indeterminate ProgressBar).
package de.donmanfred;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import com.github.widget.materialloadingprogressbar.CircleProgressBar;

public class MaterialCircleProgressWrapper extends ViewWrapper<CircleProgressBar> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new CircleProgressBar(ba.context));
        super.innerInitialize(ba, eventName, keepOldObject);
    }

    public void setColors(int[] colors) {
        getObject().setColorSchemeColors(colors);
    }

    public void setCircleBackgroundEnabled(boolean enabled) {
        getObject().setCircleBackgroundEnabled(enabled);
    }

    public void setShowArrow(boolean show) {
        getObject().setShowArrow(show);
    }

    public void setProgressStrokeWidth(int width) {
        getObject().setProgressStrokeWidth(width);
    }
}
