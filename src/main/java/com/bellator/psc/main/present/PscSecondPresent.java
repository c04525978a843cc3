/*
 * Loads the flash-sale list and the paged products of one flash sale, then marks each product with
 * the quantity and size already in the local cart before handing the page to the view. Product
 * replies carry the requested sale id as their tag and are dropped when it no longer equals
 * mSecondId, so only the latest request reaches the screen. Non-empty product pages are merged
 * with the cart rows of userId on a new thread and delivered on the Android main thread; empty
 * pages go to the view directly.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.second.PscSecondBean;
import com.bellator.psc.main.bean.second.PscSecondProduct;
import com.bellator.psc.main.common.PscEvents;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.common.ormlite.dao.impl.PscCartDaoImpl;
import com.bellator.psc.main.common.ormlite.db.PscDbCartProduct;
import com.bellator.psc.main.present.contract.PscSecondContract;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.TypeConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 二级分类的Presenter
 */
public class PscSecondPresent extends BaseImpPresenter implements PscSecondContract.Presenter {

    /** The flash sale whose products were asked for last; a reply for another one comes too late. */
    private int mSecondId;

    public PscSecondPresent(Context context, BaseView mView) {
        super(context, mView);
    }

    /**
     * 获取所有categoryList
     */
    @Override
    public void requestSecondList() {
        postEvent(false, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_SECOND_GET_LIST)
                .setEventName("event_rest_scm_client_second_get_list")
                .setConvertType(Response.getType(PscSecondBean.class)));
    }

    /**
     * Sale-list replies go to SecondView, while product pages go to SecondProductView through
     * showPscDbGoods, so one screen may implement both.
     */
    @OnEvent(name = "event_rest_scm_client_second_get_list", onBefore = false, ui = true)
    public void showSecond(Response<PscSecondBean> pscSecondBeanResponse) {
        if (Response.isNotDataNull(pscSecondBeanResponse)) {
            if (mView != null) {
                if (mView instanceof PscSecondContract.SecondView) {
                    ((PscSecondContract.SecondView) mView).showSecond(pscSecondBeanResponse.getData());
                }
            }
        } else {
            showErrorToast(pscSecondBeanResponse.getMsg());
        }
    }

    @Override
    public void requestSecondProductList(boolean first, int id, int page) {
        // Set before posting so that a reply for an earlier id, arriving later, fails the check in
        // showSecondList.
        mSecondId = id;
        // The page number is sent as a string, and the id is used both as a URL parameter and as
        // the tag.
        postEvent(first, Param.newTokenInstance()
                .addUrlParam("id", id)
                .setTag(id)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .addUrlParam("page", TypeConverter.intToString(page))
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_SECOND_GET_PRODUCT_LIST)
                .setEventName("event_rest_scm_client_second_get_product_list")
                .setConvertType(Response.getType(PscSecondProduct.class)));
    }

    @OnEvent(name = "event_rest_scm_client_second_get_product_list", onBefore = false, ui = true)
    public void showSecondList(Response<PscSecondProduct> pscSecondProductResponse, Integer id) {
        // Example: requests for id 5 and then id 7 leave mSecondId at 7, so a late reply tagged 5
        // returns here without showing data or an error.
        if (id != mSecondId) return;
        if (Response.isNotDataNull(pscSecondProductResponse)) {
            showPscDbGoods(pscSecondProductResponse.getData());
        } else {
            showErrorToast(pscSecondProductResponse.getMsg());
        }
    }

    public void showPscDbGoods(PscSecondProduct categoryProduct) {
        if (categoryProduct != null) {
            // A null page shows nothing; an empty list skips the cart merge and goes straight to
            // the view in the else branch.
            if (categoryProduct.getList() != null && categoryProduct.getList().size() > 0) {
                Observable.create(new ObservableOnSubscribe<PscSecondProduct>() {
                    // Runs on a new thread: reads the cart rows, then edits the products of
                    // categoryProduct in place.
                    @Override
                    public void subscribe(ObservableEmitter<PscSecondProduct> emitter) throws Exception {
                        PscCartDaoImpl pscCartDao = new PscCartDaoImpl();
                        List<PscDbCartProduct> pscDbCartBeanLists = pscCartDao.getDbCartBeanList(userId);
                        if (pscDbCartBeanLists != null && pscDbCartBeanLists.size() > 0) {
                            for (PscDbCartProduct pscDbCartProduct : pscDbCartBeanLists) {
                                for (PscProduct pscProduct : categoryProduct.getList()) {
                                    // Only the first product with the cart row's product id is
                                    // considered; the break below ends the search even when none
                                    // of its sizes matches.
                                    if (pscProduct != null && pscProduct.getId() == pscDbCartProduct.getP_id()) {
                                        for (PscAttrSize pscAttrSize : pscProduct.getAttr_size()) {
                                            // Example: a cart row for product 12 with sku id 12-3
                                            // and num 2 finds the size whose sku id is 12-3, sets
                                            // its num to 2 and makes it the product's selected
                                            // size.
                                            if (pscAttrSize.getProduct_sku_id().equals(pscDbCartProduct.getP_sku_id())) {
                                                pscAttrSize.setNum(pscDbCartProduct.getNum());
                                                pscProduct.setAttrSizeBean(pscAttrSize);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // Emits one value, the same object that was just edited, so the page shown
                        // carries the cart quantities.
                        emitter.onNext(categoryProduct);
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PscSecondProduct>() {
                    @Override
                    public void accept(PscSecondProduct pscGoodsBeanSecondList) throws Exception {
                        // The consumer shows categoryProduct itself rather than the emitted value;
                        // both refer to the same object.
                        if (mView != null) {
                            if (mView instanceof PscSecondContract.SecondProductView) {
                                ((PscSecondContract.SecondProductView) mView).showSecond(categoryProduct);
                            }
                        }
                    }
                });
            } else {
                // With no products there is nothing to merge, so the empty page is shown at once
                // on the calling thread.
                if (mView != null) {
                    if (mView instanceof PscSecondContract.SecondProductView) {
                        ((PscSecondContract.SecondProductView) mView).showSecond(categoryProduct);
                    }
                }
            }
        }
    }
}
