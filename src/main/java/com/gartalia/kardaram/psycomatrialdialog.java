/*
 * Shows a dialog over an activity: a full-screen backing panel holds a main panel whose middle
 * area scrolls the caller's content and whose bottom strip holds up to three buttons. Callers run
 * _initialize with a target module and event prefix, then _showtwobuttons or _showthreebuttons,
 * which build title, text and label buttons in a panel and pass it to _showdialog to load the
 * layout, size everything and animate it in. Button clicks hide the dialog when autoDismiss is set
 * and raise <eventName>_Positive, _Negative or _Closed on the module through a delayed call. The
 * shared isShowing flag lets a new show hide the old dialog first, and it lets the hide
 * animation's end handler skip teardown when a new dialog has already started. Soft keyboard
 * height changes resize the scroll area.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * As a SubDelegator it lets the framework reach subs by name; callSub below handles only
 * ACTIVITY_KEYUP itself.
 */
public class psycomatrialdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub-name-to-method table, static so all instances share it; the first instance to initialize
     * fills it from its own BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA once and then runs _class_globals on every call, so calling
     * _initialize again replaces every view wrapper and resets isShowing to false.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycomatrialdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called through reflection; otherwise it is raised as the
        // "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.psycomatrialdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Receives the _Positive, _Negative and _Closed callbacks; set by _initialize.
 */
public Object module = null;
/**
 * Prefix for callback names, e.g. "Confirm" gives "Confirm_Positive".
 */
public String eventName = "";
/**
 * Container that _showdialog loads its layout into; set from ba.vg in _initialize or from the
 * designer props.
 */
public anywheresoftware.b4a.objects.ActivityWrapper activity = null;
/**
 * Re-initialized on every show with a 500 dip inner height, which _showdialog then replaces with
 * the content height.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
/**
 * When true, which _class_globals makes the default, any button click or a tap on the backing
 * panel hides the dialog.
 */
public boolean autoDismiss = false;
public anywheresoftware.b4a.objects.ButtonWrapper _buttoncancel = null;
public anywheresoftware.b4a.objects.LabelWrapper labelExtra = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeltitle = null;
/**
 * Full-screen backing panel; _addtoactivity makes it the parent of _panelmain, so hiding it hides
 * the whole dialog.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelback = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbottom = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmiddle = null;
/**
 * The dialog card, holding _panelmiddle for content and _panelbottom for the button row.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonnegative = null;
public anywheresoftware.b4a.objects.ButtonWrapper _buttonpositive = null;
/**
 * True from the start of _showdialog until _hide; read by _animhide_animationend to decide whether
 * to tear views down.
 */
public boolean isShowing = false;
/**
 * Ninety percent of the screen width, used by the builders to size labels and to place buttons
 * from the right edge.
 */
public int dialogWidth = 0;
/**
 * Registered for height-changed events in _class_globals so _ime_heightchanged runs when the
 * keyboard opens or closes.
 */
public anywheresoftware.b4a.objects.IME ime = null;
public com.gartalia.kardaram.main mainModule = null;
public com.gartalia.kardaram.dbutils dbUtils = null;
public com.gartalia.kardaram.act_main _act_main = null;
/**
 * Supplies label styling, label height fitting, the font and the palette colours used by the
 * builders and _showdialog.
 */
