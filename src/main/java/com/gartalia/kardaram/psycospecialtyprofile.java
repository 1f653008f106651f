/*
 * Builds and drives a full-screen panel where the user types specialties, picks from server
 * suggestions, and collects them into a removable list. _initialize must run first: it calls
 * innerInitialize, which creates every view through _class_globals, and then lays the views out on
 * the activity below _top. Typing triggers _specialtyservice._searchbyname with this instance, and
 * the results come back through callSub into _apiresponsespecialty, which fills the dropdown.
 * Entering text, the add label or a dropdown pick feeds _edtspecialty_enterpressed, which appends
 * to _specialtyitems and _lsvspecialty together. _hidepanel then joins the collected items into
 * the caller's button.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class psycospecialtyprofile extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is shared by all instances: the first instance fills it by reflection over
     * this class, and later instances reuse the same map.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Creates this instance's BA only once, then runs _class_globals. It calls the method by
     * reflection in shell mode and by raising the "class_globals" event otherwise, so the fields
     * exist before _initialize touches them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycospecialtyprofile");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Both branches end up running _class_globals; only the dispatch path differs with the
        // runtime mode.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.gartalia.kardaram.psycospecialtyprofile.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Used here only for its True and False constants.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public com.gartalia.kardaram.specialtyservice _specialtyservice = null;
/**
 * Root panel. Its enabled flag marks it as shown: _showpanel sets it, _hidepanel clears it, and
 * _ispanelenabled reads it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _specialtypanel = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _edtspecialty = null;
/**
 * Suggestion dropdown. Setting its height to 0 is the only way the code hides it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlgetbyword = null;
public com.gartalia.kardaram.customlistview _lsvgetbyword = null;
public com.gartalia.kardaram.customlistview _lsvspecialty = null;
/**
 * Entered texts, kept in the same order as the rows of _lsvspecialty. _lbldelete_click removes
 * index i from both, so the two must stay aligned.
 */
public anywheresoftware.b4a.objects.collections.List _specialtyitems = null;
public com.smartstring.arminkh.smartstring _smartstring = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * Row height of the chosen-specialty list: 40dip, set in _class_globals.
 */
public int _itemheight = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbladdspecialty = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhelp = null;
/**
 * The button passed to _initialize; _hidepanel writes the joined items into its text.
 */
public de.amberhome.objects.appcompat.ACButtonWrapper _btnspecialty = null;
/**
 * Of these module references, the code here reads only _main and _infrastructure, and none of them
 * is assigned in this class.
 */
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
 * Receives search results. A response is used only when its Code is at most 100 and its Message,
 * trimmed, equals the field's current trimmed text. This drops replies to text the user has
 * already changed. Each result becomes a row whose left label shows its count plus a suffix
 * instead of the delete icon.
 */
