/*
 * Sends every request as a POST built by buildPost, which adds the stored login token as a "token"
 * header when one exists. Bodies come from three builders: formBody flattens maps recursively into
 * form fields, JSON text or Gson output becomes an application/json body, and the multipart
 * builders add files with a media type guessed from the name. String-returning calls go through
 * executeString, which closes the response and turns every failure into "". Uploads and
 * okHttpPost3 use the 30-second client; all other calls use the default client.
 */
package com.bellator.psc.util.okhttp3;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.LogUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.URLConnection;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 应用全部 HTTP 请求的入口，都是 POST。
 * <p>
 * 返回 String 的方法是同步的（须在后台线程调用）：HTTP 成功时返回响应体，网络错误或非 2xx 时返回 ""。
 * 返回 Response 的方法把响应交给调用方（须自行关闭），网络错误抛 IOException。
 * 带 Callback 的方法异步执行，回调在 OkHttp 的线程里。
 * 请求头 "token" 带当前登录 token，token 拦截器据此刷新过期 token。
 */
public class OkHttpUtil {

    private static final String TAG = "OkHttpUtil";

    private static final MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 上传接口里文件字段的名字
     */
    private static final String FILE_KEY = "imageFile";

    /**
     * Nothing is cached here; every request asks OkHttpClientUtil for its current client.
     */
    private static OkHttpClient client() {
        return OkHttpClientUtil.getInstance().getClient();
    }

    /**
     * 基础资料等大数据量接口用的长超时（30 秒）client
     */
    private static OkHttpClient longClient() {
        return OkHttpClientUtil.getInstance().getClient(30, 30, 30);
    }

    // ------------------------------------------------------------------ 表单

    public static String okHttpPost2(String url, Map params) {
        // Blocks until the reply arrives. Because any failure returns "", a caller cannot tell an
        // empty successful body from an error.
        return executeString(client(), buildPost(url, formBody(params)));
    }

    /**
     * 与 okHttpPost2 相同，但超时为 30 秒
     */
    public static String okHttpPost3(String url, Map params) {
        return executeString(longClient(), buildPost(url, formBody(params)));
    }

    /**
     * Builds exactly the same request as okHttpPost2 and sends it through the default client.
     */
    public static String OkHttpRequestMap(String url, Map params) {
        return executeString(client(), buildPost(url, formBody(params)));
    }

    public static void okHttpPost(String url, Map params, Callback callback) {
        // The callback receives the raw Response, and closing that response is left to the
        // callback.
        client().newCall(buildPost(url, formBody(params))).enqueue(callback);
    }

    public static Response okHttpPost(String url, Map params) throws IOException {
        // A non-2xx status is not treated as an error here; the caller gets the Response whatever
        // its code and has to close it.
        return client().newCall(buildPost(url, formBody(params))).execute();
    }

    // ------------------------------------------------------------------ JSON

    public static String okHttpPostJson2(String url, String json) {
        // A null json is sent as an empty body instead of passing null to RequestBody.create.
        return executeString(client(), buildPost(url, RequestBody.create(MEDIA_JSON, json == null ? "" : json)));
    }

    public static String okHttpRequestJson(String url, String json) {
        // Alias for okHttpPostJson2.
        return okHttpPostJson2(url, json);
    }

    public static void okHttpPostJson(String url, String json, Callback callback) {
        client().newCall(buildPost(url, RequestBody.create(MEDIA_JSON, json == null ? "" : json))).enqueue(callback);
    }

    /**
     * Param 的参数按 requestType 发出：FORM 为表单（嵌套的 Map/List 写成 key[sub]、key[0]），JSON 为 json 体。
     */
    public static String okHttpFromMap(String url, Param.RequestType requestType, Map<String, Object> params) {
        RequestBody body;
        if (requestType == Param.RequestType.JSON) {
            // A null params map is sent as {} rather than as the Gson text null.
            body = RequestBody.create(MEDIA_JSON, new Gson().toJson(params == null ? new HashMap<String, Object>() : params));
        } else {
            // Any requestType other than JSON, including null, is sent as a form.
            body = formBody(params);
        }
        return executeString(client(), buildPost(url, body));
    }

    // ------------------------------------------------------------------ 文件

