/*
 * Builds a Persian-calendar date picker as a custom view, taking all date arithmetic, month names
 * and weekday names from the psycopersiandate helpers. A label placed in the designer layout opens
 * a full-screen overlay that can show a day grid, a month grid or a year grid. _initialize stores
 * the event target, and _designercreateview creates the display label and defers _addtoactivity,
 * which attaches the hidden overlay to the activity, loads its layout and sets the starting month
 * and year. Clicking the label runs _showpicker and _filldays; the arrows, the month and year
 * labels and the grid cells change _selectedmonth and _selectedyear and redraw _panelmiddle, with
 * _cellwidth and _cellheight shared by the three fill methods. Choosing a day or today calls the
 * owner's sub named eventName plus "_Closed", writes the date into the target label and hides the
 * overlay.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class psycopersiandatepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Table that maps this class's sub names to methods. It is static, so it is loaded from the
     * class once and then handed to the BA of every later instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, then runs class_globals, which resets
     * every field to a fresh wrapper or zero. In shell mode class_globals is found by reflection
     * and called with a null argument; otherwise it is raised as an event through the BA.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycopersiandatepicker");
            // Only the first instance scans the class. The BA built above was given a table that
            // was still null, so the loaded table is copied back into the static field for later
            // instances.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", psycopersiandatepicker.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Full-screen overlay that _addtoactivity adds to the activity. _isvisible reports its visibility,
 * and show and hide animate it.
 */
public anywheresoftware.b4a.objects.PanelWrapper holderPanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbottom = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btntoday = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmiddle = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.PanelWrapper _paneltop = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblselectedday = null;
/**
 * Object and sub-name prefix used to call eventName plus "_Closed". class_globals clears both, and
 * _initialize overwrites them afterwards.
 */
public Object eventSender = null;
public String eventName = "";
/**
 * Month of the displayed grid, kept in 1..12 by the month arrows. One is subtracted from it
 * whenever it is used to fetch a month name.
 */
public int _selectedmonth = 0;
public int _selectedyear = 0;
/**
 * Size of one grid cell in pixels. Each fill method recomputes both values from _panelmiddle for
 * its own grid shape: 7 by 7 for days, 3 by 4 for months, 5 by 5 for years.
 */
public float _cellwidth = 0f;
public float _cellheight = 0f;
public int _monthdays = 0;
/**
 * Set to true by _showpicker and to false by _hidepicker.
 */
public boolean _isshown = false;
/**
 * Label that receives the chosen date, with the Persian text as its text and the DateTime.Date
 * string as its tag. After _addtoactivity runs, it is the wrapper passed in, which replaces the
 * one made in _initialize.
 */
public anywheresoftware.b4a.objects.LabelWrapper _targetlabel = null;
/**
 * Label that _designercreateview places in the designer's base panel. Its text seeds the starting
 * month and year.
 */
