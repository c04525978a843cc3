/*
 * Stand-in for dhroid's net.duohuo.dhroid.net.DhNet (the dhroid library is not served by any
 * registry). Written from its callers in the app; not the library's code. The request is real,
 * made with HttpURLConnection.
 */
package net.duohuo.dhroid.net;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.ioc.IocContainer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP request to url with form parameters. The reply is read off the main thread and handed
 * to the NetTask on the main thread; the "InDialog" / showDialog forms show a progress dialog on
 * the current activity meanwhile.
 */
public class DhNet {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final int TIMEOUT_MS = 15000;

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();
    private String cache_event;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DhNet(String url) {
        this.url = url;
    }

    public DhNet addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Name under which the reply would be cached; kept with the request (no caching is done). */
    public void setCache_event(String cache_event) {
        this.cache_event = cache_event;
    }

    public void doPost(NetTask task) {
        execute("POST", null, task);
    }

    public void doPostInDialog(String message, NetTask task) {
        execute("POST", message, task);
    }

    public void doGet(boolean showDialog, NetTask task) {
        doGet(showDialog, "加载中...", task);
    }

    public void doGet(boolean showDialog, String message, NetTask task) {
        execute("GET", showDialog ? message : null, task);
    }

    private void execute(final String method, final String dialogMessage, final NetTask task) {
        final Dialog[] dialog = new Dialog[1];
        if (dialogMessage != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Activity a = ActivityTack.getInstanse().currentActivity();
                    if (a != null && !a.isFinishing()) {
                        dialog[0] = IocContainer.getShare().get(IDialog.class).showProgressDialog(a, dialogMessage);
                        dialog[0].show();
                    }
                }
            });
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Response response = request(method);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog[0] != null && dialog[0].isShowing()) {
                            dialog[0].dismiss();
                        }
                        if (task != null) {
                            task.doInUI(response);
                        }
                    }
                });
            }
        });
    }

    private Response request(String method) {
        HttpURLConnection conn = null;
        try {
            String query = encodeParams();
            String target = url;
            if ("GET".equals(method) && query.length() > 0) {
                target = url + (url.contains("?") ? "&" : "?") + query;
            }
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(method);
            if ("POST".equals(method)) {
                byte[] body = query.getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in != null ? read(in) : "";
            if (code >= 400) {
                return errorResponse("HTTP " + code);
            }
            return new Response(text);
        } catch (IOException e) {
            return errorResponse("网络请求失败: " + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private String encodeParams() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            Object v = e.getValue();
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(v == null ? "" : String.valueOf(v), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    private static Response errorResponse(String msg) {
        try {
            return new Response(new JSONObject().put("result", false).put("msg", msg).toString());
        } catch (JSONException e) {
            return new Response(null);
        }
    }
}
