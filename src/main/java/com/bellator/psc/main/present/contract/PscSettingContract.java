/*
 * Pairs one presenter call, requestSetting(key), with SettingView.showSettingView, which receives
 * a PscSetting.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.setting.PscSetting;

public interface PscSettingContract {

    interface Presenter extends BasePresenter{

        void requestSetting(String key);

    }

    interface SettingView extends BaseView{

        void showSettingView(PscSetting pscSetting);

    }

}
