// Stand-in for the AppCompat library's ACButtonWrapper: a ButtonWrapper over android.support.v7.widget.AppCompatButton.
package de.amberhome.objects.appcompat;

import android.support.v7.widget.AppCompatButton;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;

public class ACButtonWrapper extends ButtonWrapper {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            setObject(new AppCompatButton(ba.context));
            getObject().setId(++lastId);
        }
        super.innerInitialize(ba, eventName, true);
    }
}
