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
 * Posts a company advertise with one job ad (layCreateAds, as act_createads): the advertise's title,
 * company, address, detail, city, picture and phone, and the job ad's category, degree, specialties,
 * salary, gender, military service, marriage, location scope, ages, work experience and employment
 * dates. An advertise being edited (its id set in _editid by the starter) is sent for moderation.
 */
public class act_createadvertise extends Activity implements B4AActivity{
	public static act_createadvertise mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static WeakReference<Activity> previousOne;

public static int _actionbarheight = 0;
// The id of the advertise to edit, set by whoever opens the screen for an edit; empty for a new one.
public static String _editid = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _toolbar = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public PanelWrapper _pnl1 = null;
public PanelWrapper _pnl2 = null;
public PanelWrapper _pnl3 = null;
public PanelWrapper _pnl4 = null;
public PanelWrapper _pnl5 = null;
public PanelWrapper _pnl6 = null;
public PanelWrapper _pnl7 = null;
public PanelWrapper _pnl8 = null;
public LabelWrapper _lbltitle = null;
public LabelWrapper _lblpicture = null;
public LabelWrapper _lblpicturename = null;
public ACEditTextWrapper _edttitle = null;
public LabelWrapper _lbltitleheight = null;
public LabelWrapper _lbltitlehelp = null;
public LabelWrapper _lblgroupname = null;
public ACButtonWrapper _btngroup = null;
public LabelWrapper _lbllocationname = null;
public ACButtonWrapper _btnlocation = null;
public LabelWrapper _lbldegreename = null;
public ACButtonWrapper _btndegree = null;
public LabelWrapper _lblcompanyname = null;
public ACEditTextWrapper _edtcompany = null;
public LabelWrapper _lblspecialtyname = null;
public ACEditTextWrapper _edtspecialty = null;
public LabelWrapper _lblspecialtyhelp = null;
public LabelWrapper _lbladdspecialty = null;
public com.gartalia.kardaram.customlistview _lsvspecialty = null;
public ACCheckBoxWrapper _chksalarynotimportant = null;
public LabelWrapper _lblsalarynotyimortant = null;
public LabelWrapper _lblsalaryminname = null;
public ACEditTextWrapper _edtsalarymin = null;
public LabelWrapper _lbltomanmin = null;
public LabelWrapper _lblsalarymaxname = null;
public ACEditTextWrapper _edtsalarymax = null;
public LabelWrapper _lbltomanmax = null;
public LabelWrapper _lbladdressname = null;
public ACEditTextWrapper _edtaddress = null;
public LabelWrapper _lblsexname = null;
public niceSpinnerWrapper _spnsex = null;
public LabelWrapper _lblsoldiername = null;
public niceSpinnerWrapper _spnsoldier = null;
public LabelWrapper _lblmarriagename = null;
public niceSpinnerWrapper _spnmarraige = null;
public LabelWrapper _lbllimitedareaname = null;
public niceSpinnerWrapper _spnlimitedarea = null;
public ACCheckBoxWrapper _chkagesnotimportant = null;
public LabelWrapper _lblagesnotimportant = null;
public LabelWrapper _lblagesname = null;
public LabelWrapper _lblagestoname = null;
public LabelWrapper _lblagesfromname = null;
public ACEditTextWrapper _edtagesto = null;
public ACEditTextWrapper _edtagesfrom = null;
public ACCheckBoxWrapper _chkworkexperiencenotimportant = null;
public LabelWrapper _lblworkexperiencenotimportant = null;
public LabelWrapper _lblworkexperiencename = null;
public ACEditTextWrapper _edtworkexperience = null;
public LabelWrapper _lblworkexperienceyearname = null;
public LabelWrapper _lbldetailname = null;
public ACEditTextWrapper _edtdetail = null;
public LabelWrapper _lbldetailheight = null;
public LabelWrapper _lbldetailhelp = null;
public LabelWrapper _lblphonename = null;
public PanelWrapper _pnlphone1 = null;
public niceSpinnerWrapper _spnphone1 = null;
public LabelWrapper _lbldeletephone1 = null;
public ACEditTextWrapper _edtphone1 = null;
public LabelWrapper _lblimploymentnotimportant = null;
public ACCheckBoxWrapper _chkimploymentdatenotimportant = null;
public LabelWrapper _lblstartemploymentdatename = null;
public com.gartalia.kardaram.psycopersiandatepicker _btnstartemploymentdate = null;
public LabelWrapper _lblendemplotmentdatename = null;
public com.gartalia.kardaram.psycopersiandatepicker _btnendemploymentdate = null;
public PanelWrapper _pnlgetbyword = null;
public com.gartalia.kardaram.customlistview _lsvgetbyword = null;
public ACButtonWrapper _btnsend = null;
// The edited advertise's id ("" for a new one); the chosen category, city and degree by id, with the titles
// offered; the specialties added; the employment dates picked; the picture copied into the app's files.
public String _parentid = "";
public String _jobid = "";
public anywheresoftware.b4a.objects.collections.List _jobtitles = null;
public anywheresoftware.b4a.objects.collections.List _jobids = null;
public String _locationid = "";
public String _degreeid = "";
public anywheresoftware.b4a.objects.collections.List _degreetitles = null;
public anywheresoftware.b4a.objects.collections.List _degreeids = null;
public anywheresoftware.b4a.objects.collections.List _specialtys = null;
public String _startdate = "";
public String _enddate = "";
public String _picturefile = "";
public com.gartalia.kardaram.advertiseservice _advertiseservice = null;
public com.gartalia.kardaram.specialtyservice _specialtyservice = null;
public com.gartalia.kardaram.jobservice _jobservice = null;
public com.gartalia.kardaram.selectjoblist _jobdialog = null;
public com.gartalia.kardaram.selectlistlocation _locationselector = null;
public com.gartalia.kardaram.selectlistdialog _degreedialog = null;
public anywheresoftware.b4a.phone.Phone.ContentChooser _chooser = null;
public com.gartalia.kardaram.psycoprogress _progress = null;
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
			processBA = new BA(this.getApplicationContext(), null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.act_createadvertise");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_createadvertise).");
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
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
        @Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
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
		activityBA = new BA(this, layout, processBA, "com.gartalia.kardaram", "com.gartalia.kardaram.act_createadvertise");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (act_createadvertise) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_createadvertise) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return com.gartalia.kardaram.act_createadvertise.class;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
        @Override
		public void run() {
			runDirectly(kc);
		}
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
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	@Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_createadvertise) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		mostCurrent = null;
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
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_createadvertise) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

