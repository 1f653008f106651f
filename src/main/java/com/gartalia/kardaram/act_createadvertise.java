/*
 * Collects a company advertise and its one job ad from a createadsform placed under a toolbar,
 * sends it through advertiseservice, and closes once the service reports success. The Android
 * lifecycle calls are turned into events on processBA. After the first layout pass, _globals
 * builds the members and activity_create copies _editid into _parentid. _parentid then picks both
 * the toolbar title and whether _btnsend_click calls _insert or _insertpending. The send shows
 * psycoprogress, and _apiresponse hides it and either shows the refusal in the form or toasts and
 * finishes.
 */
package com.gartalia.kardaram;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import de.amberhome.objects.appcompat.ACButtonWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Posts a company advertise with one job ad (layCreateAds, in createadsform, as act_createads): the
 * advertise's title, company, address, detail, city, picture and phone, and the job ad's category,
 * degree, specialties, salary, gender, military service, marriage, location scope, ages, work experience
 * and employment dates. An advertise being edited (its id set in _editid by the starter) is sent for
 * moderation.
 */
public class act_createadvertise extends Activity implements B4AActivity{
	/**
	 * The instance whose layout is live: set in onCreate and onResume, cleared in onPause. Every
	 * static event handler below reaches its views through it, so they work only while it is
	 * non-null.
	 */
	public static act_createadvertise mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised. processBA is
	 * built only while it is true.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * A paused instance that was not finishing. The next onCreate finishes it, so at most one
	 * screen of this kind stays alive.
	 */
	public static WeakReference<Activity> previousOne;

/**
 * Copied from main.buttonHeight in _globals and passed to both the form and the toolbar.
 */
public static int _actionbarheight = 0;
// The id of the advertise to edit, set by whoever opens the screen for an edit; empty for a new one.
public static String _editid = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public ACButtonWrapper _btnsend = null;
// The edited advertise's id ("" for a new one); the form, layCreateAds, that builds its job ad.
public String _parentid = "";
public com.gartalia.kardaram.createadsform _form = null;
public com.gartalia.kardaram.advertiseservice _advertiseservice = null;
public com.gartalia.kardaram.psycoprogress _progress = null;
public anywheresoftware.b4a.objects.IME _ime = null;

public static void initializeProcessGlobals() {
             try {
                // Runs main's initializeProcessGlobals by reflection. Any failure is rethrown
                // unchecked, so the create aborts rather than running with unset globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
	private static void initializeGlobals() {
		// Raised as "globals" and handled by _globals, which must run after activityBA exists
		// because psycoprogress is initialized with it.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_createadvertise");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_createadvertise).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // The size is not known yet in onCreate, so WaitForLayout polls for it. When
        // startFromActivity returns true the first poll is posted here; otherwise wl is left with
        // that helper.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the layout has not been measured, so the check is retried 5 ms
            // later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pins the layout params to the measured size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance replaced this one while waiting, so this one raises no events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_createadvertise");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view ids for the views this instance is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_createadvertise) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have paused or replaced this instance, which clears or changes
		// mostCurrent. In that case no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_createadvertise) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_createadvertise.class;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
        @Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result or true consumes the key. Only a false result for back finishes the
            // screen, so when _activity_keypress returns false the activity closes.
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
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // From API 18 on, back is handled on a later handler pass and always reported as consumed
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hkd = new HandleKeyDelayed();
            hkd.kc = keyCode;
            BA.handler.post(hkd);
            return true;
        }
        else if (new HandleKeyDelayed().runDirectly(keyCode))
            return true;
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	@Override
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so there is no pause event to raise.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_createadvertise) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only an instance that is not finishing is remembered, for the next onCreate to finish.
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
        // activityBA is null on the first resume, whose resume event afterFirstLayout raises
        // itself.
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
            // Skips the event when the activity was paused or replaced before the posted message
            // ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_createadvertise) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

public static String  _process_globals() throws Exception{
_editid = "";
return "";
}
public static String  _globals() throws Exception{
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._btnsend = new ACButtonWrapper();
mostCurrent._parentid = "";
mostCurrent._form = new com.gartalia.kardaram.createadsform();
mostCurrent._advertiseservice = new com.gartalia.kardaram.advertiseservice();
mostCurrent._advertiseservice._initialize(processBA);
mostCurrent._progress = new com.gartalia.kardaram.psycoprogress();
// Bound to activityBA, the per-activity context, while advertiseservice above uses processBA.
mostCurrent._progress._initialize(mostCurrent.activityBA);
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * The form (createadsform) below the toolbar, the send button under it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_createadvertise");
// The edit is kept until the screen is closed: the next opening posts a new advertise.
mostCurrent._parentid = _editid;
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
mostCurrent._btnsend.Initialize(mostCurrent.activityBA,"btnSend");
mostCurrent._form._initialize(mostCurrent.activityBA,mostCurrent._activity,_actionbarheight,mostCurrent._btnsend,"AdvertisePicture.jpg");
// A non-empty _parentid selects the edit title; an empty one selects the new-advertise title.
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,"\uF1AD",(mostCurrent._parentid.length()>0 ? "ویرایش آگهی شرکت" : "ثبت آگهی شرکت"),_actionbarheight);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_createadvertise","");
 };
return "";
}
/**
 * The required fields are named when empty; else the advertise, holding the job ad, goes to the
 * server, an edit for moderation with its parent's id. The picture travels as Base64.
 */
