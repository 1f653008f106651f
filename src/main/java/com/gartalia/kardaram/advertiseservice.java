/*
 * Sends advertise requests to a REST API through httpjob and turns the JSON replies into response
 * objects and model objects for the calling screen. Each request method names its job, such as
 * "GetAll" or "Insert", and that name alone picks the branch in _jobdone that rewrites the reply's
 * Code, Message and Entity. The parse methods are separate helpers that callers use to turn the
 * raw maps inside Entity into advertisemodel, pagingmodel, adsmodel and phonemodel objects. All
 * requests share the single sender field, so only the latest caller receives a reply. _initialize
 * must run before any request, because every job is built on this instance's BA.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Client for the advertise endpoints. Each request method stores its caller in sender, starts an
 * httpjob that calls back into this object, and jobdone turns the JSON reply into a
 * main._apiresponse that is passed to the caller's ApiResponse sub.
 */
public class advertiseservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table for this class, shared by every instance: the first instance to initialize
     * fills it by reflection, and later instances reuse it instead of scanning the class again.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, even if _initialize is called again, and then always
     * re-runs the class globals, which resets sender.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.advertiseservice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is run directly by reflection; otherwise it is raised as
        // the "class_globals" event through BA, and both paths end in the same method.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.advertiseservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Runtime keyword helper used for Null, Not, CRLF, SubExists, sub calls and logging.
  */
 public Common __c = null;
/**
 * The object that receives the next ApiResponse. Each request overwrites it, so if two requests
 * overlap, both replies go to whoever called last.
 */
public Object  sender = null;
/**
 * Request methods read the current user's token and user id, and the current location id, through
 * mainPage.clipboardHelper, so mainPage must be non-null before any request is sent.
 */
public main  mainPage = null;
public com.gartalia.kardaram.dbutils  dbUtils = null;
public act_main  _act_main = null;
public com.gartalia.kardaram.infrastructure  infrastructure = null;
public com.gartalia.kardaram.act_loginpassword  _act_loginpassword = null;
/**
 * Supplies the API base URL that every request path is appended to, the timeout used by the two
 * insert methods, and the two texts used by _ping.
 */
public com.gartalia.kardaram.constantresource  constantResource = null;
public com.gartalia.kardaram.act_profile  _act_profile = null;
public act_advertiseview  _act_advertiseview = null;
public com.gartalia.kardaram.appdownloadservice  appDownloadService = null;
public com.gartalia.kardaram.connectioncheck  connectionCheck = null;
public act_advertisebysort  _act_advertisebysort = null;
public com.gartalia.kardaram.psycoanalytics  gartaliaAnalytics = null;
public com.gartalia.kardaram.act_comment  _act_comment = null;
public com.gartalia.kardaram.act_disign  _act_disign = null;
public com.gartalia.kardaram.act_change  _act_change = null;
public act_createadvertise  _act_createadvertise = null;
public com.gartalia.kardaram.act_search  _act_search = null;
public com.gartalia.kardaram.act_promotion  _act_promotion = null;
public com.gartalia.kardaram.act_poyanproduct  _act_poyanproduct = null;
public com.gartalia.kardaram.clipboardservice  clipboardService = null;
public com.gartalia.kardaram.psycovalidation  gartaliaValidation = null;
public com.gartalia.kardaram.psycoexception  gartaliaException = null;
public com.gartalia.kardaram.serviceupdatedownload  serviceUpdateDownload = null;
public com.gartalia.kardaram.servicebigimagedownload  serviceBigImageDownload = null;
public com.gartalia.kardaram.psycopersiandate  gartaliaPersianDate = null;
public com.gartalia.kardaram.act_createads  _act_createads = null;
public com.gartalia.kardaram.act_login  _act_login = null;
public com.gartalia.kardaram.act_browser  _act_browser = null;
public com.gartalia.kardaram.smsservice  smsService = null;
public com.gartalia.kardaram.act_phoneconfirmed  _act_phoneconfirmed = null;
public com.gartalia.kardaram.act_introduction  _act_introduction = null;
public com.gartalia.kardaram.act_conversation  _act_conversation = null;
public com.gartalia.kardaram.psycokeyboardinputtype  gartaliaKeyboardInputType = null;
public com.gartalia.kardaram.statemanager  stateManager = null;
public com.gartalia.kardaram.act_me  _act_me = null;
public com.gartalia.kardaram.downloadservice  downloadService = null;
public com.gartalia.kardaram.servicelogmanager  serviceLogManager = null;
public com.gartalia.kardaram.psycozip  gartaliaZip = null;
public com.gartalia.kardaram.psycodeviceinfo  gartaliaDeviceInfo = null;
public com.gartalia.kardaram.responsestatuscode  responseStatusCode = null;
/**
 * Runs from innerInitialize; the object it places in sender is replaced with Null at once by
 * _initialize.
 */
public String  _class_globals() throws Exception{
sender = new Object();
return "";
}
/**
 * Must be called before any request or parse method, since they all pass ba to the objects they
 * create.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Starts with no receiver, so a reply that arrives before any request has set sender is not
// delivered.
sender = __c.Null;
return "";
}
/**
 * Callback for every job this class starts; the job's name picks how the reply is interpreted.
 * Example: a "GetById" reply with Code 0 yields a response whose Entity holds one element, the raw
 * advertise map.
 */
