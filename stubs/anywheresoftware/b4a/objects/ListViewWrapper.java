// Stand-in for the app runtime (not the original): a list of two-line rows with a bitmap; the rows
// follow the template of getTwoLinesAndBitmap(); a tap raises <event>_itemclick(position, value).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private TwoLinesAndBitmapLayout template;

	public static class TwoLinesAndBitmapLayout {
		public final LabelWrapper Label = new LabelWrapper(), SecondLabel = new LabelWrapper();
		public final ViewWrapper<ImageView> ImageView = new ViewWrapper<ImageView>();
		int itemHeight;

		TwoLinesAndBitmapLayout(BA ba) {
			Label.Initialize(ba, "");
			SecondLabel.Initialize(ba, "");
			ImageView.setObject(new ImageView(ba.context));
			itemHeight = anywheresoftware.b4a.keywords.Common.DipToCurrent(60);
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Object[] item = items.get(position);
			BALayout row = new BALayout(parent.getContext());
			row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, template.itemHeight));
			row.addView(copy(template.Label, (CharSequence) item[0]));
			row.addView(copy(template.SecondLabel, (CharSequence) item[1]));
			ImageView image = new ImageView(parent.getContext());
			image.setImageBitmap((Bitmap) item[2]);
			image.setLayoutParams(new BALayout.LayoutParams(template.ImageView.getLeft(), template.ImageView.getTop(), template.ImageView.getWidth(), template.ImageView.getHeight()));
			row.addView(image);
			return row;
		}
	};

	private static TextView copy(LabelWrapper from, CharSequence text) {
		TextView src = from.getObject(), t = new TextView(src.getContext());
		t.setText(text);
		t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, src.getTextSize());
		t.setTextColor(src.getTextColors());
		t.setTypeface(src.getTypeface());
		t.setGravity(src.getGravity());
		t.setLayoutParams(new BALayout.LayoutParams(from.getLeft(), from.getTop(), from.getWidth(), from.getHeight()));
		return t;
	}

	public void Initialize(final BA ba, String eventName) {
		final ListView lv = new ListView(ba.context);
		innerInitialize(ba, "", lv);
		template = new TwoLinesAndBitmapLayout(ba);
		lv.setAdapter(adapter);
		final String event = eventName.toLowerCase(BA.cul) + "_itemclick";
		lv.setOnItemClickListener((parent, view, position, id) -> ba.raiseEvent(lv, event, position, items.get(position)[3]));
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return template;
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public void AddTwoLinesAndBitmap2(CharSequence line1, CharSequence line2, Bitmap bitmap, Object value) {
		items.add(new Object[] {line1, line2, bitmap, value});
		adapter.notifyDataSetChanged();
	}
}
