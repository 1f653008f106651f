/*
 * Downloads a batch of images into a cache directory and tells a caller when the batch is
 * finished, running as an Android service on the B4A runtime. The lifecycle methods build one
 * process-wide BA object, route start commands into the "service_start" event and release the
 * service on destroy. _downloadimages takes a URL list plus a callback target and event name,
 * counts skipped or already cached URLs as done, and queues the rest to the download module's
 * startDownload. _imagedownloader_complete writes each finished job into the cache. Both share the
 * static _pendingcount, and whichever brings it to zero while the target isn't paused raises the
 * target's event through CallSubDelayed.
 */
package com.gartalia.kardaram;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;

public class servicebigimagedownload extends Service {
	public Common __c = null;
	public main mainModule = null;
	public dbutils dbUtilsModule = null;
	public act_main _act_main = null;
	public infrastructure infrastructureModule = null;
	public act_loginpassword _act_loginpassword = null;
	public constantresource constantResourceModule = null;
	public act_profile _act_profile = null;
	public act_advertiseview _act_advertiseview = null;
	public appdownloadservice appDownloadModule = null;
	public connectioncheck connectionCheckModule = null;
	public act_advertisebysort _act_advertisebysort = null;
	public psycoanalytics analyticsModule = null;
	public act_comment _act_comment = null;
	public act_disign _act_disign = null;
	public act_change _act_change = null;
	public act_createadvertise _act_createadvertise = null;
	public act_search _act_search = null;
	public act_promotion _act_promotion = null;
	public act_poyanproduct _act_poyanproduct = null;
	public clipboardservice clipboardModule = null;
	public psycovalidation validationModule = null;
	public psycoexception exceptionModule = null;
	public serviceupdatedownload updateDownloadModule = null;
	public psycopersiandate persianDateModule = null;
	public act_createads _act_createads = null;
	public act_login _act_login = null;
	public act_browser _act_browser = null;
	public smsservice smsModule = null;
	public act_phoneconfirmed _act_phoneconfirmed = null;
	public act_introduction _act_introduction = null;
	public act_conversation _act_conversation = null;
	public psycokeyboardinputtype keyboardInputTypeModule = null;
	public statemanager stateManagerModule = null;
	public act_me _act_me = null;
	public downloadservice downloadModule = null;
	public servicelogmanager logManagerModule = null;
	public psycozip zipModule = null;
	public psycodeviceinfo deviceInfoModule = null;
	public responsestatuscode responseStatusModule = null;
	/**
	 * Set in onCreate and cleared in onDestroy; the static subs reach their module fields through
	 * it, so they depend on a created service instance.
	 */
	static servicebigimagedownload mostCurrent;
	/**
	 * Shared by every instance of the service for the whole process, so the one-time setup in
	 * onCreate survives the service being destroyed and recreated.
	 */
	public static BA processBA;
	private ServiceHelper _service;
    public static Class<?> getObject() {
		return servicebigimagedownload.class;
	}
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the BA, runs main's initializeProcessGlobals
        // by reflection and loads the subs table; later creations reuse all of it.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.servicebigimagedownload");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Any reflection failure is rethrown unchecked, so service creation aborts instead
                // of running with uninitialized globals.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, which handleStart queries to find the service_start sub and its
            // parameter count.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.gartalia.kardaram.servicebigimagedownload", processBA, _service, Common.Density);
        }
        // When this returns false the create event is not raised here; the deferred runnable in
        // onStartCommand raises it just before the start event.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
			
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (servicebigimagedownload) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// Forwards to onStartCommand with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// If StarterHelper takes the runnable, handleStart runs through it; otherwise a
    	// wait-for-layout runnable raises service_create, then the start, and then removes itself.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        }));
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				@Override
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (servicebigimagedownload) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system will not recreate this service on its own after killing it.
		return Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (servicebigimagedownload) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The number of parameters on service_start decides which form is raised; a null
    		// intent still yields an empty wrapper.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
                    // Intents sent by the broadcast receiver below carry the real intent in this
                    // extra, so it is unwrapped before being passed on.
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else
                        iw.setObject(intent);
                }
    			processBA.raiseEvent(null, "service_start", iw);
    		} else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (servicebigimagedownload) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // References are cleared only after service_destroy runs, so the handler can still reach
        // the service.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}public static int _progresscount = 0;
    public static List _imagelist = null;
/**
 * URLs not yet resolved across all batches; reaching zero is what triggers the caller's event.
 */
public static int _pendingcount = 0;
public static String _loadendparam = "";
public static downloadservice._downloaddata _downloaddata = null;
/**
 * Overwritten by each batch, so completions of jobs from an earlier batch notify whichever target
 * was set last.
 */
