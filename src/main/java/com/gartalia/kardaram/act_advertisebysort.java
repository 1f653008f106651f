package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;

public class act_advertisebysort extends android.app.Activity {
	public static act_advertisebysort mostCurrent;
	public static BA processBA;
	BA activityBA;
	public static Class<?> getObject() {
		return act_advertisebysort.class;
	}
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The process BA holds this module's subs, so CallSub* and the layout loader reach them
		// by name; it is made once per process like main's.
		if (processBA == null) {
			main.initializeProcessGlobals();
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_advertisebysort");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
		activityBA = new BA(this, null, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_advertisebysort");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		processBA.setActivityPaused(false);
	}
	@Override
	public void onPause() {
		super.onPause();
		processBA.setActivityPaused(true);
		mostCurrent = null;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mostCurrent == this)
			mostCurrent = null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static int _sortid = 0;
public static boolean _fromsearch = false;
public static boolean _fromfilter = false;
public static String _title = "";
public static boolean _showlocation = false;
public static String _searchtext = "";
public static boolean _frompage = false;
public static boolean _loadcategories = false;
public static int _categoryid = 0;
public static boolean _rendertoolbar = false;
public static String _categoryname = "";
public static com.gartalia.kardaram.adsfiltermodel _filtermodel = null;
public static com.gartalia.kardaram.adsfiltermodel _adsfilter = null;
public static String  _process_globals() throws Exception{
_sortid = 0;
_fromsearch = false;
_fromfilter = false;
_title = "";
_showlocation = false;
_searchtext = "";
_frompage = false;
_loadcategories = false;
_categoryid = 0;
_rendertoolbar = false;
_categoryname = "";
_filtermodel = new com.gartalia.kardaram.adsfiltermodel();
_adsfilter = new com.gartalia.kardaram.adsfiltermodel();
return "";
}
}
