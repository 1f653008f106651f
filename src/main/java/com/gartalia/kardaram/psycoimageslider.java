/*
 * Builds a fading image slideshow on a base panel. Each added file becomes a stacked image with a
 * caption and a round indicator dot, kept at the same index in three parallel lists. After
 * initialize, callers add slides and then call setupslides, which lays out the panels and dots and
 * gives every image its own staggered alpha fade. Each fade's end event hides that slide, shows
 * the next caption and dot, and counts currentindex down; below zero, all fades and captions are
 * rebuilt so the show repeats. A tap on an image is forwarded to the owner module's
 * eventname_Click with the 1-based number of the slide on top.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class psycoimageslider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded by the first instance and reused by every later
     * one.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on the first call, then runs class_globals to reset every field.
     * In shell mode this goes through reflection; otherwise it is raised as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycoimageslider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", psycoimageslider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String  _eventname = "";
public Object _eventmodule = null;
public anywheresoftware.b4a.objects.PanelWrapper _basepanel = null;
public anywheresoftware.b4a.objects.collections.List _slidelist = null;
public int _indicatortop = 0;
public int _indicatorleft = 0;
public int _selectedcolor = 0;
public int _unselectedcolor = 0;
public int _indicatorsize = 0;
public anywheresoftware.b4a.objects.PanelWrapper _indicatorwrapper = null;
public int _interpolator = 0;
public anywheresoftware.b4a.objects.collections.List _imageviews = null;
public anywheresoftware.b4a.objects.collections.List _indicators = null;
public anywheresoftware.b4a.objects.PanelWrapper _imgviewpanel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _imgviewpanel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _lblpanel = null;
public anywheresoftware.b4a.objects.collections.List _labelviews = null;
public int _slidetop = 0;
public int _slideleft = 0;
public boolean _isrepeating = false;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface = null;
public int _textcolor = 0;
public int _gap = 0;
/**
 * Counts down from the last slide index as fades end; the click handler and the repeat check both
 * read it.
 */
public int _currentindex = 0;
public int _animduration = 0;
public anywheresoftware.b4a.objects.collections.List _labellist = null;
/**
 * Alpha animations in fade order: the animation at position k starts k durations after the show
 * begins.
 */
public anywheresoftware.b4a.objects.collections.List _animations = null;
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
 * Does nothing unless the file name has a value and the file exists. Otherwise it appends one
 * image, one caption and one indicator panel, so the three lists keep the same length and index.
 */
public String  _addimageslide(String _basepath,String _filename,String _slidetag) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.PanelWrapper _imageiconpanel = null;
if (infrastructure._hasvalue(ba,_filename)) { 
if (__c.File.Exists(_basepath,_filename)) { 
_v = new anywheresoftware.b4a.objects.ImageViewWrapper();
_v.Initialize(ba,"imgView");
// The bitmap is sampled against the base panel's current width and height rather than loaded at
// full size.
_v.setBitmap((android.graphics.Bitmap)(__c.LoadBitmapSample(_basepath,_filename,_basepanel.getWidth(),_basepanel.getHeight()).getObject()));
_v.setGravity(__c.Gravity.FILL);
// The tag carries the caption text, because the repeat pass rebuilds captions from image tags.
_v.setTag((Object)(_slidetag));
_imageviews.Add((Object)(_v.getObject()));
// caption shown for this slide
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"lbl");
_l.setText(BA.ObjectToCharSequence(_slidetag));
_l.setGravity(__c.Gravity.CENTER);
_labelviews.Add((Object)(_l.getObject()));
// indicator dot for this slide
_imageiconpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_imageiconpanel.Initialize(ba,"ind");
_indicators.Add((Object)(_imageiconpanel.getObject()));
 };
 };
return "";
}
/**
 * Fired for the event prefix "anim1" that setupslides gives every fade animation. It locates the
 * slide that just faded, moves the caption and dot to the next slide, and restarts the whole show
 * after the last one.
 */
