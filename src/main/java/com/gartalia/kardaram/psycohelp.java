/*
 * Manages a queue of guided-help steps for one activity and shows each step as a full-screen
 * overlay that dims everything except a highlighted rectangle, with a title and message placed
 * above or below it. Steps are queued with _addhelp, which highlights an existing view, or
 * _addhelpxy, which uses explicit coordinates. _showcurrenthelp shows step 0, a tap on the overlay
 * runs _pnl_click to advance, and _shownexthelp steps back. _currentindex tracks the step on
 * screen, and overlays are found again by their "GartaliaHelp" tag.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import flm.b4a.animationplus.AnimationPlusWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class psycohelp extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded by the first instance and reused by every later
     * one.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs _class_globals on every call, which resets
     * all state fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycohelp");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.psycohelp.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public int _currentindex = 0;
public Object _eventsmodule = null;
public ActivityWrapper _activity = null;
public StringUtils _stringutils = null;
/**
 * The queue of _help steps, read in index order by the show methods.
 */
public List _appdownloadservice = null;
/**
 * Set true only once _showcurrenthelp has displayed step 0, and cleared by _removehelppanel.
 */
public boolean _shown = false;
public com.gartalia.kardaram.main _main = null;
public com.gartalia.kardaram.dbutils _dbutils = null;
public com.gartalia.kardaram.act_main _act_main = null;
public com.gartalia.kardaram.infrastructure _infrastructure = null;
public com.gartalia.kardaram.act_loginpassword _act_loginpassword = null;
public com.gartalia.kardaram.constantresource _constantresource = null;
public com.gartalia.kardaram.act_profile _act_profile = null;
public com.gartalia.kardaram.act_advertiseview _act_advertiseview = null;
public com.gartalia.kardaram.appdownloadservice _appdownloadservice2 = null;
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
 * Wraps a view-based step in a _help with isXY false and appends it to the queue; nothing is shown
 * until _showcurrenthelp runs.
 */
public String  _addhelp(_helpitem _helper) throws Exception{
try {
_help _item = new _help();
_item.isXY = __c.False;
_item.help = _helper;
_appdownloadservice.Add((Object)(_item));
 } 
       catch (Exception e8) {
			// Failures here are recorded and logged under the "GartaliaHelp" tag instead of being
			// rethrown, so the caller still gets an empty result.
			ba.setLastException(e8);_psycoexception._logexception(ba,"GartaliaHelp","");
		};
return "";
}
/**
 * Same as _addhelp, but it stores a coordinate-based step with isXY true so the show methods read
 * helpXY.
 */
public String  _addhelpxy(_helpitembyxy _helper) throws Exception{
try {
_help _item = new _help();
_item.isXY = __c.True;
_item.helpXY = _helper;
_appdownloadservice.Add((Object)(_item));
 } 
       catch (Exception e8) {
			ba.setLastException(e8);_psycoexception._logexception(ba,"GartaliaHelp","");
		};
return "";
}
/**
 * Returns true when it acted and false otherwise. It moves one step back: with 3 queued steps and
 * _currentindex 2, it shows step 1, and _showhelpitem sets _currentindex to 1. At index 0 it
 * removes the overlay instead.
 */
public boolean  _shownexthelp() throws Exception{
try {
if (_currentindex<0) { 
return __c.False;
 }else if (_currentindex==_appdownloadservice.getSize()) { 
return __c.False;
 }else if (_currentindex==0) { 
// Set before removal, though _removehelppanel also sets it to -1.
_currentindex = (int) (-1);
_removehelppanel();
return __c.True;
 }else if (_appdownloadservice.getSize()==0) { 
return __c.False;
 };
_help _item = (_help)(_appdownloadservice.Get((int) (_currentindex-1)));
if (_item.isXY) { 
_showhelpitemxy((int) (_currentindex-1),_item.helpXY);
 }else {
_showhelpitem((int) (_currentindex-1),_item.help);
 };
return __c.True;
 } 
       catch (Exception e20) {
			ba.setLastException(e20);_psycoexception._logexception(ba,"GartaliaHelp","");
		};
return false;
}
/**
 * Default values; _initialize overwrites _currentindex with -1 and initializes the new list.
 */
