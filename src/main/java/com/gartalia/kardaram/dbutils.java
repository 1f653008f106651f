/*
 * Opens the app's one SQLite database lazily and builds its SQL statements from maps, so callers
 * never write SQL text to create tables, insert rows or update them. _opendatabase has to run
 * before the shared _sql is handed to the other methods, which work only through the SQL object
 * they are given. Inserts and updates run each whole list inside one transaction that is ended in
 * a finally block. Table and column names go into square brackets, and values always travel as ?
 * parameters.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * The local SQLite database: one file in File.DirInternal, opened once per process. Tables are made
 * from a Map of column name to type; rows go in and out as Maps of column name to value, always as
 * query parameters.
 */
public class dbutils {
	private static dbutils mostCurrent = new dbutils();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared by the whole process. It is null until _process_globals or _opendatabase creates it, and
 * it stays uninitialized until _opendatabase opens the file.
 */
public static SQL _sql = null;
/**
 * Column type names for the fieldsAndTypes maps of _createtable. They stay empty strings until
 * _process_globals runs.
 */
public static String _db_text = "";
public static String _db_integer = "";
public static String _db_real = "";
public static String _dbfilename = "data.db";
public static String  _process_globals() throws Exception{
_sql = new SQL();
_db_text = "TEXT";
_db_integer = "INTEGER";
_db_real = "REAL";
_dbfilename = "data.db";
return "";
}
public static String  _opendatabase(BA _ba) throws Exception{
// Covers the case where _process_globals has not run yet.
if (_sql == null) _sql = new SQL();
// Opening only when not yet initialized means repeated calls keep the one connection. The true
// argument creates data.db if it does not exist.
if (!_sql.IsInitialized()) 
_sql.Initialize(anywheresoftware.b4a.objects.streams.File.getDirInternal(),_dbfilename,true);
return "";
}
/** The version kept in the database file itself (PRAGMA user_version); 0 for a new database. */
public static int  _getdatabaseversion(BA _ba,SQL _db) throws Exception{
String _v = _db.ExecQuerySingleResult("PRAGMA user_version");
return _v == null ? 0 : (int) Double.parseDouble(_v);
}
public static String  _setdatabaseversion(BA _ba,SQL _db,int _version) throws Exception{
_db.ExecNonQuery("PRAGMA user_version = " + _version);
return "";
}
/** CREATE TABLE IF NOT EXISTS with one column per map entry; an empty primaryKey makes none. */
public static String  _createtable(BA _ba,SQL _db,String _tablename,Map _fieldsandtypes,String _primarykey) throws Exception{
StringBuilder _sb = new StringBuilder();
// IF NOT EXISTS makes the call do nothing when the table already exists, even if its columns
// differ from the map.
_sb.append("CREATE TABLE IF NOT EXISTS [").append(_tablename).append("] (");
// Columns follow the map's key order. For example, {Id: TEXT, Name: TEXT} with primaryKey "id"
// gives CREATE TABLE IF NOT EXISTS [T] ([Id] TEXT PRIMARY KEY, [Name] TEXT).
for (int _i = 0; _i < _fieldsandtypes.getSize(); _i++) {
String _field = BA.ObjectToString(_fieldsandtypes.GetKeyAt(_i));
if (_i > 0) _sb.append(", ");
_sb.append("[").append(_field).append("] ").append(BA.ObjectToString(_fieldsandtypes.GetValueAt(_i)));
// The match ignores case. A null primaryKey never matches.
if (_field.equalsIgnoreCase(_primarykey)) _sb.append(" PRIMARY KEY");
}
_sb.append(")");
_db.ExecNonQuery(_sb.toString());
return "";
}
public static String  _droptable(BA _ba,SQL _db,String _tablename) throws Exception{
// IF EXISTS lets the call run on a table that was never created.
_db.ExecNonQuery("DROP TABLE IF EXISTS [" + _tablename + "]");
return "";
}
/** Inserts each map of the list as one row, in one transaction. */
public static String  _insertmaps(BA _ba,SQL _db,String _tablename,List _listofmaps) throws Exception{
// Each row builds its column list from its own keys, so maps in one list may hold different
// columns.
_db.BeginTransaction();
try {
for (int _i = 0; _i < _listofmaps.getSize(); _i++) {
java.util.Map<?, ?> _row = row(_listofmaps.Get(_i));
StringBuilder _names = new StringBuilder(), _marks = new StringBuilder();
List _args = new List();
_args.Initialize();
for (java.util.Map.Entry<?, ?> _e : _row.entrySet()) {
// The separator goes before every name except the first, which keeps the names, the ? marks and
// _args in step.
if (_names.length() > 0) { _names.append(", "); _marks.append(", "); }
_names.append("[").append(BA.ObjectToString(_e.getKey())).append("]");
_marks.append("?");
_args.Add(_e.getValue());
}
_db.ExecNonQuery2("INSERT INTO [" + _tablename + "] (" + _names + ") VALUES (" + _marks + ")", _args);
}
// If any row throws, this line is skipped, and EndTransaction in the finally block rolls back
// every row of the list.
_db.TransactionSuccessful();
} finally {
_db.EndTransaction();
}
return "";
}
/** Sets the columns of each map of the list on the rows matching every entry of where. */
public static String  _updaterecords(BA _ba,SQL _db,String _tablename,List _listofmaps,Map _where) throws Exception{
_db.BeginTransaction();
try {
for (int _i = 0; _i < _listofmaps.getSize(); _i++) {
java.util.Map<?, ?> _row = row(_listofmaps.Get(_i));
// An empty map is skipped, since it would leave nothing after SET.
if (_row.isEmpty()) continue;
StringBuilder _sb = new StringBuilder("UPDATE [" + _tablename + "] SET ");
List _args = new List();
_args.Initialize();
for (java.util.Map.Entry<?, ?> _e : _row.entrySet()) {
// _args is empty only before the first column, so it doubles as the first-entry test.
if (_args.getSize() > 0) _sb.append(", ");
_sb.append("[").append(BA.ObjectToString(_e.getKey())).append("] = ?");
_args.Add(_e.getValue());
}
// Row {Name: "A"} with where {Id: "7"} gives UPDATE [T] SET [Name] = ? WHERE [Id] = ? with args
// ["A", "7"]. An empty where map adds no WHERE, so the values go to every row.
for (int _w = 0; _w < _where.getSize(); _w++) {
_sb.append(_w == 0 ? " WHERE " : " AND ").append("[").append(BA.ObjectToString(_where.GetKeyAt(_w))).append("] = ?");
_args.Add(_where.GetValueAt(_w));
}
_db.ExecNonQuery2(_sb.toString(), _args);
}
_db.TransactionSuccessful();
} finally {
_db.EndTransaction();
}
return "";
}
/** A list item is the raw map, or a Map wrapper around it. */
private static java.util.Map<?, ?> row(Object _item) {
// Any other item type makes the cast throw, which ends the caller's transaction without
// committing.
return (java.util.Map<?, ?>) (_item instanceof anywheresoftware.b4a.ObjectWrapper ? ((anywheresoftware.b4a.ObjectWrapper<?>) _item).getObject() : _item);
}
/** True when the table holds a row whose Id is id. */
public static boolean  _recordexists(BA _ba,SQL _db,String _tablename,String _id) throws Exception{
SQL.CursorWrapper _cursor = new SQL.CursorWrapper();
// The column name is fixed as Id, and the id is bound as a string parameter.
_cursor.setObject(_db.ExecQuery2("SELECT 1 FROM [" + _tablename + "] WHERE Id = ? LIMIT 1", new String[] {_id}));
try {
return _cursor.getRowCount() > 0;
} finally {
// The row count is read before the finally block closes the cursor, and the cursor is closed even
// when the count throws.
_cursor.getObject().close();
}
}
}