public String  _jobdone(httpjob _job) throws Exception{
main._apiresponse _response = null;
Map _m = null;
JSONParser _parser = null;
pinginternet _ppir = null;
Map _entity = null;
try { 
// Built before checking success so every branch below writes into an already initialized response.
_response = new main._apiresponse();
_response.Initialize();
// A failed HTTP job takes this branch: no JSON is read and no ApiResponse is sent from here.
if (__c.Not(_job._success)) { 
_ppir = new pinginternet();
// Starts a connectivity check, passing this object as its target; _ping, which callSub dispatches
// under the name PING, is the method here that reports connectivity to the sender.
_ppir._initialize(ba,advertiseservice.this);
_job._release();
 }else {
_parser = new JSONParser();
_parser.Initialize(_job._getstring());
_m = new Map();
_m.Initialize();
// The body must be a JSON object at its top level; Code and Message are copied from it first, so
// any branch that doesn't overwrite them passes the server's own values on.
_m = _parser.NextObject();
_response.Code = (int) (BA.ObjectToNumber(_m.Get((Object)("Code"))));
_response.Message /*String*/  = BA.ObjectToString(_m.Get((Object)("Message")));
// The index is the position of the first matching name in the list, so "InsertPending" gives 2,
// "GetById" 3 and "Delete" 9; a name not in the list falls to default, and the server's Code and
// Message go to the sender unchanged.
switch (BA.switchObjectToInt(_job._jobname,"Insert","Insert","InsertPending","GetById","ChangeStatus","UpdateExpireDate","GetAll","GetAllRelated","GetPageHome","Delete")) {
case 0: {
// Across all branches a Code below 100 counts as success. Here success, 401 and any other code
// each get their own fixed message text in place of the server's.
if (_response.Code<100) { 
_response.Message /*String*/  = "\u0622\u06af\u0647\u06cc \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f."+__c.CRLF+"\u067e\u0633 \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u060c \u0622\u06af\u0647\u06cc \u0634\u0645\u0627 \u062f\u0631 \u0633\u0627\u0645\u0627\u0646\u0647 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f.";
 }else if(_response.Code==401) { 
_response.Message /*String*/  = "\u0648\u0631\u0648\u062f\u06cc \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a";
 }else {
_response.Message /*String*/  = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
 break; }
case 1: {
if (_response.Code<100) { 
_response.Message /*String*/  = "\u0622\u06af\u0647\u06cc \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f."+__c.CRLF+"\u067e\u0633 \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u060c \u0622\u06af\u0647\u06cc \u0634\u0645\u0627 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.";
 }else if(_response.Code==401) { 
_response.Message /*String*/  = "\u0648\u0631\u0648\u062f\u06cc \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a";
 }else {
_response.Message /*String*/  = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
 break; }
case 2: {
if (_response.Code<100) { 
_response.Message /*String*/  = "\u0622\u06af\u0647\u06cc \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f."+__c.CRLF+"\u067e\u0633 \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u060c \u0622\u06af\u0647\u06cc \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0634\u062f\u0647\u060c \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646 \u0622\u06af\u0647\u06cc \u0627\u0635\u0644\u06cc \u0645\u06cc \u0634\u0648\u062f.";
 }else if(_response.Code==401) { 
_response.Message /*String*/  = "\u0648\u0631\u0648\u062f\u06cc \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a";
 }else {
_response.Message /*String*/  = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
 break; }
case 3: {
// GetById: on success Entity becomes a one-element list holding the raw advertise map, ready for
// _parseadvertisemodel or _parseadvertisewithinvoices.
if (_response.Code<100) { 
_response.Entity.Initialize();
_response.Entity.Add(_m.Get((Object)("Entity")));
 }else if(_response.Code==401) { 
_response.Message /*String*/  = "\u0648\u0631\u0648\u062f\u06cc \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a";
 }else {
_response.Message /*String*/  = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
 break; }
case 4: {
if (_response.Code<100) { 
// ChangeStatus: a successful Code such as 0 is replaced by 2, so the sender receives 2 rather than
// the server's value.
_response.Code = (int) (2);
 }else if(_response.Code==401) { 
_response.Message /*String*/  = "\u0648\u0631\u0648\u062f\u06cc \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a";
 }else {
_response.Message /*String*/  = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
 break; }
case 5: {
if (_response.Code<100) { 
// UpdateExpireDate: success becomes Code 4. There is no 401 branch here, so 401 gets the same
// fixed text as every other failure.
_response.Code = (int) (4);
 }else {
_response.Message /*String*/  = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
 break; }
case 6: {
if (_response.Code<100) { 
// GetAll: Entity wraps the server's list directly, so its elements stay raw JSON maps for the
// caller to parse.
_response.Entity.setObject((java.util.List)(_m.Get((Object)("Entity"))));
 }else if(_response.Code==404 || _response.Code==410) { 
_response.Message /*String*/  = "\u0622\u06af\u0647\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.";
 }else if(_response.Code<500) { 
_response.Message /*String*/  = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
 break; }
case 7: {
if (_response.Code<100) { 
_response.Entity.Initialize();
_response.Entity.Add(_m.Get((Object)("Entity")));
// GetAllRelated: a single entity is wrapped as with GetById, and success is reported as Code 5.
_response.Code = (int) (5);
 }else if(_response.Code==404 || _response.Code==410) { 
_response.Message /*String*/  = "\u0622\u06af\u0647\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.";
 }else if(_response.Code<500) { 
_response.Message /*String*/  = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
 break; }
case 8: {
if (_response.Code<100) { 
// the home page entity carries the slides and the lines
_entity = new Map();
_entity.setObject((Map.MyMap)(_m.Get((Object)("Entity"))));
_response.Entity.Initialize();
// Entity receives exactly two elements, in a fixed order the sender relies on: index 0 is Slides
// and index 1 is Lines, both left as raw values.
_response.Entity.Add(_entity.Get((Object)("Slides")));
_response.Entity.Add(_entity.Get((Object)("Lines")));
 }else if(_response.Code==401) { 
// Unlike the other branches, 401 here gets the generic text rather than a separate one.
_response.Message /*String*/  = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.";
 }else if(_response.Code==404 || _response.Code==410) { 
_response.Message /*String*/  = ".\u0622\u06af\u0647\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f";
 }else if(_response.Code<500) { 
_response.Message /*String*/  = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.";
 };
 break; }
case 9: {
if (_response.Code<100) { 
// Delete success releases the job and returns early, so the sender gets no ApiResponse for a
// successful delete; only failures are reported.
_job._release();
if (true) return "";
 }else if(_response.Code==401) { 
_response.Message /*String*/  = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f.";
 }else if(_response.Code<500) { 
_response.Message /*String*/  = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.";
 };
 break; }
default:
 break;
}
;
// The reply is dropped if the sender has no ApiResponse sub. CallSubNew2 runs that sub
// immediately, before the job is released below.
if (__c.SubExists(ba,sender,"ApiResponse")) { 
__c.CallSubNew2(ba,sender,"ApiResponse",(Object)(_response));
 };
_job._release();
 };
 } 
       catch (Exception e158) {
			// Any exception while reading or dispatching is only logged; the sender gets no
			// ApiResponse in that case.
			ba.setLastException(e158);
__c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
 };
return "";
}
/**
 * Builds an advertise from one raw map. On any exception it logs the message and returns Null, so
 * callers must check for a null model.
 */
public advertisemodel  _parseadvertisemodel(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
advertisemodel _model = null;
int _i = 0;
List _lst = null;
invoiceservice _invservice = null;
try { _model = new advertisemodel();
_model._initialize(ba);
_model._adkey /*String*/  = BA.ObjectToString(_m.Get((Object)("Id")));
_model._adtitle /*String*/  = BA.ObjectToString(_m.Get((Object)("Title")));
_model._adcompanyname /*String*/  = BA.ObjectToString(_m.Get((Object)("CompanyName")));
_model._adpicture /*String*/  = BA.ObjectToString(_m.Get((Object)("Picture")));
// Locations is taken as the raw JSON list, without converting its elements.
_model._adlocations.setObject((java.util.List)(_m.Get((Object)("Locations"))));
_model._addetail /*String*/  = BA.ObjectToString(_m.Get((Object)("Detail")));
_model._adpicture /*String*/  = BA.ObjectToString(_m.Get((Object)("Picture")));
_model._adphones.Initialize();
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.setObject((java.util.List)(_m.Get((Object)("Phones"))));
{
final int step7 = 1;
// Bounds run from 0 to size-1, so three phones give passes 0, 1 and 2, and an empty list gives a
// limit of -1 and no passes.
final int limit7 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7)) ) {
// Each element is a raw map and is wrapped as a Map before parsing. A phone that fails to parse is
// added as Null rather than skipped.
_model._adphones.Add((Object)(_parsephonemodel((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_lst.Get(_i)))))));
 }
};
_model._adstatus /*int*/  = (int) (BA.ObjectToNumber(_m.Get((Object)("Status"))));
_model._pageitems.Initialize();
// The same wrapper is pointed at the Adss list. Phones and Adss have no initialized check, so both
// keys are expected in the reply.
_lst.setObject((java.util.List)(_m.Get((Object)("Adss"))));
{
final int step12 = 1;
final int limit12 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;(step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12) ;_i = ((int)(0 + _i + step12)) ) {
_model._pageitems.Add((Object)(_parseadsmodel((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_lst.Get(_i)))))));
 }
};
_model._adaddress /*String*/  = BA.ObjectToString(_m.Get((Object)("Address")));
_model._adshortlinkid /*String*/  = BA.ObjectToString(_m.Get((Object)("ShortLinkId")));
_model._adshare /*String*/  = BA.ObjectToString(_m.Get((Object)("Share")));
_model._adinvoices.Initialize();
_lst.setObject((java.util.List)(_m.Get((Object)("Invoices"))));
// Invoices may be absent: the check leaves _adinvoices initialized but empty instead of failing
// the whole parse.
if (_lst.IsInitialized()) { 
_invservice = new invoiceservice();
_invservice._initialize(ba);
{
final int step19 = 1;
final int limit19 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;(step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19) ;_i = ((int)(0 + _i + step19)) ) {
_model._adinvoices.Add((Object)(_invservice._mapinvoice((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_lst.Get(_i)))))));
 }
};
 };
