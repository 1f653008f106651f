/*
 * Shows one advertise, fetched by the id a caller puts in _advertiseid, and lets the user report
 * it. _activity_create shows a progress dialog and asks advertiseservice for the advertise. Both
 * that answer and the report's answer come back to _apiresponse, which hides the progress and
 * tells them apart by Code. _showadvertise lays the page out from top to bottom on the scroll
 * view's panel, with _top as a shared cursor that _addline, _showads and _showreportform all move
 * down. _btnreport_click checks the text and sends it through reportservice.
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
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One advertise (the id in _advertiseid): its picture, title, company, address, details and phones,
 * then each of its job ads with their conditions, and a short report of the advertise to the
 * moderators.
 */
public class act_advertiseview extends Activity implements B4AActivity{
	/**
	 * The instance in front; the lifecycle code sets and clears it, and every static sub works
	 * through it.
	 */
	public static act_advertiseview mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * A paused instance that was not finishing, which the next onCreate finishes.
	 */
	public static WeakReference<Activity> previousOne;

/**
 * Must be set before this activity starts: _activity_create reads it once, and _btnreport_click
 * sends it with the report.
 */
public static String _advertiseid = "";
public static boolean _isoffline = false;
public static int _actionbarheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public ScrollViewWrapper _scroll = null;
public ImageViewWrapper _imgpicture = null;
/**
 * The report form's views are kept in fields so the click handler can reach them.
 */
public de.amberhome.objects.appcompat.ACEditTextWrapper _edtreport = null;
public LabelWrapper _lblreportmessage = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btnreport = null;
// Where the next line of the page goes.
public int _top = 0;
public com.gartalia.kardaram.advertiseservice _advertiseservice = null;
public com.gartalia.kardaram.reportservice _reportservice = null;
public com.gartalia.kardaram.psycoprogress _progress = null;
public anywheresoftware.b4a.objects.IME _ime = null;

public static void initializeProcessGlobals() {
             try {
                // Calls into main by reflection; a failure becomes an unchecked exception.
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
        // The process BA and the sub table are built once; a later creation reuses them.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_advertiseview");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			// A leftover instance other than this one is finished, so only the new one shows.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_advertiseview).");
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
        // The layout poll starts here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // The poll retries every 5 ms until the layout has a width.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before afterFirstLayout runs, so a poll still queued returns at once.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// activityBA wraps this instance's layout and is shared through sharedProcessBA as a weak
		// reference.
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_advertiseview");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_advertiseview) Create, isFirst = " + isFirst + " **");
        // activity_create gets the isFirst value from before this creation; isFirst goes false
        // only afterwards.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_advertiseview) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_advertiseview.class;
	}
	@Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_advertiseview) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The pause event gets, as its UserClosed argument, whether the activity is finishing.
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
		// The reference is dropped whenever an instance is destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            // The resume is raised from a posted message, after onResume has returned.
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
            // A message posted for an instance that is no longer in front is ignored.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_advertiseview) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

/**
 * Both inputs are reset to empty; callers set them before each start.
 */
public static String  _process_globals() throws Exception{
_advertiseid = "";
_isoffline = false;
return "";
}
public static String  _globals() throws Exception{
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._scroll = new ScrollViewWrapper();
mostCurrent._imgpicture = new ImageViewWrapper();
mostCurrent._edtreport = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._lblreportmessage = new LabelWrapper();
mostCurrent._btnreport = new de.amberhome.objects.appcompat.ACButtonWrapper();
// _top restarts at 0, and _showadvertise sets its own starting point.
mostCurrent._top = 0;
mostCurrent._advertiseservice = new com.gartalia.kardaram.advertiseservice();
mostCurrent._advertiseservice._initialize(processBA);
mostCurrent._reportservice = new com.gartalia.kardaram.reportservice();
mostCurrent._reportservice._initialize(processBA);
mostCurrent._progress = new com.gartalia.kardaram.psycoprogress();
// The progress dialog is built with activityBA, which is why afterFirstLayout creates activityBA
// before raising globals.
mostCurrent._progress._initialize(mostCurrent.activityBA);
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * The toolbar and an empty page; the page is filled when the advertise comes (ApiResponse).
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_advertiseview");
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
// The scroll view fills the area below the toolbar; every later view goes on its inner panel at
// the current _top.
mostCurrent._scroll.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scroll.getObject()),(int) (0),_actionbarheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight));
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,"\uF0B1","مشاهده آگهی",_actionbarheight);
// Shown before the request and hidden by _apiresponse, whatever the answer.
mostCurrent._progress._showprogress("","در حال دریافت اطلاعات","");
// _advertiseid is read only here, so changing it later does not reload the page.
mostCurrent._advertiseservice._getbyid(act_advertiseview.getObject(),_advertiseid);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_advertiseview","");
 };
return "";
}
/**
 * Adds a line of text across the page at _top and moves _top below it.
 */
