// Stand-in for the B4A runtime's ProgressBarWrapper: wraps a horizontal Android ProgressBar (0..100).
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;
import anywheresoftware.b4a.BA;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            ProgressBar pb = new ProgressBar(ba.context, null, android.R.attr.progressBarStyleHorizontal);
            pb.setMax(100);
            setObject(pb);
        }
        super.innerInitialize(ba, eventName, keepOldObject);
    }

    /**
     * Progress can only be set here; B4A's ProgressBar can also read it.
     */
    public void setProgress(int progress) {
        getObject().setProgress(progress);
    }
}
