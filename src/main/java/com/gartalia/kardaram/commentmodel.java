/*
 * A data class holding a comment's title, detail, email, phone, counter and text. Initialisation
 * gives each instance a BA context, loads the class's sub table once for all instances and then
 * resets the fields through the class-globals step. Its sub delegation records the sender and
 * reports that no sub was found.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class commentmodel extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so every instance shares it: the first instance's `loadHtSubs` fills it, and later
	 * BAs are built with the filled map, so the class is scanned once.
	 */
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		// An instance builds its BA only on its first initialise. Calling `_initialize` again
		// keeps that BA but still resets the fields below.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.commentmodel");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", commentmodel.class).invoke(this, new Object[] {null});
		}
		else
            ba.raiseEvent2(null, true, "class_globals", false);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public String _title = "";
public String _detail = "";
public String _email = "";
public String _phone = "";
/**
 * The counter starts at zero and is set back to zero on each initialise.
 */
public int _counter = 0;
public String _comment = "";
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
 * Resets the four texts and the comment to empty and the counter to zero; called on every
 * initialisation.
 */
public String  _class_globals() throws Exception{
_title = "";
_detail = "";
_email = "";
_phone = "";
_counter = (int) (0);
_comment = "";
return "";
}
/**
 * The public entry that callers use to initialise an instance; like every sub here, it returns an
 * empty string.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
	// The sender is stored in the runtime's holder before returning. The method then always
	// returns SubNotFound, so no call is handled by name in this class.
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
