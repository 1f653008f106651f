/*
 * Holds one advertisement record as a B4A class instance: text fields, integer codes, list fields
 * and two date objects. A caller creates the object and then calls _initialize with a BA. That
 * call builds this instance's BA, resets every field through _class_globals, and then initializes
 * three of the lists and both date objects. callSub stores the sender and always answers
 * SubNotFound, so no sub is dispatched by name through it.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class adsmodel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance of this class. The first instance to initialize
     * fills it by reflection over this class, and later instances reuse that map.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The guard stops a repeated initialize call from replacing an existing BA, which would
        // drop whatever was already attached to it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.adsmodel");
            // Only the first instance loads the sub table. Later instances pass the stored map to
            // the BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is reached by reflection. Otherwise the "class_globals"
        // event is raised through the BA, and either path runs the field resets below.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.adsmodel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _adid = "";
public String _adname = "";
public String _aduserid = "";
public String _adtitle = "";
public String _adcompanyname = "";
public String _adimageurl = "";
public anywheresoftware.b4a.objects.collections.List _adspecialtys = null;
public String _adaddress = "";
public String _addetail = "";
public anywheresoftware.b4a.objects.collections.List _addegrees = null;
public anywheresoftware.b4a.objects.collections.List _adphones = null;
public int _adsex = 0;
public int _adsoldier = 0;
public int _adagesfrom = 0;
public int _adagesto = 0;
public anywheresoftware.b4a.objects.collections.List _adlist = null;
public int _adsalarymin = 0;
public int _adlimitedarea = 0;
/**
 * Stored as a String, unlike _adsalarymin, which is an int, so the two bounds cannot be compared
 * without converting one of them.
 */
public String _adsalarymax = "";
public int _admarriage = 0;
public String _adexpiredate = "";
public int _adpage = 0;
public String _adnote = "";
public anywheresoftware.b4a.objects.collections.List _adlocations = null;
public int _adstatus = 0;
public com.gartalia.kardaram.psycopersiondatetime _startdate = null;
public com.gartalia.kardaram.psycopersiondatetime _enddate = null;
public int _adworkexperience = 0;
public String _adkeyword = "";
public String _adsearch = "";
public com.gartalia.kardaram.main _main = null;
public com.gartalia.kardaram.dbutils _dbutils = null;
public com.gartalia.kardaram.act_main _act_main = null;
public com.gartalia.kardaram.infrastructure _infrastructure = null;
public com.gartalia.kardaram.act_loginpassword _act_loginpassword = null;
public com.gartalia.kardaram.constantresource _cr = null;
public com.gartalia.kardaram.act_profile _act_profile = null;
public com.gartalia.kardaram.act_advertiseview _act_advertiseview = null;
public com.gartalia.kardaram.appdownloadservice _appdownloadservice = null;
public com.gartalia.kardaram.connectioncheck _connectioncheck = null;
public com.gartalia.kardaram.act_advertisebysort _act_advertisebysort = null;
public com.gartalia.kardaram.psycoanalytics _pa = null;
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
 * Resets the text fields to empty and the number fields to 0, and replaces each list and date
 * field with a new object. The new lists are only wrappers and still need Initialize before items
 * are added. Returns an empty string, as the other subs here do.
 */
public String  _class_globals() throws Exception{
_adid = "";
_adname = "";
_aduserid = "";
_adtitle = "";
_adcompanyname = "";
_adimageurl = "";
_adspecialtys = new anywheresoftware.b4a.objects.collections.List();
_adaddress = "";
_addetail = "";
_addegrees = new anywheresoftware.b4a.objects.collections.List();
_adphones = new anywheresoftware.b4a.objects.collections.List();
_adsex = 0;
_adsoldier = 0;
_adagesfrom = 0;
_adagesto = 0;
_adlist = new anywheresoftware.b4a.objects.collections.List();
_adsalarymin = 0;
_adlimitedarea = 0;
_adsalarymax = "";
_admarriage = 0;
_adexpiredate = "";
_adpage = 0;
_adnote = "";
_adlocations = new anywheresoftware.b4a.objects.collections.List();
_adstatus = 0;
_startdate = new com.gartalia.kardaram.psycopersiondatetime();
_enddate = new com.gartalia.kardaram.psycopersiondatetime();
_adworkexperience = 0;
_adkeyword = "";
_adsearch = "";
return "";
}
/**
 * innerInitialize must come first. The list and date fields start as null and only get objects
 * inside _class_globals, so calling Initialize before it would fail on a null field.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Only these three lists are initialized here, so _adlist and _adlocations stay uninitialized
// after this method.
_addegrees.Initialize();
_adspecialtys.Initialize();
_adphones.Initialize();
// Both dates are initialized with this instance's BA, set in innerInitialize, rather than with the
// caller's _ba.
_startdate._initialize(ba);
_enddate._initialize(ba);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded whatever sub name and arguments arrive. The result is then SubNotFound
// for every call.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
