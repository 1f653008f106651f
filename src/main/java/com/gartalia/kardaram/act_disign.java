package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;

public class act_disign extends android.app.Activity {
	public static act_disign mostCurrent;
	public static BA processBA;
	BA activityBA;
	public static Class<?> getObject() {
		return act_disign.class;
	}
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The process BA holds this module's subs, so CallSub* and the layout loader reach them
		// by name; it is made once per process like main's.
		if (processBA == null) {
			main.initializeProcessGlobals();
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_disign");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
		activityBA = new BA(this, null, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_disign");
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
public static String  _process_globals() throws Exception{
return "";
}
}