public anywheresoftware.b4a.objects.LabelWrapper _displaylabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelmonths = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelyears = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeldaynum = null;
public anywheresoftware.b4a.objects.LabelWrapper _buttonbackmonth = null;
public anywheresoftware.b4a.objects.LabelWrapper _buttonnextmonth = null;
public anywheresoftware.b4a.objects.LabelWrapper _buttonbackyear = null;
public anywheresoftware.b4a.objects.LabelWrapper _buttonnextyear = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldark = null;
public com.gartalia.kardaram.main _main_2 = null;
public com.gartalia.kardaram.dbutils _dbutils = null;
public com.gartalia.kardaram.act_main _act_main = null;
public com.gartalia.kardaram.infrastructure _infrastructure = null;
public com.gartalia.kardaram.act_loginpassword _act_loginpassword = null;
public com.gartalia.kardaram.constantresource _constantresource = null;
public com.gartalia.kardaram.act_profile _act_profile = null;
public com.gartalia.kardaram.act_advertiseview _act_advertiseview = null;
public com.gartalia.kardaram.appdownloadservice _appdownloadservice = null;
public com.gartalia.kardaram.connectioncheck _connectioncheck = null;
public com.gartalia.kardaram.act_advertisebysort _act_advertisebysort = null;
public com.gartalia.kardaram.psycoanalytics _psycoanalytics = null;
public com.gartalia.kardaram.act_comment _act_comment = null;
public com.gartalia.kardaram.act_disign _act_disign = null;
public com.gartalia.kardaram.act_change _act_change = null;
public com.gartalia.kardaram.act_createadvertise _act_createadvertise = null;
public com.gartalia.kardaram.act_search _act_search = null;
public com.gartalia.kardaram.act_promotion _act_promotion = null;
public com.gartalia.kardaram.act_poyanproduct _act_poyanproduct = null;
public com.gartalia.kardaram.clipboardservice _clipboardservice = null;
public com.gartalia.kardaram.psycovalidation _psycovalidation = null;
public com.gartalia.kardaram.psycoexception _psycoexception = null;
public com.gartalia.kardaram.serviceupdatedownload _serviceupdatedownload = null;
public com.gartalia.kardaram.servicebigimagedownload _servicebigimagedownload = null;
public com.gartalia.kardaram.psycopersiandate _psycopersiandate = null;
public com.gartalia.kardaram.act_createads _act_createads = null;
public com.gartalia.kardaram.act_login _act_login = null;
public com.gartalia.kardaram.act_browser _act_browser = null;
public com.gartalia.kardaram.smsservice _smsservice = null;
public com.gartalia.kardaram.act_phoneconfirmed _act_phoneconfirmed = null;
public com.gartalia.kardaram.act_introduction _act_introduction = null;
public com.gartalia.kardaram.act_conversation _act_conversation = null;
public com.gartalia.kardaram.psycokeyboardinputtype _psycokeyboardinputtype = null;
public com.gartalia.kardaram.statemanager _statemanager = null;
public com.gartalia.kardaram.act_me _act_me = null;
public com.gartalia.kardaram.downloadservice _downloadservice = null;
public com.gartalia.kardaram.servicelogmanager _servicelogmanager = null;
public com.gartalia.kardaram.psycozip _psycozip = null;
public com.gartalia.kardaram.psycodeviceinfo _psycodeviceinfo = null;
public com.gartalia.kardaram.responsestatuscode _responsestatuscode = null;
/**
 * Builds the overlay once the activity exists, and is reached only through callSub after
 * _designercreateview schedules it. Any exception stops the remaining setup and is logged, and the
 * method still returns an empty string.
 */
public String  _addtoactivity(anywheresoftware.b4a.objects.ActivityWrapper _refmain,anywheresoftware.b4a.objects.LabelWrapper _labelrefrence) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
try {
// The event prefix "holder" sends taps on the overlay to _holder_click, which cancels the picker.
holderPanel.Initialize(ba,"holder");
holderPanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
holderPanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Covers the whole activity, 100% of its width and height from the origin, so the hidden overlay
// can later dim the whole screen.
_refmain.AddView((android.view.View)(holderPanel.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)));
// The styling that follows uses _pnldark, _paneltop and the other layout views, so it must run
// after LoadLayout.
holderPanel.LoadLayout("LayoutPsycoCalendar.bal",ba);
// An alpha of 140 out of 255 makes the dim layer partly see-through.
_pnldark.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (140),(int) (50),(int) (50),(int) (50)));
_paneltop.setColor(_infrastructure._gettealcolor(ba));
_panelbottom.setColor(_infrastructure._gettealcolor(ba));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Rounded background with a 20 dip corner radius, in the same colour as the top and bottom bars.
_cd.Initialize(_infrastructure._gettealcolor(ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_panelmain.setBackground(_cd.getObject());
_buttonbackmonth.setTypeface(_infrastructure._getfontawesometypeface(ba).getObject());
_buttonnextmonth.setTypeface(_infrastructure._getfontawesometypeface(ba).getObject());
_buttonnextyear.setTypeface(_infrastructure._getfontawesometypeface(ba).getObject());
_buttonbackyear.setTypeface(_infrastructure._getfontawesometypeface(ba).getObject());
// Glyph codes in the icon typeface set just above. Both back arrows share one code and both next
// arrows share the other.
_buttonbackmonth.setText(BA.ObjectToCharSequence("\uf104"));
_buttonbackyear.setText(BA.ObjectToCharSequence("\uf104"));
_buttonnextmonth.setText(BA.ObjectToCharSequence("\uf105"));
_buttonnextyear.setText(BA.ObjectToCharSequence("\uf105"));
 // borrow the default EditText background for the target label
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.Initialize(ba,"");
_labelrefrence.setBackground(_et.getBackground());
// Defaults to the current month and year. A date already present in the display label overrides
// them below.
_selectedmonth = com.gartalia.kardaram.psycopersiandate._getmonth(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_selectedyear = com.gartalia.kardaram.psycopersiandate._getyear(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_labelyears.setText(BA.ObjectToCharSequence(_selectedyear));
// Month names are stored from index 0, so month 1 reads item 0.
_labelmonths.setText(BA.ObjectToCharSequence(com.gartalia.kardaram.psycopersiandate._getmonthnames(ba).Get((int) (_selectedmonth-1))));
_labelmonths.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labelmonths.setTypeface(_infrastructure._getiransans(ba).getObject());
_labelmonths.setTextSize((float) (22));
_labelmonths.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_labelyears.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labeldaynum.setTypeface(_infrastructure._getiransans(ba).getObject());
_labeldaynum.setTextSize((float) (25));
_labeldaynum.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_labeldaynum.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_labelyears.setTypeface(_infrastructure._getiransans(ba).getObject());
_labelyears.setTextSize((float) (22));
_labelyears.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lblselectedday.setVisible(anywheresoftware.b4a.keywords.Common.False);
// When _designercreateview schedules this method, the reference passed in is _displaylabel itself.
// From here on, the target and display labels are one wrapper, and the next step copies the text
// onto itself.
_targetlabel = _labelrefrence;
_targetlabel.setText(BA.ObjectToCharSequence(_displaylabel.getText()));
 // a preset date in the form year/month/day
if (_displaylabel.getText().trim().length()>=8) { 
// Eight characters is the shortest such text, for example "1402/5/1", which splits on "/" into
// month 5 (item 1) and year 1402 (item 0). Text with fewer than two parts or a non-numeric part
// throws, and the button styling below is then skipped.
_selectedmonth = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.Regex.Split("/",_displaylabel.getText())[(int) (1)]));
_selectedyear = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.Regex.Split("/",_displaylabel.getText())[(int) (0)]));
anywheresoftware.b4a.keywords.Common.Log(_targetlabel.getText());
 };
