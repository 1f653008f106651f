/*
 * Shows and hides a loading overlay, with a label and a repeating slide animation, on an activity
 * that the designer passes in. _initialize must run first to set up the BA and reset the globals;
 * _designercreateview then supplies the activity, and only after that can _showloading load its
 * layout into it. _loadingshown records whether the overlay was last shown or hidden. Errors while
 * showing or hiding are caught and stored as the last exception rather than thrown.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

//Sub Class
public class psycoloading extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by all instances; the first instance fills it from its class through
     * loadHtSubs, and later instances reuse it without scanning again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once per instance, so a repeated _initialize keeps the existing one
        // but still resets the globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycoloading");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called directly by reflection; otherwise it is raised
        // as the class_globals event. Either way every field is reset to its default.
        if (BA.isShellModeRuntimeCheck(ba)) {
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.psycoloading.class).invoke(this, new Object[] {null});
        }else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public Object _sender = null;
public String _eventname = "";
public flm.b4a.animationplus.AnimationPlusWrapper _animation = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageviewloading = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelloading = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelloading = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public boolean _loadingshown = false;
public main _main2 = null;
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
public String  _class_globals() throws Exception{
_sender = new Object();
_eventname = "";
_animation = new flm.b4a.animationplus.AnimationPlusWrapper();
_imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageviewloading = new anywheresoftware.b4a.objects.ImageViewWrapper();
_labelloading = new anywheresoftware.b4a.objects.LabelWrapper();
_panelloading = new anywheresoftware.b4a.objects.PanelWrapper();
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_loadingshown = false;
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// The activity is read from the designer property map under the key activity; until this runs,
// _activity is an empty wrapper and _showloading has nowhere to load its layout.
_activity.setObject((anywheresoftware.b4a.BALayout)(_props.Get((Object)("activity"))));
return "";
}
public String  _hideloading() throws Exception{
try {
// The flag is cleared first, so it reads false even if hiding the panel or stopping the animation
// throws.
_loadingshown = __c.False;
_panelloading.setVisible(__c.False);
// Stops the animation on the image view that showing started it on.
_animation.Stop((android.view.View)(_imageview1.getObject()));
 } 
       catch (Exception e8) {
			// Errors here are only stored as the last exception, not logged as they are in
			// _showloading.
			ba.setLastException(e8); };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _actvt,String _eventname) throws Exception{
// Must come before the two assignments below, because the globals reset it triggers puts _sender
// and _eventname back to their defaults.
innerInitialize(_ba);
_sender = _actvt;
this._eventname = _eventname;
return "";
}
public String  _panelloading_click() throws Exception{
return "";
}
public String  _showloading(String _text) throws Exception{
try {
// Set before any other work, so the flag stays true even when loading the layout or starting the
// animation fails.
_loadingshown = __c.True;
_activity.LoadLayout("LayoutPsycoLoading",ba);
_labelloading.setTypeface(_constantresource._serif_typeface_titr.getObject());
_labelloading.setTextSize((float) (20));
_labelloading.setText(BA.ObjectToCharSequence(_text));
// Moves from the start position by a quarter of the loading image's height along y, read after the
// layout is loaded; a 200 pixel tall image gives 50 pixels. The animation itself runs on
// _imageview1.
_animation.InitializeTranslate(ba,"",0,0,0,(float) (_imageviewloading.getHeight()/(double)4));
_animation.setDuration((long) (1200));
_animation.setRepeatCount((int) (-1));
_animation.setRepeatMode((int) (-1));
_animation.Start((android.view.View)(_imageview1.getObject()));
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
__c.Log(__c.LastException(ba).getMessage());
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender, then reports every sub as not found, so this method never dispatches to a sub
// of this class.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
