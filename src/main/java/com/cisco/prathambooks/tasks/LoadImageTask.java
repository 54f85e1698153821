/*
 * Downloads a list of page images in the background and adds them, in order, to the reading
 * screen's flipper. The constructor takes the URL list, and onPreExecute shows a progress dialog.
 * doInBackground fetches and decodes each URL through Dao.gethttpImage into the static bmps list.
 * onPostExecute dismisses the dialog, calls BookReadingActivity.update and appends one ImageView
 * per bitmap. The varargs passed to execute are not read; only the constructor's list is used.
 */
package com.cisco.prathambooks.tasks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.cisco.prathambooks.BookReadingActivity;
import com.cisco.prathambooks.R;
import com.cisco.prathambooks.dao.Dao;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class LoadImageTask extends AsyncTask<String, Void, List<Bitmap>> {

	private ProgressDialog progressDialog;
	String requesType = null;
	ImageView bmImage;
	private List<String> urlsImages;
	Activity mContext;
	public static Bitmap bm;
	/**
	 * Static; each run clears it before loading, so a recreated screen does not show the pages of
	 * an earlier run again.
	 */
	public static List<Bitmap> bmps = new ArrayList<Bitmap>();
	Context c;
	int flag = 0;
	RelativeLayout reltop;
	RelativeLayout top ;
	ViewFlipper mFlipper,mFlipper2;
	int height_flipper;

	public LoadImageTask(ImageView bmImage, Activity activity,
			List<String> urls) {
		this.bmImage = bmImage;
		this.urlsImages = urls;
		this.mContext = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog = new ProgressDialog(mContext);
		progressDialog.setMessage("Loading...");
		progressDialog.show();
	}

	@Override
	protected List<Bitmap> doInBackground(String... urls) {
		// Cancellation is checked once, before any download, so a cancel during the loop does not
		// stop it.
		boolean cancelled = isCancelled();
		try {
			if (cancelled) {
				return null;
			}
			if (urlsImages != null) {
				bmps.clear();
				for (int i = 0; i < urlsImages.size(); i++) {
					InputStream in = Dao.gethttpImage(mContext, urlsImages.get(i));
					Bitmap bitmap = null;
					if (null != in) {
						bitmap = BitmapFactory.decodeStream(in);
						in.close();
					}
					// A null entry is added when no stream comes back or decoding yields null, so
					// the list keeps one entry per URL at the same index.
					bmps.add(bitmap);
				}
				// Returns the shared static list itself, not a copy.
				return bmps;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	protected void onPostExecute(List<Bitmap> bitmap) {
		progressDialog.dismiss();
		if (bitmap != null) {
			BookReadingActivity.update();
			// the pages, in order, on the screen that update() shows
			mFlipper = (ViewFlipper) mContext.findViewById(R.id.flipper);
			for (Bitmap page : bitmap) {
				ImageView pageView = new ImageView(mContext);
				pageView.setImageBitmap(page);
				mFlipper.addView(pageView);
			}

		}
	}

	/**
	 * Scales each axis separately, so the aspect ratio holds only if the targets match it; note
	 * that height comes before width. Example: a 200 wide by 100 high image with newHeight 50 and
	 * newWidth 100 gives 0.5 on both axes and a 100x50 result.
	 */
	public static Bitmap getResizedBitmap(Bitmap image, int newHeight,
			int newWidth) {
		int width = image.getWidth();
		int height = image.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(image, 0, 0, width, height,
				matrix, false);

		return resizedBitmap;
	}
}
