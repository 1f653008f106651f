/*
 * A password screen for a phone number that runs in one of two modes, chosen by the static
 * `_isregister` flag. In register mode it shows a password field and a confirmation field; in
 * login mode it shows one password field and a forgot-password link. Android lifecycle callbacks
 * set up the process-wide and per-instance BA runtimes and raise named events ("activity_create",
 * "activity_resume", "activity_keyup", and others) that land in the static underscore methods.
 * Those methods reach the live instance's views through `mostCurrent`. On startup, main's process
 * globals run, then `_globals`, then `_activity_create`, then `_activity_resume`. `_btnnext_click`
 * validates the input and calls userservice to register or log in, and `_apiresponse` handles the
 * reply, either moving to the phone confirmation screen or closing this screen and the login
 * screen.
 */
package com.gartalia.kardaram;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields carry state across instances, because a recreated activity is a new object while
 * the process runtime and the shared values stay alive.
 */
public class act_loginpassword extends Activity implements B4AActivity{
	/**
	 * Set in `onCreate` and `onResume` and cleared in `onPause`. Every static event method
	 * dereferences it, so those methods only work while an instance is in the foreground.
	 */
	public static act_loginpassword mostCurrent;
	/**
	 * Reset to false in each `onCreate` and set to true by `WaitForLayout` once the root layout
	 * has a measured size. This lets each new instance get exactly one `afterFirstLayout` call.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first `activity_create` has been raised. It decides whether `onCreate` builds
	 * `processBA`, and it is passed to `_activity_create` as `_firsttime`.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, created only on the first `onCreate`. It outlives individual instances
	 * and is used by all the static methods and lifecycle hooks.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to the layout. It stays null until `afterFirstLayout` creates it,
     * which is why `onResume` tests it before posting a resume message.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. A later `onCreate` finishes
     * that instance if it is still alive, so only one instance remains. `onDestroy` clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * A null value means the lookup has not been done. The first key event asks `processBA` once
     * whether the sub exists and caches the answer for later events.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
/**
 * Phone number sent with both `insertuser` and `login`, and handed on to the confirmation and
 * change screens. `_process_globals` resets it to empty.
 */
public static String _phonenumber = "";
/**
 * True selects register mode, with two fields, the match and length checks, and the SMS permission
 * step. False selects login mode, which hides the confirmation field and adds the forgot-password
 * link.
 */
public static boolean _isregister = false;
public static anywheresoftware.b4a.objects.RuntimePermissions _runtimepermissions = null;
/**
 * Toolbar height in pixels, copied from main's `buttonHeight` in `_globals`. The scroll view is
 * placed this far from the top, and its height is reduced by the same amount.
 */
public static int _actionbarheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public com.gartalia.kardaram.userservice _userservice = null;
public com.gartalia.kardaram.psycoedittexthintfloting _edtconfirmpassword = null;
public com.gartalia.kardaram.psycoedittexthintfloting _edtpassword = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpasswordmessage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblconfirmpasswordmessage = null;
public com.gartalia.kardaram.psycoprogress _progress = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhelp = null;
public com.gartalia.kardaram.psycomatrialdialog _materialdialog = null;
public com.gartalia.kardaram.main _main2 = null;
public com.gartalia.kardaram.dbutils _dbutils = null;
public com.gartalia.kardaram.act_main _act_main = null;
public com.gartalia.kardaram.infrastructure _infrastructure = null;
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
 * Finds the class named "main" in the application package by reflection and invokes its static
 * `initializeProcessGlobals`. Any failure, such as a missing class or method, is rethrown
 * unchecked and aborts the layout setup.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
	private static void initializeGlobals() {
		// Raises the "globals" sub, which is `_globals` below, to allocate this instance's view
		// wrappers before `activity_create` uses them.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later `getIntent` calls see the newest one, not the intent
		// that first created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation builds the process runtime, loads the subs it can raise by name, and
        // records the screen density for layout scaling. Later creations reuse the same runtime.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_loginpassword");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_loginpassword).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // Clears the shared activity runtime reference until `afterFirstLayout` stores the new
        // one, so nothing reaches the previous instance's runtime in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        // Reset so that `WaitForLayout` proceeds for this instance even if an earlier instance had
        // already set the flag.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is only scheduled here when the starter helper call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true)) 
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms until the root layout reports a non-zero width, then runs
	 * `afterFirstLayout` once. It stops early when the flag is already set or no instance is
	 * current, for example after `onPause`.
	 */
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pins the root layout parameters to the measured pixel size, so the sizes that
			// `activity_create` reads are fixed numbers rather than match-parent rules.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll was waiting. In that case this
        // stale instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_loginpassword");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the generated view id counter for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode, the create event and the wrapper are handed to the shell runtime
        // before the normal steps.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gartalia.kardaram.act_loginpassword", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run before the activity globals, because _globals reads main
        // values such as the button height.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_loginpassword) Create, isFirst = " + isFirst + " **");
            // `activity_create` runs before `isFirst` is cleared, so `_activity_create` receives
            // true only on the first creation in the process.
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// `activity_create` may have paused or replaced this instance, which clears or changes
		// `mostCurrent`. Then the resume event is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_loginpassword) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the options menu is rebuilt through reflection so that items added
        // during create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily, so it stays null when no items are added, and
		// `onCreateOptionsMenu` then returns false.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an "activity_actionbarhomeclick" sub
            // exists. Reflection failures are printed and otherwise ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
		
        // A hook that returns true takes over menu creation, and the items below are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged `addToBar` are shown as actions, and only on API 11 and
                    // later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime culture, so a click raises
			// "<name>_click" regardless of the case used when the item was added.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises "activity_actionbarhomeclick" and consumes the selection. Every other
    // item falls through to the platform.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler sub exists, so there is no lookup cost on
       // each focus change otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
        @Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * The class object passed as the event target to the dialog, userservice, and StartActivity
     * calls in this screen.
     */
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_loginpassword.class;
	}
	/**
	 * Returns true when the key is consumed, or null to tell `onKeyDown` to fall back to the
	 * platform handling.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, Back is handled on a later handler turn and reported as
            // consumed at once. The "activity_keypress" sub then decides later whether to finish.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return null;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
        @Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from "activity_keypress" consumes the key. A false result on Back
		 * finishes the activity. Any other false result returns false, so `onKeyDown` ends in the
		 * platform handler.
		 */
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        Boolean res = onKeyDownHandler(keyCode, event);
        if (res != null)
            return res;
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key up before the "activity_keyup" sub is
        // consulted.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// `_activity_keyup` returns true for Back and false for other keys. Only Back is
			// consumed here; other keys reach the platform handler.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
        // `_activity` is still null when the activity pauses before its first layout. No pause
        // event is raised then, and `mostCurrent` is left as it is.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_loginpassword) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // `isFinishing` tells the pause handler whether the user is closing the screen. Only
        // instances that are not finishing are remembered in `previousOne`.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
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
        // On the first resume `activityBA` is still null, because `afterFirstLayout` raises
        // "activity_resume" itself. Later resumes post a message instead.
        if (activityBA != null) { 
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference. When it runs, it raises resume only if that same instance is
     * still current, so a resume queued for a paused or replaced instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_loginpassword) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
            
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes first to the runtime, which routes it to whichever wrapper started the
		// request, and then to the hook with only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	
    @Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		// Each permission is raised as its own event. A grant result of 0 is `PERMISSION_GRANTED`,
		// so one granted permission arrives as the pair (name, true).
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
            
	}

