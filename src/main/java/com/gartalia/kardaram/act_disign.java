/*
 * Edits a slidemodel and mirrors every change in a live preview. activity_create loads lay_Disign
 * and lay_DisignSetting, styles the labels and colour swatches, and draws the first preview. Each
 * radio button, swatch click, text change or chosen picture writes one field of _slide and calls
 * _showpreview, which reloads the slide layout and restyles it from _slide alone. The swatch
 * arrays tie a label's position to the colour index kept in _slide, so one index drives the swatch
 * colour, the preview colour and the tick. The Android lifecycle calls become processBA events
 * once the first layout pass has a size.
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
import de.amberhome.objects.appcompat.ACEditTextWrapper;
import de.amberhome.objects.appcompat.ACRadioButtonWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The design of a home-page slide (lay_Disign, its settings lay_DisignSetting): its type, colours,
 * title, detail and picture, shown in the preview as the home page would show it; "done" hands the
 * slide to act_promotion.
 */
public class act_disign extends Activity implements B4AActivity{
	/**
	 * The instance whose layout is live: set in onCreate and onResume, cleared in onPause. All the
	 * static handlers reach _slide and the views through it, so they work only while it is
	 * non-null.
	 */
	public static act_disign mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * A paused instance that was not finishing. The next onCreate finishes it, so only one design
	 * screen stays alive.
	 */
	public static WeakReference<Activity> previousOne;

public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public PanelWrapper _pnlslideback = null;
public PanelWrapper _pnlslide = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
public PanelWrapper _pnl1 = null;
public PanelWrapper _pnl2 = null;
public PanelWrapper _pnl3 = null;
public PanelWrapper _pnl4 = null;
public ACRadioButtonWrapper _rdosliding1 = null;
public ACRadioButtonWrapper _rdosliding2 = null;
public ACRadioButtonWrapper _rdopicture1 = null;
public ACRadioButtonWrapper _rdopicture2 = null;
public ACEditTextWrapper _edttitile = null;
public ACEditTextWrapper _edtdetail = null;
public PanelWrapper _pnlbacksliding = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpicturesliding = null;
public LabelWrapper _lblslidingname = null;
public LabelWrapper _lblbackgroundcolorname = null;
public LabelWrapper _lblbackgroundcolor1 = null;
public LabelWrapper _lblbackgroundcolor2 = null;
public LabelWrapper _lblbackgroundcolor3 = null;
public LabelWrapper _lblbackgroundcolor4 = null;
public LabelWrapper _lblbackgroundcolor5 = null;
public LabelWrapper _lblbackgroundcolor6 = null;
public LabelWrapper _lbltitlecolorname = null;
public LabelWrapper _lbltitlecolor1 = null;
public LabelWrapper _lbltitlecolor2 = null;
public LabelWrapper _lbltitlecolor3 = null;
public LabelWrapper _lbldetailcolorname = null;
public LabelWrapper _lbldetailcolor1 = null;
public LabelWrapper _lbldetailcolor2 = null;
public LabelWrapper _lbldetailcolor3 = null;
public LabelWrapper _lblchangepicture = null;
public LabelWrapper _lblpicturename = null;
public LabelWrapper _lbltitlesliding = null;
public LabelWrapper _lbldetailsliding = null;
// The slide as designed: Slide (slideKind), SlideColor (slideColor), TitleColor (titleColor),
// DetailColor (detailColor), PictureState (pictureState, 0 round), title, detail and the picture's file
// (imageUrl) in the app's files, "" until one is chosen.
public com.gartalia.kardaram.slidemodel _slide = null;
/**
 * Initialized again on each picture click with the prefix "Chooser", which routes its answer to
 * _chooser_result.
 */
public anywheresoftware.b4a.phone.Phone.ContentChooser _chooser = null;

public static void initializeProcessGlobals() {
             try {
                // Runs main's initializeProcessGlobals by reflection. A failure is rethrown
                // unchecked and aborts the create.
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
        // processBA is built only for the first instance of the process. Later instances reuse it
        // and finish the remembered previous one instead.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_disign");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_disign).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The size is unknown in onCreate, so WaitForLayout polls every 5 ms until the layout has
        // a width. The first poll is posted here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means the layout has not been measured yet, so the check is retried.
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
        // A newer instance replaced this one while it waited, so this one stays silent.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_disign");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view ids before the layouts below create their views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_disign) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have paused or replaced this instance. In that case no resume event
		// follows.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_disign) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_disign.class;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	@Override
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so there is no pause event to raise.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_disign) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only an instance that is not finishing is kept, for the next onCreate to finish.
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
        // activityBA is null on the first resume, whose resume event afterFirstLayout raises
        // itself.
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
            // Skips the event when the activity was paused or replaced before the posted message
            // ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_disign) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._pnlslideback = new PanelWrapper();
mostCurrent._pnlslide = new PanelWrapper();
mostCurrent._scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnl1 = new PanelWrapper();
mostCurrent._pnl2 = new PanelWrapper();
mostCurrent._pnl3 = new PanelWrapper();
mostCurrent._pnl4 = new PanelWrapper();
mostCurrent._rdosliding1 = new ACRadioButtonWrapper();
mostCurrent._rdosliding2 = new ACRadioButtonWrapper();
mostCurrent._rdopicture1 = new ACRadioButtonWrapper();
mostCurrent._rdopicture2 = new ACRadioButtonWrapper();
mostCurrent._edttitile = new ACEditTextWrapper();
mostCurrent._edtdetail = new ACEditTextWrapper();
mostCurrent._pnlbacksliding = new PanelWrapper();
mostCurrent._imgpicturesliding = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblslidingname = new LabelWrapper();
mostCurrent._lblbackgroundcolorname = new LabelWrapper();
mostCurrent._lblbackgroundcolor1 = new LabelWrapper();
mostCurrent._lblbackgroundcolor2 = new LabelWrapper();
mostCurrent._lblbackgroundcolor3 = new LabelWrapper();
mostCurrent._lblbackgroundcolor4 = new LabelWrapper();
mostCurrent._lblbackgroundcolor5 = new LabelWrapper();
mostCurrent._lblbackgroundcolor6 = new LabelWrapper();
mostCurrent._lbltitlecolorname = new LabelWrapper();
mostCurrent._lbltitlecolor1 = new LabelWrapper();
mostCurrent._lbltitlecolor2 = new LabelWrapper();
mostCurrent._lbltitlecolor3 = new LabelWrapper();
mostCurrent._lbldetailcolorname = new LabelWrapper();
mostCurrent._lbldetailcolor1 = new LabelWrapper();
mostCurrent._lbldetailcolor2 = new LabelWrapper();
mostCurrent._lbldetailcolor3 = new LabelWrapper();
mostCurrent._lblchangepicture = new LabelWrapper();
mostCurrent._lblpicturename = new LabelWrapper();
mostCurrent._lbltitlesliding = new LabelWrapper();
mostCurrent._lbldetailsliding = new LabelWrapper();
mostCurrent._slide = new com.gartalia.kardaram.slidemodel();
// _globals runs on every creation, so a recreated screen starts from a fresh slidemodel, and any
// earlier design on the old instance is not carried over.
mostCurrent._slide._initialize(processBA);
mostCurrent._chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_disign");
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
// Loading lay_Disign binds _toolbar, _scroll and the preview panels, so every use of them below
// must come after it.
mostCurrent._activity.LoadLayout("lay_Disign",mostCurrent.activityBA);
mostCurrent._scroll.getPanel().LoadLayout("lay_DisignSetting",mostCurrent.activityBA);
// Uses the toolbar's own height from the layout as the height passed to filltoolbar.
infrastructure._filltoolbar(mostCurrent.activityBA,mostCurrent._toolbar,"\uF1FC","طراحی اسلاید",mostCurrent._toolbar.getHeight());
LabelWrapper _lbldone = new LabelWrapper();
_lbldone.Initialize(mostCurrent.activityBA,"lblDone");
infrastructure._stylelabel(mostCurrent.activityBA,_lbldone,(float) (20),infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)),"\uF00C",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getfontawesometypeface(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The done label is a square with sides equal to the toolbar height, placed on the left.
mostCurrent._toolbar.AddView((android.view.View)(_lbldone.getObject()),mostCurrent._toolbar.getHeight(),mostCurrent._toolbar.getHeight(),anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// The four setting panels take palette colour 0, while the activity background took palette colour
// 1 above.
PanelWrapper[] _panels = new PanelWrapper[] {mostCurrent._pnl1,mostCurrent._pnl2,mostCurrent._pnl3,mostCurrent._pnl4};
for (int _i = 0; _i < _panels.length; _i++) {
_panels[_i].setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
}
_stylename(mostCurrent._lblslidingname,"نوع اسلاید");
_stylename(mostCurrent._lblbackgroundcolorname,"رنگ زمینه");
_stylename(mostCurrent._lbltitlecolorname,"رنگ عنوان");
_stylename(mostCurrent._lbldetailcolorname,"رنگ توضیح");
_stylename(mostCurrent._lblpicturename,"شکل تصویر");
mostCurrent._rdosliding1.setText(BA.ObjectToCharSequence("نوع یک"));
mostCurrent._rdosliding2.setText(BA.ObjectToCharSequence("نوع دو"));
mostCurrent._rdopicture1.setText(BA.ObjectToCharSequence("گرد"));
mostCurrent._rdopicture2.setText(BA.ObjectToCharSequence("مربع"));
// The radio buttons read right to left, their circles beside their Persian names.
for (ACRadioButtonWrapper _rdo : new ACRadioButtonWrapper[] {mostCurrent._rdosliding1,mostCurrent._rdosliding2,mostCurrent._rdopicture1,mostCurrent._rdopicture2}) {
_rdo.getObject().setLayoutDirection(android.view.View.LAYOUT_DIRECTION_RTL);
}
// The first option of each pair starts checked.
mostCurrent._rdosliding1.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rdopicture1.setChecked(anywheresoftware.b4a.keywords.Common.True);
infrastructure._styleedittext(mostCurrent.activityBA,mostCurrent._edttitile,infrastructure._getiransans(mostCurrent.activityBA),"",(int) (14),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,"عنوان",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
infrastructure._styleedittext(mostCurrent.activityBA,mostCurrent._edtdetail,infrastructure._getiransans(mostCurrent.activityBA),"",(int) (14),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,"توضیح",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblchangepicture,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"انتخاب تصویر",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._gettealcolor(mostCurrent.activityBA));
// Swatch i is painted with colour i from clipboardHelper, the same index the matching click stores
// in _slide. For example, the third background label shows _getcategorycolor(2), and clicking it
// stores slideColor 2.
LabelWrapper[] _colors = _backgroundcolors();
for (int _i = 0; _i < _colors.length; _i++) {
_colors[_i].setColor(main.clipboardHelper._getcategorycolor(_i));
}
_colors = _titlecolors();
for (int _i = 0; _i < _colors.length; _i++) {
_colors[_i].setColor(main.clipboardHelper._gettitlecolor(_i));
}
_colors = _detailcolors();
for (int _i = 0; _i < _colors.length; _i++) {
_colors[_i].setColor(main.clipboardHelper._gettextcolor(_i));
}
// Draws the preview from the initial _slide before any user change.
_showpreview();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_disign","");
 };
return "";
}
public static String  _stylename(LabelWrapper _lbl,String _text) throws Exception{
// The two gravity flags are added together so the text sits right-aligned and vertically centred.
infrastructure._stylelabel(mostCurrent.activityBA,_lbl,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,_text,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
public static LabelWrapper[]  _backgroundcolors() throws Exception{
// Array position is the colour index, so reordering these labels changes which colour each one
// stands for.
return new LabelWrapper[] {mostCurrent._lblbackgroundcolor1,mostCurrent._lblbackgroundcolor2,mostCurrent._lblbackgroundcolor3,mostCurrent._lblbackgroundcolor4,mostCurrent._lblbackgroundcolor5,mostCurrent._lblbackgroundcolor6};
}
public static LabelWrapper[]  _titlecolors() throws Exception{
return new LabelWrapper[] {mostCurrent._lbltitlecolor1,mostCurrent._lbltitlecolor2,mostCurrent._lbltitlecolor3};
}
public static LabelWrapper[]  _detailcolors() throws Exception{
return new LabelWrapper[] {mostCurrent._lbldetailcolor1,mostCurrent._lbldetailcolor2,mostCurrent._lbldetailcolor3};
}
/**
 * The preview: lay_Sliding1 or lay_Sliding2 in pnlSlide, styled as the home page styles a slide, and
 * a tick on each chosen colour.
 */
public static String  _showpreview() throws Exception{
// Clears the previous slide's views first; otherwise each change would stack another layout in
// pnlSlide.
mostCurrent._pnlslide.RemoveAllViews();
// For example, slideKind 1 loads lay_Sliding2, while 0, or any other value, loads lay_Sliding1.
if (mostCurrent._slide.slideKind==1) { 
mostCurrent._pnlslide.LoadLayout("lay_Sliding2",mostCurrent.activityBA);
 }else {
mostCurrent._pnlslide.LoadLayout("lay_Sliding1",mostCurrent.activityBA);
 };
// The load just above rebinds _pnlbacksliding, _lbltitlesliding, _lbldetailsliding and
// _imgpicturesliding to the new views, so all styling must follow it.
main.clipboardHelper._styleheader(mostCurrent._pnlbacksliding,mostCurrent._lbltitlesliding,mostCurrent._lbldetailsliding,mostCurrent._imgpicturesliding,mostCurrent._slide.titleText,mostCurrent._slide.subtitleText);
mostCurrent._pnlbacksliding.setColor(main.clipboardHelper._getcategorycolor(mostCurrent._slide.slideColor));
mostCurrent._lbltitlesliding.setTextColor(main.clipboardHelper._gettitlecolor(mostCurrent._slide.titleColor));
mostCurrent._lbldetailsliding.setTextColor(main.clipboardHelper._gettextcolor(mostCurrent._slide.detailColor));
// Starts from the no-image bitmap, which is replaced only when a picture file has been chosen.
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _picture = infrastructure._loadnoimagebitmap(mostCurrent.activityBA);
if (mostCurrent._slide.imageUrl.length()>0) { 
_picture = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._slide.imageUrl);};
// State 0 draws a copy made through copybitmapwithcanvas; state 1 draws the loaded bitmap as it
// is.
if (mostCurrent._slide.pictureState==0) { 
_picture = infrastructure._copybitmapwithcanvas(mostCurrent.activityBA,_picture);};
mostCurrent._imgpicturesliding.setBitmap((android.graphics.Bitmap)(_picture.getObject()));
// Each group is re-ticked from _slide, so the marks always follow the stored indexes rather than
// the last click.
_tick(_backgroundcolors(),mostCurrent._slide.slideColor);
_tick(_titlecolors(),mostCurrent._slide.titleColor);
_tick(_detailcolors(),mostCurrent._slide.detailColor);
return "";
}
public static String  _tick(LabelWrapper[] _colors,int _chosen) throws Exception{
// Every label in the group is restyled and cleared, and only the one at _chosen gets the glyph.
// For example, with six background labels and _chosen 2, only the third is marked; an index of 6
// or more marks none.
for (int _i = 0; _i < _colors.length; _i++) {
_colors[_i].setTypeface(infrastructure._getfontawesometypeface(mostCurrent.activityBA).getObject());
_colors[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_colors[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_colors[_i].setText(BA.ObjectToCharSequence(_i==_chosen ? "\uF00C" : ""));
}
return "";
}
public static String  _rdosliding1_checkedchange(boolean _checked) throws Exception{
// Unchecking the other button also fires its event, but only the newly checked one writes and
// redraws, so each switch costs one rebuild.
if (_checked) { 
mostCurrent._slide.slideKind = (int) (0);
_showpreview();
 };
return "";
}
public static String  _rdosliding2_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._slide.slideKind = (int) (1);
_showpreview();
 };
return "";
}
public static String  _rdopicture1_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._slide.pictureState = (int) (0);
_showpreview();
 };
return "";
}
public static String  _rdopicture2_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._slide.pictureState = (int) (1);
_showpreview();
 };
