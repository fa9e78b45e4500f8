/*
 * Reads one row by id from tbl or tblen, chosen by main._isen, and shows its onvan as the title
 * and its matn as scrollable text. Controls change the text size, the page and ink colours, and
 * start or stop automatic scrolling. The activity follows the B4A life cycle: onCreate waits for
 * the first layout, and afterFirstLayout then raises globals, activity_create and activity_resume
 * by name to the matching underscore methods. Process globals keep the chosen size and colours
 * across openings. onPause clears mostCurrent, which ends both resumable subs at their next step.
 */
package elvavan.roman;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.sql.SQL;

import ariagp.sharedprefrences.AriaSharedPreferences;

import java.lang.ref.WeakReference;

/**
 * The reader: shows one chapter (title and text) of tbl or tblen and keeps the reading place in
 * the prefs edameid and scrol, which main's continue reading opens again.
 */
public class namayesh extends Activity implements B4AActivity{
	public static namayesh mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "elvavan.roman", "elvavan.roman.namayesh");
			processBA.loadHtSubs(this.getClass());
		}
		// The activity stays marked paused until afterFirstLayout has run activity_create and
		// unpauses it.
		processBA.setActivityPaused(true);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Drops the previous instance's activity context; afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// A newer instance may have replaced this one before the layout was measured, and only the
		// current one builds its context.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "elvavan.roman", "elvavan.roman.namayesh");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		// globals must come first, because it creates _asp and _matn, which activity_create uses.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		BA.LogInfo("** Activity (namayesh) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// After the first creation in the process, activity_create gets false.
		isFirst = false;
		// If onPause or a newer instance changed mostCurrent while activity_create ran, no resume
		// is raised.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (namayesh) Resume **");
		processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
	}
	public static Class<?> getObject() {
		return namayesh.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// activity_keypress returns true for Back, which is then consumed here. Other keys, or a
		// null answer, go to the default handling.
		Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res != null && res)
			return true;
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
		// No pause event is raised before afterFirstLayout has built _activity, and none for an
		// instance that is no longer current.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		BA.LogInfo("** Activity (namayesh) Pause, UserClosed = " + isFinishing() + " **");
		processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		processBA.setActivityPaused(true);
		// Clearing mostCurrent ends the restore and auto-scroll subs at their next step, as both
		// check it.
		mostCurrent = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// Before the first layout there is no context yet, and afterFirstLayout raises the first
		// resume itself.
		if (activityBA != null) {
			BA.handler.post(new Runnable() {
				public void run() {
					// The resume is posted, so an instance paused again before the post runs gets
					// no resume.
					if (mostCurrent != namayesh.this)
						return;
					processBA.setActivityPaused(false);
					processBA.raiseEvent(_activity, "activity_resume");
				}
			});
		}
	}

public static int _sonvan = 0;
public static String _nameroman = "";
/**
 * _sid, _scrols and _isedame are set before this activity opens; activity_create consumes them.
 */
public static int _sid = 0;
public static int _scrols = 0;
public static int _isedame = 0;
/**
 * The row shown now; pause saves it as edameid.
 */
public static int _id = 0;
public static float _textsize = 0f;
/**
 * _bcolor and _mcolor index _bcolors and _mcolors. The click handlers keep both in 0..3 with a
 * modulo.
 */
public static int _bcolor = 0;
public static int _mcolor = 0;
/**
 * Gates the auto-scroll loop. Pause clears it, and so does _globals for each new activity.
 */
public static boolean _play = false;
public static int[] _bcolors = null;
public static int[] _mcolors = null;
public Common __c = null;
public AriaSharedPreferences _asp = null;
public PanelWrapper _panel1 = null;
public PanelWrapper _panel2 = null;
public ScrollViewWrapper _scrollview1 = null;
public LabelWrapper _back = null;
public LabelWrapper _on = null;
public LabelWrapper _lblk = null;
public LabelWrapper _lblz = null;
public LabelWrapper _lblbcol = null;
public LabelWrapper _lblmcolor = null;
public LabelWrapper _lblplay = null;
public LabelWrapper _matn = null;
public main _main = null;
public starter _starter = null;

