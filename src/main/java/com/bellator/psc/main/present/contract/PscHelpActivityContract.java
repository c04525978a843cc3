/*
 * Declares the help activity contract: the presenter loads help info by an int id and submits a
 * help by a string id, and HelpSucView receives either success or an int code with an info string.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.helpactivity.PscHelpInfo;

public interface PscHelpActivityContract {
    interface Presenter extends BasePresenter {
        void requestHelpInfo(int id);

        void requestSucHelp(String helpId);
    }

    interface HelpInfoView extends BaseView {
        void showHelpInfoView(PscHelpInfo pscHelpInfo);
    }

    interface HelpSucView extends BaseView {
        void showHelpSucViewView();

        void showHelpErrorViewView(int code, String info);
    }

}
