/*
 * An Android service that fetches startup data from the server and stores it locally. A start
 * sends an HTTP GET job named "GetInitialData", and `_jobdone` handles the reply. On a success
 * code it saves the server's database version, replaces the stored jobs, locations and degrees,
 * initialises the clipboard helper's services and queues "Create" on the main module. The
 * lifecycle methods share the static `processBA` and `mostCurrent`. They route each start through
 * the runtime's starter helper to `handleStart`, which raises "service_start".
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class clipboardservice extends  android.app.Service{
	/**
	 * Restarts the service for every broadcast it receives. The broadcast is attached under the
	 * "b4a_internal_intent" extra so that `handleStart` can hand the original intent to the start
	 * event. A null intent gives a plain start.
	 */
	public static class clipboardservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            android.content.Intent in = new android.content.Intent(context, clipboardservice.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
		}

	}
    /**
     * Set in `onCreate` and cleared in `onDestroy`; `_jobdone` reaches `stateManager`,
     * `mainModule` and the exception logger through it.
     */
    static clipboardservice mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return clipboardservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the BA, runs the main module's
        // `initializeProcessGlobals` and loads the sub table; later creations reuse the static
        // `processBA`.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.clipboardservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // The main class is found by reflection from the package name plus ".main"; any
                // failure is rethrown unchecked and ends creation.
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gartalia.kardaram.clipboardservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // "service_create" is raised here only when the starter helper reports it is ready;
        // otherwise the deferred runnable in `onStartCommand` raises it before starting.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (clipboardservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older start callback forwards to `onStartCommand` with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// The starter service is not ready yet, so creation and start are deferred
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (clipboardservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells the system not to recreate the service after it is killed unless
		// new start requests arrive.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (clipboardservice) Start **");
    	// If no "service_start" sub is registered, nothing is raised. Here `_service_start` takes
    	// one parameter, so the wrapper branch runs. A receiver-forwarded intent is unwrapped to
    	// the original broadcast, and a null intent leaves the wrapper unset.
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
        BA.LogInfo("** Service (clipboardservice) Destroy **");
    	// The destroy event is raised before `service` and `mostCurrent` are cleared, so its
    	// handler can still use them.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public main mainModule = null;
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
public psycovalidation gartaliaValidation = null;
public psycoexception gartaliaException = null;
public serviceupdatedownload serviceUpdateDownload = null;
public servicebigimagedownload serviceBigImageDownload = null;
public psycopersiandate gartaliaPersianDate = null;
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
 * Completion callback for the HTTP job. `Code` is read as a number and truncated to int. For
 * example, a reply with Code 200 takes the early-return branch, and one with Code 0 or 100 goes on
 * to store the entity.
 */
public static String  _jobdone(com.gartalia.kardaram.httpjob _taskid) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parse = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.Map _entity = null;
com.gartalia.kardaram.main._apiresponse _response = null;
com.gartalia.kardaram.jobservice _job = null;
com.gartalia.kardaram.locationservice _location = null;
com.gartalia.kardaram.degreeservice _degree = null;
try {
// Failed jobs and other job names fall through to the final _release only.
if (_taskid._success && _taskid._jobname.equals("GetInitialData")) { 
_parse = new anywheresoftware.b4a.objects.collections.JSONParser();
_parse.Initialize(_taskid._getstring());
// This empty map is replaced at once by the parser's result; only `_entity` is later filled by
// `setObject`.
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_entity = new anywheresoftware.b4a.objects.collections.Map();
_map1 = _parse.NextObject();
_response = new com.gartalia.kardaram.main._apiresponse();
_response.Initialize();
_response.Code /*int*/  = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_map1.Get((Object)("Code"))));
_response.Message /*String*/  = BA.ObjectToString(_map1.Get((Object)("Message")));
// Codes above 100 are error responses
if (_response.Code /*int*/ >100) { 
// The error path releases the job and returns without touching stored state.
_taskid._release();
if (true) return "";
 };
// The entity map must hold "DatabaseVersion", "Jobs", "Locations" and "Degrees". Each raw
// `java.util.List` is wrapped in the runtime List type before being handed to its service.
_entity.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_map1.Get((Object)("Entity"))));
// The version setting is written and persisted before any table is replaced.
mostCurrent.stateManager._setsetting(processBA,"LastVersionOnlineDatabase",BA.ObjectToString(_entity.Get((Object)("DatabaseVersion"))));
mostCurrent.stateManager._savesettings(processBA);
// Replace the stored jobs, locations and degrees with the server's lists
_job = new com.gartalia.kardaram.jobservice();
_job._initialize(processBA);
_job._clearjobs();
_job._syncjobs((anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_entity.Get((Object)("Jobs"))))));
_location = new com.gartalia.kardaram.locationservice();
_location._initialize(processBA);
_location._clearlocations();
_location._insertlocations((anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_entity.Get((Object)("Locations"))))));
_degree = new com.gartalia.kardaram.degreeservice();
_degree._initialize(processBA);
_degree._cleartable();
_degree._savelist((anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_entity.Get((Object)("Degrees"))))));
mostCurrent.mainModule.clipboardHelper._initservices();
_taskid._release();
// The job is released a second time at the outer _release after this block.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent.mainModule.getObject()),"Create");
 };
_taskid._release();
 } 
       catch (Exception e) {
			// Any exception is stored as the last exception and logged under the tag
			// "ClipBoardService"; the method still returns an empty string.
			processBA.setLastException(e);
mostCurrent.gartaliaException._logexception(processBA,"ClipBoardService","");
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Each start sends a fresh job. Its name matches the check in `_jobdone`, and this class is its
 * target, so the reply reaches that callback. The URL is the configured API base followed by
 * "api/Client/GetInitialData".
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
com.gartalia.kardaram.httpjob _get_ip_job = null;
_get_ip_job = new com.gartalia.kardaram.httpjob();
_get_ip_job._initialize(processBA,"GetInitialData",clipboardservice.getObject());
_get_ip_job._download(mostCurrent.constantResource._apibaseurl+"api/Client/GetInitialData");
return "";
}
}
