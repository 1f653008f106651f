/*
 * Shows the user's advertises and, once one is picked, a panel that gathers a plan, start days
 * and, for a plan of kind 1, a designed slide into an order sent through invoiceservice. The
 * activity class ties Android's lifecycle to a process BA and an activity BA. The static
 * underscore methods are raised on those BAs by name as events, and they all read and write the
 * views and state held on mostCurrent. Picking an advertise chains two requests, products and then
 * plans, whose answers build the plan rows. Picking a row, days and a slide fills _selected,
 * _schedule and _slide, which _btnbuy_click reads. Every handler depends on _globals having
 * rebuilt the fields on the current instance first.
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
 * The promotion of one of the user's advertises: the advertise chosen from the user's list, one of
 * the city's plans, the days it runs from, the slide for a slide plan (act_disign), and the order.
 */
public class act_promotion extends Activity implements B4AActivity{
	/**
	 * The instance that now owns the screen. It is set in onCreate and onResume and cleared in
	 * onPause, and every static handler below reaches its views and state through it.
	 */
	public static act_promotion mostCurrent;
	/**
	 * True once WaitForLayout has seen a laid-out root. It is reset in each onCreate, so the
	 * create events run once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in the process has been raised. It decides whether
	 * onCreate builds processBA, and it is passed to activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * An instance left paused but not finishing. A later onCreate finishes it so that only one
	 * instance stays alive, and onDestroy clears it.
	 */
	public static WeakReference<Activity> previousOne;

/**
 * Copied from main.buttonHeight in _globals. Both panels are placed this far down and made this
 * much shorter than the screen.
 */
public static int _actionbarheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public PanelWrapper _pnlads = null;
public PanelWrapper _pnlplans = null;
public LabelWrapper _lbladvertise = null;
public LabelWrapper _lbldates = null;
public LabelWrapper _lbldesign = null;
public com.gartalia.kardaram.psycoadsview _adsview = null;
public com.gartalia.kardaram.customlistview _plans = null;
public com.gartalia.kardaram.psycopersiandatepicker _datepicker = null;
// The rows of the plans, to mark the one chosen; the products' names by id.
public anywheresoftware.b4a.objects.collections.List _planrows = null;
public anywheresoftware.b4a.objects.collections.Map _products = null;
// The advertise, the plan, the days (psycopersiondatetime) and the slide chosen.
public com.gartalia.kardaram.pagingmodel _advertise = null;
public com.gartalia.kardaram.promotionmodel _selected = null;
public anywheresoftware.b4a.objects.collections.List _schedule = null;
public com.gartalia.kardaram.slidemodel _slide = null;
public com.gartalia.kardaram.promotionservice _promotionservice = null;
public com.gartalia.kardaram.productservice _productservice = null;
public com.gartalia.kardaram.invoiceservice _invoiceservice = null;
public com.gartalia.kardaram.psycoprogress _progress = null;

/**
 * Finds main by the package name at run time and calls its static initializeProcessGlobals. Any
 * reflection failure is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
	private static void initializeGlobals() {
		// Raises the "globals" event, which reaches _globals and rebuilds every instance field on
		// mostCurrent.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and loads the handler methods.
        // Later creations reuse it and instead finish a paused instance left in previousOne.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_promotion");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_promotion).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // The activity BA stays cleared until afterFirstLayout builds a new one for this instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        // The create events wait for a real layout size, which WaitForLayout polls every 5 ms. The
        // first poll is posted from here only when the starter helper returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			// Stops when the layout has already been handled or the instance has been paused away.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the view is not laid out yet, so it tries again 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pins the measured size into the layout params, so later views are placed against
			// fixed pixel sizes.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that was replaced while waiting does nothing.
        if (this != mostCurrent)
			return;
		// The activity BA and wrapper must exist before globals run, because _globals hands
		// activityBA to psycoprogress and the create handler adds views to _activity.
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_promotion");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_promotion) Create, isFirst = " + isFirst + " **");
        // isFirst is passed before it is cleared, so only the first creation in the process sees
        // true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have replaced this instance, so resume is raised only if it is
		// still the current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_promotion) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		// The menu list is made on the first item added.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_promotion.class;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
        @Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            // The keypress handler's answer decides the outcome. Null or true means consumed,
            // false on Back finishes the activity, and any other key falls through to the default
            // handling.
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
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // On API 18 and later, Back is consumed at once and the handler runs on a later message,
        // with the key code stored in kc.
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
	public void onPause() {
		super.onPause();
        // A pause before the first layout has no wrapper and no events to raise.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing tells the handler whether the screen is closing or only going to the
        // background.
        BA.LogInfo("** Activity (act_promotion) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// A paused instance that is not closing is remembered so that a new onCreate can finish
		// it.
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
        // Before the first layout there is no activity BA, and the resume event then comes from
        // afterFirstLayout instead.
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
            // The message is dropped if the instance it was made for is no longer current when it
            // runs.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_promotion) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Every creation builds fresh views, collections and services on mostCurrent, so nothing chosen in
// an earlier instance is kept. _advertise, _selected and _slide start as null.
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._pnlads = new PanelWrapper();
mostCurrent._pnlplans = new PanelWrapper();
mostCurrent._lbladvertise = new LabelWrapper();
mostCurrent._lbldates = new LabelWrapper();
mostCurrent._lbldesign = new LabelWrapper();
mostCurrent._adsview = new com.gartalia.kardaram.psycoadsview();
mostCurrent._plans = new com.gartalia.kardaram.customlistview();
mostCurrent._datepicker = new com.gartalia.kardaram.psycopersiandatepicker();
mostCurrent._planrows = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._planrows.Initialize();
mostCurrent._products = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._products.Initialize();
mostCurrent._advertise = null;
mostCurrent._selected = null;
// _schedule is created here, but it is only initialized when an advertise is picked.
mostCurrent._schedule = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._slide = null;
mostCurrent._promotionservice = new com.gartalia.kardaram.promotionservice();
mostCurrent._promotionservice._initialize(processBA);
mostCurrent._productservice = new com.gartalia.kardaram.productservice();
mostCurrent._productservice._initialize(processBA);
mostCurrent._invoiceservice = new com.gartalia.kardaram.invoiceservice();
mostCurrent._invoiceservice._initialize(processBA);
mostCurrent._progress = new com.gartalia.kardaram.psycoprogress();
// psycoprogress is tied to the activity BA, which is why _globals must run after afterFirstLayout
// has created it.
mostCurrent._progress._initialize(mostCurrent.activityBA);
return "";
}
/**
 * The user's advertises fill the screen; the plans' panel lies under them until one is chosen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_promotion");
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
// Both panels span the full width and the height below the toolbar strip. For example, a screen
// 1920 px tall with a 168 px strip gives 1752 px panels placed at y 168.
int _width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
int _height = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight);
mostCurrent._pnlplans.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlplans.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlplans.getObject()),(int) (0),_actionbarheight,_width,_height);
// The plans' panel is filled now but kept hidden. Views added later are drawn above earlier ones,
// so _pnlads covers it, and the toolbar is added after both panels.
_buildplanspanel(_width,_height);
mostCurrent._pnlplans.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlads.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlads.getObject()),(int) (0),_actionbarheight,_width,_height);
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,"\uF201","ارتقای آگهی",_actionbarheight);
// psycoadsview gets this class and _pnlads, and draws the advertise list in that panel.
mostCurrent._adsview._initialize(mostCurrent.activityBA,act_promotion.getObject(),mostCurrent._pnlads);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_promotion","");
 };
return "";
}
/**
 * The advertise's title, the plans' list, the day picker with the days chosen, the slide's design
 * entry and the order button.
 */
public static String  _buildplanspanel(int _width,int _height) throws Exception{
// Sizes are given in dip and converted to pixels: a 10 dip margin and 45 dip rows.
int _margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
int _row = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45));
mostCurrent._lbladvertise.Initialize(mostCurrent.activityBA,"");
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lbladvertise,(float) (15),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,"",anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransansbold(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlplans.AddView((android.view.View)(mostCurrent._lbladvertise.getObject()),_margin,(int) (0),(int) (_width-2*_margin),_row);
// The list gets whatever six rows and four margins leave. For example, at density 1 a 600 px panel
// gives 600 − 270 − 40 = 290 px. The date row then starts at 45 + 290 + 10 = 345, and the order
// button at 345 + 135 + 10 = 490, ending at 535 with 65 px spare below.
int _listheight = (int) (_height-6*_row-4*_margin);
mostCurrent._plans._initialize(mostCurrent.activityBA,act_promotion.getObject(),"Plans");
mostCurrent._plans._setcolor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
mostCurrent._pnlplans.AddView((android.view.View)(mostCurrent._plans._getpanelview().getObject()),(int) (0),_row,_width,_listheight);
int _top = (int) (_row+_listheight+_margin);
LabelWrapper _lbldaysname = new LabelWrapper();
_lbldaysname.Initialize(mostCurrent.activityBA,"");
infrastructure._stylelabel(mostCurrent.activityBA,_lbldaysname,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,"روز شروع نمایش",anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The day caption fills the right 45% of the width less the margin, and the picker base fills 45%
// from the left margin, leaving a gap between them.
mostCurrent._pnlplans.AddView((android.view.View)(_lbldaysname.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),mostCurrent.activityBA),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA)-_margin),_row);
PanelWrapper _base = new PanelWrapper();
_base.Initialize(mostCurrent.activityBA,"");
_base.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
mostCurrent._pnlplans.AddView((android.view.View)(_base.getObject()),_margin,_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),mostCurrent.activityBA),_row);
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
anywheresoftware.b4a.objects.collections.Map _props = new anywheresoftware.b4a.objects.collections.Map();
_props.Initialize();
// The picker receives the activity in its props map and builds itself on _base with _lbl. The
// "DatePicker" event prefix routes its close to _datepicker_closed.
_props.Put((Object)("activity"),mostCurrent._activity.getObject());
mostCurrent._datepicker._initialize(mostCurrent.activityBA,act_promotion.getObject(),"DatePicker");
mostCurrent._datepicker._designercreateview(_base,_lbl,_props);
mostCurrent._lbldates.Initialize(mostCurrent.activityBA,"");
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lbldates,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.Gray,"روزی انتخاب نشده است.",anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlplans.AddView((android.view.View)(mostCurrent._lbldates.getObject()),_margin,(int) (_top+_row),(int) (_width-2*_margin),_row);
// The "lblDesign" event name routes clicks to _lbldesign_click. The label stays hidden until a
// plan of kind 1 is chosen.
mostCurrent._lbldesign.Initialize(mostCurrent.activityBA,"lblDesign");
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lbldesign,(float) (14),infrastructure._gettealcolor(mostCurrent.activityBA),"طراحی اسلاید",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
mostCurrent._pnlplans.AddView((android.view.View)(mostCurrent._lbldesign.getObject()),_margin,(int) (_top+2*_row),(int) (_width-2*_margin),_row);
mostCurrent._lbldesign.setVisible(anywheresoftware.b4a.keywords.Common.False);
de.amberhome.objects.appcompat.ACButtonWrapper _btnbuy = new de.amberhome.objects.appcompat.ACButtonWrapper();
// The "btnBuy" event name routes taps to _btnbuy_click. The button is styled through a label
// wrapper over its TextView.
_btnbuy.Initialize(mostCurrent.activityBA,"btnBuy");
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_btnbuy.getObject()))),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"ثبت سفارش",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._gettealcolor(mostCurrent.activityBA));
mostCurrent._pnlplans.AddView((android.view.View)(_btnbuy.getObject()),_margin,(int) (_top+3*_row+_margin),(int) (_width-2*_margin),_row);
return "";
}
/**
 * An advertise chosen: the city's products, then its plans, come for it.
 */
