/*
 * Keeps a local SQLite table of jobs in step with a remote job API and answers paged, filtered and
 * searched queries against it. The network methods start an httpjob tagged with a name; callSub
 * routes the finished job to _jobdone, which parses the JSON reply into a main._apiresponse. For a
 * GetAll reply it rebuilds the table, and for any reply it passes the response to _eventmodule
 * through CallSubDelayed2. The local methods build SELECT, DELETE, insert and update statements on
 * the table named by _constants._jobtablename through _dbutils._sql, and map rows to jobmodel
 * objects. _initialize must run first, and most methods catch every exception, log its message and
 * return an empty string, false or null instead of throwing.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements BA.SubDelegator so the runtime can call the subs named JOBDONE and PING on this
 * instance through callSub.
 */
public class jobservice  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance to initialize fills it, and
     * later instances hand the cached map to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates this instance's BA only when ba is still null, then runs class_globals. In shell
	 * mode it runs by reflection, otherwise as a raised event, so _eventmodule is reset either
	 * way.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.jobservice");
            // The sub table is loaded by reflection only once per process, because later instances
            // find htSubs already set.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", jobservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Target module for the ApiResponseJob and ApiResponse callbacks. _initialize sets it to Null, and
 * only _searchbyname replaces it, with its callback argument. A response is delivered only when
 * SubExists finds the named sub on it.
 */
public Object _eventmodule = null;
/**
 * References to the app's other modules. The methods in this class read _constants, _dbutils and
 * _infrastructure.
 */
public main _main = null;
public dbutils _dbutils = null;
public act_main _act_main = null;
public infrastructure _infrastructure = null;
public act_loginpassword _act_loginpassword = null;
/**
 * Supplies the table name, the API base URL, the ascending sort tag, the SQL filter type tags and
 * the two ping messages used below.
 */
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
// Posts the last local update date to the CheckUpdate endpoint.
public String  _checkupdate(String _lastupdate) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsn = null;
httpjob _j = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
// The request body is a one-key JSON object whose LastUpdate holds the given text.
_map.Put((Object)("LastUpdate"),(Object)(_lastupdate));
_jsn = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsn.Initialize(_map);
_j = new httpjob();
// The job is tagged GetAll, so _jobdone handles its reply in the same branch as _getalljobs: a
// code below 100 clears the table and inserts the returned Entity list.
_j._initialize(ba,"GetAll",jobservice.this);
_j._poststring(_constants._apibaseurl+"api/Job/CheckUpdate",_jsn.ToString());
// Returns before the request completes; the result only arrives later through callSub and
// _jobdone.
return "";
}
/**
 * Gives _eventmodule a fresh placeholder object. _initialize overwrites it with Null right after
 * this runs.
 */
public String  _class_globals() throws Exception{
_eventmodule = new Object();
return "";
}
/**
 * Declares six columns: Id, Name, UpdateDate and ParentId as text, and Status and Count as
 * integers. Any failure is logged and swallowed, so _initialize carries on either way.
 */
public String  _createtable() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
try { _map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("Id"),(Object)(_dbutils._db_text));
_map1.Put((Object)("Name"),(Object)(_dbutils._db_text));
_map1.Put((Object)("UpdateDate"),(Object)(_dbutils._db_text));
_map1.Put((Object)("Status"),(Object)(_dbutils._db_integer));
_map1.Put((Object)("ParentId"),(Object)(_dbutils._db_text));
_map1.Put((Object)("Count"),(Object)(_dbutils._db_integer));
_dbutils._createtable(getActivityBA(),_dbutils._sql,_constants._jobtablename,_map1,"");
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Removes every row. _jobdone calls it before _syncjobs so that, after a successful GetAll, the
 * table holds only the server's list.
 */
