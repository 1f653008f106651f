/*
 * Wraps one progress dialog and a flag saying whether it is on screen. `_initialize` must run
 * first: `innerInitialize` builds the `BA` and runs class globals, which creates the dialog, and
 * only then is the dialog initialized. `_showprogress` and `_hideprogress` keep the flag in step
 * with the dialog, while `_start_progress` shows the dialog from an argument array without
 * touching the flag. Exceptions from showing are logged and swallowed rather than rethrown.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class psycoprogress extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub map loaded by the first instance is passed to the `BA` of every later
     * instance instead of being reloaded.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The `ba == null` check stops a second call from rebuilding the `BA`, but class globals still
     * run on every call, replacing `_progressdialog` and resetting `_isshowing`.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycoprogress");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.gartalia.kardaram.psycoprogress.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is recorded, yet every sub name gets `SubNotFound`, so nothing is dispatched
		// from here.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Replaced each time class globals run, and it must go through `_initialize` before any `Show`
 * call.
 */
public com.tchart.md.ProgressDialogWrapper _progressdialog = null;
/**
 * Only `_showprogress` and `_hideprogress` update this flag.
 */
public boolean _isshowing = false;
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
public String  _class_globals() throws Exception{
_progressdialog = new com.tchart.md.ProgressDialogWrapper();
_isshowing = false;
return "";
}
public String  _hideprogress() throws Exception{
// `Dismiss` is called whatever the flag says, and this method has no try block, so a failure here
// reaches the caller.
_progressdialog.Dismiss();
_isshowing = false;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// This must come first so that `ba` is set and the dialog object exists before `Initialize` uses
// them.
innerInitialize(_ba);
_progressdialog.Initialize(ba,"");
return "";
}
public String  _showprogress(String _min,String _id,String _title) throws Exception{
try {
// a dialog already on screen is closed before the new one is shown
if (_isshowing==true){
_progressdialog.Dismiss();
};
// Arguments go to `Show` in the order min, id, title.
_progressdialog.Show(_min,_id,_title,__c.True,(int)(1),__c.True);
// The flag is set only after `Show` returns, so if `Show` throws after a dismiss, the flag stays
// true.
_isshowing = __c.True;
} 
       catch (Exception e17) {
			// The exception is stored as the last exception, logged, and the method still returns
			// "".
			ba.setLastException(e17);__c.Log(BA.ObjectToString(__c.LastException(ba)));
};
return "";
}
public String  _start_progress(Object[] _params) throws Exception{
try {
// Needs at least three elements; a shorter array throws inside the try and is only logged. Any
// dialog already showing is not dismissed first.
_progressdialog.Show(BA.ObjectToString(_params[(int)(0)]),BA.ObjectToString(_params[(int)(1)]),BA.ObjectToString(_params[(int)(2)]),__c.True,(int)(1),__c.True);
} 
       catch (Exception e7) {
			ba.setLastException(e7);__c.Log(BA.ObjectToString(__c.LastException(ba)));
};
return "";
}
}