public String  _class_globals() throws Exception{
_currentindex = 0;
_eventsmodule = new Object();
_activity = new ActivityWrapper();
_stringutils = new StringUtils();
_appdownloadservice = new List();
_shown = false;
return "";
}
/**
 * Must run before any other call, because it supplies the activity that hosts overlays and the
 * module that receives "HelpFinish".
 */
public String  _initialize(BA _ba,ActivityWrapper _activ,Object _eventsmodulename) throws Exception{
// Runs first because it calls _class_globals, which replaces the list with an uninitialized one
// and sets the index to 0; doing it after the assignments below would wipe them.
innerInitialize(_ba);
try {
_shown = __c.False;
_appdownloadservice.Initialize();
_eventsmodule = _eventsmodulename;
_activity = _activ;
// -1 means no step is on screen.
_currentindex = (int) (-1);
 } 
       catch (Exception e8) {
			ba.setLastException(e8);_psycoexception._logexception(ba,"GartaliaHelp","");
		};
return "";
}
/**
 * Resets the index to -1 and removes the first tagged overlay it finds, leaving the queue intact
 * so the steps can be shown again.
 */
public String  _removehelppanel() throws Exception{
try {
_shown = __c.False;
_currentindex = (int) (-1);
// walks down from the last view looking for the help overlay
final int limit5 = (int) (_activity.getNumberOfViews()-1);
// Each pass subtracts 2 and the loop adds 1, so i falls by one per pass and never exceeds limit5.
// With 3 views it tests index 2, then 1, and the loop ends once i drops below zero.
for (int _i = (int) (_activity.getNumberOfViews()-1); _i <= limit5; _i++) {
if (_activity.GetView(_i).getTag()!= null && (_activity.GetView(_i).getTag()).equals((Object)("GartaliaHelp"))) { 
// Starts a 1000 ms fade-out just before the view is removed from the activity.
_activity.GetView(_i).SetVisibleAnimated((int) (1000),__c.False);
_activity.RemoveViewAt(_i);
return "";
 };
_i -= 2;
if (_i < 0) {
return "";
 };
 }
 } 
       catch (Exception e12) {
			ba.setLastException(e12);_psycoexception._logexception(ba,"GartaliaHelp","");
		};
return "";
}
/**
 * Empties the queue and resets the index without touching an overlay already on screen or the
 * _shown flag.
 */
public String  _resethelp() throws Exception{
_appdownloadservice.Initialize();
_currentindex = (int) (-1);
return "";
}
/**
 * Raised by a tap on the overlay panel, whose event name is "pnl". With 3 steps, taps at index 0
 * and 1 advance the sequence, and a tap at index 2 finishes it. With an empty queue, size-1 is -1,
 * which matches the initial index and also finishes.
 */
public String  _pnl_click() throws Exception{
try {
if (_appdownloadservice.getSize()-1==_currentindex) { 
if (__c.SubExists(ba,_eventsmodule,"HelpFinish")) { 
// Queued to run after this event, and called only when the events module defines the sub.
__c.CallSubDelayed(ba,_eventsmodule,"HelpFinish");
 };
_removehelppanel();
 }else {
// Incremented before the call, so _showhelpitem sees a nonzero index and replaces the existing
// overlay without a fade-in.
_currentindex = (int) (_currentindex+1);
_help _item = (_help)(_appdownloadservice.Get(_currentindex));
if (_item.isXY) { 
_showhelpitemxy(_currentindex,_item.helpXY);
 }else {
_showhelpitem(_currentindex,_item.help);
 };
 };
 } 
       catch (Exception e15) {
			ba.setLastException(e15);_psycoexception._logexception(ba,"GartaliaHelp","");
		};
return "";
}
/**
 * Applies font, size, text colour, text, gravity and background colour in one call; the show
 * methods pass Transparent as the background.
 */