public static String  _process_globals() throws Exception{
_editid = "";
return "";
}
public static String  _globals() throws Exception{
_actionbarheight = main.buttonHeight;
mostCurrent._toolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._btnsend = new ACButtonWrapper();
mostCurrent._parentid = "";
mostCurrent._jobid = "";
mostCurrent._jobtitles = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._jobids = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._locationid = "";
mostCurrent._degreeid = "";
mostCurrent._degreetitles = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._degreeids = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._specialtys = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._specialtys.Initialize();
mostCurrent._startdate = "";
mostCurrent._enddate = "";
mostCurrent._picturefile = "";
mostCurrent._advertiseservice = new com.gartalia.kardaram.advertiseservice();
mostCurrent._advertiseservice._initialize(processBA);
mostCurrent._specialtyservice = new com.gartalia.kardaram.specialtyservice();
mostCurrent._specialtyservice._initialize(processBA);
mostCurrent._jobservice = new com.gartalia.kardaram.jobservice();
mostCurrent._jobservice._initialize(processBA);
mostCurrent._jobdialog = new com.gartalia.kardaram.selectjoblist();
mostCurrent._jobdialog._initialize(mostCurrent.activityBA);
mostCurrent._locationselector = new com.gartalia.kardaram.selectlistlocation();
mostCurrent._degreedialog = new com.gartalia.kardaram.selectlistdialog();
mostCurrent._degreedialog._initialize(mostCurrent.activityBA);
mostCurrent._chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
mostCurrent._progress = new com.gartalia.kardaram.psycoprogress();
mostCurrent._progress._initialize(mostCurrent.activityBA);
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
return "";
}
/**
 * The form (layCreateAds) in a scroll view below the toolbar, the send button under it; the job
 * categories are fetched when none are stored yet.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
psycoanalytics._trackscreen(mostCurrent.activityBA,"com.Gartalia.Kardaram.act_createadvertise");
// The edit is taken once: the next opening posts a new advertise.
mostCurrent._parentid = _editid;
_editid = "";
mostCurrent._activity.setColor(infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (0)));
int _height = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_actionbarheight);
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,_height);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),_actionbarheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_height);
mostCurrent._scrollview.getPanel().LoadLayout("layCreateAds",mostCurrent.activityBA);
_styleform();
mostCurrent._btnsend.Initialize(mostCurrent.activityBA,"btnSend");
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(mostCurrent._btnsend.getObject()))),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"ارسال آگهی",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._gettealcolor(mostCurrent.activityBA));
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._btnsend.getObject()),mostCurrent._pnl1.getLeft(),(int) (0),mostCurrent._pnl1.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_stack();
infrastructure._addtoolbar(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._toolbar,"\uF1AD",(mostCurrent._parentid.length()>0 ? "ویرایش آگهی شرکت" : "ثبت آگهی شرکت"),_actionbarheight);
if (mostCurrent._jobservice._getjobscount()==0) { 
mostCurrent._jobservice._getalljobs();};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_createadvertise","");
 };
return "";
}
/**
 * The captions, helps, fields and spinners of the form; gender, military service and marriage offer
 * "not important" first (0), the ad's "any".
 */