/**
 * Builds the whole screen in code on top of the loaded layout, then applies the login-mode changes
 * at the end. Any exception is logged, and the partly built screen stays up.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
try {
// The dialog's event prefix matches `_mboxpermission_positive` below, which is how its positive
// button reaches this screen.
mostCurrent._materialdialog._initialize(mostCurrent.activityBA,act_loginpassword.getObject(),"MBoxPermission");
mostCurrent._psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_loginpassword");
mostCurrent._activity.setColor(mostCurrent._infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
// The scroll view is sized to the activity height minus the toolbar, and `_ime_heightchanged`
// later resizes it.
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,(int) (mostCurrent._activity.getHeight()-_actionbarheight));
// Placed right under the toolbar at full width. Its height is 100%y minus the toolbar height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),_actionbarheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight));
// The help label and the two field wrappers used below are expected to be filled in by this layout
// load.
mostCurrent._scrollview.getPanel().LoadLayout("laySignUp",mostCurrent.activityBA);
// content height: bottom of the confirmation field plus a margin
int _h = (int) (mostCurrent._edtconfirmpassword._getpanel().getTop()+mostCurrent._edtconfirmpassword._getpanel().getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// The scroll view's inner panel fills at least the visible area; only taller content such as a
// large font makes it longer than the screen.
if (_h<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight) { 
mostCurrent._scrollview.getPanel().setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight));
 }else {
// Worked example: with 100%y = 1920 and a toolbar of 150, the minimum is 1770. A computed `_h` of
// 1200 gives 1770, while a taller `_h` of 2000 is used as it is and makes the panel scroll.
mostCurrent._scrollview.getPanel().setHeight(_h);
 };
mostCurrent._infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblhelp,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (143),(int) (0)),"\u0634\u0645\u0627 \u0647\u0646\u0648\u0632 \u062b\u0628\u062a \u0646\u0627\u0645 \u0646\u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f. \u0628\u0631\u0627\u06cc \u062b\u0628\u062a \u0646\u0627\u0645 \u0631\u0645\u0632 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,mostCurrent._infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Moves the help label to 10 dip from the panel top, whatever the layout file placed it at.
mostCurrent._lblhelp.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._infrastructure._stylefloatinghintedittext(mostCurrent.activityBA,mostCurrent._edtpassword,mostCurrent._infrastructure._getiransans(mostCurrent.activityBA),(int) (16),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (1),"\u0631\u0645\u0632 \u0639\u0628\u0648\u0631",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Both fields are masked and use the numeric password input type from `psycokeyboardinputtype`.
// `_btnnext_click` requires at least 4 characters in register mode.
mostCurrent._edtpassword._passworde(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtpassword._inputtype(mostCurrent._psycokeyboardinputtype._type_number_variation_password);
mostCurrent._infrastructure._stylefloatinghintedittext(mostCurrent.activityBA,mostCurrent._edtconfirmpassword,mostCurrent._infrastructure._getiransans(mostCurrent.activityBA),(int) (16),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (1),"\u062a\u06a9\u0631\u0627\u0631 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._edtconfirmpassword._passworde(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtconfirmpassword._inputtype(mostCurrent._psycokeyboardinputtype._type_number_variation_password);
// Both message labels start empty, with red text aligned top-right. Of the two, only
// `_lblpasswordmessage` is written, by `_btnnext_click`.
mostCurrent._infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblpasswordmessage,(float) (12),mostCurrent._infrastructure._getredcolor(mostCurrent.activityBA),"",anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,mostCurrent._infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblconfirmpasswordmessage,(float) (12),mostCurrent._infrastructure._getredcolor(mostCurrent.activityBA),"",anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,mostCurrent._infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Created in code with the "btnNext" prefix, so taps reach `_btnnext_click`.
de.amberhome.objects.appcompat.ACButtonWrapper _btnnext = new de.amberhome.objects.appcompat.ACButtonWrapper();
_btnnext.Initialize(mostCurrent.activityBA,"btnNext");
// The button's `TextView` is wrapped as a label so the shared label styler can set its font, white
// text, centered gravity, and teal background.
mostCurrent._infrastructure._stylelabel(mostCurrent.activityBA,(anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btnnext.getObject()))),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"\u0628\u0639\u062f\u06cc",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,mostCurrent._infrastructure._getiransans(mostCurrent.activityBA),mostCurrent._infrastructure._gettealcolor(mostCurrent.activityBA));
// Worked example: a confirmation panel with top 300 and height 120, at density 2 (so 20 dip = 40
// px), gives a button top of 460. The button matches the password field's left edge and width and
// is 45 dip tall.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_btnnext.getObject()),mostCurrent._edtpassword._getpanel().getLeft(),(int) (mostCurrent._edtconfirmpassword._getpanel().getTop()+mostCurrent._edtconfirmpassword._getpanel().getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),mostCurrent._edtpassword._getpanel().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
// The forgot-password link exists only in login mode. It spans 15%x to 85%x, 20 dip below the
// button. Its top uses the button position before the move at the end of this method, so it does
// not follow the button up.
if (anywheresoftware.b4a.keywords.Common.Not(_isregister)) { 
anywheresoftware.b4a.objects.LabelWrapper _lblforgetpassword = new anywheresoftware.b4a.objects.LabelWrapper();
_lblforgetpassword.Initialize(mostCurrent.activityBA,"lblForgetPassword");
mostCurrent._infrastructure._stylelabel(mostCurrent.activityBA,_lblforgetpassword,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,"\u0631\u0645\u0632 \u0639\u0628\u0648\u0631\u0645 \u0631\u0627 \u0641\u0631\u0627\u0645\u0648\u0634 \u06a9\u0631\u062f\u0645!",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,mostCurrent._infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_lblforgetpassword.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),(int) (_btnnext.getTop()+_btnnext.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
 };
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"ToolBar");
// Starts at -5%x and is 105%x wide, so the toolbar's left edge lies off screen and its right edge
// meets the screen edge.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._toolbar.getObject()),(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (105),mostCurrent.activityBA),_actionbarheight);
mostCurrent._toolbar.setColor(mostCurrent._infrastructure._gettealcolor(mostCurrent.activityBA));
// The infrastructure helper draws a shadow for the toolbar onto the activity's root view group.
mostCurrent._infrastructure._addshadow(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._toolbar.getObject()))),(int) (0),false);
anywheresoftware.b4a.objects.LabelWrapper _lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmenu.Initialize(mostCurrent.activityBA,"lblMenu");
_lblmenu.setTypeface((android.graphics.Typeface)(mostCurrent._infrastructure._getfontawesometypeface(mostCurrent.activityBA).getObject()));
// The size is the parsed infrastructure scale string times 23. For example, a scale string of
// "0.8" gives 18.4.
_lblmenu.setTextSize((float) (Double.parseDouble(mostCurrent._infrastructure._getinversefontscale(mostCurrent.activityBA))*23.0));
_lblmenu.setTextColor(mostCurrent._infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
_lblmenu.setText(BA.ObjectToCharSequence("\uF090"));
_lblmenu.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// A square label, one toolbar height on each side, attached at the right end of the toolbar.
mostCurrent._toolbar.AddView((android.view.View)(_lblmenu.getObject()),_actionbarheight,_actionbarheight,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
// An empty event name, so the title raises no events. It is 90%x wide and right-aligned, with two
// leading spaces added to the text.
_lbltitle.Initialize(mostCurrent.activityBA,"");
_lbltitle.setTypeface((android.graphics.Typeface)(mostCurrent._infrastructure._getiransansbold(mostCurrent.activityBA).getObject()));
_lbltitle.setTextSize((float) (Double.parseDouble(mostCurrent._infrastructure._getinversefontscale(mostCurrent.activityBA))*16.0));
_lbltitle.setTextColor(mostCurrent._infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
_lbltitle.setText(BA.ObjectToCharSequence("  "+mostCurrent._constantresource.decodedTextD5));
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._toolbar.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),_actionbarheight,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// login mode: hide the confirmation field and move the button up
if (anywheresoftware.b4a.keywords.Common.Not(_isregister)) { 
// The next lines change five things in login mode: the confirmation field is disabled and its
// panel hidden, the help label is hidden, and the title and button get login texts.
mostCurrent._edtconfirmpassword._enabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtconfirmpassword._enabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblhelp.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbltitle.setText(BA.ObjectToCharSequence("  \u0648\u0631\u0648\u062f"));
mostCurrent._edtconfirmpassword._getpanel().setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnnext.setText((Object) "\u0648\u0631\u0648\u062f");
// The button moves up by one password panel height, taking the place of the hidden field. For
// example, a top of 460 and a panel height of 120 give 340.
_btnnext.setTop((int) (_btnnext.getTop()-mostCurrent._edtpassword._getpanel().getHeight()));
 };
 } 
       catch (Exception e) {
			// The exception is stored as the last exception before the logger is called with this
			// page's tag.
			processBA.setLastException(e);
mostCurrent._psycoexception._logexception(mostCurrent.activityBA,"PageLoginPassword","");
 };
return "";
}
/**
 * Back is swallowed while the permission dialog is showing. Otherwise it finishes the screen with
 * a horizontal transition. `_activityfinish` and `_apiresponse` also call this method directly.
 */
