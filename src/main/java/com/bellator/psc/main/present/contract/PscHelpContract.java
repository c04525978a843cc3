/*
 * Declares a help request keyed by a type string, with the view receiving the result as a plain
 * String.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;

public interface PscHelpContract {
    interface Presenter extends BasePresenter {
        void requestHelpData(String type);
    }

    interface View extends BaseView {
        void showData(String resBean);
    }

}
