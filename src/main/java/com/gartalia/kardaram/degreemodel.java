/*
 * Holds one degree record: an id, a name and an update date as strings, plus an integer status.
 * Initialize builds the BA and then resets all four fields through the globals routine. The class
 * handles no callbacks of its own, so it serves only as a plain data holder.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class degreemodel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Loaded once by the first instance and shared by all instances after that.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.degreemodel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals, which resets the four degree fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.degreemodel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _degreeid = "";
public String _degreename = "";
public String _degreeupdatedate = "";
/**
 * Starts at 0 after every reset. No other value is assigned within this class.
 */
public int _degreestatus = 0;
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
public String  _class_globals() throws Exception{
_degreeid = "";
_degreename = "";
_degreeupdatedate = "";
_degreestatus = 0;
return "";
}
/**
 * Calling this again keeps the existing BA and resets the fields to empty strings and 0.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
