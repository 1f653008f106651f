/*
 * Shows a searchable dialog of location names and saves the one the user picks as a setting.
 * _initialize builds a panel with a search field, a search button and a grid list. It fills the
 * grid from the location list held by the main activity and records a name list and a name-to-id
 * map, then shows the material dialog. Typing or pressing the button rebuilds the grid from the
 * stored names, keeping those that contain the search text. Tapping an item saves its id under
 * "LocationId" and hides the dialog. _class_globals, run through innerInitialize, must create the
 * fields before _initialize uses them.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class selectlocationdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static, so the sub table loaded by the first instance is shared by every later instance.
 */
private static HashMap<String, Method> htSubs;
/**
 * Creates the BA context only while ba is still null, loads the sub table only if no instance has
 * cached it yet, then runs _class_globals, by reflection in shell mode and through raiseEvent2
 * otherwise.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.selectlocationdialog");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
  
    }
    if (BA.isShellModeRuntimeCheck(ba))
          this.getClass().getMethod("_class_globals", selectlocationdialog.class).invoke(this, new Object[] {null});
    else
        ba.raiseEvent2(null, true, "class_globals", false);
}

 public anywheresoftware.b4a.keywords.Common __c = null;
public psycomatrialdialog _materialdialog = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _searchedit = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public main _mainactivity = null;
public dbutils _dbutils = null;
public act_main _act_main = null;
public infrastructure _infrastructure = null;
public act_loginpassword _act_loginpassword = null;
public constantresource _constantresource = null;
public act_profile _act_profile = null;
public act_advertiseview _act_advertiseview = null;
public appdownloadservice _appdownloadservice = null;
public psycokeyboardinputtype _psycokeyboardinputtype = null;
public connectioncheck _connectioncheck = null;
public act_advertisebysort _act_advertisebysort = null;
public psycoanalytics _psycoanalytics = null;
public act_comment _act_comment = null;
public act_disign _act_disign = null;
public act_change _act_change = null;
public act_createadvertise _act_createadvertise = null;
public act_search _act_search = null;
public act_promotion _act_promotion = null;
public act_poyanproduct _act_poyanproduct = null;
public clipboardservice _clipboardservice = null;
public psycovalidation _psycovalidation = null;
public psycoexception _psycoexception = null;
public serviceupdatedownload _serviceupdatedownload = null;
public servicebigimagedownload _servicebigimagedownload = null;
public psycopersiandate _psycopersiandate = null;
public act_createads _act_createads = null;
public act_login _act_login = null;
public act_browser _act_browser = null;
public smsservice _smsservice = null;
public act_phoneconfirmed _act_phoneconfirmed = null;
public act_introduction _act_introduction = null;
public act_conversation _act_conversation = null;
public statemanager _statemanager = null;
public act_me _act_me = null;
public downloadservice _downloadservice = null;
public servicelogmanager _servicelogmanager = null;
public psycozip _psycozip = null;
public psycodeviceinfo _psycodeviceinfo = null;
public responsestatuscode _responsestatuscode = null;
public customlistview _locationlist = null;
public anywheresoftware.b4a.objects.collections.List _locations = null;
public anywheresoftware.b4a.objects.collections.List _locationnames = null;
/**
 * Names are the keys, so a duplicate name keeps only the id put last, while _locationnames keeps
 * every copy.
 */
public anywheresoftware.b4a.objects.collections.Map _locationids = null;
/**
 * Starts at 45 dip in _class_globals but is replaced by the dialog width in _initialize; the
 * height stays 45 dip.
 */
public int _itemwidth = 0;
public int _itemheight = 0;
/**
 * Rebuilds the grid with the stored names that contain the field's text. The match is a
 * case-sensitive substring test, so empty text matches every name. Errors are logged and not
 * rethrown, and "" is returned either way.
 */
