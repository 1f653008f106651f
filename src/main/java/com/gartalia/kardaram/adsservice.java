/*
 * Keeps a local SQLite table of ads and sends ad requests to the server for the rest of the app.
 * Local methods build SQL against constantresource._ads_table through dbutils._sql and turn cursor
 * rows into adsmodel objects. They catch every exception, log it, and return an empty string,
 * false, zero, null or a List wrapping null instead of throwing. Remote methods store the caller
 * in _sender, start an httpjob named after the operation and return at once. The reply comes back
 * through callSub to _jobdone, which builds a main._apiresponse and hands it to the stored
 * caller's ApiResponse sub; the _map* methods and _parseadlist turn parsed JSON maps into adsmodel
 * and phonemodel objects.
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

/**
 * Implements BA.SubDelegator so that named sub calls on this object, such as the JobDone
 * completion of its httpjob requests, can be answered by callSub.
 */
public class adsservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance. The first instance to initialize fills it from
     * this class with loadHtSubs, and later instances reuse it instead of scanning the class
     * again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this object's BA only on the first call, so a repeated call keeps the existing ba
     * and only reruns the class globals step below.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.adsservice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell-mode runtime the class_globals sub is found and invoked by reflection;
        // otherwise it is raised as an event through ba. Either way _sender is reset, and
        // _initialize then overwrites it with Null.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", adsservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The subscriber that the next ApiResponse goes to. Every remote method overwrites it before
 * starting its job, and _jobdone reads it when a reply arrives. With two requests in flight, both
 * replies go to the caller that was set last.
 */
public Object _sender = null;
/**
 * Module reference fields for other parts of the app. No shown method assigns them, so they stay
 * null in this class.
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
 * Asks the server to set ad _id to _status with an authenticated POST whose body is empty; both
 * values travel in the query string. The method returns at once, and a reply with Code under 100
 * reaches the subscriber from _jobdone with Code replaced by 2.
 */
