/*
 * Declares the search contract: a paged keyword search with type and filter strings, and a paged
 * list chosen by an int type, each with its own view.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.search.PscSearchBean;

public interface PscSearchContract {
    interface Presenter extends BasePresenter {

        void requestSearchList(String keyword, String type, String filterType, int page);
        void requestSearchLike(int type,int page);
    }

    interface SearchView extends BaseView {
        /**
         * The keyword is passed with the results, so the view has it alongside the data without
         * keeping its own copy.
         */
        void showSearchView(PscSearchBean pscSearchBean,String keyword);
    }

    interface SearchLikeView extends BaseView {
        void showSearchLikeView(PscSearchBean pscSearchBean);
    }
}