public String  _anim1_animationend() throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _anim = null;
int _ix = 0;
flm.b4a.animationplus.AnimationPlusWrapper _anim1 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd = null;
anywheresoftware.b4a.objects.PanelWrapper _l = null;
anywheresoftware.b4a.objects.PanelWrapper _last = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _lblback = null;
anywheresoftware.b4a.objects.ImageViewWrapper _v = null;
flm.b4a.animationplus.AnimationPlusWrapper _anim2 = null;
anywheresoftware.b4a.objects.LabelWrapper _l2 = null;
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
// The sender is the Animation object itself, so the loop below can match it by identity against
// the stored list.
_anim.setObject((android.view.animation.Animation)(__c.Sender(ba)));
__c.Log("anim end with offset = "+BA.NumberToString(_anim.getStartOffset()));
// find the slide whose fade-out just ended
{
final int step5 = 1;
final int limit5 = (int) (_animations.getSize()-1);
_ix = (int) (0) ;
for (;(step5 > 0 && _ix <= limit5) || (step5 < 0 && _ix >= limit5) ;_ix = ((int)(0 + _ix + step5))  ) {
_anim1 = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim1.setObject((android.view.animation.Animation)(_animations.Get(_ix)));
// The list index also gives the image and caption, because setupslides started the animation at
// position ix on image ix and caption ix.
if ((_anim1).equals(_anim)) { 
__c.Log("anim index = "+BA.NumberToString(_ix));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(_imageviews.Get(_ix)));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_labelviews.Get(_ix)));
__c.Log("img tag = "+BA.ObjectToString(_img.getTag()));
_anim.Stop((android.view.View)(_img.getObject()));
// Once stopped, the view is drawn without the fade again, so it is pushed behind the slides that
// are still waiting.
_img.SendToBack();
_anim.Stop((android.view.View)(_label.getObject()));
_label.setVisible(__c.False);
// Skipped for the last slide, which has no next caption or dot. For example, with 3 slides, ix 2
// fails because 3 is not less than 3.
if (_currentindex>=-1 && _ix+1<_labelviews.getSize()) { 
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.setObject((android.widget.TextView)(_labelviews.Get(_ix+1)));
_lbl2.setVisible(__c.True);
// reset all indicators, then highlight the next one
{
final int step17 = 1;
final int limit17 = (int) (_indicators.getSize()-1);
_i = (int) (0) ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17))  ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_indicators.Get(_i)));
_bd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A corner radius of half the width draws the square panel as a round dot.
_bd.Initialize(_unselectedcolor,(int) (_p.getWidth()*0.5));
_p.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
 }
};
_l = new anywheresoftware.b4a.objects.PanelWrapper();
_l.setObject((android.view.ViewGroup)(_indicators.Get(_ix+1)));
_lblback = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_lblback.Initialize(_selectedcolor,(int) (_l.getWidth()*0.5));
_l.setBackground((android.graphics.drawable.Drawable)(_lblback.getObject()));
__c.Log("lbl with text = "+_lbl2.getText()+" visible = true");
 };
