/*
 * Pairs a no-argument requestShare on the presenter with ShareView.showShareViewView, which
 * receives one PscShare.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.PscShare;

public interface PscShareContract {

    interface Presenter extends BasePresenter {

        void requestShare();

    }

    interface ShareView extends BaseView {

        void showShareViewView(PscShare pscShare);

    }
}