public com.gartalia.kardaram.infrastructure infraModule = null;
public com.gartalia.kardaram.act_loginpassword _act_loginpassword = null;
public com.gartalia.kardaram.constantresource constantResource = null;
public com.gartalia.kardaram.act_profile _act_profile = null;
public com.gartalia.kardaram.act_advertiseview _act_advertiseview = null;
public com.gartalia.kardaram.appdownloadservice appDownloadService = null;
public com.gartalia.kardaram.connectioncheck connectionCheck = null;
public com.gartalia.kardaram.act_advertisebysort _act_advertisebysort = null;
public com.gartalia.kardaram.psycoanalytics gartaliaAnalytics = null;
public com.gartalia.kardaram.act_comment _act_comment = null;
public com.gartalia.kardaram.act_disign _act_disign = null;
public com.gartalia.kardaram.act_change _act_change = null;
public com.gartalia.kardaram.act_createadvertise _act_createadvertise = null;
public com.gartalia.kardaram.act_search _act_search = null;
public com.gartalia.kardaram.act_promotion _act_promotion = null;
public com.gartalia.kardaram.act_poyanproduct _act_poyanproduct = null;
public com.gartalia.kardaram.clipboardservice clipboardService = null;
public com.gartalia.kardaram.psycovalidation gartaliaValidation = null;
public com.gartalia.kardaram.psycoexception gartaliaException = null;
public com.gartalia.kardaram.serviceupdatedownload serviceUpdateDownload = null;
public com.gartalia.kardaram.servicebigimagedownload serviceBigImageDownload = null;
public com.gartalia.kardaram.psycopersiandate gartaliaPersianDate = null;
public com.gartalia.kardaram.act_createads _act_createads = null;
public com.gartalia.kardaram.act_login _act_login = null;
public com.gartalia.kardaram.act_browser _act_browser = null;
public com.gartalia.kardaram.smsservice smsService = null;
public com.gartalia.kardaram.act_phoneconfirmed _act_phoneconfirmed = null;
public com.gartalia.kardaram.act_introduction _act_introduction = null;
public com.gartalia.kardaram.act_conversation _act_conversation = null;
public com.gartalia.kardaram.psycokeyboardinputtype gartaliaKeyboardInputType = null;
public com.gartalia.kardaram.statemanager stateManager = null;
public com.gartalia.kardaram.act_me _act_me = null;
public com.gartalia.kardaram.downloadservice downloadService = null;
public com.gartalia.kardaram.servicelogmanager serviceLogManager = null;
public com.gartalia.kardaram.psycozip gartaliaZip = null;
public com.gartalia.kardaram.psycodeviceinfo gartaliaDeviceInfo = null;
public com.gartalia.kardaram.responsestatuscode responseStatusCode = null;
/**
 * Plain record of an activity, a title, a text and three button captions.
 */
public static class _dialog{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.ActivityWrapper act;
public String Title;
public String Text;
public String Negative;
public String Positive;
public String Cancel;
/**
 * Marks the record initialized, creates a fresh ActivityWrapper and sets every caption to an empty
 * string.
 */
public void Initialize() {
IsInitialized = true;
act = new anywheresoftware.b4a.objects.ActivityWrapper();
Title = "";
Text = "";
Negative = "";
Positive = "";
Cancel = "";
}
@Override
		public String toString() {
			// Formats the fields through BA.TypeToString.
			return BA.TypeToString(this, false);
		}}
/**
 * Reached only through callSub with the ACTIVITY_KEYUP name.
 */
public boolean  _activity_keyup(int _keycode) throws Exception{
// Back hides the backing panel, and _panelmain with it, at once; it neither animates, clears
// isShowing nor raises any callback.
if (_keycode==__c.KeyCodes.KEYCODE_BACK) { 
_panelback.setVisible(__c.False);
 };
// the key is reported as handled in every case
return __c.True;
}
/**
 * Raised when the 300 ms animation started by _hide ends, since that animation is created with the
 * "animHide" event name.
 */
public String  _animhide_animationend() throws Exception{
// If a new dialog has been shown during the animation, its views must stay, so teardown is
// skipped.
if (isShowing) { 
return "";};
// Detaches the card and clears the backing panel so the next LoadLayout starts from empty panels.
_panelmain.RemoveView();
_panelback.RemoveAllViews();
_panelback.Invalidate();
return "";
}
/**
 * Nests the panels: backdrop over the whole parent, card at 7.5% and 25% with 85% by 50% of the
 * screen, content inset 10 dip, and the button strip below it.
 */