// Counts finished fades: with 3 slides it goes 2, 1, 0 and then -1, which triggers the repeat
// below.
_currentindex = (int) (_currentindex-1);
__c.Log("current index = "+BA.NumberToString(_currentindex));
if (_currentindex<0) { 
// all slides shown: rebuild the captions and restart every animation
__c.Log("repeating...");
// Resetting to the last index makes the next three ends count down exactly as in the first pass.
_currentindex = (int) (_imageviews.getSize()-1);
_lblpanel.RemoveAllViews();
_labelviews.Clear();
{
final int step35 = 1;
final int limit35 = (int) (_animations.getSize()-1);
_i = (int) (0) ;
for (;(step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35) ;_i = ((int)(0 + _i + step35))  ) {
_v = new anywheresoftware.b4a.objects.ImageViewWrapper();
_v.setObject((android.widget.ImageView)(_imageviews.Get(_i)));
_anim2 = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim2.setObject((android.view.animation.Animation)(_animations.Get(_i)));
// Images are sent back in order 0 to n-1, so image 0 ends up on top and image n-1 at the bottom,
// which is the stacking setupslides built.
_v.SendToBack();
_anim2.Start((android.view.View)(_v.getObject()));
_l2 = new anywheresoftware.b4a.objects.LabelWrapper();
_l2.Initialize(ba,"lbl");
_l2.setText(BA.ObjectToCharSequence(_v.getTag()));
_l2.setTypeface((android.graphics.Typeface)(_typeface.getObject()));
_l2.setTextColor(_textcolor);
_l2.setGravity(__c.Gravity.CENTER);
_l2.setTextSize((float) (18));
_labelviews.Add((Object)(_l2.getObject()));
__c.Log("lbl with text "+_l2.getText()+" visible = "+BA.ObjectToString(_l2.getVisible()));
// New captions replace the ones removed above; each is styled the way setupslides styles them, at
// text size 18.
_lblpanel.AddView((android.view.View)(_l2.getObject()),(int) (0),(int) (0),_lblpanel.getWidth(),_lblpanel.getHeight());
_l2.setVisible(__c.False);
// Only the first caption is shown, with the first dot selected and the last dot, which was
// selected at the end, turned back to unselected.
if (_i==0) { 
_l2.setVisible(__c.True);
_l = new anywheresoftware.b4a.objects.PanelWrapper();
_l.setObject((android.view.ViewGroup)(_indicators.Get((int) (0))));
_last = new anywheresoftware.b4a.objects.PanelWrapper();
_last.setObject((android.view.ViewGroup)(_indicators.Get((int) (_indicators.getSize()-1))));
_lblback = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_lblback.Initialize(_selectedcolor,(int) (_l.getWidth()*0.5));
_l.setBackground((android.graphics.drawable.Drawable)(_lblback.getObject()));
_lblback.Initialize(_unselectedcolor,(int) (_l.getWidth()*0.5));
_last.setBackground((android.graphics.drawable.Drawable)(_lblback.getObject()));
 };
// The same animation drives image and caption, so each caption fades out together with its image.
_anim2.Start((android.view.View)(_l2.getObject()));
__c.Log("anim start for anim offset = "+BA.NumberToString(_anim2.getStartOffset())+" & img = "+_l2.getText());
 }
};
 };
__c.Log("exiting loop");
// At most one animation can match the sender, so the search stops after handling it.
break;
 };
 }
};
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbasepanel() throws Exception{
return _basepanel;
}
/**
 * Resets each field to its starting value; the lists and panels still need Initialize, which
 * initialize does.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_eventmodule = new Object();
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_slidelist = new anywheresoftware.b4a.objects.collections.List();
_indicatortop = 0;
_indicatorleft = 0;
_selectedcolor = 0;
_unselectedcolor = 0;
_indicatorsize = 0;
_indicatorwrapper = new anywheresoftware.b4a.objects.PanelWrapper();
_interpolator = 0;
_imageviews = new anywheresoftware.b4a.objects.collections.List();
_indicators = new anywheresoftware.b4a.objects.collections.List();
_imgviewpanel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_imgviewpanel2 = new anywheresoftware.b4a.objects.PanelWrapper();
_lblpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_labelviews = new anywheresoftware.b4a.objects.collections.List();
_slidetop = 0;
_slideleft = 0;
_isrepeating = false;
_typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_textcolor = 0;
// Space between indicator dots, 5 dip converted to pixels for the current screen.
_gap = __c.DipToCurrent((int) (5));
_currentindex = 0;
_animduration = 0;
_labellist = new anywheresoftware.b4a.objects.collections.List();
_animations = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Must be called before any other method: it creates the BA context, stores the owner module and
 * event name, and initializes every list and panel.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _eventmo,String _eventn) throws Exception{
innerInitialize(_ba);
_eventname = _eventn;
_eventmodule = _eventmo;
_slidelist.Initialize();
_indicators.Initialize();
_imageviews.Initialize();
_imgviewpanel1.Initialize(ba,"imgViewPanel1");
_imgviewpanel2.Initialize(ba,"imgViewPanel2");
_lblpanel.Initialize(ba,"lblPanel");
_labelviews.Initialize();
_indicatorwrapper.Initialize(ba,"indicatorWrapper");
_labellist.Initialize();
_animations.Initialize();
_basepanel.Initialize(ba,"base");
_imageviews.Clear();
return "";
}
/**
 * Empties every list, so later addimageslide calls start again from index 0.
 */