// The server's Result value is stored in _pageindex.
_model._pageindex /*int*/  = (int) (BA.ObjectToNumber(_m.Get((Object)("Result"))));
_model._admoderatorcomment /*String*/  = BA.ObjectToString(_m.Get((Object)("ModeratorComment")));
if (true) return _model;
 } 
       catch (Exception e31) {
			ba.setLastException(e31);
__c.Log(__c.LastException(getActivityBA()).getMessage());
if (true) return (advertisemodel)(__c.Null);
 };
return null;
}
/**
 * Parses through _parseadvertisemodel and then rebuilds the invoice list and re-reads Result and
 * ModeratorComment from the same map.
 */
public advertisemodel  _parseadvertisewithinvoices(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
advertisemodel _model = null;
List _l = null;
invoiceservice _invservice = null;
int _i = 0;
// If the base parse returns Null, the next use of _model throws, and the catch below returns Null
// without logging anything.
try { _model = _parseadvertisemodel(_m);
_l = new List();
_l.setObject((java.util.List)(_m.Get((Object)("Invoices"))));
// Re-initializing empties the invoices already added by _parseadvertisemodel, so refilling them
// does not double the list.
_model._adinvoices.Initialize();
_invservice = new invoiceservice();
_invservice._initialize(ba);
if (_l.IsInitialized()) { 
{
final int step9 = 1;
final int limit9 = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9)) ) {
_model._adinvoices.Add((Object)(_invservice._mapinvoice((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_l.Get(_i)))))));
 }
};
 };
