/*
 * Keeps picture records (Id, Picture, Name and Types, all text columns) in one table through the
 * shared dbutils SQL connection, and turns cursor rows, JSON text or maps into picturemodel
 * objects. _initialize has to run first: it sets up the BA context, opens the database and creates
 * the table. The readers build SELECT text from the table name, an optional WHERE clause, an
 * optional ORDER BY and LIMIT/OFFSET, then copy each row into a new picturemodel. Every method
 * catches its own exceptions, records and logs them, and returns an empty string, false or Null
 * instead of throwing.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class pictureservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance fills it from this class's methods, and later
     * instances reuse it, so the method table is built only once.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * These module references stay null here; the methods below reach dbutils, constantresource
     * and infrastructure through their static members instead.
     */
    public Common __c = null;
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
     * Builds the BA context only when none exists yet, so a repeated call keeps the first one. It
     * then runs class_globals, by a reflective call in shell mode and through raiseEvent2
     * otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.pictureservice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.gartalia.kardaram.pictureservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * Declares no per-instance state, so it only returns an empty string.
     */
    public String  _class_globals() throws Exception{
return "";
}

/**
 * Describes the table as a column-name to type map with four text columns and passes it to
 * dbutils._createtable. A failure, such as an existing table, is logged and the method still
 * returns an empty string.
 */