/**
 * Runs once per process; the text size and colours chosen stay while the process lives.
 */
public static String  _process_globals() throws Exception{
_sonvan = 0;
_nameroman = "";
_sid = 0;
_scrols = 0;
_isedame = 0;
_textsize = (float) (18);
_bcolor = 0;
_mcolor = 0;
// Light pages and dark inks only, so that every pair stays readable.
_bcolors = new int[]{Colors.White,Colors.RGB(244,236,216),Colors.RGB(223,238,233),Colors.RGB(230,230,230)};
_mcolors = new int[]{Colors.RGB(0,0,0),Colors.RGB(91,70,54),Colors.RGB(20,40,100),Colors.RGB(30,80,40)};
return "";
}
public static String  _globals() throws Exception{
// Runs on each activity creation, so every instance gets fresh prefs and label objects while the
// process globals keep size and colours.
mostCurrent._asp = new AriaSharedPreferences();
mostCurrent._matn = new LabelWrapper();
_play = false;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.ResultSetWrapper _rs = null;
mostCurrent._activity.LoadLayout("namayesh",mostCurrent.activityBA);
mostCurrent._asp.Initialize("");
// Continue mode (_isedame = 1) opens the saved row at the saved scroll position; otherwise the row
// that main passed, from the top.
if (_isedame==1) {
_id = _sid;
}else {
_id = _sonvan;
_scrols = 0;
}
// Reset so that a later opening from the chapter list does not reuse the saved place.
_isedame = 0;
mostCurrent._matn.Initialize(mostCurrent.activityBA,"");
// The label joins the scroll panel 3%x from the left and 94%x wide with height 0. _sizetext gives
// it its real height.
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._matn.getObject(),Common.PerXToCurrent((float) (3),mostCurrent.activityBA),0,Common.PerXToCurrent((float) (94),mostCurrent.activityBA),0);
if (main._isen) {
_rs = main._sql.ExecQuery2("SELECT * FROM tblen WHERE id = ?",new String[]{BA.NumberToString(_id)});
}else {
_rs = main._sql.ExecQuery2("SELECT * FROM tbl WHERE id = ?",new String[]{BA.NumberToString(_id)});
}
// Only the first matching row is read. If none matches, the title keeps the layout's text, the
// label stays empty and _nameroman keeps its previous value.
if (_rs.NextRow()) {
// The row's group, so that back lands on that group's chapter list in either mode
_nameroman = _rs.GetString("sGroup");
mostCurrent._on.setText(BA.ObjectToCharSequence(_rs.GetString("onvan")));
mostCurrent._matn.setText(BA.ObjectToCharSequence(_rs.GetString("matn")));
}
_rs.Close();
// Order matters: _sizetext measures the text just set, and the scroll restore needs the height
// that _sizetext sets.
_paint();
_sizetext();
_restorescroll();
return "";
}
public static boolean _activity_keypress(int _keycode) throws Exception{
// Back always goes through _back_click, and returning true makes onKeyDown consume the key.
if (_keycode==KeyCodes.KEYCODE_BACK) {
_back_click();
return true;
}
return false;
}
/**
 * Keeps the place, which continue reading in main opens again.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_play = false;
// Saving in pause keeps the place whether the reader is left by Back or by the system.
mostCurrent._asp.SaveInt("edameid",_id);
mostCurrent._asp.SaveInt("scrol",mostCurrent._scrollview1.getScrollPosition());
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Back to main, which then lists the chapters of this chapter's group.
 */