_model._pageindex /*int*/  = (int) (BA.ObjectToNumber(_m.Get((Object)("Result"))));
_model._admoderatorcomment /*String*/  = BA.ObjectToString(_m.Get((Object)("ModeratorComment")));
if (true) return _model;
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
if (true) return (advertisemodel)(__c.Null);
 };
return null;
}
/**
 * The Sort value from the server is stored in _linesort. Pagings is kept as the raw JSON list of
 * maps, not converted to paging models.
 */
public linemodel  _parselinemodel(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
linemodel _line = null;
try { _line = new linemodel();
_line._initialize(ba);
_line._linename /*String*/  = BA.ObjectToString(_m.Get((Object)("Name")));
_line._linesort /*int*/  = (int) (BA.ObjectToNumber(_m.Get((Object)("Sort"))));
_line._lineitems.setObject((java.util.List)(_m.Get((Object)("Pagings"))));
if (true) return _line;
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
__c.Log(__c.LastException(getActivityBA()).getMessage());
if (true) return (linemodel)(__c.Null);
 };
return null;
}
/**
 * Fills a pagingmodel from a raw map, including Name; Result is not read here. It logs and returns
 * Null on failure.
 */
public pagingmodel  _parsepagingmodel(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
pagingmodel _page = null;
try { _page = new pagingmodel();
_page._initialize(ba);
_page._pageid /*String*/  = BA.ObjectToString(_m.Get((Object)("Id")));
_page._pagename /*String*/  = BA.ObjectToString(_m.Get((Object)("Name")));
_page._pagetitle /*String*/  = BA.ObjectToString(_m.Get((Object)("Title")));
_page._pagecompanyname /*String*/  = BA.ObjectToString(_m.Get((Object)("CompanyName")));
_page._pagepicture /*String*/  = BA.ObjectToString(_m.Get((Object)("Picture")));
_page._pagedate /*String*/  = BA.ObjectToString(_m.Get((Object)("Date")));
_page._pagespecialtys /*String*/  = BA.ObjectToString(_m.Get((Object)("Specialtys")));
_page._pagelocations.setObject((java.util.List)(_m.Get((Object)("Locations"))));
_page._pageaddress /*String*/  = BA.ObjectToString(_m.Get((Object)("Address")));
if (true) return _page;
 } 
       catch (Exception e19) {
			ba.setLastException(e19);
__c.Log(__c.LastException(getActivityBA()).getMessage());
if (true) return (pagingmodel)(__c.Null);
 };
return null;
}
/**
 * Differs from _parsepagingmodel in reading Result into _pageresult and not reading Name. Its
 * catch returns Null without logging.
 */
public pagingmodel  _parsepagingmodelwithresult(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
pagingmodel _page = null;
try { _page = new pagingmodel();
_page._initialize(ba);
if (_page== null) { 
_page._initialize(ba);};
_page._pageid /*String*/  = BA.ObjectToString(_m.Get((Object)("Id")));
_page._pagetitle /*String*/  = BA.ObjectToString(_m.Get((Object)("Title")));
_page._pagecompanyname /*String*/  = BA.ObjectToString(_m.Get((Object)("CompanyName")));
_page._pagepicture /*String*/  = BA.ObjectToString(_m.Get((Object)("Picture")));
_page._pagespecialtys /*String*/  = BA.ObjectToString(_m.Get((Object)("Specialtys")));
_page._pagedate /*String*/  = BA.ObjectToString(_m.Get((Object)("Date")));
_page._pageresult /*int*/  = (int) (BA.ObjectToNumber(_m.Get((Object)("Result"))));
_page._pagelocations.setObject((java.util.List)(_m.Get((Object)("Locations"))));
_page._pageaddress /*String*/  = BA.ObjectToString(_m.Get((Object)("Address")));
if (true) return _page;
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
if (true) return (pagingmodel)(__c.Null);
 };
return null;
}
/**
 * Fills one ads item from a raw map; Specialtys and Degrees stay as raw JSON lists.
 */
