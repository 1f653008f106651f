/*
 * Sends app-open, screen and payment events to the analytics tracker held by the main module,
 * reading login state and the current user from its clipboardHelper. Each tracking method wraps
 * its call in try/catch, records any exception on the process BA (or the given BA when it has
 * none), logs it and returns an empty string, so tracking failures never reach the caller. Every
 * method reads state through the static mostCurrent instance; if its _main_2 field is still null,
 * the resulting NullPointerException is caught and logged like any other failure.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class psycoanalytics {
/**
 * The single shared instance through which the static methods reach the other modules' fields.
 */
private static psycoanalytics mostCurrent = new psycoanalytics();
    /**
     * Always throws, because there is no object instance to hand out.
     */
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
    
public Common __c = null;
/**
 * The only field the shown methods read; they take the tracker and the login helper from it.
 */
public main _main_2 = null;
public dbutils _dbutils = null;
public act_main _act_main = null;
public infrastructure _infrastructure = null;
public act_loginpassword _act_loginpassword = null;
public constantresource _constantresource = null;
public act_profile _act_profile = null;
public act_advertiseview _act_advertiseview = null;
public appdownloadservice _appdownloadservice = null;
public connectioncheck _connectioncheck = null;
public act_advertisebysort _act_advertisebysort = null;
public act_comment _act_comment = null;
public act_disign _act_disign = null;
public act_change _act_change = null;
public act_createadvertise _act_createadvertise = null;
public act_search _act_search = null;
public act_promotion _act_promotion = null;
public act_poyanproduct _act_poyanproduct = null;
public clipboardservice _clipboardservice = null;
public psycovalidation _psycovalidation = null;
public psycoexception _psycoexception = null;
public serviceupdatedownload _serviceupdatedownload = null;
public servicebigimagedownload _servicebigimagedownload = null;
public psycopersiandate _psycopersiandate = null;
public act_createads _act_createads = null;
public act_login _act_login = null;
public act_browser _act_browser = null;
public smsservice _smsservice = null;
public act_phoneconfirmed _act_phoneconfirmed = null;
public act_introduction _act_introduction = null;
public act_conversation _act_conversation = null;
public psycokeyboardinputtype _psycokeyboardinputtype = null;
public statemanager _statemanager = null;
public act_me _act_me = null;
public downloadservice _downloadservice = null;
public servicelogmanager _servicelogmanager = null;
public psycozip _psycozip = null;
public psycodeviceinfo _psycodeviceinfo = null;
public responsestatuscode _responsestatuscode = null;
/**
 * The category is "OpenApp". The action is the user id when logged in, or the literal "Not Login"
 * otherwise. The label is the username in both cases, and the value is the app version code.
 */
public static String  _trackappopen(anywheresoftware.b4a.BA _ba) throws Exception{
try {
if (mostCurrent._main_2.clipboardHelper._isloggedin()) { 
     mostCurrent._main_2.analyticsTracker.TrackEvent((_ba.processBA == null ? (_ba) : _ba.processBA),"OpenApp",mostCurrent._main_2.clipboardHelper._getcurrentuser()._userid,mostCurrent._main_2.clipboardHelper._getcurrentuser()._username,anywheresoftware.b4a.keywords.Common.Application.getVersionCode()) ;}
else {
 // This still calls _getcurrentuser() for a user who is not logged in; if that yields null, the
 // exception is caught and logged below.
 mostCurrent._main_2.analyticsTracker.TrackEvent((_ba.processBA == null ? (_ba) : _ba.processBA),"OpenApp","Not Login",mostCurrent._main_2.clipboardHelper._getcurrentuser()._username,anywheresoftware.b4a.keywords.Common.Application.getVersionCode());};
   } catch (Exception e6) {
			((_ba.processBA == null ? (_ba) : _ba.processBA)).setLastException(e6); anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
   };
return "";
}
/**
 * The price fills both the action text and the numeric value. For example, price 5000, success
 * true and invoice "A1" give action "5000", label "IsSucces:true  InvoiceId:A1" and value 5000.
 */
public static String  _trackpayment(anywheresoftware.b4a.BA _ba,int _price,boolean _issuccess,String _invoiceid) throws Exception{
try {
mostCurrent._main_2.analyticsTracker.TrackEvent((_ba.processBA == null ? (_ba) : _ba.processBA),"Payment",BA.NumberToString(_price),("IsSucces:" + BA.ObjectToString(_issuccess) + "  InvoiceId:" + _invoiceid),_price);
   } catch (Exception e4) {
			((_ba.processBA == null ? (_ba) : _ba.processBA)).setLastException(e4); anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
   };
return "";
}
/**
 * Takes no arguments and has no globals to set up.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Records the screen name only for logged-in users, with the user id as the action; for anyone
 * else nothing is sent.
 */
public static String  _trackscreen(anywheresoftware.b4a.BA _ba,String _screenname) throws Exception{
try {
if (mostCurrent._main_2.clipboardHelper._isloggedin()) { 
     mostCurrent._main_2.analyticsTracker.TrackEvent((_ba.processBA == null ? (_ba) : _ba.processBA),"Screens",mostCurrent._main_2.clipboardHelper._getcurrentuser()._userid,_screenname,anywheresoftware.b4a.keywords.Common.Application.getVersionCode()) ;};
   } catch (Exception e3) {
			((_ba.processBA == null ? (_ba) : _ba.processBA)).setLastException(e3); anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
   };
return "";
}
/**
 * Ignores both arguments and sends nothing, so callers can switch tracking off without changing
 * their call shape.
 */
public static String  _tracknone(anywheresoftware.b4a.BA _ba,String _screenname) throws Exception{
return "";
}
}
