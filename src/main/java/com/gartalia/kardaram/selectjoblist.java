/*
 * Shows a modal selection dialog that lists text items, either as single-choice rows or as rows
 * with check boxes, and reports the choice to a caller by calling a sub named after the caller's
 * event prefix plus "_ItemClick". showitemdialog builds a panel holding a toolbar header and a
 * custom list view, and createselectrow supplies one row per item. A click on a list row or the
 * dialog's positive button hands the result back and hides the dialog. The methods share the
 * sender, the event name, the check-box flag and checkeditems, which chk_checkedchange keeps in
 * step with the check boxes. initialize must run before showitemdialog so that ba and the fields
 * exist.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class selectjoblist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * The BA context is created only on the first call for this instance. The sub lookup table is
     * static, so it is built once for the class and shared by later instances. class_globals then
     * runs, through reflection in shell mode or as an event otherwise, and resets every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.selectjoblist");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", selectjoblist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public customlistview _listview = null;
public anywheresoftware.b4a.objects.collections.List _itemlist = null;
/**
 * This is the object whose event-name "_ItemClick" sub receives the result; showitemdialog sets it
 * together with the event name.
 */
public Object _sender = null;
public int _viewwidth = 0;
public int _rowheight = 0;
public String _eventname = "";
public psycomatrialdialog _dialog = null;
public boolean _showcheckboxes = false;
/**
 * Holds the tags of the checked rows in the order they were checked; dialog_positive passes the
 * whole list to the caller.
 */
public anywheresoftware.b4a.objects.collections.List _checkeditems = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public main _main_2 = null;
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
public psycokeyboardinputtype _psycokeyboardinputtype = null;
public statemanager _statemanager = null;
public act_me _act_me = null;
public downloadservice _downloadservice = null;
public servicelogmanager _servicelogmanager = null;
public psycozip _psycozip = null;
public psycodeviceinfo _psycodeviceinfo = null;
public responsestatuscode _responsestatuscode = null;

/**
 * Handles the CheckedChange event of each row check box, whose event prefix is "chk" and whose tag
 * is the row title. Checking a box appends the title. Unchecking removes the first equal entry, so
 * duplicate titles lose one entry per uncheck.
 */
public String  _chk_checkedchange(boolean _checked) throws Exception{
de.amberhome.objects.appcompat.ACCheckBoxWrapper _acc = null;
int _i = 0;
try {
_acc = new de.amberhome.objects.appcompat.ACCheckBoxWrapper();
_acc.setObject((android.widget.CheckBox)(__c.Sender(ba)));
if (_checked==__c.False) { 
{
final int step3 = 1;
// The limit is fixed before the loop starts. Because the method returns right after RemoveAt, no
// index is read after the list shifts.
final int limit3 = (int) (_checkeditems.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if ((_checkeditems.Get(_i)).equals(_acc.getTag())) { 
_checkeditems.RemoveAt(_i);
if (true) return "";
 };
 }
};
 }else {
_checkeditems.Add(_acc.getTag());
 };
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
// The exception is stored on ba and logged under "SelectJobList" instead of being rethrown, and
// the method still returns an empty string. The other methods handle exceptions the same way.
_psycoexception._logexception(ba,"SelectJobList","");
 }
;
return "";
}
public String  _class_globals() throws Exception{
_listview = new customlistview();
_itemlist = new anywheresoftware.b4a.objects.collections.List();
_sender = __c.Null;
_viewwidth = (int) (0);
// Each row is 45 dip tall, converted to pixels for the current screen density.
_rowheight = __c.DipToCurrent((int) (45));
_eventname = "";
_dialog = new psycomatrialdialog();
_showcheckboxes = __c.False;
_checkeditems = new anywheresoftware.b4a.objects.collections.List();
// The checked list is created here and again for each dialog, so selections from an earlier dialog
// on the same instance do not carry over into the next one.
_checkeditems.Initialize();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
return "";
}
/**
 * Builds one row: a gray, right-aligned label 50 dip narrower than the row, plus a full-width
 * check box over it when showcheckboxes is set. It reads viewwidth and rowheight, so
 * showitemdialog sets these before building rows. It returns null if an exception is caught.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createselectrow(String _title) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
de.amberhome.objects.appcompat.ACCheckBoxWrapper _acc = null;
try {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),(int) (_viewwidth-__c.DipToCurrent((int) (50))),_rowheight);
_infrastructure._stylelabel(ba,_lbl,(float) (15),__c.Colors.Gray,_title,(int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.RIGHT),_infrastructure._getiransans(ba),(int) (0));
if (_showcheckboxes) { 
// the check box spans the whole row and carries the item text as its tag
_acc = new de.amberhome.objects.appcompat.ACCheckBoxWrapper();
_acc.Initialize(ba,"chk");
_acc.setTag((Object)(_title));
_pnl.AddView((android.view.View)(_acc.getObject()),(int) (0),(int) (0),_viewwidth,_rowheight);
 };
if (true) return _pnl;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
_psycoexception._logexception(ba,"SelectJobList","");
 };
return null;
}
/**
 * Raised by the dialog's positive button. It passes the whole checkeditems list to the caller's
 * sub, delayed until the current event finishes, and then hides the dialog. The dialog is hidden
 * even when the caller has no such sub.
 */
