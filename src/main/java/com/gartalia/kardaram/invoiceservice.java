/*
 * Acts as the invoice service. It sends invoice, slide and payment-transaction requests to the web
 * API through httpjob, turns JSON replies into invoicemodel, invoiceitemmodel and slidemodel
 * objects, and keeps a local SQLite table of invoices that holds only Id, AdsId and UserId. Every
 * request method stores its caller in _sender and gives its job a name. _jobdone later matches
 * that name, normalises the reply into a main._apiresponse and queues it to _sender's
 * ApiResponseInvoice sub; a failed request is answered instead through pinginternet, which calls
 * back into _ping. _initialize must run before anything else, because it binds the BA context,
 * opens the database and creates the table. Local-database and parsing methods catch every
 * exception, log its message and return an empty, Null or default result instead of throwing.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so that callSub can route the JOBDONE and PING calls coming from httpjob
 * and pinginternet straight to _jobdone and _ping.
 */
public class invoiceservice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * The method table is static and shared by every instance. The first instance fills it through
     * loadHtSubs and later instances reuse it, so the class is scanned by reflection only once.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only when ba is still null, then runs class_globals, which resets
     * _sender. In shell mode class_globals is invoked by reflection; otherwise it is raised as an
     * event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.invoiceservice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", invoiceservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Holds the caller of the most recent request. Replies from _jobdone and _ping always go to
     * this one object, so when two callers have requests in flight, both replies reach the caller
     * that asked last.
     */
    public Object _sender = null;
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
/**
 * Posts an empty body; the id and the type travel in the query string, with type formatted by
 * NumberToString. _jobdone handles the reply as ChangeEnable and rewrites a success code below 100
 * to 2.
 */
