/*
 * Manages the signed-in user's account against a remote HTTP API and mirrors that user in a local
 * SQLite table. Each request method stores its caller in _sender, builds a JSON body or query
 * string and starts an httpjob named after the operation, with this object as the callback target.
 * callSub routes the job's JOBDONE event to _jobdone. _jobdone reads Code and Message, rewrites
 * local storage after successful account changes and passes a response object to the sender's
 * ApiResponse sub. The local methods map rows of dbutils._sql onto usermodel fields. _initialize
 * must run before any of them, because it builds the runtime context, opens the database and
 * creates the table.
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
 * Runs as a B4A class whose subs can be called by name through callSub. One instance keeps one
 * _sender, so every request method replaces the caller that _jobdone will answer next.
 */
public class userservice
   extends B4AClass.ImplB4AClass
   implements BA.SubDelegator
{
   /**
    * Static, so all instances share it. The first instance to run innerInitialize fills it through
    * loadHtSubs, and later instances reuse the same name-to-method table instead of scanning the
    * class again.
    */
   private static HashMap<String, Method> htSubs;
   /**
    * Dispatches the three subs the runtime may call by name. Each match casts its arguments by
    * position, so a caller must pass them in the declared order and types. Any other name returns
    * the SubNotFound sentinel instead of throwing.
    */
   @Override
   public Object callSub(String sub, Object sender, Object[] args) throws Exception
   {
     // Stores the sender in the thread-bound holder before dispatch, so the called sub runs with
     // the sender that raised the event.
     BA.senderHolder.set(sender);
     // JOBDONE expects the finished httpjob as its only argument. An argument of another type
     // fails with a ClassCastException here, before _jobdone is entered.
     if (BA.fastSubCompare(sub, "JOBDONE"))
       return _jobdone((httpjob) args[0]);
     // LOGIN passes the sender object first, then the phone and password strings, matching the
     // parameter order of _login.
     if (BA.fastSubCompare(sub, "LOGIN"))
       return _login(args[0], (String) args[1], (String) args[2]);
     // PING unboxes a Boolean. A null argument would throw a NullPointerException during unboxing,
     // before _ping runs.
     if (BA.fastSubCompare(sub, "PING"))
       return _ping(((Boolean) args[0]).booleanValue());
     return BA.SubDelegator.SubNotFound;
   }
   
	/**
	 * Builds the BA context only while ba is still null, so calling it again keeps the existing
	 * context. The class_globals step below still runs on every call and resets _sender each time.
	 */
	private void innerInitialize(BA _ba) throws Exception {
      if (ba == null) {
         ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.userservice");
         // Only the first instance in the process takes this branch. Later instances already
         // receive the shared table through the BA constructor above.
         if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
         }
      }
      // Outside shell mode, class_globals is raised as an event through ba. That event runs
      // _class_globals and gives _sender a fresh placeholder Object before _initialize overwrites
      // it.
      if (BA.isShellModeRuntimeCheck(ba))
          this.getClass().getMethod("_class_globals", userservice.class).invoke(this, new Object[] {null});
      else
         ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * Holds the object that receives the ApiResponse callback. Every request method overwrites it, and
 * _checkupdate does not set it at all, so a response always goes to whichever caller set it last.
 */
public Object _sender = null;
/**
 * These module references are declared null and never assigned in this class. The methods below
 * reach dbutils, constantresource, infrastructure and main through their static members instead.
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
 * Sends the new address as {"NewEmail": value} to the ChangeEmail endpoint with the current user's
 * token. The method returns "" at once. The outcome arrives later in _jobdone under the job name
 * ChangeEmail, which stores the returned user and sends a fixed confirmation text.
 */
public String  _changeemail(Object _sender_submitted,String _newemail) throws Exception{
anywheresoftware.b4a.objects.collections.Map _postdata = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.gartalia.kardaram.httpjob _j = null;
_sender = _sender_submitted;
_postdata = new anywheresoftware.b4a.objects.collections.Map();
_postdata.Initialize();
_postdata.Put((Object)("NewEmail"),(Object)(_newemail));
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_postdata);
_j = new com.gartalia.kardaram.httpjob();
_j._initialize(ba,"ChangeEmail",this);
// The token is read from main.clipboardHelper when the request is sent, so a current user must
// already be loaded before this method is called.
_j._poststringwithtoken(constantresource._apibaseurl +"api/user/ChangeEmail",_jsongen.ToString(),main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Posts the old and new passwords to the ChangePassword endpoint with the current token. _jobdone
 * treats server codes from 400 to 498 and the code 499 separately for this job name.
 */
public String  _changepassword(Object _sender_submitted,String _oldpassword,String _newpassword) throws Exception{
anywheresoftware.b4a.objects.collections.Map _postdata = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.gartalia.kardaram.httpjob _j = null;
_sender = _sender_submitted;
_postdata = new anywheresoftware.b4a.objects.collections.Map();
_postdata.Initialize();
_postdata.Put((Object)("OldPassword"),(Object)(_oldpassword));
_postdata.Put((Object)("NewPassword"),(Object)(_newpassword));
// ConfirmPassword is filled from the new password itself, so the two fields always match in the
// request body.
_postdata.Put((Object)("ConfirmPassword"),(Object)(_newpassword));
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_postdata);
_j = new com.gartalia.kardaram.httpjob();
_j._initialize(ba,"ChangePassword",this);
_j._poststringwithtoken(constantresource._apibaseurl +"api/user/ChangePassword",_jsongen.ToString(),main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Posts the LastUpdate value under the job name UpdateApi, which _updateuserprofile also uses.
 * Both responses therefore take the same _jobdone branch, which replaces the stored user with the
 * returned Entity. This method does not set _sender, so the answer goes to the most recent caller
 * of another request method.
 */
public String  _checkupdate(String _lastupdate) throws Exception{
anywheresoftware.b4a.objects.collections.Map _postdata = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.gartalia.kardaram.httpjob _j = null;
_postdata = new anywheresoftware.b4a.objects.collections.Map();
_postdata.Initialize();
_postdata.Put((Object)("LastUpdate"),(Object)(_lastupdate));
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_postdata);
_j = new com.gartalia.kardaram.httpjob();
_j._initialize(ba,"UpdateApi",this);
_j._poststringwithtoken(constantresource._apibaseurl +"api/user/CheckUpdate",_jsongen.ToString(),main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Runs through the class_globals event in innerInitialize and gives _sender a non-null placeholder
 * until a request method replaces it.
 */
public String  _class_globals() throws Exception{
_sender = new Object();
return "";
}
/**
 * Sends the activation code as a query parameter in an authenticated GET. The code is appended to
 * the URL exactly as given. On success, _jobdone stores the returned user and rewrites Code to 4.
 */
public String  _confirmemailbyactivation(Object _sender_submitted,String _activationcode) throws Exception{
com.gartalia.kardaram.httpjob _j = null;
_sender = _sender_submitted;
_j = new com.gartalia.kardaram.httpjob();
_j._initialize(ba,"ConfirmEmailByActivation",this);
_j._downloadwithtoken(constantresource._apibaseurl +"api/user/ConfirmEmailByActivation?code="+_activationcode,main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Confirms a phone number with a GET that carries no token. The int code is formatted with
 * NumberToString, so 1234 becomes Code=1234 in the URL. _jobdone rewrites the message only for
 * codes of 100 and above; a success reply reaches the sender unchanged.
 */
public String  _confirmphone(Object _sender_submitted,String _phone,int _code) throws Exception{
com.gartalia.kardaram.httpjob _j = null;
_sender = _sender_submitted;
_j = new com.gartalia.kardaram.httpjob();
_j._initialize(ba,"ConfirmPhone",this);
_j._download(constantresource._apibaseurl +"api/User/ConfirmPhone?UserPhone="+_phone+"&Code="+BA.NumberToString(_code));
return "";
}
/**
 * Declares the local user table as a map from column name to SQL type and passes it to
 * dbutils._createtable. These column names must match the ones the getters read and _saveuser
 * writes. Any exception is logged and swallowed, so _initialize carries on whether or not creation
 * succeeds.
 */
public String  _createusertable() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
try {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
// Id is the key the other methods use: _saveuser decides between update and insert by it, and
// _getuserbyid and _deleteuserbyid filter on it.
_map.Put((Object)("Id"),(Object)(dbutils._db_text));
_map.Put((Object)("Url"),(Object)(dbutils._db_text));
_map.Put((Object)("UserName"),(Object)(dbutils._db_text));
_map.Put((Object)("Name"),(Object)(dbutils._db_text));
_map.Put((Object)("LastName"),(Object)(dbutils._db_text));
_map.Put((Object)("Email"),(Object)(dbutils._db_text));
// EmailConfirmed is an integer column. The getters read it with GetInt and convert it through
// infrastructure._inttoboolean.
_map.Put((Object)("EmailConfirmed"),(Object)(dbutils._db_integer));
_map.Put((Object)("CreateDate"),(Object)(dbutils._db_text));
_map.Put((Object)("UpdateDate"),(Object)(dbutils._db_text));
_map.Put((Object)("Phone"),(Object)(dbutils._db_text));
_map.Put((Object)("Token"),(Object)(dbutils._db_text));
// Gender, Soldier, Marriage and Age are declared as integers, but the getters read them back as
// strings. The first three are then parsed through Double.parseDouble, while Age stays text.
_map.Put((Object)("Gender"),(Object)(dbutils._db_integer));
_map.Put((Object)("PictureName"),(Object)(dbutils._db_text));
_map.Put((Object)("Soldier"),(Object)(dbutils._db_integer));
_map.Put((Object)("Marriage"),(Object)(dbutils._db_integer));
_map.Put((Object)("Age"),(Object)(dbutils._db_integer));
_map.Put((Object)("LocationId"),(Object)(dbutils._db_text));
_map.Put((Object)("DegreeId"),(Object)(dbutils._db_text));
_map.Put((Object)("JobId"),(Object)(dbutils._db_text));
_map.Put((Object)("JobName"),(Object)(dbutils._db_text));
// Specialtys and Roles hold lists flattened to comma-separated text by _saveuser, for example
// "a,b" for two entries.
_map.Put((Object)("Specialtys"),(Object)(dbutils._db_text));
_map.Put((Object)("Roles"),(Object)(dbutils._db_text));
dbutils._createtable(getActivityBA(),dbutils._sql,constantresource._usertablename,_map,"");
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 }
return "";
}
/**
 * Removes every row. _jobdone calls it before each _saveuser, so after those paths the table holds
 * only the user just written. Failures are logged and swallowed.
 */
public String  _deleteallusers() throws Exception{
try {
dbutils._sql.ExecNonQuery("Delete From"+" "+constantresource._usertablename);
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 }
return "";
}
/**
 * Uses a bound parameter for the Id. It returns true even when no row matched; it returns false
 * only when the statement throws.
 */
public boolean  _deleteuserbyid(String _id) throws Exception{
try {
dbutils._sql.ExecNonQuery2("DELETE FROM "+constantresource._usertablename+" WHERE Id=?",Common.ArrayToList(new Object[] {_id}));
return true;
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return false;
 }
}
/**
 * The caller's text is appended as a raw WHERE clause. When infrastructure._hasvalue reports no
 * value, the clause is dropped and every row is deleted, the same as _deleteallusers.
 */
public boolean  _deleteuserswhere(String _where) throws Exception{
try {
_where = infrastructure._hasvalue(getActivityBA(),_where) ? " Where "+_where : "";
dbutils._sql.ExecNonQuery("DELETE FROM"+" "+constantresource._usertablename+_where);
return true;
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return false;
 }
}
/**
 * Sends an empty Picture and Type together with the current picture name to the ChangePicture
 * endpoint, under the job name DeletePicture. On success, _jobdone clears the stored picture name
 * and rewrites Code to 3.
 */
public String  _deletepicture(Object _sender_submitted) throws Exception{
com.gartalia.kardaram.psycofileprocess _fileprocess = null;
anywheresoftware.b4a.objects.collections.Map _updatepicture = null;
com.gartalia.kardaram.httpjob _j = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
_sender = _sender_submitted;
_fileprocess = new com.gartalia.kardaram.psycofileprocess();
_fileprocess._initialize(ba);
_updatepicture = new anywheresoftware.b4a.objects.collections.Map();
_updatepicture.Initialize();
_updatepicture.Put((Object)("Picture"),(Object)(""));
_updatepicture.Put((Object)("Type"),(Object)(""));
// The picture name comes from the current user at call time, so it names the picture the server
// should remove.
_updatepicture.Put((Object)("Name"),(Object)(main.clipboardHelper._getcurrentuser()._picturename));
_j = new com.gartalia.kardaram.httpjob();
_j._initialize(ba,"DeletePicture",this);
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_updatepicture);
_j._poststringwithtoken(constantresource._apibaseurl +"api/user/ChangePicture",_jsongen.ToString(),main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Drops the user table through dbutils. Until _createusertable runs again, for example from
 * _initialize, every query in this class fails and takes its catch branch.
 */
public String  _dropusertable() throws Exception{
try {
dbutils._droptable(getActivityBA(),dbutils._sql,constantresource._usertablename);
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 }
return "";
}
/**
 * Returns one page of users that match a list of typed filters. pageindex counts from 1: with
 * pagesize 20 and pageindex 3, skipcount is 20*(3-1)=40, giving LIMIT 20 OFFSET 40. Each row fills
 * only the identity, contact, date and picture fields. Token, gender and the other profile fields
 * keep their usermodel defaults.
 */
public anywheresoftware.b4a.objects.collections.List  _getusersfiltered(int _pagesize,int _pageindex,String _order,int _sort_type,anywheresoftware.b4a.objects.collections.List _filters) throws Exception{
String _sorttype = "";
int _skipcount = 0;
String _whereclause = "";
int _i = 0;
com.gartalia.kardaram.constantresource._filtertype _filter = null;
String _sql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _users = null;
com.gartalia.kardaram.usermodel _user = null;
try {
// Any sort_type other than the ascending constant gives DESC, so an unknown value sorts descending
// instead of failing.
_sorttype = _sort_type==constantresource._sort_type_asc ? "ASC" : "DESC";
_skipcount = _pagesize*(_pageindex-1);
_sql = "SELECT * FROM "+constantresource._usertablename;
_whereclause = "";
// With an empty filter list no WHERE clause is added and the page covers the whole table.
if (_filters.getSize()!=0) { 
for (_i = 0; _i <= _filters.getSize()-1; _i++) {
_filter = new com.gartalia.kardaram.constantresource._filtertype();
_filter.Initialize();
_filter = (com.gartalia.kardaram.constantresource._filtertype)(_filters.Get(_i));
// switchObjectToInt returns the position of TypeValue among the three type constants. A value
// matching none of them reaches the default branch, and that filter adds nothing.
switch (BA.switchObjectToInt(_filter.TypeValue,constantresource._sqltpe_bool,constantresource._sqltpe_string,constantresource._sqltpe_int)) {
case 0: {
// Only the filter at index 0 starts without " AND ", so each later filter is joined to the clause
// built so far.
if (_i==0) { 
// Boolean filters compare against the value without quotes, for example Soldier = 1.
_whereclause = _whereclause+_filter.Properties+" = "+_filter.Value;
 }else {
_whereclause = _whereclause+" AND "+_filter.Properties+"="+_filter.Value;
 }
 break; }
case 1: {
if (_i==0) { 
// String filters match as a substring, so the value "ali" becomes Name Like '%ali%'.
_whereclause = _whereclause+_filter.Properties+" Like '%"+_filter.Value+"%'";
 }else {
_whereclause = _whereclause+" AND "+_filter.Properties+" Like '%"+_filter.Value+"%'";
 }
 break; }
case 2: {
if (_i==0) { 
// The third type compares against a quoted value, for example Age='30'.
_whereclause = _whereclause+_filter.Properties+"='"+_filter.Value+"'";
 }else {
_whereclause = _whereclause+" AND "+_filter.Properties+"='"+_filter.Value+"'";
 }
 break; }
default:
 break;
}
 }
_sql = _sql+" WHERE "+_whereclause;
 }
// An order of "" or the literal text "null" means no ORDER BY, and rows come back in the
// database's own order.
if (_order.equals("")==Common.False && _order.equals("null")==Common.False) { 
_sql = _sql+" ORDER BY "+_order+" "+_sorttype;
 }
_sql = _sql+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_skipcount);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(dbutils._sql.ExecQuery(_sql));
_users = new anywheresoftware.b4a.objects.collections.List();
_users.Initialize();
// getRowCount can be 0, in which case the loop does not run and an initialized empty list is
// returned.
for (_i = 0; _i <= _cursor.getRowCount()-1; _i++) {
_cursor.setPosition(_i);
_user = new com.gartalia.kardaram.usermodel();
_user._initialize(ba);
_user._userid = _cursor.GetString("Id");
_user._url = _cursor.GetString("Url");
_user._username = _cursor.GetString("UserName");
_user._name = _cursor.GetString("Name");
_user._lastname = _cursor.GetString("LastName");
_user._email = _cursor.GetString("Email");
// EmailConfirmed is read as an int and converted, so the column must hold a number that GetInt can
// read.
_user._emailconfirmed = infrastructure._inttoboolean(getActivityBA(),_cursor.GetInt("EmailConfirmed"));
_user._createdate = _cursor.GetString("CreateDate");
_user._updatedate = _cursor.GetString("UpdateDate");
_user._phonenumber = _cursor.GetString("Phone");
_user._picturename = _cursor.GetString("PictureName");
_users.Add((Object)(_user));
 }
return _users;
 } 
       catch (Exception e50) {
			ba.setLastException(e50);
Common.Log(Common.LastException(getActivityBA()).getMessage());
// On failure the method returns a List wrapper with no underlying list instead of null. Callers
// should check IsInitialized before reading its size.
return (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),(java.util.List)(Common.Null));
 }
}
/**
 * Loads the first row that matches an optional raw WHERE clause and reads every stored field,
 * including token, roles and specialties. When no row matches, it still returns an initialized
 * usermodel with default fields. It returns null only when an exception is caught.
 */
public com.gartalia.kardaram.usermodel  _getuserwhere(String _where) throws Exception{
anywheresoftware.b4a.objects.collections.List _myusers = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
com.gartalia.kardaram.usermodel _user = null;
anywheresoftware.b4a.objects.collections.List _rls = null;
String _strroles = "";
String[] _roles = null;
int _i = 0;
String _strspcl = "";
String[] _speciality = null;
try {
// A value that _hasvalue rejects drops the filter, and the first row of the whole table is
// returned.
_where = infrastructure._hasvalue(getActivityBA(),_where) ? " Where "+_where : "";
_myusers = new anywheresoftware.b4a.objects.collections.List();
_myusers.Initialize();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(dbutils._sql.ExecQuery("SELECT * FROM "+constantresource._usertablename+_where));
_user = new com.gartalia.kardaram.usermodel();
_user._initialize(ba);
// Only position 0 is read, so when several rows match, the rest are ignored.
if (_cursor.getRowCount()>0) { 
_cursor.setPosition(0);
_user._userid = _cursor.GetString("Id");
_user._url = _cursor.GetString("Url");
_user._username = _cursor.GetString("UserName");
_user._name = _cursor.GetString("Name");
_user._lastname = _cursor.GetString("LastName");
_user._email = _cursor.GetString("Email");
_user._emailconfirmed = infrastructure._inttoboolean(getActivityBA(),_cursor.GetInt("EmailConfirmed"));
_user._createdate = _cursor.GetString("CreateDate");
_user._updatedate = _cursor.GetString("UpdateDate");
_user._phonenumber = _cursor.GetString("Phone");
_user._token = _cursor.GetString("Token");
// Gender is stored as an integer but read as text and parsed as a double before the int cast, so
// "1" and "1.0" both become 1. A column that cannot be parsed throws, and the method then returns
// null from the catch.
_user._gender = (int)(Double.parseDouble(_cursor.GetString("Gender")));
_user._picturename = _cursor.GetString("PictureName");
_user._soldier = (int)(Double.parseDouble(_cursor.GetString("Soldier")));
_user._marriage = (int)(Double.parseDouble(_cursor.GetString("Marriage")));
// Age stays text here even though the column was declared as an integer.
_user._age = _cursor.GetString("Age");
_user._locationid = _cursor.GetString("LocationId");
_user._degreeid = _cursor.GetString("DegreeId");
_user._rolesmodel._initialize(ba);
// roles and specialties are stored as comma separated text
_strroles = _cursor.GetString("Roles");
_rls = new anywheresoftware.b4a.objects.collections.List();
_rls.Initialize();
// A null, empty or literal "null" roles value leaves the list empty. "Admin,User" becomes the two
// entries Admin and User.
if (_strroles!= null && _strroles.equals("")==Common.False && _strroles.equals("null")==Common.False) { 
_roles = Regex.Split(",",_strroles);
for (_i = 0; _i <= _roles.length-1; _i++) {
_rls.Add((Object)(_roles[_i]));
 }
 }
// The roles list is always set, possibly empty, so callers of _getroles never receive an unset
// list from this path.
_user._rolesmodel._setroles(_rls);
_user._specialties.Initialize();
_strspcl = _cursor.GetString("Specialtys");
// The same "" and "null" checks apply to specialties. A split whose first element is empty, as
// with ",x", adds nothing at all, and the list stays initialized but empty.
if (_strspcl.equals("")==Common.False && _strspcl.equals("null")==Common.False) { 
_speciality = Regex.Split(",",_strspcl);
if (_speciality[0].equals("")==Common.False) { 
_user._specialties.AddAll(Common.ArrayToList(_speciality));
 }
 }
 }
return _user;
 } 
       catch (Exception e46) {
			ba.setLastException(e46);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (com.gartalia.kardaram.usermodel)(Common.Null);
 }
}
/**
 * Posts an empty body with the phone number in the query string and no token, because the user is
 * not signed in. _jobdone sends different fixed texts for server codes 99, 98, 101 and 404.
 */
public String  _forgotpassword(Object _sender_submitted,String _phone) throws Exception{
com.gartalia.kardaram.httpjob _j = null;
_sender = _sender_submitted;
_j = new com.gartalia.kardaram.httpjob();
_j._initialize(ba,"ForgotPassword",this);
_j._poststring(constantresource._apibaseurl +"api/user/ForgotPassword?Phone="+_phone,"");
return "";
}
/**
 * Counts the rows of the user table. The single result arrives as text, is parsed as a double and
 * is truncated to an int, so "3" returns 3. The negative branch returns 0, although count(*) never
 * yields a negative number.
 */
public int  _countusers() throws Exception{
String _sql = "";
String _count = "";
try {
_sql = "SELECT count(*) FROM "+constantresource._usertablename;
_count = dbutils._sql.ExecQuerySingleResult(_sql);
if (Double.parseDouble(_count)>=0) { 
return (int)(Double.parseDouble(_count));
 }else {
return 0;
 }
 } 
       catch (Exception e56) {
			ba.setLastException(e56);
Common.Log(Common.LastException(getActivityBA()).getMessage());
// On failure the return value comes from converting Null through BA.ObjectToNumber. The exception
// has already been logged.
return (int) BA.ObjectToNumber(Common.Null);
 }
}
/**
 * Initialization order matters. innerInitialize must build ba before anything uses it. _sender is
 * then cleared, the database is opened, and the table is created, so every local query below has a
 * table to run against.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_sender = Common.Null;
// the service creates the table it reads and writes
dbutils._opendatabase(ba);
_createusertable();
return "";
}
/**
 * Registers a new account by posting the phone, password and confirmation as JSON without a token,
 * under the job name Insert. Both passwords are sent exactly as given, so any comparison between
 * them is left to the server.
 */
public String  _insertuser(Object _sender_submitted,String _phone,String _password,String _confirmpassword) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _postdata = null;
anywheresoftware.b4a.objects.collections.Map _dict = null;
com.gartalia.kardaram.httpjob _j = null;
_sender = _sender_submitted;
_postdata = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_dict = new anywheresoftware.b4a.objects.collections.Map();
_dict.Initialize();
_dict.Put((Object)("Phone"),(Object)(_phone));
_dict.Put((Object)("Password"),(Object)(_password));
_dict.Put((Object)("ConfirmPassword"),(Object)(_confirmpassword));
_postdata.Initialize(_dict);
_j = new com.gartalia.kardaram.httpjob();
_j._initialize(ba,"Insert",this);
_j._poststring(constantresource._apibaseurl +"api/User/Insert",_postdata.ToString());
return "";
}
/**
 * Handles every finished httpjob this class started, choosing the branch by the job's name. On
 * success it reads Code and Message from the JSON body. Account-changing operations then replace
 * the local user row, and some operations rewrite Code or Message. Finally the response goes to
 * the sender's ApiResponse sub when that sub exists. Exceptions are logged and nothing is
 * forwarded.
 */
public String  _jobdone(com.gartalia.kardaram.httpjob _j) throws Exception{
com.gartalia.kardaram.main._apiresponse _r = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _content = null;
com.gartalia.kardaram.usermodel _user = null;
anywheresoftware.b4a.objects.collections.Map _dict = null;
try {
_r = new com.gartalia.kardaram.main._apiresponse();
_r.Initialize();
// Nothing is forwarded to the sender on this branch. It starts a pinginternet check with this
// object as its target, and the only other route to ApiResponse in this class is _ping, which
// callSub exposes as PING.
if (Common.Not(_j._success)) { 
// the request failed: start a connectivity check
new com.gartalia.kardaram.pinginternet()._initialize(ba,this);
_j._release();
 }else {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// The body must be a JSON object with top-level Code and Message. A non-JSON body or a non-numeric
// Code throws here, the catch logs it, and the sender gets no response.
_parser.Initialize(_j._getstring());
_content = new anywheresoftware.b4a.objects.collections.Map();
_content.Initialize();
_content = _parser.NextObject();
_r.Code = (int)(BA.ObjectToNumber(_content.Get((Object)("Code"))));
_r.Message = BA.ObjectToString(_content.Get((Object)("Message")));
// codes below 100 are success results
switch (BA.switchObjectToInt(_j._jobname,"Insert","LogIn","ConfirmPhone","UpdateApi","UpdatePicture","ChangeEmail","ChangePassword","DeletePicture","ForgotPassword","ConfirmEmailByActivation","SendEmailActivationCode")) {
// Insert: a code below 100 gets a fixed success text. A 401 gets one of two texts, chosen by
// whether the server message contains "Password". Other codes below 500 get a generic retry text.
// Codes of 500 and above keep the server's own message.
case 0: {
if (_r.Code<100) { 
_r.Message = "\u062b\u0628\u062a \u0646\u0627\u0645 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f";
 }else if (_r.Code==401) { 
if (_r.Message.contains("Password")) { 
_r.Message = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f";
 }else {
_r.Message = "\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u062a\u06a9\u0631\u0627\u0631\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f";
 }
 }else if (_r.Code<500) { 
_r.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 }
 break; }
// LogIn: success clears the table and maps the returned Entity, including the server's Token, into
// a usermodel. The user is saved, and clipboardHelper reloads its user service. 401 and 410 share
// one text; 404 has its own; other codes below 500 get the retry text; codes of 500 and above keep
// the server message.
case 1: {
if (_r.Code<100) { 
_deleteallusers();
_user = new com.gartalia.kardaram.usermodel();
_dict = new anywheresoftware.b4a.objects.collections.Map();
// Entity must be a JSON object. setObject wraps the parsed map directly, so _maptouser reads the
// server's field names, which match the table's column names.
_dict.setObject((Map.MyMap)(_content.Get((Object)("Entity"))));
_user = _maptouser(_dict);
_saveuser(_user);
main.clipboardHelper._inituserservice();
 }else if (_r.Code!=401 && _r.Code!=410) { 
if (_r.Code==404) { 
_r.Message = "\u0686\u0646\u06cc\u0646 \u0634\u0645\u0627\u0631\u0647 \u0627\u06cc \u062f\u0631 \u0633\u0627\u0645\u0627\u0646\u0647 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.";
 }else if (_r.Code<500) { 
_r.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 }
 }else {
_r.Message = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a";
 }
 break; }
// ConfirmPhone: nothing is stored locally for any code. A success keeps the server's own message.
// 404 and 410 share one fixed text, and other codes from 100 to 499 get the retry text.
case 2: {
if (_r.Code>=100) { 
if (_r.Code==404) { 
_r.Message = "\u06a9\u062f \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a";
 }else if (_r.Code==410) { 
_r.Message = "\u06a9\u062f \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a";
 }else if (_r.Code<500) { 
_r.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 }
 }
 break; }
// UpdateApi, used by both _updateuserprofile and _checkupdate: the returned Entity replaces the
// stored user. The token is copied from the current user before the table is cleared, so the saved
// row keeps the token that requests are sent with.
case 3: {
if (_r.Code<100) { 
_user = new com.gartalia.kardaram.usermodel();
_dict = new anywheresoftware.b4a.objects.collections.Map();
_dict.setObject((Map.MyMap)(_content.Get((Object)("Entity"))));
_user = _maptouser(_dict);
_user._token = main.clipboardHelper._getcurrentuser()._token;
_deleteallusers();
_saveuser(_user);
main.clipboardHelper._inituserservice();
 }else if (_r.Code<500) { 
_r.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 }
 break; }
// UpdatePicture: stores the returned user the same way as UpdateApi, then rewrites a success Code
// to 2. The sender can then tell a picture update apart from other successes, which keep the
// server's code.
case 4: {
if (_r.Code<100) { 
_user = new com.gartalia.kardaram.usermodel();
_dict = new anywheresoftware.b4a.objects.collections.Map();
_dict.setObject((Map.MyMap)(_content.Get((Object)("Entity"))));
_user = _maptouser(_dict);
_user._token = main.clipboardHelper._getcurrentuser()._token;
_deleteallusers();
_saveuser(_user);
main.clipboardHelper._inituserservice();
_r.Code = 2;
 }else if (_r.Code<500) { 
_r.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 }
 break; }
// ChangeEmail: a success stores the returned user, keeps the current token and sets a fixed
// confirmation text before the user service reloads. Code 101 and the other codes below 500 end up
// with the same retry text.
case 5: {
if (_r.Code<100) { 
_user = new com.gartalia.kardaram.usermodel();
_dict = new anywheresoftware.b4a.objects.collections.Map();
_dict.setObject((Map.MyMap)(_content.Get((Object)("Entity"))));
_user = _maptouser(_dict);
_user._token = main.clipboardHelper._getcurrentuser()._token;
_deleteallusers();
_saveuser(_user);
_r.Message = "\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f \u0628\u0647 \u0627\u06cc\u0645\u06cc\u0644 \u0634\u0645\u0627 \u0641\u0631\u0633\u062a\u0627\u062f\u0647 \u0634\u062f";
main.clipboardHelper._inituserservice();
 }else if (_r.Code==101) { 
_r.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 }else if (_r.Code<500) { 
_r.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 }
 break; }
// ChangePassword: nothing is stored locally. Codes from 400 to 498 get a wrong-password text, and
// 499 gets a retry text. Every other code, including success, passes through unchanged: 401 gets
// the first text, 499 the second, and 0 is untouched.
case 6: {
if (_r.Code<499 && _r.Code>399) { 
_r.Message = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0641\u0639\u0644\u06cc \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a.";
 }else if (_r.Code==499) { 
_r.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.";
 }
 break; }
// DeletePicture: the object returned by getcurrentuser is changed directly, with its picture name
// cleared, then written back through _saveuser. A success Code is rewritten to 3.
case 7: {
if (_r.Code<100) { 
_user = new com.gartalia.kardaram.usermodel();
_user = main.clipboardHelper._getcurrentuser();
_user._picturename = "";
_deleteallusers();
_saveuser(_user);
main.clipboardHelper._inituserservice();
_r.Code = 3;
 }else if (_r.Code==101) { 
_r.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 }else if (_r.Code<500) { 
_r.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 }
 break; }
// ForgotPassword: within the success range, only 99 and 98 get fixed texts, and other success
// codes keep the server message. 101 and other codes below 500 get the retry text, and 404 gets a
// two-line text joined with "\n".
case 8: {
if (_r.Code<100) { 
if (_r.Code==99) { 
_r.Message = "\u062a\u0627 \u0644\u062d\u0638\u0627\u062a\u06cc \u062f\u06cc\u06af\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f \u0628\u0647 \u0634\u0645\u0627 \u067e\u06cc\u0627\u0645\u06a9 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.";
 }else if (_r.Code==98) { 
_r.Message = "\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062c\u062f\u06cc\u062f \u0628\u0647 \u0627\u06cc\u0645\u06cc\u0644 \u0634\u0645\u0627 \u0641\u0631\u0633\u062a\u0627\u062f\u0647 \u0634\u062f.";
 }
 }else if (_r.Code==101) { 
_r.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 }else if (_r.Code==404) { 
_r.Message = "\u0634\u0645\u0627\u0631\u0647 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u060c \u062f\u0631 \u0633\u06cc\u0633\u062a\u0645 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f."+"\n"+"\u0644\u0637\u0641\u0627 \u062b\u0628\u062a \u0646\u0627\u0645 \u06a9\u0646\u06cc\u062f.";
 }else if (_r.Code<500) { 
_r.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 }
 break; }
// ConfirmEmailByActivation: a success stores the returned user with the current token, rewrites
// Code to 4 and sets a fixed text. Any failure below 500 gets one fixed text.
case 9: {
if (_r.Code<100) { 
_user = new com.gartalia.kardaram.usermodel();
_dict = new anywheresoftware.b4a.objects.collections.Map();
_dict.setObject((Map.MyMap)(_content.Get((Object)("Entity"))));
_user = _maptouser(_dict);
_user._token = main.clipboardHelper._getcurrentuser()._token;
_deleteallusers();
_saveuser(_user);
main.clipboardHelper._inituserservice();
_r.Code = 4;
_r.Message = "\u0627\u06cc\u0645\u06cc\u0644 \u0634\u0645\u0627 \u062a\u0627\u06cc\u06cc\u062f \u0634\u062f.";
 }else if (_r.Code<500) { 
_r.Message = "\u06a9\u062f \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a.";
 }
 break; }
// SendEmailActivationCode: a success becomes Code 5 with a fixed text. Unlike the other branches,
// every non-success code, including those of 500 and above, gets the generic retry text.
case 10: {
if (_r.Code<100) { 
_r.Code = 5;
_r.Message = "\u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f \u0628\u0647 \u0627\u06cc\u0645\u06cc\u0644 \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f.";
 }else {
_r.Message = "\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
 }
 break; }
// Any other job name skips all rewriting, and the response is forwarded with the server's Code and
// Message unchanged.
default: {
 break; }
}
// The sender is optional. When it has no ApiResponse sub, the response is dropped after the local
// updates above. CallSubNew2 runs the sub before this method returns, unlike the queued call in
// _ping.
if (Common.SubExists(ba,_sender,"ApiResponse")) { 
Common.CallSubNew2(ba,_sender,"ApiResponse",(Object)(_r));
 }
 }
 } 
       catch (Exception e167) {
			ba.setLastException(e167);
Common.Log(BA.ObjectToString(Common.LastException(getActivityBA())));
 }
return "";
}
/**
 * Returns every row that matches an optional raw WHERE clause, reading token and profile fields
 * but not EmailConfirmed or Roles, which keep their defaults. Specialties are split without the ""
 * and "null" checks used in _getuserwhere.
 */
public anywheresoftware.b4a.objects.collections.List  _getallusers(String _where) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _myusers = null;
int _i = 0;
com.gartalia.kardaram.usermodel _user = null;
try {
_where = infrastructure._hasvalue(getActivityBA(),_where) ? " Where "+_where : "";
_myusers = new anywheresoftware.b4a.objects.collections.List();
_myusers.Initialize();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(dbutils._sql.ExecQuery("SELECT * FROM "+constantresource._usertablename+_where));
// With no matching rows the loop is skipped, and control falls through to the return below with
// the initialized empty list.
if (_cursor.getRowCount()>0) { 
for (_i = 0; _i <= _cursor.getRowCount()-1; _i++) {
_cursor.setPosition(_i);
_user = new com.gartalia.kardaram.usermodel();
_user._initialize(ba);
_user._userid = _cursor.GetString("Id");
_user._url = _cursor.GetString("Url");
_user._username = _cursor.GetString("UserName");
_user._name = _cursor.GetString("Name");
_user._lastname = _cursor.GetString("LastName");
_user._email = _cursor.GetString("Email");
_user._createdate = _cursor.GetString("CreateDate");
_user._updatedate = _cursor.GetString("UpdateDate");
_user._phonenumber = _cursor.GetString("Phone");
_user._token = _cursor.GetString("Token");
_user._gender = (int)(Double.parseDouble(_cursor.GetString("Gender")));
_user._picturename = _cursor.GetString("PictureName");
_user._soldier = (int)(Double.parseDouble(_cursor.GetString("Soldier")));
_user._marriage = (int)(Double.parseDouble(_cursor.GetString("Marriage")));
_user._age = _cursor.GetString("Age");
_user._locationid = _cursor.GetString("LocationId");
_user._degreeid = _cursor.GetString("DegreeId");
_user._specialties = Common.ArrayToList(Regex.Split(",",_cursor.GetString("Specialtys")));
_myusers.Add((Object)(_user));
 }
return _myusers;
 }
 } 
       catch (Exception e37) {
			ba.setLastException(e37);
Common.Log(Common.LastException(getActivityBA()).getMessage());
// The failure result is a List wrapper with no underlying list, unlike the empty list returned
// when nothing matches.
_myusers = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),(java.util.List)(Common.Null));
 }
return _myusers;
}
/**
 * Looks up one user by Id with a bound parameter and reads the same fields as _getuserwhere except
 * roles. It returns null both when no row matches and when an exception is caught, so callers
 * cannot tell these cases apart.
 */
