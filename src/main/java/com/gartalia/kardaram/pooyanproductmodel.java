/*
 * Holds seven text values describing one product in public string fields with no accessors, so
 * callers read and write the fields directly. innerInitialize sets up the framework context and
 * then runs _class_globals, which resets every field to an empty string. _initialize only triggers
 * that setup, so calling it again on a filled instance clears it. callSub dispatches nothing and
 * answers SubNotFound for any name.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pooyanproductmodel extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub table cached once for the class and shared by all instances.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public String _productname = "";
	public String _productapk = "";
	public String _productid = "";
	public String _productpackage = "";
	public String _productimage = "";
	public String _productdescription = "";
	public String _producturl = "";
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
	public psycoanalytics _psycoanalytics = null;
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

	private void innerInitialize(BA ba) throws Exception {
		// The context is created only on the first initialize of an instance; the field reset
		// below still runs on every call.
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "com.gartalia.kardaram.pooyanproductmodel");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// Shell mode runs _class_globals by reflection; otherwise it is raised as the
		// class_globals event.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", pooyanproductmodel.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

/**
 * The defaults are empty strings, not null, so a freshly initialized model can be compared or
 * concatenated without null checks.
 */
public String  _class_globals() throws Exception{
_productname = "";
_productapk = "";
_productid = "";
_productpackage = "";
_productimage = "";
_productdescription = "";
_producturl = "";
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}

	@Override
	public Object callSub(String subName, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		// This class has no event subs, so every name, including JOBDONE, gets SubNotFound after
		// the sender is recorded.
		return BA.SubDelegator.SubNotFound;
	}
}
