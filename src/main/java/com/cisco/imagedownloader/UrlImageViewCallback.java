/*
 * Reports the bitmap loaded into an ImageView, its URL and whether it came from cache.
 */
package com.cisco.imagedownloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface UrlImageViewCallback {
    void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache);
}