public static LabelWrapper  _addline(String _text,float _size,int _color,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font) throws Exception{
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
infrastructure._stylelabel(mostCurrent.activityBA,_lbl,_size,_color,_text,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.TOP),_font,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Placed 16dip from the left with a width of 100%x minus 32dip, which leaves 16dip on each side;
// 30dip is only the starting height.
mostCurrent._scroll.getPanel().AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),mostCurrent._top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
infrastructure._fitlabelheight(mostCurrent.activityBA,_lbl);
// _top moves by the label's height after _fitlabelheight plus a 6dip gap. For example, a label
// left 40px tall on a density 1.5 screen moves _top by 49.
mostCurrent._top = (int) (mostCurrent._top+_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)));
// Returned so a caller can keep the label, as _showreportform does for the report message.
return _lbl;
}
/**
 * A condition of a job ad: its name and value; no value is "any".
 */
public static String  _addcondition(String _name,String _value) throws Exception{
if ((_value).equals("")) { 
_value = "مهم نیست";};
// Every condition becomes a size 13, dark gray line of the form name, colon, value.
_addline(_name+": "+_value,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,infrastructure._getiransans(mostCurrent.activityBA));
return "";
}
/**
 * The advertise (GetById) or the report sent (Code 3); a refusal or a failure shows its message.
 */
public static String  _apiresponse(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
// Hidden first, since both the load and the report showed it.
mostCurrent._progress._hideprogress();
// Codes of 100 and up are refusals, shown as a message; the page stays as it is.
if (_response.Code>=100) { 
infrastructure._showmessage(mostCurrent.activityBA,act_advertiseview.getObject(),_response.Message);
return "";
 };
// Code 3 is taken as the report's answer: it shows a long toast and empties the report box.
if (_response.Code==3) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_response.Message),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtreport.setText((Object)(""));
return "";
 };
// Any other code is taken as the advertise. Only the first entity item is read, as a map parsed
// into an advertisemodel.
_showadvertise(mostCurrent._advertiseservice._parseadvertisemodel((Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_response.Entity.Get((int) (0)))))));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_advertiseview","");
 };
return "";
}
/**
 * Fills the page: picture, title, company, address, details, phones, each job ad with its
 * conditions, and the report form under them.
 */
public static String  _showadvertise(com.gartalia.kardaram.advertisemodel _model) throws Exception{
int _i = 0;
// The page starts 16dip from the top of the panel.
mostCurrent._top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16));
mostCurrent._imgpicture.Initialize(mostCurrent.activityBA,"");
// The 100dip picture is centered: its left edge is at 50%x minus half its width.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._imgpicture.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),mostCurrent._top,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
if (_model._adpicture.length()>7) { 
main.clipboardHelper._loadpicture(_model._adpicture,mostCurrent._imgpicture,infrastructure._loadnoimagebitmap(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._imgpicture.SetBackgroundImage((android.graphics.Bitmap)(infrastructure._loadnoimagebitmap(mostCurrent.activityBA).getObject()));
 };
// 112dip skips the 100dip picture plus a 12dip gap.
mostCurrent._top = (int) (mostCurrent._top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112)));
_addline(_model._adtitle,(float) (17),anywheresoftware.b4a.keywords.Common.Colors.Black,infrastructure._getiransansbold(mostCurrent.activityBA));
_addline(_model._adcompanyname,(float) (15),infrastructure._gettealcolor(mostCurrent.activityBA),infrastructure._getiransans(mostCurrent.activityBA));
_addline("آدرس: "+_model._adaddress,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,infrastructure._getiransans(mostCurrent.activityBA));
_addline(_model._addetail,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,infrastructure._getiransans(mostCurrent.activityBA));
// One line per phone, in list order.
for (_i = 0; _i < _model._adphones.getSize(); _i++) {
_addline("تلفن: "+((com.gartalia.kardaram.phonemodel)(_model._adphones.Get(_i)))._phone,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,infrastructure._getiransans(mostCurrent.activityBA));
}
// Each job ad goes below the phones, and the report form closes the page.
for (_i = 0; _i < _model._pageitems.getSize(); _i++) {
_showads((com.gartalia.kardaram.adsmodel)(_model._pageitems.Get(_i)));
}
_showreportform();
return "";
}
/**
 * One job ad: its title and details, then salary, ages, work experience and the conditions named
 * through clipboard's titles.
 */
public static String  _showads(com.gartalia.kardaram.adsmodel _ads) throws Exception{
String _salary = "";
String _degrees = "";
int _i = 0;
// An extra 12dip separates this job ad from what is above it.
mostCurrent._top = (int) (mostCurrent._top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)));
_addline(_ads._adtitle,(float) (16),infrastructure._gettealcolor(mostCurrent.activityBA),infrastructure._getiransansbold(mostCurrent.activityBA));
_addline(_ads._addetail,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,infrastructure._getiransans(mostCurrent.activityBA));
// This default text stays when _adsalarymin is 0 or less.
_salary = "توافقی";
if (_ads._adsalarymin>0) { 
// With a minimum of 5000000 the text starts with that number after infrastructure's separators.
// The maximum is added only when _hasvalue accepts it, and the currency word ends the text in both
// cases.
_salary = infrastructure._addthousandseparators(mostCurrent.activityBA,BA.NumberToString(_ads._adsalarymin));
if (infrastructure._hasvalue(mostCurrent.activityBA,_ads._adsalarymax)) { 
_salary = _salary+" تا "+infrastructure._addthousandseparators(mostCurrent.activityBA,_ads._adsalarymax);};
_salary = _salary+" تومان";
 };
