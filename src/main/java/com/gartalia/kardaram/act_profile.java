/*
 * Edits the logged-in user's profile and sends it, or a new or deleted picture, to a user service.
 * The activity shell builds one process BA and polls for the first layout, then raises globals,
 * activity_create and activity_resume. It also routes key presses through _activity_keypress and
 * activity results through processBA. _activity_create builds the form and _fillform copies the
 * current user into it. Dialogs and pickers keep the chosen city, degree and specialties in fields
 * until _btnsave_click writes them back onto the user. Each server call sets _request first,
 * because _apiresponse answers every call and branches on that value.
 */
package com.gartalia.kardaram;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import de.amberhome.objects.appcompat.ACButtonWrapper;
import de.amberhome.objects.appcompat.ACCheckBoxWrapper;
import de.amberhome.objects.appcompat.ACEditTextWrapper;
import nicespinnerwrapper.niceSpinnerWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The logged-in user's profile (layProfile): picture, roles, name, e-mail, gender, marriage, military
 * service, city, degree, specialties and age, saved to the server; the e-mail and the password are
 * changed in act_change.
 */
public class act_profile extends Activity implements B4AActivity{
	/**
	 * The instance that all static event methods use; onCreate and onResume set it, and onPause
	 * clears it.
	 */
	public static act_profile mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in the process; afterFirstLayout passes it on and
	 * then clears it.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * A paused instance that was not finishing; the next onCreate finishes it, and onDestroy
	 * forgets it.
	 */
	public static WeakReference<Activity> previousOne;

/**
 * Pixel height of the toolbar, taken from main.buttonHeight; the scroll view starts below it.
 */
public static int _actionbarheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgpicture = null;
public LabelWrapper _lblpicturename = null;
public PanelWrapper _pnlemploye = null;
public PanelWrapper _pnlmaster = null;
public ACCheckBoxWrapper _chkemploy = null;
public ACCheckBoxWrapper _chkmaster = null;
public LabelWrapper _lblemployname = null;
public LabelWrapper _lblmastername = null;
public com.gartalia.kardaram.psycoedittexthintfloting _edtname = null;
public com.gartalia.kardaram.psycoedittexthintfloting _edtlastname = null;
public com.gartalia.kardaram.psycoedittexthintfloting _edtphone = null;
public LabelWrapper _lblemail = null;
public ACEditTextWrapper _edtemail = null;
public LabelWrapper _lblgendername = null;
/**
 * The spinner index is stored as the user's gender, marriage or military value and is read back
 * the same way, so the item order must match those codes.
 */
public niceSpinnerWrapper _spnsex = null;
public LabelWrapper _lblmarriagename = null;
public niceSpinnerWrapper _spnmarriage = null;
public LabelWrapper _lblsoldiername = null;
public niceSpinnerWrapper _spnsoldier = null;
public PanelWrapper _pnlbelowsoldier = null;
public LabelWrapper _lbllocationname = null;
public ACButtonWrapper _btnlocation = null;
public LabelWrapper _lbldegreename = null;
public ACButtonWrapper _btndegree = null;
public LabelWrapper _lblspecialtyname = null;
public ACButtonWrapper _btnspecialty = null;
public LabelWrapper _lblagesname = null;
public ACEditTextWrapper _edtages = null;
// The city and the degree chosen, by id; the degrees offered, by title and by id.
public String _locationid = "";
public String _degreeid = "";
public anywheresoftware.b4a.objects.collections.List _degreetitles = null;
public anywheresoftware.b4a.objects.collections.List _degreeids = null;
// The request whose answer ApiResponse waits for: "CheckUpdate", "Update", "Picture".
public String _request = "";
public com.gartalia.kardaram.userservice _userservice = null;
public com.gartalia.kardaram.psycospecialtyprofile _specialty = null;
public com.gartalia.kardaram.selectlistlocation _locationselector = null;
public com.gartalia.kardaram.selectlistdialog _degreedialog = null;
public com.gartalia.kardaram.psycomatrialdialog _picturemenu = null;
/**
 * Initialized with the "Chooser" prefix each time a picture is chosen; its result arrives in
 * _chooser_result.
 */
public anywheresoftware.b4a.phone.Phone.ContentChooser _chooser = null;
/**
 * Shown after every request is sent and hidden first thing in _apiresponse.
 */
public com.gartalia.kardaram.psycoprogress _progress = null;
public anywheresoftware.b4a.objects.IME _ime = null;

/**
 * Reflection call into main's initializeProcessGlobals; any exception there becomes a
 * RuntimeException.
 */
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
        // Only the first instance in the process creates processBA and loads its subs. A later
        // instance finishes the one left in previousOne, if that one is still alive and is not
        // this instance.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_profile");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_profile).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
        mostCurrent = this;
        // The shared activity BA stays null until afterFirstLayout creates a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			// Keeps polling every 5 ms while the root width is 0, and stops when the layout is
			// done or no instance is current.
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Pins the measured size into the layout params before any view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A replaced instance skips setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_profile");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals, then the screen's globals, then activity_create: _activity_create needs
        // the wrappers made by _globals.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_profile) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create caused a pause, mostCurrent is null and the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_profile) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_profile.class;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
        @Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Raises activity_keypress. A null or true answer consumes the key, and an unconsumed Back
		 * finishes the activity; any other unconsumed key returns false.
		 */
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // On API 18 and above, Back is reported as handled at once and the keypress event runs
        // later from the handler. Other keys go through runDirectly immediately and fall back to
        // the default handling when not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hkd = new HandleKeyDelayed();
            hkd.kc = keyCode;
            BA.handler.post(hkd);
            return true;
        }
        else if (new HandleKeyDelayed().runDirectly(keyCode))
            return true;
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Results of activities started through processBA, such as the content chooser, are passed
		// on here; the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	@Override
	public void onPause() {
		super.onPause();
        // Nothing is raised if the first layout never completed, because _activity is still null.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_profile) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
		// Only an instance that is not finishing is kept for a later onCreate to finish.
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
        // The resume event is posted only once activityBA exists; before that, afterFirstLayout
        // raises the first resume itself.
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
            // Runs only if this activity is still current when the post is handled; the weak
            // reference does not keep it alive.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_profile) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

public static String  _process_globals() throws Exception{
return "";
}
/**
 * Runs for each new instance. _degreedialog and _progress are given activityBA, which
 * afterFirstLayout creates before the globals event is raised.
 */
public static String  _globals() throws Exception{
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._imgpicture = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblpicturename = new LabelWrapper();
mostCurrent._pnlemploye = new PanelWrapper();
mostCurrent._pnlmaster = new PanelWrapper();
mostCurrent._chkemploy = new ACCheckBoxWrapper();
mostCurrent._chkmaster = new ACCheckBoxWrapper();
mostCurrent._lblemployname = new LabelWrapper();
mostCurrent._lblmastername = new LabelWrapper();
mostCurrent._edtname = new com.gartalia.kardaram.psycoedittexthintfloting();
mostCurrent._edtlastname = new com.gartalia.kardaram.psycoedittexthintfloting();
mostCurrent._edtphone = new com.gartalia.kardaram.psycoedittexthintfloting();
mostCurrent._lblemail = new LabelWrapper();
mostCurrent._edtemail = new ACEditTextWrapper();
mostCurrent._lblgendername = new LabelWrapper();
mostCurrent._spnsex = new niceSpinnerWrapper();
mostCurrent._lblmarriagename = new LabelWrapper();
mostCurrent._spnmarriage = new niceSpinnerWrapper();
mostCurrent._lblsoldiername = new LabelWrapper();
mostCurrent._spnsoldier = new niceSpinnerWrapper();
mostCurrent._pnlbelowsoldier = new PanelWrapper();
mostCurrent._lbllocationname = new LabelWrapper();
mostCurrent._btnlocation = new ACButtonWrapper();
mostCurrent._lbldegreename = new LabelWrapper();
mostCurrent._btndegree = new ACButtonWrapper();
mostCurrent._lblspecialtyname = new LabelWrapper();
mostCurrent._btnspecialty = new ACButtonWrapper();
mostCurrent._lblagesname = new LabelWrapper();
mostCurrent._edtages = new ACEditTextWrapper();
mostCurrent._locationid = "";
mostCurrent._degreeid = "";
mostCurrent._degreetitles = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._degreeids = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._request = "";
mostCurrent._userservice = new com.gartalia.kardaram.userservice();
mostCurrent._userservice._initialize(processBA);
mostCurrent._specialty = new com.gartalia.kardaram.psycospecialtyprofile();
mostCurrent._locationselector = new com.gartalia.kardaram.selectlistlocation();
mostCurrent._degreedialog = new com.gartalia.kardaram.selectlistdialog();
mostCurrent._degreedialog._initialize(mostCurrent.activityBA);
mostCurrent._picturemenu = new com.gartalia.kardaram.psycomatrialdialog();
mostCurrent._chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
mostCurrent._progress = new com.gartalia.kardaram.psycoprogress();
mostCurrent._progress._initialize(mostCurrent.activityBA);
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * The form (layProfile) in a scroll view below the toolbar, with the save and change-password
 * entries under it, filled from the user; then the server is asked whether the user changed there.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_profile");
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
// The scroll view takes the full height below the toolbar. The form layout is loaded into its
// inner panel, whose height is set further down.
int _height = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight);
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,_height);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),_actionbarheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_height);
mostCurrent._scrollview.getPanel().LoadLayout("layProfile",mostCurrent.activityBA);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblpicturename,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,"تغییر تصویر",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_stylename(mostCurrent._lblemployname,main.clipboardHelper._getusertypetitle((int) (0)));
_stylename(mostCurrent._lblmastername,main.clipboardHelper._getusertypetitle((int) (1)));
infrastructure._stylefloatinghintedittext(mostCurrent.activityBA,mostCurrent._edtname,infrastructure._getiransans(mostCurrent.activityBA),(int) (15),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (1),"نام",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
infrastructure._stylefloatinghintedittext(mostCurrent.activityBA,mostCurrent._edtlastname,infrastructure._getiransans(mostCurrent.activityBA),(int) (15),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (1),"نام خانوادگی",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
infrastructure._stylefloatinghintedittext(mostCurrent.activityBA,mostCurrent._edtphone,infrastructure._getiransans(mostCurrent.activityBA),(int) (15),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (1),"شماره همراه",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The phone number cannot be edited. The e-mail field is disabled too and is changed through the
// label beside it, which opens act_change.
mostCurrent._edtphone._enabled(anywheresoftware.b4a.keywords.Common.False);
infrastructure._styleedittext(mostCurrent.activityBA,mostCurrent._edtemail,infrastructure._getiransans(mostCurrent.activityBA),"",(int) (15),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,"ایمیل",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._edtemail.setEnabled(anywheresoftware.b4a.keywords.Common.False);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblemail,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.White,"تغییر",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._gettealcolor(mostCurrent.activityBA));
_stylename(mostCurrent._lblgendername,"جنسیت");
_stylename(mostCurrent._lblmarriagename,"وضعیت تاهل");
_stylename(mostCurrent._lblsoldiername,"وضعیت نظام وظیفه");
_stylename(mostCurrent._lbllocationname,"شهر");
_stylename(mostCurrent._lbldegreename,"مقطع تحصیلی");
_stylename(mostCurrent._lblspecialtyname,"مهارت ها");
_stylename(mostCurrent._lblagesname,"سن");
anywheresoftware.b4a.objects.collections.List _items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
// Titles 0 to 2 are used for gender and for marital status, and 0 to 3 for military service; a
// spinner index is the code saved in the user.
for (int _i = 0; _i <= 2; _i++) {
_items.Add((Object)(main.clipboardHelper._getgendertitle(_i)));
}
infrastructure._stylespinner(mostCurrent.activityBA,mostCurrent._spnsex,_items,(int) (14));
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
for (int _i = 0; _i <= 2; _i++) {
_items.Add((Object)(main.clipboardHelper._getmaritaltitle(_i)));
}
infrastructure._stylespinner(mostCurrent.activityBA,mostCurrent._spnmarriage,_items,(int) (14));
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
for (int _i = 0; _i <= 3; _i++) {
_items.Add((Object)(main.clipboardHelper._getmilitarytitle(_i)));
}
infrastructure._stylespinner(mostCurrent.activityBA,mostCurrent._spnsoldier,_items,(int) (14));
_stylebutton(mostCurrent._btnlocation);
_stylebutton(mostCurrent._btndegree);
_stylebutton(mostCurrent._btnspecialty);
infrastructure._styleedittext(mostCurrent.activityBA,mostCurrent._edtages,infrastructure._getiransans(mostCurrent.activityBA),"",(int) (14),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,"",anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The keyboard offers numbers only; _btnsave_click still turns Persian digits into Latin ones.
mostCurrent._edtages.setInputType(psycokeyboardinputtype._type_class_number);
// The save button goes 10 dip below pnlBelowSoldier, 45 dip high with 20 dip side margins. The
// password label is 55 dip lower and 70%x wide at 15%x. The panel ends 110 dip below _top, which
// leaves 15 dip under the label.
int _top = (int) (mostCurrent._pnlbelowsoldier.getTop()+mostCurrent._pnlbelowsoldier.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
de.amberhome.objects.appcompat.ACButtonWrapper _btnsave = new de.amberhome.objects.appcompat.ACButtonWrapper();
_btnsave.Initialize(mostCurrent.activityBA,"btnSave");
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_btnsave.getObject()))),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"ذخیره تغییرات",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._gettealcolor(mostCurrent.activityBA));
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_btnsave.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_top,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
LabelWrapper _lblchangepassword = new LabelWrapper();
_lblchangepassword.Initialize(mostCurrent.activityBA,"lblChangePassword");
infrastructure._stylelabel(mostCurrent.activityBA,_lblchangepassword,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,"تغییر رمز عبور",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_lblchangepassword.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),(int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._scrollview.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))));
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,"\uF007","ویرایش پروفایل",_actionbarheight);
// The specialty panel gets the activity, the toolbar height and the specialty button. It is then
// filled with the user's specialties and starts hidden.
mostCurrent._specialty._initialize(mostCurrent.activityBA,mostCurrent._activity,_actionbarheight,mostCurrent._btnspecialty);
// The "PictureMenu" prefix routes the two buttons to _picturemenu_positive and
// _picturemenu_negative.
mostCurrent._picturemenu._initialize(mostCurrent.activityBA,act_profile.getObject(),"PictureMenu");
// The form shows the stored user at once; a newer user replaces it when the update check answers.
_fillform();
mostCurrent._specialty._loadspecialties(main.clipboardHelper._getcurrentuser()._specialties);
mostCurrent._specialty._hidepanel();
// _checkupdate answers the service's last sender: this screen.
mostCurrent._userservice._sender = act_profile.getObject();
// Marks the call so that _apiresponse takes the CheckUpdate branch.
mostCurrent._request = "CheckUpdate";
mostCurrent._userservice._checkupdate(main.clipboardHelper._getcurrentuser()._updatedate);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_profile","");
 };