public String  _createtable() throws Exception{
anywheresoftware.b4a.objects.collections.Map _columnlist = null;
try {
_columnlist = new anywheresoftware.b4a.objects.collections.Map();
_columnlist.Initialize();
_columnlist.Put((Object)("Id"),(Object)(dbutils._db_text));
_columnlist.Put((Object)("Picture"),(Object)(dbutils._db_text));
_columnlist.Put((Object)("Name"),(Object)(dbutils._db_text));
_columnlist.Put((Object)("Types"),(Object)(dbutils._db_text));
dbutils._createtable(getActivityBA(),dbutils._sql,constantresource._picture_table,_columnlist,"");
 } 
       catch (Exception e11) {
			// setLastException stores the exception so that LastException can read back its
			// message for the log; nothing is rethrown, and the same pattern ends every method
			// below.
			ba.setLastException(e11);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
public String  _cleartable() throws Exception{
try {
// Removes every row but keeps the table and its columns.
dbutils._sql.ExecNonQuery("Delete From "+constantresource._picture_table);
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * The id is bound as a parameter. The method returns true whenever the statement runs, whether or
 * not a row matched; false means the statement threw.
 */
public boolean  _deletebyid(String _id) throws Exception{
try {
dbutils._sql.ExecNonQuery2("DELETE FROM "+constantresource._picture_table+" WHERE Id=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_id}));
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * _query is raw condition text placed after " Where ". When infrastructure._hasvalue rejects it,
 * no clause is added and every row is deleted. For example, "Name='a'" gives "DELETE FROM <table>
 * Where Name='a'".
 */
public boolean  _deletewhere(String _query) throws Exception{
String _extraquery = "";
try {
_extraquery = "";
if (infrastructure._hasvalue(getActivityBA(),_query)) { 
_extraquery = (" Where "+_query);
 };
dbutils._sql.ExecNonQuery("DELETE FROM "+constantresource._picture_table+_extraquery);
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public String  _droptable() throws Exception{
try {
dbutils._droptable(getActivityBA(),dbutils._sql,constantresource._picture_table);
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Reads one page of rows using a 1-based page index and a list of constantresource._filtertype
 * items. Each item adds one placeholder condition and one bound argument, so filter values never
 * enter the SQL text. Column names and _orderby are placed in the SQL text as given.
 */
public anywheresoftware.b4a.objects.collections.List  _getpicturespage(int _pagesize,int _pageindex,String _orderby,int _ordertype,anywheresoftware.b4a.objects.collections.List _filter) throws Exception{
String _sortexpression = "";
int _from = 0;
String _query = "";
String _wherequery = "";
int _i = 0;
constantresource._filtertype _item = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _dataset = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _i2 = 0;
picturemodel _objectresult = null;
ArrayList<String> _args = new ArrayList<String>();
try {
// Any ordertype other than _sort_type_asc gives DESC.
_sortexpression = (_ordertype==constantresource._sort_type_asc) ? "ASC" : "DESC";
// Offset is the number of rows on earlier pages: page size 20 and page index 3 give OFFSET 40.
_from = (int) ((_pagesize)*(_pageindex-1));
_query = "SELECT * FROM "+constantresource._picture_table;
_wherequery = "";
if (_filter.getSize()!=0) { 
{
final int limit4 = (int) (_filter.getSize()-1);
for (_i = 0; _i <= limit4; _i++) {
_item = new constantresource._filtertype();
_item.Initialize();
_item = (constantresource._filtertype)(_filter.Get(_i));
// TypeValue is mapped to case 0, 1 or 2 by its position among the bool, string and int type
// constants. Any other value matches no case and adds neither a condition nor an argument.
switch (BA.switchObjectToInt(_item.TypeValue,constantresource._sqltpe_bool,constantresource._sqltpe_string,constantresource._sqltpe_int)) {
case 0:
// The first filter gets no prefix, and each later one is joined with AND. For example, a string
// filter on Name with "ab" followed by an int filter on Types with 2 gives "Name Like ? AND
// Types=?" with arguments "%ab%" and "2".
_wherequery = (_i==0) ? _wherequery+_item.Properties+" = ?" : _wherequery+" AND "+_item.Properties+"=?";
_args.add(BA.ObjectToString(_item.Value));
 break;
case 1:
_wherequery = (_i==0) ? _wherequery+_item.Properties+" Like ?" : _wherequery+" AND "+_item.Properties+" Like ?";
// The value is wrapped in % so LIKE matches it anywhere in the column.
_args.add("%"+BA.ObjectToString(_item.Value)+"%");
 break;
case 2:
_wherequery = (_i==0) ? _wherequery+_item.Properties+"=?" : _wherequery+" AND "+_item.Properties+"=?";
_args.add(BA.ObjectToString(_item.Value));
 break;
}
;
 }
};
// WHERE is added only when the filter list is not empty, so an empty list reads the whole table
// page.
_query = _query+" WHERE "+_wherequery;
 };
// An empty _orderby or the literal text "null" means no ORDER BY.
if (!((_orderby.equals("")) || (_orderby.equals("null")))) { 
_query = _query+" ORDER BY "+_orderby+" "+_sortexpression;
 };
_query = (_query+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_from));
_dataset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The arguments go in the same order as the placeholders were appended.
_dataset.setObject(dbutils._sql.ExecQuery2(_query,_args.toArray(new String[0])));
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
{
// An empty cursor gives a limit of -1, so the loop does not run and an initialized empty list is
// returned.
final int limit40 = (int) (_dataset.getRowCount()-1);
for (_i2 = 0; _i2 <= limit40; _i2++) {
_dataset.setPosition(_i2);
_objectresult = new picturemodel();
_objectresult._initialize(ba);
_objectresult._pictureid = _dataset.GetString("Id");
_objectresult._picture = _dataset.GetString("Picture");
_objectresult._picturename = _dataset.GetString("Name");
_objectresult._picturetypes = _dataset.GetString("Types");
_result.Add((Object)(_objectresult));
 }
};
return _result;
 } 
       catch (Exception e65) {
			ba.setLastException(e65);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
// On failure the result is a List wrapping no underlying list. Callers can tell this apart from an
// empty but initialized result.
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) anywheresoftware.b4a.keywords.Common.Null);
 }
}
/**
 * Returns a model from the first row matching raw condition text. An empty condition reads the
 * first row of the whole table, and Null is returned only when the query throws.
 */
public picturemodel  _getpicturewhere(String _query) throws Exception{
String _extraquery = "";
anywheresoftware.b4a.objects.collections.List _result = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _dataset = null;
picturemodel _objectresult = null;
try {
_extraquery = "";
if (infrastructure._hasvalue(getActivityBA(),_query)) { 
_extraquery = (" Where "+_query);
 };
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_dataset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dataset.setObject(dbutils._sql.ExecQuery("SELECT * FROM "+constantresource._picture_table+_extraquery));
_objectresult = new picturemodel();
_objectresult._initialize(ba);
// Any rows after the first are ignored.
if (_dataset.getRowCount()>0) { 
_dataset.setPosition((int) (0));
_objectresult._pictureid = _dataset.GetString("Id");
_objectresult._picture = _dataset.GetString("Picture");
_objectresult._picturename = _dataset.GetString("Name");
_objectresult._picturetypes = _dataset.GetString("Types");
 };
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
return (picturemodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
// without a matching row the freshly initialized model is returned
return _objectresult;
}
/**
 * count(*) comes back as text and is parsed as a double before the int cast. A negative parse
 * result is turned into 0.
 */
public int  _countpictures() throws Exception{
String _sqtext = "";
String _result = "";
try {
_sqtext = "SELECT count(*) FROM "+constantresource._picture_table;
_result = dbutils._sql.ExecQuerySingleResult(_sqtext);
return (Double.parseDouble(_result)>=0.0) ? (int) Double.parseDouble(_result) : 0;
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
// On failure the return value is Null converted to a number.
return (int) (BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.Null));
 }
}
/**
 * innerInitialize must come first, because _opendatabase receives the ba field that it sets.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// the service creates the table it reads and writes
dbutils._opendatabase(ba);
_createtable();
return "";
}
/**
 * Returns every row matching raw condition text, with no paging or ordering. An empty condition
 * returns the whole table.
 */
public anywheresoftware.b4a.objects.collections.List  _getpictureswhere(String _query) throws Exception{
String _extraquery = "";
anywheresoftware.b4a.objects.collections.List _result = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _dataset = null;
int _i = 0;
picturemodel _objectresult = null;
try {
_extraquery = "";
if (infrastructure._hasvalue(getActivityBA(),_query)) { 
_extraquery = (" Where "+_query);
 };
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
_dataset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dataset.setObject(dbutils._sql.ExecQuery("SELECT * FROM "+constantresource._picture_table+_extraquery));
// With no rows, this block is skipped and the empty initialized list is returned after the try.
if (_dataset.getRowCount()>0) { 
{
final int limit10 = (int) (_dataset.getRowCount()-1);
for (_i = 0; _i <= limit10; _i++) {
_dataset.setPosition(_i);
_objectresult = new picturemodel();
_objectresult._initialize(ba);
_objectresult._pictureid = _dataset.GetString("Id");
_objectresult._picture = _dataset.GetString("Picture");
_objectresult._picturename = _dataset.GetString("Name");
_objectresult._picturetypes = _dataset.GetString("Types");
_result.Add((Object)(_objectresult));
 }
};
return _result;
 };
 } 
       catch (Exception e20) {
			ba.setLastException(e20);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) anywheresoftware.b4a.keywords.Common.Null);
 };
return _result;
}
/**
 * The id is bound as a parameter. Unlike _getpicturewhere, a missing row gives Null here rather
 * than an empty model.
 */
public picturemodel  _getpicturebyid(String _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _dataset = null;
picturemodel _objectresult = null;
try {
_dataset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dataset.setObject(dbutils._sql.ExecQuery2("SELECT * FROM "+constantresource._picture_table+" WHERE Id=?",new String[] {_id}));
if (_dataset.getRowCount()>0) { 
_dataset.setPosition((int) (0));
_objectresult = new picturemodel();
_objectresult._initialize(ba);
_objectresult._pictureid = _dataset.GetString("Id");
_objectresult._picture = _dataset.GetString("Picture");
_objectresult._picturename = _dataset.GetString("Name");
_objectresult._picturetypes = _dataset.GetString("Types");
 }else {
return (picturemodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
return (picturemodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
return _objectresult;
}
/**
 * Expects the text to be a single JSON object with the keys Id, Picture, Name and Types. Malformed
 * text makes the parser throw, and Null is returned.
 */
public picturemodel  _parsepicture(String _result) throws Exception{
com.gartalia.kardaram.picturemodel _object = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_result);
_mp = new anywheresoftware.b4a.objects.collections.Map();
// The map created above is replaced by the parsed object.
_mp = _parser.NextObject();
_object = new com.gartalia.kardaram.picturemodel();
_object._initialize(ba);
_object._pictureid = BA.ObjectToString(_mp.Get((Object)("Id")));
_object._picture = BA.ObjectToString(_mp.Get((Object)("Picture")));
_object._picturename = BA.ObjectToString(_mp.Get((Object)("Name")));
_object._picturetypes = BA.ObjectToString(_mp.Get((Object)("Types")));
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
return (picturemodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
return _object;
}
/**
 * Expects a top-level JSON array of objects. For example, [{"Id":"1"},{"Id":"2"}] yields two
 * models. An element that is not an object fails the cast, and the whole call returns an
 * uninitialized list.
 */
public anywheresoftware.b4a.objects.collections.List  _parsepictures(String _result) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
anywheresoftware.b4a.objects.collections.List _parsedlist = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _i = 0;
com.gartalia.kardaram.picturemodel _object = null;
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_result);
_parsedlist = new anywheresoftware.b4a.objects.collections.List();
_parsedlist = _parser.NextArray();
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
_mp = new anywheresoftware.b4a.objects.collections.Map();
{
final int groupLen8 = _parsedlist.getSize();
for (_i = 0; _i < groupLen8; _i++) {
// One Map wrapper is repointed at each element in turn. Each model receives converted strings, so
// reusing the wrapper does not link the models to each other.
_mp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_parsedlist.Get(_i)));
_object = new com.gartalia.kardaram.picturemodel();
_object._initialize(ba);
_object._pictureid = BA.ObjectToString(_mp.Get((Object)("Id")));
_object._picture = BA.ObjectToString(_mp.Get((Object)("Picture")));
_object._picturename = BA.ObjectToString(_mp.Get((Object)("Name")));
_object._picturetypes = BA.ObjectToString(_mp.Get((Object)("Types")));
_list.Add((Object)(_object));
 }
};
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) anywheresoftware.b4a.keywords.Common.Null);
 };
return _list;
}
/**
 * Applies the same key-to-field mapping as _parsepicture to a map that is already parsed.
 */
public picturemodel  _picturefrommap(anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
com.gartalia.kardaram.picturemodel _object = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
try {
_mp = new anywheresoftware.b4a.objects.collections.Map();
_object = new com.gartalia.kardaram.picturemodel();
_object._initialize(ba);
_object._pictureid = BA.ObjectToString(_map.Get((Object)("Id")));
_object._picture = BA.ObjectToString(_map.Get((Object)("Picture")));
_object._picturename = BA.ObjectToString(_map.Get((Object)("Name")));
_object._picturetypes = BA.ObjectToString(_map.Get((Object)("Types")));
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
return (picturemodel) (anywheresoftware.b4a.keywords.Common.Null);
 };
return _object;
}
/**
 * Unlike the page-based readers, this method takes a raw row count and offset, and _filter is raw
 * condition text with no bound arguments. For example, count 10 and offset 30 return rows 31 to 40
 * in the chosen order.
 */
public anywheresoftware.b4a.objects.collections.List  _getpicturesrange(int _count,int _offset,String _orderby,int _ordertype,String _filter) throws Exception{
String _sortexpression = "";
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _dataset = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _i = 0;
picturemodel _objectresult = null;
try {
_sortexpression = (_ordertype==constantresource._sort_type_asc) ? "ASC" : "DESC";
_query = "SELECT * FROM "+constantresource._picture_table;
if (infrastructure._hasvalue(getActivityBA(),_filter)) { 
_query = (_query+" WHERE "+_filter);
 };
if (!((_orderby.equals("")) || (_orderby.equals("null")))) { 
_query = _query+" ORDER BY "+_orderby+" "+_sortexpression;
 };
// the first argument is used as the row limit, the second as the offset
_query = (_query+" LIMIT "+BA.NumberToString(_count)+" OFFSET "+BA.NumberToString(_offset));
_dataset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dataset.setObject(dbutils._sql.ExecQuery(_query));
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
{
final int limit34 = (int) (_dataset.getRowCount()-1);
for (_i = 0; _i <= limit34; _i++) {
_dataset.setPosition(_i);
_objectresult = new picturemodel();
_objectresult._initialize(ba);
_objectresult._pictureid = _dataset.GetString("Id");
_objectresult._picture = _dataset.GetString("Picture");
_objectresult._picturename = _dataset.GetString("Name");
_objectresult._picturetypes = _dataset.GetString("Types");
_result.Add((Object)(_objectresult));
 }
};
return _result;
 } 
       catch (Exception e35) {
			ba.setLastException(e35);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) anywheresoftware.b4a.keywords.Common.Null);
 }
}
/**
 * Searches Name for any word of _filter, one page at a time. The words are bound as LIKE
 * arguments, and _orderby is placed in the SQL text as given.
 */
public anywheresoftware.b4a.objects.collections.List  _getpicturesfiltered(int _pagesize,int _pageindex,String _orderby,int _ordertype,String _filter) throws Exception{
String _sortexpression = "";
int _from = 0;
String _query = "";
String _wherequery = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _dataset = null;
anywheresoftware.b4a.objects.collections.List _result = null;
int _i = 0;
picturemodel _objectresult = null;
java.util.ArrayList<String> _args = new java.util.ArrayList<String>();
try {
_sortexpression = (_ordertype==constantresource._sort_type_asc) ? "ASC" : "DESC";
_from = (int) ((_pagesize)*(_pageindex-1));
_query = "SELECT * FROM "+constantresource._picture_table;
_wherequery = "";
// A null filter, an empty filter or the literal text "null" all mean no WHERE clause.
if ((_filter!= null) && (_filter.equals("")==anywheresoftware.b4a.keywords.Common.False) && (_filter.equals("null")==anywheresoftware.b4a.keywords.Common.False)) { 
// each word matches the Name column
for (String _item : Regex.Split(" ",_filter)) {
_wherequery = _wherequery+" OR Name Like ?";
_args.add("%"+_item+"%");
 }
// substring(4) drops the leading " OR ". For example, "red car" builds " OR Name Like ? OR Name
// Like ?", which becomes "Name Like ? OR Name Like ?" with arguments "%red%" and "%car%".
_query = _query+" WHERE "+_wherequery.substring((int) (4));
 };
if (!((_orderby.equals("")) || (_orderby.equals("null")))) { 
_query = _query+" ORDER BY "+_orderby+" "+_sortexpression;
 };
_query = (_query+" LIMIT "+BA.NumberToString(_pagesize)+" OFFSET "+BA.NumberToString(_from));
_dataset = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dataset.setObject(dbutils._sql.ExecQuery2(_query,_args.toArray(new String[0])));
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
{
final int limit35 = (int) (_dataset.getRowCount()-1);
for (_i = 0; _i <= limit35; _i++) {
_dataset.setPosition(_i);
_objectresult = new picturemodel();
_objectresult._initialize(ba);
_objectresult._pictureid = _dataset.GetString("Id");
_objectresult._picture = _dataset.GetString("Picture");
_objectresult._picturename = _dataset.GetString("Name");
_objectresult._picturetypes = _dataset.GetString("Types");
_result.Add((Object)(_objectresult));
 }
};
return _result;
 } 
       catch (Exception e39) {
			ba.setLastException(e39);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) anywheresoftware.b4a.keywords.Common.Null);
 }
}
/**
 * Writes one model either as an update keyed on its Id or as an insert. Because errors are only
 * logged, a caller cannot tell from the empty return value whether the write happened.
 */
