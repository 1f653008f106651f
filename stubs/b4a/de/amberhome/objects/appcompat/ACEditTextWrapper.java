// Stand-in for the AppCompat library's ACEditTextWrapper: an EditTextWrapper over android.support.v7.widget.AppCompatEditText.
package de.amberhome.objects.appcompat;

import android.support.v7.widget.AppCompatEditText;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;

public class ACEditTextWrapper extends EditTextWrapper {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
        if (!keepOldObject) {
            setObject(new AppCompatEditText(ba.context));
            getObject().setId(++lastId);
        }
        super.innerInitialize(ba, eventName, true);
    }
}
