/*
 * Sends a user's report about an advertisement to the server and hands the outcome back to the
 * caller as an apiresponse. _sendreport stores the caller in _sender, builds a JSON body and posts
 * it through an httpjob named "Report"; the finished job comes back through callSub to _jobdone.
 * When the job succeeded, _jobdone reads Code and Message from the reply; when it failed, it
 * starts a pinginternet check, whose result arrives at _ping. Both paths end by queuing a call to
 * the sender's ApiResponse sub if it has one, so _sendreport must run before any result can reach
 * a caller.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class reportservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table loaded by reflection for the first instance and reused by every later instance
     * through this static field.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built once per instance; a repeated call keeps the existing one and
        // only reruns the globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.reportservice");
    if (htSubs == null) {
        ba.loadHtSubs(this.getClass());
        htSubs = ba.htSubs;
    }
    
        }
        // In shell mode _class_globals is invoked directly by reflection; otherwise it runs as the
        // class_globals event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", reportservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * This is the only recipient of results, and each _sendreport call replaces it. If two reports
 * overlap, both replies go to whoever called last.
 */
public Object _sender = null;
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
_sender = new Object();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// This runs after the globals have set _sender to a new Object. Until _sendreport supplies a
// caller, ApiResponse has no target.
_sender = __c.Null;
return "";
}
public String  _jobdone(com.gartalia.kardaram.httpjob _job) throws Exception{
com.gartalia.kardaram.main._apiresponse _apiresponse = null;
com.gartalia.kardaram.pinginternet _p = null;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _advertisemap = null;
try {
_apiresponse = new com.gartalia.kardaram.main._apiresponse();
_apiresponse.Initialize();
if (__c.Not(_job._success)) { 
 // The request failed: check the connection, the result comes back through Ping
_p = new com.gartalia.kardaram.pinginternet();
// Passing this makes the ping result come back through callSub as PING, which _ping handles.
_p._initialize(ba,this);
_job._release();
 }else {
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_job._getstring());
_advertisemap = new anywheresoftware.b4a.objects.collections.Map();
_advertisemap.Initialize();
// The reply body must be a JSON object. If it is not, the parse throws into the catch below, which
// only logs, and the caller gets no response.
_advertisemap = _json.NextObject();
_apiresponse.Code = (int) (BA.ObjectToNumber(_advertisemap.Get((Object)("Code"))));
_apiresponse.Message = BA.ObjectToString(_advertisemap.Get((Object)("Message")));
// Only the Report job name has a case. For any other name, the parsed Code and Message are
// forwarded unchanged.
switch (BA.switchObjectToInt(_job._jobname,"Report")) {
case 0: {
 // Codes below 100 mean the report was accepted
 if (_apiresponse.Code<100) {
// Example: a reply Code of 42 becomes 3 with the acknowledgement text, while 150 stays 150 and
// gets the try-later text.
_apiresponse.Code = (int) (3);
_apiresponse.Message = "گزارش شما ارسال شد ، به گزارش شما رسیدگی خواهد شد";
 }else {
_apiresponse.Message = "لطفا بعدا تلاش کنید";
 };
 break; }
}
// SubExists guards against a sender with no ApiResponse sub, including the Null left by
// _initialize. CallSubDelayed2 queues the call rather than running it inside this handler.
if (__c.SubExists(ba,_sender,"ApiResponse")) { 
__c.CallSubDelayed2(ba,_sender,"ApiResponse",(Object)(_apiresponse));
 };
_job._release();
 };
 } 
       catch (Exception e59) {
			ba.setLastException(e59);
__c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
 };
return "";
}
public String  _ping(boolean _isnetworkavailable) throws Exception{
com.gartalia.kardaram.main._apiresponse _apiresponse = null;
try {
_apiresponse = new com.gartalia.kardaram.main._apiresponse();
_apiresponse.Initialize();
if (_isnetworkavailable) { 
_apiresponse.Message = _constantresource.decodedTextC3;
 }else {
_apiresponse.Message = _constantresource.decodedTextC4;
 };
// Code 499 is set on both branches, so the caller can tell them apart only by Message.
_apiresponse.Code = (int) (499);
if (__c.SubExists(ba,_sender,"ApiResponse")) { 
__c.CallSubDelayed2(ba,_sender,"ApiResponse",(Object)(_apiresponse));
 };
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
__c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
 };
return "";
}
public String  _sendreport(Object _obj,String _message,String _advertiseid,int _report) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
com.gartalia.kardaram.httpjob _j = null;
// The caller is stored before the request is posted so that the asynchronous reply knows where to
// go.
_sender = _obj;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("Message"),(Object)(_message));
_m.Put((Object)("AdvertiseId"),(Object)(_advertiseid));
_m.Put((Object)("Report"),(Object)(_report));
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_m);
_j = new com.gartalia.kardaram.httpjob();
// _jobdone switches on the job name Report, and this is the target that receives JobDone.
_j._initialize(ba,"Report",this);
// The body is posted to the Insert path under the base URL from constantresource, with the report
// number sent as the int it was given.
_j._poststring(_constantresource._apibaseurl+"api/Report/Insert",_json.ToString());
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded before dispatch. Names other than JOBDONE and PING return SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((com.gartalia.kardaram.httpjob) args[0]);
if (BA.fastSubCompare(sub, "PING"))
	return _ping((Boolean) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