public String  _dialog_positive() throws Exception{
try {
if (__c.SubExists(ba,_sender,_eventname+"_ItemClick")) { 
__c.CallSubDelayed2(ba,_sender,_eventname+"_ItemClick",(Object)(_checkeditems));};
_dialog._hide();
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
_psycoexception._logexception(ba,"SelectJobList","");
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * In single-choice mode, a row click sends that row's tag, which is the original item object, to
 * the caller and closes the dialog. In check-box mode, clicks are ignored here because selection
 * goes through the check boxes and the positive button.
 */
public String  _lsvview_itemclick(int _position,Object _tag) throws Exception{
try {
if (_showcheckboxes==__c.False) { 
if (__c.SubExists(ba,_sender,_eventname+"_ItemClick")) { 
__c.CallSubDelayed2(ba,_sender,_eventname+"_ItemClick",_tag);};
_dialog._hide();
 };
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
_psycoexception._logexception(ba,"SelectJobList","");
 };
return "";
}
/**
 * Each call reinitializes the dialog, panel, list view and toolbar and starts a fresh checkeditems
 * list. It then records the callback target and mode, lays out the panel and shows it at 75% of
 * the screen height.
 */
public String  _showitemdialog(Object _callbackevent,String _eventsub,anywheresoftware.b4a.objects.collections.List _items,String _title,boolean _checkbox) throws Exception{
int _offset = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
try {
_dialog._initialize(ba,this,"Dialog");
_panel.Initialize(ba,"");
_listview._initialize(ba,this,"lsvView");
_itemlist.Initialize();
_checkeditems = new anywheresoftware.b4a.objects.collections.List();
_checkeditems.Initialize();
_toolbar.Initialize(ba,"ToolBar");
_showcheckboxes = _checkbox;
// the list starts below the toolbar
_offset = _main_2.buttonHeight;
_eventname = _eventsub;
_sender = _callbackevent;
_viewwidth = _dialog.dialogWidth;
_itemlist = _items;
// The list sits below the toolbar and fills the rest of the 75% height. For example, with a 1000
// px tall screen and a 50 px offset, the list gets 750 - 50 = 700 px.
_panel.AddView((android.view.View)(_listview._getpanelview().getObject()),(int) (0),_offset,_viewwidth,(int) (__c.PerYToCurrent((float) (75),ba)-_offset));
{
final int step17 = 1;
final int limit17 = (int) (_items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
// Each row's value is the item object itself, so a click returns the original object while the
// label shows its string form.
_listview._addgriditem(_createselectrow(BA.ObjectToString(_items.Get(_i))),_viewwidth,_rowheight,_items.Get(_i));
 }
};
_toolbar.setColor(__c.Colors.Transparent);
// The toolbar is 20 dip narrower than the panel, and its height equals the offset reserved above
// the list.
_panel.AddView((android.view.View)(_toolbar.getObject()),(int) (0),(int) (0),(int) (_viewwidth-__c.DipToCurrent((int) (20))),_offset);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_infrastructure._stylelabel(ba,_lbl,(float) (17),__c.Colors.DarkGray,"   "+_title,(int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.RIGHT),_infrastructure._getiransans(ba),(int) (0));
_toolbar.AddView((android.view.View)(_lbl.getObject()),__c.PerXToCurrent((float) (50),ba),_offset,__c.Gravity.RIGHT);
// Only check-box mode passes a positive button text, which gives the multi-select a way to finish
// through dialog_positive.
if (_showcheckboxes==__c.False) { 
_dialog._showdialog(_panel,__c.PerYToCurrent((float) (75),ba),"","","",_infrastructure._getiransans(ba),__c.Gravity.RIGHT);
 }else {
_dialog._showdialog(_panel,__c.PerYToCurrent((float) (75),ba),"","تمام شد","",_infrastructure._getiransans(ba),__c.Gravity.RIGHT);
 };
 } 
       catch (Exception e44) {
			ba.setLastException(e44);
_psycoexception._logexception(ba,"SelectJobList","");
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the current thread and returns SubNotFound, so dispatch is left to the sub
// table loaded in innerInitialize.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
