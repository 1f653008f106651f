/*
 * Searches specialties on the remote API by name and delivers the results to a caller-supplied
 * target. _searchbyname stores the target in _eventtarget and starts an HTTP job named "Search".
 * The job reports back through callSub as JOBDONE, and _jobdone parses the JSON reply into an
 * ApiResponse whose Entity holds specialtymodel objects built by _tospecialtymodel, then calls the
 * target's ApiResponseSpecialty sub. When the request fails, a pinginternet check is started
 * instead; its outcome comes back as PING and _ping sends it to the target's ApiResponse sub. Only
 * one target is held at a time, so a newer search replaces the target of a search still in flight.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class specialtyservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance. It is filled once from the class by reflection on
     * the first initialization and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only on the first call, so repeated _initialize calls reuse it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.specialtyservice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are reset by a direct reflective call; otherwise they are
        // reset through the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", specialtyservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Object whose subs receive the results. _searchbyname sets it for each search, and it is read
 * whenever search results or ping outcomes are delivered.
 */
public Object _eventtarget = null;
public com.gartalia.kardaram.main _main;
public com.gartalia.kardaram.dbutils _dbutils;
public com.gartalia.kardaram.act_main _act_main;
/**
 * Supplies the URL encoding and decoding used for the search term.
 */
public com.gartalia.kardaram.infrastructure _infrastructure;
public com.gartalia.kardaram.act_loginpassword _act_loginpassword;
/**
 * Supplies the API base URL and the two ping messages.
 */
public com.gartalia.kardaram.constantresource _constantresource;
public com.gartalia.kardaram.act_profile _act_profile;
public com.gartalia.kardaram.act_advertiseview _act_advertiseview;
public com.gartalia.kardaram.appdownloadservice _appdownloadservice;
public com.gartalia.kardaram.connectioncheck _connectioncheck;
public com.gartalia.kardaram.act_advertisebysort _act_advertisebysort;
public com.gartalia.kardaram.psycoanalytics _psycoanalytics;
public com.gartalia.kardaram.act_comment _act_comment;
public com.gartalia.kardaram.act_disign _act_disign;
public com.gartalia.kardaram.act_change _act_change;
public com.gartalia.kardaram.act_createadvertise _act_createadvertise;
public com.gartalia.kardaram.act_search _act_search;
public com.gartalia.kardaram.act_promotion _act_promotion;
public com.gartalia.kardaram.act_poyanproduct _act_poyanproduct;
public com.gartalia.kardaram.clipboardservice _clipboardservice;
public com.gartalia.kardaram.psycovalidation _psycovalidation;
public com.gartalia.kardaram.psycoexception _psycoexception;
public com.gartalia.kardaram.serviceupdatedownload _serviceupdatedownload;
public com.gartalia.kardaram.servicebigimagedownload _servicebigimagedownload;
public com.gartalia.kardaram.psycopersiandate _psycopersiandate;
public com.gartalia.kardaram.act_createads _act_createads;
public com.gartalia.kardaram.act_login _act_login;
public com.gartalia.kardaram.act_browser _act_browser;
public com.gartalia.kardaram.smsservice _smsservice;
public com.gartalia.kardaram.act_phoneconfirmed _act_phoneconfirmed;
public com.gartalia.kardaram.act_introduction _act_introduction;
public com.gartalia.kardaram.act_conversation _act_conversation;
public com.gartalia.kardaram.psycokeyboardinputtype _psycokeyboardinputtype;
public com.gartalia.kardaram.statemanager _statemanager;
public com.gartalia.kardaram.act_me _act_me;
public com.gartalia.kardaram.downloadservice _downloadservice;
public com.gartalia.kardaram.servicelogmanager _servicelogmanager;
public com.gartalia.kardaram.psycozip _psycozip;
public com.gartalia.kardaram.psycodeviceinfo _psycodeviceinfo;
public com.gartalia.kardaram.responsestatuscode _responsestatuscode;
public String  _class_globals() throws Exception{
_eventtarget = new Object();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Clears the object that _class_globals assigned, so no target is set until _searchbyname supplies
// one.
_eventtarget = anywheresoftware.b4a.keywords.Common.Null;
return "";
}
public String  _jobdone(com.gartalia.kardaram.httpjob _job) throws Exception{
com.gartalia.kardaram.main._apiresponse _ar = null;
anywheresoftware.b4a.objects.collections.Map _mh = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
com.gartalia.kardaram.pinginternet _pi = null;
try {
_ar = new com.gartalia.kardaram.main._apiresponse();
_ar.Initialize();
// A failed request raises no ApiResponseSpecialty. The ping check is started with this instance as
// its callback, and the job is released here.
if (anywheresoftware.b4a.keywords.Common.Not(_job._success)) { 
_pi = new com.gartalia.kardaram.pinginternet();
_pi._initialize(ba,this);
_job._release();
 }else {
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_job._getstring());
_mh = new anywheresoftware.b4a.objects.collections.Map();
_mh.Initialize();
// The reply must be a JSON object at top level. Code and Message are read for every job name
// before the switch.
_mh = _jp.NextObject();
_ar.Code /*int*/  = (int) (BA.ObjectToNumber(_mh.Get((Object)("Code"))));
_ar.Message /*String*/  = BA.ObjectToString(_mh.Get((Object)("Message")));
// Only the job name "Search" maps to case 0. Any other name skips straight to delivering the
// response with just Code and Message set.
switch (BA.switchObjectToInt(_job._jobname,"Search")) {
case 0: {
// codes below 100 carry the search results in "Entity"
if (_ar.Code /*int*/ <100) { 
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.setObject((java.util.List)(_mh.Get((Object)("Entity"))));
_ar.Entity /*anywheresoftware.b4a.objects.collections.List*/ .Initialize();
{
final int step12 = 1;
// The limit is size minus one, so an empty list gives -1 and the loop body never runs, leaving
// Entity empty. With three items, i runs 0, 1, 2.
final int limit12 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;(step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12) ;_i = ((int)(0 + _i + step12))  ) {
// Each raw map is wrapped and converted. A row that fails conversion adds a Null entry instead of
// stopping the loop.
_ar.Entity /*anywheresoftware.b4a.objects.collections.List*/ .Add((Object)(_tospecialtymodel((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_lst.Get(_i))))));
 }
};
// Only the success branch decodes the echoed search term; the fixed Persian text below is passed as it is.
_ar.Message /*String*/  = _infrastructure._urldecode(getActivityBA(),_ar.Message /*String*/ );
 }else {
// Codes of 100 or more replace the server message and add no results to Entity.
_ar.Message /*String*/  = "لطفا اینترنت خود را چک کنید.";
 };
 break; }
}
;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventtarget,"ApiResponseSpecialty")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_eventtarget,"ApiResponseSpecialty",(Object)(_ar));
 };