public String  _setlabelstyle(LabelWrapper _lbl,float _size,int _textcolor,String _text,int _gravity,TypefaceWrapper _typeface,int _color) throws Exception{
try {
_lbl.setTypeface(_typeface.getObject());
_lbl.setTextSize(_size);
_lbl.setTextColor(_textcolor);
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setGravity(_gravity);
_lbl.setColor(_color);
 } 
       catch (Exception e9) {
			ba.setLastException(e9);_psycoexception._logexception(ba,"GartaliaHelp","");
		};
return "";
}
/**
 * Starts the sequence at item 0. It does nothing if an overlay tagged "GartaliaHelp" already exists,
 * so repeated calls cannot stack panels, and it does nothing if the queue is empty.
 */
public String  _showcurrenthelp() throws Exception{
try {
// Scans every view from index 0, so an overlay already present blocks a second one.
final int limit2 = (int) (_activity.getNumberOfViews()-1);
for (int _i = 0; _i <= limit2; _i++) {
if (_activity.GetView(_i).getTag()!= null && (_activity.GetView(_i).getTag()).equals((Object)("GartaliaHelp"))) { 
return "";
 };
 }
if (_appdownloadservice.getSize()==0) { 
return "";};
_help _item = (_help)(_appdownloadservice.Get((int) (0)));
if (_item.isXY) { 
_showhelpitemxy((int) (0),_item.helpXY);
 }else {
_showhelpitem((int) (0),_item.help);
 };
// Reached only after a step was built, so an empty queue leaves _shown unchanged.
_shown = __c.True;
 } 
       catch (Exception e16) {
			ba.setLastException(e16);_psycoexception._logexception(ba,"GartaliaHelp","");
		};
return "";
}
/**
 * Builds the overlay for one view-based step. The view's Left and Top are used directly as overlay
 * coordinates, so the highlight lines up when the view's parent is the activity itself or sits at
 * its origin.
 */
