/*
 * Makes each dashboard tile a centred TextView, built in code, that shows label i with icon i
 * drawn above it. Item ids are the positions, and the item is the label.
 */
package com.cisco.prathambooks.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Dashboard tiles: label i over icon i.
 */
public class DashboardAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> labels;
	private ArrayList<Integer> icons;

	public DashboardAdapter(Context context, ArrayList<String> labels, ArrayList<Integer> icons) {
		this.context = context;
		this.labels = labels;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		// The tile count comes from labels, so icons must be at least as long as labels.
		return labels.size();
	}

	@Override
	public String getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled tile is reused as it is, and gravity, padding, text and icon are all set
		// again so that no earlier tile's values remain; the padding is 16 pixels on each side.
		TextView tile = convertView == null ? new TextView(context) : (TextView) convertView;
		tile.setGravity(Gravity.CENTER);
		tile.setPadding(16, 16, 16, 16);
		tile.setText(labels.get(position));
		tile.setCompoundDrawablesWithIntrinsicBounds(0, icons.get(position), 0, 0);
		return tile;
	}
}
