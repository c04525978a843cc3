/*
 * Sends the order-related requests for vouchers, points, pre-order, submission, lists, details,
 * confirm, cancel, counts, pay status and reorder, and passes each reply to the screen that asked.
 * Every request method builds a token-carrying Param with an event name and a reply type, then
 * calls postEvent. The @OnEvent handler with the same name receives the converted Response. A
 * handler passes data on only when the attached view implements the matching contract
 * sub-interface, and shows the server message as a toast when the reply has no data. The field
 * mMyOrderStatus is shared by the main and sub "my order" lists to drop stale replies, and
 * mCartPresent serves cart clearing. Reorder is the one chained path: a goods lookup, then
 * background matching and posting of products, then a true or false result to OrderAgainView.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.Response;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.main.bean.category.PscCategoryProduct;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.order.PscOrderCount;
import com.bellator.psc.main.bean.order.PscOrderInfoProduct;
import com.bellator.psc.main.bean.order.PscOrderMainInfoBean;
import com.bellator.psc.main.bean.order.PscOrderPayStatus;
import com.bellator.psc.main.bean.order.PscOrderPreBean;
import com.bellator.psc.main.bean.order.PscOrderPreParam;
import com.bellator.psc.main.bean.order.PscOrderSubInfoBean;
import com.bellator.psc.main.bean.order.PscOrderVoucherParam;
import com.bellator.psc.main.bean.point.PscOrderPoint;
import com.bellator.psc.main.bean.request.PscOrderDetailRes;
import com.bellator.psc.main.bean.request.PscOrderListRes;
import com.bellator.psc.main.bean.request.PscOrderMainDetailRes;
import com.bellator.psc.main.bean.request.PscOrderMainListRes;
import com.bellator.psc.main.bean.request.PscOrderParam;
import com.bellator.psc.main.bean.request.PscOrderRes;
import com.bellator.psc.main.bean.request.PscOrderSubListRes;
import com.bellator.psc.main.bean.request.PscOrderVoucherListRes;
import com.bellator.psc.main.common.Event.PscProductEvent;
import com.bellator.psc.main.common.PscEvents;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.common.utils.PscProductVUtils;
import com.bellator.psc.main.present.contract.PscOrderContract;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderAgainView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderCancelView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderCenterView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderConfirmView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderCountView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderDetailView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderGetPointView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderMainDetailView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderMyMainCenterView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderMyMainDetailView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderMySubCenterView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderMySubDetailView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderPreView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderShowPointView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderStatusCountView;
import com.bellator.psc.main.present.contract.PscOrderContract.OrderVoucherView;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.CopyUtils;
import com.bellator.psc.util.TypeConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * Each request method names an event that exactly one handler below listens for, so when changing
 * either string keep both identical.
 */
public class PscOrderPresent extends BaseImpPresenter implements PscOrderContract.Presenter {

    /**
     * Built in the constructor with the same context but a null view, and used only by
     * clearCartGoods.
     */
    PscCartPresent mCartPresent;

    /** The status whose own orders were asked for last; a reply for another status comes too late. */
    private String mMyOrderStatus;

    public PscOrderPresent(Context context, BaseView mView) {
        super(context, mView);

        mCartPresent = new PscCartPresent(context, null);
    }


