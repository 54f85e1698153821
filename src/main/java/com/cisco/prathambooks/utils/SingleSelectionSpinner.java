/*
 * A spinner that shows one fixed text and, when tapped, opens a single-choice dialog instead of a
 * dropdown. setItems must run first, because it stores the choices the dialog reads. performClick
 * preselects the entry matching the shown text. The spinner's onClick records a tap and cancels
 * the dialog, and onCancel copies the chosen item into spinnerText, which getSelectedItems
 * returns.
 */
package com.cisco.prathambooks.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.cisco.prathambooks.R;

import java.util.ArrayList;

public class SingleSelectionSpinner extends Spinner implements
		DialogInterface.OnCancelListener {

	private String[] items;
	private int selected = 0;
	private int item_pos;
	private String defaultText;
	private String spinnerText = null;
	private boolean backKeyPressed = false;

	public SingleSelectionSpinner(Context context) {
		super(context);
	}

	public SingleSelectionSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SingleSelectionSpinner(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Runs after a tap and on other cancels and stores items[selected]; an out-of-range index
		// leaves spinnerText unchanged.
		for (int i = 0; i < items.length; i++) {
			if (selected == i) {
				spinnerText = items[i];
			}
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		selected = which;
		dialog.cancel();
	}

	@Override
	public boolean performClick() {
		// A case-insensitive match on defaultText sets the preselected index. With no match, the
		// previous selection stays.
		for (int i = 0; i < items.length; i++) {
			if (items[i].equalsIgnoreCase(defaultText)) {
				selected = i;
				break;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setSingleChoiceItems(items, selected, this);
		builder.setOnCancelListener(this);
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back dismisses rather than cancels, so onCancel does not run and the earlier
				// choice is kept. Returning true consumes every key.
				if (KeyEvent.KEYCODE_BACK == keyCode) {
					dialog.dismiss();
				}
				return true;
			}
		});
		builder.show();

		return true;
	}

	public String getSelectedItems() {
		return spinnerText;
	}

	public void setItems(int position, ArrayList<String> lookup,
			String allText) {
		this.items = lookup.toArray(new String[lookup.size()]);

		// Only for the first time
		if (spinnerText == null) {
			// On the first call the shown text is allText. Later calls show the last chosen item.
			this.defaultText = allText;
		} else {
			this.defaultText = spinnerText;
		}
		this.item_pos = position;

		// The adapter holds only the one shown text, so the spinner's label changes only when
		// setItems runs again, not when a dialog choice is made.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
		android.R.layout.simple_spinner_item,new String[] { this.defaultText }) {
			@Override
			public View getView(int position, View convertView,	ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				((TextView) v).setTextColor(getContext().getResources().getColor(R.color.cisco_lblue));
				return v;
			}
		};
		setAdapter(adapter);
	}

}
