/*
 * Shows an animated "no internet" screen over a caller's panel and reports a retry tap back to the
 * caller. The caller runs _initialize first, which resets the globals, builds a coloured
 * background with a square content pane, and slides an image, an icon glyph, the error text and a
 * retry label into view. A retry tap runs _btntry_click, which hides and scales the content pane.
 * When that animation ends, the "anim" event reaches _anim_animationend, which clears the
 * background and calls NoInternet_Try on the stored callback object.
 */
package com.gartalia.kardaram;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import com.smartstring.arminkh.smartstring;

import flm.b4a.animationplus.AnimationPlusWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class nointernetanimation extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub lookup table shared by all instances; it is filled once, by the first instance to
	 * initialize, and reused by later ones.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/**
	 * Object whose NoInternet_Try sub runs after the retry animation; _initialize sets it to the
	 * callback container.
	 */
	public Object callbackTarget = null;
	/**
	 * After _initialize this is the background panel created there, not the target passed in, so
	 * teardown clears only that background.
	 */
	public PanelWrapper _overlaypane = null;
	/**
	 * Square pane holding the image, icon, message and button; the retry animation hides and
	 * scales it.
	 */
	public PanelWrapper _contentpane = null;
	public int _dimension = 0;
	/**
	 * Earliest time a retry tap is accepted, in DateTime ticks (milliseconds).
	 */
	public long _lastclicktime = 0L;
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

	/**
	 * The BA context is built only once per instance. The globals are then reset by calling
	 * _class_globals through reflection in shell mode, or by raising the class_globals event
	 * otherwise.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "com.gartalia.kardaram.nointernetanimation");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", nointernetanimation.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

/**
 * Runs as the "anim" AnimationEnd event from _btntry_click. Emptying and hiding the background
 * before calling NoInternet_Try leaves the caller free to rebuild the screen.
 */
public String  _anim_animationend() throws Exception{
try {
		_overlaypane.setEnabled(__c.False);
		_overlaypane.setVisible(__c.False);
		_contentpane.setEnabled(__c.False);
		_contentpane.setVisible(__c.False);
		_overlaypane.RemoveAllViews();
		_overlaypane.setColor(__c.Colors.Transparent);
		__c.CallSubNew(ba,callbackTarget,"NoInternet_Try");
	} 
       catch (Exception e5) {
			ba.setLastException(e5);
		__c.Log(BA.ObjectToString(__c.LastException(ba)));
	}
		return "";
}
public String  _btntry_click() throws Exception{
try {
		// Ignore clicks that come less than a second after the previous one
		if (_lastclicktime>__c.DateTime.getNow()) { 
		return "";};
		_lastclicktime = (long) (__c.DateTime.getNow()+1000);
		_contentpane.SetVisibleAnimated((int) (300),__c.False);
		AnimationPlusWrapper _anim = new AnimationPlusWrapper();
		// The event name "anim" routes the end of this scale to _anim_animationend; the pane grows
		// from 1x to 1.5x about its centre while it fades out over 300 ms.
		_anim.InitializeScaleCenter(ba,"anim",(float) (1),(float) (1),(float) (1.5),(float) (1.5),(View)(_contentpane.getObject()));
		_anim.setDuration((long) (500));
		_anim.Start((View)(_contentpane.getObject()));
	} 
       catch (Exception e8) {
			ba.setLastException(e8);
		__c.Log(BA.ObjectToString(__c.LastException(ba)));
	}
		return "";
}
/**
 * Invoked from innerInitialize before _initialize does its own work, so any state from earlier use
 * is replaced.
 */
public String  _class_globals() throws Exception{
callbackTarget = new Object();
_overlaypane = new PanelWrapper();
_contentpane = new PanelWrapper();
_dimension = 0;
_lastclicktime = 0L;
return "";
}
/**
 * _height is the full height of the background. When it equals 100%y, the content is pushed down
 * by main.buttonHeight.
 */
