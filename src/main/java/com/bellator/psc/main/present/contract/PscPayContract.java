/*
 * Declares the payment contract: the presenter starts payment for an order or a charge given an
 * online pay type, and the view gets an id and type on success or only a type on failure.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.common.Event.PscPayTypeOnline;

public interface PscPayContract {
    interface Presenter extends BasePresenter {

        /**
         * The combined flag and payFrom string travel with every order payment request.
         */
        void requestPayData(String orderId, PscPayTypeOnline payType, String payFrom, boolean combined);

        void requestCharge(int price, PscPayTypeOnline payType);
    }

    interface View extends BaseView {
        void showData(int id, String type);

        void showFail(String type);
    }

}