public static boolean  _activity_keyup(int _keycode) throws Exception{
try {
if (_keycode == anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) {
// The dialog stays open because Back returns true without finishing.
if (mostCurrent._materialdialog.isShowing) { 
return true;
 }
mostCurrent._activity.Finish();
mostCurrent._infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return true;
}
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._psycoexception._logexception(mostCurrent.activityBA,"PageLoginPassword","");
 };
// Keys other than Back return false, and `onKeyUp` passes them to the platform handler.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Raised once per permission from `onRequestPermissionsResult`. A toast reports the SMS permission
 * outcome, and registration is then sent with both field values whatever the outcome.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
try {
if (_permission.equals(_runtimepermissions.PERMISSION_RECEIVE_SMS)) {
if (_result) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u067e\u06cc\u0627\u0645\u06a9 \u0647\u0627 \u062f\u0627\u062f\u0647 \u0634\u062f."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u067e\u06cc\u0627\u0645\u06a9 \u0647\u0627 \u062f\u0627\u062f\u0647 \u0646\u0634\u062f."),anywheresoftware.b4a.keywords.Common.False);
 };
}
// Both field texts pass through `_persiandigitstolatin` before sending, the same as in
// `_btnnext_click`. The progress shown next is hidden in `_apiresponse`.
mostCurrent._userservice._insertuser(act_loginpassword.getObject(),_phonenumber,mostCurrent._infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtpassword._gettext()),mostCurrent._infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtconfirmpassword._gettext()));
mostCurrent._progress._showprogress("","\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u0627\u0637\u0644\u0627\u0639\u0627\u062a","");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// Unlike the other handlers, a failure here is only written to the log, with no page-tagged
// exception report.
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _activity_resume() throws Exception{
try {
// Hides the keyboard on every resume, including the first, which is raised from
// `afterFirstLayout`.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._psycoexception._logexception(mostCurrent.activityBA,"PageLoginPassword","");
 };
return "";
}
public static String  _activityfinish() throws Exception{
try {
// Reuses the Back path, so the open-dialog check and the closing transition apply here too.
_activity_keyup(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._psycoexception._logexception(mostCurrent.activityBA,"PageLoginPassword","");
 };
return "";
}
/**
 * Handles a userservice reply. The progress and keyboard are cleared first, then the code picks
 * the path: for example, Code 0 continues, while Code 400 shows the reply message in a dialog.
 */
public static String  _apiresponse(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
mostCurrent._progress._hideprogress();
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (_response.Code<100) { 
if ((_isregister)) { 
// The confirmation screen's fields are set before it starts: the phone number, and the converted
// password text as `_sessionkey`.
mostCurrent._act_phoneconfirmed._phonenumber = _phonenumber;
mostCurrent._act_phoneconfirmed._sessionkey = mostCurrent._infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtpassword._gettext());
anywheresoftware.b4a.keywords.Common.StartActivity(act_loginpassword.processBA,(Object)(mostCurrent._act_phoneconfirmed.getObject()));
mostCurrent._infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 }else {
// Login closes this screen through the Back path. The drawer update on `act_main` and a Back
// key-up on `act_login` are queued with `CallSubDelayed`, so the login screen also closes.
_activity_keyup(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(act_loginpassword.processBA,(Object)(mostCurrent._act_main.getObject()),"UpdateDrawer");
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(act_loginpassword.processBA,(Object)(mostCurrent._act_login.getObject()),"Activity_KeyUp",(Object)(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK));
 };
 }else {
com.gartalia.kardaram.psycomatrialdialog _dialog = new com.gartalia.kardaram.psycomatrialdialog();
// A fresh dialog with an empty event prefix, so its button raises no sub in this screen.
_dialog._initialize(mostCurrent.activityBA,act_loginpassword.getObject(),"");
_dialog._showtwobuttons("",_response.Message,"\u200c\u200c\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645","");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._psycoexception._logexception(mostCurrent.activityBA,"PageLoginPassword","");
 };
return "";
}
/**
 * Clears the old message, then validates in order: in register mode a mismatch is reported first,
 * then a length under 4. Login mode skips both checks and always sends.
 */
public static String  _btnnext_click() throws Exception{
try {
mostCurrent._lblpasswordmessage.setText(BA.ObjectToCharSequence(""));
// The raw texts are compared before digit conversion. For example, "1234" against "1243" shows the
// mismatch message, while "12" against "12" passes this check and fails the length check.
if (_isregister && (mostCurrent._edtpassword._gettext().equals(mostCurrent._edtconfirmpassword._gettext()) == false)) { 
mostCurrent._lblpasswordmessage.setText(BA.ObjectToCharSequence("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0648 \u062a\u06a9\u0631\u0627\u0631 \u0622\u0646 \u06cc\u06a9\u0633\u0627\u0646 \u0646\u06cc\u0633\u062a"));
 }else if(_isregister && mostCurrent._edtpassword._gettext().length()<4) { 
mostCurrent._lblpasswordmessage.setText(BA.ObjectToCharSequence("\u062d\u062f\u0627\u0642\u0644 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 4 \u0631\u0642\u0645 \u0645\u06cc \u0628\u0627\u0634\u062f."));
 }else {
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (_isregister) { 
// ask for SMS access first so the confirmation code can be read automatically
if ((_runtimepermissions.Check(_runtimepermissions.PERMISSION_RECEIVE_SMS)==anywheresoftware.b4a.keywords.Common.False)) { 
// Auto-dismiss is turned off before showing, so only the positive handler closes the dialog.
mostCurrent._materialdialog.autoDismiss = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._materialdialog._showtwobuttons("\u0645\u062c\u0648\u0632 \u062f\u0633\u062a\u0631\u0633\u06cc","\u0628\u0631\u0627\u06cc \u06af\u0631\u0641\u062a\u0646 \u062e\u0648\u062f\u06a9\u0627\u0631 \u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f\u060c \u0628\u0627\u06cc\u062f \u0627\u062c\u0627\u0632\u0647 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u200d\u067e\u06cc\u0627\u0645\u06a9\u200c\u0647\u0627 \u0631\u0627 \u0628\u062f\u0647\u06cc\u062f.","\u0628\u0627\u0634\u0647","");
// Returns without sending. Registration is sent later from `_activity_permissionresult`, after the
// request from `_mboxpermission_positive` is answered.
return "";
 };
mostCurrent._userservice._insertuser(act_loginpassword.getObject(),_phonenumber,mostCurrent._infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtpassword._gettext()),mostCurrent._infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtconfirmpassword._gettext()));
 }else {
// Login sends only the converted password. The confirmation field is hidden in this mode and is
// not read.
mostCurrent._userservice._login(act_loginpassword.getObject(),_phonenumber,mostCurrent._infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtpassword._gettext()));
 };
// Shown after either call and hidden again by `_apiresponse`.
mostCurrent._progress._showprogress("","\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u0627\u0637\u0644\u0627\u0639\u0627\u062a","");
 }
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._psycoexception._logexception(mostCurrent.activityBA,"PageLoginPassword","");
 };
