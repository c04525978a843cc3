/*
 * Client for a POS open gateway: it gets an access token with the appid and secret, caches it, and
 * then sends signed form requests to the entry URL or multipart uploads to the resource URL. The
 * constructor and every request attempt go through getAccessToken, so the accessToken field is
 * state shared by all three methods. Both request methods turn the JSON reply (status, info, data)
 * into a ReturnData. On status 101 they clear the cached token and try again, with at most three
 * attempts in all. Exceptions inside a request come back as ReturnData(e) and are not thrown.
 */
package com.jalrarix.wopensdk.tools;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalrarix.wopensdk.exception.WOpenRequestFailException;
import com.jalrarix.wopensdk.model.AccessToken;
import com.jalrarix.wopensdk.model.ReturnData;
import com.jalrarix.wopensdk.util.DevSignatureUtil;
import com.jalrarix.wopensdk.util.WPosConstant;
import com.jalrarix.wopensdk.util.WPosHttpUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class WPosOpenRequest {

	private String appId;
	private String secret;
	private String token;
	private AccessToken accessToken;
	public static final int REQUEST_OK = 0;
	public static final int REQUEST_FAILED = -1;


	/**
	 * Fetches a token at once, so a wrong appid or secret fails construction. Every exception,
	 * including WOpenRequestFailException, is rethrown wrapped in a RuntimeException.
	 */
	public WPosOpenRequest(String appId, String secret, String token) {
		this.appId=appId;
		this.secret=secret;
		this.token=token;
		try {
			getAccessToken();
		} catch (Exception e) {
			throw  new RuntimeException(e);
		}
	}


	public AccessToken getAccessToken() throws Exception {
		// A cached token is reused until AccessToken.isExpired reports it stale, so most calls
		// make no network request here.
		if (accessToken != null && !accessToken.isExpired()) {
			return accessToken;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("appid", appId);
		map.put("secret", secret);
		WPosHttpUtil wPosHttpUtil = new WPosHttpUtil(WPosConstant.getUrlGetAccessToken());
		wPosHttpUtil.setParameters(map);
		String responseStr = wPosHttpUtil.getResponse();
		ObjectMapper objectMapper = new ObjectMapper();
		JsonNode node = objectMapper.readTree(responseStr);
		int resCode = node.get("status").asInt();
		// Any non-zero status throws with the server's info text, and the cached token stays
		// unchanged.
		if (resCode != 0) {
			String info = node.get("info").asText();
			throw new WOpenRequestFailException(info);
		}
		JsonNode dataNode = node.get("data");
		String accessToken = dataNode.get("access_token").asText();
		long expireTime = dataNode.get("expire_time").asLong();
		this.accessToken = new AccessToken(accessToken, expireTime);
		return this.accessToken;

	}

	/**
	 * The caller's map is changed in place: access_token, service, timestamp, nonce and signature
	 * are added to it. A null map is replaced by a fresh one.
	 */
	public ReturnData requestOpenApi(String service, Map<String, Object> map) {
		if (map == null) {
			map = new HashMap<String, Object>();
		}
		ReturnData ret = null;
		// Trace with every reply being 101: attempt 1 leaves the count at 2 and retries, attempt 2
		// leaves it at 1 and retries, attempt 3 leaves it at 0 and breaks. The third expired
		// ReturnData is then returned.
		int requestCount = 3;
		try {
			while (true) {
				accessToken = getAccessToken();
				map.put("access_token", accessToken.getAccessToken());
				map.put("service", service);
				// Signing must come after access_token and service are put, because they are part
				// of the signed string. On a retry, the old signature is ignored by the filter,
				// and timestamp and nonce are overwritten.
				DevSignatureUtil.getSignatureParams(map,token);
				WPosHttpUtil wPosHttpUtil = new WPosHttpUtil(WPosConstant.getUrlEntry());
				wPosHttpUtil.setParameters(map);
				String responseStr = wPosHttpUtil.getResponse();
				ObjectMapper objectMapper = new ObjectMapper();
				JsonNode node = objectMapper.readTree(responseStr);
				int resCode = node.get("status").asInt();
				// data is serialized back to JSON text, or is an empty string when the reply has
				// no data field.
				String data = (node.has("data") ? (objectMapper.writer().writeValueAsString(node.get("data"))) : "");
				String info = (node.has("info") ? (node.get("info").asText()) : "");
				ret = new ReturnData(resCode, info, data);
				/**
				 * accessToken 过期时清空，重新获取后再次请求，最多请求三次
				 */
				requestCount--;
				if (resCode== WPosConstant.STATUS_ACCESS_EXPIRED){
					// Clearing the token makes the next getAccessToken call fetch a new one
					// instead of returning the cached value.
					accessToken=null;
				}
				if (resCode == WPosConstant.STATUS_ACCESS_EXPIRED && requestCount > 0 ) {
					continue;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = new ReturnData(e);
		}
		return ret;
	}

	/**
	 * Uploads the bytes as a multipart fileData part, together with an accessToken form part.
	 * Unlike requestOpenApi, no signature is added. It uses the same three-attempt token-expiry
	 * retry.
	 */
	public ReturnData postResourceServ(byte[] bytes) {
		ReturnData ret = null;
		CloseableHttpClient httpclient = null;
		int requestCount = 3;
		try {
			while (true) {
				Map<String, Object> params = new HashMap<String, Object>();
				// Each attempt closes the client from the previous attempt and creates a new one.
				if (httpclient != null) {
					httpclient.close();
				}
				httpclient = HttpClients.createDefault();
				HttpPost httpPost = new HttpPost(WPosConstant.getRESOURCEUPLOAD());
				MultipartEntityBuilder builder = MultipartEntityBuilder.create();
				accessToken = getAccessToken();
				params.put("accessToken", accessToken.getAccessToken());
				for (String key : params.keySet()) {
					builder.addPart(key, new StringBody(params.get(key).toString(), Charset.forName("utf-8")));
				}
				if (bytes != null) {
					builder.addPart("fileData", new ByteArrayBody(bytes, "fileData"));
					httpPost.setEntity(builder.build());
				}
				CloseableHttpResponse httpResponse = httpclient.execute(httpPost);
				String responseStr = EntityUtils.toString(httpResponse.getEntity(), "utf-8");

				ObjectMapper objectMapper = new ObjectMapper();
				JsonNode node = objectMapper.readTree(responseStr);
				int resCode = node.get("status").asInt();
				String data = (node.has("data") ? (objectMapper.writer().writeValueAsString(node.get("data"))) : "");
				String info = (node.has("info") ? (node.get("info").asText()) : "");
				ret = new ReturnData(resCode, info, data);
				if (resCode == WPosConstant.STATUS_ACCESS_EXPIRED) {
					accessToken = null;
				}
				requestCount--;
				if (resCode == WPosConstant.STATUS_ACCESS_EXPIRED && requestCount > 0) {
					continue;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = new ReturnData(e);
		} finally {
			if (httpclient != null) {
				try {
					httpclient.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return ret;
	}

}
