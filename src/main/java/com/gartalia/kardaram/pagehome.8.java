package com.gartalia.kardaram;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import flm.b4a.animationplus.AnimationPlusWrapper;
import flm.b4a.animationplus.AnimationSet;

public class pagehome extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public String _clicklockuntil = "";
public PanelWrapper _bannerpanel = null;
public Timer _floatingtimer = null;
public infrastructure _infrastructure = null;
public act_advertiseview _act_advertiseview = null;
public psycoexception _psycoexception = null;
public act_browser _act_browser = null;

public String  _pnlbacksliding_click() throws Exception{
PanelWrapper _backslider = null;
slidemodel _sm = null;
IntentWrapper _i = null;
try {
_backslider = new PanelWrapper();
_backslider.setObject((ViewGroup)(__c.Sender(ba)));
_sm = (slidemodel)(_backslider.getTag());
// Only types 0 and 1 act: 0 opens the advert view, 1 opens a browser or fires an intent; other
// types do nothing.
if (_sm.type<2) { 
if (_sm.type==0) { 
_act_advertiseview._invoicenote = _sm.note;
_act_advertiseview._isoffline = __c.False;
__c.StartActivity(ba,(Object)(_act_advertiseview.getObject()));
_infrastructure._applyverticaltransition(ba,__c.True);
 }else if (_sm.link.contains("http")) { 
_act_browser._url = _sm.link;
_act_browser._title = _sm.title;
__c.StartActivity(ba,(Object)(_act_browser.getObject()));
_infrastructure._applyhorizontaltransition(ba,__c.True,__c.False);
 }else {
_i = new IntentWrapper();
_i.Initialize(_sm.action,_sm.link);
// The literal text "null" is treated like an empty value, so neither sets a type nor a chooser.
if ((_sm.mimeType).equals("") == false && (_sm.mimeType).equals("null") == false) { 
_i.SetType(_sm.mimeType);
 };
if ((_sm.chooserTitle).equals("") == false && (_sm.chooserTitle).equals("null") == false) { 
_i.WrapAsIntentChooser(_sm.chooserTitle);
 };
__c.StartActivity(ba,(Object)(_i.getObject()));
 };
 };
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
__c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
public String  _pnlclic_touch(int _action,float _x,float _y) throws Exception{
PanelWrapper _tempp = null;
PanelWrapper _finalbg = null;
ColorDrawable _bgcolor = null;
boolean _mstarted = false;
AnimationPlusWrapper _an = null;
PanelWrapper _finalbg2 = null;
ColorDrawable _bgcolor2 = null;
AnimationPlusWrapper _an3 = null;
AnimationSet _set = null;
AnimationPlusWrapper _an3b = null;
try {
__c.Log(BA.NumberToString(_action));
_tempp = new PanelWrapper();
_tempp.setObject((ViewGroup)(__c.Sender(ba)));
_bannerpanel = _tempp;
if (_action==0) { 
_finalbg = new PanelWrapper();
_finalbg.Initialize(ba,"");
_bgcolor = new ColorDrawable();
_bgcolor.Initialize(__c.Colors.ARGB((int) (40),(int) (0),(int) (100),(int) (110)),__c.DipToCurrent((int) (10)));
_finalbg.setBackground(_bgcolor.getObject());
// Child 0 of the touched panel is the highlight layer; it is created on first touch and reused
// afterwards.
if (_tempp.getNumberOfViews()>0) { 
_finalbg.setObject((ViewGroup)(_tempp.GetView((int) (0)).getObject()));
 }else {
_tempp.AddView((View)(_finalbg.getObject()),(int) (0),(int) (0),_tempp.getWidth(),_tempp.getHeight());
 };
_mstarted = __c.False;
// A tag of True, set on action 3, marks the highlight as already started.
if (_finalbg.getTag()!= null) { 
if (_finalbg.getTag().equals((Object)(__c.True))) { 
_mstarted = __c.True;
// an already highlighted panel is handled like a release below
_action = 1;
 };
 };
if (__c.Not(_mstarted)) { 
_an = new AnimationPlusWrapper();
_an.InitializeAlpha(ba,"",(float) (0),(float) (0));
_an.setDuration((long) (500));
_finalbg.setVisible(__c.True);
_an.Start((View)(_finalbg.getObject()));
_finalbg.setTag((Object)(__c.False));
_finalbg2 = new PanelWrapper();
_finalbg2.Initialize(ba,"");
_bgcolor2 = new ColorDrawable();
_bgcolor2.Initialize(__c.Colors.ARGB((int) (40),(int) (0),(int) (100),(int) (110)),_tempp.getHeight());
_finalbg2.setBackground(_bgcolor2.getObject());
// Child 1 is the ripple layer, 2 dip square and centred on the touch point (x-1, y-1).
if (_tempp.getNumberOfViews()>1) { 
_finalbg2.setObject((ViewGroup)(_tempp.GetView((int) (1)).getObject()));
 }else {
_tempp.AddView((View)(_finalbg2.getObject()),(int) (_x-__c.DipToCurrent((int) (1))),(int) (_y-__c.DipToCurrent((int) (1))),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)));
 };
_finalbg2.setLeft((int) (_x-__c.DipToCurrent((int) (1))));
_finalbg2.setTop((int) (_y-__c.DipToCurrent((int) (1))));
_an3 = new AnimationPlusWrapper();
_an3.InitializeScaleCenter(ba,"",(float) (0),(float) (0),(float) (300),(float) (300),(View)(_finalbg2.getObject()));
_an3.setDuration((long) (1000));
_an3.setPersistAfter(__c.True);
 };
 };
// Release (1) and cancel (2) both fade the highlight and play the ripple; they assume children 0
// and 1 exist, so a release without a prior press throws and is only logged.
if (_action==1 || _action==2) { 
_finalbg = new PanelWrapper();
_finalbg.setObject((ViewGroup)(_tempp.GetView((int) (0)).getObject()));
_an = new AnimationPlusWrapper();
_an.InitializeAlpha(ba,"",(float) (1),(float) (0));
_an.setDuration((long) (480));
_finalbg.setVisible(__c.False);
// Tag of True is only set on action 3, so the fade plays only after that path.
if (_finalbg.getTag().equals((Object)(__c.True))) { 
_an.Start((View)(_finalbg.getObject()));
 };
_finalbg.setTag((Object)(__c.False));
_finalbg = new PanelWrapper();
_finalbg.setObject((ViewGroup)(_tempp.GetView((int) (1)).getObject()));
_set = new AnimationSet();
_set.Initialize(__c.False);
_an3 = new AnimationPlusWrapper();
_an3.InitializeScaleCenter(ba,"",(float) (0),(float) (0),(float) (__c.DipToCurrent((int) (300))),(float) (__c.DipToCurrent((int) (300))),(View)(_finalbg.getObject()));
_an3.setDuration((long) (800));
_an3b = new AnimationPlusWrapper();
_an3b.InitializeAlpha(ba,"",(float) (1),(float) (0));
_an3b.setDuration((long) (250));
// The fade starts 230 ms in and lasts 250 ms, ending at 480 ms while the 800 ms scale is still
// running.
_an3b.setStartOffset((long) (230));
_set.AddAnimation(_an3);
_set.AddAnimation(_an3b);
_set.setPersistAfter(__c.True);
_set.Start((View)(_finalbg.getObject()));
_finalbg.setTag((Object)(__c.False));
 };
// Action 3 goes through _bannerpanel, which was just set to the sender, so it hits the same child
// 0.
if (_action==3) { 
_finalbg = new PanelWrapper();
_finalbg.setObject((ViewGroup)(_bannerpanel.GetView((int) (0)).getObject()));
_an = new AnimationPlusWrapper();
_an.InitializeAlpha(ba,"",(float) (0),(float) (0));
_an.setDuration((long) (500));
_finalbg.setVisible(__c.False);
_an.Start((View)(_finalbg.getObject()));
_finalbg.setTag((Object)(__c.True));
 };
 } 
       catch (Exception e111) {
			ba.setLastException(e111);
__c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
public String  _pnlclick_click() throws Exception{
PanelWrapper _parentslider = null;
Object[] _slidemodelarray = null;
try {
// ignore clicks for a second after one was handled
if (((double)(Double.parseDouble(_clicklockuntil)))>__c.DateTime.getNow()) { 
if (true) return "";};
// The lock runs one second (1000 ms) past now, so a click at t=5000 blocks further clicks until
// t=6000.
_clicklockuntil = BA.NumberToString(__c.DateTime.getNow()+1000);
_parentslider = new PanelWrapper();
_parentslider.setObject((ViewGroup)(__c.Sender(ba)));
// The tag must be an Object array whose element 0 holds the invoice note; any other tag falls into
// the catch.
_slidemodelarray = (Object[])(_parentslider.getTag());
_act_advertiseview._invoicenote = BA.ObjectToString(_slidemodelarray[(int) (0)]);
_act_advertiseview._isoffline = __c.False;
__c.StartActivity(ba,(Object)(_act_advertiseview.getObject()));
_infrastructure._applyverticaltransition(ba,__c.True);
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
_psycoexception._logerror(ba,"PageHome","");
 };
return "";
}
public String  _scroll_scrollchanged(int _offset) throws Exception{
try {
_floatingtimer.setEnabled(__c.False);
// Turning the timer off and back on restarts its interval, so it fires only once scrolling has
// paused for a full interval.
_floatingtimer.setEnabled(__c.True);
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
__c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
public String  _scrollsortone_scrollchanged(int _offset) throws Exception{
return "";
}
}
