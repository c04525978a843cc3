/*
 * Declares the contract for a second list and its products: the presenter loads the list, and
 * products by an int id with paging and a dialog flag, with each result going to its own view
 * type.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.second.PscSecondBean;
import com.bellator.psc.main.bean.second.PscSecondProduct;

public interface PscSecondContract {
    interface Presenter extends BasePresenter {
        /**
         * Takes no arguments, unlike the product request, which needs an id and a page.
         */
        void requestSecondList();

        /**
         * SecondView and SecondProductView both name their method showSecond but take different
         * types.
         */
        void requestSecondProductList(boolean showDialog, int id,int page);
    }

    interface SecondView extends BaseView {
        void showSecond(PscSecondBean secondBean);
    }

    interface SecondProductView extends BaseView {
        void showSecond(PscSecondProduct secondProduct);
    }
}