public String  _addtoactivity(anywheresoftware.b4a.objects.ActivityWrapper _parent) throws Exception{
_parent.AddView((android.view.View)(_panelback.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_panelback.AddView((android.view.View)(_panelmain.getObject()),__c.PerXToCurrent((float) (7.5),ba),__c.PerYToCurrent((float) (25),ba),__c.PerXToCurrent((float) (85),ba),__c.PerYToCurrent((float) (50),ba));
// Content height is the card height minus 10 dip top inset and 10% of screen height reserved for
// the button strip.
_panelmain.AddView((android.view.View)(_panelmiddle.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (10)),(int) (_panelmain.getWidth()-__c.DipToCurrent((int) (20))),(int) (_panelmain.getHeight()-__c.DipToCurrent((int) (10))-__c.PerYToCurrent((float) (10),ba)));
// The strip starts at the content panel's bottom edge and is 10% of the screen height tall.
_panelmain.AddView((android.view.View)(_panelbottom.getObject()),__c.DipToCurrent((int) (10)),(int) (_panelmiddle.getTop()+_panelmiddle.getHeight()),(int) (_panelmain.getWidth()-__c.DipToCurrent((int) (20))),__c.PerYToCurrent((float) (10),ba));
// Width is the strip width times DipToCurrent(100)/DipToCurrent(20), five times the strip width
// when both scale alike (300 px gives 1500); _showdialog sets each button's width again.
_panelbottom.AddView((android.view.View)(_buttonnegative.getObject()),(int) (0),(int) (0),(int) (_panelbottom.getWidth()*__c.DipToCurrent((int) (100))/(double)__c.DipToCurrent((int) (20))),_panelbottom.getHeight());
_panelbottom.AddView((android.view.View)(_buttonpositive.getObject()),(int) (0),(int) (0),(int) (_panelbottom.getWidth()*__c.DipToCurrent((int) (100))/(double)__c.DipToCurrent((int) (20))),_panelbottom.getHeight());
_panelbottom.AddView((android.view.View)(_buttoncancel.getObject()),(int) (0),(int) (0),(int) (_panelbottom.getWidth()*__c.DipToCurrent((int) (100))/(double)__c.DipToCurrent((int) (20))),_panelbottom.getHeight());
return "";
}
/**
 * Hides first, when allowed, so the callback runs with the dialog already closing.
 */
public String  _buttoncancel_click() throws Exception{
if (autoDismiss) { 
_hide();};
// The check lets a module omit the handler; the delayed call runs it after this click event
// returns.
if (__c.SubExists(ba,module,eventName+"_Closed")) { 
__c.CallSubDelayed(ba,module,eventName+"_Closed");};
return "";
}
/**
 * Mirrors _buttoncancel_click, raising <eventName>_Negative.
 */
public String  _buttonnegative_click() throws Exception{
if (autoDismiss) { 
_hide();};
if (__c.SubExists(ba,module,eventName+"_Negative")) { 
__c.CallSubDelayed(ba,module,eventName+"_Negative");};
return "";
}
/**
 * Mirrors _buttoncancel_click, raising <eventName>_Positive; the builders' "ButtonPositive" labels
 * also route here.
 */
public String  _buttonpositive_click() throws Exception{
if (autoDismiss) { 
_hide();};
if (__c.SubExists(ba,module,eventName+"_Positive")) { 
__c.CallSubDelayed(ba,module,eventName+"_Positive");};
return "";
}
/**
 * Resets every field to a fresh object or default, which _initialize's caller-supplied values then
 * overwrite.
 */
public String  _class_globals() throws Exception{
module = new Object();
eventName = "";
activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
autoDismiss = __c.True;
_buttoncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
labelExtra = new anywheresoftware.b4a.objects.LabelWrapper();
_labeltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_panelback = new anywheresoftware.b4a.objects.PanelWrapper();
_panelbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_panelmiddle = new anywheresoftware.b4a.objects.PanelWrapper();
_panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
_buttonnegative = new anywheresoftware.b4a.objects.ButtonWrapper();
_buttonpositive = new anywheresoftware.b4a.objects.ButtonWrapper();
isShowing = false;
// For example, 1080 px wide screen gives 972.
dialogWidth = __c.PerXToCurrent((float) (90),ba);
ime = new anywheresoftware.b4a.objects.IME();
// The "IME" event name is what maps keyboard events to _ime_heightchanged.
ime.Initialize("IME");
ime.AddHeightChangedEvent(ba);
return "";
}
/**
 * The layout target comes from the "activity" entry of the designer props, cast to a BALayout.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
activity.setObject((anywheresoftware.b4a.BALayout)(_props.Get((Object)("activity"))));
return "";
}
/**
 * Clears isShowing before the animation so its end handler tears down unless a new show starts
 * within 300 ms.
 */
public String  _hide() throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _animhide = null;
isShowing = __c.False;
_animhide = new flm.b4a.animationplus.AnimationPlusWrapper();
// Slides the card 40 dip down; setPersistAfter keeps it in that end position instead of snapping
// back.
_animhide.InitializeTranslate(ba,"animHide",(float) (0),(float) (0),(float) (0),(float)__c.DipToCurrent((int) (40)));
_animhide.setDuration((long) (300));
_animhide.setPersistAfter(__c.True);
_animhide.Start((android.view.View)(_panelmain.getObject()));
// The backdrop fades out over the same 300 ms as the slide.
_panelback.SetVisibleAnimated((int) (300),__c.False);
return "";
}
/**
 * Only after the first show has initialized the scroll view.
 */
public String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
if (_scroll.IsInitialized()) { 
// Adds the height change, e.g. keyboard shrinking the area from 1800 to 1000 shrinks the scroll
// view by 800.
_scroll.setHeight((int) (_scroll.getHeight()+_newheight-_oldheight));
 };
return "";
}
/**
 * Must run before any show, since _showdialog loads into activity and calls back into module.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,Object Module1,String EventName1) throws Exception{
innerInitialize(ba);
// Created in code, the dialog loads its layout into the creating activity's root, which the BA
// carries; a designer-made dialog takes it from the props instead.
activity.setObject(ba.vg);
// Assigned after innerInitialize because _class_globals resets module and eventName.
module = Module1;
eventName = EventName1;
return "";
}
/**
 * Only hides; no callback is raised for a tap outside the card.
 */
