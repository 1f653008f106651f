/*
 * Compresses and restores data in two ways. Byte arrays and strings are handled in memory with
 * zlib through CompressedStreams, and whole files are handled with gzip through ArchiverForB4A.
 * The methods are static, share no state and need no call order. Output from _compressbytes or
 * _compressstring is read back with _decompressbytes.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.randomaccessfile.CompressedStreams;

import flm.b4a.archiver.ArchiverForB4A;

public class psycozip
{
private static psycozip mostCurrent = new psycozip();
/**
 * References to the app's other modules; each starts as null, and the methods here work only on
 * their arguments.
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
public psycovalidation gartaliaValidationModule = null;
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
public psycodeviceinfo gartaliaDeviceInfoModule = null;
public responsestatuscode responseStatusCodeModule = null;

/**
 * Always throws, since this module is used only through its static methods.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Reverses _compressbytes and _compressstring. The result is raw bytes, so output from
 * _compressstring still needs decoding as UTF-8 to get the text back.
 */
public static byte[]  _decompressbytes(BA _ba,byte[] _bytes) throws Exception{
byte[] _result = null;
CompressedStreams _streams = null;
_streams = new CompressedStreams();
_result = _streams.DecompressBytes(_bytes,"zlib");
return _result;
}
/**
 * Unpacks the gzip file _fileName from _dir into _destDir; the returned empty string carries no
 * status.
 */
public static String  _ungzipfile(BA _ba,String _dir,String _fileName,String _destDir) throws Exception{
ArchiverForB4A _zip = null;
_zip = new ArchiverForB4A();
// Prefer the process-level BA when there is one
_zip.UnGzip(_ba.processBA != null ? _ba.processBA : _ba,_dir,_fileName,_destDir);
return "";
}
public static byte[]  _compressstring(BA _ba,String _aString) throws Exception{
// Encodes the text as UTF-8 before compressing, so _decompressbytes returns those UTF-8 bytes,
// which decode back to the same text.
return new CompressedStreams().CompressBytes(_aString.getBytes("UTF8"),"zlib");
}
/**
 * Uses the same zlib format as _compressstring, but takes the bytes as they are.
 */
public static byte[]  _compressbytes(BA _ba,byte[] _bytes) throws Exception{
byte[] _result = null;
CompressedStreams _streams = null;
_streams = new CompressedStreams();
_result = _streams.CompressBytes(_bytes,"zlib");
return _result;
}
/**
 * Gzips _fileName from _dir into _destDir; the returned empty string carries no status.
 */
public static String  _gzipfile(BA _ba,String _dir,String _fileName,String _destDir) throws Exception{
ArchiverForB4A _zip = null;
_zip = new ArchiverForB4A();
// Prefer the process-level BA when there is one
_zip.Gzip(_ba.processBA != null ? _ba.processBA : _ba,_dir,_fileName,_destDir);
return "";
}
}
