/*
 * Holds one conversation entry's strings: time text, status, user name, image URL, message and id.
 * Callers must run _initialize with a BA before use, which builds this object's BA once, shares a
 * reflection-loaded sub table across instances through the static htSubs, then resets every field
 * to empty via class_globals. callSub stores the sender but answers SubNotFound for any name, so
 * no sub is dispatched through it.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class conversationmodel extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Shared by all instances: the first instance to initialize fills it, and later BA
	 * constructors receive the filled table.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public String _timeago = "";
	public String _messagestatus = "";
	public String _username = "";
	public String _userimageurl = "";
	public String _message = "";
	public String _conversationid = "";
	/**
	 * These module references start null and nothing in this class assigns them.
	 */
	public main _main = null;
	public dbutils _dbutils_ = null;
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

	private void innerInitialize(BA _ba) throws Exception {
        // Guard keeps an existing BA, so a second _initialize call reuses it instead of building
        // another.
        if (this.ba == null) {
			this.ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.conversationmodel");
	        // Only the first initialization in the process loads the table; later instances find
	        // it non-null and skip loading.
	        if (htSubs == null) {
	        	this.ba.loadHtSubs(this.getClass());
	        	htSubs = this.ba.htSubs;
	        }
	        
        }
        // in shell (debug) mode the globals sub is invoked through reflection
        if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", conversationmodel.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Runs at the end of every innerInitialize, so re-initializing an object clears any values set
 * before.
 */
public String  _class_globals() throws Exception{
_timeago = "";
_messagestatus = "";
_username = "";
_userimageurl = "";
_message = "";
_conversationid = "";
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// The sender is recorded before returning, so it is set even though lookup never succeeds.
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
