/*
 * Converts between epoch milliseconds and Persian calendar dates in two ways. One path passes the
 * Gregorian year, month and day of an instant to the PersianDate library through
 * _getpersiandateformatted, which returns a '/'-separated string. _getyear, _getmonth and _getday
 * then parse fields back out of that string. The other path counts whole days from the epoch and
 * walks years from 1348 with a fixed month table, in _daystopersianparts and _persiandatetomillis,
 * using _ispersianleapyear for leap days. _process_globals must run before any method that formats
 * through the shared persianDate field.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.student.PersianDate;

public class psycopersiandate {
	private static psycopersiandate mostCurrent = new psycopersiandate();
/**
 * Shared converter for every formatting call; it stays null until _process_globals creates it.
 */
public static PersianDate persianDate = null;
public Common common = null;
public main main2 = null;
public dbutils dbUtils = null;
public act_main _act_main = null;
public infrastructure infrastructure = null;
public act_loginpassword _act_loginpassword = null;
public constantresource constantResource = null;
public act_profile _act_profile = null;
public act_advertiseview _act_advertiseview = null;
public appdownloadservice appDownloadService = null;
public connectioncheck connectionCheck = null;
public act_advertisebysort _act_advertisebysort = null;
public psycoanalytics gartaliaAnalytics = null;
public act_comment _act_comment = null;
public act_disign _act_disign = null;
public act_change _act_change = null;
public act_createadvertise _act_createadvertise = null;
public act_search _act_search = null;
public act_promotion _act_promotion = null;
public act_poyanproduct _act_poyanproduct = null;
public clipboardservice clipboardService = null;
public psycovalidation gartaliaValidation = null;
public psycoexception gartaliaException = null;
public serviceupdatedownload serviceUpdateDownload = null;
public servicebigimagedownload serviceBigImageDownload = null;
public act_createads _act_createads = null;
public act_login _act_login = null;
public act_browser _act_browser = null;
public smsservice smsService = null;
public act_phoneconfirmed _act_phoneconfirmed = null;
public act_introduction _act_introduction = null;
public act_conversation _act_conversation = null;
public psycokeyboardinputtype gartaliaKeyboardInputType = null;
public statemanager stateManager = null;
public act_me _act_me = null;
public downloadservice downloadService = null;
public servicelogmanager serviceLogManager = null;
public psycozip gartaliaZip = null;
public psycodeviceinfo gartaliaDeviceInfo = null;
public responsestatuscode responseStatusCode = null;

/**
 * A code module has no instance to return, so this always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

// Splits a day count into {year offset, day within the month, month index}.
public static List  _daystopersianparts(final BA _ba,long _days) throws Exception{
// Moves the count forward 287 days (186 + 90 + 11) before the year and month walks. For day 0 the
// year walk stops at once, because 287 is below 365 and 1348 is not leap under _ispersianleapyear.
// Nine month subtractions (six of 31, three of 30) then leave 11, giving {0, 11, 9}.
double _shifteddays = 186L + _days + 90L + 11L;
// The year offset counts whole Persian years, taking 366 days for leap years and 365 otherwise.
int _yearnow = 0;
// Each year's length is checked again before it is subtracted, so the loop stops once the
// remainder is shorter than the current year.
while (_shifteddays >= (psycopersiandate._ispersianleapyear(_ba,_yearnow+1348) ? 366.0 : 365.0)) {
_shifteddays = _shifteddays-(psycopersiandate._ispersianleapyear(_ba,_yearnow+1348) ? 366.0 : 365.0);
_yearnow = (int) (_yearnow+1);
}
List _month = new List();
_month.Initialize();
_month.AddAll(Common.ArrayToList(new int[]{31,31,31,31,31,31,30,30,30,30,30,29}));
int _monthnow = 0;
int _daysafteryear = (int) (_shifteddays);
int _maxdaynow = 30;
// A month is removed only while the remainder exceeds the current limit. The limit is 30 for the
// first six months and 29 from the seventh to the eleventh. In the last month it is 29 in a leap
// year and 28 otherwise.
while ((_daysafteryear>_maxdaynow)) {
_daysafteryear = (int) (_daysafteryear-BA.ObjectToNumber(_month.Get(_monthnow)));
_monthnow = (int) (_monthnow+1);
if ((_monthnow<6)) { 
_maxdaynow = (int) (30);
 }else if(((_monthnow>=6) && (_monthnow<=10))) { 
_maxdaynow = (int) (29);
 }else {
if ((psycopersiandate._ispersianleapyear(_ba,_yearnow+1348))) { 
_maxdaynow = (int) (29);
 }else {
_maxdaynow = (int) (28);
 };
 };
 }
List _persianpartdate = new List();
_persianpartdate.Initialize();
// The order is year offset, day, month, which _millistopersiandatetext reads by index 0, 1 and 2.
_persianpartdate.AddAll(Common.ArrayToList(new int[]{_yearnow,_daysafteryear,_monthnow}));
return _persianpartdate;
}

/**
 * Shifts the current instant by the given years, months and days through DateTime.Add, then
 * formats it as a Persian date string.
 */
