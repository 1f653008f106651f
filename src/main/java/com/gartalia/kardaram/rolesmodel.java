/*
 * Keeps seven role flags, each tied to a numeric role id from 0 to 6. Callers run _initialize
 * first, which sets up the runtime context and resets every flag to false through the
 * class-globals step. _setroles then turns on the flag for each id in a list, and _getroles reads
 * the flags back as a list of ids. _setroles never clears a flag, so successive calls add to the
 * set rather than replace it.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so the runtime can route sub calls by name through callSub below.
 */
public class rolesmodel extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the name-to-method table is built from this class once, by
     * whichever instance initializes first, and reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Repeated initialization of the same instance keeps the existing context, but the
        // class-globals step below still runs on each call, so every call resets all flags.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.rolesmodel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs the class-globals step, by reflection in shell mode and as a raised
        // event otherwise.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.rolesmodel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One flag per role id: _hasroleN stands for id N in both _setroles and _getroles.
 */
public boolean _hasrole0 = false;
public boolean _hasrole1 = false;
public boolean _hasrole2 = false;
public boolean _hasrole3 = false;
public boolean _hasrole4 = false;
public boolean _hasrole5 = false;
public boolean _hasrole6 = false;
public com.gartalia.kardaram.main _main_2 = null;
public com.gartalia.kardaram.dbutils _dbutils = null;
public com.gartalia.kardaram.act_main _act_main = null;
public com.gartalia.kardaram.infrastructure _infrastructure = null;
public com.gartalia.kardaram.act_loginpassword _act_loginpassword = null;
public com.gartalia.kardaram.constantresource _constantresource = null;
public com.gartalia.kardaram.act_profile _act_profile = null;
public com.gartalia.kardaram.act_advertiseview _act_advertiseview = null;
public com.gartalia.kardaram.appdownloadservice _appdownloadservice = null;
public com.gartalia.kardaram.connectioncheck _connectioncheck = null;
public com.gartalia.kardaram.act_advertisebysort _act_advertisebysort = null;
public com.gartalia.kardaram.psycoanalytics _psycoanalytics = null;
public com.gartalia.kardaram.act_comment _act_comment = null;
public com.gartalia.kardaram.act_disign _act_disign = null;
public com.gartalia.kardaram.act_change _act_change = null;
public com.gartalia.kardaram.act_createadvertise _act_createadvertise = null;
public com.gartalia.kardaram.act_search _act_search = null;
public com.gartalia.kardaram.act_promotion _act_promotion = null;
public com.gartalia.kardaram.act_poyanproduct _act_poyanproduct = null;
public com.gartalia.kardaram.clipboardservice _clipboardservice = null;
public com.gartalia.kardaram.psycovalidation _psycovalidation = null;
public com.gartalia.kardaram.psycoexception _psycoexception = null;
public com.gartalia.kardaram.serviceupdatedownload _serviceupdatedownload = null;
public com.gartalia.kardaram.servicebigimagedownload _servicebigimagedownload = null;
public com.gartalia.kardaram.psycopersiandate _psycopersiandate = null;
public com.gartalia.kardaram.act_createads _act_createads = null;
public com.gartalia.kardaram.act_login _act_login = null;
public com.gartalia.kardaram.act_browser _act_browser = null;
public com.gartalia.kardaram.smsservice _smsservice = null;
public com.gartalia.kardaram.act_phoneconfirmed _act_phoneconfirmed = null;
public com.gartalia.kardaram.act_introduction _act_introduction = null;
public com.gartalia.kardaram.act_conversation _act_conversation = null;
public com.gartalia.kardaram.psycokeyboardinputtype _psycokeyboardinputtype = null;
public com.gartalia.kardaram.statemanager _statemanager = null;
public com.gartalia.kardaram.act_me _act_me = null;
public com.gartalia.kardaram.downloadservice _downloadservice = null;
public com.gartalia.kardaram.servicelogmanager _servicelogmanager = null;
public com.gartalia.kardaram.psycozip _psycozip = null;
public com.gartalia.kardaram.psycodeviceinfo _psycodeviceinfo = null;
public com.gartalia.kardaram.responsestatuscode _responsestatuscode = null;
/**
 * Turns on the flag for each recognised id in the list and leaves the other flags as they were. An
 * empty list gives limit2 = -1, so the loop body never runs. Ids outside 0..6 match no case and
 * are skipped. Duplicates set the same flag again, so [2, 2, 5] turns on only _hasrole2 and
 * _hasrole5.
 */
