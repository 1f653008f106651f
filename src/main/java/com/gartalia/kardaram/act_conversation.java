/*
 * Shows the logged-in user's conversation with support as a scrolling column of bubbles, with a
 * send bar fixed to the bottom. activity_create builds every view in code and asks
 * conversationservice for the messages. Replies arrive in _apiresponse: code 2 redraws the whole
 * list, other successes append the just-sent text kept in _sendingtext, and failures show a
 * dialog. _addmessage draws each bubble with the one shared lbubble and advances _top, which keeps
 * the vertical position of the next bubble. The lifecycle code (onCreate, WaitForLayout,
 * afterFirstLayout, pause and resume) runs globals, then create, then resume, and the static
 * handlers act only on mostCurrent.
 */
package com.gartalia.kardaram;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The conversation with support: the messages that the server holds as bubbles (the user's on the
 * right, the moderator's on the left), and a field to send a new one. Its views are built in code.
 */
public class act_conversation extends Activity implements B4AActivity{
	/**
	 * Set while an instance is created or resumed and nulled on pause; every handler below depends
	 * on it.
	 */
	public static act_conversation mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Holds a paused, unfinished instance so the next onCreate can finish it.
	 */
	public static WeakReference<Activity> previousOne;

public static int _actionbarheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svmessages = null;
public PanelWrapper _pnlsend = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _edtmessage = null;
public de.amberhome.objects.appcompat.ACButtonWrapper _btnsend = null;
/**
 * One bubble builder serves every message; its colours are reset before each message is added.
 */
public logic.LBubble.lbubble _bubble = null;
// The top of the next bubble, and the text that is being sent.
public int _top = 0;
public String _sendingtext = "";
public com.gartalia.kardaram.conversationservice _conversationservice = null;
public anywheresoftware.b4a.objects.IME _ime = null;

public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_conversation");
			// The handler table loaded here is how raised event names such as "globals" or
			// "btnsend_click" find their methods.
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_conversation).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // No screen BA is published until afterFirstLayout builds the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // Polls every 5 ms until the root view has been measured.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_conversation");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        // _globals must run before activity_create, which uses the services and wrappers it
        // creates.
        initializeGlobals();
        BA.LogInfo("** Activity (act_conversation) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_conversation) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_conversation.class;
	}
	@Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_conversation) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only a screen that is paused but not closing is kept for a later onCreate to finish.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume afterFirstLayout raises the resume event itself.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            // A stale post whose instance is no longer current does nothing.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_conversation) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }


public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// The toolbar height is reread from main.buttonHeight whenever the globals are reset.
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._svmessages = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlsend = new PanelWrapper();
mostCurrent._edtmessage = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._btnsend = new de.amberhome.objects.appcompat.ACButtonWrapper();
mostCurrent._bubble = new logic.LBubble.lbubble();
// Bubble placement restarts from 0 for each new set of globals.
mostCurrent._top = 0;
mostCurrent._sendingtext = "";
mostCurrent._conversationservice = new com.gartalia.kardaram.conversationservice();
mostCurrent._conversationservice._initialize(processBA);
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * The messages scroll between the toolbar and the send bar (field and button); they are asked for at
 * once.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_conversation");
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
// Full screen width in pixels, shared by the scroll view, its inner panel and the send bar.
int _width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
// Send bar height: 60 dip, for example 180 px at a density of 3.
int _barheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
mostCurrent._svmessages.Initialize(mostCurrent.activityBA,(int) (0));
// The message area fills the space between toolbar and send bar: screen height − toolbar − bar,
// for example 1920 − 168 − 180 = 1572 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svmessages.getObject()),(int) (0),_actionbarheight,_width,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight-_barheight));
// The inner panel gets the full width so bubbles can be placed against either edge.
mostCurrent._svmessages.getPanel().setWidth(_width);
mostCurrent._pnlsend.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlsend.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The send bar's top is the screen height minus the bar height, so it sits on the bottom edge.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlsend.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_barheight),_width,_barheight);
mostCurrent._edtmessage.Initialize(mostCurrent.activityBA,"");
infrastructure._styleedittext(mostCurrent.activityBA,mostCurrent._edtmessage,infrastructure._getiransans(mostCurrent.activityBA),"",(int) (14),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,"پیام خود را بنویسید",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The field starts 90 dip from the left and is width − 95 dip wide, leaving a 5 dip right margin.
// The 80 dip button at 5 dip fits into the left gap.
mostCurrent._pnlsend.AddView((android.view.View)(mostCurrent._edtmessage.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (95))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btnsend.Initialize(mostCurrent.activityBA,"btnSend");
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(mostCurrent._btnsend.getObject()))),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"ارسال",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._gettealcolor(mostCurrent.activityBA));
mostCurrent._pnlsend.AddView((android.view.View)(mostCurrent._btnsend.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
// The "bubble" event name makes a click on a folded bubble raise _bubble_click.
mostCurrent._bubble._initialize(mostCurrent.activityBA,act_conversation.getObject(),"bubble");
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,"\uF086","گفتگو با پشتیبانی",_actionbarheight);
// A user who is not logged in gets the login dialog from _isloggedin, and the list stays empty.
if (_isloggedin()) { 
mostCurrent._conversationservice._requestmessage(act_conversation.getObject());};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_conversation","");
 };