public com.gartalia.kardaram.usermodel  _getuserbyid(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
com.gartalia.kardaram.usermodel _user = null;
try {
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(dbutils._sql.ExecQuery2("SELECT * FROM "+constantresource._usertablename+" WHERE Id=?",new String[] {_id}));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition(0);
_user = new com.gartalia.kardaram.usermodel();
_user._initialize(ba);
_user._userid = _cursor.GetString("Id");
_user._url = _cursor.GetString("Url");
_user._username = _cursor.GetString("UserName");
_user._name = _cursor.GetString("Name");
_user._lastname = _cursor.GetString("LastName");
_user._email = _cursor.GetString("Email");
_user._emailconfirmed = infrastructure._inttoboolean(getActivityBA(),_cursor.GetInt("EmailConfirmed"));
_user._createdate = _cursor.GetString("CreateDate");
_user._updatedate = _cursor.GetString("UpdateDate");
_user._phonenumber = _cursor.GetString("Phone");
_user._token = _cursor.GetString("Token");
_user._gender = (int)(Double.parseDouble(_cursor.GetString("Gender")));
_user._picturename = _cursor.GetString("PictureName");
_user._soldier = (int)(Double.parseDouble(_cursor.GetString("Soldier")));
_user._marriage = (int)(Double.parseDouble(_cursor.GetString("Marriage")));
_user._age = _cursor.GetString("Age");
_user._locationid = _cursor.GetString("LocationId");
_user._degreeid = _cursor.GetString("DegreeId");
_user._specialties = Common.ArrayToList(Regex.Split(",",_cursor.GetString("Specialtys")));
return _user;
 }
return (com.gartalia.kardaram.usermodel)(Common.Null);
 } 
       catch (Exception e24) {
			ba.setLastException(e24);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (com.gartalia.kardaram.usermodel)(Common.Null);
 }
}
/**
 * Builds a usermodel from a JSON object whose keys match the table's column names. Missing keys go
 * through BA's conversion of null. Specialtys is attached as the parsed JSON list itself, and
 * Roles is not read. A parse failure is logged and null is returned.
 */
