/*
 * Declares a single version check, in which the presenter asks for version data by device id and
 * VersionView shows the result.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.upgrade.PscVersion;

/**
 * requestVersion(deviceSid) is paired with showVersionView, which receives one PscVersion.
 */
public interface PscUpgradeContract {

    interface Presenter extends BasePresenter {

        /**
         * The deviceSid string is the only input this call takes.
         */
        void requestVersion(String deviceSid);

    }

    interface VersionView extends BaseView {

        void showVersionView(PscVersion pscVersion);

    }
}
