/*
 * Keeps a local table of degree records in step with a remote API and answers paged, filtered and
 * single-record reads from it. _initialize opens the database and creates the table. _downloadall
 * or _getall then starts an httpjob named "GetAll", and its completion reaches _jobdone through
 * callSub as JOBDONE. On a success code _jobdone clears the table, bulk-inserts the returned
 * Entity list and posts an apiresponse to whatever object is stored in _sender. All storage goes
 * through the shared dbutils._sql connection, and most methods catch their own exceptions, log the
 * message and return an empty string, false, null or a null-wrapped List instead of throwing.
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

public class degreeservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance fills it by reflecting over this class, and
     * later instances reuse the same name-to-method table.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * Builds the BA only once per instance, then runs class_globals, which sets _sender to a fresh
	 * Object; _initialize overwrites that straight afterwards.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.degreeservice");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", degreeservice.class).invoke(this, new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
	}

public Common __c = null;
/**
 * Receiver of ApiResponse callbacks; _jobdone and _ping deliver to it only when SubExists finds an
 * ApiResponse sub on it.
 */
public Object _sender = null;
public main _main = null;
public dbutils _dbutils = null;
public act_main _act_main = null;
public infrastructure _infrastructure = null;
public act_loginpassword _act_loginpassword = null;
public constantresource _constants = null;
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
 * Posts {"LastUpdate": value} as a JSON body and returns at once. Because the job is named
 * "GetAll", its reply goes through the same _jobdone branch as a full download, so a success code
 * also clears and refills the table.
 */
public String  _getall(String _lastupdate) throws Exception{
Map _mmap = null;
JSONParser.JSONGenerator _jgen = null;
httpjob _getall = null;
_mmap = new Map();
_mmap.Initialize();
_mmap.Put((Object)("LastUpdate"),(Object)(_lastupdate));
_jgen = new JSONParser.JSONGenerator();
_jgen.Initialize(_mmap);
_getall = new httpjob();
_getall._initialize(ba,"GetAll",degreeservice.this);
_getall._poststring(constantresource._apibaseurl+"api/degree/CheckUpdate",_jgen.ToString());
return "";
}
public String  _class_globals() throws Exception{
_sender = new Object();
return "";
}
/**
 * Creates the table from a column-name to type map through dbutils; an error is logged, not
 * thrown, so _initialize continues either way.
 */
