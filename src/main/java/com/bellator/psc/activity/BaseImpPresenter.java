/*
 * Base presenter holding a weak reference to its context, an optional view, the current user and a
 * Gson instance. Requests go through postEvent, which registers the presenter on the event bus
 * again and then starts a ConvertBeanTask. As a LifecycleOwner it lends out the lifecycle of its
 * view or context.
 */
package com.bellator.psc.activity;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.task.reset.ConvertBeanTask;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.TaskUtils;
import com.bellator.psc.util.ToastUtil;

import java.lang.ref.WeakReference;

import net.duohuo.dhroid.eventbus.EventInjectUtil;

/**
 * Desc: 具体实现Presenter的抽象类
 */
public abstract class BaseImpPresenter implements BasePresenter, LifecycleOwner {

    protected WeakReference<Context> mContext;
    protected BaseView mView;
    protected UserInfo userInfo;
    protected String userId;
    protected Gson gson;

    public BaseImpPresenter(Context context) {
        // The reference is weak, so a presenter that outlives its screen does not keep the context
        // alive; userInfo and userId are read once here and are not refreshed later.
        mContext = new WeakReference<>(context);
        userInfo = OrderApplication.getContext().getUserInfo();
        userId = BooleanConfig.getUserId(mContext.get());
        gson = new Gson();
    }
    public BaseImpPresenter(Context context, BaseView view) {
        this(context);
        this.mView = view;
    }


    protected void postEvent(Param param) {
        postEvent(true, param);
    }
    protected void postEvent(boolean enable, Param param) {
        postEvent(enable, null, param);
    }
    protected void postEvent(boolean enable, String text, Param param) {
        Context context = mContext.get();
        // If the context has been collected, the request is dropped silently; otherwise the
        // presenter is registered again before each task starts.
        if (context == null) return;
        reInjectEvent();
        TaskUtils.executeAsyncTask(new ConvertBeanTask(context, enable, text), param);
    }


    protected void showSuccessToast(String msg) {
        ToastUtil.showToast(msg);
    }

    protected void showErrorToast(String errorMsg) {
        // No error is shown while no user is logged in; an empty or null message is replaced by a
        // fixed network-trouble text.
        if (!BooleanConfig.isUserLogin(OrderApplication.getContext())) return;

        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast("糟糕，网络好像开小差了,请刷新试试哦~");
        } else {
            ToastUtil.showToast(errorMsg);
        }

    }



    public void reInjectEvent() {
        EventInjectUtil.injectRef(new WeakReference<BaseImpPresenter>(this));
    }

    /**
     * 所在界面（view 或 context）的生命周期：界面销毁后，事件总线不再把结果交给这个 presenter。
     */
    @Override
    public Lifecycle getLifecycle() {
        // The view is used when it is a LifecycleOwner; failing that the context is tried, and if
        // neither is one the result is null.
        Object screen = mView instanceof LifecycleOwner ? mView : mContext.get();
        return screen instanceof LifecycleOwner ? ((LifecycleOwner) screen).getLifecycle() : null;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

}
