/*
 * Builds and runs a home screen of ad slides and rows of ad cards. The page is created by
 * _initialize, which runs innerInitialize and then _class_globals to create fresh wrappers, stores
 * the parent panel, sizes and colours, and calls _create. _create lays out the toolbar and the
 * swipe-to-refresh scroll view, then starts a load through _swipetorefresh_refresh and
 * advertiseService. When the reply arrives, _apiresponse clears the scroll content and either
 * shows an error view or passes the reply to showResponse, which builds the slide pager with
 * _addslides and one row per line with _create_line and createPageView. The fields shared across
 * these calls are _loadstate (the running row count), clickLockUntil (a click throttle), pageTimer
 * (advances the slides) and _floatingtimer (debounces scrolling).
 */
package com.gartalia.kardaram;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import com.smartstring.arminkh.smartstring;
import de.amberhome.objects.appcompat.ACButtonWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.amberhome.strefresh.AHSwipeToRefresh;
import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;
import java.lang.reflect.Method;
import java.util.HashMap;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import flm.b4a.animationplus.AnimationPlusWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import de.donmanfred.MaterialCircleProgressWrapper;
import android.view.ViewGroup;
import anywheresoftware.b4a.objects.IntentWrapper;
import flm.b4a.animationplus.AnimationSet;
import anywheresoftware.b4a.agraham.threading.Threading;
import com.github.widget.materialloadingprogressbar.CircleProgressBar;

/**
 * Events raised by name reach this class in two ways: callSub handles a few names directly, and
 * the other names go through the reflective method table in htSubs.
 */
