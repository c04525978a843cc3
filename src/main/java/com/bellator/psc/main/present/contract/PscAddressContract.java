/*
 * Declares the address contract: the presenter loads the address list and the default address, and
 * submits a PscAddressParam through two methods, while four view interfaces split the outcomes by
 * result type.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.PscAddress;
import com.bellator.psc.main.bean.request.PscAddressInfoRes;
import com.bellator.psc.main.bean.request.PscAddressParam;

import java.util.List;

public interface PscAddressContract {
    interface Presenter extends BasePresenter {
        void request();

        void requestAddressDefault();

        void mangeAddress(PscAddressParam addressParam);

        void mangeNewAddress(PscAddressParam addressParam);
    }

    interface View extends BaseView {
        void showAddressData(List<PscAddress> list);
    }

    /**
     * Has no parameters, so it can only signal that no default exists, while addressDefaultView
     * receives the default's details.
     */
    interface addressNoDefaultView extends BaseView{
        void showAddressNoDefault();
    }

    interface addressDefaultView extends BaseView {
        void showAddressDefault(PscAddressInfoRes pscAddressInfoRes);
    }

    interface addressView extends BaseView {
        void showAddress(PscAddress pscAddress);
    }
}
