/*
 * Shows a list of apps fetched from a service and opens the one the user taps. The activity shell
 * (onCreate, WaitForLayout, afterFirstLayout, onResume, onPause) builds a process-wide BA once. It
 * then waits until the root layout has a size, and raises the globals, activity_create and
 * activity_resume events in that order into the static underscore methods. _globals builds fresh
 * view wrappers and the service for each new instance, and _activity_create lays them out and asks
 * the service for all products. _apiresponse fills the list, and _list_itemclick turns a row's
 * stored model into an intent. All screen state hangs on mostCurrent, so the static methods work
 * only while an instance is current.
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
 * The maker's other apps: title, description and picture each; a tap opens the app when it is
 * installed, else its web address.
 */
public class act_poyanproduct extends Activity implements B4AActivity{
	/**
	 * The instance that the static event methods read and write; onCreate and onResume set it, and
	 * onPause clears it.
	 */
	public static act_poyanproduct mostCurrent;
	/**
	 * Set once the root layout has been measured; every onCreate resets it, so each new instance
	 * waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed to that
	 * event as the firsttime flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * The last paused instance that was not finishing, kept so that a later onCreate can finish it
	 * if it still exists.
	 */
	public static WeakReference<Activity> previousOne;

/**
 * Toolbar height in pixels, copied from main.buttonHeight in _globals; views are placed this far
 * below the top.
 */
public static int _actionbarheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public com.gartalia.kardaram.customlistview _list = null;
public LabelWrapper _lblmessage = null;
public com.gartalia.kardaram.pooyanproductservice _pooyanproductservice = null;

/**
 * Delegates by reflection to main's initializeProcessGlobals, found through the app's package
 * name; any failure there, such as a missing class or method, is rethrown as a RuntimeException.
 */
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
        // processBA is created only for the first instance in the process. Later instances reuse
        // it and instead finish the instance left in previousOne, unless that instance is this
        // one.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_poyanproduct");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_poyanproduct).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // Cleared here and set again in afterFirstLayout, so no activity BA is shared until this
        // instance's layout is ready.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also handed to the starter helper, and it is posted here only when that call
        // returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			// The poll stops once the layout is done or when no instance is current. While the
			// width is still 0 it posts itself again every 5 ms.
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// The measured size is fixed into the layout params before the create events add any
			// views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that was replaced while the poll ran does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_poyanproduct");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The view id counter starts again at 0 for each new instance, before its views are built.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // The globals must exist before activity_create, because _activity_create uses the
        // wrappers that _globals makes.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_poyanproduct) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to a pause, which clears mostCurrent; in that case resume
		// is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_poyanproduct) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_poyanproduct.class;
	}
	@Override
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before the first layout finished; no create
        // was raised then, so no pause event is raised either.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_poyanproduct) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only an instance that is not finishing is remembered, so one that the user closed is not
		// finished again later.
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
        // Before the first layout there is no activityBA; the first resume event then comes from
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
            // The posted resume is dropped if another instance became current, or if this one was
            // paused before the post ran. The weak reference does not keep the activity alive.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_poyanproduct) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Runs for every new instance, so each instance gets new wrappers and a newly initialized service.
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._list = new com.gartalia.kardaram.customlistview();
mostCurrent._lblmessage = new LabelWrapper();
mostCurrent._pooyanproductservice = new com.gartalia.kardaram.pooyanproductservice();
mostCurrent._pooyanproductservice._initialize(processBA);
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Any exception while building the screen is stored as processBA's last exception and logged under
// this screen's name; the method still returns an empty string.
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_poyanproduct");
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
mostCurrent._list._initialize(mostCurrent.activityBA,act_poyanproduct.getObject(),"List");
mostCurrent._list._setcolor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
// The list fills the width and reaches from just below the toolbar to the bottom. For example, on
// a 1920-pixel-high screen with a 168-pixel toolbar it is 1752 pixels high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._list._getpanelview().getObject()),(int) (0),_actionbarheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight));
mostCurrent._lblmessage.Initialize(mostCurrent.activityBA,"");
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblmessage,(float) (15),anywheresoftware.b4a.keywords.Common.Colors.Gray,"",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The message label starts 40 dip below the toolbar, is 60 dip high and full width, and lies over
// the list. It stays empty until a failed response fills it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblmessage.getObject()),(int) (0),(int) (_actionbarheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,"\uF10B","برنامه‌های دیگر ما",_actionbarheight);
// The class itself is handed to the service, and the reply arrives in _apiresponse.
mostCurrent._pooyanproductservice._getall(act_poyanproduct.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_poyanproduct","");
 };