public static String  _lsvads_itemclick(com.gartalia.kardaram.pagingmodel _model) throws Exception{
// A new advertise discards the previous plan, days and slide, so an order never carries choices
// made for another advertise.
mostCurrent._advertise = _model;
mostCurrent._selected = null;
mostCurrent._slide = null;
// Initialize gives a fresh empty list, which is also the first point at which _schedule is usable.
mostCurrent._schedule.Initialize();
mostCurrent._lbladvertise.setText(BA.ObjectToCharSequence("ارتقای «"+_model._pagetitle+"»"));
mostCurrent._lbldates.setText(BA.ObjectToCharSequence("روزی انتخاب نشده است."));
mostCurrent._lbldesign.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The list view and _planrows are emptied together so that their indexes keep matching for
// _plans_itemclick.
mostCurrent._plans._clear();
mostCurrent._planrows.Initialize();
// The plans' panel now covers the advertises until Back is pressed.
mostCurrent._pnlplans.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlads.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._progress._showprogress("","در حال دریافت طرح ها","");
// Products for the current location are requested first. The plans are requested only once that
// answer has filled _products.
mostCurrent._productservice.downloadAll(act_promotion.getObject(),main.clipboardHelper._getcurrentlocation()._locationid);
return "";
}
/**
 * The city's products (their names by id), then the plans are asked for; a failure, of these or of
 * the plans' connection, shows its message.
 */