public String  _clearall() throws Exception{
_imageviews.Clear();
_indicators.Clear();
_labellist.Clear();
_animations.Clear();
_labelviews.Clear();
_slidelist.Clear();
return "";
}
/**
 * Adopts the panel passed in as the slider's base panel in place of the one created by initialize.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _basepane,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_basepanel = _basepane;
return "";
}
public String  _imgview_click() throws Exception{
if (__c.SubExists(ba,_eventmodule,_eventname+"_Click")) { 
// The slide number is size minus currentindex: with 3 slides, a tap before any fade ends passes
// 3-2=1, and after one end passes 3-1=2.
__c.CallSubNew2(ba,_eventmodule,_eventname+"_Click",(Object)(_imageviews.getSize()-_currentindex));
 };
return "";
}
/**
 * Stores styling and position values, then rebuilds the base panel's children: the image panel, a
 * second image panel, the caption strip and the dot row.
 */
public String  _layoutslides(anywheresoftware.b4a.objects.collections.List _list,int _lblleft,int _lbltop,int _indleft,int _indtop,int _unselected,int _selected,int _indsize,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typefacex,int _colorx,int _textcolorx) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _lblback = null;
int _indicatorwidth = 0;
_typeface = _typefacex;
_textcolor = _textcolorx;
_slidelist = _list;
_slideleft = _lblleft;
_slidetop = _lbltop;
_indicatorleft = _indleft;
_indicatortop = _indtop;
_unselectedcolor = _unselected;
_indicatorsize = _indsize;
_selectedcolor = _selected;
_basepanel.RemoveAllViews();
_lblpanel.RemoveAllViews();
_basepanel.AddView((android.view.View)(_imgviewpanel1.getObject()),(int) (0),(int) (0),_basepanel.getWidth(),_basepanel.getHeight());
// Placed one full width to the left of the base panel, so it starts outside the visible area.
_basepanel.AddView((android.view.View)(_imgviewpanel2.getObject()),(int) (0-_basepanel.getWidth()),(int) (0),_basepanel.getWidth(),_basepanel.getHeight());
_basepanel.AddView((android.view.View)(_lblpanel.getObject()),_lblleft,_lbltop,_basepanel.getWidth(),__c.DipToCurrent((int) (60)));
// ARGB value with alpha 0x66, a partly transparent black strip behind the captions.
_lblpanel.setColor((int) (0x66000000));
_indicatorwrapper.RemoveAllViews();
// one dot per slide with a gap between neighbours
_indicatorwidth = (int) ((_indicators.getSize()*_indicatorsize)+(_indicators.getSize()-1)*_gap);
_basepanel.AddView((android.view.View)(_indicatorwrapper.getObject()),_indleft,_indtop,_indicatorwidth,_indicatorsize);
// With a single slide no dots are added to the row.
if (_indicators.getSize()>1) { 
{
final int step29 = 1;
final int limit29 = (int) (_indicators.getSize()-1);
int _i = (int) (0) ;
for (;(step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29) ;_i = ((int)(0 + _i + step29))  ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_indicators.Get(_i)));
// Dot i sits at x = (size+gap)*i, so with size 10 and gap 5 the dots start at 0, 15 and 30.
_indicatorwrapper.AddView((android.view.View)(_p.getObject()),(_indicatorsize+_gap)*_i,(int) (0),_indicatorsize,_indicatorwrapper.getHeight());
_lblback = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_lblback.Initialize(_unselected,(int) (_indicatorsize*0.5));
_p.setBackground((android.graphics.drawable.Drawable)(_lblback.getObject()));
 }
};
// Both branches return an empty string, so nothing follows the dot layout.
return "";
 };
