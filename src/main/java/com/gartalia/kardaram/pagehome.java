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

public class pagehome extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public ACToolbarLightWrapper _toolbar = null;
    public float toolbarHeight = 0.0F;
    public int itemWidth = 0;
    public int itemHeight = 0;
    public float itemMargin = 0.0F;
    public smartstring smartStringHelper = null;
    public PanelWrapper noDataPanel = null;
    public advertiseservice advertiseService = null;
    public LabelWrapper emptyLabel = null;
    public AHViewPager adsViewPager = null;
    public AHPageContainer container = null;
    public ScrollViewWrapper _scroll = null;
    public List indicatorLabels = null;
    public ColorDrawable selectedIndicator = null;
    public ColorDrawable unselectedIndicator = null;
    public int loadState = 0;
    public int dotCount = 0;
    public ACButtonWrapper helpButton = null;
    public int lastPage = 0;
    public int bottomMargin = 0;
    public ActivityWrapper activity = null;
    public psycohelp helpDialog = null;
    public selectlistlocation locationSelector = null;
    public boolean isReady = false;
    public LabelWrapper emptyLabel2 = null;
    public Timer pageTimer = null;
    public krnavigationdrawable navigationDrawer = null;
    public int clickCount = 0;
    public int accentColor = 0;
    public psycomatrialdialog materialDialog = null;
    public String clickLockUntil = "";
    public PanelWrapper _pnlbacksliding = null;
    public LabelWrapper _lbldetailsliding = null;
    public ImageViewWrapper _imgpicturesliding = null;
    public LabelWrapper _lbltitlesliding = null;
    public AHSwipeToRefresh swipeRefresh = null;
    public ImageViewWrapper placeholderImage = null;
    public PanelWrapper bannerPanel = null;
    public boolean isAnimating = false;
    public LabelWrapper titleLabel = null;
    public int endedThreadCount = 0;
    public Timer floatingTimer = null;
    public List pageViews = null;
    public List circleProgressList = null;
    public int retryCount = 0;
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
     * Highlights the indicator dot for the page now shown and restarts the auto-advance timer.
     * Position is zero-based and matches indicatorLabels order; if it is outside 0..count-1, every
     * dot ends up inactive.
     */
    public String _adsviewpager_pagechanged(int Position) throws Exception {

        try {
            // Turning the timer off and back on resets its interval, so a page the user just
            // swiped to gets a full period before the timer can act again.
            pageTimer.setEnabled(false);
            pageTimer.setEnabled(true);

            int count = indicatorLabels.getSize();
            int i = 0;

            // Loops over every label in indicatorLabels; with an empty list the loop body never
            // runs and no dot changes.
            while (i <= count - 1) {

                LabelWrapper dotLabel = new LabelWrapper();
                // Each list entry is wrapped in a fresh LabelWrapper, so it must be a TextView or
                // this cast throws and the catch below logs the error.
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
            psycoexception.logException(ba, "PageHome", "");
        }

        return "";
    }

    /**
     * Sets isAnimating to true when the animation ends.
     */
    public String _anim_animationend() throws Exception {
        try {
            isAnimating = true;
        } catch (Exception e) {
            ba.setLastException(e);
        }
        return "";
    }

    /**
     * Handles a finished API call. It always clears the old content and loading state first, then
     * either shows an error view or passes the response to showResponse.
     */
    public String _apiresponse(main._apiresponse outerObject) throws Exception {
        try {
            // The no-internet view is only cleared if it was set up earlier; on the first response
            // it may not exist yet.
            if (noInternetView.IsInitialized()) {
                noInternetView.animationPanel.RemoveAllViews();
                noInternetView.animationPanel.setColor(Common.Colors.Transparent);
            }

            // Stops the page timer and resets loadState so no timed action or loading state runs
            // on top of the new content.
            pageTimer.setEnabled(false);
            loadState = 0;

            swipeRefresh.setRefreshing(false);
            emptyLabel2.setEnabled(false);
            emptyLabel2.setVisible(false);
            // Old content is removed in both branches, so a failed reload leaves only the error
            // view.
            _scroll.getPanel().RemoveAllViews();

            // Codes above 100 count as errors; 100 or below counts as success.
            if (outerObject.Code > 100) {
                //Error

                if (materialDialog.IsInitialized() && materialDialog.isShowing) {
                    materialDialog.dismiss();
                }

                // The error view fills noDataPanel below the toolbar, from y = toolbarHeight down
                // to the bottom of the screen. For example, with a 1920 px screen and a 168 px
                // toolbar, its height is 1752 px.
                noInternetView._initialize(ba, this, noDataPanel, 0, (int) toolbarHeight, (int) (Common.PerYToCurrent(100, ba) - toolbarHeight), infrastructure.getPaletteColor(ba, 1), outerObject.Message);
                // Palette color 1 is used for the error state and palette color 0 for the success
                // branch, so the scroll background changes with the outcome.
                _scroll.getPanel().setColor(infrastructure.getPaletteColor(ba, 1));

            } else {
                // Call specific function to show response
                _scroll.getPanel().setColor(infrastructure.getPaletteColor(ba, 0));
                showResponse(outerObject);
            }
        } catch (Exception e) {
            ba.setLastException(e);
            psycoexception.logException(ba, "PageHome", "");
        }

        return "";
    }

    /**
     * Opens the help dialog. Any exception is logged and not passed to the caller.
     */
    public String _btnhelp_click() throws Exception {
        try {
            helpDialog.show();
        } catch (Exception e) {
            ba.setLastException(e);
            psycoexception.logException(ba, "PageHome", "");
        }

        return "";
    }

    // Runs the same refresh as the pull-to-refresh gesture
    public String refreshPage() throws Exception {
        try {
            // This is the same handler the swipe gesture calls, so both ways of refreshing take
            // the same path.
            _swipetorefresh_refresh();
        } catch (Exception e) {
            ba.setLastException(e);
            psycoexception.logException(ba, "PageHome", "");
        }

        return "";
    }
}
