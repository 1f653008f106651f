/*
 * Hosts the home screen on the B4A runtime, with the same start-up path as the login screen. The
 * process BA is built on the first create, the first layout is awaited by polling, and then
 * globals, activity_create and activity_resume are raised in order. activity_create fills the
 * static mostCurrent's fields with the home page, the floating button and the drawer. The drawer's
 * entries and header label send their clicks to the two click subs here, which gate some screens
 * behind log-in. Back goes from onKeyDown to activity_keypress, which closes open parts of the
 * screen before the activity may finish.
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
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The home screen: the home page (pagehome) in a root panel, its floating search button, the help
 * overlay and the navigation drawer that lists the app's screens.
 */
public class act_main extends Activity implements B4AActivity{
	public static act_main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static WeakReference<Activity> previousOne;
	/**
	 * Caches whether activity_keypress exists. It is looked up once, on this instance's first key
	 * press.
	 */
	private Boolean onKeySubExist = null;

// Set by main on the first start after an install or an update; the notice itself is not in the app.
public static boolean _startupnoticepending = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public PanelWrapper _pnlroot = null;
public ImageViewWrapper _imgplaceholder = null;
public ImageViewWrapper _imguser = null;
public LabelWrapper _lbluser = null;
public IME _ime = null;
public psycohelp _help = null;
public krnavigationdrawable _drawer = null;
public pagehome _pagehome = null;
public pagefloatingbutton _floatingbutton = null;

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
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_main");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted only when startFromActivity returns true; it then polls every
        // 5 ms until the layout has a width.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A pause or a newer instance may have replaced mostCurrent during the wait; this instance
        // then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        // _globals must run before activity_create, since it creates the wrappers that
        // activity_create initializes.
        initializeGlobals();
        BA.LogInfo("** Activity (act_main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another screen and paused this one, so resume is raised
		// only while this is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_main.class;
	}
	/**
	 * Runs activity_keypress for one key, either at once or later from the handler.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
        @Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // Null or true means the sub handled the key. False on back finishes the activity;
            // false on any other key returns false to the caller.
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
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On back with API 18 or later, the key is reported handled at once and
            // activity_keypress runs later from the handler. Its result then only decides whether
            // finish() is called.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
        // Before the first layout, afterFirstLayout raises resume itself, so nothing is posted
        // while activityBA is still null.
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
            // Skips when the instance was paused again or replaced before the posted resume ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

public static String  _process_globals() throws Exception{
_startupnoticepending = false;
return "";
}
public static String  _globals() throws Exception{
// Each new instance gets fresh, uninitialized wrappers; activity_create and createdrawer
// initialize them.
mostCurrent._pnlroot = new PanelWrapper();
mostCurrent._imgplaceholder = new ImageViewWrapper();
mostCurrent._imguser = new ImageViewWrapper();
mostCurrent._lbluser = new LabelWrapper();
mostCurrent._ime = new IME();
mostCurrent._help = new psycohelp();
mostCurrent._drawer = new krnavigationdrawable();
mostCurrent._pagehome = new pagehome();
mostCurrent._floatingbutton = new pagefloatingbutton();
return "";
}
/**
 * Builds the home page below its own toolbar, the floating button over it and the drawer over both.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
mostCurrent._pnlroot.Initialize(mostCurrent.activityBA,"");
// The root panel fills the whole screen, from the top with no offset.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlroot.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._help._initialize(mostCurrent.activityBA,mostCurrent._activity,act_main.getObject());
mostCurrent._imgplaceholder.Initialize(mostCurrent.activityBA,"");
// Passes 56 dip as the page's toolbar height. The drawer object is handed over here before
// createdrawer initializes it.
mostCurrent._pagehome._initialize(mostCurrent.activityBA,mostCurrent._pnlroot,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),(int) (0),mostCurrent._activity,mostCurrent._help,mostCurrent._drawer,mostCurrent._imgplaceholder);
// The floating button is added to the same root panel after the page, and it shares the IME
// object.
mostCurrent._floatingbutton._initialize(mostCurrent.activityBA,mostCurrent._pnlroot,mostCurrent._ime);
// createdrawer must run before updatedrawer, which styles the header label that createdrawer adds.
_createdrawer();
_updatedrawer();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_main","");
 };
return "";
}
/**
 * The drawer: the user's picture and name (or the login entry) on top, then one entry a screen. An
 * entry's tag is the activity that it opens.
 */
public static String  _createdrawer() throws Exception{
// Worked sizes on a 1080 px wide screen at 3x density: the drawer is 810 px wide, entries start at
// 450 px, and the header is 426 px tall.
int _width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA);
int _top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150));
String[] _titles = new String[] {"ویرایش پروفایل","ثبت آگهی شرکت","ثبت آگهی شغل","ارتقای آگهی","گفتگو با پشتیبانی","ارسال نظر و پیشنهاد","برنامه‌های دیگر ما","تماس با ما"};
// Targets match titles by index and must have at least as many elements, since the loop runs over
// titles.length.
Object[] _targets = new Object[] {act_profile.getObject(),act_createadvertise.getObject(),act_createads.getObject(),act_promotion.getObject(),act_conversation.getObject(),act_comment.getObject(),act_poyanproduct.getObject(),act_me.getObject()};
mostCurrent._drawer._initialize(mostCurrent.activityBA,mostCurrent._activity,_width);
PanelWrapper _header = new PanelWrapper();
_header.Initialize(mostCurrent.activityBA,"");
_header.setColor(infrastructure._gettealcolor(mostCurrent.activityBA));
mostCurrent._drawer._navigationpanel.AddView((android.view.View)(_header.getObject()),(int) (0),(int) (0),_width,(int) (_top-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
mostCurrent._imguser.Initialize(mostCurrent.activityBA,"");
mostCurrent._imguser.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The 64 dip picture sits 16 dip from the right edge: its left is the width minus 80 dip, for
// example 810 − 240 = 570 px at 3x.
_header.AddView((android.view.View)(mostCurrent._imguser.getObject()),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
mostCurrent._lbluser.Initialize(mostCurrent.activityBA,"lblUser");
// The name label spans the header with 16 dip on each side and runs from 90 to 130 dip, inside the
// 142 dip header.
_header.AddView((android.view.View)(mostCurrent._lbluser.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
for (int _i = 0; _i < _titles.length; _i++) {
LabelWrapper _item = new LabelWrapper();
// All entries share one event name, so every click lands in lbldraweritem_click.
_item.Initialize(mostCurrent.activityBA,"lblDrawerItem");
infrastructure._stylelabel(mostCurrent.activityBA,_item,(float) (15),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,_titles[_i],(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The tag carries the target class to lbldraweritem_click.
_item.setTag(_targets[_i]);
// Entry i is 48 dip tall and starts at 150 + 48*i dip, so the eighth entry (i = 7) spans 486 to
// 534 dip.
mostCurrent._drawer._navigationpanel.AddView((android.view.View)(_item.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_top+_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
}
return "";
}
/**
 * Shows the logged-in user's name and picture in the drawer, or the login entry.
 */
public static String  _updatedrawer() throws Exception{
try {
String _name = "ورود / ثبت نام";
// When nobody is logged in, the default log-in text stays.
if (main.clipboardHelper._isloggedin()) { 
_name = main.clipboardHelper._getuserfullname();};
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lbluser,(float) (16),anywheresoftware.b4a.keywords.Common.Colors.White,_name,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL),infrastructure._getiransansbold(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_updateuserpictures();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_main","");
 };
return "";
}
public static String  _updateuserpictures() throws Exception{
// Shows whatever bitmap the helper returns, in either log-in state.
mostCurrent._imguser.setBitmap((android.graphics.Bitmap)(main.clipboardHelper._getuserpicture().getObject()));
return "";
}
public static String  _lbluser_click() throws Exception{
// Closes the drawer first, then opens the profile for a logged-in user or the log-in screen
// otherwise.
mostCurrent._drawer._closedrawer();
if (main.clipboardHelper._isloggedin()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(act_profile.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(act_login.getObject()));
 };
return "";
}
public static String  _lbldraweritem_click() throws Exception{
LabelWrapper _item = new LabelWrapper();
// Sender is the clicked entry label, and its tag is the class that createdrawer set.
_item.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._drawer._closedrawer();
Object _target = _item.getTag();
// The screens that send the user's token open the log-in first while nobody is logged in.
if (anywheresoftware.b4a.keywords.Common.Not(main.clipboardHelper._isloggedin()) && java.util.Arrays.asList(act_profile.getObject(),act_createadvertise.getObject(),act_createads.getObject(),act_promotion.getObject(),act_conversation.getObject()).contains(_target)) { 
_target = act_login.getObject();};
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_target);
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _openorhidedrawable() throws Exception{
// Toggles the drawer according to its current state.
if (mostCurrent._drawer._isopen()) { 
mostCurrent._drawer._closedrawer();
 }else {
mostCurrent._drawer._opendrawer();
 };
return "";
}
// A deep-linked ad (main's "OpenAds") opens in the advertise view, as the home page opens one.
public static String  _openads(String _id,boolean _isoffline) throws Exception{
// The advertise view reads both statics, so they are set before it starts.
act_advertiseview._advertiseid = _id;
act_advertiseview._isoffline = _isoffline;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(act_advertiseview.getObject()));
return "";
}
// The city was changed on the home page: the page loads again for it.
public static String  _changecity() throws Exception{
// Reloading reuses the home page's retry path.
mostCurrent._pagehome._nointernet_try();
return "";
}
public static String  _showorhidefloating(boolean _show) throws Exception{
// True shows the floating button's search bar; false hides it.
if (_show) { 
mostCurrent._floatingbutton._showsearchbar();
 }else {
mostCurrent._floatingbutton._hidesearchbar();
 };
return "";
}
/**
 * Back closes, in turn, the drawer, the home page's dialog, its city picker and the floating
 * button's panels; only then does it leave the app.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._drawer._isopen()) { 
mostCurrent._drawer._closedrawer();
return anywheresoftware.b4a.keywords.Common.True;
 };
// The OR short-circuits: isrefreshready is asked only when stopfloatingtimer returns false, and
// either one returning true ends the back handling here.
if (mostCurrent._pagehome._stopfloatingtimer() || mostCurrent._pagehome._isrefreshready()) { 
return anywheresoftware.b4a.keywords.Common.True;};
if (mostCurrent._floatingbutton._issearchpanelvisible() || mostCurrent._floatingbutton._isfilterpanelvisible()) { 
// One call closes whichever of the two panels is showing.
mostCurrent._floatingbutton._pnlback_click();
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
// For back, false lets HandleKeyDelayed finish the activity; for other keys it lets the system
// handle them.
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
