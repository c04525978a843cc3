/*
 * Presenter for the account balance and two kinds of paged account history. Each request method
 * posts a request that carries a token. The event name ties the request to the @OnEvent handler
 * below with the same name, and setConvertType decides the Response type the reply is parsed into.
 * A handler gives non-null data to the view only if the view implements the matching contract
 * interface; otherwise it shows the server message as an error toast. This lets one presenter
 * serve several screens.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.charge.PscAccountList;
import com.bellator.psc.main.bean.charge.PscAccountRecordList;
import com.bellator.psc.main.bean.charge.PscUserAccount;
import com.bellator.psc.main.common.PscEvents;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscAccountContract;
import com.bellator.psc.task.reset.Param;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class PscAccountPresent extends BaseImpPresenter implements PscAccountContract.Presenter {

    public PscAccountPresent(Context context, BaseView baseView) {
        super(context, baseView);
    }

    @Override
    public void requestAccountAmount() {
        // The event name string must match the handler's annotation exactly, or the reply is never
        // delivered to it.
        postEvent(false, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ACCOUNT_GET_AMOUNT)
                .setEventName("event_rest_scm_client_account_get_amount")
                .setConvertType(Response.getType(PscUserAccount.class)));
    }

    @OnEvent(name = "event_rest_scm_client_account_get_amount", onBefore = false, ui = true)
    public void showUserAccount(Response<PscUserAccount> response) {
        if (Response.isNotDataNull(response)) {
            // If the view does not implement PscAccountContract.View, a successful reply is
            // dropped and no toast is shown.
            if (mView instanceof PscAccountContract.View) {
                ((PscAccountContract.View)mView).showData(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestAccountAmountList(String type, int page) {
        // The caller supplies page, and limit is the shared PAGE_LIMIT, so the server is asked for
        // one page of records of the given type.
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("type", type)
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ACCOUNT_GET_AMOUNT_LIST)
                .setEventName("event_rest_scm_client_account_get_amount_list")
                .setConvertType(Response.getType(PscAccountList.class)));
    }

    @OnEvent(name = "event_rest_scm_client_account_get_amount_list", onBefore = false, ui = true)
    public void showUserAccountList(Response<PscAccountList> response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscAccountContract.AmountListView) {
                ((PscAccountContract.AmountListView)mView).showAmountListData(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestAccountAmountListNew(String type, int page) {
        // Takes the same parameters as the list request above but uses a different endpoint and
        // event name, and the reply is parsed as PscAccountRecordList.
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("type", type)
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ACCOUNT_GET_USER_AMOUNT_RECORD_LIST)
                .setEventName("event_rest_scm_client_account_get_user_amount_record_list")
                .setConvertType(Response.getType(PscAccountRecordList.class)));
    }

    @OnEvent(name = "event_rest_scm_client_account_get_user_amount_record_list", onBefore = false, ui = true)
    public void showAmountRecordList(Response<PscAccountRecordList> response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscAccountContract.AmountRecordListView) {
                ((PscAccountContract.AmountRecordListView)mView).showAmountRecordListData(response.getData());
            }
        } else {
            // Reached whenever isNotDataNull rejects the response, whatever the cause.
            showErrorToast(response.getMsg());
        }
    }
}
