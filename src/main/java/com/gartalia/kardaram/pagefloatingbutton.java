/*
 * Builds and drives a round floating search button in the lower-left corner of a given root panel.
 * It adds a two-item pop-up menu, a full-width search bar that slides in from the right, and a
 * dimmed overlay behind them. _initialize creates every view, hides all but the button and then
 * scales the button in; after that, click handlers routed by the event names given to Initialize
 * toggle the menu through _pnlsearch_click and the bar through _collapsesearchpanels. Both toggles
 * share _expirytime, a millisecond timestamp kept as text, to ignore a second toggle within 300
 * ms. A query of two or more characters from the bar is written to act_advertisebysort's static
 * fields before that activity is started.
 */
package com.gartalia.kardaram;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import de.amberhome.objects.appcompat.ACEditTextWrapper;

import flm.b4a.animationplus.AnimationPlusWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pagefloatingbutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize fills it with this class's subs,
     * and every later BA is built from the cached map.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then resets the view fields by running class_globals,
     * by reflection in shell mode or through the event system otherwise. _initialize calls it
     * first, so any views built earlier are replaced with new, uninitialized wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.pagefloatingbutton");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", pagefloatingbutton.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public PanelWrapper _filterpanel = null;
public PanelWrapper _pnlitemquick = null;
public PanelWrapper _pnlitemadvanced = null;
public PanelWrapper _pnlback = null;
/**
 * Time in milliseconds as text, compared with DateTime.Now through Double.parseDouble; both
 * toggles refuse to act while it lies in the future. _class_globals leaves it empty, which
 * parseDouble cannot read, so _initialize sets it to the current time before any handler runs.
 */
public String _expirytime = "";
public LabelWrapper _lblsearchclose = null;
public PanelWrapper _pnlsearch = null;
public PanelWrapper _rootpanel = null;
public PanelWrapper _slidingpanel = null;
public IME _ime = null;
public ACEditTextWrapper _edtquicksearch = null;
public LabelWrapper _lblquicksearch = null;
public LabelWrapper _lblquickback = null;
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
 * Gives every view field a fresh, uninitialized wrapper; the views only exist after _initialize
 * calls Initialize on them and adds them to a parent.
 */
public String  _class_globals() throws Exception{
_filterpanel = new PanelWrapper();
_pnlitemquick = new PanelWrapper();
_pnlitemadvanced = new PanelWrapper();
_pnlback = new PanelWrapper();
_expirytime = "";
_lblsearchclose = new LabelWrapper();
_pnlsearch = new PanelWrapper();
_rootpanel = new PanelWrapper();
_slidingpanel = new PanelWrapper();
_ime = new IME();
_edtquicksearch = new ACEditTextWrapper();
_lblquicksearch = new LabelWrapper();
_lblquickback = new LabelWrapper();
return "";
}
/**
 * Pressing Enter in the search field is handled exactly like a tap on the search icon.
 */
public String  _edtquicksearch_enterpressed() throws Exception{
_lblquicksearch_click();
return "";
}
/**
 * Shrinks the floating button to nothing around its centre over 150 ms and disables it, so
 * _pnlsearch_click ignores taps. The button's tag is the shown flag: False here, True in
 * _showsearchbar, null before either runs, so a repeated call returns at once.
 */
