/*
 * Implements a scrolling list on a B4A ScrollView. Each added panel is wrapped in an outer row
 * panel with a pressed-state background and placed in the ScrollView's inner panel, either stacked
 * vertically or as right-to-left grid tiles. The items and panels lists hold the caller's value
 * and the row panel at the same index, and the row's tag holds that index; the add and remove
 * methods shift later rows' tops and tags and resize the inner panel so the three stay in step.
 * Touches on a row draw a press overlay and post <eventName>_ItemClick to the event module, and
 * when set up with _initializescroll, scrolling near the end posts <eventName>_LazyLoading. Other
 * methods build styled row panels, scroll smoothly with a timer and animate accordion rows holding
 * lblTitle and lblMore views; _initialize has to run first, since it creates ba and the ScrollView
 * and lists that the other methods use.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Views created here are initialized with event prefixes such as "panel", "sva", "anim" and
 * "TimerPos", which match the subs _panel_touch, _sva_scrollchanged, _anim_animationend and
 * _timerpos_tick; their events arrive through the BA built in innerInitialize.
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize fills it from its own class via
     * loadHtSubs, and later instances hand the cached map straight to their BA constructor.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only while ba is null, but runs _class_globals on every call, so
     * calling it again resets items, panels, scrollView and the other fields to fresh,
     * uninitialized objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection with a null argument; otherwise it
        // is raised as the class_globals event through ba.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.gartalia.kardaram.customlistview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Row panels are children of this ScrollView's inner panel (getPanel); that panel's height is
     * the scrollable content height, which the add and remove methods adjust row by row.
     */
    public anywheresoftware.b4a.objects.ScrollViewWrapper scrollView = null;
    /**
     * Caller values, index-aligned with panels: the value at i belongs to the row panel at i,
     * whose tag is i after each add or remove.
     */
    public anywheresoftware.b4a.objects.collections.List items = null;
    /**
     * Row panels kept as raw ViewGroups; the caller's own panel is child 0 of each, and press
     * overlays from _panel_touch are added after it.
     */
    public anywheresoftware.b4a.objects.collections.List panels = null;
    /**
     * Pixel gap after each row: 2dip from the initialize methods, but _addtile2 overwrites it with
     * 1, which then also applies to rows added later with _addtile.
     */
    public float itemSpacing = 0f;
    /**
     * Pressed-state drawable read from the platform list_selector_background resource; this one
     * Drawable instance is put into the StateListDrawable of every row.
     */
    public Object selectorDrawable = null;
    /**
     * Prefix of the callbacks raised in eventModule: <eventName>_ItemClick and
     * <eventName>_LazyLoading.
     */
    public String eventName = "";
    public Object eventModule = null;
    public anywheresoftware.b4a.objects.StringUtils stringUtils = null;
    /**
     * Style used by _addlabelitem for the label text (size in sp, colour); _designercreateview
     * copies both from the designer label.
     */
    public int textSize = 0;
    public int textColor = 0;
    public int backgroundColor = 0;
    /**
     * When not null, label items get this as background instead of backgroundColor; both
     * initialize methods set it to Null.
     */
    public Object backgroundDrawable = null;
    /**
     * Grid figures written by _addtile2 and _computeheight; nothing in this class reads tileGap or
     * columnCount back.
     */
    public int tileWidth = 0;
    public int tileHeight = 0;
    public int tileGap = 0;
    public int columnCount = 0;
    /**
     * Scratch top offset: the add methods place the new row at it and _layoutitemsupto sums into
     * it, so its value between calls carries no meaning.
     */
    public int contentHeight = 0;
    /**
     * A DateTime tick count held as a string; _sva_scrollchanged skips lazy loading while it is
     * later than now and moves it 2000 ms ahead after each trigger.
     */
    public String lazyTimestamp = "";
    /**
     * Set in _class_globals to 100%y minus 50dip; added to the scroll position so lazy loading
     * triggers once that point comes within 300dip of the content end.
     */
    public int rowHeight = 0;
    /**
     * Gates the press overlay on down and move actions in _panel_touch; the click raised on
     * release does not check it.
     */
    public boolean clickEnabled = false;
    /**
     * Chooses how the press colour is painted: true uses a ColorDrawable whose corner radius is
     * the row height, false a plain setColor.
     */
    public boolean highlightMode = false;
    public int pressColor = 0;
    public Object touchTarget = null;
    public boolean lazyLoadEnabled = false;
    /**
     * Tick count as a string; _expanditem and _collapseitem return Null while it is in the future,
     * and each run sets it 300 ms ahead, so a second call during the animation is ignored.
     */
    public String loadTimestamp = "";
    /**
     * Left coordinate of the most recent tile placed by _addtile2.
     */
    public int scrollStart = 0;
    /**
     * False makes _panel_touch return at once, so no overlay is drawn and no ItemClick is posted.
     */
    public boolean scrollEnabled = false;
    /**
     * Drives the smooth scroll set up by _starttimer: timerTarget is the requested position and
     * timerStep the pixels moved per tick.
     */
    public anywheresoftware.b4a.objects.Timer scrollTimer = null;
    public int timerTarget = 0;
    public int timerStep = 0;
    /**
     * Set by psycoadsview; nothing in this class reads them.
     */
    public boolean focusable = false;
    public int bottomPadding = 0;
    /**
     * Module references; of these only _infrastructure is called here, to find the lblTitle and
     * lblMore views and to get the inverse font scale and colours used for accordion rows.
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
    // Set by psycospecialtyprofile; nothing in this class reads it.
    public boolean _showscrollbar = true;
/**
 * Passing items.getSize() as the index makes _addtile take its append branch, so no existing row
 * moves.
 */
public String  _add(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _itemheight,Object _value) throws Exception{
_addtile(items.getSize(),_pnl,_itemheight,_value);
return "";
}
/**
 * _addtile2 derives row and column from the index, so passing the current count places the tile
 * right after the last one.
 */
