/*
 * Declares the favorites contract with two presenters: FavoritePresenter requests a product's
 * favorite status, deletes favorites and tags, lists and adds tags and tags products, while
 * Presenter loads paged recommendation and history lists and favorites by type. Each view
 * interface receives one kind of result. Several views take only an id string instead of data, so
 * the screen must update its own list from that id.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.PscLabel;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.request.PscFavoriteProductTagRes;
import com.bellator.psc.main.bean.request.PscFavoriteStausRes;
import com.bellator.psc.main.bean.request.PscHistoryListRes;
import com.bellator.psc.main.bean.request.PscRecommendListRes;

import java.util.List;

public interface PscFavoriteContract {
    interface FavoritePresenter extends BasePresenter {
        /**
         * The position is handed back to FavoriteProductView with the result.
         */
        void requestFavorite(String productId, int position);

        /**
         * favoriteIds is a single String, so several ids travel in one argument in whatever format
         * the request expects.
         */
        void requestFavoriteDel(String favoriteIds);

        void requestFavoriteDelTag(String tagId);

        void requestFavoriteTagList();

        void requestFavoriteAddTag(String tagName);

        /**
         * Takes the target tag and the favorite ids together in one call.
         */
        void requestFavoriteProductAddTag(String tagId, String favoriteIds);
    }

    interface Presenter extends BasePresenter {
        void requestRecommended(int page);

        void requestHistoryList(int page);

        /**
         * Takes an int type, unlike the method of the same name on FavoritePresenter, which takes
         * a product id and a position.
         */
        void requestFavorite(int type);
    }

    interface FavoriteView extends BaseView {
        void showFavoriteData(List<PscProduct> productList);
    }

    interface FavoriteProductView extends BaseView {
        void showFavoriteView(PscFavoriteStausRes favoriteStausRes, int position);
    }

    interface FavoriteProductDetailView extends BaseView {
        /**
         * Same status type as FavoriteProductView but without a position.
         */
        void showFavoriteView(PscFavoriteStausRes favoriteStausRes);
    }

    interface FavoriteDelView extends BaseView {
        /**
         * Receives only an id string, so the view must remove or refresh the item itself.
         */
        void showFavoriteDelView(String productId);
    }

    interface FavoriteTagDelView extends BaseView {
        void showFavoriteTagDelView(String tagId);
    }

    interface FavoriteTagListView extends BaseView {
        void showFavoriteTagListView(List<PscLabel> products);
    }

    interface FavoriteTagView extends BaseView {
        void showFavoriteTagView(PscFavoriteStausRes favoriteStausRes);
    }

    interface FavoriteTagMoveView extends BaseView {
        void showFavoriteTagMoveView(PscFavoriteProductTagRes favoriteStausRes);
    }

    interface HistoryListView extends BaseView {
        void showHistoryListView(PscHistoryListRes pscHistoryListRes);
    }

    interface RecommendedView extends BaseView {
        void showRecommended(PscRecommendListRes pscRecommendListRes);
    }
}
