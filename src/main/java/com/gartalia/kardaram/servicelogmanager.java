/*
 * Runs an Android service that reads logcat output, turns matching lines into log entries and
 * posts error entries as JSON to a server endpoint. A nested broadcast receiver starts the service
 * and forwards its intent. onCreate builds the shared process-wide BA object once, and start
 * requests reach the service_start sub through handleStart. Logcat chunks arrive in
 * _logger_logcatdata, are split by _processlogcattext and passed to _writelogentry, which builds a
 * JSON map and hands error entries to _sendlogs. Separately, _setdaterangecallback computes a date
 * range, and _extractlogentry cuts that span out of DabLog.txt and posts it to the stored target.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * All module state is static, so it outlives any single service instance; mostCurrent is the only
 * link to the running instance and its module references.
 */
public class servicelogmanager extends android.app.Service {
	public static class servicelogmanager_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			// The received broadcast is nested inside the start intent under b4a_internal_intent,
			// so handleStart can unwrap it and pass the original intent on.
			android.content.Intent in = new android.content.Intent(context, servicelogmanager.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; _writelogentry reads the other modules through it,
     * so it depends on the service being alive.
     */
    static servicelogmanager mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return servicelogmanager.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so this block runs once per process, and later creations reuse the
        // existing object.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.servicelogmanager");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                java.lang.reflect.Method m;
                // The main module's process globals are initialized by reflection; any failure is
                // rethrown unchecked, which aborts service creation.
                m = Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals");
                m.invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // loadHtSubs records this class's subs by name, and handleStart later looks up
            // service_start in that table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.gartalia.kardaram.servicelogmanager", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (servicelogmanager) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}

	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older onStart callback is forwarded with zero flags and startId, so both entry
		// points share one path.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// The start handling is wrapped in a Runnable and handed to the starter helper. When the
    	// helper returns false, a deferred runnable raises service_create before handling the
    	// start and then clears the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
    		public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (servicelogmanager) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY keeps Android from recreating the service with a null intent after the
		// process is killed.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (servicelogmanager) Start **");
    	// A missing service_start sub means the start is only logged.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The intent is passed only if the sub declares a parameter. With a null intent, the
    		// wrapper is passed without an object set.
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
        BA.LogInfo("** Service (servicelogmanager) Destroy **");
		// service_destroy is raised before processBA.service and mostCurrent are cleared, so the
		// sub can still reach the instance.
		processBA.raiseEvent(null, "service_destroy");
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
/**
 * Its logcat data arrives in _logger_logcatdata, because _startlogcat registers it with the event
 * prefix "Logger".
 */
public static anywheresoftware.b4a.phone.Phone.LogCat _logcat = null;
/**
 * -1 means nothing is pending. _writelogentry resets it to -1 after each send.
 */
public static int _pendinglogtype = 0;
/**
 * -1 means no override; any other value replaces the type of every entry in _writelogentry,
 * including whether it is sent.
 */
public static int _logtypeoverride = 0;
/**
 * Defaults to a single empty filter string, set in _process_globals.
 */
public static String[] _logfilters = null;
public static int _errorlogtype = 0;
public static int _infologtype = 0;
/**
 * Receives the results of _extractlogentry. It starts as a plain Object and is replaced by each
 * _setdaterangecallback call.
 */
public static Object _target = null;
public static String _consolelog = "";
public com.gartalia.kardaram.main mainModule = null;
public com.gartalia.kardaram.dbutils dbUtils = null;
public com.gartalia.kardaram.act_main _act_main = null;
public com.gartalia.kardaram.infrastructure infrastructure = null;
public com.gartalia.kardaram.act_loginpassword _act_loginpassword = null;
public com.gartalia.kardaram.constantresource constantResource = null;
public com.gartalia.kardaram.act_profile _act_profile = null;
public com.gartalia.kardaram.act_advertiseview _act_advertiseview = null;
public com.gartalia.kardaram.appdownloadservice appDownloadService = null;
public com.gartalia.kardaram.connectioncheck connectionCheck = null;
public com.gartalia.kardaram.act_advertisebysort _act_advertisebysort = null;
public com.gartalia.kardaram.psycoanalytics gartaliaAnalytics = null;
public com.gartalia.kardaram.act_comment _act_comment = null;
public com.gartalia.kardaram.act_disign _act_disign = null;
public com.gartalia.kardaram.act_change _act_change = null;
public com.gartalia.kardaram.act_createadvertise _act_createadvertise = null;
public com.gartalia.kardaram.act_search _act_search = null;
public com.gartalia.kardaram.act_promotion _act_promotion = null;
public com.gartalia.kardaram.act_poyanproduct _act_poyanproduct = null;
public com.gartalia.kardaram.clipboardservice clipboardService = null;
public com.gartalia.kardaram.psycovalidation gartaliaValidation = null;
public com.gartalia.kardaram.psycoexception gartaliaException = null;
public com.gartalia.kardaram.serviceupdatedownload serviceUpdateDownload = null;
public com.gartalia.kardaram.servicebigimagedownload serviceBigImageDownload = null;
public com.gartalia.kardaram.psycopersiandate gartaliaPersianDate = null;
public com.gartalia.kardaram.act_createads _act_createads = null;
public com.gartalia.kardaram.act_login _act_login = null;
public com.gartalia.kardaram.act_browser _act_browser = null;
public com.gartalia.kardaram.smsservice smsService = null;
public com.gartalia.kardaram.act_phoneconfirmed _act_phoneconfirmed = null;
public com.gartalia.kardaram.act_introduction _act_introduction = null;
public com.gartalia.kardaram.act_conversation _act_conversation = null;
public com.gartalia.kardaram.psycokeyboardinputtype gartaliaKeyboardInputType = null;
public com.gartalia.kardaram.statemanager stateManager = null;
public com.gartalia.kardaram.act_me _act_me = null;
public com.gartalia.kardaram.downloadservice downloadService = null;
public com.gartalia.kardaram.psycozip gartaliaZip = null;
public com.gartalia.kardaram.psycodeviceinfo gartaliaDeviceInfo = null;
public com.gartalia.kardaram.responsestatuscode responseStatusCode = null;
/**
 * Computes a from-date Day days away from now; for example, Day = -7 gives the date seven days
 * back. Slashes become dashes to match the yyyy-MM-dd form that _processlogcattext stamps.
 */
public static String  _setdaterangecallback(int Day,Object target) throws Exception{
String _rangedate = "";
String _today = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
_rangedate = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),Day));
_today = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The target is stored before extraction, because _extractlogentry posts its result to _target.
_target = target;
// The shifted date is passed as the from-date and today as the to-date.
_extractlogentry(_rangedate.replace("/","-"),_today.replace("/","-"));
return "";
}
public static String  _jobdone(com.gartalia.kardaram.httpjob _job) throws Exception{
try {
// A failed request shows its error message as a long toast; either way the job is released so its
// resources are freed.
if (_job._success!=anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_job._errormessage),anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
 } 
       catch (Exception e13) {
			// Exceptions are stored as the last exception rather than propagated.
			processBA.setLastException(e13); };
return "";
}
public static String  _logger_logcatdata(byte[] _buffer,int _length) throws Exception{
// The guard tests the array size, not _length. Only the first _length bytes are decoded as UTF-8.
if (_buffer.length!=0) { 
_processlogcattext(anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_length,"UTF-8"));
 };
