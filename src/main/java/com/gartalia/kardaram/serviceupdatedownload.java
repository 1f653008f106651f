/*
 * Downloads an app update package and passes it to the system installer, while linking Android
 * service lifecycle callbacks to the B4A event runtime held in processBA. _downloadfile sets up a
 * progress notification and stores the caller's target and event. It then asks downloadservice to
 * start a download that reports back to this service under the event name "FileDownloader".
 * _filedownloader_progress updates the notification and main's progress dialog, and
 * _filedownloader_complete saves the body to the download folder and calls _installapk. The flags
 * in main (downloadInProgress, downloadStarted, positiveClicked) coordinate with main, and
 * notification id 8000 ties every update and the final cancel together.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class serviceupdatedownload extends android.app.Service {
	/**
	 * Forwards any broadcast to the service by storing the original intent as an extra, so that
	 * handleStart can unwrap it and raise service_start with the broadcast's own intent.
	 */
	public static class serviceupdatedownload_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            android.content.Intent in = new android.content.Intent(context, serviceupdatedownload.class);
			// A null broadcast intent starts the service without the extra, and handleStart then
			// wraps nothing.
			if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static methods reach _main, _constantresource
     * and _downloadservice through it, so they may run only while the service is alive.
     */
    static serviceupdatedownload mostCurrent;
	/**
	 * Shared by the whole process and created only by the first onCreate, so static globals and
	 * the sub table outlive a single service instance.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return serviceupdatedownload.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the runtime, runs main's
        // initializeProcessGlobals and loads the sub table; later creations reuse all three.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.serviceupdatedownload");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Calls main's initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Fills htSubs with this class's methods by name; handleStart later looks up
            // "service_start" there.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gartalia.kardaram.serviceupdatedownload", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // If startFromServiceCreate returns false, service_create is not raised here; the deferred
        // runnable in onStartCommand raises it later, just before handleStart.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (serviceupdatedownload) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
        // Legacy start entry point; it forwards to onStartCommand with flags and startId set to 0.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // When StarterHelper accepts the runnable, handleStart runs through it. When it returns
        // false, the second runnable is queued instead; it raises service_create and handleStart
        // in that order and then removes itself from the wait list.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
    			@Override
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (serviceupdatedownload) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: a killed service is not recreated without a new start request.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (serviceupdatedownload) Start **");
    	// The parameter count of the looked-up sub decides whether service_start receives an
    	// IntentWrapper; if the sub is absent, nothing is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
                    // Prefers the original broadcast intent stored by the receiver; with a null
                    // intent the wrapper is passed uninitialized.
                    if (intent.hasExtra("b4a_internal_intent"))
                        iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
                    else
                        iw.setObject(intent);
				}
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
		}
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (serviceupdatedownload) Destroy **");
		// service_destroy is raised while mostCurrent and processBA.service are still set, so the
		// handler can still use them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		// From here on, any static method that reads mostCurrent._main would dereference null.
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means the service cannot be bound; it is used only through start
		// requests.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static int _downloadretrycount = 0;
public static anywheresoftware.b4a.objects.collections.List _pendingdownloads = null;
public static String _downloadcallbackparam = "";
public static com.gartalia.kardaram.downloadservice._downloaddata _downloadrequest = null;
public static Object _downloadcallbacktarget = null;
public static String _installtitle = "";
public static String _installmessage = "";
public static int _notificationid = 0;
public static String _downloadparam = "";
public static String _downloadeventname = "";
public static String _downloadtag = "";
public static Object _downloadtarget = null;
public static Object _apphelpersv2_downloadhelper = null;
/**
 * Single builder shared by _downloadfile, _filedownloader_progress and _filedownloader_complete;
 * _process_globals creates it and each new download re-initializes it.
 */
public static barxdroid.NotificationBuilder.NotificationBuilder _notificationbuilder = null;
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
 * Starts an update download for _data unless main reports one already in progress. Results arrive
 * at _filedownloader_progress and _filedownloader_complete because the request names this service
 * as target and "FileDownloader" as event. Always returns an empty string.
 */
