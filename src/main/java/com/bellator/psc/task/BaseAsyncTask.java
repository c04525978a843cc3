/*
 * Runs background work that yields a String result, shows an optional loading dialog before it and
 * dismisses the dialog after it, then republishes the result on the event bus under the subclass's
 * event name. The constructors run dependency and event injection before storing the context.
 * Subclasses supply doInBackground and assign event. When mIfNullAlsoReturn is false, a null or
 * empty result is dropped without firing any event.
 */
package com.bellator.psc.task;

import android.content.Context;
import android.os.AsyncTask;

import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.util.LogUtil;
import com.bellator.psc.util.StringUtils;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.IocContainer;
import net.duohuo.dhroid.ioc.annotation.Inject;

public abstract class BaseAsyncTask extends AsyncTask<Object, Void, String> {
    private String tag = "BaseAsyncTask";

    protected Context mContext;

    protected String event;

    protected boolean showDialog;

    /**
     * When true, onPostExecute forwards the result even if it is null or empty.
     */
    protected boolean mIfNullAlsoReturn;

    private String loadingText;


    @Inject
    protected EventBus eventBus;


    public BaseAsyncTask(Context context) {
        InjectUtil.inject(this);
        EventInjectUtil.inject(this);
        mContext = context;


    }

    public BaseAsyncTask(Context context, boolean showDialog) {
        this(context);
        this.showDialog = showDialog;
    }


    public BaseAsyncTask(Context context, boolean showDialog, String loadingText) {
        this(context, showDialog);
        this.loadingText = loadingText;
    }

    public BaseAsyncTask(Context context, boolean showDialog, String loadingText, boolean ifNullAlsoReturn) {
        this(context, showDialog);
        this.loadingText = loadingText;
        this.mIfNullAlsoReturn = ifNullAlsoReturn;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showDialog)
            CustomDialogUtils.showLoadingDialog(mContext, loadingText);

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Dismissed on every completion, even when this task showed no dialog.
        CustomDialogUtils.dismissLoadingDialog();
        if (mIfNullAlsoReturn)
            handleReturnData(s);
        else {
            if (!StringUtils.isEmpty(s)) {
                handleReturnData(s);
            }
        }
    }


    protected synchronized void handleReturnData(String result) {


        LogUtil.d(tag, "handleReturnData:" + result);
        // Falls back to the shared container lookup in case field injection left eventBus null.
        if (eventBus == null)
            eventBus = IocContainer.getShare().get(EventBus.class);
        // event is only assigned by subclasses; the result is fired under whatever name it holds
        // at this point.
        eventBus.fireEvent(event, result);


    }

    public void unInjectUtil() {
        InjectUtil.unInjectView(this);
        EventInjectUtil.unInject(this);
    }

}
