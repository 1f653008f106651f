/*
 * Checks network reachability with one HTTP request and reports the result asynchronously.
 * _initialize prepares the instance through innerInitialize, starts a download of
 * constantresource._apibaseurl under the job name "Job1" with this object as the event target, and
 * then stores the caller's callback. The framework later routes the job's completion through
 * callSub to _jobdone. _jobdone records the result in _isconnected, releases the job and hands the
 * boolean to the callback's "Ping" sub.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pinginternet extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance: the first instance to initialize fills it by
     * reflection, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public httpjob _httpjob = null;
    /**
     * Last reported reachability; it stays false until _jobdone runs.
     */
    public boolean _isconnected = false;
    public Object _callback = null;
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
        // The BA context is built only once per instance, so a second _initialize call reuses it.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.gartalia.kardaram.pinginternet");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // Class globals are reset on every initialize call, which replaces _httpjob and _callback
        // with fresh objects. In shell mode they run by reflection; otherwise they are raised as
        // the class_globals event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pinginternet.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _class_globals() throws Exception {
        _httpjob = new httpjob();
        _isconnected = false;
        _callback = new Object();
        return "";
    }

    public String _initialize(BA ba, Object callback) throws Exception {
        innerInitialize(ba);
        try {
            // _jobdone checks for the job name "Job1", and passing this makes this object receive
            // the JobDone event.
            _httpjob._initialize(this.ba, "Job1", this);
            // The request goes to the API base URL with a limit of 3000; its result arrives later
            // through _jobdone, not here.
            _httpjob._downloadwithtimeout(constantresource._apibaseurl,
                    3000);
            // The callback is stored only if starting the request did not throw; otherwise
            // _callback keeps the placeholder Object set by _class_globals.
            _callback = callback;
        } catch (Exception e) {
            this.ba.setLastException(e);
            Common.Log(BA.ObjectToString(Common.LastException(getActivityBA())));
        }
        return "";
    }

    // Reports the result of the request to the caller's "Ping" sub, if it has one.
    public String _jobdone(httpjob job) throws Exception {
        try {
            // Only Job1 is judged by its success flag, and a job with any other name counts as
            // connected. For example, Job1 with _success false gives false, while a job named
            // otherwise with _success false still gives true.
            if (job._jobname.equals("Job1")) {
                if (!job._success) {
                    _isconnected = false;
                } else {
                    _isconnected = true;
                }
            } else {
                _isconnected = true;
            }
            // This releases the _httpjob field, not the job parameter; they are the same object
            // when the event came from this instance's request.
            _httpjob._release();
            // CallSubDelayed2 queues the call instead of running it now, so Ping runs after this
            // method has returned.
            if (Common.SubExists(ba, _callback, "Ping")) {
                Common.CallSubDelayed2(ba, _callback, "Ping",
                        _isconnected);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(BA.ObjectToString(Common.LastException(getActivityBA())));
        }
        return "";
    }

    @Override
    public Object callSub(String subName, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so the called sub can read it.
        BA.senderHolder.set(sender);
        // JOBDONE is the only name handled, and its first argument must be an httpjob; any other
        // name returns SubNotFound.
        return BA.fastSubCompare(subName, "JOBDONE") ? _jobdone((httpjob) args[0]) : BA.SubDelegator.SubNotFound;
    }
}