// On the success path the job is released only after the target has been called.
_job._release();
 };
 } 
       catch (Exception e27) {
			// Any exception, including a JSON parsing error, is only logged, and the target is
			// then not called.
			ba.setLastException(e27);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Parses one specialty from a JSON object string. It returns Null if parsing or any field
 * conversion throws.
 */
public com.gartalia.kardaram.specialtymodel  _parsespecialtymodel(String _str) throws Exception{
com.gartalia.kardaram.specialtymodel _sp = null;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
try {
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_str);
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = _jp.NextObject();
_sp = new com.gartalia.kardaram.specialtymodel();
_sp._initialize(ba);
_sp._id /*String*/  = BA.ObjectToString(_mp.Get((Object)("Id")));
_sp._name /*String*/  = BA.ObjectToString(_mp.Get((Object)("Name")));
_sp._updatedate /*String*/  = BA.ObjectToString(_mp.Get((Object)("UpdateDate")));
// Status and Count are converted to numbers and then truncated to int.
_sp._status /*int*/  = (int) (BA.ObjectToNumber(_mp.Get((Object)("Status"))));
_sp._parentid /*String*/  = BA.ObjectToString(_mp.Get((Object)("ParentId")));
_sp._count /*int*/  = (int) (BA.ObjectToNumber(_mp.Get((Object)("Count"))));
 } 
       catch (Exception e24) {
			ba.setLastException(e24);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_sp = (com.gartalia.kardaram.specialtymodel)(anywheresoftware.b4a.keywords.Common.Null);
 };
return _sp;
}
/**
 * Uses the same field mapping as _parsespecialtymodel, but reads from an already parsed map;
 * _jobdone calls it for each Entity item. It returns Null on failure.
 */
public com.gartalia.kardaram.specialtymodel  _tospecialtymodel(anywheresoftware.b4a.objects.collections.Map _mp) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mh = null;
com.gartalia.kardaram.specialtymodel _sp = null;
try {
_mh = new anywheresoftware.b4a.objects.collections.Map();
_sp = new com.gartalia.kardaram.specialtymodel();
_sp._initialize(ba);
_sp._id /*String*/  = BA.ObjectToString(_mp.Get((Object)("Id")));
_sp._name /*String*/  = BA.ObjectToString(_mp.Get((Object)("Name")));
_sp._updatedate /*String*/  = BA.ObjectToString(_mp.Get((Object)("UpdateDate")));
_sp._status /*int*/  = (int) (BA.ObjectToNumber(_mp.Get((Object)("Status"))));
_sp._parentid /*String*/  = BA.ObjectToString(_mp.Get((Object)("ParentId")));
_sp._count /*int*/  = (int) (BA.ObjectToNumber(_mp.Get((Object)("Count"))));
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_sp = (com.gartalia.kardaram.specialtymodel)(anywheresoftware.b4a.keywords.Common.Null);
 };
return _sp;
}
// Reports the connectivity result to the caller as an ApiResponse with code 499.
public String  _ping(boolean _connected) throws Exception{
com.gartalia.kardaram.main._apiresponse _ar = null;
try {
_ar = new com.gartalia.kardaram.main._apiresponse();
_ar.Initialize();
if (_connected==anywheresoftware.b4a.keywords.Common.True) { 
_ar.Message /*String*/  = _constantresource.decodedTextC3;
 }else {
_ar.Message /*String*/  = _constantresource.decodedTextC4;
 };
// The code is 499 whether connected or not; only Message differs between the two outcomes.
_ar.Code /*int*/  = (int) (499);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventtarget,"ApiResponse")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_eventtarget,"ApiResponse",(Object)(_ar));
 };
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
return "";
}
public String  _searchbyname(Object _callback,String _search,int _index,int _size) throws Exception{
com.gartalia.kardaram.httpjob _job = null;
// Replaces any earlier target, so the results of a search still running go to this new one.
_eventtarget = _callback;
_job = new com.gartalia.kardaram.httpjob();
// The job name "Search" selects the parsing branch in _jobdone, and this instance receives the
// job's completion.
_job._initialize(ba,"Search",this);
// The search term is URL-encoded before it goes into the query string.
_job._download(_constantresource._apibaseurl+"api/Specialty/SearchByName?search="+_infrastructure._urlencode(getActivityBA(),_search)+"&index="+BA.NumberToString(_index)+"&size="+BA.NumberToString(_size));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch. Only JOBDONE and PING are routed directly, each casting
// args[0] to its expected type.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((com.gartalia.kardaram.httpjob) args[0]);
if (BA.fastSubCompare(sub, "PING"))
	return _ping(((Boolean) args[0]).booleanValue());
return BA.SubDelegator.SubNotFound;
}
}