public String  _apiresponsespecialty(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
 // Only show suggestions that belong to the text currently typed
 if (_response.Code<=100 && _response.Message.trim().equals(_edtspecialty.getText().trim())) { 
_lsvgetbyword._clear();
 // Row width, for example a 300px field less 10px plus a 70px add label gives 360px at density 1.
 int _width = (int) (_edtspecialty.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(10))+_lbladdspecialty.getWidth();
// Each result gets a 42dip slot, and the extra 1dip shows the LightGray panel as a border under
// the white list. For example, 3 results at density 1 give a 127px panel and a 126px list.
_pnlgetbyword.setHeight((int) (_response.Entity.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent(42)+anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
_pnlgetbyword.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lsvgetbyword._setheight(_response.Entity.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent(42));
// The dropdown was added to the root panel before the specialty list, so without this it would sit
// under that list.
_pnlgetbyword.BringToFront();
for (int _i = 0;_i<=_response.Entity.getSize()-1;_i++) {
com.gartalia.kardaram.specialtymodel _m = (com.gartalia.kardaram.specialtymodel)(_response.Entity.Get(_i));
_lsvgetbyword._addgriditem(_createspecialtypanel(_m._name,_width,anywheresoftware.b4a.keywords.Common.Colors.DarkGray,BA.NumberToString(_m._count),_infrastructure._getpalettecolor(ba,(int) (0))),_width,anywheresoftware.b4a.keywords.Common.DipToCurrent(40),_m._name);
 }
;
// No matches collapses the dropdown even though the response was accepted.
if (_response.Entity.getSize()==0) {
_pnlgetbyword.setHeight((int) (0));
 };
_lsvgetbyword._setpanelcolor(anywheresoftware.b4a.keywords.Common.Colors.White);
_infrastructure._setlistitemscolor(ba,_lsvgetbyword,anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
 }
// Reached when Code is above 100 or the text no longer matches, so stale or failed replies simply
// hide the dropdown.
_pnlgetbyword.setHeight((int) (0));
} 
       catch (Exception e26) {
			ba.setLastException(e26);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
}
;
return "";
}
/**
 * Runs from innerInitialize before the rest of _initialize, so every wrapper exists but is not yet
 * initialized. The IME gets the "IME" event prefix, and its height-change event is registered so
 * that _ime_heightchanged fires.
 */
public String  _class_globals() throws Exception{
_specialtyservice = new com.gartalia.kardaram.specialtyservice();
_specialtypanel = new anywheresoftware.b4a.objects.PanelWrapper();
_edtspecialty = new de.amberhome.objects.appcompat.ACEditTextWrapper();
_pnlgetbyword = new anywheresoftware.b4a.objects.PanelWrapper();
_lsvgetbyword = new com.gartalia.kardaram.customlistview();
_lsvspecialty = new com.gartalia.kardaram.customlistview();
_specialtyitems = new anywheresoftware.b4a.objects.collections.List();
_smartstring = new com.smartstring.arminkh.smartstring();
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("IME");
_ime.AddHeightChangedEvent(ba);
_itemheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_lbladdspecialty = new anywheresoftware.b4a.objects.LabelWrapper();
_lblhelp = new anywheresoftware.b4a.objects.LabelWrapper();
_btnspecialty = new de.amberhome.objects.appcompat.ACButtonWrapper();
return "";
}
/**
 * Builds one row. The main label sits at x=35dip with width width-45dip, and a 35dip "lblDelete"
 * label sits on the left, tagged with the row text. An empty _param puts the icon there; otherwise
 * it shows the gray count. _prm is the row background. On any exception the method returns null,
 * which callers still pass to _addgriditem.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createspecialtypanel(String _text,int _width,int _textcolor,String _param,int _prm) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldelete = null;
try {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
// For example, width=300 at density 1 gives a label 255px wide starting at 35px, leaving 10px at
// the right edge.
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),(int) (0),(int) (_width-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)))),_itemheight);
_infrastructure._stylelabel(ba,_lbl,(float) (13),_textcolor,_text,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,_infrastructure._getiransans(ba),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_smartstring._setlayoutgravity((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl.getObject())),(int) (2),"End",(int) (0));
_lbldelete = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldelete.Initialize(ba,"lblDelete");
// The tag carries the text, so _lbldelete_click finds the item by value, not by position.
_lbldelete.setTag((Object)(_text));
_pnl.AddView((android.view.View)(_lbldelete.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),_itemheight);
if (_param.trim().equals("")) { 
 // Without a count the label shows a delete icon
_infrastructure._stylelabel(ba,_lbldelete,(float) (18),_textcolor,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,_infrastructure._getmaterialiconstypeface(ba),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 }else {
_infrastructure._stylelabel(ba,_lbldelete,(float) (11),anywheresoftware.b4a.keywords.Common.Colors.Gray,_param+"بار",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,_infrastructure._getiransans(ba),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 };
// Marks the row matching the current work item's text with a teal strip. The strip starts at
// width-30dip and is 100dip wide, so it reaches past the row's edge.
if (_main._workitems._getworkitem()._text.equals(_text)) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setColor(_infrastructure._gettealcolor(ba));
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),_itemheight);
 };
_pnl.setColor(_prm);
return _pnl;
 }
catch (Exception e62) {
			ba.setLastException(e62);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return null;
}
/**
 * Adds the typed text only when its trimmed length is at least 2; shorter input does nothing.
 * Duplicates are checked against the raw, untrimmed text with exact equality, and a duplicate just
 * clears the field. The stored item and row value keep the full raw text, while the row shows it
 * without leading spaces.
 */
public String  _edtspecialty_enterpressed() throws Exception{
int _i = 0;
int _index = 0;
try {
_index = (int) (0);
if (_edtspecialty.getText().trim().length()>=2) { 
{
final int step3 = 1;
final int limit3 = (int) (_specialtyitems.getSize()-1);
for (_i = 0 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
if (BA.ObjectToString(_specialtyitems.Get(_i)).equals(_edtspecialty.getText())) { 
_edtspecialty.setText((Object)(""));
return "";
 };
 }
};
 // Count leading spaces so they are left out of the shown text
{
// For example, "  abc" leaves _index at 2, so the row shows "abc" while "  abc" is stored.
final int step8 = 1;
final int limit8 = (int) (_edtspecialty.getText().length()-1);
for (_i = 0 ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))) {
if (_edtspecialty.getText().substring(_i,(int) (_i+1)).equals(" ")) { 
_index = (int) (_index+1);
 }else {
if (true) break;
 };
 }
};
_lsvspecialty._addgriditem(_createspecialtypanel(_edtspecialty.getText().substring(_index),(int) (_edtspecialty.getWidth()+_lbladdspecialty.getWidth()),anywheresoftware.b4a.keywords.Common.Colors.White,"",(int) (0)),_edtspecialty.getWidth(),_itemheight,_edtspecialty.getText());
_specialtyitems.Add((Object)(_edtspecialty.getText()));
_edtspecialty.setText((Object)(""));
// Height is n*h plus n*h/(h+1), truncated. For example, 3 items at h=40 give 120+120/41, which is
// 122.
_lsvspecialty._setpanelheight((int) (_specialtyitems.getSize()*_itemheight+(double)(_specialtyitems.getSize()*_itemheight)/(_itemheight+1)));
_edtspecialty.RequestFocus();
_infrastructure._setlistitemscolor(ba,_lsvspecialty,_infrastructure._gettealcolor(ba));
_pnlgetbyword.setHeight((int) (0));
// Scrolls so the newly added last row is in view.
_lsvspecialty._scrollto((_lsvspecialty._getitemcount()-1)*_itemheight);
return "";
 };
 } 
       catch (Exception e20) {
			ba.setLastException(e20);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
}
;
return "";
}
/**
 * While the panel is enabled, losing focus pulls focus back to the field and closes the dropdown,
 * so the field keeps focus as long as the panel is shown.
 */