public String  _changeinvoiceenable(Object _caller,String _id,int _type) throws Exception{
httpjob _j = null;
_sender = _caller;
_j = new httpjob();
_j._initialize(ba,"ChangeEnable",invoiceservice.this);
_j._poststringwithtoken(constantresource._apibaseurl+"api/Invoice/ChangeEnable?id="+_id+"&type="+BA.NumberToString(_type),"",main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Sends the slide's existing imageUrl as Picture, whereas the with-picture variants read a file
 * into base64. The job is named ChangeEnable, so _jobdone gives its reply the ChangeEnable
 * handling.
 */
public String  _changeslide(Object _caller,slidemodel _slide,String _id) throws Exception{
httpjob _j = null;
Map _post = null;
JSONParser.JSONGenerator _json = null;
_sender = _caller;
_post = new Map();
_post.Initialize();
_post.Put((Object)("Id"),(Object)(_id));
_post.Put((Object)("Picture"),(Object)(_slide.imageUrl));
_post.Put((Object)("Detail"),(Object)(_slide.subtitleText));
_post.Put((Object)("DetailColor"),(Object)(_slide.detailColor));
_post.Put((Object)("PictureState"),(Object)(_slide.pictureState));
_post.Put((Object)("Slide"),(Object)(_slide.slideKind));
_post.Put((Object)("SlideColor"),(Object)(_slide.slideColor));
_post.Put((Object)("Title"),(Object)(_slide.titleText));
_post.Put((Object)("TitleColor"),(Object)(_slide.titleColor));
_json = new JSONParser.JSONGenerator();
_json.Initialize(_post);
_j = new httpjob();
_j._initialize(ba,"ChangeEnable",invoiceservice.this);
_j._poststringwithtoken(constantresource._apibaseurl+"api/Invoice/ChangeSlide",_json.ToString(),main.clipboardHelper._getcurrentuser()._token);
return "";
}
// Builds the slide map with a processed picture; nothing is sent.
public String  _changeslidewithpicture(Object _caller,slidemodel _slide,String _id,String _dir,String _filename) throws Exception{
Map _post = null;
psycofileprocess _p = null;
_sender = _caller;
_post = new Map();
_post.Initialize();
_p = new psycofileprocess();
_p._initialize(ba);
_post.Put((Object)("Id"),(Object)(_id));
// Picture holds the file at _dir/_filename as base64 text read through psycofileprocess, not a URL
// as in _changeslide.
_post.Put((Object)("Picture"),(Object)(_p._readfileasbase64(_dir,_filename)));
_post.Put((Object)("Detail"),(Object)(_slide.subtitleText));
_post.Put((Object)("DetailColor"),(Object)(_slide.detailColor));
_post.Put((Object)("PictureState"),(Object)(_slide.pictureState));
_post.Put((Object)("Slide"),(Object)(_slide.slideKind));
_post.Put((Object)("SlideColor"),(Object)(_slide.slideColor));
_post.Put((Object)("Title"),(Object)(_slide.titleText));
_post.Put((Object)("TitleColor"),(Object)(_slide.titleColor));
return "";
}
/**
 * Runs from innerInitialize. _initialize then replaces this placeholder object with Null.
 */
public String  _class_globals() throws Exception{
_sender = new Object();
return "";
}
/**
 * Declares three text columns, Id, AdsId and UserId. These are the only values that the load and
 * find methods read back, so any other invoicemodel field stays at its initial value after a local
 * read.
 */
public String  _createinvoicetable() throws Exception{
Map _fields = null;
try {
_fields = new Map();
_fields.Initialize();
_fields.Put((Object)("Id"),(Object)(dbutils._db_text));
_fields.Put((Object)("AdsId"),(Object)(dbutils._db_text));
_fields.Put((Object)("UserId"),(Object)(dbutils._db_text));
dbutils._createtable(getActivityBA(),dbutils._sql,constantresource._invoicetable,_fields,"");
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
__c.Log(__c.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Removes every row but keeps the table, unlike _refreshinvoices, which drops the table.
 */
public String  _clearinvoices() throws Exception{
try {
dbutils._sql.ExecNonQuery("Delete From "+constantresource._invoicetable);
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
__c.Log(__c.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * ExecQuerySingleResult returns the count as text, so it is parsed as a double and truncated to
 * int; for example "7" gives 7.
 */
public int  _countinvoices() throws Exception{
String _count = "";
try {
_count = dbutils._sql.ExecQuerySingleResult("SELECT count(*) FROM "+constantresource._invoicetable);
return Double.parseDouble(_count)>=0 ? (int)(Double.parseDouble(_count)) : 0;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
__c.Log(__c.LastException(getActivityBA()).getMessage());
return (int)(BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.Null));
 }
}
/**
 * Asks the API to delete the invoice; the local table is not changed here, since
 * _deleteinvoicebyid does that. _jobdone turns a success code into 5.
 */
public String  _deleteinvoice(Object _caller,String _id) throws Exception{
httpjob _j = null;
_sender = _caller;
_j = new httpjob();
_j._initialize(ba,"Delete",invoiceservice.this);
_j._poststringwithtoken(constantresource._apibaseurl+"api/Invoice/Delete?id="+_id,"",main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Binds _id as a parameter, so the id text needs no quoting. Returns True whenever the statement
 * runs, even if no row matched, and False only when it throws.
 */
public boolean  _deleteinvoicebyid(String _id) throws Exception{
List _args = null;
try {
_args = new List();
_args.Initialize();
_args.Add((Object)(_id));
dbutils._sql.ExecNonQuery2("DELETE FROM "+constantresource._invoicetable+" WHERE Id=?",_args);
return __c.True;
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
__c.Log(__c.LastException(getActivityBA()).getMessage());
return __c.False;
 }
}
/**
 * _whereclause is SQL text without the WHERE keyword. When infrastructure._hasvalue rejects it, no
 * filter is added and every row is deleted, as in _clearinvoices.
 */
public boolean  _deleteinvoiceswhere(String _whereclause) throws Exception{
String _where = "";
try {
_where = infrastructure._hasvalue(getActivityBA(),_whereclause) ? " Where "+_whereclause : "";
dbutils._sql.ExecNonQuery("DELETE FROM "+constantresource._invoicetable+_where);
return __c.True;
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
__c.Log(__c.LastException(getActivityBA()).getMessage());
return __c.False;
 }
}
/**
 * Must run before any other method, because every method uses ba and the local methods use the
 * dbutils._sql connection that is opened here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_sender = __c.Null;
// the service creates the table it reads and writes
dbutils._opendatabase(ba);
_createinvoicetable();
return "";
}
/**
 * Posts one InvoiceItems entry per schedule element. Each entry carries the start of that day as
 * PromisedDate and the same promotion id; three dates give three items, and an empty schedule
 * sends an empty array. _jobdone handles the reply as Insert and, on success, rewrites the code to
 * 1 and attaches the Entity list.
 */
public String  _insertinvoice(Object _caller,String _adsid,String _promotionid,List _schedul) throws Exception{
Map _post = null;
List _l = null;
Map _m = null;
int _i = 0;
JSONParser.JSONGenerator _json = null;
httpjob _j = null;
_sender = _caller;
_post = new Map();
_post.Initialize();
_post.Put((Object)("AdvertiseId"),(Object)(_adsid));
_post.Put((Object)("UserId"),(Object)(main.clipboardHelper._getcurrentuser()._userid));
_l = new List();
_l.Initialize();
{
final int step13 = 1;
// The limit is size-1, so a size of 0 gives a limit of -1 and the body never runs.
final int limit13 = (int) (_schedul.getSize()-1);
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_m = new Map();
_m.Initialize();
// Every schedule element must be a psycopersiondatetime. Any other type fails the cast, and
// because this method has no try block the exception leaves the method.
_m.Put((Object)("PromisedDate"),(Object)(((psycopersiondatetime)(_schedul.Get(_i)))._getstartofday()));
_m.Put((Object)("PromotionId"),(Object)(_promotionid));
_l.Add(_m.getObject());
 }
};
_post.Put((Object)("InvoiceItems"),(Object)(_l.getObject()));
_json = new JSONParser.JSONGenerator();
_json.Initialize(_post);
_j = new httpjob();
_j._initialize(ba,"Insert",invoiceservice.this);
_j._poststringwithtoken(constantresource._apibaseurl+"api/Invoice/Insert",_json.ToString(),main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Builds the same body as _insertinvoice, then adds the slide fields and the picture file as
 * base64. SlideEvent is always sent as the text 0. The reply is handled as Insert.
 */
public String  _insertinvoicewithslide(Object _caller,String _adsid,String _promotionid,List _schedul,String _dir,String _filename,slidemodel _slide) throws Exception{
Map _post = null;
List _l = null;
Map _m = null;
int _i = 0;
psycofileprocess _p = null;
JSONParser.JSONGenerator _json = null;
httpjob _j = null;
_sender = _caller;
_post = new Map();
_post.Initialize();
_post.Put((Object)("AdvertiseId"),(Object)(_adsid));
_post.Put((Object)("UserId"),(Object)(main.clipboardHelper._getcurrentuser()._userid));
_l = new List();
_l.Initialize();
{
final int step18 = 1;
final int limit18 = (int) (_schedul.getSize()-1);
for (_i = (int) (0) ; (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18)) ) {
_m = new Map();
_m.Initialize();
_m.Put((Object)("PromisedDate"),(Object)(((psycopersiondatetime)(_schedul.Get(_i)))._getstartofday()));
_m.Put((Object)("PromotionId"),(Object)(_promotionid));
_l.Add(_m.getObject());
 }
};
_post.Put((Object)("InvoiceItems"),(Object)(_l.getObject()));
_p = new psycofileprocess();
_p._initialize(ba);
_post.Put((Object)("Picture"),(Object)(_p._readfileasbase64(_dir,_filename)));
_post.Put((Object)("Detail"),(Object)(_slide.subtitleText));
_post.Put((Object)("DetailColor"),(Object)(_slide.detailColor));
_post.Put((Object)("PictureState"),(Object)(_slide.pictureState));
_post.Put((Object)("Slide"),(Object)(_slide.slideKind));
_post.Put((Object)("SlideColor"),(Object)(_slide.slideColor));
_post.Put((Object)("Title"),(Object)(_slide.titleText));
_post.Put((Object)("TitleColor"),(Object)(_slide.titleColor));
_post.Put((Object)("SlideEvent"),(Object)("0"));
_json = new JSONParser.JSONGenerator();
_json.Initialize(_post);
_j = new httpjob();
_j._initialize(ba,"Insert",invoiceservice.this);
_j._poststringwithtoken(constantresource._apibaseurl+"api/Invoice/Insert",_json.ToString(),main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Receives every finished httpjob of this service. It parses the reply into a main._apiresponse,
 * rewrites Code and Message according to the job name, and queues the result to _sender's
 * ApiResponseInvoice; any exception is logged and the caller is not notified.
 */
public String  _jobdone(httpjob _job) throws Exception{
main._apiresponse _apiresponse = null;
JSONParser _p = null;
Map _mapinvoice = null;
pinginternet _pingintenet = null;
try {
_apiresponse = new main._apiresponse();
_apiresponse.Initialize();
// On failure no body is parsed and nothing is delivered from this branch; the caller hears back
// only when pinginternet calls _ping, which always sends code 499.
if (__c.Not(_job._success)) { 
if ((_job._jobname).equals("TransactionUpdate")) { 
// A failed TransactionUpdate is also reported to psycoanalytics._trackpayment, passing 3, False
// and the browser URL.
psycoanalytics._trackpayment(getActivityBA(),(int) (3),__c.False,act_browser._browserstate.URL);
 };
// checks the connection and reports back through _ping
_pingintenet = new pinginternet();
_pingintenet._initialize(ba,invoiceservice.this);
_job._release();
 }else {
_p = new JSONParser();
_p.Initialize(_job._getstring());
_mapinvoice = new Map();
// The reply body must be a JSON object that holds Code and Message. Anything else throws, the
// outer catch logs it and the job is not released.
_mapinvoice = _p.NextObject();
_apiresponse.Code = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("Code"))));
_apiresponse.Message = BA.ObjectToString(_mapinvoice.Get((Object)("Message")));
// switchObjectToInt returns the position of the job name in the list, from 0 to 4, or -1 for any
// other name, which falls through to default; for example Delete gives 1.
switch (BA.switchObjectToInt(_job._jobname,"Insert","Delete","ChangeEnable","TransactioInsert","TransactionUpdate")) {
case 0: {
// Codes from 100 up count as errors. A 402 gets its own fixed message, other codes below 500 get a
// shared fixed message, and codes of 500 and above keep the server's Message. A code below 100 is
// rewritten to 1 and Entity is attached as a list; so 0 becomes 1, 404 gets the shared message and
// 503 keeps its text.
if ((_apiresponse.Code>=100)) { 
 if (_apiresponse.Code==402) { 
_apiresponse.Message = "\u0644\u0637\u0641\u0627 \u0622\u06cc\u062a\u0645\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f";
 }else if(_apiresponse.Code<500) { 
_apiresponse.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
 }else {
_apiresponse.Code = (int) (1);
_apiresponse.Entity.setObject((java.util.List)(_mapinvoice.Get((Object)("Entity"))));
 };
 break; }
case 1: {
// For Delete a success code below 100 becomes 5. Codes from 100 to 499 get the shared fixed
// message, and 500 and above keep the server's text.
if ((_apiresponse.Code<100)) { 
_apiresponse.Code = (int) (5);
 }else {
if ((_apiresponse.Code<500)) { 
_apiresponse.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
 };
 break; }
case 2: {
// For ChangeEnable only success codes are rewritten, to 2; error codes and messages pass through
// as the server sent them.
if ((_apiresponse.Code<100)) { 
_apiresponse.Code = (int) (2);
 };
 break; }
case 3: {
// Returns before the sender check and before release, so a TransactioInsert reply is never
// delivered to the caller.
return ""; }
case 4: {
// Reports the update to psycoanalytics with 3, True and the browser URL followed by the server's
// code, before the code is rewritten.
psycoanalytics._trackpayment(getActivityBA(),(int) (3),__c.True,act_browser._browserstate.URL+"  Code:"+BA.NumberToString(_apiresponse.Code));
// Success becomes 6. Any code from 100 up, including 500 and above, becomes 498 with one fixed
// message, so the caller never sees the server's own code for this job.
if ((_apiresponse.Code<100)) { 
_apiresponse.Code = (int) (6);
 }else {
_apiresponse.Code = (int) (498);
_apiresponse.Message = "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0634\u0645\u0627 \u0627\u0632 \u0633\u0648\u06cc \u0628\u0627\u0632\u0627\u0631 \u062a\u0627\u06cc\u06cc\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
 };
 break; }
default: {
 break; }
}
;
// SubExists skips callers that lack the handler. CallSubDelayed2 queues the call rather than
// running it at once, so the handler runs after _jobdone has returned.
if (__c.SubExists(ba,_sender,"ApiResponseInvoice")) { 
__c.CallSubDelayed2(ba,_sender,"ApiResponseInvoice",(Object)(_apiresponse));
 };
_job._release();
 };
 } 
       catch (Exception e57) {
			ba.setLastException(e57);
__c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
 };
return "";
}
/**
 * Returns an empty list when no row matches, and a new empty list on error, never Null. Only the
 * three stored columns are filled.
 */
public List  _loadinvoices(String _whereclause) throws Exception{
List _listinvoice = null;
String _where = "";
List _list = null;
SQL.CursorWrapper _c = null;
int _i = 0;
invoicemodel _invoice = null;
try {
_where = "";
if ((infrastructure._hasvalue(getActivityBA(),_whereclause))) { 
_where = " Where "+_whereclause;
 };
_listinvoice = new List();
_listinvoice.Initialize();
_c = new SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(dbutils._sql.ExecQuery("SELECT * FROM "+constantresource._invoicetable+_where)));
// Both branches return the same list; with no rows it is simply still empty.
if (_c.getRowCount()>0) { 
{
final int step10 = 1;
final int limit10 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
_c.setPosition(_i);
_invoice = new invoicemodel();
_invoice._initialize(ba);
_invoice._invoiceid = _c.GetString("Id");
_invoice._adsid = _c.GetString("AdsId");
_invoice._userid = _c.GetString("UserId");
_listinvoice.Add((Object)(_invoice));
 }
};
return _listinvoice;
 }else {
return _listinvoice;
 }
 } 
       catch (Exception e37) {
			ba.setLastException(e37);
__c.Log(__c.LastException(getActivityBA()).getMessage());
_list = new List();
return _list;
 }
}
/**
 * Unlike _findinvoicebyid, this returns an initialized invoicemodel with unset fields when nothing
 * matches, so a caller must test a field to know whether a row was found; Null comes back only on
 * an error.
 */
public invoicemodel  _findfirstinvoice(String _whereclause) throws Exception{
String _where = "";
SQL.CursorWrapper _c = null;
invoicemodel _invoice = null;
try {
_where = infrastructure._hasvalue(getActivityBA(),_whereclause) ? " Where "+_whereclause : "";
new List().Initialize();
_c = new SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(dbutils._sql.ExecQuery("SELECT * FROM "+constantresource._invoicetable+_where)));
_invoice = new invoicemodel();
_invoice._initialize(ba);
if (_c.getRowCount()>0) { 
// No ORDER BY is given, so the first row is whichever row SQLite returns first for the clause.
_c.setPosition((int) (0));
_invoice._invoiceid = _c.GetString("Id");
_invoice._adsid = _c.GetString("AdsId");
_invoice._userid = _c.GetString("UserId");
 };
return _invoice;
 } 
       catch (Exception e19) {
			ba.setLastException(e19);
__c.Log(__c.LastException(getActivityBA()).getMessage());
return (invoicemodel)(__c.Null);
 }
}
/**
 * The id is bound as a parameter. Returns Null both when no row matches and on an error.
 */
public invoicemodel  _findinvoicebyid(String _id) throws Exception{
invoicemodel _invoice = null;
SQL.CursorWrapper _c = null;
try {
_c = new SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(dbutils._sql.ExecQuery2("SELECT * FROM "+constantresource._invoicetable+" WHERE Id=?",new String[] {_id})));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
_invoice = new invoicemodel();
_invoice._initialize(ba);
_invoice._invoiceid = _c.GetString("Id");
_invoice._adsid = _c.GetString("AdsId");
_invoice._userid = _c.GetString("UserId");
return _invoice;
 }else {
return (invoicemodel)(__c.Null);
 }
 } 
       catch (Exception e19) {
			ba.setLastException(e19);
__c.Log(__c.LastException(getActivityBA()).getMessage());
return (invoicemodel)(__c.Null);
 }
}
/**
 * Parses a single JSON invoice object, including Status, Price and InvoiceNumber, which the local
 * table does not store.
 */
public invoicemodel  _parseinvoice(String _json) throws Exception{
JSONParser _p = null;
Map _mapinvoice = null;
invoicemodel _invoice = null;
List _list = null;
int _i = 0;
try {
_p = new JSONParser();
_p.Initialize(_json);
_mapinvoice = new Map();
_mapinvoice = _p.NextObject();
_invoice = new invoicemodel();
_invoice._initialize(ba);
_invoice._invoiceid = BA.ObjectToString(_mapinvoice.Get((Object)("Id")));
_invoice._adsid = BA.ObjectToString(_mapinvoice.Get((Object)("AdsId")));
_invoice._userid = BA.ObjectToString(_mapinvoice.Get((Object)("UserId")));
_invoice._status = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("Status"))));
_invoice._price = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("Price"))));
_invoice._invoicenumber = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("InvoiceNumber"))));
// slidestate is initialized before its fields are set, and invoiceitems before items are added to
// it.
_invoice._slidestate._initialize(ba);
_invoice._slidestate.slideKind = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("Slide"))));
_invoice._slidestate.slideColor = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("SlideColor"))));
_invoice._slidestate.titleColor = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("TitleColor"))));
_invoice._slidestate.detailColor = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("DetailColor"))));
_invoice._slidestate.pictureState = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("PictureState"))));
_invoice._slidestate.titleText = BA.ObjectToString(_mapinvoice.Get((Object)("Title")));
_invoice._slidestate.subtitleText = BA.ObjectToString(_mapinvoice.Get((Object)("Detail")));
_invoice._slidestate.imageUrl = BA.ObjectToString(_mapinvoice.Get((Object)("Picture")));
_invoice._invoiceenable = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("InvoiceEnable"))));
_invoice._invoiceitems.Initialize();
_list = new List();
_list.setObject((java.util.List)(_mapinvoice.Get((Object)("InvoiceItems"))));
{
final int step19 = 1;
final int limit19 = (int) (_list.getSize()-1);
for (_i = (int) (0) ; (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((int)(0 + _i + step19)) ) {
// Each element is a JSON object that is wrapped into a Map and converted by _mapinvoiceitem.
_invoice._invoiceitems.Add((Object)(_mapinvoiceitem((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(Map.MyMap)(_list.Get(_i))))));
 }
};
return _invoice;
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
__c.Log(__c.LastException(getActivityBA()).getMessage());
return (invoicemodel)(__c.Null);
 }
}
/**
 * Expects a JSON array at the top level, and each element becomes one invoicemodel. Status, Price
 * and InvoiceNumber are not read here, so those fields keep whatever invoicemodel._initialize
 * sets.
 */