public String  _clearjobs() throws Exception{
try { _dbutils._sql.ExecNonQuery("Delete From "+_constants._jobtablename);
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * The id is bound as a parameter. It returns true whenever the statement ran, even if no row
 * matched, and false only when an exception was caught.
 */
public boolean  _deletebyid(String _id) throws Exception{
try { _dbutils._sql.ExecNonQuery2("DELETE FROM "+_constants._jobtablename+" WHERE Id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{String.valueOf(_id)}));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * The clause is joined into the statement as text, with no bound parameters, so it must be a full
 * SQL condition. For example, "Status=1" runs DELETE FROM <table> Where Status=1. It returns true
 * or false on the same terms as _deletebyid.
 */
public boolean  _deletewhere(String _spclause) throws Exception{
String _where = "";
try { _where = "";
// A where clause is added only when the text passes _hasvalue. Otherwise the DELETE clears the
// whole table.
if (_infrastructure._hasvalue(getActivityBA(),_spclause)) { 
_where=" Where "+_spclause;
 };
_dbutils._sql.ExecNonQuery("DELETE FROM "+_constants._jobtablename+_where);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Drops the job table through _dbutils. Later reads and writes fail, and log, until _createtable
 * runs again.
 */
public String  _droptable() throws Exception{
try { _dbutils._droptable(getActivityBA(),_dbutils._sql,_constants._jobtablename);
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Builds one SELECT from a list of _filtertype conditions joined with AND, each value bound as a ?
 * parameter, then adds optional ORDER BY and LIMIT/OFFSET paging. Rows come back as jobmodel
 * objects.
 */
public anywheresoftware.b4a.objects.collections.List  _getfilteredjobs(int _rowperpage,int _currentpage,String _stringsort,int _maptypeofsort,anywheresoftware.b4a.objects.collections.List _filters) throws Exception{
String _selectquery = "";
int _lastobject = 0;
String _stringwhere = "";
int _i = 0;
String _sorttype = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _counterrow = 0;
jobmodel _job = null;
constantresource._filtertype _filter = null;
java.util.ArrayList<String> _args = new java.util.ArrayList<String>();
try { _selectquery = "";
_lastobject = 0;
_stringwhere = "";
_i = 0;
_sorttype = "DESC";
// DESC is the default, and only the value equal to _constants._sort_type_asc switches it to ASC.
if (_constants._sort_type_asc==_maptypeofsort) { 
_sorttype = "ASC";
 };
// The page's last row is rowperpage times currentpage, which counts from 1. For example, 20 rows
// per page on page 3 returns rows 41 to 60.
_lastobject = (int) (_rowperpage*_currentpage);
_selectquery = "SELECT * FROM "+_constants._jobtablename;
// With an empty filter list no WHERE is added and _args stays empty, so the query pages through
// every row.
if (_filters.getSize()!=0) { 
{
final int step14 = 1;
final int limit14 = (int) (_filters.getSize()-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
_filter = new constantresource._filtertype();
_filter.Initialize();
// The freshly initialized filter is replaced by the list item, so _filters must hold _filtertype
// values or the cast throws and the error path runs.
_filter = (constantresource._filtertype)(_filters.Get(_i));
switch (BA.switchObjectToInt(_filter.TypeValue,_constants._sqltpe_bool,_constants._sqltpe_string,_constants._sqltpe_int)) {
case 0: {
// Only the first filter has no AND before it. For example, an int filter Status=1 followed by a
// string filter Name="ab" gives "Status=? AND Name Like ?" with arguments "1" and "%ab%".
if (_i==0) { 
_stringwhere = _stringwhere+_filter.Properties+" = ?";
 }else {
_stringwhere = _stringwhere+" AND "+_filter.Properties+"=?";
 };
// Booleans are bound as the text 1 or 0 so they compare against integer flag columns. Any other
// value is bound as its string form.
if (((Object) _filter.Value) instanceof Boolean) {
_args.add(((Boolean) (Object) _filter.Value).booleanValue() ? "1" : "0");
 }else {
_args.add(BA.ObjectToString(_filter.Value));
 };
 break; }
case 1: {
if (_i==0) { 
_stringwhere = _stringwhere+_filter.Properties+" Like ?";
 }else {
_stringwhere = _stringwhere+" AND "+_filter.Properties+" Like ?";
 };
// String filters match substrings: the value is wrapped in % wildcards, so "ab" matches both "cab"
// and "abc".
_args.add("%"+BA.ObjectToString(_filter.Value)+"%");
 break; }
case 2: {
if (_i==0) { 
_stringwhere = _stringwhere+_filter.Properties+"=?";
 }else {
_stringwhere = _stringwhere+" AND "+_filter.Properties+"=?";
 };
_args.add(BA.ObjectToString(_filter.Value));
 break; }
}
;
 }
};
_selectquery = _selectquery+" WHERE "+_stringwhere;
 };
// The sort column is inserted as text. An empty string or the literal text "null" means no ORDER
// BY.
if (anywheresoftware.b4a.keywords.Common.Not(_stringsort.equals("")) && anywheresoftware.b4a.keywords.Common.Not(_stringsort.equals("null"))) { 
_selectquery = _selectquery+" ORDER BY "+_stringsort+" "+_sorttype;
 };
// OFFSET is the page's last row minus one page, which is rowperpage times (currentpage minus 1).
// For 20 rows on page 3 that is 60 - 20 = 40.
_selectquery = _selectquery+" LIMIT "+anywheresoftware.b4a.keywords.Common.NumberToString(_rowperpage)+" OFFSET "+anywheresoftware.b4a.keywords.Common.NumberToString(_lastobject-_rowperpage);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The argument array keeps the order in which the ? markers were appended, which is what binds
// each value to its own condition.
_cursor.setObject(_dbutils._sql.ExecQuery2(_selectquery,_args.toArray(new String[0])));
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_counterrow = 0;
{
final int step37 = 1;
// An empty cursor gives a limit of -1, so the loop body never runs and an empty list is returned.
final int limit37 = (int) (_cursor.getRowCount()-1);
for (_counterrow = (int) (0) ; (step37 > 0 && _counterrow <= limit37) || (step37 < 0 && _counterrow >= limit37); _counterrow = ((int)(0 + _counterrow + step37)) ) {
_cursor.setPosition(_counterrow);
_job = new jobmodel();
_job._initialize(ba);
// Column mapping used throughout: Id to _jobid, Name to _jobname, UpdateDate to _jobupdatedate, Status to
// _jobstatus, Count to _jobcount.
_job._jobid = _cursor.GetString("Id");
_job._jobname = _cursor.GetString("Name");
_job._jobupdatedate = _cursor.GetString("UpdateDate");
// Paged and filtered reads fill Status but not Count. Only the single-row and where-based reads
// set _jobcount.
_job._jobstatus = _cursor.GetInt("Status");
_result.Add((Object)(_job));
 }
};
if (true) return _result;
 } 
       catch (Exception e56) {
			ba.setLastException(e56);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
// On error the returned List wraps Null rather than an empty list.
if (true) return (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null));
 };
return null;
}
/**
 * Appends the where text only when _hasvalue accepts it, and reads only the first row. If nothing
 * matches, it returns a newly initialized jobmodel with default fields, not null; it returns null
 * only when an exception was caught.
 */
public jobmodel  _getfirstjob(String _where) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _result = null;
String _stringwhere = "";
jobmodel _job = null;
try { _cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_stringwhere = "";
if (_infrastructure._hasvalue(getActivityBA(),_where)) { 
_stringwhere = _stringwhere+" Where "+_where;
 };
_cursor.setObject(_dbutils._sql.ExecQuery("SELECT * FROM "+_constants._jobtablename+_stringwhere));
_job = new jobmodel();
_job._initialize(ba);
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_job._jobid = _cursor.GetString("Id");
_job._jobname = _cursor.GetString("Name");
_job._jobupdatedate = _cursor.GetString("UpdateDate");
_job._jobstatus = _cursor.GetInt("Status");
_job._jobcount = _cursor.GetInt("Count");
 };
if (true) return _job;
 } 
       catch (Exception e26) {
			ba.setLastException(e26);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return (jobmodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
return null;
}
/**
 * Fetches the full list. On a code below 100, _jobdone clears the table and stores the returned
 * Entity list.
 */
public String  _getalljobs() throws Exception{
httpjob _j = null;
_j = new httpjob();
_j._initialize(ba,"GetAll",jobservice.this);
_j._download(_constants._apibaseurl+"api/Job/GetAll");
return "";
}
/**
 * The id is appended to the query string without URL encoding, unlike the search text in
 * _searchbyname. The reply is turned into jobmodel objects in _res.Entity and is not written to
 * the table.
 */
public String  _getjobsbyparent(String _id) throws Exception{
httpjob _j = null;
_j = new httpjob();
_j._initialize(ba,"GetByIdChild",jobservice.this);
_j._download(_constants._apibaseurl+"api/Job/GetByParent?parentId="+_id);
return "";
}
/**
 * ExecQuerySingleResult yields text, so the count is parsed as a double and truncated to an int. A
 * negative result is clamped to 0.
 */
public int  _getjobscount() throws Exception{
String _query = "";
int _count = 0;
try { _query = "SELECT count(*) FROM "+_constants._jobtablename;
_count = (int)(Double.parseDouble(_dbutils._sql.ExecQuerySingleResult(_query)));
if (_count<0) { 
_count = 0;
 };
if (true) return _count;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return (int) (BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.Null));
 };
return 0;
}
/**
 * Order matters here. innerInitialize must set ba first, because _createtable logs through
 * getActivityBA and the models are initialized with ba; the table can only be created once the
 * database is open.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Overrides the placeholder from class_globals, so no callback is delivered until _searchbyname
// supplies a module.
_eventmodule = anywheresoftware.b4a.keywords.Common.Null;
// the service creates the table it reads and writes
dbutils._opendatabase(ba);
_createtable();
return "";
}
public String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.List _li = null;
main._apiresponse _res = null;
int _i = 0;
pinginternet _pingnet = null;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
try { _res = new main._apiresponse();
_res.Initialize();
// On a failed HTTP request nothing is parsed or delivered from here. A pinginternet is started
// with this service as its target, and the job is released.
if (anywheresoftware.b4a.keywords.Common.Not(_job._success)) { 
_pingnet = new pinginternet();
_pingnet._initialize(ba,jobservice.this);
_job._release();
 }else {
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_job._getstring());
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map = _jp.NextObject();
// Code and Message come from the top-level JSON object. Throughout the switch, a Code below 100
// counts as success.
_res.Code = (int)(BA.ObjectToNumber(_map.Get((Object)("Code"))));
_res.Message = BA.ObjectToString(_map.Get((Object)("Message")));
// The job name picks the case: 0 GetAll, 1 GetByWord, 2 GetByIdChild (GetJobsByParent), 3 Search.
switch (BA.switchObjectToInt(_job._jobname,"GetAll","GetByWord","GetByIdChild","Search")) {
case 0: {
if (_res.Code<100) { 
// Clearing before syncing means rows missing from the server list do not survive a GetAll.
_clearjobs();
_syncjobs((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map.Get((Object)("Entity")))));
 }else {
// For GetAll errors, 401, 404 or 410, and any other code below 500 each replace the server text
// with a fixed local message. Codes of 500 and above keep the server's Message.
if (_res.Code==401) { 
_res.Message = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f";
 }else if(_res.Code==404 || _res.Code==410) { 
_res.Message = "\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u06cc\u0627 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a";
 }else if(_res.Code<500) { 
_res.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 };
 };
 break; }
case 1: {
// On success the raw Entity list is passed on as it is. On error the method returns at once, so
// neither the ApiResponseJob callback nor _job._release runs for that reply.
if (_res.Code<100) { 
_res.Entity.setObject((java.util.List)(_map.Get((Object)("Entity"))));
 }else {
if (true) return "";
 };
 break; }
case 2: {
// Each Entity item is turned into a jobmodel through _jobfrommap. A non-success code sets a fixed
// local message instead.
if (_res.Code<100) { 
_li = new anywheresoftware.b4a.objects.collections.List();
_li = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map.Get((Object)("Entity"))));
_res.Entity.Initialize();
{
final int step148 = 1;
final int limit148 = (int) (_li.getSize()-1);
for (_i = (int) (0) ; (step148 > 0 && _i <= limit148) || (step148 < 0 && _i >= limit148); _i = ((int)(0 + _i + step148)) ) {
_res.Entity.Add((Object)(_jobfrommap((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_li.Get(_i))))));
 }
};
 }else {
_res.Message = "\u0644\u0637\u0641\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f.";
 };
 break; }
case 3: {
// Search replies are handled exactly like GetByIdChild replies.
if (_res.Code<100) { 
_li = new anywheresoftware.b4a.objects.collections.List();
_li = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map.Get((Object)("Entity"))));
_res.Entity.Initialize();
{
final int step159 = 1;
final int limit159 = (int) (_li.getSize()-1);
for (_i = (int) (0) ; (step159 > 0 && _i <= limit159) || (step159 < 0 && _i >= limit159); _i = ((int)(0 + _i + step159)) ) {
_res.Entity.Add((Object)(_jobfrommap((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_li.Get(_i))))));
 }
};
 }else {
_res.Message = "\u0644\u0637\u0641\u0627 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f.";
 };
 break; }
}
;
// The response is queued through CallSubDelayed2, not called at once, and only when the current
// _eventmodule has an ApiResponseJob sub.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventmodule,"ApiResponseJob")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_eventmodule,"ApiResponseJob",(Object)(_res));
 };
// The job is released after the response has been built, because _res holds its own copies of the
// parsed values.
_job._release();
 };
 } 
       catch (Exception e64) {
			ba.setLastException(e64);
// Logs the whole exception text here, not just its message as the other handlers do.
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * An empty _where gives no WHERE clause; any other text is joined in as raw SQL. A null _where
 * throws in the equals call, so the catch returns a List that wraps Null.
 */
public anywheresoftware.b4a.objects.collections.List  _getjobs(String _where) throws Exception{
String _stringwhere = "";
anywheresoftware.b4a.objects.collections.List _result = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _counterrow = 0;
jobmodel _job = null;
try { _stringwhere = "";
if (_where.equals("")==false) { 
_stringwhere = " Where "+_where;
 };
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(_dbutils._sql.ExecQuery("SELECT * FROM "+_constants._jobtablename+" "+_stringwhere));
// With no rows the loop is skipped and the empty list built above is returned by the final return.
if (_cursor.getRowCount()>0) { 
{
final int step12 = 1;
final int limit12 = (int) (_cursor.getRowCount()-1);
for (_counterrow = (int) (0) ; (step12 > 0 && _counterrow <= limit12) || (step12 < 0 && _counterrow >= limit12); _counterrow = ((int)(0 + _counterrow + step12)) ) {
_cursor.setPosition(_counterrow);
_job = new jobmodel();
_job._jobid = _cursor.GetString("Id");
_job._jobname = _cursor.GetString("Name");
_job._jobupdatedate = _cursor.GetString("UpdateDate");
_job._jobstatus = _cursor.GetInt("Status");
_job._jobcount = _cursor.GetInt("Count");
_result.Add((Object)(_job));
 }
};
if (true) return _result;
 };
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage();
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_result = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null));
 };
return _result;
}
/**
 * Looks up one row by bound Id. It returns null both when no row matches and when an exception was
 * caught, so a null result does not show which of the two happened.
 */
public jobmodel  _getjobbyid(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
jobmodel _job = null;
try { _cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(_dbutils._sql.ExecQuery2("SELECT * FROM "+_constants._jobtablename+" WHERE Id=?",new String[]{String.valueOf(_id)}));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_job = new jobmodel();
_job._initialize(ba);
_job._jobid = _cursor.GetString("Id");
_job._jobname = _cursor.GetString("Name");
_job._jobupdatedate = _cursor.GetString("UpdateDate");
_job._jobstatus = _cursor.GetInt("Status");
_job._jobcount = _cursor.GetInt("Count");
 }else {
_job = (jobmodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_job = (jobmodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
return _job;
}
/**
 * Expects a single JSON object with Id, Name, UpdateDate, Status and Count keys. A parse or
 * conversion error is logged and gives null.
 */
public jobmodel  _jobfromjson(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
jobmodel _job = null;
try { _jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_json);
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = _jp.NextObject();
_job = new jobmodel();
_job._initialize(ba);
_job._jobid = BA.ObjectToString(_map.Get((Object)("Id")));
_job._jobname = BA.ObjectToString(_map.Get((Object)("Name")));
_job._jobupdatedate = BA.ObjectToString(_map.Get((Object)("UpdateDate")));
_job._jobstatus = (int)(BA.ObjectToNumber(_map.Get((Object)("Status"))));
_job._jobcount = (int)(BA.ObjectToNumber(_map.Get((Object)("Count"))));
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_job = (jobmodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
return _job;
}
/**
 * Expects a top-level JSON array of objects. One Map wrapper is pointed at each item in turn, and
 * each item's values are copied into a new jobmodel before the next item is read.
 */
public anywheresoftware.b4a.objects.collections.List  _jobsfromjson(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.BA.IterableList _items = null;
anywheresoftware.b4a.objects.collections.List _result = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
int _i = 0;
jobmodel _job = null;
try { _jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_json);
_items = _jp.NextArray();
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_map = new anywheresoftware.b4a.objects.collections.Map();
{
final int itemsLen = _items.getSize();
for (_i = 0; _i < itemsLen; _i++) {
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_items.Get(_i)));
_job = new jobmodel();
_job._initialize(ba);
_job._jobid = BA.ObjectToString(_map.Get((Object)("Id")));
_job._jobname = BA.ObjectToString(_map.Get((Object)("Name")));
_job._jobupdatedate = BA.ObjectToString(_map.Get((Object)("UpdateDate")));
// Count is not read here, so these jobs keep the default _jobcount.
_job._jobstatus = (int)(BA.ObjectToNumber(_map.Get((Object)("Status"))));
_result.Add((Object)(_job));
 }
};
 } 
       catch (Exception e20) {
			ba.setLastException(e20);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_result = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null));
 };
return _result;
}
/**
 * Used by _jobdone for the items of GetByIdChild and Search replies. Unlike _jobsfromjson, it also
 * reads Count.
 */
public jobmodel  _jobfrommap(anywheresoftware.b4a.objects.collections.Map _currentobject) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
jobmodel _job = null;
try { _map = new anywheresoftware.b4a.objects.collections.Map();
_map = _currentobject;
_job = new jobmodel();
_job._initialize(ba);
_job._jobid = BA.ObjectToString(_map.Get((Object)("Id")));
_job._jobname = BA.ObjectToString(_map.Get((Object)("Name")));
_job._jobupdatedate = BA.ObjectToString(_map.Get((Object)("UpdateDate")));
_job._jobstatus = (int)(BA.ObjectToNumber(_map.Get((Object)("Status"))));
_job._jobcount = (int)(BA.ObjectToNumber(_map.Get((Object)("Count"))));
if (true) return _job;
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return (jobmodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
return null;
}
/**
 * Same paging and sorting as _getfilteredjobs, but the condition is raw SQL text added only when
 * _hasvalue accepts it, and no parameters are bound.
 */
public anywheresoftware.b4a.objects.collections.List  _getjobspaged(int _rowperpage,int _currentpage,String _stringsort,int _maptypeofsort,String _spclause) throws Exception{
String _selectquery = "";
String _sorttype = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _counterrow = 0;
jobmodel _job = null;
try { _selectquery = "";
_sorttype = "DESC";
if (_constants._sort_type_asc==_maptypeofsort) { 
_sorttype = "ASC";
 };
_selectquery = "SELECT * FROM "+_constants._jobtablename;
if (_infrastructure._hasvalue(getActivityBA(),_spclause)) { 
_selectquery = _selectquery+" WHERE "+_spclause;
 };
if (anywheresoftware.b4a.keywords.Common.Not(_stringsort.equals("")) && anywheresoftware.b4a.keywords.Common.Not(_stringsort.equals("null"))) { 
_selectquery = _selectquery+" ORDER BY "+_stringsort+" "+_sorttype;
 };
// OFFSET skips the pages before currentpage, which counts from 1. For example, rowperpage 20 and
// currentpage 2 gives LIMIT 20 OFFSET 20, which skips one page.
_selectquery = _selectquery+" LIMIT "+anywheresoftware.b4a.keywords.Common.NumberToString(_rowperpage)+" OFFSET "+anywheresoftware.b4a.keywords.Common.NumberToString(_rowperpage*(_currentpage-1));
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(_dbutils._sql.ExecQuery(_selectquery));
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_counterrow = 0;
{
final int step23 = 1;
final int limit23 = (int) (_cursor.getRowCount()-1);
for (_counterrow = (int) (0) ; (step23 > 0 && _counterrow <= limit23) || (step23 < 0 && _counterrow >= limit23); _counterrow = ((int)(0 + _counterrow + step23)) ) {
_cursor.setPosition(_counterrow);
_job = new jobmodel();
_job._initialize(ba);
_job._jobid = _cursor.GetString("Id");
_job._jobname = _cursor.GetString("Name");
_job._jobupdatedate = _cursor.GetString("UpdateDate");
_job._jobstatus = _cursor.GetInt("Status");
_result.Add((Object)(_job));
 }
};
if (true) return _result;
 } 
       catch (Exception e36) {
			ba.setLastException(e36);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null));
 };
return null;
}
/**
 * Splits the search text on single spaces and matches any word anywhere in Name, ORing the
 * conditions with bound %word% parameters. Paging and sorting work as in _getfilteredjobs.
 */
public anywheresoftware.b4a.objects.collections.List  _searchjobs(int _rowperpage,int _currentpage,String _stringsort,int _maptypeofsort,String _search) throws Exception{
String _spltstring = "";
String _selectquery = "";
int _lastobject = 0;
String _where = "";
String _sorttype = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _counterrow = 0;
jobmodel _job = null;
java.util.ArrayList<String> _args = new java.util.ArrayList<String>();
try { _spltstring = "";
_selectquery = "";
_lastobject = 0;
_where = "";
_sorttype = "DESC";
if (_constants._sort_type_asc==_maptypeofsort) { 
_sorttype = "ASC";
 };
_lastobject = (int) (_rowperpage*_currentpage);
_selectquery = "SELECT * FROM "+_constants._jobtablename;
// A null, empty or literal "null" search adds no WHERE, so the method pages through all rows.
if (_search!= null && _search.equals("")==false && _search.equals("null")==false) { 
{
final String[] group181 = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_search);
final int groupLen181 = group181.length
;int index181 = 0;
;
for (; index181 < groupLen181;index181++){
_spltstring = group181[index181];
// each word matches the Name column
_where = _where+" OR Name Like ?";
_args.add("%"+_spltstring+"%");
 }
};
// substring(4) drops the leading " OR ". For example, "red car" gives "Name Like ? OR Name Like ?"
// with arguments "%red%" and "%car%".
_selectquery = _selectquery+" WHERE "+_where.substring((int) (4));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_stringsort.equals("")) && anywheresoftware.b4a.keywords.Common.Not(_stringsort.equals("null"))) { 
_selectquery = _selectquery+" ORDER BY "+_stringsort+" "+_sorttype;
 };
// Same offset rule as _getfilteredjobs. For 10 rows on page 2 it gives LIMIT 10 OFFSET 10.
_selectquery = _selectquery+" LIMIT "+anywheresoftware.b4a.keywords.Common.NumberToString(_rowperpage)+" OFFSET "+anywheresoftware.b4a.keywords.Common.NumberToString(_lastobject-_rowperpage);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(_dbutils._sql.ExecQuery2(_selectquery,_args.toArray(new String[0])));
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_counterrow = 0;
{
final int step57 = 1;
final int limit57 = (int) (_cursor.getRowCount()-1);
for (_counterrow = (int) (0) ; (step57 > 0 && _counterrow <= limit57) || (step57 < 0 && _counterrow >= limit57); _counterrow = ((int)(0 + _counterrow + step57)) ) {
_cursor.setPosition(_counterrow);
_job = new jobmodel();
_job._initialize(ba);
_job._jobid = _cursor.GetString("Id");
_job._jobname = _cursor.GetString("Name");
_job._jobupdatedate = _cursor.GetString("UpdateDate");
_job._jobstatus = _cursor.GetInt("Status");
_result.Add((Object)(_job));
 }
};
if (true) return _result;
 } 
       catch (Exception e55) {
			ba.setLastException(e55);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
if (true) return (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null));
 };
return null;
}
/**
 * Reached through callSub's PING branch with a Boolean. It picks one of two constant messages,
 * always sets Code to 499, and targets the ApiResponse sub rather than ApiResponseJob.
 */
