/*
 * Keeps a local promotion table in step with a web API, turns table rows and JSON replies into
 * promotionmodel objects, and reports results to a caller. _initialize must run first: it sets up
 * the runtime object, opens the database through dbutils and creates the table that every query
 * here reads. The read methods build SELECT statements, walk the cursor row by row and copy the
 * eight stored columns into models, while the write methods pass column maps to dbutils. The
 * download methods store the caller in _sender and start an httpjob; the reply comes back through
 * callSub to _jobdone, or, after a failed request, through pinginternet to _ping. Both then hand
 * an _apiresponse to the sender's ApiResponsePromotion sub.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Data-access and download service for the promotion table. Local reads and writes go through
 * _dbutils._sql, and server calls go through httpjob, which reports back to _jobdone.
 */
public class promotionservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table for name-based dispatch, shared by every instance because it is static; it is
     * filled from this class's methods on the first initialization and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds the BA; a repeated initialization keeps the existing one and
        // goes straight on to running the globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.promotionservice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is found and invoked by reflection; otherwise it is raised
        // as an event. Either way _sender holds a fresh Object before _initialize goes on to
        // overwrite it with Null.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", promotionservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Caller that receives ApiResponsePromotion. A single field serves every request, so a download
 * started before an earlier reply arrives redirects that earlier reply to the newer caller as
 * well.
 */
public Object _sender = null;
public com.gartalia.kardaram.main _validation = null;
public com.gartalia.kardaram.dbutils _dbutils = null;
public com.gartalia.kardaram.act_main _act_main = null;
public com.gartalia.kardaram.infrastructure _infrastructure = null;
public com.gartalia.kardaram.act_loginpassword _act_loginpassword = null;
public com.gartalia.kardaram.constantresource _constants = null;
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
/**
 * Defines the eight columns the read methods expect, with Id, Products and Detail as text, three
 * real columns and two integer columns. A failure is only logged, so _initialize carries on even
 * if the table could not be created.
 */
