/*
 * Confirms a newly registered phone number with an SMS code, then logs in and closes the log-in
 * screens. _activity_create builds the code field, the retry and confirm buttons, and starts a
 * 120-second countdown that keeps retry disabled until it runs out. Each request to userservice
 * records its kind in _request and shows the progress dialog. _apiresponse hides the dialog and,
 * if the answer succeeded, moves on by that kind: ConfirmPhone leads to LogIn, LogIn ends the
 * flow, and Insert restarts the countdown. The lifecycle code keeps one BA for the process and
 * raises the create and resume events only after the first real layout.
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
 * Confirms a new user's phone with the code that the server sent by SMS (typed, or read from the SMS
 * by smsservice), then logs the user in and closes the log-in screens.
 */
public class act_phoneconfirmed extends Activity implements B4AActivity{
	/**
	 * The instance in front. The countdown, the response handler and smsreceived all reach their
	 * views and state through it, so it must be non-null when they run.
	 */
	public static act_phoneconfirmed mostCurrent;
	/**
	 * Shared by every instance. It is reset in onCreate and set once by WaitForLayout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Decides whether onCreate builds processBA, and is passed to activity_create as its
	 * first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * A paused, unfinished instance that the next onCreate finishes, so that two confirm screens
	 * never run side by side.
	 */
	public static WeakReference<Activity> previousOne;

/**
 * Process globals read by this screen as the number shown and sent, and as the password for the
 * log-in and for the repeated sign-up. This class only resets them to empty.
 */
public static String _phonenumber = "";
public static String _sessionkey = "";
/**
 * Copied from main.buttonHeight in _globals. It serves as the toolbar height and as the top offset
 * and height reduction of the content panel.
 */
public static int _actionbarheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public PanelWrapper _pnlcontent = null;
public LabelWrapper _lbldetail = null;
public com.gartalia.kardaram.psycoedittexthintfloting _edtcode = null;
public LabelWrapper _lbltime = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntry = null;
/**
 * Ticks every 1000 ms once initialized in activity_create. Each tick takes one second off
 * _seconds.
 */
public anywheresoftware.b4a.objects.Timer _timer = null;
/**
 * The seconds left before retry is enabled. It starts at 120 and counts down to 0.
 */
public int _seconds = 0;
// The request whose answer ApiResponse waits for: "ConfirmPhone", "LogIn" or "Insert" (a new code).
public String _request = "";
/**
 * Each call passes this activity class, and the answer comes back through _apiresponse, which
 * tells the calls apart by _request.
 */
public com.gartalia.kardaram.userservice _userservice = null;
public com.gartalia.kardaram.psycoprogress _progress = null;
public anywheresoftware.b4a.objects.IME _ime = null;

/**
 * Runs the main class's process globals by reflection and turns any failure into a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
	/**
	 * Raising "globals" runs _globals, which creates this instance's wrappers, service and
	 * progress dialog.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA. A later one finishes the paused
        // instance left in previousOne, if it is still alive and is not this one.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_phoneconfirmed");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_phoneconfirmed).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // The old activity BA is unlinked until afterFirstLayout attaches the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout is measured, pins its params to that size and then runs
	 * afterFirstLayout once.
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
        // Skips the set-up when a newer instance is already current.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_phoneconfirmed");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // The order matters: process globals, then per-instance globals, then activity_create,
        // because create reads the fields that the globals steps fill.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_phoneconfirmed) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is raised only if create left this instance current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_phoneconfirmed) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_phoneconfirmed.class;
	}
	@Override
	public void onPause() {
		super.onPause();
        // Without _activity, create never ran, so no pause is raised and previousOne is not
        // stored.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_phoneconfirmed) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		// Once this is null, queued resume messages for this instance are dropped.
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
        // The first resume comes from afterFirstLayout. Later ones are posted so that they run
        // after onResume returns.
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
            // Ignored if the instance changed or was paused before the post ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_phoneconfirmed) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

public static String  _process_globals() throws Exception{
_phonenumber = "";
_sessionkey = "";
return "";
}
public static String  _globals() throws Exception{
// Set here rather than in _process_globals, so every new instance reads main.buttonHeight again.
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._pnlcontent = new PanelWrapper();
mostCurrent._lbldetail = new LabelWrapper();
mostCurrent._edtcode = new com.gartalia.kardaram.psycoedittexthintfloting();
mostCurrent._lbltime = new LabelWrapper();
mostCurrent._btntry = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._timer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._seconds = 0;
mostCurrent._request = "";
mostCurrent._userservice = new com.gartalia.kardaram.userservice();
// The service is tied to processBA and the progress dialog to this instance's activityBA, which is
// why _globals must run after activityBA exists.
mostCurrent._userservice._initialize(processBA);
mostCurrent._progress = new com.gartalia.kardaram.psycoprogress();
mostCurrent._progress._initialize(mostCurrent.activityBA);
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * The code field (layPhoneConfirmed) with the confirm button under the retry button, and the countdown
 * of the wait for the SMS.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_phoneconfirmed");
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
mostCurrent._pnlcontent.Initialize(mostCurrent.activityBA,"");
// The content panel fills the screen below the toolbar. For example, with a 1920-pixel screen
// height and a 168-pixel bar, the panel starts at 168 and is 1920 − 168 = 1752 pixels tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontent.getObject()),(int) (0),_actionbarheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight));
mostCurrent._pnlcontent.LoadLayout("layPhoneConfirmed",mostCurrent.activityBA);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lbldetail,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,"کد تایید به شماره "+_phonenumber+" پیامک شد. آن را وارد کنید.",anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
infrastructure._stylefloatinghintedittext(mostCurrent.activityBA,mostCurrent._edtcode,infrastructure._getiransans(mostCurrent.activityBA),(int) (16),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (1),"کد تایید",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._edtcode._inputtype(psycokeyboardinputtype._type_class_number);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lbltime,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,"",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The retry button is styled through a label wrapper over its TextView, so it gets the shared font
// and teal text on a transparent background.
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(mostCurrent._btntry.getObject()))),(float) (13),infrastructure._gettealcolor(mostCurrent.activityBA),"ارسال دوباره کد",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The confirm button is built in code, not taken from the layout. Its event prefix "btnConfirm" is
// what connects taps to _btnconfirm_click.
de.amberhome.objects.appcompat.ACButtonWrapper _btnconfirm = new de.amberhome.objects.appcompat.ACButtonWrapper();
_btnconfirm.Initialize(mostCurrent.activityBA,"btnConfirm");
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_btnconfirm.getObject()))),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"تایید",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._gettealcolor(mostCurrent.activityBA));
// It reads the positions of the retry button and the detail label, so it must come after
// LoadLayout. It is placed 20 dip below retry, 45 dip high, and lines up with the label's left
// edge and width.
mostCurrent._pnlcontent.AddView((android.view.View)(_btnconfirm.getObject()),mostCurrent._lbldetail.getLeft(),(int) (mostCurrent._btntry.getTop()+mostCurrent._btntry.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),mostCurrent._lbldetail.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,"\uF10B","تایید شماره همراه",_actionbarheight);
// The timer must be initialized before _startcountdown enables it.
mostCurrent._timer.Initialize(processBA,"Timer",(long) (1000));
_startcountdown();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_phoneconfirmed","");
 };
return "";
}
/**
 * Two minutes for the SMS to arrive; until then a new code can't be asked for.
 */
public static String  _startcountdown() throws Exception{
// Retry stays disabled and grey until _timer_tick brings _seconds to 0. A new countdown also
// starts after each successful resend.
mostCurrent._seconds = (int) (120);
mostCurrent._btntry.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btntry.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_showtime();
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _showtime() throws Exception{
// Whole minutes come from _seconds/60 cut down to an integer, and seconds are padded to two
// digits. For example, 120 shows 2:00 and 65 shows 1:05.
mostCurrent._lbltime.setText(BA.ObjectToCharSequence("ارسال دوباره کد تا "+BA.NumberToString((int) (mostCurrent._seconds/(double)60))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._seconds%60,(int) (2),(int) (0))));
return "";
}
public static String  _timer_tick() throws Exception{
// Counting from 120, the 119th tick shows 0:01. The 120th tick reaches 0, stops the timer, shows
// the not-received text and enables retry in teal.
mostCurrent._seconds = (int) (mostCurrent._seconds-1);
if (mostCurrent._seconds>0) { 
_showtime();
 }else {
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbltime.setText(BA.ObjectToCharSequence("کد تایید را دریافت نکردید؟"));
mostCurrent._btntry.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btntry.setTextColor(infrastructure._gettealcolor(mostCurrent.activityBA));
 };
return "";
}
/**
 * A new code: the sign-up is sent again with the same password, and the server answers with a new SMS.
 */
public static String  _btntry_click() throws Exception{
// Marks the pending answer as a resend, so a successful reply restarts the countdown without
// logging in.
mostCurrent._request = "Insert";
mostCurrent._userservice._insertuser(act_phoneconfirmed.getObject(),_phonenumber,_sessionkey,_sessionkey);
mostCurrent._progress._showprogress("","در حال ارسال اطلاعات","");
return "";
}
public static String  _btnconfirm_click() throws Exception{
try {
// Persian digits are turned into Latin ones after trimming. An empty or non-numeric entry only
// shows a toast: no request is sent and _request stays as it was.
String _code = infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtcode._gettext().trim());
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_code))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("کد تایید را وارد کنید"),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
// _request is set before the call, so the answer is read as a confirmation. The code is parsed as
// a double and cut down to an int.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._request = "ConfirmPhone";
mostCurrent._userservice._confirmphone(act_phoneconfirmed.getObject(),_phonenumber,(int) (Double.parseDouble(_code)));
mostCurrent._progress._showprogress("","در حال ارسال اطلاعات","");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_phoneconfirmed","");
 };