public static String  _styleform() throws Exception{
_stylename(mostCurrent._lbltitle,"عنوان آگهی");
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblpicture,(float) (30),anywheresoftware.b4a.keywords.Common.Colors.Gray,"\uF030",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getfontawesometypeface(mostCurrent.activityBA),infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lblpicturename,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,"انتخاب تصویر",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_styleedit(mostCurrent._edttitle,"مثلا: استخدام حسابدار",false);
mostCurrent._lbltitleheight.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbldetailheight.setVisible(anywheresoftware.b4a.keywords.Common.False);
_stylehelp(mostCurrent._lbltitlehelp,"عنوانی کوتاه که شغل را معرفی کند");
_stylename(mostCurrent._lblgroupname,"دسته‌بندی شغلی");
_stylename(mostCurrent._lbllocationname,"شهر");
_stylename(mostCurrent._lbldegreename,"مقطع تحصیلی");
_stylebutton(mostCurrent._btngroup);
_stylebutton(mostCurrent._btnlocation);
_stylebutton(mostCurrent._btndegree);
_stylename(mostCurrent._lblcompanyname,"نام شرکت");
_styleedit(mostCurrent._edtcompany,"",false);
_stylename(mostCurrent._lblspecialtyname,"مهارت‌ها");
_styleedit(mostCurrent._edtspecialty,"",false);
mostCurrent._edtspecialty.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_stylehelp(mostCurrent._lblspecialtyhelp,"مهارت را نوشته و روی «اضافه‌کن» کلیک کنید");
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lbladdspecialty,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"اضافه‌کن",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._gettealcolor(mostCurrent.activityBA));
_stylename(mostCurrent._lblsalarynotyimortant,"حقوق مهم نیست");
_stylename(mostCurrent._lblsalaryminname,"حداقل حقوق");
_styleedit(mostCurrent._edtsalarymin,"",true);
_stylehelp(mostCurrent._lbltomanmin,"تومان");
_stylename(mostCurrent._lblsalarymaxname,"حداکثر حقوق");
_styleedit(mostCurrent._edtsalarymax,"",true);
_stylehelp(mostCurrent._lbltomanmax,"تومان");
_stylename(mostCurrent._lbladdressname,"آدرس");
_styleedit(mostCurrent._edtaddress,"",false);
_stylename(mostCurrent._lblsexname,"جنسیت");
_stylename(mostCurrent._lblsoldiername,"نظام وظیفه");
_stylename(mostCurrent._lblmarriagename,"وضعیت تاهل");
_stylename(mostCurrent._lbllimitedareaname,"محدوده محل کار");
anywheresoftware.b4a.objects.collections.List _sex = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _soldier = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _marriage = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _area = new anywheresoftware.b4a.objects.collections.List();
_sex.Initialize();
_soldier.Initialize();
_marriage.Initialize();
_area.Initialize();
for (int _i = 0; _i <= 3; _i++) {
_soldier.Add((Object)(main.clipboardHelper._getmilitaryfiltertitle(_i)));
if (_i<3) { 
_sex.Add((Object)(main.clipboardHelper._getgenderfiltertitle(_i)));
_marriage.Add((Object)(main.clipboardHelper._getmaritalfiltertitle(_i)));
_area.Add((Object)(main.clipboardHelper._getlocationscopetitle(_i)));
 };
}
infrastructure._stylespinner(mostCurrent.activityBA,mostCurrent._spnsex,_sex,(int) (14));
infrastructure._stylespinner(mostCurrent.activityBA,mostCurrent._spnsoldier,_soldier,(int) (14));
infrastructure._stylespinner(mostCurrent.activityBA,mostCurrent._spnmarraige,_marriage,(int) (14));
infrastructure._stylespinner(mostCurrent.activityBA,mostCurrent._spnlimitedarea,_area,(int) (14));
_stylename(mostCurrent._lblagesnotimportant,"سن مهم نیست");
_stylename(mostCurrent._lblagesname,"سن");
_stylehelp(mostCurrent._lblagesfromname,"از");
_stylehelp(mostCurrent._lblagestoname,"تا");
_styleedit(mostCurrent._edtagesfrom,"",true);
_styleedit(mostCurrent._edtagesto,"",true);
_stylename(mostCurrent._lblworkexperiencenotimportant,"سابقه کار مهم نیست");
_stylename(mostCurrent._lblworkexperiencename,"سابقه کار");
_styleedit(mostCurrent._edtworkexperience,"",true);
_stylehelp(mostCurrent._lblworkexperienceyearname,"سال");
_stylename(mostCurrent._lbldetailname,"توضیحات");
_styleedit(mostCurrent._edtdetail,"",false);
_stylehelp(mostCurrent._lbldetailhelp,"شرایط، مزایا و ساعت کاری را بنویسید");
_stylename(mostCurrent._lblphonename,"تلفن تماس");
_styleedit(mostCurrent._edtphone1,"",false);
mostCurrent._edtphone1.setInputType(psycokeyboardinputtype._type_class_phone);
infrastructure._stylelabel(mostCurrent.activityBA,mostCurrent._lbldeletephone1,(float) (18),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getmaterialiconstypeface(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
anywheresoftware.b4a.objects.collections.List _phones = new anywheresoftware.b4a.objects.collections.List();
_phones.Initialize();
_phones.Add((Object)("ثابت"));
_phones.Add((Object)("همراه"));
infrastructure._stylespinner(mostCurrent.activityBA,mostCurrent._spnphone1,_phones,(int) (13));
_stylename(mostCurrent._lblimploymentnotimportant,"زمان استخدام مهم نیست");
_stylename(mostCurrent._lblstartemploymentdatename,"شروع استخدام");
_stylename(mostCurrent._lblendemplotmentdatename,"پایان استخدام");
// The picker reads a text of 8 letters or more as its date: the prompt is shorter.
mostCurrent._btnstartemploymentdate._displaylabel.setText(BA.ObjectToCharSequence("انتخاب"));
mostCurrent._btnendemploymentdate._displaylabel.setText(BA.ObjectToCharSequence("انتخاب"));
return "";
}
public static String  _stylename(LabelWrapper _lbl,String _text) throws Exception{
infrastructure._stylelabel(mostCurrent.activityBA,_lbl,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,_text,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
public static String  _stylehelp(LabelWrapper _lbl,String _text) throws Exception{
infrastructure._stylelabel(mostCurrent.activityBA,_lbl,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,_text,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
public static String  _stylebutton(ACButtonWrapper _btn) throws Exception{
infrastructure._stylelabel(mostCurrent.activityBA,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_btn.getObject()))),(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,"انتخاب کنید",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(mostCurrent.activityBA),infrastructure._getpalettecolor(mostCurrent.activityBA,(int) (1)));
return "";
}
public static String  _styleedit(ACEditTextWrapper _edt,String _hint,boolean _number) throws Exception{
infrastructure._styleedittext(mostCurrent.activityBA,_edt,infrastructure._getiransans(mostCurrent.activityBA),"",(int) (14),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,_hint,anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
if (_number) { 
_edt.setInputType(psycokeyboardinputtype._type_class_number);};
return "";
}
/**
 * The panels one under another in the designer's order, 10dip apart, the send button last; the
 * suggestions stay under the specialty field.
 */
public static String  _stack() throws Exception{
PanelWrapper[] _panels = new PanelWrapper[] {mostCurrent._pnl1,mostCurrent._pnl2,mostCurrent._pnl8,mostCurrent._pnl6,mostCurrent._pnl4,mostCurrent._pnl7,mostCurrent._pnl3,mostCurrent._pnl5};
int _top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15));
for (PanelWrapper _p : _panels) {
_p.setTop(_top);
_top = (int) (_top+_p.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
}
mostCurrent._pnlgetbyword.setTop((int) (mostCurrent._pnl3.getTop()+mostCurrent._edtspecialty.getTop()+mostCurrent._edtspecialty.getHeight()));
mostCurrent._btnsend.setTop((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._scrollview.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))));
return "";
}
public static String  _lblpicture_click() throws Exception{
mostCurrent._chooser.Initialize("Chooser");
mostCurrent._chooser.Show(processBA,"image/*","انتخاب تصویر");
return "";
}
/**
 * The chosen picture is copied into the app's files, shown, and sent with the advertise.
 */
public static String  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
try {
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
return "";};
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"AdvertisePicture.jpg");
mostCurrent._picturefile = "AdvertisePicture.jpg";
mostCurrent._lblpicture.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblpicture.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._picturefile).getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_createadvertise","");
 };
