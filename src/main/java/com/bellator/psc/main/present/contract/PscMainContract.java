/*
 * Declares the home screen contract: the presenter has two requests, for main data and for
 * vouchers, while the view has four display methods, so display methods do not pair one to one
 * with requests.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.home.PscMainBean;
import com.bellator.psc.main.bean.request.PscPreSaleListRes;
import com.bellator.psc.main.bean.second.PscSecondBean;
import com.bellator.psc.main.bean.voucher.PscHomeVoucher;

import java.util.List;

public interface PscMainContract {
    interface Presenter extends BasePresenter {
        void requestData();

        void requestVoucherData();
    }

    interface View extends BaseView {
        void showData(PscMainBean list);

        void showSecond(PscSecondBean secondBean);

        void showBooking(PscPreSaleListRes pscPreSaleListRes);

        void showHomeVoucher(List<PscHomeVoucher> voucherList);
    }

}
