// Stand-in for the app runtime (not the original): facts about the phone.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
	private static TelephonyManager telephony() {
		return (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String GetNetworkOperatorName() {
		return telephony().getNetworkOperatorName();
	}

	public static String GetSimOperator() {
		return telephony().getSimOperator();
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