return "";
}
public static String  _btngroup_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _jobs = mostCurrent._jobservice._getjobs("");
mostCurrent._jobtitles.Initialize();
mostCurrent._jobids.Initialize();
for (int _i = 0; _i < _jobs.getSize(); _i++) {
com.gartalia.kardaram.jobmodel _j = (com.gartalia.kardaram.jobmodel)(_jobs.Get(_i));
mostCurrent._jobtitles.Add((Object)(_j._texttwo));
mostCurrent._jobids.Add((Object)(_j._textone));
}
mostCurrent._jobdialog._showitemdialog(act_createadvertise.getObject(),"Group",mostCurrent._jobtitles,"دسته‌بندی شغلی",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _group_itemclick(Object _value) throws Exception{
mostCurrent._jobid = BA.ObjectToString(mostCurrent._jobids.Get(mostCurrent._jobtitles.IndexOf(_value)));
mostCurrent._btngroup.setText(_value);
return "";
}
public static String  _btnlocation_click() throws Exception{
mostCurrent._locationselector._initialize(mostCurrent.activityBA,act_createadvertise.getObject(),"Location","");
return "";
}
public static String  _location_itemclick(Object _value) throws Exception{
com.gartalia.kardaram.locationmodel _city = (com.gartalia.kardaram.locationmodel)(_value);
mostCurrent._locationid = _city._locationlatitude;
mostCurrent._btnlocation.setText((Object)(_city._locationlongitude));
return "";
}
public static String  _btndegree_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _degrees = main.clipboardHelper._getdegreelist();
mostCurrent._degreetitles.Initialize();
mostCurrent._degreeids.Initialize();
for (int _i = 0; _i < _degrees.getSize(); _i++) {
com.gartalia.kardaram.degreemodel _d = (com.gartalia.kardaram.degreemodel)(_degrees.Get(_i));
mostCurrent._degreetitles.Add((Object)(_d._degreedescription));
mostCurrent._degreeids.Add((Object)(_d._degreename));
}
mostCurrent._degreedialog._showdialog(act_createadvertise.getObject(),"Degree",mostCurrent._degreetitles,"مقطع تحصیلی",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _degree_itemclick(Object _value) throws Exception{
mostCurrent._degreeid = BA.ObjectToString(mostCurrent._degreeids.Get(mostCurrent._degreetitles.IndexOf(_value)));
mostCurrent._btndegree.setText(_value);
return "";
}
/**
 * Three letters typed ask the server for specialties; fewer close the suggestions.
 */
public static String  _edtspecialty_textchanged(String _old,String _new) throws Exception{
if (_new.trim().length()<3) { 
mostCurrent._pnlgetbyword.setHeight((int) (0));
return "";
 };
mostCurrent._specialtyservice._searchbyname(act_createadvertise.getObject(),_new.trim(),(int) (1),(int) (4));
return "";
}
/**
 * The suggestions for the text still typed show under the field, a row each.
 */
public static String  _apiresponsespecialty(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
mostCurrent._pnlgetbyword.setHeight((int) (0));
if (_response.Code>100 || !_response.Message.trim().equals(mostCurrent._edtspecialty.getText().trim()) || _response.Entity.getSize()==0) { 
return "";};
int _row = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42));
mostCurrent._lsvgetbyword._clear();
for (int _i = 0; _i < _response.Entity.getSize(); _i++) {
com.gartalia.kardaram.specialtymodel _m = (com.gartalia.kardaram.specialtymodel)(_response.Entity.Get(_i));
mostCurrent._lsvgetbyword._addgriditem(_specialtyrow(_m._name,anywheresoftware.b4a.keywords.Common.False),mostCurrent._pnlgetbyword.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),(Object)(_m._name));
}
mostCurrent._lsvgetbyword._setheight((int) (_response.Entity.getSize()*_row));
mostCurrent._pnlgetbyword.setHeight((int) (_response.Entity.getSize()*_row+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._pnlgetbyword.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._pnlgetbyword.BringToFront();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_createadvertise","");
 };
return "";
}
public static String  _lsvgetbyword_itemclick(int _index,Object _value) throws Exception{
mostCurrent._edtspecialty.setText(_value);
mostCurrent._edtspecialty.setSelectionStart(mostCurrent._edtspecialty.getText().length());
mostCurrent._pnlgetbyword.setHeight((int) (0));
return "";
}
public static String  _lbladdspecialty_click() throws Exception{
_edtspecialty_enterpressed();
return "";
}
/**
 * The typed specialty (two letters at least, not yet added) becomes a row with its delete.
 */
