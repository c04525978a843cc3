/*
 * Declares the account contract: the presenter fetches the account amount and paged amount lists
 * by a type string, and three separate view interfaces each accept one result type, so a screen
 * implements only the view it shows.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.charge.PscAccountList;
import com.bellator.psc.main.bean.charge.PscAccountRecordList;
import com.bellator.psc.main.bean.charge.PscUserAccount;

public interface PscAccountContract {
    interface Presenter extends BasePresenter {
        void requestAccountAmount();

        void requestAccountAmountList(String type,int page);

        /**
         * Takes the same type and page arguments as requestAccountAmountList; the two differ only
         * by name in this contract.
         */
        void requestAccountAmountListNew(String type,int page);
    }

    interface View extends BaseView {
        void showData(PscUserAccount pscUserAccount);
    }

    interface AmountListView extends BaseView{
        void showAmountListData(PscAccountList pscAccountList);
    }

    interface AmountRecordListView extends BaseView{
        void showAmountRecordListData(PscAccountRecordList pscAccountRecordList);
    }
}
