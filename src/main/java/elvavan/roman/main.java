/*
 * Hosts the app's start screen: it lists titles read from a bundled SQLite database in one of two
 * languages, shows banner and interstitial ads, and hands the chosen item to the namayesh
 * activity. Android lifecycle calls build a BALayout and poll until it has a size.
 * afterFirstLayout then runs process globals once, per-activity globals, and the activity_create
 * and activity_resume subs, which processBA finds and calls by name. The ResumableSub classes are
 * state machines: each pauses at a WaitFor and resumes with the dialog or query result. They share
 * static state (_text, _isen, _submenu, _subtitile, the ad counters) and set namayesh fields
 * before starting it.
 */
package elvavan.roman;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import ariagp.sharedprefrences.AriaSharedPreferences;

import com.maximus.id.id;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity shell that forwards lifecycle, menu, key and permission callbacks to processBA as named
 * events and hooks, plus the static event subs those events reach.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * subs reach views only through it, so they assume an instance is current when they run.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate; WaitForLayout stops polling and afterFirstLayout runs only
	 * after it turns true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; afterFirstLayout clears it right
	 * after raising that event.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run its body at most once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this activity; onCreate builds it only when it is still null, so
	 * it lives as long as the process.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that only one instance remains.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as active and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Cached result of the sub lookup; null means the lookup has not run yet, so it runs once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
    		mostCurrent = this;
            // On the first creation in the process, this builds processBA, loads the sub table
            // from this class and sets the layout scale from the display density. Later creations
            // reuse all three.
            if (processBA == null) {
                processBA = new BA(this.getApplicationContext(), null, null, "elvavan.roman", "elvavan.roman.main");
                processBA.loadHtSubs(this.getClass());
                float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
                BALayout.setDeviceScale(deviceScale);
            }
            else if (previousOne != null) {
				// The weak reference may already be cleared, and p != this stops an instance from
				// finishing itself.
				Activity p = previousOne.get();
				if (p != null && p != this) {
                    BA.LogInfo("Killing previous instance (main).");
					p.finish();
				}
		    }
            // Stays marked paused until afterFirstLayout, which clears the flag before it raises
            // activity_resume.
            processBA.setActivityPaused(true);
            processBA.runHook("oncreate", this, null);
            // requestFeature has to come before setContentView below, or Android throws.
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		// The shared process BA points at no activity BA until afterFirstLayout creates the new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so that the WaitForLayout started below does its work for this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The polling runnable is posted here only when startFromActivity returns true. Otherwise
        // wl has been handed to the helper, and nothing is posted at this point.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a width. For example, if the first run sees width
	 * 0 it reposts itself. A later run that sees 1080 pins the size and calls afterFirstLayout
	 * once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;

			// A width of 0 means the view has not been measured yet, so the runnable reschedules
			// itself and tries again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, so the root keeps these exact pixel
			// values from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and runs the start order: shell events, process globals, globals,
	 * activity_create, then activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending; a stale instance
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "elvavan.roman", "elvavan.roman.main");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view ids at 0 for the views this activity is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode raises extra SHELL and CREATE events and reinitializes the activity wrapper
        // before any sub runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "elvavan.roman.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must come before globals, and globals must come before activity_create,
        // because _activity_create uses the views that _globals creates.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another instance, so this check repeats before the activity is
		// unpaused and resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection, only on API 11 and later, so that the
        // menu is rebuilt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first add; with no items, onCreateOptionsMenu returns false.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists. A
            // failure in the reflective call is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true replaces the default menu building completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Each item raises its event name in lower case with "_click" added, through
			// B4AMenuItemsClickListener.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
 @Override
 public boolean onOptionsItemSelected(final MenuItem item) {
    // The action bar home item is always consumed here; every other item goes to the default
    // handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item);
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	public static Class<?> getObject() {
		return main.class;
	}
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, the back key is handled in a runnable posted to the handler and
			// is always reported as consumed. Other keys are handled at once.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress; the sub's Boolean result decides whether the key is consumed.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. For example, _activity_keypress returns true
			// for back, so the key is consumed. It returns false for other keys, which then reach
			// the default handler. A false result for back finishes the activity.
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same scheme as onKeyDown: the hook comes first, then activity_keyup, whose null or true
		// result consumes the key.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so that getIntent returns the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // Skips everything while creation has not finished (_activity is null) or when this
        // instance is no longer the current one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box before pause is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // Raises activity_pause with the isFinishing flag as the UserClosed argument.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that stays alive is remembered; the next onCreate finishes it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<Activity>(this);
        }
        Msgbox.isDismissing = false;

        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne, so that a later onCreate has no earlier instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // During the first creation, afterFirstLayout raises resume itself, so only a later resume
        // posts a ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler pass, and only if the activity it was built for is
     * still mostCurrent at that point.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // mostCurrent is checked again after logging, because it is a static field that
            // lifecycle calls on other instances reassign.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
        // Passes the result to processBA, which routes it to the sub waiting for it, before the
        // hook runs.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Runs _globals, which creates this instance's view wrappers and resets the per-activity
		// values.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
 @Override
 public void onRequestPermissionsResult(int requestCode,
     String permissions[], int[] grantResults) {
     // One activity_permissionresult event is raised per permission, and the two arrays are read as
     // having equal length.
     for (int i = 0;i < permissions.length;i++) {
         Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
         // Each permission result is queued as its own event rather than raised in the current
         // call.
         processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
     }
 }
	/**
	 * Raises "<eventName>_click" with the item title as the sender when a menu item is tapped.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

/**
 * Shared database handle; _activity_create opens it on the internal copy of the bundled file, once
 * per process.
 */