_btncancel.setTypeface(_infrastructure._getiransansbold(ba).getObject());
_btncancel.setTextSize((float) (14));
_btntoday.setTextSize((float) (14));
_btntoday.setTypeface(_infrastructure._getiransans(ba).getObject());
 } 
       catch (Exception e19) {
			// Errors are only logged. The method still returns an empty string and leaves the
			// fields as far as they were set.
			ba.setLastException(e19);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
return "";
}
/**
 * Closes the picker without calling the Closed sub and without changing the target label.
 */
public String  _btncancel_click() throws Exception{
_hidepicker();
return "";
}
/**
 * Picks today: calls the Closed sub with False and today's formatted date, then stores the same
 * formatted text in the target label.
 */
public String  _btntoday_click() throws Exception{
try {
_selectedyear = com.gartalia.kardaram.psycopersiandate._getyear(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_selectedmonth = com.gartalia.kardaram.psycopersiandate._getmonth(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The owner's sub named eventName plus "_Closed" receives two arguments: False and the formatted
// date string.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,eventSender,eventName+"_Closed",(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(com.gartalia.kardaram.psycopersiandate._getpersiandateformatted(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_targetlabel.setText(BA.ObjectToCharSequence(com.gartalia.kardaram.psycopersiandate._getpersiandateformatted(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
// The tag keeps today as a DateTime.Date string in the yyyy/MM/dd pattern, separate from the
// Persian text that is shown.
_targetlabel.setTag((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_hidepicker();
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
return "";
}
/**
 * These four arrows move the counters and redraw. The month arrows roll over into the previous or
 * next year, since _filldays reads the month name list with _selectedmonth - 1.
 */
public String  _buttonbackmonth_click() throws Exception{
_selectedmonth = (int) (_selectedmonth-1);
// Example: going back from month 1 of 1402 gives month 12 of 1401.
if (_selectedmonth<1) { 
_selectedmonth = (int) (12);
_selectedyear = (int) (_selectedyear-1);
 };
_filldays();
return "";
}
/**
 * Changes only the year and keeps the month. The year has no lower or upper bound.
 */
public String  _buttonbackyear_click() throws Exception{
_selectedyear = (int) (_selectedyear-1);
_filldays();
return "";
}
public String  _buttonnextmonth_click() throws Exception{
_selectedmonth = (int) (_selectedmonth+1);
// Example: going forward from month 12 of 1402 gives month 1 of 1403.
if (_selectedmonth>12) { 
_selectedmonth = (int) (1);
_selectedyear = (int) (_selectedyear+1);
 };
_filldays();
return "";
}
public String  _buttonnextyear_click() throws Exception{
_selectedyear = (int) (_selectedyear+1);
_filldays();
return "";
}
/**
 * Resets every view field to a new, uninitialized wrapper and every counter to zero. eventSender
 * holds a plain new Object until _initialize replaces it.
 */
public String  _class_globals() throws Exception{
holderPanel = new anywheresoftware.b4a.objects.PanelWrapper();
_panelbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_btntoday = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_panelmiddle = new anywheresoftware.b4a.objects.PanelWrapper();
_panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
_paneltop = new anywheresoftware.b4a.objects.PanelWrapper();
_lblselectedday = new anywheresoftware.b4a.objects.LabelWrapper();
eventSender = new Object();
eventName = "";
_selectedmonth = (int) (0);
_selectedyear = (int) (0);
_cellwidth = (float) (0);
_cellheight = (float) (0);
_monthdays = (int) (0);
_isshown = false;
_targetlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_displaylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_labelmonths = new anywheresoftware.b4a.objects.LabelWrapper();
_labelyears = new anywheresoftware.b4a.objects.LabelWrapper();
_labeldaynum = new anywheresoftware.b4a.objects.LabelWrapper();
_buttonbackmonth = new anywheresoftware.b4a.objects.LabelWrapper();
_buttonnextmonth = new anywheresoftware.b4a.objects.LabelWrapper();
_buttonbackyear = new anywheresoftware.b4a.objects.LabelWrapper();
_buttonnextyear = new anywheresoftware.b4a.objects.LabelWrapper();
_pnldark = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Redraws _panelmiddle as a 7 by 7 grid for _selectedyear and _selectedmonth: a weekday header
 * row, then up to six rows of day cells. Each day cell is tagged with its date so _pnlday_click
 * can read it. Cell size comes from the panel's current size, so a panel that has not been
 * measured yet yields zero-size cells.
 */
public String  _filldays() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlday = null;
anywheresoftware.b4a.objects.LabelWrapper _lblday = null;
int _rowcolumn = 0;
int _rows = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cl = null;
int _jumpto = 0;
int _calculatedday = 0;
int _startday = 0;
try {
_labelyears.setText(BA.ObjectToCharSequence(_selectedyear));
// Starts with today's day number. A cell that matches the target label replaces it below.
_labeldaynum.setText(BA.ObjectToCharSequence(com.gartalia.kardaram.psycopersiandate._getday(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_labelmonths.setText(BA.ObjectToCharSequence(com.gartalia.kardaram.psycopersiandate._getmonthnames(ba).Get((int) (_selectedmonth-1))));
// Number of days in the displayed month, found from the millis of its first day.
_monthdays = com.gartalia.kardaram.psycopersiandate._getmonthdays(ba,com.gartalia.kardaram.psycopersiandate._persiandatetomillis(ba,_selectedyear,_selectedmonth,(int) (1)));
_pnlday = new anywheresoftware.b4a.objects.PanelWrapper();
_cellheight = (float) (_panelmiddle.getHeight()/(double)7);
_cellwidth = (float) (_panelmiddle.getWidth()/(double)7);
// _pnlday and _lblday are reused. Each Initialize call gives the wrapper a new view, so every cell
// is a separate view.
_lblday = new anywheresoftware.b4a.objects.LabelWrapper();
// Drops the previous grid, whether it held days, months or years, before drawing.
_panelmiddle.RemoveAllViews();
 // header row with the weekday names
{
final int step6 = (int) (0+1);
// Seven header cells, i = 0..6, placed left to right at x = i times the cell width and 1 dip from
// the top.
final int limit6 = (int) (6);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_pnlday.Initialize(ba,"PnlDay");
_lblday.Initialize(ba,"lblDay");
_lblday.setTypeface(_infrastructure._getiransansbold(ba).getObject());
_lblday.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_pnlday.setTag((Object)(_i));
_lblday.setText(BA.ObjectToCharSequence(com.gartalia.kardaram.psycopersiandate._getweekdays(ba).Get(_i)));
_lblday.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_pnlday.AddView((android.view.View)(_lblday.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_cellwidth),(int) (_cellheight));
_panelmiddle.AddView((android.view.View)(_pnlday.getObject()),(int) (_i*_cellwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_cellwidth),(int) (_cellheight));
 }
};
_rowcolumn = (int) (0);
_rows = (int) (0);
_cl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Day cells start at index 7, just after the header, so i - 7 is a cell's offset from the first
// day cell.
_jumpto = (int) (7);
_calculatedday = 0;
// Offset at which day 1 falls. The cells before it in the first row stay empty.
_startday = com.gartalia.kardaram.psycopersiandate._getdayofweek(ba,com.gartalia.kardaram.psycopersiandate._persiandatetomillis(ba,_selectedyear,_selectedmonth,(int) (1)));
 // day cells, seven per row, filled from the right-most column to the left
{
final int step37 = (int) (0+1);
final int limit37 = (int) (49);
_i = _jumpto ;
for (;_i <= limit37 ;_i = _i + step37 ) {
// The row is i / 7 truncated: i = 7..13 is row 1, i = 14..20 is row 2, and so on.
_rowcolumn = (int) (_i/(double)7);
// The column resets to 6 at the start of each row and counts down, so i = 7 is column 6 and i = 13
// is column 0.
if ((_i%7==0)) { 
_rows = (int) (6);
 }else {
_rows = (int) (_rows-1);
 };
// A cell is drawn only when its offset lies in startday .. startday + monthdays - 1. Example:
// startday 2 with 31 days gives offsets 2..32, that is i = 9..39. Day 1 lands in row 1, column 4,
// and day 31 in row 5, column 2.
if ((_i-_jumpto)>=_startday && (_i-_jumpto)<(_monthdays+_startday)) { 
_pnlday.Initialize(ba,"PnlDay");
_lblday.Initialize(ba,"lblDay");
_lblday.setTypeface(_infrastructure._getiransans(ba).getObject());
_lblday.setTextSize((float) (16));
_lblday.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Counts the drawn cells, so the n-th drawn cell shows day n.
_calculatedday = (int) (_calculatedday+1);
_lblday.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
// The tag is year/month/day with no padding, for example "1402/5/9". The checks below compare it
// by exact string equality, so any other text format never matches.
_pnlday.setTag((Object)(""+BA.NumberToString(_selectedyear)+"/"+BA.NumberToString(_selectedmonth)+"/"+BA.NumberToString(_calculatedday)));
 // highlight the currently selected date
if (_targetlabel.getText().equals(BA.ObjectToString(_pnlday.getTag()))) { 
// A corner radius far above half a cell, with no border, gives the selected cell a round-ended
// light background.
_cl.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (197),(int) (228),(int) (239)),(int) (600),(int) (0),(int) (0));
_pnlday.setBackground(_cl.getObject());
_lblday.setTypeface(_infrastructure._getiransans(ba).getObject());
_lblday.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lblday.setTextSize((float) (20));
// The header's day number follows the selected cell.
_labeldaynum.setText(BA.ObjectToCharSequence(_calculatedday));
 };
 // mark today
if (com.gartalia.kardaram.psycopersiandate._getpersiandateformatted(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow()).equals(BA.ObjectToString(_pnlday.getTag()))) { 
// Today's styling is applied after the selection styling. On a cell that is both, today's font,
// colour and size win, while the selection background stays.
_lblday.setTypeface(_infrastructure._getiransansbold(ba).getObject());
_lblday.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (181),(int) (229)));
_lblday.setTextSize((float) (20));
_lblday.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 };
_lblday.setText(BA.ObjectToCharSequence(_calculatedday));
_pnlday.AddView((android.view.View)(_lblday.getObject()),(int) (0),(int) (0),(int) (_cellwidth),(int) (_cellheight));
// x comes from the column and y from the row, each shifted by 1 dip.
_panelmiddle.AddView((android.view.View)(_pnlday.getObject()),(int) (_rows*_cellwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_rowcolumn*_cellheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_cellwidth),(int) (_cellheight));
 };
 }
};
_panelmiddle.Invalidate();
 } 
       catch (Exception e76) {
			ba.setLastException(e76);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
return "";
}
/**
 * Custom-view entry point, called with the designer's base panel, its label settings and its
 * properties. It builds the display label and defers overlay creation.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.ActivityWrapper _mainactivty = null;
// The event prefix "lbl" sends taps on this label to _lbl_click, which opens the picker.
_displaylabel.Initialize(ba,"lbl");
_displaylabel.setTextSize(_lbl.getTextSize());
_displaylabel.setTextColor(_lbl.getTextColor());
_displaylabel.setTypeface(_infrastructure._getiransans(ba).getObject());
_displaylabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
// Replaces the text size copied from the designer label just before.
_displaylabel.setTextSize((float) (18));
// Takes the full width of the base panel but 100% of the activity's height, not the base panel's
// height.
_base.AddView((android.view.View)(_displaylabel.getObject()),(int) (0),(int) (0),_base.getWidth(),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)));
_mainactivty = new anywheresoftware.b4a.objects.ActivityWrapper();
// The "activity" property holds the parent activity's layout, wrapped here so views can be added
// to it.
_mainactivty.setObject((anywheresoftware.b4a.BALayout)(_props.Get((Object)("activity"))));
 // the picker overlay is attached to the activity once the layout is ready
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"AddToActivity",(Object)(_mainactivty),(Object)(_displaylabel));
return "";
}
/**
 * Returns the target label's tag as text: the DateTime.Date string set by today, a day tap or
 * _setdates.
 */
public String  _getselectedtag() throws Exception{
return BA.ObjectToString(_targetlabel.getTag());
}
public String  _getselectedtext() throws Exception{
return _targetlabel.getText();
}
/**
 * Fades the overlay and the dim layer out over 300 ms. Nothing is reported to the owner.
 */
public String  _hidepicker() throws Exception{
holderPanel.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
_pnldark.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
_isshown = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * A tap on the overlay panel cancels, just like the cancel button.
 */
public String  _holder_click() throws Exception{
_btncancel_click();
return "";
}
/**
 * Must be the first call. innerInitialize runs class_globals, which clears eventSender and
 * eventName and creates a fresh _targetlabel, so these are set only after it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _evntsndr,String _evntnm) throws Exception{
innerInitialize(_ba);
eventSender = _evntsndr;
eventName = _evntnm;
_targetlabel.Initialize(ba,"targetLabel");
return "";
}
/**
 * Sets the display label and the displayed month and year from a year/month/day string, without
 * touching the target label or its tag. Example: "1402/11/3" gives month 11 and year 1402.
 */
public String  _setselecteddate(String _date) throws Exception{
try {
_displaylabel.setText(BA.ObjectToCharSequence(_date));
// The month is stored before the year is parsed. Text such as "x/5/1" therefore changes the month,
// then fails on the year and only logs.
_selectedmonth = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.Regex.Split("/",_date)[(int) (1)]));
_selectedyear = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.Regex.Split("/",_date)[(int) (0)]));
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
return "";
}
/**
 * Reports the overlay view's visibility, not the _isshown flag.
 */
public boolean  _isvisible() throws Exception{
return holderPanel.getVisible();
}
public String  _labelmonths_click() throws Exception{
_fillmonths();
return "";
}
public String  _labelyears_click() throws Exception{
_fillyears();
return "";
}
public String  _lbl_click() throws Exception{
_showpicker();
return "";
}
/**
 * Redraws _panelmiddle as a month grid of 3 columns by 4 rows. Each cell's tag is its month
 * number, which _pnlmonths_click reads.
 */
public String  _fillmonths() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlmonths = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmonths = null;
int _column = 0;
int _rows = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cl = null;
int _i = 0;
try {
_panelmiddle.RemoveAllViews();
_cellheight = (float) (_panelmiddle.getHeight()/(double)4);
_cellwidth = (float) (_panelmiddle.getWidth()/(double)3);
_lblmonths = new anywheresoftware.b4a.objects.LabelWrapper();
// Starts at 3 because the loop decrements before use: i = 0, 1, 2 go to columns 2, 1, 0. At i = 3
// the row advances and the column resets to 2. Example: i = 4 is row 1, column 1.
_column = (int) (3);
_rows = (int) (0);
 // three months per row, placed from the right-most column to the left
{
final int step9 = (int) (0+1);
// Loops over every month name, i = 0 to size - 1.
final int limit9 = (int) (com.gartalia.kardaram.psycopersiandate._getmonthnames(ba).getSize()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_column = (int) (_column-1);
if ((_i!=0 && _i%3==0)) { 
_rows = (int) (_rows+1);
_column = (int) (2);
 };
// Each cell gets a new panel wrapper, while the label wrapper is reused and re-initialized.
_pnlmonths = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlmonths.Initialize(ba,"PnlMonths");
_lblmonths.Initialize(ba,"lblMonths");
_lblmonths.setText(BA.ObjectToCharSequence(com.gartalia.kardaram.psycopersiandate._getmonthnames(ba).Get(_i)));
_pnlmonths.setTag((Object)(_i+1));
// The current real month gets larger blue text. Only other months can show the selected-month
// background, so when the selected and current months are the same, no background appears.
if ((_i==com.gartalia.kardaram.psycopersiandate._getmonth(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow())-1)) { 
_lblmonths.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (181),(int) (229)));
_lblmonths.setTypeface(_infrastructure._getiransans(ba).getObject());
_lblmonths.setTextSize((float) (22));
_lblmonths.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 }else {
_lblmonths.setTypeface(_infrastructure._getiransans(ba).getObject());
_lblmonths.setTextSize((float) (20));
_lblmonths.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
if ((_selectedmonth-1==_i)) { 
_cl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cl.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (197),(int) (228),(int) (239)),(int) (20),(int) (0),(int) (0));
_pnlmonths.setBackground(_cl.getObject());
 };
 };
_pnlmonths.AddView((android.view.View)(_lblmonths.getObject()),(int) (0),(int) (0),(int) (_cellwidth),(int) (_cellheight));
_panelmiddle.AddView((android.view.View)(_pnlmonths.getObject()),(int) (_column*_cellwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_rows*_cellheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_cellwidth),(int) (_cellheight));
 }
};
 } 
       catch (Exception e27) {
			ba.setLastException(e27);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
return "";
}
public String  _panelbottom_click() throws Exception{
return "";
}
public String  _panelmain_click() throws Exception{
return "";
}
public String  _panelmiddle_click() throws Exception{
return "";
}
/**
 * Logs the touch coordinates only and changes no state.
 */
