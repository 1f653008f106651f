/*
 * Sends a user comment to the server's comment-insert endpoint and relays the outcome to the
 * module that started the request. _insertcomment stores the caller in _callbackmodule, builds a
 * JSON body from the model and posts it through an httpjob named Insert, and the job's completion
 * later reaches _jobdone through callSub. A successful reply is parsed into an _apiresponse and
 * delivered to the caller's ApiResponseComment sub. A failed one starts an internet check whose
 * answer arrives in _ping, which delivers a response of its own. Because _callbackmodule is a
 * single field, only the caller of the latest _insertcomment receives responses.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class commentservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is filled by loadHtSubs on the first
     * initialization and reused by later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.commentservice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection, otherwise it is raised as an
        // event, so _class_globals runs on every initialize either way.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.commentservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public Object _callbackmodule = null;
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
_callbackmodule = new Object();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// This runs after innerInitialize, so it replaces the placeholder object that _class_globals
// assigned; until _insertcomment is called, SubExists finds no target and any response is dropped.
_callbackmodule = __c.Null;
return "";
}
// Posts the comment as JSON; the answer arrives in JobDone and is passed on to the callback module.
public String  _insertcomment(Object _callbackmoduletemp,com.gartalia.kardaram.commentmodel _model) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsong = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
com.gartalia.kardaram.httpjob _job = null;
// This overwrites any earlier caller, so a reply to an older job that is still pending goes to
// this newer caller.
_callbackmodule = _callbackmoduletemp;
_jsong = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Put((Object)("Title"),(Object)(_model._title));
_mp.Put((Object)("Detail"),(Object)(_model._detail));
_mp.Put((Object)("Email"),(Object)(_model._email));
_mp.Put((Object)("Phone"),(Object)(_model._phone));
_mp.Put((Object)("Comment"),(Object)(_model._comment));
_jsong.Initialize(_mp);
_job = new com.gartalia.kardaram.httpjob();
// _jobdone switches on the job name Insert, and passing this routes the job's completion back to
// this class's JobDone.
_job._initialize(ba,"Insert",commentservice.this);
// The path is appended with no separator, so _apibaseurl must end with a slash.
_job._poststring(_constantresource._apibaseurl +"api/Comment/insert",_jsong.ToString());
return "";
}
public String  _jobdone(com.gartalia.kardaram.httpjob _job) throws Exception{
com.gartalia.kardaram.main._apiresponse _res = null;
anywheresoftware.b4a.objects.collections.JSONParser _delivery = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
try { _res = new com.gartalia.kardaram.main._apiresponse();
_res.Initialize();
if (__c.Not(_job._success)) { 
// On a failed request the connection is checked; the result comes back through Ping.
new com.gartalia.kardaram.pinginternet()._initialize(ba,this);
// The job is released here without notifying the caller; the notification comes later from _ping.
_job._release();
 }else {
_delivery = new anywheresoftware.b4a.objects.collections.JSONParser();
_delivery.Initialize(_job._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root.Initialize();
_root = _delivery.NextObject();
_res.Code = (int) (BA.ObjectToNumber(_root.Get((Object)("Code"))));
_res.Message = BA.ObjectToString(_root.Get((Object)("Message")));
switch (BA.switchObjectToInt(_job._jobname,"Insert")) {
case 0: {
// A code of 100 or more replaces the server's message with a fixed text. For example, a reply with
// Code 200 reaches the caller with the fixed text, while Code 0 keeps the server's Message.
if (_res.Code>=100) { 
_res.Message = "لطفا اینترنت خود را چک کنید.";
 };
 break; }
}
;
// Delivery goes through CallSubDelayed2, so the sub is queued rather than run at once; if the
// callback module has no ApiResponseComment sub, the result is dropped without notice.
if (__c.SubExists(ba,_callbackmodule,"ApiResponseComment")) { 
__c.CallSubDelayed2(ba,_callbackmodule,"ApiResponseComment",(Object)(_res));
 };
_job._release();
 };
 } 
       catch (Exception e30) {
			// An exception while parsing or delivering is only logged, so the caller gets no
			// response for that job.
			ba.setLastException(e30);
__c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
 };
return "";
}
// Reports the connectivity check to the callback module as a response with code 499.
public String  _ping(boolean _ping) throws Exception{
com.gartalia.kardaram.main._apiresponse _res = null;
try { _res = new com.gartalia.kardaram.main._apiresponse();
_res.Initialize();
if (_ping) { 
_res.Message = _constantresource.decodedTextC3;
 }else {
_res.Message = _constantresource.decodedTextC4;
 };
// Both outcomes carry 499, so the caller can tell them apart only by Message.
_res.Code = (int) (499);
if (__c.SubExists(ba,_callbackmodule,"ApiResponseComment")) { 
__c.CallSubDelayed2(ba,_callbackmodule,"ApiResponseComment",(Object)(_res));
 };
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
__c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
 };
return "";
}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is stored so the called sub can read it. Only JOBDONE and PING are dispatched
		// here, and any other name returns SubNotFound.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "JOBDONE"))
			return _jobdone((com.gartalia.kardaram.httpjob) args[0]);
		if (BA.fastSubCompare(sub, "PING"))
			return _ping(((Boolean) args[0]).booleanValue());
		return BA.SubDelegator.SubNotFound;
	}
}