public static String  _edtspecialty_enterpressed() throws Exception{
String _text = mostCurrent._edtspecialty.getText().trim();
if (_text.length()<2 || mostCurrent._specialtys.IndexOf((Object)(_text))>-1) { 
return "";};
mostCurrent._specialtys.Add((Object)(_text));
mostCurrent._lsvspecialty._addgriditem(_specialtyrow(_text,anywheresoftware.b4a.keywords.Common.True),mostCurrent._edtspecialty.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),(Object)(_text));
mostCurrent._edtspecialty.setText((Object)(""));
mostCurrent._pnlgetbyword.setHeight((int) (0));
_fitspecialties();
return "";
}
public static String  _lbldelete_click() throws Exception{
LabelWrapper _lbl = new LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
int _index = mostCurrent._specialtys.IndexOf(_lbl.getTag());
if (_index>-1) { 
mostCurrent._specialtys.RemoveAt(_index);
mostCurrent._lsvspecialty._removeitem(_index);
_fitspecialties();
 };
return "";
}
public static PanelWrapper  _specialtyrow(String _text,boolean _deletable) throws Exception{
PanelWrapper _pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_stylename(_lbl,_text);
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),(int) (0),(int) (mostCurrent._edtspecialty.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
if (_deletable) { 
LabelWrapper _delete = new LabelWrapper();
_delete.Initialize(mostCurrent.activityBA,"lblDelete");
_delete.setTag((Object)(_text));
infrastructure._stylelabel(mostCurrent.activityBA,_delete,(float) (18),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getmaterialiconstypeface(mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnl.AddView((android.view.View)(_delete.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
return _pnl;
}
/**
 * The specialty list grows or shrinks with its rows; what lies under it in its panel, and the panels
 * under that, move with it.
 */
public static String  _fitspecialties() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _list = mostCurrent._lsvspecialty._getpanelview();
int _delta = (int) (mostCurrent._specialtys.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42))-_list.getHeight());
for (int _i = 0; _i < mostCurrent._pnl3.getNumberOfViews(); _i++) {
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = mostCurrent._pnl3.GetView(_i);
if (_v.getTop()>_list.getTop()) { 
_v.setTop((int) (_v.getTop()+_delta));};
}
mostCurrent._lsvspecialty._setheight((int) (_list.getHeight()+_delta));
mostCurrent._pnl3.setHeight((int) (mostCurrent._pnl3.getHeight()+_delta));
_stack();
return "";
}
/**
 * "Not important" empties its fields and locks them; unticked, they open again.
 */
public static String  _lock(boolean _locked,ACEditTextWrapper[] _fields) throws Exception{
for (ACEditTextWrapper _edt : _fields) {
if (_locked) { 
_edt.setText((Object)(""));};
_edt.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_locked));
}
return "";
}
public static String  _chksalarynotimportant_checkedchange(boolean _checked) throws Exception{
_lock(_checked,new ACEditTextWrapper[] {mostCurrent._edtsalarymin,mostCurrent._edtsalarymax});
return "";
}
public static String  _chkagesnotimportant_checkedchange(boolean _checked) throws Exception{
_lock(_checked,new ACEditTextWrapper[] {mostCurrent._edtagesfrom,mostCurrent._edtagesto});
return "";
}
public static String  _chkworkexperiencenotimportant_checkedchange(boolean _checked) throws Exception{
_lock(_checked,new ACEditTextWrapper[] {mostCurrent._edtworkexperience});
return "";
}
public static String  _chkimploymentdatenotimportant_checkedchange(boolean _checked) throws Exception{
mostCurrent._btnstartemploymentdate._displaylabel.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_checked));
mostCurrent._btnendemploymentdate._displaylabel.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_checked));
return "";
}
public static String  _btnstartemploymentdate_closed(boolean _cancelled,String _date) throws Exception{
mostCurrent._startdate = _date;
return "";
}
public static String  _btnendemploymentdate_closed(boolean _cancelled,String _date) throws Exception{
mostCurrent._enddate = _date;
return "";
}
public static String  _lbldeletephone1_click() throws Exception{
mostCurrent._edtphone1.setText((Object)(""));
return "";
}
/**
 * A number typed in Persian or Latin digits; an empty field is 0.
 */
