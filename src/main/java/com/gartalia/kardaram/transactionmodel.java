/*
 * Holds one transaction record with no behaviour of its own, stored as five public fields: an
 * invoice id, a tracking code, a date, an integer status and a description. Callers construct it,
 * call _initialize, then read or assign the fields directly. _initialize resets every field to
 * empty or zero through _class_globals, and callSub routes no subs, so the class is only a data
 * carrier.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class transactionmodel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static sub table loaded by reflection when the first instance initializes, then shared by
     * all instances.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Each instance builds its BA context only once, so calling _initialize again reuses it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.transactionmodel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals: shell mode calls it by reflection, and otherwise it
        // runs through the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", transactionmodel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The text fields start as empty strings, not null, so a read before assignment gives "".
 */
public String _invoiceid = "";
public String _trackingcode = "";
public String _transactiondate = "";
/**
 * Status defaults to 0, and nothing in this class gives its values a meaning.
 */
public int _transactionstatus = 0;
public String _transactiondescription = "";
public com.gartalia.kardaram.main _main;
public com.gartalia.kardaram.dbutils _dbutils;
public com.gartalia.kardaram.act_main _act_main;
public com.gartalia.kardaram.infrastructure _infrastructure;
public com.gartalia.kardaram.act_loginpassword _act_loginpassword;
public com.gartalia.kardaram.constantresource _constantresource;
public com.gartalia.kardaram.act_profile _act_profile;
public com.gartalia.kardaram.act_advertiseview _act_advertiseview;
public com.gartalia.kardaram.appdownloadservice _appdownloadservice;
public com.gartalia.kardaram.connectioncheck _connectioncheck;
public com.gartalia.kardaram.act_advertisebysort _act_advertisebysort;
public com.gartalia.kardaram.psycoanalytics _psycoanalytics;
public com.gartalia.kardaram.act_comment _act_comment;
public com.gartalia.kardaram.act_disign _act_disign;
public com.gartalia.kardaram.act_change _act_change;
public com.gartalia.kardaram.act_createadvertise _act_createadvertise;
public com.gartalia.kardaram.act_search _act_search;
public com.gartalia.kardaram.act_promotion _act_promotion;
public com.gartalia.kardaram.act_poyanproduct _act_poyanproduct;
public com.gartalia.kardaram.clipboardservice _clipboardservice;
public com.gartalia.kardaram.psycovalidation _psycovalidation;
public com.gartalia.kardaram.psycoexception _psycoexception;
public com.gartalia.kardaram.serviceupdatedownload _serviceupdatedownload;
public com.gartalia.kardaram.servicebigimagedownload _servicebigimagedownload;
public com.gartalia.kardaram.psycopersiandate _psycopersiandate;
public com.gartalia.kardaram.act_createads _act_createads;
public com.gartalia.kardaram.act_login _act_login;
public com.gartalia.kardaram.act_browser _act_browser;
public com.gartalia.kardaram.smsservice _smsservice;
public com.gartalia.kardaram.act_phoneconfirmed _act_phoneconfirmed;
public com.gartalia.kardaram.act_introduction _act_introduction;
public com.gartalia.kardaram.act_conversation _act_conversation;
public com.gartalia.kardaram.psycokeyboardinputtype _psycokeyboardinputtype;
public com.gartalia.kardaram.statemanager _statemanager;
public com.gartalia.kardaram.act_me _act_me;
public com.gartalia.kardaram.downloadservice _downloadservice;
public com.gartalia.kardaram.servicelogmanager _servicelogmanager;
public com.gartalia.kardaram.psycozip _psycozip;
public com.gartalia.kardaram.psycodeviceinfo _psycodeviceinfo;
public com.gartalia.kardaram.responsestatuscode _responsestatuscode;
/**
 * Running this after the fields were set clears all of them back to their defaults.
 */
public String  _class_globals() throws Exception{
_invoiceid = "";
_trackingcode = "";
_transactiondate = "";
_transactionstatus = 0;
_transactiondescription = "";
return "";
}
/**
 * Must be called before the object is used, because it sets up the BA context and resets all
 * fields.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No subs are handled directly, so every name falls through to SubNotFound after the sender is
// recorded.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
