/*
 * Builds and shows a filter dialog with two scrolling lists side by side, each filled with sample
 * rows, inside a psycomatrialdialog. _initialize must run first: it sets up the runtime context
 * and field defaults, then reads the dialog width that sizes both lists. _buildfilterlists then
 * builds one styled row per item through _createfilterlabel and hands the finished panel to the
 * dialog. Each method catches its own exceptions, records them on ba and logs them through
 * _psycoexception under the tag GartaliaFilterDialog.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class psycofilterdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the method table is loaded once by the first instance and reused by every later
     * instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on the first call, then always reruns the class_globals setup,
     * which resets the fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycofilterdialog");
            // Only the first instance to get here fills the shared table; later instances pass the
            // already loaded table into their BA.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", psycofilterdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public com.gartalia.kardaram.psycomatrialdialog _matrialdialog;
public int _dialogtop;
public int _dialogheight;
//width of the parent list: a third of the dialog width
public int _panelwidth;
//width of the child list: two thirds of the dialog width
public int _panelheight;
public int _dialogmargin;
public com.gartalia.kardaram.main _main;
public com.gartalia.kardaram.dbutils _dbutils;
public com.gartalia.kardaram.act_main _act_main;
public com.gartalia.kardaram.infrastructure _infrastructure;
public com.gartalia.kardaram.act_loginpassword _act_loginpassword;
public com.gartalia.kardaram.constantresource _constantresource;
public com.gartalia.kardaram.act_profile _act_profile;
public com.gartalia.kardaram.act_advertiseview _act_advertiseview;
public com.gartalia.kardaram.appdownloadservice _appdownloadservice;
public com.gartalia.kardaram.connectioncheck _connectioncheck;
public com.gartalia.kardaram.act_advertisebysort _act_advertisebysort;
public com.gartalia.kardaram.psycoanalytics _psycoanalytics;
public com.gartalia.kardaram.act_comment _act_comment;
public com.gartalia.kardaram.act_disign _act_disign;
public com.gartalia.kardaram.act_change _act_change;
public com.gartalia.kardaram.act_createadvertise _act_createadvertise;
public com.gartalia.kardaram.act_search _act_search;
public com.gartalia.kardaram.act_promotion _act_promotion;
public com.gartalia.kardaram.act_poyanproduct _act_poyanproduct;
public com.gartalia.kardaram.clipboardservice _clipboardservice;
public com.gartalia.kardaram.psycovalidation _psycovalidation;
public com.gartalia.kardaram.psycoexception _psycoexception;
public com.gartalia.kardaram.serviceupdatedownload _serviceupdatedownload;
public com.gartalia.kardaram.servicebigimagedownload _servicebigimagedownload;
public com.gartalia.kardaram.psycopersiandate _psycopersiandate;
public com.gartalia.kardaram.act_createads _act_createads;
public com.gartalia.kardaram.act_login _act_login;
public com.gartalia.kardaram.act_browser _act_browser;
public com.gartalia.kardaram.smsservice _smsservice;
public com.gartalia.kardaram.act_phoneconfirmed _act_phoneconfirmed;
public com.gartalia.kardaram.act_introduction _act_introduction;
public com.gartalia.kardaram.act_conversation _act_conversation;
public com.gartalia.kardaram.psycokeyboardinputtype _psycokeyboardinputtype;
public com.gartalia.kardaram.statemanager _statemanager;
public com.gartalia.kardaram.act_me _act_me;
public com.gartalia.kardaram.downloadservice _downloadservice;
public com.gartalia.kardaram.servicelogmanager _servicelogmanager;
public com.gartalia.kardaram.psycozip _psycozip;
public com.gartalia.kardaram.psycodeviceinfo _psycodeviceinfo;
public com.gartalia.kardaram.responsestatuscode _responsestatuscode;

public String  _class_globals() throws Exception{
_matrialdialog = new com.gartalia.kardaram.psycomatrialdialog();
//in pixels
_dialogtop = (int) (__c.PerYToCurrent((float) (75),ba));
// These stay 0 until _initialize reads the dialog width.
_dialogheight = 0;
_panelwidth = 0;
_panelheight = 0;
// 40 dip, used both as the height of each row and as the height of the label inside it.
_dialogmargin = (int) (__c.DipToCurrent((int) (40)));
return "";
}
/**
 * Returns a panel holding one label, or null if any step throws.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _createfilterlabel(String _csttext,int _cstbackgroundcolor,int _cstfontsize,int _cstwidth) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
try { _pnl.Initialize(ba,"");
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
// The label is 20 dip narrower than the row and as tall as _dialogmargin, so at density 1 a row
// width of 293 gives a 273 by 40 pixel label.
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),(int) (_cstwidth-__c.DipToCurrent((int) (20))),_dialogmargin);
_infrastructure._stylelabel(ba,_lbl,_cstfontsize,_cstbackgroundcolor,_csttext,(int) (__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL),_infrastructure._getiransans(ba),__c.Colors.Transparent);
if (true) return _pnl;
 } 
       catch (Exception e8) {
			ba.setLastException(e8); _psycoexception._logexception(ba,"GartaliaFilterDialog","");
 };
// Reached only when the try block threw, because the try returns the panel on success.
return null;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
try { _matrialdialog._initialize(ba,this,"Dialog");
// This must run after _matrialdialog._initialize, because dialogWidth is read from the
// initialized dialog. Until then both widths stay 0.
_dialogheight = _matrialdialog.dialogWidth;
// Both list widths derive from the dialog width. For example, a dialogWidth of 900 px at a
// density of 1 gives a child width of 600 - 18 = 582 and a parent width of 300 - 7 = 293.
_panelheight = (int) ((_dialogheight/(double)3)*2-__c.DipToCurrent((int) (18)));
_panelwidth = (int) ((_dialogheight/(double)3)-__c.DipToCurrent((int) (7)));
 } 
       catch (Exception e6) {
			ba.setLastException(e6); _psycoexception._logexception(ba,"GartaliaFilterDialog","");
 };
return "";
}
/**
 * Relies on _initialize having set _panelwidth and _panelheight; with 0 widths both lists
 * collapse.
 */