public List  _parseinvoicelist(String _json) throws Exception{
JSONParser _p = null;
List _jl = null;
List _invoicelist = null;
Map _mapinvoice = null;
invoicemodel _invoice = null;
List _list = null;
int _index = 0;
int _i = 0;
try {
_p = new JSONParser();
_p.Initialize(_json);
_jl = new List();
_jl = _p.NextArray();
_invoicelist = new List();
_invoicelist.Initialize();
_mapinvoice = new Map();
{
final int limit10 = _jl.getSize();
for (_index = 0; _index < limit10; _index++) {
// One Map wrapper is pointed in turn at each array element. Its values are read into the new
// invoicemodel before the next element replaces it.
_mapinvoice.setObject((Map.MyMap)(_jl.Get(_index)));
_invoice = new invoicemodel();
_invoice._initialize(ba);
_invoice._invoiceid = BA.ObjectToString(_mapinvoice.Get((Object)("Id")));
_invoice._adsid = BA.ObjectToString(_mapinvoice.Get((Object)("AdsId")));
_invoice._userid = BA.ObjectToString(_mapinvoice.Get((Object)("UserId")));
_invoice._slidestate._initialize(ba);
_invoice._slidestate.slideKind = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("Slide"))));
_invoice._slidestate.slideColor = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("SlideColor"))));
_invoice._slidestate.titleColor = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("TitleColor"))));
_invoice._slidestate.detailColor = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("DetailColor"))));
_invoice._slidestate.pictureState = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("PictureState"))));
_invoice._slidestate.titleText = BA.ObjectToString(_mapinvoice.Get((Object)("Title")));
_invoice._slidestate.subtitleText = BA.ObjectToString(_mapinvoice.Get((Object)("Detail")));
_invoice._invoiceenable = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("InvoiceEnable"))));
_invoice._slidestate.imageUrl = BA.ObjectToString(_mapinvoice.Get((Object)("Picture")));
_invoice._invoiceitems.Initialize();
_list = new List();
_list.setObject((java.util.List)(_mapinvoice.Get((Object)("InvoiceItems"))));
{
final int step28 = 1;
final int limit28 = (int) (_list.getSize()-1);
for (_i = (int) (0) ; (step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28); _i = ((int)(0 + _i + step28)) ) {
_invoice._invoiceitems.Add((Object)(_mapinvoiceitem((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(Map.MyMap)(_list.Get(_i))))));
 }
};
_invoicelist.Add((Object)(_invoice));
 }
};
 } 
       catch (Exception e28) {
			ba.setLastException(e28);
__c.Log(__c.LastException(getActivityBA()).getMessage());
// On any error the result is a List wrapping Null rather than an empty list, so IsInitialized on
// it is false; invoices parsed before the error are discarded.
_invoicelist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(__c.Null));
 };
