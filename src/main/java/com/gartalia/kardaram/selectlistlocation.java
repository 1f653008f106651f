/*
 * Shows a two-level location picker inside a dialog: the top list comes from main.clipboardHelper,
 * and each tap on a top-level row switches to a second list of that row's children, read from
 * locationservice. _initialize must run first; it reads the current location, sets the sizes,
 * builds the top list through _buildlist and shows the dialog. The shared field _liststate (0 for
 * the top list, 1 for the child list) decides how _lsv_itemclick handles a tap, whether
 * _createitemlabel draws the left-hand icon, and whether _isready steps back or closes. A tap in
 * the child list calls the target's prefix_ItemClick sub with the chosen locationmodel.
 */
package com.gartalia.kardaram;

import android.view.View;
import android.widget.ScrollView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

public class selectlistlocation extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;
public Common __c = null;
public customlistview _lsv = null;
public Object _eventtarget = null;
public psycomatrialdialog _dialog = null;
public PanelWrapper _pnl = null;
public int _viewwidth = 0;
public int _h = 0;
public int _lsvh = 0;
public int _pnlh = 0;
/**
 * 0 while the top list is shown, 1 while a child list is shown; set back to 0 only in _isready.
 */
public int _liststate = 0;
public locationservice _location = null;
public String _eventprefix = "";
public LabelWrapper _lbltitle = null;
/**
 * Id and parent id of the current location, compared against each row's id in _createitemlabel to
 * decide which rows get the marker strip.
 */
public String _selectedcode = "";
public String _parentesid = "";
public main _main = null;
public dbutils _dbutils = null;
public act_main _act_main = null;
public infrastructure _infrastructure = null;
public act_loginpassword _act_loginpassword = null;
public constantresource _constantresource = null;
public act_profile _act_profile = null;
public act_advertiseview _act_advertiseview = null;
public appdownloadservice _appdownloadservice = null;
public connectioncheck _connectioncheck = null;
public act_advertisebysort _act_advertisebysort = null;
public psycoanalytics _psycoanalytic = null;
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
public psycokeyboardinputtype _psycokeyboardinputtype = null;
public statemanager _statemanager = null;
public act_me _act_me = null;
public downloadservice _downloadservice = null;
public servicelogmanager _servicelogmanager = null;
public psycozip _psycozip = null;
public psycodeviceinfo _psycodeviceinfo = null;
public responsestatuscode _responsestatuscode = null;

/**
 * Creates the BA once per instance and fills the static htSubs cache once for the whole class,
 * then runs class_globals, which resets every view and size field; because of that reset,
 * everything else in _initialize comes after this call.
 */
private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "com.gartalia.kardaram.selectlistlocation");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", selectlistlocation.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

/**
 * Receives the lsv_ItemClick event, because _buildlist registers the list with the prefix "lsv";
 * _value is the locationmodel stored with the row.
 */
public String  _lsv_itemclick(int _position,Object _value) throws Exception{
try {
if (_liststate!=1) {
// a province was picked: show its cities
_liststate = 1;
locationmodel _tit = (locationmodel)(_value);
List _sublist = new List();
// The filter compares ParentId with the tapped id; for an id of 12 it becomes " ParentId='12'".
_sublist = _location._getlocationsbyfilter(" ParentId='"+_tit._locationid+"'");
_lsv._clear();
_lbltitle.setText(BA.ObjectToCharSequence("\t\t\u0634\u0647\u0631 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f"));
final int groupLen6 = _sublist.getSize();
for (int index6 = 0; index6 < groupLen6;index6++){
locationmodel _titr = (locationmodel)(_sublist.Get(index6));
_lsv._addgriditem(_createitemlabel(_titr),_dialog.dialogWidth,_pnlh,_titr);
}
ScrollViewWrapper _sv = new ScrollViewWrapper();
_sv.setObject((ScrollView)(_lsv._getpanelview().getObject()));
// The same scroll view is reused, so without this the child list would open at the top list's
// scroll position.
_sv.ScrollToNow(0);
infrastructure._setlistitemscolor(ba,_lsv,infrastructure._getpalettecolor(ba,0));
return "";
}
// a city was picked: report it to the caller and close
if (Common.SubExists(ba, _eventtarget, _eventprefix+"_ItemClick")) {
// The tapped locationmodel itself is passed on, so the handler gets both the id and the name.
Common.CallSubNew2(ba, _eventtarget, _eventprefix+"_ItemClick", _value);
}
// The dialog closes even when the target has no matching sub, and _liststate stays at 1.
_dialog._hide();
} catch (Exception e) {
ba.setLastException(e);
psycoexception._logexception(ba,"SelectListLocation","");
}
return "";
}
/**
 * Adds the title at the top, _lsvh high, with the list below it from y = _lsvh and _h - _lsvh
 * high. For example, _h = 1500 and _lsvh = 150 give a list 1350 high. It re-initializes _lsv on
 * each call, so _isready can rebuild after clearing _pnl.
 */