public String  _setroles(anywheresoftware.b4a.objects.collections.List _requestedroles) throws Exception{
try {
{
final int step2 = 1;
final int limit2 = (int) (_requestedroles.getSize()-1);
int i = (int) (0) ;
// Each element is converted to a number and truncated to int before matching, so 2.9 counts as id
// 2.
for (;i <= limit2 ;i = i + step2 ) {
// the role id is matched against the value list; the matching index selects the case
switch (BA.switchObjectToInt((int) ((BA.ObjectToNumber(_requestedroles.Get(i)))),(int) (Double.parseDouble("0")), 0,(int) (Double.parseDouble("1")), 1,(int) (Double.parseDouble("2")), 2,(int) (Double.parseDouble("3")), 3,(int) (Double.parseDouble("4")), 4,(int) (Double.parseDouble("5")), 5,(int) (Double.parseDouble("6")), 6)) {
// Each id appears twice in the value list, at indexes 2n and 2n+1, and both indexes of a pair lead
// to the same flag; id 3, for example, sits at 6 and 7, which both set _hasrole3.
case 0: 
case 1:
_hasrole0 = anywheresoftware.b4a.keywords.Common.True;
 break;
case 2: 
case 3:
_hasrole1 = anywheresoftware.b4a.keywords.Common.True;
 break;
case 4: 
case 5:
_hasrole2 = anywheresoftware.b4a.keywords.Common.True;
 break;
case 6: 
case 7:
_hasrole3 = anywheresoftware.b4a.keywords.Common.True;
 break;
case 8: 
case 9:
_hasrole4 = anywheresoftware.b4a.keywords.Common.True;
 break;
case 10: 
case 11:
_hasrole5 = anywheresoftware.b4a.keywords.Common.True;
 break;
case 12: 
case 13:
_hasrole6 = anywheresoftware.b4a.keywords.Common.True;
 break;
}
;
 }
};
if (true) return "";
 }
catch (Exception e32) {
			// If an element cannot be converted, the loop stops there; flags set by earlier
			// elements stay on, the exception is logged, and the method still returns an empty
			// string.
			ba.setLastException(e32);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Resets every flag; it is reached through initialization, so a fresh or re-initialized instance
 * reports no roles.
 */
public String  _class_globals() throws Exception{
_hasrole0 = false;
_hasrole1 = false;
_hasrole2 = false;
_hasrole3 = false;
_hasrole4 = false;
_hasrole5 = false;
_hasrole6 = false;
return "";
}
/**
 * Builds a new list of the ids whose flags are on, in ascending order with no duplicates; after
 * _setroles([5, 0, 5]) it returns [0, 5]. A new list is made on each call, so changing the result
 * does not touch the flags.
 */
public anywheresoftware.b4a.objects.collections.List  _getroles() throws Exception{
anywheresoftware.b4a.objects.collections.List _rolesresult = null;
try {
_rolesresult = new anywheresoftware.b4a.objects.collections.List();
_rolesresult.Initialize();
if (_hasrole0==anywheresoftware.b4a.keywords.Common.True) { 
_rolesresult.Add((Object)(0));};
if (_hasrole1==anywheresoftware.b4a.keywords.Common.True) { 
_rolesresult.Add((Object)(1));};
if (_hasrole2==anywheresoftware.b4a.keywords.Common.True) { 
_rolesresult.Add((Object)(2));};
if (_hasrole3==anywheresoftware.b4a.keywords.Common.True) { 
_rolesresult.Add((Object)(3));};
if (_hasrole4==anywheresoftware.b4a.keywords.Common.True) { 
_rolesresult.Add((Object)(4));};
if (_hasrole5==anywheresoftware.b4a.keywords.Common.True) { 
_rolesresult.Add((Object)(5));};
if (_hasrole6==anywheresoftware.b4a.keywords.Common.True) { 
_rolesresult.Add((Object)(6));};
if (true) return _rolesresult;
 }
catch (Exception e21) {
			ba.setLastException(e21);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
// Reached only when building the list threw; the caller then gets Null instead of a list.
if (true) return (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.keywords.Common.Null;
return null;
}
/**
 * Must be called before the other methods; it binds this instance to the caller's BA context.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Records the sender, then reports that no sub is handled here, whatever name is passed.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