public String  _showhelpitem(int _index,_helpitem _myhelp) throws Exception{
boolean _needshow = true;
int _borderbold = 0;
int _transparentcolor = 0;
PanelWrapper _pnl = null;
LabelWrapper _lblside = null;
LabelWrapper _lblheadertitle = null;
LabelWrapper _lblleft = null;
LabelWrapper _lbltop = null;
LabelWrapper _lblbottom = null;
LabelWrapper _lblright = null;
LabelWrapper _lblmessagetitle = null;
ColorDrawable _cd = null;
try {
// When the index is nonzero, an overlay is assumed to be on screen, and removing it makes the new
// one appear without a fade.
if (_currentindex!=0) { 
// walks down from the last view looking for a previous help overlay
final int limit5 = (int) (_activity.getNumberOfViews()-1);
for (int _i = (int) (_activity.getNumberOfViews()-1); _i <= limit5; _i++) {
if (_activity.GetView(_i).getTag()!= null && (_activity.GetView(_i).getTag()).equals((Object)("GartaliaHelp"))) { 
_activity.RemoveViewAt(_i);
_needshow = __c.False;
break;
 };
_i -= 2;
if (_i < 0) {
break;
 };
 }
 };
// Records the step now on screen, which _pnl_click and _shownexthelp read on the next call.
_currentindex = _index;
_borderbold = __c.DipToCurrent((int) (4));
// Dim, partly transparent grey shared by the four masking labels.
_transparentcolor = __c.Colors.ARGB((int) (200),(int) (40),(int) (40),(int) (40));
_pnl = new PanelWrapper();
// The "pnl" event name routes taps on the overlay to _pnl_click.
_pnl.Initialize(ba,"pnl");
// The tag is how _showcurrenthelp, _removehelppanel and the next step find this overlay again.
_pnl.setTag((Object)("GartaliaHelp"));
_lblside = new LabelWrapper();
_lblside.Initialize(ba,"lblSide");
_lblheadertitle = new LabelWrapper();
_lblheadertitle.Initialize(ba,"");
_lblleft = new LabelWrapper();
_lblleft.Initialize(ba,"");
_lbltop = new LabelWrapper();
_lbltop.Initialize(ba,"");
_lblbottom = new LabelWrapper();
_lblbottom.Initialize(ba,"");
_lblright = new LabelWrapper();
_lblright.Initialize(ba,"");
_activity.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_activity.getWidth(),_activity.getHeight());
// Four labels tile the screen around the target. With a 1080x1920 activity and a target at left
// 100, top 500, size 200x100, the right label spans x 300 to 1080 at full height, and the bottom
// label spans y 600 to 1920 with width 300.
_pnl.AddView((android.view.View)(_lblright.getObject()),(int) (_myhelp.view.getLeft()+_myhelp.view.getWidth()),(int) (0),(int) (_pnl.getWidth()-_myhelp.view.getLeft()-_myhelp.view.getWidth()),__c.PerYToCurrent((float) (100),ba));
_pnl.AddView((android.view.View)(_lblbottom.getObject()),(int) (0),(int) (_myhelp.view.getTop()+_myhelp.view.getHeight()),(int) (_pnl.getWidth()-_lblright.getWidth()),(int) (_pnl.getHeight()-_myhelp.view.getTop()-_myhelp.view.getHeight()));
// Left is 100 wide and 1920-1320=600 tall. Top starts at x 100, is 200 wide and 500 tall, which
// leaves the 200x100 hole at (100,500) clear.
_pnl.AddView((android.view.View)(_lblleft.getObject()),(int) (0),(int) (0),_myhelp.view.getLeft(),(int) (_pnl.getHeight()-_lblbottom.getHeight()));
_pnl.AddView((android.view.View)(_lbltop.getObject()),_lblleft.getWidth(),(int) (0),(int) (_pnl.getWidth()-_lblleft.getWidth()-_lblright.getWidth()),_myhelp.view.getTop());
_lblleft.setColor(_transparentcolor);
_lblright.setColor(_transparentcolor);
_lbltop.setColor(_transparentcolor);
_lblbottom.setColor(_transparentcolor);
_lblmessagetitle = new LabelWrapper();
_lblmessagetitle.Initialize(ba,"");
// texts go above the highlighted view when it sits in the lower half
if ((_myhelp.view.getTop()+(_myhelp.view.getHeight()/(double)2))>(_activity.getHeight()/(double)2)) { 
_pnl.AddView((android.view.View)(_lblmessagetitle.getObject()),__c.DipToCurrent((int) (20)),_myhelp.view.getTop(),(int) (_activity.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (100)));
_setlabelstyle(_lblmessagetitle,_myhelp.TextSize,__c.Colors.White,_myhelp.Text,__c.Gravity.CENTER,_myhelp.FontDefult,__c.Colors.Transparent);
// The height is measured from the actual text so the label fits it exactly; the 100 dip used when
// adding it is only temporary.
_lblmessagetitle.setHeight(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_lblmessagetitle.getObject()),BA.ObjectToCharSequence(_myhelp.Text)));
// Places the message 15 dip above the target. The title is then stacked 15 dip above the message.
_lblmessagetitle.setTop((int) (_myhelp.view.getTop()-_lblmessagetitle.getHeight()-__c.DipToCurrent((int) (15))));
_pnl.AddView((android.view.View)(_lblheadertitle.getObject()),__c.DipToCurrent((int) (20)),_myhelp.view.getTop(),(int) (_activity.getWidth()-__c.DipToCurrent((int) (40))),(int) (0));
_setlabelstyle(_lblheadertitle,_myhelp.TitleSize,__c.Colors.White,_myhelp.Titile,__c.Gravity.CENTER,_myhelp.FontBold,__c.Colors.Transparent);
_lblheadertitle.setHeight(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_lblheadertitle.getObject()),BA.ObjectToCharSequence(_myhelp.Titile)));
_lblheadertitle.setTop((int) (_lblmessagetitle.getTop()-_lblheadertitle.getHeight()-__c.DipToCurrent((int) (15))));
 }else {
// The target is in the upper half, so the title goes 15 dip below it and the message 15 dip below
// the title, both inset 20 dip from each side.
_pnl.AddView((android.view.View)(_lblheadertitle.getObject()),__c.DipToCurrent((int) (20)),(int) (_myhelp.view.getTop()+_myhelp.view.getHeight()+__c.DipToCurrent((int) (15))),(int) (_activity.getWidth()-__c.DipToCurrent((int) (40))),(int) (0));
_setlabelstyle(_lblheadertitle,_myhelp.TitleSize,__c.Colors.White,_myhelp.Titile,__c.Gravity.CENTER,_myhelp.FontBold,__c.Colors.Transparent);
_lblheadertitle.setHeight(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_lblheadertitle.getObject()),BA.ObjectToCharSequence(_myhelp.Titile)));
_pnl.AddView((android.view.View)(_lblmessagetitle.getObject()),__c.DipToCurrent((int) (20)),(int) (_lblheadertitle.getTop()+_lblheadertitle.getHeight()+__c.DipToCurrent((int) (15))),(int) (_activity.getWidth()-__c.DipToCurrent((int) (40))),(int) (0));
_setlabelstyle(_lblmessagetitle,_myhelp.TextSize,__c.Colors.White,_myhelp.Text,__c.Gravity.CENTER,_myhelp.FontDefult,__c.Colors.Transparent);
_lblmessagetitle.setHeight(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_lblmessagetitle.getObject()),BA.ObjectToCharSequence(_myhelp.Text)));
 };