public String  _panelmiddle_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("x:"+BA.NumberToString(_x));
anywheresoftware.b4a.keywords.Common.Log("y:"+BA.NumberToString(_y));
return "";
}
public String  _paneltop_click() throws Exception{
return "";
}
/**
 * Handles a tap on a day cell: reads the cell's year/month/day tag, calls the Closed sub with it,
 * stores it in the target label and hides the overlay.
 */
public String  _pnlday_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
flm.b4a.animationplus.AnimationPlusWrapper _ap = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender gives the tapped cell panel, whose tag _filldays set.
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_ap = new flm.b4a.animationplus.AnimationPlusWrapper();
// Scales the cell from 1 to 4 times its size around its centre over 400 ms. _hidepicker is called
// right after, so the fade-out overlaps the growth.
_ap.InitializeScaleCenter(ba,"",(float) (1),(float) (1),(float) (4),(float) (4),(android.view.View)(_pnl.getObject()));
_ap.setDuration((long) (400));
_ap.Start((android.view.View)(_pnl.getObject()));
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,eventSender,eventName+"_Closed",(Object)(anywheresoftware.b4a.keywords.Common.False),_pnl.getTag());
_targetlabel.setText(BA.ObjectToCharSequence(_pnl.getTag()));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
// Turns the tag back into millis with _parsedatetomillis and stores it as a DateTime.Date string
// in the shared yyyy/MM/dd format.
_targetlabel.setTag((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(com.gartalia.kardaram.psycopersiandate._parsedatetomillis(ba,BA.ObjectToString(_pnl.getTag())))));
_hidepicker();
return "";
}
/**
 * A chosen month returns to the day grid for that month in the current _selectedyear.
 */