public static SQL _sql = null;
/**
 * When empty, _menubuild lists the groups; otherwise it lists the rows whose sGroup equals this
 * value.
 */
public static String _subtitile = "";
/**
 * Picks the English tables and columns (tblen, tbl2en, texten) when true, and tbl, tbl2 and text
 * when false.
 */
public static boolean _isen = false;
/**
 * True while one group's rows are shown; the back key then returns to the group list instead of
 * asking to exit.
 */
public static boolean _submenu = false;
/**
 * Group last chosen from the list, passed on to namayesh._nameroman.
 */
public static String _nameroman = "";
/**
 * Counts taps on groups; an interstitial is tried only while the value before the increment is 2
 * or 5, that is on the 3rd and 6th tap.
 */
public static int _adint = 0;
public static int _adint2 = 0;
/**
 * Set once an interstitial has been shown on the way to namayesh; _iad_adclosed then does the
 * navigation instead of the click handler.
 */
public static boolean _showad = false;
/**
 * Fourteen interface strings, indexed by the id column of the text table. An id outside 0..13
 * throws ArrayIndexOutOfBoundsException while _menu runs.
 */
public static String[] _text = null;
/**
 * Banner height in pixels, chosen in _activity_create and subtracted from the list height once an
 * ad is received.
 */
public static int _height1 = 0;
public Common __c = null;
public AriaSharedPreferences _asp = null;
public ScrollViewWrapper _sc = null;
public LabelWrapper _onvanb = null;
public LabelWrapper _lblmenu = null;
public PanelWrapper _base = null;
public ListViewWrapper _lv = null;
public AdViewWrapper _bannerad = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
public namayesh _namayesh = null;
public firebasemessaging _firebasemessaging = null;
public starter _starter = null;
public httputils2service _httputils2service = null;

public static boolean isAnyActivityVisible() {
    // True when this activity or namayesh has a current instance.
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (namayesh.mostCurrent != null);
return vis;}

public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a failure is not retried. Any exception is rethrown as
    // a RuntimeException.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
namayesh._process_globals();
firebasemessaging._process_globals();
starter._process_globals();
httputils2service._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

/**
 * Order matters here: ads are set up first, then the database is made ready, and only then is the
 * menu built, since _menu queries _sql.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd","ca-app-pub-0000000000000000/0000000000",AdViewWrapper.SIZE_SMART_BANNER);
// Screens under about 6 inches get a 50 dip banner, larger ones 90 dip. For example, at density
// 2.0 that is 100 or 180 px.
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) {
_height1 = Common.DipToCurrent(50);
}else {
_height1 = Common.DipToCurrent(90);
}
// Puts the banner at the bottom edge: its top is 100%y minus _height1, and it spans the full
// width.
mostCurrent._activity.AddView(mostCurrent._bannerad.getObject(),Common.DipToCurrent(0),Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_height1,Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_height1);
// May show the consent form before either ad is requested; _loadad skips the request while consent
// is still unknown inside the EEA.
_consentstateavailable();
_loadad(true);
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","ca-app-pub-0000000000000000/1111111111");
_loadad(false);
// The database is copied from the assets only when no internal copy exists, so an existing copy is
// never replaced.
if (!File.Exists(File.getDirInternal(),"30romansara992.db")) {
File.Copy(File.getDirAssets(),"30romansara992.db",File.getDirInternal(),"30romansara992.db");
}
// _sql is static, so it stays open across activity instances, and this opens it only once per
// process.
if (!_sql.IsInitialized()) {
_sql.Initialize(File.getDirInternal(),"30romansara992.db",false);
}
// The chosen language is stored as a marker file. Either marker builds the menu in its language
// straight away; only with no marker does _getlocal decide.
if (File.Exists(File.getDirInternal(),"fapk_en.txt")) {
_isen = true;
_menu();
}else if (File.Exists(File.getDirInternal(),"fapk_fa.txt")) {
_isen = false;
_menu();
}else {
_getlocal();
}
return "";
}

/**
 * Back at the top level opens the exit dialog. Back inside a group clears the list, resets
 * _subtitile and _submenu, and rebuilds the group list. Returns true only for back.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) {
if (!_submenu) {
_lblexit_click();
}else {
_subtitile = "";
_submenu = false;
mostCurrent._lv.Clear();
_menubuild();
}
return true;
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _bannerad_adscreendismissed() throws Exception{
// Without a banner the list fills its full 65%y area.
mostCurrent._lv.setHeight(Common.PerYToCurrent((float) (65),mostCurrent.activityBA));
return "";
}
public static String  _bannerad_receivead() throws Exception{
// The list is shortened by the banner height. For example, with a 1000 px screen and _height1 =
// 100, it shrinks from 650 to 550 px, so the bottom rows are not hidden behind the banner.
mostCurrent._lv.setHeight(Common.PerYToCurrent((float) (65),mostCurrent.activityBA)-_height1);
return "";
}
public static String  _consentstateavailable() throws Exception{
ConsentManager _consentman = starter._consent;
// The consent form appears only when consent is still unknown and the request location is in the
// EEA or unknown.
if (_consentman.getConsentState().equals(_consentman.STATE_UNKNOWN) && _consentman.getIsRequestLocationInEeaOrUnknown()) {
_consentman.ShowConsentForm(processBA,"https://www.termsfeed.com/blog/eu-privacy-policy/",true,true,false);
}
return "";
}
public static String  _get_language() throws Exception{
// Returns Locale.getDefault().toString(), for example "fa_IR", which _getlocal tests with
// startsWith("fa").
return BA.ObjectToString(new JavaObject().InitializeStatic("java.util.Locale").RunMethod("getDefault",(Object[]) Common.Null));
}
public static void  _getlocal() throws Exception{
// Runs the state machine at once, up to its first WaitFor; the dialog result resumes it later.
ResumableSub_getlocal rsub = new ResumableSub_getlocal(null);
rsub.resume(processBA, null);
}
/**
 * Chooses the interface language on a first start, writes the marker file for it, and then builds
 * the menu with _menu.
 */
