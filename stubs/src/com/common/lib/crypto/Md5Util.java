// Stand-in for the outside hash helper Md5Util, which the app imports under four package names
// (register, login, professional register, password change and the request token); the jar is not
// available. One encoding for all of them: MD5 of the UTF-8 bytes as 32 lower-case hex digits.
package com.common.lib.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/** Null gives null. */
	public static String md5(String text) {
		if (text == null) {
			return null;
		}
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		char[] out = new char[digest.length * 2];
		for (int i = 0; i < digest.length; i++) {
			out[2 * i] = HEX[(digest[i] >> 4) & 0x0f];
			out[2 * i + 1] = HEX[digest[i] & 0x0f];
		}
		return new String(out);
	}
}