public String  _panelback_click() throws Exception{
if (autoDismiss) { 
_hide();};
return "";
}
/**
 * Builds title, text and two label buttons in one panel, then passes it to _showdialog with empty
 * captions, which gives the layout's own buttons zero width and the bottom strip zero height, so
 * these labels act as the buttons.
 */
public String  _showtwobuttons(String _title,String _text,String _positive,String _negative) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _titlel = null;
anywheresoftware.b4a.objects.LabelWrapper _descriptionl = null;
anywheresoftware.b4a.objects.LabelWrapper _btnpositive = null;
anywheresoftware.b4a.objects.LabelWrapper _btnnegative = null;
int _textheight = 0;
// After _hide clears isShowing, the same check in _showdialog does not hide again.
if (isShowing) { 
_hide();};
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_titlel = new anywheresoftware.b4a.objects.LabelWrapper();
_titlel.Initialize(ba,"");
_descriptionl = new anywheresoftware.b4a.objects.LabelWrapper();
_descriptionl.Initialize(ba,"");
_btnpositive = new anywheresoftware.b4a.objects.LabelWrapper();
// The "ButtonPositive" event name routes label clicks to _buttonpositive_click, so they raise the
// same callbacks as layout buttons.
_btnpositive.Initialize(ba,"ButtonPositive");
_btnnegative = new anywheresoftware.b4a.objects.LabelWrapper();
_btnnegative.Initialize(ba,"ButtonNegative");
infraModule._stylelabel(ba,_titlel,(float) (17),infraModule._gettealcolor(ba),_title,(int) (__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL),infraModule._getiransans(ba),__c.Colors.Transparent);
// Labels start at height 0 so that _fitlabelheight can grow them to fit their text. Their width is
// the dialog width minus 50 dip.
_p.AddView((android.view.View)(_titlel.getObject()),__c.DipToCurrent((int) (10)),(int) (0),(int) (dialogWidth-__c.DipToCurrent((int) (50))),(int) (0));
infraModule._fitlabelheight(ba,_titlel);
// An empty title collapses to zero height at the top, so the description starts 15 dip from the
// top.
if (_titlel.getHeight()==0 || _titlel.getText().equals("")) { 
_titlel.setTop((int) (0));
_titlel.setHeight((int) (0));
 };
infraModule._stylelabel(ba,_descriptionl,(float) (15),__c.Colors.DarkGray,_text,(int) (__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL),infraModule._getiransans(ba),__c.Colors.Transparent);
_p.AddView((android.view.View)(_descriptionl.getObject()),__c.DipToCurrent((int) (10)),(int) (_titlel.getTop()+_titlel.getHeight()+__c.DipToCurrent((int) (15))),(int) (dialogWidth-__c.DipToCurrent((int) (50))),(int) (0));
infraModule._fitlabelheight(ba,_descriptionl);
// An empty description collapses onto the title's bottom, dropping its 15 dip gap so the buttons
// sit 20 dip under the title.
if (_descriptionl.getHeight()==0 || _descriptionl.getText().equals("")) { 
_descriptionl.setTop((int) (_titlel.getTop()+_titlel.getHeight()));
_descriptionl.setHeight((int) (0));
 };
