/*
 * Sends one HTTP POST with form-encoded parameters. The constructor opens the connection with
 * 30-second connect and read timeouts. setParameters writes the body, and getResponse reads it and
 * throws unless the status is 200. Each instance serves one request, so the calls must run in that
 * order, each once.
 */
package com.jalrarix.wopensdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

public class WPosHttpUtil {
	private static final String CONTENT_LENGTH = "Content-Length";
	HttpURLConnection urlConnection;

	public WPosHttpUtil(String url) {
		URL httpurl;
		try {
			httpurl = new URL(url);
			urlConnection = (HttpURLConnection) httpurl.openConnection();
			urlConnection.setConnectTimeout(1000 * 30);
			urlConnection.setReadTimeout(1000 * 30);
			urlConnection.setRequestMethod("POST");
			urlConnection.setDoOutput(true);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage() );
		}
	}
	/**
	 * Builds the body by appending key=URL-encoded value&, for example {a="x y"} gives "a=x+y".
	 * Keys are not encoded. Pairs follow the map's iteration order. A null value throws and comes
	 * back wrapped in a RuntimeException.
	 */
	public void setParameters(Map<String, Object> params){
		try {
			StringBuffer sb = new StringBuffer();
			Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, Object> entry = it.next();
				sb.append(entry.getKey().toString());
				sb.append("=");
				String encoderValue=URLEncoder.encode(entry.getValue().toString(),"utf-8");
				sb.append(encoderValue);
				sb.append("&");
			}
			// Drops the trailing "&". An empty map gives an empty body.
			if(sb.length() >0){
				sb=sb.deleteCharAt(sb.length() - 1);
			}
			byte[] bt = sb.toString().getBytes(Charset.forName("utf-8"));
            // The length is counted in UTF-8 bytes rather than characters, so multibyte values are
            // counted correctly.
            urlConnection.setRequestProperty(CONTENT_LENGTH, String.valueOf(bt.length));
			OutputStream outputStream = urlConnection.getOutputStream();
			outputStream.write(bt);
			outputStream.flush();
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	public void disconnect(){
		if(urlConnection !=null){
			urlConnection.disconnect();
		}
	}
	public String getResponse() throws IOException {
		// The body is read before the status check, so the server's error text becomes the
		// exception message.
		String str=getBody();
		if(urlConnection.getResponseCode()!=200){
			throw new RuntimeException(str);
		}
		return str;
	}
	
	private String getBody() throws IOException{
        byte[] bys;
		InputStream in;
		try {
			in = urlConnection.getInputStream();
		} catch (Exception e) {
			// getInputStream throws on an error status or a connection failure. The error stream
			// is null when there is no response body.
			InputStream inputStream= urlConnection.getErrorStream();
			/**
			 * 对于无网络情况，处理
			 */
			if(inputStream==null){
				// With no error body, the status line's message is returned as the body instead.
				return urlConnection.getResponseMessage();
			}
			in = urlConnection.getErrorStream();
		}
		bys = getBodyBytes(in);
    	try {
			// UTF-8 is always supported in Java, so the catch below cannot run.
			return new String(bys, "utf-8");
		} catch (UnsupportedEncodingException e) {
			throw new Error("This could be never Happen!");
		}
    }
    private static byte[] getBodyBytes(InputStream in)  {
    	ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
        try {
            byte[] buff=new byte[1024];
            int len=0;
            // read returns -1 at end of stream, which ends the loop. Bytes are gathered in
            // 1024-byte chunks.
            while((len=in.read(buff))>0){
                byteArrayOutputStream.write(buff,0,len);
            }
            byteArrayOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
