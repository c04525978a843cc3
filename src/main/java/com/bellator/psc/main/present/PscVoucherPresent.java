/*
 * Loads the voucher list, requests one voucher by id, lists the user's own vouchers by type and
 * fetches the vouchers for a product SKU. Each request method posts a Param whose event name
 * matches one @OnEvent handler below. The handlers check the data and the interface mView
 * implements, View, MyVoucherView or OrderVoucherView, before calling it. On no data showList uses
 * showErrorToast, while the other handlers call ToastUtil.showToast directly.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.request.PscOrderVoucherRes;
import com.bellator.psc.main.bean.voucher.PscMyVoucher;
import com.bellator.psc.main.bean.voucher.PscVoucher;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscVoucherContract;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.ToastUtil;

import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class PscVoucherPresent extends BaseImpPresenter
        implements PscVoucherContract.Presenter {

    public PscVoucherPresent(Context context, BaseView baseView) {
        super(context, baseView);
    }

    @Override
    public void requestVoucherList() {

        postEvent(true, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_VOUCHER_GET_LIST)
                .setEventName("event_rest_scm_client_voucher_get_list")
                .setConvertType(Response.getListOfType(PscVoucher.class)));
    }

    @OnEvent(name = "event_rest_scm_client_voucher_get_list", onBefore = false, ui = true)
    public void showList(Response<List<PscVoucher>> response) {

        if (Response.isNotDataNull(response)) {
            // An empty list leads to no view call and, since the data is non-null, no toast
            // either.
            if (response.getData().size() > 0
                    && (mView instanceof PscVoucherContract.View)) {
                ((PscVoucherContract.View) mView).showList(response.getData());
            }
        } else {

            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestVoucher(String voucherId) {

        // voucherId is set as the tag and the handler declares a String voucherId, so the failure
        // path can tell the view which voucher the reply belongs to.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("voucher_id", voucherId)
                .setTag(voucherId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_VOUCHER_GET_VOUCHER)
                .setEventName("event_rest_scm_client_voucher_get_voucher")
                .setConvertType(Response.getType(Response.class)));
    }

    @OnEvent(name = "event_rest_scm_client_voucher_get_voucher", onBefore = false, ui = true)
    public void showData(Response response, String voucherId) {

        // The reply is converted to plain Response, so on success the view receives the server
        // message, not data.
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscVoucherContract.View) {
                ((PscVoucherContract.View) mView).showData(response.getMsg());
            }
        } else {
            // Code 50000 is the only code that also calls showFailed with the id, code and
            // message; any other code only shows the toast.
            if (response.getCode() == 50000) {
                ToastUtil.showToast(response.getMsg());
                ((PscVoucherContract.View) mView).showFailed(voucherId, response.getCode(), response.getMsg());
            } else {
                ToastUtil.showToast(response.getMsg());
            }
        }
    }

    @Override
    public void requestMyVoucherList(int type) {

        // type is both a URL parameter and the tag; the handler hands it back with the list so
        // MyVoucherView can match the list to the type it asked for.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("type", type)
                .setTag(type)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_VOUCHER_GET_MY_VOUCHER_LIST)
                .setEventName("event_rest_scm_client_voucher_get_voucher_list")
                .setConvertType(Response.getListOfType(PscMyVoucher.class)));
    }

    @OnEvent(name = "event_rest_scm_client_voucher_get_voucher_list", onBefore = false, ui = true)
    public void showMyVoucherList(Response<List<PscMyVoucher>> response, int type) {

        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscVoucherContract.MyVoucherView) {
                ((PscVoucherContract.MyVoucherView) mView).showMyVoucherList(response.getData(), type);
            }
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

    @Override
    public void requestVoucherListByProductSkuId(String productSkuId) {

        // This event name has no event_ prefix, unlike the others; the @OnEvent name below repeats
        // it exactly, and the two must stay equal.
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("product_sku_id", productSkuId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_VOUCHER_GET_VOUCHER_LIST_BY_PRODUCT_SKU_ID)
                .setEventName("rest_scm_client_voucher_get_voucher_list_by_product_sku_id")
                .setConvertType(Response.getType(PscOrderVoucherRes.class)));
    }

    @OnEvent(name = "rest_scm_client_voucher_get_voucher_list_by_product_sku_id", onBefore = false, ui = true)
    public void showVoucherListByProductSkuId(Response<PscOrderVoucherRes> response) {

        // The PscOrderVoucherRes goes unchanged to an OrderVoucherView; on no data the message is
        // toasted.
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscVoucherContract.OrderVoucherView) {
                ((PscVoucherContract.OrderVoucherView) mView).showVoucherListByProductSkuId(response.getData());
            }
        } else {
            ToastUtil.showToast(response.getMsg());
        }
    }

}
