/*
 * Builds a short account form whose fields, toolbar, icon and button text are chosen by the static
 * _changemode. It checks the input locally, passes it to userservice with a progress dialog, and
 * handles the reply in _apiresponse. _changemode and _initialtext are read in _activity_create, so
 * they must be set before the screen starts. The lifecycle path is the same as for other screens:
 * onCreate, WaitForLayout polling, then afterFirstLayout raising globals, activity_create and
 * activity_resume through processBA. Handlers reach the live instance's views through mostCurrent,
 * which is null while the screen is paused.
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
 * The account changes that take one short form, by _changemode: 0 a new password for a forgotten one
 * (the phone in _initialtext), 1 the password of the logged-in user, 2 the user's e-mail and its
 * confirmation code (the current e-mail in _initialtext).
 */
public class act_change extends Activity implements B4AActivity{
	public static act_change mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout has run. It decides whether onCreate builds processBA
	 * and becomes activity_create's first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Set when a pause is not a finish, so that a later onCreate finishes that instance.
	 */
	public static WeakReference<Activity> previousOne;

/**
 * Goes into the single field when the form is built. In mode 2 it is replaced by the e-mail last
 * sent, and lblresend_click sends to it.
 */
public static String _initialtext = "";
public static int _changemode = 0;
public static int _actionbarheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public PanelWrapper _pnlcontent = null;
public com.gartalia.kardaram.psycoedittexthintfloting _edtphone = null;
public LabelWrapper _lblphonemessage = null;
public com.gartalia.kardaram.psycoedittexthintfloting _edtpassword = null;
public com.gartalia.kardaram.psycoedittexthintfloting _edtconfirmpassword = null;
public LabelWrapper _lblpasswordmessage = null;
public LabelWrapper _lblconfirmpasswordmessage = null;
public LabelWrapper _lblhelp = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btnsend = null;
public LabelWrapper _lblresend = null;
// Mode 2: the e-mail has been sent its code, and the field now takes the code.
public boolean _codesent = false;
/**
 * Each instance gets its own userservice in _globals. Requests pass this class, via
 * act_change.getObject(), along with their data.
 */
public com.gartalia.kardaram.userservice _userservice = null;
public com.gartalia.kardaram.psycoprogress _progress = null;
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
        // processBA is static and built once. Later creates reuse it and finish an older instance
        // that is still alive.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_change");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_change).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // Cleared until afterFirstLayout sets the new activityBA, so the old instance's BA is
        // never reached.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // If startFromActivity returns false, this method does not post wl.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			// A width of 0 means the layout is not yet measured, so it is polled again every 5 ms.
			// Polling stops once handled or when no instance is current.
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
        // A newer instance may have taken over during the wait; only the current one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_change");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Globals run before activity_create, because _activity_create uses the wrappers,
        // userservice and progress that _globals creates.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_change) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have paused or replaced this instance, so resume is raised only if
		// it is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_change) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_change.class;
	}
	@Override
	public void onPause() {
		super.onPause();
        // Null when paused before the first layout finished; no pause event is raised then.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_change) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		// With mostCurrent cleared, pending WaitForLayout and ResumeMessage runs do nothing for
		// this instance.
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
        // A null activityBA means the first layout is still pending, and afterFirstLayout raises
        // resume itself.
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
            // Ignored if the instance it was made for is no longer the current one.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_change) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

public static String  _process_globals() throws Exception{
_initialtext = "";
_changemode = 0;
return "";
}
public static String  _globals() throws Exception{
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._pnlcontent = new PanelWrapper();
mostCurrent._edtphone = new com.gartalia.kardaram.psycoedittexthintfloting();
mostCurrent._lblphonemessage = new LabelWrapper();
mostCurrent._edtpassword = new com.gartalia.kardaram.psycoedittexthintfloting();
mostCurrent._edtconfirmpassword = new com.gartalia.kardaram.psycoedittexthintfloting();
mostCurrent._lblpasswordmessage = new LabelWrapper();
mostCurrent._lblconfirmpasswordmessage = new LabelWrapper();
mostCurrent._lblhelp = new LabelWrapper();
mostCurrent._btnsend = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._lblresend = new LabelWrapper();
// Reset for every new instance, so a re-created screen in mode 2 asks for the e-mail again, filled
// with _initialtext.
mostCurrent._codesent = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._userservice = new com.gartalia.kardaram.userservice();
mostCurrent._userservice._initialize(processBA);
mostCurrent._progress = new com.gartalia.kardaram.psycoprogress();
// activityBA is set in afterFirstLayout before globals are raised. Without that order, the
// progress would get a null BA.
mostCurrent._progress._initialize(mostCurrent.activityBA);
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * Modes 0 and 2 take one field (layLogin), mode 1 the current and the new password (laySignUp); the
 * send button goes under the form.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_change");
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
mostCurrent._pnlcontent.Initialize(mostCurrent.activityBA,"");
// The content panel fills the screen below the toolbar, from _actionbarheight down, and is that
// much shorter than the full height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontent.getObject()),(int) (0),_actionbarheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight));
String _title = "";
String _icon = "";
String _button = "";
int _top = 0;
if (_changemode==1) { 
mostCurrent._pnlcontent.LoadLayout("laySignUp",mostCurrent.activityBA);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblhelp,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,"رمز عبور فعلی و رمز عبور جدید خود را وارد کنید.",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_stylepassword(mostCurrent._edtpassword,mostCurrent._lblpasswordmessage,"رمز عبور فعلی");
_stylepassword(mostCurrent._edtconfirmpassword,mostCurrent._lblconfirmpasswordmessage,"رمز عبور جدید");
// _top marks the bottom of the lowest message label, and the send button goes 20 dip below it.
_top = (int) (mostCurrent._lblconfirmpasswordmessage.getTop()+mostCurrent._lblconfirmpasswordmessage.getHeight());
_title = "تغییر رمز عبور";
_icon = "\uF084";
_button = "تغییر رمز عبور";
 }else {
mostCurrent._pnlcontent.LoadLayout("layLogin",mostCurrent.activityBA);
// The red message label sits under the single field. btnsend_click writes its errors there,
// aligned top-right.
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblphonemessage,(float) (12),infrastructure._getredcolor(mostCurrent.activityBA),"",anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_top = (int) (mostCurrent._lblphonemessage.getTop()+mostCurrent._lblphonemessage.getHeight());
if (_changemode==2) { 
infrastructure._stylefloatinghintedittext(mostCurrent.activityBA,mostCurrent._edtphone,infrastructure._getiransans(mostCurrent.activityBA),(int) (16),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (1),"ایمیل جدید",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Input type flags are added: the text class plus the e-mail-address variation.
mostCurrent._edtphone._inputtype((int) (psycokeyboardinputtype._type_class_text+psycokeyboardinputtype._type_text_variation_email_address));
_title = "تغییر ایمیل";
_icon = "\uF0E0";
_button = "ارسال کد تایید";
 }else {
infrastructure._stylefloatinghintedittext(mostCurrent.activityBA,mostCurrent._edtphone,infrastructure._getiransans(mostCurrent.activityBA),(int) (16),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (1),"شماره همراه",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._edtphone._inputtype(psycokeyboardinputtype._type_class_phone);
_title = "بازیابی رمز عبور";
_icon = "\uF084";
_button = "ارسال رمز عبور جدید";
 };
// Only modes 0 and 2 fill the field from _initialtext; mode 1 starts empty.
mostCurrent._edtphone._settext(_initialtext);
 };
mostCurrent._btnsend.Initialize(mostCurrent.activityBA,"btnSend");
// The button's TextView is wrapped as a LabelWrapper so that _stylelabel can set its text, size,
// font and teal background.
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(mostCurrent._btnsend.getObject()))),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,_button,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._gettealcolor(mostCurrent.activityBA));
// 30 dip from the left and 100%x minus 60 dip wide, leaving 30 dip on each side. On a
// 1080-pixel-wide screen at density 3, it sits at 90 and is 900 wide and 135 high.
mostCurrent._pnlcontent.AddView((android.view.View)(mostCurrent._btnsend.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._lblresend.Initialize(mostCurrent.activityBA,"lblResend");
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblresend,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,"ارسال دوباره کد تایید",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Spans 15% to 85% of the width, 20 dip below the button. It stays hidden until the first mode-2
// reply shows it.
mostCurrent._pnlcontent.AddView((android.view.View)(mostCurrent._lblresend.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),(int) (mostCurrent._btnsend.getTop()+mostCurrent._btnsend.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lblresend.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The toolbar is added last, once the icon and title of the mode are known.
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,_icon,_title,_actionbarheight);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_change","");
 };
return "";
}
/**
 * Used by both mode-1 fields. Each gets a floating hint and masked entry, and its message label
 * gets the same red, top-right style as the single field's.
 */
public static String  _stylepassword(com.gartalia.kardaram.psycoedittexthintfloting _edt,LabelWrapper _message,String _hint) throws Exception{
infrastructure._stylefloatinghintedittext(mostCurrent.activityBA,_edt,infrastructure._getiransans(mostCurrent.activityBA),(int) (16),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (1),_hint,anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_edt._passworde(anywheresoftware.b4a.keywords.Common.True);
_edt._inputtype(psycokeyboardinputtype._type_number_variation_password);
infrastructure._stylelabel(mostCurrent.activityBA,_message,(float) (12),infrastructure._getredcolor(mostCurrent.activityBA),"",anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
/**
 * Checks the form of the mode, then sends it; a refused field is named under it and nothing is sent.
 */
public static String  _btnsend_click() throws Exception{
try {
switch (_changemode) {
case 1: {
// In mode 1, _edtconfirmpassword holds the new password and _edtpassword the current one. Persian
// digits are turned into Latin ones before checks and sending.
String _new = infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtconfirmpassword._gettext());
// Both messages are cleared first, so only the current error shows.
mostCurrent._lblpasswordmessage.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblconfirmpasswordmessage.setText(BA.ObjectToCharSequence(""));
// The current password is only checked for being non-empty.
if (mostCurrent._edtpassword._gettext().length()==0) { 
mostCurrent._lblpasswordmessage.setText(BA.ObjectToCharSequence("رمز عبور فعلی را وارد کنید"));
return "";
 }else if (_new.length()<4) { 
mostCurrent._lblconfirmpasswordmessage.setText(BA.ObjectToCharSequence("حداقل رمز عبور 4 رقم می باشد."));
return "";
 };
mostCurrent._userservice._changepassword(act_change.getObject(),infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtpassword._gettext()),_new);
 break; }
case 2: {
// Trimmed and converted. The same field holds the e-mail, or the code once _codesent is true.
String _text = infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtphone._gettext().trim());
if (mostCurrent._codesent) { 
// IsNumber decides what counts as a code: "48213" passes and "ab12" is refused.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_text))) { 
mostCurrent._lblphonemessage.setText(BA.ObjectToCharSequence("کد تایید را وارد کنید"));
return "";
 };
mostCurrent._userservice._confirmemailbyactivation(act_change.getObject(),_text);
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(psycovalidation._isvalidemail(mostCurrent.activityBA,_text))) { 
mostCurrent._lblphonemessage.setText(BA.ObjectToCharSequence("ایمیل وارد شده معتبر نیست"));
return "";
 };
// Saved before sending, so lblResend later sends to this address even after the field is cleared
// for the code.
_initialtext = _text;
mostCurrent._userservice._changeemail(act_change.getObject(),_text);
 };
 break; }
default: {
String _phone = infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtphone._gettext().trim());
// A mobile number that psycovalidation refuses is named under the field, and no request is made.
if (anywheresoftware.b4a.keywords.Common.Not(psycovalidation._isvalidmobilenumber(mostCurrent.activityBA,_phone))) { 
mostCurrent._lblphonemessage.setText(BA.ObjectToCharSequence("شماره همراه وارد شده معتبر نیست"));
return "";
 };
mostCurrent._userservice._forgotpassword(act_change.getObject(),_phone);
 break; }
}
;
// Reached only after a request was made. The message is cleared, the keyboard is hidden, and
// progress shows until _apiresponse hides it.
mostCurrent._lblphonemessage.setText(BA.ObjectToCharSequence(""));
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._progress._showprogress("","در حال ارسال اطلاعات","");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_change","");
 };