public String  _addgriditem(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _tileswidth,int _tilesheight,Object _value) throws Exception{
_addtile2(items.getSize(),_pnl,_tileswidth,_tilesheight,_value,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Appends a measured text row through _addlabelitem at the end of the list.
 */
public String  _addtextitem(String _text,Object _value) throws Exception{
_addlabelitem(items.getSize(),_text,_value);
return "";
}
public String  _fillbottom(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _extraheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _filler = null;
// appends an empty row so the content is at least as tall as the view plus the extra height
if (scrollView.getPanel().getHeight()<scrollView.getHeight()+_extraheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))) { 
_filler = new anywheresoftware.b4a.objects.PanelWrapper();
_filler.Initialize(ba,"");
_filler.setColor(backgroundColor);
// The filler is a real item with value "", so it counts in getItemCount, takes touches and raises
// ItemClick like any other row. Example at density 1: a view of 800, extra 100 and content 600
// give a filler of 800+100+5-600 = 305 px, and _addtile then grows the content by 305 plus
// itemSpacing.
_add(_filler,(int) (scrollView.getHeight()+_extraheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-scrollView.getPanel().getHeight()),(Object)(""));
 };
return "";
}
    /**
     * Target of the "anim" prefix given to the lblMore rotate animations in _expanditem and
     * _collapseitem; it takes no action.
     */
    public String  _anim_animationend() throws Exception{
 
         return "";
    }
    /**
     * Scroll handler for the "sva" prefix set by _initializescroll; lists set up with _initialize
     * use the "sv" prefix instead.
     */
    public String  _sva_scrollchanged(int _scrollchangedy) throws Exception{
if (lazyLoadEnabled) { 
if (!(Double.parseDouble(lazyTimestamp)>anywheresoftware.b4a.keywords.DateTime.getNow())) { 
// Example at density 1 with content 3000 and rowHeight 750: the event fires once the scroll
// position reaches 3000-750-300 = 1950.
if (rowHeight+_scrollchangedy+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300))>=scrollView.getPanel().getHeight()) { 
// Moving the window 2000 ms ahead keeps the rapid stream of scroll events from raising LazyLoading
// again for two seconds, even before the caller has added rows.
lazyTimestamp = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow()+2000L);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,eventModule,eventName+"_LazyLoading")) { 
// CallSubDelayed posts the call to the message queue, so the handler runs after this event
// returns; when the module has no such sub nothing is posted, but the window has already moved.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,eventModule,eventName+"_LazyLoading");
 };
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(eventModule));
 };
 };
 };
         return "";
    }
    /**
     * Wraps the ScrollView itself, not its inner panel, so its width and height are the visible
     * area; _addtile2 and _animateto size from it.
     */
    public anywheresoftware.b4a.objects.ConcreteViewWrapper  _getpanelview() throws Exception{
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(scrollView.getObject()));
}
public String  _setbackgrounddrawable(anywheresoftware.b4a.objects.drawable.ColorDrawable _dd1) throws Exception{
scrollView.setBackground((android.graphics.drawable.Drawable)(_dd1.getObject()));
return "";
}
/**
 * Sets the content height directly; rows appended later by _addtile start from this value.
 */
public String  _setpanelheight(int _height) throws Exception{
scrollView.getPanel().setHeight(_height);
return "";
}
/**
 * View and content get the same height here; _animateto and the expand methods pass a content
 * total plus 50%y of slack.
 */
public String  _setheightboth(int _height) throws Exception{
scrollView.setHeight(_height);
scrollView.getPanel().setHeight(_height);
return "";
}
public String  _setheight(int _height) throws Exception{
scrollView.setHeight(_height);
return "";
}
/**
 * Sets the ScrollView height, the same as _setheight; the inner panel keeps its height.
 */
public String  _setpanelheightonly(int _height) throws Exception{
scrollView.setHeight(_height);
return "";
}
/**
 * DoEvents on both sides lets pending messages, such as layout from recent adds, run first, so the
 * position is applied against the current content; a ScrollView cannot scroll past its content
 * end.
 */