return "";
}
/**
 * Allocates this instance's wrappers. It is raised from `initializeGlobals` after `activityBA`
 * exists and before `_activity_create`, which fills them in.
 */
public static String  _globals() throws Exception{
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The toolbar height is taken from main, so main must be set up before these globals run.
_actionbarheight = mostCurrent._main2.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
// The "IME" prefix routes keyboard height changes to `_ime_heightchanged`.
mostCurrent._ime.Initialize("IME");
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
mostCurrent._userservice = new com.gartalia.kardaram.userservice();
// The service is bound to the process runtime, not to this instance's runtime.
mostCurrent._userservice._initialize(processBA);
mostCurrent._edtconfirmpassword = new com.gartalia.kardaram.psycoedittexthintfloting();
mostCurrent._edtpassword = new com.gartalia.kardaram.psycoedittexthintfloting();
mostCurrent._edtconfirmpassword = new com.gartalia.kardaram.psycoedittexthintfloting();
mostCurrent._lblpasswordmessage = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblconfirmpasswordmessage = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._progress = new com.gartalia.kardaram.psycoprogress();
// `activityBA` was already created in `afterFirstLayout`, so the progress control gets this
// instance's runtime.
mostCurrent._progress._initialize(mostCurrent.activityBA);
mostCurrent._lblhelp = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._materialdialog = new com.gartalia.kardaram.psycomatrialdialog();
return "";
}
/**
 * A rise of more than 20%y over the old height resets the scroll view to the full area under the
 * toolbar. Any other change shifts its height by two thirds of the difference.
 */
