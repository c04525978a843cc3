/*
 * Presenter for the address list, for saving an address and for the default address. Each request
 * method posts an event whose name ties it to the matching @OnEvent handler. That handler passes
 * the data to whichever address contract interface the view implements. The two save methods pass
 * true and a progress text to postEvent. The default-address lookup treats a no-address error code
 * as a normal outcome, not a failure.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.PscAddress;
import com.bellator.psc.main.bean.request.PscAddressInfoRes;
import com.bellator.psc.main.bean.request.PscAddressParam;
import com.bellator.psc.main.common.PscErrorCode;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscAddressContract;
import com.bellator.psc.task.reset.Param;

import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class PscAddressPresent extends BaseImpPresenter implements PscAddressContract.Presenter {

    public PscAddressPresent(Context context, BaseView baseView) {
        super(context, baseView);
    }

    @Override
    public void request() {
        // getDefault is sent as 1 on every list request.
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("getDefault", 1)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ADDRESS_GET_LIST)
                .setEventName("event_rest_scm_client_address_get_list")
                .setConvertType(Response.getListOfType(PscAddress.class)));
    }

    /**
     * Handler for the list request; its name must match the event name set in request.
     */
    @OnEvent(name = "event_rest_scm_client_address_get_list", onBefore = false, ui = true)
    public void showData(Response<List<PscAddress>> response) {
        if (Response.isNotDataNull(response)) {
            // An empty list is neither shown nor reported as an error, so the view keeps whatever
            // it showed before.
            if (response.getData().size() > 0 && mView instanceof PscAddressContract.View) {
                ((PscAddressContract.View)mView).showAddressData(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void mangeAddress(PscAddressParam pscAddressParam) {
        // An id of 0 marks a new address and picks the adding text; any other id picks the
        // modifying text. convertParam with RequestType.JSON sends the param object as a JSON body
        // instead of URL parameters.
        postEvent(true, pscAddressParam.getId() == 0 ? "新增地址中..." : "地址修改中...", Param.newTokenInstance()
                .convertParam(pscAddressParam)
                .setRequestType(Param.RequestType.JSON)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ADDRESS_UPDATE)
                .setEventName("event_rest_scm_client_address_update")
                .setConvertType(Response.getType(PscAddress.class)));
    }

    @OnEvent(name = "event_rest_scm_client_address_update", onBefore = false, ui = true)
    public void showUpdateData(Response<PscAddress> response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscAddressContract.addressView) {
                ((PscAddressContract.addressView)mView).showAddress(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void mangeNewAddress(PscAddressParam pscAddressParam) {
        // Differs from mangeAddress only in its endpoint and event name. Both replies end in the
        // same addressView.showAddress call.
        postEvent(true, pscAddressParam.getId() == 0 ? "新增地址中..." : "地址修改中...", Param.newTokenInstance()
                .convertParam(pscAddressParam)
                .setRequestType(Param.RequestType.JSON)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ADDRESS_MANAGE)
                .setEventName("event_rest_scm_client_address_manage")
                .setConvertType(Response.getType(PscAddress.class)));
    }

    @OnEvent(name = "event_rest_scm_client_address_manage", onBefore = false, ui = true)
    public void showAddressData(Response<PscAddress> response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscAddressContract.addressView) {
                ((PscAddressContract.addressView)mView).showAddress(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestAddressDefault() {
        // Passes true with no progress text, unlike the two saves above.
        postEvent(true, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ADDRESS_GET_DEFAULT)
                .setEventName("event_rest_scm_client_address_get_default")
                .setConvertType(Response.getType(PscAddressInfoRes.class)));
    }

    @OnEvent(name = "event_rest_scm_client_address_get_default", onBefore = false, ui = true)
    public void showAddressDefaultData(Response<PscAddressInfoRes> response) {
        // There are three outcomes. Data goes to addressDefaultView. The no-address code goes to
        // addressNoDefaultView with no toast. Any other failure shows the server message.
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscAddressContract.addressDefaultView) {
                ((PscAddressContract.addressDefaultView)mView).showAddressDefault(response.getData());
            }
        } else if (response.getCode() == PscErrorCode.ERROR_CODE_NO_ADDRESS){
           //用户没有收货地址信息
            if (mView instanceof PscAddressContract.addressNoDefaultView) {
                ((PscAddressContract.addressNoDefaultView)mView).showAddressNoDefault();
            }
        } else {
            // For example, a response with null data and a code other than ERROR_CODE_NO_ADDRESS
            // lands here.
            showErrorToast(response.getMsg());
        }
    }
}
