/*
 * Shows a list of strings in a dialog and reports the user's choice to a sub named by the caller.
 * showdialog sizes a panel, builds one row per item through createitemview into a customlistview,
 * and opens the dialog. In single-select mode, tapping a row raises <event>_ItemClick with that
 * row's value and hides the dialog. In multi-select mode every row gets a check box except the
 * last, which gets a radio button; the chk and rdo handlers keep selectedtags and the radio
 * mutually exclusive, and the positive action sends either the radio's tag or selectedtags. All
 * state lives in instance fields, so showdialog must run before any handler.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class selectlistdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the map from sub names to methods is loaded by the first instance and shared by
     * every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only when none exists yet, then always runs _class_globals, by
     * reflection in shell mode or as the class_globals event, so each call resets the fields
     * below.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.selectlistdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", com.gartalia.kardaram.selectlistdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
public com.gartalia.kardaram.customlistview _lsvview = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
/**
 * Target of the callback; together with _eventname it forms the sub name <eventname>_ItemClick,
 * which is checked with SubExists before each call.
 */
public Object _eventmodule = null;
public int _screenwidth = 0;
public int _itemheight = 0;
public String _eventname = "";
public com.gartalia.kardaram.psycomatrialdialog _dialog = null;
public boolean _ismultiselect = false;
/**
 * Tags of the check boxes currently checked, in the order they were checked; showdialog
 * re-initializes it to empty.
 */
public anywheresoftware.b4a.objects.collections.List _selectedtags = null;
/**
 * Holds every check box view created in multi-select mode, so rdo_CheckedChange can uncheck them
 * all.
 */
public anywheresoftware.b4a.objects.collections.List _taglist = null;
public de.amberhome.objects.appcompat.ACRadioButtonWrapper _rdo = null;
/**
 * Set only by chk_CheckedChange when the last checked box is cleared; it is reset again by
 * rdo_CheckedChange.
 */
public boolean _hasselection = false;
public String _defaultvalue = "";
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
 * Handles every check box, since createitemview initializes each one with event prefix chk; the
 * sender tells which box changed.
 */
public String  _chk_checkedchange(boolean _checked) throws Exception{
de.amberhome.objects.appcompat.ACCheckBoxWrapper _selectedchk = null;
int _i = 0;
try {
// The radio is unchecked on any change and rechecked below only when the selection ends up empty.
_rdo.setChecked(__c.False);
// nothing left selected: fall back to the radio item
if (_checked==__c.False && _selectedtags.getSize()==0) { 
_rdo.setChecked(__c.True);
 }else {
_selectedchk = new de.amberhome.objects.appcompat.ACCheckBoxWrapper();
_selectedchk.setObject((android.widget.CheckBox)(__c.Sender(ba)));
if (_checked==__c.True) { 
_selectedtags.Add(_selectedchk.getTag());
 }else {
{
final int step = 1;
final int limit = (int) (_selectedtags.getSize()-1);
_i = (int) (0) ;
// Removing at i and returning at once means the index shift after RemoveAt never affects the loop,
// and only the first matching tag is removed. For example, with selectedtags [A, B], unchecking B
// leaves [A]; unchecking A when the list is [A] empties it, so the radio is checked.
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
if (_selectedtags.Get(_i).equals(_selectedchk.getTag())) { 
_selectedtags.RemoveAt(_i);
if (_selectedtags.getSize()==0) { 
_rdo.setChecked(__c.True);
// lets rdo_CheckedChange skip clearing the check boxes
_hasselection = __c.True;
 };
if (true) return "";
 };
 }
};
if (_selectedtags.getSize()==0) { 
_rdo.setChecked(__c.True);
 };
 };
 };
} catch (Exception e) {
ba.setLastException(e);
com.gartalia.kardaram.psycoexception._logexception(ba,"SelectListDialog","");
}
return "";
}
/**
 * Builds fresh wrappers but initializes only _taglist; the list view, dialog and selectedtags are
 * initialized in showdialog.
 */