return _invoicelist;
}
/**
 * Both dates are set from their text form through _setdate, and Promotion is converted by a new
 * promotionservice for each item. On error the method logs and returns null, and the calling loops
 * add that null to the items list.
 */
public invoiceitemmodel  _mapinvoiceitem(Map _mapitem) throws Exception{
invoiceitemmodel _invoiceitem = null;
promotionservice _p = null;
try {
_invoiceitem = new invoiceitemmodel();
_invoiceitem._initialize(ba);
_invoiceitem._productdetail = BA.ObjectToString(_mapitem.Get((Object)("ProductDetail")));
_invoiceitem._productname = BA.ObjectToString(_mapitem.Get((Object)("ProductName")));
_invoiceitem._promiseddate._initialize(ba);
_invoiceitem._promiseddate._setdate(BA.ObjectToString(_mapitem.Get((Object)("PromisedDate"))));
_invoiceitem._endpromiseddate._initialize(ba);
_invoiceitem._endpromiseddate._setdate(BA.ObjectToString(_mapitem.Get((Object)("EndPromisedDate"))));
_invoiceitem._promotionid = BA.ObjectToString(_mapitem.Get((Object)("PromotionId")));
_invoiceitem._productid = BA.ObjectToString(_mapitem.Get((Object)("ProductId")));
_p = new promotionservice();
_p._initialize(ba);
_invoiceitem._promotion = _p._tomodel((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(Map.MyMap)(_mapitem.Get((Object)("Promotion")))));
return _invoiceitem;
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
__c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
return null;
 }
}
/**
 * Takes a map that is already parsed, such as one element of a list the caller decoded, and fills
 * the same fields as _parseinvoice.
 */
