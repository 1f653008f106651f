/*
 * Builds the job-ad form inside a scroll view on a given activity, styles it, and keeps it laid
 * out as its parts grow and shrink. The selection dialogs call back the *_itemclick subs with this
 * form as target, and those store the chosen id beside the text shown. Typed specialties go to
 * specialtyservice, whose replies come back to _apiresponsespecialty. The _specialtys list and the
 * rows of _lsvspecialty are kept in the same order, and every change of row count goes through
 * _fitspecialties and then _stack. _initialize must run before any other sub, and _readad is what
 * the screen calls to collect the result.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import de.amberhome.objects.appcompat.ACButtonWrapper;
import de.amberhome.objects.appcompat.ACCheckBoxWrapper;
import de.amberhome.objects.appcompat.ACEditTextWrapper;
import nicespinnerwrapper.niceSpinnerWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The job-ad form of layCreateAds, shared by act_createads and act_createadvertise: title and picture,
 * job category, city, degree, company, specialties with the server's suggestions, salary, address,
 * gender, military service, marriage, location scope, ages, work experience, detail, a phone and the
 * employment dates, each range "not important" at will. The screen posts what _readad gives.
 */
public class createadsform extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.createadsform");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", com.gartalia.kardaram.createadsform.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created here but sized and added to the activity only in _initialize.
 */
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
// The chosen category, city and degree by id, with the titles offered; the specialties added; the
// employment dates picked; the picture copied into the app's files under the screen's file name.
public String _jobid = "";
/**
 * Parallel lists: entry i of the titles shown in the job dialog has its id at entry i of _jobids.
 * Both are rebuilt on every click of the group button.
 */
public anywheresoftware.b4a.objects.collections.List _jobtitles = null;
public anywheresoftware.b4a.objects.collections.List _jobids = null;
public String _locationid = "";
public String _degreeid = "";
/**
 * Parallel lists filled by clipboardHelper before the degree dialog opens, matched by position the
 * same way as the job lists.
 */
public anywheresoftware.b4a.objects.collections.List _degreetitles = null;
public anywheresoftware.b4a.objects.collections.List _degreeids = null;
/**
 * Holds each specialty as trimmed text, in the same order as the rows of _lsvspecialty. Deleting
 * by index relies on this.
 */
public anywheresoftware.b4a.objects.collections.List _specialtys = null;
public String _startdate = "";
public String _enddate = "";
public String _picturename = "";
public String _picturefile = "";
public com.gartalia.kardaram.specialtyservice _specialtyservice = null;
public com.gartalia.kardaram.jobservice _jobservice = null;
public com.gartalia.kardaram.selectjoblist _jobdialog = null;
public com.gartalia.kardaram.selectlistlocation _locationselector = null;
public com.gartalia.kardaram.selectlistdialog _degreedialog = null;
public anywheresoftware.b4a.phone.Phone.ContentChooser _chooser = null;

/**
 * Runs from innerInitialize and resets all form state, so the ids and picture are empty until the
 * user picks them.
 */
