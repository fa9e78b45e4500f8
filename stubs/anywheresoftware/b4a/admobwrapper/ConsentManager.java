// Stand-in for the ad consent service (not the original, no network): the location is unknown, so
// in the EEA or unknown; the state is the choice stored on the device, set through the form.
package anywheresoftware.b4a.admobwrapper;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class ConsentManager {
	public static final String STATE_UNKNOWN = "UNKNOWN", STATE_NON_PERSONALIZED = "NON_PERSONALIZED", STATE_PERSONALIZED = "PERSONALIZED";
	static boolean formShowing;
	private BA ba;
	private String event;

	private static SharedPreferences prefs() {
		return BA.applicationContext.getSharedPreferences("consent", 0);
	}

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		event = eventName.toLowerCase(BA.cul);
	}

	public void RequestInfoUpdate(List publisherIds) {
		BA.handler.post(() -> ba.raiseEvent(this, event + "_infoupdated", true));
	}

	public String getConsentState() {
		return prefs().getString("state", STATE_UNKNOWN);
	}

	public boolean getIsRequestLocationInEeaOrUnknown() {
		// Always true here; the consent service decides it from where the device is.
		return true;
	}

	/** Offers the choices it is given; one form at a time. */
	public void ShowConsentForm(BA ba, String privacyUrl, boolean personalized, boolean nonPersonalized, boolean adFree) {
		if (formShowing)
			return;
		// adFree adds no ad-free choice here, unlike the consent service's form.
		final ArrayList<String> states = new ArrayList<String>();
		if (personalized)
			states.add(STATE_PERSONALIZED);
		if (nonPersonalized)
			states.add(STATE_NON_PERSONALIZED);
		formShowing = true;
		new AlertDialog.Builder(ba.activityBA().context).setTitle("Ads consent: " + privacyUrl)
				.setItems(states.toArray(new String[0]), (d, which) -> prefs().edit().putString("state", states.get(which)).apply())
				.setOnDismissListener(d -> formShowing = false).show();
	}
}