_cd = new ColorDrawable();
// True only when the target touches no edge of the activity. For example, a view at left 0 fails
// the test and gets the inner border.
if ((_myhelp.view.getLeft()!=0) && (_myhelp.view.getTop()+_myhelp.view.getHeight()!=_activity.getHeight()) && (_myhelp.view.getTop()!=0) && (_myhelp.view.getLeft()+_myhelp.view.getWidth()!=_activity.getWidth())) { 
_cd.Initialize2(__c.Colors.Transparent,(int) (0),_borderbold,__c.Colors.White);
// The outline label grows by the border width on every side, so the white frame sits outside the
// target instead of covering it.
_pnl.AddView((android.view.View)(_lblside.getObject()),(int) (_myhelp.view.getLeft()-_borderbold),(int) (_myhelp.view.getTop()-_borderbold),(int) (_myhelp.view.getWidth()+_borderbold*2),(int) (_myhelp.view.getHeight()+_borderbold*2));
 }else {
// At a screen edge, an outer frame would be clipped, so a half-width border is drawn inside the
// target's own bounds. For example, with a 4 dip border of 8 px, the inner border is 4 px.
_cd.Initialize2(__c.Colors.Transparent,(int) (0),(int) ((_borderbold/(double)2)),__c.Colors.White);
_pnl.AddView((android.view.View)(_lblside.getObject()),_myhelp.view.getLeft(),_myhelp.view.getTop(),_myhelp.view.getWidth(),_myhelp.view.getHeight());
 };
_lblside.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// A fresh sequence starts hidden and fades in over 1000 ms, while a replaced step appears at once.
if (_needshow) { 
_pnl.setVisible(__c.False);
_pnl.SetVisibleAnimated((int) (1000),__c.True);
 };
 } 
       catch (Exception e119) {
			ba.setLastException(e119);_psycoexception._logexception(ba,"GartaliaHelp","");
		};
return "";
}
/**
 * Same layout as _showhelpitem, but it takes the highlight rectangle from the step's Left, top,
 * width and Height fields and fades in with an alpha animation.
 */