public String  _class_globals() throws Exception{
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_jobid = "";
_jobtitles = new anywheresoftware.b4a.objects.collections.List();
_jobids = new anywheresoftware.b4a.objects.collections.List();
_locationid = "";
_degreeid = "";
_degreetitles = new anywheresoftware.b4a.objects.collections.List();
_degreeids = new anywheresoftware.b4a.objects.collections.List();
_specialtys = new anywheresoftware.b4a.objects.collections.List();
_specialtys.Initialize();
_startdate = "";
_enddate = "";
_picturename = "";
_picturefile = "";
_specialtyservice = new com.gartalia.kardaram.specialtyservice();
_jobservice = new com.gartalia.kardaram.jobservice();
_jobdialog = new com.gartalia.kardaram.selectjoblist();
// The location selector gets no _initialize here; each click of the location button initializes it
// anew.
_locationselector = new com.gartalia.kardaram.selectlistlocation();
_degreedialog = new com.gartalia.kardaram.selectlistdialog();
_chooser = new anywheresoftware.b4a.phone.Phone.ContentChooser();
return "";
}
/**
 * The form (layCreateAds) in a scroll view from top down, the screen's send button under it; the
 * chosen picture is copied into the app's files as filename. The job categories are fetched when none
 * are stored yet.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,int _top,ACButtonWrapper _send,String _filename) throws Exception{
// innerInitialize comes first so that ba exists before the services and dialogs are initialized
// with it.
innerInitialize(_ba);
_btnsend = _send;
// The name the picture will be copied to, not the name of the file the user picks.
_picturename = _filename;
_specialtyservice._initialize(ba);
_jobservice._initialize(ba);
_jobdialog._initialize(ba);
_degreedialog._initialize(ba);
// The scroll view fills the screen below top: for example a screen 800 pixels high with top at 120
// gives a height of 680.
int _height = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_top);
_scrollview.Initialize(ba,_height);
_activity.AddView((android.view.View)(_scrollview.getObject()),(int) (0),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_height);
// LoadLayout fills the view fields, so it must come before _styleform and _stack touch them.
_scrollview.getPanel().LoadLayout("layCreateAds",ba);
_styleform();
// The send button is styled through its TextView as a label: 14-point white caption on the teal
// color.
infrastructure._stylelabel(ba,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_btnsend.getObject()))),(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"ارسال آگهی",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(ba),infrastructure._gettealcolor(ba));
// Aligned with pnl1's left edge and width. Its top is set by _stack.
_scrollview.getPanel().AddView((android.view.View)(_btnsend.getObject()),_pnl1.getLeft(),(int) (0),_pnl1.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
// Must run after the button is added, since _stack sets the button's top and the scroll panel's
// height.
_stack();
// Categories are requested only when jobservice holds none, so a second form doesn't fetch them
// again.
if (_jobservice._getjobscount()==0) { 
_jobservice._getalljobs();};
return "";
}
/**
 * The captions, helps, fields and spinners of the form; gender, military service and marriage offer
 * "not important" first (0), the ad's "any".
 */