public String  _class_globals() throws Exception{
_lsvview = new com.gartalia.kardaram.customlistview();
_items = new anywheresoftware.b4a.objects.collections.List();
_eventmodule = new Object();
_screenwidth = 0;
_itemheight = 0;
_eventname = "";
_dialog = new com.gartalia.kardaram.psycomatrialdialog();
_ismultiselect = false;
_selectedtags = new anywheresoftware.b4a.objects.collections.List();
_taglist = new anywheresoftware.b4a.objects.collections.List();
_taglist.Initialize();
_rdo = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
_hasselection = __c.False;
// the item shown as preselected is taken from main
_defaultvalue = com.gartalia.kardaram.main.clipboardHelper._getcurrentlocation()._locationname;
return "";
}
/**
 * Builds one row: a gray, right-aligned label that leaves 50dip free on the right, a teal tick
 * when the item equals _defaultvalue, and, in multi-select mode only, a radio button or check box
 * 5dip from the left. On any exception the error is logged and null is returned.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createitemview(String _item,boolean _isradio) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
anywheresoftware.b4a.objects.LabelWrapper _tinymessage = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltick = null;
de.amberhome.objects.appcompat.ACCheckBoxWrapper _chk = null;
try {
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn.Initialize(ba,"");
_tinymessage = new anywheresoftware.b4a.objects.LabelWrapper();
_tinymessage.Initialize(ba,"");
_pn.AddView((android.view.View)(_tinymessage.getObject()),(int) (0),(int) (0),(int) (_screenwidth-__c.DipToCurrent((int) (50))),_itemheight);
com.gartalia.kardaram.infrastructure._stylelabel(ba,_tinymessage,(float) (15),__c.Colors.Gray,_item,__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL,com.gartalia.kardaram.infrastructure._getiransans(ba),(int) (__c.Colors.Transparent));
// mark the preselected item
if ((_defaultvalue).equals(_item)) { 
_lbltick = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltick.Initialize(ba,"");
_lbltick.setColor(com.gartalia.kardaram.infrastructure._gettealcolor(ba));
_pn.AddView((android.view.View)(_lbltick.getObject()),(int) (_screenwidth-__c.DipToCurrent((int) (30))),(int) (0),__c.DipToCurrent((int) (100)),_itemheight);
};
if (_ismultiselect) { 
if (_isradio) { 
_rdo = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
// Prefix rdo routes its changes to _rdo_checkedchange; each radio call replaces _rdo, and
// showdialog requests exactly one radio per showing.
_rdo.Initialize(ba,"rdo");
_rdo.setTag((Object)(_item));
_pn.AddView((android.view.View)(_rdo.getObject()),__c.DipToCurrent((int) (5)),(int) (0),_screenwidth,_itemheight);
_rdo = _rdo;
 }else {
_chk = new de.amberhome.objects.appcompat.ACCheckBoxWrapper();
_chk.Initialize(ba,"chk");
// The item text becomes the tag, so selectedtags holds item strings.
_chk.setTag((Object)(_item));
_pn.AddView((android.view.View)(_chk.getObject()),__c.DipToCurrent((int) (5)),(int) (0),_screenwidth,_itemheight);
_taglist.Add(_chk.getObject());
 };
 };
} catch (Exception e) {
ba.setLastException(e);
com.gartalia.kardaram.psycoexception._logexception(ba,"SelectListDialog","");
_pn = null;
}
return _pn;
}
/**
 * Runs on the dialog's positive action, because showdialog initializes the dialog with prefix
 * Dialog. The callback always receives a list: a one-element list holding the radio's tag when the
 * radio is checked, otherwise selectedtags itself.
 */
public String  _dialog_positive() throws Exception{
anywheresoftware.b4a.objects.collections.List _o = null;
try {
if (__c.SubExists(ba,_eventmodule,_eventname+"_ItemClick")) { 
if (_rdo.getChecked()) { 
_o = new anywheresoftware.b4a.objects.collections.List();
_o.Initialize();
_o.Add((Object)(_rdo.getTag()));
__c.CallSubNew2(ba,_eventmodule,_eventname+"_ItemClick",(Object)(_o));
 }else {
__c.CallSubNew2(ba,_eventmodule,_eventname+"_ItemClick",(Object)(_selectedtags));
 };
};
} catch (Exception e) {
ba.setLastException(e);
com.gartalia.kardaram.psycoexception._logexception(ba,"SelectListDialog","");
}
return "";
}
/**
 * Hides the dialog; as in every method here, an exception is recorded and logged rather than
 * thrown.
 */
