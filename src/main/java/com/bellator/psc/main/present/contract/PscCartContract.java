/*
 * Declares the cart contract over stored PscDbCartProduct rows: the presenter reads, adds, updates
 * and deletes entries and returns int results, while the views receive the row list, a cleared
 * state or an item count.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.ormlite.db.PscDbCartProduct;

import java.util.List;

public interface PscCartContract {
    interface Presenter extends BasePresenter {

        PscDbCartProduct getCartProduct(int id);

        void requestCartProductList();

        int addCart(PscProduct cartProduct);

        /**
         * Updates and deletes each come in two forms: by the stored row id, or by the product's
         * pId in the ByPId variants.
         */
        int updateCartProduct(int Id, PscProduct cartProduct);

        int updateCartProductByPId(PscProduct cartProduct);

        int delCartProductById(int id);

        int delCartProductByPId(int pId);

        int clearCart();
    }

    interface View extends BaseView {
        void showData(List<PscDbCartProduct> list);

        void clearCartState();
    }

    interface CartNotifyView extends BaseView {
        void notifyCart(int count);
    }
}
