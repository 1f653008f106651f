/*
 * Shows the current user's advertisements as a pull-to-refresh list and reports taps back to the
 * module that created it. _initialize builds the views inside the given holder panel and starts a
 * load at once through _swiptorefresh_refresh, which passes this object to the advertise service.
 * Loaded results arrive in _apiresponse, which rebuilds _aditems (page ids in order) and _adsmap
 * (page id to model) and then calls _addadpanels to render one row per id with _createadpanel.
 * callSub maps the names APIRESPONSE, APIRESPONSEINVOICE and LSVADS_ITEMCLICK to their methods,
 * and the fields those paths use exist only after _initialize has run.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class psycoadsview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance to initialize fills it from this class's
     * methods, and later instances reuse it instead of scanning again.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only when none exists, so a repeated call keeps the existing one.
     * It then runs class_globals by name, through reflection in shell mode and as an event
     * otherwise, which creates the objects held in the fields below.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycoadsview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", psycoadsview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.strefresh.AHSwipeToRefresh _swiperefresh = null;
public com.gartalia.kardaram.customlistview _adslist = null;
/**
 * Page ids in display order; _addadpanels adds rows in this order.
 */
public anywheresoftware.b4a.objects.collections.List _aditems = null;
/**
 * Maps each page id to its parsed model, so rows and clicks can recover the full model from the id
 * alone.
 */
public anywheresoftware.b4a.objects.collections.Map _adsmap = null;
/**
 * Shown in place of the list when there is nothing to display.
 */
public anywheresoftware.b4a.objects.LabelWrapper _emptylabel = null;
public com.gartalia.kardaram.advertiseservice _advertiseservice = null;
/**
 * Row height, set to 70 dip in class_globals; the row layout and the image size are derived from
 * it and _itemmargin.
 */
public int _itemheight = 0;
public int _itemmargin = 0;
public com.smartstring.arminkh.smartstring _styler = null;
public String _eventname = "";
/**
 * Module that receives item clicks; set from the second argument of _initialize.
 */
public Object _eventmodule = null;
public com.gartalia.kardaram.psycoprogress _progressdialog = null;
public flm.b4a.animationplus.AnimationPlusWrapper _animation = null;
public int _fadeduration = 0;
public int _fadeoffset = 0;
public com.gartalia.kardaram.main _main = null;
public com.gartalia.kardaram.dbutils _dbutils = null;
public com.gartalia.kardaram.act_main _act_main = null;
public com.gartalia.kardaram.infrastructure _infrastructure = null;
public com.gartalia.kardaram.act_loginpassword _act_loginpassword = null;
public com.gartalia.kardaram.constantresource _constantresource = null;
public com.gartalia.kardaram.act_profile _act_profile = null;
public com.gartalia.kardaram.act_advertiseview _act_advertiseview = null;
public com.gartalia.kardaram.appdownloadservice _appdownloadservice = null;
public com.gartalia.kardaram.connectioncheck _connectioncheck = null;
public com.gartalia.kardaram.act_advertisebysort _act_advertisebysort = null;
public com.gartalia.kardaram.psycoanalytics _psycoanalytics = null;
public com.gartalia.kardaram.act_comment _act_comment = null;
public com.gartalia.kardaram.act_disign _act_disign = null;
public com.gartalia.kardaram.act_change _act_change = null;
public com.gartalia.kardaram.act_createadvertise _act_createadvertise = null;
public com.gartalia.kardaram.act_search _act_search = null;
public com.gartalia.kardaram.act_promotion _act_promotion = null;
public com.gartalia.kardaram.act_poyanproduct _act_poyanproduct = null;
public com.gartalia.kardaram.clipboardservice _clipboardservice = null;
public com.gartalia.kardaram.psycovalidation _psycovalidation = null;
public com.gartalia.kardaram.psycoexception _psycoexception = null;
public com.gartalia.kardaram.serviceupdatedownload _serviceupdatedownload = null;
public com.gartalia.kardaram.servicebigimagedownload _servicebigimagedownload = null;
public com.gartalia.kardaram.psycopersiandate _psycopersiandate = null;
public com.gartalia.kardaram.act_createads _act_createads = null;
public com.gartalia.kardaram.act_login _act_login = null;
public com.gartalia.kardaram.act_browser _act_browser = null;
public com.gartalia.kardaram.smsservice _smsservice = null;
public com.gartalia.kardaram.act_phoneconfirmed _act_phoneconfirmed = null;
public com.gartalia.kardaram.act_introduction _act_introduction = null;
public com.gartalia.kardaram.act_conversation _act_conversation = null;
public com.gartalia.kardaram.psycokeyboardinputtype _psycokeyboardinputtype = null;
public com.gartalia.kardaram.statemanager _statemanager = null;
public com.gartalia.kardaram.act_me _act_me = null;
public com.gartalia.kardaram.downloadservice _downloadservice = null;
public com.gartalia.kardaram.servicelogmanager _servicelogmanager = null;
public com.gartalia.kardaram.psycozip _psycozip = null;
public com.gartalia.kardaram.psycodeviceinfo _psycodeviceinfo = null;
public com.gartalia.kardaram.responsestatuscode _responsestatuscode = null;
/**
 * Handles the result of the advertise load: it stops the refresh indicator, then either shows the
 * empty label or rebuilds the rows from the response entities.
 */
