/*
 * Holds the fields of one specialty together with the setup the runtime needs to treat it as a
 * class instance. _initialize creates the instance's BA on first use and loads the sub table once
 * into the static htSubs, which every later instance shares. It then raises class_globals, which
 * resets all six fields to empty text or zero.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;

/**
 * One specialty as the server sends it (Id, Name, UpdateDate, Status, ParentId, Count).
 */
public class specialtymodel extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.specialtymodel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Raised on every _initialize, not only the first, so initialising an instance again
        // clears its fields.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _id = "";
public String _name = "";
public String _updatedate = "";
public int _status = 0;
public String _parentid = "";
public int _count = 0;
public String  _class_globals() throws Exception{
_id = "";
_name = "";
_updatedate = "";
_status = 0;
_parentid = "";
_count = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub is dispatched by name: every call records the sender and reports SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}