// Despite the name, 80 dip is each button's width.
_textheight = __c.DipToCurrent((int) (80));
infraModule._stylelabel(ba,_btnnegative,(float) (13),infraModule._gettealcolor(ba),_negative,__c.Gravity.CENTER,infraModule._getiransans(ba),__c.Colors.Transparent);
// Negative sits at the right: with density 3 and dialogWidth 972, left is 972-240-60 = 672;
// positive then goes 10 dip to its left at 402.
_p.AddView((android.view.View)(_btnnegative.getObject()),(int) (dialogWidth-_textheight-__c.DipToCurrent((int) (20))),(int) (_descriptionl.getTop()+_descriptionl.getHeight()+__c.DipToCurrent((int) (20))),_textheight,__c.DipToCurrent((int) (40)));
infraModule._stylelabel(ba,_btnpositive,(float) (13),infraModule._gettealcolor(ba),_positive,__c.Gravity.CENTER,infraModule._getiransans(ba),__c.Colors.Transparent);
_p.AddView((android.view.View)(_btnpositive.getObject()),(int) (_btnnegative.getLeft()-_textheight-__c.DipToCurrent((int) (10))),(int) (_descriptionl.getTop()+_descriptionl.getHeight()+__c.DipToCurrent((int) (20))),_textheight,__c.DipToCurrent((int) (40)));
// With no negative caption, positive moves right to 972-240-75 = 657 in that example, near the
// negative's slot.
if (_btnnegative.getText().equals("")) { 
_btnpositive.setLeft((int) (dialogWidth-_textheight-__c.DipToCurrent((int) (25))));
 };
// Total height is the bottom edge of the button row.
_showdialog(_p,(int) (_btnpositive.getTop()+_btnpositive.getHeight()),"","","",infraModule._getiransans(ba),__c.Gravity.CENTER);
return "";
}
/**
 * Same steps as _showtwobuttons, plus a cancel label routed to _buttoncancel_click.
 */
public String  _showthreebuttons(String _title,String _text,String _positive,String _negative,String _cancel) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _titlel = null;
anywheresoftware.b4a.objects.LabelWrapper _descriptionl = null;
anywheresoftware.b4a.objects.LabelWrapper _btnpositive = null;
anywheresoftware.b4a.objects.LabelWrapper _btncancel = null;
anywheresoftware.b4a.objects.LabelWrapper _btnnegative = null;
int _textheight = 0;
if (isShowing) { 
_hide();};
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_titlel = new anywheresoftware.b4a.objects.LabelWrapper();
_titlel.Initialize(ba,"");
_descriptionl = new anywheresoftware.b4a.objects.LabelWrapper();
_descriptionl.Initialize(ba,"");
_btnpositive = new anywheresoftware.b4a.objects.LabelWrapper();
_btnpositive.Initialize(ba,"ButtonPositive");
_btncancel = new anywheresoftware.b4a.objects.LabelWrapper();
_btncancel.Initialize(ba,"ButtonCancel");
_btnnegative = new anywheresoftware.b4a.objects.LabelWrapper();
_btnnegative.Initialize(ba,"ButtonNegative");
infraModule._stylelabel(ba,_titlel,(float) (17),infraModule._gettealcolor(ba),_title,(int) (__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL),infraModule._getiransans(ba),__c.Colors.Transparent);
_p.AddView((android.view.View)(_titlel.getObject()),__c.DipToCurrent((int) (10)),(int) (0),(int) (dialogWidth-__c.DipToCurrent((int) (50))),(int) (0));
infraModule._fitlabelheight(ba,_titlel);
if (_titlel.getHeight()==0 || _titlel.getText().equals("")) { 
_titlel.setTop((int) (0));
_titlel.setHeight((int) (0));
 };
infraModule._stylelabel(ba,_descriptionl,(float) (15),__c.Colors.DarkGray,_text,(int) (__c.Gravity.RIGHT+__c.Gravity.CENTER_VERTICAL),infraModule._getiransans(ba),__c.Colors.Transparent);
_p.AddView((android.view.View)(_descriptionl.getObject()),__c.DipToCurrent((int) (10)),(int) (_titlel.getTop()+_titlel.getHeight()+__c.DipToCurrent((int) (15))),(int) (dialogWidth-__c.DipToCurrent((int) (50))),(int) (0));
infraModule._fitlabelheight(ba,_descriptionl);
if (_descriptionl.getHeight()==0 || _descriptionl.getText().equals("")) { 
_descriptionl.setTop((int) (_titlel.getTop()+_titlel.getHeight()));
_descriptionl.setHeight((int) (0));
 };