public String  _apiresponse(com.gartalia.kardaram.main._apiresponse _mapiresponse) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mclass = null;
com.gartalia.kardaram.pagingmodel _mmodel = null;
try {
// Done first, so the spinner stops and a new swipe is possible whatever the outcome.
_swiperefresh.setRefreshing(__c.False);
_swiperefresh.setEnabled(__c.True);
// Codes above 100 are error responses
if (_mapiresponse.Code>100) { 
// A failed load shows the empty label only if no ads were loaded earlier, so an earlier list stays
// on screen.
if (_aditems.getSize()==0) { 
_emptylabel.setVisible(__c.True);
_emptylabel.setEnabled(__c.True);
 };
 }else {
// Runs on every non-error response, including one with no entities.
_advertiseservice._invoicestatistic();
if (_mapiresponse.Entity.getSize()!=0) { 
_emptylabel.setVisible(__c.False);
_emptylabel.setEnabled(__c.False);
// The list is replaced, not appended. _adsmap is never cleared, so entries from earlier loads stay
// reachable by their _pageid.
_aditems.Clear();
// Rows are removed here; _addadpanels adds them back once the loop has filled _aditems.
_adslist._clear();
final BA.IterableList entities = _mapiresponse.Entity;
final int entityCount = entities.getSize()
;int index = 0;
;
for (; index < entityCount;index++){
_mmodel = new com.gartalia.kardaram.pagingmodel();
// Each entity is a raw map; wrapping it lets the service parse it into a pagingmodel.
_mclass = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(entities.Get(index)));
_mmodel = _advertiseservice._parsepagingmodelwithresult(_mclass);
// _pageid is the key shared by _aditems, _adsmap and the list items. Two entities with the same
// token put two rows in the list, but the map keeps only the later model for both.
_aditems.Add(_mmodel._pageid);
_adsmap.Put(_mmodel._pageid,_mmodel);
 }
;
if (_aditems.getSize()==0) { 
_emptylabel.setVisible(__c.True);
_emptylabel.setEnabled(__c.True);
 };
_addadpanels();
_emptylabel.setVisible(__c.False);
_emptylabel.setEnabled(__c.False);
return "";
 }
// A successful response with no entities shows the empty label but leaves _aditems, _adsmap and
// the rows as they were.
_emptylabel.setVisible(__c.True);
_emptylabel.setEnabled(__c.True);
 };
 } 
       catch (Exception e21) {
			// Errors are recorded on ba and logged, and the method still returns an empty string.
			ba.setLastException(e21);
_psycoexception._logexception(ba,"GartaliaAdsView","");
 };
return "";
}
/**
 * Accepts invoice responses routed through callSub and ignores them.
 */
public String  _apiresponseinvoice(com.gartalia.kardaram.main._apiresponse _mapiresponse) throws Exception{
return "";
}
/**
 * Creates the field objects and sets their defaults. It runs from innerInitialize, so every field
 * _initialize uses exists by then. Item sizes are converted from dip to pixels for the current
 * screen.
 */
public String  _class_globals() throws Exception{
_swiperefresh = new de.amberhome.strefresh.AHSwipeToRefresh();
_adslist = new com.gartalia.kardaram.customlistview();
_aditems = new anywheresoftware.b4a.objects.collections.List();
_adsmap = new anywheresoftware.b4a.objects.collections.Map();
_emptylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_emptylabel.Initialize(ba,"");
_advertiseservice = new com.gartalia.kardaram.advertiseservice();
_advertiseservice._initialize(ba);
_itemheight = __c.DipToCurrent((int) (70));
_itemmargin = __c.DipToCurrent((int) (3));
_styler = new com.smartstring.arminkh.smartstring();
_styler._initialize(ba);
_eventname = "";
_eventmodule = __c.Null;
_progressdialog = new com.gartalia.kardaram.psycoprogress();
_progressdialog._initialize(ba);
_animation = new flm.b4a.animationplus.AnimationPlusWrapper();
_fadeduration = 0;
_fadeoffset = 0;
return "";
}
/**
 * Appends one row per entry of _aditems, in order, then colors the list and its items with palette
 * color 1. It does not clear the list, so the caller clears it first, as _apiresponse does.
 */
