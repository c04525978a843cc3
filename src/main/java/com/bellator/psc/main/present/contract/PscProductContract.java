package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.goods.PscProductInfo;

public interface PscProductContract {
    interface Presenter extends BasePresenter {
        /**
         * Two overloads. The longer one takes the skuId first, then the productId.
         */
        void requestData(String productId);

        void requestData(String skuId, String productId);
    }

    interface View extends BaseView {
        void showData(PscProductInfo list);

        void showCartCount(int count);
    }

}
