/*
 * Loads a user's point summary and a paged, typed point history, and hands each reply to the
 * matching view interface. requestPoint and requestPointList post requests whose event names send
 * replies to showData and showPointList. The list request stores its type in mPointType and tags
 * the request with it. showPointList compares its String argument with mPointType, so a reply for
 * a type that is no longer selected is dropped, while failed current replies go to showErrorToast.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.point.PscPoint;
import com.bellator.psc.main.bean.request.PscPointListRes;
import com.bellator.psc.main.common.PscEvents;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscPointContract;
import com.bellator.psc.task.reset.Param;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class PscPointPresent extends BaseImpPresenter implements PscPointContract.Presenter {

    /** The type of the point list asked for last; a reply for another type comes too late. */
    private String mPointType;

    public PscPointPresent(Context mContext, BaseView mView) {
        super(mContext, mView);
    }

    @Override
    public void requestPoint(int page) {
        // The summary is paged like the list: the page given plus the shared PscEvents.PAGE_LIMIT
        // as limit.
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ACCOUNT_GET_POINT)
                .setEventName("event_rest_scm_client_account_get_point")
                .setConvertType(Response.getType(PscPoint.class)));
    }

    @OnEvent(name = "event_rest_scm_client_account_get_point", onBefore = false, ui = true)
    public void showData(Response<PscPoint> response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscPointContract.PointView) {
                ((PscPointContract.PointView) mView).showPointView(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestPointList(String type, int page) {
        // mPointType is set before posting, so a late reply for the previous type fails the check
        // in showPointList. For example, after asking for type "a" and then "b", the late "a"
        // reply is ignored.
        mPointType = type;
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("type", type)
                .setTag(type)
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ACCOUNT_GET_POINT_LIST)
                .setEventName("event_rest_scm_client_account_get_point_list")
                .setConvertType(Response.getType(PscPointListRes.class)));
    }

    @OnEvent(name = "event_rest_scm_client_account_get_point_list", onBefore = false, ui = true)
    public void showPointList(Response<PscPointListRes> response, String type) {
        // Stale replies return before any view call, so they also show no error.
        if (!type.equals(mPointType)) return;
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscPointContract.PointListView) {
                ((PscPointContract.PointListView) mView).showPointListView(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

}
