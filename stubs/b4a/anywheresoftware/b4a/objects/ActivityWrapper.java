// Stand-in for the B4A runtime's ActivityWrapper: the activity's root BALayout (ba.vg) plus the activity's own actions.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewGroupWrapper<BALayout> {
    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        setObject(ba.vg);
        innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
        wireTouch(ba, eventName.toLowerCase(BA.cul));
    }

    /** Loads into the activity's root layout: this wrapper's, or the given BA's when it holds none. */
    @Override
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.loadLayout(layoutFile, ba, getObjectOrNull() != null ? getObject() : ba.vg);
    }

    public void Finish() {
        ba.activity.finish();
    }

    public IntentWrapper GetStartingIntent() {
        return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), ba.activity.getIntent());
    }

    /** Adds an options-menu item raising <eventName>_click; the bitmap is its icon. */
    public void AddMenuItem3(CharSequence title, String eventName, android.graphics.Bitmap bitmap, boolean addToActionBar) {
        android.graphics.drawable.Drawable icon = bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(ba.activity.getResources(), bitmap);
        ((anywheresoftware.b4a.B4AActivity) ba.activity).addMenuItem(new anywheresoftware.b4a.B4AMenuItem(String.valueOf(title), icon, eventName, addToActionBar));
        ba.activity.invalidateOptionsMenu();
    }

    public void OpenMenu() {
        ba.activity.openOptionsMenu();
    }
}
