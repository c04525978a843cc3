/*
 * Fetches the registration share data from the server and passes the PscShare payload to a view
 * implementing PscShareContract.ShareView. requestShare posts a token Param naming an event, and
 * showData, bound to that name, receives the converted reply.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.PscShare;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscShareContract;
import com.bellator.psc.task.reset.Param;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 分享的Desc
 */
public class PscSharePresent extends BaseImpPresenter implements PscShareContract.Presenter {
    public PscSharePresent(Context context, BaseView mView) {
        super(context, mView);
    }

    /**
     * 分享请求
     */
    @Override
    public void requestShare() {
        // No URL parameters are added, so repeated calls send identical requests.
        postEvent(true, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_SHARE_GET_REGISTER_SHAREURL)
                .setEventName("event_rest_scm_client_share_get_register_share_url")
                .setConvertType(Response.getType(PscShare.class)));
    }

    /**
     * 显示分享
     */
    @OnEvent(name = "event_rest_scm_client_share_get_register_share_url", onBefore = false, ui = true)
    public void showData(Response<PscShare> shareResponse) {
        if (Response.isNotDataNull(shareResponse)) {
            // A view lacking ShareView drops the payload without any message; a failed check shows
            // the server message instead.
            if (mView instanceof PscShareContract.ShareView) {
                ((PscShareContract.ShareView) mView).showShareViewView(shareResponse.getData());
            }
        } else {
            showErrorToast(shareResponse.getMsg());
        }
    }

}
