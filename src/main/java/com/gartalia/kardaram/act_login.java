/*
 * Hosts the phone step of log-in and sign-up on the B4A runtime. onCreate builds the process BA
 * once. WaitForLayout then polls until the root layout has a size, and afterFirstLayout raises
 * globals, activity_create and activity_resume in that order; later resumes come through
 * ResumeMessage. activity_create lays out the phone field and two buttons whose clicks both end in
 * openpassword. openpassword validates the number and hands it to act_loginpassword through that
 * class's static fields. Every sub reaches its views through the static mostCurrent, which
 * onCreate and onResume set and onPause clears.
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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The phone step of log-in and sign-up: the user types a mobile number and chooses to log in or to
 * sign up; the password step (act_loginpassword) takes it from there.
 */
public class act_login extends Activity implements B4AActivity{
	public static act_login mostCurrent;
	/**
	 * Set once the first layout pass has run. onCreate resets it, so each new instance waits for
	 * its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run. It decides whether onCreate
	 * builds a new process BA and is passed to activity_create as firsttime.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Holds the last instance that was paused without finishing; a later onCreate finishes it, so
	 * only one login screen stays alive.
	 */
	public static WeakReference<Activity> previousOne;

public static int _actionbarheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public PanelWrapper _pnlcontent = null;
public com.gartalia.kardaram.psycoedittexthintfloting _edtphone = null;
public LabelWrapper _lblphonemessage = null;
public anywheresoftware.b4a.objects.IME _ime = null;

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
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_login");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_login).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // Cleared here and set again in afterFirstLayout once this instance has its own activity
        // BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is posted here only when startFromActivity returns true; from then on it
        // polls every 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			// Stops once the layout is done, or when the instance has been paused, because onPause
			// clears mostCurrent.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the first layout pass has not run yet, so the check is repeated 5
            // ms later.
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
        // A pause or a newer instance may have replaced mostCurrent while the layout was awaited;
        // in that case this instance does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_login");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals and then activity globals must exist before activity_create, because
        // _globals creates the view wrappers that activity_create initializes.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_login) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may leave the screen, for example by starting another activity, and
		// onPause then clears mostCurrent. Resume is raised only if this instance is still
		// current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_login) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_login.class;
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// A null result counts as handled, just like true. Only false passes the key on to the
		// system.
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		if (res == null || res == true)
            return true;
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_login) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// An instance paused without finishing is remembered, so the next onCreate can finish it.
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
        // activityBA is null before the first layout. In that case afterFirstLayout raises the
        // resume event itself, so none is posted here.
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
            // The posted work may run after another pause or after a newer instance has started;
            // it then skips, and the weak reference avoids holding the old activity.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_login) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// The toolbar height is taken from main's buttonHeight, and the content panel starts just below
// it.
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._pnlcontent = new PanelWrapper();
mostCurrent._edtphone = new com.gartalia.kardaram.psycoedittexthintfloting();
mostCurrent._lblphonemessage = new LabelWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * The phone field (layLogin) below the toolbar, then the log-in and sign-up buttons under its message.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_login");
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
mostCurrent._pnlcontent.Initialize(mostCurrent.activityBA,"");
// The content panel fills the screen below the toolbar. With 100%y = 1920 px and an
// actionbarheight of 168 px, it sits at top 168 and is 1752 px tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontent.getObject()),(int) (0),_actionbarheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight));
// The next lines style and measure _edtphone and _lblphonemessage, so they rely on this layout
// having filled those fields.
mostCurrent._pnlcontent.LoadLayout("layLogin",mostCurrent.activityBA);
infrastructure._stylefloatinghintedittext(mostCurrent.activityBA,mostCurrent._edtphone,infrastructure._getiransans(mostCurrent.activityBA),(int) (16),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (1),"شماره همراه",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._edtphone._inputtype(psycokeyboardinputtype._type_class_phone);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblphonemessage,(float) (12),infrastructure._getredcolor(mostCurrent.activityBA),"",anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The log-in button starts 20 dip below the message label and the register button 60 dip lower.
// With 45 dip buttons this leaves a 15 dip gap between them.
int _top = (int) (mostCurrent._lblphonemessage.getTop()+mostCurrent._lblphonemessage.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_addbutton("btnLogin","ورود",infrastructure._gettealcolor(mostCurrent.activityBA),_top);
_addbutton("btnRegister","ثبت نام",infrastructure._getslatecolor(mostCurrent.activityBA),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))));
// The toolbar is added to the activity after the content panel, so it is drawn above it.
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,"\uF090","ورود / ثبت نام",_actionbarheight);
 } 
       catch (Exception e) {
			// Any failure is stored as the process's last exception and logged under the module
			// name. The screen stays as far as it had been built.
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_login","");
 };
return "";
}
public static String  _addbutton(String _eventname,String _text,int _color,int _top) throws Exception{
// The event name routes the click to btnlogin_click or btnregister_click.
de.amberhome.objects.appcompat.ACButtonWrapper _btn = new de.amberhome.objects.appcompat.ACButtonWrapper();
_btn.Initialize(mostCurrent.activityBA,_eventname);
// The button's TextView is wrapped as a label, so the shared label styling gives it white centered
// text of size 14 and the given colour.
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_btn.getObject()))),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,_text,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),_color);
// Each button takes the left edge and width of the phone field's panel and is 45 dip tall, so it
// must be added after the field has been laid out.
mostCurrent._pnlcontent.AddView((android.view.View)(_btn.getObject()),mostCurrent._edtphone._getpanel().getLeft(),_top,mostCurrent._edtphone._getpanel().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
return "";
}
public static String  _btnlogin_click() throws Exception{
_openpassword(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btnregister_click() throws Exception{
_openpassword(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * A number that the mobile check refuses is named under the field; else the password step opens for
 * it, to log in or to sign up.
 */
public static String  _openpassword(boolean _isregister) throws Exception{
try {
// The text is trimmed and its Persian digits are turned into Latin ones before the check; the
// Latin-digit form is what gets validated and passed on.
String _phone = infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtphone._gettext().trim());
// An invalid number stops here: only the message under the field is set, and no screen opens.
if (anywheresoftware.b4a.keywords.Common.Not(psycovalidation._isvalidmobilenumber(mostCurrent.activityBA,_phone))) { 
mostCurrent._lblphonemessage.setText(BA.ObjectToCharSequence("شماره همراه وارد شده معتبر نیست"));
return "";
 };
// The message is emptied so that an earlier error does not stay visible.
mostCurrent._lblphonemessage.setText(BA.ObjectToCharSequence(""));
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
// The password step reads these statics, so they must be set before StartActivity.
act_loginpassword._phonenumber = _phone;
act_loginpassword._isregister = _isregister;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(act_loginpassword.getObject()));
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_login","");
 };
return "";
}
/**
 * Back closes the screen; the password step raises it too once the user has logged in.
 */
public static boolean  _activity_keyup(int _keycode) throws Exception{
// Only back is handled, and returning true makes onKeyUp consume it. Any other key returns false
// and goes on to the system.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activityfinish() throws Exception{
// Reuses the back path, so finishing and the closing transition happen exactly as for the back
// key.
_activity_keyup(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
