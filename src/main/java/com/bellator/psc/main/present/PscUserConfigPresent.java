/*
 * Requests the user's pay type configuration and passes the parsed PscUcPayType to a
 * PscUserConfigContract.View. requestPayType posts the request under an event name, and
 * showPayType, bound to that same name through @OnEvent, handles the reply with ui = true, showing
 * the server message as an error toast when no data comes back.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.PscUcPayType;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscUserConfigContract;
import com.bellator.psc.task.reset.Param;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class PscUserConfigPresent extends BaseImpPresenter
        implements PscUserConfigContract.Presenter {

    public PscUserConfigPresent(Context context, BaseView BaseView) {

        super(context, BaseView);
    }

    @Override
    public void requestPayType() {
        // Posted with true as the first argument and no parameters beyond the token instance.
        postEvent(true, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_USER_CONFIG_GET_PAY_TYPE)
                .setEventName("event_rest_scm_client_user_config_get_pay_type")
                .setConvertType(Response.getType(PscUcPayType.class)));
    }

    @OnEvent(name = "event_rest_scm_client_user_config_get_pay_type", onBefore = false, ui = true)
    public void showPayType(Response<PscUcPayType> response) {

        // A view of another type receives nothing and gets no toast either.
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscUserConfigContract.View) {
                ((PscUserConfigContract.View) mView).showData(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }
}