_textheight = __c.DipToCurrent((int) (80));
infraModule._stylelabel(ba,_btnnegative,(float) (13),infraModule._gettealcolor(ba),_negative,__c.Gravity.CENTER,infraModule._getiransans(ba),__c.Colors.Transparent);
_p.AddView((android.view.View)(_btnnegative.getObject()),(int) (dialogWidth-_textheight-__c.DipToCurrent((int) (20))),(int) (_descriptionl.getTop()+_descriptionl.getHeight()+__c.DipToCurrent((int) (20))),_textheight,__c.DipToCurrent((int) (40)));
infraModule._stylelabel(ba,_btnpositive,(float) (13),infraModule._gettealcolor(ba),_positive,__c.Gravity.CENTER,infraModule._getiransans(ba),__c.Colors.Transparent);
_p.AddView((android.view.View)(_btnpositive.getObject()),(int) (_btnnegative.getLeft()-_textheight-__c.DipToCurrent((int) (10))),(int) (_descriptionl.getTop()+_descriptionl.getHeight()+__c.DipToCurrent((int) (20))),_textheight,__c.DipToCurrent((int) (40)));
if (_btnnegative.getText().equals("")) { 
_btnpositive.setLeft((int) (dialogWidth-_textheight-__c.DipToCurrent((int) (25))));
 };
infraModule._stylelabel(ba,_btncancel,(float) (13),infraModule._gettealcolor(ba),_cancel,__c.Gravity.CENTER,infraModule._getiransans(ba),__c.Colors.Transparent);
// Cancel takes the left end of the same row, 10 dip from the edge.
_p.AddView((android.view.View)(_btncancel.getObject()),__c.DipToCurrent((int) (10)),(int) (_descriptionl.getTop()+_descriptionl.getHeight()+__c.DipToCurrent((int) (20))),_textheight,__c.DipToCurrent((int) (40)));
_showdialog(_p,(int) (_btnpositive.getTop()+_btnpositive.getHeight()),"","","",infraModule._getiransans(ba),__c.Gravity.CENTER);
return "";
}
/**
 * Loads the dialog layout, places the caller's panel in a scroll view, sizes and places the three
 * layout buttons from their captions, positions the card and animates it in; always returns true.
 */
public boolean  _showdialog(anywheresoftware.b4a.objects.PanelWrapper _view,int _totalheight,String _negative,String _positive,String _cancel,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf,int _structure) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _buttonheight = 0;
flm.b4a.animationplus.AnimationPlusWrapper _animshow = null;
int _po = 0;
try { 
// A failure while hiding the previous dialog is logged and the new show continues.
if (isShowing) { 
_hide();};
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
__c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
// Set before loading so a still-running hide animation's end handler leaves the new views alone.
isShowing = __c.True;
_scroll.Initialize(ba,__c.DipToCurrent((int) (500)));
// Needs activity set by _initialize or _designercreateview.
activity.LoadLayout("LayoutPsycoMatrialDialog",ba);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Card background in palette colour 0 with 5 dip rounded corners.
_cd.Initialize(infraModule._getpalettecolor(ba,(int) (0)),__c.DipToCurrent((int) (5)));
_panelmiddle.setColor(infraModule._getpalettecolor(ba,(int) (0)));
_panelmain.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_po = (int) (0);
// Content width as given by the loaded layout, used for the scroll view's width.
_po = _panelmiddle.getWidth();
// content taller than 75% of the screen goes into a scrolling area of that height
if (_totalheight>__c.PerYToCurrent((float) (75),ba)) { 
_panelmiddle.setHeight(__c.PerYToCurrent((float) (75),ba));
_panelmiddle.AddView((android.view.View)(_scroll.getObject()),(int) (0),__c.DipToCurrent((int) (0)),_po,_panelmiddle.getHeight());
_scroll.getPanel().setHeight(_totalheight);
_scroll.getPanel().AddView((android.view.View)(_view.getObject()),(int) (0),(int) (0),_scroll.getWidth(),_scroll.getPanel().getHeight());
 }else {
_panelmiddle.setHeight(_totalheight);
_panelmiddle.AddView((android.view.View)(_scroll.getObject()),(int) (0),(int) (0),_po,_panelmiddle.getHeight());
_scroll.getPanel().setHeight(_totalheight);
_scroll.getPanel().AddView((android.view.View)(_view.getObject()),(int) (0),(int) (0),_scroll.getWidth(),_scroll.getPanel().getHeight());
 };
_buttoncancel.setTypeface((android.graphics.Typeface)(_tf.getObject()));
_buttonnegative.setTypeface((android.graphics.Typeface)(_tf.getObject()));
_buttonpositive.setTypeface((android.graphics.Typeface)(_tf.getObject()));
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// One transparent, borderless drawable serves as background for all three buttons.
_d.Initialize2(__c.Colors.Transparent,(int) (0),(int) (0),__c.Colors.Transparent);
_buttoncancel.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
_buttonpositive.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
_buttonnegative.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
_buttoncancel.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
// All three buttons get the same fixed text colour.
_buttonnegative.setTextColor(((int)0xffe57e07));
_buttoncancel.setTextColor(((int)0xffe57e07));
_buttonpositive.setTextColor(((int)0xffe57e07));
_buttonnegative.setText(BA.ObjectToCharSequence(_negative));
// button width follows the text length, limited to a third of the bottom panel
if (_buttonnegative.getText().length()*__c.PerXToCurrent((float) (2),ba)<__c.DipToCurrent((int) (75))) { 
_buttonnegative.setWidth(__c.DipToCurrent((int) (75)));
 }else if(_buttonnegative.getText().length()*__c.PerXToCurrent((float) (2),ba)>_panelbottom.getWidth()/(double)3) { 
_buttonnegative.setWidth((int) (_panelbottom.getWidth()/(double)3));
_su = new anywheresoftware.b4a.objects.StringUtils();
_buttonheight = 0;
// Height of the wrapped caption plus 14 dip padding; the strip and card grow to fit it.
_buttonheight = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_buttonnegative.getObject()),BA.ObjectToCharSequence(_buttonnegative.getText()))+__c.DipToCurrent((int) (14)));
_panelmiddle.setHeight(_totalheight);
_buttonnegative.setHeight(_buttonheight);
_panelbottom.setHeight(_buttonheight);
_panelmain.setHeight(_panelmiddle.getHeight()+_panelbottom.getHeight());
 }else {
_buttonnegative.setWidth((int) (_buttonnegative.getText().length()*__c.PerXToCurrent((float) (2),ba)));
 };
