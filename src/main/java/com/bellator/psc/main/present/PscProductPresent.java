/*
 * Loads product details and keeps the view's cart count current. It owns a PscCartPresent created
 * with a null view and registers a CartGoodsCall whose dealCartState forwards counts to the view's
 * showCartCount. getCartCount calls notifyCartProduct on that cart presenter. Both requestData
 * overloads share one event name and parse type, so showProductInfo handles either reply.
 */
package com.bellator.psc.main.present;

import android.content.Context;
import android.widget.ImageView;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.goods.PscProductInfo;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscProductContract;
import com.bellator.psc.task.reset.Param;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class PscProductPresent extends BaseImpPresenter implements PscProductContract.Presenter {

    PscCartPresent pscCartPresent;

    public PscProductPresent(Context mContext, BaseView mView) {
        super(mContext, mView);
        // The cart presenter gets a null view, and its counts reach this screen through the
        // callback set below.
        pscCartPresent = new PscCartPresent(mContext, null);
        pscCartPresent.setCartGoodsCall(new PscCartPresent.CartGoodsCall() {
            // Left empty, so no add-to-cart animation runs through this presenter.
            @Override
            public void addCartAnimation(ImageView view) {
            }

            @Override
            public void dealCartState(int Count) {
                // Uses this presenter's view, not the cart presenter's null one, and skips the
                // call when that view cannot show a cart count.
                if (PscProductPresent.this.mView != null && PscProductPresent.this.mView instanceof PscProductContract.View) {
                    ((PscProductContract.View) PscProductPresent.this.mView).showCartCount(Count);
                }
            }
        });
    }

    @Override
    public void requestData(String productId) {
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("product_id", productId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_GOODS_GET_GOODS_INFO)
                .setEventName("event_rest_scm_client_goods_get_goods_info")
                .setConvertType(Response.getType(PscProductInfo.class)));
    }

    @Override
    public void requestData(String productId, String secondId) {
        // Same request as the one-argument overload, with second_id added.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("product_id", productId)
                .addUrlParam("second_id", secondId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_GOODS_GET_GOODS_INFO)
                .setEventName("event_rest_scm_client_goods_get_goods_info")
                .setConvertType(Response.getType(PscProductInfo.class)));
    }

    @OnEvent(name = "event_rest_scm_client_goods_get_goods_info", onBefore = false, ui = true)
    public void showProductInfo(Response<PscProductInfo> response) {
        if (Response.isNotDataNull(response)) {
            if (mView != null && mView instanceof PscProductContract.View) {
                ((PscProductContract.View) mView).showData(response.getData());
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    /**
     * Asks the owned cart presenter to notify. Any count it produces arrives through dealCartState
     * above.
     */
    public void getCartCount() {
        pscCartPresent.notifyCartProduct();
    }
}
