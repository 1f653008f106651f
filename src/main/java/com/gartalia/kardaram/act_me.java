/*
 * Shows the contact screen: it loads the lay_me layout and styles the app name, version, a notice
 * label and four contact rows. Each row is tapped to start an action. E-mail and phone build an
 * intent from the process-wide address strings, and Telegram hands off to infrastructure. The
 * moderator row opens the conversation, or the log-in screen when nobody is logged in. The Android
 * lifecycle methods keep one BA for the whole process, wait for the first real layout, and then
 * raise the create and resume events that run the static handlers. Those handlers reach the views
 * only through mostCurrent.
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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Contact us (lay_me): the app's name and version and the contacts that the version check brings
 * (e-mail, phone, Telegram), and the conversation with the moderator.
 */
public class act_me extends Activity implements B4AActivity{
	/**
	 * The instance now in front. It is set in onCreate and onResume and cleared in onPause, and
	 * every static handler below reads its views through it, so the handlers only work while it is
	 * non-null.
	 */
	public static act_me mostCurrent;
	/**
	 * Static, so it is shared by all instances. onCreate resets it, and WaitForLayout sets it
	 * once, so any later queued run returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. onCreate builds
	 * processBA only while it holds, and the value is passed to _activity_create as its first-time
	 * flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Holds a paused instance that was not finishing, so the next onCreate can finish it and only
	 * one instance stays alive.
	 */
	public static WeakReference<Activity> previousOne;

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These process globals are reset to empty by _process_globals and read both when the rows are
 * styled and when they are clicked. While they are still empty, the row text is blank and the
 * intent URI is only "mailto:" or "tel:".
 */
public static String _emailaddress = "";
public static String _phonenumber = "";
public static String _telegramlink = "";
public static String _email = "";
public static String _phone = "";
public static String _telegram = "";
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public LabelWrapper _lblicon = null;
public LabelWrapper _lbliconname = null;
public PanelWrapper _pnlemail = null;
public PanelWrapper _pnlphone = null;
public PanelWrapper _pnlmoderator = null;
public PanelWrapper _pnltelegram = null;
public LabelWrapper _lblversion = null;
public LabelWrapper _lblapplicationname = null;
public LabelWrapper _lbldetail = null;
public LabelWrapper _lblemailicon = null;
public LabelWrapper _lblphoneicon = null;
public LabelWrapper _lblmoderatoricon = null;
public LabelWrapper _lbltelegramicon = null;
public LabelWrapper _lblemailname = null;
public LabelWrapper _lblphonename = null;
public LabelWrapper _lblmoderatorname = null;
public LabelWrapper _lbltelegramname = null;

/**
 * Delegates by reflection to the main class of the package, so every module's process globals are
 * set up from one place. Any failure (missing class or method, or an exception inside it) is
 * rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
	/**
	 * Raising "globals" runs _globals, which creates fresh wrappers for this instance's views
	 * before activity_create loads the layout into them.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and loads the handler methods of
        // this class. Later creations reuse it.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_me");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_me).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // Drops the shared link to the old activity BA. afterFirstLayout stores a new one once the
        // layout has a size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Reposts itself every 5 ms until the layout has a non-zero width. It then pins the layout
	 * params to the measured size and runs afterFirstLayout exactly once.
	 */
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
        // A newer instance may have become current before this run. In that case nothing is built
        // for this one.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_me");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resetting the view id counter means the views created for this instance are numbered
        // from scratch.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals must exist before the per-instance globals, and both must exist before
        // activity_create reads the strings and the view wrappers.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_me) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or been replaced, so resume is raised
		// only if this is still the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_me) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_me.class;
	}
	@Override
	public void onPause() {
		super.onPause();
        // _activity is null when the first layout never finished, so no create event was raised
        // and no pause event should be raised either.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_me) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		// Cleared before previousOne is stored, so queued ResumeMessages and handlers see that no
		// instance is in front.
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
        // On the very first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself. Afterwards the resume is posted so that it runs after onResume
        // has returned.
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
            // The message is dropped if another instance became current, or this one was paused,
            // before it ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_me) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

public static String  _process_globals() throws Exception{
_emailaddress = "";
_phonenumber = "";
_telegramlink = "";
_email = "";
_phone = "";
_telegram = "";
return "";
}
/**
 * Runs through the "globals" event on every new instance, replacing the wrappers of the previous
 * instance. It needs mostCurrent to be set.
 */
public static String  _globals() throws Exception{
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._lblicon = new LabelWrapper();
mostCurrent._lbliconname = new LabelWrapper();
mostCurrent._pnlemail = new PanelWrapper();
mostCurrent._pnlphone = new PanelWrapper();
mostCurrent._pnlmoderator = new PanelWrapper();
mostCurrent._pnltelegram = new PanelWrapper();
mostCurrent._lblversion = new LabelWrapper();
mostCurrent._lblapplicationname = new LabelWrapper();
mostCurrent._lbldetail = new LabelWrapper();
mostCurrent._lblemailicon = new LabelWrapper();
mostCurrent._lblphoneicon = new LabelWrapper();
mostCurrent._lblmoderatoricon = new LabelWrapper();
mostCurrent._lbltelegramicon = new LabelWrapper();
mostCurrent._lblemailname = new LabelWrapper();
mostCurrent._lblphonename = new LabelWrapper();
mostCurrent._lblmoderatorname = new LabelWrapper();
mostCurrent._lbltelegramname = new LabelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
// Any exception in this block is logged and the rest of the styling is skipped. The screen stays
// open with whatever was already applied.
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_me");
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
// The layout must be loaded before the toolbar height is read and before the wrappers are styled,
// because until then they refer to no views.
mostCurrent._activity.LoadLayout("lay_me",mostCurrent.activityBA);
infrastructure._filltoolbar(mostCurrent.activityBA,mostCurrent._toolbar,"\uF095","تماس با ما",mostCurrent._toolbar.getHeight());
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblicon,(float) (90),infrastructure._gettealcolor(mostCurrent.activityBA),"\uF0B1",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getfontawesometypeface(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Every row takes the same panel colour, icon size and text style. Only the glyph and the text
// differ, and the text comes straight from the process globals.
_stylecontact(mostCurrent._pnlemail,mostCurrent._lblemailicon,"\uF0E0",mostCurrent._lblemailname,_emailaddress);
_stylecontact(mostCurrent._pnlphone,mostCurrent._lblphoneicon,"\uF095",mostCurrent._lblphonename,_phonenumber);
_stylecontact(mostCurrent._pnlmoderator,mostCurrent._lblmoderatoricon,"\uF086",mostCurrent._lblmoderatorname,"گفتگو با پشتیبانی");
_stylecontact(mostCurrent._pnltelegram,mostCurrent._lbltelegramicon,"\uF2C6",mostCurrent._lbltelegramname,_telegramlink);
// The version name comes from the installed package. It is left-aligned, while the app name on the
// next line is right-aligned.
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblversion,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.Gray,"نسخه "+anywheresoftware.b4a.keywords.Common.Application.getVersionName(),anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblapplicationname,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Application.getLabelName(),anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransansbold(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lbldetail,(float) (11),anywheresoftware.b4a.keywords.Common.Colors.Gray,"تمامی حقوق این برنامه محفوظ است.",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_me","");
 };
return "";
}
/**
 * A contact row: a light panel, its icon on the right and its text beside it.
 */
public static String  _stylecontact(PanelWrapper _pnl,LabelWrapper _icon,String _glyph,LabelWrapper _name,String _text) throws Exception{
// Palette index 1 is used for the rows, while the activity background above uses index 0.
_pnl.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
infrastructure._stylelabel(mostCurrent.activityBA,_icon,(float) (20),infrastructure._gettealcolor(mostCurrent.activityBA),_glyph,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getfontawesometypeface(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
infrastructure._stylelabel(mostCurrent.activityBA,_name,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,_text,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
public static String  _pnlemail_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = new anywheresoftware.b4a.objects.IntentWrapper();
// SENDTO with a mailto URI opens a mail app with the address filled in. The activity is started
// through processBA, not activityBA.
_intent.Initialize("android.intent.action.SENDTO","mailto:"+_emailaddress);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
return "";
}
public static String  _pnlphone_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = new anywheresoftware.b4a.objects.IntentWrapper();
// DIAL only opens the dialer with the number entered, so no call permission is needed.
_intent.Initialize("android.intent.action.DIAL","tel:"+_phonenumber);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
return "";
}
public static String  _pnltelegram_click() throws Exception{
infrastructure._opentelegramsupport(mostCurrent.activityBA);
return "";
}
/**
 * The conversation sends the user's token: while nobody is logged in, the log-in opens instead.
 */
public static String  _pnlmoderator_click() throws Exception{
// The login check runs on every tap. The horizontal transition below is applied whichever screen
// was opened.
if (main.clipboardHelper._isloggedin()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(act_conversation.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(act_login.getObject()));
 };
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