public String  _savepicture(com.gartalia.kardaram.picturemodel _picture) throws Exception{
anywheresoftware.b4a.objects.collections.List _target = null;
anywheresoftware.b4a.objects.collections.Map _values = null;
anywheresoftware.b4a.objects.collections.Map _condition = null;
try {
_target = new anywheresoftware.b4a.objects.collections.List();
_target.Initialize();
_values = new anywheresoftware.b4a.objects.collections.Map();
_values.Initialize();
// The list holds the same underlying map object, so the Put calls made after adding still reach
// the row that dbutils writes.
_target.Add((Object)(_values.getObject()));
_values.Put((Object)("Id"),(Object)(_picture._pictureid));
_values.Put((Object)("Picture"),(Object)(_picture._picture));
_values.Put((Object)("Name"),(Object)(_picture._picturename));
_values.Put((Object)("Types"),(Object)(_picture._picturetypes));
// update the stored row when the id already exists, otherwise insert it
if (dbutils._recordexists(getActivityBA(),dbutils._sql,constantresource._picture_table,_picture._pictureid)) { 
_condition = new anywheresoftware.b4a.objects.collections.Map();
_condition.Initialize();
_condition.Put((Object)("Id"),(Object)(_picture._pictureid));
dbutils._updaterecords(getActivityBA(),dbutils._sql,constantresource._picture_table,_target,_condition);
 }else {
dbutils._insertmaps(getActivityBA(),dbutils._sql,constantresource._picture_table,_target);
 };
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * The caller's _condition map of column to value decides which rows are updated. Id is written
 * too, so a matched row takes on the model's Id.
 */
public String  _updatepicture(com.gartalia.kardaram.picturemodel _picture,anywheresoftware.b4a.objects.collections.Map _condition) throws Exception{
anywheresoftware.b4a.objects.collections.List _target = null;
anywheresoftware.b4a.objects.collections.Map _values = null;
try {
_target = new anywheresoftware.b4a.objects.collections.List();
_target.Initialize();
_values = new anywheresoftware.b4a.objects.collections.Map();
_values.Initialize();
_target.Add((Object)(_values.getObject()));
_values.Put((Object)("Id"),(Object)(_picture._pictureid));
_values.Put((Object)("Picture"),(Object)(_picture._picture));
_values.Put((Object)("Name"),(Object)(_picture._picturename));
_values.Put((Object)("Types"),(Object)(_picture._picturetypes));
dbutils._updaterecords(getActivityBA(),dbutils._sql,constantresource._picture_table,_target,_condition);
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage());
 };
return "";
}
/**
 * Stores the sender in BA's holder and reports every sub name as not found, so this method never
 * dispatches a call itself.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
