/*
 * Runs one HTTP request described by a Param on a background thread and publishes the answer on
 * the shared EventBus. doInBackground keeps the raw response body in a Result with the event name,
 * tag and target type. onPostExecute runs on the main thread and closes the optional loading
 * dialog. It drops the result when the context is gone, the result is null, the activity is
 * finishing or the event name is empty; otherwise it converts the body with Gson. A failed
 * conversion retries with a lenient reader and finally sends the raw string.
 */
package com.bellator.psc.task.reset;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.util.CommonJsonReader;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.okhttp3.OkHttpUtil;

import java.io.StringReader;
import java.lang.ref.WeakReference;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.IocContainer;

public class ConvertBeanTask<ChildParams extends Param, ChildResult extends Result> extends AsyncTask<ChildParams, Integer, ChildResult> {

    /**
     * Compile-time true, so every debugLog call below runs.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = ConvertBeanTask.class.getSimpleName();

    /**
     * Held weakly so a pending task does not keep the caller's activity alive; it reads null once
     * the context has been collected.
     */
    private WeakReference<Context> mContextRef;
    private boolean mShowDialog;

    private String mLoadingText;

    /**
     * Looked up once per task from the shared IoC container; every event this task fires goes
     * through it.
     */
    private EventBus mEventBus = IocContainer.getShare().get(EventBus.class);

    public ConvertBeanTask(Context context) {
        this(context, false);
    }

    public ConvertBeanTask(Context context, boolean showDialog) {
        this(context, showDialog, "");
    }

    public ConvertBeanTask(Context context, boolean showDialog, String loadingText) {
        mContextRef = new WeakReference<>(context);
        mShowDialog = showDialog;
        mLoadingText = loadingText;
    }

    @Override
    protected ChildResult doInBackground(ChildParams... params) {
        try {
            Result result = getResult(params);
            if (DEBUG) {
                debugLog(result.eventName, "doInBackground", result.jsonResult);
            }
            // The cast is unchecked, so the object's real class is whatever getResult built.
            return (ChildResult) result;
        } catch (Exception e) {
            if (DEBUG) {
                debugLog("error", "doInBackground", e.getMessage());
            }
            // Any exception, including an empty params array, yields null, which onPostExecute
            // drops without firing an event.
            return null;
        }
    }

    /**
     * Reads only the first param; any further params are ignored.
     */
    protected Result getResult(ChildParams... childParams) {
        ChildParams p = childParams[0];
        Result result = new Result();
        result.convertType = p.convertType;
        result.eventName = p.eventName;
        result.tag = p.tag;
        // The response body string is stored as is; parsing waits for the main thread.
        result.jsonResult = OkHttpUtil.okHttpFromMap(p.url, p.requestType, p.urlParams);
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showLoading();
    }

    public void showLoading() {
        Context context = mContextRef.get();
        if (mShowDialog && context != null) {
            // An empty loading text falls back to the default text; the dialog appears only when
            // requested and while the context still exists.
            CustomDialogUtils.showLoadingDialog(context, StringUtils.isEmpty(mLoadingText) ? "加载中..." : mLoadingText, false);
        }
    }

    public void hideLoading() {
        // Needs no context, so the dialog also closes after the context has been collected.
        if (mShowDialog) {
            CustomDialogUtils.dismissLoadingDialog();
        }
    }

    @Override
    protected void onPostExecute(ChildResult result) {
        // Dismissed first so the dialog closes on every early return below.
        hideLoading();
        Context context = mContextRef.get();
        if (context == null) {
            if (DEBUG) {
                debugLog(result != null ? result.eventName : null, "onPostExecute", "context is null and return");
            }
            return;
        }
        if (result == null) {
            if (DEBUG) {
                debugLog(null, "onPostExecute", "result is null and return");
            }
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                if (DEBUG) {
                    debugLog(result.eventName, "onPostExecute", "activity is finishing and return");
                }
                return;
            }
        }
        String eventName = result.eventName;
        if (eventName == null || eventName.isEmpty()) {
            if (DEBUG) {
                debugLog(result.eventName, "onPostExecute", "eventName is null and return");
            }
            return;
        }

        try {
            // A null target type skips Gson and fires the raw body string.
            if (result.convertType != null) {
                Gson gson = new Gson();

                Object o = gson.fromJson(result.jsonResult, result.convertType);
                // A failed request has an empty body. Its listeners get an empty reply, which
                // carries no data, instead of null.
                if (o == null && StringUtils.isEmpty(result.jsonResult) && result.convertType != String.class) {
                    // String is excluded because an object literal cannot become a String.
                    o = gson.fromJson("{}", result.convertType);
                }
                fireEvent(result.eventName, o, result.tag);
            } else {
                fireEvent(result.eventName, result.jsonResult, result.tag);
            }
        } catch (Exception e) {
            if (DEBUG) {
                debugLog(result.eventName + "%error", "onPostExecute", e.getMessage());
            }
            // Retry with a lenient reader before falling back to the raw JSON string
            try {
                // A null body makes StringReader throw, which lands in the final fallback.
                StringReader stringReader = new StringReader(result.jsonResult);
                JsonReader reader = new CommonJsonReader(stringReader);
                reader.setLenient(true);
                Gson gson = new Gson();
                Object o = gson.fromJson(reader, result.convertType);
                fireEvent(result.eventName, o, result.tag);
            } catch (Exception ex) {
                if (DEBUG) {
                    debugLog(result.eventName + "%error2", "onPostExecute", e.getMessage());
                }
                // Listeners may therefore receive a raw String even when they expect the converted
                // type.
                fireEvent(result.eventName, result.jsonResult, result.tag);
            }
        }
    }

    protected void fireEvent(String eventName, Object object, Object tag) {
        // The sentinel means no tag, so the untagged fireEvent is used; any other tag, null
        // included, goes to the tagged form.
        if (Param.TAG_SPACE.equals(tag)) {
            mEventBus.fireEvent(eventName, object);
        } else {
            mEventBus.fireEvent(eventName, object, tag);
        }
    }

    private void debugLog(String eventName, String functionName, String content) {
        // Produces lines such as "login___onPostExecute: result is null and return".
        Log.d(TAG, String.format("%s___%s: %s", eventName, functionName, content));
    }


}
