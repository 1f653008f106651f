/*
 * Plays a circular reveal: a small round panel grows from a start point until it covers a parent
 * panel, while a content view slides by a set offset and then rotates. An unreveal runs these
 * steps backwards. _initialize must run first, because it builds the BA that the panel and
 * animation wrappers are initialised with, and it sets the event prefix. _reveal stores its
 * arguments in fields and starts the grow and slide animations. The end handlers, reached through
 * the animReveal, animTransfer and animRotate event names, finish each step and pick forward or
 * backward work by _revealactive, and callers hear of completion through optional <event>_Revealed
 * and <event>_UnRevealed subs on the target object.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class circlereveal extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances: it is filled once from the first instance's class
     * by loadHtSubs, then handed to each later BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once per instance, so calling _initialize again keeps the existing
        // one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.circlereveal");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set by calling _class_globals through reflection,
        // otherwise through the BA's class_globals event; either way every field gets fresh
        // wrappers before _initialize sets the event name.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.circlereveal.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _revealpanel = null;
public flm.b4a.animationplus.AnimationPlusWrapper _animreveal = null;
public flm.b4a.animationplus.AnimationPlusWrapper _animtransfer = null;
public flm.b4a.animationplus.AnimationPlusWrapper _animrotate = null;
/**
 * Prefix for the _Revealed and _UnRevealed subs looked up on _revealtarget.
 */
public String _eventname = "";
public anywheresoftware.b4a.objects.drawable.ColorDrawable _background = null;
/**
 * Side length of the circle panel, 46 dip converted to pixels in _class_globals.
 */
public int _reveal_init_wdth = 0;
public int _reveal_init_height = 0;
public Object _revealtarget = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _revealview = null;
public anywheresoftware.b4a.objects.PanelWrapper _parentpanel = null;
/**
 * _pivotx holds the reveal duration in ms and _pivoty the rotation angle passed as _slide_y; both
 * are reused when undoing.
 */
public int _pivotx = 0;
public int _pivoty = 0;
/**
 * Slide offsets: _slidex comes from _init_y and _slidey from _slide_x; they are added to the
 * content view's position after the reveal and subtracted after the unreveal.
 */
public int _slidex = 0;
public int _slidey = 0;
/**
 * Left and top where the circle was placed, taken from _halfpanelheight and _init_x, so _unreveal
 * can put it back at the same spot.
 */
public int _resultwidth = 0;
public int _resultheight = 0;
/**
 * Per-axis ratios of parent size to circle size; _dimension keeps the larger one, and the circle
 * scales to twice it.
 */
public int _startleft = 0;
public int _starttop = 0;
public int _dimension = 0;
/**
 * True between _reveal and _unreveal; the end handlers read it to choose forward or undo handling.
 */
public boolean _revealactive = false;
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
 * Runs when the circle's scale animation ends, after either a reveal or an unreveal.
 */
public String  _animreveal_animationend() throws Exception{
if (_revealactive) { 
// Stops both animations and adds the slide offsets to left and top, so the offset reached by the
// translation becomes the view's own position.
_animtransfer.Stop((android.view.View)(_revealview.getObject()));
_animreveal.Stop((android.view.View)(_revealpanel.getObject()));
_revealview.setLeft((int) (_revealview.getLeft()+_slidex));
_revealview.setTop((int) (_revealview.getTop()+_slidey));
// The _Revealed sub is optional and is called only when the target defines it.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_revealtarget,_eventname+"_Revealed")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_revealtarget,_eventname+"_Revealed");
 };
 }else {
// After the unreveal shrink, the circle is detached from its parent.
_revealpanel.RemoveView();
 };
return "";
}
public String  _animrotate_animationend() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_revealactive)) { 
 };
return "";
}
/**
 * Runs when the slide ends. On a reveal it starts the rotation built in _reveal, from 0 to the
 * given angle. On an unreveal it first undoes the slide, then rotates back.
 */
public String  _animtransfer_animationend() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_revealactive)) { 
_animtransfer.Stop((android.view.View)(_revealview.getObject()));
_animreveal.Stop((android.view.View)(_revealpanel.getObject()));
// Subtracting the offsets undoes the additions made in _animreveal_animationend and returns the
// view to where it was before _reveal.
_revealview.setLeft((int) (_revealview.getLeft()-_slidex));
_revealview.setTop((int) (_revealview.getTop()-_slidey));
// The rotation set up in _reveal runs back, from its angle to 0.
_animrotate.InitializeRotateCenter(ba,"animRotate",(float) (_pivoty),(float) (0),(android.view.View)(_revealview.getObject()));
// Half of the stored reveal duration, so a 600 ms reveal rotates back in 300 ms.
_animrotate.setDuration((long) (_pivotx/(double)2));
_animrotate.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
_animrotate.Start((android.view.View)(_revealview.getObject()));
 }else {
_animrotate.Start((android.view.View)(_revealview.getObject()));
 };