public class pagehome extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Static, so every instance shares one table. It is filled by reflection only while it is
     * still null, during the first innerInitialize.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Common's members used through __c are static, so calls such as __c.DipToCurrent work even
     * though this field stays null.
     */
    public Common __c = null;
    public ACToolbarLightWrapper _toolbar = null;
    /**
     * The toolbar height in pixels, passed into _initialize. The content area starts at this
     * height and is that much shorter than the screen.
     */
    public float toolbarHeight = 0.0F;
    /**
     * Set to 145 dip in _initialize. It is the height of every card and of every row's horizontal
     * strip.
     */
    public int _cellheight = 0;
    /**
     * Set to 210 dip in _initialize. It is the width of every card; half of it is the width of a
     * row's "more" tile.
     */
    public int _cellwidth = 0;
    /**
     * _class_globals gives this 3 dip and _initialize then overwrites it with 5 dip. It is the
     * inset around each card and around the "more" tile.
     */
    public float _cellmargin = 0.0F;
    public smartstring smartStringHelper = null;
    public PanelWrapper noDataPanel = null;
    public advertiseservice advertiseService = null;
    public LabelWrapper emptyLabel = null;
    public AHViewPager _adsviewpager = null;
    public AHPageContainer _pagecontainer = null;
    public ScrollViewWrapper _scroll = null;
    /**
     * Holds the raw TextView of each page dot. Index i matches pager position i, which
     * _adsviewpager_pagechanged relies on when it recolours the dots.
     */
    public List indicatorLabels = null;
    public ColorDrawable selectedIndicator = null;
    public ColorDrawable unselectedIndicator = null;
    /**
     * The number of rows placed since the last reply. _apiresponse resets it to 0 and _create_line
     * increments it, so it works as a 1-based row index for vertical placement.
     */
    public int _loadstate = 0;
    public int bottomMargin = 0;
    public ACButtonWrapper helpButton = null;
    /**
     * The height of the slide pager. Every row is placed below it.
     */
    public int _pageheight = 0;
    /**
     * Set to 70 dip by _create_line and used there as the height of each row's header panel.
     */
    public int _isloading = 0;
    public ActivityWrapper activity = null;
    public psycohelp helpDialog = null;
    public selectlistlocation _locationselector = null;
    public boolean isReady = false;
    public LabelWrapper emptyLabel2 = null;
    /**
     * Initialized in _create with a 10000 ms interval and the event name "Timer", so it drives
     * _timer_tick. It is enabled only once addPageIndicators runs.
     */
    public Timer pageTimer = null;
    public krnavigationdrawable navigationDrawer = null;
    /**
     * Holds palette colour 0, set in _initialize. Despite being an int counter in form, it is
     * passed to setColor as a background colour throughout.
     */
    public int currentPage = 0;
    /**
     * Holds palette colour 5. It is used as the rounded background of the cards and of the "more"
     * tiles.
     */
    public int accentColor = 0;
    public psycomatrialdialog materialDialog = null;
    /**
     * A millisecond timestamp kept as text. Taps that arrive before this time are ignored by
     * _showlocationselector and _pnlclick_click.
     */
    public String clickLockUntil = "";
    /**
     * _addslides reads these four fields straight after each LoadLayout, treating them as the
     * views of the slide layout just loaded.
     */
    public PanelWrapper _pnlbacksliding = null;
    public LabelWrapper _lbldetailsliding = null;
    public ImageViewWrapper _imgpicturesliding = null;
    public LabelWrapper _lbltitlesliding = null;
    public AHSwipeToRefresh swipeRefresh = null;
    public ImageViewWrapper placeholderImage = null;
    /**
     * The panel that received the most recent touch. _pnlclic_touch and _timertouch_tick work on
     * its child views.
     */
    public PanelWrapper _bannerpanel = null;
    public boolean isAnimating = false;
    public LabelWrapper label = null;
    /**
     * Set to 49 dip. Together with _cellheight it gives the vertical pitch between rows.
     */
    public int _rowheight = 0;
    /**
     * A 100 ms timer that _scroll_scrollchanged restarts on every scroll, so _timerfloating_tick
     * runs only after scrolling pauses.
     */
    public Timer _floatingtimer = null;
    public List pageViews = null;
    /**
     * _swipetorefresh_refresh removes the progress bars in this list, and _thread1_ended takes its
     * entries in the order threads finish.
     */
    public List _circleprogresslist = null;
    /**
     * Counts finished threads. The count minus one is the index into _circleprogresslist of the
     * next progress bar to remove.
     */
    public int _endedthreadcount = 0;
    public psycomatrialdialog confirmDialog = null;
    public nointernetanimation noInternetView = null;
    public main mainModule = null;
    public dbutils dbHelper = null;
    public act_main _act_main = null;
    public infrastructure infrastructureHelper = null;
    public act_loginpassword _act_loginpassword = null;
    public constantresource constantResource = null;
    public act_profile _act_profile = null;
    public act_advertiseview _act_advertiseview = null;
    public appdownloadservice downloadService = null;
    public connectioncheck networkChecker = null;
    public act_advertisebysort _act_advertisebysort = null;
    public psycoanalytics analytics = null;
    public act_comment _act_comment = null;
    public act_disign _act_disign = null;
    public act_change _act_change = null;
    public act_createadvertise _act_createadvertise = null;
    public act_search _act_search = null;
    public act_promotion _act_promotion = null;
    public act_poyanproduct _act_poyanproduct = null;
    public clipboardservice clipboard = null;
    public psycovalidation validator = null;
    public psycoexception errorHandler = null;
    public serviceupdatedownload updateDownloader = null;
    public servicebigimagedownload bigImageDownloader = null;
    public psycopersiandate persianDate = null;
    public act_createads _act_createads = null;
    public act_login _act_login = null;
    public act_browser _act_browser = null;
    public smsservice smsService = null;
    public act_phoneconfirmed _act_phoneconfirmed = null;
    public act_introduction _act_introduction = null;
    public act_conversation _act_conversation = null;
    public psycokeyboardinputtype keyboardInputType = null;
    public statemanager stateManager = null;
    public act_me _act_me = null;
    public downloadservice fileDownloader = null;
    public servicelogmanager logManager = null;
    public psycozip zipHelper = null;
    public psycodeviceinfo deviceInfo = null;
    public responsestatuscode statusCodes = null;

    /**
     * The BA object is created once per instance. After that, the global defaults are always
     * applied again: by reflection in shell mode, and through raiseEvent2 otherwise.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.gartalia.kardaram.pagehome");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", pagehome.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Handles page changes, whether from a swipe or from GotoPage. The dot whose index equals
     * Position gets the selected drawable and every other dot gets the unselected one.
     */
    public String _adsviewpager_pagechanged(int Position) throws Exception {

        try {
            // Switching the timer off and on restarts its 10 s countdown, so the automatic advance
            // waits a full interval after any page change.
            pageTimer.setEnabled(false);
            pageTimer.setEnabled(true);

            int count = indicatorLabels.getSize();
            int i = 0;

            while (i <= count - 1) {

                LabelWrapper dotLabel = new LabelWrapper();
                // The list holds plain TextViews, so each one is wrapped again to use the
                // wrapper's setBackground.
                dotLabel.setObject((TextView) indicatorLabels.Get(i));

                if (i == Position) {
                    // active
                    dotLabel.setBackground(selectedIndicator.getObject());
                } else {
                    // inactive
                    dotLabel.setBackground(unselectedIndicator.getObject());
                }

                i = i + 1;
            }
            return "";
        } catch (Exception e) {
            ba.setLastException(e);
            psycoexception._logexception(ba, "PageHome", "");
        }

        return "";
    }

    public String _anim_animationend() throws Exception {
        try {
            isAnimating = true;
        } catch (Exception e) {
            ba.setLastException(e);
        }
        return "";
    }

    /**
     * The handler for the home-page request. It resets the page and then branches on the reply
     * code.
     */
    public String _apiresponse(main._apiresponse outerObject) throws Exception {
        try {
            if (noInternetView.IsInitialized()) {
                noInternetView._overlaypane.RemoveAllViews();
                noInternetView._overlaypane.setColor(Common.Colors.Transparent);
            }

            // Stops the page timer and resets _loadstate so no timed action or loading state runs
            // on top of the new content.
            pageTimer.setEnabled(false);
            // Clearing the row count together with the RemoveAllViews below makes the rebuilt rows
            // start again directly under the pager.
            _loadstate = 0;

            // Stops the spinner that _swipetorefresh_refresh turned on, and hides the message
            // label.
            swipeRefresh.setRefreshing(false);
            emptyLabel2.setEnabled(false);
            emptyLabel2.setVisible(false);
            _scroll.getPanel().RemoveAllViews();

            // A code of 101 or more takes the error path. Any code up to 100, including 0 and
            // negative values, is drawn as content.
            if (outerObject.Code > 100) {
                //Error

                if (materialDialog.IsInitialized() && materialDialog.isShowing) {
                    materialDialog._hide();
                }

                // The error view covers the area below the toolbar, 100%y minus toolbarHeight
                // tall, and shows the reply's message over palette colour 1.
                noInternetView._initialize(ba, this, noDataPanel, 0, (int) toolbarHeight, (int) (Common.PerYToCurrent(100, ba) - toolbarHeight), infrastructure._getpalettecolor(ba, 1), outerObject.Message);
                _scroll.getPanel().setColor(infrastructure._getpalettecolor(ba, 1));

            } else {
                // Call specific function to show response
                _scroll.getPanel().setColor(infrastructure._getpalettecolor(ba, 0));
                showResponse(outerObject);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            psycoexception._logexception(ba, "PageHome", "");
        }

        return "";
    }

    public String _btnhelp_click() throws Exception {
        try {
            // Shows whatever help the psycohelp instance given to _initialize holds for the
            // current screen.
            helpDialog._showcurrenthelp();
        } catch (Exception e) {
            ba.setLastException(e);
            psycoexception._logexception(ba, "PageHome", "");
        }

        return "";
    }

    // Runs the same refresh as the pull-to-refresh gesture
    public String refreshPage() throws Exception {
        try {
            _swipetorefresh_refresh();
        } catch (Exception e) {
            ba.setLastException(e);
            psycoexception._logexception(ba, "PageHome", "");
        }

        return "";
    }
/**
 * Resets every global to a fresh wrapper or a zero value. innerInitialize runs it before
 * _initialize assigns anything, so any value set in _initialize replaces the default set here.
 */
public String _class_globals() throws Exception{
_toolbar = new ACToolbarLightWrapper();
toolbarHeight = 0f;
_cellheight = 0;
_cellwidth = 0;
_cellmargin = __c.DipToCurrent(3);
smartStringHelper = new smartstring();
noDataPanel = new PanelWrapper();
advertiseService = new advertiseservice();
emptyLabel = new LabelWrapper();
_adsviewpager = new AHViewPager();
_pagecontainer = new AHPageContainer();
_scroll = new ScrollViewWrapper();
indicatorLabels = new List();
selectedIndicator = new ColorDrawable();
unselectedIndicator = new ColorDrawable();
_loadstate = 0;
bottomMargin = 0;
helpButton = new ACButtonWrapper();
// _create initializes this button again with the event name "lblLocation". That later name is the
// one in effect once the page is built, so a tap reaches _lbllocation_click.
helpButton.Initialize(ba,"lblChange");
// 7dip scaled by the screen width relative to 16dip
_pageheight = (int) ((double) (__c.DipToCurrent(7)*__c.PerXToCurrent(100f,ba))/__c.DipToCurrent(16));
_isloading = 0;
activity = new ActivityWrapper();
helpDialog = new psycohelp();
_locationselector = new selectlistlocation();
isReady = false;
emptyLabel2 = new LabelWrapper();
pageTimer = new Timer();
navigationDrawer = new krnavigationdrawable();
currentPage = 0;
accentColor = 0;
materialDialog = new psycomatrialdialog();
clickLockUntil = "";
_pnlbacksliding = new PanelWrapper();
_pnlbacksliding = new PanelWrapper();
_lbldetailsliding = new LabelWrapper();
_imgpicturesliding = new ImageViewWrapper();
_lbltitlesliding = new LabelWrapper();
swipeRefresh = new AHSwipeToRefresh();
placeholderImage = new ImageViewWrapper();
_bannerpanel = new PanelWrapper();
isAnimating = false;
label = new LabelWrapper();
_rowheight = 0;
_floatingtimer = new Timer();
pageViews = new List();
_circleprogresslist = new List();
_endedthreadcount = 0;
confirmDialog = new psycomatrialdialog();
noInternetView = new nointernetanimation();
return "";
}

/**
 * Starts the slide timer and places one round dot per pager page. No dots are added when there is
 * exactly one page. With zero pages the loop bound is -1, so nothing is added either.
 */
public String addPageIndicators() throws Exception{
try {
pageTimer.setEnabled(__c.True);
int _dotsize = __c.DipToCurrent(7);
int _spacing = __c.DipToCurrent(7);
// Re-initializing empties the list. The old dot views themselves were already removed when
// _apiresponse cleared the scroll panel.
indicatorLabels.Initialize();
if ((_pagecontainer.getCount()!=1)) { 
final int limit14 = (int) (_pagecontainer.getCount()-1);
// One dot per page, centered horizontally just above the bottom of the view pager
for (int _i = 0; _i <= limit14; _i++) {
LabelWrapper _indicator = new LabelWrapper();
_indicator.Initialize(ba,"");
_indicator.setBackground(unselectedIndicator.getObject());
indicatorLabels.Add((Object)(_indicator.getObject()));
// The left edge is width/2 - count/2*spacing + i*spacing. For example, at density 3 (spacing 21
// px) with 3 pages on a 1080 px pager, the dots sit at 508, 529 and 550. The spacing equals the
// dot size, so neighbouring dots touch and only their white borders separate them.
_scroll.getPanel().AddView((android.view.View)(_indicator.getObject()),(int) ((_adsviewpager.getWidth()/(double)2)-(_pagecontainer.getCount()/(double)2)*_spacing+_i*_spacing),(int) (_adsviewpager.getTop()+_adsviewpager.getHeight()-_spacing*1.5),_dotsize,_dotsize);
 }
_scroll.BringToFront();
return "";
 };
 } 
       catch (Exception e37) {
			ba.setLastException(e37);
__c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
// Builds the page: toolbar with its labels and buttons, the swipe-to-refresh scroll view and a hidden message label.
public String  _create() throws Exception{
try{

_pagecontainer.Initialize(ba);
smartStringHelper._initialize(ba);
_adsviewpager.Initialize2(ba,_pagecontainer,"AdsViewPager");
_adsviewpager.setColor(infrastructureHelper._getpalettecolor(ba,(int) (1)));
indicatorLabels.Initialize();
// The scroll view gets the same height as the swipe container it is placed in.
_scroll.Initialize2(ba,(int) (Common.PerYToCurrent((float) (100),ba)-toolbarHeight-bottomMargin),"Scroll");
noDataPanel.AddView((android.view.View)(swipeRefresh.getObject()),(int) (0),(int) (toolbarHeight),Common.PerXToCurrent((float) (100),ba),(int) (Common.PerYToCurrent((float) (100),ba)-toolbarHeight-bottomMargin));
// Disabling the container turns off the pull gesture. Refreshes come from direct calls to
// _swipetorefresh_refresh, made by _create, refreshPage and _nointernet_try.
swipeRefresh.setEnabled(__c.False);
swipeRefresh.AddView((android.view.View)(_scroll.getObject()));
_scroll.getPanel().setColor(currentPage);
_scroll.setColor(currentPage);
swipeRefresh.SetColorScheme(infrastructureHelper._gettealcolor(ba),infrastructureHelper._gettealcolor(ba),infrastructureHelper._gettealcolor(ba),infrastructureHelper._gettealcolor(ba));
_toolbar.Initialize(ba,"ToolBar");
noDataPanel.AddView((android.view.View)(_toolbar.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),ba),(int) (toolbarHeight));
_toolbar.setColor(infrastructureHelper._gettealcolor(ba));
// Adds a shadow under the toolbar on the parent panel.
infrastructureHelper._addshadow(ba,noDataPanel,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_toolbar.getObject())),(int) (0),__c.False);
emptyLabel.Initialize(ba,"lbuyt");
emptyLabel.setTypeface((android.graphics.Typeface)(infrastructureHelper._getiransansbold(ba).getObject()));
// The helper returns the scale factor as text, which is parsed and multiplied by the base size. A
// factor of 0.8, for example, gives 12.8 for this 16 base.
emptyLabel.setTextSize((float) (Double.parseDouble(infrastructureHelper._getinversefontscale(ba))*16.0));
emptyLabel.setTextColor(infrastructureHelper._getpalettecolor(ba,(int) (1)));
emptyLabel.setText(BA.ObjectToCharSequence("  کاردارم"));
emptyLabel.setGravity(__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL);
// Re-initialized with "lblLocation", so tapping this icon button opens the location selector, just
// as tapping the location label does.
helpButton.Initialize(ba,"lblLocation");
helpButton.setTypeface((android.graphics.Typeface)(infrastructureHelper._getmaterialiconstypeface(ba).getObject()));
helpButton.setTextSize((float) (Double.parseDouble(infrastructureHelper._getinversefontscale(ba))*23.0));
helpButton.setTextColor(infrastructureHelper._getpalettecolor(ba,(int) (1)));
helpButton.setText((Object)(__c.Chr((int) (0xe0c8))));
helpButton.setGravity(__c.Gravity.LEFT+__c.Gravity.CENTER_VERTICAL);
helpButton.setColor(__c.Colors.Transparent);
label.Initialize(ba,"lblLocation");
label.setTypeface((android.graphics.Typeface)(infrastructureHelper._getiransans(ba).getObject()));
label.setTextSize((float) (Double.parseDouble(infrastructureHelper._getinversefontscale(ba))*15.0));
label.setTextColor(infrastructureHelper._getpalettecolor(ba,(int) (1)));
label.setText(BA.ObjectToCharSequence(mainModule.clipboardHelper._getcurrentlocation()._locationname));
label.setGravity(__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL);
LabelWrapper _lblmenu = new LabelWrapper();
_lblmenu.Initialize(ba,"lblMenu");
_lblmenu.setTypeface((android.graphics.Typeface)(infrastructureHelper._getmaterialiconstypeface(ba).getObject()));
_lblmenu.setTextSize((float) (Double.parseDouble(infrastructureHelper._getinversefontscale(ba))*28.0));
_lblmenu.setTextColor(infrastructureHelper._getpalettecolor(ba,(int) (1)));
_lblmenu.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe5d2))));
_lblmenu.setGravity(__c.Gravity.CENTER);
// The menu icon sits at the right edge as a toolbarHeight square. Its event name "lblMenu" drives
// _lblmenu_click.
_toolbar.AddView((android.view.View)(_lblmenu.getObject()),(int) (toolbarHeight),(int) (toolbarHeight),__c.Gravity.RIGHT);
// The location label is added at full screen width and is then shrunk to fit its text by
// _fitlabelwidth.
_toolbar.AddView((android.view.View)(label.getObject()),Common.PerXToCurrent((float) (100),ba),(int) (toolbarHeight),__c.Gravity.LEFT);
_toolbar.AddView((android.view.View)(helpButton.getObject()),(int) (toolbarHeight),(int) (toolbarHeight),__c.Gravity.LEFT);
infrastructureHelper._fitlabelwidth(ba,label);
label.setWidth(label.getWidth());
// The title label takes the toolbar width left over after the menu square.
_toolbar.AddView((android.view.View)(emptyLabel.getObject()),(int) (Common.PerXToCurrent((float) (100),ba)-toolbarHeight),(int) (toolbarHeight),__c.Gravity.RIGHT);
emptyLabel2.Initialize(ba,"");
// The message label starts disabled and hidden. _apiresponse hides it again on every reply.
infrastructureHelper._stylelabel(ba,emptyLabel2,17.0f,__c.Colors.Gray,"",__c.Gravity.CENTER,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(infrastructureHelper._getiransans(ba)),infrastructureHelper._getpalettecolor(ba,(int) (1)));
// The message label has a 20 dip inset on both sides, so its width is 40 dip less than the screen.
// It starts _pageheight pixels below the toolbar and its height shrinks by the same amount.
noDataPanel.AddView((android.view.View)(emptyLabel2.getObject()),__c.DipToCurrent((int) (20)),(int) (_pageheight+toolbarHeight),Common.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (40)),(int) (Common.PerYToCurrent((float) (100),ba)-toolbarHeight-bottomMargin-_pageheight));
emptyLabel2.setEnabled(__c.False);
emptyLabel2.setVisible(__c.False);
// The interval is 10 s. The timer stays off here until addPageIndicators enables it once the
// slides exist.
pageTimer.Initialize(ba,"Timer",(long) (10000));
// Starts the first load as soon as the views exist.
_swipetorefresh_refresh();
return "";
}
catch (Exception e) {
			ba.setLastException(e);errorHandler._logexception(ba,"PageHome",BA.ObjectToString(""));
return "";
}}
    /**
     * Builds one home row below the previous rows. A header holds the line name and a "view all"
     * label; below it is a horizontal strip with a "more" tile at the left and item cards placed
     * from the right. The header, the strip and its background fade in, and the strip is scrolled
     * to its right end.
     */
    public String _create_line(linemodel _line) throws Exception {
        try {
            // After the increment, _loadstate is this row's 1-based index. The header top is pager
            // height + (index-1)*(cellheight+rowheight); at density 3 with a 472 px pager that
            // gives 472 for row 1 and 472+582 = 1054 for row 2.
            _loadstate++;
            _isloading = __c.DipToCurrent(70);
            int _add = __c.DipToCurrent(7);
            // header row with the line title and the "view all" link
            PanelWrapper _p = new PanelWrapper();
            _p.Initialize(ba, "");
            // The header, strip and background are kept hidden while they are built, then made
            // visible just before their fade-in starts.
            _p.setVisible(false);
            _scroll.getPanel().AddView(_p.getObject(), 0,
                    _adsviewpager.getHeight() + (_loadstate - 1) * (_cellheight + _rowheight),
                    __c.PerXToCurrent(100.0F, ba), _isloading);
            _p.setColor(currentPage);
            // Every row except the first gets a 1 dip light grey separator at the top of its
            // header.
            if (_loadstate != 1) {
                PanelWrapper _p1 = new PanelWrapper();
                _p1.Initialize(ba, "");
                _p1.setColor(Colors.LightGray);
                _p.AddView(_p1.getObject(), __c.DipToCurrent(15), __c.DipToCurrent(5),
                        _p.getWidth() - __c.DipToCurrent(30), __c.DipToCurrent(1));
            }
            LabelWrapper _lbl1 = new LabelWrapper();
            _lbl1.Initialize(ba, "");
            _p.AddView(_lbl1.getObject(), 0, 0, _p.getWidth() - __c.DipToCurrent(15), _p.getHeight());
            infrastructure._stylelabel(ba, _lbl1, 18.0F, infrastructure._getslatecolor(ba), _line._linename,
                    Gravity.RIGHT + Gravity.CENTER_VERTICAL, infrastructure._getiransans(ba), Colors.Transparent);
            LabelWrapper _lbl2 = new LabelWrapper();
            _lbl2.Initialize(ba, "lblSortOneNameAll");
            // The same sort tag is also set on the "more" tile and its two labels further down,
            // all of which share the event name lblSortOneNameAll.
            _lbl2.setTag(_line._linesort);
            // The tag carries the line's sort, so the shared click event can tell which row was
            // tapped.
            _p.AddView(_lbl2.getObject(), __c.DipToCurrent(5), 0, __c.PerXToCurrent(100.0F, ba), _p.getHeight());
            infrastructure._stylelabel(ba, _lbl2, 13.0F, Colors.Gray,
                    "\u0645\u0634\u0627\u0647\u062f\u0647 \u0647\u0645\u0647 \u0622\u06af\u0647\u06cc \u0647\u0627",
                    Gravity.CENTER, infrastructure._getiransans(ba), Colors.Transparent);
            infrastructure._fitlabelwidth(ba, _lbl2);
            // Rows with sort 4 hide the "view all" label by giving it zero width. Further down
            // they also drop the "more" tile.
            if (_line._linesort == 4) {
                _lbl2.setWidth(0);
            }
            PanelWrapper _p2 = new PanelWrapper();
            _p2.Initialize(ba, "");
            // The background panel and the strip start 13 dip above the bottom of the header, so
            // they overlap it slightly.
            _scroll.getPanel().AddView(_p2.getObject(), 0, _p.getTop() + _p.getHeight() - __c.DipToCurrent(13),
                    _p.getWidth(), _cellheight);
            _p2.setVisible(false);
            _p2.setColor(infrastructure._getpalettecolor(ba, 0));
            int _ldoubls = (int) (_cellwidth / 2.0);
            // horizontally scrolling strip of items, filled from the right
            HorizontalScrollViewWrapper _scrollpanel = new HorizontalScrollViewWrapper();
            _scrollpanel.Initialize(ba, __c.PerXToCurrent(100.0F, ba), "scrollSortOne");
            _scrollpanel.setVisible(false);
            _scroll.getPanel().AddView(_scrollpanel.getObject(), 0,
                    _p.getTop() + _p.getHeight() - __c.DipToCurrent(13), _p.getWidth(), _cellheight);
            _scrollpanel.setColor(currentPage);
            // Content width = items*(cellwidth+7dip) + half a cell + 2 margins + 15 dip. At
            // density 3 with 4 items that is 4*651 + 315 + 30 + 45 = 2994 px.
            _scrollpanel.getPanel().setWidth((int) (_line._lineitems.getSize() * (_cellwidth + _add) + _ldoubls
                    + _cellmargin * 2.0F + __c.DipToCurrent(15)));
            _scrollpanel.getPanel().setTag(new Object[]{_scrollpanel.getObject(), _loadstate});
            if (_line._linesort == 4) {
                // For sort 4 the half-cell and the 15 dip are taken off again. Setting _ldoubls to
                // 0 then collapses the "more" tile to zero width and skips its shadow.
                _scrollpanel.getPanel().setWidth(_scrollpanel.getPanel().getWidth() - _ldoubls - __c.DipToCurrent(15));
                _ldoubls = 0;
            }
            PanelWrapper _innercontent = new PanelWrapper();
            _innercontent.Initialize(ba, "lblSortOneNameAll");
            LabelWrapper _highlight = new LabelWrapper();
            _highlight.Initialize(ba, "lblSortOneNameAll");
            LabelWrapper _lbl = new LabelWrapper();
            _lbl.Initialize(ba, "lblSortOneNameAll");
            _innercontent.setTag(_line._linesort);
            _highlight.setTag(_line._linesort);
            _lbl.setTag(_line._linesort);
            ColorDrawable _bcd2 = new ColorDrawable();
            // Uses the accent colour with a 10 dip corner radius, matching the cards.
            _bcd2.Initialize(accentColor, __c.DipToCurrent(10));
            _innercontent.setBackground(_bcd2.getObject());
            _innercontent.AddView(_highlight.getObject(), 0, 0, _ldoubls, (int) (_cellheight / 3.0 * 2.0));
            _innercontent.AddView(_lbl.getObject(), 0, (int) (_cellheight / 3.0 + __c.DipToCurrent(15)), _ldoubls,
                    (int) (_cellheight / 3.0));
            infrastructure._stylelabel(ba, _highlight, 30.0F, Colors.Gray, "\uf141", Gravity.CENTER,
                    infrastructure._getfontawesometypeface(ba), Colors.Transparent);
            infrastructure._stylelabel(ba, _lbl, 17.0F, Colors.Gray, "  \u0628\u06cc\u0634\u062a\u0631  ",
                    Gravity.CENTER, infrastructure._getiransans(ba), Colors.Transparent);
            // The "more" tile sits at the left edge, cellmargin+5 dip in. At density 3 it spans 30
            // to 345 px.
            _scrollpanel.getPanel().AddView(_innercontent.getObject(), (int) (_cellmargin + __c.DipToCurrent(5)),
                    (int) _cellmargin, _ldoubls, (int) (_cellheight - _cellmargin * 4.0F));
            if (_ldoubls != 0) {
                infrastructure._addshadow(ba, _scrollpanel.getPanel(),
                        (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                (View) _innercontent.getObject()),
                        __c.DipToCurrent(10), false);
            }
            final int _limit = _line._lineitems.getSize() - 1;
            // Cards are placed right to left, with item i at width - (i+1)*(cellwidth+7dip) -
            // 5dip. In the 2994 px example, item 0 is at 2328 and item 3 at 375, leaving a 30 px
            // gap after the "more" tile.
            for (int _i = 0; _i <= _limit; _i++) {
                // Each entry of the line's item list is a map, which is parsed into a paging model
                // and turned into a card.
                View _item = createPageView(advertiseService._parsepagingmodel((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (Map.MyMap) _line._lineitems.Get(_i))), _i).getObject();
                _scrollpanel.getPanel().AddView(_item,
                        _scrollpanel.getPanel().getWidth() - (_i + 1) * (_cellwidth + _add) - __c.DipToCurrent(5), 0,
                        _cellwidth, _cellheight);
            }
            AnimationPlusWrapper _svs = new AnimationPlusWrapper();
            _svs.InitializeAlpha(ba, "", 0.0F, 1.0F);
            _svs.setDuration(500L);
            _scrollpanel.setVisible(true);
            _svs.Start(_scrollpanel.getObject());
            AnimationPlusWrapper _svs1 = new AnimationPlusWrapper();
            _svs1.InitializeAlpha(ba, "", 0.0F, 1.0F);
            _svs1.setDuration(500L);
            _p.setVisible(true);
            _svs1.Start(_p.getObject());
            AnimationPlusWrapper _svs2 = new AnimationPlusWrapper();
            _svs2.InitializeAlpha(ba, "", 0.0F, 1.0F);
            _svs2.setDuration(500L);
            _p2.setVisible(true);
            _svs2.Start(_p2.getObject());
            _scrollpanel.getPanel().setColor(infrastructure._getpalettecolor(ba, 0));
            _scrollpanel.setColor(infrastructure._getpalettecolor(ba, 0));
            // When the content is narrower than the screen, the strip is moved right so the cards
            // line up with the right edge. For example, sort 4 with one item at density 3 gives
            // 681 px of content, so the left edge becomes 1080-681 = 399.
            if (_scrollpanel.getPanel().getWidth() < __c.PerXToCurrent(100.0F, ba)) {
                _scrollpanel.setLeft(__c.PerXToCurrent(100.0F, ba) - _scrollpanel.getPanel().getWidth());
            }
            __c.DoEvents(); // Refresh the drawing
            // Scrolling to the full content width brings the right end into view, where item 0
            // sits. The DoEvents calls around it let the new views be laid out first.
            _scrollpanel.setScrollPosition(_scrollpanel.getPanel().getWidth());
            __c.DoEvents(); // Refresh the drawing
            // This 9 dip strip in the page colour covers the bottom 9 dip of the scroll strip.
            LabelWrapper _payanoff = new LabelWrapper();
            _payanoff.Initialize(ba, "");
            _payanoff.setColor(currentPage);
            _scroll.getPanel().AddView(_payanoff.getObject(), 0,
                    _scrollpanel.getTop() + _scrollpanel.getHeight() - __c.DipToCurrent(9), _scrollpanel.getWidth(),
                    __c.DipToCurrent(9));
            return "";
        } catch (Exception e) {
            ba.setLastException(e);
            __c.Log(BA.ObjectToString(__c.LastException(ba)));
        }
        return "";
    }