public String  _ping(boolean _success) throws Exception{
main._apiresponse _res = null;
try { _res = new main._apiresponse();
_res.Initialize();
if (_success) { 
_res.Message = _constants.decodedTextC3;
 }else {
_res.Message = _constants.decodedTextC4;
 };
_res.Code = (int) (499);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventmodule,"ApiResponse")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_eventmodule,"ApiResponse",(Object)(_res));
 };
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Writes one job as an insert or an update, keyed by _jobid. ParentId is not among the written
 * columns.
 */
public String  _savejob(jobmodel _job) throws Exception{
anywheresoftware.b4a.objects.collections.List _pair = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
try { _pair = new anywheresoftware.b4a.objects.collections.List();
_pair.Initialize();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
// The map goes into _pair before its entries are put, so the Put calls below fill the same map
// that _pair already holds.
_pair.Add(_map.getObject());
_map.Put((Object)("Id"),(Object)(_job._jobid));
_map.Put((Object)("Name"),(Object)(_job._jobname));
_map.Put((Object)("UpdateDate"),(Object)(_job._jobupdatedate));
_map.Put((Object)("Status"),(Object)(_job._jobstatus));
_map.Put((Object)("Count"),(Object)(_job._jobcount));
// When _dbutils._recordexists reports the id present, the row whose Id equals _jobid is updated;
// otherwise the map is inserted as a new row.
if (_dbutils._recordexists(getActivityBA(),_dbutils._sql,_constants._jobtablename,_job._jobid)) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("Id"),(Object)(_job._jobid));
_dbutils._updaterecords(getActivityBA(),_dbutils._sql,_constants._jobtablename,_pair,_map1);
 }else {
_dbutils._insertmaps(getActivityBA(),_dbutils._sql,_constants._jobtablename,_pair);
 };
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Copies six keys, including ParentId, from each server map into a new row map and inserts them
 * all in one _insertmaps call. It does not delete anything first; _jobdone clears the table before
 * calling it.
 */
