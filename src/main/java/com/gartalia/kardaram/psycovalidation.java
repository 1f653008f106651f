/*
 * Static input checks for form fields. Each method takes a string and either answers true or false
 * or, for dates, returns a block of error lines where an empty result means no problem was found.
 * The methods share no state and need no call order. Most rely on regular expressions, while the
 * national-code and username checks walk the characters by hand. Every check accepts a BA argument
 * but none of them reads it.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;

public class psycovalidation
{
private static psycovalidation mostCurrent = new psycovalidation();
/**
 * References to the app's other modules; each starts as null, and the static checks below take all
 * their input from their arguments instead.
 */
public Common __c = null;
public main mainModule = null;
public dbutils dbUtilsModule = null;
public act_main _act_main = null;
public infrastructure infrastructureModule = null;
public act_loginpassword _act_loginpassword = null;
public constantresource constantResourceModule = null;
public act_profile _act_profile = null;
public act_advertiseview _act_advertiseview = null;
public appdownloadservice appDownloadServiceModule = null;
public connectioncheck connectionCheckModule = null;
public act_advertisebysort _act_advertisebysort = null;
public psycoanalytics gartaliaAnalyticsModule = null;
public act_comment _act_comment = null;
public act_disign _act_disign = null;
public act_change _act_change = null;
public act_createadvertise _act_createadvertise = null;
public act_search _act_search = null;
public act_promotion _act_promotion = null;
public act_poyanproduct _act_poyanproduct = null;
public clipboardservice clipboardServiceModule = null;
public psycoexception gartaliaExceptionModule = null;
public serviceupdatedownload serviceUpdateDownloadModule = null;
public servicebigimagedownload serviceBigImageDownloadModule = null;
public psycopersiandate gartaliaPersianDateModule = null;
public act_createads _act_createads = null;
public act_login _act_login = null;
public act_browser _act_browser = null;
public smsservice smsServiceModule = null;
public act_phoneconfirmed _act_phoneconfirmed = null;
public act_introduction _act_introduction = null;
public act_conversation _act_conversation = null;
public psycokeyboardinputtype gartaliaKeyboardInputTypeModule = null;
public statemanager stateManagerModule = null;
public act_me _act_me = null;
public downloadservice downloadServiceModule = null;
public servicelogmanager serviceLogManagerModule = null;
public psycozip gartaliaZipModule = null;
public psycodeviceinfo gartaliaDeviceInfoModule = null;
public responsestatuscode responseStatusCodeModule = null;

/**
 * Always throws, since this module is used only through its static methods.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * True only for a non-null string that holds something other than whitespace and is not the word
 * null in any letter case. The null-word test does not trim, so " null " counts as non-blank.
 */
public static boolean  _isnonblank(BA _ba,String _p) throws Exception{
return _p!= null && _p.trim().length()!=0 && Common.Not(_p.toLowerCase().equals("null"));
}
/**
 * Builds one message per problem, each ending in a newline, and returns them joined. A blank part
 * yields a single message and skips all other checks. Otherwise month and day go through
 * Double.parseDouble, so a non-numeric month or day throws NumberFormatException instead of
 * producing a message.
 */
public static String  _getdateerrormessage(BA _ba,String _year,String _month,String _day) throws Exception{
String _error = "";
if (_year.trim().length()==0 || _month.trim().length()==0 || _day.trim().length()==0) { 
_error = "\u062a\u0627\u0631\u06cc\u062e \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u06a9\u0627\u0645\u0644 \u0646\u06cc\u0633\u062a";
 }else {
_error = "";
// Case 0 is a month above 6 (30 days) and case 1 a month up to 6 (31 days), as in the Persian
// calendar.
switch (BA.switchObjectToInt(true,Double.parseDouble(_month)>6,Double.parseDouble(_month)<=6)) {
case 0: {
if (Double.parseDouble(_day)>30) { 
_error = _error+"\u0631\u0648\u0632 \u0628\u06cc\u0646 1 \u062a\u0627 30 \u0631\u0648\u0632"+"\n";
 };
// The upper month limit is tested only in this branch, which a month above 12 always reaches
// because it is also above 6.
if (Double.parseDouble(_month)>12) { 
_error = _error+"\u0645\u0627\u0647 \u0628\u06cc\u0646 1 \u062a\u0627 12 "+"\n";
 };
 break; }
case 1: {
if (Double.parseDouble(_day)>31) { 
_error = _error+"\u0631\u0648\u0632 \u0628\u06cc\u0646 1 \u062a\u0627 31 \u0631\u0648\u0632"+"\n";
 };
 break; }
}
;
// The year is checked only for its trimmed length: "13" adds a message, while any four or more
// characters pass.
if (_year.trim().length()<4) { 
_error = _error+"\u0633\u0627\u0644 \u0628\u0627\u06cc\u062f 4 \u0631\u0642\u0645 \u0648 \u0645\u0639\u062a\u0628\u0631 \u0628\u0627\u0634\u062f"+"\n";};
 };
return _error;
}
public static boolean  _isvalidemail(BA _ba,String _p) throws Exception{
if (_p.trim().length()==0) { 
return false;};
return Regex.IsMatch(".+\\@.+\\..+",_p);
}
public static boolean  _isvalidmobilenumber(BA _ba,String _p) throws Exception{
// Accepts exactly eleven digits starting with 0, such as "01234567890"; spaces or a leading plus
// sign fail.
return Regex.IsMatch("^[0][0-9]{10}$",_p);
}
public static boolean  _isvalidipaddress(BA _ba,String _ip) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m = Regex.Matcher("^[0-9]+(?:\\.[0-9]+){3}(:[0-9]+)?$",_ip);
return _m.Find();
}
public static boolean  _isvalidmobilenumberstrict(BA _ba,String _p) throws Exception{
// Applies the same pattern as _isvalidmobilenumber, so both accept exactly the same strings.
return Regex.IsMatch("^[0][0-9]{10}$",_p);
}
public static boolean  _isvalidtime(BA _ba,String _time) throws Exception{
// Dots become colons first, so "7.30" is checked as "7:30".
_time = _time.replace(".",":");
// A bare hour gets ":00" appended before the full check
if (Regex.IsMatch("^(?:[0-9]|[0-1][0-9]|2[0-3])$",_time)) { 
_time = _time+":00";};
// Hours are 0-23 with one or two digits, and minutes are one digit or 00-59; "24:00" and "7:60"
// fail.
return Regex.IsMatch("^(?:[0-9]|[0-1][0-9]|2[0-3]):([0-9]|[0-5][0-9])$",_time);
}
public static boolean  _isvalidurl(BA _ba,String _url) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// The pattern allows an optional http or https scheme and www, then dot-separated labels ending in
// a label of at least two letters, an optional port, and an optional path, query or fragment
// without whitespace. "localhost" fails because it has no dot.
_m = Regex.Matcher("^(http:\\/\\/|https:\\/\\/)?(www\\.)?([a-zA-Z0-9-]+)(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]{2,}(:[0-9]+)?([\\/?#]\\S*)?$",_url);
return (_m.Find()==Common.True);
}
/**
 * Input under ten characters after trimming is false. The first nine characters form the body, and
 * everything from the tenth on must equal the check digit as text, so an eleven-character input
 * never matches.
 */
