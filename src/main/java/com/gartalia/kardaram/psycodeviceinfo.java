/*
 * Reads device, network and display facts for the rest of the app and returns most of them as
 * strings. _process_globals must run first, because it creates the shared Reflection and Phone
 * objects that the other accessors call into. Settings, phone and network values come straight
 * from the Phone wrapper. Display values come from walking, through reflection, from the current
 * activity to its window manager and then to the default display. The only state the methods share
 * is those two objects and the Reflection Target, which each display query overwrites.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.phone.Phone;

public class psycodeviceinfo {
	private static psycodeviceinfo mostCurrent = new psycodeviceinfo();
	/**
	 * Target holds state between calls, so each display query resets it from the activity before
	 * using it.
	 */
	public static Reflection reflectionInstance = null;
	public static Phone phoneInstance = null;
	public Common __c = null;
	public main main2 = null;
	public dbutils dbUtils = null;
	public act_main _act_main = null;
	public infrastructure infrastructure = null;
	public act_loginpassword _act_loginpassword = null;
	public constantresource constantResource = null;
	public act_profile _act_profile = null;
	public act_advertiseview _act_advertiseview = null;
	public appdownloadservice appDownloadService = null;
	public connectioncheck connectionCheck = null;
	public act_advertisebysort _act_advertisebysort = null;
	public psycoanalytics gartaliaAnalytics = null;
	public act_comment _act_comment = null;
	public act_disign _act_disign = null;
	public act_change _act_change = null;
	public act_createadvertise _act_createadvertise = null;
	public act_search _act_search = null;
	public act_promotion _act_promotion = null;
	public act_poyanproduct _act_poyanproduct = null;
	public clipboardservice clipboardService = null;
	public psycovalidation validation = null;
	public psycoexception gartaliaException = null;
	public serviceupdatedownload serviceUpdateDownload = null;
	public servicebigimagedownload serviceBigImageDownload = null;
	public psycopersiandate gartaliaPersianDate = null;
	public act_createads _act_createads = null;
	public act_login _act_login = null;
	public act_browser _act_browser = null;
	public smsservice smsService = null;
	public act_phoneconfirmed _act_phoneconfirmed = null;
	public act_introduction _act_introduction = null;
	public act_conversation _act_conversation = null;
	public psycokeyboardinputtype gartaliaKeyboardInputType = null;
	public statemanager stateManager = null;
	public act_me _act_me = null;
	public downloadservice downloadService = null;
	public servicelogmanager serviceLogManager = null;
	public psycozip gartaliaZip = null;
	public responsestatuscode responseStatusCode = null;
/**
 * A code module has no instance, so a request for one always throws.
 */
public static Object getObject() {
		  throw new RuntimeException("Code module does not support this method.");
		}
/**
 * Returns the setting's raw text as the Phone wrapper reads it, not a boolean.
 */
public static String  _development_settings_enabled(BA _ba) throws Exception{
 return phoneInstance.GetSettings("DEVELOPMENT_SETTINGS_ENABLED");
}
/**
 * The SDK level is an int, and NumberToString turns it into text.
 */
public static String  _getsdk_version(BA _ba) throws Exception{
 return BA.NumberToString(phoneInstance.getSdkVersion());
}
public static String  _getdata_roaming(BA _ba) throws Exception{
 return phoneInstance.GetSettings("DATA_ROAMING");
}
/**
 * PerYToCurrent(100) is 100 percent of the activity height in pixels, so the result is the full
 * height rendered as text.
 */
public static String  _getheight_scale(BA _ba) throws Exception{
 if ((_getorientation(_ba)).equals("portrait")) { 
 return BA.NumberToString(Common.PerYToCurrent((float) (100),_ba));
 }else {
 return BA.NumberToString(Common.PerYToCurrent((float) (100),_ba));
 }
}
public static String  _getlocation_mode(BA _ba) throws Exception{
 return phoneInstance.GetSettings("LOCATION_MODE");
}
public static String  _getmanufacturer(BA _ba) throws Exception{
 return phoneInstance.getManufacturer();
}
public static String  _getmodel(BA _ba) throws Exception{
 return phoneInstance.getModel();
}
public static String  _getphone_type(BA _ba) throws Exception{
 return phoneInstance.GetPhoneType();
}
public static String  _getproduct(BA _ba) throws Exception{
 return phoneInstance.getProduct();
}
/**
 * The refresh rate comes back from the Display as a float in frames per second, and the int cast
 * truncates it, so 59.94 becomes 59.
 */
