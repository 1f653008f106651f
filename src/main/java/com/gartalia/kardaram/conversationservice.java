/*
 * Sends chat messages to a fixed moderator user and fetches that moderator's messages over HTTP,
 * authenticating with the current user's token. Both request methods first store the calling
 * object in _aconversation, and the reply reaches JobDone under the job's name. JobDone parses the
 * JSON into an api response, turns message entities into message models and passes the response to
 * the stored object's ApiResponse sub if it has one. A failed job hands control to a ping helper,
 * whose answer arrives in Ping and is forwarded the same way. Initialize must run before any
 * request, because it builds the BA that the jobs and forwarding calls use.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class conversationservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the sub lookup table is loaded from the class once, by the first
     * instance to initialize, and reused after that.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance, so initializing again reuses it and only
        // resets the globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.conversationservice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // The globals are reset either by a reflective call in shell mode or by raising the
        // class_globals event, and both reach _class_globals.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.conversationservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The object that receives ApiResponse. Each request overwrites it, so when requests overlap,
 * every reply goes to the most recent caller.
 */
public Object _aconversation = null;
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
public String  _class_globals() throws Exception{
// Initialize replaces this placeholder with Null right after the globals run.
_aconversation = new Object();
return "";
}
public String  _jobdone(httpjob _job) throws Exception{
int _i = 0;
com.gartalia.kardaram.main._apiresponse _aresponse = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.Map _srepository = null;
anywheresoftware.b4a.objects.collections.List _alist = null;
com.gartalia.kardaram.messagemodel _avaluemodel = null;
pinginternet _mpinginternet = null;
try { 
_i = 0;
_aresponse = new com.gartalia.kardaram.main._apiresponse();
_aresponse.Initialize();
// a failed request is handed to pinginternet, which answers through PING
if (Common.Not(_job._success)) { 
// On failure nothing is forwarded from here; the caller hears back only through Ping.
_mpinginternet = new pinginternet();
_mpinginternet._initialize(ba,this);
_job._release();
 }else {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root.Initialize();
// The parsed object replaces the empty map made on the line above.
_root = _parser.NextObject();
_aresponse.Code = (int) (BA.ObjectToNumber(_root.Get((Object)("Code"))));
_aresponse.Message = BA.ObjectToString(_root.Get((Object)("Message")));
// The job name picks the branch: 0 for a send, 1 for a fetch. Any other name skips both cases, but
// the response is still forwarded.
switch (BA.switchObjectToInt(_job._jobname,"SendMessageForModerator","GetMessageModerator")) {
case 0: {
// codes below 100 mean success
if (_aresponse.Code<100) { 
 }else if(_aresponse.Code<500) { 
// Codes 100 to 499 get this fixed text in place of the server's message, while codes of 500 and
// above keep the server text. For example, 404 is replaced and 503 is kept.
_aresponse.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
if (true) break;
 }
case 1: {
// Entity is set before the code is checked, so error replies still carry the raw list.
_aresponse.Entity.setObject((java.util.List)(_root.Get((Object)("Entity"))));
if (_aresponse.Code<100) { 
// Every success code, such as 0 or 50, is rewritten to 2, so a handler can test for that single
// value.
_aresponse.Code = 2;
_alist = new anywheresoftware.b4a.objects.collections.List();
_alist.Initialize();
// replace the raw entity maps with message models
{
final int step = 1;
// For an empty entity list the limit is -1, the loop does not run, and Entity becomes an empty
// list.
final int limit = (int) (_aresponse.Entity.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))) {
_srepository = new anywheresoftware.b4a.objects.collections.Map();
_srepository.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_aresponse.Entity.Get(_i)));
// A message that fails to parse comes back as Null and is still added to the list.
_avaluemodel = _parsemessage(_srepository);
_alist.Add((Object)(_avaluemodel));
 }
};
_aresponse.Entity = _alist;
 }else if(_aresponse.Code<500) { 
_aresponse.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
if (true) break;
 }
}
;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_aconversation,"ApiResponse")) { 
// The handler is called directly, during this call, unlike Ping, which queues its call.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_aconversation,"ApiResponse",(Object)(_aresponse));
 };
