/*
 * Builds the About Us screen in code: a single TextView holding the about_us string resource fills
 * the whole window.
 */
package com.cisco.prathambooks;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * About Us: shows the about text.
 */
public class FeedbackActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView about = new TextView(this);
		about.setText(R.string.about_us);
		setContentView(about);
	}
}
