/*
 * Builds a floating-hint text field inside a panel. An edit view fills the panel, and a hint label
 * sits 25 dip from its top. When the first text arrives in an empty field, the hint slides up 25
 * dip and shrinks by 3. When the field is cleared, it slides back and grows again. The
 * end-of-animation handlers then move the label's real top. The edit view's enter, focus and text
 * events are forwarded to the caller as `_eventname` plus a suffix. `_initialize` must run before
 * `_designercreateview`, and both before `_passworde` or `_setautocomplete`, which read the edit
 * view's placement.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class psycoedittexthintfloting extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is filled once, on the first instance's
     * initialization, and reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs `_class_globals`: by reflection in shell
     * mode, otherwise through raiseEvent2. That step replaces every view wrapper with a new one,
     * so nothing may be initialized before it.
     */
    private void innerInitialize(BA _ba) throws Exception { 
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycoedittexthintfloting");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", com.gartalia.kardaram.psycoedittexthintfloting.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Prefix that `_edite_*` handlers append "_EnterPressed", "_FocusChanged" or "_TextChanged" to
     * when calling subs on `_eventtarget`.
     */
    public String _eventname = "";
    public Object _eventtarget = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
    public flm.b4a.animationplus.AnimationPlusWrapper _animator = null;
    public anywheresoftware.b4a.objects.LabelWrapper _hintlabel = null;
    public de.amberhome.objects.appcompat.ACEditTextWrapper _edite = null;
    public int _counter = 0;
    /**
     * Text size saved while the eye button is held, so `_buttoneye_up` can restore it after the
     * temporary size 13.
     */
    public int _originaltextsize = 0;
    public anywheresoftware.b4a.objects.ButtonWrapper _buttoneye = null;
    public boolean _multi = false;
    public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _autocomplete = null;
    public anywheresoftware.b4a.objects.LabelWrapper _focusline = null;
    public com.gartalia.kardaram.psycoedittexthintfloting _instancea = null;
    public com.gartalia.kardaram.psycoedittexthintfloting _instanceb = null;
    public anywheresoftware.b4a.objects.LabelWrapper _labell = null;
    public com.gartalia.kardaram.main _main_2 = null;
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
 * Shows the focus line red while the autocomplete view has focus and gray otherwise; the line only
 * exists after `_setautocomplete`.
 */
public String  _autocomplete_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
_focusline.setColor(__c.Colors.Red);
 }else {
_focusline.setColor(__c.Colors.Gray);
 };
return "";
}
/**
 * Copies the autocomplete choice into `_edite`, which stays hidden but remains the field that
 * `_gettext` reads.
 */
public String  _autocomplete_itemclick(String _value) throws Exception{
_edite.setText((Object)(_value));
return "";
}
public String  _autocomplete_textchanged(String _oldtext,String _newtext) throws Exception{
_edite.setText((Object)(_newtext));
return "";
}
/**
 * While the eye button is pressed, shows the password in plain text at size 13. It moves the
 * cursor to the end, so the caret does not jump after the mode change.
 */
public String  _buttoneye_down() throws Exception{
_originaltextsize = (int) (_edite.getTextSize());
_edite.setTextSize((float) (13));
_edite.setPasswordMode(__c.False);
_edite.setSelectionStart(_edite.getText().length());
return "";
}
/**
 * Undoes `_buttoneye_down`: restores the saved size, masks the text again and keeps the cursor at
 * the end.
 */
