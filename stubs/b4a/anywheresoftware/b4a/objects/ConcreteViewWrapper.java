// Stand-in for the B4A runtime's ConcreteViewWrapper: a ViewWrapper over any android.view.View.
package anywheresoftware.b4a.objects;

import android.view.View;
import anywheresoftware.b4a.BA;

public class ConcreteViewWrapper extends ViewWrapper<View> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject)
            setObject(new View(ba.context));
        super.innerInitialize(ba, eventName, keepOldObject);
    }
}