public String  _buildfilterlists() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
String _parent = "";
String _child = "";
customlistview _lsvparent = null;
customlistview _lsvchild = null;
try { _pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_lsvparent = new customlistview();
_lsvparent._initialize(ba,this,"lsvParent");
_lsvchild = new customlistview();
_lsvchild._initialize(ba,this,"lsvChild");
// The list built from _lsvchild sits at the left edge with width _panelheight. Both lists take
// _dialogtop as their height, for example 750 px on a 1000 px tall screen.
_pnl.AddView((android.view.View)(_lsvchild._getpanelview().getObject()),(int) (0),(int) (0),_panelheight,_dialogtop);
// The parent list starts where the child list ends, so together they span _panelheight +
// _panelwidth.
_pnl.AddView((android.view.View)(_lsvparent._getpanelview().getObject()),_panelheight,(int) (0),_panelwidth,_dialogtop);
{
final int step7 = 1;
final int limit7 = (int) (10);
_i = (int) (0) ;
// The bound is inclusive, so _i runs 0 to 10 and each list gets 11 rows, "parent0" to "parent10"
// and "child0" to "child10".
for (;(step7 > 0 && _i <= 10) || (step7 < 0 && _i >= limit7) ;_i = ((int)(0 + _i + step7))) {
_parent = "parent"+BA.NumberToString(_i);
// The parent rows are darker and use a larger font (17) than the child rows (15), and each row is
// sized to its own list's width.
_lsvparent._addgriditem(_createfilterlabel(_parent,__c.Colors.DarkGray,(int) (17),_panelwidth),_panelwidth,_dialogmargin,"");
_child = "child"+BA.NumberToString(_i);
_lsvchild._addgriditem(_createfilterlabel(_child,__c.Colors.Gray,(int) (15),_panelheight),_panelheight,_dialogmargin,"");
 }
};
// The dialog is shown with _dialogtop as its height argument, and with right-aligned, vertically
// centered text in the Iran Sans font.
_matrialdialog._showdialog(_pnl,_dialogtop,"","","",_infrastructure._getiransans(ba),__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL);
 } 
       catch (Exception e31) {
			ba.setLastException(e31); _psycoexception._logexception(ba,"GartaliaFilterDialog","");
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