public String  _initialize(BA _ba,Object _callbackcontainer,PanelWrapper _target,int _left,int _top,int _height,int _bgcolor,String _errormesage) throws Exception{
// Must run first: it creates ba and resets the globals that the rest of this method overwrites.
innerInitialize(_ba);
PanelWrapper _layout = null;
int _height1 = 0;
PanelWrapper _pane = null;
PanelWrapper _ringpane = null;
PanelWrapper _ringpaneinsider = null;
PanelWrapper _circle = null;
int _c1color = 0;
ImageViewWrapper _pic = null;
LabelWrapper _iconlabel = null;
LabelWrapper _oppp = null;
LabelWrapper _oppp2 = null;
LabelWrapper _oppp3 = null;
LabelWrapper _oppp4 = null;
LabelWrapper _lblmessage = null;
smartstring _smartstring = null;
LabelWrapper _lblbutton = null;
ColorDrawable _cdb = null;
AnimationPlusWrapper _anim = null;
		try {
				// Starts the tap guard at the current time, so it no longer blocks once a
				// millisecond has passed.
				_lastclicktime = __c.DateTime.getNow();
				_dimension = __c.DipToCurrent((int) (200));
				_overlaypane = _target;
				callbackTarget = _callbackcontainer;
				_layout = new PanelWrapper();
				_layout.Initialize(ba,"pnl");
				_layout.setColor(_bgcolor);
				// The background spans from _left to the right edge of the screen, 100%x - _left
				// wide, and _height tall.
				_target.AddView((View)(_layout.getObject()),_left,_top,(int) (__c.PerXToCurrent((float) (100),ba)-_left),_height);
				// From here on _overlaypane refers to the new background, which later code and the
				// teardown use.
				_overlaypane = _layout;
				_height1 = __c.DipToCurrent((int) (370));
				// Vertical offset that centres the content in the background
				int _padding = (int) (((_height-_height1)/(double)2));
				if (_height==__c.PerYToCurrent((float) (100),ba)) { 
					_padding = (int) (_padding+main.buttonHeight);
				};
				// _height1 is reused as the full screen width, so the content pane is square.
				_height1 = (int) (__c.PerXToCurrent((float) (100),ba));
				_pane = new PanelWrapper();
				_pane.Initialize(ba,"pnl");
				_layout.AddView((View)(_pane.getObject()),_left,_padding,_height1,_height1);
				_pane.setColor(infrastructure._gettealcolor(ba));
				_c1color = infrastructure._getpalettecolor(ba,(int) (1));
				_contentpane = _pane;
				_ringpane = new PanelWrapper();
				_ringpane.Initialize(ba,"");
				_pane.AddView((View)(_ringpane.getObject()),(int) (0),(int) (0),_height1,_height1);
				_ringpaneinsider = new PanelWrapper();
				_ringpaneinsider.Initialize(ba,"");
				_ringpane.AddView((View)(_ringpaneinsider.getObject()),(int) (0),(int) (0),_ringpane.getWidth(),_ringpane.getHeight());
				_circle = new PanelWrapper();
				_circle.Initialize(ba,"");
				_circle.SetBackgroundImage((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"Circle.png").getObject()));
				// The circle is centred horizontally at the top, for example (1080-600)/2 = 240
				// for a 1080 px width and a 600 px _dimension.
				_pane.AddView((View)(_circle.getObject()),(int) ((_height1-_dimension)/(double)2),(int) (0),_dimension,_dimension);
				_pic = new ImageViewWrapper();
				_pic.Initialize(ba,"");
				_pic.setGravity(__c.Gravity.FILL);
				_pic.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"NoInternet1.png").getObject()));
				_pane.AddView((View)(_pic.getObject()),(int) ((_pane.getWidth()/(double)2)-(_dimension/(double)2)),__c.DipToCurrent((int) (5)),_dimension,_dimension);
				_iconlabel = new LabelWrapper();
				_iconlabel.Initialize(ba,"");
				_pane.AddView((View)(_iconlabel.getObject()),(int) ((_pane.getWidth()/(double)2)-(_dimension/(double)2)),__c.DipToCurrent((int) (20)),_dimension,_dimension);
				_infrastructure._stylelabel(ba,_iconlabel,(float) (90),__c.Colors.White,BA.ObjectToString(__c.Chr((int) (58049))),__c.Gravity.CENTER_HORIZONTAL+__c.Gravity.TOP,infrastructure._getmaterialiconstypeface(ba),__c.Colors.Transparent);
				// When the message equals constantresource.decodedTextC3, a different glyph
				// replaces the one set above.
				if ((_errormesage).equals(constantresource.decodedTextC3)) { 
					_iconlabel.setText(BA.ObjectToCharSequence(__c.Chr((int) (57550))));
				};
				// Sets stacking order among the views added so far: the image lowest, then the
				// circle, with the full-size ring pane on top.
				_pic.BringToFront();
				_circle.BringToFront();
				_ringpane.BringToFront();
				// Four labels in c1color cover the area around the circle
				_oppp = new LabelWrapper();
				_oppp.Initialize(ba,"");
				// The masks are sized from the circle's current bounds, so they must be added
				// after the circle has been laid out.
				_pane.AddView((View)(_oppp.getObject()),(int) (0),(int) (0),_circle.getLeft(),_height1);
				_oppp.setColor(_c1color);
				_oppp2 = new LabelWrapper();
				_oppp2.Initialize(ba,"");
				_pane.AddView((View)(_oppp2.getObject()),(int) (0),(int) (0),_circle.getHeight(),_circle.getTop());
				_oppp2.setColor(_c1color);
				_oppp3 = new LabelWrapper();
				_oppp3.Initialize(ba,"");
				_pane.AddView((View)(_oppp3.getObject()),(int) (_circle.getLeft()+_circle.getWidth()),(int) (0),_height1,_height1);
				_oppp3.setColor(_c1color);
				_oppp4 = new LabelWrapper();
				_oppp4.Initialize(ba,"");
				_pane.AddView((View)(_oppp4.getObject()),(int) (0),(int) (_circle.getTop()+_circle.getHeight()),_height1,_height1);
				_oppp4.setColor(_c1color);
				_lblmessage = new LabelWrapper();
				_lblmessage.Initialize(ba,"");
				// Added with zero height and sized by _fitlabelheight below; the button's top
				// depends on that fitted height.
				_pane.AddView((View)(_lblmessage.getObject()),__c.DipToCurrent((int) (30)),(int) (_dimension+__c.DipToCurrent((int) (20))),(int) (_pane.getWidth()-__c.DipToCurrent((int) (60))),(int) (0));
				_infrastructure._stylelabel(ba,_lblmessage,(float) (14),__c.Colors.Gray,"\u062e\u0637\u0627!\n"+_errormesage,__c.Gravity.CENTER_HORIZONTAL+__c.Gravity.CENTER_VERTICAL,infrastructure._getiransans(ba),__c.Colors.Transparent);
				infrastructure._fitlabelheight(ba,_lblmessage);
				// Colors the first four characters of the message
				_smartstring = new smartstring();
				_smartstring._initialize(ba);
				_smartstring._setcolorrange((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lblmessage.getObject()),(int) (1),infrastructure._getredcolor(ba),(int) (0),(int) (4));
				_lblbutton = new LabelWrapper();
				_lblbutton.Initialize(ba,"btnTry");
				// Placed 20 dip below the message, so it must follow the height fit.
				_pane.AddView((View)(_lblbutton.getObject()),(int) (0),(int) (_lblmessage.getTop()+_lblmessage.getHeight()+__c.DipToCurrent((int) (20))),__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (50)));
				_infrastructure._stylelabel(ba,_lblbutton,(float) (14),__c.Colors.White,"\u0633\u0639\u06cc \u0645\u062c\u062f\u062f",__c.Gravity.CENTER_HORIZONTAL+__c.Gravity.CENTER_VERTICAL,infrastructure._getiransans(ba),infrastructure._gettealcolor(ba));
				infrastructure._fitlabelwidth(ba,_lblbutton);
				// Adds 15 dip of padding to the fitted width, then centres the label, for example
				// (1080-300)/2 = 390.
				_lblbutton.setWidth((int) (_lblbutton.getWidth()+__c.DipToCurrent((int) (15))));
				_lblbutton.setLeft((int) ((_pane.getWidth()-_lblbutton.getWidth())/(double)2));
				_cdb = new ColorDrawable();
				// Rounded background of 10 dip radius in teal, replacing the flat colour set by
				// _stylelabel.
				_cdb.Initialize(infrastructure._gettealcolor(ba),__c.DipToCurrent((int) (10)));
				_lblbutton.setBackground(_cdb.getObject());
				// Hidden first so that SetVisibleAnimated fades the background in over 200 ms.
				_overlaypane.setVisible(__c.False);
				_overlaypane.SetVisibleAnimated((int) (200),__c.True);
				_anim = new AnimationPlusWrapper();
				// Starts the image _dimension below its place and slides it up over 1 s, so it
				// rises into the circle from behind the masks.
				_anim.InitializeTranslate(ba,"",(float) (0),(float) (_dimension),(float) (0),(float) (0));
				_anim.setDuration((long) (1000));
				_anim.Start((View)(_pic.getObject()));
				_anim.InitializeTranslate(ba,"",(float) (0),(float) (_dimension),(float) (0),(float) (0));
				_anim.setDuration((long) (1000));
				// The icon follows the same path 500 ms later.
				_anim.setStartOffset((long) (500));
				_anim.Start((View)(_iconlabel.getObject()));
				// The message and the button drop 20 dip into place over 500 ms while fading in.
				_anim.InitializeTranslate(ba,"",(float) (0),(float) (-__c.DipToCurrent((int) (20))),(float) (0),(float) (0));
				_anim.setDuration((long) (500));
				_anim.Start((View)(_lblmessage.getObject()));
				_anim.InitializeTranslate(ba,"",(float) (0),(float) (-__c.DipToCurrent((int) (20))),(float) (0),(float) (0));
				_anim.setDuration((long) (500));
				_anim.Start((View)(_lblbutton.getObject()));
				_lblmessage.setVisible(__c.False);
				_lblmessage.SetVisibleAnimated((int) (500),__c.True);
				_lblbutton.setVisible(__c.False);
				_lblbutton.SetVisibleAnimated((int) (500),__c.True);
			} 
       catch (Exception e85) {
			ba.setLastException(e85);
			__c.Log(BA.ObjectToString(__c.LastException(ba)));
		};
		return "";
	}
/**
 * Click events of the background and content pane, both created with event name "pnl", land here
 * and do nothing.
 */
public String  _pnl_click() throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
