/*
 * Declares the contract for unavailable cart products: the presenter lists, adds and clears them,
 * with int returns from the add and the clear, and the view receives the stored
 * PscDbCartUnableProduct rows.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.order.PscUnavailableProduct;
import com.bellator.psc.main.common.ormlite.db.PscDbCartUnableProduct;

import java.util.List;

public interface PscCartUnableContract {
    interface Presenter extends BasePresenter {

        void requestUnableCartProductList();

        int addUnableCart(PscUnavailableProduct cartProduct);

        int clearUnableCart();
    }

    interface View extends BaseView {
        void showUnableData(List<PscDbCartUnableProduct> list);
    }
}