public static String  _apiresponse(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
// A Code of 100 or more is a failure, so the progress is hidden and the message shown. Below 100
// the progress stays up for the plans request.
if (_response.Code>=100) { 
mostCurrent._progress._hideprogress();
_showmessage(_response.Message);
return "";
 };
// Each entity is a map with Id and Name. _products is never cleared, so names from earlier
// advertises stay, and an Id seen again takes its newest Name.
for (int _i = 0; _i < _response.Entity.getSize(); _i++) {
anywheresoftware.b4a.objects.collections.Map _product = new anywheresoftware.b4a.objects.collections.Map();
_product.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_response.Entity.Get(_i)));
mostCurrent._products.Put(_product.Get((Object)("Id")),_product.Get((Object)("Name")));
}
// Plans for the same location are requested only after the names are in place.
mostCurrent._promotionservice._downloadall(act_promotion.getObject(),main.clipboardHelper._getcurrentlocation()._locationid);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_promotion","");
 };
return "";
}
/**
 * A row a plan: its name and product, its detail, its days and price.
 */
public static String  _apiresponsepromotion(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
// The progress ends here on both success and failure.
mostCurrent._progress._hideprogress();
if (_response.Code>=100) { 
_showmessage(_response.Message);
return "";
 };
// Each plan gets a 64 dip row. The top line holds its name with the product's name in brackets,
// and the line below holds the detail, the duration in days and the amount.
for (int _i = 0; _i < _response.Entity.getSize(); _i++) {
com.gartalia.kardaram.promotionmodel _plan = (com.gartalia.kardaram.promotionmodel)(_response.Entity.Get(_i));
PanelWrapper _row = new PanelWrapper();
_row.Initialize(mostCurrent.activityBA,"");
_row.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
int _width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
LabelWrapper _name = new LabelWrapper();
_name.Initialize(mostCurrent.activityBA,"");
// A product id missing from _products shows as empty brackets.
infrastructure._stylelabel(mostCurrent.activityBA,_name,(float) (15),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,_plan._promotionname+" ("+BA.ObjectToString(mostCurrent._products.GetDefault((Object)(_plan._promotionproducts),(Object)("")))+")",anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransansbold(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_row.AddView((android.view.View)(_name.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
LabelWrapper _detail = new LabelWrapper();
_detail.Initialize(mostCurrent.activityBA,"");
infrastructure._stylelabel(mostCurrent.activityBA,_detail,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,_plan._promotiondetail+" - "+BA.NumberToString(_plan._promotionduration)+" روز - "+BA.NumberToString(_plan._promotionamount)+" تومان",anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_row.AddView((android.view.View)(_detail.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// The plan object is stored with the row, so _plans_itemclick gets it back as its value.
mostCurrent._plans._add(_row,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)),(Object)(_plan));
// The same row view is kept at the same index in _planrows so it can be marked later.
mostCurrent._planrows.Add(_row.getObject());
}
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_promotion","");
 };
return "";
}
/**
 * A plan chosen: its row is marked; a slide plan (Promotion 1) needs a designed slide.
 */
public static String  _plans_itemclick(int _index,Object _value) throws Exception{
// _value is the plan attached to the row in _apiresponsepromotion.
mostCurrent._selected = (com.gartalia.kardaram.promotionmodel)(_value);
// Every row is repainted so that only one looks chosen. The row at _index gets a translucent tint
// with alpha 60 of 255, and the others get the plain palette colour. For example, picking index 2
// of 4 tints row 2 and clears rows 0, 1 and 3.
for (int _i = 0; _i < mostCurrent._planrows.getSize(); _i++) {
PanelWrapper _row = new PanelWrapper();
_row.setObject((android.view.ViewGroup)(mostCurrent._planrows.Get(_i)));
_row.setColor(_i==_index ? anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (60),(int) (1),(int) (145),(int) (131)) : infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
}
// Other kinds hide the design entry. _slide is not cleared, but only a kind 1 order sends it.
mostCurrent._lbldesign.setVisible(mostCurrent._selected._promotionkind==1);
return "";
}
/**
 * A day chosen in the picker is added to the days the promotion runs from.
 */
public static String  _datepicker_closed(boolean _cancelled,String _date) throws Exception{
// A cancelled picker changes nothing.
if (_cancelled) { 
return "";};
// The chosen date string becomes a psycopersiondatetime and is appended to the list. Nothing
// checks for a day already listed, so choosing it again lists it twice.
com.gartalia.kardaram.psycopersiondatetime _day = new com.gartalia.kardaram.psycopersiondatetime();
_day._initialize(processBA);
_day._setdate(_date);
mostCurrent._schedule.Add((Object)(_day));
String _text = "";
// The label is rebuilt from the whole list, with a separator placed before every day except the
// first. For example, three days give day1، day2، day3.
for (int _i = 0; _i < mostCurrent._schedule.getSize(); _i++) {
_text = _text+(_i>0 ? "، " : "")+((com.gartalia.kardaram.psycopersiondatetime)(mostCurrent._schedule.Get(_i)))._getdisplaydate();
}
mostCurrent._lbldates.setText(BA.ObjectToCharSequence(_text));
return "";
}
public static String  _lbldesign_click() throws Exception{
// Opens act_disign with a horizontal transition. The designed slide comes back through
// _slidedesigned.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(act_disign.getObject()));
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * act_disign hands over the slide that it designed.
 */
public static String  _slidedesigned(com.gartalia.kardaram.slidemodel _designed) throws Exception{
// A newer design replaces the previous one, and the entry's caption changes to show that a slide
// is ready.
mostCurrent._slide = _designed;
mostCurrent._lbldesign.setText(BA.ObjectToCharSequence("اسلاید طراحی شد (ویرایش)"));
return "";
}
/**
 * The order: the plan and the days, with the slide for a slide plan. No plan chosen, or a slide plan
 * without its slide, is told and nothing is sent.
 */
public static String  _btnbuy_click() throws Exception{
try {
// With no plan chosen, or a kind 1 plan that lacks its slide, only a message is shown and nothing
// is sent.
if (mostCurrent._selected== null) { 
_showmessage("لطفا یکی از طرح ها را انتخاب کنید.");
return "";
 };
if (mostCurrent._selected._promotionkind==1) { 
if (mostCurrent._slide== null) { 
_showmessage("ابتدا اسلاید را طراحی کنید.");
return "";
 };
// A slide order also passes the internal files folder and the slide's imageUrl along with the
// slide itself.
mostCurrent._invoiceservice._insertinvoicewithslide(act_promotion.getObject(),mostCurrent._advertise._pageid,mostCurrent._selected._promotionid,mostCurrent._schedule,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._slide.imageUrl,mostCurrent._slide);
 }else {
mostCurrent._invoiceservice._insertinvoice(act_promotion.getObject(),mostCurrent._advertise._pageid,mostCurrent._selected._promotionid,mostCurrent._schedule);
 };
// The progress is shown after the request is made, and _apiresponseinvoice hides it.
mostCurrent._progress._showprogress("","در حال ارسال اطلاعات","");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_promotion","");
 };
return "";
}
/**
 * The order's answer: its price when it is placed, else the refusal.
 */
public static String  _apiresponseinvoice(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
// The progress ends on every answer. A Code of 100 or more shows the server's message instead of a
// price.
mostCurrent._progress._hideprogress();
if (_response.Code>=100) { 
_showmessage(_response.Message);
return "";
 };
// On success, the first entity is read as a map, and its Price is shown with the confirmation.
anywheresoftware.b4a.objects.collections.Map _invoice = new anywheresoftware.b4a.objects.collections.Map();
_invoice.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_response.Entity.Get((int) (0))));
_showmessage("سفارش شما ثبت شد."+anywheresoftware.b4a.keywords.Common.CRLF+"مبلغ: "+BA.ObjectToString(_invoice.Get((Object)("Price")))+" تومان");
return "";
}
public static String  _showmessage(String _text) throws Exception{
// All messages go through infrastructure, with this class passed as the caller.
infrastructure._showmessage(mostCurrent.activityBA,act_promotion.getObject(),_text);
return "";
}
/**
 * Back from the plans goes back to the advertises.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back while the plans are shown swaps back to the advertises and returns true, which
// HandleKeyDelayed treats as consumed. Any other case returns false, so Back then finishes the
// activity. The chosen plan, days and slide are kept until the next advertise is picked.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._pnlplans.getVisible()) { 
mostCurrent._pnlplans.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlads.setVisible(anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Nothing is saved on pause. The choices live only in the fields that _globals rebuilds on the
 * next creation.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