_buttoncancel.setText(BA.ObjectToCharSequence(_cancel));
_buttonpositive.setText(BA.ObjectToCharSequence(_positive));
if (_buttoncancel.getText().length()*__c.PerXToCurrent((float) (2),ba)<__c.DipToCurrent((int) (75))) { 
// Short cancel captions get 70 dip.
_buttoncancel.setWidth(__c.DipToCurrent((int) (70)));
 }else if(_buttoncancel.getText().length()*__c.PerXToCurrent((float) (2),ba)>_panelbottom.getWidth()/(double)3) { 
_buttoncancel.setWidth((int) (_panelbottom.getWidth()/(double)3));
_buttonheight = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
_buttonheight = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_buttoncancel.getObject()),BA.ObjectToCharSequence(_buttoncancel.getText()))+__c.DipToCurrent((int) (14)));
_panelmiddle.setHeight(_totalheight);
_buttoncancel.setHeight(_buttonheight);
_panelbottom.setHeight(_buttonheight);
_panelmain.setHeight(_panelmiddle.getHeight()+_panelbottom.getHeight());
 }else {
_buttoncancel.setWidth((int) (_buttoncancel.getText().length()*__c.PerXToCurrent((float) (2),ba)));
 };
if (_buttonpositive.getText().length()*__c.PerXToCurrent((float) (2),ba)<__c.DipToCurrent((int) (75))) { 
_buttonpositive.setWidth(__c.DipToCurrent((int) (75)));
 }else if(_buttonpositive.getText().length()*__c.PerXToCurrent((float) (2),ba)>_panelbottom.getWidth()/(double)3) { 
_buttonpositive.setWidth((int) (_panelbottom.getWidth()/(double)3));
_buttonheight = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
_buttonheight = (int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_buttonpositive.getObject()),BA.ObjectToCharSequence(_buttonpositive.getText()))+__c.DipToCurrent((int) (14)));
_panelmiddle.setHeight(_totalheight);
_buttonpositive.setHeight(_buttonheight);
_panelbottom.setHeight(_buttonheight);
_panelmain.setHeight(_panelmiddle.getHeight()+_panelbottom.getHeight());
 }else {
_buttonpositive.setWidth((int) (_buttonpositive.getText().length()*__c.PerXToCurrent((float) (2),ba)));
 };