public static class ResumableSub_getlocal extends BA.ResumableSub {
public ResumableSub_getlocal(main parent) {
this.parent = parent;
}
main parent;
Phone _ph = null;
String _on = "";
String _onu = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
this.state = 1;
_ph = new Phone();
_on = Phone.GetNetworkOperatorName();
_onu = Phone.GetSimOperator();
continue;

case 1:
// Persian locale or an Iranian carrier picks Persian directly; otherwise the user is asked
this.state = 12;
// For example, locale "en_US" with none of the listed operator names or SIM codes goes to state 5,
// the dialog.
if (!main._get_language().startsWith("fa") && !_on.equals("Irancell") && !_on.equals("IR-MCI") && !_on.equals("RighTel") && !_onu.equals("43211") && !_onu.equals("43235") && !_onu.equals("43220")) {
this.state = 5;
}else {
this.state = 3;
}
continue;

case 3:
this.state = 12;
File.WriteString(File.getDirInternal(),"fapk_fa.txt","source");
main._isen = false;
main._menu();
continue;

case 5:
this.state = 6;
// The positive button is "English" and the negative button is the other label; the cancel slot is
// empty.
Common.Msgbox2Async(BA.ObjectToCharSequence("choice language"),BA.ObjectToCharSequence(""),"English","","\u0641\u0627\u0631\u0633\u06cc",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),main.processBA,false);
// Suspends this sub until msgbox_result fires; resume then runs with the pressed button in
// result[0], at state 13.
Common.WaitFor("msgbox_result", main.processBA, this, null);
this.state = 13;
break;

case 13:
this.state = 6;
_result = (Integer) result[0];
continue;

case 6:
this.state = 11;
// A result that is neither POSITIVE nor NEGATIVE writes no marker and builds no menu, so the next
// start asks again.
if (_result==DialogResponse.POSITIVE) {
this.state = 8;
}else if(_result==DialogResponse.NEGATIVE) {
this.state = 10;
}
continue;

case 8:
this.state = 11;
File.WriteString(File.getDirInternal(),"fapk_en.txt","source");
main._isen = true;
Common.ToastMessageShow(BA.ObjectToCharSequence("English"),false);
main._menu();
continue;

case 10:
this.state = 11;
File.WriteString(File.getDirInternal(),"fapk_fa.txt","source");
main._isen = false;
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0641\u0627\u0631\u0633\u06cc"),false);
main._menu();
continue;

case 11:
this.state = 12;
continue;

case 12:
this.state = -1;
continue;

default:
continue;
            }
            return;
        }
    }
}

/**
 * Empty target sub; the waiting state machines receive its parameter instead.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _globals() throws Exception{
// Builds this instance's view wrappers. _subtitile and _isen are process globals and are not reset
// here, so they carry over to new instances.
mostCurrent._asp = new AriaSharedPreferences();
mostCurrent._sc = new ScrollViewWrapper();
mostCurrent._onvanb = new LabelWrapper();
mostCurrent._lblmenu = new LabelWrapper();
mostCurrent._base = new PanelWrapper();
mostCurrent._lv = new ListViewWrapper();
_submenu = false;
_nameroman = "";
mostCurrent._bannerad = new AdViewWrapper();
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
_adint = 0;
_adint2 = 0;
_showad = false;
// Fourteen empty strings, so any slot that _menu never fills reads as "" rather than null.
_text = new String[14];
Arrays.fill(_text,"");
_height1 = 0;
return "";
}
public static String  _iad_adclosed() throws Exception{
// If the ad was shown on the way to namayesh, closing it finishes this screen and opens namayesh;
// otherwise a new interstitial is requested.
if (_showad) {
mostCurrent._activity.Finish();
Common.StartActivity(processBA,namayesh.getObject());
}else {
_loadad(false);
}
return "";
}
public static void  _lblmenu_click() throws Exception{
// Opens the options list from the menu label; the choice resumes the state machine below.
ResumableSub_lblmenu_Click rsub = new ResumableSub_lblmenu_Click(null);
rsub.resume(processBA, null);
}
/**
 * Builds the options list for the current language and acts on the value returned for it.
 */
public static class ResumableSub_lblmenu_Click extends BA.ResumableSub {
public ResumableSub_lblmenu_Click(main parent) {
this.parent = parent;
}
main parent;
List _l1 = null;
int _i = 0;
id _id1 = null;
int _result = 0;
IntentWrapper _market = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
this.state = 1;
_l1 = new List();
_i = 0;
_id1 = new id();
_l1.Initialize();
continue;

case 1:
this.state = 4;
if (main._isen) {
this.state = 3;
}
continue;

case 3:
this.state = 4;
_l1.Add("change language");
continue;

case 4:
this.state = 5;
_l1.Add(main._text[12]);
_l1.Add(main._text[4]);
// The English list is "change language", _text[12], _text[4]; the other language leaves out the
// first entry, so the positions shift by one. The returned _i is matched against these positions
// below.
_i = id.InputList1(_l1,"",main.mostCurrent.activityBA);
continue;

case 5:
this.state = 38;
if (main._isen) {
this.state = 7;
}else {
this.state = 31;
}
continue;

case 7:
this.state = 8;
continue;

case 8:
this.state = 29;
// In English, 0 opens the language dialog, 1 opens the store page and 2 runs the exit dialog. Any
// other value does nothing.
switch (_i) {
case 0:
this.state = 10;
break;
case 1:
this.state = 26;
break;
case 2:
this.state = 28;
break;
}
continue;

case 10:
this.state = 11;
Common.Msgbox2Async(BA.ObjectToCharSequence("choice language"),BA.ObjectToCharSequence(""),"English","","\u0641\u0627\u0631\u0633\u06cc",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),main.processBA,false);
Common.WaitFor("msgbox_result", main.processBA, this, null);
this.state = 39;
break;