public String  _createtable() throws Exception{
anywheresoftware.b4a.objects.collections.Map _fields = null;
try { _fields = new anywheresoftware.b4a.objects.collections.Map();
_fields.Initialize();
_fields.Put((Object)("Id"),(Object)(_dbutils._db_text));
_fields.Put((Object)("Products"),(Object)(_dbutils._db_text));
_fields.Put((Object)("Detail"),(Object)(_dbutils._db_text));
_fields.Put((Object)("Duration"),(Object)(_dbutils._db_real));
_fields.Put((Object)("Amount"),(Object)(_dbutils._db_real));
_fields.Put((Object)("OffAmount"),(Object)(_dbutils._db_real));
_fields.Put((Object)("OffAmountType"),(Object)(_dbutils._db_integer));
_fields.Put((Object)("Status"),(Object)(_dbutils._db_integer));
_dbutils._createtable(getActivityBA(),_dbutils._sql,_constants._promotiontable,_fields,"");
 } 
       catch (Exception e22) {
			// Errors are recorded with setLastException and their message is logged, not rethrown.
			// The methods below follow the same pattern, each returning its own fallback value
			// from the catch.
			ba.setLastException(e22);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
public String  _deleteall() throws Exception{
// Empties the table but keeps its definition, unlike _droptable.
try { _dbutils._sql.ExecNonQuery("Delete From "+_constants._promotiontable);
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Returns True once the statement has run, even when no row had that Id. It returns False only if
 * executing the statement throws.
 */
public boolean  _deletebyid(String _id) throws Exception{
anywheresoftware.b4a.objects.collections.List _args = null;
try { _args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(String.valueOf(_id)));
// The Id is bound as a parameter instead of being joined into the SQL text.
_dbutils._sql.ExecNonQuery2("DELETE FROM "+_constants._promotiontable+" WHERE Id=?",_args);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * The clause is raw SQL placed after WHERE with no bound arguments. When _hasvalue rejects it, no
 * WHERE is added and every row is deleted.
 */
public boolean  _deletewhere(String _whereclause) throws Exception{
String _where1 = "";
try { _where1 = "";
if ((_infrastructure._hasvalue(getActivityBA(),_whereclause))) { 
_where1 = " Where "+_whereclause;};
_dbutils._sql.ExecNonQuery("DELETE FROM "+_constants._promotiontable+_where1);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Removes the table itself, so _createtable must run again before any other method here can query
 * it.
 */
public String  _droptable() throws Exception{
try { _dbutils._droptable(getActivityBA(),_dbutils._sql,_constants._promotiontable);
 } 
       catch (Exception e24) {
			ba.setLastException(e24);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Builds one page of models from a list of _filtertype conditions joined with AND. The page index
 * counts from 1 and the page size sets both the LIMIT and the step between pages.
 */
public anywheresoftware.b4a.objects.collections.List  _getpagebyfilters(int _pagesize,int _pageindex,String _orderby,int _sorttype,anywheresoftware.b4a.objects.collections.List _filters) throws Exception{
anywheresoftware.b4a.objects.collections.List _pagelist = null;
String _sort_type = "";
int _pageend = 0;
String _sql = "";
String _where2 = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _i = 0;
com.gartalia.kardaram.constantresource._filtertype _filter = null;
com.gartalia.kardaram.promotionmodel _record = null;
// Bound values are collected in the same order as the ? placeholders written into _where2, and
// that order must be kept for ExecQuery2 to pair them correctly.
java.util.ArrayList<String> _args = new java.util.ArrayList<String>();
try { _sort_type = "";
// Any sort code other than _sort_type_asc gives DESC.
_sort_type = BA.ObjectToString((_sorttype==_constants._sort_type_asc ? (Object)("ASC") : (Object)("DESC")));
// The page's end: with pagesize 10 and pageindex 3 this is 30, and the query returns rows 21 to 30.
_pageend = (int) (_pagesize*_pageindex);
_sql = "SELECT * FROM "+_constants._promotiontable;
_where2 = "";
// With an empty filter list no WHERE clause is written at all.
if ((_filters.getSize()!=0)) { 
{
final int step25 = 1;
final int limit25 = (int) (_filters.getSize()-1);
_i = (int) (0) ;
for (;(step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25);_i = ((int)(0 + _i + step25)) ) {
_filter = new com.gartalia.kardaram.constantresource._filtertype();
_filter.Initialize();
// The element replaces the freshly initialized _filter, so every filter must already be a
// _filtertype.
_filter = (com.gartalia.kardaram.constantresource._filtertype)(_filters.Get(_i));
// the first condition gets no AND prefix
switch (BA.switchObjectToInt(_filter.TypeValue,_constants._sqltpe_bool,_constants._sqltpe_string,_constants._sqltpe_int)) {
// Boolean-typed filter. A Boolean or numeric value is written straight into the SQL text, while
// any other value is bound as a string parameter.
case 0: {
String _operand = "?";
if (((Object) _filter.Value) instanceof Boolean || ((Object) _filter.Value) instanceof Number) { 
_operand = BA.ObjectToString(_filter.Value);
 }else {
_args.add(BA.ObjectToString(_filter.Value));
 };
if ((_i==0)) { 
_where2 = _where2+_filter.Properties+" = "+_operand;
 }else {
_where2 = _where2+" AND "+_filter.Properties+"="+_operand;
 };
 break; }
// String-typed filter that matches a substring. For Value "ab", the condition becomes Properties
// Like '%' || ? || '%' with "ab" bound, so any column value containing "ab" matches.
case 1: {
_args.add(BA.ObjectToString(_filter.Value));
if ((_i==0)) { 
_where2 = _where2+_filter.Properties+" Like '%' || ? || '%'";
 }else {
_where2 = _where2+" AND "+_filter.Properties+" Like '%' || ? || '%'";
 };
 break; }
// Integer-typed filter that compares for equality, with the value bound as its string form.
case 2: {
_args.add(BA.ObjectToString(_filter.Value));
if ((_i==0)) { 
_where2 = _where2+_filter.Properties+"=?";
 }else {
_where2 = _where2+" AND "+_filter.Properties+"=?";
 };
 break; }
}
;
 }
};
_sql = _sql+" WHERE "+_where2;
 };
// An empty order column, or the literal text "null", leaves the rows in whatever order the
// database returns them. Any other value is pasted in unchanged ahead of the sort direction.
if (((_orderby).equals("") || (_orderby).equals("null"))) { 
 }else {
_sql = _sql+" ORDER BY "+_orderby+" "+_sort_type;
 };
// OFFSET is the page end minus one page. With pagesize 10 and pageindex 1 this is OFFSET 0, so the
// first ten rows are returned.
_sql = _sql+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_pageend-_pagesize);
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject(_dbutils._sql.ExecQuery2(_sql,_args.toArray(new String[0])));
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
{
final int step56 = 1;
// With zero rows the limit is -1, so the loop body never runs and an initialized, empty list is
// returned.
final int limit56 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;(step56 > 0 && _i <= limit56) || (step56 < 0 && _i >= limit56);_i = ((int)(0 + _i + step56)) ) {
_cursor1.setPosition(_i);
_record = new com.gartalia.kardaram.promotionmodel();
_record._initialize(ba);
// Only the eight table columns are filled in. Name, kind and the two date lists keep whatever
// promotionmodel._initialize gave them.
_record._promotionid =_cursor1.GetString("Id");
_record._promotionproducts =_cursor1.GetString("Products");
_record._promotiondetail =_cursor1.GetString("Detail");
_record._promotionduration =_cursor1.GetDouble("Duration");
_record._promotionamount =_cursor1.GetInt("Amount");
_record._promotionoffamount =_cursor1.GetInt("OffAmount");
_record._promotionoffamounttype =_cursor1.GetInt("OffAmountType");
_record._promotionstatus =_cursor1.GetInt("Status");
_result.Add((Object)(_record));
 }
};
_pagelist = _result;
 } 
       catch (Exception e55) {
			ba.setLastException(e55);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
// On failure the result is a List wrapper around Null, not a Java null, so callers test it with
// IsInitialized.
_pagelist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null));
 };
if (true) return _pagelist;
return null;
}
/**
 * Returns the first matching row as a model. The clause is raw SQL, and an empty clause makes the
 * first row of the whole table the result.
 */
public com.gartalia.kardaram.promotionmodel  _getfirst(String _whereclause) throws Exception{
String _where1 = "";
anywheresoftware.b4a.objects.collections.List _result = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
com.gartalia.kardaram.promotionmodel _record = null;
try { _where1 = "";
if ((_infrastructure._hasvalue(getActivityBA(),_whereclause))) { 
_where1 = " Where "+_whereclause;};
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Every matching row is fetched, but only row 0 is copied into the model.
_cursor1.setObject(_dbutils._sql.ExecQuery("SELECT * FROM "+_constants._promotiontable+_where1));
_record = new com.gartalia.kardaram.promotionmodel();
_record._initialize(ba);
// with no matching row an empty model is returned
if ((_cursor1.getRowCount()>0)) { 
_cursor1.setPosition((int) (0));
_record._promotionid =_cursor1.GetString("Id");
_record._promotionproducts =_cursor1.GetString("Products");
_record._promotiondetail =_cursor1.GetString("Detail");
_record._promotionduration =_cursor1.GetDouble("Duration");
_record._promotionamount =_cursor1.GetInt("Amount");
_record._promotionoffamount =_cursor1.GetInt("OffAmount");
_record._promotionoffamounttype =_cursor1.GetInt("OffAmountType");
_record._promotionstatus =_cursor1.GetInt("Status");
 };
if (true) return _record;
 } 
       catch (Exception e38) {
			ba.setLastException(e38);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
// An exception yields Null here, which differs from the empty model returned when nothing matches.
if (true) return (com.gartalia.kardaram.promotionmodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
return null;
}
/**
 * Starts a request for every promotion at one location. The reply arrives later through _jobdone,
 * so this method returns before any data exists.
 */
public String  _downloadall(Object _sender,String _locationid) throws Exception{
com.gartalia.kardaram.httpjob _job = null;
// Stored before the job starts so that _jobdone and _ping know whom to notify.
this._sender = _sender;
_job = new com.gartalia.kardaram.httpjob();
// The job name "GetAll" selects the list-parsing branch in _jobdone, and passing this object makes
// the job report back here through callSub.
_job._initialize(ba,"GetAll",promotionservice.this);
_job._download(_constants._apibaseurl+"api/Promotion/GetAll?locationId="+_locationid);
return "";
}
/**
 * Same flow as _downloadall, but the "GetById" job name makes _jobdone parse a single Entity
 * object.
 */
public String  _downloadbyid(Object _sender,String _id,String _locationid) throws Exception{
com.gartalia.kardaram.httpjob _job = null;
this._sender = _sender;
_job = new com.gartalia.kardaram.httpjob();
_job._initialize(ba,"GetById",promotionservice.this);
_job._download(_constants._apibaseurl+"api/Promotion/GetById?id="+_id+"&LocationId="+_locationid);
return "";
}
/**
 * Row count of the promotion table, read as a single-value query.
 */
public int  _getcount() throws Exception{
int _count = 0;
String _sql = "";
String _countstr = "";
try { _count = 0;
_sql = "SELECT count(*) FROM "+_constants._promotiontable;
_countstr = _dbutils._sql.ExecQuerySingleResult(_sql);
// The count text is parsed as a double and truncated. For example "12" becomes 12.0 and then 12,
// and a value below zero becomes 0.
_count = (Double.parseDouble(_countstr)>=0.0) ? (int) (Double.parseDouble(_countstr)) : 0;
if (true) return _count;
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return (int) (BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.Null));
 };
return 0;
}
/**
 * Must run before any other method, because it sets up ba and the table.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// No caller is registered until a download stores one.
_sender = anywheresoftware.b4a.keywords.Common.Null;
// the service creates the table it reads and writes
dbutils._opendatabase(ba);
_createtable();
return "";
}
/**
 * Turns a finished httpjob into an _apiresponse and passes it to _sender. The job name set in
 * _downloadall or _downloadbyid decides how the Entity part of the reply is read.
 */
public String  _jobdone(com.gartalia.kardaram.httpjob _job) throws Exception{
com.gartalia.kardaram.main._apiresponse _response = null;
com.gartalia.kardaram.pinginternet _s = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.List _list = null;
try { _response = new com.gartalia.kardaram.main._apiresponse();
_response.Initialize();
if (anywheresoftware.b4a.keywords.Common.Not(_job._success)) { 
// request failed: check connectivity, the result comes back through ping
_s = new com.gartalia.kardaram.pinginternet();
// The connectivity check reports back to this object, and its answer reaches callSub as PING and
// then _ping. The sender is not called from this branch.
_s._initialize(ba,promotionservice.this);
_job._release();
 }else {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring());
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
// The body must be a JSON object. If parsing throws, the catch only logs it and the sender is
// never notified.
_map = _parser.NextObject();
_response.Code = (int) (BA.ObjectToNumber(_map.Get((Object)("Code"))));
_response.Message = BA.ObjectToString(_map.Get((Object)("Message")));
// codes below 100 carry an entity
switch (BA.switchObjectToInt(_job._jobname,"GetById","GetAll")) {
case 0: {
// A code below 100 means success: the single Entity object becomes one model in the Entity list.
if (_response.Code<100) { 
_response.Entity.Initialize();
_response.Entity.Add((Object)(_tomodel((anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_map.Get((Object)("Entity"))))))));
 }else if(_response.Code==401) { 
_response.Message = "بعدا تلاش کنید.";
 }else if(_response.Code<500) { 
_response.Message = "لطفا بعدا تلاش کنید";
 };
 break; }
case 1: {
if (_response.Code<100) { 
_response.Entity.Initialize();
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
// The Entity array is wrapped as a List and each element is turned into a model by _tomodellist.
_list.setObject((java.util.List)(_map.Get((Object)("Entity"))));
_response.Entity.AddAll(_tomodellist(_list));
 }else if(_response.Code==401) { 
_response.Message = "بعدا تلاش کنید.";
 }else if(_response.Code<500) { 
_response.Message = "لطفا بعدا تلاش کنید";
 };
 break; }
}
;
// The sender is notified only if it defines ApiResponsePromotion. CallSubNew2 calls it right away,
// unlike the delayed call used in _ping.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_sender,"ApiResponsePromotion")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_sender,"ApiResponsePromotion",(Object)(_response));
 };
// Released only after the sender has been called, because _getstring was already read above.
_job._release();
 };
 } 
       catch (Exception e34) {
			ba.setLastException(e34);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Returns every row matching a raw SQL clause as models. With an empty clause it returns the whole
 * table.
 */
public anywheresoftware.b4a.objects.collections.List  _getlistwhere(String _whereclause) throws Exception{
String _where1 = "";
anywheresoftware.b4a.objects.collections.List _result = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
int _j = 0;
com.gartalia.kardaram.promotionmodel _record = null;
try { _where1 = "";
if ((_infrastructure._hasvalue(getActivityBA(),_whereclause))) { 
_where1 = " Where "+_whereclause;};
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The clause is joined into the SQL text with no bound arguments.
_cursor1.setObject(_dbutils._sql.ExecQuery("SELECT * FROM "+_constants._promotiontable+_where1));
if ((_cursor1.getRowCount()>0)) { 
{
final int step36 = 1;
final int limit36 = (int) (_cursor1.getRowCount()-1);
_j = (int) (0) ;
for (;(step36 > 0 && _j <= limit36) || (step36 < 0 && _j >= limit36);_j = ((int)(0 + _j + step36)) ) {
_cursor1.setPosition(_j);
_record = new com.gartalia.kardaram.promotionmodel();
_record._initialize(ba);
_record._promotionid =_cursor1.GetString("Id");
_record._promotionproducts =_cursor1.GetString("Products");
_record._promotiondetail =_cursor1.GetString("Detail");
_record._promotionduration =_cursor1.GetDouble("Duration");
_record._promotionamount =_cursor1.GetInt("Amount");
_record._promotionoffamount =_cursor1.GetInt("OffAmount");
_record._promotionoffamounttype =_cursor1.GetInt("OffAmountType");
_record._promotionstatus =_cursor1.GetInt("Status");
_result.Add((Object)(_record));
 }
};
// Matching rows return here; when there are none, control falls through to the empty list after
// the try.
if (true) return _result;
 };
 } 
       catch (Exception e27) {
			ba.setLastException(e27);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
// A failed query returns a List wrapper around Null rather than an empty list.
if (true) return (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null));
 };
// no rows: the empty list
if (true) return _result;
return null;
}
/**
 * Looks up one promotion by Id, with the Id bound as a parameter.
 */
public com.gartalia.kardaram.promotionmodel  _getbyid(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
com.gartalia.kardaram.promotionmodel _record = null;
try { _cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject(_dbutils._sql.ExecQuery2("SELECT * FROM "+_constants._promotiontable+" WHERE Id=?",new String[]{String.valueOf(_id)}));
if ((_cursor1.getRowCount()>0)) { 
_cursor1.setPosition((int) (0));
_record = new com.gartalia.kardaram.promotionmodel();
_record._initialize(ba);
_record._promotionid =_cursor1.GetString("Id");
_record._promotionproducts =_cursor1.GetString("Products");
_record._promotiondetail =_cursor1.GetString("Detail");
_record._promotionduration =_cursor1.GetDouble("Duration");
_record._promotionamount =_cursor1.GetInt("Amount");
_record._promotionoffamount =_cursor1.GetInt("OffAmount");
_record._promotionoffamounttype =_cursor1.GetInt("OffAmountType");
_record._promotionstatus =_cursor1.GetInt("Status");
if (true) return _record;
 }else {
// A missing Id gives Null, not an empty model, unlike _getfirst.
if (true) return (com.gartalia.kardaram.promotionmodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return (com.gartalia.kardaram.promotionmodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
return null;
}
/**
 * Builds one model from a JSON object string. It fills the eight columns plus the kind taken from
 * the "Promotion" key, but neither Name nor the date lists.
 */
public com.gartalia.kardaram.promotionmodel  _parsemodel(String _str1) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
com.gartalia.kardaram.promotionmodel _promotionmodel = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
try { _parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_str1);
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = _parser.NextObject();
_promotionmodel = new com.gartalia.kardaram.promotionmodel();
_promotionmodel._initialize(ba);
_promotionmodel._promotionid=BA.ObjectToString(_map.Get((Object)("Id")));
_promotionmodel._promotionproducts=BA.ObjectToString(_map.Get((Object)("Products")));
_promotionmodel._promotiondetail=BA.ObjectToString(_map.Get((Object)("Detail")));
// Duration stays a double, while the amount and status fields are truncated to int.
_promotionmodel._promotionduration=BA.ObjectToNumber(_map.Get((Object)("Duration")));
_promotionmodel._promotionamount=(int) (BA.ObjectToNumber(_map.Get((Object)("Amount"))));
_promotionmodel._promotionoffamount=(int) (BA.ObjectToNumber(_map.Get((Object)("OffAmount"))));
_promotionmodel._promotionoffamounttype=(int) (BA.ObjectToNumber(_map.Get((Object)("OffAmountType"))));
_promotionmodel._promotionstatus=(int) (BA.ObjectToNumber(_map.Get((Object)("Status"))));
_promotionmodel._promotionkind=(int) (BA.ObjectToNumber(_map.Get((Object)("Promotion"))));
if (true) return _promotionmodel;
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return (com.gartalia.kardaram.promotionmodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
return null;
}
/**
 * Parses a top-level JSON array into models, including their start and end date lists.
 */
public anywheresoftware.b4a.objects.collections.List  _parselist(String _str) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map = null;
com.gartalia.kardaram.promotionmodel _record = null;
int _j = 0;
anywheresoftware.b4a.objects.collections.List _list1 = null;
com.gartalia.kardaram.psycopersiondatetime _dt = null;
try { _parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_str);
_list = new anywheresoftware.b4a.objects.collections.List();
// The text must be a JSON array; anything else throws and leads to the Null-backed list in the
// catch.
_list = _parser.NextArray();
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
{
final int step8 = 1;
final int limit8 = (int) (_list.getSize()-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8);_i = ((int)(0 + _i + step8)) ) {
_map = new anywheresoftware.b4a.objects.collections.Map();
// Each array element is expected to be a JSON object, held as a MyMap.
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list.Get(_i)));
_record = new com.gartalia.kardaram.promotionmodel();
_record._initialize(ba);
_record._promotionid =BA.ObjectToString(_map.Get((Object)("Id")));
_record._promotionproducts =BA.ObjectToString(_map.Get((Object)("Products")));
_record._promotiondetail =BA.ObjectToString(_map.Get((Object)("Detail")));
_record._promotionduration =BA.ObjectToNumber(_map.Get((Object)("Duration")));
_record._promotionamount =(int) (BA.ObjectToNumber(_map.Get((Object)("Amount"))));
_record._promotionoffamount=(int) (BA.ObjectToNumber(_map.Get((Object)("OffAmount"))));
_record._promotionoffamounttype =(int) (BA.ObjectToNumber(_map.Get((Object)("OffAmountType"))));
_record._promotionstatus =(int) (BA.ObjectToNumber(_map.Get((Object)("Status"))));
_record._promotionkind=(int) (BA.ObjectToNumber(_map.Get((Object)("Promotion"))));
// Start dates go into _promotionlist, each as a psycopersiondatetime built from the date string.
_record._promotionlist.Initialize();
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
_list1.setObject((java.util.List)(_map.Get((Object)("StartFreeDates"))));
// an item without start dates ends the parsing
if (anywheresoftware.b4a.keywords.Common.Not(_list1.IsInitialized())) { 
break; };
{
final int step27 = 1;
final int limit27 = (int) (_list1.getSize()-1);
_j = (int) (0) ;
for (;(step27 > 0 && _j <= limit27) || (step27 < 0 && _j >= limit27);_j = ((int)(0 + _j + step27)) ) {
_dt = new com.gartalia.kardaram.psycopersiondatetime();
_dt._initialize(ba);
_dt._setdate(BA.ObjectToString(_list1.Get(_j)));
_record._promotionlist.Add((Object)(_dt));
 }
};
// End dates go into _promotionitems.
_record._promotionitems.Initialize();
// _list1 is reused for EndFreeDates after being re-initialized, and then repointed at the new
// array.
_list1.Initialize();
_list1.setObject((java.util.List)(_map.Get((Object)("EndFreeDates"))));
{
final int step34 = 1;
final int limit34 = (int) (_list1.getSize()-1);
_j = (int) (0) ;
for (;(step34 > 0 && _j <= limit34) || (step34 < 0 && _j >= limit34);_j = ((int)(0 + _j + step34)) ) {
_dt = new com.gartalia.kardaram.psycopersiondatetime();
_dt._initialize(ba);
_dt._setdate(BA.ObjectToString(_list1.Get(_j)));
_record._promotionitems.Add((Object)(_dt));
 }
};
_result.Add((Object)(_record));
 }
};
if (true) return _result;
 } 
       catch (Exception e32) {
			ba.setLastException(e32);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null));
 };
return null;
}
/**
 * Turns one already-parsed JSON map from the API into a model. It is used by _jobdone and
 * _tomodellist, and unlike _parsemodel it also reads Name and both date lists.
 */