// Buttons chain left to right from 5 dip: negative, then cancel at its right edge, then positive;
// a blank caption gives zero width so the next one moves left.
if (_negative.trim().length()==0) { 
_buttonnegative.setWidth((int) (0));
_buttonnegative.setLeft(__c.DipToCurrent((int) (5)));
 }else {
_buttonnegative.setLeft(__c.DipToCurrent((int) (5)));
 };
if (_cancel.trim().length()==0) { 
_buttoncancel.setWidth(__c.DipToCurrent((int) (0)));
_buttoncancel.setLeft(_buttonnegative.getLeft()+_buttonnegative.getWidth());
 }else {
_buttoncancel.setLeft(_buttonnegative.getLeft()+_buttonnegative.getWidth());
 };
// Row height is the largest of the strip, negative and positive heights, then applied to all three
// buttons and the strip.
_buttonheight = _panelbottom.getHeight();
if (_buttonheight<_buttonnegative.getHeight()) { 
_buttonheight = _buttonnegative.getHeight();};
if (_buttonheight<_buttonpositive.getHeight()) { 
_buttonheight = _buttonpositive.getHeight();};
_buttonpositive.setHeight(_buttonheight);
_buttoncancel.setHeight(_buttonheight);
_buttonnegative.setHeight(_buttonheight);
_panelbottom.setHeight(_buttonheight);
// Card height is content plus button row plus 2% of screen height.
_panelmain.setHeight((int) (_panelmiddle.getHeight()+_buttonheight+__c.PerYToCurrent((float) (2),ba)));
if (_positive.trim().length()==0) { 
_buttonpositive.setWidth((int) (0));
_buttonpositive.setLeft(_buttoncancel.getLeft()+_buttoncancel.getWidth());
 }else {
_buttonpositive.setLeft(_buttoncancel.getLeft()+_buttoncancel.getWidth());
 };
// Caps the card at 80% of screen height.
if (_panelmain.getHeight()>__c.PerYToCurrent((float) (80),ba)) { 
_panelmain.setHeight(__c.PerYToCurrent((float) (80),ba));};
// Centres the card vertically, then raises it by 8% of screen height.
_panelmain.setTop((int) (((__c.PerYToCurrent((float) (100),ba)-_panelmain.getHeight())/(double)2.0)-__c.PerYToCurrent((float) (8),ba)));
// The strip starts 2% of screen height below the content.
_panelbottom.setTop((int) (_panelmiddle.getTop()+_panelmiddle.getHeight()+__c.PerYToCurrent((float) (2),ba)));
// Card height is recomputed from content and strip with a 5% screen-height margin.
_panelmain.setHeight((int) (_panelmiddle.getHeight()+_panelbottom.getHeight()+__c.PerYToCurrent((float) (5),ba)));
// With all captions blank, which is how the builders call this, the strip collapses to zero
// height.
if (_negative.trim().length()==0 && _cancel.trim().length()==0 && _positive.trim().length()==0) { 
_panelbottom.setHeight((int) (0));
_panelmain.setHeight((int) (_panelmiddle.getHeight()+_panelbottom.getHeight()+__c.PerYToCurrent((float) (5),ba)));
 };
_panelmiddle.setColor(infraModule._getpalettecolor(ba,(int) (0)));
_panelbottom.setColor(infraModule._getpalettecolor(ba,(int) (0)));
// This final top overrides the earlier centring. The panel sits 40 dip above the centre of the
// visible content, and the show animation then slides it up from 40 dip lower.
_panelmain.setTop((int) (__c.PerYToCurrent((float) (50),ba)-Math.min(_totalheight,__c.PerYToCurrent((float) (75),ba))/(double)2.0-__c.DipToCurrent((int) (40))));
_animshow = new flm.b4a.animationplus.AnimationPlusWrapper();
// Slides from 40 dip below to the final place over 200 ms; the empty event name means no end
// event.
_animshow.InitializeTranslate(ba,"",(float) (0),(float)__c.DipToCurrent((int) (40)),(float) (0),(float) (0));
_animshow.setDuration((long) (200));
_animshow.Start((android.view.View)(_panelmain.getObject()));
// Made invisible first so the 300 ms fade-in starts from hidden.
_panelback.setVisible(__c.False);
_panelback.SetVisibleAnimated((int) (300),__c.True);
return __c.True;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so handlers can read it.
BA.senderHolder.set(sender);
// Passes the first argument as the key code; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "ACTIVITY_KEYUP"))
	return _activity_keyup(((Number)args[0]).intValue());
return BA.SubDelegator.SubNotFound;
}
}
