/*
 * Holds one invoice's data inside the B4A runtime's class model: ids, integer status, price and
 * number, a list of items, a slide state object and a text field. _initialize creates the
 * instance's BA once, loads the static sub table on first use, and raises class_globals. That
 * event makes _class_globals put every data field back to its start value. callSub answers every
 * request as not found.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class invoicemodel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * One table per class, not per instance: the first instance to initialize fills it, and each later
 * instance hands the cached map to its new BA.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _invoiceid = "";
public String _adsid = "";
public String _userid = "";
/**
 * These int fields hold whole numbers from -2147483648 to 2147483647 and start at 0.
 */
public int _status = 0;
public int _price = 0;
public int _invoicenumber = 0;
public anywheresoftware.b4a.objects.collections.List _invoiceitems = null;
public com.gartalia.kardaram.slidemodel _slidestate = null;
public int _invoiceenable = 0;
public String _textfive = "";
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
 * Calling it twice keeps the first BA, since the null check skips creation, but still resets every
 * data field.
 */
private void innerInitialize(BA ba) throws Exception{
if (this.ba == null) {
    this.ba = new BA(ba, this, htSubs, "com.gartalia.kardaram.invoicemodel");
    // Only the first instance reflects over this class; the second and later find htSubs already
    // set and reuse it.
    if (htSubs == null) {
        this.ba.loadHtSubs(getClass());
        htSubs = this.ba.htSubs;
    }
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
    getClass().getMethod("_class_globals", invoicemodel.class).invoke(this, new Object[]{null});
} else {
    // Raising class_globals by name is how _class_globals gets run in this branch; false as the
    // last argument means no error if no handler exists.
    this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Reset example: with _price set to 500 and two items in _invoiceitems, a new call leaves _price
 * at 0 and _invoiceitems pointing to a fresh List object.
 */
public String  _class_globals() throws Exception{
_invoiceid = "";
_adsid = "";
_userid = "";
_status = 0;
_price = 0;
_invoicenumber = 0;
// The list and slide state are only constructed here; no Initialize call is made on them in this
// method.
_invoiceitems = new anywheresoftware.b4a.objects.collections.List();
_slidestate = new com.gartalia.kardaram.slidemodel();
_invoiceenable = 0;
_textfive = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender first, then returns SubNotFound for any name, so this delegate serves no
// subs.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
