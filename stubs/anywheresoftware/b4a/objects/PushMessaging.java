// Stand-in for the push messaging service (not the original, no network): subscribing records the
// topic and logs it.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class PushMessaging {
	public final ArrayList<String> topics = new ArrayList<String>();

	public void Initialize(String eventName) {
	}

	public void SubscribeToTopic(String topic) {
		topics.add(topic);
		BA.LogInfo("Subscribed to topic: " + topic);
	}
}
