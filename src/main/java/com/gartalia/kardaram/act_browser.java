/*
 * Shows one web page under a toolbar and remembers the last page that finished loading, so a later
 * instance reopens it. Android callbacks drive a fixed order: onCreate sets up the layout,
 * WaitForLayout waits until the layout has a size, and afterFirstLayout then raises globals,
 * activity_create and activity_resume through processBA to the underscore-named static handlers.
 * Those handlers reach the live instance through the static mostCurrent, which is cleared on
 * pause. _url and _title are static and are read in _activity_create, and _browserstate is shared
 * by every instance.
 */
package com.gartalia.kardaram;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.WebViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A web page (_url) under its title (_title). The page now shown is kept in _browserstate.
 */
public class act_browser extends Activity implements B4AActivity{
	public static act_browser mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout in this class has run. It decides whether onCreate
	 * builds processBA, and it is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Set when a pause is not a finish, so a later onCreate can finish that older instance.
	 * onDestroy clears it.
	 */
	public static WeakReference<Activity> previousOne;

public static class _webstate{
public boolean IsInitialized;
public String URL;
public void Initialize() {
IsInitialized = true;
URL = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * Start address, used only while _browserstate.URL is empty.
 */
public static String _url = "";
public static String _title = "";
public static _webstate _browserstate = null;
/**
 * Space kept free at the top for the toolbar; the web view starts below it.
 */
public static int _actionbarheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public WebViewWrapper _webview = null;

public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processBA is static, so only the first create builds it. Later creates reuse it and
        // finish an older instance that is still alive.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_browser");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_browser).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // Kept null until afterFirstLayout sets the new activityBA, so nothing reaches the
        // previous instance's BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait starts here after 5 ms; otherwise
        // this method does not post wl.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			// Stops once the first layout is handled or when no instance is current. A width of 0
			// means the layout is not yet measured, so it retries every 5 ms.
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the layout params to the measured size before afterFirstLayout builds the
			// screen.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one during the wait, and only the current one
        // builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_browser");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals, then screen globals, must run before activity_create, because
        // _activity_create uses the wrappers that _globals creates.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_browser) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have paused or replaced this instance, so resume is raised only if
		// it is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_browser) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_browser.class;
	}
	@Override
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before the first layout finished; nothing was
        // created, so no pause event is raised.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_browser) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		// With mostCurrent cleared, WaitForLayout and ResumeMessage ignore this instance.
		mostCurrent = null;
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout, activityBA is null and afterFirstLayout raises resume itself.
        // After that, resume is posted so it runs after the current callbacks.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            // Drops the message if another instance became current or this one was paused in the
            // meantime.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_browser) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

public static String  _process_globals() throws Exception{
_url = "";
_title = "";
// A new state with an empty URL is what makes _activity_create fall back to _url.
_browserstate = new _webstate();
_browserstate.Initialize();
return "";
}
public static String  _globals() throws Exception{
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._webview = new WebViewWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_browser");
mostCurrent._webview.Initialize(mostCurrent.activityBA,"WebView");
// The view fills the width and the height below the toolbar. On a 1920-pixel-high screen with a
// 168-pixel bar, it starts at 168 and is 1752 high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webview.getObject()),(int) (0),_actionbarheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight));
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,"\uF0AC",_title,_actionbarheight);
// Only an empty saved URL takes _url. Otherwise the last finished page loads again, and a newer
// _url is ignored.
if (_browserstate.URL.length() == 0) {
_browserstate.URL = _url;
}
mostCurrent._webview.LoadUrl(_browserstate.URL);
 } 
       catch (Exception e) {
			// Failures are stored on processBA and logged instead of thrown, so the screen stays
			// open, possibly without a page.
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_browser","");
 };
return "";
}
/**
 * A page (the first one or a link followed in it) has loaded: it is the one now shown.
 */
public static String  _webview_pagefinished(String _loadedurl) throws Exception{
// A page that never finishes leaves the previous URL saved.
_browserstate.URL = _loadedurl;
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