public String  _scrollto(int _position) throws Exception{
anywheresoftware.b4a.keywords.Common.DoEvents();
scrollView.setScrollPosition(_position);
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Resets every field to its default; it runs from innerInitialize before _initialize applies its
 * own values. The lists and the ScrollView are only constructed here and still need Initialize
 * before use.
 */
public String  _class_globals() throws Exception{
scrollView = new anywheresoftware.b4a.objects.ScrollViewWrapper();
items = new anywheresoftware.b4a.objects.collections.List();
panels = new anywheresoftware.b4a.objects.collections.List();
itemSpacing = (float) (0);
selectorDrawable = new Object();
eventName = "";
eventModule = new Object();
stringUtils = new anywheresoftware.b4a.objects.StringUtils();
textSize = 0;
textColor = 0;
backgroundColor = 0;
backgroundDrawable = new Object();
tileHeight = 0;
tileWidth = 0;
tileGap = 0;
columnCount = 0;
contentHeight = 0;
lazyTimestamp = "";
// Needs ba's activity context for PerYToCurrent; for example a 1920 px tall screen at density 1
// gives 1920 - 50 = 1870.
rowHeight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
clickEnabled = anywheresoftware.b4a.keywords.Common.False;
highlightMode = anywheresoftware.b4a.keywords.Common.False;
pressColor = 0;
touchTarget = new Object();
lazyLoadEnabled = anywheresoftware.b4a.keywords.Common.False;
loadTimestamp = "";
scrollStart = (int) (0);
scrollEnabled = anywheresoftware.b4a.keywords.Common.True;
scrollTimer = new anywheresoftware.b4a.objects.Timer();
timerTarget = 0;
timerStep = 0;
return "";
}
/**
 * Empties both lists and the inner panel and zeroes the content height, so the next add starts
 * again at the itemSpacing offset; event settings and styles are kept.
 */
public String  _clear() throws Exception{
items.Clear();
panels.Clear();
scrollView.getPanel().RemoveAllViews();
scrollView.getPanel().setHeight((int) (0));
return "";
}
public String  _setcolor(int _clr) throws Exception{
scrollView.setColor(_clr);
return "";
}
/**
 * Example at density 1 on a 1080 by 1920 screen with _tilessize 4 and _tileheight 480: column
 * width 1080/4 = 270, row height (1080-270)/4 = 202, and the stored and returned tileHeight is 202
 * × (1920/480 + 1) = 1010.
 */
public int  _computeheight(int _tilessize,int _tileheight) throws Exception{
int _columnwidth = 0;
int _rowheight = 0;
_columnwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)/(double)_tilessize);
_rowheight = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_columnwidth)/(double)_tilessize);
tileHeight = (int) (_rowheight*((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)/(double)_tileheight)+1d));
if (true) return tileHeight;
return 0;
}
/**
 * Builds a detached row panel with event prefix "pnl"; the caller adds it to the list, for example
 * through _add. The _textsize argument is used as the title label's width and _height as its
 * height.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createrow(String _text1,String _text2,int _score,int _textsize,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.LabelWrapper _s1 = null;
anywheresoftware.b4a.objects.LabelWrapper _s2 = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"pnl");
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Semi-transparent fill (alpha 200) with corner radius 5 and a 1 px gray border.
_d.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (250),(int) (100),(int) (250)),(int) (5),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (124),(int) (123),(int) (118)));
_p.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setText(BA.ObjectToCharSequence(_text1));
_l.setTextSize((float) (17));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_s1 = new anywheresoftware.b4a.objects.LabelWrapper();
_s1.Initialize(ba,"");
_s1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_s1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("iransans.ttf"));
// A zero score leaves the label text empty.
if (_score!=0) { 
_s1.setText(BA.ObjectToCharSequence(_score));
 };
_s1.setTextSize((float) (16));
_s1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_s2 = new anywheresoftware.b4a.objects.LabelWrapper();
_s2.Initialize(ba,"");
_s2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
if (_score!=0) { 
_s2.setText(BA.ObjectToCharSequence("-"));
 };
_s2.setTextSize((float) (16));
_s2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The tag carries _text2, so code that gets the row back can read it from the panel.
_p.setTag((Object)(_text2));
_p.AddView((android.view.View)(_l.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_textsize,_height);
if (true) return _p;
return null;
}
/**
 * Right-to-left layout: the image sits 35dip from the right edge in a 30 by 27dip box and the
 * title spans from 1%x to 80dip short of the right. The score and dash labels sit 50dip and 60dip
 * from the right, with widths of 20 and 10 raw pixels rather than dips.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createimagerow(String _text1,String _text2,int _score,int _textsize,int _height,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _image,boolean _changemode) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rd = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.LabelWrapper _s1 = null;
anywheresoftware.b4a.objects.LabelWrapper _s2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"pnl");
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (5),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (124),(int) (123),(int) (118)));
_p.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
_rd = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_rd.Initialize(ba,"rd");
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_l.setText(BA.ObjectToCharSequence(_text1));
_l.setTextSize((float) (17));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_s1 = new anywheresoftware.b4a.objects.LabelWrapper();
_s1.Initialize(ba,"");
_s1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
if (_score!=0) { 
_s1.setText(BA.ObjectToCharSequence(_score));
 };
_s1.setTextSize((float) (16));
_s1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_s2 = new anywheresoftware.b4a.objects.LabelWrapper();
_s2.Initialize(ba,"");
_s2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
if (_score!=0) { 
_s2.setText(BA.ObjectToCharSequence("-"));
 };
_s2.setTextSize((float) (16));
_s2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgview.Initialize(ba,"");
_imgview.setBitmap((android.graphics.Bitmap)(_image.getObject()));
_imgview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_p.setTag((Object)(_text2));
// The image top is half the row height minus 10dip; a 100 px row at density 1 puts it at 40.
_p.AddView((android.view.View)(_imgview.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35))),(int) (_height/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (27)));
_p.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),_height);
_p.AddView((android.view.View)(_s2.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (10),_height);
_p.AddView((android.view.View)(_s1.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (20),_height);
if (true) return _p;
return null;
}
/**
 * Three-line label: a fixed prefix with _text1, then _text2 and _text3 lines each wrapped in a {g}
 * or {a} marker pair that the RichString pass below styles; _text4 goes to the tag. The score sits
 * at 85%x, the dash at 80%x, and the text spans 75%x from 5%x.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createpricerow(String _text1,String _text2,String _text3,String _text4,int _score,int _textsize,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
anywheresoftware.b4a.objects.LabelWrapper _s1 = null;
anywheresoftware.b4a.objects.LabelWrapper _s2 = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"pnl");
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (5),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (124),(int) (123),(int) (118)));
_p.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_l.setText(BA.ObjectToCharSequence("دکتر "+_text1+anywheresoftware.b4a.keywords.Common.CRLF+"{g}کلینیک "+_text2+"{g}"+anywheresoftware.b4a.keywords.Common.CRLF+"{a}متخصص "+_text3+"{a}"));
_l.setTextSize((float) (17));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_rs.Initialize(BA.ObjectToCharSequence(_l.getText()));
// Both marked lines become gray at half size, leaving the first line black at 17sp.
_rs.Color2(anywheresoftware.b4a.keywords.Common.Colors.Gray,"{g}");
_rs.RelativeSize2((float) (0.5),"{g}");
_rs.Color2(anywheresoftware.b4a.keywords.Common.Colors.Gray,"{a}");
_rs.RelativeSize2((float) (0.5),"{a}");
_l.setText(BA.ObjectToCharSequence(_rs.getObject()));
_s1 = new anywheresoftware.b4a.objects.LabelWrapper();
_s1.Initialize(ba,"");
_s1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
if (_score!=0) { 
_s1.setText(BA.ObjectToCharSequence(_score));
 };
_s1.setTextSize((float) (16));
_s1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_s2 = new anywheresoftware.b4a.objects.LabelWrapper();
_s2.Initialize(ba,"");
_s2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
if (_score!=0) { 
_s2.setText(BA.ObjectToCharSequence("-"));
 };
_s2.setTextSize((float) (16));
_s2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_p.setTag((Object)(_text4));
_p.AddView((android.view.View)(_s1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),ba),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),_height);
_p.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba),_height);
_p.AddView((android.view.View)(_s2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),_height);
if (true) return _p;
return null;
}
/**
 * Same layout as _createpricerow, but line one, _tspec+_tmark, stays black at full size and line
 * two, _teditor+_tname, is gray at half size; _tposstatus goes to the tag.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createtitlerow(String _tmark,String _tname,String _tspec,String _teditor,String _tposstatus,int _score,int _textsize,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
anywheresoftware.b4a.objects.LabelWrapper _s1 = null;
anywheresoftware.b4a.objects.LabelWrapper _s2 = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"pnl");
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (5),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (124),(int) (123),(int) (118)));
_p.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_l.setText(BA.ObjectToCharSequence("{g}"+_tspec+_tmark+"{g}"+anywheresoftware.b4a.keywords.Common.CRLF+"{a}"+_teditor+_tname+"{a}"));
_l.setTextSize((float) (17));
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_rs.Initialize(BA.ObjectToCharSequence(_l.getText()));
_rs.Color2(anywheresoftware.b4a.keywords.Common.Colors.Black,"{g}");
_rs.RelativeSize2((float) (1),"{g}");
_rs.Color2(anywheresoftware.b4a.keywords.Common.Colors.Gray,"{a}");
_rs.RelativeSize2((float) (0.5),"{a}");
_l.setText(BA.ObjectToCharSequence(_rs.getObject()));
_s1 = new anywheresoftware.b4a.objects.LabelWrapper();
_s1.Initialize(ba,"");
_s1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
if (_score!=0) { 
_s1.setText(BA.ObjectToCharSequence(_score));
 };
_s1.setTextSize((float) (16));
_s1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_s2 = new anywheresoftware.b4a.objects.LabelWrapper();
_s2.Initialize(ba,"");
_s2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
if (_score!=0) { 
_s2.setText(BA.ObjectToCharSequence("-"));
 };
_s2.setTextSize((float) (16));
_s2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_p.setTag((Object)(_tposstatus));
_p.AddView((android.view.View)(_s1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),ba),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),_height);
_p.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba),_height);
_p.AddView((android.view.View)(_s2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),_height);
if (true) return _p;
return null;
}
/**
 * Replaces the designer base panel with this list's ScrollView at the same position and size: the
 * parent is found by reflection, the base is removed and the ScrollView added in its place, so the
 * ScrollView must already be initialized. Text size and colour for label rows come from the
 * designer label.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _parent = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_parent = new anywheresoftware.b4a.objects.PanelWrapper();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_base.getObject());
_parent.setObject((android.view.ViewGroup)(_r.RunMethod("getParent")));
_base.RemoveView();
_parent.AddView((android.view.View)(scrollView.getObject()),_base.getLeft(),_base.getTop(),_base.getWidth(),_base.getHeight());
textSize = (int) (_lbl.getTextSize());
textColor = _lbl.getTextColor();
backgroundColor = anywheresoftware.b4a.keywords.Common.Colors.White;
return "";
}
/**
 * Returns the item index of any view inside a row, such as a button within the caller's panel.
 */