public invoicemodel  _mapinvoice(Map _mapinvoice) throws Exception{
invoicemodel _invoice = null;
Map _m = null;
List _list = null;
int _i = 0;
try {
_m = new Map();
_invoice = new invoicemodel();
_invoice._initialize(ba);
_invoice._invoiceid = BA.ObjectToString(_mapinvoice.Get((Object)("Id")));
_invoice._adsid = BA.ObjectToString(_mapinvoice.Get((Object)("AdsId")));
_invoice._userid = BA.ObjectToString(_mapinvoice.Get((Object)("UserId")));
_invoice._status = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("Status"))));
_invoice._invoicenumber = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("InvoiceNumber"))));
_invoice._price = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("Price"))));
_invoice._slidestate._initialize(ba);
_invoice._slidestate.slideKind = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("Slide"))));
_invoice._slidestate.slideColor = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("SlideColor"))));
_invoice._slidestate.titleColor = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("TitleColor"))));
_invoice._slidestate.detailColor = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("DetailColor"))));
_invoice._slidestate.pictureState = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("PictureState"))));
_invoice._slidestate.titleText = BA.ObjectToString(_mapinvoice.Get((Object)("Title")));
_invoice._slidestate.subtitleText = BA.ObjectToString(_mapinvoice.Get((Object)("Detail")));
_invoice._slidestate.imageUrl = BA.ObjectToString(_mapinvoice.Get((Object)("Picture")));
_invoice._invoiceenable = (int) (BA.ObjectToNumber(_mapinvoice.Get((Object)("InvoiceEnable"))));
_invoice._invoiceitems.Initialize();
_list = new List();
_list.setObject((java.util.List)(_mapinvoice.Get((Object)("InvoiceItems"))));
// IsInitialized is false when InvoiceItems is absent, which leaves _invoiceitems empty instead of
// failing on getSize.
if ((_list.IsInitialized())) { 
{
final int step19 = 1;
final int limit19 = (int) (_list.getSize()-1);
for (_i = (int) (0) ; (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((int)(0 + _i + step19)) ) {
_invoice._invoiceitems.Add((Object)(_mapinvoiceitem((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(Map.MyMap)(_list.Get(_i))))));
 }
};
 };
return _invoice;
 } 
       catch (Exception e29) {
			ba.setLastException(e29);
__c.Log(__c.LastException(getActivityBA()).getMessage());
return (invoicemodel)(__c.Null);
 }
}
/**
 * Reads the slide display fields and also the event fields. The JSON keys EventSetType and
 * EventWrapAsIntentChooser fill eventMimeType and eventChooserTitle.
 */