public String  _styleform() throws Exception{
_stylename(_lbltitle,"عنوان آگهی");
infrastructure._stylelabel(ba,_lblpicture,(float) (30),anywheresoftware.b4a.keywords.Common.Colors.Gray,"\uF030",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getfontawesometypeface(ba),infrastructure._getpalettecolor(ba,(int) (1)));
infrastructure._stylelabel(ba,_lblpicturename,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,"انتخاب تصویر",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(ba),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_styleedit(_edttitle,"مثلا: استخدام حسابدار",false);
_lbltitleheight.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbldetailheight.setVisible(anywheresoftware.b4a.keywords.Common.False);
_stylehelp(_lbltitlehelp,"عنوانی کوتاه که شغل را معرفی کند");
_stylename(_lblgroupname,"دسته‌بندی شغلی");
_stylename(_lbllocationname,"شهر");
_stylename(_lbldegreename,"مقطع تحصیلی");
_stylebutton(_btngroup);
_stylebutton(_btnlocation);
_stylebutton(_btndegree);
_stylename(_lblcompanyname,"نام شرکت");
_styleedit(_edtcompany,"",false);
_stylename(_lblspecialtyname,"مهارت‌ها");
_styleedit(_edtspecialty,"",false);
_edtspecialty.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_stylehelp(_lblspecialtyhelp,"مهارت را نوشته و روی «اضافه‌کن» کلیک کنید");
infrastructure._stylelabel(ba,_lbladdspecialty,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.White,"اضافه‌کن",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(ba),infrastructure._gettealcolor(ba));
_stylename(_lblsalarynotyimortant,"حقوق مهم نیست");
_stylename(_lblsalaryminname,"حداقل حقوق");
_styleedit(_edtsalarymin,"",true);
_stylehelp(_lbltomanmin,"تومان");
_stylename(_lblsalarymaxname,"حداکثر حقوق");
_styleedit(_edtsalarymax,"",true);
_stylehelp(_lbltomanmax,"تومان");
_stylename(_lbladdressname,"آدرس");
_styleedit(_edtaddress,"",false);
_stylename(_lblsexname,"جنسیت");
_stylename(_lblsoldiername,"نظام وظیفه");
_stylename(_lblmarriagename,"وضعیت تاهل");
_stylename(_lbllimitedareaname,"محدوده محل کار");
anywheresoftware.b4a.objects.collections.List _sex = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _soldier = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _marriage = new anywheresoftware.b4a.objects.collections.List();
anywheresoftware.b4a.objects.collections.List _area = new anywheresoftware.b4a.objects.collections.List();
_sex.Initialize();
_soldier.Initialize();
_marriage.Initialize();
_area.Initialize();
// i runs 0 to 3: the military spinner gets four titles (0 to 3), while gender, marriage and
// location scope get three (0 to 2). _readad stores each spinner's index, so these titles must
// stay in code order.
for (int _i = 0; _i <= 3; _i++) {
_soldier.Add((Object)(main.clipboardHelper._getmilitaryfiltertitle(_i)));
if (_i<3) { 
_sex.Add((Object)(main.clipboardHelper._getgenderfiltertitle(_i)));
_marriage.Add((Object)(main.clipboardHelper._getmaritalfiltertitle(_i)));
_area.Add((Object)(main.clipboardHelper._getlocationscopetitle(_i)));
 };
}
infrastructure._stylespinner(ba,_spnsex,_sex,(int) (14));
infrastructure._stylespinner(ba,_spnsoldier,_soldier,(int) (14));
infrastructure._stylespinner(ba,_spnmarraige,_marriage,(int) (14));
infrastructure._stylespinner(ba,_spnlimitedarea,_area,(int) (14));
_stylename(_lblagesnotimportant,"سن مهم نیست");
_stylename(_lblagesname,"سن");
_stylehelp(_lblagesfromname,"از");
_stylehelp(_lblagestoname,"تا");
_styleedit(_edtagesfrom,"",true);
_styleedit(_edtagesto,"",true);
_stylename(_lblworkexperiencenotimportant,"سابقه کار مهم نیست");
_stylename(_lblworkexperiencename,"سابقه کار");
_styleedit(_edtworkexperience,"",true);
_stylehelp(_lblworkexperienceyearname,"سال");
_stylename(_lbldetailname,"توضیحات");
_styleedit(_edtdetail,"",false);
_stylehelp(_lbldetailhelp,"شرایط، مزایا و ساعت کاری را بنویسید");
_stylename(_lblphonename,"تلفن تماس");
_styleedit(_edtphone1,"",false);
_edtphone1.setInputType(psycokeyboardinputtype._type_class_phone);
// The delete glyph comes from the Material Icons typeface, drawn 18 points in dark gray.
infrastructure._stylelabel(ba,_lbldeletephone1,(float) (18),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getmaterialiconstypeface(ba),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
anywheresoftware.b4a.objects.collections.List _phones = new anywheresoftware.b4a.objects.collections.List();
_phones.Initialize();
// The row order fixes the phone type codes in _readad: landline first, mobile second.
_phones.Add((Object)("ثابت"));
_phones.Add((Object)("همراه"));
infrastructure._stylespinner(ba,_spnphone1,_phones,(int) (13));
_stylename(_lblimploymentnotimportant,"زمان استخدام مهم نیست");
_stylename(_lblstartemploymentdatename,"شروع استخدام");
_stylename(_lblendemplotmentdatename,"پایان استخدام");
// The picker reads a text of 8 letters or more as its date: the prompt is shorter.
_btnstartemploymentdate._displaylabel.setText(BA.ObjectToCharSequence("انتخاب"));
_btnendemploymentdate._displaylabel.setText(BA.ObjectToCharSequence("انتخاب"));
return "";
}
public String  _stylename(LabelWrapper _lbl,String _text) throws Exception{
// Captions are right-aligned and vertically centered for the right-to-left text, 14 points in dark
// gray.
infrastructure._stylelabel(ba,_lbl,(float) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,_text,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(ba),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
public String  _stylehelp(LabelWrapper _lbl,String _text) throws Exception{
infrastructure._stylelabel(ba,_lbl,(float) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,_text,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,infrastructure._getiransans(ba),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
public String  _stylebutton(ACButtonWrapper _btn) throws Exception{
// Every selection button starts with the same prompt; the matching _itemclick sub replaces it with
// the chosen title.
infrastructure._stylelabel(ba,(LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_btn.getObject()))),(float) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,"انتخاب کنید",anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getiransans(ba),infrastructure._getpalettecolor(ba,(int) (1)));
return "";
}
public String  _styleedit(ACEditTextWrapper _edt,String _hint,boolean _number) throws Exception{
infrastructure._styleedittext(ba,_edt,infrastructure._getiransans(ba),"",(int) (14),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,_hint,anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Number fields get the numeric keyboard; the others keep the input type from the layout.
if (_number) { 
_edt.setInputType(psycokeyboardinputtype._type_class_number);};
return "";
}
/**
 * The panels one under another in the designer's order, 10dip apart, the send button last; the
 * suggestions stay under the specialty field.
 */
public String  _stack() throws Exception{
// The array order is the on-screen order, not the numeric one: pnl1, pnl2, pnl8, pnl6, pnl4, pnl7,
// pnl3, pnl5.
PanelWrapper[] _panels = new PanelWrapper[] {_pnl1,_pnl2,_pnl8,_pnl6,_pnl4,_pnl7,_pnl3,_pnl5};
int _top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15));
for (PanelWrapper _p : _panels) {
_p.setTop(_top);
// Each panel starts 10dip below the one above it. With panels 100 and 200 pixels high at the
// start, the tops are 15dip, then 15dip+110, then 15dip+320 plus the 10dip gaps.
_top = (int) (_top+_p.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
}
// Places the suggestions just under the specialty field in scroll-panel coordinates. It is
// recomputed on every stack because pnl3 moves.
_pnlgetbyword.setTop((int) (_pnl3.getTop()+_edtspecialty.getTop()+_edtspecialty.getHeight()));
// After the loop, top already includes a 10dip gap below the last panel, so the button sits 20dip
// under it.
_btnsend.setTop((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Button top is top+10dip, and with its 45dip height its bottom is at top+55dip; 75dip leaves
// 20dip of scroll space under it.
_scrollview.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))));
return "";
}
public String  _lblpicture_click() throws Exception{
// The "Chooser" prefix routes the result to _chooser_result.
_chooser.Initialize("Chooser");
_chooser.Show(ba,"image/*","انتخاب تصویر");
return "";
}
/**
 * The chosen picture is copied into the app's files under the screen's file name, shown, and sent with
 * the ad.
 */
public String  _chooser_result(boolean _success,String _dir,String _filename) throws Exception{
try {
// A cancelled choice keeps the current picture and its file.
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
return "";};
// Copied into the internal directory under the name given at initialize, overwriting an earlier
// choice with that name.
anywheresoftware.b4a.keywords.Common.File.Copy(_dir,_filename,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_picturename);
// Set only after the copy succeeds, so it stays empty until a picture has really been stored.
_picturefile = _picturename;
// The camera glyph is cleared so the loaded bitmap shows as the label's background.
_lblpicture.setText(BA.ObjectToCharSequence(""));
_lblpicture.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_picturefile).getObject()));
 } 
       catch (Exception e) {
			// A failed copy or load is logged and the form stays as it was; _picturefile may
			// already be set if only the bitmap load failed.
			ba.setLastException(e);
psycoexception._logexception(ba,"createadsform","");
 };
