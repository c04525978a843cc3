/*
 * Presenter for a shopping cart stored in a local database and scoped by the inherited userId. The
 * methods that return an int call the cart DAO directly on the calling thread and return its
 * result. The Observable-based methods read or change the cart on a new thread. Then, on the main
 * thread, they report the number of cart rows to the view, to an optional CartGoodsCall and, in
 * some cases, to the app event bus. dealCartProduct is the main path: it merges an incoming
 * product into the stored rows, which are kept as JSON and parsed back with the inherited gson.
 */
package com.bellator.psc.main.present;

import android.content.Context;
import android.widget.ImageView;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.common.Event.PscProductAction;
import com.bellator.psc.main.common.Event.PscProductActionBean;
import com.bellator.psc.main.common.Event.PscProductEvent;
import com.bellator.psc.main.common.ormlite.dao.PscCartDao;
import com.bellator.psc.main.common.ormlite.dao.impl.PscCartDaoImpl;
import com.bellator.psc.main.common.ormlite.db.PscDbCartProduct;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.present.contract.PscCartContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PscCartPresent extends BaseImpPresenter implements PscCartContract.Presenter {

    /**
     * Callback for the screen that shows the cart state. dealCartProduct calls addCartAnimation
     * only when it reports an add and the event carries an image. Each async method except
     * requestCartProductList calls dealCartState with the current row count when a callback is
     * set.
     */
    public interface CartGoodsCall{

        void addCartAnimation(ImageView goodsIV);

        void dealCartState(int cartGoodSize);
    }

    public PscCartPresent(Context context, BaseView baseView) {
        super(context, baseView);
    }


    /**
     * Optional. Each async result checks it for null, so without a callback the presenter still
     * updates the database and posts its events.
     */
    CartGoodsCall mCartGoodsCall;

    public void setCartGoodsCall(CartGoodsCall cartGoodsCall) {
        this.mCartGoodsCall = cartGoodsCall;
    }

    /**
     * One DAO per presenter; every cart read and write below goes through this instance.
     */
    PscCartDao pscCartDao = new PscCartDaoImpl();

    @Override
    public int addCart(PscProduct pscProductBean) {
        // The return values of these DAO wrappers are passed through unchanged; the async methods
        // store them in result.
        return pscCartDao.saveDbCartBean(pscProductBean, userId);
    }

    @Override
    public int updateCartProduct(int cartId, PscProduct pscProductBean) {
        return pscCartDao.updateDbCartBean(cartId, pscProductBean, userId);
    }

    @Override
    public int updateCartProductByPId(PscProduct pscProductBean) {
        return pscCartDao.updateDbCartBeanByPId(pscProductBean.getId(), pscProductBean, userId);
    }

    @Override
    public int clearCart() {
        // Passes userId, so the clear is scoped to the current user's rows.
        return pscCartDao.deleteAllDbCartBean(userId);
    }

    @Override
    public int delCartProductById(int id) {
        return pscCartDao.deleteDbCartBeanById(userId, id);
    }

    @Override
    public int delCartProductByPId(int commodityId) {
        return pscCartDao.deleteDbCartBeanByPId(userId, commodityId);
    }

    @Override
    public void requestCartProductList() {
        // The DAO read runs off the main thread. The list reaches the view on the main thread, and
        // only if the view implements PscCartContract.View.
        Observable.create(new ObservableOnSubscribe<List<PscDbCartProduct>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PscDbCartProduct>> observableEmitter) throws Exception {
                observableEmitter.onNext(pscCartDao.getDbCartBeanList(userId));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PscDbCartProduct>>() {
                    @Override
                    public void accept(List<PscDbCartProduct> pscDbCartProducts) throws Exception {
                        if (mView != null && mView instanceof PscCartContract.View) {
                            ((PscCartContract.View)mView).showData(pscDbCartProducts);
                        }
                    }
                });
    }

    @Override
    public PscDbCartProduct getCartProduct(int pId) {
        return pscCartDao.getDbCartBeanByPId(userId, pId);
    }

    /**
     * Merges one product event into the cart. num is the quantity chosen for this event, and a
     * value of 0 or less removes the matching row.
     */
    public void dealCartProduct(final PscProductEvent event){
        Observable.create(new ObservableOnSubscribe<PscProductActionBean>() {
            @Override
            public void subscribe(ObservableEmitter<PscProductActionBean> observableEmitter) throws Exception {
                PscProductActionBean pscProductActionBean = new PscProductActionBean();
                PscProduct pscGoodsBean = event.getPscGoodsBean();
                double num = pscGoodsBean.getAttrSizeBean().getNum();
                // Rows are matched by product id and SKU id together, so two sizes of one product
                // are separate rows.
                List<PscDbCartProduct> pscDbCartProductList = pscCartDao.getDbCartBeanList(userId);
                if (pscDbCartProductList != null && pscDbCartProductList.size() > 0) {
                    boolean isExite = false;//购物车中是否已存在此商品
                    for(PscDbCartProduct pscDbCartProduct : pscDbCartProductList) {
                        // Each stored row is parsed from JSON. Changes made below apply to this
                        // parsed copy and are saved only through updateCartProduct.
                        PscProduct pscCartProduct = gson.fromJson(pscDbCartProduct.getJson(), PscProduct.class);
                        //对比同一商品同一型号
                        if (pscCartProduct.getId() == pscGoodsBean.getId() && pscCartProduct.getAttrSizeBean().getProduct_sku_id().equals(pscGoodsBean.getAttrSizeBean().getProduct_sku_id())) {
                            isExite = true;
                            // Example: the cart holds 2 of a SKU. A detail-page add with num 3
                            // makes it 5 and counts as an add. From elsewhere, num 3 sets it to 3
                            // and counts as an add because 3 > 2. num 1 sets it to 1 and leaves
                            // action unset, so no animation plays. num 0 deletes the row.
                            if (num > 0) {
                                if (event.isDetailAdd()) {
                                    double cartNum = pscCartProduct.getAttrSizeBean().getNum();
                                    pscCartProduct.getAttrSizeBean().setNum(cartNum + num);
                                    pscProductActionBean.action = PscProductAction.PRODUCT_ADD;
                                } else {

                                    if (num > pscCartProduct.getAttrSizeBean().getNum()) {
                                        pscProductActionBean.action = PscProductAction.PRODUCT_ADD;
                                    }

                                    pscCartProduct.getAttrSizeBean().setNum(num);
                                }
                                pscProductActionBean.result = updateCartProduct(pscDbCartProduct.get_id(), pscCartProduct);
                            } else {
                                // Deletes by row id, so only this SKU's row is removed.
                                pscProductActionBean.result = delCartProductById(pscDbCartProduct.get_id());
                            }
                            // At most one row changes per event: the first one that matches.
                            break;
                        }
                    }
                    // With no matching row, the product is stored as a new row and counted as an
                    // add.
                    if (!isExite) {
                        pscProductActionBean.action = PscProductAction.PRODUCT_ADD;
                        pscProductActionBean.result = addCart(pscGoodsBean);
                    }
                } else {
                    // A null or empty cart list takes the same add path.
                    pscProductActionBean.action = PscProductAction.PRODUCT_ADD;
                    pscProductActionBean.result = addCart(pscGoodsBean);
                }

                // The count is read again after the change. It counts rows, not summed quantities,
                // so 3 of one SKU counts as 1.
                pscProductActionBean.cartGoodSize = pscCartDao.getDbCartBeanList(userId).size();

                observableEmitter.onNext(pscProductActionBean);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PscProductActionBean>() {
                    @Override
                    public void accept(PscProductActionBean pscProductActionBean) throws Exception {
                        if (mCartGoodsCall != null) {
                            // The animation needs both an add and an image view; dealCartState
                            // runs whatever the action is.
                            if (pscProductActionBean.action == PscProductAction.PRODUCT_ADD) {
                                if (event.getGoodsIV() != null) {
                                    mCartGoodsCall.addCartAnimation(event.getGoodsIV());
                                }
                            }

                            mCartGoodsCall.dealCartState(pscProductActionBean.cartGoodSize);
                        }

                        // Both bus events are posted even when no callback is set; the
                        // product-detail event carries the row count.
                        PscEventBus.postEvent("event_notify_cart_price");
                        PscEventBus.postEvent("event_notify_product_detail_cart", pscProductActionBean.cartGoodSize);
                    }
                });
    }

    /**
     * Deletes each listed product by product id instead of by row id, then reports the new row
     * count. result keeps only the return value of the last delete. A null or empty list deletes
     * nothing but still sends every notification.
     */
    public void clearPscCartProduct(final List<PscProduct> pList){
        Observable.create(new ObservableOnSubscribe<PscProductActionBean>() {
            @Override
            public void subscribe(ObservableEmitter<PscProductActionBean> observableEmitter) throws Exception {
                PscProductActionBean pscProductActionBean = new PscProductActionBean();
                if (pList != null && pList.size() > 0) {
                    for(PscProduct pscProductBean : pList) {
                        pscProductActionBean.result = delCartProductByPId(pscProductBean.getId());
                    }
                }

                pscProductActionBean.cartGoodSize = pscCartDao.getDbCartBeanList(userId).size();
                observableEmitter.onNext(pscProductActionBean);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PscProductActionBean>() {
                    @Override
                    public void accept(PscProductActionBean pscProductActionBean) throws Exception {
                        // The bus event is posted before the view's clearCartState, and
                        // clearCartState runs only for a PscCartContract.View.
                        PscEventBus.postEvent("event_notify_cart");

                        if (mView != null && mView instanceof PscCartContract.View) {
                            ((PscCartContract.View)mView).clearCartState();
                        }

                        if (mCartGoodsCall != null) {
                            mCartGoodsCall.dealCartState(pscProductActionBean.cartGoodSize);
                        }
                    }
                });
    }

    /**
     * Follows the same steps and sends the same notifications as clearPscCartProduct.
     */
    public void clearPscCartUnableProduct(final List<PscProduct> pList){
        Observable.create(new ObservableOnSubscribe<PscProductActionBean>() {
            @Override
            public void subscribe(ObservableEmitter<PscProductActionBean> observableEmitter) throws Exception {
                PscProductActionBean pscProductActionBean = new PscProductActionBean();
                if (pList != null && pList.size() > 0) {
                    for(PscProduct pscProductBean : pList) {
                        pscProductActionBean.result = delCartProductByPId(pscProductBean.getId());
                    }
                }

                pscProductActionBean.cartGoodSize = pscCartDao.getDbCartBeanList(userId).size();
                observableEmitter.onNext(pscProductActionBean);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PscProductActionBean>() {
                    @Override
                    public void accept(PscProductActionBean pscProductActionBean) throws Exception {
                        PscEventBus.postEvent("event_notify_cart");

                        if (mView != null && mView instanceof PscCartContract.View) {
                            ((PscCartContract.View)mView).clearCartState();
                        }

                        if (mCartGoodsCall != null) {
                            mCartGoodsCall.dealCartState(pscProductActionBean.cartGoodSize);
                        }
                    }
                });
    }

    /**
     * Changes nothing: it only recounts the rows and pushes the count to a CartNotifyView and to
     * the callback.
     */
    public void notifyCartProduct(){
        Observable.create(new ObservableOnSubscribe<PscProductActionBean>() {
            @Override
            public void subscribe(ObservableEmitter<PscProductActionBean> observableEmitter) throws Exception {
                PscProductActionBean pscProductActionBean = new PscProductActionBean();
                pscProductActionBean.cartGoodSize = pscCartDao.getDbCartBeanList(userId).size();
                observableEmitter.onNext(pscProductActionBean);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PscProductActionBean>() {
                    @Override
                    public void accept(PscProductActionBean pscProductActionBean) throws Exception {
                        if (mView != null && mView instanceof PscCartContract.CartNotifyView) {
                            ((PscCartContract.CartNotifyView)mView).notifyCart(pscProductActionBean.cartGoodSize);
                        }

                        if (mCartGoodsCall != null) {
                            mCartGoodsCall.dealCartState(pscProductActionBean.cartGoodSize);
                        }
                    }
                });
    }

    /**
     * 用于更新购物车商品状态，购物车列表异常状态通知购物车Tab状态
     * */
    public void changeCartProduct(final PscProduct pscProduct){
        // Overwrites the stored row for this product id with the given product, then recounts.
        // Unlike dealCartProduct, it posts no bus event.
        Observable.create(new ObservableOnSubscribe<PscProductActionBean>() {
            @Override
            public void subscribe(ObservableEmitter<PscProductActionBean> observableEmitter) throws Exception {
                PscProductActionBean pscProductActionBean = new PscProductActionBean();
                pscProductActionBean.result = updateCartProductByPId(pscProduct);
                pscProductActionBean.cartGoodSize = pscCartDao.getDbCartBeanList(userId).size();
                observableEmitter.onNext(pscProductActionBean);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PscProductActionBean>() {
                    @Override
                    public void accept(PscProductActionBean pscProductActionBean) throws Exception {
                        // Same notification order as notifyCartProduct: the view first, then the
                        // callback.
                        if (mView != null && mView instanceof PscCartContract.CartNotifyView) {
                            ((PscCartContract.CartNotifyView) mView).notifyCart(pscProductActionBean.cartGoodSize);
                        }

                        if (mCartGoodsCall != null) {
                            mCartGoodsCall.dealCartState(pscProductActionBean.cartGoodSize);
                        }
                    }
                });
    }
}
