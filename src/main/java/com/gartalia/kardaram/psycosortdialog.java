/*
 * Shows a dialog listing one row per item, each row a gray, right-aligned label next to a radio
 * button whose tag holds the row's index as a string. _initialize stores the callback and the hide
 * flag, builds every row through _createitemrow into a custom list view, and shows it in the
 * material dialog. When a radio button becomes checked, either directly or through a click on its
 * label, _rdo_checkedchange posts that index string to the callback's SortItem sub and hides the
 * dialog. _selectitem checks a row from code and marks its tag with "True", so the change handler
 * clears the mark instead of notifying the callback. _sortitems keeps the radio buttons in
 * creation order, so an index maps back to its row.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class psycosortdialog extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA once per instance, and loads the sub table once per class so that later
	 * instances share it. It then runs _class_globals on every call, which resets all fields,
	 * including emptying _sortitems.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycosortdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", psycosortdialog.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Receives the chosen index through its SortItem sub. It is Null until _initialize sets it.
 */
public Object _callback = null;
public com.gartalia.kardaram.psycomatrialdialog _matrialdialog = null;
public int _rowheight = 0;
/**
 * Stays 0 until _initialize copies the dialog width into it, so rows must be built only after
 * that.
 */
public int _itemwidth = 0;
/**
 * Holds the radio buttons in the order their rows were built, so entry i belongs to item i.
 */
public anywheresoftware.b4a.objects.collections.List _sortitems = null;
/**
 * When true, each radio button is hidden and disabled, and a row can then be chosen only by
 * clicking its label.
 */
public boolean _hideitems = false;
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
public String  _class_globals() throws Exception{
_callback = __c.Null;
_matrialdialog = new com.gartalia.kardaram.psycomatrialdialog();
_rowheight = __c.DipToCurrent((int) (50));
_itemwidth = 0;
_sortitems = new anywheresoftware.b4a.objects.collections.List();
_sortitems.Initialize();
_hideitems = false;
return "";
}
/**
 * Returns the row panel, or null if building it fails. The label spans the item width minus 50
 * dip. For example, a 300 px width at density 1 gives a 250 px label. The radio button starts at
 * 10 dip with a full-screen width, so it lies over the label.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createitemrow(String _name,String _str) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
de.amberhome.objects.appcompat.ACRadioButtonWrapper _rdo = null;
try {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_lblname = new anywheresoftware.b4a.objects.LabelWrapper();
_lblname.Initialize(ba,"lblName");
_pnl.AddView((android.view.View)(_lblname.getObject()),(int) (0),(int) (0),(int) (_itemwidth-__c.DipToCurrent((int) (50))),_rowheight);
_rdo = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
_rdo.Initialize(ba,"rdo");
_rdo.setTag(_str);
// Adding here keeps _sortitems in the same order as the rows, which _selectitem relies on.
_sortitems.Add((Object)(_rdo.getObject()));
_pnl.AddView((android.view.View)(_rdo.getObject()),__c.DipToCurrent((int) (10)),(int) (0),__c.PerXToCurrent((float) (100),ba),_rowheight);
_infrastructure._stylelabel(ba,_lblname,(float) (15),__c.Colors.Gray,_name,__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL,_infrastructure._getiransans(ba),__c.Colors.Transparent);
 // clicking the label checks the radio button stored in its tag
_lblname.setTag((Object)(_rdo.getObject()));
// Even when the button is hidden, _lblname_click can still check it, so selection through the
// label keeps working.
if (_hideitems) { 
_rdo.setVisible(__c.False);
_rdo.setEnabled(__c.False);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);__c.Log(BA.ObjectToString(__c.LastException(ba)));
// The null row is still passed to _addgriditem by _initialize.
_pnl = null;
 };
return _pnl;
}
public String  _dismiss() throws Exception{
_matrialdialog._hide();
return "";
}
/**
 * Must be called before any other method, because it runs innerInitialize. _items supplies the row
 * texts in display order.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbackobj,anywheresoftware.b4a.objects.collections.List _items,boolean _hidecb) throws Exception{
innerInitialize(_ba);
com.gartalia.kardaram.customlistview _lst = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _index = 0;
try {
_hideitems = _hidecb;
_callback = _callbackobj;
_matrialdialog._initialize(ba,this,"Dialog");
// Item width is taken from the dialog's width.
_itemwidth = _matrialdialog.dialogWidth;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_lst = new com.gartalia.kardaram.customlistview();
_lst._initialize(ba,this,"");
_pnl.AddView((android.view.View)(_lst._getpanelview().getObject()),(int) (0),(int) (0),_itemwidth,(int) (_rowheight*_items.getSize()*2));
{
final int step = 1;
final int limit = (int) (_items.getSize()-1);
_index = (int) (0) ;
// The limit is size-1, so an empty list builds no rows. Each row's tag becomes its index: "0",
// "1", and so on.
for (;_index <= limit ;_index = _index + step ) {
_lst._addgriditem(_createitemrow(BA.ObjectToString(_items.Get(_index)),BA.NumberToString(_index)),_itemwidth,_rowheight,"");
 }
};
_lst._setcolor(_infrastructure._getpalettecolor(ba,(int) (0)));
_infrastructure._setlistitemscolor(ba,_lst,(int) (0));
_matrialdialog._showdialog(_pnl,(int) (_rowheight*_items.getSize()),"","","",_infrastructure._getiransans(ba),__c.Gravity.CENTER);
 } 
       catch (Exception e) {
			ba.setLastException(e);__c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
/**
 * Returns false unless the material dialog has been initialized, and otherwise reports its
 * isShowing flag.
 */