public int  _findindex(anywheresoftware.b4a.objects.ConcreteViewWrapper _panel) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _prev = null;
Object _curr = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_prev = new Object();
_curr = new Object();
// Precondition: the view must sit under this list's inner panel, since the walk stops only at that
// panel. As a side effect the caller's wrapper is rebound to the row panel, whose tag supplies the
// index.
_curr = (Object)(_panel.getObject());
// walks up the view hierarchy until the scroll panel is reached; the child below it is the item panel
while (!(_curr instanceof android.view.ViewGroup && (scrollView.getPanel()).equals((android.view.ViewGroup)(_curr)))) {
_prev = _curr;
_r.Target = _prev;
_curr = _r.RunMethod("getParent");
 }
;
_panel.setObject((android.view.View)(_prev));
if (true) return (int) (BA.ObjectToNumber(_panel.getTag()));
return 0;
}
/**
 * Returns the live list, not a copy; changing it directly breaks its alignment with panels.
 */
public anywheresoftware.b4a.objects.collections.List  _getitems() throws Exception{
if (true) return items;
return null;
}
/**
 * Returns the row panel; the caller's own panel is its view 0.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanelat(int _index) throws Exception{
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(panels.Get(_index))));
return null;
}
public int  _getitemcount() throws Exception{
if (true) return items.getSize();
return 0;
}
public Object  _getitem(int _index) throws Exception{
if (true) return items.Get(_index);
return null;
}
/**
 * Must be the first call: it builds ba and resets fields through innerInitialize, then initializes
 * the ScrollView with the "sv" prefix and the two empty lists. Setting lazyTimestamp to now allows
 * lazy loading at once.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,String _eventname) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _id = 0;
loadTimestamp = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow());
pressColor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (40),(int) (0),(int) (100),(int) (110));
lazyLoadEnabled = anywheresoftware.b4a.keywords.Common.True;
scrollView.Initialize2(ba,(int) (0),"sv");
clickEnabled = anywheresoftware.b4a.keywords.Common.True;
items.Initialize();
panels.Initialize();
itemSpacing = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
eventName = _eventname;
eventModule = _module;
scrollView.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Reads the resource id of the platform list_selector_background by reflection, then calls
// Resources.getDrawable with it to get the pressed-state drawable.
_id = (int) (BA.ObjectToNumber(_r.GetStaticField("android.R$drawable","list_selector_background")));
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
selectorDrawable = (Object)(_r.RunMethod2("getDrawable",BA.NumberToString(_id),"java.lang.int"));
textColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
textSize = (int) (16);
backgroundColor = anywheresoftware.b4a.keywords.Common.Colors.White;
backgroundDrawable = anywheresoftware.b4a.keywords.Common.Null;
lazyTimestamp = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow());
return "";
}
/**
 * Same setup but with the "sva" prefix, which wires _sva_scrollchanged for lazy loading. It skips
 * innerInitialize, so ba and the objects from _class_globals must already exist; the ScrollView
 * and both lists are initialized again, starting empty.
 */
public String  _initializescroll(Object _module,String _eventname) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _id = 0;
loadTimestamp = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow());
lazyLoadEnabled = anywheresoftware.b4a.keywords.Common.True;
pressColor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (40),(int) (0),(int) (100),(int) (110));
scrollView.Initialize2(ba,(int) (0),"sva");
clickEnabled = anywheresoftware.b4a.keywords.Common.True;
items.Initialize();
panels.Initialize();
itemSpacing = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
eventName = _eventname;
eventModule = _module;
scrollView.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_id = (int) (BA.ObjectToNumber(_r.GetStaticField("android.R$drawable","list_selector_background")));
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
selectorDrawable = (Object)(_r.RunMethod2("getDrawable",BA.NumberToString(_id),"java.lang.int"));
textColor = anywheresoftware.b4a.keywords.Common.Colors.Black;
textSize = (int) (16);
backgroundColor = anywheresoftware.b4a.keywords.Common.Colors.White;
backgroundDrawable = anywheresoftware.b4a.keywords.Common.Null;
lazyTimestamp = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow());
return "";
}
/**
 * Wraps _p in a row panel with the "panel" prefix whose StateListDrawable shows the selector while
 * pressed and _p's former background otherwise; _p is made transparent so that background shows
 * through it.
 */
public String  _addtile(int _index,anywheresoftware.b4a.objects.PanelWrapper _p,int _height,Object _data) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _bd = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dd = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
int _i = 0;
_bd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bd.Initialize();
_bd.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(selectorDrawable));
_bd.AddCatchAllState((android.graphics.drawable.Drawable)(_p.getBackground()));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"panel");
_pnl.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
_dd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
_p.setBackground((android.graphics.drawable.Drawable)(_dd.getObject()));
// The caller's panel fills the row: the full ScrollView width and _height.
_pnl.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),scrollView.getWidth(),_height);
_pnl.setTag((Object)(_index));
// Insert branch: the new row takes the place of the row at _index, which with all later rows moves
// down by _height plus itemSpacing and gets its tag raised by one. The shift runs before InsertAt,
// so it touches only old rows. Example with spacing 2 and rows of 50 at tops 2, 54, 106: inserting
// 30 px at index 1 puts it at 54 and moves the others to 86 and 138 with tags 2 and 3.
if (_index!=items.getSize()) { 
contentHeight = (int) (0);
if (_index==0) { 
contentHeight = (int) (itemSpacing);
 }else {
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl1.setObject((android.view.ViewGroup)(panels.Get((int) (_index-1))));
contentHeight = (int) (_pnl1.getTop()+_pnl1.getHeight()+itemSpacing);
 };
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step = 1;
final int limit = (int) (panels.getSize()-1);
_i = _index ;
for (;_i <= limit ;_i = _i + step ) {
_pnl1.setObject((android.view.ViewGroup)(panels.Get(_i)));
_pnl1.setTop((int) (_pnl1.getTop()+_height+itemSpacing));
_pnl1.setTag((Object)(_i+1));
 }
};
items.InsertAt(_index,_data);
panels.InsertAt(_index,(Object)(_pnl.getObject()));
scrollView.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),contentHeight,scrollView.getWidth(),_height);
 }else {
items.Add(_data);
panels.Add((Object)(_pnl.getObject()));
contentHeight = (int) (0);
if (_index==0) { 
contentHeight = (int) (itemSpacing);
 }else {
contentHeight = scrollView.getPanel().getHeight();
 };
scrollView.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),contentHeight,scrollView.getWidth(),_height);
 };
