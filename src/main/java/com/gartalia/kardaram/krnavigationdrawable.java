/*
 * Puts a full-screen semi-transparent shade and a drawer panel flush with the right edge onto an
 * activity, and shows or hides the two as one unit. _initialize must run first: it sets up the
 * class BA, re-creates both panel wrappers through class_globals, adds the panels to the activity
 * and hides them. _opendrawer and _closedrawer always change both panels together, so _isopen can
 * read the drawer panel alone.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The home screen's navigation drawer: a panel at the right edge of the activity over a dimmed
 * shade. act_main fills the panel and opens or hides it from the home page's menu icon; a tap on the
 * shade hides it.
 */
public class krnavigationdrawable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Sub lookup table shared by every instance; it is loaded from this class on the first
 * innerInitialize and reused by later instances.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public PanelWrapper _pnlshade = null;
public PanelWrapper _navigationpanel = null;

private void innerInitialize(BA _ba) throws Exception {
	if (ba == null) {
		ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.krnavigationdrawable");
		if (htSubs == null) {
			ba.loadHtSubs(getClass());
			htSubs = ba.htSubs;
		}
	}
	// class_globals runs on every call, so calling _initialize again replaces both panel wrappers
	// before they are added to the activity.
	ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
_pnlshade = new PanelWrapper();
_navigationpanel = new PanelWrapper();
return "";
}
/**
 * Adds the shade and the drawer panel (_width wide) on top of the activity's views, both hidden.
 */
public String  _initialize(BA _ba,ActivityWrapper _activity,int _width) throws Exception{
innerInitialize(_ba);
_pnlshade.Initialize(ba,"pnlShade");
// Alpha 120 of 255 over black dims the views behind the drawer without hiding them.
_pnlshade.setColor(__c.Colors.ARGB((int) (120),(int) (0),(int) (0),(int) (0)));
_activity.AddView((android.view.View)(_pnlshade.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_navigationpanel.Initialize(ba,"pnlNavigation");
_navigationpanel.setColor(infrastructure._getpalettecolor(ba,(int) (0)));
// The left edge is the full width minus _width, so the panel's right side meets the screen edge;
// for example, 1080 px wide with _width 800 gives x = 280.
_activity.AddView((android.view.View)(_navigationpanel.getObject()),(int) (__c.PerXToCurrent((float) (100),ba)-_width),(int) (0),_width,__c.PerYToCurrent((float) (100),ba));
_closedrawer();
return "";
}
public boolean  _isopen() throws Exception{
return _navigationpanel.getVisible();
}
public String  _opendrawer() throws Exception{
_pnlshade.setVisible(__c.True);
_navigationpanel.setVisible(__c.True);
// The shade is raised first and the drawer second, so the drawer ends up above the shade.
_pnlshade.BringToFront();
_navigationpanel.BringToFront();
return "";
}
public String  _closedrawer() throws Exception{
_pnlshade.setVisible(__c.False);
_navigationpanel.setVisible(__c.False);
return "";
}
public String  _pnlshade_click() throws Exception{
_closedrawer();
return "";
}
// Taps on the drawer's empty area stay in the drawer instead of reaching the shade below.
public String  _pnlnavigation_click() throws Exception{
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