public static String  _downloadfile(com.gartalia.kardaram.downloadservice._downloaddata _data) throws Exception{
com.gartalia.kardaram.downloadservice._downloaddata _requestdata = null;
if (mostCurrent._main.downloadStarted==anywheresoftware.b4a.keywords.Common.True) { 
// CallSubDelayed queues the call, so main builds its downloading dialog after this method returns.
// This happens even when the in-progress check below skips the download.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"CreateMboxDownloading");
 };
 // Only start a new download when none is running yet
if (mostCurrent._main.downloadInProgress==anywheresoftware.b4a.keywords.Common.False) { 
_notificationbuilder.Initialize(processBA);
_notificationbuilder.setContentInfo("بروزرسانی");
_notificationbuilder.setContentText("کاردارم");
_notificationbuilder.setContentTitle("بروزرسانی");
_notificationbuilder.setTicker("در حال دریافت نسخه جدید برنامه");
_notificationbuilder.setProgress((int) (100),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_notificationbuilder.setSmallIcon("icon");
// The caller's target, event and param are kept in statics; _downloadtag and _downloadparam both
// receive ParamLoadEnd.
_downloadtarget = _data.Target;
_downloadeventname = _data.EventName;
_downloadtag = _data.ParamLoadEnd;
_downloadparam = _data.ParamLoadEnd;
_downloadretrycount = (int) (0);
_requestdata = new com.gartalia.kardaram.downloadservice._downloaddata();
// Only spaces are encoded: "a b.apk" becomes "a%20b.apk", and every other character passes
// unchanged.
_requestdata.url = _data.url.replace(" ","%20");
_requestdata.EventName = "FileDownloader";
_requestdata.Target = getObject();
// The file name is the app title, the same name used when saving in _filedownloader_complete and
// when checking and installing in _installapk, so these must stay in agreement.
_requestdata.FileName = mostCurrent._constantresource._app_title;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._downloadservice.getObject()),"startDownload",(Object)(_requestdata));
// Progress updates reuse id 8000 and so replace this notification instead of adding more;
// completion cancels the same id.
_notificationbuilder.Notify(processBA,8000);
// Set only after the request is queued, and it stays true until _filedownloader_complete clears
// it. Repeat calls in between only queue the dialog call.
mostCurrent._main.downloadInProgress = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public static String  _filedownloader_complete(com.gartalia.kardaram.httpjob _job) throws Exception{
com.gartalia.kardaram.downloadservice._jobtag _jt = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
try { 
// Cleared before the success check, so a failed job also allows the next download; any exception
// below is logged, not rethrown.
mostCurrent._main.downloadInProgress = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main.forceUpdate = anywheresoftware.b4a.keywords.Common.True;
_notificationbuilder.Cancel(processBA,8000);
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
 }else {
_jt = (com.gartalia.kardaram.downloadservice._jobtag) _job._tag;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
 // Save the downloaded package to the download folder, then start the installer
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main.clipboardHelper._getdownloadfolder(),mostCurrent._constantresource._app_title,anywheresoftware.b4a.keywords.Common.False);
// The job's stream is copied into the file and the file is closed before _installapk runs, so the
// installer reads a complete file.
anywheresoftware.b4a.keywords.Common.File.Copy2(_job._getinputstream().getObject(),_out.getObject());
_out.Close();
_installapk();
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
 };
return "";
}
public static String  _filedownloader_progress(long _totalbytes,long _max) throws Exception{
int _fperc = 0;
_fperc = 0;
// Percent is truncated to an int: 512000 of 2048000 bytes gives 25.
_fperc = (int) (Double.parseDouble(BA.NumberToString(((double)_totalbytes/(double)_max)*100)));
try { 
if (mostCurrent._main.downloadStarted==anywheresoftware.b4a.keywords.Common.True) { 
// The dialog is updated only when main reports both downloadStarted and positiveClicked. If the
// direct call throws, the catch queues the same update with CallSubDelayed2.
if (mostCurrent._main.positiveClicked==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"ProgressUpdate",(Object)(_fperc));
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (mostCurrent._main.downloadStarted==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._main.positiveClicked==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._main.getObject()),"ProgressUpdate",(Object)(_fperc));
 };
 };
 };
// Vibration and sound are turned off before every progress notification on id 8000.
_notificationbuilder.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
_notificationbuilder.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
_notificationbuilder.setProgress(100,(int) (((double)_totalbytes/(double)_max)*100),anywheresoftware.b4a.keywords.Common.False);
// Sizes are shown in whole kilobytes: 512000 of 2048000 bytes shows as "500KB / 2000KB".
_notificationbuilder.setContentInfo(anywheresoftware.b4a.keywords.Common.NumberFormat(_totalbytes/(double)1024,(int) (0),(int) (0))+"KB / "+anywheresoftware.b4a.keywords.Common.NumberFormat(_max/(double)1024,(int) (0),(int) (0))+"KB");
_notificationbuilder.Notify(processBA,8000);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.NumberFormat(_totalbytes/(double)1024,(int) (0),(int) (0))+"KB");
return "";
}
/**
 * Does nothing unless the saved package exists. Otherwise it opens the file with a VIEW intent
 * carrying the package archive MIME type. Exceptions are logged, not rethrown.
 */
public static String  _installapk() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _install = null;
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main.clipboardHelper._getdownloadfolder(),mostCurrent._constantresource._app_title)) { 
_install = new anywheresoftware.b4a.objects.IntentWrapper();
_install.Initialize("android.intent.action.VIEW","file://"+mostCurrent._main.clipboardHelper._getdownloadfolder()+"/"+mostCurrent._constantresource._app_title);
_install.SetType("application/vnd.android.package-archive");
// DoEvents before and after the start lets queued messages run around the activity launch.
anywheresoftware.b4a.keywords.Common.DoEvents();
_startactivityfromwrapper(_install);
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
 };
return "";
}
/**
 * Sets every static to its starting value and creates new request and notification builder
 * objects, so calling it during a download drops the stored target, event and progress
 * notification state.
 */
public static String  _process_globals() throws Exception{
_downloadretrycount = (int) (0);
_pendingdownloads = new anywheresoftware.b4a.objects.collections.List();
_downloadcallbackparam = "";
_downloadrequest = new com.gartalia.kardaram.downloadservice._downloaddata();
_downloadcallbacktarget = anywheresoftware.b4a.keywords.Common.Null;
_installtitle = "";
_installmessage = "";
_notificationid = 0;
_downloadparam = "";
_downloadeventname = "";
_downloadtag = "";
_downloadtarget = new Object();
_apphelpersv2_downloadhelper = new Object();
_notificationbuilder = new barxdroid.NotificationBuilder.NotificationBuilder();
return "";
}
/**
 * The lifecycle handlers raised by onCreate, handleStart and onDestroy do nothing here and return
 * an empty string.
 */
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _startactivityfromwrapper(anywheresoftware.b4a.objects.IntentWrapper _wrapper) throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_wrapper.getObject()));
return "";
}
/**
 * Deletes the saved package whatever _successful and _error report, so a later download starts
 * with no file left in the download folder.
 */
public static String  _thstartactivity_ended(boolean _successful,String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main.clipboardHelper._getdownloadfolder(),mostCurrent._constantresource._app_title);
return "";
}
}