return "";
}
public static String  _setbackground(int _index) throws Exception{
// No range check is made here. The click handlers only pass 0 to 5, matching the six background
// labels.
mostCurrent._slide.slideColor = _index;
_showpreview();
return "";
}
public static String  _settitlecolor(int _index) throws Exception{
mostCurrent._slide.titleColor = _index;
_showpreview();
return "";
}
public static String  _setdetailcolor(int _index) throws Exception{
mostCurrent._slide.detailColor = _index;
_showpreview();
return "";
}
public static String  _lblbackgroundcolor1_click() throws Exception{
// Label names count from 1 and indexes from 0: lblBackgroundColor1 stores 0, and
// lblBackgroundColor6 stores 5.
return _setbackground((int) (0));
}
public static String  _lblbackgroundcolor2_click() throws Exception{
return _setbackground((int) (1));
}
public static String  _lblbackgroundcolor3_click() throws Exception{
return _setbackground((int) (2));
}
public static String  _lblbackgroundcolor4_click() throws Exception{
return _setbackground((int) (3));
}
public static String  _lblbackgroundcolor5_click() throws Exception{
return _setbackground((int) (4));
}
public static String  _lblbackgroundcolor6_click() throws Exception{
return _setbackground((int) (5));
}
public static String  _lbltitlecolor1_click() throws Exception{
// Title colour 0, matching the first of the three title swatches.
return _settitlecolor((int) (0));
}
public static String  _lbltitlecolor2_click() throws Exception{
return _settitlecolor((int) (1));
}
public static String  _lbltitlecolor3_click() throws Exception{
return _settitlecolor((int) (2));
}
public static String  _lbldetailcolor1_click() throws Exception{
// Detail colour 0, matching the first of the three detail swatches.
return _setdetailcolor((int) (0));
}
public static String  _lbldetailcolor2_click() throws Exception{
return _setdetailcolor((int) (1));
}
public static String  _lbldetailcolor3_click() throws Exception{
return _setdetailcolor((int) (2));
}
public static String  _edttitile_textchanged(String _old,String _new) throws Exception{
// Every keystroke rebuilds the whole preview, including loading the picture file again.
mostCurrent._slide.titleText = _new;
_showpreview();
return "";
}
public static String  _edtdetail_textchanged(String _old,String _new) throws Exception{
// Stored as subtitleText, the text _showpreview hands to _styleheader for the detail label.
mostCurrent._slide.subtitleText = _new;
_showpreview();
return "";
}
public static String  _lblchangepicture_click() throws Exception{
mostCurrent._chooser.Initialize("Chooser");
// Offers only image content, and the answer arrives through the "Chooser" prefix set just above.
mostCurrent._chooser.Show(processBA,"image/*","انتخاب تصویر");
return "";
}
/**
 * The chosen picture is copied into the app's files: the slide's picture.
 */
public static String  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
try {
// A cancelled or failed choice leaves the current picture and preview unchanged.
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
return "";};
// The fixed name overwrites any earlier choice, so only the latest picture is kept and shown.
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"SlidePicture.jpg");
mostCurrent._slide.imageUrl = "SlidePicture.jpg";
_showpreview();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_disign","");
 };
return "";
}
/**
 * Done, once a picture is chosen (the slide is sent with it): act_promotion takes the slide, and
 * the design closes.
 */
public static String  _lbldone_click() throws Exception{
if (mostCurrent._slide.imageUrl.length()==0) { 
// The toast shows briefly and the screen stays open for a picture to be chosen.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تصویر اسلاید را انتخاب کنید."),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
// The delayed call runs SlideDesigned in act_promotion once that activity can take it, passing the
// _slide object itself.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(act_promotion.getObject()),"SlideDesigned",(Object)(mostCurrent._slide));
// Finishes right after scheduling the hand-over, then plays the horizontal transition.
mostCurrent._activity.Finish();
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Nothing is saved on pause: the design lives only on this instance and is rebuilt empty by
// _globals on the next creation.
return "";
}
}
