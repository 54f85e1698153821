/*
 * Shows the pages of one book from fourteen fixed image paths and zooms the view around a touch
 * point. onCreate stores the activity in a static field and hands the paths to a LoadImageTask.
 * The static update method relies on that field: it sets the reading layout and installs the touch
 * handler. Static fields hold the views and the layout params that the handler reuses on every
 * touch.
 */
package com.cisco.prathambooks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cisco.prathambooks.tasks.LoadImageTask;

import java.util.ArrayList;
import java.util.List;

public class BookReadingActivity extends Activity {
	static RelativeLayout layout;
	static View image;
	static Activity activity;
	static RelativeLayout.LayoutParams params;
	List<String> urls= new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=this;
		
		// The paths run from page 0 to page 13, and this list order is the order handed to
		// LoadImageTask.
		urls.add("images/TaklooEnglish-500X800-0.jpg");
		urls.add("images/TaklooEnglish-500X800-1.jpg");
		urls.add("images/TaklooEnglish-500X800-2.jpg");
		urls.add("images/TaklooEnglish-500X800-3.jpg");
		urls.add("images/TaklooEnglish-500X800-4.jpg");
		urls.add("images/TaklooEnglish-500X800-5.jpg");
		urls.add("images/TaklooEnglish-500X800-6.jpg");
		urls.add("images/TaklooEnglish-500X800-7.jpg");
		urls.add("images/TaklooEnglish-500X800-8.jpg");
		urls.add("images/TaklooEnglish-500X800-9.jpg");
		urls.add("images/TaklooEnglish-500X800-10.jpg");
		urls.add("images/TaklooEnglish-500X800-11.jpg");
		urls.add("images/TaklooEnglish-500X800-12.jpg");
		urls.add("images/TaklooEnglish-500X800-13.jpg");
		LoadImageTask lit = new LoadImageTask(null, this,urls);
		lit.execute("");
	}
	/**
	 * Must run after onCreate, as it uses the static activity; each call replaces the content view
	 * and looks the views up again.
	 */
	public static void update() {
		activity.setContentView(R.layout.bookreading);
		params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		image = activity.findViewById(R.id.dcgpagecurlPageCurlView1);
		layout= (RelativeLayout)activity.findViewById(R.id.layout);
		layout.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Margins are in pixels, as the touch position is.
				params.leftMargin =Math.round(event.getX());
				params.topMargin = Math.round(event.getY());
				image.setLayoutParams(params);
				image.setVisibility(View.VISIBLE);
				// The pivot is put at the touch point so the scale enlarges the area under the
				// finger. setScaleX sets an absolute value, so repeated touches keep 2x rather
				// than compounding to 4x.
				layout.setPivotX(event.getX());
				layout.setPivotY(event.getY());
				layout.setScaleX(2);
				layout.setScaleY(2);
				// Returning false leaves the event unconsumed.
				return false;
			}
		});
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
		this.finish();
	}
	public  void lockOrientationLandscape() {
		lockOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	public  void lockOrientationPortrait() {
		lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/**
	 * Both lock helpers call this; how takes an ActivityInfo SCREEN_ORIENTATION constant.
	 */
	public void lockOrientation(int how) {
	    setRequestedOrientation(how);
	}
	

}