return "";
}
/**
 * A row an app; a refusal or no connection shows the service's message.
 */
public static String  _apiresponse(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
// Codes of 100 and above are failures and leave the list as it is. An empty Entity adds no rows
// and also leaves the label empty.
if (_response.Code>=100) { 
mostCurrent._lblmessage.setText(BA.ObjectToCharSequence(_response.Message));
return "";
 };
for (int _i = 0; _i < _response.Entity.getSize(); _i++) {
com.gartalia.kardaram.pooyanproductmodel _app = (com.gartalia.kardaram.pooyanproductmodel)(_response.Entity.Get(_i));
// Each row is 90 dip high and keeps its model as the item value, which _list_itemclick later
// receives.
mostCurrent._list._add(_createrow(_app),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),(Object)(_app));
}
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_poyanproduct","");
 };
return "";
}
/**
 * The app's picture on the left, its title and description beside it.
 */
public static PanelWrapper  _createrow(com.gartalia.kardaram.pooyanproductmodel _app) throws Exception{
int _width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
int _size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));
PanelWrapper _row = new PanelWrapper();
_row.Initialize(mostCurrent.activityBA,"");
_row.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
anywheresoftware.b4a.objects.ImageViewWrapper _img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_row.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_size,_size);
// The placeholder bitmap shows until the product image has been loaded into _img.
main.clipboardHelper._loadpicture(_app._productimage,_img,infrastructure._loadnoimagebitmap(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
LabelWrapper _title = new LabelWrapper();
_title.Initialize(mostCurrent.activityBA,"");
infrastructure._stylelabel(mostCurrent.activityBA,_title,(float) (15),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,_app._productname,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransansbold(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Example: with 100%x = 1080 px at density 3, _size is 240 px. The title then starts at 240 + 45 =
// 285 px and is 1080 - 240 - 75 = 765 px wide, ending 30 px (10 dip) before the right edge.
_row.AddView((android.view.View)(_title.getObject()),(int) (_size+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_width-_size-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
LabelWrapper _description = new LabelWrapper();
_description.Initialize(mostCurrent.activityBA,"");
infrastructure._stylelabel(mostCurrent.activityBA,_description,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,_app._productdescription,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.TOP,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The description sits directly under the title, with the same left edge and width. It ends at 5 +
// 35 + 45 = 85 dip, inside the 90 dip row that _apiresponse gives each item.
_row.AddView((android.view.View)(_description.getObject()),_title.getLeft(),(int) (_title.getTop()+_title.getHeight()),_title.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
return _row;
}
/**
 * An installed app opens; else its web address does.
 */
public static String  _list_itemclick(int _position,Object _value) throws Exception{
com.gartalia.kardaram.pooyanproductmodel _app = (com.gartalia.kardaram.pooyanproductmodel)(_value);
anywheresoftware.b4a.objects.IntentWrapper _intent = new anywheresoftware.b4a.objects.IntentWrapper();
// _value is the model that _add stored. When the package is installed, its launch intent replaces
// the empty wrapper; otherwise a VIEW intent for the product URL is built.
if (infrastructure._ispackageinstalled(mostCurrent.activityBA,_app._productpackage)) { 
_intent = new anywheresoftware.b4a.phone.PackageManagerWrapper().GetApplicationIntent(_app._productpackage);
 }else {
_intent.Initialize("android.intent.action.VIEW",_app._producturl);
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
return "";
}
/**
 * The lifecycle raises these two events, but this screen does no work on resume or pause.
 */
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
