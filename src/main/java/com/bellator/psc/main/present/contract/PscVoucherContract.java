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

        void requestMyVoucherList(int pageNum);
    }

    /**
     * Named plain View, which clashes with android.view.View when both are imported in one file.
     */
    interface View extends BaseView {

        void showData(String data);

        /**
         * callId and key travel with the message so one view can tell apart failures of its
         * several requests.
         */
        void showFailed(String msg, int callId, String key);

        void showList(List<PscVoucher> voucherItems);
    }

    interface OrderVoucherView extends BaseView {

        void showVoucherListByProductSkuId(PscOrderVoucherRes pscOrderVoucherRes);

    }

    interface MyVoucherView extends BaseView {

        /**
         * totalCount comes with each page so the view can tell when paging is done.
         */
        void showMyVoucherList(List<PscMyVoucher> voucherItems, int totalCount);

    }

    /**
     * Not a BaseView; a plain callback for handing a chosen voucher back to its caller.
     */
    interface VoucherCallBack {
        void chooseVoucher(PscOrderVoucher pscOrderVoucher);
    }
}
