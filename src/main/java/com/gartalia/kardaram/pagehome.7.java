package com.gartalia.kardaram;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import de.amberhome.strefresh.AHSwipeToRefresh;

public class pagehome extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	public Common __c = null;
	public float _pageheight = 0.0F;
	public int _cellheight = 0;
	public int _cellwidth = 0;
	public float _cellmargin = 0.0F;
	public PanelWrapper _pagepanel = null;
	public advertiseservice _adservice = null;
	public ColorDrawable _selectedindicator = null;
	public ColorDrawable _unselectedindicator = null;
	public int _bottommargin = 0;
	public ActivityWrapper _activity = null;
	public psycohelp _helppage = null;
	public selectlistlocation _locationselector = null;
	public krnavigationdrawable _drawablem = null;
	public int _lastpage = 0;
	public int _locallastpage = 0;
	public psycomatrialdialog _dialog = null;
	public String _lastdotdonetime = "";
	public AHSwipeToRefresh _swipetorefresh = null;
	public ImageViewWrapper _placeholderimage = null;
	public int _rowheight = 0;
	public Timer _timerfloating = null;
	public List _pageviews = null;
	public psycomatrialdialog _deletepackagedialog = null;
	public main _main_2 = null;
	public act_main _act_main = null;
	public infrastructure _infrastructurehelper = null;
	public act_advertisebysort _act_advertisebysort = null;
	public act_search _act_search = null;
	public psycoexception _errorhandler = null;
	public act_login _act_login = null;
	public statemanager _statemanager = null;

	
	public String _mboxs_positive() throws Exception{
	Common.StartActivity(ba,(Object)(_act_login.getObject()));
	_infrastructurehelper._setanimation(ba,Common.True,Common.False);
	return "";
}
public String  _initialize(BA ba,PanelWrapper _pare,float _hight2,int _bottomm,anywheresoftware.b4a.objects.ActivityWrapper _actn,psycohelp _phelp,krnavigationdrawable _drwr,ImageViewWrapper _ivm) throws Exception{
innerInitialize(ba);
try {
// Dialogs, the list, the timer, the service and the refresh view are set up before any other field
// is used. _create runs last, so it sees every field below already set.
_deletepackagedialog._initialize(this.ba,this,"MBoxDeletePackage");
_pageviews.Initialize();
// The timer raises timerFloating events every 100 ms once it is enabled. Initialize alone does not
// start it.
_timerfloating.Initialize(this.ba,"timerFloating",(long) (100));
_rowheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (49)));
_placeholderimage = _ivm;
_adservice._initialize(this.ba);
_swipetorefresh.Initialize(this.ba,"SwipeToRefresh");
// Starting the gate timestamp 400 ms in the past means the first tap on the location selector
// passes the check in _showlocationselector straight away.
_lastdotdonetime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-400);
_lastpage = (int) (_infrastructurehelper._getthemecolor(this.ba,(int) (0)));
_locallastpage = (int) (_infrastructurehelper._getthemecolor(this.ba,(int) (5)));
_drawablem = _drwr;
_cellwidth = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (210)));
_cellheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (145)));
_helppage = _phelp;
_activity = _actn;
_bottommargin = (int) (_bottomm);
// The large corner radius makes the indicators fully rounded at any size. The border is half a dip
// wide; the int cast truncates it, so at 1x density it becomes 0.
_selectedindicator.Initialize2(_infrastructurehelper._getaccentcolor(this.ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))/(double)2),anywheresoftware.b4a.keywords.Common.Colors.White);
_unselectedindicator.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))/(double)2),anywheresoftware.b4a.keywords.Common.Colors.White);
_cellmargin = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pagepanel = _pare;
_pageheight = _hight2;
// The page panel gets its background colour only after _pare has been stored, and before _create
// builds the content.
_pare.setColor(_infrastructurehelper._getthemecolor(this.ba,(int) (1)));
_create();
 } 
       catch (Exception e) {
			this.ba.setLastException(e);
// Initialization errors are logged and swallowed, so the caller cannot tell whether _create ran.
// Fields set before the failure keep their values.
_errorhandler._logerror(this.ba,"PageHome","");
 };