public String  _createtable() throws Exception{
Map _tabledetails = null;
try {
_tabledetails = new Map();
_tabledetails.Initialize();
_tabledetails.Put((Object)("Id"),(Object)(dbutils._db_text));
_tabledetails.Put((Object)("Name"),(Object)(dbutils._db_text));
_tabledetails.Put((Object)("UpdateDate"),(Object)(dbutils._db_text));
_tabledetails.Put((Object)("Status"),(Object)(dbutils._db_integer));
_tabledetails.Put((Object)("ParentId"),(Object)(dbutils._db_integer));
dbutils._createtable(getActivityBA(),dbutils._sql,constantresource._degreetablename,_tabledetails,"");
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Empties the table but keeps its structure; _jobdone calls it just before reinserting the
 * server's list.
 */
public String  _cleartable() throws Exception{
try {
dbutils._sql.ExecNonQuery("Delete From "+constantresource._degreetablename);
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Deletes with a bound parameter and returns true whenever no exception occurs, including when no
 * row had that Id.
 */
public boolean  _deletebyid(String _id) throws Exception{
List _args = null;
try {
_args = new List();
_args.Initialize();
_args.Add((Object)(_id));
dbutils._sql.ExecNonQuery2("DELETE FROM "+constantresource._degreetablename+" WHERE Id=?",_args);
return Common.True;
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return Common.False;
 }
}
/**
 * The argument is appended as raw SQL condition text, so callers must pass a complete condition.
 * If _hasvalue rejects it, no WHERE is added and every row is deleted.
 */
public boolean  _deletewhere(String _string) throws Exception{
String _whereclause = "";
try {
_whereclause = "";
if (infrastructure._hasvalue(getActivityBA(),_string)) { 
_whereclause = " Where "+_string;
 };
dbutils._sql.ExecNonQuery("DELETE FROM "+constantresource._degreetablename+_whereclause);
return Common.True;
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return Common.False;
 }
}
public String  _droptable() throws Exception{
try {
dbutils._droptable(getActivityBA(),dbutils._sql,constantresource._degreetablename);
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Builds a parameterised SELECT from a list of filtertype entries, then pages it. Pages are
 * 1-based: pagesize 20 and currentpage 3 give offset 20*(3-1)=40, so rows 41 to 60 are returned.
 */
public List  _getpage(int _pagesize,int _currentpage,String _sort,int _sorttype,List _filter) throws Exception{
List _r = null;
String _sortname = "";
int _offset = 0;
String _query = "";
String _startclause = "";
int _i = 0;
constantresource._filtertype _index = null;
SQL.CursorWrapper _cursor = null;
degreemodel _entity = null;
ArrayList<String> _queryargs = new ArrayList<String>();
try {
// Any sorttype other than the ascending constant yields DESC.
_sortname = ((_sorttype==constantresource._sort_type_asc) ? ("ASC") : ("DESC"));
_offset = (int) (_pagesize*(_currentpage-1));
_query = "SELECT * FROM "+constantresource._degreetablename;
// An empty filter list adds no WHERE clause at all.
if (_filter.getSize()!=0) { 
_startclause = "";
{
final int step17 = 1;
final int limit17 = (int) (_filter.getSize()-1);
for (_i = (int) (0) ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17)) ) {
_index = new constantresource._filtertype();
_index.Initialize();
// The instance created just above is replaced by the list element, so the list must hold
// filtertype objects. Any other type fails the cast and ends in the null-wrapped result.
_index = (constantresource._filtertype)(_filter.Get(_i));
// TypeValue is matched against the bool, string and int constants in that order, giving cases 0, 1
// and 2; any other type adds neither clause text nor an argument.
switch (BA.switchObjectToInt(_index.TypeValue,constantresource._sqltpe_bool,constantresource._sqltpe_string,constantresource._sqltpe_int)) {
case 0: {
// Only index 0 omits the AND prefix. For example, [Status int 1, Name string "eng"] builds
// "Status=? AND Name Like ?" with args ["1", "%eng%"].
if (_i==0) { 
_startclause = _startclause+_index.Properties+" = ?";
 }else {
_startclause = _startclause+" AND "+_index.Properties+"=?";
 };
// Boolean filter values are turned into "1" or "0" text before binding.
_queryargs.add(_boolarg(BA.ObjectToString(_index.Value)));
 break; }
case 1: {
if (_i==0) { 
_startclause= _startclause+_index.Properties+" Like ?";
 }else {
_startclause= _startclause+" AND "+_index.Properties+" Like ?";
 };
// String filters match anywhere in the column: "eng" binds as "%eng%".
_queryargs.add("%"+BA.ObjectToString(_index.Value)+"%");
 break; }
case 2: {
if (_i==0) { 
_startclause= _startclause+_index.Properties+"=?";
 }else {
_startclause= _startclause+" AND "+_index.Properties+"=?";
 };
_queryargs.add(BA.ObjectToString(_index.Value));
 break; }
default:
 break;
}
 }
};
_query = _query+" WHERE "+_startclause;
 };
// The sort column is inserted as raw text. An empty string or the literal text "null" skips ORDER
// BY, and then row order is left to the database.
if ((_sort).equals("") == false && (_sort).equals("null") == false) { 
_query = _query+" ORDER BY "+_sort+" "+_sortname;
 };
_query = _query+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_offset);
_cursor = new SQL.CursorWrapper();
// Arguments were collected in the same order as the ? placeholders, which is what keeps each value
// bound to its own condition.
_cursor.setObject(dbutils._sql.ExecQuery2(_query,_queryargs.toArray(new String[0])));
_r = new List();
_r.Initialize();
{
final int step32 = 1;
// With zero rows the limit is -1, so the loop never runs and an initialized empty list is
// returned.
final int limit32 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step32 > 0 && _i <= limit32) || (step32 < 0 && _i >= limit32); _i = ((int)(0 + _i + step32)) ) {
_cursor.setPosition(_i);
_entity = new degreemodel();
_entity._initialize(ba);
_entity._degreeid = _cursor.GetString("Id");
_entity._degreename = _cursor.GetString("Name");
_entity._degreeupdatedate = _cursor.GetString("UpdateDate");
_entity._degreestatus = _cursor.GetInt("Status");
_r.Add((Object)(_entity));
 }
};
return _r;
 } 
       catch (Exception e40) {
			ba.setLastException(e40);
Common.Log(Common.LastException(getActivityBA()).getMessage());
// On failure the result is a List wrapper around null, not an initialized empty list.
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
 }
}
/**
 * Case-insensitive: "TRUE" becomes "1" and "False" becomes "0". Any other value, such as "1" or
 * null, is returned unchanged.
 */
private static String _boolarg(String _value) {
if ("true".equalsIgnoreCase(_value)) {
return "1";
}
if ("false".equalsIgnoreCase(_value)) {
return "0";
}
return _value;
}
/**
 * Returns an initialized but empty degreemodel when nothing matches; null comes back only after an
 * exception. With no ORDER BY, which matching row counts as first is up to the database.
 */
public degreemodel  _getfirst(String _where) throws Exception{
List _r = null;
String _whereclause = "";
SQL.CursorWrapper _cursor = null;
degreemodel _entity = null;
try {
_whereclause = "";
if (infrastructure._hasvalue(getActivityBA(),_where)) { 
_whereclause = " Where "+_where;
 };
_r = new List();
_r.Initialize();
_cursor = new SQL.CursorWrapper();
_cursor.setObject(dbutils._sql.ExecQuery("SELECT * FROM "+constantresource._degreetablename+_whereclause));
_entity = new degreemodel();
_entity._initialize(ba);
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_entity._degreeid = _cursor.GetString("Id");
_entity._degreename = _cursor.GetString("Name");
_entity._degreeupdatedate = _cursor.GetString("UpdateDate");
_entity._degreestatus = _cursor.GetInt("Status");
 };
return _entity;
 } 
       catch (Exception e29) {
			ba.setLastException(e29);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (degreemodel)(Common.Null);
 }
}
/**
 * Downloads the full list with a GET under the job name "GetAll", so _jobdone handles the reply
 * the same way as for _getall.
 */
