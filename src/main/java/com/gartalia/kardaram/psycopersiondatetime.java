/*
 * Holds one Persian calendar date with a time of day, fills it by parsing slash-separated text,
 * and gives it back as machine strings or as display text with month names. _initialize must run
 * before any other call: it sets up the BA context and resets the fields through class_globals,
 * then sets the date to 1/1/1 with a zero time and fills the twelve month names. The setters
 * overwrite fields only when the text splits into exactly three slash parts. The getters rebuild
 * strings from the fields, and the display getters use the month as a 1-based index into the name
 * list.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

public class psycopersiondatetime extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Date parts are parsed to integers, while the time parts keep the text taken from the input,
	 * so setting "07" gives "07" back.
	 */
	public int _year = 0,_month = 0,_day = 0;
	public String _hour = "",_minute = "",_second = "";
	public List _monthnames = null;
	public boolean _isloaded = false;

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
     * Static, so the sub table loaded by the first instance is reused by every later instance.
     */
    static private HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Builds the BA context only once per instance, so calling _initialize again reuses the
        // existing context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycopersiondatetime");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", psycopersiondatetime.class).invoke(this, new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;

public String  _class_globals() throws Exception{
_year = 0;
_month = 0;
_day = 0;
_hour = "";
_minute = "";
_second = "";
_monthnames = new anywheresoftware.b4a.objects.collections.List();
_isloaded = false;
return "";
}
public String  _getcurrentmonthname() throws Exception{
// The month is 1-based, so month 1 reads index 0; a month outside 1 to 12 makes Get fail.
return BA.ObjectToString(_monthnames.Get((int) (_month-1)));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_year = (int) (1);
_month = (int) (1);
_day = (int) (1);
_hour = BA.NumberToString(0);
_minute = BA.NumberToString(0);
_second = BA.NumberToString(0);
// The list object is created in class_globals, but it needs Initialize before Add accepts names.
_monthnames.Initialize();
_monthnames.Add((Object)("فروردین"));
_monthnames.Add((Object)("اردیبهشت"));
_monthnames.Add((Object)("خرداد"));
_monthnames.Add((Object)("تیر"));
_monthnames.Add((Object)("مرداد"));
_monthnames.Add((Object)("شهریور"));
_monthnames.Add((Object)("مهر"));
_monthnames.Add((Object)("آبان"));
_monthnames.Add((Object)("آذر"));
_monthnames.Add((Object)("دی"));
_monthnames.Add((Object)("بهمن"));
_monthnames.Add((Object)("اسفند"));
return "";
}
/**
 * Compares year, then month, then day, and ignores the time, so an equal date returns true. For
 * example, 1402/5/10 against 1402/5/10 gives true, and 1402/4/30 against 1402/5/1 gives false
 * because the years are equal and 4 is not greater than 5.
 */
public boolean  _isonorafter(com.gartalia.kardaram.psycopersiondatetime _date1) throws Exception{
if (_year>_date1._year) { 
return __c.True;
 }else if(_year==_date1._year && _month>_date1._month) { 
return __c.True;
 }else if(_year==_date1._year && _month==_date1._month && _day>=_date1._day) { 
return __c.True;
 }else {
return __c.False;
 }
}
public boolean  _isvalidtoday() throws Exception{
String _curdate = "";
String[] _curdateparts = null;
// The current date is expected as year/month/day text. Year and month are compared as text against
// the unpadded numbers, so "5" matches month 5 but "05" does not.
_curdate = com.gartalia.kardaram.psycopersiandate._getpersiandatenow(getActivityBA());
_curdateparts = __c.Regex.Split("/",_curdate);
// same year and month as today, and the day is no more than one day after today
if (_curdateparts[(int) (0)].equals(BA.NumberToString(_year)) && _curdateparts[(int) (1)].equals(BA.NumberToString(_month)) && _day-1<=(double)(Double.parseDouble(_curdateparts[(int) (2)]))) { 
return __c.True;
 }else {
return __c.False;
 }
}
public String  _setdatetime(String _dt) throws Exception{
String[] _datetime = null;
String[] _timetime = null;
_datetime = __c.Regex.Split("/",_dt);
// With any other part count, every field keeps its old value.
if (_datetime.length==3) { 
_year = (int) (Double.parseDouble(_datetime[(int) (0)]));
_month = (int) (Double.parseDouble(_datetime[(int) (1)]));
// For "1402/05/09 14:30:15" the third part is "09 14:30:15", and its first two characters give day
// 9.
_day = (int) (Double.parseDouble(_datetime[(int) (2)].substring((int) (0),(int) (2))));
// The whole input is split on colons: "1402/05/09 14", "30", "15". The hour is the last two
// characters of the first piece, "14".
_timetime = __c.Regex.Split(":",_dt);
_hour = _timetime[(int) (0)].substring((int) (_timetime[(int) (0)].length()-2),_timetime[(int) (0)].length());
_minute = _timetime[(int) (1)];
_second = _timetime[(int) (2)];
 };
return "";
}
public String  _setdate(String _d) throws Exception{
String[] _datetime = null;
_datetime = __c.Regex.Split("/",_d);
if (_datetime.length==3) { 
_year = (int) (Double.parseDouble(_datetime[(int) (0)]));
_month = (int) (Double.parseDouble(_datetime[(int) (1)]));
// A one-character day such as "7" is parsed whole. Otherwise the first two characters are used, so
// "12 10:00" gives 12. The time fields are left unchanged.
if (_datetime[(int) (2)].length()==1) { 
_day = (int) (Double.parseDouble(_datetime[(int) (2)]));
 }else {
_day = (int) (Double.parseDouble(_datetime[(int) (2)].substring((int) (0),(int) (2))));
 };
 };
return "";
}
public String  _getdatetimestring() throws Exception{
// Numbers are written without padding, for example 1402/5/9 14:30:15, and the time text is used
// exactly as stored.
return BA.NumberToString(_year)+"/"+BA.NumberToString(_month)+"/"+BA.NumberToString(_day)+" "+_hour+":"+_minute+":"+_second;
}
public String  _getdisplaydatetime() throws Exception{
// The day, month name and year are followed by a fixed label and hours:minutes, and the seconds
// are left out.
return BA.NumberToString(_day)+" "+BA.ObjectToString(_monthnames.Get((int) (_month-1)))+" "+BA.NumberToString(_year)+"  ساعت: "+_hour+":"+_minute;
}
public String  _getdisplaydate() throws Exception{
return BA.NumberToString(_day)+" "+BA.ObjectToString(_monthnames.Get((int) (_month-1)))+" "+BA.NumberToString(_year);
}
public String  _getstartofday() throws Exception{
// Same date format as _getdatetimestring, with the time fixed at 00:00:00.
return BA.NumberToString(_year)+"/"+BA.NumberToString(_month)+"/"+BA.NumberToString(_day)+" "+"00"+":"+"00"+":"+"00";
}
public String  _getdateonly() throws Exception{
return BA.NumberToString(_year)+"/"+BA.NumberToString(_month)+"/"+BA.NumberToString(_day);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only records the sender and never dispatches, so every sub name is reported as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
