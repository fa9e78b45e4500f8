// Stand-in for the app runtime (not the original): keeps the dialog that is open, so that an
// activity's pause can dismiss it.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	static Dialog open;

	public static void show(Dialog dialog) {
		open = dialog;
		dialog.show();
	}

	public static void dismiss(boolean force) {
		if (open != null && open.isShowing()) {
			isDismissing = true;
			open.dismiss();
		}
		open = null;
	}
}
