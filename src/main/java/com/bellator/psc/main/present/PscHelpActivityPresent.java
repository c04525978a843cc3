/*
 * Drives the help (助力) screen. It loads the help details for one product SKU and submits a help
 * code, passing the replies to the view through the HelpInfoView and HelpSucView interfaces. Both
 * requests go out through postEvent and come back through the @OnEvent handlers that carry the
 * same event names. The two handlers judge success differently: the info reply needs data, while
 * the code reply needs only its result flag.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.helpactivity.PscHelpInfo;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscHelpActivityContract;
import com.bellator.psc.task.reset.Param;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 助力
 */

public class PscHelpActivityPresent extends BaseImpPresenter implements PscHelpActivityContract.Presenter {
    public PscHelpActivityPresent(Context context, BaseView baseView) {
        super(context, baseView);
    }

    @Override
    public void requestHelpInfo(int productSkuId) {
        // productSkuId goes out as the product_sku_id URL parameter, and the reply is converted to
        // PscHelpInfo for HelpInfoView.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("product_sku_id", productSkuId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PRODUCT_HELP_GET_HELP_INFO)
                .setEventName("event_rest_scm_client_product_help_get_help_info")
                .setConvertType(Response.getType(PscHelpInfo.class))
        );
    }

    @OnEvent(name = "event_rest_scm_client_product_help_get_help_info", onBefore = false, ui = true)
    public void showHelpInfo(Response<PscHelpInfo> response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscHelpActivityContract.HelpInfoView) {
                ((PscHelpActivityContract.HelpInfoView) mView).showHelpInfoView(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    /**
     * The reply is converted to a bare Response, so no data body is expected and success depends
     * on the result flag alone.
     */
    @Override
    public void requestSucHelp(String code) {
        postEvent(
                true, Param.newTokenInstance()
                        .addUrlParam("code", code)
                        .setUrl(PscUrlConfig.REST_SCM_CLIENT_PRODUCT_HELP_SUCC_HELP)
                        .setEventName("event_rest_scm_client_product_help_suc_help")
                        .setConvertType(Response.getType(Response.class))
        );
    }

    @OnEvent(name = "event_rest_scm_client_product_help_suc_help", onBefore = false, ui = true)
    public void showSucHelp(Response response) {
        // Uses isResult rather than isNotDataNull, so a successful reply without data still counts
        // as success. A null reply falls through both branches and the view hears nothing.
        if (response != null && response.isResult()) {
            if (mView instanceof PscHelpActivityContract.HelpSucView) {
                ((PscHelpActivityContract.HelpSucView) mView).showHelpSucViewView();
            }
        } else {
            // On failure with a response the view receives the error code as well as the message,
            // and no toast is shown.
            if (response != null && mView instanceof PscHelpActivityContract.HelpSucView) {
                ((PscHelpActivityContract.HelpSucView) mView).showHelpErrorViewView(response.getCode(), response.getMsg());
            }
        }
    }
}