return "";
}
/**
 * Call after all slides are added. It lays out the panels, stacks the images and captions, and
 * builds and starts one alpha fade (opacity 1 to 0) for each slide.
 */
public String  _setupslides(int _interpolatortype,int _animationduration,int _lblleft,int _lbltop,int _indleft,int _indtop,int _unselected,int _selected,int _indsize,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf,int _color,int _textcolorx) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
flm.b4a.animationplus.AnimationPlusWrapper _anim = null;
int _ix = 0;
anywheresoftware.b4a.objects.PanelWrapper _l = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _lblback = null;
_interpolator = _interpolatortype;
_animduration = _animationduration;
_layoutslides(_slidelist,_lblleft,_lbltop,_indleft,_indtop,_unselected,_selected,_indsize,_tf,_color,_textcolorx);
_imgviewpanel1.RemoveAllViews();
// Starts at the last index; anim1_animationend lowers it by one for each finished fade.
_currentindex = (int) (_imageviews.getSize()-1);
// stack slides from last to first; each one fades out one duration after the one above it
{
final int step13 = -1;
final int limit13 = (int) (0);
_ix = (int) (_imageviews.getSize()-1) ;
// Runs from the last slide to the first. Each AddView places its view above the earlier ones, so
// image 0 ends on top.
for (;_ix >= limit13 ;_ix = ((int)(0 + _ix + step13))  ) {
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(_imageviews.Get(_ix)));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_labelviews.Get(_ix)));
_lblpanel.AddView((android.view.View)(_label.getObject()),(int) (0),(int) (0),_lblpanel.getWidth(),_lblpanel.getHeight());
_label.setTextColor(_textcolor);
_label.setTypeface((android.graphics.Typeface)(_typeface.getObject()));
_label.setTextSize((float) (18));
_imgviewpanel1.AddView((android.view.View)(_img.getObject()),(int) (0),(int) (0),_imgviewpanel1.getWidth(),_imgviewpanel1.getHeight());
__c.Log("image added with tag = "+BA.ObjectToString(_img.getTag()));
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.InitializeAlpha(ba,"anim1",(float) (1),(float) (0));
_anim.setDuration((long) (_animduration));
// The animation made for image ix is stored at list position n-1-ix and gets offset (n-1-ix)
// durations. Because the start loop pairs position k with image k, image k fades after k
// durations. With 3 slides and 1000 ms, images 0, 1 and 2 fade at 0, 1000 and 2000 ms.
_anim.setStartOffset((long) ((_imageviews.getSize()-1-_ix)*_animduration));
_anim.SetInterpolator(_interpolator);
_animations.Add((Object)(_anim.getObject()));
 }
};
{
final int step42 = 1;
final int limit42 = (int) (_imageviews.getSize()-1);
_ix = (int) (0) ;
for (;(step42 > 0 && _ix <= limit42) || (step42 < 0 && _ix >= limit42) ;_ix = ((int)(0 + _ix + step42))  ) {
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(_imageviews.Get(_ix)));
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.setObject((android.view.animation.Animation)(_animations.Get(_ix)));
// With one slide no fade is started and its caption keeps its default visibility, so the single
// image stays on screen.
if (_imageviews.getSize()!=1) { 
_anim.Start((android.view.View)(_img.getObject()));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_labelviews.Get(_ix)));
_label.setVisible(__c.False);
// Only slide 0 shows its caption and selected dot at the start; later ones are revealed by
// anim1_animationend.
if (_ix==0) { 
_label.setVisible(__c.True);
_l = new anywheresoftware.b4a.objects.PanelWrapper();
_l.setObject((android.view.ViewGroup)(_indicators.Get(_ix)));
_lblback = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_lblback.Initialize(_selectedcolor,(int) (_l.getWidth()*0.5));
_l.setBackground((android.graphics.drawable.Drawable)(_lblback.getObject()));
 };
// Starts the same fade on the caption, so the caption disappears along with its image.
_anim.Start((android.view.View)(_label.getObject()));
 };
 }
};
return "";
}
/**
 * Stores the sender so Sender lookups work, and reports every sub name as not found.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
