/*
 * Startup activity: it creates the process BA, waits for the first layout pass, runs every
 * module's process globals once, then this instance's globals, and raises activity_create and
 * activity_resume into the static handlers below. Lifecycle, menu, key and permission callbacks
 * are passed to processBA as hooks or named events. The handlers show a splash root panel, restart
 * the connection check, and run the database-version and app-update flow through several dialogs
 * that share static flags such as mboxShown, downloadRequested, updateFlag and openAdsTarget. When
 * no update prompt is pending, a zoom animation plays, and its end event opens the home activity
 * or a deep-linked ad and finishes this one.
 */
package com.gartalia.kardaram;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnalyticsTracker;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import de.donmanfred.MaterialCircleProgressWrapper;

import flm.b4a.animationplus.AnimationPlusWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends ActionBarActivity implements B4AActivity{
	/**
	 * The instance between resume and pause, or null when none is; every static handler below
	 * reaches its views and activityBA through it, so they need it to be non-null when they run.
	 */
	public static main mostCurrent;
	/**
	 * Set once deferred creation has begun; each onCreate resets it so the new instance waits for
	 * its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first instance in the process finishes afterFirstLayout; it selects the
	 * process setup in onCreate and is passed to activity_create as firstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate from the application context, so it outlives
	 * each activity instance; every event and hook of this activity goes through it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem and read by onCreateOptionsMenu; while it is null no options menu is
	 * shown.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	public static WeakReference<Activity> previousOne;
    /**
     * True when the store package is installed; it chooses between the store page and a direct APK
     * download in _mbox_positive, and which update flag _timer_tick reads.
     */
    public static boolean bazaarFlag = false;
    public static boolean _isbazaarmore = false;
    public static boolean _isbazaarcomment = false;
    public static boolean internetAvailable = false;
    public static boolean downloadInProgress = false;
    public static clipboard clipboardHelper = null;
    public static int buttonHeight = 0;
    // the current work item, read by psycospecialtyprofile
    public static workitems _workitems = new workitems();
    public static boolean isUpdateRequired = false;
    public static boolean forceUpdate = false;
    public static boolean positiveClicked = false;
    public static boolean downloadStarted = false;
    public static boolean mboxShown = false;
    /**
     * Set whenever the optional three-button update prompt is shown; it makes the downloading
     * dialog add its extra decline label.
     */
    public static boolean updateFlag = false;
    public static AnalyticsTracker analyticsTracker = null;
/**
 * Holds a parsed API reply. Initialize resets it to code 0, an empty message and an empty entity
 * list.
 */
public static class _apiresponse{
public boolean IsInitialized;
public int Code;
public String Message;
public List Entity;
public void Initialize() {
IsInitialized = true;
Code = 0;
Message = "";
Entity = new List();
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static List listHelper = null;
/**
 * Reset per instance in _globals and set by _mbox_positive, so _download shows its blocking
 * message at most until the user asks for the download.
 */
public static boolean downloadRequested = false;
/**
 * Id of an ad to open once startup ends, taken from a deep link; the empty string means none.
 */
public static String openAdsTarget = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and sets the device scale; later
        // creations reuse both.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.main");
			// Indexes this class's subs so events such as activity_create and globals reach the
			// static handlers below.
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishing the older instance keeps only one main activity alive once the process
			// globals already exist.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Hooks let registered libraries react to each lifecycle step; the return value is not
        // used here.
        processBA.runHook("oncreate", this, null);
		
        mostCurrent = this;
		// Clearing the shared reference stops events from reaching the old activity's BA until
		// this instance finishes its first layout.
		processBA.sharedProcessBA.activityBA = null;
		// The new BALayout has no size until it is measured, which is why the rest of creation
		// waits in WaitForLayout.
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs deferred creation for this instance even though an
		// earlier instance already did.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true the layout wait is started here. Otherwise the
        // helper is given the runnable and is expected to start it after the starter service is
        // ready.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the layout until its first measure pass gives a nonzero width, then runs the deferred
	 * creation once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops polling once creation has run, or when no instance is current, for example
			// after a pause.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the first layout pass has not finished yet, so the check runs
            // again every 5 ms until it does.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// The measured size is copied into the layout params so later views are placed against
			// fixed pixel sizes.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the call so a stray reposted runnable cannot run creation
			// twice.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of creation: it builds the activity BA and wrapper, runs the process globals and
	 * then the instance globals, and raises activity_create before activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was waiting for layout; only the
        // current instance goes on with creation.
        if (this != mostCurrent)
			return;
		// The activity BA is parented to processBA and tied to this activity's layout, so views
		// created by the handlers land in it.
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.main");
        
        // A weak reference keeps the shared process BA from holding this activity alive after it
        // is destroyed.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for every new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode only, the SHELL and CREATE events are raised and the activity wrapper is
        // rebuilt before the normal steps.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gartalia.kardaram.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must come first because _globals and _activity_create use process-wide
        // helpers, such as clipboardHelper and analyticsTracker, that _process_globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Reaches _activity_create, with isFirst as its firstTime argument.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);

		// Cleared only after create, so the first activity_create still receives true.
		isFirst = false;
		// activity_create can start another activity or finish this one, so the current instance
		// is checked again before resume is raised.
		if (this != mostCurrent)
			return;
        // The activity counts as not paused from here until onPause sets it back.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection because it only exists from API level 11.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only when a handler for the home click
            // exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
		// A hook that returns true takes over the menu completely, and the items below are not
		// added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			// Each stored item becomes a menu entry with its title, and with its icon when it has
			// a drawable.
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
								// The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
								MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item's listener raises an event named after that item.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
	
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only the action bar home item raises an event here; any other item goes to the default
    // handling.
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
    // Always returns true, so the menu is displayed whatever the hook did.
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, and it receives the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Turns a menu click into an event named after the item's event name, lowercased, with _click
	 * added.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handle used when this module is the target of delayed sub calls or is passed to dialog
     * initialization.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * These caches are null until the first key event, then hold whether the handler exists for
     * the rest of this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook returning true consumes the key before any keypress event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is posted and handled later, and the system's default back
			// handling is suppressed by returning true right away.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back below API 18, are handled inline; when the handler does not
				// consume them, the default onKeyDown runs.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Carries a key code, so the keypress event can run later from the handler queue or at once
	 * through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The activity wrapper is the sender, and the handler's return value decides whether
			// the key is consumed.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result, meaning the handler returned nothing, is treated as consumed, the
			// same as true.
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// An unconsumed back key still closes the activity here, because the caller has
				// already returned true and so skipped the system's back handling.
				finish();
				return true;
			}
			// Returning false lets onKeyDown pass the key to the default handling.
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// activity_keyup is _activity_keyup below, so back releases reach its update-dialog logic;
		// a false result from it lets the default key up handling run.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the starting intent so later reads see the latest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when pause comes before the first layout finished, so no pause event
        // is raised then.
        if (_activity == null)
            return;
        // Any open message box is dismissed before the pause event.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The pause event receives as userClosed whether the activity is finishing.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent null, any queued ResumeMessage or WaitForLayout run for this instance
        // does nothing, and isAnyActivityVisible stops counting main.
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
     @Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, the instance is forgotten, so the next onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
	@Override 
	public void onResume() {
		super.onResume();
        // This instance becomes current again, and the static handlers reach its views through
        // mostCurrent.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first resume the activity BA does not exist yet; afterFirstLayout raises the
        // first resume itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted instead of raised inline, so it runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly, so a queued message does not keep a replaced activity alive.
      */
     private static class ResumeMessage implements Runnable { 
     	private final WeakReference<Activity> activity;
     	public ResumeMessage(Activity activity) {
     		this.activity = new WeakReference<Activity>(activity);
     	}
		public void run() {
			// The posted resume is dropped if another instance became current or this one was
			// paused before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
     }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes reach the hook; the data intent goes to processBA
        // alone.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which is _globals below, for the current instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One permissionresult event is raised per requested permission, in request order. This
        // expects grantResults to be at least as long as permissions.
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED, so the event gets true
            // only for a granted permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            // Each event carries the permission string and whether it was granted.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public Common __c = null;
/**
 * General message dialog; the MBox event prefix routes its clicks and closing to the _mbox_
 * handlers, and its closing exits the app.
 */
public psycomatrialdialog _mbox = null;
/**
 * Optional update prompt with three buttons; the MBox2 event prefix routes to the _mbox2_
 * handlers, which go on into the app on decline or close.
 */
public psycomatrialdialog _mbox2 = null;
public MaterialCircleProgressWrapper _progresscircle = null;
/**
 * Download progress dialog; it is initialized only when _createmboxdownloading first runs.
 */
public psycomatrialdialog _mboxdownloading = null;
public psycomatrialdialog _mboxinstall = null;
/**
 * The progress bar and title live inside the downloading dialog, and the title's tag holds that
 * dialog's install label.
 */
public ProgressBarWrapper _progressbar = null;
public LabelWrapper _lbltitle = null;
/**
 * Install prompt shown by _existnewversion; its MboxUpdate events reach the _mboxupdate_ handlers.
 */
public psycomatrialdialog _mboxupdate = null;
/**
 * Full-screen startup panel that _playmainanimation fades and zooms away.
 */
public PanelWrapper _rootpanel = null;
public dbutils _databaseutils = null;
public act_main _act_main = null;
public infrastructure _infrahelper = null;
public act_loginpassword _act_loginpassword = null;
public constantresource _constants = null;
public act_profile _act_profile = null;
public act_advertiseview _act_advertiseview = null;
public appdownloadservice _appdownloadservice = null;
public connectioncheck _connectionchecker = null;
public act_advertisebysort _act_advertisebysort = null;
public psycoanalytics _analytics = null;
public act_comment _act_comment = null;
public act_disign _act_disign = null;
public act_change _act_change = null;
public act_createadvertise _act_createadvertise = null;
public act_search _act_search = null;
public act_promotion _act_promotion = null;
public act_poyanproduct _act_poyanproduct = null;
public clipboardservice _clipboardservice = null;
public psycovalidation _validation = null;
public psycoexception _exceptionhelper = null;
public serviceupdatedownload _updatedownloader = null;
public servicebigimagedownload _bigimagedownloader = null;
public psycopersiandate _persiandate = null;
public act_createads _act_createads = null;
public act_login _act_login = null;
public act_browser _act_browser = null;
public smsservice _smsservice = null;
public act_phoneconfirmed _act_phoneconfirmed = null;
public act_introduction _act_introduction = null;
public act_conversation _act_conversation = null;
public psycokeyboardinputtype _keyboardinputtype = null;
public statemanager _statemanager = null;
public act_me _act_me = null;
public downloadservice _downloadservice = null;
public servicelogmanager _logmanager = null;
public psycozip _ziphelper = null;
public psycodeviceinfo _deviceinfo = null;
public responsestatuscode _responsestatuscode = null;
public psycoerrorview _errorview = null;

/**
 * Non-short-circuit OR is used, so every activity's mostCurrent is read. The result is true if any
 * of them is current, meaning between resume and pause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
    vis = vis | (main.mostCurrent != null) | (act_main.mostCurrent != null) | (act_loginpassword.mostCurrent != null)
            | (act_profile.mostCurrent != null) | (act_advertiseview.mostCurrent != null)
            | (act_advertisebysort.mostCurrent != null) | (act_comment.mostCurrent != null)
            | (act_disign.mostCurrent != null) | (act_change.mostCurrent != null)
            | (act_createadvertise.mostCurrent != null) | (act_search.mostCurrent != null)
            | (act_promotion.mostCurrent != null) | (act_poyanproduct.mostCurrent != null)
            | (act_createads.mostCurrent != null) | (act_login.mostCurrent != null) | (act_browser.mostCurrent != null)
            | (act_phoneconfirmed.mostCurrent != null) | (act_introduction.mostCurrent != null);
    return (act_conversation.mostCurrent != null) | vis | (act_me.mostCurrent != null);
}

/**
 * Startup sequence: it sets up process helpers, builds the root panel and spinner, restarts the
 * connection check, reads a deep link into openAdsTarget and removes an expired downloaded APK.
 * Any exception is logged, and startup does not retry.
 */
public static String _activity_create(boolean firstTime) throws Exception {
    try {
        // These helpers are created in _process_globals, which always runs before activity_create
        // through initializeProcessGlobals.
        analyticsTracker.Initialize(processBA);
        // The installed-store check is repeated on every create and decides the update path until
        // the next one.
        bazaarFlag = infrastructure._ispackageinstalled(mostCurrent.activityBA, "com.farsitel.bazaar");
        // the API address is the ApiBaseUrl setting (res/values/strings.xml)
        constantresource._apibaseurl = mostCurrent.getString(R.string.ApiBaseUrl);
        // listHelper is a process global, yet it is initialized again on every create.
        listHelper.Initialize();
        // The contact details that act_me shows are assigned here on every create.
        act_me._emailaddress = "info@company.example";
        act_me._phonenumber = "00000000000";
        act_me._telegramlink = "https://t.me/sampleChannel";
        // The update dialog counts as shown from startup until the user dismisses it.
        mboxShown = true;
        // The error view is bound to this activity's BA and wrapper, so it is set up again for
        // each instance.
        mostCurrent._errorview._initialize(mostCurrent.activityBA, mostCurrent._activity);
        clipboardHelper._initialize(processBA);
        // The helper is asked to download or check client data at once; its boolean result is not
        // used here, unlike in _create.
        clipboardHelper._downloadorcheckclient();
        // The empty event name means the root panel raises no events; it is sized to cover the
        // whole activity.
        mostCurrent._rootpanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView(mostCurrent._rootpanel.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        // The empty state view is drawn on the root panel, so the main animation takes it away
        // along with the panel.
        infrastructure._emptystateview(mostCurrent.activityBA, mostCurrent._rootpanel);
        // The progress circle is added only once per wrapper; _trycheckinternet later shows it
        // only if it was initialized here.
        if (!mostCurrent._progresscircle.IsInitialized()) {
            // The spinner is attached to the activity's own view group rather than to the root
            // panel, so the zoom animation does not scale it.
            infrastructure._addloadingindicator(mostCurrent.activityBA,
                    (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                            (ViewGroup) mostCurrent._activity.getObject()),
                    mostCurrent._progresscircle, Common.PerYToCurrent(87.0F, mostCurrent.activityBA));
        }
        // Shows the spinner and restarts the connection check service.
        _trycheckinternet();
        // An empty target means no ad is opened; every dialog-close path checks for that before
        // calling OpenAds.
        openAdsTarget = "";
        IntentWrapper startingIntent = mostCurrent._activity.GetStartingIntent();
        // a deep link carries the advertise id as its last path segment
        if (startingIntent.GetData() != null && startingIntent.GetData().length() > 7) {
            // For data ending in a path such as x/ads/1234, the text after the last slash, 1234,
            // becomes the target; data of 7 characters or fewer leaves the target empty.
            openAdsTarget = startingIntent.GetData().substring(startingIntent.GetData().lastIndexOf("/") + 1);
        }
        double lastDownload = Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,
                "LastDownloadApk", BA.NumberToString(DateTime.getNow() - 1L)));
        // LastDownloadApk defaults to one millisecond before now, so a missing setting always
        // counts as expired. Clicking download stores now plus 2000000 ms (about 33 minutes), so
        // the downloaded file at the title path survives restarts inside that window and is
        // deleted on the first create after it.
        if (lastDownload < DateTime.getNow()) {
            if (File.Exists(clipboardHelper._getdownloadfolder(), constantresource._app_title)) {
                File.Delete(clipboardHelper._getdownloadfolder(), constantresource._app_title);
            }
        }
    } catch (Exception e) {
        // Failures are recorded as the last exception and logged, so the rest of startup is
        // skipped without a crash.
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

public static boolean _activity_keyup(int keyCode) throws Exception {
    boolean consume = false;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        // Back while the optional update dialog is visible closes it and carries on into the app
        // the same way as declining. Otherwise back finishes this activity with the exit
        // transition.
        if (mostCurrent._mbox2.isShowing) {
            mostCurrent._mbox2._hide();
            mboxShown = false;
            _playmainanimation();
            if (!openAdsTarget.equals("")) {
                Common.CallSubDelayed3(processBA, act_main.getObject(), "OpenAds", openAdsTarget, false);
            }
            consume = true;
        } else {
            mostCurrent._activity.Finish();
            // The exit transition is applied right after Finish, so it animates this activity
            // closing.
            infrastructure._applyexittransition(mostCurrent.activityBA);
        }
    }
    // True consumes the key up; false lets the default handling run after the activity has already
    // been asked to finish.
    return consume;
}

public static String _activity_pause(boolean userClosed) throws Exception {
    return "";
}

public static String _activity_resume() throws Exception {
    return "";
}

/**
 * After the zoom animation either the deep-linked ad is opened through the main activity or that
 * activity is started plainly. This activity is always finished afterwards.
 */
public static String _animmain_animationend() throws Exception {
    try {
        if (!openAdsTarget.equals("")) {
            // CallSubDelayed3 starts act_main if needed and then calls OpenAds with the ad id and
            // false.
            Common.CallSubDelayed3(processBA, act_main.getObject(), "OpenAds", openAdsTarget, false);
        } else {
            Common.StartActivity(processBA, act_main.getObject());
            // The plain start uses the horizontal transition; the ad path leaves any transition to
            // act_main.
            infrastructure._applyhorizontaltransition(mostCurrent.activityBA, true, true);
        }
        // Finishing here keeps the splash activity off the back stack behind the home activity.
        mostCurrent._activity.Finish();
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

public static String _buttonpositive_click() throws Exception {
    LabelWrapper lblPossitive = new LabelWrapper();
    // The sender must be a TextView, or the cast throws before the tag is read.
    lblPossitive.setObject((TextView) Common.Sender(mostCurrent.activityBA));
    // The Boolean false is compared against the tag object, so any other tag value, including
    // true, counts as ready. A null tag throws here.
    if (!lblPossitive.getTag().equals(false)) {
        clipboardHelper._checkapkdownloadtime();
    }
    return "";
}

/**
 * Compares the stored database version with the installed version code and, when they differ,
 * restamps it and expires the APK download window. It then refreshes data if an update is
 * required, or otherwise starts services. Finally it runs _timer_tick once client data and cached
 * lists are both ready.
 */
public static String _create() throws Exception {
    try {
        isUpdateRequired = false;
        // The database must be open before its version can be read.
        dbutils._opendatabase(mostCurrent.activityBA);
        int dbVersion = dbutils._getdatabaseversion(mostCurrent.activityBA, dbutils._sql);
        // isUpdateRequired is set to false just above, so only this first branch can run unless
        // one of the calls in between changes the static flag.
        if (Common.Not(isUpdateRequired)) {
            // A mismatch means the app was installed or updated since the last stamp; for example,
            // stored 10 and installed 11.
            if (dbVersion != B4AApplication.getVersionCode()) {
                // Storing now minus 100 ms marks the last download as expired, so the next
                // activity create deletes the leftover file named after the app title.
                statemanager._setsetting(mostCurrent.activityBA, "LastDownloadApk",
                        BA.NumberToString(DateTime.getNow() - 100L));
                dbutils._setdatabaseversion(mostCurrent.activityBA, dbutils._sql, B4AApplication.getVersionCode());
                // act_main is told to show its startup notice after a version change.
                act_main._startupnoticepending = true;
                // This branch runs only when the installed version code is at least the server's
                // last offline database version and the stored version is below it. For example, server 12, stored 10
                // and installed 12 qualify, but stored 12 does not. The stale APK is then removed
                // and the database is reopened and restamped.
                if (clipboardHelper._lastversionofflinedatabase <= B4AApplication.getVersionCode()
                        && clipboardHelper._lastversionofflinedatabase > dbVersion) {
                    if (File.Exists(clipboardHelper._getdownloadfolder(), constantresource._app_title)) {
                        File.Delete(clipboardHelper._getdownloadfolder(), constantresource._app_title);
                    }
                    // reopen the database from scratch
                    dbutils._sql = new SQL();
                    dbutils._opendatabase(mostCurrent.activityBA);
                    // The result is discarded; the call is kept so the reopened database goes
                    // through the same version read as the first open before the version is
                    // written.
                    dbutils._getdatabaseversion(mostCurrent.activityBA, dbutils._sql);
                    dbutils._setdatabaseversion(mostCurrent.activityBA, dbutils._sql, B4AApplication.getVersionCode());
                }
            }
        } else {
            if (dbVersion != B4AApplication.getVersionCode()) {
                dbutils._setdatabaseversion(mostCurrent.activityBA, dbutils._sql, B4AApplication.getVersionCode());
            }
        }
        clipboardHelper._checkapkdownloadtime();
        if (isUpdateRequired) {
            // The flag is cleared before the update check so the optional update can be offered
            // again for a newly required version.
            statemanager._setsetting(mostCurrent.activityBA, "isVersionUpdate", BA.ObjectToString(false));
            statemanager._savesettings(mostCurrent.activityBA);
            // Reloads the initial data.
            clipboardHelper._refreshinitialdata();
            infrastructure._applyhorizontaltransition(mostCurrent.activityBA, true, true);
        } else {
            // Starts the helper's services; the cached-list result on the next line is not used,
            // because the check below calls it again.
            clipboardHelper._initservices();
            clipboardHelper._hascachedlists();
        }
        // The timer tick runs only when both checks return true. Each one is called again here
        // even though it may already have run in the branch above.
        if (clipboardHelper._downloadorcheckclient() && clipboardHelper._hascachedlists()) {
            _timer_tick();
        }
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

public static String _createmboxdownloading() throws Exception {
    try {
        // Any visible message dialog is hidden first so the downloading dialog is the only one on
        // screen.
        if (mostCurrent._mbox.IsInitialized() && mostCurrent._mbox.isShowing) {
            mostCurrent._mbox._hide();
        }
        if (Common.Not(mostCurrent._mboxdownloading.IsInitialized())) {
            // Initialized once with the MboxDownloading event prefix; later calls reuse the same
            // dialog.
            mostCurrent._mboxdownloading._initialize(mostCurrent.activityBA, getObject(), "MboxDownloading");
        }
        // The downloading dialog cannot be dismissed by touching outside it; it closes only
        // through its buttons.
        mostCurrent._mboxdownloading.autoDismiss = false;
        PanelWrapper pnl = new PanelWrapper();
        pnl.Initialize(mostCurrent.activityBA, "");
        // Initializing the shared title and bar here is what _progressupdate checks to tell
        // whether the dialog has been built.
        mostCurrent._lbltitle.Initialize(mostCurrent.activityBA, "");
        mostCurrent._progressbar.Initialize(mostCurrent.activityBA, "");
        LabelWrapper lblPossitive = new LabelWrapper();
        lblPossitive.Initialize(mostCurrent.activityBA, "lblPossitive");
        LabelWrapper lblCancel = new LabelWrapper();
        lblCancel.Initialize(mostCurrent.activityBA, "lblCancel");
        infrastructure._stylelabel(mostCurrent.activityBA, mostCurrent._lbltitle, 17.0F,
                infrastructure._gettealcolor(mostCurrent.activityBA),
                "\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc(%0)", 21,
                infrastructure._getiransans(mostCurrent.activityBA), 0);
        // Sizes follow dialogWidth; for example, with 300 px at density 1 the title is 250 wide
        // and 50 high, and the bar below it starts at y = 50 and is 230 wide.
        pnl.AddView(mostCurrent._lbltitle.getObject(), Common.DipToCurrent(10), 0,
                mostCurrent._mboxdownloading.dialogWidth - Common.DipToCurrent(50), Common.DipToCurrent(50));
        pnl.AddView(mostCurrent._progressbar.getObject(), Common.DipToCurrent(20),
                mostCurrent._lbltitle.getTop() + mostCurrent._lbltitle.getHeight(),
                mostCurrent._lbltitle.getWidth() - Common.DipToCurrent(20), Common.DipToCurrent(40));
        // Both boxes are hidden before this dialog appears; _mbox2 is hidden only at this point.
        if (mostCurrent._mbox.isShowing) {
            mostCurrent._mbox._hide();
        }
        if (mostCurrent._mbox2.isShowing) {
            mostCurrent._mbox2._hide();
        }
        infrastructure._stylelabel(mostCurrent.activityBA, lblPossitive, 14.0F, -3355444, "\u0646\u0635\u0628", 17,
                infrastructure._getiransans(mostCurrent.activityBA), 0);
        // The button row starts 20 dip below the bar; install sits 130 dip from the right edge, so
        // x = 170 for a 300 px dialog at density 1.
        pnl.AddView(lblPossitive.getObject(), mostCurrent._mboxdownloading.dialogWidth - Common.DipToCurrent(130),
                Common.DipToCurrent(20) + mostCurrent._progressbar.getTop() + mostCurrent._progressbar.getHeight(),
                Common.DipToCurrent(100), Common.DipToCurrent(40));
        // The option to go into the app without updating appears only after an optional update
        // prompt has been shown.
        if (updateFlag) {
            LabelWrapper lblNegative = new LabelWrapper();
            lblNegative.Initialize(mostCurrent.activityBA, "lblNegative");
            infrastructure._stylelabel(mostCurrent.activityBA, lblNegative, 14.0F,
                    infrastructure._gettealcolor(mostCurrent.activityBA),
                    "\u0648\u0631\u0648\u062f \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647", 17,
                    infrastructure._getiransans(mostCurrent.activityBA), 0);
            // The decline label sits 100 dip left of install, so x = 70 in the same example.
            pnl.AddView(lblNegative.getObject(), lblPossitive.getLeft() - Common.DipToCurrent(100),
                    Common.DipToCurrent(20) + mostCurrent._progressbar.getTop() + mostCurrent._progressbar.getHeight(),
                    Common.DipToCurrent(100), Common.DipToCurrent(40));
        }
        infrastructure._stylelabel(mostCurrent.activityBA, lblCancel, 14.0F,
                infrastructure._gettealcolor(mostCurrent.activityBA), "\u062e\u0631\u0648\u062c", 17,
                infrastructure._getiransans(mostCurrent.activityBA), 0);
        // The exit label sits at the left, 10 dip in.
        pnl.AddView(lblCancel.getObject(), Common.DipToCurrent(10),
                Common.DipToCurrent(20) + mostCurrent._progressbar.getTop() + mostCurrent._progressbar.getHeight(),
                Common.DipToCurrent(100), Common.DipToCurrent(40));
        // the title keeps a reference to the install label so ProgressUpdate can enable it
        mostCurrent._lbltitle.setTag(lblPossitive.getObject());
        // A tag of false keeps the install label inert until the download reports 100 percent.
        lblPossitive.setTag(false);
        // The bottom of the exit label is passed as the content height, so the dialog fits the
        // button row.
        mostCurrent._mboxdownloading._showdialog(pnl, lblCancel.getTop() + lblCancel.getHeight(), "", "", "",
                infrastructure._getiransans(mostCurrent.activityBA), 0);
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

/**
 * Hides the spinner and marks the download as started; unless a dialog is already up or a download
 * was requested, it shows one of two blocking messages in _mbox.
 */
public static String _download() throws Exception {
    try {
        mostCurrent._progresscircle.SendToBack();
        mostCurrent._progresscircle.setVisible(false);
        mostCurrent._progresscircle.setEnabled(false);
        downloadStarted = true;
        // The blocking message is shown only when no downloading dialog is up, the main box is
        // hidden and no download was requested yet. This keeps repeated calls from stacking
        // dialogs.
        if ((!mostCurrent._mboxdownloading.IsInitialized() || !mostCurrent._mboxdownloading.isShowing)
                && (!mostCurrent._mbox.isShowing && !downloadRequested)) {
            // Outside taps do not close the box, so the user must use its buttons, which raise the
            // MBox events below.
            mostCurrent._mbox.autoDismiss = false;
            // When neither an optional nor a forced update applies but version info has loaded,
            // the user only gets a message with an exit button.
            if (!clipboardHelper._iscompatible && !clipboardHelper._isversionupdate && clipboardHelper._isclientchecked) {
                mostCurrent._mbox._showthreebuttons("",
                        "\u0633\u0627\u0645\u0627\u0646\u0647 \u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0645\u06cc \u0628\u0627\u0634\u062f.\n\u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
                        "\u200c\u200c", "", "\u062e\u0631\u0648\u062c");
            } else if (Common.Not(clipboardHelper._checkapkdownloadtime())) {
                mostCurrent._mbox._showthreebuttons("",
                        "\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0644\u0632\u0648\u0645\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u062c\u062f\u06cc\u062f \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f",
                        "\u200c\u200c\u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f",
                        "", "\u062e\u0631\u0648\u062c");
            }
        }
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

/**
 * Shows the optional three-button update prompt directly, the same way _timer_tick does, and then
 * hides the spinner.
 */
public static String _download2() throws Exception {
    try {
        mostCurrent._mbox2.autoDismiss = false;
        mostCurrent._mbox2._showthreebuttons("\u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc",
                "\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0627\u0636\u0627\u0641\u0647 \u0634\u062f\u0647\u060c \u0646\u0633\u062e\u0647 \u06cc \u062c\u062f\u06cc\u062f \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.",
                "\u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646", "\u0628\u06cc\u062e\u06cc\u0627\u0644",
                "\u062f\u06cc\u06af\u0647 \u0646\u0634\u0648\u0646 \u0646\u062f\u0647");
        // Recorded so that a downloading dialog built later offers the decline label.
        updateFlag = true;
        mostCurrent._progresscircle.SendToBack();
        mostCurrent._progresscircle.setVisible(false);
        mostCurrent._progresscircle.setEnabled(false);
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

public static String _existnewversion() throws Exception {
    try {
        // A prompt that is already visible is left as it is, so repeated calls do not reshow it.
        if (!mostCurrent._mboxupdate.isShowing) {
            // A forced update offers only the install button; in other cases a second button lets
            // the user decline.
            if (!clipboardHelper._iscompatible && clipboardHelper._isversionupdate && clipboardHelper._isclientchecked) {
                mostCurrent._mboxupdate._showtwobuttons("\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc",
                        "\u0646\u0633\u062e\u0647 \u06cc \u062c\u062f\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u062c\u0647\u062a \u0646\u0635\u0628 \u0645\u0648\u062c\u0648\u062f \u0645\u06cc \u0628\u0627\u0634\u062f.",
                        "\u0646\u0635\u0628", "");
            } else {
                mostCurrent._mboxupdate._showtwobuttons("\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc",
                        "\u0646\u0633\u062e\u0647 \u06cc \u062c\u062f\u06cc\u062f \u0628\u0631\u0646\u0627\u0645\u0647 \u062c\u0647\u062a \u0646\u0635\u0628 \u0645\u0648\u062c\u0648\u062f \u0645\u06cc \u0628\u0627\u0634\u062f.",
                        "\u0646\u0635\u0628", "\u0641\u0639\u0644\u0627 \u0646\u0647");
            }
        }
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

/**
 * Globals run once per activity instance before activity_create, so the dialogs and views are new
 * each time while process globals persist.
 */
public static String _globals() throws Exception {
    mostCurrent._mbox = new psycomatrialdialog();
    // The MBox prefix routes this dialog's events to the _mbox_ handlers; MBox2 below routes to
    // the _mbox2_ handlers.
    mostCurrent._mbox._initialize(mostCurrent.activityBA, getObject(), "MBox");
    mostCurrent._mbox2 = new psycomatrialdialog();
    mostCurrent._mbox2._initialize(mostCurrent.activityBA, getObject(), "MBox2");
    // Per-instance resets, so a new activity starts with no pending download request and no ad
    // target.
    downloadRequested = false;
    mostCurrent._errorview = new psycoerrorview();
    mostCurrent._progresscircle = new MaterialCircleProgressWrapper();
    openAdsTarget = "";
    mostCurrent._mboxdownloading = new psycomatrialdialog();
    // This dialog and the downloading dialog are created here but initialized only when first
    // used.
    mostCurrent._mboxinstall = new psycomatrialdialog();
    mostCurrent._progressbar = new ProgressBarWrapper();
    mostCurrent._lbltitle = new LabelWrapper();
    mostCurrent._mboxupdate = new psycomatrialdialog();
    mostCurrent._mboxupdate._initialize(mostCurrent.activityBA, getObject(), "MboxUpdate");
    mostCurrent._rootpanel = new PanelWrapper();
    return "";
}

public static String _lblcancel_click() throws Exception {
    try {
        // Cancelling the download dialog exits the whole application instead of returning to the
        // app.
        Common.ExitApplication();
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

/**
 * Declining from the downloading dialog goes on into the app the same way as closing the optional
 * update dialog.
 */
public static String _lblnegative_click() throws Exception {
    // Hides the downloading dialog before the animation starts.
    mostCurrent._mboxdownloading._hide();
    _playmainanimation();
    if (!openAdsTarget.equals("")) {
        Common.CallSubDelayed3(processBA, act_main.getObject(), "OpenAds", openAdsTarget, false);
    }
    return "";
}

public static String _lblpossitive_click() throws Exception {
    try {
        LabelWrapper lblPossitive = new LabelWrapper();
        // The sender is the install label whose tag _progressupdate sets to true when the download
        // completes.
        lblPossitive.setObject((TextView) Common.Sender(mostCurrent.activityBA));
        // Install runs only after ProgressUpdate has flipped the sender's tag away from false.
        if (!lblPossitive.getTag().equals(false)) {
            // DoEvents runs before and after the delayed call so pending UI messages are processed
            // around the hand-off to the download service.
            Common.DoEvents();
            Common.CallSubDelayed(processBA, serviceupdatedownload.getObject(), "InstallApk");
            Common.DoEvents();
        }
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

public static String _mbox_closed() throws Exception {
    // Closing the main message box always exits the whole application.
    Common.ExitApplication();
    return "";
}

/**
 * Both download buttons end up here, so whichever dialog is visible is the one hidden.
 */
public static String _mbox_positive() throws Exception {
    try {
        // Records that a download button was pressed.
        positiveClicked = true;
        if (mostCurrent._mbox.isShowing) {
            mostCurrent._mbox._hide();
        } else {
            // When _mbox is not showing, the click came from _mbox2, so that box is hidden
            // instead.
            mostCurrent._mbox2._hide();
        }
        // Setting this flag stops _download from showing its blocking message again.
        downloadRequested = true;
        // When the store app is installed, the update opens its page; otherwise the APK is fetched
        // directly and InstallApk runs when loading ends.
        if (bazaarFlag) {
            // open the app page in the Bazaar store
            IntentWrapper storeIntent = new IntentWrapper();
            storeIntent.Initialize("android.intent.action.VIEW",
                    BA.ObjectToString(infrastructure._parseuri(mostCurrent.activityBA,
                            "bazaar://details?id=com.gartalia.kardaram")));
            // Setting the component makes the store app itself handle the view intent instead of a
            // chooser.
            storeIntent.SetComponent("com.farsitel.bazaar");
            Common.StartActivity(processBA, storeIntent.getObject());
        } else {
            downloadservice._downloaddata param = new downloadservice._downloaddata();
            param.Initialize();
            param.ParamLoadEnd = "InstallApk";
            // The URL is built from the base read in _activity_create, so that must have run
            // first.
            param.url = constantresource._apibaseurl + "api/client/DownloadApk";
            Common.CallSubDelayed2(processBA, serviceupdatedownload.getObject(), "DownloadFile", param);
            statemanager._setsetting(mostCurrent.activityBA, "LastDownloadApk",
                    BA.NumberToString(DateTime.getNow() + 2000000L));
            // Saved at once, so the download window survives a process restart.
            statemanager._savesettings(mostCurrent.activityBA);
        }
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

public static String _mbox2_closed() throws Exception {
    try {
        mboxShown = false;
        // Closing the optional dialog saves isVersionUpdate as true so _timer_tick does not offer
        // the update again.
        statemanager._setsetting(mostCurrent.activityBA, "isVersionUpdate", BA.ObjectToString(true));
        statemanager._savesettings(mostCurrent.activityBA);
        // Closing the prompt then continues into the app, opening the deep-linked ad when there is
        // one.
        _playmainanimation();
        if (!openAdsTarget.equals("")) {
            Common.CallSubDelayed3(processBA, act_main.getObject(), "OpenAds", openAdsTarget, false);
        }
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

public static String _mbox2_negative() throws Exception {
    try {
        // Hidden only if it is still visible, since the box may already have closed.
        if (mostCurrent._mbox2.isShowing) {
            mostCurrent._mbox2._hide();
        }
        // Unlike _mbox2_closed, isVersionUpdate is not saved here, so the prompt can appear again
        // on a later start.
        mboxShown = false;
        _playmainanimation();
        if (!openAdsTarget.equals("")) {
            Common.CallSubDelayed3(processBA, act_main.getObject(), "OpenAds", openAdsTarget, false);
        }
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

public static String _mbox2_positive() throws Exception {
    // The download-started flag is set before the same handler as the main box runs.
    downloadStarted = true;
    _mbox_positive();
    return "";
}

/**
 * Declining the install prompt runs the version and database check again instead of just closing.
 */
public static String _mboxupdate_negative() throws Exception {
    _create();
    return "";
}

public static String _mboxupdate_positive() throws Exception {
    // The same InstallApk hand-off as _lblpossitive_click, but without the tag check.
    Common.DoEvents();
    Common.CallSubDelayed(processBA, serviceupdatedownload.getObject(), "InstallApk");
    Common.DoEvents();
    return "";
}

/**
 * false means the connection check failed: the error view (with its retry) is shown and the spinner
 * is removed. true stops the checking service.
 */
public static String _ping(boolean status) throws Exception {
    if (!status) {
        mostCurrent._errorview._showview();
        mostCurrent._progresscircle.setVisible(false);
        mostCurrent._progresscircle.setEnabled(false);
        mostCurrent._progresscircle.SendToBack();
    } else {
        // A successful check only stops the service; the flow continues elsewhere.
        Common.StopService(processBA, connectioncheck.getObject());
    }
    return "";
}

public static void initializeProcessGlobals() {
    // The process globals of every module are set up once per process. Later activity creates skip
    // this even after the activity is recreated.
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            // This module's own process globals come first, then every other module's in a fixed
            // order.
            _process_globals();
            dbutils._process_globals();
            act_main._process_globals();
            infrastructure._process_globals();
            act_loginpassword._process_globals();
            constantresource._process_globals();
            act_profile._process_globals();
            act_advertiseview._process_globals();
            appdownloadservice._process_globals();
            connectioncheck._process_globals();
            act_advertisebysort._process_globals();
            psycoanalytics._process_globals();
            act_comment._process_globals();
            act_disign._process_globals();
            act_change._process_globals();
            act_createadvertise._process_globals();
            act_search._process_globals();
            act_promotion._process_globals();
            act_poyanproduct._process_globals();
            clipboardservice._process_globals();
            psycovalidation._process_globals();
            psycoexception._process_globals();
            serviceupdatedownload._process_globals();
            servicebigimagedownload._process_globals();
            psycopersiandate._process_globals();
            act_createads._process_globals();
            act_login._process_globals();
            act_browser._process_globals();
            smsservice._process_globals();
            act_phoneconfirmed._process_globals();
            act_introduction._process_globals();
            act_conversation._process_globals();
            psycokeyboardinputtype._process_globals();
            statemanager._process_globals();
            act_me._process_globals();
            downloadservice._process_globals();
            servicelogmanager._process_globals();
            psycozip._process_globals();
            psycodeviceinfo._process_globals();
            responsestatuscode._process_globals();
        } catch (Exception e) {
            // Checked exceptions are rethrown unchecked so a failed global setup stops startup
            // instead of being lost.
            throw new RuntimeException(e);
        }
    }
}

/**
 * Resets every process flag and creates the process-wide helpers; it runs once per process,
 * through initializeProcessGlobals.
 */
public static String _process_globals() throws Exception {
    bazaarFlag = false;
    internetAvailable = false;
    downloadInProgress = false;
    clipboardHelper = new clipboard();
    // 50 dip converted to pixels for the current density, for example 100 px at density 2.
    buttonHeight = Common.DipToCurrent(50);
    isUpdateRequired = false;
    forceUpdate = false;
    positiveClicked = false;
    downloadStarted = false;
    mboxShown = false;
    updateFlag = false;
    analyticsTracker = new AnalyticsTracker();
    listHelper = new List();
    return "";
}

/**
 * Takes a download percentage and updates the bar and title; at 100 or more it enables the install
 * label and runs _create again.
 */
public static String _progressupdate(int percent) throws Exception {
    try {
        // The first progress report builds the downloading dialog lazily, because the progress bar
        // is only initialized inside _createmboxdownloading.
        if (!mostCurrent._progressbar.IsInitialized()) {
            _createmboxdownloading();
        }
        // Called on every report, so later reports only move the bar and rewrite the title.
        mostCurrent._progressbar.setProgress(percent);
        mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("\u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc(%"
                + BA.NumberToString(percent) + ")"));
        // At 100 percent the title's tag holds the install label set up in _createmboxdownloading.
        // Setting that label's tag to true is what lets _lblpossitive_click and
        // _buttonpositive_click go on to install.
        if (percent >= 100) {
            LabelWrapper lblPossitive = new LabelWrapper();
            // This cast needs _createmboxdownloading to have stored a TextView in the title tag.
            // It does when the progress bar was uninitialized on the first update.
            lblPossitive.setObject((TextView) mostCurrent._lbltitle.getTag());
            lblPossitive.setTag(true);
            // With the download complete, the version, database and service checks run again.
            _create();
            // Once active, the install label is restyled with the teal color used by the other
            // labels.
            infrastructure._stylelabel(mostCurrent.activityBA, lblPossitive, 14.0F,
                    infrastructure._gettealcolor(mostCurrent.activityBA), "\u0646\u0635\u0628", 17,
                    infrastructure._getiransans(mostCurrent.activityBA), 0);
        }
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

/**
 * Tracks the app open and the screen, then fades and zooms the root panel; the animMain end event,
 * _animmain_animationend, then leaves this activity.
 */
public static String _playmainanimation() throws Exception {
    try {
        psycoanalytics._trackappopen(mostCurrent.activityBA);
        psycoanalytics._trackscreen(mostCurrent.activityBA, "com.Gartalia.Kardaram.main");
        // The root panel fades and scales from 1 to 2 about its center over 300 ms. The animation
        // end event moves the user on.
        mostCurrent._rootpanel.SetVisibleAnimated(300, false);
        AnimationPlusWrapper animPlusMain = new AnimationPlusWrapper();
        animPlusMain.InitializeScaleCenter(mostCurrent.activityBA, "animMain", 1.0F, 1.0F, 2.0F, 2.0F,
                mostCurrent._rootpanel.getObject());
        animPlusMain.setDuration(300L);
        // Keeping the final state stops the panel from snapping back before the activity finishes.
        animPlusMain.setPersistAfter(true);
        animPlusMain.Start(mostCurrent._rootpanel.getObject());
        // The spinner sits on the activity, not on the panel, so it is hidden separately or it
        // would stay on screen.
        mostCurrent._progresscircle.setVisible(false);
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

/**
 * Decides whether startup stops at an optional update prompt or moves on through the main
 * animation.
 */
public static String _timer_tick() throws Exception {
    try {
        // Nothing happens while any update or download dialog is up; otherwise the update prompt
        // is shown or the app moves on through the main animation.
        if (!mostCurrent._mbox2.isShowing && !mostCurrent._mboxupdate.isShowing
                && !mostCurrent._mboxdownloading.isShowing) {
            // When the store is installed, only the store-side update flag counts; the APK
            // download time check applies only on the direct path.
            if (bazaarFlag) {
                if (clipboardHelper._isversionupdatebazaar) {
                    // A saved isVersionUpdate of true means the user already closed this prompt;
                    // the default false means it is shown.
                    if (Common.Not(BA.ObjectToBoolean(statemanager._getsetting(mostCurrent.activityBA,
                            "isVersionUpdate", BA.ObjectToString(false))))) {
                        mostCurrent._mbox2.autoDismiss = false;
                        mostCurrent._mbox2._showthreebuttons("\u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc",
                                "\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0627\u0636\u0627\u0641\u0647 \u0634\u062f\u0647\u060c \u0646\u0633\u062e\u0647 \u06cc \u062c\u062f\u06cc\u062f \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.",
                                "\u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646",
                                "\u0628\u06cc\u062e\u06cc\u0627\u0644",
                                "\u062f\u06cc\u06af\u0647 \u0646\u0634\u0648\u0646 \u0646\u062f\u0647");
                        updateFlag = true;
                        mostCurrent._progresscircle.SendToBack();
                        mostCurrent._progresscircle.setVisible(false);
                        mostCurrent._progresscircle.setEnabled(false);
                        // Returning early keeps the main animation from starting while the prompt
                        // is visible.
                        return "";
                    }
                }
            } else if (clipboardHelper._isversionupdate) {
                // On the direct path the prompt also requires the APK download time check to
                // return false.
                if (Common.Not(BA.ObjectToBoolean(statemanager._getsetting(mostCurrent.activityBA,
                        "isVersionUpdate", BA.ObjectToString(false))))
                        && Common.Not(clipboardHelper._checkapkdownloadtime())) {
                    mostCurrent._mbox2.autoDismiss = false;
                    mostCurrent._mbox2._showthreebuttons("\u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc",
                            "\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0627\u0636\u0627\u0641\u0647 \u0634\u062f\u0647\u060c \u0646\u0633\u062e\u0647 \u06cc \u062c\u062f\u06cc\u062f \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.",
                            "\u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646",
                            "\u0628\u06cc\u062e\u06cc\u0627\u0644",
                            "\u062f\u06cc\u06af\u0647 \u0646\u0634\u0648\u0646 \u0646\u062f\u0647");
                    updateFlag = true;
                    mostCurrent._progresscircle.SendToBack();
                    mostCurrent._progresscircle.setVisible(false);
                    mostCurrent._progresscircle.setEnabled(false);
                    return "";
                }
            }
            // Reached whenever no prompt was shown, including when the update flag is off.
            _playmainanimation();
        }
    } catch (Exception e) {
        processBA.setLastException(e);
        Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
    }
    return "";
}

public static String _timeron() throws Exception {
    // Runs the whole version, database and service check again.
    _create();
    return "";
}

public static String _trycheckinternet() throws Exception {
    // The spinner is brought forward only when it exists and is hidden, so repeated calls do not
    // raise it again.
    if (mostCurrent._progresscircle.IsInitialized() && !mostCurrent._progresscircle.getVisible()) {
        mostCurrent._progresscircle.setEnabled(true);
        mostCurrent._progresscircle.setVisible(true);
        mostCurrent._progresscircle.BringToFront();
    }
    // restart the connection check service
    Common.StopService(processBA, connectioncheck.getObject());
    // Starting the service again right after stopping it makes each call run a fresh check.
    Common.StartService(processBA, connectioncheck.getObject());
    return "";
}
}