case 39:
this.state = 11;
_result = (Integer) result[0];
continue;

case 11:
this.state = 24;
if (_result==DialogResponse.POSITIVE) {
this.state = 13;
}else if(_result==DialogResponse.NEGATIVE) {
this.state = 19;
}
continue;

case 13:
this.state = 14;
continue;

case 14:
this.state = 17;
// This branch is reached only when _isen is true, so picking English here changes nothing.
if (!main._isen) {
this.state = 16;
}
continue;

case 16:
this.state = 17;
File.WriteString(File.getDirInternal(),"fapk_en.txt","source");
File.Delete(File.getDirInternal(),"fapk_fa.txt");
main._isen = true;
Common.ToastMessageShow(BA.ObjectToCharSequence("English"),false);
// Swaps the marker files, finishes this instance and starts main again, so that _activity_create
// rebuilds the menu in the new language.
main.mostCurrent._activity.Finish();
Common.StartActivity(main.processBA,"main");
continue;

case 17:
this.state = 24;
continue;

case 19:
this.state = 20;
continue;

case 20:
this.state = 23;
if (main._isen) {
this.state = 22;
}
continue;

case 22:
this.state = 23;
File.WriteString(File.getDirInternal(),"fapk_fa.txt","source");
File.Delete(File.getDirInternal(),"fapk_en.txt");
main._isen = false;
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0641\u0627\u0631\u0633\u06cc"),false);
main.mostCurrent._activity.Finish();
Common.StartActivity(main.processBA,"main");
continue;

case 23:
this.state = 24;
continue;

case 24:
this.state = 29;
continue;

case 26:
this.state = 29;
_market = new IntentWrapper();
_market.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/details?id=com.example.stories");
Common.StartActivity(main.processBA,_market.getObject());
continue;

case 28:
this.state = 29;
main._lblexit_click();
continue;

case 29:
this.state = 38;
continue;

case 31:
this.state = 32;
continue;

case 32:
this.state = 37;
// In the non-English list, 0 opens the store page and 1 runs the exit dialog; any other value does
// nothing.
switch (_i) {
case 0:
this.state = 34;
break;
case 1:
this.state = 36;
break;
}
continue;

case 34:
this.state = 37;
_market = new IntentWrapper();
_market.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/details?id=com.example.stories");
Common.StartActivity(main.processBA,_market.getObject());
continue;

case 36:
this.state = 37;
main._lblexit_click();
continue;

case 37:
this.state = 38;
continue;

case 38:
this.state = -1;
continue;

default:
continue;
            }
            return;
        }
    }
}

public static void  _lblexit_click() throws Exception{
// Runs the exit dialog state machine, which finishes the activity depending on the button pressed.
ResumableSub_lblexit_Click rsub = new ResumableSub_lblexit_Click(null);
rsub.resume(processBA, null);
}

/**
 * Requests a banner when _banner is true and an interstitial otherwise, and follows the consent
 * state from starter._consent.
 */
public static String  _loadad(boolean _banner) throws Exception{
AdViewWrapper.AdRequestBuilderWrapper _builder = new AdViewWrapper.AdRequestBuilderWrapper();
_builder.Initialize();
ConsentManager _consentman = starter._consent;
// Outside the EEA, the ad is always requested normally. Inside it, a non-personalized consent adds
// that flag, unknown consent skips the request, and any other state requests normally.
if (_consentman.getIsRequestLocationInEeaOrUnknown()) {
if (_consentman.getConsentState().equals(_consentman.STATE_NON_PERSONALIZED)) {
_builder.NonPersonalizedAds();
}else if (_consentman.getConsentState().equals(_consentman.STATE_UNKNOWN)) {
return "";
}
}
if (_banner) {
mostCurrent._bannerad.LoadAdWithBuilder(_builder);
}else {
mostCurrent._iad.LoadAdWithBuilder(_builder);
}
return "";
}

// Query arguments, so that titles containing quotes don't break the query
private static List _queryargs(String _value) {
List _args = new List();
_args.Initialize();
_args.Add(_value);
return _args;
}

