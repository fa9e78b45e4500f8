// Stand-in for the app runtime (not the original): an SQLite database.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String file, boolean createIfNecessary) {
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, file).getPath(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
	}

	public boolean IsInitialized() {
		return db != null;
	}

	private static String[] strings(java.util.List<Object> args) {
		if (args == null)
			return null;
		String[] s = new String[args.size()];
		for (int i = 0; i < s.length; i++)
			s[i] = String.valueOf(args.get(i));
		return s;
	}

	public ResultSetWrapper ExecQuery2(String query, String[] args) {
		ResultSetWrapper rs = new ResultSetWrapper();
		rs.cursor = db.rawQuery(query, args);
		return rs;
	}

	/** Runs the query and answers <event>_querycomplete(success, result set) later, from the
	 * returned sender. */
	public Object ExecQueryAsync(final BA ba, String eventName, String query, List args) {
		final Object sender = new Object();
		final String event = eventName.toLowerCase(BA.cul) + "_querycomplete";
		ResultSetWrapper rs = null;
		try {
			// The query runs here on the calling thread and only the completion event is posted
			// for later, whereas B4A's ExecQueryAsync runs the query itself on a background
			// thread.
			rs = ExecQuery2(query, strings(args.getObject()));
		} catch (RuntimeException e) {
			ba.setLastException(e);
		}
		final ResultSetWrapper result = rs;
		BA.handler.post(() -> ba.raiseEvent(sender, event, result != null, result));
		return sender;
	}

	public static class ResultSetWrapper {
		Cursor cursor;

		public boolean NextRow() {
			return cursor.moveToNext();
		}

		public int GetInt(String column) {
			return cursor.getInt(cursor.getColumnIndexOrThrow(column));
		}

		public String GetString(String column) {
			return cursor.getString(cursor.getColumnIndexOrThrow(column));
		}

		public void Close() {
			cursor.close();
		}
	}
}