public String _changestatus(Object _subscriber,String _id,int _status) throws Exception{
_sender = _subscriber;
httpjob _job = new httpjob();
_job._initialize(ba,"ChangeStatus",this);
// main.clipboardHelper._getcurrentuser() must return a signed-in user here, because its token is
// read directly to authorize the request.
_job._poststringwithtoken(constantresource._apibaseurl+"api/ads/ChangeStatus?id="+_id+"&status="+BA.NumberToString(_status),"",main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Runs from innerInitialize on every initialization. _initialize resets _sender to Null straight
 * after, so the new Object set here never reaches a remote call.
 */
public String  _class_globals() throws Exception{
_sender = new Object();
return "";
}
/**
 * Describes the ads table as a map from column name to dbutils column type and asks dbutils to
 * create it. Sex, Soldier, AgesFrom, AgesTo and Marriage are integers, and every other column,
 * Salary and ExpireDate included, is text. Any failure is logged and swallowed, so the caller
 * cannot tell success from failure.
 */
public String  _createtable() throws Exception{
try {
Map _fields = new Map();
_fields.Initialize();
_fields.Put((Object)("Id"),(Object)(dbutils._db_text));
_fields.Put((Object)("Name"),(Object)(dbutils._db_text));
_fields.Put((Object)("JobId"),(Object)(dbutils._db_text));
_fields.Put((Object)("UserId"),(Object)(dbutils._db_text));
_fields.Put((Object)("Title"),(Object)(dbutils._db_text));
_fields.Put((Object)("CompanyName"),(Object)(dbutils._db_text));
_fields.Put((Object)("Picture"),(Object)(dbutils._db_text));
_fields.Put((Object)("Specialty"),(Object)(dbutils._db_text));
_fields.Put((Object)("Address"),(Object)(dbutils._db_text));
_fields.Put((Object)("Detail"),(Object)(dbutils._db_text));
_fields.Put((Object)("Sex"),(Object)(dbutils._db_integer));
_fields.Put((Object)("Soldier"),(Object)(dbutils._db_integer));
_fields.Put((Object)("AgesFrom"),(Object)(dbutils._db_integer));
_fields.Put((Object)("AgesTo"),(Object)(dbutils._db_integer));
_fields.Put((Object)("Salary"),(Object)(dbutils._db_text));
_fields.Put((Object)("ExpireDate"),(Object)(dbutils._db_text));
_fields.Put((Object)("Degrees"),(Object)(dbutils._db_text));
_fields.Put((Object)("Locations"),(Object)(dbutils._db_text));
_fields.Put((Object)("Marriage"),(Object)(dbutils._db_integer));
// dbutils._sql is the shared database handle that every local method in this class uses, so it
// must be open before this or any other table method runs.
dbutils._createtable(getActivityBA(),dbutils._sql,constantresource._ads_table,_fields,"");
 } 
       catch (Exception e6) {
			// Stores the exception in ba so that LastException can read it back for the log line.
			// The same record, log and continue pattern closes every local method in this class.
			ba.setLastException(e6);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Removes every row but keeps the table. Errors are logged, and the method still returns an empty
 * string.
 */
public String  _deleteall() throws Exception{
try {
dbutils._sql.ExecNonQuery("Delete From "+constantresource._ads_table);
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Deletes the row whose Id equals _id, with the id bound as a parameter. It returns true when the
 * statement runs even if no row matched, and false only when it throws.
 */
public boolean  _deletebyid(String _id) throws Exception{
try {
dbutils._sql.ExecNonQuery2("DELETE FROM "+constantresource._ads_table+" WHERE Id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_id}));
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * _where is raw SQL text appended after WHERE. When _hasvalue rejects it, no clause is added and
 * every row in the table is deleted. Example: _where UserId='5' gives DELETE FROM table Where
 * UserId='5'. The true or false result follows the same rule as _deletebyid.
 */
public boolean  _deletewhere(String _where) throws Exception{
try {
String _wh = _infrastructure._hasvalue(getActivityBA(),_where)?" Where "+_where:"";
dbutils._sql.ExecNonQuery("DELETE FROM "+constantresource._ads_table+_wh);
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Drops the whole ads table through dbutils. _createtable must run again before any other local
 * method can use the table.
 */
public String  _droptable() throws Exception{
try {
dbutils._droptable(getActivityBA(),dbutils._sql,constantresource._ads_table);
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Returns one page of local ads filtered by a list of constantresource._filtertype items, each
 * holding a column name (Properties), a Value and a kind (TypeValue). The filters are joined with
 * AND. Returns an empty list when no row matches, and a List wrapping null on any error.
 */
public List  _getadsfiltred(int _count,int _offset,String _orderby,int _maxmin,List _listfiltering) throws Exception{
List _mylist = null;
try {
// Only the exact ascending constant gives ASC; every other _maxmin value sorts in descending
// order.
String _srt = (_maxmin==constantresource._sort_type_asc)?"ASC":"DESC";
// _offset is a page number starting at 1, and OFFSET becomes _count*_offset-_count. Example:
// _count 20 and _offset 3 give pageend 60, so the query uses LIMIT 20 OFFSET 40, which returns
// rows 41 to 60.
int _pageend = _count*_offset;
String _query = "SELECT * FROM "+constantresource._ads_table;
String _filter = "";
// Holds the values for the ? placeholders in the same order the placeholders are appended to
// _filter. ExecQuery2 relies on that order to pair each value with its placeholder.
java.util.ArrayList<String> _args = new java.util.ArrayList<String>();
// With an empty filter list no WHERE clause is added, so the query covers the whole table.
if (_listfiltering.getSize()!=0) { 
final int limit10 = (int) (_listfiltering.getSize()-1);
for (int _i = 0 ; _i <= limit10; _i++) {
constantresource._filtertype _item = new constantresource._filtertype();
_item.Initialize();
_item = (constantresource._filtertype)(_listfiltering.Get(_i));
// BA.switchObjectToInt returns the index of the first constant equal to TypeValue: bool gives 0,
// string 1 and int 2. Any other kind gives -1 and adds nothing to the filter.
switch (BA.switchObjectToInt(_item.TypeValue,constantresource._sqltpe_bool,constantresource._sqltpe_string,constantresource._sqltpe_int)) {
case 0: {
// Bool filters write the value straight into the SQL text with no placeholder. Only the item at
// index 0 is written without a leading AND. Example: a string filter on Title followed by an int
// filter on Sex gives Title Like '%' || ? || '%' AND Sex=?.
if (_i==0) { 
_filter = _filter+_item.Properties+" = "+_item.Value;
 }else {
_filter = _filter+" AND "+_item.Properties+"="+_item.Value;
 };
 break; }
case 1: {
if (_i==0) { 
// SQLite's || concatenation wraps the bound value in % signs, so the value matches anywhere in the
// column without the caller adding wildcards.
_filter = _filter+_item.Properties+" Like '%' || ? || '%'";
 }else {
_filter = _filter+" AND "+_item.Properties+" Like '%' || ? || '%'";
 };
// String.valueOf turns the stored Value into text, so int filters below are also bound as strings.
_args.add(String.valueOf(_item.Value));
 break; }
case 2: {
if (_i==0) { 
_filter = _filter+_item.Properties+"=?";
 }else {
_filter = _filter+" AND "+_item.Properties+"=?";
 };
_args.add(String.valueOf(_item.Value));
 break; }
default:
 break;
}
 }
_query = _query+" WHERE "+_filter;
 };
// _orderby is a column expression placed directly into the SQL text. Both the empty string and the
// literal text null mean no ordering.
if ((_orderby).equals("") == false && (_orderby).equals("null") == false) { 
_query = _query+" ORDER BY "+_orderby+" "+_srt;
 };
_query = _query+" LIMIT "+BA.NumberToString(_count)+" OFFSET "+BA.NumberToString(_pageend-_count);
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
// ExecQuery2 binds _args in order. With no string or int filters the array is empty and the query
// has no placeholders.
_cur.setObject(dbutils._sql.ExecQuery2(_query,_args.toArray(new String[0])));
_mylist = new List();
_mylist.Initialize();
// getRowCount()-1 is -1 when the cursor is empty, so the loop body never runs and the empty list
// is returned.
final int limit83 = (int) (_cur.getRowCount()-1);
for (int _i = 0 ; _i <= limit83; _i++) {
_cur.setPosition(_i);
adsmodel _ads = new adsmodel();
_ads._initialize(ba);
_ads._adid  = _cur.GetString("Id");
_ads._adname  = _cur.GetString("Name");
_ads._aduserid  = _cur.GetString("UserId");
_ads._adtitle  = _cur.GetString("Title");
_ads._adcompanyname  = _cur.GetString("CompanyName");
_ads._adimageurl  = _cur.GetString("Picture");
// Specialty is stored as one comma-joined text by _savead and _updatead, and splitting on commas
// turns it back into a list. Example: a,b gives the two items a and b.
_ads._adspecialtys  = anywheresoftware.b4a.keywords.Common.ArrayToList(Regex.Split(",",_cur.GetString("Specialty")));
_ads._adaddress  = _cur.GetString("Address");
_ads._addetail  = _cur.GetString("Detail");
_ads._adsex  = _cur.GetInt("Sex");
_ads._adsoldier  = _cur.GetInt("Soldier");
_ads._adagesfrom  = _cur.GetInt("AgesFrom");
_ads._adagesto  = _cur.GetInt("AgesTo");
// Only these columns are copied here. Salary, Degrees, Locations, JobId and Marriage are not read
// by this query.
_ads._adexpiredate  = _cur.GetString("ExpireDate");
_mylist.Add((Object)(_ads));
 }
return _mylist;
 } 
       catch (Exception e44) {
			ba.setLastException(e44);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
// A List wrapping null, rather than an empty list, signals failure. Callers can tell the two apart
// with IsInitialized.
_mylist = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null)));
 };
return _mylist;
}
/**
 * Reads the first row matching the raw _where clause, or the first row of the table when _where
 * has no value. When nothing matches it returns an initialized but unfilled adsmodel, unlike
 * _getadlocal; only an exception gives null.
 */
public adsmodel  _getadbywhere(String _where) throws Exception{
adsmodel _ads = null;
try {
String _wh = _infrastructure._hasvalue(getActivityBA(),_where)?" Where "+_where:"";
new List().Initialize();
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
_cur.setObject(dbutils._sql.ExecQuery("SELECT * FROM "+constantresource._ads_table+_wh));
_ads = new adsmodel();
_ads._initialize(ba);
// Only row 0 is read and any further matches are ignored. No ORDER BY is added, so which row comes
// first is up to the database.
if (_cur.getRowCount()>0) { 
_cur.setPosition(0);
_ads._adid  = _cur.GetString("Id");
_ads._adname  = _cur.GetString("Name");
_ads._aduserid  = _cur.GetString("UserId");
_ads._adtitle  = _cur.GetString("Title");
_ads._adcompanyname  = _cur.GetString("CompanyName");
_ads._adimageurl  = _cur.GetString("Picture");
_ads._adspecialtys  = anywheresoftware.b4a.keywords.Common.ArrayToList(Regex.Split(",",_cur.GetString("Specialty")));
_ads._adaddress  = _cur.GetString("Address");
_ads._addetail  = _cur.GetString("Detail");
_ads._adsex  = _cur.GetInt("Sex");
_ads._adsoldier  = _cur.GetInt("Soldier");
_ads._adagesfrom  = _cur.GetInt("AgesFrom");
_ads._adagesto  = _cur.GetInt("AgesTo");
_ads._adexpiredate  = _cur.GetString("ExpireDate");
 };
 } 
       catch (Exception e31) {
			ba.setLastException(e31);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_ads = (adsmodel)(anywheresoftware.b4a.keywords.Common.Null);
 };
return _ads;
}
/**
 * Fetches one ad by its short link id with a GET that carries no token. The job is named GetById,
 * so _jobdone handles the reply exactly like one from _getbyid, with CallSubDelayed2 delivery.
 */
public String  _getbyshortlinkid(Object _subscriber,String _id) throws Exception{
_sender = _subscriber;
httpjob _job = new httpjob();
_job._initialize(ba,"GetById",this);
_job._download(constantresource._apibaseurl+"api/Ads/GetByShortLinkId?id="+_id);
return "";
}
/**
 * Sends the same request as _getbyshortlinkid but to the GetById endpoint. _id is appended to the
 * URL by plain concatenation, so it must already be valid inside a query string.
 */
public String  _getbyid(Object _subscriber,String _id) throws Exception{
_sender = _subscriber;
httpjob _job = new httpjob();
_job._initialize(ba,"GetById",this);
_job._download(constantresource._apibaseurl+"api/Ads/GetById?id="+_id);
return "";
}
/**
 * Fetches ads for a user id with a GET that carries the current user's token. It also uses the
 * GetById job name, so its reply takes the same path in _jobdone and is wrapped as a single Entity
 * element whatever shape the server returns.
 */
public String  _getbyuserid(Object _subscriber,String _id) throws Exception{
_sender = _subscriber;
httpjob _job = new httpjob();
_job._initialize(ba,"GetById",this);
_job._downloadwithtoken(constantresource._apibaseurl+"api/ads/GetByIdUser?id="+_id,main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Counts the rows in the ads table. The single result comes back as text and is parsed as a
 * double, so 12 gives 12. A negative value gives 0, and a query or parse failure is logged and
 * also gives 0, so 0 cannot tell an empty table from an error.
 */
public int  _getadcount() throws Exception{
int _result = 0;
try {
String _query = "SELECT count(*) FROM "+constantresource._ads_table;
String _value = dbutils._sql.ExecQuerySingleResult(_query);
_result = (Double.parseDouble(_value)>=0.0)?(int)(Double.parseDouble(_value)):0;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_result = 0;
 };
return _result;
}
/**
 * Must run before any other method, since every one of them uses ba. It sets up ba through
 * innerInitialize and leaves _sender as Null until a remote call sets it.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
_sender = anywheresoftware.b4a.keywords.Common.Null;
return "";
}
/**
 * Builds the JSON body for a new ad from the model and the separate degree and location lists,
 * then POSTs it with the current user's token to api/Ads/Insert. It returns at once; _jobdone
 * later sends the subscriber a response whose Message is a fixed text chosen by Code. _isupdate
 * does not affect the request.
 */
public String  _insertad(Object _subscriber,adsmodel _ads,List _degrees,List _fields,boolean _isupdate,String _picturebyte,String _picturename) throws Exception{
_sender = _subscriber;
psycofileprocess _fileprocess = new psycofileprocess();
_fileprocess._initialize(ba);
Map _map = new Map();
_map.Initialize();
// These keys match the ones _mapad and _mappagedad read back from server JSON, such as SalaryMin,
// LimitedArea and WorkExperience.
_map.Put((Object)("SalaryMin"),(Object)(_ads._adsalarymin ));
_map.Put((Object)("SalaryMax"),(Object)(_ads._adsalarymax ));
_map.Put((Object)("LimitedArea"),(Object)(_ads._adlimitedarea ));
_map.Put((Object)("AgesFrom"),(Object)(_ads._adagesfrom ));
_map.Put((Object)("AgesTo"),(Object)(_ads._adagesto ));
_map.Put((Object)("Soldier"),(Object)(_ads._adsoldier ));
_map.Put((Object)("Sex"),(Object)(_ads._adsex ));
_map.Put((Object)("Detail"),(Object)(_ads._addetail ));
_map.Put((Object)("Address"),(Object)(_ads._adaddress ));
// getObject hands over the underlying Java list, so JSONGenerator writes it as a JSON array rather
// than meeting a wrapper object.
_map.Put((Object)("Specialtys"),(Object)(_ads._adspecialtys .getObject()));
_map.Put((Object)("CompanyName"),(Object)(_ads._adcompanyname ));
_map.Put((Object)("Title"),(Object)(_ads._adtitle ));
_map.Put((Object)("Locations"),(Object)(_fields.getObject()));
_map.Put((Object)("Degrees"),(Object)(_degrees.getObject()));
_map.Put((Object)("WorkExperience"),(Object)(_ads._adworkexperience ));
// Both dates are sent only when _enddate is set. The check looks at _enddate alone, so _startdate
// must also be set whenever _enddate is, or _getdateonly is called on null.
if (_ads._enddate != null) {
_map.Put((Object)("StartEmploymentDate"),(Object)(_ads._startdate ._getdateonly()));
_map.Put((Object)("EndEmploymentDate"),(Object)(_ads._enddate ._getdateonly()));
 };
List _listphone = new List();
_listphone.Initialize();
// Each phonemodel is flattened to a map holding Phone and PhoneType. An empty phone list gives
// limit -1 and sends an empty Phones array, but _adphones itself must be initialized.
final int limit64 = (int) (_ads._adphones .getSize()-1);
for (int _i = 0 ; _i <= limit64; _i++) {
phonemodel _phones = (phonemodel)(_ads._adphones .Get(_i));
Map _phone = new Map();
_phone.Initialize();
_phone.Put((Object)("Phone"),(Object)(_phones._phone ));
_phone.Put((Object)("PhoneType"),(Object)(_phones._phonetype ));
_listphone.Add(_phone.getObject());
 }
_map.Put((Object)("Marriage"),(Object)(_ads._admarriage ));
_map.Put((Object)("Phones"),(Object)(_listphone.getObject()));
// The picture is read and base64-encoded only when _picturebyte is non-empty. Otherwise no Picture
// key is sent at all.
if ((_picturebyte).equals("") == false) { 
_map.Put((Object)("Picture"),_fileprocess._readfileasbase64(_picturebyte,_picturename));
 };
// JSONGenerator walks the map, including nested lists and maps, and ToString gives the JSON text
// used as the POST body.
JSONParser.JSONGenerator _gen = new JSONParser.JSONGenerator();
_gen.Initialize(_map);
httpjob _job = new httpjob();
_job._initialize(ba,"Insert",this);
_job._poststringwithtoken(constantresource._apibaseurl+"api/Ads/Insert",_gen.ToString(),main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Builds the same body as _insertad plus ParentId and posts it to api/AdsPending/Insert under the
 * job name InsertPending. A successful reply gets its own fixed Message in _jobdone, different
 * from the one for Insert.
 */
public String  _insertpendingad(Object _subscriber,adsmodel _ads,List _degrees,List _fields,boolean _isupdate,String _picturebyte,String _picturename,String _parentid) throws Exception{
_sender = _subscriber;
psycofileprocess _fileprocess = new psycofileprocess();
_fileprocess._initialize(ba);
Map _map = new Map();
_map.Initialize();
_map.Put((Object)("SalaryMin"),(Object)(_ads._adsalarymin ));
_map.Put((Object)("SalaryMax"),(Object)(_ads._adsalarymax ));
_map.Put((Object)("LimitedArea"),(Object)(_ads._adlimitedarea ));
_map.Put((Object)("AgesFrom"),(Object)(_ads._adagesfrom ));
_map.Put((Object)("AgesTo"),(Object)(_ads._adagesto ));
_map.Put((Object)("Soldier"),(Object)(_ads._adsoldier ));
_map.Put((Object)("Sex"),(Object)(_ads._adsex ));
_map.Put((Object)("Detail"),(Object)(_ads._addetail ));
_map.Put((Object)("Address"),(Object)(_ads._adaddress ));
_map.Put((Object)("Specialtys"),(Object)(_ads._adspecialtys .getObject()));
_map.Put((Object)("CompanyName"),(Object)(_ads._adcompanyname ));
_map.Put((Object)("Title"),(Object)(_ads._adtitle ));
_map.Put((Object)("Locations"),(Object)(_fields.getObject()));
_map.Put((Object)("Degrees"),(Object)(_degrees.getObject()));
_map.Put((Object)("WorkExperience"),(Object)(_ads._adworkexperience ));
// ParentId is sent exactly as given, including when it is an empty string.
_map.Put((Object)("ParentId"),(Object)(_parentid));
if (_ads._enddate != null) {
_map.Put((Object)("StartEmploymentDate"),(Object)(_ads._startdate ._getdateonly()));
_map.Put((Object)("EndEmploymentDate"),(Object)(_ads._enddate ._getdateonly()));
 };
List _listphone = new List();
_listphone.Initialize();
final int limit54 = (int) (_ads._adphones .getSize()-1);
for (int _i = 0 ; _i <= limit54; _i++) {
phonemodel _phones = (phonemodel)(_ads._adphones .Get(_i));
Map _phone = new Map();
_phone.Initialize();
_phone.Put((Object)("Phone"),(Object)(_phones._phone ));
_phone.Put((Object)("PhoneType"),(Object)(_phones._phonetype ));
_listphone.Add(_phone.getObject());
 }
_map.Put((Object)("Marriage"),(Object)(_ads._admarriage ));
_map.Put((Object)("Phones"),(Object)(_listphone.getObject()));
// There are three outcomes. New bytes are encoded as in _insertad; no bytes with a _picturename
// longer than 7 characters sends that name; otherwise Picture is omitted. Example: an empty
// _picturebyte with a 5-character _picturename sends no Picture key.
if ((_picturebyte).equals("") == false) { 
_map.Put((Object)("Picture"),_fileprocess._readfileasbase64(_picturebyte,_picturename));
 }else if((_picturebyte).equals("") && _picturename.length()>7) { 
// no new picture bytes: keep the existing picture path
_map.Put((Object)("Picture"),(Object)(_picturename));
 };
JSONParser.JSONGenerator _gen = new JSONParser.JSONGenerator();
_gen.Initialize(_map);
httpjob _job = new httpjob();
_job._initialize(ba,"InsertPending",this);
_job._poststringwithtoken(constantresource._apibaseurl+"api/AdsPending/Insert",_gen.ToString(),main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Receives every finished httpjob created in this class and turns it into one main._apiresponse
 * for the subscriber held in _sender. Codes below 100 count as success, and 401 and all other
 * codes get fixed error Messages that depend on the job name. An exception while parsing is only
 * logged, and no response is sent.
 */
public String  _jobdone(httpjob _job) throws Exception{
try {
main._apiresponse _resilt = new main._apiresponse();
_resilt.Initialize();
// A failed transport gives Code 499 and a fixed message, with no JSON parsing. The callback runs
// only if the subscriber has an ApiResponse sub, so a subscriber without one gets nothing.
if (anywheresoftware.b4a.keywords.Common.Not(_job._success )) {
_resilt.Message  = "اینترنت خود را چک کنید";
_resilt.Code  = (int) (499);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_sender,"ApiResponse")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_sender,"ApiResponse",(Object)(_resilt));
 };
_job._release ();
 }else {
JSONParser _parser = new JSONParser();
// The body must be a JSON object holding Code and Message. Any other body throws and lands in the
// catch below.
_parser.Initialize(_job._getstring ());
new Map().Initialize();
Map _map = _parser.NextObject();
// Code is read as a number and truncated to int. Message is copied as text before the per-job
// branch below may replace it.
_resilt.Code  = (int) (BA.ObjectToNumber(_map.Get((Object)("Code"))));
_resilt.Message  = BA.ObjectToString(_map.Get((Object)("Message")));
// The job name maps to an index: Insert 0, InsertPending 1, GetById 2, ChangeStatus 3 and
// UpdateExpireDate 4. GetById is shared by _getbyid, _getbyshortlinkid and _getbyuserid. Any other
// name keeps the server's Code and Message.
switch (BA.switchObjectToInt(_job._jobname ,"Insert","InsertPending","GetById","ChangeStatus","UpdateExpireDate")) {
case 0: {
// For Insert, any Code under 100 counts as sent and replaces Message with a fixed confirmation
// text. 401 and all other codes get fixed error texts, so the server's own Message never reaches
// the subscriber for this job.
if (_resilt.Code <100) {
_resilt.Message  = "آگهی شما ارسال شد."+anywheresoftware.b4a.keywords.Common.CRLF+"پس از تایید پشتیبان، آگهی شما نمایش داده خواهد شد.";
 }else if(_resilt.Code ==401) {
_resilt.Message  = "ورودی نامعتبر است";
 }else {
_resilt.Message  = "لطفا بعدا تلاش کنید";
 };
 break; }
case 1: {
// Same three-way split as Insert, but the success text here is specific to an edit waiting for
// approval.
if (_resilt.Code <100) {
_resilt.Message  = "آگهی شما ارسال شد."+anywheresoftware.b4a.keywords.Common.CRLF+"پس از تایید پشتیبان، آگهی ویرایش شده، جایگزین آگهی اصلی می شود.";
 }else if(_resilt.Code ==401) {
_resilt.Message  = "ورودی نامعتبر است";
 }else {
_resilt.Message  = "لطفا بعدا تلاش کنید";
 };
 break; }
case 2: {
if (_resilt.Code <100) {
// Entity is initialized fresh and given exactly one element, the raw parsed Entity value, which
// may be a map or a list. Callers read it with Get(0), and the server Message is kept on success.
_resilt.Entity .Initialize();
_resilt.Entity .Add(_map.Get((Object)("Entity")));
 }else if(_resilt.Code ==401) {
_resilt.Message  = "ورودی نامعتبر است";
 }else {
_resilt.Message  = "لطفا بعدا تلاش کنید";
 };
 break; }
case 3: {
if (_resilt.Code <100) {
// Success is reported to the subscriber as Code 2 instead of the server's code, so callers test
// for 2 to detect a status change.
_resilt.Code  = (int) (2);
 }else if(_resilt.Code ==401) {
_resilt.Message  = "ورودی نامعتبر است";
 }else {
_resilt.Message  = "لطفا بعدا تلاش کنید";
 };
 break; }
case 4: {
// UpdateExpireDate has no separate 401 branch. Success becomes Code 4, and every other code, 401
// included, gets the generic retry text.
if (_resilt.Code <100) {
_resilt.Code  = (int) (4);
 }else {
_resilt.Message  = "لطفا بعدا تلاش کنید";
 };
 break; }
default:
 break;
}
;
// Only GetById replies go out with CallSubDelayed2, which runs the sub later rather than inside
// this call. The other jobs call the subscriber at once with CallSubNew2.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_sender,"ApiResponse")) { 
if (_job._jobname .equals("GetById")) {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_sender,"ApiResponse",(Object)(_resilt));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_sender,"ApiResponse",(Object)(_resilt));
 };
 };
// Released only after the subscriber has been called, so the job's response data is still
// available during a CallSubNew2 callback.
_job._release ();
 };
 } 
       catch (Exception e43) {
			ba.setLastException(e43);
// Logs the whole exception text here, not just its message as the other catch blocks do.
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())));
 };
return "";
}
/**
 * Reads every row matching the raw _where clause, or the whole table when _where has no value, and
 * also fills Marriage, which the paged readers skip. No rows returns the empty list built above;
 * an error returns a List wrapping null.
 */
public List  _getadlist(String _where) throws Exception{
List _mylist = null;
try {
String _wh = _infrastructure._hasvalue(getActivityBA(),_where)?" Where "+_where:"";
_mylist = new List();
_mylist.Initialize();
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
_cur.setObject(dbutils._sql.ExecQuery("SELECT * FROM "+constantresource._ads_table+_wh));
if (_cur.getRowCount()>0) { 
final int limit = (int) (_cur.getRowCount()-1);
for (int _i = 0 ; _i <= limit; _i++) {
_cur.setPosition(_i);
adsmodel _ads = new adsmodel();
_ads._initialize(ba);
_ads._adid  = _cur.GetString("Id");
_ads._adname  = _cur.GetString("Name");
_ads._aduserid  = _cur.GetString("UserId");
_ads._adtitle  = _cur.GetString("Title");
_ads._adcompanyname  = _cur.GetString("CompanyName");
_ads._adimageurl  = _cur.GetString("Picture");
_ads._adspecialtys  = anywheresoftware.b4a.keywords.Common.ArrayToList(Regex.Split(",",_cur.GetString("Specialty")));
_ads._adaddress  = _cur.GetString("Address");
_ads._addetail  = _cur.GetString("Detail");
_ads._adsex  = _cur.GetInt("Sex");
_ads._adsoldier  = _cur.GetInt("Soldier");
_ads._adagesfrom  = _cur.GetInt("AgesFrom");
_ads._adagesto  = _cur.GetInt("AgesTo");
_ads._adexpiredate  = _cur.GetString("ExpireDate");
// Marriage is read as text and parsed as a double before the cast, so 1 gives 1. A null Marriage
// cell makes parseDouble throw, which sends the whole call to the catch and returns a List
// wrapping null.
_ads._admarriage  = (int)(Double.parseDouble(_cur.GetString("Marriage")));
_mylist.Add((Object)(_ads));
 }
return _mylist;
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_mylist = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null)));
 };
return _mylist;
}
/**
 * Looks up one local ad by Id with a bound parameter. It returns null both when no row matches and
 * on error, unlike _getadbywhere.
 */
public adsmodel  _getadlocal(String _id) throws Exception{
adsmodel _ads = null;
try {
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
_cur.setObject(dbutils._sql.ExecQuery2("SELECT * FROM "+constantresource._ads_table+" WHERE Id=?",new String[] {_id}));
if (_cur.getRowCount()>0) { 
_cur.setPosition(0);
_ads = new adsmodel();
_ads._initialize(ba);
_ads._adid  = _cur.GetString("Id");
_ads._adname  = _cur.GetString("Name");
_ads._aduserid  = _cur.GetString("UserId");
_ads._adtitle  = _cur.GetString("Title");
_ads._adcompanyname  = _cur.GetString("CompanyName");
_ads._adimageurl  = _cur.GetString("Picture");
_ads._adspecialtys  = anywheresoftware.b4a.keywords.Common.ArrayToList(Regex.Split(",",_cur.GetString("Specialty")));
_ads._adaddress  = _cur.GetString("Address");
_ads._addetail  = _cur.GetString("Detail");
_ads._adsex  = _cur.GetInt("Sex");
_ads._adsoldier  = _cur.GetInt("Soldier");
_ads._adagesfrom  = _cur.GetInt("AgesFrom");
_ads._adagesto  = _cur.GetInt("AgesTo");
_ads._adexpiredate  = _cur.GetString("ExpireDate");
_ads._admarriage  = (int)(Double.parseDouble(_cur.GetString("Marriage")));
 }else {
_ads = (adsmodel)(anywheresoftware.b4a.keywords.Common.Null);
 };
 } 
       catch (Exception e31) {
			ba.setLastException(e31);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_ads = (adsmodel)(anywheresoftware.b4a.keywords.Common.Null);
 };
return _ads;
}
/**
 * Maps one ad object parsed from server JSON into an adsmodel, including salary, limited area,
 * phones, status, dates, short link and Share. It returns null if any conversion throws, for
 * example a numeric field that cannot be converted to a number.
 */
public adsmodel  _mapad(Map _adsunit) throws Exception{
adsmodel _ads = null;
try {
_ads = new adsmodel();
_ads._initialize(ba);
_ads._adid  = BA.ObjectToString(_adsunit.Get((Object)("Id")));
_ads._adname  = BA.ObjectToString(_adsunit.Get((Object)("Name")));
_ads._aduserid  = BA.ObjectToString(_adsunit.Get((Object)("UserId")));
_ads._adtitle  = BA.ObjectToString(_adsunit.Get((Object)("Title")));
_ads._adcompanyname  = BA.ObjectToString(_adsunit.Get((Object)("CompanyName")));
_ads._adimageurl  = BA.ObjectToString(_adsunit.Get((Object)("Picture")));
// The cast requires Specialtys to be a JSON array or absent. Any other type throws
// ClassCastException, and the method returns null.
_ads._adspecialtys .setObject((java.util.List)(_adsunit.Get((Object)("Specialtys"))));
_ads._adaddress  = BA.ObjectToString(_adsunit.Get((Object)("Address")));
_ads._addetail  = BA.ObjectToString(_adsunit.Get((Object)("Detail")));
_ads._adsex  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Sex"))));
_ads._adsoldier  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Soldier"))));
_ads._adagesfrom  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("AgesFrom"))));
_ads._adagesto  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("AgesTo"))));
_ads._adsalarymin  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("SalaryMin"))));
_ads._adsalarymax  = BA.ObjectToString(_adsunit.Get((Object)("SalaryMax")));
_ads._adlimitedarea  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("LimitedArea"))));
_ads._adexpiredate  = BA.ObjectToString(_adsunit.Get((Object)("ExpireDate")));
_ads._addegrees .setObject((java.util.List)(_adsunit.Get((Object)("Degrees"))));
_ads._admarriage  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Marriage"))));
// Phones stays a list of raw JSON maps, not phonemodel objects; _mapphone converts one such map at
// a time.
_ads._adphones .setObject((java.util.List)(_adsunit.Get((Object)("Phones"))));
_ads._adstatus  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Status"))));
// The date objects are initialized before _setdate here, and each one takes its text from
// StartEmploymentDate or EndEmploymentDate.
_ads._startdate ._initialize(ba);
_ads._startdate ._setdate(BA.ObjectToString(_adsunit.Get((Object)("StartEmploymentDate"))));
_ads._enddate ._initialize(ba);
_ads._enddate ._setdate(BA.ObjectToString(_adsunit.Get((Object)("EndEmploymentDate"))));
_ads._adworkexperience  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("WorkExperience"))));
_ads._adkeyword  = BA.ObjectToString(_adsunit.Get((Object)("ShortLink")));
// Share is the only key read with a default, so a missing Share gives an empty string. Every other
// text field reads a missing key through ObjectToString.
_ads._adsearch  = BA.ObjectToString(_adsunit.GetDefault((Object)("Share"),(Object)("")));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_ads = (adsmodel)(anywheresoftware.b4a.keywords.Common.Null);
 };