public com.gartalia.kardaram.usermodel  _parseuserjson(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _dict = null;
com.gartalia.kardaram.usermodel _user = null;
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_json);
_dict = new anywheresoftware.b4a.objects.collections.Map();
_dict = _parser.NextObject();
_user = new com.gartalia.kardaram.usermodel();
_user._initialize(ba);
_user._userid = BA.ObjectToString(_dict.Get((Object)("Id")));
_user._url = BA.ObjectToString(_dict.Get((Object)("Url")));
_user._username = BA.ObjectToString(_dict.Get((Object)("UserName")));
_user._name = BA.ObjectToString(_dict.Get((Object)("Name")));
_user._lastname = BA.ObjectToString(_dict.Get((Object)("LastName")));
_user._email = BA.ObjectToString(_dict.Get((Object)("Email")));
_user._emailconfirmed = BA.ObjectToBoolean(_dict.Get((Object)("EmailConfirmed")));
_user._createdate = BA.ObjectToString(_dict.Get((Object)("CreateDate")));
_user._updatedate = BA.ObjectToString(_dict.Get((Object)("UpdateDate")));
_user._phonenumber = BA.ObjectToString(_dict.Get((Object)("Phone")));
_user._token = BA.ObjectToString(_dict.Get((Object)("Token")));
_user._gender = (int)(BA.ObjectToNumber(_dict.Get((Object)("Gender"))));
_user._picturename = BA.ObjectToString(_dict.Get((Object)("PictureName")));
_user._soldier = (int)(BA.ObjectToNumber(_dict.Get((Object)("Soldier"))));
_user._marriage = (int)(BA.ObjectToNumber(_dict.Get((Object)("Marriage"))));
_user._age = BA.ObjectToString(_dict.Get((Object)("Age")));
_user._locationid = BA.ObjectToString(_dict.Get((Object)("LocationId")));
_user._degreeid = BA.ObjectToString(_dict.Get((Object)("DegreeId")));
_user._specialties.setObject((java.util.List)(_dict.Get((Object)("Specialtys"))));
return _user;
 } 
       catch (Exception e29) {
			ba.setLastException(e29);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (com.gartalia.kardaram.usermodel)(Common.Null);
 }
}
/**
 * Parses a top-level JSON array of user objects into a list of usermodels, in array order. One Map
 * wrapper is re-pointed at each element in turn. This works because every field is copied into a
 * new usermodel before the wrapper moves on.
 */