public slidemodel  _mapslide(Map _mapslide) throws Exception{
slidemodel _slide = null;
Map _m = null;
try {
_m = new Map();
_slide = new slidemodel();
_slide._initialize(ba);
_slide.slideKind = (int) (BA.ObjectToNumber(_mapslide.Get((Object)("Slide"))));
_slide.slideColor = (int) (BA.ObjectToNumber(_mapslide.Get((Object)("SlideColor"))));
_slide.titleColor = (int) (BA.ObjectToNumber(_mapslide.Get((Object)("TitleColor"))));
_slide.detailColor = (int) (BA.ObjectToNumber(_mapslide.Get((Object)("DetailColor"))));
_slide.pictureState = (int) (BA.ObjectToNumber(_mapslide.Get((Object)("PictureState"))));
_slide.titleText = BA.ObjectToString(_mapslide.Get((Object)("Title")));
_slide.subtitleText = BA.ObjectToString(_mapslide.Get((Object)("Detail")));
_slide.imageUrl = BA.ObjectToString(_mapslide.Get((Object)("Picture")));
_slide.adsId = BA.ObjectToString(_mapslide.Get((Object)("AdsId")));
_slide.advertiseId = BA.ObjectToString(_mapslide.Get((Object)("AdvertiseId")));
_slide.slideEvent = (int) (BA.ObjectToNumber(_mapslide.Get((Object)("SlideEvent"))));
_slide.eventAction = BA.ObjectToString(_mapslide.Get((Object)("EventAction")));
_slide.eventUri = BA.ObjectToString(_mapslide.Get((Object)("EventUri")));
_slide.eventMimeType = BA.ObjectToString(_mapslide.Get((Object)("EventSetType")));
_slide.eventChooserTitle = BA.ObjectToString(_mapslide.Get((Object)("EventWrapAsIntentChooser")));
return _slide;
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
__c.Log(__c.LastException(getActivityBA()).getMessage());
return (slidemodel)(__c.Null);
 }
}
/**
 * _offset is a 1-based page number: the row offset is _limit*_offset-_limit. For example, a limit
 * of 20 and an offset of 3 give a pageend of 60 and OFFSET 40, which is rows 41 to 60.
 */
public List  _loadinvoicesbyfilters(int _limit,int _offset,String _sortby,int _sorttype,List _filters) throws Exception{
String _sorttypetext = "";
int _pageend = 0;
String _query = "";
String _whereclause = "";
int _index = 0;
constantresource._filtertype _filter = null;
SQL.CursorWrapper _c = null;
List _page = null;
int _i = 0;
invoicemodel _invoice = null;
java.util.ArrayList<String> _args = new java.util.ArrayList<String>();
try {
// Any sort type other than constantresource._sort_type_asc gives DESC.
_sorttypetext = _sorttype==constantresource._sort_type_asc ? "ASC" : "DESC";
_pageend = (int) (_limit*_offset);
_query = "SELECT * FROM "+constantresource._invoicetable;
_whereclause = "";
if (_filters.getSize()!=0) { 
{
final int limit11 = (int) (_filters.getSize()-1);
for (_index = 0; _index <= limit11; _index++) {
new constantresource._filtertype().Initialize();
_filter = (constantresource._filtertype)(_filters.Get(_index));
// Bool and int filters compare with =, while string filters use Like with % on both sides for a
// substring match, so a Value of ab binds %ab%. A filter of any other type adds neither a clause
// nor an argument.
switch (BA.switchObjectToInt(_filter.TypeValue,constantresource._sqltpe_bool,constantresource._sqltpe_string,constantresource._sqltpe_int)) {
case 0: {
// Only the filter at index 0 omits the AND joiner. Each ? gets its value appended to _args in the
// same order, which keeps the placeholders and the arguments aligned.
_whereclause = _index==0 ? _whereclause+_filter.Properties+" = ?"
        : _whereclause+" AND "+_filter.Properties+"=?";
_args.add(BA.ObjectToString(_filter.Value));
 break; }
case 1: {
_whereclause = _index==0 ? _whereclause+_filter.Properties+" Like ?"
        : _whereclause+" AND "+_filter.Properties+" Like ?";
_args.add("%"+BA.ObjectToString(_filter.Value)+"%");
 break; }
case 2: {
_whereclause = _index==0 ? _whereclause+_filter.Properties+"=?"
        : _whereclause+" AND "+_filter.Properties+"=?";
_args.add(BA.ObjectToString(_filter.Value));
 break; }
default: {
 break; }
}
 }
};
_query = _query+" WHERE "+_whereclause;
 };
// Sorting is skipped when _sortby is empty or holds the text null. _sortby is inserted as column
// text and is not bound.
if (!_sortby.equals("") && !_sortby.equals("null")) { 
_query = _query+" ORDER BY "+_sortby+" "+_sorttypetext;};
_query = _query+" LIMIT "+BA.NumberToString(_limit)+" OFFSET "+BA.NumberToString(_pageend-_limit);
_c = new SQL.CursorWrapper();
// The collected _args bind the ? placeholders; with no filters the array is empty and the query
// has no WHERE.
_c.setObject((android.database.Cursor)(dbutils._sql.ExecQuery2(_query,_args.toArray(new String[0]))));
_page = new List();
_page.Initialize();
{
final int step15 = 1;
final int limit15 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
_c.setPosition(_i);
_invoice = new invoicemodel();
_invoice._initialize(ba);
_invoice._invoiceid = _c.GetString("Id");
_invoice._adsid = _c.GetString("AdsId");
_invoice._userid = _c.GetString("UserId");
_page.Add((Object)(_invoice));
 }
};
return _page;
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
__c.Log(__c.LastException(getActivityBA()).getMessage());
return (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(__c.Null));
 }
}
/**
 * Here _offset is a row offset used as given, unlike the page number taken by
 * _loadinvoicesbyfilters and _loadinvoicesfiltered. For example, a limit of 20 and an offset of 40
 * return rows 41 to 60. _wherecause is raw SQL without the WHERE keyword.
 */
