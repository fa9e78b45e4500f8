// Stand-in for the app runtime's modal dialog library (not the original): a list dialog that waits
// in a nested message loop until it is answered.
package com.maximus.id;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;

public class id {
	/** The chosen position, or DialogResponse.CANCEL when the dialog is dismissed. */
	public static int InputList1(List items, String title, BA ba) throws Exception {
		final int[] answer = {DialogResponse.CANCEL, 0};
		CharSequence[] texts = new CharSequence[items.getObject().size()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.getObject().get(i));
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setItems(texts, (d, which) -> answer[0] = which);
		if (title.length() > 0)
			b.setTitle(title);
		b.setOnDismissListener(d -> answer[1] = 1);
		Msgbox.show(b.create());
		MessageQueue queue = Looper.myQueue();
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		while (answer[1] == 0) {
			Message m = (Message) next.invoke(queue);
			if (m == null)
				break;
			m.getTarget().dispatchMessage(m);
		}
		return answer[0];
	}
}
