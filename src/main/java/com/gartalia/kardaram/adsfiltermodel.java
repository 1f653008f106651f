/*
 * Holds the values of one ad search: a search text, lists of degrees, jobs and specialties,
 * integer codes for age, gender, military service, marriage, minimum salary, location scope and
 * work experience, and a location and sub-location id. _initialize must run first, because it
 * builds the BA, and the BA's class_globals event resets every field to its empty value.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;

/**
 * The advertise filter that the search screens fill and adspagingservice sends.
 */
public class adsfiltermodel extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba stays null only until the first call, so a second _initialize reuses the same BA, and
        // the static htSubs table is loaded once per class.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.adsfiltermodel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Raised on every _initialize, so initializing an object again clears a filter it already
        // holds.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _searchtext = "";
public anywheresoftware.b4a.objects.collections.List _degrees = null;
public anywheresoftware.b4a.objects.collections.List _jobs = null;
public int _age = 0;
public int _sex = 0;
public int _soldier = 0;
public int _marriage = 0;
public int _salaryfrom = 0;
public int _limitedarea = 0;
public int _workexperience = 0;
public anywheresoftware.b4a.objects.collections.List _specialtys = null;
public String _locationid = "";
public String _sublocationid = "";
public String  _class_globals() throws Exception{
_searchtext = "";
_degrees = new anywheresoftware.b4a.objects.collections.List();
_jobs = new anywheresoftware.b4a.objects.collections.List();
_age = 0;
_sex = 0;
_soldier = 0;
_marriage = 0;
_salaryfrom = 0;
_limitedarea = 0;
_workexperience = 0;
_specialtys = new anywheresoftware.b4a.objects.collections.List();
_locationid = "";
_sublocationid = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Only the specialty list is initialized here, which lets callers Add to it straight away.
_specialtys.Initialize();
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Reports every sub name as not found after recording the sender.
return BA.SubDelegator.SubNotFound;
}
}