public static int  _number(ACEditTextWrapper _edt) throws Exception{
String _text = infrastructure._persiandigitstolatin(mostCurrent.activityBA,_edt.getText().trim());
if (anywheresoftware.b4a.keywords.Common.IsNumber(_text)) { 
return (int) (Double.parseDouble(_text));};
return (int) (0);
}
/**
 * The required fields left empty, by name: title, category, city.
 */
public static String  _missingfields() throws Exception{
String _missing = "";
if (mostCurrent._edttitle.getText().trim().length()==0) { 
_missing = _missing+"، عنوان آگهی";};
if (mostCurrent._jobid.length()==0) { 
_missing = _missing+"، دسته‌بندی شغلی";};
if (mostCurrent._locationid.length()==0) { 
_missing = _missing+"، شهر";};
return (_missing.length()>0 ? _missing.substring((int) (2)) : "");
}
/**
 * The job ad as the form holds it: the category goes first among the specialties; the dates only
 * when both are picked and the time of employment matters.
 */
public static com.gartalia.kardaram.adsmodel  _readad() throws Exception{
com.gartalia.kardaram.adsmodel _ad = new com.gartalia.kardaram.adsmodel();
_ad._initialize(processBA);
_ad._adsubject = mostCurrent._edttitle.getText().trim();
_ad._adaddress = mostCurrent._edtcompany.getText().trim();
_ad._adcity = mostCurrent._edtaddress.getText().trim();
_ad._adprovince = mostCurrent._edtdetail.getText().trim();
_ad._adposition = _number(mostCurrent._edtsalarymin);
_ad._adlink = (_number(mostCurrent._edtsalarymax)>0 ? BA.NumberToString(_number(mostCurrent._edtsalarymax)) : "");
_ad._pageindex = mostCurrent._spnsex.getSelectedIndex();
_ad._adtype = mostCurrent._spnsoldier.getSelectedIndex();
_ad._adpriority = mostCurrent._spnmarraige.getSelectedIndex();
_ad._adviews = mostCurrent._spnlimitedarea.getSelectedIndex();
_ad._adstatus = _number(mostCurrent._edtagesfrom);
_ad._adselection = _number(mostCurrent._edtagesto);
_ad._adlimit = _number(mostCurrent._edtworkexperience);
_ad._adimages.Add((Object)(mostCurrent._jobid));
_ad._adimages.AddAll(mostCurrent._specialtys);
if (mostCurrent._degreeid.length()>0) { 
_ad._adselectedlist.Add((Object)(mostCurrent._degreeid));};
if (mostCurrent._edtphone1.getText().trim().length()>0) { 
com.gartalia.kardaram.phonemodel _phone = new com.gartalia.kardaram.phonemodel();
_phone._initialize(processBA);
_phone._phone = infrastructure._persiandigitstolatin(mostCurrent.activityBA,mostCurrent._edtphone1.getText().trim());
// The spinner's rows are landline (1) and mobile (2).
_phone._phonetype = mostCurrent._spnphone1.getSelectedIndex()+1;
_ad._categorylist.Add((Object)(_phone));
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._chkimploymentdatenotimportant.getChecked()) && mostCurrent._startdate.length()>0 && mostCurrent._enddate.length()>0) { 
_ad._startdate._setdate(mostCurrent._startdate);
_ad._enddate._setdate(mostCurrent._enddate);
 };
