/*
 * Holds numeric response status constants and turns a status code into a Persian message text.
 * _process_globals assigns the values 0 to 10, and until it has run every constant is 0.
 * _getmessage compares its argument against those constants, so its results depend on
 * _process_globals having run first. The class is a code module: getObject always throws, and
 * everything is reached through static members.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;

public class responsestatuscode {
/**
 * A single static instance is created when the class loads.
 */
private static responsestatuscode mostCurrent = new responsestatuscode();

/**
 * A code module has no instance object to hand out, so this always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

/**
 * The constants start at 0 and get their real values only in _process_globals.
 */
public static int _notfound = 0;
public static int _success = 0;
public static int _failure = 0;
public static int _invalidrequest = 0;
public static int _emptylist = 0;
public static int _databaseerror = 0;
public static int _duplicate = 0;
public static int _confirmed = 0;
public static int _phoneexists = 0;
public static int _status9 = 0;
public static int _status10 = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.gartalia.kardaram.main _main = null;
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
/**
 * Each constant gets its own value in declaration order, from 0 to 10; for example, _duplicate is
 * 6 and _phoneexists is 8.
 */
public static String  _process_globals() throws Exception{
_notfound = (int) (0);
_success = (int) (1);
_failure = (int) (2);
_invalidrequest = (int) (3);
_emptylist = (int) (4);
_databaseerror = (int) (5);
_duplicate = (int) (6);
_confirmed = (int) (7);
_phoneexists = (int) (8);
_status9 = (int) (9);
_status10 = (int) (10);
return "";
}
/**
 * Returns an empty string for any code without a case. With the values set above, that means 4, 9
 * and anything outside 0 to 10.
 */
public static String  _getmessage(anywheresoftware.b4a.BA _ba,int _responsestatuscode) throws Exception{
String _messagetext = "";
// Starts empty so that a code matching no case returns the empty string.
_messagetext = "";
// Case numbers are positions in this argument list, not status values, so the list follows the
// order of the texts below.
switch (BA.switchObjectToInt(_responsestatuscode,_notfound,_success,_failure,_invalidrequest,_status10,_databaseerror,_duplicate,_confirmed,_phoneexists)) {
// Index 0 matches a code equal to _notfound, which is 0.
case 0:
_messagetext = "موردی یافت نشد";
 break;
case 1:
_messagetext = "عملیات موفق آمیز بود";
 break;
case 2:
_messagetext = "عملیات ناموفق بود";
 break;
case 3:
_messagetext = "درخواست نا معتبر";
 break;
// Index 4 is the fifth argument, _status10, so this text belongs to code 10.
case 4:
_messagetext = "لیست سیاه";
 break;
// From index 5 on, indexes and values line up again: 5 to 8 match _databaseerror through
// _phoneexists.
case 5:
_messagetext = "خطایی در انجام عملیات رخ داده است";
 break;
case 6:
_messagetext = "مقدار ارسال شده تکراری میباشد.";
 break;
case 7:
_messagetext = "تایید شده";
 break;
case 8:
_messagetext = "شماره تلفن همراه وارد شده قبلا ثبت شده است!";
 break;
}
// If this runs before _process_globals, every constant is still 0. Code 0 then matches index 0,
// and any other code returns the empty string.
return _messagetext;
}
}