public com.gartalia.kardaram.promotionmodel  _tomodel(anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
anywheresoftware.b4a.objects.collections.Map _result = null;
com.gartalia.kardaram.promotionmodel _promotionmodel = null;
anywheresoftware.b4a.objects.collections.List _list = null;
int _i = 0;
com.gartalia.kardaram.psycopersiondatetime _dt = null;
int _j = 0;
try { _result = new anywheresoftware.b4a.objects.collections.Map();
_promotionmodel = new com.gartalia.kardaram.promotionmodel();
_promotionmodel._initialize(ba);
_promotionmodel._promotionid=BA.ObjectToString(_map.Get((Object)("Id")));
_promotionmodel._promotionproducts=BA.ObjectToString(_map.Get((Object)("Products")));
_promotionmodel._promotionname=BA.ObjectToString(_map.Get((Object)("Name")));
_promotionmodel._promotiondetail=BA.ObjectToString(_map.Get((Object)("Detail")));
_promotionmodel._promotionduration=BA.ObjectToNumber(_map.Get((Object)("Duration")));
_promotionmodel._promotionamount=(int) (BA.ObjectToNumber(_map.Get((Object)("Amount"))));
_promotionmodel._promotionoffamount=(int) (BA.ObjectToNumber(_map.Get((Object)("OffAmount"))));
_promotionmodel._promotionoffamounttype=(int) (BA.ObjectToNumber(_map.Get((Object)("OffAmountType"))));
_promotionmodel._promotionstatus=(int) (BA.ObjectToNumber(_map.Get((Object)("Status"))));
_promotionmodel._promotionkind=(int) (BA.ObjectToNumber(_map.Get((Object)("Promotion"))));
_promotionmodel._promotionlist.Initialize();
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
// If StartFreeDates is absent, the wrapper stays uninitialized and _promotionlist remains empty.
_list.setObject((java.util.List)(_map.Get((Object)("StartFreeDates"))));
// end dates are only read when start dates are present
if ((_list.IsInitialized())) { 
{
final int step14 = 1;
final int limit14 = (int) (_list.getSize()-1);
_i = (int) (0) ;
for (;(step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14);_i = ((int)(0 + _i + step14)) ) {
_dt = new com.gartalia.kardaram.psycopersiondatetime();
_dt._initialize(ba);
// Each date string is handed to psycopersiondatetime._setdate, and the list keeps the server's
// order.
_dt._setdate(BA.ObjectToString(_list.Get(_i)));
_promotionmodel._promotionlist.Add((Object)(_dt));
 }
};
_promotionmodel._promotionitems.Initialize();
// A fresh wrapper is used so the end-date array never reuses the start-date list.
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
_list.setObject((java.util.List)(_map.Get((Object)("EndFreeDates"))));
if ((_list.IsInitialized())) { 
{
final int step25 = 1;
final int limit25 = (int) (_list.getSize()-1);
_j = (int) (0) ;
for (;(step25 > 0 && _j <= limit25) || (step25 < 0 && _j >= limit25);_j = ((int)(0 + _j + step25)) ) {
_dt = new com.gartalia.kardaram.psycopersiondatetime();
_dt._initialize(ba);
_dt._setdate(BA.ObjectToString(_list.Get(_j)));
_promotionmodel._promotionitems.Add((Object)((_dt)));
 }
};
 };
 };
// An exception while reading any field returns Null from the catch instead of a partly filled
// model.
if (true) return _promotionmodel;
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return (com.gartalia.kardaram.promotionmodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
return null;
}
/**
 * Converts each raw map in an API array through _tomodel, keeping the original order.
 */
public anywheresoftware.b4a.objects.collections.List  _tomodellist(anywheresoftware.b4a.objects.collections.List _list) throws Exception{
anywheresoftware.b4a.objects.collections.List _result = null;
int _i = 0;
try { _result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
{
final int step7 = 1;
final int limit7 = (int) (_list.getSize()-1);
_i = (int) (0) ;
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7);_i = ((int)(0 + _i + step7)) ) {
// An element whose conversion throws is logged inside _tomodel and added to the list as the Null
// that _tomodel returns.
_result.Add((Object)(_tomodel((anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_list.Get(_i)))))));
 }
};
if (true) return _result;
 } 
       catch (Exception e33) {
			ba.setLastException(e33);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null));
 };