_addcondition("حقوق",_salary);
// Ages appear only when _adagesto is above 0; from 20 to 35 gives "20 تا 35 سال", and a
// _adagesfrom of 0 is shown as 0.
_addcondition("سن",_ads._adagesto>0 ? BA.NumberToString(_ads._adagesfrom)+" تا "+BA.NumberToString(_ads._adagesto)+" سال" : "");
// Experience of 0 or less passes an empty value, which _addcondition replaces.
_addcondition("سابقه کار",_ads._adworkexperience>0 ? BA.NumberToString(_ads._adworkexperience)+" سال" : "");
// Gender, marital and military codes are turned into titles by clipboardHelper.
_addcondition("جنسیت",main.clipboardHelper._getgenderfiltertitle(_ads._adsex));
_addcondition("وضعیت تاهل",main.clipboardHelper._getmaritalfiltertitle(_ads._admarriage));
_addcondition("وضعیت نظام وظیفه",main.clipboardHelper._getmilitaryfiltertitle(_ads._adsoldier));
for (_i = 0; _i < _ads._addegrees.getSize(); _i++) {
// Degree titles are joined with the Arabic comma. The first pass starts from empty, so codes a, b
// and c give "A، B، C", and no codes give an empty value.
_degrees = (_i==0 ? "" : _degrees+"، ")+main.clipboardHelper._getdegreetitle(BA.ObjectToString(_ads._addegrees.Get(_i)));
}
_addcondition("مدرک تحصیلی",_degrees);
_addcondition("محدوده محل کار",main.clipboardHelper._getlocationscopetitle(_ads._adlimitedarea));
return "";
}
/**
 * A box for the report's text, the line that refuses an empty one, and the send button.
 */
public static String  _showreportform() throws Exception{
// A 20dip gap comes before the form.
mostCurrent._top = (int) (mostCurrent._top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_addline("گزارش تخلف این آگهی",(float) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,infrastructure._getiransansbold(mostCurrent.activityBA));
mostCurrent._edtreport.Initialize(mostCurrent.activityBA,"");
infrastructure._styleedittext(mostCurrent.activityBA,mostCurrent._edtreport,infrastructure._getiransans(mostCurrent.activityBA),"",(int) (14),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.TOP),"متن گزارش",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The text box is 80dip tall; _top then moves 84dip, which leaves a 4dip gap.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._edtreport.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),mostCurrent._top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
mostCurrent._top = (int) (mostCurrent._top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (84)));
// The empty label that comes back is kept as _lblreportmessage for _btnreport_click.
mostCurrent._lblreportmessage = _addline("",(float) (12),infrastructure._getredcolor(mostCurrent.activityBA),infrastructure._getiransans(mostCurrent.activityBA));
// The event name btnReport ties clicks to _btnreport_click.
mostCurrent._btnreport.Initialize(mostCurrent.activityBA,"btnReport");
// The button is styled through a LabelWrapper around it, which works because an Android Button is
// a TextView.
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(mostCurrent._btnreport.getObject()))),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"ارسال گزارش",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._gettealcolor(mostCurrent.activityBA));
// 30dip side margins, 45dip tall, at the current _top.
mostCurrent._scroll.getPanel().AddView((android.view.View)(mostCurrent._btnreport.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),mostCurrent._top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
// The panel's height is set by hand to cover the button plus 20dip below it (65 = 45 + 20), so the
// scroll view can reach the end.
mostCurrent._scroll.getPanel().setHeight((int) (mostCurrent._top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))));
return "";
}
/**
 * Sends the report's text about this advertise; an empty text is named and nothing is sent.
 */
public static String  _btnreport_click() throws Exception{
// Trimmed, so a text of only spaces counts as empty.
String _text = mostCurrent._edtreport.getText().trim();
if (_text.length()==0) { 
mostCurrent._lblreportmessage.setText(BA.ObjectToCharSequence("متن گزارش را وارد کنید"));
return "";
 };
// A message left from an earlier empty attempt is cleared.
mostCurrent._lblreportmessage.setText(BA.ObjectToCharSequence(""));
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
// The text goes with this advertise's id and 0; the answer comes back to _apiresponse.
mostCurrent._reportservice._sendreport(act_advertiseview.getObject(),_text,_advertiseid,(int) (0));
// The progress is hidden when _apiresponse runs.
mostCurrent._progress._showprogress("","در حال ارسال اطلاعات","");
return "";
}
/**
 * Nothing is done on resume or pause.
 */
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