public String  _edtspecialty_focuschanged(boolean _hasfocus) throws Exception{
try {
if (_hasfocus==__c.False) { 
if (_ispanelenabled()) { 
_edtspecialty.RequestFocus();
_pnlgetbyword.setHeight((int) (0));
 };
};
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
}
;
return "";
}
/**
 * Normalizes spaces, then decides whether to search. A text of exactly one space is emptied. A
 * text longer than 3 that ends in two spaces loses both, so "abc  " becomes "abc".
 */
public String  _edtspecialty_textchanged(String _old,String _new) throws Exception{
try {
if (_new.equals(" ")) { 
_new = "";
_edtspecialty.setText((Object)(""));
 };
if ((_new.length()>3)) { 
 // Drop the last two characters after a double space
if ((_new.substring((int) (_new.length()-1),(int) (_new.length())).equals(" ") && _new.substring((int) (_new.length()-2),(int) (_new.length()-1)).equals(" "))) { 
_new = _new.substring((int) (0),(int) (_new.length()-2));
_edtspecialty.setText((Object)(_new));
_edtspecialty.setSelectionStart(_new.length());
 };
 };
// Searching needs at least 3 non-space characters: "a b" (2) hides the dropdown, while "ab c" (3)
// searches with 1 and 4. The search uses the field's current trimmed text, which may differ from
// _new after the edits above.
if (_new.trim().replace(" ","").length()<3) { 
if (_pnlgetbyword.getNumberOfViews()>0) { 
_pnlgetbyword.setHeight((int) (0));};
 }else {
_specialtyservice._searchbyname(this,_edtspecialty.getText().trim(),(int) (1),(int) (4));
 };
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
}
;
return "";
}
/**
 * Marks the panel hidden and fades it out over 300 ms. It then rebuilds the button text as the
 * items joined by " , ", so ["x","y"] gives "x , y". With no items the button text is left as it
 * was. The translate animation moves the panel by 100dip as it fades, the reverse of the one in
 * _showpanel.
 */
