/*
 * An unbindable Android service whose process-globals routine sets nothing and only returns an
 * empty string.
 */
package elvavan.roman;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * HTTP service module; no job of the app uses more than its process globals.
 */
public class httputils2service extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
public static String  _process_globals() throws Exception{
return "";
}
}
