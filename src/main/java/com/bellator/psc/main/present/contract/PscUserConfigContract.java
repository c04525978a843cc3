/*
 * Pairs a no-argument requestPayType on the presenter with View.showData, which receives one
 * PscUcPayType.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.PscUcPayType;

public interface PscUserConfigContract {
    interface Presenter extends BasePresenter {
        void requestPayType();
    }

    interface View extends BaseView {
        void showData(PscUcPayType pscUcPayType);
    }
}
