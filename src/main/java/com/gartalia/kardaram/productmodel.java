/*
 * Holds one product's data in public fields that other code reads and writes directly: an id, a
 * name, detail text, an invoices string, a status number and a List of promotions. Call
 * _initialize before using the object. It binds the object to a BA context and then runs the
 * class_globals step, which sets the fields to their defaults. callSub resolves no sub names, so
 * no method of this class can be reached through that route.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class productmodel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance of the class. The first instance to initialize fills it from the
     * class by reflection, and each later BA receives the filled map, so the scan is not repeated.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call creates the BA, and later calls keep it. The class_globals step
        // below still runs on every call, so a second _initialize applies the field defaults
        // again.
        if (ba == null) {
            // The new BA takes the caller's context as its parent and this object as its target.
            // On the very first instance htSubs is still null at this point.
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.productmodel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // The shell-mode branch reaches the reset through reflection. The normal branch raises the
        // class_globals event through ba instead.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.productmodel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _productid = "";
public String _productname = "";
/**
 * Starts as null and becomes a usable List only after _class_globals runs, so reading it before
 * _initialize yields null.
 */
public anywheresoftware.b4a.objects.collections.List _productpromotions = null;
/**
 * Kept as a single String, unlike the promotions, which are held in a List.
 */
public String _productinvoices = "";
public int _productstatus = 0;
public String _productdetail = "";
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
 * Resets all product fields; _productpromotions gets a new, empty List object, so any reference to the
 * old list held elsewhere no longer matches this field.
 */
public String  _class_globals() throws Exception{
_productid = "";
_productname = "";
_productpromotions = new anywheresoftware.b4a.objects.collections.List();
_productinvoices = "";
_productstatus = (int) 0;
_productdetail = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Calling this again on the same object keeps its existing BA but runs the class_globals step once
// more.
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first, yet every sub name is answered with SubNotFound. Neither sub nor
// args is read, so the result is the same for any input.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