/**
 * Rebuilds the slide pager at the top of the scroll panel, _pageheight tall. Each slide map
 * becomes a page whose layout depends on its kind. The method then adds the dots and shows the
 * first entry of the list.
 */
public String  _addslides(List _lst) throws Exception{
try {
// The container and pager are re-created on each call, so slides from an earlier reply are not
// kept.
_pagecontainer.Initialize(ba);
_adsviewpager.Initialize2(ba,_pagecontainer,"AdsViewPager");
_adsviewpager.setVisible(__c.False);
_adsviewpager.setColor(infrastructure._getpalettecolor(ba,1));
_scroll.getPanel().AddView((View)(_adsviewpager.getObject()),0,0,__c.PerXToCurrent(100.0F,ba),_pageheight);
invoiceservice _si = new invoiceservice();
_si._initialize(ba);
// Pages are added from the last list entry down to the first
final int limit = _lst.getSize()-1;
// With the loop's bounds and the break at index 0, this visits each index once, from size-1 down
// to 0. An empty list skips the loop.
for (int _i = _lst.getSize()-1; _i <= limit && _i >= 0; _i--) {
slidemodel _dp = _si._mapslide((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_lst.Get(_i)))));
PanelWrapper _panel = new PanelWrapper();
_panel.Initialize(ba,"");
// Slide kinds 0 to 4 map to cases 0 to 4. Kinds outside that range load no layout.
switch (BA.switchObjectToInt(_dp.slideKind,0,1,2,3,4)) {
case 0: {
_panel.LoadLayout("lay_Sliding1",ba);
 break; }
case 1: {
_panel.LoadLayout("lay_Sliding2",ba);
 break; }
case 2: 
case 3: 
case 4: {
// Picture-only slide: the image fills the panel and the texts are hidden
_panel.LoadLayout("lay_Sliding1",ba);
_imgpicturesliding.BringToFront();
_imgpicturesliding.setLeft(0);
_imgpicturesliding.setTop(0);
_imgpicturesliding.setWidth(_pnlbacksliding.getWidth());
_imgpicturesliding.setHeight(_pnlbacksliding.getHeight());
_lbltitlesliding.setVisible(__c.False);
_lbldetailsliding.setVisible(__c.False);
 break; }
default:
 break;
}
;
// Styling and colours come from the slide model through the clipboardHelper held by main.
main.clipboardHelper._styleheader(_pnlbacksliding,_lbltitlesliding,_lbldetailsliding,_imgpicturesliding,_dp.titleText,_dp.subtitleText);
_pnlbacksliding.setColor(main.clipboardHelper._getcategorycolor(_dp.slideColor));
_lbltitlesliding.setTextColor(main.clipboardHelper._gettitlecolor(_dp.titleColor));
_lbldetailsliding.setTextColor(main.clipboardHelper._gettextcolor(_dp.detailColor));
// The slide model is stored on the background panel, where _pnlbacksliding_click reads it back.
_pnlbacksliding.setTag((Object)(_dp));
// The page title is the slide's index in the original list, as text.
_pagecontainer.AddPage((View)(_panel.getObject()),BA.NumberToString(_i));
// For layout kinds 0 and 1, the fourth argument to _loadpicture is True only when pictureState is
// 0. Picture-only kinds always pass False.
if (_dp.slideKind==0 || _dp.slideKind==1) { 
if (_dp.pictureState==0) { 
main.clipboardHelper._loadpicture(_dp.imageUrl,_imgpicturesliding,infrastructure._loadnoimagebitmap(ba),__c.True,__c.False);
 }else {
main.clipboardHelper._loadpicture(_dp.imageUrl,_imgpicturesliding,infrastructure._loadnoimagebitmap(ba),__c.False,__c.False);
 };
 }else {
main.clipboardHelper._loadpicture(_dp.imageUrl,_imgpicturesliding,infrastructure._loadnoimagebitmap(ba),__c.False,__c.False);
// Image not cached yet: show the slide colour and a progress circle meanwhile
if (__c.Not(__c.File.Exists(__c.File.getDirInternalCache(),_dp.imageUrl))) { 
ColorDrawable _xdrwhite = new ColorDrawable();
_xdrwhite.Initialize(main.clipboardHelper._getcategorycolor(_dp.slideColor),0);
_imgpicturesliding.setColor(__c.Colors.Transparent);
_pnlbacksliding.setBackground(_xdrwhite.getObject());
MaterialCircleProgressWrapper _cr = new MaterialCircleProgressWrapper();
_cr.Initialize(ba,"");
// A 60 dip spinner is centred on the panel: its left edge is width/2 - 30 dip, and its top is
// worked out the same way from the height.
_pnlbacksliding.AddView((View)(_cr.getObject()),(int) (_pnlbacksliding.getWidth()/2.0-__c.DipToCurrent(30)),(int) (_pnlbacksliding.getHeight()/2.0-__c.DipToCurrent(30)),__c.DipToCurrent(60),__c.DipToCurrent(60));
// The image is brought above the spinner, and its background was made transparent above, so the
// spinner shows through until a picture is drawn.
_imgpicturesliding.BringToFront();
_cr.setColors(new int[]{infrastructure._gettealcolor(ba),infrastructure._gettealcolor(ba),infrastructure._gettealcolor(ba),infrastructure._gettealcolor(ba)});
_cr.setCircleBackgroundEnabled(__c.False);
_cr.setProgressStrokeWidth(__c.DipToCurrent(4));
_cr.setShowArrow(__c.False);
 };
 };
_imgpicturesliding.setGravity(__c.Gravity.FILL);
if (_i == 0) {
 break;
}
 }
