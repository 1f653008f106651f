/*
 * Holds one page's data as public fields: id, company name, picture, date, title, name,
 * specialties, address, a numeric result and a list of locations. A caller creates an instance and
 * calls _initialize, which builds the instance's BA runtime object once, fills the class-wide sub
 * table on first use, and then runs class_globals to put each page field back to its default. No
 * method here parses or checks the values; the only logic is that initialization sequence.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pagingmodel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize fills this sub-name-to-Method
     * table by reflection, and later instances pass the filled table to their BA constructor.
     */
    static private HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call for this instance; later calls to _initialize
        // keep the existing BA and go straight to the field reset below.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.gartalia.kardaram.pagingmodel");
            // Only the very first instance of the class sees a null table, so reflection over the
            // class methods happens once per process rather than once per instance.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
    
        }
        // Runs class_globals on every initialization, not just the first, so calling _initialize
        // again on a used instance wipes its page data. When the shell-mode check is true the
        // method is invoked through reflection; otherwise it is raised by name through the BA
        // event mechanism.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.gartalia.kardaram.pagingmodel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _pageid = "";
public String _pagecompanyname = "";
public String _pagepicture = "";
public String _pagedate = "";
public String _pagetitle = "";
public String _pagename = "";
public String _pagespecialtys = "";
public int _pageresult = 0;
public anywheresoftware.b4a.objects.collections.List _pagelocations = null;
public String _pageaddress = "";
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
/**
 * Resets paging state to defaults: empty strings, a result of 0 and a fresh empty list, so
 * re-initializing drops any earlier list contents.
 */
public String  _class_globals() throws Exception{
_pageid = "";
_pagecompanyname = "";
_pagepicture = "";
_pagedate = "";
_pagetitle = "";
_pagename = "";
_pagespecialtys = "";
_pageresult = 0;
// A new list object is created here, so _pagelocations stays null until initialization has run.
_pagelocations = new anywheresoftware.b4a.objects.collections.List();
_pageaddress = "";
return "";
}
/**
 * Must be called before any field is used; until then _pagelocations is null and the BA is unset.
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
// Example: initialize, set _pagetitle to "A", then initialize again; the BA object is kept, but
// _pagetitle is back to "" and _pagelocations is a new empty list.
innerInitialize(ba);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored in the shared holder before returning, so it is set even though no sub
// runs.
BA.senderHolder.set(sender);
// Always returns the not-found marker, whatever sub name, sender or arguments are passed.
return BA.SubDelegator.SubNotFound;
}
}