public String  _hidesearchbar() throws Exception{
AnimationPlusWrapper _scale = null;
try { if (_pnlsearch.getTag()!= null && _pnlsearch.getTag().equals((Object)(__c.False))) { 
 return "";};
_pnlsearch.setEnabled(__c.False);
_pnlsearch.setTag(__c.False);
_scale = new AnimationPlusWrapper();
_scale.InitializeScaleCenter(ba,"",(float) (1),(float) (1),(float) (0),(float) (0),(ViewGroup)(_pnlsearch.getObject()));
// PersistAfter keeps the final zero scale after the animation ends, so the button stays hidden
// rather than snapping back.
_scale.setPersistAfter(__c.True);
_scale.setDuration((long) (150));
_scale.Start((ViewGroup)(_pnlsearch.getObject()));
 } 
       catch (Exception e11) {
			ba.setLastException(e11); __c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
/**
 * Builds all views on _rootpanel1 in this order, because later positions are read back from views
 * already added. Any exception is logged and swallowed, which can leave the layout partly built.
 */
public String  _initialize(BA _ba,PanelWrapper _rootpanel1,IME _ime1) throws Exception{
ColorDrawable _cd = null;
int _buttonsize = 0;
int _itemsize = 0;
LabelWrapper _searchicon = null;
LabelWrapper _quickicon = null;
LabelWrapper _quicktext = null;
LabelWrapper _advancedicon = null;
LabelWrapper _advancedtext = null;
innerInitialize(_ba);
try { _ime = _ime1;
_rootpanel = _rootpanel1;
// Setting the stamp to now lets the first tap through, since the guards only block while the stamp
// is later than the current time.
_expirytime = BA.NumberToString(__c.DateTime.getNow());
_pnlback.Initialize(ba,"pnlback");
// Full-screen overlay, dark grey at alpha 120 of 255, that later dims the screen and catches taps
// outside the menu and the bar.
_rootpanel.AddView((View)(_pnlback.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_pnlback.setColor(__c.Colors.ARGB((int) (120),(int) (20),(int) (20),(int) (20)));
_slidingpanel.Initialize(ba,"");
// The bar sits 5 dip from the top and left edges, is 10 dip narrower than the screen and 45 dip
// high; its width and height are read back below to lay out its children.
_rootpanel.AddView((View)(_slidingpanel.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5)),(int) (__c.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (10))),__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (5)));
_cd = new ColorDrawable();
_cd.Initialize(infrastructure._getpalettecolor(ba,(int) (0)),__c.DipToCurrent((int) (2)));
_slidingpanel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lblquickback.Initialize(ba,"lblQuickback");
// The back label is a square as tall as the bar at its right end; for a 300-dip-wide bar it starts
// at x = 300 - 45 = 255 dip.
_slidingpanel.AddView((View)(_lblquickback.getObject()),(int) (_slidingpanel.getWidth()-_slidingpanel.getHeight()),(int) (0),_slidingpanel.getHeight(),_slidingpanel.getHeight());
infrastructure._stylelabel(ba,_lblquickback,(float) (23),__c.Colors.Gray,BA.ObjectToString(__c.Chr((int) (0xe5c8))),__c.Gravity.CENTER,infrastructure._getmaterialiconstypeface(ba),__c.Colors.Transparent);
_edtquicksearch.Initialize(ba,"edtQuickSearch");
// The text field fills the gap between the two square labels (width minus two heights) and is 5
// dip taller than the bar.
_slidingpanel.AddView((View)(_edtquicksearch.getObject()),_slidingpanel.getHeight(),(int) (0),(int) (_slidingpanel.getWidth()-_slidingpanel.getHeight()*2),(int) (_slidingpanel.getHeight()+__c.DipToCurrent((int) (5))));
infrastructure._styleedittext(ba,_edtquicksearch,infrastructure._getiransans(ba),"",(int) (14),__c.Colors.LightGray,__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL,"شغل، مهارت و ...",__c.Colors.DarkGray);
_edtquicksearch.setColor(infrastructure._getpalettecolor(ba,(int) (0)));
_edtquicksearch.setSingleLine(__c.True);
_lblquicksearch.Initialize(ba,"lblQuickSearch");
_slidingpanel.AddView((View)(_lblquicksearch.getObject()),(int) (0),(int) (0),_slidingpanel.getHeight(),_slidingpanel.getHeight());
infrastructure._stylelabel(ba,_lblquicksearch,(float) (23),__c.Colors.Gray,BA.ObjectToString(__c.Chr((int) (0xe8b6))),__c.Gravity.CENTER,infrastructure._getmaterialiconstypeface(ba),__c.Colors.Transparent);
_buttonsize = __c.DipToCurrent((int) (55));
_itemsize = __c.DipToCurrent((int) (45));
_pnlsearch.Initialize(ba,"pnlSearch");
// The 55-dip button sits 13 dip from the left with its bottom 18 dip above the bottom of the
// screen height.
_rootpanel.AddView((View)(_pnlsearch.getObject()),__c.DipToCurrent((int) (13)),(int) (__c.PerYToCurrent((float) (100),ba)-_buttonsize-__c.DipToCurrent((int) (18))),_buttonsize,_buttonsize);
_searchicon = new LabelWrapper();
_searchicon.Initialize(ba,"");
_pnlsearch.AddView((View)(_searchicon.getObject()),(int) (0),(int) (0),_buttonsize,_buttonsize);
infrastructure._stylelabel(ba,_searchicon,(float) (23),__c.Colors.White,BA.ObjectToString(__c.Chr((int) (0xe8b6))),__c.Gravity.CENTER,infrastructure._getmaterialiconstypeface(ba),__c.Colors.Transparent);
// The close label lies exactly over the search icon and is shown in its place while the menu is
// open.
_lblsearchclose.Initialize(ba,"");
_pnlsearch.AddView((View)(_lblsearchclose.getObject()),(int) (0),(int) (0),_buttonsize,_buttonsize);
infrastructure._stylelabel(ba,_lblsearchclose,(float) (21),__c.Colors.White,BA.ObjectToString(__c.Chr((int) (0xe5cd))),__c.Gravity.CENTER,infrastructure._getmaterialiconstypeface(ba),__c.Colors.Transparent);
_cd = new ColorDrawable();
_cd.Initialize(infrastructure._getorangecolor(ba),_buttonsize);
_searchicon.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Both labels get the same orange drawable, whose corner radius is as large as the button, so they
// are drawn round.
_lblsearchclose.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lblsearchclose.setVisible(__c.False);
_lblsearchclose.BringToFront();
_filterpanel.Initialize(ba,"");
// The 230-dip square menu is placed with its bottom edge at the button's vertical centre and its
// left edge at the button's centre minus half an item, which centres the 45-dip item icons over
// the button: left = button left + 27.5 - 22.5 dip.
_rootpanel.AddView((View)(_filterpanel.getObject()),(int) (_pnlsearch.getLeft()+_pnlsearch.getWidth()/(double)2-_itemsize/(double)2),(int) (_pnlsearch.getTop()+_pnlsearch.getWidth()/(double)2-__c.DipToCurrent((int) (230))),__c.DipToCurrent((int) (230)),__c.DipToCurrent((int) (230)));
// the tag tells pnlItem_Click which item was pressed
_pnlitemquick.Initialize(ba,"pnlItem");
_pnlitemquick.setTag((Object)(0));
// Items stack upward from half a button above the menu's bottom with 10-dip gaps: item n starts at
// 230 - 45n - 27.5 - 10n dip, so 147.5 dip here and 92.5 dip for the second item.
_filterpanel.AddView((View)(_pnlitemquick.getObject()),(int) (0),(int) (_filterpanel.getHeight()-_itemsize*1-_buttonsize/(double)2-__c.DipToCurrent((int) (10))*1),_filterpanel.getWidth(),_itemsize);
_quickicon = new LabelWrapper();
_quickicon.Initialize(ba,"");
_pnlitemquick.AddView((View)(_quickicon.getObject()),(int) (0),(int) (0),_itemsize,_itemsize);
infrastructure._stylelabel(ba,_quickicon,(float) (23),__c.Colors.White,BA.ObjectToString(__c.Chr((int) (0xe8fa))),__c.Gravity.CENTER,infrastructure._getmaterialiconstypeface(ba),__c.Colors.Transparent);
_cd.Initialize(infrastructure._getbluecolor(ba),_buttonsize);
_quickicon.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_quicktext = new LabelWrapper();
_quicktext.Initialize(ba,"");
// The caption starts 15 dip to the right of the icon.
_pnlitemquick.AddView((View)(_quicktext.getObject()),(int) (_itemsize+__c.DipToCurrent((int) (15))),(int) (0),(int) (_pnlitemquick.getWidth()-_itemsize),_itemsize);
infrastructure._stylelabel(ba,_quicktext,(float) (14),__c.Colors.White,"جستجوی پیشرفته",__c.Gravity.LEFT+__c.Gravity.CENTER_VERTICAL,infrastructure._getiransans(ba),__c.Colors.Transparent);
_pnlitemadvanced.Initialize(ba,"pnlItem");
_pnlitemadvanced.setTag((Object)(1));
_filterpanel.AddView((View)(_pnlitemadvanced.getObject()),(int) (0),(int) (_filterpanel.getHeight()-_itemsize*2-_buttonsize/(double)2-__c.DipToCurrent((int) (10))*2),_filterpanel.getWidth(),_itemsize);
_advancedicon = new LabelWrapper();
_advancedicon.Initialize(ba,"");
_pnlitemadvanced.AddView((View)(_advancedicon.getObject()),(int) (0),(int) (0),_itemsize,_itemsize);
infrastructure._stylelabel(ba,_advancedicon,(float) (23),__c.Colors.White,BA.ObjectToString(__c.Chr((int) (0xe8b6))),__c.Gravity.CENTER,infrastructure._getmaterialiconstypeface(ba),__c.Colors.Transparent);
_cd.Initialize(infrastructure._getredcolor(ba),_buttonsize);
_advancedicon.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_advancedtext = new LabelWrapper();
_advancedtext.Initialize(ba,"");
_pnlitemadvanced.AddView((View)(_advancedtext.getObject()),(int) (__c.DipToCurrent((int) (15))+_itemsize),(int) (0),(int) (_pnlitemadvanced.getWidth()-_itemsize),_itemsize);
infrastructure._stylelabel(ba,_advancedtext,(float) (14),__c.Colors.White,"جستجوی سریع",__c.Gravity.LEFT+__c.Gravity.CENTER_VERTICAL,infrastructure._getiransans(ba),__c.Colors.Transparent);
// Raises the first item within the menu and the button above the menu panel, whose lower half
// overlaps the button.
_pnlitemquick.BringToFront();
_pnlsearch.BringToFront();
_lblsearchclose.setVisible(__c.False);
// Everything but the button starts hidden and disabled; the button then grows in through
// _showsearchbar.
_pnlback.setVisible(__c.False);
_pnlback.setEnabled(__c.False);
_filterpanel.setVisible(__c.False);
_filterpanel.setEnabled(__c.False);
_slidingpanel.setVisible(__c.False);
_slidingpanel.setEnabled(__c.False);
_showsearchbar();
 } 
       catch (Exception e9) {
			ba.setLastException(e9); __c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
public String  _lblquickback_click() throws Exception{
_collapsesearchpanels();
return "";
}
/**
 * Fewer than two characters, counted before trimming, only re-shows the keyboard and a toast.
 * Otherwise it hides the keyboard, toggles the bar closed and passes the query to
 * act_advertisebysort through its static fields, all set before StartActivity.
 */
public String  _lblquicksearch_click() throws Exception{
adsfiltermodel _filter = null;
try { if (_edtquicksearch.getText().length()<2) { 
// DoEvents lets pending UI messages run before the keyboard is requested and again before the
// toast is shown.
__c.DoEvents();
_ime.ShowKeyboard((View)(_edtquicksearch.getObject()));
__c.DoEvents();
__c.ToastMessageShow(BA.ObjectToCharSequence("حداقل ۲ کاراکتر"),__c.False);
 }else {
_ime.HideKeyboard(ba);
_collapsesearchpanels();
act_advertisebysort._frompage = __c.True;
act_advertisebysort._loadcategories = __c.True;
_filter = new adsfiltermodel();
_filter._initialize(ba);
// The filter carries the raw text, while the title below quotes the trimmed text.
_filter._searchtext = _edtquicksearch.getText();
act_advertisebysort._adsfilter = _filter;
act_advertisebysort._categoryid = BA.numberCast(int.class, 0);
act_advertisebysort._title = "نتایج جستجو برای «"+_edtquicksearch.getText().trim()+"»";
act_advertisebysort._rendertoolbar = __c.True;
act_advertisebysort._categoryname = "";
__c.StartActivity(ba,(Object)(act_advertisebysort.getObject()));
infrastructure._applyhorizontaltransition(ba,__c.True,__c.False);
 };
 } 
       catch (Exception e19) {
			ba.setLastException(e19); __c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
/**
 * A tap on the overlay closes the layer it lies behind: the bar if it is visible, otherwise the
 * menu through the shared toggle.
 */
public String  _pnlback_click() throws Exception{
if (_slidingpanel.getVisible()) { 
_collapsesearchpanels();
 }else {
_pnlsearch_click();
 };
return "";
}
/**
 * Both menu items share this handler through the event name pnlItem, and Sender gives the tapped
 * panel. Tag 0 starts act_search; any other tag toggles the search bar open through
 * _collapsesearchpanels. In both cases the menu is then closed.
 */
public String  _pnlitem_click() throws Exception{
PanelWrapper _p = null;
try { _p = new PanelWrapper();
_p.setObject((ViewGroup)(__c.Sender(ba)));
if (_p.getTag().equals((Object)(0))) { 
__c.StartActivity(ba,(Object)(act_search.getObject()));
infrastructure._applyhorizontaltransition(ba,__c.True,__c.False);
 }else {
_collapsesearchpanels();
 };
// Resetting the stamp to now clears the 300-ms lock that _collapsesearchpanels may have just set,
// so the following _pnlsearch_click is not ignored.
_expirytime = BA.NumberToString(__c.DateTime.getNow());
_pnlsearch_click();
 } 
       catch (Exception e10) {
			ba.setLastException(e10); __c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
/**
 * Toggles the pop-up menu: opens it when hidden, closes it when visible.
 */
public String  _pnlsearch_click() throws Exception{
AnimationPlusWrapper _slide = null;
// A button disabled by _hidesearchbar ignores taps.
try { if (__c.Not(_pnlsearch.getEnabled())) { 
return "";};
// ignore taps while the previous animation is still running
if (Double.parseDouble(_expirytime)>__c.DateTime.getNow()) { 
return "";};
// DateTime.Now is in milliseconds, so adding 5*60 blocks further toggles for 300 ms.
_expirytime = BA.NumberToString(__c.DateTime.getNow()+5*60);
if (__c.Not(_filterpanel.getVisible())) { 
_lblsearchclose.SetVisibleAnimated((int) (200),__c.True);
_pnlback.SetVisibleAnimated((int) (200),__c.True);
_pnlback.setEnabled(__c.True);
_filterpanel.SetVisibleAnimated((int) (400),__c.True);
_filterpanel.setEnabled(__c.True);
_slide = new AnimationPlusWrapper();
// Each item slides up from the menu's bottom edge to its laid-out place; the start offset is menu
// height minus the item's top, e.g. 230 - 92.5 = 137.5 dip for the upper item.
_slide.InitializeTranslate(ba,"",(float) (0),(float) (_filterpanel.getHeight()-_pnlitemadvanced.getTop()),(float) (0),(float) (0));
_slide.setDuration((long) (200));
_slide.Start((ViewGroup)(_pnlitemadvanced.getObject()));
_slide.InitializeTranslate(ba,"",(float) (0),(float) (_filterpanel.getHeight()-_pnlitemquick.getTop()),(float) (0),(float) (0));
_slide.setDuration((long) (200));
_slide.Start((ViewGroup)(_pnlitemquick.getObject()));
 }else {
_lblsearchclose.SetVisibleAnimated((int) (300),__c.False);
// The overlay also backs the search bar, so it stays visible and enabled while the bar is shown.
if (__c.Not(_slidingpanel.getVisible())) { 
_pnlback.SetVisibleAnimated((int) (300),__c.False);};
if (__c.Not(_slidingpanel.getVisible())) { 
_pnlback.setEnabled(__c.False);};
_filterpanel.SetVisibleAnimated((int) (300),__c.False);
_filterpanel.setEnabled(__c.False);
_slide = new AnimationPlusWrapper();
// Reverse slide: each item moves from its place down to the menu's bottom edge while the menu
// fades out over 300 ms.
_slide.InitializeTranslate(ba,"",(float) (0),(float) (0),(float) (0),(float) (_filterpanel.getHeight()-_pnlitemadvanced.getTop()));
_slide.setDuration((long) (300));
_slide.Start((ViewGroup)(_pnlitemadvanced.getObject()));
_slide.InitializeTranslate(ba,"",(float) (0),(float) (0),(float) (0),(float) (_filterpanel.getHeight()-_pnlitemquick.getTop()));
_slide.setDuration((long) (300));
_slide.Start((ViewGroup)(_pnlitemquick.getObject()));
 };
 } 
       catch (Exception e22) {
			ba.setLastException(e22); __c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
/**
 * Toggles the sliding search bar: hides it when visible, shows it otherwise. It shares the 300-ms
 * stamp with _pnlsearch_click, so a call inside that window does nothing.
 */
public String  _collapsesearchpanels() throws Exception{
AnimationPlusWrapper _slide = null;
try { // ignore taps while the previous animation is still running
if (Double.parseDouble(_expirytime)>__c.DateTime.getNow()) { 
return "";};
_expirytime = BA.NumberToString(__c.DateTime.getNow()+5*60);
if (_slidingpanel.getVisible()) { 
_ime.HideKeyboard(ba);
_slidingpanel.SetVisibleAnimated((int) (290),__c.False);
_slidingpanel.setEnabled(__c.False);
_pnlback.SetVisibleAnimated((int) (300),__c.False);
_pnlback.setEnabled(__c.False);
_rootpanel.setEnabled(__c.False);
_edtquicksearch.setEnabled(__c.False);
_lblquicksearch.setEnabled(__c.False);
_lblquickback.setEnabled(__c.False);
_slide = new AnimationPlusWrapper();
// Moving the bar's left to 100%x while starting the translate at -100%x keeps it drawn at x = 0 at
// first; it then slides right off the screen, and PersistAfter holds it there.
_slidingpanel.setLeft(__c.PerXToCurrent((float) (100),ba));
_slide.InitializeTranslate(ba,"",(float) (-__c.PerXToCurrent((float) (100),ba)),(float) (0),(float) (0),(float) (0));
_slide.setPersistAfter(__c.True);
_slide.setDuration((long) (300));
_slide.Start((ViewGroup)(_slidingpanel.getObject()));
 }else {
// Opening clears the previous query and shows the keyboard on the field.
_edtquicksearch.setText(BA.ObjectToCharSequence(""));
_ime.ShowKeyboard((View)(_edtquicksearch.getObject()));
_slidingpanel.SetVisibleAnimated((int) (200),__c.True);
_slidingpanel.setEnabled(__c.True);
_rootpanel.setEnabled(__c.True);
_edtquicksearch.setEnabled(__c.True);
_lblquicksearch.setEnabled(__c.True);
_lblquickback.setEnabled(__c.True);
_slide = new AnimationPlusWrapper();
// The bar is moved back to 5 dip and first drawn a full screen width to the right, so it slides in
// from the right edge over 200 ms.
_slidingpanel.setLeft(__c.DipToCurrent((int) (5)));
_slide.InitializeTranslate(ba,"",(float) (__c.PerXToCurrent((float) (100),ba)),(float) (0),(float) (0),(float) (0));
_slide.setPersistAfter(__c.True);
_slide.setDuration((long) (200));
_slide.Start((ViewGroup)(_slidingpanel.getObject()));
 };
 } 
       catch (Exception e16) {
			ba.setLastException(e16); __c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
/**
 * Grows the button from zero to full size around its centre over 200 ms and enables it, returning
 * at once if the tag already marks it as shown.
 */
public String  _showsearchbar() throws Exception{
AnimationPlusWrapper _scale = null;
try { if (_pnlsearch.getTag()!= null && _pnlsearch.getTag().equals((Object)(__c.True))) { 
 return "";};
_pnlsearch.setEnabled(__c.True);
_pnlsearch.setTag(__c.True);
_scale = new AnimationPlusWrapper();
_scale.InitializeScaleCenter(ba,"",(float) (0),(float) (0),(float) (1),(float) (1),(ViewGroup)(_pnlsearch.getObject()));
_scale.setPersistAfter(__c.True);
_scale.setDuration((long) (200));
_scale.Start((ViewGroup)(_pnlsearch.getObject()));
 } 
       catch (Exception e14) {
			ba.setLastException(e14); __c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
/**
 * Reports whether the sliding search bar is visible; _isfilterpanelvisible does the same for the
 * menu. Both read view state, so they are meaningful only after _initialize.
 */
public boolean  _issearchpanelvisible() throws Exception{
return _slidingpanel.getVisible();
}
public boolean  _isfilterpanelvisible() throws Exception{
return _filterpanel.getVisible();
}
/**
 * Stores the event sender and reports every name as not found, so no sub is handled here by name.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
