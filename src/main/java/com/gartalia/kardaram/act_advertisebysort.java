/*
 * Shows advertises as a list that grows ten rows at a time, in one of four modes that
 * _activity_create picks from static flags set before the activity starts. _reload clears the list
 * and asks for page 1 through _loadpage, which sends the request to adspagingservice or
 * advertiseservice depending on the mode. Each answer comes back to _apiresponse, which adds rows
 * through _addrow and moves _index on. _list_lazyloading asks for later pages, held back by
 * _loading and _finished. A sort chosen in the dialog reaches _sortitem, which reloads at once or,
 * while a page is on its way, defers the reload through _reloadpending. The lifecycle code above
 * them follows the B4A activity pattern and raises these subs as events.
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
 * A list of advertises, a page at a time, chosen by the statics that its starter sets: a home line by
 * its sort, a job category, the advanced search's filter or a text search. The sort can be changed.
 */
public class act_advertisebysort extends Activity implements B4AActivity{
	/**
	 * The instance in front, set in onCreate and onResume and cleared in onPause; every static sub
	 * below reads and writes its state through it.
	 */
	public static act_advertisebysort mostCurrent;
	/**
	 * Stays false until WaitForLayout has seen a measured layout, so a second queued poll cannot
	 * run the creation again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has run; it decides whether onCreate
	 * builds processBA anew.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * A paused instance that was not finishing; the next onCreate finishes it so only one copy of
	 * this screen lives.
	 */
	public static WeakReference<Activity> previousOne;

public static int _actionbarheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set by the starting screen before StartActivity. _sortid is copied into _sort at creation and is
 * not cleared here, so it carries over unless the starter sets it again.
 */
public static int _sortid = 0;
/**
 * The from flags choose the mode in _activity_create and are cleared there; _searchtext is the
 * word for a text search and _title goes on the toolbar.
 */
public static boolean _fromsearch = false;
public static boolean _fromfilter = false;
public static String _title = "";
public static boolean _showlocation = false;
public static String _searchtext = "";
public static boolean _frompage = false;
public static boolean _loadcategories = false;
/**
 * Chooses Category mode only when above zero: _frompage with a _categoryid of 0 becomes a search
 * instead.
 */
public static int _categoryid = 0;
public static boolean _rendertoolbar = false;
public static String _categoryname = "";
/**
 * _filtermodel drives Filter mode; _adsfilter gives the quick search its text when _frompage is
 * set without a category.
 */
public static com.gartalia.kardaram.adsfiltermodel _filtermodel = null;
public static com.gartalia.kardaram.adsfiltermodel _adsfilter = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public com.gartalia.kardaram.customlistview _list = null;
public LabelWrapper _lblempty = null;
/**
 * Filled from each singleLineAds layout that _addrow loads, then styled there for that row.
 */
public PanelWrapper _pnlitem = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgads = null;
public LabelWrapper _lbltitle = null;
public LabelWrapper _lbldate = null;
public LabelWrapper _lblcompany = null;
public LabelWrapper _lblspecialty = null;
// What the list shows ("Sort", "Category", "Filter" or "Search"), the word searched for, the sort, the
// next page and whether a page is on its way or the last one has come.
public String _mode = "";
public String _word = "";
public int _sort = 0;
public int _index = 0;
public boolean _loading = false;
public boolean _finished = false;
// A sort chosen while a page was on its way: the list loads again when that page comes.
public boolean _reloadpending = false;
/**
 * Rows asked for per request; a page with fewer rows than this ends the list.
 */
public static final int _pagesize = 10;
public com.gartalia.kardaram.advertiseservice _advertiseservice = null;
public com.gartalia.kardaram.adspagingservice _adspagingservice = null;
public com.gartalia.kardaram.psycosortdialog _sortdialog = null;

/**
 * Calls main's initializeProcessGlobals by reflection; any failure is rethrown unchecked and stops
 * the creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
	private static void initializeGlobals() {
		// Raises the globals sub, which rebuilds this instance's wrappers and services.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation builds processBA and loads the sub table; later ones reuse them
        // and instead finish a leftover paused instance.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_advertisebysort");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_advertisebysort).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // The old activity BA is dropped until afterFirstLayout builds one for this instance's
        // layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        // Creation waits until the layout has a size; when startFromActivity returns true, the
        // poll is started here 5 ms later.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			// A stale poll stops here if creation has already happened or no instance is in front.
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the layout is not measured yet, so the poll tries again in 5 ms.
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
        // An instance that was replaced while it waited does nothing.
        if (this != mostCurrent)
			return;
		// activityBA has to exist before the globals and create subs run, because they build views
		// with it.
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_advertisebysort");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter for this instance's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_advertisebysort) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have put another instance in front; if so, this one raises no
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_advertisebysort) Resume **");
        // The first resume is raised here, because onResume posted no ResumeMessage while
        // activityBA was still null.
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_advertisebysort.class;
	}
	@Override
	public void onPause() {
		super.onPause();
        // _activity is null when the activity pauses before its first layout; nothing was created
        // yet, so no pause event is raised.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_advertisebysort) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only an instance that is not finishing is kept as previousOne.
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
        // Before afterFirstLayout there is no BA, so the resume is left to afterFirstLayout.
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
            // A message posted for an instance that is no longer in front is dropped.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_advertisebysort) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

/**
 * Resets the static inputs and gives both filter models fresh instances, so Filter mode's null
 * test passes unless a starter sets _filtermodel to null.
 */
public static String  _process_globals() throws Exception{
_sortid = 0;
_fromsearch = false;
_fromfilter = false;
_title = "";
_showlocation = false;
_searchtext = "";
_frompage = false;
_loadcategories = false;
_categoryid = 0;
_rendertoolbar = false;
_categoryname = "";
_filtermodel = new com.gartalia.kardaram.adsfiltermodel();
_adsfilter = new com.gartalia.kardaram.adsfiltermodel();
return "";
}
/**
 * Runs on each creation. It rebuilds the view wrappers, creates both services with processBA and
 * resets the paging state; _actionbarheight is taken from main.buttonHeight.
 */
public static String  _globals() throws Exception{
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._list = new com.gartalia.kardaram.customlistview();
mostCurrent._lblempty = new LabelWrapper();
mostCurrent._pnlitem = new PanelWrapper();
mostCurrent._imgads = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltitle = new LabelWrapper();
mostCurrent._lbldate = new LabelWrapper();
mostCurrent._lblcompany = new LabelWrapper();
mostCurrent._lblspecialty = new LabelWrapper();
mostCurrent._mode = "";
mostCurrent._word = "";
mostCurrent._sort = 0;
mostCurrent._index = 0;
mostCurrent._loading = false;
mostCurrent._finished = false;
mostCurrent._advertiseservice = new com.gartalia.kardaram.advertiseservice();
mostCurrent._advertiseservice._initialize(processBA);
mostCurrent._adspagingservice = new com.gartalia.kardaram.adspagingservice();
mostCurrent._adspagingservice._initialize(processBA);
mostCurrent._sortdialog = new com.gartalia.kardaram.psycosortdialog();
return "";
}
/**
 * The statics choose the list once: the filter of the advanced search, a searched text, a job
 * category, the floating button's quick search, else a home line's sort. The "from" flags are then
 * cleared, so the next starter's statics choose again.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_advertisebysort");
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
mostCurrent._sort = _sortid;
// The order of the tests matters. With both _fromfilter and _fromsearch set, Filter wins, and a
// null _filtermodel falls through to the next test.
if (_fromfilter && _filtermodel!= null) { 
mostCurrent._mode = "Filter";
 }else if (_fromsearch) { 
mostCurrent._mode = "Search";
mostCurrent._word = _searchtext;
 }else if (_frompage && _categoryid>0) { 
mostCurrent._mode = "Category";
 }else if (_frompage) { 
mostCurrent._mode = "Search";
mostCurrent._word = _adsfilter._searchtext;
 }else {
mostCurrent._mode = "Sort";
 };
// The flags are cleared before the list is built, so an exception later still leaves them cleared.
_fromfilter = anywheresoftware.b4a.keywords.Common.False;
_fromsearch = anywheresoftware.b4a.keywords.Common.False;
_frompage = anywheresoftware.b4a.keywords.Common.False;
// Registers this activity as the list's event target under the prefix List, which _list_itemclick
// and _list_lazyloading match.
mostCurrent._list._initialize(mostCurrent.activityBA,act_advertisebysort.getObject(),"List");
mostCurrent._list._initializescroll(act_advertisebysort.getObject(),"List");
mostCurrent._list._setcolor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
// The list fills the screen below the toolbar: its top is at _actionbarheight and its height is
// 100%y minus that.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._list._getpanelview().getObject()),(int) (0),_actionbarheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight));
mostCurrent._lblempty.Initialize(mostCurrent.activityBA,"");
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblempty,(float) (15),anywheresoftware.b4a.keywords.Common.Colors.Gray,"",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// _lblempty sits 40dip below the toolbar, 60dip tall and over the list; it stays blank while rows
// exist.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblempty.getObject()),(int) (0),(int) (_actionbarheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,"\uF03A",_title,_actionbarheight);
LabelWrapper _lblsort = new LabelWrapper();
_lblsort.Initialize(mostCurrent.activityBA,"lblSort");
infrastructure._stylelabel(mostCurrent.activityBA,_lblsort,(float) (20),infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)),"\uF0DC",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getfontawesometypeface(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The event name lblSort ties this label's clicks to _lblsort_click.
mostCurrent._toolbar.AddView((android.view.View)(_lblsort.getObject()),_actionbarheight,_actionbarheight,anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// The first page is asked for only after the list and the empty label exist, since _reload uses
// both.
_reload();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_advertisebysort","");
 };
return "";
}
/**
 * The list from its first page.
 */
public static String  _reload() throws Exception{
// Old rows and an old empty message are cleared first; otherwise they would mix with the new rows.
mostCurrent._list._clear();
mostCurrent._lblempty.setText(BA.ObjectToCharSequence(""));
// Pages count from 1, and _apiresponse moves _index on after each page that arrives.
mostCurrent._index = (int) (1);
mostCurrent._finished = anywheresoftware.b4a.keywords.Common.False;
_loadpage();
return "";
}
public static String  _loadpage() throws Exception{
// Set before the request so that _list_lazyloading and _sortitem see a page on its way until
// _apiresponse clears the flag.
mostCurrent._loading = anywheresoftware.b4a.keywords.Common.True;
// switchObjectToInt gives 0, 1 or 2 for these modes; anything else, such as Sort, goes to the
// default case.
switch (BA.switchObjectToInt(mostCurrent._mode,"Filter","Search","Category")) {
case 0: {
// The last argument says whether the filter's location id equals constantresource's empty value.
mostCurrent._adspagingservice._downloadadsbyfilter(act_advertisebysort.getObject(),mostCurrent._index,_pagesize,mostCurrent._sort,_filtermodel,_filtermodel._locationid.equals(constantresource._emptyvalue));
 break; }
case 1: {
mostCurrent._adspagingservice._searchads(act_advertisebysort.getObject(),mostCurrent._index,_pagesize,mostCurrent._sort,mostCurrent._word);
 break; }
case 2: {
// Category mode passes no sort and sends the category id as a string.
mostCurrent._advertiseservice._getallbyjobid(act_advertisebysort.getObject(),mostCurrent._index,_pagesize,BA.NumberToString(_categoryid));
 break; }
default: {
// Sort mode asks for all advertises in the current _sort.
mostCurrent._advertiseservice._getall(act_advertisebysort.getObject(),mostCurrent._index,_pagesize,mostCurrent._sort);
 break; }
}
;
return "";
}
/**
 * A page of cards: one row each. A page shorter than the page size is the last; an empty first page
 * says that nothing was found, a refusal shows its message.
 */
public static String  _apiresponse(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
// Cleared first, so that every path below, an exception included, lets another page be asked for.
mostCurrent._loading = anywheresoftware.b4a.keywords.Common.False;
// A pending sort drops this page, which was asked for in the old sort, and starts again from page
// 1.
if (mostCurrent._reloadpending) { 
mostCurrent._reloadpending = anywheresoftware.b4a.keywords.Common.False;
_reload();
return "";
 };
// Codes of 100 and up are refusals. Paging stops, and the message is shown only while no row
// exists; rows already loaded stay.
if (_response.Code>=100) { 
mostCurrent._finished = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._list._getitemcount()==0) { 
mostCurrent._lblempty.setText(BA.ObjectToCharSequence(_response.Message));};
return "";
 };
// Each entity item is a raw map, which advertiseservice turns into a pagingmodel for _addrow.
for (int _i = 0; _i < _response.Entity.getSize(); _i++) {
anywheresoftware.b4a.objects.collections.Map _m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_response.Entity.Get(_i)));
_addrow(mostCurrent._advertiseservice._parsepagingmodel(_m));
}
// With _pagesize 10, a page of 10 rows leaves _finished false with _index on the next page; a page
// of 4, or of 0, ends the list.
mostCurrent._index = (int) (mostCurrent._index+1);
mostCurrent._finished = _response.Entity.getSize()<_pagesize;
// The not-found text appears only when a successful answer leaves the list empty.
if (mostCurrent._list._getitemcount()==0) { 
mostCurrent._lblempty.setText(BA.ObjectToCharSequence("آگهی‌ای پیدا نشد."));};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_advertisebysort","");
 };
