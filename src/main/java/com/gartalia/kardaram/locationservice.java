/*
 * Keeps a local database table of locations in step with a remote API and answers queries over it.
 * _initialize opens the database through dbutils and creates the table. _downloadlocations or
 * _checkupdate then starts an HTTP job named "GetAll", whose result reaches _jobdone through
 * callSub; on a success code _jobdone empties the table, bulk-inserts the returned entities, calls
 * main's Create sub and forwards an ApiResponse to whatever object is held in _sender. A failed
 * request starts a connectivity check that answers through _ping. The query methods build SQL on
 * the table name from constantresource, map each cursor row into a locationmodel, and on any
 * exception log it and return null instead of throwing.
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
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements SubDelegator so the BA runtime can route named events into callSub; htSubs is static,
 * so the table of subs found by reflection is shared by every instance of the class.
 */
public class locationservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call, so calling _initialize again reuses it; class_globals
     * runs on every call either way.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.locationservice");
            // Only the first instance scans the class for subs; later instances pass the already
            // filled static map into the BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // In shell mode class_globals is invoked by reflection with a single null argument;
        // otherwise it is raised as an event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", com.gartalia.kardaram.locationservice.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Target for ApiResponse callbacks from _jobdone and _ping; _initialize sets it to Null, so
     * responses are delivered only after a caller assigns an object that has an ApiResponse sub.
     */
    public Object _sender = null;
    /**
     * References to the program's other modules; this class reads _dbutils for the shared SQL
     * handle and column types, _constantresource for the table name, sort constant and API base
     * URL, and _infrastructure for _hasvalue checks.
     */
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
 * Posts the JSON body {"LastUpdate": key} to the CheckUpdate endpoint and returns at once. Because
 * the job is named "GetAll", the reply goes through the same branch of _jobdone as a full
 * download, so a success code replaces the whole table with the reply's Entity list.
 */
public String  _checkupdate(String _key) throws Exception{
Map _m = null;
JSONParser.JSONGenerator _jsonobject = null;
httpjob _job = null;
_m = new Map();
_m.Initialize();
_m.Put("LastUpdate", _key);
_jsonobject = new JSONParser.JSONGenerator();
_jsonobject.Initialize(_m);
_job = new httpjob();
// Passing this as the target is what makes the finished job come back to _jobdone through callSub.
_job._initialize(ba,"GetAll",this);
_job._poststring(_constantresource._apibaseurl+"api/Location/CheckUpdate",_jsonobject.ToString());
return "";
}
/**
 * Run from innerInitialize; _initialize overwrites _sender with Null right after.
 */
public String  _class_globals() throws Exception{
_sender = new Object();
return "";
}
/**
 * Defines five columns: Status as integer, and Id, Name, UpdateDate and ParentId as text. Any
 * error is logged and swallowed, so callers cannot tell whether the table was created.
 */
