// Stand-in for the ad service (not the original, no network): a load is answered after LATENCY ms,
// as a network would: a banner's with <event>_receivead and a blank ad; a tap on the banner stands for an ad screen that is dismissed at
// once. Each wrapper keeps the requests it was given.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.ArrayList;

public class AdViewWrapper extends ViewWrapper<View> {
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";
	static final int LATENCY = 500;
	public final ArrayList<AdRequestBuilderWrapper> requests = new ArrayList<AdRequestBuilderWrapper>();
	private BA ba;
	private String event;

	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		this.ba = ba;
		event = eventName.toLowerCase(BA.cul);
		View blank = new View(ba.context);
		blank.setBackgroundColor(0xffe0e0e0);
		blank.setOnClickListener(v -> ba.raiseEvent(this, event + "_adscreendismissed"));
		setObject(blank);
	}

	public void LoadAdWithBuilder(AdRequestBuilderWrapper builder) {
		requests.add(builder);
		// Loads never fail here, unlike the network ad service, which can answer
		// <event>_failedtoreceivead.
		BA.handler.postDelayed(() -> ba.raiseEvent(this, event + "_receivead"), LATENCY);
	}

	public static class AdRequestBuilderWrapper {
		public boolean nonPersonalized;

		public void Initialize() {
		}

		public void NonPersonalizedAds() {
			nonPersonalized = true;
		}
	}

	public static class MobileAdsWrapper {
		public void Initialize() {
		}
	}

	/** A load makes the ad ready; Show answers <event>_adclosed. */
	public static class InterstitialAdWrapper {
		public final ArrayList<AdRequestBuilderWrapper> requests = new ArrayList<AdRequestBuilderWrapper>();
		public int shown;
		private BA ba;
		private String event;
		private boolean ready;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			event = eventName.toLowerCase(BA.cul);
		}

		public void LoadAdWithBuilder(AdRequestBuilderWrapper builder) {
			requests.add(builder);
			// No <event>_receivead is raised here when the ad is ready, unlike the runtime's
			// interstitial.
			BA.handler.postDelayed(() -> ready = true, LATENCY);
		}

		public boolean getReady() {
			return ready;
		}

		public void Show() {
			ready = false;
			shown++;
			BA.handler.post(() -> ba.raiseEvent(this, event + "_adclosed"));
		}
	}
}