public String  _buildlist() throws Exception{
try {
infrastructure._stylelabel(ba,_lbltitle,17.0F,infrastructure._gettealcolor(ba),"   \u0627\u0633\u062a\u0627\u0646 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",21,infrastructure._getiransans(ba),0);
_pnl.AddView((View)(_lbltitle.getObject()),0,0,_viewwidth-Common.DipToCurrent(30),_lsvh);
_lsv._initialize(ba,this,"lsv");
_lsv.pressColor = infrastructure._getpalettecolor(ba,0);
_lsv._setpanelcolor(infrastructure._getpalettecolor(ba,0));
_pnl.AddView((View)(_lsv._getpanelview().getObject()),0,_lsvh,_viewwidth,_h-_lsvh);
List _itemlist = new List();
_itemlist = main.clipboardHelper._getlocationlist();
final int groupLen6 = _itemlist.getSize();
for (int index6 = 0; index6 < groupLen6;index6++){
locationmodel _pnlm = (locationmodel)(_itemlist.Get(index6));
_lsv._addgriditem(_createitemlabel(_pnlm),_dialog.dialogWidth,_pnlh,_pnlm);
}
infrastructure._setlistitemscolor(ba,_lsv,infrastructure._getpalettecolor(ba,0));
return "";
} catch (Exception e) {
ba.setLastException(e);
psycoexception._logexception(ba,"SelectListLocation","");
}
return "";
}
public String  _class_globals() throws Exception{
_lsv = new customlistview();
_eventtarget = new Object();
_dialog = new psycomatrialdialog();
_pnl = new PanelWrapper();
_viewwidth = 0;
_h = 0;
_lsvh = 0;
_pnlh = 0;
_liststate = 0;
_location = new locationservice();
_eventprefix = "";
_lbltitle = new LabelWrapper();
_lbltitle.Initialize(ba,"");
_selectedcode = "";
_parentesid = "";
return "";
}
/**
 * Builds one row panel _pnlh high. The local _pnl hides the field of the same name. On any
 * exception it logs the error and returns null, which the callers pass straight to _addgriditem.
 */
public PanelWrapper  _createitemlabel(locationmodel _tit) throws Exception{
PanelWrapper _pnl;
try {
_pnl = new PanelWrapper();
_pnl.Initialize(ba,"");
LabelWrapper _mylabel = new LabelWrapper();
_mylabel.Initialize(ba,"");
_pnl.AddView((View)(_mylabel.getObject()),0,0,_viewwidth-Common.DipToCurrent(50),_pnlh);
infrastructure._stylelabel(ba,_mylabel,15.0F,-7829368,_tit._locationname,21,infrastructure._getiransans(ba),0);
// mark the currently selected location
if (_parentesid.equals(_tit._locationid) || _selectedcode.equals(_tit._locationid)) {
LabelWrapper _mylabel2 = new LabelWrapper();
_mylabel2.Initialize(ba,"");
_mylabel2.setColor(infrastructure._gettealcolor(ba));
// The strip starts 25dip before _viewwidth and is 100dip wide, so only its left edge falls inside
// the row.
_pnl.AddView((View)(_mylabel2.getObject()),_viewwidth-Common.DipToCurrent(25),0,Common.DipToCurrent(100),_pnlh);
}
if (_liststate!=1) {
LabelWrapper _mylabel3 = new LabelWrapper();
_mylabel3.Initialize(ba,"");
_pnl.AddView((View)(_mylabel3.getObject()),0,0,Common.DipToCurrent(40),_pnlh);
TypefaceWrapper _typeface = infrastructure._getfontawesometypeface(ba);
infrastructure._stylelabel(ba,_mylabel3,30.0F,-7829368,"\uf104",17,_typeface,0);
}
} catch (Exception e) {
ba.setLastException(e);
psycoexception._logexception(ba,"SelectListLocation","");
_pnl = null;
}
return _pnl;
}
public String  _initialize(BA ba, Object _target, String _prefix, String _extra) throws Exception{
innerInitialize(ba);
try {
_selectedcode = main.clipboardHelper._getcurrentlocation()._locationid;
_parentesid = main.clipboardHelper._getcurrentlocation()._locationparentid;
// A null in either id counts as a broken stored location; only the first read is checked.
if (_selectedcode == null || _parentesid == null) {
// stored location is broken: reset it and read again
statemanager._setsetting(this.ba,"LocationId","");
_selectedcode = main.clipboardHelper._getcurrentlocation()._locationid;
_parentesid = main.clipboardHelper._getcurrentlocation()._locationparentid;
}
_eventtarget = _target;
_eventprefix = _prefix;
_location._initialize(this.ba);
_pnlh = Common.DipToCurrent(45);
_lsvh = Common.DipToCurrent(50);
_dialog._initialize(this.ba,this,"Dialog");
// Taps outside the dialog do not close it; only _lsv_itemclick and _isready call _hide.
_dialog.autoDismiss = false;
_viewwidth = _dialog.dialogWidth;
// The content height is 75% of the screen height.
_h = Common.PerYToCurrent(75.0F,this.ba);
_pnl.Initialize(this.ba,"");
// The dialog, panel and sizes must be set up before _buildlist, because it reads _dialog.dialogWidth,
// _viewwidth, _h and _lsvh.
_buildlist();
_dialog._showdialog(_pnl,_h,"","","",infrastructure._getiransans(this.ba),5);
} catch (Exception e) {
this.ba.setLastException(e);
psycoexception._logexception(this.ba,"SelectListLocation","");
}
return "";
}
/**
 * Returns false only when the dialog was never initialized or is not showing. Otherwise it handles
 * one step, either back to the top list or closing the dialog, and returns true. An exception
 * leaves the result false.
 */
public boolean  _isready() throws Exception{
boolean _ret = false;
try {
if (!_dialog.IsInitialized()) {
return _ret;
}
if (!_dialog.isShowing) {
return _ret;
}
if (_liststate==1) {
// go back from the city list to the province list
_liststate = 0;
// Clears both the title and the list from the panel; _buildlist adds both again.
_pnl.RemoveAllViews();
_buildlist();
}else {
_dialog._hide();
}
_ret = true;
} catch (Exception e) {
ba.setLastException(e);
psycoexception._logexception(ba,"SelectListLocation","");
}
return _ret;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