    @Override
    public void requestOrderVoucher(PscOrderVoucherParam voucherParam) {
        // The voucher parameter object is turned into the request and sent as a JSON body. The
        // reply is parsed as Response<PscOrderVoucherListRes> and arrives in showOrderVoucherData.
        postEvent(true, Param.newTokenInstance().convertParam(voucherParam)
                .setRequestType(Param.RequestType.JSON)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_GET_VOUCHER_LIST_BY_PRODUCT)
                .setEventName("event_rest_scm_client_order_get_voucher_list_by_product")
                .setConvertType(Response.getType(PscOrderVoucherListRes.class)));
    }

    @OnEvent(name = "event_rest_scm_client_order_get_voucher_list_by_product", onBefore = false, ui = true)
    public void showOrderVoucherData(Response<PscOrderVoucherListRes> rest) {
        // Every handler in this class has this shape: data present and a matching view means
        // forward it; data present but a different view means do nothing; no data means a toast
        // with the server message.
        if (Response.isNotDataNull(rest)) {
            // The instanceof test lets one presenter serve many screens, so a screen that does not
            // implement OrderVoucherView ignores voucher replies without error.
            if (null != mView && mView instanceof OrderVoucherView) {
                OrderVoucherView voucherView = (OrderVoucherView) mView;
                voucherView.showOrderVoucherView(rest.getData());
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    /**
     * 订单 积分 begin --------------------------------
     **/

    @Override
    public void requestOrderSHowPoint(int order_id) {
        // order_id travels as a URL parameter, not a JSON body. The show and get point calls share
        // the PscOrderPoint reply type, but their distinct event names keep each reply in its own
        // handler.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("order_id", order_id)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_SHOW_POINT_BY_ORDER)
                .setEventName("event_rest_scm_client_order_show_point_by_order")
                .setConvertType(Response.getType(PscOrderPoint.class)));
    }

    @OnEvent(name = "event_rest_scm_client_order_show_point_by_order", onBefore = false, ui = true)
    public void showOrderPointView(Response<PscOrderPoint> rest) {
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderShowPointView) {
                OrderShowPointView orderShowPointView = (OrderShowPointView) mView;
                orderShowPointView.showOrderPointViewView(rest.getData());
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    @Override
    public void requestOrderGetPoint(int order_id) {
        // Same parameter and reply type as requestOrderSHowPoint, but a different endpoint and
        // event name. Its reply goes to showOrderGetPointView and never to showOrderPointView.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("order_id", order_id)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_GET_POINT_BY_ORDER)
                .setEventName("event_rest_scm_client_order_get_point_by_order")
                .setConvertType(Response.getType(PscOrderPoint.class)));
    }

    @OnEvent(name = "event_rest_scm_client_order_get_point_by_order", onBefore = false, ui = true)
    public void showOrderGetPointView(Response<PscOrderPoint> rest) {
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderGetPointView) {
                OrderGetPointView orderGetPointView = (OrderGetPointView) mView;
                orderGetPointView.showOrderGetPointView(rest.getData());
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    /** 订单 积分 end -------------------------------- **/


    @Override
    public void requestOrderPre(PscOrderPreParam param) {
        // The pre-order parameters go as a JSON body, and the resulting PscOrderPreBean is shown
        // through OrderPreView.
        postEvent(true, Param.newTokenInstance().convertParam(param)
                .setRequestType(Param.RequestType.JSON)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_PRE_ORDER)
                .setEventName("event_rest_scm_client_order_pre_order")
                .setConvertType(Response.getType(PscOrderPreBean.class)));
    }

    @OnEvent(name = "event_rest_scm_client_order_pre_order", onBefore = false, ui = true)
    public void showOrderPre(Response<PscOrderPreBean> rest) {
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderPreView) {
                OrderPreView orderPreView = (OrderPreView) mView;
                orderPreView.showOrderPreView(rest.getData());
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    @Override
    public void submitOrder(PscOrderParam param) {
        // Submits the order as JSON, and its reply is handled by showData below. This call does
        // not touch the cart; the caller clears purchased goods separately through clearCartGoods.
        postEvent(true, Param.newTokenInstance().convertParam(param)
                .setRequestType(Param.RequestType.JSON)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_ADD_ORDER)
                .setEventName("event_rest_scm_client_order_add_order")
                .setConvertType(Response.getType(PscOrderRes.class)));
    }

    @Override
    public void clearCartGoods(List<PscProduct> products) {
        // A null or empty list never reaches the cart presenter.
        if (null != products && products.size() > 0) {
            mCartPresent.clearPscCartProduct(products);
        }
    }

    /**
     * A submission reply goes to the base PscOrderContract.View rather than to one of the narrower
     * view interfaces.
     */
    @OnEvent(name = "event_rest_scm_client_order_add_order", onBefore = false, ui = true)
    public void showData(Response<PscOrderRes> rest) {
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof PscOrderContract.View) {
                PscOrderContract.View orderView = (PscOrderContract.View) mView;
                orderView.showData(rest.getData());
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    @Override
    public void getOrderList(String status, int page) {
        // page together with PscEvents.PAGE_LIMIT sets the paging window. The status is also set
        // as the tag, and the handler receives it back as its second argument.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("status", status)
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_GET_LIST)
                .setTag(status)
                .setEventName("event_rest_scm_client_order_get_list")
                .setConvertType(Response.getType(PscOrderListRes.class)));
    }

    @OnEvent(name = "event_rest_scm_client_order_get_list", onBefore = false, ui = true)
    public void showOrderListData(Response<PscOrderListRes> rest, String tag) {

        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderCenterView) {
                OrderCenterView mOrderCenterView = (OrderCenterView) mView;
                PscOrderListRes listRes = rest.getData();
                // A reply whose list is null is dropped with no view call and no toast.
                if(null != listRes.getList()){//判空
                    mOrderCenterView.showOrderListData(listRes);
                }
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    @Override
    public void getOrderDetail(String orderId) {
        // Looks up a single order line by order_detail_id, and the reply reaches
        // showOrderDetailData.
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("order_detail_id", orderId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_GET_ORDER_DETAIL)
                .setEventName("event_rest_scm_client_order_get_order_detail")
                .setConvertType(Response.getType(PscOrderDetailRes.class)));
    }

    @OnEvent(name = "event_rest_scm_client_order_get_order_detail", onBefore = false, ui = true)
    public void showOrderDetailData(Response<PscOrderDetailRes> rest) {
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderDetailView) {
                OrderDetailView orderDetailView = (OrderDetailView) mView;
                orderDetailView.showOrderDetail(rest.getData());
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    @Override
    public void getMainOrderDetail(String mainOrderId) {
        // Looks up a main order by main_order_id, and the PscOrderMainDetailRes reply is shown
        // through OrderMainDetailView.
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("main_order_id", mainOrderId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_GET_Main_ORDER_DETAIL)
                .setEventName("event_rest_scm_client_order_get_main_order_detail")
                .setConvertType(Response.getType(PscOrderMainDetailRes.class)));
    }

    @OnEvent(name = "event_rest_scm_client_order_get_main_order_detail", onBefore = false, ui = true)
    public void showOrderMainDetailData(Response<PscOrderMainDetailRes> rest) {
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderMainDetailView) {
                OrderMainDetailView orderDetailView = (OrderMainDetailView) mView;
                orderDetailView.showOrderMainDetail(rest.getData());
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    @Override
    public void confirmOrder(String orderId) {
        // The reply is converted as a plain Response, because only its success matters; no order
        // data is read from it.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("order_id", orderId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_CONFIRM)
                .setEventName("event_rest_scm_client_order_confirm")
                .setConvertType(Response.getType(Response.class)));
    }

    @OnEvent(name = "event_rest_scm_client_order_confirm", onBefore = false, ui = true)
    public void showOrderConfirmView(Response rest) {
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderConfirmView) {
                OrderConfirmView orderConfirmView = (OrderConfirmView) mView;
                // The view receives an empty string, and nothing from the reply body is passed on.
                orderConfirmView.showOrderConfirmView("");
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    @Override
    public void cancelOrder(String mainOrderId, String remark, int orderType) {
        // All three values go as URL parameters, and remark is sent as given.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("main_order_id", mainOrderId)
                .addUrlParam("orderType", orderType)
                .addUrlParam("remark", remark)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_CANCEL)
                .setEventName("event_rest_scm_client_order_cancel")
                .setConvertType(Response.getType(Response.class)));
    }

    @OnEvent(name = "event_rest_scm_client_order_cancel", onBefore = false, ui = true)
    public void showOrderCancelView(Response rest) {
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderCancelView) {
                OrderCancelView orderCancelView = (OrderCancelView) mView;
                // As with confirm, only an empty string reaches the view on success.
                orderCancelView.showOrderCancelView("");
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    @Override
    public void againOrder(List<PscOrderInfoProduct> products) {
        // A null or empty list posts nothing, and OrderAgainView is never told.
        if (null != products && products.size() > 0) {
            // The product ids are joined with commas and no trailing comma: ids 12, 7 and 30 give
            // "12,7,30", because a comma is appended only while index is below size - 1.
            String goodsIdsParam = "";
            int index = 0;
            for (PscOrderInfoProduct bean : products) {
                goodsIdsParam += bean.getProduct_id();
                if (index < (products.size() - 1)) {
                    goodsIdsParam += ",";
                }
                index++;
            }

            // limit equals the number of ordered items and page is fixed at 1, so the whole lookup
            // fits in one page. Two SKUs of product 5 give goods_ids "5,5" with limit 2. The
            // ordered list itself is the tag and comes back to the handler for matching.
            postEvent(true, Param.newTokenInstance()
                    .addUrlParam("limit", products.size())
                    .addUrlParam("page", 1)
                    .addUrlParam("goods_ids", goodsIdsParam)
                    .setTag(products)
                    .setUrl(PscUrlConfig.REST_SCM_CLIENT_GOODS_GET_GOODS_LIST_BY_GOODS_LIST)
                    .setEventName("event_rest_scm_client_goods_get_goods_list_by_goods_list")
                    .setConvertType(Response.getType(PscCategoryProduct.class)));
        }
    }

    @OnEvent(name = "event_rest_scm_client_goods_get_goods_list_by_goods_list", onBefore = false, ui = true)
    public void showOrderGoodIdsListData(Response<PscCategoryProduct> rest, final List<PscOrderInfoProduct> products) {
        if (Response.isNotDataNull(rest)) {
            final PscCategoryProduct categoryProduct = rest.getData();

            // If the reply succeeded but holds no goods, no dialog opens and the view is not
            // called.
            if (null != categoryProduct && null != categoryProduct.getProduct() && categoryProduct.getProduct().size() > 0) {
                // The loading dialog opened here is closed in both subscriber callbacks below.
                CustomDialogUtils.showLoadingDialog(mContext.get(), "加载中...", false);

                // The matching runs on a new thread, and the result is observed on the Android
                // main thread, where the dialog and view are touched.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) {
                        // These are the ordered lines handed back as the tag from againOrder.
                        List<PscOrderInfoProduct> localList = products;
                        List<PscProduct> finishList = new ArrayList<>();

                        // For each ordered line, the code finds the first product with the same
                        // id, then looks through that product's sizes for the same SKU.
                        for (PscOrderInfoProduct mOrderInfoProduct : localList) {
                            for (PscProduct bean : categoryProduct.getProduct()) {
                                // Ids are compared as strings: a product id of 5 becomes "5" and
                                // equals a product_id of "5".
                                if (mOrderInfoProduct.getProduct_id().equals("" + bean.getId())) {
                                    if (null != bean.getAttr_size() && bean.getAttr_size().size() > 0) {
                                        for (PscAttrSize mAttrSize : bean.getAttr_size()) {
                                            if (mOrderInfoProduct.getProduct_sku_id().equals(mAttrSize.getProduct_sku_id())) {
                                                // The ordered quantity string is converted to a
                                                // double and written onto the matched size object
                                                // before that size is set as the product's chosen
                                                // size.
                                                mAttrSize.setNum(TypeConverter.stringToDouble(mOrderInfoProduct.getNum()));
                                                bean.setAttrSizeBean(mAttrSize);

                                                finishList.add(CopyUtils.clone(bean));
                                                break;
                                            }
                                        }
                                    }
                                    // This break ends the goods scan at the first product whose id
                                    // matches, whether or not a SKU matched. A line whose SKU is
                                    // absent therefore adds nothing.
                                    break;
                                }
                            }
                        }

                        // All or nothing: products are posted only when every ordered line
                        // produced a clone. For example, 2 lines with 1 match emit false and post
                        // none.
                        if (finishList.size() == localList.size()) {
                            if (finishList.size() > 0) {
                                for (PscProduct product : finishList) {
                                    // Each clone is posted as a PscProductEvent flagged true,
                                    // together with its own chosen size.
                                    PscProductVUtils.postProduct(new PscProductEvent(product, true), product.getAttrSizeBean());
                                }

                                // True is emitted only after every product has been posted.
                                emitter.onNext(true);
                            }
                        } else {
                            emitter.onNext(false);
                        }
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean success) {
                                // The dialog is dismissed before the view is called, so it closes
                                // whatever the view then does.
                                CustomDialogUtils.dismissLoadingDialog();
                                if (null != mView && mView instanceof OrderAgainView) {
                                    OrderAgainView orderAgainView = (OrderAgainView) mView;
                                    orderAgainView.showOrderAgain(success);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // An exception thrown while matching or posting reaches the view
                                // as false, the same as a mismatch.
                                CustomDialogUtils.dismissLoadingDialog();
                                if (null != mView && mView instanceof OrderAgainView) {
                                    OrderAgainView orderAgainView = (OrderAgainView) mView;
                                    orderAgainView.showOrderAgain(false);
                                }
                            }
                        });
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    @Override
    public void countOrder() {
        // Takes no parameters, and the reply PscOrderCount is shown through OrderCountView.
        postEvent(true, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_GET_NUM_BY_STATUS)
                .setEventName("event_rest_scm_client_order_get_num_by_status")
                .setConvertType(Response.getType(PscOrderCount.class)));
    }

    @OnEvent(name = "event_rest_scm_client_order_get_num_by_status", onBefore = false, ui = true)
    public void showOrderCountView(Response<PscOrderCount> rest) {
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderCountView) {
                OrderCountView orderCountView = (OrderCountView) mView;
                orderCountView.showOrderCountView(rest.getData());
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    /** 我的订单 begin --------------------------------**/

    /**
     * 获取我的订单主订单列表
     *
     * @param status
     */
    @Override
    public void getMyMainOrderList(String status, int page) {
        // The status is recorded before the request goes out, so the handler can discard replies
        // for an earlier status. The sub-order list writes the same field.
        mMyOrderStatus = status;
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("status", status)
                .setTag(status)
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_MY_ORDER_GET_MAIN_ORDER_LIST)
                .setEventName("event_rest_scm_client_my_order_get_main_order_list")
                .setConvertType(Response.getType(PscOrderMainListRes.class)));
    }

    @OnEvent(name = "event_rest_scm_client_my_order_get_main_order_list", onBefore = false, ui = true)
    public void showMyMainOrderList(Response<PscOrderMainListRes> rest, String status) {
        // Example: "all" is requested, then "paid". The "all" reply arrives after mMyOrderStatus
        // became "paid" and returns here, before any view call or toast. A later sub-list request
        // for another status also makes an earlier main-list reply stale.
        if (!status.equals(mMyOrderStatus)) return;
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderMyMainCenterView) {
                OrderMyMainCenterView orderMyMainCenterView = (OrderMyMainCenterView) mView;
                orderMyMainCenterView.showOrderMyMainListData(rest.getData());
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    /**
     * 获取我的订单子订单列表
     *
     * @param status
     */
    @Override
    public void getMySubOrderList(String status, int page) {
        // This overwrites the same field as getMyMainOrderList, so at most one status is current
        // across both lists.
        mMyOrderStatus = status;
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("status", status)
                .setTag(status)
                .addUrlParam("page", page)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_MY_ORDER_GET_SUB_ORDER_LIST)
                .setEventName("event_rest_scm_client_my_order_get_sub_order_list")
                .setConvertType(Response.getType(PscOrderSubListRes.class)));
    }

    @OnEvent(name = "event_rest_scm_client_my_order_get_sub_order_list", onBefore = false, ui = true)
    public void showMySubOrderList(Response<PscOrderSubListRes> rest, String status) {
        // Stale replies leave before the data check, so a failed stale reply shows no toast
        // either.
        if (!status.equals(mMyOrderStatus)) return;
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderMySubCenterView) {
                OrderMySubCenterView orderMySubCenterView = (OrderMySubCenterView) mView;
                orderMySubCenterView.showOrderMySubListData(rest.getData());
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    @Override
    public void getMyMainOrderDetail(int orderId) {
        // The int id is sent under the parameter name "id", and the reply is one
        // PscOrderMainInfoBean.
        postEvent(true, Param.newTokenInstance().addUrlParam("id", orderId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_MY_ORDER_GET_MAIN_ORDER_DETAIL)
                .setEventName("event_rest_scm_client_my_order_get_main_order_detail")
                .setConvertType(Response.getType(PscOrderMainInfoBean.class)));
    }

    @OnEvent(name = "event_rest_scm_client_my_order_get_main_order_detail", onBefore = false, ui = true)
    public void showMyMainOrderInfo(Response<PscOrderMainInfoBean> rest) {
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderMyMainDetailView) {
                OrderMyMainDetailView myMainDetailView = (OrderMyMainDetailView) mView;
                myMainDetailView.showOrderMyMainDetail(rest.getData());
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }

    @Override
    public void getMySubOrderDetail(int orderId) {
        // Same form as the main-order detail, but with the sub-order endpoint and a
        // PscOrderSubInfoBean reply.
        postEvent(true, Param.newTokenInstance().addUrlParam("id", orderId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_MY_ORDER_GET_SUB_ORDER_DETAIL)
                .setEventName("event_rest_scm_client_my_order_get_sub_order_detail")
                .setConvertType(Response.getType(PscOrderSubInfoBean.class)));
    }

    @OnEvent(name = "event_rest_scm_client_my_order_get_sub_order_detail", onBefore = false, ui = true)
    public void showMySubOrderInfo(Response<PscOrderSubInfoBean> rest) {
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderMySubDetailView) {
                OrderMySubDetailView mySubDetailView = (OrderMySubDetailView) mView;
                mySubDetailView.showOrderMySubDetail(rest.getData());
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }


    @Override
    public void getOrderStatus(String orderId) {
        // Asks for one order's pay status by order_id. The PscOrderPayStatus reply is passed to
        // OrderStatusCountView.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("order_id", orderId)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_ORDER_GET_ORDER_STATUS)
                .setEventName("event_rest_scm_client_order_get_order_status")
                .setConvertType(Response.getType(PscOrderPayStatus.class)));
    }

    @OnEvent(name = "event_rest_scm_client_order_get_order_status", onBefore = false, ui = true)
    public void showOrderStautsInfo(Response<PscOrderPayStatus> rest) {
        if (Response.isNotDataNull(rest)) {
            if (null != mView && mView instanceof OrderStatusCountView) {
                OrderStatusCountView countView = (OrderStatusCountView) mView;
                countView.showOrderStatusView(rest.getData());
            }
        } else {
            showErrorToast(rest.getMsg());
        }
    }
    /** 我的订单 end -------------------------------- **/
}
