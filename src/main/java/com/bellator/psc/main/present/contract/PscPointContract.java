/*
 * Declares the points contract: the presenter loads points data by page and a points list filtered
 * by a type string and page, and each has its own view interface for the result.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.point.PscPoint;
import com.bellator.psc.main.bean.request.PscPointListRes;

public interface PscPointContract {
    interface Presenter extends BasePresenter {
        void requestPoint(int page);

        void requestPointList(String type, int page);
    }

    interface PointView extends BaseView {
        void showPointView(PscPoint pscPoint);
    }

    interface PointListView extends BaseView {
        void showPointListView(PscPointListRes pscPointListRes);
    }
}
