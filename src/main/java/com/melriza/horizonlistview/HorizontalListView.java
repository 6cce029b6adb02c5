package com.melriza.horizonlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of adapter views that scrolls sideways. Every position is made into a view at once.
 */
public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout row;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener listener;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
	}

	public void setListAdapter(ListAdapter listAdapter) {
		adapter = listAdapter;
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View child = adapter.getView(i, null, row);
			// The listener is read at tap time, so it may be set before or after the adapter.
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick(null, v, position, adapter.getItemId(position));
					}
				}
			});
			row.addView(child);
		}
	}

	/**
	 * The listener gets a null AdapterView; the tapped view, its position and item id are given.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		listener = itemClickListener;
	}
}