_job._release();
 };
 } 
       catch (Exception e) {
			// Exceptions are logged and swallowed, and the caller then receives no ApiResponse for
			// this job.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Builds a message model from the Message, SenderUserId and ReceiverUserId entries of one entity
 * map.
 */
public com.gartalia.kardaram.messagemodel  _parsemessage(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mdata = null;
com.gartalia.kardaram.messagemodel _avaluemodel = null;
try { 
_mdata = new anywheresoftware.b4a.objects.collections.Map();
_avaluemodel = new com.gartalia.kardaram.messagemodel();
_avaluemodel._initialize(ba);
_avaluemodel._messagetext /*String*/  = BA.ObjectToString(_data.Get((Object)("Message")));
_avaluemodel._messagesender /*String*/  = BA.ObjectToString(_data.Get((Object)("SenderUserId")));
_avaluemodel._messagereceiver /*String*/  = BA.ObjectToString(_data.Get((Object)("ReceiverUserId")));
if (true) return _avaluemodel;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
// On any exception the caller receives Null instead of a model.
if (true) return (com.gartalia.kardaram.messagemodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
return null;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Clears the receiver, so a response that arrives before a request method has run is not
// forwarded.
_aconversation = anywheresoftware.b4a.keywords.Common.Null;
return "";
}
/**
 * Reports a failed request with code 499 whatever the result, and the message text depends on
 * whether the ping succeeded.
 */
public String  _ping(boolean _ispingsuccess) throws Exception{
com.gartalia.kardaram.main._apiresponse _aresponse = null;
try { 
_aresponse = new com.gartalia.kardaram.main._apiresponse();
_aresponse.Initialize();
if (_ispingsuccess) { 
_aresponse.Message = _constantresource.decodedTextC3 /*String*/ ;
 }else {
_aresponse.Message = _constantresource.decodedTextC4 /*String*/ ;
 };
_aresponse.Code = 499;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_aconversation,"ApiResponse")) { 
// CallSubDelayed2 queues the call to run later, instead of calling the handler now.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_aconversation,"ApiResponse",(Object)(_aresponse));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Fetches by the moderator's user id, and the job name sends the reply to the fetch branch of
 * JobDone.
 */
public String  _requestmessage(Object _eventtarget) throws Exception{
httpjob _job = null;
_aconversation = _eventtarget;
_job = new httpjob();
_job._initialize(ba,"GetMessageModerator",this);
_job._downloadwithtoken(_constantresource._apibaseurl /*String*/ +"api/Message/GetById?id="+_constantresource._moderatoruserid /*String*/ ,_main.clipboardHelper._getcurrentuser()._token /*String*/ );
return "";
}
/**
 * Posts a body such as {"Message":"hi","ReceiverUserId":<moderator id>}, and the job name sends
 * the reply to the send branch of JobDone.
 */
public String  _sendmessage(Object _eventtarget,String _messagecontent) throws Exception{
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
httpjob _job = null;
_aconversation = _eventtarget;
_root = new anywheresoftware.b4a.objects.collections.Map();
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_job = new httpjob();
_root.Initialize();
_root.Put((Object)("Message"),(Object)(_messagecontent));
_root.Put((Object)("ReceiverUserId"),(Object)(_constantresource._moderatoruserid /*String*/ ));
_jsongenerator.Initialize(_root);
_job._initialize(ba,"SendMessageForModerator",this);
_job._poststringwithtoken(_constantresource._apibaseurl /*String*/ +"api/Message/Insert",_jsongenerator.ToString(),_main.clipboardHelper._getcurrentuser()._token /*String*/ );
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender so the called sub can identify who raised it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((httpjob) args[0]);
if (BA.fastSubCompare(sub, "PING"))
	return _ping(((Boolean) args[0]).booleanValue());
return BA.SubDelegator.SubNotFound;
}
}
