/*
 * An ArrayAdapter of strings: the closed spinner uses the given layout, and the open list uses the
 * platform's spinner drop-down item layout.
 */
package com.cisco.prathambooks.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The entries of a filter spinner.
 */
public class CustomAdapter extends ArrayAdapter<String> {

	public CustomAdapter(Context context, int resource, ArrayList<String> items) {
		super(context, resource, items);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