public static void  _lv_itemclick(int _position,Object _value) throws Exception{
// Runs the tap handler at once, up to its query wait.
ResumableSub_lv_ItemClick rsub = new ResumableSub_lv_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
/**
 * At the top level, a tap on a group may show an interstitial and then lists that group's rows.
 * Inside a group, a tap passes the row id to namayesh and opens it.
 */
public static class ResumableSub_lv_ItemClick extends BA.ResumableSub {
public ResumableSub_lv_ItemClick(main parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
main parent;
int _position;
Object _value;
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
this.state = 1;
continue;

case 1:
this.state = 51;
if (!main._submenu) {
this.state = 3;
}else {
this.state = 37;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 13;
// For example, the 1st and 2nd taps see 0 and 1 and show no ad, the 3rd sees 2 and tries one.
// After the 6th tap the counter is past 5, so no more ads are tried on later taps.
if (main._adint==2 || main._adint==5) {
this.state = 6;
}
continue;

case 6:
this.state = 7;
continue;

case 7:
this.state = 12;
if (main.mostCurrent._iad.getReady()) {
this.state = 9;
}else {
this.state = 11;
}
continue;

case 9:
this.state = 12;
main.mostCurrent._iad.Show();
continue;

case 11:
this.state = 12;
// A not-ready ad is only requested here, so that a later tap can show it.
main._loadad(false);
continue;

case 12:
this.state = 13;
continue;

case 13:
this.state = 14;
main._adint++;
// _submenu is set before the query, so it is already true if the query fails.
main._submenu = true;
main._nameroman = BA.ObjectToString(_value);
continue;

case 14:
this.state = 19;
if (!main._isen) {
this.state = 16;
}else {
this.state = 18;
}
continue;

case 16:
this.state = 19;
_senderfilter = main._sql.ExecQueryAsync(main.processBA,"SQL1","SELECT * FROM tbl WHERE  sGroup = ?",main._queryargs(BA.ObjectToString(_value)));
continue;

case 18:
this.state = 19;
_senderfilter = main._sql.ExecQueryAsync(main.processBA,"SQL1","SELECT * FROM tblen WHERE  sGroup = ?",main._queryargs(BA.ObjectToString(_value)));
continue;

case 19:
this.state = 20;
// The sender filter makes only this query's completion resume the sub.
Common.WaitFor("sql1_querycomplete", main.processBA, this, _senderfilter);
this.state = 52;
break;

case 52:
this.state = 20;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
continue;

case 20:
this.state = 35;
if (_success) {
this.state = 22;
}else {
this.state = 34;
}
continue;

case 22:
this.state = 23;
main.mostCurrent._lv.Clear();
continue;

case 23:
this.state = 32;
if (_rs.NextRow()) {
this.state = 25;
}
continue;

case 25:
this.state = 26;
continue;

case 26:
this.state = 31;
// A fasl of 0 leaves the second line empty; any other value shows _text[11] there.
if (_rs.GetInt("fasl")==0) {
this.state = 28;
}else {
this.state = 30;
}
continue;

case 28:
this.state = 31;
// The label is the group name, _text[10] and the row's onvan joined by spaces. The row id is
// stored as the item value, and the next tap in submenu mode reads it back.
main.mostCurrent._lv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(BA.ObjectToString(_value)+" "+main._text[10]+" "+_rs.GetString("onvan")),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"rw.png").getObject(),_rs.GetInt("id"));
continue;

case 30:
this.state = 31;
main.mostCurrent._lv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(BA.ObjectToString(_value)+" "+main._text[10]+" "+_rs.GetString("onvan")),BA.ObjectToCharSequence(main._text[11]),Common.LoadBitmap(File.getDirAssets(),"rw.png").getObject(),_rs.GetInt("id"));
continue;

case 31:
this.state = 23;
continue;

case 32:
this.state = 35;
// The list was cleared in state 22 before these rows were added, so it holds only this group's
// rows.
_rs.Close();
continue;

case 34:
this.state = 35;
Common.LogImpl("5458782",BA.ObjectToString(Common.LastException(main.mostCurrent.activityBA)),0);
continue;

case 35:
this.state = 51;
continue;

case 37:
this.state = 38;
continue;

case 38:
this.state = 43;
// A non-empty _subtitile replaces the group name taken from the earlier tap.
if (!main._subtitile.equals("")) {
this.state = 40;
}
continue;

case 40:
this.state = 43;
main._nameroman = main._subtitile;
continue;

case 43:
this.state = 44;
// The tapped item's value is the row id set when the sub list was filled.
namayesh._sonvan = (int) BA.ObjectToNumber(_value);
namayesh._nameroman = main._nameroman;
continue;

case 44:
this.state = 47;
// When the ad is shown, navigation waits for _iad_adclosed; when it is not ready, the activity
// switches at once.
if (main.mostCurrent._iad.getReady()) {
this.state = 46;
}
continue;

case 46:
this.state = 47;
main.mostCurrent._iad.Show();
main._showad = true;
continue;

case 47:
this.state = 50;
if (!main._showad) {
this.state = 49;
}
continue;

case 49:
this.state = 50;
main.mostCurrent._activity.Finish();
Common.StartActivity(main.processBA,namayesh.getObject());
continue;

case 50:
this.state = 51;
continue;

case 51:
this.state = -1;
continue;

default:
continue;
            }
            return;
        }
    }
}

/**
 * Exit dialog: title _text[3], message _text[4], and buttons _text[4], _text[5] and _text[6] for
 * positive, cancel and negative.
 */
public static class ResumableSub_lblexit_Click extends BA.ResumableSub {
public ResumableSub_lblexit_Click(main parent) {
this.parent = parent;
}
main parent;
IntentWrapper _market = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
this.state = 1;
_market = new IntentWrapper();
// Store page intent built from this app's own package name.
_market.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/details?id="+B4AApplication.getPackageName());
Common.Msgbox2Async(BA.ObjectToCharSequence(main._text[3]),BA.ObjectToCharSequence(main._text[4]),main._text[4],main._text[5],main._text[6],(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),main.processBA,true);
Common.WaitFor("msgbox_result", main.processBA, this, null);
this.state = 11;
break;

case 11:
this.state = 1;
_result = (Integer) result[0];
continue;

case 1:
this.state = 10;
// Cancel or any other result reaches state 10 and leaves the activity open.
if (_result==DialogResponse.POSITIVE) {
this.state = 3;
}else if(_result==DialogResponse.NEGATIVE) {
this.state = 9;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
// Ask for a store review only once
this.state = 7;
// The "nazar" key in _asp is saved as 1 before the store opens, so later positive choices only
// finish the activity.
if (main.mostCurrent._asp.GetInt("nazar",0)==0) {
this.state = 6;
}
continue;

case 6:
this.state = 7;
main.mostCurrent._asp.SaveInt("nazar",1);
Common.ToastMessageShow(BA.ObjectToCharSequence(main._text[7]),false);
Common.StartActivity(main.processBA,_market.getObject());
continue;

case 7:
this.state = 10;
main.mostCurrent._activity.Finish();
continue;

case 9:
this.state = 10;
// Negative always opens the store page and then finishes this activity.
Common.StartActivity(main.processBA,_market.getObject());
main.mostCurrent._activity.Finish();
break;

case 10:
this.state = -1;
continue;

default:
continue;
            }
            return;
        }
    }
}