return null;
}
/**
 * Like _getpagebyfilters, but it takes a raw row offset instead of a page index, and the WHERE
 * text is inserted verbatim. For example, pagesize 10 with offset 20 returns rows 21 to 30.
 */
public anywheresoftware.b4a.objects.collections.List  _getpage(int _pagesize,int _offset,String _orderby,int _sorttype,String _where) throws Exception{
String _sort_type = "";
String _sql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _i = 0;
com.gartalia.kardaram.promotionmodel _record = null;
try { _sort_type = "";
_sort_type = BA.ObjectToString((_sorttype==_constants._sort_type_asc ? (Object)("ASC") : (Object)("DESC")));
_sql = "SELECT * FROM "+_constants._promotiontable;
if ((_infrastructure._hasvalue(getActivityBA(),_where))) { 
_sql = _sql+" WHERE "+_where;
 };
if (((_orderby).equals("") || (_orderby).equals("null"))) { 
 }else {
_sql = _sql+" ORDER BY "+_orderby+" "+_sort_type;
 };
_sql = _sql+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_offset);
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// No bound arguments are used, so every value in _where must already be written as SQL.
_cursor1.setObject(_dbutils._sql.ExecQuery(_sql));
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
{
final int step29 = 1;
final int limit29 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;(step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29);_i = ((int)(0 + _i + step29)) ) {
_cursor1.setPosition(_i);
_record = new com.gartalia.kardaram.promotionmodel();
_record._initialize(ba);
_record._promotionid =_cursor1.GetString("Id");
_record._promotionproducts =_cursor1.GetString("Products");
_record._promotiondetail =_cursor1.GetString("Detail");
_record._promotionduration =_cursor1.GetDouble("Duration");
_record._promotionamount =_cursor1.GetInt("Amount");
_record._promotionoffamount =_cursor1.GetInt("OffAmount");
_record._promotionoffamounttype =_cursor1.GetInt("OffAmountType");
_record._promotionstatus =_cursor1.GetInt("Status");
_result.Add((Object)(_record));
 }
};
if (true) return _result;
 } 
       catch (Exception e34) {
			ba.setLastException(e34);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null));
 };