return "";
}
// The conversation is the logged-in user's; without a user it is asked for.
public static boolean  _isloggedin() throws Exception{
// Every failed check shows the dialog again, both on opening the screen and on each send.
if (main.clipboardHelper._isloggedin()) { 
return anywheresoftware.b4a.keywords.Common.True;};
_showmessage("برای گفتگو با پشتیبانی ابتدا وارد حساب کاربری خود شوید.");
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * A message as a bubble under the last one: the moderator's on the left in grey, the user's on the
 * right in teal. (The bubble's title is left empty: in a bubble narrowed to its text, a right-aligned
 * title falls outside it.)
 */
public static String  _addmessage(String _text,boolean _frommoderator) throws Exception{
PanelWrapper _pnl = mostCurrent._svmessages.getPanel();
// Moderator bubbles use palette colour 1; the user's own bubbles use teal.
int _color = _frommoderator ? infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)) : infrastructure._gettealcolor(mostCurrent.activityBA);
mostCurrent._bubble._setgradientcolors(_color,_color);
mostCurrent._bubble._textcolor = _frommoderator ? anywheresoftware.b4a.keywords.Common.Colors.DarkGray : anywheresoftware.b4a.keywords.Common.Colors.White;
// _addbubble's result plus 10 dip becomes the next top. For example, if it returns 230 at a
// density of 3, the next bubble starts at 260. Bubbles are at most 80% of the screen width, and
// the last argument chooses the side: 0 for moderator, 1 for user.
mostCurrent._top = (int) (mostCurrent._bubble._addbubble(_pnl,_text,"",mostCurrent._top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (_frommoderator ? 0 : 1))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Scrolls to the new bottom so the latest message is in view.
mostCurrent._svmessages.ScrollToNow(mostCurrent._top);
return "";
}
/**
 * An empty message is not sent; a typed one shows as a bubble once the server has it.
 */
public static String  _btnsend_click() throws Exception{
try {
String _text = mostCurrent._edtmessage.getText().trim();
// The login check runs only for a non-empty text, so an empty field shows no dialog.
if (_text.length()==0 || anywheresoftware.b4a.keywords.Common.Not(_isloggedin())) { 
return "";};
// Kept so a success reply can draw the text. A second send before that reply replaces it, and only
// the later text is drawn.
mostCurrent._sendingtext = _text;
// The field keeps its text until a success reply clears it, so it survives a failed send.
mostCurrent._conversationservice._sendmessage(act_conversation.getObject(),_text);
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_conversation","");
 };
return "";
}
/**
 * Code 2: the conversation (a list of messagemodel), shown from the top; any other success: the message
 * sent; else (offline: 499) the service's message.
 */
public static String  _apiresponse(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
if (_response.Code==2) { 
// Code 2 rebuilds everything: old bubbles are removed and placement restarts 10 dip from the top.
mostCurrent._svmessages.getPanel().RemoveAllViews();
mostCurrent._top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
for (int _i = 0; _i < _response.Entity.getSize(); _i++) {
com.gartalia.kardaram.messagemodel _message = (com.gartalia.kardaram.messagemodel) _response.Entity.Get(_i);
// Null entries in the list are skipped.
if (_message != null) { 
// A message counts as the moderator's only when its sender equals
// constantresource._moderatoruserid; all other senders are drawn as the user's.
_addmessage(_message._messagetext,_message._messagesender.equals(constantresource._moderatoruserid));};
}
 }else if (_response.Code<100) { 
_addmessage(mostCurrent._sendingtext,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtmessage.setText(BA.ObjectToCharSequence(""));
 }else {
_showmessage(_response.Message);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_conversation","");
 };
return "";
}
/**
 * The "..." of a folded message: its whole text opens in a dialog.
 */
public static String  _bubble_click() throws Exception{
// The bubble's tag holds the whole text that the folded bubble cut short.
_showmessage(mostCurrent._bubble._gettag());
return "";
}
public static String  _showmessage(String _text) throws Exception{
infrastructure._showmessage(mostCurrent.activityBA,act_conversation.getObject(),_text);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