// Grows the content by the row plus its gap; for the first row a second itemSpacing covers the top
// gap. Example: a first row of 50 with spacing 2 sits at 2 and the content becomes 54, so the next
// row is appended at 54.
scrollView.getPanel().setHeight((int) (scrollView.getPanel().getHeight()+_height+itemSpacing));
if (items.getSize()==1) { 
scrollView.getPanel().setHeight((int) (scrollView.getPanel().getHeight()+itemSpacing));
 };
return "";
}
/**
 * Grid add: tiles are appended to items and panels whatever _index says, while _index fixes their
 * row and column, so placement matches list position only when _index is the current count.
 * Example at density 1, 1080 px wide with _tileswidth 360: 3 columns, and index 4 lands in row 1,
 * column 2.
 */
public String  _addtile2(int _index,anywheresoftware.b4a.objects.PanelWrapper _p,int _tileswidth,int _tilesheight,Object _data,boolean _isfacility) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _bd = null;
int _columns = 0;
int _row = 0;
int _column = 0;
int _size = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _dd = null;
int _left = 0;
// Overwrites the list-wide gap, so rows added afterwards with _addtile also use 1 px.
itemSpacing = (float) (1);
_bd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bd.Initialize();
_bd.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(selectorDrawable));
_bd.AddCatchAllState((android.graphics.drawable.Drawable)(_p.getBackground()));
_columns = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)/(double)_tileswidth);
_row = (int) (_index/(double)_columns);
// Column is 1-based: (index+1) mod columns, with 0 mapped to the last column; index 2 with 3
// columns gives 0, hence column 3.
_column = (_index+1)%_columns;
if (_column==0) { 
_column = _columns;};
// Tiles share the visible width after 2 px per column; for example (1080 - 6)/3 = 358.
_size = (int) ((_getpanelview().getWidth()-_columns*2)/(double)_columns);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"panel");
_pnl.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
_dd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_dd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
tileGap = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))+_tilesheight);
_p.setBackground((android.graphics.drawable.Drawable)(_dd.getObject()));
_pnl.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),_size,_tilesheight);
_pnl.setTag((Object)(_index));
columnCount = _columns;
tileHeight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)/(double)_tilesheight*_columns);
items.Add(_data);
panels.Add((Object)(_pnl.getObject()));
if (items.getSize()==49) { 
anywheresoftware.b4a.keywords.Common.Log("dfg");
 };
// The first tile of a new row grows the content by one tile plus 1 px, and tiles in that row take
// top = content - tile height - 1. With 200 px tiles: row 0 sits at 1 with content 202, row 1 at
// 202 with content 403.
if (_column==1 && _row!=0) { 
scrollView.getPanel().setHeight((int) (scrollView.getPanel().getHeight()+_tilesheight+itemSpacing));
contentHeight = (int) (scrollView.getPanel().getHeight()-_tilesheight-itemSpacing);
 }else if(_row==0) {
contentHeight = (int) (itemSpacing);
scrollView.getPanel().setHeight((int) (_tilesheight+2*itemSpacing));
 }else {
contentHeight = (int) (scrollView.getPanel().getHeight()-_tilesheight-itemSpacing);
 };
// tiles are laid out from right to left within a row
_left = (int) ((_columns-_column)*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))+(_columns-_column)*_size);
// Width is size plus 1dip, equal to the step between lefts, so neighbouring tiles abut. Example:
// column 2 of 3 with size 358 at density 1 gives left (3-2)×(1+358) = 359.
scrollView.getPanel().AddView((android.view.View)(_pnl.getObject()),_left,contentHeight,(int) (_size+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_tilesheight);
scrollStart = _left;
return "";
}
/**
 * The label is added before measuring so it has its width, which MeasureMultilineTextHeight needs
 * to wrap the text. The label is at least 50dip tall and the row adds 2dip; a measured 120 px
 * gives a 122 px row at density 1, while short text gives 52dip.
 */
public String  _addlabelitem(int _index,String _text,Object _data) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
int _height = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_p.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (scrollView.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_l.setText(BA.ObjectToCharSequence(_text));
_l.setTextSize((float) (textSize));
_l.setTextColor(textColor);
if (backgroundDrawable!= null) { 
_p.setBackground((android.graphics.drawable.Drawable)(backgroundDrawable));
 }else {
_p.setColor(backgroundColor);
 };
_height = (int) (stringUtils.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_text)));
_l.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_height)));
_addtile(_index,_p,(int) (_l.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_data);
return "";
}
/**
 * Scrolls so the first _maxscrolly rows sit above the top: it sums their heights plus itemSpacing,
 * capped at the item count. Example with rows of 50 and spacing 2: _maxscrolly 2 gives 104, which
 * is itemSpacing above row 2's top of 106.
 */
public String  _layoutitemsupto(int _maxscrolly) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
contentHeight = (int) (0);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step = 1;
final int limit = (int) (anywheresoftware.b4a.keywords.Common.Min(_maxscrolly-1,items.getSize()-1));
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_pnl.setObject((android.view.ViewGroup)(panels.Get(_i)));
contentHeight = (int) (contentHeight+_pnl.getHeight()+itemSpacing);
 }
};
// The position is set again after DoEvents, so it is reapplied once pending layout has been
// processed.
scrollView.setScrollPosition(contentHeight);
anywheresoftware.b4a.keywords.Common.DoEvents();
scrollView.setScrollPosition(contentHeight);
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Touch handler for the row panels; Sender is the touched row. Child 0 is the caller's panel and
 * later children are press overlays tagged "pnlHide". Action codes follow Android's MotionEvent: 0
 * down, 1 up, 2 move. Any exception is logged and swallowed.
 */
public String  _panel_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _pv = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
anywheresoftware.b4a.objects.PanelWrapper _py = null;
anywheresoftware.b4a.objects.PanelWrapper _px = null;
try {
if (anywheresoftware.b4a.keywords.Common.Not(scrollEnabled)) { 
if (true) return "";};
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
{
final int step = 1;
final int limit = (int) (_pnl.getNumberOfViews()-1);
_i = (int) (1) ;
// On every touch, overlays in the pressed state are cleared to transparent and re-tagged
// "pnlHideByAnimated" to mark them idle; duration 0 makes the change immediate.
for (;_i <= limit ;_i = _i + step ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_pnl.GetView(_i).getObject()));
if ((_p.getTag()).equals((Object)("pnlHide"))) { 
_p.SetColorAnimated((int) (0),pressColor,anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_p.setTag((Object)("pnlHideByAnimated"));
 };
 }
};
// A release inside the row's vertical bounds (0 < y ≤ height) posts ItemClick with the row's tag
// as index and the value at that index; CallSubDelayed3 runs it after this handler returns.
if (_action==1 && _y<=_pnl.getHeight() && _y>0) { 
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,eventModule,eventName+"_ItemClick")) { 
_pv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_pv.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,eventModule,eventName+"_ItemClick",_pv.getTag(),items.Get((int) (BA.ObjectToNumber(_pv.getTag()))));
 };
 };
