/*
 * Builds the advanced search form and turns the user's choices into an adsfiltermodel that
 * act_advertisebysort receives. onCreate creates the process BA once and starts WaitForLayout,
 * which polls until the layout is measured. afterFirstLayout then makes the activity BA, runs
 * _globals to create every wrapper and helper, and raises activity_create, which lays out the
 * rows. The job, degree and location dialogs call back into the *_itemclick handlers through the
 * event names they are given; those handlers write the filter and the button text, and
 * _btnsearch_click reads the spinners and number fields last. Every static handler works through
 * mostCurrent, so it only has state while an instance is current.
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
import de.amberhome.objects.appcompat.ACButtonWrapper;
import de.amberhome.objects.appcompat.ACCheckBoxWrapper;
import de.amberhome.objects.appcompat.ACEditTextWrapper;
import nicespinnerwrapper.niceSpinnerWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The advanced search: job categories, degrees, city, gender, marriage, military service, location
 * scope, age, salary, work experience and specialties make a filter, whose ads act_advertisebysort
 * lists.
 */
public class act_search extends Activity implements B4AActivity{
	/**
	 * The instance that every static handler reads; onCreate and onResume set it and onPause
	 * clears it.
	 */
	public static act_search mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout; each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised; it decides whether onCreate
	 * builds processBA.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * A paused instance that was not finishing; the next onCreate finishes it, so only one
	 * act_search stays alive.
	 */
	public static WeakReference<Activity> previousOne;

/**
 * The toolbar height, copied from main.buttonHeight in _globals; the scroll view starts just below
 * it.
 */
public static int _actionbarheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public ACButtonWrapper _btnjobs = null;
public ACButtonWrapper _btndegree = null;
public ACButtonWrapper _btnlocation = null;
public ACButtonWrapper _btnspecialty = null;
public niceSpinnerWrapper _spnsex = null;
public niceSpinnerWrapper _spnmarriage = null;
public niceSpinnerWrapper _spnsoldier = null;
public niceSpinnerWrapper _spnlimitedarea = null;
public ACEditTextWrapper _edtage = null;
public ACEditTextWrapper _edtsalary = null;
public ACEditTextWrapper _edtworkexperience = null;
// The top of the next row of the form.
public int _top = 0;
// The filter being filled; the job categories and the degrees offered, by title and by id.
public com.gartalia.kardaram.adsfiltermodel _filter = null;
/**
 * Parallel lists: the title at index i belongs to the id at index i, and _idsof depends on that
 * order.
 */
public anywheresoftware.b4a.objects.collections.List _jobtitles = null;
public anywheresoftware.b4a.objects.collections.List _jobids = null;
/**
 * _degreetitles holds one more entry than _degreeids, the trailing title added in
 * _btndegree_click, which has no id.
 */
public anywheresoftware.b4a.objects.collections.List _degreetitles = null;
public anywheresoftware.b4a.objects.collections.List _degreeids = null;
public com.gartalia.kardaram.jobservice _jobservice = null;
public com.gartalia.kardaram.selectjoblist _jobdialog = null;
public com.gartalia.kardaram.selectlistdialog _degreedialog = null;
public com.gartalia.kardaram.selectlistlocation _locationselector = null;
public com.gartalia.kardaram.psycospecialtyprofile _specialty = null;
public anywheresoftware.b4a.objects.IME _ime = null;

/**
 * Calls main's initializeProcessGlobals by reflection; any failure is rethrown wrapped in a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
	private static void initializeGlobals() {
		// Raises the "globals" event that runs _globals, so all instance fields are reset before
		// activity_create.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processBA is created only for the first instance in the process; later ones reuse it and
        // finish the older paused instance instead.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_search");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_search).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // The activity BA link stays cleared until afterFirstLayout builds a BA for the new
        // layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When this call returns true, the layout wait is scheduled here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Reposts itself every 5 ms while the layout width is still 0, then runs afterFirstLayout
	 * once; it stops early if that already happened or no instance is current.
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
			// Fixes the layout params to the measured size before any view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The order matters: activityBA must exist before _globals, because the dialogs there are
		// initialized with it, and _activity_create uses the wrappers _globals creates.
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_search");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_search) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Another instance may have become current while activity_create ran; this one then skips
		// raising its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_search) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_search.class;
	}
	/**
	 * Raises activity_keypress; a null or true result consumes the key, and otherwise Back
	 * finishes the activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
        @Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // _activity_keypress returns False unless the specialty panel was open, so a second
            // Back press closes the screen.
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
        // From API 18, Back is handled in a posted runnable rather than inline, and is always
        // reported as consumed.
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
        // A pause that comes before afterFirstLayout has nothing to report, because _activity is
        // still null.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_search) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// previousOne is only kept when the pause is not a finish, so a closed screen is never
		// finished a second time.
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
        // Until the first layout exists, activityBA is null, and afterFirstLayout raises the first
        // resume itself.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted by onResume; it raises activity_resume only if the same instance is still current
     * when it runs. The weak reference keeps it from holding a destroyed activity.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_search) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Runs on every create, so each new instance starts with an empty filter and fresh wrappers. The
// location selector and the specialty profile are only constructed here; they are initialized
// later, in _btnlocation_click and in _activity_create.
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnjobs = new ACButtonWrapper();
mostCurrent._btndegree = new ACButtonWrapper();
mostCurrent._btnlocation = new ACButtonWrapper();
mostCurrent._btnspecialty = new ACButtonWrapper();
mostCurrent._spnsex = new niceSpinnerWrapper();
mostCurrent._spnmarriage = new niceSpinnerWrapper();
mostCurrent._spnsoldier = new niceSpinnerWrapper();
mostCurrent._spnlimitedarea = new niceSpinnerWrapper();
mostCurrent._edtage = new ACEditTextWrapper();
mostCurrent._edtsalary = new ACEditTextWrapper();
mostCurrent._edtworkexperience = new ACEditTextWrapper();
mostCurrent._top = 0;
mostCurrent._filter = new com.gartalia.kardaram.adsfiltermodel();
mostCurrent._filter._initialize(processBA);
mostCurrent._jobtitles = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._jobids = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._degreetitles = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._degreeids = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._jobservice = new com.gartalia.kardaram.jobservice();
mostCurrent._jobservice._initialize(processBA);
mostCurrent._jobdialog = new com.gartalia.kardaram.selectjoblist();
mostCurrent._jobdialog._initialize(mostCurrent.activityBA);
mostCurrent._degreedialog = new com.gartalia.kardaram.selectlistdialog();
mostCurrent._degreedialog._initialize(mostCurrent.activityBA);
mostCurrent._locationselector = new com.gartalia.kardaram.selectlistlocation();
mostCurrent._specialty = new com.gartalia.kardaram.psycospecialtyprofile();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * The form, a row a field, in a scroll view below the toolbar; the job categories are fetched when
 * none are stored yet.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_search");
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
// The scroll view fills the screen height minus the toolbar; for example, 1920 px minus an action
// bar of 168 px gives 1752 px.
int _height = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight);
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,_height);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),_actionbarheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_height);
// Each row adds 55 dip. After the eleven rows (three buttons, four spinners, three number fields
// and the specialty button), _top is 10 + 11 × 55 = 615 dip.
mostCurrent._top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_addbutton(mostCurrent._btnjobs,"btnJobs","دسته‌بندی شغلی");
_addbutton(mostCurrent._btndegree,"btnDegree","مقطع تحصیلی");
_addbutton(mostCurrent._btnlocation,"btnLocation","شهر");
anywheresoftware.b4a.objects.collections.List _items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
// The spinner's selected index is copied into the filter as-is, so the order of the titles here
// fixes the meaning of _filter._sex.
for (int _i = 0; _i <= 2; _i++) {
_items.Add((Object)(main.clipboardHelper._getgenderfiltertitle(_i)));
}
_addspinner(mostCurrent._spnsex,"جنسیت",_items);
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
for (int _i = 0; _i <= 2; _i++) {
_items.Add((Object)(main.clipboardHelper._getmaritalfiltertitle(_i)));
}
_addspinner(mostCurrent._spnmarriage,"وضعیت تاهل",_items);
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
// Military status has four options, indexes 0 to 3, where the others have three.
for (int _i = 0; _i <= 3; _i++) {
_items.Add((Object)(main.clipboardHelper._getmilitaryfiltertitle(_i)));
}
_addspinner(mostCurrent._spnsoldier,"وضعیت نظام وظیفه",_items);
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
for (int _i = 0; _i <= 2; _i++) {
_items.Add((Object)(main.clipboardHelper._getlocationscopetitle(_i)));
}
_addspinner(mostCurrent._spnlimitedarea,"محدوده محل کار",_items);
// Location scope 2 is "any".
mostCurrent._spnlimitedarea.setSelectedIndex((int) (2));
_addnumber(mostCurrent._edtage,"سن");
_addnumber(mostCurrent._edtsalary,"حداقل حقوق (تومان)");
_addnumber(mostCurrent._edtworkexperience,"سابقه کار (سال)");
_addbutton(mostCurrent._btnspecialty,"btnSpecialty","مهارت ها");
de.amberhome.objects.appcompat.ACButtonWrapper _btnsearch = new de.amberhome.objects.appcompat.ACButtonWrapper();
_btnsearch.Initialize(mostCurrent.activityBA,"btnSearch");
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_btnsearch.getObject()))),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"جستجو",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._gettealcolor(mostCurrent.activityBA));
// The search button sits 10 dip below the last row, 20 dip in from each side: at 615 dip it spans
// 625 to 670 dip.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_btnsearch.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (mostCurrent._top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
// The panel height of 615 + 70 = 685 dip leaves 15 dip below the search button, so the scroll view
// can reach it.
mostCurrent._scrollview.getPanel().setHeight((int) (mostCurrent._top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))));
// The toolbar is added after the scroll view, so it is drawn on top at the top of the screen.
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,"\uF002","جستجوی پیشرفته",_actionbarheight);
// Needs _btnspecialty, which the specialty row created just above.
mostCurrent._specialty._initialize(mostCurrent.activityBA,mostCurrent._activity,_actionbarheight,mostCurrent._btnspecialty);
// Jobs are fetched only when none are stored; _btnjobs_click reads whatever is stored when it is
// pressed.
if (mostCurrent._jobservice._getjobscount()==0) { 
mostCurrent._jobservice._getalljobs();};
 } 
       catch (Exception e) {
			// Any failure is logged rather than rethrown, so a partly built form stays on screen.
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_search","");
 };
return "";
}
/**
 * A row of the form: its name on the right, the field on the left.
 */
public static String  _addname(String _name) throws Exception{
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
infrastructure._stylelabel(mostCurrent.activityBA,_lbl,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,_name,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The label takes the right part of the row, from 62% of the width with 35% width (on a 1080 px
// screen, about 669 to 1047 px). _top is not advanced here, so the field that _addfield adds next
// shares this row.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (62),mostCurrent.activityBA),mostCurrent._top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
return "";
}
public static String  _addfield(android.view.View _view) throws Exception{
// The field runs from 10 dip to 60% of the width, leaving a 2% gap before the label. Each row must
// call _addname before this, because only this call advances _top.
mostCurrent._scrollview.getPanel().AddView(_view,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._top = (int) (mostCurrent._top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
return "";
}
/**
 * The event name routes clicks to the matching handler, e.g. "btnJobs" to _btnjobs_click; the
 * button starts with the "همه" text until a choice is made.
 */
public static String  _addbutton(ACButtonWrapper _btn,String _eventname,String _name) throws Exception{
_addname(_name);
_btn.Initialize(mostCurrent.activityBA,_eventname);
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_btn.getObject()))),(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,"همه",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
_addfield((android.view.View)(_btn.getObject()));
return "";
}
public static String  _addspinner(niceSpinnerWrapper _spn,String _name,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
_addname(_name);
// Spinners get no event name; their value is only read when the search runs.
_spn.Initialize(mostCurrent.activityBA,"");
infrastructure._stylespinner(mostCurrent.activityBA,_spn,_items,(int) (14));
_addfield((android.view.View)(_spn.getObject()));
return "";
}
public static String  _addnumber(ACEditTextWrapper _edt,String _name) throws Exception{
_addname(_name);
_edt.Initialize(mostCurrent.activityBA,"");
infrastructure._styleedittext(mostCurrent.activityBA,_edt,infrastructure._getiransans(mostCurrent.activityBA),"",(int) (14),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,"همه",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The numeric keyboard does not guarantee a plain number, so _number still converts and checks the
// text.
_edt.setInputType(psycokeyboardinputtype._type_class_number);
_addfield((android.view.View)(_edt.getObject()));
return "";
}
public static String  _btnjobs_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _jobs = mostCurrent._jobservice._getjobs("");
// Reinitializing clears the previous contents, so the indexes line up with the job list fetched
// just above.
mostCurrent._jobtitles.Initialize();
mostCurrent._jobids.Initialize();
for (int _i = 0; _i < _jobs.getSize(); _i++) {
com.gartalia.kardaram.jobmodel _j = (com.gartalia.kardaram.jobmodel)(_jobs.Get(_i));
mostCurrent._jobtitles.Add((Object)(_j._jobname));
mostCurrent._jobids.Add((Object)(_j._jobid));
}
// Multiple choice; the dialog reports back under the "Jobs" event to _jobs_itemclick.
mostCurrent._jobdialog._showitemdialog(act_search.getObject(),"Jobs",mostCurrent._jobtitles,"دسته‌بندی شغلی",anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The checked categories, by title, become the filter's job ids.
 */
public static String  _jobs_itemclick(anywheresoftware.b4a.objects.collections.List _titles) throws Exception{
mostCurrent._filter._jobs = _idsof(_titles,mostCurrent._jobtitles,mostCurrent._jobids);
mostCurrent._btnjobs.setText((Object)(_joined(_titles)));
return "";
}
public static String  _btndegree_click() throws Exception{
main.clipboardHelper._filldegreelists(mostCurrent._degreetitles,mostCurrent._degreeids);
// In a multiple choice the last item is the one that clears the others: any degree.
mostCurrent._degreetitles.Add((Object)("همه"));
mostCurrent._degreedialog._showdialog(act_search.getObject(),"Degree",mostCurrent._degreetitles,"مقطع تحصیلی",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _degree_itemclick(anywheresoftware.b4a.objects.collections.List _titles) throws Exception{
// Choosing only the trailing "همه" entry gives an empty id list, because that title has no id.
mostCurrent._filter._degrees = _idsof(_titles,mostCurrent._degreetitles,mostCurrent._degreeids);
mostCurrent._btndegree.setText((Object)(_joined(_titles)));
return "";
}
/**
 * The ids of the chosen titles; a title without an id (the "any" item) adds none.
 */
public static anywheresoftware.b4a.objects.collections.List  _idsof(anywheresoftware.b4a.objects.collections.List _chosen,anywheresoftware.b4a.objects.collections.List _titles,anywheresoftware.b4a.objects.collections.List _ids) throws Exception{
anywheresoftware.b4a.objects.collections.List _result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
for (int _i = 0; _i < _chosen.getSize(); _i++) {
// IndexOf returns the first equal title, so duplicate titles map to the first id, and an unknown
// title gives -1 and is skipped. Example: titles [A, B, همه], ids [1, 2], chosen [B, همه]: B is at
// 1 and gives 2, while همه is at 2, which is not below 2, so the result is [2].
int _index = _titles.IndexOf(_chosen.Get(_i));
if (_index>-1 && _index<_ids.getSize()) { 
_result.Add(_ids.Get(_index));};
}
return _result;
}
public static String  _joined(anywheresoftware.b4a.objects.collections.List _titles) throws Exception{
String _text = "";
for (int _i = 0; _i < _titles.getSize(); _i++) {
// Titles are joined with an Arabic comma and a space, e.g. [A, B] gives "A، B"; an empty choice
// falls back to the "همه" label.
_text = _text+(_i>0 ? "، " : "")+BA.ObjectToString(_titles.Get(_i));
}
if (_text.length()==0) { 
_text = "همه";};
return _text;
}
public static String  _btnlocation_click() throws Exception{
// The selector is initialized again on every click, with the event name "Location" that reaches
// _location_itemclick.
mostCurrent._locationselector._initialize(mostCurrent.activityBA,act_search.getObject(),"Location","");
return "";
}
public static String  _location_itemclick(Object _value) throws Exception{
// The value is expected to be a locationmodel; anything else throws a ClassCastException at this
// cast.
com.gartalia.kardaram.locationmodel _city = (com.gartalia.kardaram.locationmodel)(_value);
mostCurrent._filter._locationid = _city._locationid;
mostCurrent._btnlocation.setText((Object)(_city._locationname));
return "";
}
public static String  _btnspecialty_click() throws Exception{
// Opens the specialty panel and its keyboard through the shared IME; Back then closes the panel
// through _activity_keypress.
mostCurrent._specialty._showpanel();
mostCurrent._specialty._showkeyboard(mostCurrent._ime);
return "";
}
/**
 * The filter as the form holds it goes to act_advertisebysort, which lists its ads.
 */
public static String  _btnsearch_click() throws Exception{
try {
// The spinner and number fields are read fresh on every search, while the job, degree and location
// choices were already written by their dialogs.
mostCurrent._filter._sex = mostCurrent._spnsex.getSelectedIndex();
mostCurrent._filter._marriage = mostCurrent._spnmarriage.getSelectedIndex();
mostCurrent._filter._soldier = mostCurrent._spnsoldier.getSelectedIndex();
mostCurrent._filter._limitedarea = mostCurrent._spnlimitedarea.getSelectedIndex();
mostCurrent._filter._age = _number(mostCurrent._edtage);
mostCurrent._filter._salaryfrom = _number(mostCurrent._edtsalary);
mostCurrent._filter._workexperience = _number(mostCurrent._edtworkexperience);
mostCurrent._filter._specialtys = mostCurrent._specialty._specialtyitems;
// The keyboard is hidden before the screen changes.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
act_advertisebysort._fromfilter = anywheresoftware.b4a.keywords.Common.True;
// The same filter object is passed by reference, so any later edits on this screen also change
// what act_advertisebysort holds.
act_advertisebysort._filtermodel = mostCurrent._filter;
act_advertisebysort._sortid = (int) (0);
act_advertisebysort._title = "نتایج جستجوی پیشرفته";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(act_advertisebysort.getObject()));
// The transition is applied right after starting the activity.
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_search","");
 };
return "";
}
/**
 * A number typed in Persian or Latin digits; an empty field is 0, "any".
 */
public static int  _number(ACEditTextWrapper _edt) throws Exception{
// Persian digits are turned into Latin ones first, so either kind parses.
String _text = infrastructure._persiandigitstolatin(mostCurrent.activityBA,_edt.getText().trim());
if (anywheresoftware.b4a.keywords.Common.IsNumber(_text)) { 
// A decimal is truncated, e.g. "12.7" gives 12, and a value beyond the int range is clamped by the
// double-to-int cast. Text that is not a number gives 0.
return (int) (Double.parseDouble(_text));};
return (int) (0);
}
/**
 * Back closes the specialty panel first.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning True consumes Back; False lets HandleKeyDelayed finish the activity.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._specialty._ispanelenabled()) { 
mostCurrent._specialty._hidepanel();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_resume() throws Exception{
// Nothing is restored here; the form keeps whatever state this instance already has.
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Nothing is saved on pause; a recreated instance starts from a fresh filter built by _globals.
return "";
}
}