public static String  _getdateafternowtext(final BA _ba,int _year,int _month,int _day) throws Exception{
return psycopersiandate._getpersiandateformatted(_ba,DateTime.Add(DateTime.getNow(),_year,_month,_day));
}

/**
 * Returns 1 when day2 is later than day1, -1 when it is earlier and 0 when they are equal. A blank
 * string counts as 0 ms.
 */
public static int  _comparedates(final BA _ba,String _day1,String _day2) throws Exception{
long _day1InMillis = 0L;
long _day2InMillis = 0L;
long _diff = 0L;
int _result = 0;
_day1InMillis = psycopersiandate._parsedatetomillis(_ba,_day1);
_day2InMillis = psycopersiandate._parsedatetomillis(_ba,_day2);
_diff = (long) (_day2InMillis-_day1InMillis);
_result = (int) (0);
if (_diff!=0) { 
if (_diff>0) { 
_result = (int) (1);
 }else if(_diff<0) { 
_result = (int) (-1);
 };
 };
return _result;
}

/**
 * Looks at the day after date. Months 1–6 give 31 and months 7–11 keep 30. Month 12 gives 29
 * outside a leap year and 30 in one, and a month above 12 gives 0.
 */
public static int  _getmonthdays(final BA _ba,long _date) throws Exception{
int _maxdays = 30;
long _today = _date+86400000L;
int _month = psycopersiandate._getmonth(_ba,_today);
if (_month<=6) { 
_maxdays = 31;
 }else if (_month<=6 || _month>11) { 
if (_month==12) { 
if (!psycopersiandate._ispersianleapyear(_ba,psycopersiandate._getyear(_ba,_today))) { 
_maxdays = 29;
 }
 }else {
_maxdays = 0;
 }
 }
return _maxdays;
}

public static long  _todaynumber(final BA _ba,long _date) throws Exception{
// Divides by the 86,400,000 ms in a day and truncates toward zero, so 172,800,000 gives 2.
return (long) (_date/8.64E07);
}

// Weekday names, starting from Friday.
public static List  _getweekdays(final BA _ba) throws Exception{
List _weekdays = new List();
_weekdays.Initialize();
_weekdays.Add("\u062c\u0645\u0639\u0647");
_weekdays.Add("\u067e\u0646\u062c");
_weekdays.Add("\u0686\u0647\u0627\u0631");
_weekdays.Add("\u0633\u0647");
_weekdays.Add("\u062f\u0648");
_weekdays.Add("\u06cc\u06a9");
_weekdays.Add("\u0634\u0646\u0628\u0647");
return _weekdays;
}

public static int  _getday(final BA _ba,long _date) throws Exception{
// Takes the third '/'-separated field of the formatted date, so the full conversion runs again on
// each call.
return (int)(Double.parseDouble(Regex.Split("/",psycopersiandate._getpersiandateformatted(_ba,_date))[2]));
}

public static int  _getdayofweek(final BA _ba,long _date) throws Exception{
int _day = 0;
int _result = 0;
// Whole days since the epoch, cast to int.
_day = (int) (psycopersiandate._todaynumber(_ba,_date));
_result = 0;
// Every branch computes (day + 5) mod 7, so the result depends only on the day count: day 0 gives
// 5 and day 2 gives 0. A negative day count can give a negative remainder in Java.
if ((psycopersiandate._getmonthdays(_ba,_date)==31)) { 
if ((psycopersiandate._ispersianleapyear(_ba,psycopersiandate._getyear(_ba,_date))==Common.False)) { 
_result = (int) (((6+_day-1) % 7));
 }else {
_result = (int) (((6+_day-1) % 7));
 };
 }else {
if ((psycopersiandate._ispersianleapyear(_ba,psycopersiandate._getyear(_ba,_date))==Common.False)) { 
_result = (int) (((6+_day-1) % 7));
 }else {
_result = (int) (((6+_day-1) % 7));
 };
 };
return _result;
}

