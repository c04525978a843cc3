/*
 * Builds and checks request signatures. Null values, empty-string values and the signature and
 * sign_type keys are dropped. The remaining pairs are sorted by key and joined as key=value&...,
 * then "&token=" plus the token is appended. The result is hashed with MD5, or with SHA1 when
 * sign_type is missing or empty. getSignatureParams adds a timestamp and a nonce before signing
 * and stores the hash under signature. verifySign computes the hash again and compares it without
 * regard to case.
 */
package com.jalrarix.wopensdk.util;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DevSignatureUtil {

	public static final String SIGN_TYPE_MD5 = "MD5";
	public static final String SIGN_TYPE_SHA1 = "SHA1";
	static Random random = new Random();

	/**
	 * Returns size decimal digits, each from 0 to 9, so a leading zero is possible, as in
	 * "04718235".
	 */
	private static String getRandomNum(int size) {
		StringBuilder radomNum = new StringBuilder(size);
		for (int i = 0; i < size; i++) {
			radomNum.append(random.nextInt(10));
		}
		return radomNum.toString();
	}

	private static String createSign(Map<String, ? extends Object> params, String token) {
		Map<String,Object>jsonMap=paraFilter(params);
		// sign_type is read from the unfiltered map because paraFilter removes it.
		String signType = (String) params.get("sign_type");
		String sign = "";
		if (signType == null || "".equals(signType)) {
			signType = SIGN_TYPE_SHA1;
		}
		// Example: params {b=2, a=1} with token t give "a=1&b=2&token=t".
		String stringA = createLinkString(jsonMap) + "&token=" + token;
		// A sign_type other than MD5 or SHA1, such as "SHA256", leaves sign as an empty string.
		if (SIGN_TYPE_MD5.equalsIgnoreCase(signType)) {
			sign = MD5.sign(stringA);
		} else if (SIGN_TYPE_SHA1.equalsIgnoreCase(signType)) {
			SHA1 sha1 = new SHA1();
			sign = sha1.getDigestOfString(stringA.getBytes(Charset.forName("utf-8")));
		}
		return sign;
	}

	public static boolean verifySign(Map<String, ? extends Object> params, String token) {
		if (isBlank((String) params.get("signature"))) {
			return false;
		}
		String sign=createSign(params, token);
		if (((String) params.get("signature")).equalsIgnoreCase(sign)) {
			return true;
		}
		return false;
	}

	/**
	 * Changes the given map and returns that same map. The timestamp is in epoch milliseconds and
	 * the nonce has 8 digits.
	 */
	public static  Map<String,Object> getSignatureParams(Map params, String token) {
		params.put("timestamp", String.valueOf(System.currentTimeMillis()));
		params.put("nonce", getRandomNum(8));
		String signature=createSign(params, token);
		params.put("signature",signature);
		return params;
	}



	private static Map<String, Object> paraFilter(Map<String, ? extends Object> dataMap) {
		Map<String, Object> result = new HashMap<String, Object>();
		if (dataMap == null || dataMap.size() <= 0) {
			return result;
		}
		for (String key : dataMap.keySet()) {
			Object value = dataMap.get(key);
			// Only null and the empty String are dropped. Other empty-looking values, such as "
			// ", are kept and signed.
			if (value == null || value.equals("") || key.equalsIgnoreCase("signature")
					|| key.equalsIgnoreCase("sign_type")) {
				continue;
			}
			result.put(key, value);
		}
		return result;
	}

	public static String createLinkString(Map<String, Object> params) {
		List<String> keys = new ArrayList<String>(params.keySet());
		// Keys are sorted in natural String order, so uppercase keys come before lowercase ones.
		Collections.sort(keys);
		String prestr = "";
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			Object value = params.get(key);
			if (i == keys.size() - 1) {// 拼接时，不包括最后一个&字符
				prestr = prestr + key + "=" + value;
			} else {
				prestr = prestr + key + "=" + value + "&";
			}
		}
		return prestr;
	}

	public static boolean isBlank(String str) {
		if (str == null || "".equalsIgnoreCase(str)) {
			return true;
		} else {
			return false;
		}
	}
}
