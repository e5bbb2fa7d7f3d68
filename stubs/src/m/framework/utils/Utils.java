/*
 * Stand-in for m.framework.utils.Utils, the helper class shipped inside Mob ShareSDK, which no
 * registry serves. Written from the app's call sites only (isNullOrEmpty).
 */
package m.framework.utils;

public class Utils {

	private Utils() {
	}

	/** true for null or "". */
	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