public static String  _getmonthdaystext(final BA _ba,long _date) throws Exception{
int _days = 0;
if ((psycopersiandate._getmonth(_ba,_date)<=6)) { 
// Months 1–6 have 31 days.
_days = 31;}
else if (((psycopersiandate._getmonth(_ba,_date)>6) && (psycopersiandate._getmonth(_ba,_date)<=11))) { 
// Months 7–11 have 30 days.
_days = 30;}
else if ((psycopersiandate._getmonth(_ba,_date)==12)) { 
// Month 12 has 30 days in a leap year and 29 otherwise. A month above 12 leaves the text "0".
_days = psycopersiandate._ispersianleapyear(_ba,psycopersiandate._getyear(_ba,_date)) ? 30 : 29;
 };
return BA.NumberToString(_days);
}

public static long  _timetomillis(final BA _ba,int _hour,int _minute) throws Exception{
// The arithmetic is int until the return widens it, so the sum is exact only while it fits in an
// int (below about 596 hours). For example, 1 h 30 min gives 5,400,000.
return _hour*60*60*1000+_minute*60*1000;
}

public static long  _getdatesdiff(final BA _ba,String _date1,String _date2) throws Exception{
// Positive when date1 is later than date2. Both strings go through _parsedatetomillis, so a blank
// one counts as 0.
return psycopersiandate._parsedatetomillis(_ba,_date1)-psycopersiandate._parsedatetomillis(_ba,_date2);
}

public static long  _gettimesdiff(final BA _ba,int _hour1,int _minute1,int _hour2,int _minute2) throws Exception{
// Positive when the first time is later; 10:00 minus 9:30 gives 1,800,000.
return psycopersiandate._timetomillis(_ba,_hour1,_minute1)-psycopersiandate._timetomillis(_ba,_hour2,_minute2);
}

public static int  _getmonth(final BA _ba,long _date) throws Exception{
// Takes the second '/'-separated field, reconverting the whole date.
return (int)(Double.parseDouble(Regex.Split("/",psycopersiandate._getpersiandateformatted(_ba,_date))[1]));
}

public static List  _getmonthnames(final BA _ba) throws Exception{
List _mn = null;
_mn = new List();
_mn.Initialize();
_mn.Add("\u0641\u0631\u0648\u0631\u062f\u06cc\u0646");
_mn.Add("\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a");
_mn.Add("\u062e\u0631\u062f\u0627\u062f");
_mn.Add("\u062a\u06cc\u0631");
_mn.Add("\u0645\u0631\u062f\u0627\u062f");
_mn.Add("\u0634\u0647\u0631\u06cc\u0648\u0631");
_mn.Add("\u0645\u0647\u0631");
_mn.Add("\u0622\u0628\u0627\u0646");
_mn.Add("\u0622\u0630\u0631");
_mn.Add("\u062f\u06cc");
_mn.Add("\u0628\u0647\u0645\u0646");
_mn.Add("\u0627\u0633\u0641\u0646\u062f");
return _mn;
}

public static int  _getyear(final BA _ba,long _date) throws Exception{
// Takes the first '/'-separated field, reconverting the whole date.
return (int)(Double.parseDouble(Regex.Split("/",psycopersiandate._getpersiandateformatted(_ba,_date))[0]));
}

public static boolean  _isgregorianleapyear(final BA _ba,int _sal) throws Exception{
// Tests divisibility by 4 and not by 100 only, so 2024 gives true and 1900 gives false.
return (_sal%4==0 && _sal%100!=0);
}