;
_adsviewpager.SetVisibleAnimated(500,__c.True);
addPageIndicators();
// With no pages, the method stops here, before GotoPage could be called with -1.
if (_pagecontainer.getCount()==0) { 
return "";};
// Pages were added in reverse, so the last container page holds list entry 0. For example, with 3
// slides the container order is entries 2, 1, 0, and the pager starts at container page 2.
_adsviewpager.GotoPage(_pagecontainer.getCount()-1,__c.True);
return "";
 } 
       catch (Exception e) {
			ba.setLastException(e);
psycoexception._logexception(ba,"PageHome","");
 };
return "";
}
    /**
     * Builds one card cell: a rounded card with a title, a picture and a company name, an optional
     * address line, and a transparent click overlay on top. It returns null when building fails.
     */
    public PanelWrapper createPageView(pagingmodel p, int position) throws Exception{
        try {
            PanelWrapper pnlPage = new PanelWrapper();
            pnlPage.Initialize(ba, "");
            PanelWrapper pnlCard = new PanelWrapper();
            pnlCard.Initialize(ba, "");
            LabelWrapper lblTitle = new LabelWrapper();
            lblTitle.Initialize(ba, "");
            ImageViewWrapper pic = new ImageViewWrapper();
            pic.Initialize(ba, "");
            LabelWrapper sh = new LabelWrapper();
            sh.Initialize(ba, "");
            // The picture is a square of cellwidth/3.5. At density 3 that is 630/3.5 = 180 px.
            int imgSize = (int) (_cellwidth / 3.5);
            // The card is inset by _cellmargin on the left, top and right. Four margins come off
            // the height, so at least two margins of space remain below the card.
            pnlPage.AddView(pnlCard.getObject(), (int) _cellmargin, (int) _cellmargin, (int) (_cellwidth - _cellmargin * 2.0F), (int) (_cellheight - _cellmargin * 4.0F));
            infrastructure._addshadow(ba, pnlPage, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) pnlCard.getObject()), Common.DipToCurrent(10), false);
            View view = lblTitle.getObject();
            int i = Common.DipToCurrent(5);
            int i2 = Common.DipToCurrent(5);
            int width = pnlCard.getWidth();
            // The title spans the card width minus 10 dip and is 25 dip tall, set 5 dip in from
            // the top-left.
            pnlCard.AddView(view, i, i2, width - Common.DipToCurrent(10), Common.DipToCurrent(25));
            View view2 = pic.getObject();
            int i3 = Common.DipToCurrent(10);
            int top = lblTitle.getTop() + lblTitle.getHeight();
            // The picture sits 10 dip in from the left and 10 dip below the title.
            pnlCard.AddView(view2, i3, Common.DipToCurrent(10) + top, imgSize, imgSize);
            infrastructure._addshadow(ba, pnlCard, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) pic.getObject()), 0, true);
            View view3 = sh.getObject();
            int left = pic.getLeft() + pic.getWidth();
            int i5 = Common.DipToCurrent(3) + left;
            int top2 = lblTitle.getTop() + lblTitle.getHeight();
            int i6 = Common.DipToCurrent(10) + top2;
            // The text column runs from 3 dip right of the picture to the title's right edge, so
            // it is the title width minus the picture's right edge, minus 3 dip.
            int width4 = lblTitle.getWidth() - pic.getLeft() - pic.getWidth();
            // The height is the whole _cellheight rather than the remaining card space, so long
            // text runs past the card's bottom.
            pnlCard.AddView(view3, i5, i6, width4 - Common.DipToCurrent(3), _cellheight);
            pic.setGravity(Gravity.FILL);
            pic.BringToFront();
            infrastructure._addshadow(ba, pnlCard, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) pic.getObject()), 0, true);
            pnlPage.setColor(Colors.Transparent);
            ColorDrawable c = new ColorDrawable();
            c.Initialize(accentColor, Common.DipToCurrent(10));
            pnlCard.setBackground(c.getObject());
            lblTitle.setText(BA.ObjectToCharSequence(p._pagetitle));
            lblTitle.setTypeface(infrastructure._getiransansbold(ba).getObject());
            lblTitle.setTextColor(0xFF444444);
            lblTitle.setTextSize((float) (Double.parseDouble(infrastructure._getinversefontscale(ba)) * 13.0));
            lblTitle.setGravity(Gravity.RIGHT);
            smartStringHelper.alignText((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) lblTitle.getObject()), 1, "End", 0);
            sh.setText(BA.ObjectToCharSequence(p._pagecompanyname.trim()));
            sh.setTypeface(infrastructure._getiransans(ba).getObject());
            // The grey helper returns the colour as text, which is parsed as a double and cast to
            // an int colour.
            sh.setTextColor((int) Double.parseDouble(infrastructure._getgraycolortext(ba)));
            sh.setTextSize((float) (Double.parseDouble(infrastructure._getinversefontscale(ba)) * 12.0));
            sh.setGravity(Gravity.RIGHT);
            smartStringHelper.alignText((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) sh.getObject()), 3, "End", 0);
            // The placeholder bitmap is set first, so the card shows something before any picture
            // is loaded.
            pic.SetBackgroundImage(infrastructure._copybitmapwithcanvas(ba, infrastructure._loadnoimagebitmap(ba)).getObject());
            // A picture path longer than 7 characters is loaded through clipboardHelper. A shorter
            // or empty path keeps the placeholder.
            if (p._pagepicture.length() > 7) {
            	clipboard clipboardVar = main.clipboardHelper;
            	String child = p._pagepicture;
            	CanvasWrapper.BitmapWrapper bitmapWrapper = infrastructure._loadnoimagebitmap(ba);
            	clipboardVar._loadpicture(child, pic, bitmapWrapper, true, false);
            } else {
                pic.SetBackgroundImage(infrastructure._copybitmapwithcanvas(ba, infrastructure._loadnoimagebitmap(ba)).getObject());
            }
            // transparent overlay over the card that receives the clicks
            PanelWrapper cp = new PanelWrapper();
            cp.Initialize(ba, "pnlClick");
            // The overlay's tag is {page id, picture view, position}. _pnlclick_click reads index
            // 0 as the advertisement id.
            cp.setTag(new Object[]{p._pageid, pic.getObject(), Integer.valueOf(position)});
            c.Initialize(Colors.Transparent, Common.DipToCurrent(10));
            cp.setBackground(c.getObject());
            // The overlay is added last and given the card's bounds, so it lies above the card and
            // catches taps on it.
            pnlPage.AddView(cp.getObject(), pnlCard.getLeft(), pnlCard.getTop(), pnlCard.getWidth(), pnlCard.getHeight());
            // The address row is shown only when the address is not null, not the text "null" and
            // not empty.
            if (p._pageaddress != null && !p._pageaddress.equals("null") && !p._pageaddress.equals("")) {
                LabelWrapper l = new LabelWrapper();
                l.Initialize(ba, "");
                // The text label ends 30 dip before the card's right edge and the icon label ends
                // 5 dip before it. Both are right-aligned on the same 20 dip band at the bottom,
                // so the icon sits at the right of the text.
                pnlCard.AddView(l.getObject(), Common.DipToCurrent(5), pnlCard.getHeight() - Common.DipToCurrent(20), pnlCard.getWidth() - Common.DipToCurrent(30), Common.DipToCurrent(20));
                infrastructure._stylelabel(ba, l, 12.0f, Colors.RGB(70, 150, 200), p._pageaddress, Gravity.CENTER_VERTICAL + Gravity.RIGHT, infrastructure._getiransans(ba), Colors.Transparent);
                LabelWrapper l2 = new LabelWrapper();
                l2.Initialize(ba, "");
                pnlCard.AddView(l2.getObject(), Common.DipToCurrent(5), pnlCard.getHeight() - Common.DipToCurrent(20), pnlCard.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(20));
                infrastructure._stylelabel(ba, l2, 16.0f, Colors.RGB(70, 150, 200), BA.ObjectToString(Common.Chr(57544)), Gravity.CENTER_VERTICAL + Gravity.RIGHT, infrastructure._getmaterialiconstypeface(ba), Colors.Transparent);
                smartStringHelper.alignText((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) l2.getObject()), 1, "End", 0);
                // When the first listed location differs from the current location id, the icon
                // and text are replaced and both are turned orange.
                if (p._pagelocations.getSize() > 0) {
                    Object o = p._pagelocations.Get(0);
                    if (!o.equals(main.clipboardHelper._getcurrentlocation()._locationid)) {
                        l2.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59377))));
                        l.setText(BA.ObjectToCharSequence("مرکز استان"));
                        l.setTextColor(infrastructure._getorangecolor(ba));
                        l2.setTextColor(infrastructure._getorangecolor(ba));
                    }
                }
            }
            return pnlPage;
        } catch (Exception e) {
            ba.setLastException(e);
            Common.Log(BA.ObjectToString(Common.LastException(ba)));
        }
        return null;
    }
	public String _mboxs_positive() throws Exception{
	// Opens the login activity with the horizontal transition.
	Common.StartActivity(ba,(Object)(_act_login.getObject()));
	infrastructure._applyhorizontaltransition(ba,Common.True,Common.False);
	return "";
}
/**
 * The entry point, which must run before anything else. It stores the parent panel, toolbar
 * height, bottom margin, activity, help, drawer and placeholder image, sets the sizes and colours,
 * and then builds the page.
 */
