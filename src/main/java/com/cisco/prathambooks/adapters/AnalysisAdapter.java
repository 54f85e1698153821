/*
 * Builds analysis grid cells in code. Each cell is a vertical LinearLayout with an ImageView over
 * a SingleSelectionSpinner, and cell i takes icon i and drop-down array i. Element 0 of each array
 * becomes the spinner's prompt and the rest become its choices, so {"Age", "5", "10"} gives the
 * prompt "Age" and the choices ["5", "10"].
 */
package com.cisco.prathambooks.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cisco.prathambooks.utils.SingleSelectionSpinner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Analysis cells: icon i over a drop-down of array i, whose element 0 is the prompt and the rest
 * the choices.
 */
public class AnalysisAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String[]> dropdowns;
	private ArrayList<Integer> icons;

	public AnalysisAdapter(Context context, ArrayList<String[]> dropdowns, ArrayList<Integer> icons) {
		this.context = context;
		this.dropdowns = dropdowns;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		// The cell count comes from the icons, so dropdowns must have at least as many arrays as
		// icons has entries, or getView fails on the missing index.
		return icons.size();
	}

	@Override
	public String[] getItem(int position) {
		return dropdowns.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell keeps its two children, which are found again by index 0 and 1, so the
		// order they are added in below must stay the same.
		LinearLayout cell = (LinearLayout) convertView;
		if (cell == null) {
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.addView(new ImageView(context));
			cell.addView(new SingleSelectionSpinner(context));
		}
		((ImageView) cell.getChildAt(0)).setImageResource(icons.get(position));
		// Each array needs at least one element, because items[0] and subList(1, length) are read;
		// a one-element array gives a prompt with no choices.
		String[] items = dropdowns.get(position);
		// a spinner that has a choice keeps showing it
		((SingleSelectionSpinner) cell.getChildAt(1)).setItems(position,
				new ArrayList<String>(Arrays.asList(items).subList(1, items.length)), items[0]);
		return cell;
	}
}
