/*
 * Requests help-center content of a given type. When the reply passes the data check, it tells a
 * PscHelpContract.View to show it; otherwise the server message is shown as a toast.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscHelpContract;
import com.bellator.psc.task.reset.Param;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class PscHelpCenterPresent extends BaseImpPresenter implements PscHelpContract.Presenter {
    public PscHelpCenterPresent(Context context, BaseView baseView) {
        super(context, baseView);
    }

    @Override
    public void requestHelpData(String type) {
        // The reply is converted to a bare Response, and this event name must match the name on
        // the handler below for the reply to arrive.
        postEvent(
                true, Param.newTokenInstance()
                        .addUrlParam("type", type)
                        .setUrl(PscUrlConfig.REST_SCM_CLIENT_GOODS_GET_GOODS_INFO)
                        .setEventName("event_rest_scm_client_goods_get_goods_info")
                        .setConvertType(Response.getType(Response.class))
        );
    }



    @OnEvent(name = "event_rest_scm_client_goods_get_goods_info", onBefore = false, ui = true)
    public void showProductInfo(Response response) {
        if (Response.isNotDataNull(response)) {
            // The view always receives an empty string rather than anything taken from the reply,
            // so the reply only decides whether showData runs or the error toast appears.
            if (mView != null && mView instanceof PscHelpContract.View) {
                ((PscHelpContract.View) mView).showData("");
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }
}
