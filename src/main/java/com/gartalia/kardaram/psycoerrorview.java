/*
 * Shows a full-screen overlay with a picture and two centered labels on top of a parent activity,
 * and hides it again. initialize builds the overlay and leaves it hidden and disabled. showview
 * brings it in with a fade and scale animation. Tapping the title label calls hideview, which
 * hides the overlay and asks the main module to retry its connection check. Every public method
 * records and logs its own exceptions and returns an empty string, so callers never see a failure.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class psycoerrorview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; the first instance to initialize fills it
     * from this class's methods, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only on the first call; later calls keep the existing BA and only rerun
        // the globals step below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycoerrorview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which creates the panel and label wrappers. This must
        // happen before _initialize calls Initialize on them, or those calls would act on null
        // fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.psycoerrorview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpicture = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmessage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public com.gartalia.kardaram.main _main2 = null;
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
public com.gartalia.kardaram.psycoanalytics _analytics = null;
public com.gartalia.kardaram.act_comment _act_comment = null;
public com.gartalia.kardaram.act_disign _act_disign = null;
public com.gartalia.kardaram.act_change _act_change = null;
public com.gartalia.kardaram.act_createadvertise _act_createadvertise = null;
public com.gartalia.kardaram.act_search _act_search = null;
public com.gartalia.kardaram.act_promotion _act_promotion = null;
public com.gartalia.kardaram.act_poyanproduct _act_poyanproduct = null;
public com.gartalia.kardaram.clipboardservice _clipboardservice = null;
public com.gartalia.kardaram.psycovalidation _validation = null;
public com.gartalia.kardaram.psycoexception _exceptionhandler = null;
public com.gartalia.kardaram.serviceupdatedownload _updatedownloadservice = null;
public com.gartalia.kardaram.servicebigimagedownload _bigimagedownloadservice = null;
public com.gartalia.kardaram.psycopersiandate _persiandate = null;
public com.gartalia.kardaram.act_createads _act_createads = null;
public com.gartalia.kardaram.act_login _act_login = null;
public com.gartalia.kardaram.act_browser _act_browser = null;
public com.gartalia.kardaram.smsservice _smsservice = null;
public com.gartalia.kardaram.act_phoneconfirmed _act_phoneconfirmed = null;
public com.gartalia.kardaram.act_introduction _act_introduction = null;
public com.gartalia.kardaram.act_conversation _act_conversation = null;
public com.gartalia.kardaram.psycokeyboardinputtype _keyboardinputtype = null;
public com.gartalia.kardaram.statemanager _statemanager = null;
public com.gartalia.kardaram.act_me _act_me = null;
public com.gartalia.kardaram.downloadservice _downloadservice = null;
public com.gartalia.kardaram.servicelogmanager _servicelogmanager = null;
public com.gartalia.kardaram.psycozip _zip = null;
public com.gartalia.kardaram.psycodeviceinfo _deviceinfo = null;
public com.gartalia.kardaram.responsestatuscode _responsestatuscode = null;
/**
 * Each run replaces the wrappers with new, uninitialized ones, so views built by an earlier
 * _initialize are no longer held by these fields.
 */
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_lblpicture = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmessage = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Disables the panel before hiding it, so it takes no more touches while it is being hidden.
 */
public String  _hideview() throws Exception{
try {
_panel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 // let the main activity retry the connection check, if it supports it
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_main2.getObject(),"TryCheckInternet")) { 
// CallSubDelayed queues the call rather than running it inline, so the retry runs after this click
// event has finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_main2.getObject(),"TryCheckInternet");
 };
 } 
       catch (Exception e8) {
			// The error is stored on ba and then logged under the view's tag; the method still
			// returns normally.
			ba.setLastException(e8);
_exceptionhandler._logexception(ba,"GartaliaErrorView","");
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parent) throws Exception{
innerInitialize(_ba);
try {
_panel.Initialize(ba,"");
_lblpicture.Initialize(ba,"");
_lblmessage.Initialize(ba,"");
_lbltitle.Initialize(ba,"lblText");
// The panel fills the whole parent (100%x by 100%y), so while visible it covers everything beneath
// it.
_parent.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// The color comes back as a numeric string, is parsed as a double and then cast to an int color. A
// non-numeric string throws and falls into the catch below, which skips the rest of the layout.
_panel.setColor((int)(Double.parseDouble(_infrastructure._getgreencolortext(ba))));
// Left is 50%x minus 100dip and width is 200dip, so the picture is centered horizontally. Top is
// 50%y minus 100dip and height is 120dip, so its bottom sits 20dip above the vertical middle.
_panel.AddView((android.view.View)(_lblpicture.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)));
_lblpicture.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"error_view_cloud.png").getObject()));
// The message label spans the full width, 40dip tall, placed 10dip below the picture's bottom.
_panel.AddView((android.view.View)(_lblmessage.getObject()),(int) (0),(int) (_lblpicture.getTop()+_lblpicture.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_infrastructure._stylelabel(ba,_lblmessage,(float) (15),anywheresoftware.b4a.keywords.Common.Colors.White,"اینترنت متصل نیست",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,_infrastructure._getiransans(ba),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The title label sits 5dip below the message. Only this label was initialized with the event
// prefix "lblText", so only taps on it reach _lbltext_click.
_panel.AddView((android.view.View)(_lbltitle.getObject()),(int) (0),(int) (_lblmessage.getTop()+_lblmessage.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_infrastructure._stylelabel(ba,_lbltitle,(float) (17),anywheresoftware.b4a.keywords.Common.Colors.White,"سعی مجدد",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,_infrastructure._getiransans(ba),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The overlay starts hidden and disabled, and stays that way until _showview is called.
_panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
_exceptionhandler._logexception(ba,"GartaliaErrorView","");
 };
return "";
}
/**
 * Click handler for the title label; it simply hides the overlay via _hideview.
 */
public String  _lbltext_click() throws Exception{
try {
_hideview();
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
_exceptionhandler._logexception(ba,"GartaliaErrorView","");
 };
return "";
}
public String  _showview() throws Exception{
try {
// Raises the panel above any views added to the parent after _initialize, so the overlay is drawn
// on top.
_panel.BringToFront();
_panel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Fades the panel in over 400ms while the scale animation below runs for the same 400ms, so both
// effects end together.
_panel.SetVisibleAnimated((int) (400),anywheresoftware.b4a.keywords.Common.True);
flm.b4a.animationplus.AnimationPlusWrapper _p = new flm.b4a.animationplus.AnimationPlusWrapper();
// Scales from 1.5 down to 1 on both axes around the panel's center, so the overlay appears to
// shrink into place.
_p.InitializeScaleCenter(ba,"",(float) (1.5),(float) (1.5),(float) (1),(float) (1),_panel.getObject());
_p.setDuration((long) (400));
_p.Start((android.view.View)(_panel.getObject()));
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
_exceptionhandler._logexception(ba,"GartaliaErrorView","");
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender, then returns SubNotFound so that BA does not treat the sub as handled here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