public String  _createtable() throws Exception{
Map _mp = null;
try {
_mp = new Map();
_mp.Initialize();
_mp.Put("Id",_dbutils._db_text);
_mp.Put("Name",_dbutils._db_text);
_mp.Put("UpdateDate",_dbutils._db_text);
_mp.Put("Status",_dbutils._db_integer);
_mp.Put("ParentId",_dbutils._db_text);
_dbutils._createtable(getActivityBA(),_dbutils._sql,_constantresource._tbl_location,_mp,"");
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Removes every row; _jobdone calls it just before inserting a fresh download, so the table then
 * holds only the latest server list.
 */
public String  _clearlocations() throws Exception{
try {
_dbutils._sql.ExecNonQuery("Delete From "+_constantresource._tbl_location);
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Uses a bound parameter for the id. It returns true whenever the statement runs, even if no row
 * matched, and false only when an exception was caught.
 */
public boolean  _deletelocationbyid(String _locationid) throws Exception{
try {
List _args = new List();
_args.Initialize();
_args.Add(_locationid);
_dbutils._sql.ExecNonQuery2("DELETE FROM "+_constantresource._tbl_location+" WHERE Id=?",_args);
return true;
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return false;
}
/**
 * The condition is appended as raw SQL text, so it must already be valid SQL with literals quoted.
 * For example, "Status=0" gives "DELETE FROM <table> Where Status=0". A condition that _hasvalue
 * rejects removes every row.
 */
public boolean  _deletelocationswhere(String _condition) throws Exception{
String _whereclause = "";
try {
_whereclause = _infrastructure._hasvalue(getActivityBA(),_condition) ? " Where "+_condition : "";
_dbutils._sql.ExecNonQuery("DELETE FROM "+_constantresource._tbl_location+_whereclause);
return true;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return false;
}
public String  _droptable() throws Exception{
try {
_dbutils._droptable(getActivityBA(),_dbutils._sql,_constantresource._tbl_location);
 } 
       catch (Exception e2) {
			ba.setLastException(e2);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Builds a WHERE clause from a list of filter records and returns one page. Pages are one-based:
 * offset = pagesize*pageindex - pagesize, so pagesize 20 and pageindex 3 give LIMIT 20 OFFSET 40.
 * Bool filters are written into the SQL as literals, while string and int filters use ?
 * placeholders whose values are collected in _queryargs in the same order.
 */
public List  _getfilteredlocations(int _pagesize,int _pageindex,String _orderby,int _sorttype,List _filters) throws Exception{
List _result = null;
String _sortby = "";
int _pageend = 0;
String _query = "";
String _whereclause = "";
SQL.CursorWrapper _crs = null;
ArrayList<String> _queryargs = new ArrayList<String>();
try {
// Any sort type other than the ascending constant yields DESC.
_sortby = _sorttype == _constantresource._sort_type_asc ? "ASC" : "DESC";
_pageend = _pagesize*_pageindex;
_query = "SELECT * FROM "+_constantresource._tbl_location;
_whereclause = "";
if (_filters.getSize() != 0) {
for (int _i = 0; _i <= _filters.getSize()-1; _i++) {
new constantresource._filtertype().Initialize();
constantresource._filtertype _filter = (constantresource._filtertype) _filters.Get(_i);
// switchObjectToInt gives 0, 1 or 2 for the bool, string and int type constants in that order; any
// other TypeValue matches the default case and adds no condition.
switch (BA.switchObjectToInt(_filter.TypeValue,_constantresource._sqltpe_bool,_constantresource._sqltpe_string,_constantresource._sqltpe_int)) {
case 0:
// Value goes straight into the SQL with no placeholder, so nothing is added to _queryargs. For
// example, Properties "Status" with Value 1 gives "Status = 1".
_whereclause = _i == 0 ? _whereclause+_filter.Properties+" = "+_filter.Value
        : _whereclause+" AND "+_filter.Properties+"="+_filter.Value;
break;
case 1:
// A substring match: a value of "abc" is bound as "%abc%", so any Name containing abc matches.
_whereclause = _i == 0 ? _whereclause+_filter.Properties+" Like ?"
        : _whereclause+" AND "+_filter.Properties+" Like ?";
_queryargs.add("%"+BA.ObjectToString(_filter.Value)+"%");
break;
case 2:
_whereclause = _i == 0 ? _whereclause+_filter.Properties+"=?"
        : _whereclause+" AND "+_filter.Properties+"=?";
_queryargs.add(BA.ObjectToString(_filter.Value));
break;
default:
break;
}
}
// WHERE is added only when the filter list is non-empty.
_query = _query+" WHERE "+_whereclause;
}
// An empty order-by, or the literal text "null", skips ORDER BY. Otherwise the column text is
// inserted as given, followed by the direction. LIMIT and OFFSET are always appended.
_query = (!_orderby.equals("") && !_orderby.equals("null") ? _query+" ORDER BY "+_orderby+" "+_sortby : _query)+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_pageend-_pagesize);
_crs = new SQL.CursorWrapper();
// The collected arguments bind to the ? placeholders in the order they were added.
_crs.setObject(_dbutils._sql.ExecQuery2(_query,_queryargs.toArray(new String[0])));
_result = new List();
_result.Initialize();
for (int _i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
locationmodel _location = new locationmodel();
_location._initialize(ba);
_location._locationid = _crs.GetString("Id");
_location._locationname = _crs.GetString("Name");
_location._locationupdatedate = _crs.GetString("UpdateDate");
_location._locationstatus = _crs.GetInt("Status");
// ParentId is read as an integer and turned back into text, so a stored 7 becomes "7".
_location._locationparentid = BA.NumberToString(_crs.GetInt("ParentId"));
_result.Add(_location);
}
return _result;
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
Common.Log(Common.LastException(getActivityBA()).getMessage());
// On failure the result is a List wrapping null, not an empty list, so callers need to check that
// it is initialized before using it.
_result = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
 };
return _result;
}
/**
 * Returns the first row matching a raw WHERE fragment. Without ORDER BY, the row returned is
 * whichever one the database yields first. When no row matches, the result is an initialized but
 * empty locationmodel rather than null; null is returned only after an exception.
 */
public locationmodel  _getfirstlocation(String _whereclause) throws Exception{
SQL.CursorWrapper _crs = null;
locationmodel _location = null;
try {
_whereclause = _infrastructure._hasvalue(getActivityBA(),_whereclause) ? " Where "+_whereclause : "";
new List().Initialize();
_crs = new SQL.CursorWrapper();
_crs.setObject(_dbutils._sql.ExecQuery("SELECT * FROM "+_constantresource._tbl_location+_whereclause));
_location = new locationmodel();
_location._initialize(ba);
if (_crs.getRowCount()>0) { 
_crs.setPosition(0);
_location._locationid = _crs.GetString("Id");
_location._locationname = _crs.GetString("Name");
_location._locationupdatedate = _crs.GetString("UpdateDate");
_location._locationstatus = _crs.GetInt("Status");
_location._locationparentid = BA.NumberToString(_crs.GetInt("ParentId"));
 };
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
Common.Log(Common.LastException(getActivityBA()).getMessage());
_location = (locationmodel) Common.Null;
 };
return _location;
}
/**
 * Looks up one row by its bound Id and returns null both when no row exists and when the query
 * fails, so null alone does not tell the two apart.
 */
public locationmodel  _getlocationbyid(String _locationid) throws Exception{
SQL.CursorWrapper _crs = null;
locationmodel _location = null;
try {
_crs = new SQL.CursorWrapper();
_crs.setObject(_dbutils._sql.ExecQuery2("SELECT * FROM "+_constantresource._tbl_location+" WHERE Id=?",new String[] {_locationid}));
if (_crs.getRowCount()>0) { 
_crs.setPosition(0);
_location = new locationmodel();
_location._initialize(ba);
_location._locationid = _crs.GetString("Id");
_location._locationname = _crs.GetString("Name");
_location._locationupdatedate = _crs.GetString("UpdateDate");
_location._locationstatus = _crs.GetInt("Status");
_location._locationparentid = BA.NumberToString(_crs.GetInt("ParentId"));
 }else {
_location = (locationmodel) Common.Null;
 };
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
Common.Log(Common.LastException(getActivityBA()).getMessage());
_location = (locationmodel) Common.Null;
 };
return _location;
}
/**
 * ExecQuerySingleResult returns text, so the count is parsed as a double and truncated. A negative
 * value is clamped to 0; for example, "12" gives 12.
 */
public int  _getlocationcount() throws Exception{
String _query = "";
String _ret = "";
int _count = 0;
try {
_query = "SELECT count(*) FROM "+_constantresource._tbl_location;
_ret = _dbutils._sql.ExecQuerySingleResult(_query);
_count = Double.parseDouble(_ret) >= 0.0 ? (int) Double.parseDouble(_ret) : 0;
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
Common.Log(Common.LastException(getActivityBA()).getMessage());
_count = (int) BA.ObjectToNumber(Common.Null);
 };
return _count;
}
/**
 * A plain GET of the full list. The job name "GetAll" selects the branch in _jobdone that replaces
 * the table's contents.
 */
public String  _downloadlocations() throws Exception{
httpjob _job = null;
_job = new httpjob();
_job._initialize(ba,"GetAll",this);
_job._download(_constantresource._apibaseurl+"api/Location/GetAll");
return "";
}
/**
 * The filter is raw SQL appended after " Where ", and only the exact empty string skips it. A null
 * filter makes equals throw, which is caught and yields the uninitialized List. Rows are sorted by
 * Name, and ParentId is read here as text. When no rows match, the initialized empty list is
 * returned.
 */
public List  _getlocationsbyfilter(String _filterby) throws Exception{
List _result = null;
String _query = "";
SQL.CursorWrapper _crs = null;
locationmodel _location = null;
try {
_query = !_filterby.equals("") ? " Where "+_filterby : "";
_result = new List();
_result.Initialize();
_crs = new SQL.CursorWrapper();
_crs.setObject(_dbutils._sql.ExecQuery("SELECT * FROM "+_constantresource._tbl_location+_query+" ORDER BY Name"));
if (_crs.getRowCount() > 0) { 
for (int _i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
_location = new locationmodel();
_location._initialize(ba);
_location._locationid = _crs.GetString("Id");
_location._locationname = _crs.GetString("Name");
_location._locationupdatedate = _crs.GetString("UpdateDate");
_location._locationstatus = _crs.GetInt("Status");
_location._locationparentid = _crs.GetString("ParentId");
_result.Add(_location);
 }
return _result;
 };
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
Common.Log(Common.LastException(getActivityBA()).getMessage());
_result = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
 };
return _result;
}
/**
 * Splits the search text on spaces and ORs one Name LIKE test per word. For example, "north park"
 * gives "WHERE Name Like ? OR Name Like ?" with "%north%" and "%park%" bound. Paging is one-based,
 * as in _getfilteredlocations.
 */
public List  _getlocationslimited(int _pagesize,int _pageindex,String _orderby,int _sorttype,String _filters) throws Exception{
List _result = null;
String _sortby = "";
int _pageend = 0;
String _query = "";
SQL.CursorWrapper _crs = null;
locationmodel _location = null;
java.util.ArrayList<String> _args = new java.util.ArrayList<String>();
try {
_sortby = _sorttype == _constantresource._sort_type_asc ? "ASC" : "DESC";
_pageend = _pagesize*_pageindex;
_query = "SELECT * FROM "+_constantresource._tbl_location;
// Null, empty and the literal "null" all mean no filter, so the query returns unfiltered pages.
if (_filters != null && !_filters.equals("") && !_filters.equals("null")) { 
String _where = "";
// each word matches the Name column
for (String _part : Regex.Split(" ", _filters)) {
_where = _where+" OR Name Like ?";
_args.add("%"+_part+"%");
 }
// substring(4) removes the leading " OR " that the loop added before the first term.
_query = _query+" WHERE "+_where.substring(4);
 };
_query = (!_orderby.equals("") && !_orderby.equals("null") ? _query+" ORDER BY "+_orderby+" "+_sortby : _query)+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_pageend-_pagesize);
_crs = new SQL.CursorWrapper();
_crs.setObject(_dbutils._sql.ExecQuery2(_query,_args.toArray(new String[0])));
_result = new List();
_result.Initialize();
for (int _i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
_location = new locationmodel();
_location._initialize(ba);
_location._locationid = _crs.GetString("Id");
_location._locationname = _crs.GetString("Name");
_location._locationupdatedate = _crs.GetString("UpdateDate");
_location._locationstatus = _crs.GetInt("Status");
_location._locationparentid = BA.NumberToString(_crs.GetInt("ParentId"));
_result.Add(_location);
 }
return _result;
 } 
       catch (Exception e34) {
			ba.setLastException(e34);
Common.Log(Common.LastException(getActivityBA()).getMessage());
_result = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
 };
return _result;
}
/**
 * Takes an explicit row offset instead of a page index, so pagesize 20 with offset 40 returns rows
 * 41 to 60. The filter is a raw WHERE fragment, included only when _hasvalue accepts it, and
 * nothing is bound.
 */
public List  _getlocationspaged(int _pagesize,int _offset,String _orderby,int _sorttype,String _filters) throws Exception{
List _result = null;
String _sortby = "";
String _query = "";
SQL.CursorWrapper _crs = null;
locationmodel _location = null;
try {
_sortby = _sorttype == _constantresource._sort_type_asc ? "ASC" : "DESC";
_query = "SELECT * FROM "+_constantresource._tbl_location;
if (_infrastructure._hasvalue(getActivityBA(),_filters)) { 
_query = _query+" WHERE "+_filters;
 };
_query = (!_orderby.equals("") && !_orderby.equals("null") ? _query+" ORDER BY "+_orderby+" "+_sortby : _query)+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_offset);
_crs = new SQL.CursorWrapper();
_crs.setObject(_dbutils._sql.ExecQuery(_query));
_result = new List();
_result.Initialize();
for (int _i = 0; _i <= _crs.getRowCount()-1; _i++) {
_crs.setPosition(_i);
_location = new locationmodel();
_location._initialize(ba);
_location._locationid = _crs.GetString("Id");
_location._locationname = _crs.GetString("Name");
_location._locationupdatedate = _crs.GetString("UpdateDate");
_location._locationstatus = _crs.GetInt("Status");
_location._locationparentid = BA.NumberToString(_crs.GetInt("ParentId"));
_result.Add(_location);
 }
return _result;
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
Common.Log(Common.LastException(getActivityBA()).getMessage());
_result = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
 };
return _result;
}
/**
 * The order matters: innerInitialize must create ba before anything else uses it, and the database
 * must be opened before _createtable runs, because _createtable uses _dbutils._sql.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_sender = Common.Null;
// the service creates the table it reads and writes
dbutils._opendatabase(ba);
_createtable();
return "";
}
/**
 * Expects a list of maps parsed from JSON and copies only the Id, Name, UpdateDate, Status and
 * ParentId keys, so any other keys are dropped. All rows are handed to dbutils in a single
 * insertmaps call after the loop.
 */
public String  _insertlocations(List _locations) throws Exception{
List _params = null;
Map _map = null;
Map _paramsmap = null;
try {
_params = new List();
_params.Initialize();
for (int _i = 0; _i <= _locations.getSize()-1; _i++) {
_map = new Map();
// Each element must be a JSON object. Anything else throws here, is caught below, and nothing is
// inserted, because the insert runs only after the loop finishes.
_map.setObject((Map.MyMap) _locations.Get(_i));
_paramsmap = new Map();
_paramsmap.Initialize();
_paramsmap.Put("Id",_map.Get("Id"));
_paramsmap.Put("Name",_map.Get("Name"));
_paramsmap.Put("UpdateDate",_map.Get("UpdateDate"));
_paramsmap.Put("Status",_map.Get("Status"));
_paramsmap.Put("ParentId",_map.Get("ParentId"));
_params.Add(_paramsmap.getObject());
 }
_dbutils._insertmaps(getActivityBA(),_dbutils._sql,_constantresource._tbl_location,_params);
return "";
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Handles every finished HTTP job. A failed request only starts a connectivity check and sends
 * nothing to _sender directly. A successful one parses Code and Message, applies the "GetAll"
 * handling, and then forwards the resulting response to _sender if it has an ApiResponse sub.
 */
public String  _jobdone(httpjob _jobresult) throws Exception{
main._apiresponse _response = null;
Map _m = null;
JSONParser _jsonobject = null;
try {
_response = new main._apiresponse();
_response.Initialize();
if (Common.Not(_jobresult._success)) { 
// a failed request triggers an internet connectivity check
new pinginternet()._initialize(ba,this);
_jobresult._release();
 }else {
_jsonobject = new JSONParser();
_jsonobject.Initialize(_jobresult._getstring());
new Map().Initialize();
// The reply must be a top-level JSON object; Code, Message and, on success, Entity are read from
// it.
_m = _jsonobject.NextObject();
_response.Code = (int)(BA.ObjectToNumber(_m.Get("Code")));
_response.Message = BA.ObjectToString(_m.Get("Message"));
switch (BA.switchObjectToInt(_jobresult._jobname,"GetAll")) {
case 0: {
// Codes below 100 count as success and refresh the table. 401 gets one fixed message, and 404 or
// 410 get another. Other codes below 500 get a third. Codes of 500 or more keep the server's
// Message. For example, 403 gets the third message and 503 keeps the server's text.
if (_response.Code<100) { 
// Clearing first keeps the table from holding rows the server no longer returns.
_clearlocations();
_insertlocations((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get("Entity")));
// Called only after the new rows have been inserted.
main.clipboardHelper._initservices();
 }else if(_response.Code==401) { 
_response.Message = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f";
 }else if(_response.Code!=404 && _response.Code!=410) { 
if (_response.Code<500) {
_response.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 }
 }else { 
_response.Message = "\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u06cc\u0627 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a";
 };
// Main's Create sub is called for every "GetAll" reply, whatever its code.
Common.CallSubNew(ba,main.getObject(),"Create");
 break; }
default: {
 break; }
}
;
if (Common.SubExists(ba,_sender,"ApiResponse")) { 
// Delivered as a delayed call, so the receiver runs after this handler returns; any job name
// reaches this point.
Common.CallSubDelayed2(ba,_sender,"ApiResponse",_response);
 };
_jobresult._release();
 };
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
Common.Log(BA.ObjectToString(Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Converts a map with the same keys as the server's entities into a locationmodel. Status goes
 * through ObjectToNumber and is truncated to int, and any failure returns null.
 */
public locationmodel  _maptolocation(Map _map) throws Exception{
locationmodel _location = null;
try {
new Map();
_location = new locationmodel();
_location._initialize(ba);
_location._locationid = BA.ObjectToString(_map.Get("Id"));
_location._locationname = BA.ObjectToString(_map.Get("Name"));
_location._locationupdatedate = BA.ObjectToString(_map.Get("UpdateDate"));
_location._locationstatus = (int)(BA.ObjectToNumber(_map.Get("Status")));
_location._locationparentid = BA.ObjectToString(_map.Get("ParentId"));
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
Common.Log(Common.LastException(getActivityBA()).getMessage());
_location = (locationmodel) Common.Null;
 };
return _location;
}
/**
 * Parses one JSON object into a locationmodel using the same keys as _maptolocation. Malformed
 * text or a top-level array throws, is caught, and yields null.
 */
public locationmodel  _parselocationjson(String _json) throws Exception{
JSONParser _jsonparser = null;
Map _map = null;
locationmodel _location = null;
try {
_jsonparser = new JSONParser();
_jsonparser.Initialize(_json);
new Map();
_map = _jsonparser.NextObject();
_location = new locationmodel();
_location._initialize(ba);
_location._locationid = BA.ObjectToString(_map.Get("Id"));
_location._locationname = BA.ObjectToString(_map.Get("Name"));
_location._locationupdatedate = BA.ObjectToString(_map.Get("UpdateDate"));
_location._locationstatus = (int)(BA.ObjectToNumber(_map.Get("Status")));
_location._locationparentid = BA.ObjectToString(_map.Get("ParentId"));
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
Common.Log(Common.LastException(getActivityBA()).getMessage());
_location = (locationmodel) Common.Null;
 };
return _location;
}
/**
 * Expects a top-level JSON array of objects. One Map wrapper is re-pointed at each element in
 * turn, which works because every field is copied into a new locationmodel before the next element
 * is loaded. Any failure yields the uninitialized List.
 */
public List  _parselocationlistjson(String _json) throws Exception{
List _result = null;
JSONParser _jsonparser = null;
Map _map = null;
locationmodel _location = null;
List _locations = null;
try {
_jsonparser = new JSONParser();
_jsonparser.Initialize(_json);
new List();
_locations = _jsonparser.NextArray();
_result = new List();
_result.Initialize();
_map = new Map();
int _size = _locations.getSize();
for (int _i = 0; _i < _size; _i++) {
_map.setObject((Map.MyMap) _locations.Get(_i));
_location = new locationmodel();
_location._initialize(ba);
_location._locationid = BA.ObjectToString(_map.Get("Id"));
_location._locationname = BA.ObjectToString(_map.Get("Name"));
_location._locationupdatedate = BA.ObjectToString(_map.Get("UpdateDate"));
_location._locationstatus = (int)(BA.ObjectToNumber(_map.Get("Status")));
_location._locationparentid = BA.ObjectToString(_map.Get("ParentId"));
_result.Add(_location);
 }
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
Common.Log(Common.LastException(getActivityBA()).getMessage());
_result = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
 };
return _result;
}
/**
 * Reports the outcome of a connectivity check to _sender. The code is always 499, and the message
 * is one of two constantresource texts chosen by the online flag.
 */
public String  _ping(boolean _onlinestatus) throws Exception{
main._apiresponse _response = null;
try {
_response = new main._apiresponse();
_response.Initialize();
if (_onlinestatus) { 
_response.Message = _constantresource.decodedTextC3;
 }else {
_response.Message = _constantresource.decodedTextC4;
 };
// Unlike the server codes handled in _jobdone, this fixed 499 lets receivers tell a connectivity
// report apart from an API reply.
_response.Code = 499;
if (Common.SubExists(ba,_sender,"ApiResponse")) { 
Common.CallSubDelayed2(ba,_sender,"ApiResponse",_response);
 };
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
Common.Log(BA.ObjectToString(Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Upsert keyed on Id: if dbutils finds an existing record, the row with that Id is updated;
 * otherwise the row is inserted. The parameter map can be added to _params before it is filled
 * because the list holds the same underlying map that the Put calls then modify.
 */
public String  _savelocation(locationmodel _location) throws Exception{
List _params = null;
Map _mapparams = null;
Map _whereparams = null;
try {
_params = new List();
_params.Initialize();
_mapparams = new Map();
_mapparams.Initialize();
_params.Add(_mapparams.getObject());
_mapparams.Put("Id",_location._locationid);
_mapparams.Put("Name",_location._locationname);
_mapparams.Put("UpdateDate",_location._locationupdatedate);
_mapparams.Put("Status",_location._locationstatus);
_mapparams.Put("ParentId",_location._locationparentid);
if (_dbutils._recordexists(getActivityBA(),_dbutils._sql,_constantresource._tbl_location,_location._locationid)) { 
_whereparams = new Map();
_whereparams.Initialize();
_whereparams.Put("Id",_location._locationid);
_dbutils._updaterecords(getActivityBA(),_dbutils._sql,_constantresource._tbl_location,_params,_whereparams);
 }else {
_dbutils._insertmaps(getActivityBA(),_dbutils._sql,_constantresource._tbl_location,_params);
 };
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Always updates and never inserts. Which rows change is decided entirely by the caller's map of
 * column values, so a map matching several rows overwrites all of them with this location's
 * fields.
 */
public String  _savelocationwithmap(locationmodel _location,Map _location_map) throws Exception{
List _params = null;
Map _mapparams = null;
try {
_params = new List();
_params.Initialize();
_mapparams = new Map();
_mapparams.Initialize();
_params.Add(_mapparams.getObject());
_mapparams.Put("Id",_location._locationid);
_mapparams.Put("Name",_location._locationname);
_mapparams.Put("UpdateDate",_location._locationupdatedate);
_mapparams.Put("Status",_location._locationstatus);
_mapparams.Put("ParentId",_location._locationparentid);
_dbutils._updaterecords(getActivityBA(),_dbutils._sql,_constantresource._tbl_location,_params,_location_map);
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Dispatch entry used by the BA runtime for events such as the HTTP job callback. The sender is
 * stored before the call so that Sender inside the sub reflects the caller. Names are matched by
 * fastSubCompare against upper-case names, and any other name returns SubNotFound.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "JOBDONE"))
	return _jobdone((httpjob) args[0]);
if (BA.fastSubCompare(method, "PING"))
	return _ping(((Boolean) args[0]).booleanValue());
return BA.SubDelegator.SubNotFound;
}
}