// Down or move reuses an existing overlay: it is re-tagged "pnlHide", repainted with pressColor,
// and the method returns, so repeated presses do not stack overlays.
if (clickEnabled && (_action==0 || _action==2)) { 
{
final int step = 1;
final int limit = (int) (_pnl.getNumberOfViews()-1);
_i = (int) (1) ;
for (;_i <= limit ;_i = _i + step ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_pnl.GetView(_i).getObject()));
if ((_p.getTag()).equals((Object)("pnlHide")) || (_p.getTag()).equals((Object)("pnlHideByAnimated"))) { 
_p.setTag((Object)("pnlHide"));
if (highlightMode) { 
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize(pressColor,_pnl.getHeight());
_p.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
 }else {
_p.setColor(pressColor);
 };
if (true) return "";
 };
 }
};
// No overlay yet, so a new one tagged "pnlHide" is added to the row. It covers the caller's panel
// when that panel's first child is not a ViewGroup, else it copies that child's bounds, which are
// in the caller's panel coordinates.
_py = new anywheresoftware.b4a.objects.PanelWrapper();
_py.Initialize(ba,"");
_py.setTag((Object)("pnlHide"));
_px = new anywheresoftware.b4a.objects.PanelWrapper();
_px.setObject((android.view.ViewGroup)(_pnl.GetView((int) (0)).getObject()));
_pv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_pv.setObject((android.view.View)(_px.GetView((int) (0)).getObject()));
if (anywheresoftware.b4a.keywords.Common.Not(_pv.getObjectOrNull() instanceof android.view.ViewGroup)) { 
_pnl.AddView((android.view.View)(_py.getObject()),_px.getLeft(),_px.getTop(),_px.getWidth(),_px.getHeight());
 }else {
_pnl.AddView((android.view.View)(_py.getObject()),_pv.getLeft(),_pv.getTop(),_pv.getWidth(),_pv.getHeight());
 };
// highlightMode paints a ColorDrawable with corner radius equal to the row height; otherwise a
// flat colour is set.
if (highlightMode) { 
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize(pressColor,_pnl.getHeight());
_py.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
 }else {
_py.setColor(pressColor);
 };
};
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
public String  _setpanelcolor(int _c) throws Exception{
scrollView.getPanel().setColor(_c);
return "";
}
public String  _donothing() throws Exception{
return "";
}
/**
 * Moves later rows up by the removed row's height plus itemSpacing and lowers their tags by one,
 * before the entry leaves both lists and its view is removed; the content shrinks by the same
 * amount. Example with rows of 50 at tops 2, 54, 106 and spacing 2: removing index 1 moves the
 * last row to 54 with tag 1.
 */
public String  _removeitem(int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
int _i = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(panels.Get(_index)));
{
final int step = 1;
final int limit = (int) (items.getSize()-1);
_i = (int) (1) ;
for (;_i <= limit ;_i = _i + step ) {
_pnl1.setObject((android.view.ViewGroup)(panels.Get(_i)));
if (_i>=_index) { 
_pnl1.setTag((Object)(_i-1));
_pnl1.setTop((int) (_pnl1.getTop()-_pnl.getHeight()-itemSpacing));
 };
 }
};
items.RemoveAt(_index);
panels.RemoveAt(_index);
_pnl.RemoveView();
scrollView.getPanel().setHeight((int) (scrollView.getPanel().getHeight()-_pnl.getHeight()-itemSpacing));
return "";
}
/**
 * For lists of equal rows with no gap: rows from _index on are placed at (i-1)×_height and the
 * content is set to count×_height. Example with _height 60 and three rows: removing index 1 puts
 * the last row at 60 and the content at 120.
 */
public String  _removeitemwithheight(int _index,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
int _i = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(panels.Get(_index)));
{
final int step = 1;
final int limit = (int) (items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_pnl1.setObject((android.view.ViewGroup)(panels.Get(_i)));
if (_i>=_index) { 
_pnl1.setTag((Object)(_i-1));
_pnl1.setTop((int) ((_i-1)*_height));
 };
 }
};
items.RemoveAt(_index);
panels.RemoveAt(_index);
_pnl.RemoveView();
scrollView.getPanel().setHeight((int) (items.getSize()*_height));
return "";
}
/**
 * Matches _doctor against the stored item values as strings, not view tags, and removes the first
 * match through _removeitem; with no match nothing changes.
 */
public String  _removeitembytag(String _doctor) throws Exception{
int _i = 0;
int _found = 0;
_found = (int) (-1);
{
final int step = 1;
final int limit = (int) (items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if (BA.ObjectToString(items.Get(_i)).equals(_doctor)) { 
_found = _i;
if (true) break;};
 }
};
if (_found>=0) { 
_removeitem(_found);
 };
return "";
}
/**
 * Smooth scroll in about ten steps: the timer fires every _time/10 ms and each tick moves
 * timerStep, the distance over 10 truncated. Example: _time 500 from 0 to 1005 gives 50 ms ticks
 * of 100 px. The tick is a message handled after this method returns, so it sees both fields set.
 */