public adsmodel  _parseadsmodel(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
adsmodel _ads = null;
try { _ads = new adsmodel();
_ads._initialize(ba);
_ads._adid /*String*/  = BA.ObjectToString(_m.Get((Object)("Id")));
_ads._adtitle /*String*/  = BA.ObjectToString(_m.Get((Object)("Title")));
_ads._adspecialtys.setObject((java.util.List)(_m.Get((Object)("Specialtys"))));
_ads._addetail /*String*/  = BA.ObjectToString(_m.Get((Object)("Detail")));
_ads._adsex /*int*/  = (int) (BA.ObjectToNumber(_m.Get((Object)("Sex"))));
_ads._adsoldier /*int*/  = (int) (BA.ObjectToNumber(_m.Get((Object)("Soldier"))));
_ads._adagesfrom /*int*/  = (int) (BA.ObjectToNumber(_m.Get((Object)("AgesFrom"))));
_ads._adagesto /*int*/  = (int) (BA.ObjectToNumber(_m.Get((Object)("AgesTo"))));
_ads._addegrees.setObject((java.util.List)(_m.Get((Object)("Degrees"))));
// Each date object is initialized before _setdate receives the server's date string.
_ads._startdate._initialize(ba);
_ads._startdate._setdate /*String*/ (BA.ObjectToString(_m.Get((Object)("StartEmploymentDate"))));
_ads._enddate._initialize(ba);
_ads._enddate._setdate /*String*/ (BA.ObjectToString(_m.Get((Object)("EndEmploymentDate"))));
_ads._adworkexperience /*int*/  = (int) (BA.ObjectToNumber(_m.Get((Object)("WorkExperience"))));
_ads._admarriage /*int*/  = (int) (BA.ObjectToNumber(_m.Get((Object)("Marriage"))));
_ads._adsalarymin /*int*/  = (int) (BA.ObjectToNumber(_m.Get((Object)("SalaryMin"))));
// SalaryMin is read as a number, while SalaryMax is kept as a string.
_ads._adsalarymax /*String*/  = BA.ObjectToString(_m.Get((Object)("SalaryMax")));
_ads._adlimitedarea /*int*/  = (int) (BA.ObjectToNumber(_m.Get((Object)("LimitedArea"))));
if (true) return _ads;
 } 
       catch (Exception e26) {
			ba.setLastException(e26);
__c.Log(__c.LastException(getActivityBA()).getMessage());
if (true) return (adsmodel)(__c.Null);
 };
return null;
}
/**
 * Reads Id and Phone as strings and PhoneType as a double, which is the value _insert sends back
 * as PhoneType.
 */
public phonemodel  _parsephonemodel(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
Map _temp = null;
phonemodel _phone = null;
try { _temp = new Map();
_phone = new phonemodel();
_phone._initialize(ba);
_phone._id /*String*/  = BA.ObjectToString(_m.Get((Object)("Id")));
_phone._phone /*String*/  = BA.ObjectToString(_m.Get((Object)("Phone")));
_phone._phonetype /*double*/  = BA.ObjectToNumber(_m.Get((Object)("PhoneType")));
if (true) return _phone;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
__c.Log(__c.LastException(getActivityBA()).getMessage());
if (true) return (phonemodel)(__c.Null);
 };
return null;
}
/**
 * Sends a POST with an empty body and the user's token; the reply goes through the
 * UpdateExpireDate branch.
 */
