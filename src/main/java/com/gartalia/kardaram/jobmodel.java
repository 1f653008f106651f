/*
 * Holds one job's data within the B4A runtime's class model: id, name and update date as strings,
 * and status and count as integers. The caller must call _initialize after construction. That call
 * sets up this instance's BA, fills the class-wide sub table on first use, and raises
 * class_globals so _class_globals resets the five data fields. callSub serves no subs.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class jobmodel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Shared by every jobmodel instance; filled on the first _initialize and reused by all later ones.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobid = "";
public String _jobname = "";
/**
 * Plain string; no date parsing or format check happens in this class.
 */
public String _jobupdatedate = "";
public int _jobstatus = 0;
public int _jobcount = 0;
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
 * Creates the BA only if this instance has none yet; the reset step after it runs on each call.
 */
private void innerInitialize(BA ba) throws Exception{
if (this.ba == null) {
    this.ba = new BA(ba, this, htSubs, "com.gartalia.kardaram.jobmodel");
    // htSubs is null only until the first instance has initialized, so the reflection scan of this
    // class is done for that first instance alone.
    if (htSubs == null) {
        this.ba.loadHtSubs(getClass());
        htSubs = this.ba.htSubs;
    }
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
    getClass().getMethod("_class_globals", jobmodel.class).invoke(this, new Object[]{null});
} else {
    // In this branch the class_globals event is dispatched to _class_globals by name, with no
    // error raised if the handler were absent.
    this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Example: with _jobcount 3 and _jobname set, calling _initialize again makes _jobcount 0 and
 * _jobname empty, while the BA made on the first call stays.
 */
public String  _class_globals() throws Exception{
_jobid = "";
_jobname = "";
_jobupdatedate = "";
_jobstatus = 0;
_jobcount = 0;
return "";
}
/**
 * Must run before the fields hold their start values; the ba parameter is used only on the first
 * call, as the parent of the new BA.
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// After storing the sender, reports SubNotFound for every sub name and argument list.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
