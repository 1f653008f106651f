/*
 * Holds integer codes for keyboard input types as static fields that start at zero and get their
 * values only when _process_globals runs, so any read before that call sees 0. Each code fits in
 * one int: a class in the low four bits, a variation in bits 4 to 11 and flags in bits 12 to 23,
 * as the three masks set at the end show. The three groups occupy separate bits, so OR-ing one
 * class, one variation and any flags loses nothing, and the masks split the result apart again.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.keywords.Common;

public class psycokeyboardinputtype{
private static psycokeyboardinputtype mostCurrent = new psycokeyboardinputtype();
/**
 * Always throws, because the class offers only static members and has no wrapped object to hand
 * out.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public Common __c = null;
/**
 * Each of these stays 0 until _process_globals assigns it; _type_null and the normal variations
 * are still 0 after it.
 */
public static int _type_class_datetime = 0;
public static int _type_class_number = 0;
public static int _type_class_phone = 0;
public static int _type_class_text = 0;
public static int _type_datetime_variation_date = 0;
public static int _type_datetime_variation_normal = 0;
public static int _type_datetime_variation_time = 0;
public static int _type_mask_class = 0;
public static int _type_mask_flags = 0;
public static int _type_mask_variation = 0;
public static int _type_null = 0;
public static int _type_number_flag_decimal = 0;
public static int _type_number_flag_signed = 0;
public static int _type_number_variation_normal = 0;
public static int _type_number_variation_password = 0;
public static int _type_text_flag_auto_complete = 0;
public static int _type_text_flag_auto_correct = 0;
public static int _type_text_flag_cap_characters = 0;
public static int _type_text_flag_cap_sentences = 0;
public static int _type_text_flag_cap_words = 0;
public static int _type_text_flag_ime_multi_line = 0;
public static int _type_text_flag_multi_line = 0;
public static int _type_text_flag_no_suggestions = 0;
public static int _type_text_variation_email_address = 0;
public static int _type_text_variation_email_subject = 0;
public static int _type_text_variation_filter = 0;
public static int _type_text_variation_long_message = 0;
public static int _type_text_variation_normal = 0;
public static int _type_text_variation_password = 0;
public static int _type_text_variation_person_name = 0;
public static int _type_text_variation_phonetic = 0;
public static int _type_text_variation_postal_address = 0;
public static int _type_text_variation_short_message = 0;
public static int _type_text_variation_uri = 0;
public static int _type_text_variation_visible_password = 0;
public static int _type_text_variation_web_edit_text = 0;
public static int _type_text_variation_web_email_address = 0;
public static int _type_text_variation_web_password = 0;
/**
 * References to the app's other modules; nothing in this class assigns them, so they stay null
 * here.
 */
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
public statemanager _statemanager = null;
public act_me _act_me = null;
public downloadservice _downloadservice = null;
public servicelogmanager _servicelogmanager = null;
public psycozip _psycozip = null;
public psycodeviceinfo _psycodeviceinfo = null;
public responsestatuscode _responsestatuscode = null;
/**
 * Assigns every code in one pass and returns an empty string; a later call sets the same values
 * again. Example: text class 1 with the email address variation 0x20 and the cap words flag 0x2000
 * gives 0x2021, and masking that with 0xf, 0xff0 and 0xfff000 yields 1, 0x20 and 0x2000.
 */
public static String  _process_globals() throws Exception{
_type_class_text = (int) (1);
_type_class_number = (int) (2);
_type_class_phone = (int) (3);
_type_class_datetime = (int) (4);
// Variation values overlap across classes (0x10 is the number password, the date and the URI
// variation), so a variation has meaning only together with its class.
_type_number_variation_normal = (int) (0x00000000);
_type_number_variation_password = (int) (0x00000010);
_type_datetime_variation_normal = (int) (0x00000000);
_type_datetime_variation_date = (int) (0x00000010);
_type_datetime_variation_time = (int) (0x00000020);
_type_text_variation_normal = (int) (0x00000000);
_type_text_variation_uri = (int) (0x00000010);
_type_text_variation_email_address = (int) (0x00000020);
_type_text_variation_email_subject = (int) (0x00000030);
_type_text_variation_short_message = (int) (0x00000040);
_type_text_variation_long_message = (int) (0x00000050);
_type_text_variation_person_name = (int) (0x00000060);
_type_text_variation_postal_address = (int) (0x00000070);
_type_text_variation_password = (int) (0x00000080);
_type_text_variation_visible_password = (int) (0x00000090);
_type_text_variation_filter = (int) (0x000000b0);
_type_text_variation_phonetic = (int) (0x000000c0);
_type_text_variation_web_edit_text = (int) (0x000000a0);
_type_text_variation_web_email_address = (int) (0x000000d0);
_type_text_variation_web_password = (int) (0x000000e0);
// Text flags are single bits from 0x1000 up to 0x80000, so any set of them can be combined without
// collision.
_type_text_flag_cap_characters = (int) (0x00001000);
_type_text_flag_cap_words = (int) (0x00002000);
_type_text_flag_cap_sentences = (int) (0x00004000);
_type_text_flag_auto_correct = (int) (0x00008000);
_type_text_flag_auto_complete = (int) (0x00010000);
_type_text_flag_multi_line = (int) (0x00020000);
_type_text_flag_ime_multi_line = (int) (0x00040000);
_type_text_flag_no_suggestions = (int) (0x00080000);
// Number flags reuse the lowest flag bits: signed 0x1000 equals cap characters and decimal 0x2000
// equals cap words, so flag bits must be read against the class.
_type_number_flag_signed = (int) (0x00001000);
_type_number_flag_decimal = (int) (0x00002000);
_type_null = (int) (0x00000000);
// The three masks cover 4, 8 and 12 bits with no overlap; bits 24 and up fall outside all of them.
_type_mask_class = (int) (0x0000000f);
_type_mask_variation = (int) (0x00000ff0);
_type_mask_flags = (int) (0x00fff000);
return "";
}
}
