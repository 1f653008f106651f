/*
 * Receives broadcasts through the nested receiver and restarts the service with each one. For an
 * incoming SMS, it passes the digits of the body to act_phoneconfirmed when that activity is
 * showing and the sender is in main.listHelper. smsservice_BR wraps the broadcast in a new intent,
 * and onStartCommand runs handleStart, which unwraps it and raises service_start through
 * processBA. _service_start then parses the PDUs with _parsesmsintent and strips the body with
 * _getdigits. processBA and mostCurrent are static and shared across the process, and onCreate
 * must run before any start so that processBA and its sub table exist.
 */
package com.gartalia.kardaram;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class smsservice extends  android.app.Service{
	/**
	 * The receiver does no work itself: it starts smsservice with the received broadcast attached
	 * as the b4a_internal_intent extra, which handleStart later unwraps so that _service_start
	 * sees the original action and PDUs.
	 */
	public static class smsservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            android.content.Intent in = new android.content.Intent(context, smsservice.class);
            // A null broadcast starts the service without the extra; handleStart then wraps the
            // start intent itself.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while a service instance is
     * alive.
     */
    static smsservice mostCurrent;
	/**
	 * Created by the first onCreate of the process and kept after onDestroy, so a later start of
	 * the service reuses it and its sub table.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return smsservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.gartalia.kardaram", "com.gartalia.kardaram.smsservice");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Process globals of main are set up by reflection before any sub of this service
                // runs; any failure, such as a missing class or method, is rethrown unchecked and
                // aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs with this class's subs; handleStart looks up service_start in
            // that table, so without this step no start event would be raised.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.gartalia.kardaram.smsservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when StarterHelper allows it; otherwise the deferred
        // runnable in onStartCommand raises it just before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (smsservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper accepts the start, the runnable given here calls handleStart; when it
    	// does not, the start is queued with addWaitForLayout, and that runnable raises
    	// service_create, runs handleStart and then removes the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (smsservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY keeps Android from recreating the service after it is killed, which
		// matches a service that stops itself after each start.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (smsservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// With _service_start taking one parameter, this branch passes the starting intent to
    		// it.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// A broadcast forwarded by smsservice_BR is replaced by the original it
    				// carries; any other intent is passed as is, and a null intent leaves the
    				// wrapper without an object.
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
        BA.LogInfo("** Service (smsservice) Destroy **");
    	// service_destroy is raised before service and mostCurrent are cleared, so the sub can
    	// still reach the running instance.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null makes the service start-only; clients cannot bind to it.
		return null;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One parsed SMS: sender address and body text, both empty after Initialize and filled by
 * _parsesmsintent.
 */
public static class _message{
public boolean IsInitialized;
public String Address;
public String Body;
public void Initialize() {
IsInitialized = true;
Address = "";
Body = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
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
 * An SMS from one of the server's senders (main's list from the version check) while the phone
 * confirmation is open: its digits are the code, handed to act_phoneconfirmed.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
try {
// Every start passes through here, but only the SMS_RECEIVED broadcast is examined; any other
// action goes straight to StopService.
if (_startingintent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) { 
_message[] _messages = _parsesmsintent(_startingintent);
for (int _i = 0; _i < _messages.length; _i++) {
// A message is forwarded only while act_phoneconfirmed is not paused and its Address is found in
// main.listHelper by IndexOf, so the address must equal an entry exactly.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(act_phoneconfirmed.getObject()))) && main.listHelper.IndexOf((Object)(_messages[_i].Address))>-1) { 
// Each qualifying message makes its own SmsReceived call, so two matching messages in one
// broadcast give two calls.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(act_phoneconfirmed.getObject()),"SmsReceived",(Object)(_getdigits(_messages[_i].Body)));
 };
}
 };
 } 
       catch (Exception e) {
			// Any exception, including one from reading a PDU, is recorded as the last exception
			// and logged, so execution still reaches StopService.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
 };
// Runs after both the success path and the failure path, so every start ends with a request to
// stop the service.
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(smsservice.getObject()));
return "";
}
/**
 * The messages that an SMS_RECEIVED intent carries, one a PDU.
 */
public static _message[]  _parsesmsintent(anywheresoftware.b4a.objects.IntentWrapper _in) throws Exception{
// Without a pdus extra an empty array is returned, and the loop in _service_start does nothing.
if (anywheresoftware.b4a.keywords.Common.Not(_in.HasExtra("pdus"))) { 
return new _message[0];};
Object[] _pdus = (Object[])(_in.GetExtra("pdus"));
_message[] _messages = new _message[_pdus.length];
anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
for (int _i = 0; _i < _pdus.length; _i++) {
// createFromPdu is selected by its byte[] and String signature and called with the broadcast's
// format extra; the resulting message becomes the reflection target for the two getter calls
// below.
_r.Target = _r.RunStaticMethod("android.telephony.SmsMessage","createFromPdu",new Object[]{_pdus[_i],_in.GetExtra("format")},new String[]{"[B","java.lang.String"});
_messages[_i] = new _message();
_messages[_i].Initialize();
_messages[_i].Body = BA.ObjectToString(_r.RunMethod("getMessageBody"));
_messages[_i].Address = BA.ObjectToString(_r.RunMethod("getOriginatingAddress"));
}
return _messages;
}
/**
 * Keeps, in order, each character that Common.IsNumber accepts on its own; for example "ab12x3"
 * gives "123", and a body with no digits gives an empty string.
 */
public static String  _getdigits(String _text) throws Exception{
String _digits = "";
for (int _i = 0; _i < _text.length(); _i++) {
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_text.charAt(_i)))) { 
_digits = _digits+BA.ObjectToString(_text.charAt(_i));};
}
return _digits;
}
}
