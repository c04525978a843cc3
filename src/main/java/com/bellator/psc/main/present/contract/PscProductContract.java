/*
 * Declares the product detail contract: the presenter loads a product by id, with an overload
 * adding a second id, and the view shows details and a cart count.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.goods.PscProductInfo;

public interface PscProductContract {
    interface Presenter extends BasePresenter {
        void requestData(String productId);

        void requestData(String productId, String secondId);
    }

    interface View extends BaseView {
        void showData(PscProductInfo list);

        void showCartCount(int count);
    }

}
