/*
 * Hashes bytes with SHA-1 and returns 40 lowercase hex characters.
 */
package com.jalrarix.wopensdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 摘要，输出小写十六进制
 */
public class SHA1 {

	public String getDigestOfString(byte[] source) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(source);
			StringBuilder result = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Masking to 0..255 keeps negative bytes at two digits: -1 gives "ff", and 10
				// gives "0a".
				result.append(String.format("%02x", b & 0xff));
			}
			return result.toString();
		} catch (NoSuchAlgorithmException e) {
			// The checked exception is wrapped so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