return "";
}
public String  _btngroup_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _jobs = _jobservice._getjobs("");
// Re-initialized on each click so the id list always matches the titles the dialog shows.
_jobtitles.Initialize();
_jobids.Initialize();
for (int _i = 0; _i < _jobs.getSize(); _i++) {
com.gartalia.kardaram.jobmodel _j = (com.gartalia.kardaram.jobmodel)(_jobs.Get(_i));
_jobtitles.Add((Object)(_j._jobname));
_jobids.Add((Object)(_j._jobid));
}
// The "Group" prefix sends the choice to _group_itemclick.
_jobdialog._showitemdialog(this,"Group",_jobtitles,"دسته‌بندی شغلی",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _group_itemclick(Object _value) throws Exception{
// The title is mapped back to its id by position; if two categories share a title, the first one's
// id is taken.
_jobid = BA.ObjectToString(_jobids.Get(_jobtitles.IndexOf(_value)));
_btngroup.setText(_value);
return "";
}
public String  _btnlocation_click() throws Exception{
// The "Location" prefix sends the choice to _location_itemclick, which receives a locationmodel
// rather than a title.
_locationselector._initialize(ba,this,"Location","");
return "";
}
public String  _location_itemclick(Object _value) throws Exception{
com.gartalia.kardaram.locationmodel _city = (com.gartalia.kardaram.locationmodel)(_value);
_locationid = _city._locationid;
_btnlocation.setText((Object)(_city._locationname));
return "";
}
public String  _btndegree_click() throws Exception{
main.clipboardHelper._filldegreelists(_degreetitles,_degreeids);
_degreedialog._showdialog(this,"Degree",_degreetitles,"مقطع تحصیلی",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _degree_itemclick(Object _value) throws Exception{
// The degree id is found by the title's position, as for the job category.
_degreeid = BA.ObjectToString(_degreeids.Get(_degreetitles.IndexOf(_value)));
_btndegree.setText(_value);
return "";
}
/**
 * Three letters typed ask the server for specialties; fewer close the suggestions.
 */
public String  _edtspecialty_textchanged(String _old,String _new) throws Exception{
// The text is trimmed first: "ab" hides the suggestions, while "abc" or a longer text sends a
// search.
if (_new.trim().length()<3) { 
_pnlgetbyword.setHeight((int) (0));
return "";
 };
// The search result arrives asynchronously, so a reply may come after the user has typed further.
_specialtyservice._searchbyname(this,_new.trim(),(int) (1),(int) (4));
return "";
}
/**
 * The suggestions for the text still typed show under the field, a row each.
 */
public String  _apiresponsespecialty(com.gartalia.kardaram.main._apiresponse _response) throws Exception{
try {
// Hidden first, so an error, an empty reply or a stale reply leaves no suggestions showing.
_pnlgetbyword.setHeight((int) (0));
// Dropped when Code is above 100, when the searched text in Message no longer equals the field, or
// when nothing was found. For example, a reply for "abc" that arrives after the user has typed
// "abcd" is ignored.
if (_response.Code>100 || !_response.Message.trim().equals(_edtspecialty.getText().trim()) || _response.Entity.getSize()==0) { 
return "";};
// 42dip is reserved for each 40dip row; the same 42dip row height is used in _fitspecialties.
int _row = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42));
_lsvgetbyword._clear();
for (int _i = 0; _i < _response.Entity.getSize(); _i++) {
com.gartalia.kardaram.specialtymodel _m = (com.gartalia.kardaram.specialtymodel)(_response.Entity.Get(_i));
_lsvgetbyword._addgriditem(_specialtyrow(_m._name,anywheresoftware.b4a.keywords.Common.False),_pnlgetbyword.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),(Object)(_m._name));
}
_lsvgetbyword._setheight((int) (_response.Entity.getSize()*_row));
// With three suggestions, the list is 126dip high and the panel 127dip.
_pnlgetbyword.setHeight((int) (_response.Entity.getSize()*_row+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_pnlgetbyword.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
// Brought to the front so the suggestions cover the panels below instead of pushing them down.
_pnlgetbyword.BringToFront();
 } 
       catch (Exception e) {
			ba.setLastException(e);
psycoexception._logexception(ba,"createadsform","");
 };
return "";
}
public String  _lsvgetbyword_itemclick(int _index,Object _value) throws Exception{
// Picking a suggestion only fills the field and puts the cursor at its end; the specialty is added
// only through enter or the add label.
_edtspecialty.setText(_value);
_edtspecialty.setSelectionStart(_edtspecialty.getText().length());
_pnlgetbyword.setHeight((int) (0));
return "";
}
public String  _lbladdspecialty_click() throws Exception{
_edtspecialty_enterpressed();
return "";
}
/**
 * The typed specialty (two letters at least, not yet added) becomes a row with its delete.
 */
public String  _edtspecialty_enterpressed() throws Exception{
String _text = _edtspecialty.getText().trim();
// Texts shorter than two letters, or exactly equal to one already added, are ignored.
if (_text.length()<2 || _specialtys.IndexOf((Object)(_text))>-1) { 
return "";};
// The list and the row are appended together, which keeps their indexes in step.
_specialtys.Add((Object)(_text));
_lsvspecialty._addgriditem(_specialtyrow(_text,anywheresoftware.b4a.keywords.Common.True),_edtspecialty.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),(Object)(_text));
// The field is cleared for the next specialty and the suggestions are hidden, since they belonged
// to the text just added.
_edtspecialty.setText((Object)(""));
_pnlgetbyword.setHeight((int) (0));
_fitspecialties();
return "";
}
public String  _lbldelete_click() throws Exception{
LabelWrapper _lbl = new LabelWrapper();
// The sender is the delete label, whose tag holds the specialty text set in _specialtyrow.
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// The same index is removed from the list and from the row view, and that only works because both
// were added in the same order.
int _index = _specialtys.IndexOf(_lbl.getTag());
if (_index>-1) { 
_specialtys.RemoveAt(_index);
_lsvspecialty._removeitem(_index);
_fitspecialties();
 };
return "";
}
/**
 * Each row is 40dip high. The caption spans from 40dip to 10dip short of the field's width, and
 * the delete label, when present, fills the first 40dip at the left.
 */
public PanelWrapper  _specialtyrow(String _text,boolean _deletable) throws Exception{
PanelWrapper _pnl = new PanelWrapper();
_pnl.Initialize(ba,"");
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_stylename(_lbl,_text);
_pnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),(int) (0),(int) (_edtspecialty.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
if (_deletable) { 
LabelWrapper _delete = new LabelWrapper();
// The "lblDelete" prefix routes every row's delete click to _lbldelete_click.
_delete.Initialize(ba,"lblDelete");
_delete.setTag((Object)(_text));
infrastructure._stylelabel(ba,_delete,(float) (18),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,infrastructure._getmaterialiconstypeface(ba),anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnl.AddView((android.view.View)(_delete.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
return _pnl;
}
/**
 * The specialty list grows or shrinks with its rows; what lies under it in its panel, and the panels
 * under that, move with it.
 */
public String  _fitspecialties() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _list = _lsvspecialty._getpanelview();
// delta is the height wanted minus the height the list has. For three specialties at 42dip, 126dip
// minus a current 84dip gives 42dip (one row added); a deletion gives a negative delta.
int _delta = (int) (_specialtys.getSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42))-_list.getHeight());
for (int _i = 0; _i < _pnl3.getNumberOfViews(); _i++) {
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = _pnl3.GetView(_i);
// Only views starting below the list's top move, so the field and caption above it stay in place.
if (_v.getTop()>_list.getTop()) { 
_v.setTop((int) (_v.getTop()+_delta));};
}
_lsvspecialty._setheight((int) (_list.getHeight()+_delta));
_pnl3.setHeight((int) (_pnl3.getHeight()+_delta));
// pnl3 has a new height, so the later panels, the suggestions and the send button are stacked
// again.
_stack();
return "";
}
/**
 * "Not important" empties its fields and locks them; unticked, they open again.
 */
public String  _lock(boolean _locked,ACEditTextWrapper[] _fields) throws Exception{
for (ACEditTextWrapper _edt : _fields) {
if (_locked) { 
// Locking clears the fields; unlocking doesn't restore what was typed.
_edt.setText((Object)(""));};
_edt.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_locked));
}
return "";
}
public String  _chksalarynotimportant_checkedchange(boolean _checked) throws Exception{
_lock(_checked,new ACEditTextWrapper[] {_edtsalarymin,_edtsalarymax});
return "";
}
public String  _chkagesnotimportant_checkedchange(boolean _checked) throws Exception{
_lock(_checked,new ACEditTextWrapper[] {_edtagesfrom,_edtagesto});
return "";
}
public String  _chkworkexperiencenotimportant_checkedchange(boolean _checked) throws Exception{
_lock(_checked,new ACEditTextWrapper[] {_edtworkexperience});
return "";
}
public String  _chkimploymentdatenotimportant_checkedchange(boolean _checked) throws Exception{
// Only the pickers' labels are disabled; dates already picked stay stored, but _readad skips them
// while the box is checked.
_btnstartemploymentdate._displaylabel.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_checked));
_btnendemploymentdate._displaylabel.setEnabled(anywheresoftware.b4a.keywords.Common.Not(_checked));
return "";
}
public String  _btnstartemploymentdate_closed(boolean _cancelled,String _date) throws Exception{
_startdate = _date;
return "";
}
public String  _btnendemploymentdate_closed(boolean _cancelled,String _date) throws Exception{
_enddate = _date;
return "";
}
public String  _lbldeletephone1_click() throws Exception{
_edtphone1.setText((Object)(""));
return "";
}
/**
 * A number typed in Persian or Latin digits; an empty field is 0.
 */
