/*
 * Gateway URLs kept as mutable statics. Creating an instance rewrites the token and entry URLs for
 * every later caller in the JVM, but leaves the upload URL unchanged.
 */
package com.jalrarix.wopensdk.util;

public class WPosConstant {
	/**
	 * The status that both request loops treat as an expired token, which triggers a refetch and
	 * retry.
	 */
	public static final int STATUS_ACCESS_EXPIRED = 101;

	private static String URL_GET_ACCESS_TOKEN = "https://open.posgateway.example/wopengateway/api/accesstoken/get";
	private static String URL_ENTRY = "https://open.posgateway.example/wopengateway/api/entry";
	private static String URL_RESOURCE_UPLOAD = "https://resource.posgateway.example/resourceserv/resource/upload";
	public WPosConstant(String baseUrl){
		 URL_GET_ACCESS_TOKEN =baseUrl+ "api/accesstoken/get";
		 URL_ENTRY =baseUrl+ "api/entry";
	}
	public static String getUrlGetAccessToken(){
		return URL_GET_ACCESS_TOKEN;
	}
	public static  String getUrlEntry(){
		return URL_ENTRY;
	}

	public static String getRESOURCEUPLOAD() {
		return URL_RESOURCE_UPLOAD;
	}
}
