package com.cisco.prathambooks;

import android.app.Application;

import com.cisco.prathambooks.utils.AppConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.parse.Parse;

/**
 * Starts the app's services once per process: Parse push registration, on the book server's
 * /parse/ path, and Universal Image Loader, before any screen displays an image.
 */
public class BooksApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(getString(R.string.parse_application_id))
				.clientKey(getString(R.string.parse_client_key))
				.server(AppConstants.getBaseUrl() + "parse/").build());
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