return "";
}
public static String  _process_globals() throws Exception{
_logcat = new anywheresoftware.b4a.phone.Phone.LogCat();
// Both -1 values are "none" markers checked in _writelogentry.
_pendinglogtype = (int) (-1);
_logtypeoverride = (int) (-1);
_logfilters = new String[(int) (1)];
java.util.Arrays.fill(_logfilters,"");
// Error entries use type 0 and info entries type 1; only type 0 is sent.
_errorlogtype = (int) (0);
_infologtype = (int) (1);
_target = new Object();
_consolelog = "";
return "";
}
public static String  _processlogcattext(String _t) throws Exception{
com.gartalia.kardaram.servicelogmanager._logs _logentry = null;
// "Unauthorized" lines get no special handling.
if (_t.contains("Unauthorized")) { 
 };
_logentry = new com.gartalia.kardaram.servicelogmanager._logs();
_logentry.Initialize();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
// One timestamp is taken per chunk, in the form yyyy-MM-ddTHH:mm:ss, so every line in that chunk
// shares it.
_logentry.CreatedDate /*String*/  = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"T"+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// A single _logs object is reused for every line, and each matching line overwrites Text and
// LogType before it is written.
for (String _line : anywheresoftware.b4a.keywords.Common.Regex.Split("\n",_t)){
// Stop at the first debug line.
if (_line.contains("D/")) { 
if (true) break;};
// Checks run in order, so a line containing both "~e:java" and "~i" counts as an error. A line
// starting with I/B4A counts as info; "I/B4A: started" gives type 1 and is not posted.
if (_line.contains("~e:java")) { 
_logentry.Text /*String*/  = _line;
_logentry.LogType /*int*/  = _errorlogtype;
_writelogentry(_logentry,"DabLog.txt");
 }else 
{ 
if (_line.contains("~i")) { 
_logentry.Text /*String*/  = _line;
_logentry.LogType /*int*/  = _infologtype;
_writelogentry(_logentry,"DabLog.txt");
 }else 
{ 
if (_line.startsWith("I/B4A")) { 
_logentry.Text /*String*/  = _line;
_logentry.LogType /*int*/  = _infologtype;
_writelogentry(_logentry,"DabLog.txt");
 }}}
;
 }
return "";
}
public static String  _writelogentry(com.gartalia.kardaram.servicelogmanager._logs _txt,String _filename) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongenerator = null;
try {
// Wraps the log line with app version, device details, date, time, city and user.
_txt.Text /*String*/  = "--------\u062e\u0637\u0627-------\n"+_txt.Text /*String*/ +"\n\u0646\u0633\u062e\u0647 \u0628\u0631\u0646\u0627\u0645\u0647 : "+new anywheresoftware.b4a.phone.PackageManagerWrapper().GetVersionName(mostCurrent.infrastructure._getpackagename(processBA))+"\n--------\u0645\u0634\u062e\u0635\u0627\u062a \u062f\u0633\u062a\u06af\u0627\u0647-------\n\u0646\u0633\u062e\u0647 \u0627\u0646\u062f\u0631\u0648\u06cc\u062f  : "+mostCurrent.gartaliaDeviceInfo._getsdk_version(processBA)+"\n\u0645\u062f\u0644 \u06af\u0648\u0634\u06cc  : "+mostCurrent.gartaliaDeviceInfo._getmodel(processBA)+"\n\u0634\u0631\u06a9\u062a \u0633\u0627\u0632\u0646\u062f\u0647 : "+mostCurrent.gartaliaDeviceInfo._getmanufacturer(processBA)+"\n--------\u0632\u0645\u0627\u0646-------\n\u062a\u0627\u0631\u06cc\u062e : "+mostCurrent.gartaliaPersianDate._getpersiandatenow(processBA)+"\n\u0633\u0627\u0639\u062a : "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"\n\u0634\u0647\u0631 : "+mostCurrent.mainModule.clipboardHelper._getcurrentlocation()._locationname+"\n--------\u0645\u0634\u062e\u0635\u0627\u062a \u06a9\u0627\u0631\u0628\u0631-------";
// If no initialized current user exists, a fixed text is appended in place of the user name.
if ((mostCurrent.constantResource._currentuser !=null && mostCurrent.constantResource._currentuser .IsInitialized()) && mostCurrent.constantResource._currentuser !=null) { 
_txt.Text /*String*/  = _txt.Text /*String*/ +"\n\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631 : "+mostCurrent.mainModule.clipboardHelper._getcurrentuser()._username+" "+mostCurrent.mainModule.clipboardHelper._getcurrentuser()._username;
 }else {
_txt.Text /*String*/  = _txt.Text /*String*/ +"\n\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631 : \u06a9\u0627\u0631\u0628\u0631 \u0644\u0627\u06af\u06cc\u0646 \u0646\u0634\u062f\u0647";
 };
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The override is applied before the map is built, so it decides both the stored LogType and
// whether the entry is sent.
if (_logtypeoverride!=-1) { 
_txt.LogType /*int*/  = _logtypeoverride;};
_m.Put((Object)("LogType"),(Object)(_txt.LogType /*int*/ ));
_m.Put((Object)("Description"),(Object)(_txt.Text /*String*/ ));
_m.Put((Object)("MethodName"),(Object)(mostCurrent.constantResource.currentMethodName /*String*/ ));
_m.Put((Object)("CreatedDate"),(Object)(_txt.CreatedDate /*String*/ ));
// SystemType is always 4 for entries from this module.
_m.Put((Object)("SystemType"),(Object)(4));
_jsongenerator = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongenerator.Initialize(_m);
// Only error logs are sent.
if (_txt.LogType /*int*/ ==_errorlogtype) { 
// The pretty JSON object is wrapped in brackets to form a one-element array. The class object is
// the target here, not _target.
_sendlogs("["+_jsongenerator.ToPrettyString((int) (1))+"]",getObject());
_pendinglogtype = (int) (-1);
 };
 } 
       catch (Exception e54) {
			// Any exception, for example one raised while reading a module through mostCurrent, is
			// recorded and the entry is dropped.
			processBA.setLastException(e54); };
