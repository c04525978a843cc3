/*
 * Base fragment that keeps the host activity as mContext from attach until detach. In onCreate it
 * reads the saved user object, builds an inflater and registers the fragment with the dhroid
 * injector and event bus, and onDestroy undoes both registrations. Subclasses send request
 * parameters through postEvent, which runs a ConvertBeanTask asynchronously. Subclasses can also
 * switch the host window in and out of full screen.
 */
package com.bellator.psc.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.task.reset.ConvertBeanTask;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.TaskUtils;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.EventInjectUtil;
import net.duohuo.dhroid.ioc.InjectUtil;
import net.duohuo.dhroid.ioc.annotation.Inject;

public class BaseFragment extends Fragment {

    @Inject
    protected EventBus eventBus;

    public EventBus getEventBus() {
        return eventBus;
    }

    protected LayoutInflater mInflater;

    protected Context mContext;

    protected Handler mHandler;

    protected int pageLimit = 10;

    @Deprecated
    protected UserInfo userInfo;

    private String tag = "BaseFragment";


    public BaseFragment() {
        // Created in the constructor, so the handler is bound to the looper of whichever thread
        // builds the fragment.
        mHandler = new Handler();
    }


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Stores the activity rather than the parameter; onAttach runs before onCreate, and
        // onCreate needs mContext to be set for readObject and LayoutInflater.from.
        mContext = getActivity();
    }

    protected void showViewVisible(View v, boolean vis){//vis 可见;false 不可见
        v.setVisibility(vis ?View.VISIBLE : View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From detach onward mContext is null, so later callbacks must not rely on it.
        mContext = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = (UserInfo)PreferenceUtils.readObject(mContext, "userInfo", "");
        mInflater = LayoutInflater.from(mContext);
        InjectUtil.inject(this);
        EventInjectUtil.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InjectUtil.unInjectView(this);
        EventInjectUtil.unInject(this);
    }

    protected void postEvent(Param param) {
        // The defaults are enable true and text null, and every overload ends in the
        // three-argument form.
        postEvent(true, param);
    }
    protected void postEvent(boolean enable, Param param) {
        postEvent(enable, null, param);
    }
    protected void postEvent(boolean enable, String text, Param param) {
        TaskUtils.executeAsyncTask(new ConvertBeanTask(getActivity(), enable, text), param);
    }


    protected void setFull(boolean enable) {
        // true sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS on the host window and false clears
        // both; the fragment must be attached, because getActivity() is used without a null check.
        if (enable) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(lp);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attr);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


}
