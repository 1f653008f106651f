package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import com.smartstring.arminkh.smartstring;

import de.amberhome.objects.appcompat.ACButtonWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;
import de.amberhome.strefresh.AHSwipeToRefresh;
import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;

public class pagehome extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public ACToolbarLightWrapper _toolbar = null;
public float toolbarHeight = 0f;
public smartstring smartStringHelper = null;
public PanelWrapper noDataPanel = null;
public LabelWrapper emptyLabel = null;
public AHViewPager adsViewPager = null;
public AHPageContainer pageContainer = null;
public ScrollViewWrapper _scroll = null;
public List indicatorLabels = null;
public int bottomMargin = 0;
public ACButtonWrapper helpButton = null;
public int lastPage = 0;
public LabelWrapper emptyLabel2 = null;
public anywheresoftware.b4a.objects.Timer pageTimer = null;
public int currentPage = 0;
public AHSwipeToRefresh swipeRefresh = null;
public LabelWrapper label = null;
public main mainModule = null;
public infrastructure infrastructureHelper = null;
public psycoexception errorHandler = null;

// Builds the page: toolbar with its labels and buttons, the swipe-to-refresh scroll view and a hidden message label.
public String  _create() throws Exception{
try{

pageContainer.Initialize(ba);
smartStringHelper._initialize(ba);
adsViewPager.Initialize2(ba,pageContainer,"AdsViewPager");
adsViewPager.setColor(infrastructureHelper.getPaletteColor(ba,(int) (1)));
indicatorLabels.Initialize();
// Scroll height is the full screen height minus the toolbar and the bottom margin. For example,
// 800 px of screen with a 56 px toolbar and a 50 px margin leaves 694 px.
_scroll.Initialize2(ba,(int) (Common.PerYToCurrent((float) (100),ba)-toolbarHeight-bottomMargin),"Scroll");
// The refresh container sits directly under the toolbar. It uses the same height as the scroll
// view so the scroll view fills it exactly.
noDataPanel.AddView((android.view.View)(swipeRefresh.getObject()),(int) (0),(int) (toolbarHeight),Common.PerXToCurrent((float) (100),ba),(int) (Common.PerYToCurrent((float) (100),ba)-toolbarHeight-bottomMargin));
// Pull-to-refresh starts disabled. The refresh sub below is still called directly at the end of
// create.
swipeRefresh.setEnabled(__c.False);
swipeRefresh.AddView((android.view.View)(_scroll.getObject()));
// The scroll panel and the scroll view both take their background color from currentPage. They
// therefore share whatever value that field holds at create time.
_scroll.getPanel().setColor(currentPage);
_scroll.setColor(currentPage);
swipeRefresh.SetColorScheme(infrastructureHelper.getTealColor(ba),infrastructureHelper.getTealColor(ba),infrastructureHelper.getTealColor(ba),infrastructureHelper.getTealColor(ba));
_toolbar.Initialize(ba,"ToolBar");
// The toolbar is added after the refresh container, so it is drawn on top of it in the first
// toolbarHeight pixels.
noDataPanel.AddView((android.view.View)(_toolbar.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),ba),(int) (toolbarHeight));
_toolbar.setColor(infrastructureHelper.getTealColor(ba));
infrastructureHelper.createShadowHighlight(ba,noDataPanel,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_toolbar.getObject())),(int) (0),__c.False);
emptyLabel.Initialize(ba,"lbuyt");
emptyLabel.setTypeface((android.graphics.Typeface)(infrastructureHelper.getIranSansBoldTypeface(ba).getObject()));
// Every text size is scaled by the inverse font scale, which is parsed from a string. A value that
// does not parse as a number throws here, and the catch block at the end ends create early.
emptyLabel.setTextSize((float) (Double.parseDouble(infrastructureHelper.getInverseFontScale(ba))*16.0));
emptyLabel.setTextColor(infrastructureHelper.getPaletteColor(ba,(int) (1)));
emptyLabel.setText(BA.ObjectToCharSequence("  کاردارم"));
emptyLabel.setGravity(__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL);
helpButton.Initialize(ba,"lblLocation");
helpButton.setTypeface((android.graphics.Typeface)(infrastructureHelper.getMaterialIconsTypeface(ba).getObject()));
helpButton.setTextSize((float) (Double.parseDouble(infrastructureHelper.getInverseFontScale(ba))*23.0));
helpButton.setTextColor(infrastructureHelper.getPaletteColor(ba,(int) (1)));
helpButton.setText((Object)(__c.Chr((int) (0xe0c8))));
helpButton.setGravity(__c.Gravity.LEFT+__c.Gravity.CENTER_VERTICAL);
helpButton.setColor(__c.Colors.Transparent);
label.Initialize(ba,"lblLocation");
label.setTypeface((android.graphics.Typeface)(infrastructureHelper.getIranSansTypeface(ba).getObject()));
label.setTextSize((float) (Double.parseDouble(infrastructureHelper.getInverseFontScale(ba))*15.0));
label.setTextColor(infrastructureHelper.getPaletteColor(ba,(int) (1)));
label.setText(BA.ObjectToCharSequence(mainModule.clipboardHelper.getClipboardText().text));
label.setGravity(__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL);
LabelWrapper _lblmenu = new LabelWrapper();
_lblmenu.Initialize(ba,"lblMenu");
_lblmenu.setTypeface((android.graphics.Typeface)(infrastructureHelper.getMaterialIconsTypeface(ba).getObject()));
_lblmenu.setTextSize((float) (Double.parseDouble(infrastructureHelper.getInverseFontScale(ba))*28.0));
_lblmenu.setTextColor(infrastructureHelper.getPaletteColor(ba,(int) (1)));
_lblmenu.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe5d2))));
_lblmenu.setGravity(__c.Gravity.CENTER);
// The menu icon is a square of toolbarHeight on each side, on the right edge of the toolbar.
_toolbar.AddView((android.view.View)(_lblmenu.getObject()),(int) (toolbarHeight),(int) (toolbarHeight),__c.Gravity.RIGHT);
_toolbar.AddView((android.view.View)(label.getObject()),Common.PerXToCurrent((float) (100),ba),(int) (toolbarHeight),__c.Gravity.LEFT);
_toolbar.AddView((android.view.View)(helpButton.getObject()),(int) (toolbarHeight),(int) (toolbarHeight),__c.Gravity.LEFT);
// The label is first added at full screen width and then shrunk to fit its text. Setting the width
// again applies the size that fitLabelWidth computed.
infrastructureHelper.fitLabelWidth(ba,label);
label.setWidth(label.getWidth());
// The title width is the screen width minus one toolbarHeight square, which leaves room for the
// menu icon.
_toolbar.AddView((android.view.View)(emptyLabel.getObject()),(int) (Common.PerXToCurrent((float) (100),ba)-toolbarHeight),(int) (toolbarHeight),__c.Gravity.RIGHT);
emptyLabel2.Initialize(ba,"");
infrastructureHelper.styleLabel(ba,emptyLabel2,17.0f,__c.Colors.Gray,"",__c.Gravity.CENTER,(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(infrastructureHelper.getIranSansTypeface(ba)),infrastructureHelper.getPaletteColor(ba,(int) (1)));
// The message label has a 20 dip inset on both sides, so its width is 40 dip less than the screen.
// It starts lastPage pixels below the toolbar and its height shrinks by the same amount.
noDataPanel.AddView((android.view.View)(emptyLabel2.getObject()),__c.DipToCurrent((int) (20)),(int) (lastPage+toolbarHeight),Common.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (40)),(int) (Common.PerYToCurrent((float) (100),ba)-toolbarHeight-bottomMargin-lastPage));
emptyLabel2.setEnabled(__c.False);
// The message starts hidden and disabled.
emptyLabel2.setVisible(__c.False);
// The timer interval is 10000 ms, which is 10 seconds.
pageTimer.Initialize(ba,"Timer",(long) (10000));
_swipetorefresh_refresh();
return "";
}
catch (Exception e) {
			// Any failure during setup is recorded on ba and logged under "PageHome". The method
			// then returns an empty string and leaves the page partly built.
			ba.setLastException(e);errorHandler.logError(ba,"PageHome",BA.ObjectToString(""));
return "";
}}
}
