/*
 * Immutable result of an open-platform call, built either from the response fields or from a
 * caught exception.
 */
package com.jalrarix.wopensdk.model;

import com.jalrarix.wopensdk.tools.WPosOpenRequest;

/**
 * 开放平台接口的返回：status（0 成功）、info、data（JSON 文本）；请求异常时 status 为 REQUEST_FAILED
 */
public class ReturnData {

	private int status;
	private String info;
	private String data;

	public ReturnData(int status, String info, String data) {
		this.status = status;
		this.info = info;
		this.data = data;
	}

	public ReturnData(Exception exception) {
		// A null exception message becomes the text "null", and data is an empty string rather
		// than null.
		this(WPosOpenRequest.REQUEST_FAILED, String.valueOf(exception.getMessage()), "");
	}

	public int getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}

	public String getData() {
		return data;
	}
}