return _ads;
}
/**
 * Parses a JSON array of ad objects into adsmodel objects. It reads fewer keys than _mapad: no
 * salary, limited area, marriage or phones. Invalid JSON or a top level that is not an array
 * throws and returns a List wrapping null.
 */
public List  _parseadlist(String _jsonadlist) throws Exception{
List _myadslist = null;
try {
JSONParser _parser = new JSONParser();
_parser.Initialize(_jsonadlist);
List _adslist = _parser.NextArray();
_myadslist = new List();
_myadslist.Initialize();
Map _hashmap = new Map();
final int size = _adslist.getSize();
for (int _i = 0 ; _i < size; _i++) {
// One Map wrapper is reused and pointed at each element in turn. Every element must be a JSON
// object, or the cast fails and the whole parse returns a List wrapping null.
_hashmap.setObject((Map.MyMap)(_adslist.Get(_i)));
adsmodel _ads = new adsmodel();
_ads._initialize(ba);
_ads._adid  = BA.ObjectToString(_hashmap.Get((Object)("Id")));
_ads._adname  = BA.ObjectToString(_hashmap.Get((Object)("Name")));
_ads._aduserid  = BA.ObjectToString(_hashmap.Get((Object)("UserId")));
_ads._adtitle  = BA.ObjectToString(_hashmap.Get((Object)("Title")));
_ads._adcompanyname  = BA.ObjectToString(_hashmap.Get((Object)("CompanyName")));
_ads._adimageurl  = BA.ObjectToString(_hashmap.Get((Object)("Picture")));
_ads._adspecialtys .setObject((java.util.List)(_hashmap.Get((Object)("Specialtys"))));
_ads._adaddress  = BA.ObjectToString(_hashmap.Get((Object)("Address")));
_ads._addetail  = BA.ObjectToString(_hashmap.Get((Object)("Detail")));
_ads._adsex  = (int) (BA.ObjectToNumber(_hashmap.Get((Object)("Sex"))));
_ads._adsoldier  = (int) (BA.ObjectToNumber(_hashmap.Get((Object)("Soldier"))));
_ads._adagesfrom  = (int) (BA.ObjectToNumber(_hashmap.Get((Object)("AgesFrom"))));
_ads._adagesto  = (int) (BA.ObjectToNumber(_hashmap.Get((Object)("AgesTo"))));
_ads._adexpiredate  = BA.ObjectToString(_hashmap.Get((Object)("ExpireDate")));
_ads._addegrees .setObject((java.util.List)(_hashmap.Get((Object)("Degrees"))));
_ads._adstatus  = (int) (BA.ObjectToNumber(_hashmap.Get((Object)("Status"))));
// Unlike in _mapad, the date objects are not initialized here before _setdate is called.
_ads._startdate ._setdate(BA.ObjectToString(_hashmap.Get((Object)("StartEmploymentDate"))));
_ads._enddate ._setdate(BA.ObjectToString(_hashmap.Get((Object)("EndEmploymentDate"))));
_ads._adworkexperience  = (int) (BA.ObjectToNumber(_hashmap.Get((Object)("WorkExperience"))));
_ads._adkeyword  = BA.ObjectToString(_hashmap.Get((Object)("ShortLink")));
_ads._adsearch  = BA.ObjectToString(_hashmap.Get((Object)("Share")));
_myadslist.Add((Object)(_ads));
 }
 } 
       catch (Exception e56) {
			ba.setLastException(e56);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_myadslist = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null)));
 };
