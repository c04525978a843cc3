/*
 * Declares one request for the merchant list and a view that receives it as a List of PscMerchant.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.merchant.PscMerchant;

import java.util.List;

public interface PscMineContract {
    interface Presenter extends BasePresenter {
        void requestMerchant();
    }

    interface View extends BaseView {
        void showMerchantData(List<PscMerchant> merchantList);
    }

}