public anywheresoftware.b4a.objects.collections.List  _parseuserlistjson(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _lstusers = null;
anywheresoftware.b4a.objects.collections.List _users = null;
anywheresoftware.b4a.objects.collections.Map _dict = null;
int _s = 0;
com.gartalia.kardaram.usermodel _user = null;
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_json);
_lstusers = new anywheresoftware.b4a.objects.collections.List();
_lstusers = _parser.NextArray();
_users = new anywheresoftware.b4a.objects.collections.List();
_users.Initialize();
_dict = new anywheresoftware.b4a.objects.collections.Map();
final int limit8 = _lstusers.getSize();
for (_s = 0; _s < limit8; _s++) {
// Each array element must be a JSON object. Any other element fails the cast, and the whole call
// then returns the uninitialized list from the catch.
_dict.setObject((Map.MyMap)(_lstusers.Get(_s)));
_user = new com.gartalia.kardaram.usermodel();
_user._initialize(ba);
_user._userid = BA.ObjectToString(_dict.Get((Object)("Id")));
_user._url = BA.ObjectToString(_dict.Get((Object)("Url")));
_user._username = BA.ObjectToString(_dict.Get((Object)("UserName")));
_user._name = BA.ObjectToString(_dict.Get((Object)("Name")));
_user._lastname = BA.ObjectToString(_dict.Get((Object)("LastName")));
_user._email = BA.ObjectToString(_dict.Get((Object)("Email")));
_user._emailconfirmed = BA.ObjectToBoolean(_dict.Get((Object)("EmailConfirmed")));
_user._createdate = BA.ObjectToString(_dict.Get((Object)("CreateDate")));
_user._updatedate = BA.ObjectToString(_dict.Get((Object)("UpdateDate")));
_user._phonenumber = BA.ObjectToString(_dict.Get((Object)("Phone")));
_user._token = BA.ObjectToString(_dict.Get((Object)("Token")));
_user._gender = (int)(BA.ObjectToNumber(_dict.Get((Object)("Gender"))));
_user._picturename = BA.ObjectToString(_dict.Get((Object)("PictureName")));
_user._soldier = (int)(BA.ObjectToNumber(_dict.Get((Object)("Soldier"))));
_user._marriage = (int)(BA.ObjectToNumber(_dict.Get((Object)("Marriage"))));
_user._age = BA.ObjectToString(_dict.Get((Object)("Age")));
_user._locationid = BA.ObjectToString(_dict.Get((Object)("LocationId")));
_user._degreeid = BA.ObjectToString(_dict.Get((Object)("DegreeId")));
_user._specialties.setObject((java.util.List)(_dict.Get((Object)("Specialtys"))));
_users.Add((Object)(_user));
 }
