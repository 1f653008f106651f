/*
 * Provides file and image byte helpers on a B4A class instance. _readfileasbase64 chains
 * _readfilebytes, which loads a whole file into memory, with _encodebase64. _bitmaptobytes
 * compresses a bitmap into an in-memory byte array. _initialize sets up the BA wrapper once per
 * instance, caches the reflected sub table in a static map shared by every instance, then runs
 * class_globals. callSub resolves no names.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class psycofileprocess extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is filled from the first instance's class by reflection and reused by every
     * later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Guards repeated _initialize calls so an instance keeps its first BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.gartalia.kardaram.psycofileprocess");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is reached by reflection; otherwise it is raised as an event
        // through ba.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.gartalia.kardaram.psycofileprocess.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Module references that none of the shown methods read; they stay null.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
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
public psycofileprocess() {
}
  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports every sub name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
return "";
}
public String  _encodebase64(byte[] _buffer) throws Exception{
return new anywheresoftware.b4a.objects.StringUtils().EncodeBase64(_buffer);
}
/**
 * Reads the stream to its end into one array, so the whole file is held in memory; with no catch
 * here, open or read errors propagate to the caller.
 */
public byte[]  _readfilebytes(String _dir,String _filename) throws Exception{
return anywheresoftware.b4a.keywords.Common.Bit.InputStreamToBytes((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename).getObject()));
}
/**
 * Standard Base64 turns every 3 input bytes into 4 characters, so a 300-byte file yields a
 * 400-character string.
 */
public String  _readfileasbase64(String _dir,String _filename) throws Exception{
return _encodebase64(_readfilebytes(_dir,_filename));
}
// Compresses the bitmap with the given quality and format name into a byte array.
public byte[]  _bitmaptobytes(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm,int _quality,String _format) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Starts an in-memory output with zero initial capacity that grows as the bitmap is written.
_out.InitializeToBytesArray((int) (0));
// The format name is mapped onto Android's Bitmap.CompressFormat by name, such as "PNG" or "JPEG";
// PNG is lossless and ignores quality, so quality only matters for lossy formats.
_bm.WriteToStream((java.io.OutputStream)(_out.getObject()),_quality,BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,_format));
_out.Close();
return _out.ToBytesArray();
}
/**
 * Returns the empty string after innerInitialize has created or kept the BA and run class_globals.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
}
