/*
 * Sets up a B4A process context on first creation and raises service_create, whose handler
 * initializes the push object _fm under the event prefix fm. _subscribetotopics then subscribes
 * _fm to the general topic. _fm is built in _process_globals, so that must run before the service
 * is created.
 */
package elvavan.roman;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PushMessaging;

/**
 * Push messaging service: subscribes the app to its push topic when the starter asks for it.
 */
public class firebasemessaging extends Service {
    static firebasemessaging mostCurrent;
	public static BA processBA;

    public static Class<?> getObject() {
        return firebasemessaging.class;
    }

@Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The context is made once per process and kept in the static field, so a re-created
        // service reuses it and only rebinds service below.
        if (processBA == null) {
		processBA = new BA(this, null, null, "elvavan.roman", "elvavan.roman.firebasemessaging");
		processBA.loadHtSubs(this.getClass());
        }
        processBA.service = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (firebasemessaging) Create ***");
        processBA.raiseEvent(null, "service_create");
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	BA.LogInfo("** Service (firebasemessaging) Start **");
		// Starts only log. Not sticky: if the process is killed, the service is not recreated
		// until something starts it again.
		return Service.START_NOT_STICKY;
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
public static PushMessaging _fm = null;
public static String  _process_globals() throws Exception{
_fm = new PushMessaging();
return "";
}
public static String  _service_create() throws Exception{
_fm.Initialize("fm");
return "";
}
public static String  _subscribetotopics() throws Exception{
_fm.SubscribeToTopic("general");
return "";
}
}
