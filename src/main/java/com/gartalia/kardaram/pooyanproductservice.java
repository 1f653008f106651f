/*
 * Fetches the product list from a web API and turns the JSON reply into product model objects for
 * the caller that asked. A caller runs _initialize, then calls _getall with itself as sender.
 * _getall starts an HTTP job, and the finished job comes back through callSub, which routes
 * JOBDONE to _jobdone. _jobdone builds an api response holding Code, Message and, on success, a
 * list of models from _parseproductmap, then calls the sender's ApiResponse sub if it has one. The
 * shared _sender field links each request to its reply, and _parseproduct and _parseproductlist
 * apply the same field mapping to single-object and array JSON strings.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class pooyanproductservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the name-to-method table is built once by the first instance and reused by every
     * later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call on an instance builds the BA context; later calls reuse it but still
        // rerun the class globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.pooyanproductservice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // class_globals event, which resets _sender.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.pooyanproductservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set by _getall and read by _jobdone when the reply arrives, so a reply goes to whichever sender
 * was stored last, even if an earlier request is still pending.
 */
public java.lang.Object _sender = null;
public com.gartalia.kardaram.main _main = null;
public com.gartalia.kardaram.dbutils _dbutil = null;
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
 * Gives _sender a placeholder object; _initialize overwrites it with Null right after.
 */
public String  _class_globals() throws Exception{
_sender = new Object();
return "";
}
/**
 * Returns at once; the result arrives later through _jobdone. _initialize must have run first,
 * because the job is built on this instance's ba.
 */
public String  _getall(Object _sdr) throws Exception{
com.gartalia.kardaram.httpjob _job = null;
_sender = _sdr;
_job = new com.gartalia.kardaram.httpjob();
// The job name "GetAll" is the value _jobdone switches on, and passing this instance as target
// makes the reply come back through callSub.
_job._initialize(ba,"GetAll",this);
// The path is appended directly to the base URL with no separator added.
_job._download(com.gartalia.kardaram.constantresource._apibaseurl+"api/poyanproduct/GetAll");
return "";
}
/**
 * Must run before any other method; it sets up ba, runs the class globals, then clears _sender to
 * Null.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_sender = anywheresoftware.b4a.keywords.Common.Null;
return "";
}
/**
 * Turns one finished job into one api response for the sender; if an exception is thrown first, it
 * is logged and the sender is not notified for that job.
 */
public String  _jobdone(com.gartalia.kardaram.httpjob _job) throws Exception{
main._apiresponse _apiresponse1 = null;
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _resulteMap = null;
anywheresoftware.b4a.objects.collections.List _resultList = null;
int _index = 0;
try { 
_apiresponse1 = new main._apiresponse();
_apiresponse1.Initialize();
// A failed transport gets code 499 and a fixed message, and no JSON is parsed.
if (anywheresoftware.b4a.keywords.Common.Not(_job._success)) { 
_apiresponse1.Message /*String*/  = "مشکل در برقراری ارتباط، لطفا اینترنت خود را چک کنید.";
 // connection failure
_apiresponse1.Code /*int*/  = 499;
// The sender is called only if it defines an ApiResponse sub, so a sender without one gets nothing
// back.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_sender,"ApiResponse")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_sender,"ApiResponse",(Object)(_apiresponse1));
 };
_job._release();
 }else {
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_p.Initialize(_job._getstring());
_resulteMap = new anywheresoftware.b4a.objects.collections.Map();
_resulteMap.Initialize();
_resulteMap = _p.NextObject();
// Code and Message are read before the switch, so a job with any other name still reaches the
// sender with the server's values unchanged.
_apiresponse1.Code /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_resulteMap.Get((Object)("Code"))));
_apiresponse1.Message /*String*/  = BA.ObjectToString(_resulteMap.Get((Object)("Message")));
// "GetAll" maps to case 0; any other name falls to default and leaves the response as read.
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"GetAll")) {
case 0: {
 // codes below 100 mean success
if (_apiresponse1.Code /*int*/ < 100) { 
// Entity is filled only on success, so callers should read it only when Code is below 100.
_apiresponse1.Entity /*anywheresoftware.b4a.objects.collections.List*/ .Initialize();
_resultList = new anywheresoftware.b4a.objects.collections.List();
_resultList.setObject((java.util.List)(_resulteMap.Get((Object)("Entity"))));
{
final int step10 = 1;
// The limit is size minus one, so a list of 3 visits indices 0, 1 and 2, and an empty list gives
// -1 and no pass.
final int limit10 = (int) (_resultList.getSize()-1);
_index = (int) (0) ;
for (;_index <= limit10 ;_index = _index + step10 ) {
// Each element is wrapped as a Map and mapped by _parseproductmap; an element that fails to map
// adds Null to the list and does not stop the loop.
_apiresponse1.Entity /*anywheresoftware.b4a.objects.collections.List*/ .Add((Object)(_parseproductmap((anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_resultList.Get(_index)))))));
 }
};
 break; }
