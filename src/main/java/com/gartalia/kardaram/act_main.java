package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;

public class act_main extends android.support.v7.app.ActionBarActivity {
	public static act_main mostCurrent;
	public static BA processBA;
	BA activityBA;
	public static Class<?> getObject() {
		return act_main.class;
	}
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The process BA holds this module's subs, so CallSub* and the layout loader reach them
		// by name; it is made once per process like main's.
		if (processBA == null) {
			main.initializeProcessGlobals();
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_main");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
		activityBA = new BA(this, null, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_main");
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
public static boolean _startupnoticepending = false;
public static String  _process_globals() throws Exception{
_startupnoticepending = false;
return "";
}
// A deep-linked ad (main's "OpenAds") opens in the advertise view, as the home page opens one.
public static String  _openads(String _id,boolean _isoffline) throws Exception{
act_advertiseview._invoicenote = _id;
act_advertiseview._isoffline = _isoffline;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(act_advertiseview.getObject()));
return "";
}
}
