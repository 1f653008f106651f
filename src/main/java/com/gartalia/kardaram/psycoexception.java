/*
 * Reports runtime errors to the backend. _logexception runs only when the process has a recorded
 * last exception. It builds a map of app version, device model and maker, SDK level, timestamp,
 * location, user id when logged in, caller class and method name, and the exception. It then hands
 * the map to _postexception, which turns it into JSON and posts it through an httpjob. Both
 * methods catch their own failures and store them as the process's last exception instead of
 * rethrowing.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class psycoexception {
/**
 * Single private instance created at class load; the static methods below never read it.
 */
private static psycoexception mostCurrent = new psycoexception();
/**
 * These module references stay null; the reporting code reaches device info, the clipboard helper
 * and the API constants through static members instead.
 */
public Common __c = null;
public main mainModule = null;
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
public psycovalidation gartaliaValidation = null;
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
public psycodeviceinfo gartaliaDeviceInfo = null;
public responsestatuscode responseStatusCode = null;

/**
 * Always throws, since this module offers only static methods and has no wrapped object to return.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
// Collects the last exception together with app and device details and posts it to the server.
public static String  _logexception(BA processBA,String _classname,String _methodname) throws Exception{
try {
		// The double negation reduces to a plain check that a last exception is recorded; with
		// none, nothing is sent and the empty string is returned.
		if (!Common.Not(Common.LastException(processBA).IsInitialized())) {
			Map _exceptionmap = new Map();
			_exceptionmap.Initialize();
			_exceptionmap.Put("AppVersion", B4AApplication.getVersionCode());
			_exceptionmap.Put("AndroidVersion", psycodeviceinfo._getsdk_version(processBA));
			_exceptionmap.Put("MobileName", psycodeviceinfo._getmodel(processBA));
			_exceptionmap.Put("MobileCompany", psycodeviceinfo._getmanufacturer(processBA));
			// Date and time are formatted separately with the current DateTime formats and joined
			// by one space.
			_exceptionmap.Put("OccurDate", DateTime.Date(DateTime.getNow()) + " " + DateTime.Time(DateTime.getNow()));
			// Location id is read for every report, whereas UserId is added only for a logged-in
			// user, so anonymous reports lack that key.
			_exceptionmap.Put("LocationId", main.clipboardHelper._getcurrentlocation()._locationid);
			if (main.clipboardHelper._isloggedin()) {
				_exceptionmap.Put("UserId", main.clipboardHelper._getcurrentuser()._userid);
			}
			_exceptionmap.Put("ClassName", _classname);
			_exceptionmap.Put("MethodName", _methodname);
			// Message stores the exception object returned by getObject, not a formatted string.
			_exceptionmap.Put("Message", Common.LastException(processBA).getObject());
			_postexception(processBA, _exceptionmap);
		}
    } catch (Exception e) {
        (processBA.processBA == null ? processBA : processBA.processBA).setLastException(e);
	}
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _postexception(BA processBA,Map _exceptionmap) throws Exception{
try {
		JSONParser.JSONGenerator _json = new JSONParser.JSONGenerator();
		_json.Initialize(_exceptionmap);
		httpjob _job = new httpjob();
		// The job gets the outermost BA when processBA is nested, the same choice the catch blocks
		// make.
		_job._initialize((processBA.processBA == null ? processBA : processBA.processBA), "khar", main.clipboardHelper);
		// The body is the JSON text of the whole map, sent to the exception insert path under the
		// configured API base URL; no response is read here.
		_job._poststring(constantresource._apibaseurl + "api/Exception/Insert", _json.ToString());
    } catch (Exception e) {
        (processBA.processBA == null ? processBA : processBA.processBA).setLastException(e);
        // Unlike _logexception, a failed post is also written to the log before the method returns
        // normally.
        Common.Log(BA.ObjectToString(Common.LastException(processBA)));
	}
return "";
}
}