return _ad;
}
public static String  _showmessage(String _text) throws Exception{
com.gartalia.kardaram.psycomatrialdialog _dialog = new com.gartalia.kardaram.psycomatrialdialog();
_dialog._initialize(mostCurrent.activityBA,act_createadvertise.getObject(),"");
_dialog._showtwobuttons("",_text,"\u200c\u200cمتوجه شدم","");
return "";
}
/**
 * The required fields are named when empty; else the advertise, holding the job ad, goes to the
 * server, an edit for moderation with its parent's id. The picture travels as Base64.
 */
public static String  _btnsend_click() throws Exception{
try {
String _missing = _missingfields();
if (_missing.length()>0) { 
_showmessage("لطفا این موارد را وارد کنید: "+_missing);
return "";
 };
com.gartalia.kardaram.adsmodel _ad = _readad();
com.gartalia.kardaram.advertisemodel _advertise = new com.gartalia.kardaram.advertisemodel();
_advertise._initialize(processBA);
_advertise._adkey = mostCurrent._parentid;
_advertise._adtitle = _ad._adsubject;
_advertise._addescription = _ad._adaddress;
_advertise._adlink = _ad._adcity;
_advertise._adimageurl = _ad._adprovince;
_advertise._aditems.Add((Object)(mostCurrent._locationid));
_advertise._adsortlist.AddAll(_ad._categorylist);
_advertise._pageitems.Add((Object)(_ad));
if (mostCurrent._picturefile.length()>0) { 
com.gartalia.kardaram.psycofileprocess _file = new com.gartalia.kardaram.psycofileprocess();
_file._initialize(processBA);
_advertise._adprice = _file._readfileasbase64(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._picturefile);
 };
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (mostCurrent._parentid.length()==0) { 
mostCurrent._advertiseservice._insert(act_createadvertise.getObject(),_advertise);
 }else {
mostCurrent._advertiseservice._insertpending(act_createadvertise.getObject(),_advertise);
 };
mostCurrent._progress._showprogress("","در حال ارسال آگهی","");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_createadvertise","");
 };
return "";
}
/**
 * Sent: the service's message and the screen closes; refused: the message in a dialog.
 */
public static String  _apiresponse(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
mostCurrent._progress._hideprogress();
if (_response.Code>=100) { 
_showmessage(_response.Message);
return "";
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_response.Message),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
infrastructure._applyhorizontaltransition(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
psycoexception._logexception(mostCurrent.activityBA,"act_createadvertise","");
 };
return "";
}
/**
 * Back closes an open date picker first.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
for (com.gartalia.kardaram.psycopersiandatepicker _picker : new com.gartalia.kardaram.psycopersiandatepicker[] {mostCurrent._btnstartemploymentdate,mostCurrent._btnendemploymentdate}) {
if (_picker._isvisible()) { 
_picker._hidepicker();
return anywheresoftware.b4a.keywords.Common.True;
 };
}
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
