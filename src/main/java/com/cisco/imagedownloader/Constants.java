/*
 * Holds a log tag, a disabled logging flag and a version constant.
 */
package com.cisco.imagedownloader;

public interface Constants {
    static final String LOGTAG = "UrlImageViewHelper";
    static final boolean LOG_ENABLED = false;
    static final int HONEYCOMB = 11;
}