return "";
}
public String  _class_globals() throws Exception{
_revealpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_animreveal = new flm.b4a.animationplus.AnimationPlusWrapper();
_animtransfer = new flm.b4a.animationplus.AnimationPlusWrapper();
_animrotate = new flm.b4a.animationplus.AnimationPlusWrapper();
_eventname = "";
_background = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_reveal_init_wdth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46));
_reveal_init_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46));
_revealtarget = new Object();
_revealview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_parentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_pivotx = (int) (0);
_pivoty = (int) (0);
_slidex = (int) (0);
_slidey = (int) (0);
_resultwidth = (int) (0);
_resultheight = (int) (0);
_startleft = (int) (0);
_starttop = (int) (0);
_dimension = (int) (0);
_revealactive = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Must run before _reveal, because it creates the BA that the circle panel and every animation are
 * initialised with.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _eevent) throws Exception{
innerInitialize(_ba);
_eventname = _eevent;
_revealactive = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Starts a reveal. _halfpanelheight and _init_x give the circle's left and top, _halfpanelwidth
 * its colour, _init_y and _slide_x the slide offset, _slide_y the rotation angle, and _duration
 * the time of the grow and the slide.
 */
public String  _reveal(Object _revealtrgt,anywheresoftware.b4a.objects.ConcreteViewWrapper _contentpanel,anywheresoftware.b4a.objects.PanelWrapper _attachpanel,int _halfpanelwidth,int _halfpanelheight,int _init_x,int _init_y,int _slide_x,int _slide_y,int _duration) throws Exception{
_revealtarget = _revealtrgt;
_revealview = _contentpanel;
_parentpanel = _attachpanel;
_pivotx = _duration;
_slidex = _init_y;
_slidey = _slide_x;
_resultwidth = _halfpanelheight;
_resultheight = _init_x;
_pivoty = _slide_y;
// The circle panel is initialised again on each reveal; _unreveal re-adds this same panel.
_revealpanel.Initialize(ba,"revealPanel");
_revealactive = anywheresoftware.b4a.keywords.Common.True;
_attachpanel.AddView((android.view.View)(_revealpanel.getObject()),_halfpanelheight,_init_x,_reveal_init_wdth,_reveal_init_height);
 // round background: first argument is the colour, corner radius is half the width
_background.Initialize(_halfpanelwidth,(int) (_reveal_init_wdth/(double)2));
_revealpanel.setBackground((android.graphics.drawable.Drawable)(_background.getObject()));
 // scale factor the circle needs to cover the whole parent panel
_startleft = (int) (1+(_attachpanel.getWidth()/(double)_revealpanel.getWidth()));
_starttop = (int) (1+(_attachpanel.getHeight()/(double)_revealpanel.getHeight()));
_dimension = (int) (anywheresoftware.b4a.keywords.Common.Max(_startleft,_starttop));
_animreveal.InitializeScaleCenter(ba,"animReveal",(float) (1),(float) (1),(float) (_dimension*2),(float) (_dimension*2),(android.view.View)(_revealpanel.getObject()));
_animreveal.setDuration(_duration);
_animreveal.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
_animreveal.SetInterpolator(3);
// The content view slides from its place by (_init_y, _slide_x), and PersistAfter holds it there
// until _animreveal_animationend makes the move permanent.
_animtransfer.InitializeTranslate(ba,"animTransfer",(float) (0),(float) (0),(float) (_init_y),(float) (_slide_x));
_animtransfer.setDuration(_duration);
_animtransfer.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
_animtransfer.SetInterpolator(5);
// Built here but started only from _animtransfer_animationend, once the slide has finished.
_animrotate.InitializeRotateCenter(ba,"animRotate",(float) (0),(float) (_slide_y),(android.view.View)(_contentpanel.getObject()));
_animrotate.setDuration((long) (_duration/(double)2));
_animrotate.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
_animreveal.Start((android.view.View)(_revealpanel.getObject()));
_animtransfer.Start((android.view.View)(_contentpanel.getObject()));
return "";
}
public String  _unreveal() throws Exception{
// Clearing the flag first makes both end handlers take their undo branches.
_revealactive = anywheresoftware.b4a.keywords.Common.False;
// Slides the view back by the stored offsets over the full duration; its end handler makes the
// move permanent and starts the reverse rotation.
_animtransfer.InitializeTranslate(ba,"animTransfer",(float) (0),(float) (0),(float) (-_slidex),(float) (-_slidey));
_animtransfer.setDuration(_pivotx);
_animtransfer.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
_animtransfer.Start((android.view.View)(_revealview.getObject()));
 // re-add the circle at its start position and shrink it back
_revealpanel.RemoveView();
_parentpanel.AddView((android.view.View)(_revealpanel.getObject()),_resultwidth,_resultheight,_reveal_init_wdth,_reveal_init_height);
// Shrinks from twice _dimension to zero over half the duration, so the circle is gone before the
// slide back ends.
_animreveal.InitializeScaleCenter(ba,"animReveal",(float) (_dimension*2),(float) (_dimension*2),(float) (0),(float) (0),(android.view.View)(_revealpanel.getObject()));
_animreveal.SetInterpolator(4);
_animreveal.setDuration((long) (_pivotx/(double)2));
_animreveal.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
_animreveal.Start((android.view.View)(_revealpanel.getObject()));
// The _UnRevealed sub is called at once, when the animations have only started, not when they
// finish.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_revealtarget,_eventname+"_UnRevealed")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_revealtarget,_eventname+"_UnRevealed");
 };
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
			BA.senderHolder.set(sender);
			return BA.SubDelegator.SubNotFound;
	}
}