public String  _downloadall() throws Exception{
httpjob _getall = null;
_getall = new httpjob();
_getall._initialize(ba,"GetAll",degreeservice.this);
_getall._download(constantresource._apibaseurl+"api/Degree/GetAll");
return "";
}
public int  _getcount() throws Exception{
String _query = "";
String _result = "";
try {
_query = "SELECT count(*) FROM "+constantresource._degreetablename;
// ExecQuerySingleResult returns text, so the count is parsed as a double and then cast; for
// example "12" becomes 12.
_result = dbutils._sql.ExecQuerySingleResult(_query);
return Double.parseDouble(_result) >= 0.0 ? (int) Double.parseDouble(_result) : 0;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (int) BA.ObjectToNumber(Common.Null);
 }
}
/**
 * Checks the condition with equals("") instead of _hasvalue, so a null _where throws inside the
 * try and ends in the null-wrapped list.
 */
public List  _getlistwhere(String _where) throws Exception{
String _whereclause = "";
List _r = null;
SQL.CursorWrapper _cursor = null;
int _i = 0;
degreemodel _entity = null;
try {
_whereclause = "";
if ((_where).equals("") == false) { 
_whereclause = " Where "+_where;
 };
_r = new List();
_r.Initialize();
_cursor = new SQL.CursorWrapper();
_cursor.setObject(dbutils._sql.ExecQuery("SELECT * FROM "+constantresource._degreetablename+_whereclause));
// No rows skips the loop and returns the initialized empty list.
if (_cursor.getRowCount()>0) { 
{
final int step5 = 1;
final int limit5 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_cursor.setPosition(_i);
_entity = new degreemodel();
_entity._degreeid = _cursor.GetString("Id");
_entity._degreename = _cursor.GetString("Name");
_entity._degreeupdatedate = _cursor.GetString("UpdateDate");
_entity._degreestatus = _cursor.GetInt("Status");
_r.Add((Object)(_entity));
 }
};
return _r;
 };
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
Common.Log(Common.LastException(getActivityBA()).getMessage());
_r = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
 };