return "";
}
/**
 * Mode 2: the code is sent again to the e-mail just given.
 */
public static String  _lblresend_click() throws Exception{
// There is no check here. The label is shown only after _codesent is set, by which time
// _initialtext holds the e-mail given.
mostCurrent._userservice._sendemailactivationcode(act_change.getObject(),_initialtext);
mostCurrent._progress._showprogress("","در حال ارسال اطلاعات","");
return "";
}
/**
 * Done (a new password sent, the password changed, the e-mail confirmed): the answer shows and the
 * screen closes. Mode 2's first answer turns the field into the code's; a refusal shows in a dialog.
 */
public static String  _apiresponse(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
// Every reply hides the progress first, whether it is a success or a refusal.
mostCurrent._progress._hideprogress();
// Codes of 100 or more are refusals. For example, 120 shows its message in a dialog, and the form
// stays open for another try.
if (_response.Code>=100) { 
infrastructure._showmessage(mostCurrent.activityBA,act_change.getObject(),_response.Message);
return "";
 };
if (_changemode==1) { 
// In mode 1, the reply's message is replaced by a fixed local one before the toast.
_response.Message = "رمز عبور شما تغییر کرد.";};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_response.Message),anywheresoftware.b4a.keywords.Common.True);
// In mode 2, a reply below 100 other than 4 keeps the screen open. The first one turns the field
// into a numeric code entry and shows lblResend; later ones, such as after a resend, only toast.
// Code 4 and any success in modes 0 and 1 go on to close the screen.
if (_changemode==2 && _response.Code!=4) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._codesent)) { 
mostCurrent._codesent = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._edtphone._settext("");
mostCurrent._edtphone._hinttext("کد تایید");
mostCurrent._edtphone._inputtype(psycokeyboardinputtype._type_class_number);
mostCurrent._btnsend.setText(BA.ObjectToCharSequence("تایید ایمیل"));
mostCurrent._lblresend.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
 };
// The screen finishes, then _applyhorizontaltransition is called with both flags false.
mostCurrent._activity.Finish();
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e) {
			// Failures are stored on processBA and logged rather than thrown, so the screen stays
			// open.
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_change","");
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