public static boolean  _ispersianleapyear(final BA _ba,int _year) throws Exception{
boolean _leap = false;
double _d;
double _d2;
// For positive years, takes the fractional parts of ((year + 38) mod 2820) × 0.24219 + 0.025 and
// of the same with year + 39. The year is leap when the first is at most 0.266 and the second is
// above it. For 1348 the first is 0.700, so it is not leap.
if ((_year>0)) { 
_d = ((_year+38)%2820)*0.24219+0.025;
_d2 = 0.025+((_year+39)%2820)*0.24219;
 }else {
// Year 0 is never leap; negative years shift both offsets up by one.
if (_year>=0) {
return _leap;
 }
_d = ((_year+39)%2820)*0.24219+0.025;
_d2 = 0.025+((_year+40)%2820)*0.24219;
 };
if (((_d-(int)_d)*1000.0<=266.0 && (_d2-(int)_d2)*1000.0>266.0)) { 
_leap = true;
 };
return _leap;
}

public static String  _millistopersiandatetext(final BA _ba,long _date) throws Exception{
new List().Initialize();
// Whole days since the epoch feed the manual walk. Parts 1 and 2 are zero-based, hence the + 1
// below, so day 0 becomes 1348/10/12.
List _parts = psycopersiandate._daystopersianparts(_ba,(long) (_date/8.64E07));
int _month = (int) (BA.ObjectToNumber(_parts.Get(2))+1.0);
int _day = (int) (BA.ObjectToNumber(_parts.Get(1))+1.0);
return BA.NumberToString((int) BA.ObjectToNumber(_parts.Get(0))+1348)+"/"+BA.NumberToString(_month)+"/"+BA.NumberToString(_day);
}

public static String  _getpersiandatenow(final BA _ba) throws Exception{
return psycopersiandate._getpersiandateformatted(_ba,DateTime.getNow());
}

public static long  _parsedatetomillis(final BA _ba,String _date) throws Exception{
long _millis;
// Empty or whitespace-only text gives 0. Otherwise the text needs at least three numeric
// '/'-separated fields, or the parse throws.
if (_date.trim().length()!=0) { 
int _year = (int) Double.parseDouble(Regex.Split("/",_date)[0]);
int _month = (int) Double.parseDouble(Regex.Split("/",_date)[1]);
_millis = psycopersiandate._persiandatetomillis(_ba,_year,_month,(int) Double.parseDouble(Regex.Split("/",_date)[2]));
 }else {
_millis = 0L;
 };
return _millis;
}

public static long  _persiandatetomillis(final BA _ba,int _year,int _month,int _day) throws Exception{
int _j = 0;
// Counts 365 days for each year after 1349 and adds leap days separately below.
int _wholedays = (_year-1349)*365;
int _monthcount = _month-1;
int _monthdays = 0;
for (int _i = 1 ; _i <= _monthcount ; _i++) {
// Each month before the given one adds 31 for months 1–6 and 30 after that, so the length of the
// given month itself is never added.
if ((_i)<=6) { 
_monthdays = (int) (_monthdays+31);
 }else {
_monthdays = (int) (_monthdays+30);
 };
 }
int _yearcount = _year-1348;
int _leapdays = 0;
// The loop runs from j = 0 to yearcount - 1, so it checks the leap status of years 1348
// through the year before; a year's own leap day comes at its end.
for (; _j < _yearcount ; _j++) {
if (psycopersiandate._ispersianleapyear(_ba,_j+1348)) { 
_leapdays = (int) (_leapdays+1);
 };
 }
// The 78L makes the sum long before it is multiplied by the ms per day. For 1349/1/1 only 1348 is
// checked and it is not leap, so the total is (0 + 0 + 1 + 0 + 78) = 79 days, or 6,825,600,000 ms.
return (_leapdays+(_wholedays+_day+_monthdays)+78L)*86400000L;
}

public static String  _process_globals() throws Exception{
// Creates the shared converter; this must run before any formatting call, or persianDate is still
// null.
psycopersiandate.persianDate = new PersianDate();
return "";
}

public static String  _getpersiandateformatted(final BA _ba,long _date) throws Exception{
// Reads the Gregorian year, month and day of the instant through DateTime, then passes them as
// ints to the library with '/' as the separator.
String _year = BA.NumberToString(DateTime.GetYear(_date));
String _month = BA.NumberToString(DateTime.GetMonth(_date));
String _day = BA.NumberToString(DateTime.GetDayOfMonth(_date));
return persianDate.getDate((int) Double.parseDouble(_year),(int) Double.parseDouble(_month),(int) Double.parseDouble(_day),"/");
}
}