return _users;
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),(java.util.List)(Common.Null));
 }
}
/**
 * Converts a parsed JSON map into a usermodel. Despite the parameter name, the argument is a Map,
 * not a database cursor. Unlike _parseuserjson it also sets roles, wrapping the Roles JSON array
 * as a List. _jobdone feeds it the response Entity before each save.
 */
public com.gartalia.kardaram.usermodel  _maptouser(anywheresoftware.b4a.objects.collections.Map _cursor) throws Exception{
com.gartalia.kardaram.usermodel _user = null;
try {
_user = new com.gartalia.kardaram.usermodel();
_user._initialize(ba);
_user._userid = BA.ObjectToString(_cursor.Get((Object)("Id")));
_user._url = BA.ObjectToString(_cursor.Get((Object)("Url")));
_user._username = BA.ObjectToString(_cursor.Get((Object)("UserName")));
_user._name = BA.ObjectToString(_cursor.Get((Object)("Name")));
_user._lastname = BA.ObjectToString(_cursor.Get((Object)("LastName")));
_user._email = BA.ObjectToString(_cursor.Get((Object)("Email")));
_user._emailconfirmed = BA.ObjectToBoolean(_cursor.Get((Object)("EmailConfirmed")));
_user._createdate = BA.ObjectToString(_cursor.Get((Object)("CreateDate")));
_user._updatedate = BA.ObjectToString(_cursor.Get((Object)("UpdateDate")));
_user._phonenumber = BA.ObjectToString(_cursor.Get((Object)("Phone")));
_user._token = BA.ObjectToString(_cursor.Get((Object)("Token")));
_user._gender = (int)(BA.ObjectToNumber(_cursor.Get((Object)("Gender"))));
_user._picturename = BA.ObjectToString(_cursor.Get((Object)("PictureName")));
_user._soldier = (int)(BA.ObjectToNumber(_cursor.Get((Object)("Soldier"))));
_user._marriage = (int)(BA.ObjectToNumber(_cursor.Get((Object)("Marriage"))));
_user._age = BA.ObjectToString(_cursor.Get((Object)("Age")));
_user._locationid = BA.ObjectToString(_cursor.Get((Object)("LocationId")));
_user._degreeid = BA.ObjectToString(_cursor.Get((Object)("DegreeId")));
_user._specialties.setObject((java.util.List)(_cursor.Get((Object)("Specialtys"))));
_user._rolesmodel._setroles((anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),(java.util.List)(_cursor.Get((Object)("Roles")))));
return _user;
 } 
       catch (Exception e51) {
			ba.setLastException(e51);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (com.gartalia.kardaram.usermodel)(Common.Null);
 }
}
/**
 * Returns one page of users for an optional raw WHERE clause, ordered by an optional column. The
 * offset is pagesize*(pageindex-1): pagesize 10 with pageindex 2 gives LIMIT 10 OFFSET 10. Rows
 * fill the same subset of fields as _getusersfiltered.
 */