public int  _number(ACEditTextWrapper _edt) throws Exception{
// Persian digits become Latin before the check. The value is truncated toward zero, so "12.7"
// gives 12, text that is not a number gives 0, and values beyond int range are cut to
// Integer.MAX_VALUE by Java's cast.
String _text = infrastructure._persiandigitstolatin(ba,_edt.getText().trim());
if (anywheresoftware.b4a.keywords.Common.IsNumber(_text)) { 
return (int) (Double.parseDouble(_text));};
return (int) (0);
}
/**
 * The required fields left empty, by name: title, category, city.
 */
public String  _missingfields() throws Exception{
String _missing = "";
if (_edttitle.getText().trim().length()==0) { 
_missing = _missing+"، عنوان آگهی";};
if (_jobid.length()==0) { 
_missing = _missing+"، دسته‌بندی شغلی";};
if (_locationid.length()==0) { 
_missing = _missing+"، شهر";};
// Each name is added with a two-character separator in front, and substring(2) drops the first
// one. A missing title and city give "عنوان آگهی، شهر".
return (_missing.length()>0 ? _missing.substring((int) (2)) : "");
}
/**
 * The job ad as the form holds it: the category goes first among the specialties; the dates only
 * when both are picked and the time of employment matters. Null, the empty required fields named in
 * a dialog, when one is missing.
 */