public List  _loadinvoicespaged(int _limit,int _offset,String _sortby,int _sorttype,String _wherecause) throws Exception{
String _sorttypetext = "";
List _page = null;
String _query = "";
SQL.CursorWrapper _c = null;
int _i = 0;
invoicemodel _invoice = null;
try {
_sorttypetext = _sorttype==constantresource._sort_type_asc ? "ASC" : "DESC";
_query = "SELECT * FROM "+constantresource._invoicetable;
if (infrastructure._hasvalue(getActivityBA(),_wherecause)) { 
_query = _query+" WHERE "+_wherecause;
 };
if (!_sortby.equals("") && !_sortby.equals("null")) { 
_query = _query+" ORDER BY "+_sortby+" "+_sorttypetext;};
_query = _query+" LIMIT "+BA.NumberToString(_limit)+" OFFSET "+BA.NumberToString(_offset);
_c = new SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(dbutils._sql.ExecQuery(_query)));
_page = new List();
_page.Initialize();
{
final int step15 = 1;
final int limit15 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
_c.setPosition(_i);
_invoice = new invoicemodel();
_invoice._initialize(ba);
_invoice._invoiceid = _c.GetString("Id");
_invoice._adsid = _c.GetString("AdsId");
_invoice._userid = _c.GetString("UserId");
_page.Add((Object)(_invoice));
 }
};
return _page;
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
__c.Log(__c.LastException(getActivityBA()).getMessage());
return (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(__c.Null));
 }
}
/**
 * Splits _searchtext on single spaces and joins one substring match per word with OR. A null,
 * empty or "null" search text adds no WHERE. _offset is a 1-based page number, as in
 * _loadinvoicesbyfilters.
 */
public List  _loadinvoicesfiltered(int _limit,int _offset,String _sortby,int _sorttype,String _searchtext) throws Exception{
String _sorttypetext = "";
int _pageend = 0;
List _page = null;
String _query = "";
String[] _words = null;
String _whereclause = "";
SQL.CursorWrapper _c = null;
int _i = 0;
invoicemodel _invoice = null;
java.util.ArrayList<String> _args = new java.util.ArrayList<String>();
try {
_sorttypetext = _sorttype==constantresource._sort_type_asc ? "ASC" : "DESC";
_pageend = (int) (_limit*_offset);
_query = "SELECT * FROM "+constantresource._invoicetable;
if (_searchtext != null && !_searchtext.equals("") && !_searchtext.equals("null")) { 
_words = Regex.Split(" ",_searchtext);
_whereclause = "";
// each word matches the AdsId column
for (String _word : _words) {
_whereclause = _whereclause+" OR AdsId Like ?";
_args.add("%"+_word+"%");
 }
// Every word adds a clause that starts with " OR ", so the first four characters are cut. For
// example "ab cd" gives "AdsId Like ? OR AdsId Like ?" with the arguments %ab% and %cd%.
_query = _query+" WHERE "+_whereclause.substring((int) (4));
 };
if (!_sortby.equals("") && !_sortby.equals("null")) { 
_query = _query+" ORDER BY "+_sortby+" "+_sorttypetext;};
_query = _query+" LIMIT "+BA.NumberToString(_limit)+" OFFSET "+BA.NumberToString(_pageend-_limit);
_c = new SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(dbutils._sql.ExecQuery2(_query,_args.toArray(new String[0]))));
_page = new List();
_page.Initialize();
{
final int step47 = 1;
final int limit47 = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step47 > 0 && _i <= limit47) || (step47 < 0 && _i >= limit47); _i = ((int)(0 + _i + step47)) ) {
_c.setPosition(_i);
_invoice = new invoicemodel();
_invoice._initialize(ba);
_invoice._invoiceid = _c.GetString("Id");
_invoice._adsid = _c.GetString("AdsId");
_invoice._userid = _c.GetString("UserId");
_page.Add((Object)(_invoice));
 }
};
return _page;
 } 
       catch (Exception e47) {
			ba.setLastException(e47);
__c.Log(__c.LastException(getActivityBA()).getMessage());
return (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(__c.Null));
 }
}
/**
 * Called back by pinginternet with the connection result. Either way the caller gets Code 499;
 * True selects decodedTextC3 and False selects decodedTextC4 as the message.
 */