public String  _hidepanel() throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _a = null;
int _i = 0;
try {
_specialtypanel.setEnabled(__c.False);
_specialtypanel.SetVisibleAnimated((int) (300),__c.False);
if (_specialtyitems.getSize()>0) { 
_btnspecialty.setText((Object)(""));};
{
final int step4 = 1;
final int limit4 = (int) (_specialtyitems.getSize()-1);
for (_i = 0 ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))) {
if (_i==_specialtyitems.getSize()-1) { 
_btnspecialty.setText((Object)(_btnspecialty.getText()+BA.ObjectToString(_specialtyitems.Get(_i))));}
else {
_btnspecialty.setText((Object)(_btnspecialty.getText()+BA.ObjectToString(_specialtyitems.Get(_i))+" , "));};
 }
};
_a = new flm.b4a.animationplus.AnimationPlusWrapper();
_a.InitializeTranslate(ba,"",(float) (0),(float) (0),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),(float) (0));
_a.setDuration((long) (300));
_a.Start((android.view.View)(_specialtypanel.getObject()));
return "";
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
}
;
return "";
}
public String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
try {
// A rise of more than 20% of screen height counts as the keyboard closing. For example, on a
// 1000px screen, going from 500 to 900 exceeds 200, so the list returns to its full height below
// the help label.
if (_newheight> _oldheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),ba)) { 
_lsvspecialty._setheight((int) ((_specialtypanel.getHeight()-_lblhelp.getHeight()-_lblhelp.getTop())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 }else {
// Smaller changes shift the list height by the difference, so going from 500 to 600 makes it 100px
// taller.
_lsvspecialty._setheight((int) (_newheight-_oldheight+_lsvspecialty._getpanelview().getHeight()));
 };
_lsvspecialty._scrollto((_lsvspecialty._getitemcount()-1)*_itemheight);
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
}
;
return "";
}
/**
 * Uses the IME the caller passes in, not this class's _ime.
 */
