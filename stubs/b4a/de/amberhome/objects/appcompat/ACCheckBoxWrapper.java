// Stand-in for the AppCompat library's ACCheckBoxWrapper: a CompoundButtonWrapper over android.support.v7.widget.AppCompatCheckBox.
package de.amberhome.objects.appcompat;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.CheckBox;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;

public class ACCheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            setObject(new AppCompatCheckBox(ba.context));
            getObject().setId(++lastId);
        }
        super.innerInitialize(ba, eventName, true);
    }
}