return "";
}
public static String  _extractlogentry(String _fromdate,String _todate) throws Exception{
String _filetext = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _fromindex = 0;
int _toindex = 0;
// Reads from the external storage root. If the file is absent, the text stays empty and no span is
// found.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"DabLog.txt")) { 
_filetext = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"DabLog.txt");
 };
// A blank from-date sends "[]", which _sendlogs ignores, so nothing is posted.
if (_fromdate.trim().length()==0) { 
_sendlogs("[]",_target);
 }else {
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
if (_filetext.indexOf(_fromdate)!=-1) { 
if (_sb.getLength()!=0) { 
_sb.Append(",");};
_fromindex = _filetext.indexOf(_fromdate);
_toindex = _filetext.indexOf(_todate);
// The cut starts 16 characters before the first date and ends at the closing brace after the last match.
if (_fromindex!=-1 && _toindex!=-1) { 
// Example: if the from-date first appears at index 100, the cut starts at 84 and runs through the
// first "}" after the last occurrence of the to-date, inclusive.
_sb.Append(_filetext.substring(_filetext.indexOf(_fromdate)-16,_filetext.indexOf("}",_filetext.lastIndexOf(_todate))+1));
 }else if (_fromindex!=-1 && _toindex==-1) { 
// When the to-date is absent, the end is taken from the last occurrence of the from-date instead.
_sb.Append(_filetext.substring(_filetext.indexOf(_fromdate)-16,_filetext.indexOf("}",_filetext.lastIndexOf(_fromdate))+1));
 };
 };
// The extract is sent as a list; an empty extract gives "[]", which is not posted.
_sendlogs("["+_sb.ToString()+"]",_target);
 };