    /**
     * multipart 上传：值为 File 的作为文件字段（字段名即键），其余作为文本字段。
     */
    public static Response upLoadFile(String url, HashMap<String, Object> params) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Files are streamed from disk. Every other value, including a nested map, is sent
                // as its String.valueOf text, and null becomes an empty field. Part order follows
                // HashMap iteration, so it is unspecified.
                if (value instanceof File) {
                    addFilePart(builder, entry.getKey(), (File) value);
                } else {
                    builder.addFormDataPart(entry.getKey(), value == null ? "" : String.valueOf(value));
                }
            }
        }
        return longClient().newCall(buildPost(url, builder.build())).execute();
    }

    /**
     * 上传一个文件（字段 imageFile）及文本参数，同步返回响应。
     */
    public static Response postFile(String url, File file, Map params) throws IOException {
        // Text fields are added before the file part, so the file is the last part of the body.
        return longClient().newCall(buildPost(url, multipartBody(file, params))).execute();
    }

    /**
     * 同 postFile，异步回调 callBack。
     */
    public static void postFileCallBack(String url, File file, Map<String, String> params, UICallback callBack) {
        longClient().newCall(buildPost(url, multipartBody(file, params))).enqueue(callBack);
    }

    // ------------------------------------------------------------------ 内部

    private static Request buildPost(String url, RequestBody body) {
        Request.Builder builder = new Request.Builder().url(url).post(body);
        // The token is read again for every request, so a token saved after login applies to the
        // next call without rebuilding anything.
        String token = BooleanConfig.getLoginToken(OrderApplication.getContext());
        // A null or empty token adds no header at all.
        if (token != null && token.length() > 0) {
            builder.header("token", token);
        }
        return builder.build();
    }

    private static String executeString(OkHttpClient client, Request request) {
        Response response = null;
        try {
            response = client.newCall(request).execute();
            // The body is read before the status check so that a single finally block closes the
            // response on both success and failure; string() loads the whole body into memory.
            String body = response.body() == null ? "" : response.body().string();
            if (response.isSuccessful()) {
                return body;
            }
            LogUtil.e(TAG, request.url() + " http " + response.code());
        } catch (Exception e) {
            // Network errors and body read failures are logged here and fall through to the final
            // return "".
            LogUtil.e(TAG, request.url() + " failed: " + e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return "";
    }

    private static RequestBody formBody(Map params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Object key : params.keySet()) {
                // Null keys are dropped. Other keys go through String.valueOf, so an Integer key 5
                // becomes the field name "5".
                if (key != null) {
                    addFormValue(builder, String.valueOf(key), params.get(key));
                }
            }
        }
        return builder.build();
    }

    /**
     * Flattens recursively into bracketed names. For example, key goods with value {id=3, tags=[a,
     * b]} gives goods[id]=3, goods[tags][0]=a and goods[tags][1]=b. A null value becomes an empty
     * field, while an empty map, list or array adds no field at all.
     */
    private static void addFormValue(FormBody.Builder builder, String name, Object value) {
        if (value == null) {
            builder.add(name, "");
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // Entries come out in the map's own iteration order.
                addFormValue(builder, name + "[" + entry.getKey() + "]", entry.getValue());
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                addFormValue(builder, name + "[" + (i++) + "]", item);
            }
        } else if (value.getClass().isArray()) {
            // Array.get boxes primitive elements, so an int[] {4, 5} named n gives n[0]=4 and
            // n[1]=5.
            for (int i = 0; i < Array.getLength(value); i++) {
                addFormValue(builder, name + "[" + i + "]", Array.get(value, i));
            }
        } else if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean || value instanceof Character) {
            builder.add(name, String.valueOf(value));
        } else {
            // 其他对象按 json 文本发送
            builder.add(name, new Gson().toJson(value));
        }
    }

    private static RequestBody multipartBody(File file, Map params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                // Unlike formBody, nested maps and lists are not flattened here; they are sent as
                // their toString text, and a null key becomes the name "null".
                builder.addFormDataPart(String.valueOf(key), value == null ? "" : String.valueOf(value));
            }
        }
        if (file != null) {
            // With a null file, only the text fields are sent.
            addFilePart(builder, FILE_KEY, file);
        }
        return builder.build();
    }

    private static void addFilePart(MultipartBody.Builder builder, String name, File file) {
        // The guess is based on the file name's extension. An unrecognised name gets null and
        // falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        // The file's name is used as the part's filename; the file contents are read when the body
        // is written, not at this point.
        builder.addFormDataPart(name, file.getName(), RequestBody.create(mediaType, file));
    }
}