public boolean  _isshowing() throws Exception{
boolean _returnvalue = false;
_returnvalue = __c.False;
if (_matrialdialog.IsInitialized()) { 
if (_matrialdialog== null) { 
_returnvalue = __c.False;
 }else {
_returnvalue = _matrialdialog.isShowing;
 };
 }else {
_returnvalue = __c.False;
 };
return _returnvalue;
}
/**
 * The clicked label's tag holds its row's radio button. Unchecking first means setting it checked
 * always changes its state and so raises the checked-change event. The unchecking event itself
 * carries checked false, which the handler ignores.
 */
public String  _lblname_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
de.amberhome.objects.appcompat.ACRadioButtonWrapper _rdo = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(__c.Sender(ba)));
_rdo = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
_rdo.setObject((android.widget.RadioButton)(_lbl.getTag()));
_rdo.setChecked(__c.False);
_rdo.setChecked(__c.True);
return "";
}
/**
 * The sender's tag is the row index, with an optional "True" suffix. For example, _selectitem(2)
 * sets the tag to "2True". The handler then restores "2" and skips the callback. Only a change to
 * checked notifies the callback, and unchecks do nothing.
 */
public String  _rdo_checkedchange(boolean checked) throws Exception{
de.amberhome.objects.appcompat.ACRadioButtonWrapper _rdo = null;
String _str = "";
try {
_rdo = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
_rdo.setObject((android.widget.RadioButton)(__c.Sender(ba)));
_str = "";
_str = BA.ObjectToString(_rdo.getTag());
 // a "True" suffix marks a selection made by SelectItem; it is cleared without notifying the callback
if (_str.contains("True")) { 
_rdo.setTag(_str.replace("True",""));
 }else if (checked) {
// A callback without a SortItem sub is skipped, but the dialog still hides.
if (__c.SubExists(ba,_callback,"SortItem")) { 
// The index string reaches SortItem later through a delayed call, after this event handler
// returns.
__c.CallSubDelayed2(ba,_callback,"SortItem",(Object)(_str));
 };
_matrialdialog._hide();
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);__c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
/**
 * _index must lie in 0..size-1 of _sortitems. An index out of range throws from List.Get, because
 * nothing here catches the exception.
 */
public String  _selectitem(int _index) throws Exception{
de.amberhome.objects.appcompat.ACRadioButtonWrapper _rdo = null;
_rdo = new de.amberhome.objects.appcompat.ACRadioButtonWrapper();
_rdo.setObject((android.widget.RadioButton)(_sortitems.Get(_index)));
_rdo.setTag((Object)(BA.NumberToString(_index)+"True"));
// If the button is already checked, no change event fires, so the "True" mark stays on the tag
// until the next change.
_rdo.setChecked(__c.True);
return "";
}
/**
 * Stores the sender in BA's holder and returns SubNotFound for every name.
 */
@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
	}
}