public String  _starttimer(int _time,int _targetpos) throws Exception{
try {
scrollTimer.Initialize(ba,"TimerPos",(long) (_time/(double)10));
scrollTimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
timerTarget = _targetpos;
timerStep = (int) ((_targetpos-scrollView.getScrollPosition())/(double)10);
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
public String  _timerpos_tick() throws Exception{
// Example continued with content 1500 and a view of 800: the target 1005 is clamped to 700, ticks
// move 100 px until 100 px or less remain, then the last tick lands on 700 and stops the timer.
int _limit = 0;
try {
// The ScrollView cannot go past its content, so a target beyond it ends at the content's end.
_limit = (int) (anywheresoftware.b4a.keywords.Common.Max(0,anywheresoftware.b4a.keywords.Common.Min(timerTarget,scrollView.getPanel().getHeight()-scrollView.getHeight())));
// The step is truncated, so the last one is shorter: it lands on the target and stops the timer.
if (timerStep==0 || Math.abs(_limit-scrollView.getScrollPosition())<=Math.abs(timerStep)) { 
scrollView.setScrollPosition(_limit);
scrollTimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
// timerStep is negative when scrolling up, so this addition covers both directions.
scrollView.setScrollPosition(scrollView.getScrollPosition()+timerStep);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
/**
 * Accordion relayout: row _index gets _openheight and rows are stacked at multiples of
 * _closeheight, with rows after it pushed down by the difference. State comes from the lblMore
 * glyph in each row's inner layout (row panel, child 0, child 0), and _gap carries the slide
 * offset from row to row. Example with five rows, _closeheight 100 and _openheight 300: the
 * content is set to 700 plus 50%y and 700 is returned.
 */
public int  _animateto(int _index,int _openheight,int _closeheight,int _time) throws Exception{
int _gap = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
int _maxscrolly = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
flm.b4a.animationplus.AnimationPlusWrapper _anim = null;
int _i = 0;
try {
_gap = (int) (0);
_v = _getpanelview();
_maxscrolly = (int) (_v.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba));
{
final int step = 1;
final int limit = (int) (panels.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(panels.Get(_i)));
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.setObject((android.view.ViewGroup)(_pnl.GetView((int) (0)).getObject()));
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.setObject((android.view.ViewGroup)(_p1.GetView((int) (0)).getObject()));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_infrastructure._findviewbytag(ba,_p2,"lblTitle").getObject()));
_label2 = new anywheresoftware.b4a.objects.LabelWrapper();
_label2.setObject((android.widget.TextView)(_infrastructure._findviewbytag(ba,_p2,"lblMore").getObject()));
// The target row's title grows to 16 times the inverse font scale in the green text colour when
// the heights differ; the row and its nested panels are raised to at least _openheight, the
// innermost to 15dip less.
if (_i==_index) { 
if (_closeheight==_openheight) { 
_label.SetTextSizeAnimated(_time,(float) (14*Double.parseDouble(_infrastructure._getinversefontscale(ba))));
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 }else {
_label.SetTextSizeAnimated(_time,(float) (16*Double.parseDouble(_infrastructure._getinversefontscale(ba))));
_label.setTextColor((int)(Double.parseDouble(_infrastructure._getgreencolortext(ba))));
 };
_pnl.setTop((int) (_i*_closeheight));
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.InitializeTranslate(ba,BA.ObjectToString(_pnl),(float) (0),-_gap,(float) (0),(float) (0));
_anim.setDuration((long) (_time));
_anim.setPersistAfter(anywheresoftware.b4a.keywords.Common.False);
_anim.Start((android.view.View)(_pnl.getObject()));
// When the target row's lblMore shows Chr(61703), _gap drops by its inner height and gains the
// height difference before later rows use it.
if ((_label2.getText()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61703))))) { 
_gap = (int) (_gap-_p2.getHeight()+_openheight-_closeheight);};
if (_pnl.getHeight()<_openheight) { 
_pnl.setHeight(_openheight);};
if (_p1.getHeight()<_openheight) { 
_p1.setHeight(_openheight);};
if (_p2.getHeight()<_openheight) { 
_p2.setHeight((int) (_openheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));};
 }else {
_label.SetTextSizeAnimated(_time,(float) (14*Double.parseDouble(_infrastructure._getinversefontscale(ba))));
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// A non-target row showing Chr(61702) is switched to Chr(61703) and placed at _openheight +
// (i-1)×_closeheight if it follows the target, else at i×_closeheight.
if ((_label2.getText()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61702))))) { 
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
if (_i>_index) { 
_gap = (int) (_openheight-_closeheight);
_pnl.setTop((int) (_openheight+((_i-1)*_closeheight)));
 }else {
_pnl.setTop((int) ((_i)*_closeheight));
 };
_anim.InitializeTranslate(ba,BA.ObjectToString(_pnl),(float) (0),-_gap,(float) (0),(float) (0));
_anim.setDuration((long) (_time));
_anim.setPersistAfter(anywheresoftware.b4a.keywords.Common.False);
_anim.Start((android.view.View)(_pnl.getObject()));
_gap = (int) (_gap-_p2.getHeight()+_closeheight);
_label2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61703))));
 }else 
{ if (_i>_index || _gap<0) { 
if ((_label2.getText()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61703))))) { 
if (_i>_index && _openheight!=_closeheight) { 
_gap = (int) (_openheight-_closeheight);
 }else {
_gap = (int) (-(_pnl.getTop()-_i*_closeheight));
 };
 };
if (_i>_index) { 
if (_pnl.getTop()==_openheight+((_i-1)*_closeheight)) { 
if (true) break;
 }else {
_pnl.setTop((int) (_openheight+((_i-1)*_closeheight)));
 };
 }else {
if (_pnl.getTop()==_i*_closeheight) { 
if (true) break;};
_pnl.setTop((int) (_i*_closeheight));
 };
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.InitializeTranslate(ba,"",(float) (0),-_gap,(float) (0),(float) (0));
_anim.setDuration((long) (_time));
_anim.setPersistAfter(anywheresoftware.b4a.keywords.Common.False);
_anim.Start((android.view.View)(_pnl.getObject()));
 };
 };
 };
 }
};
// Content height is (rows-1)×_closeheight + _openheight plus 50%y of slack so the last row can
// scroll up.
_setheightboth((int) ((panels.getSize()-1)*_closeheight+_openheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)));
_maxscrolly = (int) ((panels.getSize()-1)*_closeheight+_openheight-_maxscrolly);
if (true) return (int) (_v.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
if (true) return (int) (0);
return 0;
}
/**
 * Toggles row _index open or closed, closes other rows, and slides rows to new tops over 300 ms.
 * Returns {bottom of the last row, 300}, or Null when called within the window of the previous
 * toggle or after an exception.
 */
public int[]  _expanditem(int _index,int _openheight,int _closeheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
int _time = 0;
int _i = 0;
int _nextheight = 0;
int _top = 0;
flm.b4a.animationplus.AnimationPlusWrapper _anim = null;
try {
// The end of this method sets loadTimestamp 300 ms ahead, so calls during the running animation
// return here.
if (Double.parseDouble(loadTimestamp)>anywheresoftware.b4a.keywords.DateTime.getNow()) { 
if (true) return (int[]) (anywheresoftware.b4a.keywords.Common.Null);};
_time = (int) (300);
{
final int step = 1;
final int limit = (int) (panels.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_time = (int) (_time+_i*0);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(panels.Get(_i)));
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.setObject((android.view.ViewGroup)(_pnl.GetView((int) (0)).getObject()));
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.setObject((android.view.ViewGroup)(_p1.GetView((int) (0)).getObject()));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_infrastructure._findviewbytag(ba,_p2,"lblTitle").getObject()));
_label2 = new anywheresoftware.b4a.objects.LabelWrapper();
_label2.setObject((android.widget.TextView)(_infrastructure._findviewbytag(ba,_p2,"lblMore").getObject()));
// _openheight holds the height of the previous row while placing this one; _nextheight is carried to the next row
if (_i==_index) { 
// The target row and its first child are grown to _openheight even when the row is being closed.
if (_pnl.getHeight()!=_openheight) { 
_pnl.setHeight(_openheight);
_p1.setHeight(_openheight);
 };
// Chr(61703) on lblMore is treated as the closed mark: the row switches to Chr(61702), gets a
// 16-scaled teal title and passes _openheight on; otherwise it switches back with a 14-scaled dark
// gray title and passes _closeheight.
if ((_label2.getText()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61703))))) { 
_label2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61702))));
_label.SetTextSizeAnimated(_time,(float) (16*Double.parseDouble(_infrastructure._getinversefontscale(ba))));
_label.setTextColor(_infrastructure._gettealcolor(ba));
_nextheight = _openheight;
 }else {
_label2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61703))));
_label.SetTextSizeAnimated(_time,(float) (14*Double.parseDouble(_infrastructure._getinversefontscale(ba))));
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_nextheight = _closeheight;
 };
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
// Rotates lblMore from -180 to 0 degrees over _time with the "anim" prefix; persistAfter false
// leaves no transform after it ends.
_anim.InitializeRotateCenter(ba,"anim",(float) (-180),(float) (0),(android.view.View)(_label2.getObject()));
_anim.setDuration((long) (_time));
_anim.setPersistAfter(anywheresoftware.b4a.keywords.Common.False);
_anim.Start((android.view.View)(_label2.getObject()));
// Setting _openheight to _closeheight before the top is computed makes the target row itself sit
// at i×_closeheight.
_openheight = _closeheight;
 }else if (_i<_index) { 
_nextheight = _openheight;
_openheight = _closeheight;
 }else {
_nextheight = _openheight;
 };
