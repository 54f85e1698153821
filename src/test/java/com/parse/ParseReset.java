package com.parse;

/** Forgets Parse's set-up, so that each test's Application initialises it anew. */
public class ParseReset {
	public static void reset() {
		ParseCorePlugins.getInstance().reset();
		ParsePlugins.reset();
	}
}
