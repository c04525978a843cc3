/*
 * Fetches one settings content item chosen by an alias and passes the PscSetting payload to a view
 * implementing PscSettingContract.SettingView. The request posts a token Param naming an event,
 * and showSettingView, bound to that name, receives the reply.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.setting.PscSetting;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscSettingContract;
import com.bellator.psc.task.reset.Param;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 设置的Desc
 */
public class PscSettingPresent extends BaseImpPresenter implements PscSettingContract.Presenter {

    public PscSettingPresent(Context context, BaseView mView) {
        super(context, mView);
    }


    /**
     * 设置的请求
     */
    @Override
    public void requestSetting(String alias) {
        // The alias is the only parameter, and each call fetches one item, so several aliases need
        // several calls.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("alias", alias)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_SETTING_CONTENT)
                .setEventName("event_rest_scm_client_setting_content")
                .setConvertType(Response.getType(PscSetting.class)));
    }

    /**
     * 设置的请求显示
     */
    @OnEvent(name = "event_rest_scm_client_setting_content", onBefore = false, ui = true)
    public void showSettingView(Response<PscSetting> settingResponse) {
        if (Response.isNotDataNull(settingResponse)) {
            // Without SettingView the payload is dropped; on failure only the message is shown as
            // a toast.
            if (mView instanceof PscSettingContract.SettingView) {
                ((PscSettingContract.SettingView) mView).showSettingView(settingResponse.getData());
            }
        } else {
            showErrorToast(settingResponse.getMsg());
        }
    }
}
