/*
 * Groups small listener interfaces that pass events back to whoever registered them: login state,
 * a successful login, category or label taps, cart removal and confirmation, a money amount,
 * selection changes, activity results and depot changes. Each nested interface has one method,
 * except the depot callback, which has two.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.main.bean.PscCartBean;
import com.bellator.psc.main.bean.PscLabel;
import com.bellator.psc.main.bean.category.PscTopCategoryBean;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.Event.PscActivityType;

import java.util.List;

public interface PscACaBack {
    interface PscAIsLoginCallBack {
        void login(boolean isLogin);
    }

    interface PscALoginCallBack {
        void loginSuc(String passWord);
    }

    interface PscACateGoryBack {
        void click(PscTopCategoryBean topCategoryBean);
    }

    interface PscALabelBack {
        void click(PscLabel pscLabel);
    }

    interface PscACartGoodsBack {
        void removeGoods();
    }

    interface PscACartTipGoodsBack{
        void confirm();
    }

    interface PscACartPreSaleGoodsBack {
        /**
         * The amount arrives as a double, so it carries floating-point rounding into any sum the
         * implementation builds from it.
         */
        void goodsCall(double money);
    }

    interface PscACartGoodsSelectBack {
        /**
         * Delivers a whole list of products in one call rather than one change at a time.
         */
        void notifySelect(List<PscProduct> pscProducts);
    }

    interface PscAActivityGoodsBack {
        /**
         * The activity type comes with the result, so one listener can tell which activity it
         * belongs to.
         */
        void goodsCallBack(boolean isSuccess, String message, PscActivityType activityType);
    }

    interface PscAHelpGoodsBack {
        void helpBack();
    }

    interface PscAGoodsCallBack {
        void goodsCallBack();
    }

    interface PscACartDepotCallBack {
        /**
         * resetDeliver passes a list of cart entries while callOrder passes nothing, so an
         * implementation must already hold whatever it needs when callOrder fires.
         */
        void resetDeliver(List<PscCartBean> depotList);

        void callOrder();
    }
}
