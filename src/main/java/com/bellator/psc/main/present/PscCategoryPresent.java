/*
 * Fetches the category tree and product lists, then merges the user's local cart quantities into
 * each product's size entries before handing them to the view. Two request paths exist: postEvent
 * sends a request whose result comes back to the @OnEvent method with the same event name, while
 * the V2 methods call OkHttp directly on a new thread and parse with Gson themselves. Both paths
 * end in showPscDbCategory, which reads the cart DAO off the main thread and dispatches on the
 * main thread. That method then picks a view method based on which contract interface mView
 * implements. Product objects are changed in place, so the list the view already holds picks up
 * new quantities, which reLoadDbCategory relies on.
 */
package com.bellator.psc.main.present;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.main.bean.category.PscCategoryBean;
import com.bellator.psc.main.bean.category.PscCategoryProduct;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.home.PscHomeGoods;
import com.bellator.psc.main.common.PscEvents;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.common.ormlite.dao.PscCartDao;
import com.bellator.psc.main.common.ormlite.dao.impl.PscCartDaoImpl;
import com.bellator.psc.main.common.ormlite.db.PscDbCartProduct;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.main.present.contract.PscCategoryContract;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.util.okhttp3.OkHttpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class PscCategoryPresent extends BaseImpPresenter implements PscCategoryContract.Presenter {

    /**
     * Local cart store for the inherited userId; its rows supply the quantities merged into server
     * products.
     */
    PscCartDao pscCartDao = new PscCartDaoImpl();

    public PscCategoryPresent(Context context, BaseView baseView) {
        super(context, baseView);
    }

    @Override
    public void requestData() {
        // The event name here must match the @OnEvent name on showData below, or the response
        // never reaches it.
        postEvent(true, Param.newTokenInstance().setUrl(PscUrlConfig.REST_SCM_CLIENT_CATEGORY_TOP_CATEGORY_LIST).setEventName("event_rest_scm_client_category_top_category_list").setConvertType(Response.getType(PscCategoryBean.class)));
    }

    @OnEvent(name = "event_rest_scm_client_category_top_category_list", onBefore = false, ui = true)
    public void showData(Response<PscCategoryBean> pscCategoryBeanResponse) {
        if (Response.isNotDataNull(pscCategoryBeanResponse)) {
            if (mView instanceof PscCategoryContract.View) {
                ((PscCategoryContract.View) mView).showData(pscCategoryBeanResponse.getData());
            }
        } else {
            // Any response that fails the data check ends up here, and the server's message is
            // shown instead of updating the view.
            showErrorToast(pscCategoryBeanResponse.getMsg());
        }
    }

    @Override
    public void requestGoodsListByCategory(boolean showDialog, String category_id,int page) {
        // The category id goes in both as a URL parameter and as the request tag; the handler for
        // this event takes a second category_id argument beside the response, which lets a list
        // view place results under the right category.
        postEvent(showDialog, Param.newTokenInstance()
                .addUrlParam("category_id", category_id)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .addUrlParam("page", TypeConverter.intToString(page))
                .setTag(category_id)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_CATEGORY_GET_GOODS_LIST_BY_CATEGORY)
                .setEventName("event_rest_scm_client_category_get_goods_list_by_category")
                .setConvertType(Response.getType(PscCategoryProduct.class)));
    }


    @OnEvent(name = "event_rest_scm_client_category_get_goods_list_by_category", onBefore = false, ui = true)
    public void showCateGoodsListData(Response<PscCategoryProduct> response, String category_id) {
        if (Response.isNotDataNull(response)) {
            if (mView != null) {
                // The category id is passed on so a GoodsListView can use the two-argument
                // showData.
                showPscDbCategory(response.getData(), category_id);
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    @Override
    public void requestSpecialGoodsData(String goods_ids, int page) {
        // A null or empty id string sends no request. The caller passes an already joined id
        // string, and page goes in as an int rather than a converted string.
        if (!TextUtils.isEmpty(goods_ids)) {
            postEvent(false, Param.newTokenInstance()
                    .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                    .addUrlParam("page", page)
                    .addUrlParam("goods_ids", goods_ids)
                    .setUrl(PscUrlConfig.REST_SCM_CLIENT_GOODS_GET_GOODS_LIST_BY_GOODS_LIST)
                    .setEventName("event_rest_scm_client_goods_get_goods_list_by_goods_list")
                    .setConvertType(Response.getType(PscCategoryProduct.class)));
        }
    }

    @Override
    public void requestGoodsData(List<PscHomeGoods> goods_ids,int page) {
        // Joins the ids with commas; the counter stops a trailing comma, e.g. ids 7, 12, 30 become
        // "7,12,30". A null or empty list sends nothing.
        if (goods_ids != null && goods_ids.size() > 0) {
            String ids = "";
            int i = 0;
            for (PscHomeGoods goods : goods_ids) {
                ids += goods.getId();
                if (i < goods_ids.size() - 1) {
                    ids += ",";
                }
                i++;
            }
            // Uses the same event name as requestSpecialGoodsData, so both requests are answered
            // by showCateGoodIdsListData.
            postEvent(false, Param.newTokenInstance()
                    .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                    .addUrlParam("page",page)
                    .addUrlParam("goods_ids", ids)
                    .setUrl(PscUrlConfig.REST_SCM_CLIENT_GOODS_GET_GOODS_LIST_BY_GOODS_LIST)
                    .setEventName("event_rest_scm_client_goods_get_goods_list_by_goods_list")
                    .setConvertType(Response.getType(PscCategoryProduct.class)));
        }
    }

    @OnEvent(name = "event_rest_scm_client_goods_get_goods_list_by_goods_list", onBefore = false, ui = true)
    public void showCateGoodIdsListData(Response<PscCategoryProduct> response) {
        if (Response.isNotDataNull(response)) {
            if (mView != null) {
                // An empty category id makes a GoodsListView take the one-argument showData path.
                showPscDbCategory(response.getData(), "");
            }
        } else {
            showErrorToast(response.getMsg());
        }
    }

    /**
     * Does nothing for a null product. With no products, it calls the view at once on the calling
     * thread without reading the cart. Otherwise it merges cart quantities on a new thread, then
     * calls the view on the main thread.
     */
    public void showPscDbCategory(final PscCategoryProduct pscCategoryProduct, final String category_id) {
        if (pscCategoryProduct != null) {
            if (pscCategoryProduct.getProduct() != null && pscCategoryProduct.getProduct().size() > 0) {
                Observable.create(new ObservableOnSubscribe<PscCategoryProduct>() {
                    @Override
                    public void subscribe(ObservableEmitter<PscCategoryProduct> e) {
                        // The DB read runs inside subscribe, which is on the new thread set below,
                        // so the main thread is not blocked.
                        List<PscDbCartProduct> list = pscCartDao.getDbCartBeanList(userId);
                        if (list != null && list.size() > 0) {
                            for (PscDbCartProduct bean : list) {
                                for (PscProduct item : pscCategoryProduct.getProduct()) {
                                    // For each cart row, only the first product with a matching id
                                    // is updated; the break below ends the product loop once it is
                                    // found.
                                    if (item.getId() == bean.getP_id()) {
                                        for (PscAttrSize attrSize : item.getAttr_size()) {
                                            // The matching size gets the cart quantity and becomes
                                            // the product's selected size, e.g. cart row (product
                                            // 5, sku "B", 3) sets size B's num to 3. Sizes without
                                            // a cart row keep whatever num they had.
                                            if (attrSize.getProduct_sku_id().equals(bean.getP_sku_id())) {
                                                attrSize.setNum(bean.getNum());
                                                item.setAttrSizeBean(attrSize);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        e.onNext(pscCategoryProduct);
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<PscCategoryProduct>() {
                            @Override
                            public void accept(PscCategoryProduct result) {
                                // GoodsMainListView is tested first, so a view that implements
                                // both interfaces only gets the main-list call.
                                if (mView instanceof PscCategoryContract.GoodsMainListView) {
                                    ((PscCategoryContract.GoodsMainListView) mView).showData(result);
                                } else if (mView instanceof PscCategoryContract.GoodsListView) {
                                    if (TextUtils.isEmpty(category_id)) {
                                        ((PscCategoryContract.GoodsListView) mView).showData(result);
                                    }else {
                                        ((PscCategoryContract.GoodsListView) mView).showData(result,category_id);
                                    }
                                }
                            }
                        });
            } else {
                // Unlike the async branch, a GoodsListView here always gets the two-argument call,
                // even when category_id is empty.
                if (mView instanceof PscCategoryContract.GoodsMainListView) {
                    ((PscCategoryContract.GoodsMainListView) mView).showData(pscCategoryProduct);
                } else if (mView instanceof PscCategoryContract.GoodsListView) {
                    ((PscCategoryContract.GoodsListView) mView).showData(pscCategoryProduct,category_id);
                }
            }
        }
    }

    /**
     * Re-syncs quantities on products already shown, e.g. after the cart changes. Every size
     * either takes its cart quantity or is reset to 0.0, and the callback runs on the main thread
     * once the list has been changed in place. A null or empty list does nothing and never calls
     * back.
     */
    public void reLoadDbCategory(final List<PscProduct> sourceTarget, final PscACaBack.PscAGoodsCallBack pscAGoodsCallBack) {
        if (sourceTarget != null && sourceTarget.size() > 0) {
            Observable.create(new ObservableOnSubscribe<List<PscProduct>>() {
                @Override
                public void subscribe(ObservableEmitter<List<PscProduct>> e) {
                    List<PscDbCartProduct> list = pscCartDao.getDbCartBeanList(userId);
                    if (list != null && list.size() > 0) {
                        for (PscProduct item : sourceTarget) {
                            if (item.getAttr_size() != null && item.getAttr_size().size() > 0) {
                                for (PscAttrSize attrSize : item.getAttr_size()) {
                                    boolean isHaveSize = false;
                                    for (PscDbCartProduct bean : list) {
                                        // Matches on both product id and sku. Example: product 5
                                        // with sizes A and B, cart holds (5, B, 3), so A ends at
                                        // 0.0 and B at 3.
                                        if (item.getId() == bean.getP_id() && attrSize.getProduct_sku_id().equals(bean.getP_sku_id())) {
                                            attrSize.setNum(bean.getNum());
                                            isHaveSize = true;
                                            break;
                                        }
                                    }
                                    if (!isHaveSize) {
                                        // Clears quantities of sizes removed from the cart, which
                                        // the merge in showPscDbCategory alone would leave stale.
                                        attrSize.setNum(0.0);
                                    }
                                }
                            }
                        }
                    } else {
                        // With an empty cart, the selected size is also cleared. The non-empty
                        // branch above never touches the selected size.
                        for (PscProduct item : sourceTarget) {
                            if (item.getAttrSizeBean() != null) {
                                item.setAttrSizeBean(null);
                            }
                            if (item.getAttr_size() != null && item.getAttr_size().size() > 0) {
                                for (PscAttrSize attrSize : item.getAttr_size()) {
                                    attrSize.setNum(0.0);
                                }
                            }
                        }
                    }
                    e.onNext(sourceTarget);
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<PscProduct>>() {
                        @Override
                        public void accept(List<PscProduct> result) {
                            if (pscAGoodsCallBack != null) {
                                // The emitted list is ignored; the caller reads its own list,
                                // which is the same object that was changed.
                                pscAGoodsCallBack.goodsCallBack();
                            }
                        }
                    });
        }
    }

    /**
     * Same request as requestGoodsListByCategory, but done directly on a new thread instead of
     * through the event mechanism.
     */
    public void requestGoodsListByCategoryV2(final boolean showDialog, final String category_id, final int page) {
        if (showDialog) {
            // The dialog is shown before subscribing. It is dismissed in the consumer whether or
            // not it was shown.
            CustomDialogUtils.showLoadingDialog(mContext.get(), "正在加载...");
        }
        Observable.create(new ObservableOnSubscribe<Response<PscCategoryProduct>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<PscCategoryProduct>> e) {
                Param param = Param.newTokenInstance()
                        .addUrlParam("category_id", category_id)
                        .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                        .addUrlParam("page", TypeConverter.intToString(page))
                        .setRequestType(Param.RequestType.FORM)
                        .setUrl(PscUrlConfig.REST_SCM_CLIENT_CATEGORY_GET_GOODS_LIST_BY_CATEGORY)
                        .setConvertType(Response.getType(PscCategoryProduct.class));
                // Blocking network call; it is allowed here because subscribe runs on the new
                // thread.
                String json = OkHttpUtil.okHttpFromMap(param.url, param.requestType, param.urlParams);
                Response<PscCategoryProduct> result = null;
                // A parse failure or a null result becomes an empty Response, so onNext always
                // fires and the loading dialog is always dismissed.
                try {
                    result = new Gson().fromJson(json, param.convertType);
                } catch (Exception ex) {
                    result = new Response<>();
                }
                if (result == null) {
                    result = new Response<>();
                }
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PscCategoryProduct>>() {
                    @Override
                    public void accept(Response<PscCategoryProduct> response) throws Exception {
                        CustomDialogUtils.dismissLoadingDialog();
                        // A failed result updates nothing and shows no toast. The category id is
                        // not passed on, so a GoodsListView gets the one-argument showData.
                        if (PscCategoryPresent.this.mView != null && response != null && response.isResult()) {
                            showPscDbCategory(response.getData(), "");
                        }
                    }
                });
    }

    /**
     * Direct-request form of requestGoodsData. A null or empty list returns before any dialog is
     * shown.
     */
    public void requestGoodsDataV2(boolean showDialog, final List<PscHomeGoods> goods_ids, final int page) {
        if (goods_ids != null && goods_ids.size() > 0) {
            if (showDialog) {
                CustomDialogUtils.showLoadingDialog(mContext.get(), "正在加载...");
            }
            Observable.create(new ObservableOnSubscribe<Response<PscCategoryProduct>>() {
                @Override
                public void subscribe(ObservableEmitter<Response<PscCategoryProduct>> e) {
                    // Same comma join as requestGoodsData, done here on the worker thread.
                    String ids = "";
                    int i = 0;
                    for (PscHomeGoods goods : goods_ids) {
                        ids += goods.getId();
                        if (i < goods_ids.size() - 1) {
                            ids += ",";
                        }
                        i++;
                    }
                    Param param = Param.newTokenInstance()
                            .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                            .addUrlParam("page", page)
                            .addUrlParam("goods_ids", ids)
                            .setRequestType(Param.RequestType.FORM)
                            .setUrl(PscUrlConfig.REST_SCM_CLIENT_GOODS_GET_GOODS_LIST_BY_GOODS_LIST)
                            .setConvertType(Response.getType(PscCategoryProduct.class));
                    String json = OkHttpUtil.okHttpFromMap(param.url, param.requestType, param.urlParams);
                    Response<PscCategoryProduct> result = null;
                    try {
                        result = new Gson().fromJson(json, param.convertType);
                    } catch (Exception ex) {
                        result = new Response<>();
                    }
                    if (result == null) {
                        result = new Response<>();
                    }
                    e.onNext(result);
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Response<PscCategoryProduct>>() {
                        @Override
                        public void accept(Response<PscCategoryProduct> response) throws Exception {
                            // Like requestGoodsListByCategoryV2, only a successful result reaches
                            // showPscDbCategory, with an empty category id.
                            CustomDialogUtils.dismissLoadingDialog();
                            if (PscCategoryPresent.this.mView != null && response != null && response.isResult()) {
                                showPscDbCategory(response.getData(), "");
                            }
                        }
                    });
        }
    }
}