return _myadslist;
}
/**
 * Maps the same fields as _mapad except salary, limited area, marriage and phones, and adds the
 * Invoices array into _adlist. Share is read without a default here.
 */
public adsmodel  _mapadwithinvoices(Map _adsunit) throws Exception{
adsmodel _ads = null;
try {
_ads = new adsmodel();
_ads._initialize(ba);
_ads._adid  = BA.ObjectToString(_adsunit.Get((Object)("Id")));
_ads._adname  = BA.ObjectToString(_adsunit.Get((Object)("Name")));
_ads._aduserid  = BA.ObjectToString(_adsunit.Get((Object)("UserId")));
_ads._adtitle  = BA.ObjectToString(_adsunit.Get((Object)("Title")));
_ads._adcompanyname  = BA.ObjectToString(_adsunit.Get((Object)("CompanyName")));
_ads._adimageurl  = BA.ObjectToString(_adsunit.Get((Object)("Picture")));
_ads._adspecialtys .setObject((java.util.List)(_adsunit.Get((Object)("Specialtys"))));
_ads._adaddress  = BA.ObjectToString(_adsunit.Get((Object)("Address")));
_ads._addetail  = BA.ObjectToString(_adsunit.Get((Object)("Detail")));
_ads._adsex  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Sex"))));
_ads._adsoldier  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Soldier"))));
_ads._adagesfrom  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("AgesFrom"))));
_ads._adagesto  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("AgesTo"))));
_ads._adexpiredate  = BA.ObjectToString(_adsunit.Get((Object)("ExpireDate")));
_ads._addegrees .setObject((java.util.List)(_adsunit.Get((Object)("Degrees"))));
_ads._adlist .setObject((java.util.List)(_adsunit.Get((Object)("Invoices"))));
_ads._adstatus  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Status"))));
_ads._startdate ._setdate(BA.ObjectToString(_adsunit.Get((Object)("StartEmploymentDate"))));
_ads._enddate ._setdate(BA.ObjectToString(_adsunit.Get((Object)("EndEmploymentDate"))));
_ads._adworkexperience  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("WorkExperience"))));
_ads._adkeyword  = BA.ObjectToString(_adsunit.Get((Object)("ShortLink")));
_ads._adsearch  = BA.ObjectToString(_adsunit.Get((Object)("Share")));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_ads = (adsmodel)(anywheresoftware.b4a.keywords.Common.Null);
 };
