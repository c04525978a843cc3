/*
 * Declares the category contract: the presenter loads category data and paged product lists chosen
 * by category id, by a list of home goods or by a goods id string, and four view interfaces take
 * the results.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.category.PscCategoryBean;
import com.bellator.psc.main.bean.category.PscCategoryProduct;
import com.bellator.psc.main.bean.home.PscHomeGoods;

import java.util.List;

public interface PscCategoryContract {
    interface Presenter extends BasePresenter {
        void requestData();

        /**
         * Takes PscHomeGoods items rather than ids, so the caller passes the goods it already
         * holds.
         */
        void requestGoodsData(List<PscHomeGoods> list,int page);

        void requestGoodsListByCategory(boolean showDialog,String categoryId,int page);

        void requestSpecialGoodsData(String goodsIds,int page);
    }

    interface View extends BaseView {
        void showData(PscCategoryBean list);
    }

    interface CateView extends BaseView {
        void showData(PscCategoryBean list);
    }

    interface GoodsListView extends BaseView {
        void showData(PscCategoryProduct list);
        /**
         * The overload with an id lets one view match a result to the category it was requested
         * for.
         */
        void showData(PscCategoryProduct list,String id);
    }

    interface GoodsMainListView extends BaseView {
        void showData(PscCategoryProduct list);
    }
}