public String  _pnlmonths_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_selectedmonth = (int)(BA.ObjectToNumber(_pnl.getTag()));
_filldays();
return "";
}
/**
 * A chosen year updates the year label and moves on to the month grid, so a full pick goes year,
 * then month, then day.
 */
public String  _pnlyears_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_selectedyear = (int)(BA.ObjectToNumber(_pnl.getTag()));
_labelyears.setText(BA.ObjectToCharSequence(_selectedyear));
_fillmonths();
return "";
}
/**
 * Sets the picker from ticks. Both labels get the Persian formatted text as their text and the
 * DateTime.Date string as their tag, and the displayed year and month follow. Nothing is reported
 * to the owner.
 */
public String  _setdates(long _selected_date,boolean _new_style) throws Exception{
_selectedyear = com.gartalia.kardaram.psycopersiandate._getyear(ba,_selected_date);
_selectedmonth = com.gartalia.kardaram.psycopersiandate._getmonth(ba,_selected_date);
_monthdays = com.gartalia.kardaram.psycopersiandate._getday(ba,_selected_date);
_targetlabel.setText(BA.ObjectToCharSequence(com.gartalia.kardaram.psycopersiandate._getpersiandateformatted(ba,_selected_date)));
_displaylabel.setText(BA.ObjectToCharSequence(com.gartalia.kardaram.psycopersiandate._getpersiandateformatted(ba,_selected_date)));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
_targetlabel.setTag((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(_selected_date)));
_displaylabel.setTag((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(_selected_date)));
return "";
}
/**
 * Builds the day grid before the overlay appears, so the first frame shown already holds the
 * displayed month.
 */