public String  _buttoneye_up() throws Exception{
_edite.setTextSize((float) (_originaltextsize));
_edite.setPasswordMode(__c.True);
_edite.setSelectionStart(_edite.getText().length());
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_eventtarget = new Object();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_animator = new flm.b4a.animationplus.AnimationPlusWrapper();
_hintlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_edite = new de.amberhome.objects.appcompat.ACEditTextWrapper();
_counter = 0;
_originaltextsize = 0;
_buttoneye = new anywheresoftware.b4a.objects.ButtonWrapper();
_multi = false;
_autocomplete = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
_focusline = new anywheresoftware.b4a.objects.LabelWrapper();
_instancea = new com.gartalia.kardaram.psycoedittexthintfloting();
_instanceb = new com.gartalia.kardaram.psycoedittexthintfloting();
_labell = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Sets empty text on the edit view, without calling `_edite_textchanged` directly as `_settext`
 * does.
 */
public String  _clear() throws Exception{
_edite.setText((Object)(""));
return "";
}
/**
 * Lays out the views that `_initialize` created: the hint is 20 dip tall at top 25 dip, across the
 * full panel width. The edit view covers the whole panel, with its text held at the bottom under
 * the hint.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,Map _props) throws Exception{
_panel = _base;
_edite.setTypeface(_constantresource._serif_typeface_titr.getObject());
_edite.setSingleLine(__c.True);
_hintlabel.setEnabled(__c.False);
_hintlabel.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.BOTTOM));
_edite.setGravity(__c.Gravity.BOTTOM);
_hintlabel.setTypeface(_edite.getTypeface());
_hintlabel.setTextSize((float) (12));
_hintlabel.setColor(__c.Colors.Transparent);
_panel.AddView((android.view.View)(_hintlabel.getObject()),(int) (0),__c.DipToCurrent((int) (25)),_panel.getWidth(),__c.DipToCurrent((int) (20)));
_panel.AddView((android.view.View)(_edite.getObject()),(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight());
_edite.setTextSize((float) (14));
_panel.setColor(__c.Colors.Transparent);
return "";
}
/**
 * Runs when the "down" translate ends and commits the move by adding 25 dip to the label's real
 * top; for example, 0 becomes 25 dip.
 */
public String  _down_animationend() throws Exception{
_hintlabel.setTop((int) (_hintlabel.getTop()+__c.DipToCurrent((int) (25))));
return "";
}
/**
 * Forwards enter to the caller only when the target has a matching sub. CallSubDelayed runs it
 * after the current event finishes.
 */
public String  _edite_enterpressed() throws Exception{
if (__c.SubExists(ba,_eventtarget,_eventname+"_EnterPressed")) { 
__c.CallSubDelayed(ba,_eventtarget,_eventname+"_EnterPressed");
 };
return "";
}
public String  _edite_focuschanged(boolean _hasfocus) throws Exception{
if (__c.SubExists(ba,_eventtarget,_eventname+"_FocusChanged")) { 
__c.CallSubDelayed2(ba,_eventtarget,_eventname+"_FocusChanged",_hasfocus);
 };
return "";
}
/**
 * Chooses the hint animation from the text lengths. Java reads the test as (new length not 1 and
 * not more than old length plus 1), or old length not 0, or hint top equal to 0. The float-up
 * branch therefore needs an empty old text, a hint top other than 0, and a new length of 1 or more
 * than 1. Typing "a" into "" gives 1 and raises the hint, and pasting "abc" into "" gives 3 and
 * also raises it. Changing "ab" to "" takes the first branch and lowers the hint.
 */
public String  _edite_textchanged(String _oldtext,String _newtext) throws Exception{
if (_newtext.length()!=1 && _newtext.length()<=_oldtext.length()+1 || _oldtext.length()!=0 || _hintlabel.getTop()==0) { 
// the field was cleared: move the hint back down into the field
if (_newtext.length()==0 && _oldtext.length()!=0) { 
// The "down" event name routes the end of this animation to `_down_animationend`, which moves the
// label's real top.
_animator.InitializeTranslate(ba,"down",(float) (0),(float) (0),(float) (0),__c.DipToCurrent((int) (25)));
_animator.setDuration((long) (100));
_animator.setRepeatCount((int) (0));
_animator.SetInterpolator((int) (7));
_animator.Start((android.view.View)(_hintlabel.getObject()));
// Runs the size change over the same 100 ms as the translation, undoing the 3-point shrink from
// the float-up branch.
_hintlabel.SetTextSizeAnimated((int) (100),(float) (_hintlabel.getTextSize()+3));
// Hides the eye button again once the field is empty; `_up_animationend` shows it when text
// returns.
if (_buttoneye.IsInitialized()) { 
_buttoneye.setVisible(__c.False);
 };
 };
 }else {
// first text typed into an empty field: float the hint above it
_animator.InitializeTranslate(ba,"up",(float) (0),(float) (0),(float) (0),-__c.DipToCurrent((int) (25)));
_animator.setDuration((long) (100));
_animator.setRepeatCount((int) (0));
_animator.SetInterpolator((int) (2));
_animator.Start((android.view.View)(_hintlabel.getObject()));
_hintlabel.SetTextSizeAnimated((int) (100),(float) (_hintlabel.getTextSize()-3));
 };
// The caller is told about every change, whichever animation branch ran.
if (__c.SubExists(ba,_eventtarget,_eventname+"_TextChanged")) { 
__c.CallSubDelayed3(ba,_eventtarget,_eventname+"_TextChanged",(Object)(_oldtext),(Object)(_newtext));
 };
return "";
}
/**
 * Disabling sets the hint to a fixed color; enabling again leaves that color in place until
 * `_hintcolor` is called.
 */
public String  _enabled(boolean _b) throws Exception{
if (_b==__c.False) { 
_hintlabel.setTextColor(-8553859);
 };
_edite.setEnabled(_b);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _panel;
}
public String  _gettext() throws Exception{
return _edite.getText();
}
public int  _gettxtheight() throws Exception{
return _edite.getHeight();
}
public String  _hintcolor(int _color2) throws Exception{
_hintlabel.setTextColor(_color2);
return "";
}
public String  _hintgravity(int _direction) throws Exception{
_hintlabel.setGravity(_direction);
return "";
}
/**
 * After setting the text, passes the label to `infrastructure._fitlabelheight`.
 */
public String  _hinttext(String _text2) throws Exception{
_hintlabel.setText(BA.ObjectToCharSequence(_text2));
com.gartalia.kardaram.infrastructure._fitlabelheight(ba,_hintlabel);
return "";
}
public String  _hinttextsize(int _size) throws Exception{
_hintlabel.setTextSize((float) (_size));
return "";
}
/**
 * Calls `innerInitialize` before initializing the wrappers, because `_class_globals` would
 * otherwise replace them. Only `_edite` gets an event prefix, so its events reach the `_edite_*`
 * handlers.
 */
public String  _initialize(BA _ba,Object _tag,String _eventname1) throws Exception{
innerInitialize(_ba);
_hintlabel.Initialize(ba,"");
_edite.Initialize(ba,"edite");
_panel.Initialize(ba,"");
_eventname = _eventname1;
_eventtarget = _tag;
return "";
}
public String  _inputtype(int _type) throws Exception{
_edite.setInputType(_type);
return "";
}
/**
 * With true, adds an eye button whose press reveals the text. It is 50 dip square at the right
 * edge of the edit view, so call this after `_designercreateview` has placed that view. With
 * false, only password mode is switched off.
 */
public String  _passworde(boolean _status) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _hideviewlabel = null;
if (_status==__c.True) { 
_buttoneye.Initialize(ba,"ButtonEye");
_buttoneye.setText(BA.ObjectToCharSequence("\uf06e"));
_buttoneye.setColor(__c.Colors.Transparent);
// Scales 17 by the value `infrastructure._getinversefontscale` returns, parsed from a string as a
// double.
_buttoneye.setTextSize((float) (17*Double.parseDouble(com.gartalia.kardaram.infrastructure._getinversefontscale(ba))));
_buttoneye.setTextColor(__c.Colors.DarkGray);
_buttoneye.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.BOTTOM));
_buttoneye.setTypeface(com.gartalia.kardaram.infrastructure._getfontawesometypeface(ba).getObject());
// stays hidden until the hint has floated up
if (_buttoneye.IsInitialized()) { 
_buttoneye.setVisible(__c.False);
 };
_hideviewlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_hideviewlabel.Initialize(ba,"");
_hideviewlabel.setColor(__c.Colors.Gray);
_panel.AddView((android.view.View)(_buttoneye.getObject()),(int) (_edite.getLeft()+_edite.getWidth()-__c.DipToCurrent((int) (50))),_edite.getTop(),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)));
 };
_edite.setPasswordMode(_status);
return "";
}
public String  _psycoedittextanniversary__textchanged(String _oldtext,String _newtext) throws Exception{
return "";
}
/**
 * Hides the edit view and lays an autocomplete view over it, 3 dip higher, copying its text color,
 * size, typeface and gravity. Below them it adds a white 2 dip bar at 10 dip above the bottom, and
 * a 2 dip focus line at 8 dip above the bottom. The item list is applied only if it is
 * initialized.
 */
public String  _setautocomplete(anywheresoftware.b4a.objects.collections.List _list1) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lable2 = null;
_edite.setVisible(__c.False);
_autocomplete.Initialize(ba,"AutoComplete");
_autocomplete.setTextColor(_edite.getTextColor());
_autocomplete.setTextSize(_edite.getTextSize());
_autocomplete.setTypeface(_edite.getTypeface());
_autocomplete.setGravity(_edite.getGravity());
_autocomplete.setInputType(com.gartalia.kardaram.psycokeyboardinputtype._type_text_variation_web_email_address);
if (_list1.IsInitialized()) { 
_autocomplete.SetItems2(ba,_list1,_edite.getTypeface(),_edite.getGravity(),_edite.getTextSize(),_edite.getTextColor());
 };