public String  _addadpanels() throws Exception{
String _key = "";
anywheresoftware.b4a.objects.PanelWrapper _adpanel = null;
try {
{
final BA.IterableList items = _aditems;
final int itemCount = items.getSize()
;int index = 0;
;
for (; index < itemCount;index++){
// Keys become strings here, and _createadpanel looks the model up by that string.
_key = BA.ObjectToString(items.Get(index));
_adpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_adpanel = _createadpanel(_key);
// The key is stored as the row value, so item clicks get the _pageid back and look the model up
// in _adsmap.
_adslist._add(_adpanel,_itemheight,items.Get(index));
 }
};
_adslist._setpanelcolor(_infrastructure._getpalettecolor(ba,(int) (1)));
_infrastructure._setlistitemscolor(ba,_adslist,_infrastructure._getpalettecolor(ba,(int) (1)));
return "";
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
_psycoexception._logexception(ba,"GartaliaAdsView","");
 };
return "";
}
/**
 * Builds one row: an outer panel in palette color 1 holding an inset inner panel in palette color
 * 0, with the image on the left and the right-aligned title beside it. On any exception the error
 * is logged and null is returned.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createadpanel(String _key) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _result = null;
anywheresoftware.b4a.objects.PanelWrapper _inpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
com.gartalia.kardaram.pagingmodel _mmodel = null;
_result = new anywheresoftware.b4a.objects.PanelWrapper();
_inpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
try {
_result.Initialize(ba,"");
_inpanel.Initialize(ba,"");
_title.Initialize(ba,"");
_img.Initialize(ba,"");
// With the defaults (height 70 dip, margin 3 dip) the inner panel is inset 3 dip on each side, so
// it is 64 dip high and the screen width minus 6 dip wide.
_result.AddView((android.view.View)(_inpanel.getObject()),_itemmargin,_itemmargin,(int) (__c.PerXToCurrent((float) (100),ba)-_itemmargin*2),(int) (_itemheight-_itemmargin*2));
// The title starts at x = 70 dip, leaving that strip for the image. It is the screen width minus
// 70, 10 and 6 dip wide and 50 dip high.
_inpanel.AddView((android.view.View)(_title.getObject()),_itemheight,__c.DipToCurrent((int) (5)),(int) (__c.PerXToCurrent((float) (100),ba)-_itemheight-__c.DipToCurrent((int) (10))-_itemmargin*2),__c.DipToCurrent((int) (50)));
// The image sits at 5, 2 dip and measures 70 - 2 - 6 = 62 dip wide by 70 - 4 - 6 = 60 dip high.
_inpanel.AddView((android.view.View)(_img.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (2)),(int) (_itemheight-__c.DipToCurrent((int) (2))-_itemmargin*2),(int) (_itemheight-__c.DipToCurrent((int) (4))-_itemmargin*2));
_result.setColor(_infrastructure._getpalettecolor(ba,(int) (1)));
_inpanel.setColor(_infrastructure._getpalettecolor(ba,(int) (0)));
// If the key is missing from _adsmap the model is null, the next line throws, and the catch below
// makes the method return null.
_mmodel = (com.gartalia.kardaram.pagingmodel)(_adsmap.Get((Object)(_key)));
_title.setText(BA.ObjectToCharSequence(_mmodel._pagetitle));
_title.setTypeface(_infrastructure._getiransans(ba).getObject());
_title.setTextColor(__c.Colors.DarkGray);
// The base size of 16 is scaled by the number parsed from _getinversefontscale; for example "0.8"
// gives 12.8. A string that is not a number throws NumberFormatException, and the method returns
// null.
_title.setTextSize((float) (16*(double)(Double.parseDouble(_infrastructure._getinversefontscale(ba)))));
_title.setGravity(__c.Gravity.RIGHT);
_styler._vv0((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_title.getObject())),(int) (2),"End",(int) (0));
_title.getHeight();
_infrastructure._fitlabelheightiftaller(ba,_title);
// The placeholder is set first and stays when no picture is loaded below; the loader receives the
// same placeholder bitmap.
_img.setBitmap((android.graphics.Bitmap)(_infrastructure._loadnoimagebitmap(ba).getObject()));
_img.setGravity(__c.Gravity.FILL);
// Only URLs longer than a bare scheme are loaded
if (_mmodel._pagepicture.length()>7) { 
_main.clipboardHelper._loadpicture(_mmodel._pagepicture,_img,_infrastructure._loadnoimagebitmap(ba),__c.False,__c.False);
 };
 } 
       catch (Exception e26) {
			ba.setLastException(e26);
_psycoexception._logexception(ba,"GartaliaAdsView","");
_result = null;
 };
return _result;
}
/**
 * innerInitialize runs before the try block, so its failures reach the caller, while failures
 * after it are only logged.
 */