public static String  _btnsend_click() throws Exception{
try {
com.gartalia.kardaram.adsmodel _ad = mostCurrent._form._readad();
// A null result means the form rejected its input. Nothing is sent and no progress is shown.
if (_ad==null) { 
return "";};
com.gartalia.kardaram.advertisemodel _advertise = new com.gartalia.kardaram.advertisemodel();
_advertise._initialize(processBA);
// Stays "" for a new advertise; this is how the server side can tell an insert from an edit.
_advertise._adkey = mostCurrent._parentid;
_advertise._adtitle = _ad._adtitle;
_advertise._adcompanyname = _ad._adcompanyname;
_advertise._adaddress = _ad._adaddress;
_advertise._addetail = _ad._addetail;
// Only the single location held by the form is sent.
_advertise._adlocations.Add((Object)(mostCurrent._form._locationid));
_advertise._adphones.AddAll(_ad._adphones);
_advertise._pageitems.Add((Object)(_ad));
// Only a chosen picture is read and encoded. Otherwise _adpicture keeps whatever _initialize gave
// it.
if (mostCurrent._form._picturefile.length()>0) { 
com.gartalia.kardaram.psycofileprocess _file = new com.gartalia.kardaram.psycofileprocess();
_file._initialize(processBA);
_advertise._adpicture = _file._readfileasbase64(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._form._picturefile);
 };
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (mostCurrent._parentid.length()==0) { 
// The activity's class is passed so the service knows which screen to answer.
mostCurrent._advertiseservice._insert(act_createadvertise.getObject(),_advertise);
 }else {
mostCurrent._advertiseservice._insertpending(act_createadvertise.getObject(),_advertise);
 };
// Shown after the request is started and hidden in _apiresponse. If building or starting the
// request throws, the catch logs it and no progress ever appears.
mostCurrent._progress._showprogress("","در حال ارسال آگهی","");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_createadvertise","");
 };
return "";
}
/**
 * Sent: the service's message and the screen closes; refused: the message in a dialog.
 */
public static String  _apiresponse(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
mostCurrent._progress._hideprogress();
// For example, Code 99 counts as sent and closes the screen, while Code 100 keeps it open with the
// message.
if (_response.Code>=100) { 
mostCurrent._form._showmessage(_response.Message);
return "";
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_response.Message),anywheresoftware.b4a.keywords.Common.True);
// Finish comes first, then the transition that animates it.
mostCurrent._activity.Finish();
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_createadvertise","");
 };
return "";
}
/**
 * Back closes an open date picker first.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
return mostCurrent._form._hidedatepicker();};
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
// A pause that is not a close keeps _editid, so if the activity is created again, activity_create
// copies the same id.
_editid = "";};
return "";
}
}