public static String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
if (_newheight>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)+_oldheight) { 
mostCurrent._scrollview.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight));
 }else {
// Worked example: with 100%y = 1920 and a toolbar of 150, a drop from 1770 to 1000 gives -770 /
// 1.5 = -513.3, so the height becomes 1256 after truncation.
mostCurrent._scrollview.setHeight((int) (mostCurrent._scrollview.getHeight()+((_newheight-_oldheight)/(double)1.5)));
 };
return "";
}
public static String  _lblforgetpassword_click() throws Exception{
try {
// Passes the phone number and mode 0 to the change screen through its fields before starting it.
mostCurrent._act_change._initialtext = _phonenumber;
mostCurrent._act_change._changemode = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(act_loginpassword.processBA,(Object)(mostCurrent._act_change.getObject()));
mostCurrent._infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._psycoexception._logexception(mostCurrent.activityBA,"PageLoginPassword","");
 };
return "";
}
public static String  _mboxpermission_positive() throws Exception{
try {
// The dialog was set not to dismiss itself, so it is hidden here before the request.
mostCurrent._materialdialog._hide();
// The answer comes back through `onRequestPermissionsResult`, which raises
// `_activity_permissionresult`.
_runtimepermissions.CheckAndRequest(act_loginpassword.processBA,_runtimepermissions.PERMISSION_RECEIVE_SMS);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._psycoexception._logexception(mostCurrent.activityBA,"PageLoginPassword","");
 };
return "";
}
/**
 * Resets the shared static values to their defaults: an empty phone number, login mode, and a new
 * `RuntimePermissions` instance.
 */
public static String  _process_globals() throws Exception{
_phonenumber = "";
_isregister = anywheresoftware.b4a.keywords.Common.False;
_runtimepermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
}
