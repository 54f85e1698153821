/*
 * Shows a book's pages as a swipeable image pager. onCreate builds one URL per page from the book
 * name and page count in the launching intent, and hands them to an inner PagerAdapter. It also
 * restores the page that onSaveInstanceState stored. The adapter loads each page into a
 * TouchImageView through the inherited image loader, showing a spinner while loading and a toast
 * on failure.
 */
package com.cisco.prathambooks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cisco.prathambooks.utils.AppConstants;
import com.cisco.prathambooks.utils.ExtendedViewPager;
import com.cisco.prathambooks.utils.TouchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity {



	private final String STATE_POSITION = "STATE_POSITION";

	private final String IMAGE_POSITION = null;

	static AppConstants app=new AppConstants();
	DisplayImageOptions options;
	/**
	 * Static, so it is shared by every instance; onCreate clears it before adding this book's
	 * pages.
	 */
	static ArrayList<String> urls=new ArrayList<String>();
	ExtendedViewPager pager;static int pageIndex;
	public static int currentcount;

	static int width;
	static int height;
	Animation animFlipInForeward;
	Animation animFlipOutForeward;
	Animation animFlipInBackward;
	Animation animFlipOutBackward;
	public static Activity activity;
	Bundle savedInstance;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);
		int pagerPosition;
		savedInstance=savedInstanceState;
		activity=this;
		urls.clear();
		Bundle bundle = activity.getIntent().getExtras();
		assert bundle != null;
		String bookname=bundle.getString("BookInfo");
		// The page count arrives as a string extra and is parsed here; a value of "3" builds pages
		// with indices 0, 1 and 2.
		int pages=Integer.parseInt(bundle.getString("pages"));
		for(int i=0;i<pages;i++)
		{
			urls.add(app.getBaseUrl()+"images/"+bookname+"-800X1200-"+i+".jpg");
		}
		String[] imageUrls = urls.toArray(new String[urls.size()]);
		pagerPosition = 0;
		// Only a recreated activity has saved state, so a fresh launch opens page 0, while after
		// recreation the page written by onSaveInstanceState is shown again.
		if (savedInstance != null) {
			pagerPosition = savedInstance.getInt(STATE_POSITION);

		}




		// Shared by every page: empty or failed loads show placeholder drawables, downloads are
		// cached on disk, RGB_565 uses 2 bytes per pixel instead of 4, and images fade in over 300
		// ms.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
		.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300)).build();

		pager = (ExtendedViewPager)activity.findViewById(R.id.view_pager);
		pager.setAdapter(new ImagePagerAdapter(imageUrls));
		pager.setCurrentItem(pagerPosition);
		
		
		


	}

	private class ImagePagerAdapter extends PagerAdapter {

		private String[] images;
		private LayoutInflater inflater;

		ImagePagerAdapter(String[] images) {
			this.images = images;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return images.length;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {

			// The inflated layout is used only to find the spinner; the view added to the
			// container and returned as the page key is the TouchImageView created next.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
					false);
			assert imageLayout != null;
			TouchImageView imageView = new TouchImageView(view.getContext());
			final ProgressBar spinner = (ProgressBar) imageLayout
					.findViewById(R.id.loading);

			// imageLoader is not declared here, so it comes from BaseActivity; the listener shows
			// the spinner while an image loads and hides it on success or failure.
			imageLoader.displayImage(images[position], imageView, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							spinner.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							String message = null;
							// Each listed failure type maps to a short message; any other type
							// leaves message null.
							switch (failReason.getType()) {
							case IO_ERROR:
								message = "Input/Output error";
								break;
							case DECODING_ERROR:
								message = "Image can't be decoded";
								break;
							case NETWORK_DENIED:
								message = "Downloads are denied";
								break;
							case OUT_OF_MEMORY:
								message = "Out Of Memory error";
								break;
							case UNKNOWN:
								message = "Unknown error";
								break;
							default:
								break;
							}
							Toast.makeText(activity, message, Toast.LENGTH_SHORT)
							.show();

							spinner.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);
						}
					});

			view.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// This same view is the key handed back to isViewFromObject and destroyItem, so the
			// equality check there matches it.
			return imageView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No adapter state is saved; the current page survives recreation through the
			// activity's own STATE_POSITION instead.
			return null;
		}
	}
	public static void update() {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION, pager.getCurrentItem());
	}
}