public String  _dismissdialog() throws Exception{
try {
_dialog._hide();
} catch (Exception e) {
ba.setLastException(e);
com.gartalia.kardaram.psycoexception._logexception(ba,"SelectListDialog","");
}
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public boolean  _isdialogshowing() throws Exception{
boolean _result = false;
try {
// Before the first showdialog the dialog wrapper is not initialized, so false is returned without
// reading isShowing; after an exception the default false is returned as well.
if (_dialog.IsInitialized()==__c.False) { 
if (true) return __c.False;};
_result = _dialog.isShowing;
} catch (Exception e) {
ba.setLastException(e);
com.gartalia.kardaram.psycoexception._logexception(ba,"SelectListDialog","");
}
return _result;
}
/**
 * Row taps matter only in single-select mode. The value passed to addgriditem for that row is
 * forwarded, and the dialog hides even when no ItemClick sub exists.
 */
public String  _lsvview_itemclick(int _position,Object _value) throws Exception{
try {
if (_ismultiselect==__c.False) { 
if (__c.SubExists(ba,_eventmodule,_eventname+"_ItemClick")) { 
__c.CallSubNew2(ba,_eventmodule,_eventname+"_ItemClick",_value);
 };
_dialog._hide();
 };
} catch (Exception e) {
ba.setLastException(e);
com.gartalia.kardaram.psycoexception._logexception(ba,"SelectListDialog","");
}
return "";
}
public String  _rdo_checkedchange(boolean _checked) throws Exception{
int _i = 0;
de.amberhome.objects.appcompat.ACCheckBoxWrapper _chk = null;
try {
// When checked, clears every check box unless this change came from the last box being unchecked. That case is
// flagged by hasselection with an empty list, and the flag is reset below instead.
if (_checked && (_selectedtags.getSize()!=0 || _hasselection==__c.False)) { 
// Emptying selectedtags before unchecking the boxes leaves the list and the boxes in agreement
// when the loop ends.
_selectedtags.Clear();
{
final int step = 1;
final int limit = (int) (_taglist.getSize()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_chk = new de.amberhome.objects.appcompat.ACCheckBoxWrapper();
_chk.setObject((android.widget.CheckBox)(_taglist.Get(_i)));
_chk.setChecked(__c.False);
 }
};
if (true) return "";
 };
// Reached when the radio is unchecked, or checked right after the last box was cleared; either way
// the one-shot flag is consumed.
_hasselection = __c.False;
} catch (Exception e) {
ba.setLastException(e);
com.gartalia.kardaram.psycoexception._logexception(ba,"SelectListDialog","");
}
return "";
}
/**
 * Must be called before any handler, since it sets the event target, the mode, and the sizes those
 * handlers and createitemview rely on.
 */
public String  _showdialog(Object _eventholder,String _event,anywheresoftware.b4a.objects.collections.List _list,String _title,boolean _ismulti) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
int _initialheight = 0;
int _dialogheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
int _i = 0;
try {
_itemheight = __c.DipToCurrent((int) (45));
// Re-initializing drops any tags left from an earlier showing.
_selectedtags.Initialize();
_dialogpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// The prefixes Dialog and lsvView match the handler names _dialog_positive and _lsvview_itemclick.
_dialog._initialize(ba,this,"Dialog");
_dialogpanel.Initialize(ba,"");
_lsvview._initialize(ba,this,"lsvView");
_items.Initialize();
_ismultiselect = _ismulti;
_initialheight = com.gartalia.kardaram.main.buttonHeight;
_eventmodule = _eventholder;
_eventname = _event;
_screenwidth = _dialog.dialogWidth;
_items = _list;
// The full height is one row per item plus a top band of main.buttonHeight for the title.
_dialogheight = (int) (_items.getSize()*_itemheight+_initialheight);
// limit the dialog to 75% of the screen height
if (_dialogheight>__c.PerYToCurrent((float) (75),ba)) { 
// A list that would be too tall leaves room for the title above and the buttons below: it gets 75%
// minus two band heights, and the dialog gets 75% minus one. For example, if 75% is 1200 px, the
// band is 120 px and items are 135 px, ten items give 1350+120=1470, so the list gets 960 px and
// the dialog 1080 px.
_dialogpanel.AddView((android.view.View)(_lsvview._getpanelview().getObject()),(int) (0),_initialheight,_screenwidth,(__c.PerYToCurrent((float) (75),ba)-_initialheight*2));
_dialogheight = (int) (__c.PerYToCurrent((float) (75),ba)-_initialheight);
 }else {
_dialogpanel.AddView((android.view.View)(_lsvview._getpanelview().getObject()),(int) (0),_initialheight,_screenwidth,_dialogheight);
 };
{
final int step = 1;
final int limit = (int) (_items.getSize()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
// in multi-select mode the last item is the radio button
if (_ismultiselect && _i==_items.getSize()-1) { 
_lsvview._addgriditem(_createitemview(BA.ObjectToString(_items.Get(_i)),__c.True),_screenwidth,_itemheight,_items.Get(_i));
 }else {
_lsvview._addgriditem(_createitemview(BA.ObjectToString(_items.Get(_i)),__c.False),_screenwidth,_itemheight,_items.Get(_i));
 };
 }
};
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(ba,"");
com.gartalia.kardaram.infrastructure._stylelabel(ba,_lbltitle,(float) (17),__c.Colors.DarkGray,"   "+_title,__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL,com.gartalia.kardaram.infrastructure._getiransans(ba),(int) (__c.Colors.Transparent));
// The title fills the top band that the list was offset below, 30dip narrower than the panel.
_dialogpanel.AddView((android.view.View)(_lbltitle.getObject()),(int) (0),(int) (0),(int) (_screenwidth-__c.DipToCurrent((int) (30))),_initialheight);
_dialogpanel.setColor(__c.Colors.Transparent);
_lsvview._setcolor(__c.Colors.Transparent);
com.gartalia.kardaram.infrastructure._setlistitemscolor(ba,_lsvview,__c.Colors.Transparent);
// Only multi-select mode passes a non-empty text argument to the dialog, since its choice is
// confirmed through _dialog_positive rather than by tapping a row.
if (_ismultiselect) { 
_dialog._showdialog(_dialogpanel,_dialogheight,"","\u062a\u0645\u0627\u0645 \u0634\u062f","",com.gartalia.kardaram.infrastructure._getiransans(ba),__c.Gravity.RIGHT);
if (true) return "";
 };
_dialog._showdialog(_dialogpanel,_dialogheight,"","","",com.gartalia.kardaram.infrastructure._getiransans(ba),__c.Gravity.RIGHT);
if (true) return "";
} catch (Exception e) {
ba.setLastException(e);
com.gartalia.kardaram.psycoexception._logexception(ba,"SelectListDialog","");
}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the handler to read through Sender, then returns SubNotFound, so no sub is
// run by name here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