return _ads;
}
/**
 * Maps only a short subset: id, title, specialties, detail, sex, soldier, ages, degrees, dates and
 * work experience. Name, company, picture, address and status are not read.
 */
public adsmodel  _mapadbrief(Map _adsunit) throws Exception{
adsmodel _ads = null;
try {
_ads = new adsmodel();
_ads._initialize(ba);
_ads._adid  = BA.ObjectToString(_adsunit.Get((Object)("Id")));
_ads._adtitle  = BA.ObjectToString(_adsunit.Get((Object)("Title")));
_ads._adspecialtys .setObject((java.util.List)(_adsunit.Get((Object)("Specialtys"))));
_ads._addetail  = BA.ObjectToString(_adsunit.Get((Object)("Detail")));
_ads._adsex  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Sex"))));
_ads._adsoldier  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Soldier"))));
_ads._adagesfrom  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("AgesFrom"))));
_ads._adagesto  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("AgesTo"))));
_ads._addegrees .setObject((java.util.List)(_adsunit.Get((Object)("Degrees"))));
_ads._startdate ._setdate(BA.ObjectToString(_adsunit.Get((Object)("StartEmploymentDate"))));
_ads._enddate ._setdate(BA.ObjectToString(_adsunit.Get((Object)("EndEmploymentDate"))));
_ads._adworkexperience  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("WorkExperience"))));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_ads = (adsmodel)(anywheresoftware.b4a.keywords.Common.Null);
 };
