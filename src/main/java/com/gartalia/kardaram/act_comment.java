/*
 * Shows a feedback form where the user ticks up to five subjects and types a text, then sends them
 * with commentservice and closes once a reply reports success. onCreate builds the shared
 * processBA only on the first launch and then polls with WaitForLayout until the root layout has a
 * width. afterFirstLayout then creates the per-screen BA and raises "globals" (which fills the
 * view fields in _globals), then activity_create, then activity_resume, strictly in that order.
 * The static handlers reach the live screen through mostCurrent, so they only act while an
 * instance is resumed. The send click and the reply handler are joined by the progress dialog: one
 * shows it, the other hides it.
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
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Feedback: the user ticks its subjects and writes the text (layoutfeedback); they are sent with
 * commentservice, with the logged-in user's e-mail and phone.
 */
public class act_comment extends Activity implements B4AActivity{
	/**
	 * The instance every static handler works on: set in onCreate and onResume, cleared in
	 * onPause, so a handler that runs while the screen is paused sees null.
	 */
	public static act_comment mostCurrent;
	/**
	 * Static so the WaitForLayout runnable can read it; every onCreate resets it to false so a new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout finishes; afterwards onCreate reuses the existing
	 * processBA instead of building a new one.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * A paused instance that was not finishing; the next onCreate finishes it so at most one
	 * instance of this screen stays alive.
	 */
	public static WeakReference<Activity> previousOne;

public static int _actionbarheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public PanelWrapper _pnlcontent = null;
public PanelWrapper _panelfeedback = null;
public PanelWrapper _panelsubject = null;
public LabelWrapper _labelsubject = null;
public LabelWrapper _labelcontent = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox2 = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox3 = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox4 = null;
public CompoundButtonWrapper.CheckBoxWrapper _checkbox5 = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _edittextcontent = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btnsend = null;
public com.gartalia.kardaram.commentservice _commentservice = null;
public com.gartalia.kardaram.psycoprogress _progress = null;
public anywheresoftware.b4a.objects.IME _ime = null;

public static void initializeProcessGlobals() {
             try {
                // Calls main.initializeProcessGlobals through reflection; a missing class or
                // method, or anything it throws, is rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
	private static void initializeGlobals() {
		// Raising "globals" runs _globals, which creates this screen's wrappers and services
		// before activity_create uses them.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first launch builds processBA and loads the handler table; later launches keep
        // both.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_comment");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps a recreated instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_comment).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // Cleared until afterFirstLayout publishes the new screen's BA, so nothing reaches the old
        // instance's BA in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout check is posted here only when startFromActivity returns true; otherwise this
        // method posts nothing and wl is left with the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			// Nothing to do once the layout has been handled, or while no instance is current.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the view has not been measured yet, so the check repeats every 5
            // ms until it has.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the measured pixel size into the layout params before any view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while the layout was pending; only the current
        // one sets up views.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_comment");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the shared view id counter before this screen's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_comment) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can leave another instance current; in that case no resume event is
		// raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_comment) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_comment.class;
	}
	@Override
	public void onPause() {
		super.onPause();
        // _activity is still null if afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_comment) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
        // On the very first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself; skipping here avoids raising it twice.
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
            // Dropped if the screen was paused again, or another instance became current, before
            // the post ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_comment) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }


public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// The toolbar height is copied from main.buttonHeight each time the globals are reset.
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._pnlcontent = new PanelWrapper();
mostCurrent._panelfeedback = new PanelWrapper();
mostCurrent._panelsubject = new PanelWrapper();
mostCurrent._labelsubject = new LabelWrapper();
mostCurrent._labelcontent = new LabelWrapper();
mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkbox2 = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkbox3 = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkbox4 = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._checkbox5 = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._edittextcontent = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._btnsend = new de.amberhome.objects.appcompat.ACButtonWrapper();
// The service is tied to processBA, which lives as long as the process, while the progress dialog
// is tied to this screen's activityBA.
mostCurrent._commentservice = new com.gartalia.kardaram.commentservice();
mostCurrent._commentservice._initialize(processBA);
mostCurrent._progress = new com.gartalia.kardaram.psycoprogress();
mostCurrent._progress._initialize(mostCurrent.activityBA);
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * The box order fixes both the title each box gets in activity_create and the order subjects are
 * joined in the sent title.
 */
public static CompoundButtonWrapper.CheckBoxWrapper[]  _subjects() throws Exception{
return new CompoundButtonWrapper.CheckBoxWrapper[] {mostCurrent._checkbox1,mostCurrent._checkbox2,mostCurrent._checkbox3,mostCurrent._checkbox4,mostCurrent._checkbox5};
}
/**
 * The form (layoutfeedback) centred below the toolbar, its subjects and labels styled, the send button
 * under it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_comment");
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
mostCurrent._pnlcontent.Initialize(mostCurrent.activityBA,"");
// The content panel starts under the toolbar and fills the rest of the screen. For example, with a
// 1920 px screen and a 168 px toolbar it is 1752 px high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontent.getObject()),(int) (0),_actionbarheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight));
// Loading the layout fills the panel, label, checkbox and edit-text fields; their sizes and
// positions are only valid after this call.
mostCurrent._pnlcontent.LoadLayout("layoutfeedback",mostCurrent.activityBA);
// Centres the form horizontally: left = (screen width − panel width) / 2, so a 900 px panel on a
// 1080 px screen gets left 90.
mostCurrent._panelfeedback.setLeft((int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._panelfeedback.getWidth())/(double)2));
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._labelsubject,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,"موضوع:",anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,infrastructure._getiransansbold(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._labelcontent,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,"متن:",anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,infrastructure._getiransansbold(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
String[] _titles = new String[] {"پیشنهاد","انتقاد","گزارش مشکل","پرسش","سایر"};
CompoundButtonWrapper.CheckBoxWrapper[] _boxes = _subjects();
// _titles and _boxes both hold five entries; _titles[_i] relies on the two having the same length
// and order.
for (int _i = 0; _i < _boxes.length; _i++) {
// A checkbox is a TextView, so wrapping it as a LabelWrapper lets the label styler set its text,
// font, size and colour.
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_boxes[_i].getObject()))),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,_titles[_i],anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
}
infrastructure._styleedittext(mostCurrent.activityBA,mostCurrent._edittextcontent,infrastructure._getiransans(mostCurrent.activityBA),"",(int) (14),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,"نظر یا پیشنهاد خود را بنویسید",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._btnsend.Initialize(mostCurrent.activityBA,"btnSend");
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(mostCurrent._btnsend.getObject()))),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"ارسال",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._gettealcolor(mostCurrent.activityBA));
// The button takes the form's left and width and sits 20 dip below its bottom, 45 dip tall. It
// therefore depends on the centring done above.
mostCurrent._pnlcontent.AddView((android.view.View)(mostCurrent._btnsend.getObject()),mostCurrent._panelfeedback.getLeft(),(int) (mostCurrent._panelfeedback.getTop()+mostCurrent._panelfeedback.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),mostCurrent._panelfeedback.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,"\uF086","ارسال نظر و پیشنهاد",_actionbarheight);
 } 
       catch (Exception e) {
			// Any failure while building is recorded and logged, and the screen stays with
			// whatever views were already added.
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_comment","");
 };
return "";
}
/**
 * An empty text is refused; else the ticked subjects (the title), the text and, when logged in, the
 * user's e-mail and phone are sent.
 */
public static String  _btnsend_click() throws Exception{
try {
// Trimming makes a text made only of spaces count as empty.
String _text = mostCurrent._edittextcontent.getText().trim();
if (_text.length()==0) { 
_showmessage("متن نظر خود را وارد کنید.");
return "";
 };
com.gartalia.kardaram.commentmodel _model = new com.gartalia.kardaram.commentmodel();
_model._initialize(processBA);
for (CompoundButtonWrapper.CheckBoxWrapper _box : _subjects()) {
if (_box.getChecked()) { 
// Each ticked box appends its text to what _initialize left in _title, with a separator before
// every text after the first. For example, with boxes 1 and 3 ticked, text1 is appended, then the
// separator and text3, and _counter ends at 2. With nothing ticked, _title stays unchanged.
_model._title = _model._title+(_model._counter>0 ? "، " : "")+_box.getText();
_model._counter = (int) (_model._counter+1);
 };
}
_model._comment = _text;
// Without a logged-in user, _email and _phone keep whatever _initialize set.
if (main.clipboardHelper._isloggedin()) { 
_model._email = main.clipboardHelper._getcurrentuser()._email;
_model._phone = main.clipboardHelper._getcurrentuser()._phonenumber;
 };
// The model goes to the service together with this screen's class. The keyboard and progress
// dialog are handled afterwards, so a failure in this call skips them.
mostCurrent._commentservice._insertcomment(act_comment.getObject(),_model);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
// The dialog stays up until _apiresponsecomment hides it.
mostCurrent._progress._showprogress("","در حال ارسال اطلاعات","");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_comment","");
 };
return "";
}
public static String  _showmessage(String _text) throws Exception{
infrastructure._showmessage(mostCurrent.activityBA,act_comment.getObject(),_text);
return "";
}
/**
 * Sent: thanks, and the screen closes; else the service's message shows.
 */
public static String  _apiresponsecomment(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
// The progress dialog is hidden on every reply, whether it reports success or failure.
mostCurrent._progress._hideprogress();
// A code of 100 or more counts as a failure, and the screen stays open so the text can be sent
// again.
if (_response.Code>=100) { 
_showmessage(_response.Message);
return "";
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("نظر شما ارسال شد. سپاس از همراهی شما"),anywheresoftware.b4a.keywords.Common.True);
// The screen is closed first, and then the transition animation is applied.
mostCurrent._activity.Finish();
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_comment","");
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