public anywheresoftware.b4a.objects.collections.List  _getuserspage(int _pagesize,int _pageindex,String _order,int _sort_type,String _where) throws Exception{
String _sorttype = "";
String _sql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _myusers = null;
int _i = 0;
com.gartalia.kardaram.usermodel _user = null;
try {
_sorttype = _sort_type==constantresource._sort_type_asc ? "ASC" : "DESC";
_sql = "SELECT * FROM "+constantresource._usertablename;
if (infrastructure._hasvalue(getActivityBA(),_where)) { 
_sql = _sql+" WHERE "+_where;
 }
if (_order.equals("")==Common.False && _order.equals("null")==Common.False) { 
_sql = _sql+" ORDER BY "+_order+" "+_sorttype;
 }
_sql = _sql+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_pagesize*(_pageindex-1));
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(dbutils._sql.ExecQuery(_sql));
_myusers = new anywheresoftware.b4a.objects.collections.List();
_myusers.Initialize();
for (_i = 0; _i <= _cursor.getRowCount()-1; _i++) {
_cursor.setPosition(_i);
_user = new com.gartalia.kardaram.usermodel();
_user._initialize(ba);
_user._userid = _cursor.GetString("Id");
_user._url = _cursor.GetString("Url");
_user._username = _cursor.GetString("UserName");
_user._name = _cursor.GetString("Name");
_user._lastname = _cursor.GetString("LastName");
_user._email = _cursor.GetString("Email");
_user._emailconfirmed = infrastructure._inttoboolean(getActivityBA(),_cursor.GetInt("EmailConfirmed"));
_user._createdate = _cursor.GetString("CreateDate");
_user._updatedate = _cursor.GetString("UpdateDate");
_user._phonenumber = _cursor.GetString("Phone");
_user._picturename = _cursor.GetString("PictureName");
_myusers.Add((Object)(_user));
 }
return _myusers;
 } 
       catch (Exception e54) {
			ba.setLastException(e54);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),(java.util.List)(Common.Null));
 }
}
/**
 * Pages through users whose Name contains any word of the search text. The words are bound as
 * parameters, not written into the SQL, and each row also fills gender and specialties.
 */