public static void  _menu() throws Exception{
// Runs the text loading at once; the screen is built once the query completes.
ResumableSub_menu rsub = new ResumableSub_menu(null);
rsub.resume(processBA, null);
}
/**
 * Loads every row of the text table into _text for the current language, then builds and lays out
 * the whole screen and calls _menubuild.
 */
public static class ResumableSub_menu extends BA.ResumableSub {
public ResumableSub_menu(main parent) {
this.parent = parent;
}
main parent;
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
this.state = 1;
// The null argument list runs the query without parameters.
_senderfilter = main._sql.ExecQueryAsync(main.processBA,"SQL","SELECT * FROM text",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
Common.WaitFor("sql_querycomplete", main.processBA, this, _senderfilter);
this.state = 17;
break;

case 17:
this.state = 1;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
continue;

case 1:
this.state = 16;
if (_success) {
this.state = 3;
}else {
this.state = 15;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 13;
if (_rs.NextRow()) {
this.state = 6;
}
continue;

case 6:
this.state = 7;
continue;

case 7:
this.state = 12;
if (!main._isen) {
this.state = 9;
}else {
this.state = 11;
}
continue;

case 9:
this.state = 12;
// The row's id picks the slot in _text, and _isen picks the text or texten column.
main._text[_rs.GetInt("id")] = _rs.GetString("text");
continue;

case 11:
this.state = 12;
main._text[_rs.GetInt("id")] = _rs.GetString("texten");
continue;

case 12:
this.state = 4;
continue;

case 13:
this.state = 16;
_rs.Close();
continue;

case 15:
this.state = 16;
Common.LogImpl("5196621",BA.ObjectToString(Common.LastException(main.mostCurrent.activityBA)),0);
continue;

case 16:
// Both the success and the failure path arrive here, so the screen is built either way, with empty
// strings if loading failed.
this.state = -1;
main.mostCurrent._base.Initialize(main.mostCurrent.activityBA,"");
main.mostCurrent._lv.Initialize(main.mostCurrent.activityBA,"lv");
main.mostCurrent._sc.Initialize(main.mostCurrent.activityBA,500);
main.mostCurrent._lblmenu.Initialize(main.mostCurrent.activityBA,"lblmenu");
main.mostCurrent._lblmenu.setTypeface(TypefaceWrapper.getMATERIALICONS());
main.mostCurrent._lblmenu.setTextSize((float) (38));
main.mostCurrent._lblmenu.setTextColor(Colors.White);
main.mostCurrent._lblmenu.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(0xe5d2))));
main.mostCurrent._onvanb.Initialize(main.mostCurrent.activityBA,"onvanb");
main.mostCurrent._base.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"back1.jpg").getObject());
main.mostCurrent._onvanb.setText(BA.ObjectToCharSequence(main._text[9]));
main.mostCurrent._onvanb.setTypeface(TypefaceWrapper.LoadFromAssets("estedad-medium.ttf"));
main.mostCurrent._onvanb.setGravity(Gravity.CENTER);
main.mostCurrent._onvanb.setTextColor(Colors.White);
main.mostCurrent._onvanb.setTextSize((float) (15));
main.mostCurrent._onvanb.setColor(Colors.Transparent);
main.mostCurrent._sc.setColor(Colors.Transparent);
main.mostCurrent._activity.setColor(Colors.RGB(141,180,175));
// Layout in percent of the screen: the header image covers the top 35%y, the menu label sits at
// 88%x, the title label at 23%y, and the list fills 35%y to 100%y. For example, on 1000 px that is
// 350 px of header and a 650 px list.
main.mostCurrent._activity.AddView(main.mostCurrent._base.getObject(),0,0,Common.PerXToCurrent((float) (100),main.mostCurrent.activityBA),Common.PerYToCurrent((float) (35),main.mostCurrent.activityBA));
main.mostCurrent._activity.AddView(main.mostCurrent._lblmenu.getObject(),Common.PerXToCurrent((float) (88),main.mostCurrent.activityBA),-Common.PerYToCurrent((float) (1),main.mostCurrent.activityBA),Common.PerXToCurrent((float) (12),main.mostCurrent.activityBA),Common.PerYToCurrent((float) (10),main.mostCurrent.activityBA));
main.mostCurrent._activity.AddView(main.mostCurrent._onvanb.getObject(),Common.PerXToCurrent((float) (12),main.mostCurrent.activityBA),Common.PerYToCurrent((float) (23),main.mostCurrent.activityBA),Common.PerXToCurrent((float) (76),main.mostCurrent.activityBA),Common.PerYToCurrent((float) (12),main.mostCurrent.activityBA));
// _asp is initialized only here; _onvanb_click and the exit dialog read it, so they depend on
// _menu having run.
main.mostCurrent._asp.Initialize("");
// The group query starts here; its rows arrive after the styling below has run.
main._menubuild();
main.mostCurrent._lv.setColor(Colors.Transparent);
// Each row is 9.4%y tall, so about 7 rows fit in the 65%y list.
main.mostCurrent._lv.getTwoLinesAndBitmap().setItemHeight(Common.PerYToCurrent((float) (9.4),main.mostCurrent.activityBA));
main.mostCurrent._lv.getTwoLinesAndBitmap().Label.setLeft(Common.PerXToCurrent((float) (1),main.mostCurrent.activityBA));
main.mostCurrent._lv.getTwoLinesAndBitmap().Label.setTextColor(Colors.White);
main.mostCurrent._lv.getTwoLinesAndBitmap().Label.setWidth(Common.PerXToCurrent((float) (84.5),main.mostCurrent.activityBA));
main.mostCurrent._lv.getTwoLinesAndBitmap().Label.setTop(Common.PerYToCurrent((float) (1.5),main.mostCurrent.activityBA));
main.mostCurrent._lv.getTwoLinesAndBitmap().Label.setHeight(Common.PerYToCurrent((float) (5),main.mostCurrent.activityBA));
main.mostCurrent._lv.getTwoLinesAndBitmap().Label.setTextSize((float) (16));
main.mostCurrent._lv.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (10));
main.mostCurrent._lv.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.White);
main.mostCurrent._lv.getTwoLinesAndBitmap().SecondLabel.setTop(Common.PerYToCurrent((float) (7),main.mostCurrent.activityBA));
main.mostCurrent._lv.getTwoLinesAndBitmap().SecondLabel.setHeight(Common.PerYToCurrent((float) (2.3),main.mostCurrent.activityBA));
main.mostCurrent._lv.getTwoLinesAndBitmap().SecondLabel.setWidth(Common.PerXToCurrent((float) (22),main.mostCurrent.activityBA));
main.mostCurrent._lv.getTwoLinesAndBitmap().SecondLabel.setLeft(Common.PerXToCurrent((float) (1),main.mostCurrent.activityBA));
main.mostCurrent._lv.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.CENTER);
main.mostCurrent._lv.getTwoLinesAndBitmap().Label.setTypeface(TypefaceWrapper.LoadFromAssets("estedad-medium.ttf"));
main.mostCurrent._lv.getTwoLinesAndBitmap().ImageView.setLeft(Common.PerXToCurrent((float) (88),main.mostCurrent.activityBA));
main.mostCurrent._lv.getTwoLinesAndBitmap().ImageView.setWidth(Common.PerXToCurrent((float) (10),main.mostCurrent.activityBA));
main.mostCurrent._lv.getTwoLinesAndBitmap().ImageView.setTop(0);
main.mostCurrent._lv.getTwoLinesAndBitmap().ImageView.setHeight(Common.PerYToCurrent((float) (6.5),main.mostCurrent.activityBA));
main._setdivider(main.mostCurrent._lv,Colors.White,1);
main.mostCurrent._activity.AddView(main.mostCurrent._lv.getObject(),0,Common.PerYToCurrent((float) (35),main.mostCurrent.activityBA),Common.PerXToCurrent((float) (100),main.mostCurrent.activityBA),Common.PerYToCurrent((float) (65),main.mostCurrent.activityBA));
// The list goes behind the other views, so the banner added earlier stays visible over its bottom
// edge.
main.mostCurrent._lv.SendToBack();
// The same color as the activity background, RGB(141,180,175), written as ARGB.
main._setstatusbarcolor(0xff8db4af);
continue;

