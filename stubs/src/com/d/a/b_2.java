// Stand-in for com.d.a.b_2, the settings class of an obfuscated in-house library that is not
// available. Only the members the app calls (in MyApplication.onCreate): the debug switch, read by
// Logger, and the storage root, under which StorageUtils keeps its folders and the image loader
// its disc cache.
package com.d.a;

public class b_2 {

	private static boolean debug;
	private static String root;

	/** Turns debug output (Logger.debug, Logger.showToast's toast) on or off. */
	public static void a(boolean debugOn) {
		debug = debugOn;
	}

	/** Sets the storage root folder. */
	public static void a(String dir) {
		root = dir;
	}

	/** The storage root folder, or null before it is set. */
	public static String a() {
		return root;
	}

	public static boolean isDebug() {
		return debug;
	}
}
