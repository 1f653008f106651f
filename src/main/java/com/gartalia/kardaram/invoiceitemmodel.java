/*
 * Holds one invoice line's data (product strings, a promotion object and two date objects) inside
 * the B4A runtime's class model. A caller constructs the instance and then calls _initialize. That
 * call links a BA to the instance, fills the shared sub table once, and raises class_globals so
 * _class_globals sets every data field to its start value. callSub handles no sub by name.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class invoiceitemmodel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static, so all instances share one sub table; it stays null until the first instance
 * initializes, and is then passed to each later BA as it is built.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _productdetail = "";
public String _productname = "";
public String _promotionid = "";
public String _productid = "";
/**
 * Kept apart from _promotionid; nothing in this class keeps that id and this object in step.
 */
public com.gartalia.kardaram.promotionmodel _promotion = null;
public com.gartalia.kardaram.psycopersiondatetime _promiseddate = null;
public com.gartalia.kardaram.psycopersiondatetime _endpromiseddate = null;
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
 * The ba null check makes BA creation happen once per instance, while the globals reset below runs
 * on every call.
 */
private void innerInitialize(BA ba) throws Exception{
if (this.ba == null) {
    this.ba = new BA(ba, this, htSubs, "com.gartalia.kardaram.invoiceitemmodel");
    // Only the first instance to reach here scans this class by reflection; its table is cached so
    // later instances skip the scan.
    if (htSubs == null) {
        this.ba.loadHtSubs(getClass());
        htSubs = this.ba.htSubs;
    }
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
    getClass().getMethod("_class_globals", invoiceitemmodel.class).invoke(this, new Object[]{null});
} else {
    // The runtime's event call reaches _class_globals by the name class_globals; the final false
    // stops a missing handler from throwing.
    this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Example: set _productname, call _initialize again, and _productname is empty once more, while
 * the promotion and both dates are fresh objects rather than the old ones.
 */
public String  _class_globals() throws Exception{
_productdetail = "";
_productname = "";
_promotionid = "";
_productid = "";
// These three objects are only constructed; this method calls no _initialize on them.
_promotion = new com.gartalia.kardaram.promotionmodel();
_promiseddate = new com.gartalia.kardaram.psycopersiondatetime();
_endpromiseddate = new com.gartalia.kardaram.psycopersiondatetime();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Saves the sender in the runtime's shared holder, then returns SubNotFound whatever sub name and
 * args are given.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