public String  _updateexpiredate(Object _s,String _advertiseid) throws Exception{
httpjob _job = null;
sender = _s;
_job = new httpjob();
_job._initialize(ba,"UpdateExpireDate",advertiseservice.this);
_job._poststringwithtoken(constantResource._apibaseurl+"api/advertise/UpdateExpireDate?id="+_advertiseid,"",mainPage.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Downloads without a token and puts the current user's id in the query string; the reply goes
 * through the GetAll branch.
 */
public String  _getalluseradvertise(Object _s) throws Exception{
httpjob _job = null;
sender = _s;
_job = new httpjob();
_job._initialize(ba,"GetAll",advertiseservice.this);
_job._download(constantResource._apibaseurl+"api/Advertise/GetAllUserAdvertise?userId="+mainPage.clipboardHelper._getcurrentuser()._userid);
return "";
}
/**
 * The paged form sends the token instead of a user id. Example: index 2 and size 10 give
 * "index=2&size=10".
 */
public String  _getalluseradvertise2(Object _s,int _index,int _size) throws Exception{
httpjob _job = null;
sender = _s;
_job = new httpjob();
_job._initialize(ba,"GetAll",advertiseservice.this);
_job._downloadwithtoken(constantResource._apibaseurl+"api/Advertise/GetAllUserAdvertise2?index="+BA.NumberToString(_index)+"&size="+BA.NumberToString(_size),mainPage.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Needs no token. The three GetById-style methods share the job name "GetById", so their replies
 * are handled alike.
 */
public String  _getbyid(Object _s,String _advertiseid) throws Exception{
httpjob _job = null;
sender = _s;
_job = new httpjob();
_job._initialize(ba,"GetById",advertiseservice.this);
_job._download(constantResource._apibaseurl+"api/advertise/GetById?id="+_advertiseid);
return "";
}
/**
 * Same reply handling as _getbyid, but sent with the user's token to the GetByIdUser path.
 */
public String  _getbyiduser(Object _s,String _advertiseid) throws Exception{
httpjob _job = null;
sender = _s;
_job = new httpjob();
_job._initialize(ba,"GetById",advertiseservice.this);
_job._downloadwithtoken(constantResource._apibaseurl+"api/advertise/GetByIdUser?id="+_advertiseid,mainPage.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Looks up an advertise by its short link id; the reply is handled as GetById.
 */
public String  _getbyshortlinkid(Object _s,String _id) throws Exception{
httpjob _job = null;
sender = _s;
_job = new httpjob();
_job._initialize(ba,"GetById",advertiseservice.this);
_job._download(constantResource._apibaseurl+"api/advertise/GetByShortLinkId?id="+_id);
return "";
}
/**
 * Sends the id and numeric status as query parameters in a POST with an empty body and the token;
 * a successful reply reaches the sender as Code 2.
 */
public String  _changestatus(Object _s,String _messageid,int _status) throws Exception{
httpjob _job = null;
sender = _s;
_job = new httpjob();
_job._initialize(ba,"ChangeStatus",advertiseservice.this);
_job._poststringwithtoken(constantResource._apibaseurl+"api/advertise/ChangeStatus?id="+_messageid+"&status="+BA.NumberToString(_status),"",mainPage.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * The current location is read again at the moment the URL is built; index, size and sort are sent
 * as whole-number strings.
 */
public String  _getall(Object _s,int _index,int _size,int _sort) throws Exception{
httpjob _job = null;
String _locationid = "";
sender = _s;
_job = new httpjob();
_job._initialize(ba,"GetAll",advertiseservice.this);
_locationid = mainPage.clipboardHelper._getcurrentlocation()._locationid;
_job._download(constantResource._apibaseurl+"api/Advertise/GetAll?locationId="+mainPage.clipboardHelper._getcurrentlocation()._locationid+"&index="+BA.NumberToString(_index)+"&size="+BA.NumberToString(_size)+"&sort="+BA.NumberToString(_sort));
return "";
}
/**
 * Like _getall but filtered by JobId, with sort fixed at 0.
 */
public String  _getallbyjobid(Object _s,int _index,int _size,String _jobid) throws Exception{
httpjob _job = null;
String _locationid = "";
sender = _s;
_job = new httpjob();
_job._initialize(ba,"GetAll",advertiseservice.this);
_locationid = mainPage.clipboardHelper._getcurrentlocation()._locationid;
_job._download(constantResource._apibaseurl+"api/Advertise/GetAllByJobId?locationId="+mainPage.clipboardHelper._getcurrentlocation()._locationid+"&index="+BA.NumberToString(_index)+"&size="+BA.NumberToString(_size)+"&JobId="+_jobid+"&sort="+BA.NumberToString(0));
return "";
}
/**
 * Sends no request and leaves sender unchanged.
 */
public String  _getallrelated(Object _s,String _id) throws Exception{
return "";
}
/**
 * Called by psycoadsview after each list reply. Nothing in the tree shows what it would request
 * (psycoadsview's reply sub for it, _apiresponseinvoice, is empty), so it sends nothing.
 */
public String  _invoicestatistic() throws Exception{
return "";
}
/**
 * The reply goes through the GetPageHome branch, which splits Entity into its two parts.
 */
public String  _getpagehome(Object _s) throws Exception{
httpjob _job = null;
String _locationid = "";
sender = _s;
_job = new httpjob();
_job._initialize(ba,"GetPageHome",advertiseservice.this);
_locationid = mainPage.clipboardHelper._getcurrentlocation()._locationid;
_job._download(constantResource._apibaseurl+"api/Advertise/GetPageHome?Locationid="+mainPage.clipboardHelper._getcurrentlocation()._locationid);
return "";
}
/**
 * Serializes the advertise and its ads items to JSON and posts it with the user's token; the reply
 * goes through the first "Insert" branch.
 */
public String  _insert(Object _s,advertisemodel _ad) throws Exception{
httpjob _job = null;
Map _m = null;
List _phones = null;
int _i = 0;
Map _phone = null;
phonemodel _phonmodelItem = null;
List _ads = null;
Map _p = null;
adsmodel _adsmodelItem = null;
JSONParser.JSONGenerator _jsonGenerator = null;
sender = _s;
_job = new httpjob();
_m = new Map();
_m.Initialize();
_m.Put((Object)("Title"),(Object)(_ad._adtitle /*String*/ ));
_m.Put((Object)("CompanyName"),(Object)(_ad._adcompanyname /*String*/ ));
_m.Put((Object)("Address"),(Object)(_ad._adaddress /*String*/ ));
_m.Put((Object)("Detail"),(Object)(_ad._addetail /*String*/ ));
_m.Put((Object)("Locations"),_ad._adlocations.getObject());
// An empty picture leaves the Picture key out of the JSON entirely.
if (__c.Not(_ad._adpicture /*String*/ .equals(""))) { 
_m.Put((Object)("Picture"),(Object)(_ad._adpicture /*String*/ ));};
_phones = new List();
_phones.Initialize();
{
final int step9 = 1;
final int limit9 = (int) (_ad._adphones.getSize()-1);
_i = (int) (0) ;
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9)) ) {
// _adphones must hold only phonemodel objects or the cast fails. Only Phone and PhoneType are
// sent; phone ids are not.
_phonmodelItem = (phonemodel)(_ad._adphones.Get(_i));
_phone = new Map();
_phone.Initialize();
_phone.Put((Object)("Phone"),(Object)(_phonmodelItem._phone /*String*/ ));
_phone.Put((Object)("PhoneType"),(Object)(_phonmodelItem._phonetype /*double*/ ));
_phones.Add(_phone.getObject());
 }
};
_m.Put((Object)("Phones"),_phones.getObject());
_ads = new List();
_ads.Initialize();
{
final int step17 = 1;
final int limit17 = (int) (_ad._pageitems.getSize()-1);
_i = (int) (0) ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17)) ) {
_p = new Map();
_p.Initialize();
// _pageitems must hold only adsmodel objects; each one becomes a map in the Adss list.
_adsmodelItem = (adsmodel)(_ad._pageitems.Get(_i));
_p.Put((Object)("Title"),(Object)(_adsmodelItem._adtitle /*String*/ ));
_p.Put((Object)("Detail"),(Object)(_adsmodelItem._addetail /*String*/ ));
_p.Put((Object)("SalaryMin"),(Object)(_adsmodelItem._adsalarymin /*int*/ ));
_p.Put((Object)("SalaryMax"),(Object)(_adsmodelItem._adsalarymax /*String*/ ));
_p.Put((Object)("LimitedArea"),(Object)(_adsmodelItem._adlimitedarea /*String*/ ));
_p.Put((Object)("AgesFrom"),(Object)(_adsmodelItem._adagesfrom /*int*/ ));
_p.Put((Object)("AgesTo"),(Object)(_adsmodelItem._adagesto /*int*/ ));
_p.Put((Object)("Soldier"),(Object)(_adsmodelItem._adsoldier /*int*/ ));
_p.Put((Object)("Sex"),(Object)(_adsmodelItem._adsex /*int*/ ));
_p.Put((Object)("Specialtys"),_adsmodelItem._adspecialtys.getObject());
_p.Put((Object)("Degrees"),_adsmodelItem._addegrees.getObject());
_p.Put((Object)("Marriage"),(Object)(_adsmodelItem._admarriage /*int*/ ));
_p.Put((Object)("WorkExperience"),(Object)(_adsmodelItem._adworkexperience /*int*/ ));
// employment dates are only sent when the end year is set (Persian calendar)
if (_adsmodelItem._enddate._year /*int*/ >1394) { 
_p.Put((Object)("StartEmploymentDate"),(Object)(_adsmodelItem._startdate._getdateonly /*String*/ ()));
_p.Put((Object)("EndEmploymentDate"),(Object)(_adsmodelItem._enddate._getdateonly /*String*/ ()));
 };
_ads.Add(_p.getObject());
 }
};
_m.Put((Object)("Adss"),_ads.getObject());
_jsonGenerator = new JSONParser.JSONGenerator();
_jsonGenerator.Initialize(_m);
_job._initialize(ba,"Insert",advertiseservice.this);
// The timeout is 10000 ms longer than the shared value; for example, a base of 30000 gives 40000.
_job._poststringwithtimeout(constantResource._apibaseurl+"api/advertise/Insert",_jsonGenerator.ToString(),mainPage.clipboardHelper._getcurrentuser()._token,constantResource._timeoutmillis+10000);
return "";
}
/**
 * Builds the same body as _insert plus ParentId, but under the AdsPendings key and posted to the
 * AdvertisePending path; the reply goes through the InsertPending branch.
 */
public String  _insertpending(Object _s,advertisemodel _ad) throws Exception{
httpjob _job = null;
Map _m = null;
List _phones = null;
int _i = 0;
Map _phone = null;
phonemodel _phonmodelItem = null;
List _ads = null;
Map _p = null;
adsmodel _adsmodelItem = null;
JSONParser.JSONGenerator _jsonGenerator = null;
sender = _s;
_job = new httpjob();
_m = new Map();
_m.Initialize();
_m.Put((Object)("Title"),(Object)(_ad._adtitle /*String*/ ));
_m.Put((Object)("CompanyName"),(Object)(_ad._adcompanyname /*String*/ ));
_m.Put((Object)("Address"),(Object)(_ad._adaddress /*String*/ ));
_m.Put((Object)("Detail"),(Object)(_ad._addetail /*String*/ ));
_m.Put((Object)("Locations"),_ad._adlocations.getObject());
// the pending copy points at the advertise it replaces
_m.Put((Object)("ParentId"),(Object)(_ad._adkey /*String*/ ));
if (__c.Not(_ad._adpicture /*String*/ .equals(""))) { 
_m.Put((Object)("Picture"),(Object)(_ad._adpicture /*String*/ ));};
_phones = new List();
_phones.Initialize();
{
final int step11 = 1;
final int limit11 = (int) (_ad._adphones.getSize()-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11)) ) {
_phonmodelItem = (phonemodel)(_ad._adphones.Get(_i));
_phone = new Map();
_phone.Initialize();
_phone.Put((Object)("Phone"),(Object)(_phonmodelItem._phone /*String*/ ));
_phone.Put((Object)("PhoneType"),(Object)(_phonmodelItem._phonetype /*double*/ ));
_phones.Add(_phone.getObject());
 }
};
_m.Put((Object)("Phones"),_phones.getObject());
_ads = new List();
_ads.Initialize();
{
final int step19 = 1;
final int limit19 = (int) (_ad._pageitems.getSize()-1);
_i = (int) (0) ;
for (;(step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19) ;_i = ((int)(0 + _i + step19)) ) {
_p = new Map();
_p.Initialize();
_adsmodelItem = (adsmodel)(_ad._pageitems.Get(_i));
_p.Put((Object)("Title"),(Object)(_adsmodelItem._adtitle /*String*/ ));
_p.Put((Object)("SalaryMin"),(Object)(_adsmodelItem._adsalarymin /*int*/ ));
_p.Put((Object)("SalaryMax"),(Object)(_adsmodelItem._adsalarymax /*String*/ ));
_p.Put((Object)("LimitedArea"),(Object)(_adsmodelItem._adlimitedarea /*String*/ ));
_p.Put((Object)("AgesFrom"),(Object)(_adsmodelItem._adagesfrom /*int*/ ));
_p.Put((Object)("AgesTo"),(Object)(_adsmodelItem._adagesto /*int*/ ));
_p.Put((Object)("Soldier"),(Object)(_adsmodelItem._adsoldier /*int*/ ));
_p.Put((Object)("Sex"),(Object)(_adsmodelItem._adsex /*int*/ ));
_p.Put((Object)("Specialtys"),_adsmodelItem._adspecialtys.getObject());
_p.Put((Object)("Degrees"),_adsmodelItem._addegrees.getObject());
_p.Put((Object)("Detail"),(Object)(_adsmodelItem._addetail /*String*/ ));
_p.Put((Object)("Marriage"),(Object)(_adsmodelItem._admarriage /*int*/ ));
_p.Put((Object)("WorkExperience"),(Object)(_adsmodelItem._adworkexperience /*int*/ ));
if (_adsmodelItem._enddate._year /*int*/ >1394) { 
_p.Put((Object)("StartEmploymentDate"),(Object)(_adsmodelItem._startdate._getdateonly /*String*/ ()));
_p.Put((Object)("EndEmploymentDate"),(Object)(_adsmodelItem._enddate._getdateonly /*String*/ ()));
 };
_ads.Add(_p.getObject());
 }
};
// The items list uses the key AdsPendings here, where _insert uses Adss.
_m.Put((Object)("AdsPendings"),_ads.getObject());
_jsonGenerator = new JSONParser.JSONGenerator();
_jsonGenerator.Initialize(_m);
_job._initialize(ba,"InsertPending",advertiseservice.this);
_job._poststringwithtimeout(constantResource._apibaseurl+"api/AdvertisePending/Insert",_jsonGenerator.ToString(),mainPage.clipboardHelper._getcurrentuser()._token,constantResource._timeoutmillis+10000);
return "";
}
/**
 * Reports the connectivity result to the current sender, using one of two stored texts from
 * constantResource depending on _isconnected.
 */