return "";
}
public static String  _stylename(LabelWrapper _lbl,String _text) throws Exception{
infrastructure._stylelabel(mostCurrent.activityBA,_lbl,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,_text,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
/**
 * The button is wrapped as a label so that it can share the label styling. Its text is a
 * placeholder, which _fillform and the pickers overwrite.
 */
public static String  _stylebutton(ACButtonWrapper _btn) throws Exception{
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_btn.getObject()))),(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,"انتخاب کنید",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
return "";
}
/**
 * The form shows the user as saved: the picture, the roles (job seeker 0, employer 1), the fields, the
 * city and the degree by their titles.
 */
public static String  _fillform() throws Exception{
com.gartalia.kardaram.usermodel _user = main.clipboardHelper._getcurrentuser();
mostCurrent._imgpicture.setBitmap((android.graphics.Bitmap)(main.clipboardHelper._getuserpicture().getObject()));
anywheresoftware.b4a.objects.collections.List _roles = _user._rolesmodel._getroles();
// Roles are a list of codes; each box is ticked when its code occurs anywhere in that list.
mostCurrent._chkemploy.setChecked(_roles.IndexOf((Object)(0))>-1);
mostCurrent._chkmaster.setChecked(_roles.IndexOf((Object)(1))>-1);
mostCurrent._edtname._settext(_text(_user._name));
mostCurrent._edtlastname._settext(_text(_user._lastname));
mostCurrent._edtphone._settext(_user._phonenumber);
mostCurrent._edtemail.setText((Object)(_text(_user._email)));
mostCurrent._spnsex.setSelectedIndex(_user._gender);
mostCurrent._spnmarriage.setSelectedIndex(_user._marriage);
mostCurrent._spnsoldier.setSelectedIndex(_user._soldier);
mostCurrent._edtages.setText((Object)(_text(_user._age)));
mostCurrent._locationid = _text(_user._locationid);
anywheresoftware.b4a.objects.collections.List _locations = main.clipboardHelper._getlocations("");
// Every location is checked. When none matches _locationid, the button keeps its placeholder.
for (int _i = 0; _i < _locations.getSize(); _i++) {
com.gartalia.kardaram.locationmodel _l = (com.gartalia.kardaram.locationmodel)(_locations.Get(_i));
if (_l._locationid.equals(mostCurrent._locationid)) { 
mostCurrent._btnlocation.setText((Object)(_l._locationname));};
}
mostCurrent._degreeid = _text(_user._degreeid);
// With no degree id the button keeps its placeholder; otherwise _getdegreetitle supplies the
// title.
if (mostCurrent._degreeid.length()>0) { 
mostCurrent._btndegree.setText((Object)(main.clipboardHelper._getdegreetitle(mostCurrent._degreeid)));};
return "";
}
/**
 * A field the server left empty arrives as null or "null": the form shows nothing for it.
 */
