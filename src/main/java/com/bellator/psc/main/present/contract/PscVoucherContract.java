/*
 * Declares the voucher calls: four presenter requests, three views and a callback. View receives
 * plain string data, failures and PscVoucher lists. OrderVoucherView gets the vouchers for a
 * product SKU id, MyVoucherView gets PscMyVoucher lists, and VoucherCallBack reports one chosen
 * PscOrderVoucher.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.request.PscOrderVoucherRes;
import com.bellator.psc.main.bean.voucher.PscMyVoucher;
import com.bellator.psc.main.bean.voucher.PscOrderVoucher;
import com.bellator.psc.main.bean.voucher.PscVoucher;

import java.util.List;

public interface PscVoucherContract {

    interface Presenter extends BasePresenter {

        void requestVoucherList();

        void requestVoucher(String voucherCode);

        void requestVoucherListByProductSkuId(String id);

        void requestMyVoucherList(int type);
    }

    interface View extends BaseView {

        void showData(String data);

        /**
         * Carries voucherId along with code and msg, so the screen can tell which voucher the
         * failure belongs to.
         */
        void showFailed(String voucherId, int code, String msg);

        void showList(List<PscVoucher> voucherItems);
    }

    interface OrderVoucherView extends BaseView {

        void showVoucherListByProductSkuId(PscOrderVoucherRes pscOrderVoucherRes);

    }

    interface MyVoucherView extends BaseView {

        /**
         * Receives the type together with the list, so one view can keep apart the results of
         * several requestMyVoucherList calls.
         */
        void showMyVoucherList(List<PscMyVoucher> voucherItems, int type);

    }

    interface VoucherCallBack {
        void chooseVoucher(PscOrderVoucher pscOrderVoucher);
    }
}