public static int  _getrefresh_rate(BA _ba) throws Exception{
double _myrefreshrate = 0;
// Uses processBA when it is set and falls back to _ba otherwise, and the later lookup resolves to
// the same activity.
reflectionInstance.Target = reflectionInstance.GetActivity(_ba.processBA == null ? _ba : _ba.processBA);
reflectionInstance.Target = reflectionInstance.RunMethod("getWindowManager");
reflectionInstance.RunMethod("getDefaultDisplay");
// This walk leaves Target on the Display object itself, which the getRefreshRate call below needs.
reflectionInstance.Target = reflectionInstance.GetActivity(_ba.processBA != null ? _ba.processBA : _ba);
reflectionInstance.Target = reflectionInstance.RunMethod("getWindowManager");
reflectionInstance.Target = reflectionInstance.RunMethod("getDefaultDisplay");
_myrefreshrate = BA.ObjectToNumber(reflectionInstance.RunMethod("getRefreshRate"));
return (int) (_myrefreshrate);
}
public static String  _getorientation(BA _ba) throws Exception{
reflectionInstance.Target = reflectionInstance.GetActivity(_ba.processBA == null ? _ba : _ba.processBA);
reflectionInstance.Target = reflectionInstance.RunMethod("getWindowManager");
reflectionInstance.RunMethod("getDefaultDisplay");
// Target must end on the Display, because getRotation is invoked on it.
reflectionInstance.Target = reflectionInstance.GetActivity(_ba.processBA != null ? _ba.processBA : _ba);
reflectionInstance.Target = reflectionInstance.RunMethod("getWindowManager");
reflectionInstance.Target = reflectionInstance.RunMethod("getDefaultDisplay");
// Rotation 0 or 2 counts as portrait, anything else as landscape
if ((reflectionInstance.RunMethod("getRotation")).equals((Object)(0)) || (reflectionInstance.RunMethod("getRotation")).equals((Object)(2))) { 
return "portrait";
 }else {
return "landscape";
 }
}
/**
 * PerXToCurrent(100) is the full activity width in pixels, returned as text.
 */
public static String  _getwidth_scale(BA _ba) throws Exception{
 if ((_getorientation(_ba)).equals("portrait")) { 
 return BA.NumberToString(Common.PerXToCurrent((float) (100),_ba));
 }else {
 return BA.NumberToString(Common.PerXToCurrent((float) (100),_ba));
 }
}
public static boolean  _airplane_mode_on(BA _ba) throws Exception{
 return phoneInstance.IsAirplaneModeOn();
}
public static boolean  _network_roaming(BA _ba) throws Exception{
 return phoneInstance.IsNetworkRoaming();
}
public static String  _getnetwork_operator_name(BA _ba) throws Exception{
 return phoneInstance.GetNetworkOperatorName();
}
public static String  _getnetwork_type(BA _ba) throws Exception{
 return phoneInstance.GetNetworkType();
}
/**
 * Creates the two shared helpers, and no other method here works until this has run. Running it
 * again replaces both helpers and drops any Reflection target.
 */
public static String  _process_globals() throws Exception{
reflectionInstance = new Reflection();
phoneInstance = new Phone();
return "";
}
public static boolean  _wifi_on(BA _ba) throws Exception{
 // WIFI_ON is read as setting text and converted to a number. Any nonzero value, such as "1",
 // counts as on, and "0" counts as off.
 return BA.ObjectToNumber(phoneInstance.GetSettings("WIFI_ON")) != 0;
}
}