return "";
}
/**
 * A row (singleLineAds) for a card: picture, title, specialties, date and company.
 */
public static String  _addrow(com.gartalia.kardaram.pagingmodel _card) throws Exception{
PanelWrapper _row = new PanelWrapper();
_row.Initialize(mostCurrent.activityBA,"");
// The row is added to the activity at full width and 126dip tall so the layout loads at that size.
// It is then removed, because the list can only take a view that has no parent.
mostCurrent._activity.AddView((android.view.View)(_row.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (126)));
// Loading singleLineAds fills _pnlitem, _imgads and the four labels with this row's views, which
// the next lines style.
_row.LoadLayout("singleLineAds",mostCurrent.activityBA);
_row.RemoveView();
mostCurrent._pnlitem.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lbltitle,(float) (15),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,_card._pagetitle,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransansbold(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblspecialty,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,_card._pagespecialtys,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.TOP,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lbldate,(float) (11),anywheresoftware.b4a.keywords.Common.Colors.Gray,_card._pagedate,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The company name is white on black with an alpha of 150 out of 255.
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblcompany,(float) (10),anywheresoftware.b4a.keywords.Common.Colors.White,_card._pagecompanyname,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
// Only names longer than a bare scheme are loaded, as psycoadsview's rows do; else the no-image picture.
if (_card._pagepicture.length()>7) { 
main.clipboardHelper._loadpicture(_card._pagepicture,mostCurrent._imgads,infrastructure._loadnoimagebitmap(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._imgads.SetBackgroundImage((android.graphics.Bitmap)(infrastructure._loadnoimagebitmap(mostCurrent.activityBA).getObject()));
 };
// The row is 126dip tall, the size it was loaded at, and carries the page id that _list_itemclick
// receives as its value.
mostCurrent._list._add(_row,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (126)),(Object)(_card._pageid));
return "";
}
/**
 * Near the end of the list the next page comes, unless one is on its way or the last has come.
 */
public static String  _list_lazyloading() throws Exception{
// Both guards keep a second request from starting while one is on its way, and stop requests once
// the short last page has come.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._loading) && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._finished)) { 
_loadpage();};
return "";
}
/**
 * A row opens its advertise, as the home page's cards do.
 */
public static String  _list_itemclick(int _position,Object _value) throws Exception{
// Set before StartActivity because the viewer reads them when it is created.
act_advertiseview._advertiseid = BA.ObjectToString(_value);
act_advertiseview._isoffline = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(act_advertiseview.getObject()));
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _lblsort_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
// Five sort titles from clipboardHelper, indexes 0 to 4; the chosen index is what _sort holds.
for (int _i = 0; _i <= 4; _i++) {
_items.Add((Object)(main.clipboardHelper._getsorttitle(_i)));
}
mostCurrent._sortdialog._initialize(mostCurrent.activityBA,act_advertisebysort.getObject(),_items,anywheresoftware.b4a.keywords.Common.False);
// Marks the current sort in the dialog.
mostCurrent._sortdialog._selectitem(mostCurrent._sort);
return "";
}
/**
 * A sort chosen in the sort dialog: the list loads again in it.
 */
public static String  _sortitem(String _index) throws Exception{
// The index arrives as text; parsing it as a double accepts "2" as well as "2.0", and both give 2.
mostCurrent._sort = (int) (Double.parseDouble(_index));
// Reloading now would let the page still on its way, asked for in the old sort, add its rows to
// the cleared list. The reload waits for _apiresponse instead.
if (mostCurrent._loading) { 
mostCurrent._reloadpending = anywheresoftware.b4a.keywords.Common.True;
return "";
 };
_reload();
return "";
}
/**
 * Nothing is done on resume or pause; the list's state stays in the fields.
 */
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