public String  _btnsearch_click() throws Exception{
try {
			de.amberhome.objects.appcompat.ACButtonWrapper _btnsearch = null;
String _txt = "";
int _i = 0;
String _station = "";
_btnsearch = new de.amberhome.objects.appcompat.ACButtonWrapper();
_btnsearch.setObject((android.widget.Button)(__c.Sender(ba)));
// The green colour comes back as a string and is parsed to a double, then cut to int; a parse
// failure jumps to the catch before the list is cleared.
_btnsearch.SetColorAnimated((int) (70),(int) (Double.parseDouble(_infrastructure._getgreencolortext(ba))),_infrastructure._gettealcolor(ba));
_locationlist._clear();
_txt = _searchedit.getText();
{
final int step5 = 1;
// The limit is size minus 1, so with no names it is -1 and the loop body never runs, leaving the
// grid empty.
final int limit5 = (int) (_locationnames.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_station = BA.ObjectToString(_locationnames.Get(_i));
if (_station.contains(_txt)) { 
_locationlist._addgriditem(_createitempanel(_station),_itemwidth,_itemheight,_station);
 };
 }
};
 } 
       catch (Exception e) {
			ba.setLastException(e);_psycoexception._logexception(ba,"SelectLocationDialog","");};
return "";
}
public String  _class_globals() throws Exception{
_materialdialog = new psycomatrialdialog();
_locationlist = new com.gartalia.kardaram.customlistview();
_locations = new anywheresoftware.b4a.objects.collections.List();
_locationnames = new anywheresoftware.b4a.objects.collections.List();
_locationids = new anywheresoftware.b4a.objects.collections.Map();
_itemheight = __c.DipToCurrent((int) (45));
_itemwidth = __c.DipToCurrent((int) (45));
_searchedit = new de.amberhome.objects.appcompat.ACEditTextWrapper();
_searchedit.Initialize(ba,"edtSearch");
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("IME");
_ime.AddHeightChangedEvent(ba);
return "";
}
/**
 * Builds one grid cell: a name label as wide as the item width minus 50 dip. Only when the name
 * equals the current location's name, it also adds a teal strip that starts 30 dip before the item
 * width and is 100 dip wide. Example at density 1 with item width 300: the label is 250 wide and
 * the strip starts at 270. If any step throws, the caller gets null rather than a partial panel.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createitempanel(String _itemname) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
try {
anywheresoftware.b4a.objects.LabelWrapper _lblitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lblifchoosden = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_lblitem = new anywheresoftware.b4a.objects.LabelWrapper();
_lblitem.Initialize(ba,"");
_pnl.AddView((android.view.View)(_lblitem.getObject()),(int) (0),(int) (0),(int) (_itemwidth-__c.DipToCurrent((int) (50))),_itemheight);
_infrastructure._stylelabel(ba,_lblitem,(float) (15),__c.Colors.DarkGray,_itemname,__c.Gravity.CENTER_VERTICAL+__c.Gravity.RIGHT,_infrastructure._getiransans(ba),__c.Colors.Transparent);
// Mark the item that matches the currently selected location
if (_mainactivity.clipboardHelper._getcurrentlocation()._locationname.equals(_itemname)) { 
_lblifchoosden = new anywheresoftware.b4a.objects.LabelWrapper();
_lblifchoosden.Initialize(ba,"");
_lblifchoosden.setColor(_infrastructure._gettealcolor(ba));
_pnl.AddView((android.view.View)(_lblifchoosden.getObject()),(int) (_itemwidth-__c.DipToCurrent((int) (30))),(int) (0),__c.DipToCurrent((int) (100)),_itemheight);
};
 } 
       catch (Exception e) {
			ba.setLastException(e);_psycoexception._logexception(ba,"SelectLocationDialog","");
_pnl = null;};
return _pnl;
}
/**
 * Does nothing when old and new text are equal. Text of up to 20 characters rebuilds the grid. If
 * the trimmed field is blank, every name is shown; otherwise names are filtered by the untrimmed
 * text. Example: "  " shows all names here, while the button handler would filter by the two
 * spaces.
 */
