/*
 * Holds a single record of public string, int and List fields, plus paging values, with no
 * behavior beyond setting them up. A caller must run _initialize with a BA before using the lists.
 * That call builds the BA wrapper the first time. It then resets every field through
 * _class_globals and afterwards initializes the four List wrappers so they can accept items.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class advertisemodel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance. It is filled by reflection on the first instance's setup and then
     * handed to each later BA, so the class is scanned only once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first setup of an instance creates its BA. Repeated calls skip straight to the
        // field reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.advertisemodel");
            // The static map is still empty only before any instance has loaded it. After that,
            // the loaded map is kept for reuse.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run the class_globals reset. In shell mode it is reached through a
        // reflective method call, and otherwise it is raised by name through the BA event
        // mechanism.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.advertisemodel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _adkey = "";
public String _adtitle = "";
public String _adcompanyname = "";
public String _adpicture = "";
public String _addetail = "";
public String _adaddress = "";
public String _adshortlinkid = "";
public anywheresoftware.b4a.objects.collections.List _adlocations = null;
public anywheresoftware.b4a.objects.collections.List _adphones = null;
public String _adshare = "";
/**
 * Starts at 0 and is changed only by outside code.
 */
public int _adstatus = 0;
public String _admoderatorcomment = "";
public anywheresoftware.b4a.objects.collections.List _pageitems = null;
/**
 * Both paging values start at 0. Nothing in this class reads them or moves through _pageitems.
 */
public int _pageindex = 0;
public int _pagesize = 0;
public String _adDate = "";
public String _adCity = "";
public anywheresoftware.b4a.objects.collections.List _adinvoices = null;
/**
 * No code in this class assigns these helper references, so they stay null unless set from
 * outside.
 */
public com.gartalia.kardaram.main _mainhelper = null;
public com.gartalia.kardaram.dbutils _dbhelper = null;
public com.gartalia.kardaram.act_main _act_main = null;
public com.gartalia.kardaram.infrastructure _infrahelper = null;
public com.gartalia.kardaram.act_loginpassword _act_loginpassword = null;
public com.gartalia.kardaram.constantresource _constanthelper = null;
public com.gartalia.kardaram.act_profile _act_profile = null;
public com.gartalia.kardaram.act_advertiseview _act_advertiseview = null;
public com.gartalia.kardaram.appdownloadservice _appdownloadhelper = null;
public com.gartalia.kardaram.connectioncheck _connectionhelper = null;
public com.gartalia.kardaram.act_advertisebysort _act_advertisebysort = null;
public com.gartalia.kardaram.psycoanalytics _analyticshelper = null;
public com.gartalia.kardaram.act_comment _act_comment = null;
public com.gartalia.kardaram.act_disign _act_disign = null;
public com.gartalia.kardaram.act_change _act_change = null;
public com.gartalia.kardaram.act_createadvertise _act_createadvertise = null;
public com.gartalia.kardaram.act_search _act_search = null;
public com.gartalia.kardaram.act_promotion _act_promotion = null;
public com.gartalia.kardaram.act_poyanproduct _act_poyanproduct = null;
public com.gartalia.kardaram.clipboardservice _clipboardhelper = null;
public com.gartalia.kardaram.psycovalidation _validationhelper = null;
public com.gartalia.kardaram.psycoexception _exceptionhelper = null;
public com.gartalia.kardaram.serviceupdatedownload _updatedownloadhelper = null;
public com.gartalia.kardaram.servicebigimagedownload _bigimagedownloadhelper = null;
public com.gartalia.kardaram.psycopersiandate _persiandatehelper = null;
public com.gartalia.kardaram.act_createads _act_createads = null;
public com.gartalia.kardaram.act_login _act_login = null;
public com.gartalia.kardaram.act_browser _act_browser = null;
public com.gartalia.kardaram.smsservice _smshelper = null;
public com.gartalia.kardaram.act_phoneconfirmed _act_phoneconfirmed = null;
public com.gartalia.kardaram.act_introduction _act_introduction = null;
public com.gartalia.kardaram.act_conversation _act_conversation = null;
public com.gartalia.kardaram.psycokeyboardinputtype _keyboardhelper = null;
public com.gartalia.kardaram.statemanager _statehelper = null;
public com.gartalia.kardaram.act_me _act_me = null;
public com.gartalia.kardaram.downloadservice _downloadhelper = null;
public com.gartalia.kardaram.servicelogmanager _loghelper = null;
public com.gartalia.kardaram.psycozip _ziphelper = null;
public com.gartalia.kardaram.psycodeviceinfo _deviceinfohelper = null;
public com.gartalia.kardaram.responsestatuscode _statushelper = null;
/**
 * Sets each data field back to an empty string, zero or a new List wrapper, and leaves the helper
 * references alone. The new wrappers are not yet initialized, which is why _initialize calls
 * Initialize on them next.
 */
public String _class_globals() throws Exception{
_adkey = "";
_adtitle = "";
_adcompanyname = "";
_adpicture = "";
_addetail = "";
_adaddress = "";
_adshortlinkid = "";
_adlocations = new anywheresoftware.b4a.objects.collections.List();
_adphones = new anywheresoftware.b4a.objects.collections.List();
_adshare = "";
_adstatus = 0;
_admoderatorcomment = "";
_pageitems = new anywheresoftware.b4a.objects.collections.List();
_pageindex = 0;
_pagesize = 0;
_adDate = "";
_adCity = "";
_adinvoices = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * innerInitialize must run first because it creates the List objects that the following lines
 * initialize. Calling _initialize again replaces all four lists with fresh empty ones, so earlier
 * contents are dropped.
 */
public String _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_adlocations.Initialize();
_adphones.Initialize();
_pageitems.Initialize();
_adinvoices.Initialize();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded first. The method then returns SubNotFound for every sub name, so no sub
// is dispatched through this delegator.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
