package com.cisco.prathambooks.utils;

public class AppConstants {

	/**
	 * The book server's base URL, ending in "/": the "book.server" setting, this machine's port
	 * 8080 unless set.
	 */
	public static String getBaseUrl() {
		return System.getProperty("book.server", "http://127.0.0.1:8080/");
	}
}