return _r;
}
/**
 * Looks up a single row through a bound parameter and returns null when the Id is absent, unlike
 * _getfirst, which returns an empty entity.
 */
public degreemodel  _getbyid(String _id) throws Exception{
SQL.CursorWrapper _cursor = null;
degreemodel _entity = null;
try {
_cursor = new SQL.CursorWrapper();
_cursor.setObject(dbutils._sql.ExecQuery2("SELECT * FROM "+constantresource._degreetablename+" WHERE Id=?",new String[] {_id}));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_entity = new degreemodel();
_entity._initialize(ba);
_entity._degreeid = _cursor.GetString("Id");
_entity._degreename = _cursor.GetString("Name");
_entity._degreeupdatedate = _cursor.GetString("UpdateDate");
_entity._degreestatus = _cursor.GetInt("Status");
return _entity;
 }else {
return (degreemodel)(Common.Null);
 }
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (degreemodel)(Common.Null);
 }
}
/**
 * Expects the text to be one JSON object with Id, Name, UpdateDate and Status keys; a parse
 * failure returns null.
 */
public degreemodel  _fromjson(String _json) throws Exception{
JSONParser _parser = null;
Map _item = null;
degreemodel _v = null;
try {
_parser = new JSONParser();
_parser.Initialize(_json);
_item = new Map();
_item = _parser.NextObject();
_v = new degreemodel();
_v._initialize(ba);
_v._degreeid = BA.ObjectToString(_item.Get((Object)("Id")));
_v._degreename = BA.ObjectToString(_item.Get((Object)("Name")));
_v._degreeupdatedate = BA.ObjectToString(_item.Get((Object)("UpdateDate")));
_v._degreestatus = (int) (BA.ObjectToNumber(_item.Get((Object)("Status"))));
return _v;
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (degreemodel)(Common.Null);
 }
}
/**
 * innerInitialize must run first, because it creates the ba that the database and table calls use;
 * _sender is then reset to Null until a caller assigns a receiver.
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
 * Handles httpjob completion, which reaches it through callSub as JOBDONE. A failed request starts
 * a pinginternet check and sends no ApiResponse. A completed request is parsed and handled, and
 * then released.
 */