public String  _ping(boolean _isconnected) throws Exception{
main._apiresponse _response = null;
try { _response = new main._apiresponse();
_response.Initialize();
if (_isconnected) { 
_response.Message /*String*/  = constantResource.decodedTextC3;
 }else {
_response.Message /*String*/  = constantResource.decodedTextC4;
 };
// Code 499 is set in both cases, so the sender can tell this report apart from a server reply.
_response.Code = (int) (499);
if (__c.SubExists(ba,sender,"ApiResponse")) { 
// CallSubDelayed2 queues the call rather than running it at once, unlike the direct call in
// _jobdone.
__c.CallSubDelayed2(ba,sender,"ApiResponse",(Object)(_response));
 };
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
__c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
 };
return "";
}
@Override
public Object callSub(String _method, Object _callSender, Object[] _args) throws Exception {
// Stores the caller so the runtime can report it as the event's Sender while the sub runs.
BA.senderHolder.set(_callSender);
if (BA.fastSubCompare(_method, "JOBDONE"))
	return _jobdone((httpjob) _args[0]);
if (BA.fastSubCompare(_method, "PING"))
	return _ping(((Boolean) _args[0]).booleanValue());
// Any other name returns SubNotFound, so only JOBDONE and PING can be called on this object by
// name.
return BA.SubDelegator.SubNotFound;
}
}