return _ads;
}
/**
 * Converts one phone JSON map, such as an element of the raw Phones list kept by _mapad, into a
 * phonemodel. PhoneType keeps the number from ObjectToNumber with no int cast.
 */
public phonemodel  _mapphone(Map _ph) throws Exception{
phonemodel _phone = null;
try {
_phone = new phonemodel();
_phone._initialize(ba);
_phone._id  = BA.ObjectToString(_ph.Get((Object)("Id")));
_phone._phone  = BA.ObjectToString(_ph.Get((Object)("Phone")));
_phone._phonetype  = BA.ObjectToNumber(_ph.Get((Object)("PhoneType")));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_phone = (phonemodel)(anywheresoftware.b4a.keywords.Common.Null);
 };
return _phone;
}
/**
 * Gives the fullest mapping: everything _mapad reads, plus Result into _adpage, ModeratorComment
 * into _adnote, Invoices into _adlist and Locations into _adlocations.
 */
public adsmodel  _mappagedad(Map _adsunit) throws Exception{
adsmodel _ads = null;
try {
_ads = new adsmodel();
_ads._initialize(ba);
_ads._adid  = BA.ObjectToString(_adsunit.Get((Object)("Id")));
_ads._adname  = BA.ObjectToString(_adsunit.Get((Object)("Name")));
_ads._aduserid  = BA.ObjectToString(_adsunit.Get((Object)("UserId")));
_ads._adtitle  = BA.ObjectToString(_adsunit.Get((Object)("Title")));
_ads._adcompanyname  = BA.ObjectToString(_adsunit.Get((Object)("CompanyName")));
_ads._adimageurl  = BA.ObjectToString(_adsunit.Get((Object)("Picture")));
_ads._adspecialtys .setObject((java.util.List)(_adsunit.Get((Object)("Specialtys"))));
_ads._adaddress  = BA.ObjectToString(_adsunit.Get((Object)("Address")));
_ads._addetail  = BA.ObjectToString(_adsunit.Get((Object)("Detail")));
_ads._adsex  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Sex"))));
_ads._adsoldier  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Soldier"))));
_ads._adagesfrom  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("AgesFrom"))));
_ads._adagesto  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("AgesTo"))));
_ads._adsalarymin  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("SalaryMin"))));
_ads._adsalarymax  = BA.ObjectToString(_adsunit.Get((Object)("SalaryMax")));
_ads._adlimitedarea  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("LimitedArea"))));
_ads._adexpiredate  = BA.ObjectToString(_adsunit.Get((Object)("ExpireDate")));
_ads._addegrees .setObject((java.util.List)(_adsunit.Get((Object)("Degrees"))));
_ads._admarriage  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Marriage"))));
_ads._adphones .setObject((java.util.List)(_adsunit.Get((Object)("Phones"))));
_ads._adpage  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Result"))));
_ads._adnote  = BA.ObjectToString(_adsunit.Get((Object)("ModeratorComment")));
_ads._adlist .setObject((java.util.List)(_adsunit.Get((Object)("Invoices"))));
_ads._adstatus  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("Status"))));
_ads._startdate ._initialize(ba);
_ads._startdate ._setdate(BA.ObjectToString(_adsunit.Get((Object)("StartEmploymentDate"))));
_ads._enddate ._initialize(ba);
_ads._enddate ._setdate(BA.ObjectToString(_adsunit.Get((Object)("EndEmploymentDate"))));
_ads._adworkexperience  = (int) (BA.ObjectToNumber(_adsunit.Get((Object)("WorkExperience"))));
_ads._adkeyword  = BA.ObjectToString(_adsunit.Get((Object)("ShortLink")));
_ads._adlocations .setObject((java.util.List)(_adsunit.Get((Object)("Locations"))));
_ads._adsearch  = BA.ObjectToString(_adsunit.Get((Object)("Share")));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_ads = (adsmodel)(anywheresoftware.b4a.keywords.Common.Null);
 };