public String  _initialize(anywheresoftware.b4a.BA _base,Object _mmodule,anywheresoftware.b4a.objects.PanelWrapper _pageholder) throws Exception{
innerInitialize(_base);
try {
_fadeduration = (int) (250);
_fadeoffset = (int) (100);
_eventmodule = _mmodule;
// The event prefix lsvAds matches the LSVADS_ITEMCLICK name that callSub routes to
// _lsvads_itemclick.
_adslist._initialize(ba,this,"lsvAds");
_adslist.focusable = __c.False;
_adslist.bottomPadding = (int) (__c.PerYToCurrent((float) (100),ba));
_aditems.Initialize();
_adsmap.Initialize();
_swiperefresh.Initialize(ba,"SwipToRefresh");
// The refresh view takes the holder's current width and height, shifted down by _itemmargin, so
// the holder needs its final size before this call.
_pageholder.AddView((android.view.View)(_swiperefresh.getObject()),(int) (0),_itemmargin,_pageholder.getWidth(),_pageholder.getHeight());
_swiperefresh.SetColorScheme2(new int[]{_infrastructure._gettealcolor(ba)});
// The list's panel goes inside the refresh view, so the pull gesture acts on the list.
_swiperefresh.AddView((android.view.View)(_adslist._getpanelview().getObject()));
_adslist._setpanelcolor(_infrastructure._getpalettecolor(ba,(int) (1)));
_adslist._setpanelcolor(_infrastructure._getpalettecolor(ba,(int) (1)));
// The first load starts before the empty label is styled and added below.
_swiptorefresh_refresh();
_infrastructure._stylelabel(ba,_emptylabel,(float) (17),__c.Colors.Gray,"\u0622\u06af\u0647\u06cc \u0627\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f",__c.Gravity.CENTER,_infrastructure._getiransans(ba),_infrastructure._getpalettecolor(ba,(int) (1)));
// Added after the refresh view, so it is drawn above the list. It starts hidden until a response
// shows it.
_pageholder.AddView((android.view.View)(_emptylabel.getObject()),(int) (0),(int) (0),(int) (__c.PerXToCurrent((float) (100),ba)),_pageholder.getHeight());
_emptylabel.setVisible(__c.False);
_emptylabel.setEnabled(__c.False);
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
_psycoexception._logexception(ba,"GartaliaAdsView","");
 };
return "";
}
/**
 * Receives taps on rows; _position is not used.
 */
public String  _lsvads_itemclick(int _position,Object _value) throws Exception{
com.gartalia.kardaram.pagingmodel _mmodel = null;
try {
// _value is the _pageid stored as the row value. Forwarding is delayed and happens only if the
// owning module defines lsvAds_itemclick.
_mmodel = (com.gartalia.kardaram.pagingmodel)(_adsmap.Get(_value));
// CallSubDelayed2 posts the call, so the owner's sub runs after this method returns. A page id
// missing from _adsmap forwards null.
if (__c.SubExists(ba,_eventmodule,"lsvAds_itemclick")) { 
__c.CallSubDelayed2(ba,_eventmodule,"lsvAds_itemclick",(Object)(_mmodel));
 };
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
_psycoexception._logexception(ba,"GartaliaAdsView","");
 };
return "";
}
/**
 * Long clicks do nothing, and callSub does not route this name.
 */
public String  _lsvads_itemlongclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Starts a load: it shows the refresh spinner and asks the advertise service for the user's ads,
 * passing this object. _apiresponse turns the spinner off again.
 */
public String  _swiptorefresh_refresh() throws Exception{
try {
_swiperefresh.setRefreshing(__c.True);
_advertiseservice._getalluseradvertise(this);
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
_psycoexception._logexception(ba,"GartaliaAdsView","");
 };
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "APIRESPONSE"))
	return _apiresponse((com.gartalia.kardaram.main._apiresponse) args[0]);
if (BA.fastSubCompare(sub, "APIRESPONSEINVOICE"))
	return _apiresponseinvoice((com.gartalia.kardaram.main._apiresponse) args[0]);
if (BA.fastSubCompare(sub, "LSVADS_ITEMCLICK"))
	return _lsvads_itemclick(((Number) args[0]).intValue(), args[1]);
// Any other name returns SubNotFound and is not handled here.
return BA.SubDelegator.SubNotFound;
}
}