return "";
}
public static String  _sendlogs(String _logs,Object target) throws Exception{
com.gartalia.kardaram.httpjob _job = null;
// The literal "[]" is the only input that is skipped; any other text, even malformed, is posted.
if (!_logs.equals("[]")) { 
_job = new com.gartalia.kardaram.httpjob();
// The job is named LogSend and carries the caller's target.
_job._initialize(processBA,"LogSend",target);
// Posts the JSON array text to the API base URL plus api/Client/Android.
_job._poststring(mostCurrent.constantResource._apibaseurl+"api/Client/Android",_logs);
 };
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper StartingIntent) throws Exception{
return "";
}
public static String  _startlogcat() throws Exception{
// Uses the filters in _logfilters and the "Logger" prefix that routes data to _logger_logcatdata.
_logcat.LogCatStart(processBA,_logfilters,"Logger");
return "";
}
public static String  _stoplogcat() throws Exception{
_logcat.LogCatStop();
return "";
}
/**
 * One log record: LogType uses the 0/1 values of _errorlogtype and _infologtype, and CreatedDate
 * holds the chunk timestamp.
 */
public static class _logs{
public boolean IsInitialized;
public int LogType;
public String Text;
public String CreatedDate;
/**
 * Resets all fields so a fresh record starts with type 0 and empty strings.
 */
public void Initialize() {
IsInitialized = true;
LogType = 0;
Text = "";
CreatedDate = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
