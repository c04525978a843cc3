/*
 * Keeps an access token together with an absolute expiry time in milliseconds, normalized from
 * either a lifetime or a timestamp.
 */
package com.jalrarix.wopensdk.model;

/**
 * 开放平台的 access_token 及其过期时间
 */
public class AccessToken {

	/** 提前这么多毫秒视为过期，避免请求途中失效 */
	private static final long EXPIRE_MARGIN_MILLIS = 60 * 1000L;

	private String accessToken;
	/** 过期时刻（毫秒） */
	private long expireAt;

	/**
	 * @param expireTime 接口返回的 expire_time：小于 10^9 时为有效秒数，否则为过期时刻的 Unix 秒
	 */
	public AccessToken(String accessToken, long expireTime) {
		this.accessToken = accessToken;
		// For example, 7200 gives now plus 7,200,000 ms, while 2,000,000,000 is read as Unix
		// seconds and becomes 2,000,000,000,000 ms.
		if (expireTime < 1000000000L) {
			this.expireAt = System.currentTimeMillis() + expireTime * 1000L;
		} else {
			this.expireAt = expireTime * 1000L;
		}
	}

	public String getAccessToken() {
		return accessToken;
	}

	public boolean isExpired() {
		// The token counts as expired one minute before expireAt, so a 7200-second token reads as
		// expired after 7140 s.
		return System.currentTimeMillis() >= expireAt - EXPIRE_MARGIN_MILLIS;
	}
}