public anywheresoftware.b4a.objects.collections.List  _getuserssearch(int _pagesize,int _pageindex,String _order,int _sort_type,String _search) throws Exception{
String _sorttype = "";
int _skipcount = 0;
String _sql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.objects.collections.List _myusers = null;
int _i = 0;
com.gartalia.kardaram.usermodel _user = null;
String _criteria = "";
java.util.ArrayList<String> _args = new java.util.ArrayList<String>();
try {
_sorttype = _sort_type==constantresource._sort_type_asc ? "ASC" : "DESC";
_skipcount = _pagesize*(_pageindex-1);
_sql = "SELECT * FROM "+constantresource._usertablename;
if (_search != null && !_search.equals("") && !_search.equals("null")) { 
// The search is split on single spaces, so two spaces in a row produce an empty word. Its pattern
// "%%" matches every non-null name.
for (String _word : Regex.Split(" ",_search)) {
_criteria = _criteria+" OR Name LIKE ?";
_args.add("%"+_word+"%");
 }
// Every criterion starts with " OR ", so substring(4) removes the first one. For "ali reza" the
// clause becomes Name LIKE ? OR Name LIKE ?, with the arguments %ali% and %reza%.
_sql = _sql+" WHERE "+_criteria.substring(4);
 }
if (_order.equals("")==Common.False && _order.equals("null")==Common.False) { 
_sql = _sql+" ORDER BY "+_order+" "+_sorttype;
 }
_sql = _sql+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_skipcount);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Without a search term the argument array is empty, which matches the clause having no
// placeholders.
_cursor.setObject(dbutils._sql.ExecQuery2(_sql,_args.toArray(new String[0])));
_myusers = new anywheresoftware.b4a.objects.collections.List();
_myusers.Initialize();
for (_i = 0; _i <= _cursor.getRowCount()-1; _i++) {
_cursor.setPosition(_i);
_user = new com.gartalia.kardaram.usermodel();
_user._initialize(ba);
_user._userid = _cursor.GetString("Id");
_user._url = _cursor.GetString("Url");
_user._username = _cursor.GetString("UserName");
_user._name = _cursor.GetString("Name");
_user._lastname = _cursor.GetString("LastName");
_user._email = _cursor.GetString("Email");
_user._emailconfirmed = infrastructure._inttoboolean(getActivityBA(),_cursor.GetInt("EmailConfirmed"));
_user._createdate = _cursor.GetString("CreateDate");
_user._updatedate = _cursor.GetString("UpdateDate");
_user._phonenumber = _cursor.GetString("Phone");
_user._gender = (int)(Double.parseDouble(_cursor.GetString("Gender")));
_user._picturename = _cursor.GetString("PictureName");
_user._specialties = Common.ArrayToList(Regex.Split(",",_cursor.GetString("Specialtys")));
_myusers.Add((Object)(_user));
 }
return _myusers;
 } 
       catch (Exception e41) {
			ba.setLastException(e41);
Common.Log(Common.LastException(getActivityBA()).getMessage());
return (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),(java.util.List)(Common.Null));
 }
}
/**
 * Posts the phone and password as JSON without a token, under the job name LogIn. On success,
 * _jobdone replaces the stored user with the returned Entity, including its token.
 */
public String  _login(Object _sender_submitted,String _phone,String _password) throws Exception{
anywheresoftware.b4a.objects.collections.Map _dict = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _postdata = null;
com.gartalia.kardaram.httpjob _j = null;
_sender = _sender_submitted;
_dict = new anywheresoftware.b4a.objects.collections.Map();
_dict.Initialize();
_dict.Put((Object)("Phone"),(Object)(_phone));
_dict.Put((Object)("Password"),(Object)(_password));
_postdata = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_postdata.Initialize(_dict);
_j = new com.gartalia.kardaram.httpjob();
_j._initialize(ba,"LogIn",this);
_j._poststring(constantresource._apibaseurl +"api/User/LogIn",_postdata.ToString());
return "";
}
/**
 * Reports connectivity to the current sender. status chooses between two message constants, and
 * Code is always 499. CallSubDelayed2 queues the ApiResponse call instead of running it before
 * this method returns.
 */
public String  _ping(boolean _status) throws Exception{
com.gartalia.kardaram.main._apiresponse _r = null;
try {
_r = new com.gartalia.kardaram.main._apiresponse();
_r.Initialize();
if (_status) { 
_r.Message = constantresource.decodedTextC3;
 }else {
_r.Message = constantresource.decodedTextC4;
 }
_r.Code = 499;
if (Common.SubExists(ba,_sender,"ApiResponse")) { 
Common.CallSubDelayed2(ba,_sender,"ApiResponse",(Object)(_r));
 }
 } 
       catch (Exception e180) {
			ba.setLastException(e180);
Common.Log(BA.ObjectToString(Common.LastException(getActivityBA())));
 }
return "";
}
/**
 * Writes one usermodel into the user table. It updates the row with the same Id when one exists
 * and inserts otherwise. Roles and specialties are joined into comma-separated text first.
 * Failures are logged and swallowed, so callers get no signal that the save did not happen.
 */