public static String  _text(String _value) throws Exception{
// Example: "null" gives "", and "25" comes back unchanged.
if (_value==null || _value.equals("null")) { 
return "";};
return _value;
}
public static String  _imgpicture_click() throws Exception{
// The positive button opens the image chooser and the negative one asks the service to delete the
// picture.
mostCurrent._picturemenu._showtwobuttons("تصویر پروفایل","","انتخاب تصویر","حذف تصویر");
return "";
}
public static String  _picturemenu_positive() throws Exception{
mostCurrent._chooser.Initialize("Chooser");
// Only image types are offered; the chosen file comes back in _chooser_result.
mostCurrent._chooser.Show(processBA,"image/*","انتخاب تصویر");
return "";
}
public static String  _picturemenu_negative() throws Exception{
// Marks this as a picture call; the progress dialog stays up until _apiresponse hides it.
mostCurrent._request = "Picture";
mostCurrent._userservice._deletepicture(act_profile.getObject());
mostCurrent._progress._showprogress("","در حال ارسال اطلاعات","");
return "";
}
/**
 * The chosen picture is copied into the app's files and uploaded.
 */
public static String  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
try {
// A cancelled choice sends nothing and shows no progress.
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
return "";};
// The copy overwrites any earlier ProfilePicture.jpg. When the upload answers with Code 2,
// _apiresponse loads this same file.
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ProfilePicture.jpg");
mostCurrent._request = "Picture";
mostCurrent._userservice._updatepicture(act_profile.getObject(),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ProfilePicture",".jpg");
mostCurrent._progress._showprogress("","در حال ارسال تصویر","");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_profile","");
 };