// Covers codes of 100 and up other than 404 and 410; for example 403 gets a generic retry message
// here, while 404 and 410 skip this block and get the fixed message below.
if (_apiresponse1.Code /*int*/ != 404 && _apiresponse1.Code /*int*/ != 410) { 
 // server errors (500 and above) keep the server's message
if (_apiresponse1.Code /*int*/ < 500) { 
_apiresponse1.Message /*String*/  = "لطفا بعدا تلاش کنید";
 };
 break; }
// Reached only for codes 404 and 410.
_apiresponse1.Message /*String*/  = "آگهی وجود ندارد.";
 break; }
default: {
 break; }
}
;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_sender,"ApiResponse")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_sender,"ApiResponse",(Object)(_apiresponse1));
 };
// The job is released only after the sender has been called.
_job._release();
 };
 } 
       catch (Exception e40) {
			ba.setLastException(e40);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Parses one JSON object string into a model; on any failure it logs the exception and returns
 * Null rather than throwing.
 */
public com.gartalia.kardaram.pooyanproductmodel  _parseproduct(String _entityjson) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _entityobjectmap = null;
com.gartalia.kardaram.pooyanproductmodel _model = null;
try { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_entityjson);
_entityobjectmap = new anywheresoftware.b4a.objects.collections.Map();
_entityobjectmap = _parser.NextObject();
_model = new com.gartalia.kardaram.pooyanproductmodel();
_model._initialize(ba);
// Key mapping: Id, Description, Title, WebAddress, Apk, Package and Picture fill the id,
// description, name, url, apk, package and image fields.
_model._productid /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Id")));
_model._productdescription /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Description")));
_model._productname /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Title")));
_model._producturl /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("WebAddress")));
_model._productapk /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Apk")));
_model._productpackage /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Package")));
_model._productimage /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Picture")));
 } 
       catch (Exception e20) {
			ba.setLastException(e20);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
if (true) return (com.gartalia.kardaram.pooyanproductmodel)(anywheresoftware.b4a.keywords.Common.Null);
 };
if (true) return _model;
return null;
}
/**
 * Parses a JSON array string into a list of models, using the same key mapping as _parseproduct.
 */
public anywheresoftware.b4a.objects.collections.List  _parseproductlist(String _entitylistjson) throws Exception{
anywheresoftware.b4a.objects.collections.List _modellist = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.BA.IterableList _entitylist = null;
com.gartalia.kardaram.pooyanproductmodel _model = null;
anywheresoftware.b4a.objects.collections.Map _entityobjectmap = null;
int _index = 0;
try { 
_modellist = new anywheresoftware.b4a.objects.collections.List();
_modellist.Initialize();
// Input that fails _hasvalue returns an empty but initialized list rather than null.
if (com.gartalia.kardaram.infrastructure._hasvalue(getActivityBA(),_entitylistjson)==anywheresoftware.b4a.keywords.Common.True) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_entitylistjson);
_entitylist = _parser.NextArray();
// One Map wrapper is reused and repointed at each element by setObject; each model keeps its own
// string values, so moving to the next element leaves earlier models unchanged.
_entityobjectmap = new anywheresoftware.b4a.objects.collections.Map();
{
final int step8 = 1;
final int limit8 = (int) (_entitylist.getSize()-1);
_index = (int) (0) ;
for (;_index <= limit8 ;_index = _index + step8 ) {
_entityobjectmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_entitylist.Get(_index)));
_model = new com.gartalia.kardaram.pooyanproductmodel();
_model._initialize(ba);
_model._productid /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Id")));
_model._productdescription /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Description")));
_model._productname /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Title")));
_model._producturl /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("WebAddress")));
_model._productapk /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Apk")));
_model._productpackage /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Package")));
_model._productimage /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Picture")));
_modellist.Add((Object)(_model));
 }
};
 };
 } 
       catch (Exception e16) {
			// The exception is recorded but not logged, and the returned list holds only the
			// models added before the failure.
			ba.setLastException(e16);
 };
if (true) return _modellist;
return null;
}
/**
 * Applies the same mapping as _parseproduct to an already parsed Map; _jobdone calls it for each
 * array element, and it returns Null without logging if reading fails.
 */
public com.gartalia.kardaram.pooyanproductmodel  _parseproductmap(anywheresoftware.b4a.objects.collections.Map _entityobjectmap) throws Exception{
com.gartalia.kardaram.pooyanproductmodel _model = null;
try { 
_model = new com.gartalia.kardaram.pooyanproductmodel();
_model._initialize(ba);
_model._productid /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Id")));
_model._productdescription /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Description")));
_model._productname /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Title")));
_model._producturl /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("WebAddress")));
_model._productapk /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Apk")));
_model._productpackage /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Package")));
_model._productimage /*String*/  = BA.ObjectToString(_entityobjectmap.Get((Object)("Picture")));
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
if (true) return (com.gartalia.kardaram.pooyanproductmodel)(anywheresoftware.b4a.keywords.Common.Null);
 };
if (true) return _model;
return null;
}
/**
 * Framework callback entry: only JOBDONE is handled, and it passes the finished httpjob to
 * _jobdone; any other sub name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender before dispatch so the called sub can read it.
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "JOBDONE") ? _jobdone((com.gartalia.kardaram.httpjob) args[0]) : BA.SubDelegator.SubNotFound;
}
}