return _ads;
}
/**
 * Pages the local table with a raw SQL condition, using the same sort rules as _getadsfiltred.
 * Here _offset is a row count passed straight to OFFSET: _count 20 with _offset 40 returns rows 41
 * to 60.
 */
public List  _searchads(int _count,int _offset,String _orderby,int _maxmin,String _filterword) throws Exception{
List _mylist = null;
try {
String _srt = (_maxmin==constantresource._sort_type_asc)?"ASC":"DESC";
String _query = "SELECT * FROM "+constantresource._ads_table;
if (_infrastructure._hasvalue(getActivityBA(),_filterword)) { 
// _filterword is full SQL condition text, not a search term, so the caller must pass something
// like Sex=1.
_query = _query+" WHERE "+_filterword;
 };
if ((_orderby).equals("") == false && (_orderby).equals("null") == false) { 
_query = _query+" ORDER BY "+_orderby+" "+_srt;
 };
_query = _query+" LIMIT "+BA.NumberToString(_count)+" OFFSET "+BA.NumberToString(_offset);
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
// Uses ExecQuery with no bound arguments, since every value is already part of the SQL text.
_cur.setObject(dbutils._sql.ExecQuery(_query));
_mylist = new List();
_mylist.Initialize();
final int limit22 = (int) (_cur.getRowCount()-1);
for (int _i = 0 ; _i <= limit22; _i++) {
_cur.setPosition(_i);
adsmodel _ads = new adsmodel();
_ads._initialize(ba);
_ads._adid  = _cur.GetString("Id");
_ads._adname  = _cur.GetString("Name");
_ads._aduserid  = _cur.GetString("UserId");
_ads._adtitle  = _cur.GetString("Title");
_ads._adcompanyname  = _cur.GetString("CompanyName");
_ads._adimageurl  = _cur.GetString("Picture");
_ads._adspecialtys  = anywheresoftware.b4a.keywords.Common.ArrayToList(Regex.Split(",",_cur.GetString("Specialty")));
_ads._adaddress  = _cur.GetString("Address");
_ads._addetail  = _cur.GetString("Detail");
_ads._adsex  = _cur.GetInt("Sex");
_ads._adsoldier  = _cur.GetInt("Soldier");
_ads._adagesfrom  = _cur.GetInt("AgesFrom");
_ads._adagesto  = _cur.GetInt("AgesTo");
_ads._adexpiredate  = _cur.GetString("ExpireDate");
_mylist.Add((Object)(_ads));
 }
return _mylist;
 } 
       catch (Exception e44) {
			ba.setLastException(e44);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_mylist = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null)));
 };
return _mylist;
}
/**
 * Returns local ads whose Title contains any word of _searchtext, passing each word as a bound
 * LIKE parameter.
 */
public List  _searchadsbytext(int _count,int _offset,String _orderby,int _maxmin,String _searchtext) throws Exception{
List _mylist = null;
try {
String _srt = (_maxmin==constantresource._sort_type_asc)?"ASC":"DESC";
// No OFFSET is used, so the query returns the first _count*_offset rows. Example: _count 20 and
// _offset 3 give LIMIT 60, which includes all earlier pages too.
int _limit = _count*_offset;
String _query = "SELECT * FROM "+constantresource._ads_table;
java.util.ArrayList<String> _args = new java.util.ArrayList<String>();
// null, the empty string or the literal text null mean no WHERE clause, so the query covers the
// whole table.
if (_searchtext != null && (_searchtext).equals("") == false && (_searchtext).equals("null") == false) { 
String _criteria = "";
// Each word adds one OR clause and one %word% argument. Example: java dev gives the criteria OR
// Title LIKE ? OR Title LIKE ? with args %java% and %dev%, and substring(4) drops the leading OR
// with its spaces.
for (String _word : Regex.Split(" ",_searchtext)) {
_criteria = _criteria+" OR Title LIKE ?";
// An empty word, as from two spaces in a row, gives the pattern %%, which matches every non-null
// title.
_args.add("%"+_word+"%");
 }
_query = _query+" WHERE "+_criteria.substring(4);
 };
if ((_orderby).equals("") == false && (_orderby).equals("null") == false) { 
_query = _query+" ORDER BY "+_orderby+" "+_srt;
 };
_query = _query+" LIMIT "+BA.NumberToString(_limit);
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
_cur.setObject(dbutils._sql.ExecQuery2(_query,_args.toArray(new String[0])));
_mylist = new List();
_mylist.Initialize();
final int limit34 = (int) (_cur.getRowCount()-1);
for (int _i = 0 ; _i <= limit34; _i++) {
_cur.setPosition(_i);
adsmodel _ads = new adsmodel();
_ads._initialize(ba);
_ads._adid  = _cur.GetString("Id");
_ads._adname  = _cur.GetString("Name");
_ads._aduserid  = _cur.GetString("UserId");
_ads._adtitle  = _cur.GetString("Title");
_ads._adcompanyname  = _cur.GetString("CompanyName");
_ads._adimageurl  = _cur.GetString("Picture");
_ads._adspecialtys  = anywheresoftware.b4a.keywords.Common.ArrayToList(Regex.Split(",",_cur.GetString("Specialty")));
_ads._adaddress  = _cur.GetString("Address");
_ads._addetail  = _cur.GetString("Detail");
_ads._adsex  = _cur.GetInt("Sex");
_ads._adsoldier  = _cur.GetInt("Soldier");
_ads._adagesfrom  = _cur.GetInt("AgesFrom");
_ads._adagesto  = _cur.GetInt("AgesTo");
_ads._adexpiredate  = _cur.GetString("ExpireDate");
_mylist.Add((Object)(_ads));
 }
return _mylist;
 } 
       catch (Exception e42) {
			ba.setLastException(e42);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
_mylist = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(anywheresoftware.b4a.keywords.Common.Null)));
 };