public String  _jobdone(httpjob _job) throws Exception{
main._apiresponse _apires = null;
JSONParser _parser = null;
Map _map1 = null;
try {
_apires = new main._apiresponse();
_apires.Initialize();
if (Common.Not(_job._success)) { 
// Passes this service as the target; the check's outcome can come back through callSub as PING
// into _ping.
new pinginternet()._initialize(ba,degreeservice.this);
_job._release();
 }else {
_parser = new JSONParser();
_parser.Initialize(_job._getstring());
_map1 = new Map();
_map1.Initialize();
// The reply must be a JSON object holding at least Code and Message, plus Entity when it succeeds.
_map1 = _parser.NextObject();
_apires.Code = (int) (BA.ObjectToNumber(_map1.Get((Object)("Code"))));
_apires.Message = BA.ObjectToString(_map1.Get((Object)("Message")));
switch (BA.switchObjectToInt(_job._jobname,"GetAll")) {
case 0: {
// Codes below 100 count as success. 401, 404 or 410, and any other code below 500 each replace the
// server Message with local text, while codes of 500 or more keep the server's own Message.
if (_apires.Code<100) { 
// Clearing before saving makes the table mirror the server list exactly. If _savelist then fails,
// the table stays empty, because both steps only log their errors.
_cleartable();
// Entity must be a JSON array of objects, since _savelist reads each element as a map.
_savelist((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_map1.Get((Object)("Entity")))));
 }else if(_apires.Code==401) { 
_apires.Message = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f";
 }else if(_apires.Code==404 || _apires.Code==410) { 
_apires.Message = "\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u06cc\u0627 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a";
 }else if(_apires.Code<500) { 
_apires.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
// Runs after every GetAll reply, whatever its code.
Common.CallSubNew(ba,(Object)(main.getObject()),"Create");
 break; }
default:
 break;
}
;
if (Common.SubExists(ba,_sender,"ApiResponse")) { 
// Delivered delayed, so the receiver runs after the current event finishes.
Common.CallSubDelayed2(ba,_sender,"ApiResponse",(Object)(_apires));
 };
_job._release();
 };
 } 
       catch (Exception e36) {
			ba.setLastException(e36);
// Logs the whole exception text rather than only its message.
Common.Log(BA.ObjectToString(Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Parses a top-level JSON array. A single Map wrapper is reused for each element, which works
 * because every value is copied into a new degreemodel before the next setObject.
 */
public List  _listfromjson(String _json) throws Exception{
List _r = null;
JSONParser _parser = null;
BA.IterableList _items = null;
Map _item = null;
int _i = 0;
degreemodel _v = null;
try {
_parser = new JSONParser();
_parser.Initialize(_json);
_items = _parser.NextArray();
_r = new List();
_r.Initialize();
_item = new Map();
final int size = _items.getSize();
for (_i = 0; _i < size; _i++) {
_item.setObject((Map.MyMap)(_items.Get(_i)));
_v = new degreemodel();
_v._initialize(ba);
_v._degreeid = BA.ObjectToString(_item.Get((Object)("Id")));
_v._degreename = BA.ObjectToString(_item.Get((Object)("Name")));
_v._degreeupdatedate = BA.ObjectToString(_item.Get((Object)("UpdateDate")));
_v._degreestatus = (int) (BA.ObjectToNumber(_item.Get((Object)("Status"))));
_r.Add((Object)(_v));
 }
;
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
Common.Log(Common.LastException(getActivityBA()).getMessage());
// Any parse error discards items already built and returns the null-wrapped list.
_r = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
 };
return _r;
}
/**
 * Maps the same four keys as _fromjson, but from a map the caller has already parsed.
 */
public degreemodel  _frommap(Map _item) throws Exception{
degreemodel _v = null;
try {
_v = new degreemodel();
_v._initialize(ba);
_v._degreeid = BA.ObjectToString(_item.Get((Object)("Id")));
_v._degreename = BA.ObjectToString(_item.Get((Object)("Name")));
_v._degreeupdatedate = BA.ObjectToString(_item.Get((Object)("UpdateDate")));
_v._degreestatus = (int) (BA.ObjectToNumber(_item.Get((Object)("Status"))));
return _v;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (degreemodel)(Common.Null);
 }
}
/**
 * Same paging as _getpage, except the condition arrives as raw SQL text and no arguments are
 * bound; the offset is computed inline as pagesize*(currentpage-1).
 */
public List  _getpagewhere(int _pagesize,int _currentpage,String _sort,int _sorttype,String _string) throws Exception{
List _r = null;
String _sortname = "";
String _query = "";
SQL.CursorWrapper _cursor = null;
int _i = 0;
degreemodel _entity = null;
try {
_sortname = ((_sorttype==constantresource._sort_type_asc) ? ("ASC") : ("DESC"));
_query = "SELECT * FROM "+constantresource._degreetablename;
if (infrastructure._hasvalue(getActivityBA(),_string)) { 
_query = _query+" WHERE "+_string;
 };
if ((_sort).equals("") == false && (_sort).equals("null") == false) { 
_query = _query+" ORDER BY "+_sort+" "+_sortname;
 };
_query = _query+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_pagesize*(_currentpage-1));
_cursor = new SQL.CursorWrapper();
_cursor.setObject(dbutils._sql.ExecQuery(_query));
_r = new List();
_r.Initialize();
{
final int step19 = 1;
final int limit19 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((int)(0 + _i + step19)) ) {
_cursor.setPosition(_i);
_entity = new degreemodel();
_entity._initialize(ba);
_entity._degreeid = _cursor.GetString("Id");
_entity._degreename = _cursor.GetString("Name");
_entity._degreeupdatedate = _cursor.GetString("UpdateDate");
_entity._degreestatus = _cursor.GetInt("Status");
_r.Add((Object)(_entity));
 }
};
return _r;
 } 
       catch (Exception e31) {
			ba.setLastException(e31);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
 }
}
/**
 * Splits the search text on single spaces and ORs one Name LIKE test per word, so a row matches if
 * any word occurs in its name. A null, empty or literal "null" string searches without a WHERE
 * clause.
 */
public List  _getpagefiltered(int _pagesize,int _currentpage,String _sort,int _sorttype,String _string) throws Exception{
List _r = null;
String _sortname = "";
int _offset = 0;
String _query = "";
String _whereclause = "";
SQL.CursorWrapper _cursor = null;
int _i = 0;
degreemodel _entity = null;
java.util.ArrayList<String> _args = new java.util.ArrayList<String>();
try {
_sortname = ((_sorttype==constantresource._sort_type_asc) ? ("ASC") : ("DESC"));
_offset = (int) (_pagesize*(_currentpage-1));
_query = "SELECT * FROM "+constantresource._degreetablename;
if (_string!= null && (_string).equals("") == false && (_string).equals("null") == false) { 
_whereclause = "";
// each word matches the Name column
for (String _k : Regex.Split(" ",_string)) {
_whereclause = _whereclause+" OR Name Like ?";
_args.add("%"+_k+"%");
 }
// Strips the leading " OR ": for "civil eng" the clause " OR Name Like ? OR Name Like ?" becomes
// "Name Like ? OR Name Like ?", with args "%civil%" and "%eng%".
_query = _query+" WHERE "+_whereclause.substring((int) (4));
 };
if ((_sort).equals("") == false && (_sort).equals("null") == false) { 
_query = _query+" ORDER BY "+_sort+" "+_sortname;
 };
_query = _query+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_offset);
_cursor = new SQL.CursorWrapper();
_cursor.setObject(dbutils._sql.ExecQuery2(_query,_args.toArray(new String[0])));
_r = new List();
_r.Initialize();
{
final int step37 = 1;
final int limit37 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0) ; (step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37); _i = ((int)(0 + _i + step37)) ) {
_cursor.setPosition(_i);
_entity = new degreemodel();
_entity._initialize(ba);
_entity._degreeid = _cursor.GetString("Id");
_entity._degreename = _cursor.GetString("Name");
_entity._degreeupdatedate = _cursor.GetString("UpdateDate");
_entity._degreestatus = _cursor.GetInt("Status");
_r.Add((Object)(_entity));
 }
};
return _r;
 } 
       catch (Exception e36) {
			ba.setLastException(e36);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
 }
}
/**
 * Chooses one of two preset messages from _isok and always reports code 499 to _sender.
 */