public static boolean  _isvalidnationalcode(BA _ba,String _code) throws Exception{
String _code1 = "";
String _code2 = "";
int _a = 0;
int _b = 0;
int _s = 0;
int _c = 0;
int[] _d = null;
if (_code.trim().length()==0 || _code.trim().length()<10) { 
return false;};
_code1 = "";
_code2 = "";
_a = 0;
_b = 0;
_s = 0;
_c = 0;
_d = new int[(int) (9)];
_code1 = _code.substring((int) (0),(int) (9));
_code2 = _code.substring((int) (9));
_a = (int) (0);
_b = (int) (9);
// Reject codes whose first ten digits read the same backwards
{
final int step11 = 1;
final int limit11 = (int) (4);
for (int _i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
// Compares the mirrored pairs (0,9), (1,8) through (4,5); the code is rejected only when all five
// pairs are equal.
if ((_code.substring(_i,(int) (_i+1))).equals(_code.substring(_b,(int) (_b+1)))) { 
_a = (int) (_a+1);
if (_a==5) { 
return false;};
 };
_b = (int) (_b-1);
 }
};
_c = (int) (8);
_s = (int) (0);
// Weighted sum of the first nine digits, weights 2..10 from the right
{
final int step22 = 1;
final int limit22 = (int) (8);
for (int _i = (int) (0) ; (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22)) ) {
// _c runs from 8 down to 0, so the ninth digit gets weight 2 and the first gets weight 10. A
// non-digit character throws NumberFormatException.
_d[_i] = (int) Double.parseDouble(_code1.substring(_c,(int) (_c+1)))*(2+_i);
_s = (int) (_s+_d[_i]);
_c = (int) (_c-1);
 }
};
// The check digit is the remainder when it is below 2, and 11 minus the remainder otherwise. A sum
// of 25 leaves 3, so the code must end in 8.
_s = (int) (_s%11);
if (_s>=2) { 
return (_code2.equals(BA.NumberToString((11-_s))));
 }else if(_s<2) { 
return (_code2.equals(BA.NumberToString(_s)));
 };
return false;
}
public static String  _process_globals() throws Exception{
return "";
}
public static boolean  _isvalidusername(BA _ba,String _username) throws Exception{
int _c = 0;
// The length limits use the trimmed text, but the loop below walks the untrimmed text, so
// surrounding spaces still fail.
if (_username.trim().length()==0 || _username.trim().length()<6 || _username.trim().length()>100) { 
return Common.False;};
{
final int step2 = 1;
final int limit2 = (int) (_username.length()-1);
for (int _i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
// "user_name" passes, "user1" fails on length, and "user_1x" fails on the digit.
_c = Common.Asc(_username.charAt(_i));
// Only a-z, A-Z and '_' are allowed
if (Common.Not((_c>=97 && _c<=122) || (_c>=65 && _c<=90) || _c==95)) { 
return Common.False;
 };
 }
};
return Common.True;
}
public static String  _padhourtotime(BA _ba,String _hour) throws Exception{
// Uses the same bare-hour test as _isvalidtime: "9" becomes "9:00", while "9:30" or "25" come back
// unchanged.
if (Regex.IsMatch("^(?:[0-9]|[0-1][0-9]|2[0-3])$",_hour)) { 
_hour = _hour+":00";
 };
return _hour;
}
}
