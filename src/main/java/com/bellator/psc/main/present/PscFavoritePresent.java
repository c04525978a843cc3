/*
 * Loads the three product lists of the favorites area: favorites by type, browsing history and
 * recommendations. Each request method posts a token Param through postEvent with false as its
 * first argument, and the reply returns through the @OnEvent handler of the same event name. A
 * handler passes the converted data to the view only when Response.isNotDataNull passes and the
 * view implements the matching contract interface; otherwise it toasts the server message.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.request.PscHistoryListRes;
import com.bellator.psc.main.bean.request.PscRecommendListRes;
import com.bellator.psc.main.common.PscEvents;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscFavoriteContract;
import com.bellator.psc.task.reset.Param;

import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 收藏商品
 */

public class PscFavoritePresent extends BaseImpPresenter implements PscFavoriteContract.Presenter {
    public PscFavoritePresent(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * type is sent unchanged as a URL parameter. The reply is converted to a plain List of
     * PscProduct, with no paging wrapper.
     */
    @Override
    public void requestFavorite(int type) {
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("type", type)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_FAVORITE_GET_LIST)
                .setEventName("event_rest_scm_client_favorite_get_list")
                .setConvertType(Response.getListOfType(PscProduct.class))
        );
    }

    @OnEvent(name = "event_rest_scm_client_favorite_get_list", onBefore = false, ui = true)
    public void showFavoriteData(Response<List<PscProduct>> response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscFavoriteContract.FavoriteView) {
                ((PscFavoriteContract.FavoriteView) mView).showFavoriteData(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    /**
     * The caller supplies the page number, while the page size is always PscEvents.PAGE_LIMIT, so
     * keeping track of which page comes next is left to the caller.
     */
    @Override
    public void requestHistoryList(int page) {
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_GOODS_HISTORY_LIST)
                .setEventName("event_rest_scm_client_goods_history_list")
                .setConvertType(Response.getType(PscHistoryListRes.class))
        );
    }


    /**
     * The event name must match the one set in requestHistoryList; the reply is converted to
     * PscHistoryListRes before it reaches this method.
     */
    @OnEvent(name = "event_rest_scm_client_goods_history_list", onBefore = false, ui = true)

    public void showHistoryListData(Response<PscHistoryListRes> response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscFavoriteContract.HistoryListView) {
                ((PscFavoriteContract.HistoryListView) mView).showHistoryListView(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    /**
     * Uses the same paging scheme as requestHistoryList, but against the recommendation endpoint,
     * with replies converted to PscRecommendListRes.
     */
    @Override
    public void requestRecommended(int page) {
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_FAVORITE_RECOMMENDED)
                .setEventName("event_rest_scm_client_favorite_recommended")
                .setConvertType(Response.getType(PscRecommendListRes.class))
        );
    }

    @OnEvent(name = "event_rest_scm_client_favorite_recommended", onBefore = false, ui = true)
    public void showRecommendedData(Response<PscRecommendListRes> response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscFavoriteContract.RecommendedView) {
                ((PscFavoriteContract.RecommendedView) mView).showRecommended(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }
}