public String  _ping(boolean _isok) throws Exception{
main._apiresponse _apires = null;
try {
_apires = new main._apiresponse();
_apires.Initialize();
if (_isok) { 
_apires.Message = constantresource.decodedTextC3;}
else {
_apires.Message = constantresource.decodedTextC4;};
_apires.Code = (int) (499);
if (Common.SubExists(ba,_sender,"ApiResponse")) { 
Common.CallSubDelayed2(ba,_sender,"ApiResponse",(Object)(_apires));};
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
Common.Log(BA.ObjectToString(Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Upserts one record by Id: dbutils._recordexists chooses between updating the row with that Id
 * and inserting a new one.
 */
public String  _saveitem(degreemodel _degree) throws Exception{
List _data = null;
Map _entity = null;
Map _where = null;
try {
_data = new List();
_data.Initialize();
_entity = new Map();
_entity.Initialize();
// The map is added to the list before it is filled; this works because the list holds the same map
// object that the following Put calls fill.
_data.Add((Object)(_entity.getObject()));
_entity.Put((Object)("Id"),(Object)(_degree._degreeid));
_entity.Put((Object)("Name"),(Object)(_degree._degreename));
_entity.Put((Object)("UpdateDate"),(Object)(_degree._degreeupdatedate));
_entity.Put((Object)("Status"),(Object)(_degree._degreestatus));
if (dbutils._recordexists(getActivityBA(),dbutils._sql,constantresource._degreetablename,_degree._degreeid)) { 
_where = new Map();
_where.Initialize();
_where.Put((Object)("Id"),(Object)(_degree._degreeid));
dbutils._updaterecords(getActivityBA(),dbutils._sql,constantresource._degreetablename,_data,_where);
 }else {
dbutils._insertmaps(getActivityBA(),dbutils._sql,constantresource._degreetablename,_data);
 };
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Inserts every element with no existence check, unlike _saveitem; _jobdone relies on having
 * cleared the table first. Only the four known keys are copied, and any other keys in the source
 * maps are dropped.
 */
public String  _savelist(List _degrees) throws Exception{
List _data = null;
int _i = 0;
Map _entity = null;
Map _curentity = null;
try {
_data = new List();
_data.Initialize();
{
final int step5 = 1;
final int limit5 = (int) (_degrees.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_entity = new Map();
_entity.Initialize();
_curentity = new Map();
// Each list element must be a map; any other element type fails here, and the whole batch is
// skipped and logged.
_curentity.setObject((Map.MyMap)(_degrees.Get(_i)));
_data.Add((Object)(_entity.getObject()));
_entity.Put((Object)("Id"),_curentity.Get((Object)("Id")));
_entity.Put((Object)("Name"),_curentity.Get((Object)("Name")));
_entity.Put((Object)("UpdateDate"),_curentity.Get((Object)("UpdateDate")));
_entity.Put((Object)("Status"),_curentity.Get((Object)("Status")));
 }
};
dbutils._insertmaps(getActivityBA(),dbutils._sql,constantresource._degreetablename,_data);
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Only updates rows matching the caller's column-to-value map and never inserts, so when nothing
 * matches, no record is stored.
 */
public String  _saveitemwithmap(degreemodel _item,Map _where) throws Exception{
List _data = null;
Map _entity = null;
try {
_data = new List();
_data.Initialize();
_entity = new Map();
_entity.Initialize();
_data.Add((Object)(_entity.getObject()));
_entity.Put((Object)("Id"),(Object)(_item._degreeid));
_entity.Put((Object)("Name"),(Object)(_item._degreename));
_entity.Put((Object)("UpdateDate"),(Object)(_item._degreeupdatedate));
_entity.Put((Object)("Status"),(Object)(_item._degreestatus));
dbutils._updaterecords(getActivityBA(),dbutils._sql,constantresource._degreetablename,_data,_where);
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Dispatch point for delegated calls. It records the sender so the handlers can read it, routes
 * JOBDONE to _jobdone with an httpjob and PING to _ping with a Boolean, and returns SubNotFound
 * for any other name.
 */
@Override
public Object callSub(String _sub, Object _subsender, Object[] _args) throws Exception {
BA.senderHolder.set(_subsender);
return BA.fastSubCompare(_sub, "JOBDONE") ? _jobdone((httpjob) _args[0])
        : BA.fastSubCompare(_sub, "PING") ? _ping(((Boolean) _args[0]).booleanValue()) : BA.SubDelegator.SubNotFound;
}
}
