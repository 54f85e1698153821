/*
 * Shows a book's pages as images in a ViewFlipper and moves between them on horizontal flings.
 * onCreate initialises the shared ImageLoader, records the screen size, then calls updateFields,
 * which reads the "BookInfo" extra, builds 36 page URLs and adds one ImageView per URL, each
 * filled asynchronously by ImageLoader. Each swipe sets direction-specific animations, adjusts
 * currentcount and flips one page. The flipper, activity, URL list and loop index are static, so
 * updateFields always works on the most recently created instance.
 */
package com.cisco.prathambooks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.cisco.prathambooks.utils.AppConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * 
 * 
 *          This activity display the Book pages to the user on every swipe
 * 
 */
public class AndroidViewFlipperActivity extends Activity {

	static int height;
	static int index;
	static int width;
	public static int currentcount;
	/**
	 * page and activity are static so the static updateFields can reach this activity's flipper.
	 */
	static ViewFlipper page;
	public static Activity activity;
	static AppConstants app = new AppConstants();

	Animation animFlipInForeward;
	Animation animFlipOutForeward;
	Animation animFlipInBackward;
	Animation animFlipOutBackward;
	static ArrayList<String> urls = new ArrayList<String>();

	// Swipe is handled here
	GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			float sensitvity = 50;

			// The threshold is in pixels: a fling from x=300 to x=200 gives 100 > 50 and advances
			// the page, while a 30-pixel move in either direction does nothing.
			if ((e1.getX() - e2.getX()) > sensitvity) {

				SwipeLeft();

			} else if ((e2.getX() - e1.getX()) > sensitvity) {

				SwipeRight();

			}

			// The fling is reported as consumed even when it is too short to flip.
			return true;
		}
	};
	/**
	 * The detector only sees events that onTouchEvent passes to it.
	 */
	GestureDetector gestureDetector = new GestureDetector(

	simpleOnGestureListener);

	/**
	 * 
	 * Display the Screen Size for particular Device
	 */
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		activity=this;
		// The ImageLoader singleton must be initialised before updateFields calls displayImage.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
        ImageLoader.getInstance().init(config);
		
		Display display = getWindowManager().getDefaultDisplay();

		// Newer devices fill a Point via getSize; older ones fall back to the getWidth and
		// getHeight calls.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.y;
		} else {
			width = display.getWidth();
			height = display.getHeight();
		}
		
		page = (ViewFlipper) findViewById(R.id.flipper);
		// updateFields reads the static activity and page, so both must be set before this call.
		updateFields();

		// set Forward Animation effects Soructe Folder res/anim.
		animFlipInForeward = AnimationUtils.loadAnimation(this, R.anim.flipin);
		animFlipOutForeward = AnimationUtils.loadAnimation(this, R.anim.flipout);

		// set Reverse Animation Effect from Soructe Folder res/anim.
		animFlipInBackward = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
		animFlipOutBackward = AnimationUtils.loadAnimation(this, R.anim.flipout_reverse);

	}

	
	/**
	 * Handle Reverse swipe
	 */
	private void SwipeRight() {

		// The backward animations replace the default slide animations set in updateFields.
		page.setInAnimation(animFlipInBackward);
		page.setOutAnimation(animFlipOutBackward);
		// currentcount tracks the page index the user has reached; it is not clamped here.
		currentcount--;
		page.showPrevious();

	}

	private void SwipeLeft() {

		// set the required Animation type to ViewSwitcher
		page.setInAnimation(animFlipInForeward);
		page.setOutAnimation(animFlipOutForeward);
		currentcount++;
		ImageView imageView =  new ImageView(activity);
		// Every fifth page, create views for the next 5 pages
		if ((page.getDisplayedChild() + 1) % 5 == 0
				&& currentcount < urls.size()) {
			for (index = currentcount; index < currentcount + 5; index++) {
				try {
					imageView = new ImageView(activity);
				} catch (Exception e) {
				}
			}
		}

		// ViewFlipper's showNext wraps from the last child back to the first.
		page.showNext();
	}

	/**
	 * Get the Book name the user selected, build the page image URLs and
	 * add one ImageView per URL to the ViewFlipper
	 */
	public static void updateFields() {
		page.invalidate();
		// Clearing first keeps repeated calls from appending another 36 URLs to the static list.
		urls.clear();

		String bookname = activity.getIntent().getExtras().getString("BookInfo");
		// Each URL is base URL + "images/" + book name + "-500X800-" + page number + ".jpg"; for
		// book "Takloo", page 0 ends in "images/Takloo-500X800-0.jpg", and pages run 0 to 35.
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-0.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-1.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-2.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-3.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-4.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-5.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-6.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-7.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-8.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-9.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-10.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-11.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-12.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-13.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-14.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-15.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-16.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-17.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-18.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-19.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-20.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-21.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-22.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-23.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-24.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-25.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-26.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-27.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-28.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-29.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-30.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-31.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-32.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-33.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-34.jpg");
		urls.add(app.getBaseUrl()+"images/"+bookname+"-500X800-35.jpg");

		page.setBackgroundColor(activity.getResources().getColor(R.color.white));
		page.setSoundEffectsEnabled(true);
		// These default slide animations stay in effect until the first swipe replaces them.
		page.setInAnimation(activity, android.R.anim.slide_in_left);
		page.setOutAnimation(activity, android.R.anim.slide_out_right);

		// The loop counter is the static index field shared with SwipeLeft.
		for (index = 0; index <urls.size(); index++) {

			try {

				ImageView i = new ImageView(activity);
				// displayImage fetches the bitmap in the background, so the view is added to the
				// flipper before its image arrives.
				ImageLoader.getInstance().displayImage(urls.get(index), i);
				page.addView(i);

			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns the detector's result, so flings are consumed and other touches are reported as
		// unhandled.
		if (gestureDetector.onTouchEvent(event))
			return true;
		else

			return false;
	}

}