return null;
}
/**
 * Searches Detail for any of the space-separated words in _search and returns one page of matches.
 */
public anywheresoftware.b4a.objects.collections.List  _getpagebysearch(int _pagesize,int _pageindex,String _orderby,int _sorttype,String _search) throws Exception{
anywheresoftware.b4a.objects.collections.List _pagelist = null;
String _sort_type = "";
int _pageend = 0;
String _sql = "";
String _where = "";
String[] _keywords = null;
String _keyword = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _i = 0;
com.gartalia.kardaram.promotionmodel _record = null;
java.util.ArrayList<String> _args = new java.util.ArrayList<String>();
try { _sort_type = "";
_sort_type = BA.ObjectToString((_sorttype==_constants._sort_type_asc ? (Object)("ASC") : (Object)("DESC")));
// The page's end, as in _getpagebyfilters. With pagesize 5 and pageindex 2 the query returns rows
// 6 to 10.
_pageend = (int) (_pagesize*_pageindex);
_sql = "SELECT * FROM "+_constants._promotiontable;
_where = "";
// A null, empty or "null" search adds no WHERE, so the page is taken from the whole table.
if ((_search != null && (_search).equals("")==false && (_search).equals("null")==false)) { 
// The text is split on single spaces, so each word becomes its own condition.
_keywords = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_search);
_keyword = "";
// each keyword matches the Detail column
{
final String[] group22 = _keywords;
final int groupLen22 = group22.length
;int index22 = 0;
;
for (; index22 < groupLen22;index22++) {
_keyword = group22[index22];
// Each word adds an OR condition with a bound "%word%" pattern. For "red car" this gives " OR
// Detail Like ? OR Detail Like ?" with args "%red%" and "%car%".
_where = _where+" OR Detail Like ?";
_args.add("%"+_keyword+"%");
 }
};
// substring(4) removes the leading " OR ", which is four characters, leaving "Detail Like ? OR
// Detail Like ?".
_sql = _sql+" WHERE "+_where.substring(4);
 };
if (((_orderby).equals("") || (_orderby).equals("null"))) { 
 }else {
_sql = _sql+" ORDER BY "+_orderby+" "+_sort_type;
 };
_sql = _sql+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_pageend-_pagesize);
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor1.setObject(_dbutils._sql.ExecQuery2(_sql,_args.toArray(new String[0])));
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
{
final int step48 = 1;
final int limit48 = (int) (_cursor1.getRowCount()-1);
_i = (int) (0) ;
for (;(step48 > 0 && _i <= limit48) || (step48 < 0 && _i >= limit48);_i = ((int)(0 + _i + step48)) ) {
_cursor1.setPosition(_i);
_record = new com.gartalia.kardaram.promotionmodel();
_record._initialize(ba);
_record._promotionid =_cursor1.GetString("Id");
_record._promotionproducts =_cursor1.GetString("Products");
_record._promotiondetail =_cursor1.GetString("Detail");
_record._promotionduration =_cursor1.GetDouble("Duration");
_record._promotionamount =_cursor1.GetInt("Amount");
_record._promotionoffamount =_cursor1.GetInt("OffAmount");
_record._promotionoffamounttype =_cursor1.GetInt("OffAmountType");
_record._promotionstatus =_cursor1.GetInt("Status");
_result.Add((Object)(_record));
 }
};
_pagelist = _result;
 } 
       catch (Exception e50) {
			ba.setLastException(e50);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_pagelist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null));
 };
