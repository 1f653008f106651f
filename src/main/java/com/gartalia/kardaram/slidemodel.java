/*
 * Holds the data for one slide: its kind, colors, picture state, title and subtitle text, image
 * URL, two ids, and an event made of an action, URI, MIME type and chooser title. Callers must
 * call _initialize with a BA before use. That call builds this instance's BA wrapper, fills the
 * static sub table on the first run, and then runs _class_globals to reset the data fields to zero
 * and empty strings. callSub records the sender and reports every name as not found.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class slidemodel extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    /**
     * Static, so the table loaded by the first instance to initialize is reused by every later
     * instance instead of being rebuilt.
     */
    private static HashMap<String, Method> htSubs;
    public int slideKind = 0;
    public int slideColor = 0;
    public int titleColor = 0;
    public int detailColor = 0;
    public int pictureState = 0;
    public String titleText = "";
    public String subtitleText = "";
    public String imageUrl = "";
    public String adsId = "";
    public String advertiseId = "";
    
    public int slideEvent = 0;
    public String eventAction = "";
    public String eventUri = "";
    public String eventMimeType = "";
    public String eventChooserTitle = "";
    /**
     * These module references start null, and _class_globals does not reset them.
     */
    public main mainPage = null;
    public dbutils dbUtils = null;
    public act_main _act_main = null;
    public infrastructure infrastructure = null;
    public act_loginpassword _act_loginpassword = null;
    public constantresource constantResource = null;
    public act_profile _act_profile = null;
    public act_advertiseview _act_advertiseview = null;
    public appdownloadservice appDownloadService = null;
    public connectioncheck connectionCheck = null;
    public act_advertisebysort _act_advertisebysort = null;
    public psycoanalytics gartaliaAnalytics = null;
    public act_comment _act_comment = null;
    public act_disign _act_disign = null;
    public act_change _act_change = null;
    public act_createadvertise _act_createadvertise = null;
    public act_search _act_search = null;
    public act_promotion _act_promotion = null;
    public act_poyanproduct _act_poyanproduct = null;
    public clipboardservice clipboardService = null;
    public psycovalidation gartaliaValidation = null;
    public psycoexception gartaliaException = null;
    public serviceupdatedownload serviceUpdateDownload = null;
    public servicebigimagedownload serviceBigImageDownload = null;
    public psycopersiandate gartaliaPersianDate = null;
    public act_createads _act_createads = null;
    public act_login _act_login = null;
    public act_browser _act_browser = null;
    public smsservice smsService = null;
    public act_phoneconfirmed _act_phoneconfirmed = null;
    public act_introduction _act_introduction = null;
    public act_conversation _act_conversation = null;
    public psycokeyboardinputtype gartaliaKeyboardInputType = null;
    
    public statemanager stateManager = null;
    public act_me _act_me = null;
    public downloadservice downloadService = null;
    public servicelogmanager serviceLogManager = null;
    public psycozip gartaliaZip = null;
    public psycodeviceinfo gartaliaDeviceInfo = null;
    
    public responsestatuscode responseStatusCode = null;

    private void innerInitialize(BA ba) throws Exception {
            // The wrapper is built only once per instance, so calling _initialize again keeps the
            // existing ba but still runs the globals reset below.
            if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.gartalia.kardaram.slidemodel");
            // Passing htSubs while it is still null means the first wrapper gets no table, so it
            // is loaded here and stored for later instances.
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals initializer is invoked reflectively
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", com.gartalia.kardaram.slidemodel.class).invoke(this, new Object[] {null});
        } else {
            // Outside shell mode, the reset reaches _class_globals by raising the "class_globals"
            // event on this instance's own BA.
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
	}

public slidemodel() {
}
/**
 * Resets only the slide data fields, so values from a previous use of the instance are cleared on
 * each initialize.
 */
public String  _class_globals() throws Exception{
slideKind = 0;
slideColor = 0;
titleColor = 0;
detailColor = 0;
pictureState = 0;
titleText = "";
subtitleText = "";
imageUrl = "";
adsId = "";
advertiseId = "";
slideEvent = 0;
eventAction = "";
eventUri = "";
eventMimeType = "";
eventChooserTitle = "";
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Every name returns SubNotFound, so no sub is dispatched here; the sender is still stored in the
// thread-local holder first.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
