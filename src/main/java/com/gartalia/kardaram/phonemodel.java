/*
 * Holds one phone entry (an id string, a phone string and a numeric phone type) and fills it from
 * a JSON object. After _initialize has built the BA runtime object and reset the three fields,
 * _parsejson reads one top-level object and copies three keys into the fields, overwriting what
 * was there. Each parse assigns all three fields, so after a successful call the instance reflects
 * only the most recent JSON passed in.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class phonemodel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; it is filled by reflection once, by the first instance to
     * initialize, and reused by every later BA.
     */
    static private HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Creates the BA only on this instance's first initialization; repeat calls reuse it.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.gartalia.kardaram.phonemodel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
    
        }
        // The field reset runs on every _initialize call, including repeats, so re-initializing
        // clears a parsed phone back to empty strings and 0. Under the shell-mode check it is
        // called by reflection, otherwise it is raised as a named event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.gartalia.kardaram.phonemodel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _id = "";
public String _phone = "";
/**
 * Held as a double because _parsejson converts the value through ObjectToNumber; a JSON value of 2
 * is stored as 2.0.
 */
public double _phonetype = 0;
public com.gartalia.kardaram.main _main = null;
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
public String  _class_globals() throws Exception{
_id = "";
_phone = "";
_phonetype = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
// Reads id, phone and phoneType from a JSON object into the fields.
public String  _parsejson(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
// A new parser is made on each call, so no parsing state carries over from one JSON string to the
// next.
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_json);
_m2 = new anywheresoftware.b4a.objects.collections.Map();
// NextObject reads the top-level JSON object into a Map keyed by member name. The lookups below
// match keys exactly, so the member must be spelled phoneType, not phonetype.
_m2 = _parser.NextObject();
// Example: {"id":"7","phone":"555","phoneType":2} gives _id "7", _phone "555" and _phonetype 2.0.
_id = BA.ObjectToString(_m2.Get((Object)("id")));
_phone = BA.ObjectToString(_m2.Get((Object)("phone")));
_phonetype = BA.ObjectToNumber(_m2.Get((Object)("phoneType")));
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender in the shared holder even though no sub is handled.
BA.senderHolder.set(sender);
// Always reports the sub as not found; this class dispatches nothing through this hook.
return BA.SubDelegator.SubNotFound;
}
}
