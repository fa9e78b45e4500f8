/*
 * Android service that starts the app's process-wide runtime and then prepares ads, consent and
 * messaging. onCreate builds the shared processBA once and raises service_create. That runs a
 * resumable state machine: it initializes ads, requests consent info, and waits for the consent
 * result. It then polls until the main activity is not paused, notifies main, and asks the
 * messaging module to subscribe to topics. onStartCommand raises service_start right away, or
 * queues create and start to run once layouts are ready.
 */
package elvavan.roman;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

public class starter extends Service {
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			// The original intent is nested under the "b4a_internal_intent" extra; a null intent
			// still starts the service, only without that extra.
			Intent in = new Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

	}
    static starter mostCurrent;
	/**
	 * Static, so it outlives a recreated service instance; it is built only when still null.
	 */
	public static BA processBA;
    private ServiceHelper _service;
     public static ConsentManager _consent = null;
public Common __c = null;
public main _main = null;
public namayesh _namayesh = null;
public firebasemessaging _firebasemessaging = null;
public httputils2service _httputils2service = null;

    public static Class<?> getObject() {
        return starter.class;
    }

@Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process runs global initialization; later creations reuse
        // processBA.
        if (processBA == null) {
		processBA = new BA(this, null, null, "elvavan.roman", "elvavan.roman.starter");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
            // main's initializeProcessGlobals is looked up by reflection from the package name;
            // any failure is rethrown unchecked and aborts creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
		// Reassigned on every onCreate, so the helper and processBA.service point at the current
		// instance.
		_service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "elvavan.roman.starter", processBA, _service, Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// The legacy entry point forwards to onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			// layouts are not ready yet, so the create event is raised once they are
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// NOT_STICKY means Android will not recreate the service after killing it unless it is
		// started again.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
       processBA.raiseEvent(null, "service_taskremoved");
       
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// With no service_start sub registered, nothing is raised; if the sub takes a parameter,
    	// the intent is wrapped first, as it is for _service_start here.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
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
        // Only logs; the service_destroy sub is not raised from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }public static boolean _application_error(B4AException _error,String _stacktrace) throws Exception{
// the error is always treated as handled
return true;
}
public static String  _process_globals() throws Exception{
// Runs during process-global initialization, so _consent exists before service_create calls
// Initialize on it.
_consent = new ConsentManager();
return "";
}
public static void  _service_create() throws Exception{
// Starts at state 0; resume returns at each wait and is called again later with the awaited
// result.
ResumableSub_Service_Create rsub = new ResumableSub_Service_Create(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Service_Create extends BA.ResumableSub {
public ResumableSub_Service_Create(elvavan.roman.starter parent) {
this.parent = parent;
}
elvavan.roman.starter parent;
AdViewWrapper.MobileAdsWrapper _mobileads = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each break moves on to the state just set, and each return suspends until the framework
    // resumes this object.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mobileads = new AdViewWrapper.MobileAdsWrapper();
_mobileads.Initialize();
_consent.Initialize(processBA,"consent");
_consent.RequestInfoUpdate(Common.ArrayToList(new Object[]{(Object)("pub-0000000000000000")}));
// resumes in state 14 once the consent info is updated
Common.WaitFor("consent_infoupdated", processBA, this, null);
this.state = 14;
return;
case 14:
this.state = 1;
// result[0] is the boolean carried by the consent_infoupdated event.
_success = (boolean) result[0];
break;

case 1:
this.state = 4;
// Both branches reach state 4, so main is notified whether or not the update succeeded.
if (!_success) {
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
// wait while the main activity is paused
this.state = 7;
if (Common.IsPaused(processBA,starter.mostCurrent._main.getObject())) {
this.state = 6;
}
break;

case 6:
this.state = 4;
// After a 100 ms sleep, resumption enters state 15, which returns to state 4 to check the pause
// state again.
Common.Sleep(processBA,this,100);
this.state = 15;
return;
case 15:
this.state = 4;
break;

case 7:
this.state = 8;
// Runs once the main activity is no longer paused.
Common.CallSubDelayed(processBA,(Object)(starter.mostCurrent._main.getObject()),"ConsentStateAvailable");
break;

case 8:
//Try
this.state = 13;
// Opens a try block: an exception raised while catchState is 12 diverts to state 12 instead of
// propagating.
this.catchState = 12;
this.state = 10;
break;

case 10:
this.state = 13;
this.catchState = 12;
Common.CallSubDelayed(processBA,(Object)(starter.mostCurrent._firebasemessaging.getObject()),"SubscribeToTopics");
break;

case 12:
this.state = 13;
this.catchState = 0;
// The caught exception is only read, and the machine then finishes through state 13.
Common.LastException(processBA);
break;

case 13:
this.state = -1;
this.catchState = 0;
break;
}
        } catch (Exception e) {
            // A catchState of 0 means no try block is active, so the exception leaves resume.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
}
}
}
/**
 * Left empty because the waiting state machine receives the success flag directly.
 */
public static void  _consent_infoupdated(boolean _success) throws Exception{
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
// Runs on every start of the service.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
}
