/*
 * Loads the merchant category list, submits a registration and fetches new-voucher data, all
 * through one pattern: a request method builds a token Param with a URL, an event name and a reply
 * type, then hands it to postEvent. The @OnEvent method whose name equals that event name receives
 * the converted Response. Each of the three handlers passes the payload to mView only when mView
 * implements the PscRegistContract sub-interface for that reply, so a screen that lacks the
 * interface gets nothing. When the check on the reply fails, the reply's message goes to
 * showErrorToast instead.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.request.PscMerchantRes;
import com.bellator.psc.main.bean.request.PscRegisterParam;
import com.bellator.psc.main.bean.request.PscVoucherNewRes;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscRegistContract;
import com.bellator.psc.task.reset.Param;

import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 注册Desc
 */
public class PscRegisterPresent extends BaseImpPresenter implements PscRegistContract.Presenter {
    public PscRegisterPresent(Context context, BaseView mView) {
        super(context, mView);
    }

    /**
     * 商户类型数据
     */
    @Override
    public void requestMerchantTypeData() {
        // The reply is converted as a list of PscMerchantRes, which matches the parameter type of
        // showMerchantData.
        postEvent(true, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_OPERATE_CATEGORY_GET_LIST)
                .setEventName("event_rest_scm_client_operate_category_get_list")
                .setConvertType(Response.getListOfType(PscMerchantRes.class)));
    }

    /**
     * 显示商户类型数据
     */
    @OnEvent(name = "event_rest_scm_client_operate_category_get_list", onBefore = false, ui = true)
    public void showMerchantData(Response<List<PscMerchantRes>> listResponse) {
        if (Response.isNotDataNull(listResponse)) {
            // A view that shows merchant categories must implement MerchantView; otherwise the
            // list is dropped without any message.
            if (mView instanceof PscRegistContract.MerchantView) {
                ((PscRegistContract.MerchantView) mView).showData(listResponse.getData());
            }
        } else {
            showErrorToast(listResponse.getMsg());
        }
    }

    /**
     * 注册数据
     */
    @Override
    public void requestData(PscRegisterParam pscRegisterParam) {
        // The registration fields go out as a JSON body built from pscRegisterParam, and the reply
        // is converted to a plain Response with no typed payload.
        postEvent(true, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_MERCHANT_CREATE_MAIN)
                .convertParam(pscRegisterParam)
                .setRequestType(Param.RequestType.JSON)
                .setEventName("event_rest_scm_client_register")
                .setConvertType(Response.getType(Response.class)));
    }

    /**
     * 显示注册数据
     */
    @OnEvent(name = "event_rest_scm_client_register", onBefore = false, ui = true)
    public void showUpdateData(Response response) {
        if (Response.isNotDataNull(response)) {
            // On success the view gets the server's message text, not the reply data.
            if (mView instanceof PscRegistContract.View) {
                ((PscRegistContract.View) mView).showData(response.getMsg());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    /**
     * 请求优惠卷
     */
    @Override
    public void requestVoucherNew() {
        postEvent(true, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_VOUCHER_GET_INDEX_NEW)
                .setEventName("event_rest_scm_client_voucher_get_index_new")
                .setConvertType(Response.getType(PscVoucherNewRes.class)));
    }

    /**
     * 显示优惠卷数据
     */
    @OnEvent(name = "event_rest_scm_client_voucher_get_index_new", onBefore = false, ui = true)
    public void showVoucherNewData(Response<PscVoucherNewRes> listResponse) {
        if (Response.isNotDataNull(listResponse)) {
            if (mView instanceof PscRegistContract.VoucherNewView) {
                ((PscRegistContract.VoucherNewView) mView).showVoucherNewData(listResponse.getData());
            }
        } else {
            showErrorToast(listResponse.getMsg());
        }
    }
}
