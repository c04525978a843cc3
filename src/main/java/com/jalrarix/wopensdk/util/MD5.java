/*
 * Hashes a UTF-8 string or raw bytes with MD5 and returns 32 lowercase hex characters. If the MD5
 * algorithm is unavailable, it prints the stack trace and returns an empty string.
 */
package com.jalrarix.wopensdk.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	private static final String CHARSET_UTF_8 = "utf-8";
	private static final String ALGORITHM_NAME = "MD5";
	private static final String ZERO_PARAM_STR = "0";
	private static final int ZERO_PARAM = 0;
	private static final int BYTE_SIZE_PARAM = 256;
	private static final int SIXTEEN_PARAM = 16;

	/**
	 * Private constructor: the class is only used through its static methods.
	 */
	private MD5() {
	}

	/**
	 * 散列签名
	 */
	public static String sign(final String msg) {
		StringBuilder result = new StringBuilder();
		try {
			final MessageDigest md = MessageDigest.getInstance(ALGORITHM_NAME);
			md.update(msg.getBytes(Charset.forName(CHARSET_UTF_8)));
			final byte[] b = md.digest();

			int i;
			for (byte temp : b) {
				i = temp;
				// Turns the signed byte into 0..255, so -1 becomes 255 and is written as "ff".
				if (i < ZERO_PARAM) {
					i += BYTE_SIZE_PARAM;
				}
				// Pads single hex digits, so 10 becomes "0a" and every byte gives two characters.
				if (i < SIXTEEN_PARAM) {
					result.append(ZERO_PARAM_STR);
				}
				result.append(Integer.toHexString(i));
			}
		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();

		}
		return result.toString();
	}

	public static String md5Encrypt(byte[] sourceStr) {
		StringBuilder result = new StringBuilder();
		try {
			final MessageDigest md = MessageDigest.getInstance(ALGORITHM_NAME);

			md.update(sourceStr);

			final byte[] b = md.digest();

			int i;
			for (byte temp : b) {
				// The same unsigned conversion and padding as in sign, applied to the caller's
				// bytes with no charset step.
				i = temp;
				if (i < ZERO_PARAM) {
					i += BYTE_SIZE_PARAM;
				}
				if (i < SIXTEEN_PARAM) {
					result.append(ZERO_PARAM_STR);
				}
				result.append(Integer.toHexString(i));
			}
		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();

		}
		return result.toString();
	}
}