return _mylist;
}
/**
 * Writes one ad to the local table, choosing update or insert by whether a row with its Id already
 * exists. Errors are logged and swallowed.
 */
public String  _savead(adsmodel _ads) throws Exception{
try {
List _adtmp = new List();
_adtmp.Initialize();
Map _mp = new Map();
_mp.Initialize();
// The map is added to the list before it is filled. The list holds that same map object, so the
// Puts below still reach dbutils.
_adtmp.Add((Object)(_mp.getObject()));
_mp.Put((Object)("Id"),(Object)(_ads._adid ));
_mp.Put((Object)("Name"),(Object)(_ads._adname ));
_mp.Put((Object)("UserId"),(Object)(_ads._aduserid ));
_mp.Put((Object)("Title"),(Object)(_ads._adtitle ));
_mp.Put((Object)("CompanyName"),(Object)(_ads._adcompanyname ));
_mp.Put((Object)("Picture"),(Object)(_ads._adimageurl ));
// TextUtils.join produces the comma-joined text that the readers split back with Regex.Split.
// Example: the items a and b are stored as a,b.
_mp.Put((Object)("Specialty"),(Object)(android.text.TextUtils.join(",",_ads._adspecialtys .getObject())));
_mp.Put((Object)("Address"),(Object)(_ads._adaddress ));
_mp.Put((Object)("Detail"),(Object)(_ads._addetail ));
_mp.Put((Object)("Sex"),(Object)(_ads._adsex ));
_mp.Put((Object)("Soldier"),(Object)(_ads._adsoldier ));
_mp.Put((Object)("AgesFrom"),(Object)(_ads._adagesfrom ));
_mp.Put((Object)("AgesTo"),(Object)(_ads._adagesto ));
_mp.Put((Object)("ExpireDate"),(Object)(_ads._adexpiredate ));
// Degrees and Locations are passed as raw list objects into text columns. Turning them into text
// is left to dbutils.
_mp.Put((Object)("Degrees"),(Object)(_ads._addegrees .getObject()));
_mp.Put((Object)("Locations"),(Object)(_ads._adlocations .getObject()));
_mp.Put((Object)("Marriage"),(Object)(_ads._admarriage ));
// update the stored row if the ad is already saved, otherwise insert it
if (dbutils._recordexists(getActivityBA(),dbutils._sql,constantresource._ads_table,_ads._adid )) {
// Matches on Id alone, so every row with this Id gets the new values.
Map _wherestatement = new Map();
_wherestatement.Initialize();
_wherestatement.Put((Object)("Id"),(Object)(_ads._adid ));
dbutils._updaterecords(getActivityBA(),dbutils._sql,constantresource._ads_table,_adtmp,_wherestatement);
 }else {
dbutils._insertmaps(getActivityBA(),dbutils._sql,constantresource._ads_table,_adtmp);
 };
 } 
       catch (Exception e28) {
			ba.setLastException(e28);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Rewrites the rows matching _wherestatement with this ad's values. It writes the same columns as
 * _savead except Locations, does not check for an existing row first, and swallows errors.
 */
public String  _updatead(adsmodel _ads,Map _wherestatement) throws Exception{
try {
List _adtmp = new List();
_adtmp.Initialize();
Map _mp = new Map();
_mp.Initialize();
_adtmp.Add((Object)(_mp.getObject()));
_mp.Put((Object)("Id"),(Object)(_ads._adid ));
_mp.Put((Object)("Name"),(Object)(_ads._adname ));
_mp.Put((Object)("UserId"),(Object)(_ads._aduserid ));
_mp.Put((Object)("Title"),(Object)(_ads._adtitle ));
_mp.Put((Object)("CompanyName"),(Object)(_ads._adcompanyname ));
_mp.Put((Object)("Picture"),(Object)(_ads._adimageurl ));
_mp.Put((Object)("Specialty"),(Object)(android.text.TextUtils.join(",",_ads._adspecialtys .getObject())));
_mp.Put((Object)("Address"),(Object)(_ads._adaddress ));
_mp.Put((Object)("Detail"),(Object)(_ads._addetail ));
_mp.Put((Object)("Sex"),(Object)(_ads._adsex ));
_mp.Put((Object)("Soldier"),(Object)(_ads._adsoldier ));
_mp.Put((Object)("AgesFrom"),(Object)(_ads._adagesfrom ));
_mp.Put((Object)("AgesTo"),(Object)(_ads._adagesto ));
_mp.Put((Object)("ExpireDate"),(Object)(_ads._adexpiredate ));
_mp.Put((Object)("Degrees"),(Object)(_ads._addegrees .getObject()));
_mp.Put((Object)("Marriage"),(Object)(_ads._admarriage ));
dbutils._updaterecords(getActivityBA(),dbutils._sql,constantresource._ads_table,_adtmp,_wherestatement);
 } 
       catch (Exception e28) {
			ba.setLastException(e28);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Asks the server to renew the expiry of ad _id with an authenticated POST and an empty body.
 * Success reaches the subscriber as Code 4.
 */
public String  _updateexpiredate(Object _subscriber,String _id) throws Exception{
_sender = _subscriber;
httpjob _job = new httpjob();
_job._initialize(ba,"UpdateExpireDate",this);
_job._poststringwithtoken(constantresource._apibaseurl+"api/ads/UpdateExpireDate?id="+_id,"",main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Dispatches named sub calls made on this object. JOBDONE goes to _jobdone, and any other name
 * returns SubNotFound.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Records the sender in BA.senderHolder before dispatching, so the called sub can see which object
// raised it.
BA.senderHolder.set(sender);
// The comparison target is the upper-case name JOBDONE, and args[0] must be the finished httpjob.
if (BA.fastSubCompare(method, "JOBDONE"))
	return _jobdone((httpjob) args[0]);
// Every sub other than JobDone is reported as not handled by this dispatch.
return BA.SubDelegator.SubNotFound;
}
}
