package com.gartalia.kardaram;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;
import de.donmanfred.MaterialCircleProgressWrapper;

public class pagehome extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public AHViewPager _adsviewpager = null;
public AHPageContainer _pagecontainer = null;
public ScrollViewWrapper _scroll = null;
public int _pageheight = 0;
public PanelWrapper _pnlbacksliding = null;
public LabelWrapper _lbldetailsliding = null;
public ImageViewWrapper _imgpicturesliding = null;
public LabelWrapper _lbltitlesliding = null;
public main _main = null;
public infrastructure _infrastructure = null;
public psycoexception _erro = null;
public String  _addslides(List _lst) throws Exception{
try {
_pagecontainer.Initialize(ba);
_adsviewpager.Initialize2(ba,_pagecontainer,"AdsViewPager");
_adsviewpager.setVisible(__c.False);
_adsviewpager.setColor(_infrastructure._getpalettecolor(ba,1));
// The pager spans the full width at the top of the scroll panel. It stays hidden until every page
// is built, then fades in over 500 ms.
_scroll.getPanel().AddView((View)(_adsviewpager.getObject()),0,0,__c.PerXToCurrent(100.0F,ba),_pageheight);
invoiceservice _si = new invoiceservice();
_si._initialize(ba);
// Pages are added from the last list entry down to the first
final int limit = _lst.getSize()-1;
// Starts at the last index and counts down. An empty list gives -1, so the loop body never runs.
for (int _i = _lst.getSize()-1; _i <= limit && _i >= 0; _i--) {
slidemodel _dp = _si._toslidemodel((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_lst.Get(_i)))));
PanelWrapper _panel = new PanelWrapper();
_panel.Initialize(ba,"");
switch (BA.switchObjectToInt(_dp._slidetype,0,1,2,3,4)) {
case 0: {
_panel.LoadLayout("lay_Sliding1",ba);
 break; }
case 1: {
_panel.LoadLayout("lay_Sliding2",ba);
 break; }
case 2: 
case 3: 
case 4: {
// Picture-only slide: the image fills the panel and the texts are hidden
_panel.LoadLayout("lay_Sliding1",ba);
_imgpicturesliding.BringToFront();
_imgpicturesliding.setLeft(0);
_imgpicturesliding.setTop(0);
_imgpicturesliding.setWidth(_pnlbacksliding.getWidth());
_imgpicturesliding.setHeight(_pnlbacksliding.getHeight());
_lbltitlesliding.setVisible(__c.False);
_lbldetailsliding.setVisible(__c.False);
 break; }
default:
 break;
}
;
_main._clipboardclass1._applyslide(_pnlbacksliding,_lbltitlesliding,_lbldetailsliding,_imgpicturesliding,_dp._titletext,_dp._detailtext);
_pnlbacksliding.setColor(_main._clipboardclass1._getbackgroundcolor(_dp._backcolor));
_lbltitlesliding.setTextColor(_main._clipboardclass1._gettitlecolor(_dp._titlecolor));
_lbldetailsliding.setTextColor(_main._clipboardclass1._getdetailcolor(_dp._detailcolor));
// The slide model is kept on the panel so it can be read back from the view later.
_pnlbacksliding.setTag((Object)(_dp));
// The page title is the list index as text, not the page position: list entry 0 ends up as the
// last page.
_pagecontainer.AddPage((View)(_panel.getObject()),BA.NumberToString(_i));
if (_dp._slidetype==0 || _dp._slidetype==1) { 
// The two calls differ only in the fourth flag, chosen by _haspicture.
if (_dp._haspicture==0) { 
_main._clipboardclass1._loadimage(_dp._imagename,_imgpicturesliding,_infrastructure._loadnoimagebitmap(ba),__c.True,__c.False);
 }else {
_main._clipboardclass1._loadimage(_dp._imagename,_imgpicturesliding,_infrastructure._loadnoimagebitmap(ba),__c.False,__c.False);
 };
 }else {
_main._clipboardclass1._loadimage(_dp._imagename,_imgpicturesliding,_infrastructure._loadnoimagebitmap(ba),__c.False,__c.False);
// Image not cached yet: show the slide colour and a progress circle meanwhile
if (__c.Not(__c.File.Exists(__c.File.getDirInternalCache(),_dp._imagename))) { 
ColorDrawable _xdrwhite = new ColorDrawable();
_xdrwhite.Initialize(_main._clipboardclass1._getbackgroundcolor(_dp._backcolor),0);
_imgpicturesliding.setColor(__c.Colors.Transparent);
_pnlbacksliding.setBackground(_xdrwhite.getObject());
MaterialCircleProgressWrapper _cr = new MaterialCircleProgressWrapper();
_cr.Initialize(ba,"");
// Centres the 60 dip circle by subtracting half its size. For a 300 px wide panel, the left edge
// is 150 px minus 30 dip.
_pnlbacksliding.AddView((View)(_cr.getObject()),(int) (_pnlbacksliding.getWidth()/2.0-__c.DipToCurrent(30)),(int) (_pnlbacksliding.getHeight()/2.0-__c.DipToCurrent(30)),__c.DipToCurrent(60),__c.DipToCurrent(60));
// The image stays above the circle with a transparent colour, so the circle shows through until
// the picture arrives.
_imgpicturesliding.BringToFront();
_cr.setColors(new int[]{_infrastructure._gettealcolor(ba),_infrastructure._gettealcolor(ba),_infrastructure._gettealcolor(ba),_infrastructure._gettealcolor(ba)});
_cr.setCircleBackgroundEnabled(__c.False);
_cr.setProgressStrokeWidth(__c.DipToCurrent(4));
_cr.setShowArrow(__c.False);
 };
 };
_imgpicturesliding.setGravity(__c.Gravity.FILL);
// Index 0 is the final entry, so this break ends the loop exactly where the loop condition would.
if (_i == 0) {
 break;
}
 }
;
_adsviewpager.SetVisibleAnimated(500,__c.True);
_refreshpages();
// With no pages there is no valid index to go to, since count-1 would be -1.
if (_pagecontainer.getCount()==0) { 
return "";};
// Opens the last page, which holds list entry 0 because the pages were added in reverse.
_adsviewpager.GotoPage(_pagecontainer.getCount()-1,__c.True);
return "";
 } 
       catch (Exception e) {
			// Any failure while building the pages goes to the shared error handler, and an empty
			// string is still returned.
			ba.setLastException(e);
_erro._handleerror(ba,"PageHome","");
 };
return "";
}
}