public String  _ping(boolean _state) throws Exception{
main._apiresponse _apiresponse = null;
try {
_apiresponse = new main._apiresponse();
_apiresponse.Initialize();
if (_state) { 
_apiresponse.Message = constantresource.decodedTextC3;
 }else {
_apiresponse.Message = constantresource.decodedTextC4;
 };
_apiresponse.Code = (int) (499);
if (__c.SubExists(ba,_sender,"ApiResponseInvoice")) { 
__c.CallSubDelayed2(ba,_sender,"ApiResponseInvoice",(Object)(_apiresponse));
 };
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
__c.Log(BA.ObjectToString(__c.LastException(getActivityBA())));
 };
return "";
}
/**
 * Inserts or updates by Id, with dbutils._recordexists deciding which. Only Id, AdsId and UserId
 * are written.
 */
public String  _saveinvoice(invoicemodel _invoice) throws Exception{
List _tbl = null;
Map _tm = null;
Map _pk = null;
try {
_tbl = new List();
_tbl.Initialize();
_tm = new Map();
_tm.Initialize();
// The map is added to the list before it is filled. The list holds the same map object, so the Put
// calls that follow are seen by dbutils.
_tbl.Add((Object)(_tm.getObject()));
_tm.Put((Object)("Id"),(Object)(_invoice._invoiceid));
_tm.Put((Object)("AdsId"),(Object)(_invoice._adsid));
_tm.Put((Object)("UserId"),(Object)(_invoice._userid));
if ((dbutils._recordexists(getActivityBA(),dbutils._sql,constantresource._invoicetable,_invoice._invoiceid))) { 
_pk = new Map();
_pk.Initialize();
_pk.Put((Object)("Id"),(Object)(_invoice._invoiceid));
dbutils._updaterecords(getActivityBA(),dbutils._sql,constantresource._invoicetable,_tbl,_pk);
 }else {
dbutils._insertmaps(getActivityBA(),dbutils._sql,constantresource._invoicetable,_tbl);
 };
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
__c.Log(__c.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * PaymentStatus carries _transactionstatus. The job name TransactioInsert selects case 3 in
 * _jobdone.
 */
public String  _inserttransaction(Object _caller,transactionmodel _transaction) throws Exception{
Map _post = null;
JSONParser.JSONGenerator _json = null;
httpjob _j = null;
_sender = _caller;
_post = new Map();
_post.Initialize();
_post.Put((Object)("InvoiceId"),(Object)(_transaction._invoiceid));
_post.Put((Object)("PaymentStatus"),(Object)(_transaction._transactionstatus));
_json = new JSONParser.JSONGenerator();
_json.Initialize(_post);
_j = new httpjob();
_j._initialize(ba,"TransactioInsert",invoiceservice.this);
_j._poststringwithtoken(constantresource._apibaseurl+"api/transaction/InsertBazaar",_json.ToString(),main.clipboardHelper._getcurrentuser()._token);
return "";
}
public String  _updatetransaction(Object _caller,transactionmodel _transaction) throws Exception{
Map _post = null;
JSONParser.JSONGenerator _json = null;
httpjob _j = null;
// The update is reported to psycoanalytics with 2, True and the browser URL before the request is
// sent; _jobdone reports the outcome with 3.
psycoanalytics._trackpayment(getActivityBA(),(int) (2),__c.True,act_browser._browserstate.URL);
_sender = _caller;
_post = new Map();
_post.Initialize();
_post.Put((Object)("detail"),(Object)(_transaction._transactiondescription));
_post.Put((Object)("InvoiceId"),(Object)(_transaction._invoiceid));
_post.Put((Object)("PaymentStatus"),(Object)(_transaction._transactionstatus));
_post.Put((Object)("TrackingCode"),(Object)(_transaction._trackingcode));
_json = new JSONParser.JSONGenerator();
_json.Initialize(_post);
_j = new httpjob();
_j._initialize(ba,"TransactionUpdate",invoiceservice.this);
// The timeout is 2.5 times constantresource._timeoutmillis, truncated to int; for example 10000
// gives 25000.
_j._poststringwithtimeout(constantresource._apibaseurl+"api/transaction/UpdateBazaar",_json.ToString(),main.clipboardHelper._getcurrentuser()._token,(int) ((constantresource._timeoutmillis*2.5)));
return "";
}
/**
 * _update sits in the argument position where _saveinvoice passes its Id key map, so it selects
 * which rows receive the three values in _tm.
 */
public String  _updateinvoice(invoicemodel _invoice,Map _update) throws Exception{
List _tbl = null;
Map _tm = null;
try {
_tbl = new List();
_tbl.Initialize();
_tm = new Map();
_tm.Initialize();
_tbl.Add((Object)(_tm.getObject()));
_tm.Put((Object)("Id"),(Object)(_invoice._invoiceid));
_tm.Put((Object)("AdsId"),(Object)(_invoice._adsid));
_tm.Put((Object)("UserId"),(Object)(_invoice._userid));
dbutils._updaterecords(getActivityBA(),dbutils._sql,constantresource._invoicetable,_tbl,_update);
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
__c.Log(__c.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Drops the table and does not recreate it; _createinvoicetable, which _initialize calls, creates
 * it again.
 */
public String  _refreshinvoices() throws Exception{
try {
dbutils._droptable(getActivityBA(),dbutils._sql,constantresource._invoicetable);
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
__c.Log(__c.LastException(getActivityBA()).getMessage());
 };
return "";
}
@Override
public Object callSub(String _method, Object _caller, Object[] _args) throws Exception {
BA.senderHolder.set(_caller);
// Sub names arrive in upper case. JOBDONE and PING are dispatched, and any other name returns
// SubNotFound. senderHolder is set first so that the called sub sees _caller as its sender.
return BA.fastSubCompare(_method, "JOBDONE") ? _jobdone((httpjob) _args[0])
        : BA.fastSubCompare(_method, "PING") ? _ping(((Boolean) _args[0]).booleanValue()) : BA.SubDelegator.SubNotFound;
}
}