public com.gartalia.kardaram.adsmodel  _readad() throws Exception{
String _missing = _missingfields();
if (_missing.length()>0) { 
_showmessage("لطفا این موارد را وارد کنید: "+_missing);
return null;
 };
com.gartalia.kardaram.adsmodel _ad = new com.gartalia.kardaram.adsmodel();
_ad._initialize(ba);
_ad._adtitle = _edttitle.getText().trim();
_ad._adcompanyname = _edtcompany.getText().trim();
_ad._adaddress = _edtaddress.getText().trim();
_ad._addetail = _edtdetail.getText().trim();
_ad._adsalarymin = _number(_edtsalarymin);
// The maximum salary is sent as text and left empty when it is 0 or not a number, while the
// minimum stays an int where 0 stands for empty.
_ad._adsalarymax = (_number(_edtsalarymax)>0 ? BA.NumberToString(_number(_edtsalarymax)) : "");
// Spinner indexes are stored as codes, so position 0 is the first title each spinner was filled
// with.
_ad._adsex = _spnsex.getSelectedIndex();
_ad._adsoldier = _spnsoldier.getSelectedIndex();
_ad._admarriage = _spnmarraige.getSelectedIndex();
_ad._adlimitedarea = _spnlimitedarea.getSelectedIndex();
_ad._adagesfrom = _number(_edtagesfrom);
_ad._adagesto = _number(_edtagesto);
_ad._adworkexperience = _number(_edtworkexperience);
// _missingfields has already ensured the category id is not empty, so the specialties list always
// starts with it.
_ad._adspecialtys.Add((Object)(_jobid));
_ad._adspecialtys.AddAll(_specialtys);
// The degree is optional and is added only when one was chosen.
if (_degreeid.length()>0) { 
_ad._addegrees.Add((Object)(_degreeid));};
// A phone is added only when one was typed, with its digits converted to Latin.
if (_edtphone1.getText().trim().length()>0) { 
com.gartalia.kardaram.phonemodel _phone = new com.gartalia.kardaram.phonemodel();
_phone._initialize(ba);
_phone._phone = infrastructure._persiandigitstolatin(ba,_edtphone1.getText().trim());
// The spinner's rows are landline (1) and mobile (2).
_phone._phonetype = _spnphone1.getSelectedIndex()+1;
_ad._adphones.Add((Object)(_phone));
 };
// Both dates must be picked; a single date is not sent.
if (anywheresoftware.b4a.keywords.Common.Not(_chkimploymentdatenotimportant.getChecked()) && _startdate.length()>0 && _enddate.length()>0) { 
_ad._startdate._setdate(_startdate);
_ad._enddate._setdate(_enddate);
 };
return _ad;
}
public String  _showmessage(String _text) throws Exception{
infrastructure._showmessage(ba,this,_text);
return "";
}
/**
 * Back closes an open date picker first: true when one was open.
 */
public boolean  _hidedatepicker() throws Exception{
// The start picker is checked before the end picker, and only the first visible one is closed.
for (com.gartalia.kardaram.psycopersiandatepicker _picker : new com.gartalia.kardaram.psycopersiandatepicker[] {_btnstartemploymentdate,_btnendemploymentdate}) {
if (_picker._isvisible()) { 
_picker._hidepicker();
return anywheresoftware.b4a.keywords.Common.True;
 };
}
return anywheresoftware.b4a.keywords.Common.False;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Reports every sub as not found after recording the sender.
return BA.SubDelegator.SubNotFound;
}
}