public String  _initialize(BA ba,PanelWrapper _pare,float _hight2,int _bottomm,anywheresoftware.b4a.objects.ActivityWrapper _actn,psycohelp _phelp,krnavigationdrawable _drwr,ImageViewWrapper _ivm) throws Exception{
innerInitialize(ba);
try {
// The dialog's event prefix "MBoxDeletePackage" routes its positive button to
// _mboxdeletepackage_positive.
confirmDialog._initialize(this.ba,this,"MBoxDeletePackage");
pageViews.Initialize();
_floatingtimer.Initialize(this.ba,"timerFloating",(long) (100));
_rowheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (49)));
placeholderImage = _ivm;
advertiseService._initialize(this.ba);
swipeRefresh.Initialize(this.ba,"SwipeToRefresh");
// The lock time is set 400 ms in the past, so the first tap is accepted.
clickLockUntil = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-400);
currentPage = (int) (infrastructure._getpalettecolor(this.ba,(int) (0)));
accentColor = (int) (infrastructure._getpalettecolor(this.ba,(int) (5)));
navigationDrawer = _drwr;
_cellwidth = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (210)));
_cellheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (145)));
helpDialog = _phelp;
activity = _actn;
bottomMargin = (int) (_bottomm);
// Both dot drawables use a 1000 dip corner radius, which makes the small dots round, and a white
// border of DipToCurrent(1)/2. At density 3 that border is (int) 1.5 = 1 px.
selectedIndicator.Initialize2(infrastructure._gettealcolor(this.ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))/(double)2),anywheresoftware.b4a.keywords.Common.Colors.White);
unselectedIndicator.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))/(double)2),anywheresoftware.b4a.keywords.Common.Colors.White);
_cellmargin = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
noDataPanel = _pare;
toolbarHeight = _hight2;
_pare.setColor(infrastructure._getpalettecolor(this.ba,(int) (1)));
// _create reads noDataPanel, toolbarHeight, bottomMargin and the cell sizes, so every assignment
// above must come before this call.
_create();
 } 
       catch (Exception e) {
			this.ba.setLastException(e);
psycoexception._logexception(this.ba,"PageHome","");
 };