// Row 0 lands at 0 because _openheight equals _closeheight there, and later rows add the height
// carried for the target row. Example with _closeheight 100, _openheight 300 and index 1 being
// opened: tops 0, 100, 400, 500.
_top = (int) ((_i-1)*_closeheight+_openheight);
if (_pnl.getTop()!=_top) { 
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
// The row jumps to its new top and the translate starts it offset by old minus new top, sliding it
// to rest.
_anim.InitializeTranslate(ba,"",(float) (0),(float) (_pnl.getTop()-_top),(float) (0),(float) (0));
_anim.setDuration((long) (_time));
_anim.setPersistAfter(anywheresoftware.b4a.keywords.Common.False);
_pnl.setTop(_top);
_anim.Start((android.view.View)(_pnl.getObject()));
 };
// Other rows still open are reset to Chr(61703) with a rotate and a 14-scaled dark gray title, so
// at most one row stays open.
if (_i!=_index) { 
if ((_label2.getText()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61703))))==false) { 
_label2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61703))));
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.InitializeRotateCenter(ba,"anim",(float) (-180),(float) (0),(android.view.View)(_label2.getObject()));
_anim.setDuration((long) (_time));
_anim.setPersistAfter(anywheresoftware.b4a.keywords.Common.False);
_anim.Start((android.view.View)(_label2.getObject()));
_label.SetTextSizeAnimated(_time,(float) (14*Double.parseDouble(_infrastructure._getinversefontscale(ba))));
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 };
 };
_openheight = _nextheight;
 }
};
// After the loop _i equals the row count and _pnl is the last row. If the target is that row, the
// content ends at its top plus its height; otherwise at its top plus _closeheight; both add 50%y.
loadTimestamp = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow()+_time);
if (_index==_i-1) { 
_setheightboth((int) (_pnl.getTop()+_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)));
if (true) return new int[]{(int) (_openheight+_pnl.getTop()),_time};
 };
_setheightboth((int) (_pnl.getTop()+_closeheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)));
if (true) return new int[]{(int) (_pnl.getTop()+_closeheight),_time};
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
if (true) return (int[]) (anywheresoftware.b4a.keywords.Common.Null);
return null;
}
/**
 * Lays out row _index at open size: rows before it at i×_closeheight, rows after it starting
 * _openheight below its top. It rotates the target's lblMore without changing its glyph and resets
 * other rows' glyphs and titles. Example with _closeheight 100, _openheight 300 and index 1: tops
 * 0, 100, 400, 500. Returns like _expanditem, and Null within the 300 ms window.
 */
public int[]  _collapseitem(int _index,int _openheight,int _closeheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
int _time = 0;
int _i = 0;
int _rowheight = 0;
int _top = 0;
flm.b4a.animationplus.AnimationPlusWrapper _anim = null;
try {
if (Double.parseDouble(loadTimestamp)>anywheresoftware.b4a.keywords.DateTime.getNow()) { 
if (true) return (int[]) (anywheresoftware.b4a.keywords.Common.Null);};
_time = (int) (300);
{
final int step = 1;
final int limit = (int) (panels.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_time = (int) (_time+_i*0);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(panels.Get(_i)));
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.setObject((android.view.ViewGroup)(_pnl.GetView((int) (0)).getObject()));
_p2 = new anywheresoftware.b4a.objects.PanelWrapper();
_p2.setObject((android.view.ViewGroup)(_p1.GetView((int) (0)).getObject()));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_infrastructure._findviewbytag(ba,_p2,"lblTitle").getObject()));
_label2 = new anywheresoftware.b4a.objects.LabelWrapper();
_label2.setObject((android.widget.TextView)(_infrastructure._findviewbytag(ba,_p2,"lblMore").getObject()));
if (_i==_index) { 
if (_pnl.getHeight()<_openheight) { 
_pnl.setHeight(_openheight);
_p1.setHeight(_openheight);
 };
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.InitializeRotateCenter(ba,"anim",(float) (-180),(float) (0),(android.view.View)(_label2.getObject()));
_anim.setDuration((long) (_time));
_anim.setPersistAfter(anywheresoftware.b4a.keywords.Common.False);
_anim.Start((android.view.View)(_label2.getObject()));
_rowheight = _closeheight;
 }else {
// Rows before the target count as closed and rows after use _openheight, so the formula below
// leaves room for the target at open size.
_rowheight = _i<_index ? _closeheight : _openheight;
 };
// Top is (i-1)×_closeheight plus the height just chosen; row 0 with _closeheight 100 gives
// -100+100 = 0.
_top = (int) ((_i-1)*_closeheight+_rowheight);
if (_pnl.getTop()!=_top) { 
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.InitializeTranslate(ba,"",(float) (0),(float) (_pnl.getTop()-_top),(float) (0),(float) (0));
_anim.setDuration((long) (_time));
_anim.setPersistAfter(anywheresoftware.b4a.keywords.Common.False);
_pnl.setTop(_top);
_anim.Start((android.view.View)(_pnl.getObject()));
 };
if (_i!=_index) { 
if ((_label2.getText()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61703))))==false) { 
_label2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61703))));
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.InitializeRotateCenter(ba,"",(float) (-180),(float) (0),(android.view.View)(_label2.getObject()));
_anim.setDuration((long) (_time));
_anim.setPersistAfter(anywheresoftware.b4a.keywords.Common.False);
_anim.Start((android.view.View)(_label2.getObject()));
_label.SetTextSizeAnimated(_time,(float) (14*Double.parseDouble(_infrastructure._getinversefontscale(ba))));
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 };
 };
 }
};
// Blocks further expand or collapse calls for the 300 ms the animations run.
loadTimestamp = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow()+_time);
if (_index==_i-1) { 
_setheightboth((int) (_pnl.getTop()+_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)));
if (true) return new int[]{(int) (_pnl.getTop()+_openheight),_time};
 };
_setheightboth((int) (_pnl.getTop()+_closeheight+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)));
if (true) return new int[]{(int) (_pnl.getTop()+_closeheight),_time};
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
if (true) return (int[]) (anywheresoftware.b4a.keywords.Common.Null);
return null;
}
/**
 * Records the sender in BA.senderHolder and reports SubNotFound for every name, so no sub is
 * answered directly here.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