default:
continue;
            }
            return;
        }
    }
}

/**
 * Empty target subs; the WaitFor calls receive the success flag and result set in their result
 * arrays.
 */
public static void  _sql1_querycomplete(boolean _success,SQL.ResultSetWrapper _rs) throws Exception{
}
public static void  _sql_querycomplete(boolean _success,SQL.ResultSetWrapper _rs) throws Exception{
}
public static void  _menubuild() throws Exception{
// Runs the list builder at once, up to its query wait.
ResumableSub_menubuild rsub = new ResumableSub_menubuild(null);
rsub.resume(processBA, null);
}
/**
 * With an empty _subtitile it appends every group title; otherwise it clears the list and shows
 * the rows of that group.
 */
public static class ResumableSub_menubuild extends BA.ResumableSub {
public ResumableSub_menubuild(main parent) {
this.parent = parent;
}
main parent;
Object _senderfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
this.state = 1;
continue;

case 1:
this.state = 44;
if (main._subtitile.equals("")) {
this.state = 3;
}else {
this.state = 21;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 9;
if (!main._isen) {
this.state = 6;
}else {
this.state = 8;
}
continue;

case 6:
this.state = 9;
// Each group title is both the label and the value, and _lv_itemclick later uses that value as the
// sGroup filter.
_senderfilter = main._sql.ExecQueryAsync(main.processBA,"SQL","SELECT onvan FROM tbl2",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
continue;

case 8:
this.state = 9;
_senderfilter = main._sql.ExecQueryAsync(main.processBA,"SQL","SELECT onvan FROM tbl2en",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
continue;

case 9:
this.state = 10;
Common.WaitFor("sql_querycomplete", main.processBA, this, _senderfilter);
this.state = 45;
break;

case 45:
this.state = 10;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
continue;

case 10:
this.state = 19;
if (_success) {
this.state = 12;
}else {
this.state = 18;
}
continue;

case 12:
this.state = 13;
continue;

case 13:
this.state = 16;
if (_rs.NextRow()) {
this.state = 15;
}
continue;

case 15:
this.state = 13;
// The top-level list is not cleared here; _activity_keypress clears it before calling, and _menu
// calls this on a new list.
main.mostCurrent._lv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_rs.GetString("onvan")),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"rw.png").getObject(),_rs.GetString("onvan"));
continue;

case 16:
this.state = 19;
_rs.Close();
continue;

case 18:
this.state = 19;
Common.LogImpl("5327694",BA.ObjectToString(Common.LastException(main.mostCurrent.activityBA)),0);
continue;

case 19:
this.state = 44;
continue;

case 21:
this.state = 22;
continue;

case 22:
this.state = 27;
if (!main._isen) {
this.state = 24;
}else {
this.state = 26;
}
continue;

case 24:
this.state = 27;
// Same query as _lv_itemclick, but it uses the stored _subtitile instead of a tapped value.
_senderfilter = main._sql.ExecQueryAsync(main.processBA,"SQL1","SELECT * FROM tbl WHERE  sGroup = ?",main._queryargs(main._subtitile));
continue;

case 26:
this.state = 27;
_senderfilter = main._sql.ExecQueryAsync(main.processBA,"SQL1","SELECT * FROM tblen WHERE  sGroup = ?",main._queryargs(main._subtitile));
continue;

case 27:
this.state = 28;
Common.WaitFor("sql1_querycomplete", main.processBA, this, _senderfilter);
this.state = 46;
break;

case 46:
this.state = 28;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
continue;

case 28:
this.state = 43;
if (_success) {
this.state = 30;
}else {
this.state = 42;
}
continue;

case 30:
this.state = 31;
main.mostCurrent._lv.Clear();
continue;

case 31:
this.state = 40;
if (_rs.NextRow()) {
this.state = 33;
}
continue;

case 33:
this.state = 34;
continue;

case 34:
this.state = 39;
if (_rs.GetInt("fasl")==0) {
this.state = 36;
}else {
this.state = 38;
}
continue;

case 36:
this.state = 39;
main.mostCurrent._lv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(main._subtitile+" "+main._text[10]+" "+_rs.GetString("onvan")),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"rw.png").getObject(),_rs.GetInt("id"));
continue;