public String  _showhelpitemxy(int _index,_helpitembyxy _myhelp) throws Exception{
boolean _needshow = true;
int _borderbold = 0;
int _transparentcolor = 0;
PanelWrapper _pnl = null;
LabelWrapper _lblside = null;
LabelWrapper _lblheadertitle = null;
LabelWrapper _lblleft = null;
LabelWrapper _lbltop = null;
LabelWrapper _lblbottom = null;
LabelWrapper _lblright = null;
LabelWrapper _lblmessagetitle = null;
AnimationPlusWrapper _a2 = null;
ColorDrawable _cd = null;
try {
if (_currentindex!=0) { 
final int limit5 = (int) (_activity.getNumberOfViews()-1);
// Unlike _showhelpitem, this scans from the first view upward.
for (int _i = 0; _i <= limit5; _i++) {
if (_activity.GetView(_i).getTag()!= null && (_activity.GetView(_i).getTag()).equals((Object)("GartaliaHelp"))) { 
_activity.RemoveViewAt(_i);
_needshow = __c.False;
break;
 };
 }
 };
_currentindex = _index;
_borderbold = __c.DipToCurrent((int) (4));
_transparentcolor = __c.Colors.ARGB((int) (200),(int) (40),(int) (40),(int) (40));
_pnl = new PanelWrapper();
_pnl.Initialize(ba,"pnl");
_pnl.setTag((Object)("GartaliaHelp"));
_lblside = new LabelWrapper();
_lblside.Initialize(ba,"lblSide");
_lblheadertitle = new LabelWrapper();
_lblheadertitle.Initialize(ba,"");
_lblleft = new LabelWrapper();
_lblleft.Initialize(ba,"");
_lbltop = new LabelWrapper();
_lbltop.Initialize(ba,"");
_lblbottom = new LabelWrapper();
_lblbottom.Initialize(ba,"");
_lblright = new LabelWrapper();
_lblright.Initialize(ba,"");
_activity.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_activity.getWidth(),_activity.getHeight());
// Same four-label tiling as _showhelpitem, using the stored rectangle in place of a view's bounds.
_pnl.AddView((android.view.View)(_lblright.getObject()),(int) (_myhelp.Left+_myhelp.width),(int) (0),(int) (_pnl.getWidth()-_myhelp.Left-_myhelp.width),__c.PerYToCurrent((float) (100),ba));
_pnl.AddView((android.view.View)(_lblbottom.getObject()),(int) (0),(int) (_myhelp.top+_myhelp.Height),(int) (_pnl.getWidth()-_lblright.getWidth()),(int) (_pnl.getHeight()-_myhelp.top-_myhelp.Height));
_pnl.AddView((android.view.View)(_lblleft.getObject()),(int) (0),(int) (0),_myhelp.Left,(int) (_pnl.getHeight()-_lblbottom.getHeight()));
_pnl.AddView((android.view.View)(_lbltop.getObject()),_lblleft.getWidth(),(int) (0),(int) (_pnl.getWidth()-_lblleft.getWidth()-_lblright.getWidth()),_myhelp.top);
_lblleft.setColor(_transparentcolor);
_lblright.setColor(_transparentcolor);
_lbltop.setColor(_transparentcolor);
_lblbottom.setColor(_transparentcolor);
_lblmessagetitle = new LabelWrapper();
_lblmessagetitle.Initialize(ba,"");
// texts go above the highlighted area when it sits in the lower half
if ((_myhelp.top+(_myhelp.Height/(double)2))>(_activity.getHeight()/(double)2)) { 
_pnl.AddView((android.view.View)(_lblmessagetitle.getObject()),__c.DipToCurrent((int) (20)),_myhelp.top,(int) (_activity.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (100)));
_setlabelstyle(_lblmessagetitle,_myhelp.TextSize,__c.Colors.White,_myhelp.Text,__c.Gravity.CENTER,_myhelp.FontDefult,__c.Colors.Transparent);
_lblmessagetitle.setHeight(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_lblmessagetitle.getObject()),BA.ObjectToCharSequence(_myhelp.Text)));
_lblmessagetitle.setTop((int) (_myhelp.top-_lblmessagetitle.getHeight()-__c.DipToCurrent((int) (15))));
_pnl.AddView((android.view.View)(_lblheadertitle.getObject()),__c.DipToCurrent((int) (20)),_myhelp.top,(int) (_activity.getWidth()-__c.DipToCurrent((int) (40))),(int) (0));
_setlabelstyle(_lblheadertitle,_myhelp.TitleSize,__c.Colors.White,_myhelp.Titile,__c.Gravity.CENTER,_myhelp.FontBold,__c.Colors.Transparent);
_lblheadertitle.setHeight(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_lblheadertitle.getObject()),BA.ObjectToCharSequence(_myhelp.Titile)));
_lblheadertitle.setTop((int) (_lblmessagetitle.getTop()-_lblheadertitle.getHeight()-__c.DipToCurrent((int) (15))));
 }else {
_pnl.AddView((android.view.View)(_lblheadertitle.getObject()),__c.DipToCurrent((int) (20)),(int) (_myhelp.top+_myhelp.Height+__c.DipToCurrent((int) (15))),(int) (_activity.getWidth()-__c.DipToCurrent((int) (40))),(int) (0));
_setlabelstyle(_lblheadertitle,_myhelp.TitleSize,__c.Colors.White,_myhelp.Titile,__c.Gravity.CENTER,_myhelp.FontBold,__c.Colors.Transparent);
_lblheadertitle.setHeight(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_lblheadertitle.getObject()),BA.ObjectToCharSequence(_myhelp.Titile)));
_pnl.AddView((android.view.View)(_lblmessagetitle.getObject()),__c.DipToCurrent((int) (20)),(int) (_lblheadertitle.getTop()+_lblheadertitle.getHeight()+__c.DipToCurrent((int) (15))),(int) (_activity.getWidth()-__c.DipToCurrent((int) (40))),(int) (0));
_setlabelstyle(_lblmessagetitle,_myhelp.TextSize,__c.Colors.White,_myhelp.Text,__c.Gravity.CENTER,_myhelp.FontDefult,__c.Colors.Transparent);
_lblmessagetitle.setHeight(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_lblmessagetitle.getObject()),BA.ObjectToCharSequence(_myhelp.Text)));
 };
