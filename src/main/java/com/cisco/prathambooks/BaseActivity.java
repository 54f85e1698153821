package com.cisco.prathambooks;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An Activity holding the image loader that BooksApplication initialises.
 */
public class BaseActivity extends Activity {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
}