public String  _syncjobs(anywheresoftware.b4a.objects.collections.List _jobs) throws Exception{
anywheresoftware.b4a.objects.collections.List _pair = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
try { _pair = new anywheresoftware.b4a.objects.collections.List();
_pair.Initialize();
_i = 0;
{
final int step6 = 1;
final int limit6 = (int) (_jobs.getSize()-1);
for (_i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_pair.Add(_map.getObject());
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_jobs.Get(_i)));
_map.Put((Object)("Id"),_map2.Get((Object)("Id")));
_map.Put((Object)("Name"),_map2.Get((Object)("Name")));
_map.Put((Object)("UpdateDate"),_map2.Get((Object)("UpdateDate")));
_map.Put((Object)("Status"),_map2.Get((Object)("Status")));
_map.Put((Object)("ParentId"),_map2.Get((Object)("ParentId")));
_map.Put((Object)("Count"),_map2.Get((Object)("Count")));
 }
};
_dbutils._insertmaps(getActivityBA(),_dbutils._sql,_constants._jobtablename,_pair);
 } 
       catch (Exception e41) {
			ba.setLastException(e41);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Stores the callback as _eventmodule, and that shared field also receives the responses of every
 * later job. The search text is URL-encoded, and index and size are sent as numbers. The reply is
 * handled as a Search result in _jobdone.
 */
public String  _searchbyname(Object _callback,String _search,int _index,int _size) throws Exception{
httpjob _j = null;
_eventmodule = _callback;
_j = new httpjob();
_j._initialize(ba,"Search",jobservice.this);
_j._download(_constants._apibaseurl+"api/Job/SearchByName?search="+_infrastructure._urlencode(getActivityBA(),_search)+"&index="+anywheresoftware.b4a.keywords.Common.NumberToString(_index)+"&size="+anywheresoftware.b4a.keywords.Common.NumberToString(_size));
return "";
}
/**
 * Overwrites Id, Name, UpdateDate, Status and Count on every row that matches the _where map.
 * ParentId is left unchanged.
 */
public String  _updatejob(jobmodel _job,anywheresoftware.b4a.objects.collections.Map _where) throws Exception{
anywheresoftware.b4a.objects.collections.List _pair = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
try { _pair = new anywheresoftware.b4a.objects.collections.List();
_pair.Initialize();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_pair.Add(_map.getObject());
_map.Put((Object)("Id"),(Object)(_job._jobid));
_map.Put((Object)("Name"),(Object)(_job._jobname));
_map.Put((Object)("UpdateDate"),(Object)(_job._jobupdatedate));
_map.Put((Object)("Status"),(Object)(_job._jobstatus));
_map.Put((Object)("Count"),(Object)(_job._jobcount));
_dbutils._updaterecords(getActivityBA(),_dbutils._sql,_constants._jobtablename,_pair,_where);
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Stores the sender in BA.senderHolder before dispatching. JOBDONE expects an httpjob and PING a
 * Boolean as the first argument, and any other sub name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((httpjob) args[0]);
if (BA.fastSubCompare(sub, "PING"))
	return _ping(((Boolean) args[0]).booleanValue());
return BA.SubDelegator.SubNotFound;
}
}
