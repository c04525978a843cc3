/*
 * Sends the favorite and favorite-tag requests of the product screens and routes each server reply
 * back to the view interface the attached view implements. Every request method builds a token
 * Param with its URL parameters, endpoint, an event name and a type to convert the reply into,
 * then hands it to postEvent. The reply later arrives at the @OnEvent method that carries the same
 * event name. Every handler passes data to the view only when Response.isNotDataNull passes and
 * the view implements the matching contract interface; otherwise it shows the reply's message as
 * an error toast. One presenter can serve several screens this way, each receiving only the
 * callbacks it implements.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.PscLabel;
import com.bellator.psc.main.bean.request.PscFavoriteProductTagRes;
import com.bellator.psc.main.bean.request.PscFavoriteStausRes;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscFavoriteContract;
import com.bellator.psc.task.reset.Param;

import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 收藏商品
 */

public class PscFavoriteCollectPresent extends BaseImpPresenter implements PscFavoriteContract.FavoritePresenter {
    public PscFavoriteCollectPresent(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * Adds a product to favorites. The tag is stored on the Param with setTag and comes back as
     * the second argument of showFavoriteView, so a list screen can tell which row the reply
     * belongs to.
     */
    @Override
    public void requestFavorite(String productId, int tag) {
        postEvent(
                true, "收藏中...", Param.newTokenInstance()
                        .addUrlParam("product_id", productId)
                        .setTag(tag)
                        .setUrl(PscUrlConfig.REST_SCM_CLIENT_FAVORITE_ADD)
                        .setEventName("event_rest_scm_client_favorite_add")
                        .setConvertType(Response.getType(PscFavoriteStausRes.class))
        );
    }

    /**
     * This name must equal the event name set in requestFavorite exactly; if either one is renamed
     * alone, the reply is never delivered here.
     */
    @OnEvent(name = "event_rest_scm_client_favorite_add", onBefore = false, ui = true)
    public void showFavoriteView(Response<PscFavoriteStausRes> response, int tag) {
        if (Response.isNotDataNull(response)) {
            // A view that implements both interfaces is treated as the product list view, because
            // that check runs first. Only the list view receives the tag; the detail view gets the
            // data alone.
            if (mView instanceof PscFavoriteContract.FavoriteProductView) {
                ((PscFavoriteContract.FavoriteProductView) mView).showFavoriteView(response.getData(), tag);
            } else if (mView instanceof PscFavoriteContract.FavoriteProductDetailView) {
                ((PscFavoriteContract.FavoriteProductDetailView) mView).showFavoriteView(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    /**
     * Removes one favorite by its favorite_id. The reply is converted to a bare Response, so the
     * handler has only its code and message to work with, and unlike requestFavorite no message
     * text is passed to postEvent.
     */
    @Override
    public void requestFavoriteDel(String favoriteId) {
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("favorite_id", favoriteId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_FAVORITE_DEL_FAVORITE)
                .setEventName("event_rest_scm_client_favorite_del_favorite")
                .setConvertType(Response.getType(Response.class))
        );
    }

    @OnEvent(name = "event_rest_scm_client_favorite_del_favorite", onBefore = false, ui = true)
    public void showFavoriteCancelTagView(Response response) {
        if (Response.isNotDataNull(response)) {
            // On success the delete view receives the server's message text, not a data object. A
            // view that lacks FavoriteDelView gets nothing, and no toast is shown either.
            if (mView instanceof PscFavoriteContract.FavoriteDelView) {
                ((PscFavoriteContract.FavoriteDelView) mView).showFavoriteDelView(response.getMsg());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestFavoriteTagList() {
        postEvent(true, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_FAVORITE_LIST_TAG)
                .setEventName("event_rest_scm_client_favorite_list_tag")
                .setConvertType(Response.getListOfType(PscLabel.class))
        );
    }

    @OnEvent(name = "event_rest_scm_client_favorite_list_tag", onBefore = false, ui = true)
    public void showFavoriteTagListView(Response<List<PscLabel>> response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscFavoriteContract.FavoriteTagListView) {
                ((PscFavoriteContract.FavoriteTagListView) mView).showFavoriteTagListView(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    /**
     * Deletes a tag by tag_id; as with requestFavoriteDel, only the reply message is passed on to
     * FavoriteTagDelView.
     */
    @Override
    public void requestFavoriteDelTag(String tagId) {
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("tag_id", tagId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_FAVORITE_DEL_TAG)
                .setEventName("event_rest_scm_client_favorite_del_tag")
                .setConvertType(Response.getType(Response.class))
        );
    }

    @OnEvent(name = "event_rest_scm_client_favorite_del_tag", onBefore = false, ui = true)
    public void showFavoriteDelTagView(Response response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscFavoriteContract.FavoriteTagDelView) {
                ((PscFavoriteContract.FavoriteTagDelView) mView).showFavoriteTagDelView(response.getMsg());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    /**
     * Creates a tag named tagName. The reply is converted to PscFavoriteStausRes, the same type a
     * favorite add returns, and is handed to FavoriteTagView.
     */
    @Override
    public void requestFavoriteAddTag(String tagName) {
        postEvent(true, "操作中...", Param.newTokenInstance()
                .addUrlParam("tag_name", tagName)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_FAVORITE_ADD_TAG)
                .setEventName("event_rest_scm_client_favorite_add_tag")
                .setConvertType(Response.getType(PscFavoriteStausRes.class))
        );
    }

    @OnEvent(name = "event_rest_scm_client_favorite_add_tag", onBefore = false, ui = true)
    public void showFavoriteAddTagView(Response<PscFavoriteStausRes> response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscFavoriteContract.FavoriteTagView) {
                ((PscFavoriteContract.FavoriteTagView) mView).showFavoriteTagView(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    /**
     * Files one favorite under one tag by sending both tag_id and favorite_id; the
     * PscFavoriteProductTagRes reply goes to FavoriteTagMoveView.
     */
    @Override
    public void requestFavoriteProductAddTag(String tagId, String favoritId) {
        postEvent(
                true, "操作中...", Param.newTokenInstance()
                        .addUrlParam("tag_id", tagId)
                        .addUrlParam("favorite_id", favoritId)
                        .setUrl(PscUrlConfig.REST_SCM_CLIENT_FAVORITE_PRODUCT_ADDTAG)
                        .setEventName("event_rest_scm_client_favorite_product_add_tag")
                        .setConvertType(Response.getType(PscFavoriteProductTagRes.class)));
    }


    @OnEvent(name = "event_rest_scm_client_favorite_product_add_tag", onBefore = false, ui = true)
    public void showFavoriteProductTagView(Response<PscFavoriteProductTagRes> response) {
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscFavoriteContract.FavoriteTagMoveView) {
                ((PscFavoriteContract.FavoriteTagMoveView) mView).showFavoriteTagMoveView(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

}