public static String  _back_click() throws Exception{
main._subtitile = _nameroman;
// Finishing before starting main keeps this reader out of the back stack under main.
mostCurrent._activity.Finish();
Common.StartActivity(processBA,main.getObject());
return "";
}
public static String  _lblk_click() throws Exception{
// From the default 18, steps of 2 reach 8, where the test 8 > 8 fails, so the size never goes
// below 8.
if (_textsize>8) {
_textsize = (float) (_textsize-2);
}
_sizetext();
return "";
}
public static String  _lblz_click() throws Exception{
// There is no upper limit; each tap adds 2.
_textsize = (float) (_textsize+2);
_sizetext();
return "";
}
public static String  _lblbcol_click() throws Exception{
// Cycles through the four pages: at index 3, adding 1 gives 4, and 4 % 4 returns to 0.
_bcolor = (_bcolor+1)%_bcolors.length;
_paint();
return "";
}
public static String  _lblmcolor_click() throws Exception{
_mcolor = (_mcolor+1)%_mcolors.length;
_paint();
return "";
}
public static String  _lblplay_click() throws Exception{
// Stop only clears the flag, and the running loop sees it at its next check.
_play = !_play;
if (_play) {
mostCurrent._lblplay.setText(BA.ObjectToCharSequence("Stop"));
_autoscroll();
}else {
mostCurrent._lblplay.setText(BA.ObjectToCharSequence("Play"));
}
return "";
}
public static String  _paint() throws Exception{
mostCurrent._scrollview1.setColor(_bcolors[_bcolor]);
mostCurrent._matn.setTextColor(_mcolors[_mcolor]);
return "";
}
/**
 * Sets the text size, then the heights of the text and of the scroll view's panel to fit it.
 */
public static String  _sizetext() throws Exception{
StringUtils _su = new StringUtils();
int _h = 0;
mostCurrent._matn.setTextSize(_textsize);
// The height of the whole text wrapped to the label's width at the new size.
_h = _su.MeasureMultilineTextHeight(mostCurrent._matn.getObject(),mostCurrent._matn.getObject().getText());
mostCurrent._matn.setHeight(_h);
// The panel height equals the text height, so the scroll range ends where the text ends.
mostCurrent._scrollview1.getPanel().setHeight(_h);
return "";
}
public static void  _restorescroll() throws Exception{
// The sub returns at its first Sleep, so this call returns before the scroll is restored.
ResumableSub_RestoreScroll rsub = new ResumableSub_RestoreScroll(null);
rsub.resume(processBA, null);
}
/**
 * Waits for the views to be laid out, then scrolls to _scrols.
 */
public static class ResumableSub_RestoreScroll extends BA.ResumableSub {
public ResumableSub_RestoreScroll(namayesh parent) {
this.parent = parent;
}
namayesh parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The 100 ms wait lets the new panel height be laid out. A scroll view limits the position to its
// content, so an earlier set could be cut short.
Common.Sleep(processBA,this,100);
return;

case 1:
this.state = -1;
// The reader may have paused during the wait.
if (mostCurrent != null) {
mostCurrent._scrollview1.setScrollPosition(_scrols);
}
break;
}
}
}
}
public static void  _autoscroll() throws Exception{
ResumableSub_AutoScroll rsub = new ResumableSub_AutoScroll(null);
rsub.resume(processBA, null);
}
/**
 * Scrolls one dip every 30 ms while _play is set and the reader is shown.
 */
public static class ResumableSub_AutoScroll extends BA.ResumableSub {
public ResumableSub_AutoScroll(namayesh parent) {
this.parent = parent;
}
namayesh parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Runs at the start and after each sleep. The loop ends (state -1) once _play is cleared or
// mostCurrent is gone.
if (_play && mostCurrent != null) {
this.state = 1;
}
break;

case 1:
this.state = 0;
// Moves 1 dip from the current position, so a manual scroll in between is kept. At 30 ms per step
// that is about 33 dip per second.
mostCurrent._scrollview1.setScrollPosition(mostCurrent._scrollview1.getScrollPosition()+Common.DipToCurrent(1));
// Sleep hands control back, and resume re-enters at state 0 after 30 ms.
Common.Sleep(processBA,this,30);
return;
}
}
}
}
}