public String  _saveuser(com.gartalia.kardaram.usermodel _user) throws Exception{
anywheresoftware.b4a.objects.collections.List _listuser = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
String _roles = "";
int _i = 0;
String _specialty = "";
anywheresoftware.b4a.objects.collections.Map _where = null;
try {
_listuser = new anywheresoftware.b4a.objects.collections.List();
_listuser.Initialize();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
// The map goes into the list before it is filled. This works because the list holds the map's
// underlying object, so the later Put calls are visible through the list.
_listuser.Add((Object)(_map.getObject()));
_map.Put((Object)("Id"),(Object)(_user._userid));
_map.Put((Object)("Url"),(Object)(_user._url));
_map.Put((Object)("UserName"),(Object)(_user._username));
_map.Put((Object)("Name"),(Object)(_user._name));
_map.Put((Object)("LastName"),(Object)(_user._lastname));
_map.Put((Object)("Email"),(Object)(_user._email));
_map.Put((Object)("EmailConfirmed"),(Object)(_user._emailconfirmed));
_map.Put((Object)("CreateDate"),(Object)(_user._createdate));
_map.Put((Object)("UpdateDate"),(Object)(_user._updatedate));
_map.Put((Object)("Phone"),(Object)(_user._phonenumber));
_map.Put((Object)("Token"),(Object)(_user._token));
_map.Put((Object)("Gender"),(Object)(_user._gender));
_map.Put((Object)("PictureName"),(Object)(_user._picturename));
_map.Put((Object)("Soldier"),(Object)(_user._soldier));
_map.Put((Object)("Marriage"),(Object)(_user._marriage));
_map.Put((Object)("Age"),(Object)(_user._age));
_map.Put((Object)("LocationId"),(Object)(_user._locationid));
_map.Put((Object)("DegreeId"),(Object)(_user._degreeid));
// roles and specialties are stored as comma separated text
_roles = "";
// _getroles is called on each pass, so the roles list must be set. Roles ["Admin","User"] are
// joined as "Admin,User", and an empty list stores "".
for (_i = 0; _i <= _user._rolesmodel._getroles().getSize()-1; _i++) {
if (_i==0) { 
_roles = BA.ObjectToString(_user._rolesmodel._getroles().Get(_i));
 }else {
_roles = _roles+","+BA.ObjectToString(_user._rolesmodel._getroles().Get(_i));
 }
 }
_map.Put((Object)("Roles"),(Object)(_roles));
// An unset specialties list is initialized on the passed usermodel itself, so the caller's object
// is changed as well as the row.
if (_user._specialties.IsInitialized()==Common.False) { 
_user._specialties.Initialize();
 }
_specialty = "";
for (_i = 0; _i <= _user._specialties.getSize()-1; _i++) {
if (_i==0) { 
_specialty = BA.ObjectToString(_user._specialties.Get(_i));
 }else {
_specialty = _specialty+","+BA.ObjectToString(_user._specialties.Get(_i));
 }
 }
_map.Put((Object)("Specialtys"),(Object)(_specialty));
// The Id decides between update and insert. A user with an Id already in the table is updated in
// place, which keeps one row per Id.
if (dbutils._recordexists(getActivityBA(),dbutils._sql,constantresource._usertablename,_user._userid)) { 
_where = new anywheresoftware.b4a.objects.collections.Map();
_where.Initialize();
_where.Put((Object)("Id"),(Object)(_user._userid));
dbutils._updaterecords(getActivityBA(),dbutils._sql,constantresource._usertablename,_listuser,_where);
 }else {
dbutils._insertmaps(getActivityBA(),dbutils._sql,constantresource._usertablename,_listuser);
 }
 } 
       catch (Exception e45) {
			ba.setLastException(e45);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 }
return "";
}
/**
 * Requests an activation code for the given address with an authenticated GET. The address is
 * appended to the query exactly as given. On success, _jobdone rewrites Code to 5.
 */
public String  _sendemailactivationcode(Object _sender_submitted,String _email) throws Exception{
com.gartalia.kardaram.httpjob _j = null;
_sender = _sender_submitted;
_j = new com.gartalia.kardaram.httpjob();
_j._initialize(ba,"SendEmailActivationCode",this);
_j._downloadwithtoken(constantresource._apibaseurl +"api/user/SendEmailActivationCode?email="+_email,main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Updates the rows that match the given column-to-value map. It never inserts, so when nothing
 * matches, nothing is stored. Token and Roles are not written, so their stored values stay.
 * Specialtys receives the underlying list object, not the comma-joined text that _saveuser writes.
 */
public String  _saveuserwithmap(com.gartalia.kardaram.usermodel _user,anywheresoftware.b4a.objects.collections.Map _where) throws Exception{
anywheresoftware.b4a.objects.collections.List _listuser = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
try {
_listuser = new anywheresoftware.b4a.objects.collections.List();
_listuser.Initialize();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_listuser.Add((Object)(_map.getObject()));
_map.Put((Object)("Id"),(Object)(_user._userid));
_map.Put((Object)("Url"),(Object)(_user._url));
_map.Put((Object)("UserName"),(Object)(_user._username));
_map.Put((Object)("Name"),(Object)(_user._name));
_map.Put((Object)("LastName"),(Object)(_user._lastname));
_map.Put((Object)("Email"),(Object)(_user._email));
_map.Put((Object)("EmailConfirmed"),(Object)(_user._emailconfirmed));
_map.Put((Object)("CreateDate"),(Object)(_user._createdate));
_map.Put((Object)("UpdateDate"),(Object)(_user._updatedate));
_map.Put((Object)("Phone"),(Object)(_user._phonenumber));
_map.Put((Object)("Gender"),(Object)(_user._gender));
_map.Put((Object)("PictureName"),(Object)(_user._picturename));
_map.Put((Object)("Soldier"),(Object)(_user._soldier));
_map.Put((Object)("Marriage"),(Object)(_user._marriage));
_map.Put((Object)("Age"),(Object)(_user._age));
_map.Put((Object)("LocationId"),(Object)(_user._locationid));
_map.Put((Object)("DegreeId"),(Object)(_user._degreeid));
_map.Put((Object)("Specialtys"),(Object)(_user._specialties.getObject()));
dbutils._updaterecords(getActivityBA(),dbutils._sql,constantresource._usertablename,_listuser,_where);
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
Common.Log(Common.LastException(getActivityBA()).getMessage());
 }
return "";
}
/**
 * Posts the editable profile fields with the current token to the Update endpoint under the job
 * name UpdateApi. Specialtys and Roles go in as their underlying lists, so they serialize as JSON
 * arrays. The reply replaces the stored user through the UpdateApi branch of _jobdone.
 */
public String  _updateuserprofile(Object _sender_submitted,com.gartalia.kardaram.usermodel _user) throws Exception{
anywheresoftware.b4a.objects.collections.Map _postdata = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.gartalia.kardaram.httpjob _j = null;
_sender = _sender_submitted;
_postdata = new anywheresoftware.b4a.objects.collections.Map();
_postdata.Initialize();
_postdata.Put((Object)("Name"),(Object)(_user._name));
_postdata.Put((Object)("LastName"),(Object)(_user._lastname));
_postdata.Put((Object)("Gender"),(Object)(_user._gender));
_postdata.Put((Object)("Soldier"),(Object)(_user._soldier));
_postdata.Put((Object)("Marriage"),(Object)(_user._marriage));
_postdata.Put((Object)("Age"),(Object)(_user._age));
_postdata.Put((Object)("LocationId"),(Object)(_user._locationid));
_postdata.Put((Object)("DegreeId"),(Object)(_user._degreeid));
_postdata.Put((Object)("Specialtys"),(Object)(_user._specialties.getObject()));
_postdata.Put((Object)("Roles"),(Object)(_user._rolesmodel._getroles().getObject()));
_postdata.Put((Object)("Email"),(Object)(_user._email));
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_postdata);
_j = new com.gartalia.kardaram.httpjob();
_j._initialize(ba,"UpdateApi",this);
_j._poststringwithtoken(constantresource._apibaseurl +"api/User/Update",_jsongen.ToString(),main.clipboardHelper._getcurrentuser()._token);
return "";
}
/**
 * Uploads a picture read from disk as base64 to the ChangePicture endpoint. The file name joins
 * pictureid and picturefile, so "abc" and ".jpg" read abc.jpg from the directory. picturefile is
 * also sent as Type. On success, _jobdone stores the returned user and reports Code 2.
 */
public String  _updatepicture(Object _sender_submitted,String _directory,String _pictureid,String _picturefile) throws Exception{
com.gartalia.kardaram.psycofileprocess _fileprocess = null;
anywheresoftware.b4a.objects.collections.Map _updatepicture = null;
com.gartalia.kardaram.httpjob _j = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
_sender = _sender_submitted;
_fileprocess = new com.gartalia.kardaram.psycofileprocess();
_fileprocess._initialize(ba);
_updatepicture = new anywheresoftware.b4a.objects.collections.Map();
_updatepicture.Initialize();
_updatepicture.Put((Object)("Picture"),(Object)(_fileprocess._readfileasbase64(_directory,_pictureid+_picturefile)));
_updatepicture.Put((Object)("Type"),(Object)(_picturefile));
// Name carries the current picture name, which _deletepicture also sends to the same endpoint.
_updatepicture.Put((Object)("Name"),(Object)(main.clipboardHelper._getcurrentuser()._picturename));
_j = new com.gartalia.kardaram.httpjob();
_j._initialize(ba,"UpdatePicture",this);
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_updatepicture);
// The timeout is the shared constant plus 10000 ms, leaving an upload with a base64 body ten
// seconds longer than the standard timeout.
_j._poststringwithtimeout(constantresource._apibaseurl +"api/user/ChangePicture",_jsongen.ToString(),main.clipboardHelper._getcurrentuser()._token,constantresource._timeoutmillis +10000);
return "";
}
}
