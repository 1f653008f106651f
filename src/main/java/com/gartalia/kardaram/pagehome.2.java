package com.gartalia.kardaram;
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

public class pagehome extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public ACToolbarLightWrapper _toolbar = null;
	public float toolbarHeight = 0f;
	public int mainModule = 0;
	public int cellHeight = 0;
	public float cellWidth = 0f;
	public smartstring smartStringHelper = null;
	public PanelWrapper noDataPanel = null;
	public advertiseservice adService = null;
	public LabelWrapper emptyLabel = null;
	public AHViewPager adsViewPager = null;
	public AHPageContainer pageContainer = null;
	public ScrollViewWrapper _scroll = null;
	public List indicatorLabels = null;
	public ColorDrawable selectedIndicator = null;
	public ColorDrawable unselectedIndicator = null;
	public int loadState = 0;
	public int bottomMargin = 0;
	public ACButtonWrapper helpButton = null;
	public int scaledWidth = 0;
	public int pageIndex = 0;
	public ActivityWrapper activity = null;
	public psycohelp helpDialog = null;
	public selectlistlocation locationSelector = null;
	public boolean isLoading = false;
	public LabelWrapper emptyLabel2 = null;
	public Timer pageTimer = null;
	public krnavigationdrawable navigationDrawer = null;
	public int pageCount = 0;
	public int pageSpacing = 0;
	public psycomatrialdialog materialDialog = null;
	public String clickLockUntil = "";
	public PanelWrapper _pnlbacksliding = null;
	public LabelWrapper _lbldetailsliding = null;
	public ImageViewWrapper _imgpicturesliding = null;
	public LabelWrapper _lbltitlesliding = null;
	public AHSwipeToRefresh swipeRefresh = null;
	public ImageViewWrapper placeholderImage = null;
	public PanelWrapper bannerPanel = null;

public String _class_globals() throws Exception{
_toolbar = new ACToolbarLightWrapper();
toolbarHeight = 0f;
mainModule = 0;
cellHeight = 0;
cellWidth = __c.DipToCurrent(3);
smartStringHelper = new smartstring();
noDataPanel = new PanelWrapper();
adService = new advertiseservice();
emptyLabel = new LabelWrapper();
adsViewPager = new AHViewPager();
pageContainer = new AHPageContainer();
_scroll = new ScrollViewWrapper();
indicatorLabels = new List();
selectedIndicator = new ColorDrawable();
unselectedIndicator = new ColorDrawable();
loadState = 0;
bottomMargin = 0;
helpButton = new ACButtonWrapper();
helpButton.Initialize(ba,"lblChange");
// 7dip scaled by the screen width relative to 16dip
scaledWidth = (int) ((double) (__c.DipToCurrent(7)*__c.PerXToCurrent(100f,ba))/__c.DipToCurrent(16));
pageIndex = 0;
activity = new ActivityWrapper();
helpDialog = new psycohelp();
locationSelector = new selectlistlocation();
isLoading = false;
emptyLabel2 = new LabelWrapper();
pageTimer = new Timer();
navigationDrawer = new krnavigationdrawable();
pageCount = 0;
pageSpacing = 0;
materialDialog = new psycomatrialdialog();
clickLockUntil = "";
_pnlbacksliding = new PanelWrapper();
// The panel is constructed twice, and only the second instance is kept.
_pnlbacksliding = new PanelWrapper();
_lbldetailsliding = new LabelWrapper();
_imgpicturesliding = new ImageViewWrapper();
_lbltitlesliding = new LabelWrapper();
swipeRefresh = new AHSwipeToRefresh();
placeholderImage = new ImageViewWrapper();
bannerPanel = new PanelWrapper();
// These fields are assigned here but are not declared among the fields above.
isAnimating = false;
label = new LabelWrapper();
dotCount = 0;
floatingTimer = new Timer();
pageViews = new List();
circleProgressList = new List();
endedThreadCount = 0;
confirmDialog = new psycomatrialdialog();
noInternetView = new nointernetanimation();
return "";
}

/**
 * Builds the row of page-indicator dots beneath the ads view pager. Each dot starts with the
 * unselected drawable.
 */
public String addPageIndicators() throws Exception{
try {
// The page timer starts before the count check, so it runs even when no dots are added.
pageTimer.setEnabled(__c.True);
int _dotsize = __c.DipToCurrent(7);
int _spacing = __c.DipToCurrent(7);
// Re-initializing drops references to dots from an earlier call. It does not remove those views
// from the scroll panel, so they stay on screen.
indicatorLabels.Initialize();
// With exactly one page no dots are drawn. A count of zero still enters the loop, but it runs no
// times because the limit is -1.
if ((pageContainer.getCount()!=1)) { 
final int limit14 = (int) (pageContainer.getCount()-1);
// One dot per page, centered horizontally just above the bottom of the view pager
for (int _i = 0; _i <= limit14; _i++) {
LabelWrapper _indicator = new LabelWrapper();
_indicator.Initialize(ba,"");
_indicator.setBackground(unselectedIndicator.getObject());
indicatorLabels.Add((Object)(_indicator.getObject()));
// Dots are spaced 7dip apart, centered on half the pager width. With 4 pages in a 320-pixel pager
// at a density of 1, dot i sits at x = 160 - 2*7 + i*7, which gives 146, 153, 160 and 167. The top
// is 10.5dip above the pager's bottom edge.
_scroll.getPanel().AddView((android.view.View)(_indicator.getObject()),(int) ((adsViewPager.getWidth()/(double)2)-(pageContainer.getCount()/(double)2)*_spacing+_i*_spacing),(int) (adsViewPager.getTop()+adsViewPager.getHeight()-_spacing*1.5),_dotsize,_dotsize);
 }
// The scroll view is raised so the pager area and the dots just added are drawn above sibling
// views.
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
}
