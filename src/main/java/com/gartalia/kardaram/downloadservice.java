/*
 * An Android service that runs file downloads for other parts of the app and routes each one's
 * progress and completion back to the requester. _startdownload chooses a file name, builds an
 * httpjob that writes the body straight to that file in File.DirInternal, and records the job with
 * its request in the shared _jobs map. The job finishes by raising JobDone on this service, which
 * lands in _jobdone: it removes the entry and passes the job on. The lifecycle methods set up the
 * process runtime on first creation and turn Android start commands into service_create and
 * service_start events.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class downloadservice extends  android.app.Service{
	/**
	 * Turns any broadcast into a start of the service. The original intent rides along as the
	 * b4a_internal_intent extra, so handleStart can unwrap it.
	 */
	public static class downloadservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            android.content.Intent in = new android.content.Intent(context, downloadservice.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy, so it is null while the service is not running.
     */
    static downloadservice mostCurrent;
	/**
	 * Created only on the first onCreate of the process. Later re-creations reuse it together with
	 * its loaded subs.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return downloadservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.downloadservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // The app's process globals are set up through main's initializeProcessGlobals,
                // found by reflection, before any event is raised. Any failure is rethrown
                // unchecked and stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gartalia.kardaram.downloadservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When this returns false, service_create is not raised here. The deferred runnable in
        // onStartCommand raises it just before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (downloadservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Old-style start requests take the same path as onStartCommand.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper takes the runnable, it decides when handleStart runs. Otherwise
    	// creation and start are queued together to run after layout, and removeWaitForLayout ends
    	// that wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (downloadservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not restart the service by itself after killing it, so nothing re-issues
		// the entries of _jobs.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (downloadservice) Start **");
    	// service_start is optional. A sub with a parameter gets the wrapped broadcast intent if
    	// there is one, otherwise the start intent; a null intent leaves the wrapper
    	// uninitialized.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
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
        BA.LogInfo("** Service (downloadservice) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        // Clearing these after service_destroy lets a later onCreate install the new instance,
        // while processBA survives.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/** What to download and whom to tell: Target gets <EventName>_Progress(done, total) and <EventName>_Complete(job). */
public static class _downloaddata{
public boolean IsInitialized;
public String url;
public Object Target;
public String EventName;
public String ParamLoadEnd;
/**
 * When null or empty, _startdownload takes the name from the URL.
 */
public String FileName;
public void Initialize() {
IsInitialized = true;
url = "";
Target = new Object();
EventName = "";
ParamLoadEnd = "";
FileName = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/** Set as the finished job's _tag: the name of the file in File.DirInternal that holds the body. */
public static class _jobtag{
public boolean IsInitialized;
public String FileName;
public void Initialize() {
IsInitialized = true;
FileName = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Running downloads. An entry lives from _startdownload until _jobdone removes it.
 */
public static java.util.HashMap<com.gartalia.kardaram.httpjob, _downloaddata> _jobs = null;
public static String  _process_globals() throws Exception{
_jobs = new java.util.HashMap<com.gartalia.kardaram.httpjob, _downloaddata>();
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
public static String  _startdownload(final _downloaddata _data) throws Exception{
com.gartalia.kardaram.httpjob _job = null;
_jobtag _jt = null;
String _name = "";
_name = _data.FileName;
// Without a FileName, the name is the URL's last path segment with any query cut off. For example,
// …/files/a.pdf?x=1 gives a.pdf, and a URL ending in / gives download.
if (_name == null || _name.equals("")) { 
_name = _data.url.substring(_data.url.lastIndexOf("/") + 1);
if (_name.indexOf("?") > -1) _name = _name.substring(0, _name.indexOf("?"));
if (_name.equals("")) _name = "download";
 };
_jt = new _jobtag();
_jt.Initialize();
_jt.FileName = _name;
_job = new com.gartalia.kardaram.httpjob();
// The service class, not an instance, is the target, so JobDone comes back to this module.
_job._initialize(processBA,_data.EventName,downloadservice.getObject());
_job._tag = _jt;
// Because responseFile is set before _download, the job writes to this named file and does not
// mark it temporary, so the job's _release leaves it on disk.
_job.responseFile = new java.io.File(anywheresoftware.b4a.objects.streams.File.getDirInternal(),_name);
// Each report is handed on with CallSubDelayed3, so the requester's sub runs later on the main
// thread rather than inside this callback.
_job.progressListener = new com.gartalia.kardaram.httpjob.ProgressListener() {
public void progress(long done, long total) {
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_data.Target,_data.EventName + "_Progress",(Object)(done),(Object)(total));
}
};
// Covers the case where _process_globals has not run.
if (_jobs == null) _jobs = new java.util.HashMap<com.gartalia.kardaram.httpjob, _downloaddata>();
// The entry is stored before the request starts, so the completion always finds it.
_jobs.put(_job,_data);
_job._download(_data.url);
return "";
}
/** The finished download goes to its requester as <EventName>_Complete(job). */
public static String  _jobdone(com.gartalia.kardaram.httpjob _job) throws Exception{
_downloaddata _data = null;
// remove gives null for a job not in the map, such as one already handled, and then nothing is
// called.
_data = _jobs.remove(_job);
if (_data != null) 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_data.Target,_data.EventName + "_Complete",(Object)(_job));
return "";
}
}
