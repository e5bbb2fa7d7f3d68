// Stand-in for the outside string helper StringUtils, which the app imports under some thirty
// package names (and calls as the obfuscated com.d.a.b.e); the jar is not available. Only the
// members the app calls.
package com.common.lib.util;

import android.util.Patterns;

public class StringUtils {

	/** True for null or "". Whitespace counts as text; callers clean first where it must not. */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * Strips leading and trailing whitespace, including the full-width and other Unicode spaces
	 * that String.trim() keeps. Null gives "".
	 */
	public static String clean(String str) {
		if (str == null) {
			return "";
		}
		int start = 0;
		int end = str.length();
		while (start < end && isBlank(str.charAt(start))) {
			start++;
		}
		while (end > start && isBlank(str.charAt(end - 1))) {
			end--;
		}
		return str.substring(start, end);
	}

	/** Same as clean. */
	public static String normalize(String str) {
		return clean(str);
	}

	public static boolean isValidEmail(String email) {
		return isNotEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	private static boolean isBlank(char c) {
		return c <= ' ' || Character.isWhitespace(c) || Character.isSpaceChar(c);
	}
}
