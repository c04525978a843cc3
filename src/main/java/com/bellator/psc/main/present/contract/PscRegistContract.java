/*
 * Declares the registration contract: the presenter submits a PscRegisterParam, loads merchant
 * types and voucher data, and three separate views take a String result, the merchant list and the
 * voucher result.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.request.PscMerchantRes;
import com.bellator.psc.main.bean.request.PscRegisterParam;
import com.bellator.psc.main.bean.request.PscVoucherNewRes;

import java.util.List;

public interface PscRegistContract {
    interface Presenter extends BasePresenter {
        void requestData(PscRegisterParam registerParam);

        /**
         * Takes no arguments, so the merchant type list does not depend on the registration input.
         */
        void requestMerchantTypeData();

        void requestVoucherNew();
    }

    interface View extends BaseView {
        void showData(String data);
    }

    interface MerchantView extends BaseView {
        void showData(List<PscMerchantRes> list);
    }

    interface VoucherNewView extends BaseView {
        void showVoucherNewData(PscVoucherNewRes voucherRes);
    }
}