public String  _edtsearch_textchanged(String _oldtext,String _newtext) throws Exception{
try {
			int _i = 0;
String _station = "";
String _txt = "";
if (_oldtext.equals(_newtext)==__c.False) { 
// Example: a 21-character new text skips the rebuild and takes the else branch, which puts the old
// text back.
if (_newtext.length()<=20) { 
_locationlist._clear();
if (_searchedit.getText().trim().equals("")) { 
{
final int step5 = 1;
final int limit5 = (int) (_locationnames.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_station = BA.ObjectToString(_locationnames.Get(_i));
_locationlist._addgriditem(_createitempanel(_station),_itemwidth,_itemheight,_station);
 }
};
 }else {
_txt = _searchedit.getText();
{
final int step18 = 1;
final int limit18 = (int) (_locationnames.getSize()-1);
for (_i = (int) (0) ; (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18)) ) {
_station = BA.ObjectToString(_locationnames.Get(_i));
if (_station.contains(_txt)) { 
_locationlist._addgriditem(_createitempanel(_station),_itemwidth,_itemheight,_station);
 };
 }
};
 };
 }else {
// Input longer than 20 characters: restore the previous text
_searchedit.setText((Object)(_oldtext));
// Moves the cursor to the end of the restored text so typing continues after it.
_searchedit.setSelectionStart(_oldtext.length());
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);_psycoexception._logexception(ba,"SelectLocationDialog","");};
return "";
}
/**
 * Must be called before any other sub, because innerInitialize creates the context and fields
 * here. The view height is 70% of the screen height. The item width is read from the dialog only
 * after _materialdialog is initialized, and the layout and cells below depend on that order.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
try {
			int _view_height = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
de.amberhome.objects.appcompat.ACButtonWrapper _btnsearch = null;
int _i = 0;
locationmodel _loc = null;
_view_height = __c.PerYToCurrent((float) (70),ba);
_materialdialog._initialize(ba,this,"LocationDialog");
_itemwidth = _materialdialog.dialogWidth;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_pnl.setColor(_infrastructure._getpalettecolor(ba,(int) (0)));
_infrastructure._styleedittext(ba,_searchedit,_infrastructure._getiransans(ba),"",(int) (15),__c.Colors.Gray,__c.Gravity.CENTER_VERTICAL+__c.Gravity.RIGHT," \u062c\u0633\u062a\u062c\u0648\u06cc \u0634\u0647\u0631...",__c.Colors.DarkGray);
_searchedit.setSingleLine(__c.True);
// The field starts 40 dip in, right of the 40 dip button, and is the item width minus 65 dip wide.
_pnl.AddView((android.view.View)(_searchedit.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (3)),(int) (_itemwidth-__c.DipToCurrent((int) (65))),__c.DipToCurrent((int) (50)));
_btnsearch = new de.amberhome.objects.appcompat.ACButtonWrapper();
_btnsearch.Initialize(ba,"btnSearch");
// The button text is an icon glyph drawn with the material icon typeface
_infrastructure._stylelabel(ba,(anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btnsearch.getObject()))),(float) (17),__c.Colors.White,BA.ObjectToString(__c.Chr((int) (0xe8b6))),__c.Gravity.CENTER,_infrastructure._getmaterialiconstypeface(ba),_infrastructure._gettealcolor(ba));
_pnl.AddView((android.view.View)(_btnsearch.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
// The list's item click events go to lsvLocations_ItemClick below.
_locationlist._initialize(ba,this,"lsvLocations");
_locations = _mainactivity.clipboardHelper._getlocationlist();
_locationids.Initialize();
_locationnames.Initialize();
// The list sits below the button and takes the view height minus the button height minus 30 dip.
// Example at density 1: 1000 - 40 - 30 = 930.
_pnl.AddView((android.view.View)(_locationlist._getpanelview().getObject()),(int) (0),(int) (_btnsearch.getTop()+_btnsearch.getHeight()),_itemwidth,(int) (_view_height-_btnsearch.getHeight()-__c.DipToCurrent((int) (30))));
{
final int step11 = 1;
final int limit11 = (int) (_locations.getSize()-1);
// For each location model, adds its cell, maps its name to its id and appends the name. The search
// handlers later read only _locationnames, not _locations.
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
_loc = (locationmodel)(_locations.Get(_i));
_locationlist._addgriditem(_createitempanel(_loc._locationname),_itemwidth,_itemheight,_loc._locationname);
_locationids.Put((Object)(_loc._locationname),(Object)(_loc._locationid));
_locationnames.Add((Object)(_loc._locationname));
 }
};
// Shown only after the grid is filled, so the dialog opens with every location listed.
_materialdialog._showdialog(_pnl,_view_height,"","","",_infrastructure._getiransans(ba),__c.Gravity.CENTER);
 } 
       catch (Exception e) {
			ba.setLastException(e);_psycoexception._logexception(ba,"SelectLocationDialog","");};
return "";
}
/**
 * The value is the location name given to _addgriditem, used as the key in _locationids to find
 * the id. The keyboard is hidden first. The id is stored under "LocationId" and saved before the
 * dialog is hidden.
 */
public String  _lsvlocations_itemclick(int _position,Object _value) throws Exception{
try {
_ime.HideKeyboard(ba);
_statemanager._setsetting(ba,"LocationId",BA.ObjectToString(_locationids.Get(_value)));
_statemanager._savesettings(ba);
_materialdialog._hide();
 } 
       catch (Exception e) {
			ba.setLastException(e);_psycoexception._logexception(ba,"SelectLocationDialog","");};
return "";
}
/**
 * Stores the sender for the current call and reports SubNotFound for every sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
			BA.senderHolder.set(sender);
			return BA.SubDelegator.SubNotFound;
		}
}