return "";
}
/**
 * smsservice hands on the digits of an SMS from the server: they confirm as if typed.
 */
public static String  _smsreceived(String _code) throws Exception{
// The received digits go into the field and pass through the same checks as a typed code, so a bad
// SMS value only shows the toast.
mostCurrent._edtcode._settext(_code);
_btnconfirm_click();
return "";
}
/**
 * The phone confirmed, the user logs in with the password of the sign-up; logged in, the drawer shows
 * the user and the log-in screens close.
 */
public static String  _apiresponse(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
// The dialog is hidden on every answer. A step that sends another request shows it again.
mostCurrent._progress._hideprogress();
// Codes of 100 and above count as failures. The message is shown and _request is left unchanged,
// so the countdown and the retry button keep their state.
if (_response.Code>=100) { 
_showmessage(_response.Message);
return "";
 };
// Any other value of _request, including the empty one set by _globals, matches no case, and the
// answer is ignored.
switch (BA.switchObjectToInt(mostCurrent._request,"ConfirmPhone","LogIn","Insert")) {
case 0: {
// The phone is confirmed, so the countdown stops. The log-in sends the number with _sessionkey as
// the password.
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._request = "LogIn";
mostCurrent._userservice._login(act_phoneconfirmed.getObject(),_phonenumber,_sessionkey);
mostCurrent._progress._showprogress("","در حال ورود","");
 break; }
case 1: {
// The drawer refresh is queued to act_main through CallSubDelayed, and the log-in screens are
// finished before this one closes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(act_main.getObject()),"UpdateDrawer");
infrastructure._finishactivities(processBA,new Object[]{(Object)(act_loginpassword.getObject()),(Object)(act_login.getObject())});
mostCurrent._activity.Finish();
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 break; }
case 2: {
// A fresh code was sent, so the 120-second wait starts again and retry is disabled.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("کد تایید دوباره پیامک شد"),anywheresoftware.b4a.keywords.Common.False);
_startcountdown();
 break; }
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_phoneconfirmed","");
 };
return "";
}
public static String  _showmessage(String _text) throws Exception{
infrastructure._showmessage(mostCurrent.activityBA,act_phoneconfirmed.getObject(),_text);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The timer is stopped only when the user closes the screen. On a pause by the system it is left
// enabled.
if (_userclosed) { 
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
}
