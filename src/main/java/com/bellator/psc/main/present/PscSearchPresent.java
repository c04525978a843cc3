/*
 * Runs two paged product searches, a keyword search with sort options and a look-alike search for
 * one product id, and routes each reply to the matching view interface of PscSearchContract. Each
 * request method posts a token Param naming an event, and the @OnEvent method carrying that name
 * receives the converted PscSearchBean reply. Data reaches mView only when it implements
 * SearchView or SearchLikeView respectively; a failed check sends the reply's message to
 * showErrorToast instead.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.search.PscSearchBean;
import com.bellator.psc.main.common.PscEvents;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscSearchContract;
import com.bellator.psc.task.reset.Param;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 搜索Desc
 */
public class PscSearchPresent extends BaseImpPresenter
        implements PscSearchContract.Presenter {

    public PscSearchPresent(Context context, BaseView mView) {
        super(context, mView);
    }

    /**
     * 请求搜索数据
     */
    @Override
    public void requestSearchList(String keywords, String sort_key, String sort_value, int page) {
        // Page size is fixed at 10. The keywords are also set as the tag so showData gets them
        // back, letting the view match results to the keyword that requested them.
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("keywords", keywords)
                .addUrlParam("sort_key", sort_key)
                .addUrlParam("sort_value", sort_value)
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setTag(keywords)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_GOODS_SEARCH)
                .setEventName("event_rest_scm_client_goods_search")
                .setConvertType(Response.getType(PscSearchBean.class)));
    }

    /**
     * 显示搜索数据
     */
    @OnEvent(name = "event_rest_scm_client_goods_search", onBefore = false, ui = true)
    public void showData(Response<PscSearchBean> searchProductListResponse, String tag) {
        // Unlike the look-alike handler, this one also takes the tag, which goes to showSearchView
        // together with the data; on failure the tag is ignored and only the message is shown.
        if (Response.isNotDataNull(searchProductListResponse)) {
            if (mView instanceof PscSearchContract.SearchView) {
                ((PscSearchContract.SearchView) mView).showSearchView(searchProductListResponse.getData(), tag);
            }
        } else {
            showErrorToast(searchProductListResponse.getMsg());
        }
    }

    /**
     * 请求查看类似
     */
    @Override
    public void requestSearchLike(int id, int page) {
        // Uses the same paging as the keyword search but is keyed by product_id and sets no tag,
        // so showSearchLikeData receives only the response.
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("product_id", id)
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_GOODS_SEARCH_LIKE)
                .setEventName("event_rest_scm_client_goods_search_like")
                .setConvertType(Response.getType(PscSearchBean.class)));
    }

    /**
     * 显示类似数据
     */
    @OnEvent(name = "event_rest_scm_client_goods_search_like", onBefore = false, ui = true)
    public void showSearchLikeData(Response<PscSearchBean> searchProductListResponse) {
        if (Response.isNotDataNull(searchProductListResponse)) {
            // Look-alike results need a view implementing SearchLikeView; a view implementing only
            // SearchView gets nothing from this reply.
            if (mView instanceof PscSearchContract.SearchLikeView) {
                ((PscSearchContract.SearchLikeView) mView).showSearchLikeView(searchProductListResponse.getData());
            }
        } else {
            showErrorToast(searchProductListResponse.getMsg());
        }
    }
}
