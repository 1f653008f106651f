/*
 * Holds one promotion's data in public fields: an id, a name, detail text, a products string, a
 * duration, several integer amounts, a type, a status and a kind, and two Lists. _initialize must
 * run before the object is used. It creates the BA context once, shares the reflected method table
 * across instances, and then runs the class_globals step that sets every field to its default.
 * callSub resolves no names.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class promotionmodel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one table serves all promotionmodel objects. It is null until the first instance
     * initializes, and from then on each new BA is built with the table already filled.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is still null only on the first call for this object. Repeat calls skip creating a BA
        // and go straight to the class_globals step.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.promotionmodel");
            if (htSubs == null) {
                // Reflection over this class fills the BA's table. The result is then copied into
                // the static field so later instances can skip this step.
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs on every call. In shell mode the reset goes through reflection; otherwise it is
        // raised as the class_globals event on ba.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.promotionmodel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _promotionid = "";
/**
 * A single String, while _promotionlist and _promotionitems are Lists.
 */
public String _promotionproducts = "";
public String _promotionname = "";
public String _promotiondetail = "";
/**
 * The only double among the fields, so it can hold a fractional value. The other numeric fields
 * are int.
 */
public double _promotionduration = 0;
public int _promotionamount = 0;
public int _promotionoffamount = 0;
public int _promotionoffamounttype = 0;
public int _promotionstatus = 0;
/**
 * Null until _class_globals runs, then a new empty List.
 */
public anywheresoftware.b4a.objects.collections.List _promotionlist = null;
public anywheresoftware.b4a.objects.collections.List _promotionitems = null;
public int _promotionkind = 0;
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

/**
 * Restores every promotion field to zero or an empty string, and replaces both lists with new
 * empty Lists. Contents added earlier are not carried over, and _promotionkind returns to 0.
 */
public String  _class_globals() throws Exception{
_promotionid = "";
_promotionproducts = "";
_promotionname = "";
_promotiondetail = "";
_promotionduration = 0;
_promotionamount = (int) 0;
_promotionoffamount = (int) 0;
_promotionoffamounttype = (int) 0;
_promotionstatus = (int) 0;
// Each reset builds new List objects rather than clearing the old ones. Code still holding an
// earlier list keeps its old contents.
_promotionlist = new anywheresoftware.b4a.objects.collections.List();
_promotionitems = new anywheresoftware.b4a.objects.collections.List();
_promotionkind = (int) 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// A second call reuses the BA created on the first call, but it still triggers the class_globals
// step.
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, yet SubNotFound is returned whatever sub or args are passed, because
// neither is examined.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