return "";
}
/**
 * Returns False until a location selector has been created. After that it returns the selector's
 * own ready state.
 */
public boolean  _isrefreshready() throws Exception{
try {
if (_locationselector.IsInitialized()==Common.False) { 
if (true) return Common.False;};
if (true) return _locationselector._isready();
 } 
       catch (Exception e) {
			ba.setLastException(e);
psycoexception._logexception(ba,"PageHome","");
 };
return false;
}
public boolean  _stopfloatingtimer() throws Exception{
// Closes the dialog if it is showing; returns True when it did.
try {
if (materialDialog.IsInitialized() && materialDialog.isShowing) { 
materialDialog._hide();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
psycoexception._logexception(ba,"PageHome","");
 };
return false;
}
public String  _lbllocation_click() throws Exception{
// Reached from both the location label and the help icon button, which share the event name
// lblLocation.
_showlocationselector();
return "";
}
public String  _lblmenu_click() throws Exception{
// Asks the main activity to open or close its drawer through a delayed call.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_act_main.getObject(),"OpenOrHideDrawable");
return "";
}
public String  _lblsearch_click() throws Exception{
try { 
// Opens the search activity with the horizontal transition.
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_act_search.getObject());
infrastructure._applyhorizontaltransition(ba,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
public String  _lblsortonenameall_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _curs2 = null;
try { 
_curs2 = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Sender is the view that raised the event: a sort label or the "more" tile panel of a line.
_curs2.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// The view's tag holds the sort id.
_act_advertisebysort._sortid /*int*/  = (int) (BA.ObjectToNumber(_curs2.getTag()));
// The search, filter and text fields are reset on every call, so values left from an earlier use
// do not carry over into this sort's list.
_act_advertisebysort._fromsearch /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_act_advertisebysort._fromfilter /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_act_advertisebysort._filtermodel /*adsfiltermodel*/  = (adsfiltermodel)(anywheresoftware.b4a.keywords.Common.Null);
// The title is a fixed prefix followed by the current location's name.
_act_advertisebysort._title /*String*/  = "آگهی های "+main.clipboardHelper._getcurrentlocation()._locationname;
_act_advertisebysort._showlocation /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
_act_advertisebysort._searchtext /*String*/  = "";
anywheresoftware.b4a.keywords.Common.StartActivity(ba,_act_advertisebysort.getObject());
infrastructure._applyhorizontaltransition(ba,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e21) {
			ba.setLastException(e21);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
/**
 * Receives the location picked in the selector. The setting is saved and the main activity is
 * asked to change city only when the id differs from the stored one; picking the same location
 * does nothing.
 */
public String  _location_itemclick(Object _value) throws Exception{
locationmodel _selected = null;
try { 
_selected = (locationmodel)(_value);
if ((statemanager._getsetting(ba,"LocationId","").equals(_selected._locationid)) == false) { 
statemanager._setsetting(ba,"LocationId",_selected._locationid);
statemanager._savesettings(ba);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_act_main.getObject(),"ChangeCity");
 };
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
psycoexception._logexception(ba,"PageHome","");
 };
return "";
}
public String  _showlocationselector() throws Exception{
try { 
// Ignore repeated taps within a second.
if (!(Double.parseDouble(clickLockUntil) > anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
clickLockUntil = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()+1000);
// A new selector is created on each accepted tap, with the current location's name. Its event
// prefix "Location" routes a choice to _location_itemclick.
_locationselector._initialize(ba,this,"Location",main.clipboardHelper._getcurrentlocation()._locationname);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
psycoexception._logexception(ba,"PageHome","");
 };
return "";
}
public String  _mboxdeletepackage_positive() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
try { 
// The confirmation dialog is hidden before the system uninstall request starts.
confirmDialog._hide();
// Ask the system to uninstall this app.
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize("android.intent.action.DELETE","package:com.Gartalia.Kardaram");
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_intent1.getObject()));
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
public String  _nointernet_try() throws Exception{
try { 
// The retry action of the error view, reached through callSub as NOINTERNET_TRY. It runs the same
// refresh as a pull.
_swipetorefresh_refresh();
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
/**
 * Acts on a tapped slide by its slideEvent. Event 0 opens the advertisement, and event 1 opens an
 * http URI in the in-app browser or fires a custom intent. Values of 2 or more do nothing.
 */
public String  _pnlbacksliding_click() throws Exception{
PanelWrapper _backslider = null;
slidemodel _sm = null;
IntentWrapper _i = null;
try {
_backslider = new PanelWrapper();
_backslider.setObject((ViewGroup)(__c.Sender(ba)));
_sm = (slidemodel)(_backslider.getTag());
if (_sm.slideEvent<2) { 
if (_sm.slideEvent==0) { 
_act_advertiseview._advertiseid = _sm.advertiseId;
_act_advertiseview._isoffline = __c.False;
__c.StartActivity(ba,(Object)(_act_advertiseview.getObject()));
infrastructure._applyverticaltransition(ba,__c.True);
 }else if (_sm.eventUri.contains("http")) { 
_act_browser._url = _sm.eventUri;
// The browser's saved URL is cleared before launch, so the new URL is the one loaded.
act_browser._browserstate.URL = "";
_act_browser._title = _sm.titleText;
__c.StartActivity(ba,(Object)(_act_browser.getObject()));
infrastructure._applyhorizontaltransition(ba,__c.True,__c.False);
 }else {
_i = new IntentWrapper();
// The intent is built from the slide's action and URI. A MIME type and a chooser title are added
// only when they are neither empty nor the text "null".
_i.Initialize(_sm.eventAction,_sm.eventUri);
if ((_sm.eventMimeType).equals("") == false && (_sm.eventMimeType).equals("null") == false) { 
_i.SetType(_sm.eventMimeType);
 };
if ((_sm.eventChooserTitle).equals("") == false && (_sm.eventChooserTitle).equals("null") == false) { 
_i.WrapAsIntentChooser(_sm.eventChooserTitle);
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
/**
 * Draws the touch feedback on a panel. Child 0 is a rounded highlight and child 1 is a ripple dot
 * placed at the touch point. Actions follow Android's MotionEvent codes: 0 is down, 1 is up, 2 is
 * move and 3 is cancel. A highlight tag of True marks a highlight already shown.
 */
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
// The first touch on a panel creates the highlight view. Later touches reuse the existing child 0.
if (_tempp.getNumberOfViews()>0) { 
_finalbg.setObject((ViewGroup)(_tempp.GetView((int) (0)).getObject()));
 }else {
_tempp.AddView((View)(_finalbg.getObject()),(int) (0),(int) (0),_tempp.getWidth(),_tempp.getHeight());
 };
_mstarted = __c.False;
if (_finalbg.getTag()!= null) { 
// A highlight already made visible, for example by _timertouch_tick, turns this press into the
// release branch below.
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
if (_tempp.getNumberOfViews()>1) { 
_finalbg2.setObject((ViewGroup)(_tempp.GetView((int) (1)).getObject()));
 }else {
// The ripple dot is 2 dip square, so subtracting 1 dip centres it on the touch point.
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
// On up or move, the highlight is hidden and marked False. The ripple scales up over 800 ms while
// it fades from 230 ms to 480 ms, which ends at the same moment as the 480 ms highlight fade.
if (_action==1 || _action==2) { 
_finalbg = new PanelWrapper();
_finalbg.setObject((ViewGroup)(_tempp.GetView((int) (0)).getObject()));
_an = new AnimationPlusWrapper();
_an.InitializeAlpha(ba,"",(float) (1),(float) (0));
_an.setDuration((long) (480));
_finalbg.setVisible(__c.False);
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
_an3b.setStartOffset((long) (230));
_set.AddAnimation(_an3);
_set.AddAnimation(_an3b);
_set.setPersistAfter(__c.True);
_set.Start((View)(_finalbg.getObject()));
_finalbg.setTag((Object)(__c.False));
 };
// On cancel, the highlight is hidden and its tag is set to True.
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
if (((double)(Double.parseDouble(clickLockUntil)))>__c.DateTime.getNow()) { 
if (true) return "";};
clickLockUntil = BA.NumberToString(__c.DateTime.getNow()+1000);
_parentslider = new PanelWrapper();
_parentslider.setObject((ViewGroup)(__c.Sender(ba)));
_slidemodelarray = (Object[])(_parentslider.getTag());
// Index 0 of the tag array set in createPageView holds the page id, which is sent as the
// advertisement id.
_act_advertiseview._advertiseid = BA.ObjectToString(_slidemodelarray[(int) (0)]);
_act_advertiseview._isoffline = __c.False;
__c.StartActivity(ba,(Object)(_act_advertiseview.getObject()));
infrastructure._applyverticaltransition(ba,__c.True);
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
psycoexception._logexception(ba,"PageHome","");
 };
return "";
}
public String  _scroll_scrollchanged(int _offset) throws Exception{
try {
// Restarting the 100 ms timer on every scroll means the floating check runs once, 100 ms after
// scrolling stops.
_floatingtimer.setEnabled(__c.False);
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
	public String _swipetorefresh_refresh() throws Exception {
		try {
			if (statemanager._getsetting(ba, "LocationId", "").equals("")) {
				// No location chosen yet: ask for one; the selector's buttons leave its dialog open.
				_showlocationselector();
				_locationselector._dialog.autoDismiss = false;
			} else {
				// When the package named here is installed, a two-button dialog is shown. Its
				// autoDismiss is set to False, so the buttons do not close it.
				if (infrastructure._ispackageinstalled(ba, "com.Gartalia.Kardaram")) {
					confirmDialog._showtwobuttons("\u062d\u0630\u0641 \u0628\u0631\u0646\u0627\u0645\u0647 \u06cc \u0642\u0628\u0644",
							"\u06a9\u0627\u0631\u0628\u0631 \u06af\u0631\u0627\u0645\u06cc \u0628\u0647 \u062f\u0644\u06cc\u0644 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u0627\u0645 \u0628\u0633\u062a\u0647\u060c \u062f\u0631 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u062c\u062f\u06cc\u062f\u060c \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u0646\u0633\u062e\u0647 \u06cc \u0642\u0628\u0644\u06cc \u0627\u06cc\u0646 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0627\u0632 \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u062d\u0630\u0641 \u0634\u0648\u062f."
							+ "\n"
							+ "\u0628\u0639\u062f \u0627\u0632 \u0628\u0633\u062a\u0646 \u0627\u06cc\u0646 \u067e\u0646\u062c\u0631\u0647\u060c \u067e\u06cc\u0627\u0645 \u062d\u0630\u0641 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0642\u0628\u0644\u06cc \u0638\u0627\u0647\u0631 \u062e\u0648\u0627\u0647\u062f \u0634\u062f. \u0644\u0637\u0641\u0627 \u067e\u06cc\u0627\u0645 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0631\u0627 \u062a\u0627\u06cc\u06cc\u062f \u06a9\u0646\u06cc\u062f.",
							"\u0628\u0627\u0634\u0647", "");
					confirmDialog.autoDismiss = false;
				}
				// The toolbar label is reset to full width before it is fitted, so a longer
				// location name is not cut to the old width.
				label.setText(BA.ObjectToCharSequence(main.clipboardHelper._getcurrentlocation()._locationname));
				label.setWidth(Common.PerXToCurrent(100.0F, ba));
				infrastructure._fitlabelwidth(ba, label);
				// The spinner stays on until _apiresponse turns it off.
				swipeRefresh.setRefreshing(true);
				// The page passes itself to the service. The reply is handled by _apiresponse,
				// which callSub routes APIRESPONSE to.
				advertiseService._getpagehome(this);
				// Remove any progress indicators still shown from the previous load.
				if (_circleprogresslist.IsInitialized()) {
					final int limit = _circleprogresslist.getSize() - 1;
					for (int i = 0; i <= limit; i++) {
						MaterialCircleProgressWrapper mcp = new MaterialCircleProgressWrapper();
						mcp.setObject((CircleProgressBar) _circleprogresslist.Get(i));
						if (mcp.IsInitialized()) {
							mcp.setVisible(false);
							mcp.RemoveView();
						}
					}
				}
			}
		} catch (Exception e) {
			ba.setLastException(e);
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}

	/**
	 * Each finished thread removes the next progress bar in the list, in finishing order. The
	 * first thread to end removes entry 0, the second removes entry 1, and so on, whichever thread
	 * sent the event.
	 */
	public String _thread1_ended(boolean _success, String _errormessage) throws Exception {
		try {
			Threading thread = new Threading();
			thread.setObject((Thread) Common.Sender(ba));
			thread.Initialise(ba, "");
			_endedthreadcount++;
			// Hide the progress indicator belonging to the thread that just finished.
			MaterialCircleProgressWrapper mcp = new MaterialCircleProgressWrapper();
			mcp.setObject((CircleProgressBar) _circleprogresslist.Get(_endedthreadcount - 1));
			mcp.setVisible(false);
			mcp.RemoveView();
		} catch (Exception e) {
			ba.setLastException(e);
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}

	/**
	 * Steps the pager backwards and wraps from page 0 to the last page, which walks the slide list
	 * forwards. For example, with 3 slides the container pages 2, 1, 0 hold entries 0, 1, 2, so
	 * the slides show 0, 1, 2 and then 0 again. With a single page the timer is switched off.
	 */
	public String _timer_tick() throws Exception {
		try {
			if (_pagecontainer.getCount() != 0) {
				if (_pagecontainer.getCount() < 2) {
					pageTimer.setEnabled(false);
				} else if (_adsviewpager.getCurrentPage() == 0) {
					_adsviewpager.GotoPage(_pagecontainer.getCount() - 1, true);
				} else {
					_adsviewpager.GotoPage(_adsviewpager.getCurrentPage() - 1, true);
				}
			}
		} catch (Exception e) {
			ba.setLastException(e);
			psycoexception._logexception(ba, "PageHome", "");
		}
		return "";
	}

	/**
	 * The timer is one-shot. The floating button is changed only when the content is taller than
	 * the visible height plus a third of a cell. At density 3, with an 1800 px view and 3000 px of
	 * content, it is hidden once the scroll position passes 3000-1800-145 = 1055 and shown
	 * otherwise.
	 */
	public String _timerfloating_tick() throws Exception {
		try {
			_floatingtimer.setEnabled(false);
			if (!(_scroll.getPanel().getHeight() <= swipeRefresh.getHeight() + _cellheight / 3.0)) {
				// Hide the floating button near the end of the scroll content, show it elsewhere.
				if (_scroll.getPanel().getHeight() < _scroll.getScrollPosition() + swipeRefresh.getHeight() + _cellheight / 3.0) {
					Common.CallSubNew2(ba, act_main.getObject(), "ShowOrHideFloating", false);
				} else {
					Common.CallSubNew2(ba, act_main.getObject(), "ShowOrHideFloating", true);
				}
			}
		} catch (Exception e) {
			ba.setLastException(e);
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}

	/**
	 * Fades in the highlight of the last touched panel and marks it True. A later touch-down on
	 * that panel is then handled as a release.
	 */
	public String _timertouch_tick() throws Exception {
		try {
			PanelWrapper callerPnl = new PanelWrapper();
			callerPnl.setObject((ViewGroup) _bannerpanel.GetView(0).getObject());
			AnimationPlusWrapper fader = new AnimationPlusWrapper();
			fader.InitializeAlpha(ba, "", 0.0F, 1.0F);
			fader.setDuration(500L);
			callerPnl.setVisible(true);
			fader.Start(callerPnl.getObject());
			callerPnl.setTag(true);
		} catch (Exception e) {
			ba.setLastException(e);
			Common.Log(BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is stored first, so Sender(ba) works inside the called method. Names not
		// matched here return SubNotFound.
		BA.senderHolder.set(sender);
		return BA.fastSubCompare(sub, "APIRESPONSE") ? _apiresponse((main._apiresponse) args[0])
				: BA.fastSubCompare(sub, "CREATE") ? _create()
				: BA.fastSubCompare(sub, "NOINTERNET_TRY") ? _nointernet_try() : BA.SubDelegator.SubNotFound;
	}
/**
 * Shows a home page reply: Entity holds the slides at index 0 and the lines at index 1, as
 * advertiseservice puts them for GetPageHome.
 */
public String  showResponse(main._apiresponse _response) throws Exception{
List _slides = null;
List _lines = null;
linemodel _line = null;
int _bottom = 0;
try {
_slides = new List();
// The list is wrapped around the raw java.util.List from the reply, not copied.
_slides.setObject((java.util.List)(_response.Entity.Get((int) (0))));
_addslides(_slides);
_lines = new List();
_lines.setObject((java.util.List)(_response.Entity.Get((int) (1))));
final int limit = _lines.getSize()-1;
// Rows are built in list order, so _loadstate goes 1, 2, 3 and each row lands under the one
// before.
for (int _i = 0; _i <= limit; _i++) {
_line = advertiseService._parselinemodel((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_lines.Get(_i)))));
_create_line(_line);
}
// The scroll panel grows to the bottom of the lowest view, so every line can be scrolled to.
final int count = _scroll.getPanel().getNumberOfViews()-1;
// _bottom starts at 0, so an empty panel ends up 0 tall. For example, a last strip at top 2000
// that is 435 tall gives a height of 2435; the 9 dip cover strip ends at the same point.
for (int _i = 0; _i <= count; _i++) {
_bottom = (int) (Common.Max(_bottom,_scroll.getPanel().GetView(_i).getTop()+_scroll.getPanel().GetView(_i).getHeight()));
}
_scroll.getPanel().setHeight(_bottom);
} catch (Exception e) {
ba.setLastException(e);
psycoexception._logexception(ba,"PageHome","");
}
return "";
}
}