return "";
}
public boolean  _isrefreshready() throws Exception{
try {
// When the selector was never created, this returns False without touching it. Any exception also
// ends in False after it is logged.
if (_locationselector.IsInitialized()==Common.False) { 
if (true) return Common.False;};
if (true) return _locationselector._onbackpressed();
 } 
       catch (Exception e) {
			ba.setLastException(e);
_errorhandler._logerror(ba,"PageHome","");
 };
return false;
}
public boolean  _stopfloatingtimer() throws Exception{
// Closes the dialog if it is showing; returns True when it did.
try {
if (_dialog.IsInitialized() && _dialog._isshowing) { 
_dialog._close();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
_errorhandler._logerror(ba,"PageHome","");
 };
return false;
}
public String  _lbllocation_click() throws Exception{
_showlocationselector();
return "";
}
public String  _lblmenu_click() throws Exception{
// The drawer is toggled through act_main with a delayed call, so it runs after this click event
// has finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_act_main.getObject(),"OpenOrHideDrawable");
return "";
}
public String  _lblsearch_click() throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_act_search.getObject());
_infrastructurehelper._setanimation(ba,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
public String  _lblsortonenameall_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _curs2 = null;
try { 
_curs2 = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is the view that raised the event, so this handler can be shared by several sort labels.
_curs2.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// The label's tag holds the sort id.
_act_advertisebysort._sortid /*int*/  = (int) (BA.ObjectToNumber(_curs2.getTag()));
_act_advertisebysort._fromsearch /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_act_advertisebysort._fromfilter /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
// These fields are static state read by the next activity. Every one is reset here so values left
// by an earlier search or filter do not carry over.
_act_advertisebysort._filtermodel /*adsfiltermodel*/  = (adsfiltermodel)(anywheresoftware.b4a.keywords.Common.Null);
_act_advertisebysort._title /*String*/  = "آگهی های "+_main_2._appstate._getselectedlocation()._name;
_act_advertisebysort._showlocation /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_act_advertisebysort._searchtext /*String*/  = "";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_act_advertisebysort.getObject());
_infrastructurehelper._setanimation(ba,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
public String  _location_itemclick(Object _value) throws Exception{
locationmodel _selected = null;
try { 
_selected = (locationmodel)(_value);
// The setting is only written, saved and followed by a ChangeCity request when the chosen item
// differs from the stored value. Picking the current location again does nothing.
if ((_statemanager._getsetting2(ba,"LocationId","").equals(_selected.locationLatitude)) == false) { 
_statemanager._setsetting(ba,"LocationId",_selected.locationLatitude);
_statemanager._savesettings(ba);
// CallSubDelayed queues ChangeCity on act_main instead of calling it now, so the city change runs
// after this click handler has returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_act_main.getObject(),"ChangeCity");
 };
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
_errorhandler._logerror(ba,"PageHome","");
 };
return "";
}
public String  _showlocationselector() throws Exception{
try { 
// Ignore repeated taps within a second.
if (!(Double.parseDouble(_lastdotdonetime) > anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
// The field holds a deadline one second ahead, not the time of the last tap. Any call before that
// deadline is dropped, and only a call that gets through moves it forward. For example, a tap at
// now = 5000 sets the deadline to 6000, so a tap at 5600 is ignored and a tap at 6000 opens the
// selector again.
_lastdotdonetime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()+1000);
_locationselector._initialize(ba,this,"Location",_main_2._appstate._getselectedlocation()._name);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
_errorhandler._logerror(ba,"PageHome","");
 };
return "";
}
public String  _mboxdeletepackage_positive() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
try { 
// The confirmation dialog is closed before the uninstall screen is requested.
_deletepackagedialog._close();
// Ask the system to uninstall this app.
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize("android.intent.action.DELETE","package:com.Gartalia.Kardaram");
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_intent1.getObject()));
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
public String  _nointernet_try() throws Exception{
try { 
// Retrying reuses the pull-to-refresh path, so both triggers load data the same way.
_swipetorefresh_refresh();
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
}
