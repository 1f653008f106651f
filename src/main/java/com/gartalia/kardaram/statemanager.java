/*
 * Keeps settings as string pairs in the static _settings Map, loaded lazily from a Java properties
 * file in the internal directory and written back in UTF-8. Each public sub calls loadsettings
 * first, so the file is read at most once until the map is replaced. _setsetting changes only
 * memory, and nothing reaches the file until _savesettings runs.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Local settings: text values by key, kept in a Map that is read from a file in File.DirInternal on
 * first use and written back by _savesettings.
 */
public class statemanager {
	private static statemanager mostCurrent = new statemanager();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static Map _settings = null;
public static String _settingsfilename = "settings.properties";
public static String  _process_globals() throws Exception{
// A new, uninitialised Map is installed here, so the next access reads the file again.
_settings = new Map();
_settingsfilename = "settings.properties";
return "";
}
private static void loadsettings() throws Exception{
if (_settings == null) _settings = new Map();
// An initialised map means the file has already been read; this guard keeps later calls from
// reloading it and discarding unsaved changes.
if (_settings.IsInitialized()) return;
_settings.Initialize();
java.io.File _file = new java.io.File(anywheresoftware.b4a.objects.streams.File.getDirInternal(),_settingsfilename);
// With no file yet the map stays empty, and every _getsetting returns its default.
if (!_file.exists()) return;
java.util.Properties _p = new java.util.Properties();
java.io.Reader _in = new java.io.InputStreamReader(new java.io.FileInputStream(_file),"UTF-8");
try {
_p.load(_in);
} finally {
_in.close();
}
for (String _key : _p.stringPropertyNames()) _settings.Put(_key,_p.getProperty(_key));
}
public static String  _getsetting(BA _ba,String _key,String _defaultvalue) throws Exception{
loadsettings();
// An absent key returns _defaultvalue; a stored value comes back as text.
return BA.ObjectToString(_settings.GetDefault(_key,_defaultvalue));
}
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
loadsettings();
_settings.Put(_key,_value);
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
loadsettings();
java.util.Properties _p = new java.util.Properties();
for (int _i = 0; _i < _settings.getSize(); _i++) _p.setProperty(BA.ObjectToString(_settings.GetKeyAt(_i)),BA.ObjectToString(_settings.GetValueAt(_i)));
// The whole map replaces the file's contents on every save, and values with non-ASCII text are
// kept because the writer is UTF-8.
java.io.Writer _out = new java.io.OutputStreamWriter(new java.io.FileOutputStream(new java.io.File(anywheresoftware.b4a.objects.streams.File.getDirInternal(),_settingsfilename)),"UTF-8");
try {
_p.store(_out,null);
} finally {
_out.close();
}
return "";
}
}