_cd = new ColorDrawable();
// Same edge test as the view-based path. A rectangle touching any activity edge gets the inner,
// half-width border.
if ((_myhelp.Left!=0) && (_myhelp.top+_myhelp.Height!=_activity.getHeight()) && (_myhelp.top!=0) && (_myhelp.Left+_myhelp.width!=_activity.getWidth())) { 
_cd.Initialize2(__c.Colors.Transparent,(int) (0),_borderbold,__c.Colors.White);
_pnl.AddView((android.view.View)(_lblside.getObject()),(int) (_myhelp.Left-_borderbold),(int) (_myhelp.top-_borderbold),(int) (_myhelp.width+_borderbold*2),(int) (_myhelp.Height+_borderbold*2));
 }else {
_cd.Initialize2(__c.Colors.Transparent,(int) (0),(int) ((_borderbold/(double)2)),__c.Colors.White);
_pnl.AddView((android.view.View)(_lblside.getObject()),_myhelp.Left,_myhelp.top,_myhelp.width,_myhelp.Height);
 };
_lblside.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
if (_needshow) { 
_a2 = new AnimationPlusWrapper();
// The alpha runs from 0 to 1 over 1000 ms on the panel, and only when no earlier overlay was
// replaced.
_a2.InitializeAlpha(ba,"",(float) (0),(float) (1));
_a2.setDuration((long) (1000));
_a2.Start((android.view.View)(_pnl.getObject()));
 };
 } 
       catch (Exception e113) {
			ba.setLastException(e113);_psycoexception._logexception(ba,"GartaliaHelp","");
		};
return "";
}
@Override
        public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * One queued step. isXY decides whether help or helpXY is read; Initialize creates both.
 */
public static class _help{
public boolean IsInitialized;
public _helpitem help;
public _helpitembyxy helpXY;
public boolean isXY;
public void Initialize() {
IsInitialized = true;
isXY = false;
help = new _helpitem();
helpXY = new _helpitembyxy();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A highlight given as a rectangle in activity pixels, plus the title and message text, their
 * sizes and fonts.
 */
public static class _helpitembyxy{
public TypefaceWrapper FontBold;
public TypefaceWrapper FontDefult;
public int Height;
public boolean IsInitialized;
public int Left;
public String Text;
public int TextSize;
public String Titile;
public int TitleSize;
public int top;
public int width;
public void Initialize() {
IsInitialized = true;
Left = 0;
top = 0;
width = 0;
Height = 0;
Titile = "";
TitleSize = 0;
Text = "";
TextSize = 0;
FontDefult = new TypefaceWrapper();
FontBold = new TypefaceWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A highlight taken from an existing view's bounds, plus the same text and font settings as the
 * coordinate form.
 */
public static class _helpitem{
public TypefaceWrapper FontBold;
public TypefaceWrapper FontDefult;
public boolean IsInitialized;
public String Text;
public int TextSize;
public String Titile;
public int TitleSize;
/**
 * Its Left, Top, Width and Height set the hole in the overlay and choose whether the texts go
 * above or below it.
 */
public ConcreteViewWrapper view;
public void Initialize() {
IsInitialized = true;
view = new ConcreteViewWrapper();
Titile = "";
TitleSize = 0;
Text = "";
TextSize = 0;
FontDefult = new TypefaceWrapper();
FontBold = new TypefaceWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