if (true) return _pagelist;
return null;
}
/**
 * This is the connectivity result after a failed job. It always reports code 499 with one of two
 * fixed messages, through ApiResponsePromotion like the replies.
 */
public String  _ping(boolean _isconnected) throws Exception{
com.gartalia.kardaram.main._apiresponse _response = null;
try { _response = new com.gartalia.kardaram.main._apiresponse();
_response.Initialize();
if (_isconnected) { 
// Both messages come from constantresource; only the connectivity result decides which one is
// used.
_response.Message = _constants.decodedTextC3;
 }else {
_response.Message = _constants.decodedTextC4;
 };
_response.Code = (int) (499);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_sender,"ApiResponsePromotion")) { 
// CallSubDelayed2 queues the call instead of making it directly, so the sender receives it after
// the current code has returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_sender,"ApiResponsePromotion",(Object)(_response));
 };
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Stores a model's eight table columns, updating the row with the same Id if one exists and
 * inserting it otherwise. Name, kind and the date lists are not stored.
 */
public String  _savepromotion(com.gartalia.kardaram.promotionmodel _record) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.Map _workwhere = null;
try { _list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
// The list holds the map's underlying object, so the Puts that follow still reach the row that
// dbutils receives.
_list.Add((Object)(_map.getObject()));
_map.Put((Object)("Id"),(Object)(_record._promotionid));
_map.Put((Object)("Products"),(Object)(_record._promotionproducts));
_map.Put((Object)("Detail"),(Object)(_record._promotiondetail));
_map.Put((Object)("Duration"),(Object)(_record._promotionduration));
_map.Put((Object)("Amount"),(Object)(_record._promotionamount));
_map.Put((Object)("OffAmount"),(Object)(_record._promotionoffamount));
_map.Put((Object)("OffAmountType"),(Object)(_record._promotionoffamounttype));
_map.Put((Object)("Status"),(Object)(_record._promotionstatus));
// update an existing row, otherwise insert
if ((_dbutils._recordexists(getActivityBA(),_dbutils._sql,_constants._promotiontable,_record._promotionid))) { 
_workwhere = new anywheresoftware.b4a.objects.collections.Map();
_workwhere.Initialize();
_workwhere.Put((Object)("Id"),(Object)(_record._promotionid));
// The row is rewritten through a column map keyed on Id.
_dbutils._updaterecords(getActivityBA(),_dbutils._sql,_constants._promotiontable,_list,_workwhere);
 }else {
_dbutils._insertmaps(getActivityBA(),_dbutils._sql,_constants._promotiontable,_list);
 };
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * This method writes all model fields to the rows matched by the given column/value map, including
 * Id itself. An empty map's effect depends on _dbutils._updaterecords.
 */
public String  _updatepromotion(com.gartalia.kardaram.promotionmodel _record,anywheresoftware.b4a.objects.collections.Map _whereclauses) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
try { _list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
// As in _savepromotion, the map's object is placed in the list before its fields are filled in.
_list.Add((Object)(_map.getObject()));
_map.Put((Object)("Id"),(Object)(_record._promotionid));
_map.Put((Object)("Products"),(Object)(_record._promotionproducts));
_map.Put((Object)("Detail"),(Object)(_record._promotiondetail));
_map.Put((Object)("Duration"),(Object)(_record._promotionduration));
_map.Put((Object)("Amount"),(Object)(_record._promotionamount));
_map.Put((Object)("OffAmount"),(Object)(_record._promotionoffamount));
_map.Put((Object)("OffAmountType"),(Object)(_record._promotionoffamounttype));
_map.Put((Object)("Status"),(Object)(_record._promotionstatus));
_dbutils._updaterecords(getActivityBA(),_dbutils._sql,_constants._promotiontable,_list,_whereclauses);
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch, so the called method can read who made the call.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((com.gartalia.kardaram.httpjob) args[0]);
if (BA.fastSubCompare(sub, "PING"))
	return _ping(((Boolean) args[0]).booleanValue());
// Any other name is reported back as not found instead of raising an error.
return BA.SubDelegator.SubNotFound;
}
}
