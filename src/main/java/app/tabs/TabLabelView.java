package app.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Plain view holding a tab's title, icon and badge count; it adds no drawing of its own.
 */
public class TabLabelView extends View {

	public CharSequence title;
	public Drawable icon;
	public int badgeCount;

	public TabLabelView(Context context) {
		super(context);
	}
}
