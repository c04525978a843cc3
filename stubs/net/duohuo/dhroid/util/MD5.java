/*
 * Stand-in for dhroid's net.duohuo.dhroid.util.MD5 (the dhroid library is not served by any
 * registry). Written from its callers in the app; not the library's code.
 */
package net.duohuo.dhroid.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /** The MD5 of text's UTF-8 bytes as 32 lower-case hex digits (null stays null). */
    public static String encryptMD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
