// Stand-in for the AppCompat library's ACRadioButtonWrapper: a CompoundButtonWrapper over android.support.v7.widget.AppCompatRadioButton.
package de.amberhome.objects.appcompat;

import android.support.v7.widget.AppCompatRadioButton;
import android.widget.RadioButton;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;

public class ACRadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            setObject(new AppCompatRadioButton(ba.context));
            getObject().setId(++lastId);
        }
        super.innerInitialize(ba, eventName, true);
    }
}
