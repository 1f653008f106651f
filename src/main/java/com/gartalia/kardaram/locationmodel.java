/*
 * Stores one location record as plain fields on a B4A class instance: id, name, update date and
 * parent id as strings, and an int status. _initialize has to run before use; it creates the
 * instance's BA, loads the static sub table on the first instance, and then runs _class_globals to
 * blank every field. Each _initialize reruns that reset, so values set before a second call are
 * lost, e.g. a name set earlier becomes empty again.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Holds a location's id, name, update date and parent id as strings plus its status as an int.
 */
public class locationmodel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static map of subs shared by every locationmodel; it is null until the first instance is
     * initialized, and each later instance is built from it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _locationid = "";
    public String _locationname = "";
    public String _locationupdatedate = "";
    /**
     * Status uses 0 as its reset value, so after a reset a stored 0 looks the same as a status
     * that was never assigned.
     */
    public int _locationstatus = 0;
    /**
     * The parent id has the same String type as _locationid and is an empty string after each
     * reset.
     */
    public String _locationparentid = "";
    public com.gartalia.kardaram.main _mainmodule = null;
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

// Creates the class's BA once (sharing the sub table) and runs the globals initializer
private void innerInitialize(BA ba) throws Exception {
    // A second _initialize skips this block and keeps the BA made the first time.
    if (this.ba == null) {
        this.ba = new BA(ba, this, htSubs, "com.gartalia.kardaram.locationmodel");
        // The BA constructor above received null on the first instance, so the table is loaded
        // here and kept in the static field for later instances.
        if (htSubs == null) {
            this.ba.loadHtSubs(getClass());
            htSubs = this.ba.htSubs;
        }
    }
    // Shell mode calls the globals method by reflection; otherwise the BA raises it as the
    // class_globals event.
    if (BA.isShellModeRuntimeCheck(this.ba)) {
        getClass().getMethod("_class_globals", com.gartalia.kardaram.locationmodel.class).invoke(this, new Object[]{null});
    } else {
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
}
/**
 * Blanks all four strings and sets the status back to 0; it runs on every _initialize.
 */
public String  _class_globals() throws Exception{
_locationid = "";
_locationname = "";
_locationupdatedate = "";
_locationstatus = 0;
_locationparentid = "";
return "";
}
/**
 * Callers invoke this after construction; the empty string it returns carries no result.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Stores the sender in BA.senderHolder and returns SubNotFound whatever name is asked for, so this
 * class dispatches no subs through this path.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
