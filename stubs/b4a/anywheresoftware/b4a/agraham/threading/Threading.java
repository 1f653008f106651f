// Stand-in for the Threading library's Threading object: a wrapper around a java.lang.Thread and the event name it reports to.
package anywheresoftware.b4a.agraham.threading;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Threading extends AbsObjectWrapper<Thread> {
    private BA ba;
    private String eventName;

    /** Binds this wrapper to a module and the prefix of its <prefix>_Ended event. */
    public void Initialise(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }
}