public String  _showkeyboard(anywheresoftware.b4a.objects.IME _keyboard) throws Exception{
try {
_keyboard.ShowKeyboard((android.view.View)(_edtspecialty.getObject()));
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
}
;
return "";
}
/**
 * Lays out every view inside the root panel, which is placed at _top, spans full width and fills
 * the screen below _top. The panel starts disabled and invisible until _showpanel runs. Positions
 * chain off each other: the help label sits under the field, and both the dropdown and the list
 * are placed relative to them, so the add order matters.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,int _top,de.amberhome.objects.appcompat.ACButtonWrapper _btn) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
try {
_btnspecialty = _btn;
_specialtyservice._initialize(ba);
_specialtypanel.Initialize(ba,"pnlSpecialtys");
_edtspecialty.Initialize(ba,"edtSpecialty");
_pnlgetbyword.Initialize(ba,"");
_smartstring._initialize(ba);
_lsvgetbyword._initialize(ba,this,"lsvGetByWord");
_lsvspecialty._initialize(ba,this,"lsvSpecialty");
_specialtyitems.Initialize();
_lbladdspecialty.Initialize(ba,"lblAddSpecialty");
_lblhelp.Initialize(ba,"");
_specialtypanel.setColor(_infrastructure._getpalettecolor(ba,(int) (0)));
_specialtypanel.setEnabled(__c.False);
_specialtypanel.setVisible(__c.False);
_activity.AddView((android.view.View)(_specialtypanel.getObject()),(int) (0),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_top);
 // Full-size label behind the content that takes the panel's clicks
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
_lblback.Initialize(ba,"lblBack");
// Added first so it is drawn beneath every later child.
_specialtypanel.AddView((android.view.View)(_lblback.getObject()),(int) (0),(int) (0),_specialtypanel.getWidth(),_specialtypanel.getHeight());
_infrastructure._styleedittext(ba, _edtspecialty,_infrastructure._getiransans(ba),"",(int) (14),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,"\u0645\u0647\u0627\u0631\u062a \u062e\u0648\u062f \u0631\u0627 \u0627\u06cc\u0646\u062c\u0627 \u0628\u0646\u0648\u06cc\u0633\u06cc\u062f",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_edtspecialty.setSingleLine(__c.True);
_specialtypanel.AddView((android.view.View)(_lbladdspecialty.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_infrastructure._stylelabel(ba, _lbladdspecialty,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"\u0627\u0636\u0627\u0641\u0647\u200c\u06a9\u0646",anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,_infrastructure._getiransans(ba),_infrastructure._gettealcolor(ba));
// The field sits right of the add label, and its width is 100%x less 40dip less the label's width.
_specialtypanel.AddView((android.view.View)(_edtspecialty.getObject()),_lbladdspecialty.getLeft()+_lbladdspecialty.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))-_lbladdspecialty.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_specialtypanel.AddView((android.view.View)(_lblhelp.getObject()),(int) (0),_edtspecialty.getTop()+_edtspecialty.getHeight(),_specialtypanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_infrastructure._stylelabel(ba, _lblhelp,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.Gray,"\u0645\u0647\u0627\u0631\u062a \u062e\u0648\u062f \u0631\u0627 \u0646\u0648\u0634\u062a\u0647 \u0648 \u0631\u0648\u06cc \u00ab\u0627\u0636\u0627\u0641\u0647\u200c\u06a9\u0646\u00bb \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f",anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,_infrastructure._getiransans(ba),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Starts at height 0, so the dropdown is hidden until results arrive.
_specialtypanel.AddView((android.view.View)(_pnlgetbyword.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_edtspecialty.getTop()+_edtspecialty.getHeight(),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (0));
_pnlgetbyword.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// Inset by 1dip on each side, with 2dip less width, so the gray panel shows as a frame.
_pnlgetbyword.AddView((android.view.View)(_lsvgetbyword._getpanelview().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (0));
// Top is the help label's bottom plus 20dip, and height is panel height minus that same offset, so
// the list ends exactly at the panel's bottom.
_specialtypanel.AddView((android.view.View)(_lsvspecialty._getpanelview().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_lblhelp.getTop()+_lblhelp.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_specialtypanel.getHeight()-_lblhelp.getHeight()-_lblhelp.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_lsvspecialty._setpanelcolor(_infrastructure._gettealcolor(ba));
_lsvspecialty._setcolor(_infrastructure._getpalettecolor(ba,(int) (0)));
// With no items yet this is just 10dip.
_lsvspecialty._setpanelheight((int) ((_specialtyitems.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))));
_lsvspecialty._showscrollbar = __c.False;
 } 
       catch (Exception e43) {
			ba.setLastException(e43);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
}
;
return "";
}
/**
 * Appends the given items to whatever is already stored, then adds one row for each, so calling it
 * twice duplicates the entries. It must run after _initialize, because it sizes rows from the
 * field and add-label widths.
 */