return "";
}
public static String  _lblemail_click() throws Exception{
// act_change takes its static fields when it starts, so they are set before StartActivity. Mode 2
// with the current e-mail is used here; the password label uses mode 1 with empty text.
act_change._initialtext = _text(main.clipboardHelper._getcurrentuser()._email);
act_change._changemode = (int) (2);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(act_change.getObject()));
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _lblchangepassword_click() throws Exception{
act_change._initialtext = "";
act_change._changemode = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(act_change.getObject()));
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btnlocation_click() throws Exception{
// The "Location" prefix routes a pick to _location_itemclick.
mostCurrent._locationselector._initialize(mostCurrent.activityBA,act_profile.getObject(),"Location","");
return "";
}
public static String  _location_itemclick(Object _value) throws Exception{
com.gartalia.kardaram.locationmodel _selected = (com.gartalia.kardaram.locationmodel)(_value);
mostCurrent._locationid = _selected._locationid;
mostCurrent._btnlocation.setText((Object)(_selected._locationname));
return "";
}
public static String  _btndegree_click() throws Exception{
// The two lists are filled in parallel, so a title's index also gives its id.
main.clipboardHelper._filldegreelists(mostCurrent._degreetitles,mostCurrent._degreeids);
mostCurrent._degreedialog._showdialog(act_profile.getObject(),"Degree",mostCurrent._degreetitles,"مقطع تحصیلی",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _degree_itemclick(Object _value) throws Exception{
// Example: picking the third title in _degreetitles takes the third entry of _degreeids as
// _degreeid.
mostCurrent._degreeid = BA.ObjectToString(mostCurrent._degreeids.Get(mostCurrent._degreetitles.IndexOf(_value)));
mostCurrent._btndegree.setText(_value);
return "";
}
public static String  _btnspecialty_click() throws Exception{
// The panel stays open until Back, in _activity_keypress, hides it.
mostCurrent._specialty._showpanel();
mostCurrent._specialty._showkeyboard(mostCurrent._ime);
return "";
}
/**
 * The user as the form holds it goes to the server; the saved user comes back in ApiResponse.
 */
public static String  _btnsave_click() throws Exception{
try {
com.gartalia.kardaram.usermodel _user = main.clipboardHelper._getcurrentuser();
// Form values are written onto the user returned by _getcurrentuser before it is sent. An
// exception on the way means nothing is sent and no progress is shown.
_user._name = mostCurrent._edtname._gettext().trim();
_user._lastname = mostCurrent._edtlastname._gettext().trim();
_user._gender = mostCurrent._spnsex.getSelectedIndex();
_user._marriage = mostCurrent._spnmarriage.getSelectedIndex();
_user._soldier = mostCurrent._spnsoldier.getSelectedIndex();
// Persian digits in the age are turned into Latin ones before the age is stored.
_user._age = infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtages.getText().trim());
_user._locationid = mostCurrent._locationid;
_user._degreeid = mostCurrent._degreeid;
_user._specialties = mostCurrent._specialty._specialtyitems;
// Roles are rebuilt from the boxes: both ticked gives [0, 1], and none ticked gives an empty list.
// The roles model is initialized again before they are set.
anywheresoftware.b4a.objects.collections.List _roles = new anywheresoftware.b4a.objects.collections.List();
_roles.Initialize();
if (mostCurrent._chkemploy.getChecked()) { 
_roles.Add((Object)(0));};
if (mostCurrent._chkmaster.getChecked()) { 
_roles.Add((Object)(1));};
_user._rolesmodel._initialize(processBA);
_user._rolesmodel._setroles(_roles);
// The keyboard is hidden before the progress dialog appears.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._request = "Update";
mostCurrent._userservice._updateuserprofile(act_profile.getObject(),_user);
mostCurrent._progress._showprogress("","در حال ارسال اطلاعات","");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_profile","");
 };
return "";
}
/**
 * Saved: the drawer shows the user again. A new picture shows here and, downloaded again, in the
 * drawer (Code 2); a deleted one gives way to the placeholder (Code 3). A user changed on the server
 * fills the form (the update check); a refusal shows in a dialog, the unsaved edits dropped.
 */
public static String  _apiresponse(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
// Called for every answer, including the update check, which showed no progress.
mostCurrent._progress._hideprogress();
if (mostCurrent._request.equals("CheckUpdate")) { 
mostCurrent._request = "";
// Only a success code (below 100) refills the form; a failed check changes nothing on screen.
if (_response.Code<100) { 
_fillform();};
return "";
 };
// For Update and Picture calls, a failure reloads the user service and shows the server's message
// in a dialog.
if (_response.Code>=100) { 
main.clipboardHelper._inituserservice();
infrastructure._showmessage(mostCurrent.activityBA,act_profile.getObject(),_response.Message);
return "";
 };
if (_response.Code==2 || _response.Code==3) { 
// The cached UserPicture.png is deleted so that it is fetched again. act_main's UpdateUserPictures
// is then run through CallSubDelayed, which reaches that activity when it can take the call.
anywheresoftware.b4a.keywords.Common.File.Delete(main.clipboardHelper._getuserpicturedir(),"UserPicture.png");
if (_response.Code==2) { 
// Code 2 shows the uploaded local ProfilePicture.jpg, drawn onto a new bitmap through a canvas;
// Code 3 takes whatever _getuserpicture now gives.
mostCurrent._imgpicture.setBitmap((android.graphics.Bitmap)(infrastructure._copybitmapwithcanvas(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"ProfilePicture.jpg")).getObject()));
 }else {
mostCurrent._imgpicture.setBitmap((android.graphics.Bitmap)(main.clipboardHelper._getuserpicture().getObject()));
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(act_main.getObject()),"UpdateUserPictures");
return "";
 };
// Any other success code counts as a saved profile.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("اطلاعات شما ذخیره شد."),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(act_main.getObject()),"UpdateDrawer");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_profile","");
 };
return "";
}
/**
 * Back closes the specialty panel first.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning True consumes Back, so HandleKeyDelayed does not finish the screen; False lets Back
// close it.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._specialty._ispanelenabled()) { 
mostCurrent._specialty._hidepanel();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Back from act_change: the e-mail may have changed.
 */
public static String  _activity_resume() throws Exception{
// Also runs right after the first activity_create, so the field is refreshed on every resume.
mostCurrent._edtemail.setText((Object)(_text(main.clipboardHelper._getcurrentuser()._email)));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
