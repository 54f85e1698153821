/*
 * Declares a downloader that fetches a URL and hands the resulting stream and filename to a
 * callback, and reports whether caching is allowed and which URLs it accepts.
 */
package com.cisco.imagedownloader;

import android.content.Context;

import java.io.InputStream;

public interface UrlDownloader {
    void download(final Context context, final String url, String filename, UrlDownloaderCallback callback, Runnable download);
    public interface UrlDownloaderCallback {
        public void onDownloadComplete(UrlDownloader downloader, final InputStream in, final String filename);
    }
    public boolean allowCache();
    public boolean canDownloadUrl(String url);
}