public String  _loadspecialties(anywheresoftware.b4a.objects.collections.List _specialties) throws Exception{
String _text = "";
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
try {
_specialtyitems.AddAll(_specialties);
{
final int step3 = 1;
final int limit3 = (int) (_specialties.getSize()-1);
for (int _i = 0 ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_text = BA.ObjectToString(_specialties.Get(_i));
_pnl = _createspecialtypanel(_text,(int) (_edtspecialty.getWidth()+_lbladdspecialty.getWidth()),anywheresoftware.b4a.keywords.Common.Colors.White,"",(int) (0));
_lsvspecialty._addgriditem(_pnl,_edtspecialty.getWidth(),_itemheight,_specialties.Get(_i));
 }
};
_lsvspecialty._setheight((int) (_specialtypanel.getHeight()-_lblhelp.getHeight()-_lblhelp.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_lsvspecialty._setpanelheight((int) (_specialtyitems.getSize()*_itemheight+(double)(_specialtyitems.getSize()*_itemheight)/(_itemheight+1)));
_infrastructure._setlistitemscolor(ba,_lsvspecialty,_infrastructure._gettealcolor(ba));
return "";
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
}
;
return "";
}
/**
 * Returns the panel's enabled flag, or false if reading it throws.
 */
public boolean  _ispanelenabled() throws Exception{
boolean _enabled = false;
try {
_enabled = _specialtypanel.getEnabled();
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
_enabled = false;
}
;
return _enabled;
}
/**
 * Tapping the add label follows the same path as pressing Enter.
 */
public String  _lbladdspecialty_click() throws Exception{
try {
_edtspecialty_enterpressed();
 } 
       catch (Exception e2) {
			ba.setLastException(e2);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
}
;
return "";
}
/**
 * Sender gives the tapped delete label. Its tag text is compared with each item, and only the
 * first equal item is removed, at the same index from both _specialtyitems and _lsvspecialty.
 */
public String  _lbldelete_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
try {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
{
final int step2 = 1;
final int limit2 = (int) (_specialtyitems.getSize()-1);
for (int _i = 0 ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))) {
if (BA.ObjectToString(_specialtyitems.Get(_i)).equals(BA.ObjectToString(_lbl.getTag()))) { 
_specialtyitems.RemoveAt(_i);
_lsvspecialty._removeitem(_i);
if (true) break;
 };
 }
};
// An empty list collapses to 0. Otherwise the height is n*h+10dip, so 2 items at h=40 and density
// 1 give 90.
if (_specialtyitems.getSize()==0) { 
_lsvspecialty._setpanelheight((int) (_specialtyitems.getSize()*_itemheight));
return "";
 }
_lsvspecialty._setpanelheight((int) (_specialtyitems.getSize()*_itemheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
return "";
 } 
       catch (Exception e14) {
			ba.setLastException(e14);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
}
;
return "";
}
/**
 * The value is the result name that _apiresponsespecialty stored with the row. It is placed in the
 * field with the caret at the end, ready for Enter or the add label.
 */
public String  _lsvgetbyword_itemclick(int _index,Object _value) throws Exception{
try {
_edtspecialty.setText(_value);
_edtspecialty.setSelectionStart(_edtspecialty.getText().length());
_pnlgetbyword.setHeight((int) (0));
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
}
;
return "";
}
/**
 * Click handler for the root panel's "pnlSpecialtys" event name; it does nothing.
 */
public String  _pnlspecialtys_click() throws Exception{
return "";
}
/**
 * Marks the panel shown, fades it in over 300 ms and reapplies the palette color. It raises the
 * panel above the activity's other views and slides it back by 100dip into place.
 */
public String  _showpanel() throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _a = null;
try {
_specialtypanel.setEnabled(__c.True);
_specialtypanel.SetVisibleAnimated((int) (300),__c.True);
_specialtypanel.setColor(_infrastructure._getpalettecolor(ba,(int) (0)));
_specialtypanel.BringToFront();
_specialtypanel.RequestFocus();
_a = new flm.b4a.animationplus.AnimationPlusWrapper();
_a.InitializeTranslate(ba,"",(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),(float) (0),(float) (0),(float) (0));
_a.setDuration((long) (300));
_a.Start((android.view.View)(_specialtypanel.getObject()));
 } 
       catch (Exception e19) {
			ba.setLastException(e19);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
}
;
return "";
}
/**
 * Stores the sender for Sender(ba), then maps only APIRESPONSESPECIALTY, the search callback, to
 * its method. Any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "APIRESPONSESPECIALTY") ? _apiresponsespecialty((com.gartalia.kardaram.main._apiresponse) args[0]) : BA.SubDelegator.SubNotFound;
}
}