case 38:
this.state = 39;
main.mostCurrent._lv.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(main._subtitile+" "+main._text[10]+" "+_rs.GetString("onvan")),BA.ObjectToCharSequence(main._text[11]),Common.LoadBitmap(File.getDirAssets(),"rw.png").getObject(),_rs.GetInt("id"));
continue;

case 39:
this.state = 31;
continue;

case 40:
this.state = 43;
// Submenu mode is set only after the rows were read successfully.
main._submenu = true;
_rs.Close();
continue;

case 42:
this.state = 43;
Common.LogImpl("5327716",BA.ObjectToString(Common.LastException(main.mostCurrent.activityBA)),0);
continue;

case 43:
this.state = 44;
continue;

case 44:
this.state = -1;
continue;

default:
continue;
            }
            return;
        }
    }
}

public static String  _onvanb_click() throws Exception{
// Loads the saved "edameid" and "scrol" positions from _asp, defaulting to 1, and marks namayesh
// to continue from them.
namayesh._sid = mostCurrent._asp.GetInt("edameid",1);
namayesh._scrols = mostCurrent._asp.GetInt("scrol",1);
namayesh._isedame = 1;
// As with a row tap, a ready interstitial is shown first and _iad_adclosed later opens namayesh.
if (mostCurrent._iad.getReady()) {
mostCurrent._iad.Show();
_showad = true;
}
_adint2++;
if (!_showad) {
// Without an ad, a toast shows _text[8], then the activity finishes and namayesh starts.
Common.ToastMessageShow(BA.ObjectToCharSequence(_text[8]),false);
mostCurrent._activity.Finish();
Common.StartActivity(processBA,namayesh.getObject());
}
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process through initializeProcessGlobals, so the database handle and language flag
// outlive activity instances.
_sql = new SQL();
_subtitile = "";
_isen = false;
return "";
}
/**
 * Sets the list divider through reflection, calling ListView.setDivider(Drawable) with a solid
 * ColorDrawable and setDividerHeight(int) with _divid pixels.
 */
public static String  _setdivider(ListViewWrapper _lv1,int _cl,int _divid) throws Exception{
Reflection _reflector = new Reflection();
_reflector.Target = _lv1.getObject();
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize(_cl,0);
_reflector.RunMethod4("setDivider",new Object[]{_cd.getObject()},new String[]{"android.graphics.drawable.Drawable"});
_reflector.RunMethod2("setDividerHeight",BA.NumberToString(_divid),"java.lang.int");
return "";
}
public static String  _setstatusbarcolor(int _color) throws Exception{
// Only on API 21 and later. The system-bar flag must be added and the translucent-status flag
// cleared before setStatusBarColor takes effect.
if (Phone.getSdkVersion()>=Build.VERSION_CODES.LOLLIPOP) {
JavaObject _jo = new JavaObject();
_jo.InitializeContext(processBA);
JavaObject _window = _jo.RunMethodJO("getWindow",(Object[]) Common.Null);
_window.RunMethod("addFlags",new Object[]{WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
_window.RunMethod("clearFlags",new Object[]{WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
_window.RunMethod("setStatusBarColor",new Object[]{_color});
JavaObject _jo2 = new JavaObject();
_jo2.InitializeContext(processBA);
JavaObject _window2 = _jo2.RunMethodJO("getWindow",(Object[]) Common.Null);
// The navigation bar gets the same fixed color no matter what _color was passed.
_window2.RunMethod("setNavigationBarColor",new Object[]{Colors.RGB(141,180,175)});
}
return "";
}
}