public String  _showpicker() throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _ap = null;
_filldays();
_ap = new flm.b4a.animationplus.AnimationPlusWrapper();
// Slides the overlay up from 40 dip below its place over 200 ms, while it fades in over 300 ms.
_ap.InitializeTranslate(ba,"",(float) (0),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(float) (0),(float) (0));
_ap.setDuration((long) (200));
_ap.Start((android.view.View)(holderPanel.getObject()));
holderPanel.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
_pnldark.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
_isshown = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Shows 25 years, i = 0..24, five per row from left to right in five rows. If the current year is
 * 1402, the years run from 1390 to 1414.
 */
public String  _fillyears() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlyears = null;
anywheresoftware.b4a.objects.LabelWrapper _lblyears = null;
int _column = 0;
int _rows = 0;
int _specialyears = 0;
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cl = null;
try {
_panelmiddle.RemoveAllViews();
// Square grid: the panel is split into five rows and five columns.
_cellheight = (float) (_panelmiddle.getHeight()/(double)5);
_cellwidth = (float) (_panelmiddle.getWidth()/(double)5);
_lblyears = new anywheresoftware.b4a.objects.LabelWrapper();
 // years listed from twelve years before the current one
_specialyears = (int) (com.gartalia.kardaram.psycopersiandate._getyear(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow())-12);
_column = (int) (0);
_rows = (int) (0);
{
final int step9 = (int) (0+1);
final int limit9 = (int) (24);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
// Every fifth item starts a new row at column 0. Rows reach 4, the last of the five the height is
// split into.
if ((_i!=0 && _i%5==0)) { 
_column = (int) (0);
_rows = (int) (_rows+1);
 };
_pnlyears = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlyears.Initialize(ba,"PnlYears");
_lblyears.Initialize(ba,"lblMonths");
_lblyears.setText(BA.ObjectToCharSequence(_specialyears+_i));
_pnlyears.setTag((Object)(_specialyears+_i));
// The current year gets larger blue text, and all other years are grey. Only those other years can
// get the selected-year background.
if ((_specialyears+_i==com.gartalia.kardaram.psycopersiandate._getyear(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow()))) { 
_lblyears.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (51),(int) (181),(int) (229)));
_lblyears.setTextSize((float) (20));
_lblyears.setTypeface(_infrastructure._getiransans(ba).getObject());
_lblyears.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
 }else {
_lblyears.setTypeface(_infrastructure._getiransans(ba).getObject());
_lblyears.setTextSize((float) (18));
_lblyears.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (100),(int) (100),(int) (100)));
_lblyears.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
if ((_selectedyear==_specialyears+_i)) { 
_cl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cl.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (197),(int) (228),(int) (239)),(int) (20),(int) (0),(int) (0));
_pnlyears.setBackground(_cl.getObject());
 };
 };
_pnlyears.AddView((android.view.View)(_lblyears.getObject()),(int) (0),(int) (0),(int) (_cellwidth),(int) (_cellheight));
_panelmiddle.AddView((android.view.View)(_pnlyears.getObject()),(int) (_column*_cellwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_rows*_cellheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_cellwidth),(int) (_cellheight));
// The column advances after each cell, giving left-to-right order within a row.
_column = (int) (_column+1);
 }
};
 } 
       catch (Exception e33) {
			ba.setLastException(e33);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
 };
return "";
}
/**
 * Dispatch used when a sub is called by name, as CallSubDelayed3 does for "AddToActivity". The
 * sender is stored first so Sender calls inside the sub see it. Any name other than ADDTOACTIVITY
 * returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDTOACTIVITY"))
	return _addtoactivity((anywheresoftware.b4a.objects.ActivityWrapper) args[0], (anywheresoftware.b4a.objects.LabelWrapper) args[1]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Returns the name of the method six frames up the current thread's stack, so the result depends
 * on how deep the call chain is.
 */
public String getTheMethodName() {
return Thread.currentThread().getStackTrace()[6].getMethodName();
}
}