_lable2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lable2.Initialize(ba,"");
_lable2.setColor(__c.Colors.White);
_focusline.Initialize(ba,"");
_focusline.setColor(__c.Colors.Red);
_panel.AddView((android.view.View)(_autocomplete.getObject()),_edite.getLeft(),_edite.getTop()-__c.DipToCurrent((int) (3)),_edite.getWidth(),_edite.getHeight());
_panel.AddView((android.view.View)(_focusline.getObject()),_edite.getLeft(),_edite.getTop()+_edite.getHeight()-__c.DipToCurrent((int) (8)),_edite.getWidth(),__c.DipToCurrent((int) (2)));
_panel.AddView((android.view.View)(_lable2.getObject()),_edite.getLeft(),_edite.getTop()+_edite.getHeight()-__c.DipToCurrent((int) (10)),_edite.getWidth(),__c.DipToCurrent((int) (2)));
// Keeps the focus line drawn above the autocomplete view and the white bar added after it.
_focusline.BringToFront();
return "";
}
public String  _setfocus() throws Exception{
_edite.RequestFocus();
return "";
}
/**
 * Sets the text and cursor, then calls the text handler directly with an empty old text. A
 * non-empty value floats the hint, while "" takes the first branch and leaves it in place; the
 * caller also receives "_TextChanged".
 */
public String  _settext(String _text) throws Exception{
_edite.setText((Object)(_text));
_edite.setSelectionStart(_edite.getText().length());
_edite_textchanged("",_text);
return "";
}
public String  _settypeface(TypefaceWrapper _font) throws Exception{
_edite.setTypeface(_font.getObject());
_hintlabel.setTypeface(_font.getObject());
return "";
}
/**
 * Stores the inverse of the single-line flag in `_multi`.
 */
public String  _singleline(boolean _b) throws Exception{
_edite.setSingleLine(_b);
_multi = __c.Not(_b);
return "";
}
public String  _textcolor(int _color2) throws Exception{
_edite.setTextColor(_color2);
return "";
}
/**
 * ORs in BOTTOM, so any horizontal direction keeps the text on the bottom line below the hint.
 */
public String  _textgravity(int _direction) throws Exception{
_edite.setGravity(__c.Bit.Or(_direction,__c.Gravity.BOTTOM));
return "";
}
public String  _textsize(int _size) throws Exception{
_edite.setTextSize((float) (_size));
return "";
}
/**
 * Commits the rise by subtracting 25 dip from the label's real top; from 25 dip it reaches 0, the
 * value `_edite_textchanged` tests for. It then shows the eye button if one exists.
 */
public String  _up_animationend() throws Exception{
_hintlabel.setTop((int) (_hintlabel.getTop()-__c.DipToCurrent((int) (25))));
if (_buttoneye.IsInitialized()) { 
_buttoneye.setVisible(__c.True);
 };
return "";
}
public String  _visible(boolean _b) throws Exception{
_edite.setVisible(_b);
return "";
}
/**
 * Records the sender in BA.senderHolder and always reports SubNotFound, whatever the method name.
 */
@Override
public Object callSub(String _method,Object _sender,Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
