/*
 * Loads the home screen: the main page data, a one-time voucher list, and the flash-sale and
 * pre-sale blocks. Home data and vouchers are posted through postEvent and arrive at the @OnEvent
 * handlers that carry the same names. The home handler then asks for vouchers, so the voucher
 * check always runs after a home reply has arrived. The flash-sale and pre-sale blocks are fetched
 * by creating a separate presenter whose anonymous view forwards the result to this presenter's
 * PscMainContract.View.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.home.PscMainBean;
import com.bellator.psc.main.bean.request.PscPreSaleListRes;
import com.bellator.psc.main.bean.second.PscSecondBean;
import com.bellator.psc.main.bean.voucher.PscHomeVoucher;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscMainContract;
import com.bellator.psc.main.present.contract.PscPreSaleContract;
import com.bellator.psc.main.present.contract.PscSecondContract;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.PreferenceUtils;

import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 首页
 */

public class PscMainPresent extends BaseImpPresenter implements PscMainContract.Presenter {
    public PscMainPresent(Context context, PscMainContract.View baseView) {
        super(context, baseView);
    }

    @Override
    public void requestVoucherData() {
        // The is_first_voucher preference acts as a once-only flag. It defaults to false and is
        // set to true before the request is sent; after that, every call returns without a
        // request. Because it is set before any reply arrives, a failed voucher request is not
        // retried.
        boolean isFirst = PreferenceUtils.getPrefBoolean(mContext.get(), "is_first_voucher", false);
        if (!isFirst) {
            PreferenceUtils.setPrefBoolean(mContext.get(), "is_first_voucher", true);
            postEvent(false, Param.newTokenInstance()
                    .setUrl(PscUrlConfig.REST_SCM_CLIENT_VOUCHER_GETLIST)
                    .setEventName("event_rest_scm_client_voucher_main_get_list")
                    .setConvertType(Response.getListOfType(PscHomeVoucher.class))
            );
        }
    }

    @OnEvent(name = "event_rest_scm_client_voucher_main_get_list", onBefore = false, ui = true)
    public void showVoucherData(Response<List<PscHomeVoucher>> response) {
        if (Response.isNotDataNull(response)) {
            if (mView != null && mView instanceof PscMainContract.View) {
                ((PscMainContract.View) mView).showHomeVoucher(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestData() {
        postEvent(false, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_HOME_GET_LIST)
                .setEventName("event_rest_scm_client_home_get_list")
                .setConvertType(Response.getType(PscMainBean.class))
        );
    }

    @OnEvent(name = "event_rest_scm_client_home_get_list", onBefore = false, ui = true)
    public void showData(Response<PscMainBean> response) {
        if (Response.isNotDataNull(response)) {
            if (mView != null && mView instanceof PscMainContract.View) {
                ((PscMainContract.View) mView).showData(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }

        // Runs whether or not the home request succeeded, so even a failed home load still
        // triggers the one-time voucher request.
        requestVoucherData();
    }


    /**
     * Each call creates a new PscSecondPresent. Its view's dismissDialog and setDialogMsg do
     * nothing, so only the result reaches the home view.
     */
    public void requestSecond() {
        new PscSecondPresent(mContext.get(), new PscSecondContract.SecondView() {
            @Override
            public void showSecond(PscSecondBean res) {
                if (mView != null && mView instanceof PscMainContract.View) {
                    ((PscMainContract.View) mView).showSecond(res);
                }
            }

            @Override
            public void dismissDialog() {

            }

            @Override
            public void setDialogMsg(String msg) {

            }
        }).requestSecondList();
    }


    /**
     * Asks for page 1 of the pre-sale list. A reply that is null or has a null list is dropped
     * without telling the home view.
     */
    public void requestBooking() {
        new PscPreSalePresent(mContext.get(), new PscPreSaleContract.PreSaleListView() {

            @Override
            public void showPreSaleListView(PscPreSaleListRes preSaleListRes) {
                if (preSaleListRes != null && preSaleListRes.getList() != null) {
                    if (mView != null && mView instanceof PscMainContract.View) {
                        ((PscMainContract.View) mView).showBooking(preSaleListRes);
                    }
                }
            }

            @Override
            public void dismissDialog() {

            }

            @Override
            public void setDialogMsg(String msg) {

            }
        }).requestPreSaleList(1);

    }
}
