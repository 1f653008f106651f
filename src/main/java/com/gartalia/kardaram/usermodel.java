/*
 * Holds one user's profile data (identity, contact, dates, numeric flags, specialties and roles)
 * as public fields on a BA-backed class instance. `_initialize` runs `innerInitialize`, which
 * builds the BA context once per instance and then runs `_class_globals` to reset every field and
 * create fresh `specialties` and `rolesmodel` objects. `_initialize` then initializes the new
 * `rolesmodel` with this instance's context. The static sub table is loaded once and shared by all
 * instances.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class usermodel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Filled by the first instance to initialize and then reused by every later instance through
	 * the BA constructor.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	public Common __c = null;
	/**
	 * Text fields start as empty strings rather than null, and `_class_globals` puts them back to
	 * empty.
	 */
	public String _token = "";
	public String _userid = "";
	public String _username = "";
	public String _url = "";
	public String _email = "";
	public String _phonenumber = "";
	public String _name = "";
	public boolean _emailconfirmed = false;
	public String _lastname = "";
	public String _createdate = "";
	public String _updatedate = "";
	public String _picturename = "";
	/**
	 * These int fields start at 0 and are reset to 0 by `_class_globals`.
	 */
	public int _gender = 0;
	public int _soldier = 0;
	public int _marriage = 0;
	public String _age = "";
	public String _locationid = "";
	public String _degreeid = "";
	/**
	 * Stays null until `_class_globals` runs.
	 */
	public List _specialties = null;
	public rolesmodel _rolesmodel = null;
	/**
	 * This class never assigns these module references, so they stay null here.
	 */
	public main _main = null;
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

	/**
	 * The BA context is created only while `ba` is null. A second call reuses it but still reruns
	 * the globals, which clears all fields.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.usermodel");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		// In shell mode the globals sub is invoked reflectively instead of raised as an event
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", usermodel.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

 /**
  * Resets every field to its default and returns an empty string.
  */
 public String _class_globals() throws Exception{
_token = "";
_userid = "";
_username = "";
_url = "";
_email = "";
_phonenumber = "";
_name = "";
_emailconfirmed = false;
_lastname = "";
_createdate = "";
_updatedate = "";
_picturename = "";
_gender = 0;
_soldier = 0;
_marriage = 0;
_age = "";
_locationid = "";
_degreeid = "";
// Specialties start as a fresh List each time the globals run, so a re-initialized instance drops
// earlier specialties rather than appending to them.
_specialties = new List();
_rolesmodel = new rolesmodel();
return "";
}
/**
 * `innerInitialize` must run first so that `this.ba` and a new `_rolesmodel` exist before the
 * roles model is initialized. Calling this twice replaces the roles model with a freshly
 * initialized one.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
// Passes this instance's own context, not the caller's `ba` argument.
_rolesmodel._initialize(this.ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and then reports `SubNotFound`, so no sub name is handled here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