public static Object _callbacktarget = null;
public static String _cachepath = "";
public static String _subfolder = "";
public static int _retrycount = 0;
public static String _eventname = "";
public static String _statustext = "";
public static String _lasturl = "";
public static Object _synclock = null;
public static String  _downloadimages(downloadservice._downloaddata _data,anywheresoftware.b4a.objects.collections.List _urllist) throws Exception{
int _counter = 0;
String _originalurl = "";
String _filename = "";
downloadservice._downloaddata _imagedata = null;
_callbacktarget = _data.Target;
_eventname = _data.EventName;
_loadendparam = _data.ParamLoadEnd;
_lasturl = _data.ParamLoadEnd;
_progresscount = (int) (0);
// The list size is added to any count still pending from an earlier batch. Each URL later takes one
// away: here when it is skipped or cached, or in the completion handler when its job ends.
_pendingcount = (int) (_pendingcount+_urllist.getSize());
{
final int step4 = 1;
final int limit4 = (int) (_urllist.getSize()-1);
_counter = (int) (0) ;
for (;_counter <= limit4 ;_counter = _counter + step4 ) {
_originalurl = BA.ObjectToString(_urllist.Get(_counter));
// The file name is the text after the last slash, e.g. ".../img/a b.jpg" gives "a b.jpg"; a URL
// with no slash gives the whole string, since lastIndexOf returns -1 and -1+1 is 0.
_filename = _originalurl.substring((int) (_originalurl.lastIndexOf("/")+1));
// URLs whose name fails the _hasvalue check or is the placeholder image are counted as done
// without any download.
if (mostCurrent.infrastructureModule._hasvalue(processBA,_filename)==anywheresoftware.b4a.keywords.Common.False || _filename.contains("no_image_available")) { 
_pendingcount = (int) (_pendingcount-1);
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,_callbacktarget)) && _pendingcount==0) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,_callbacktarget,_eventname);
// Returning here stops the loop so the final check below can't raise the same event a second time.
if (true) return "";
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent.constantResourceModule._cachedir,_filename))) { 
_imagedata = new downloadservice._downloaddata();
// Only spaces are encoded, as %20; the cache file name keeps the raw name with its spaces.
_imagedata.url = _originalurl.replace(" ","%20");
_imagedata.EventName = "imageDownloader";
// With this class as target and "imageDownloader" as event name, results come back to the
// _imagedownloader_complete and _progress subs below.
_imagedata.Target = getObject();
_imagedata.FileName = _filename;
// The call is queued, not run now, so this URL stays counted as pending until its completion
// handler runs.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent.downloadModule.getObject()),"startDownload",(Object)(_imagedata));
 }else {
// Already in the cache, so it is counted as done with no download.
_pendingcount = (int) (_pendingcount-1);
 };
 };
 }
};
// the caller's event is raised once no image is left pending
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,_callbacktarget)) && _pendingcount==0) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,_callbacktarget,_eventname);
if (true) return "";
 };
// If jobs are still pending, or the target is paused when the count hits zero, nothing is raised
// here; in the paused case no shown code raises it later.
return "";
}
public static String  _imagedownloader_complete(httpjob _job) throws Exception{
downloadservice._jobtag _tag = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
// The count drops before success is checked, so a failed download still counts toward finishing
// the batch.
_pendingcount = (int) (_pendingcount-1);
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
// A failure is only logged; no file is written and the URL is not retried.
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,_callbacktarget)) && _pendingcount==0) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,_callbacktarget,_eventname);
if (true) return "";
 };
 }else {
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent.constantResourceModule._cachedir,"images");
_tag = (downloadservice._jobtag)(_job._tag);
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is false, so an existing file with the same name is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent.constantResourceModule._cachedir,_tag.FileName,anywheresoftware.b4a.keywords.Common.False);
// Copies the job's whole response stream into the file; closing afterwards releases the file
// handle.
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,_callbacktarget)) && _pendingcount==0) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,_callbacktarget,_eventname);
if (true) return "";
 };
 };
return "";
}
public static String  _imagedownloader_progress(long _progress,long _total) throws Exception{
// Progress reports are ignored.
return "";
}
/**
 * Resets the shared state at process start; the pending count begins at zero, and each batch adds
 * its URL count to it.
 */
public static String  _process_globals() throws Exception{
_progresscount = 0;
_imagelist = new anywheresoftware.b4a.objects.collections.List();
_pendingcount = 0;
_loadendparam = "";
_downloaddata = new downloadservice._downloaddata();
_callbacktarget = new Object();
_cachepath = "";
_subfolder = "";
_retrycount = 0;
_eventname = "";
_statustext = "";
_lasturl = "";
_synclock = anywheresoftware.b4a.keywords.Common.Null;
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Forwards any broadcast to the service by wrapping it in the b4a_internal_intent extra, which
 * handleStart unwraps.
 */
public static class servicebigimagedownload_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        android.content.Intent in = new android.content.Intent(context, servicebigimagedownload.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        context.startService(in);
    }

}
}
