/*
 * Static helpers that bind product data to list rows, cart rows and detail screens in the shopping
 * module. Quantity steppers change the shared PscAttrSize count. Each change passes through
 * postProduct, which writes the size back into the event's goods bean and posts
 * "event_change_goods" on the event bus. Increases first pass an activity gate that checks flash
 * sale, help, presale or plain goods, in that order. Other helpers inflate the presale and
 * flash-sale header layouts, render HTML fragments in an X5 web view, route app actions to screens
 * (some only after login), and show the amount still needed for free carriage.
 */
package com.bellator.psc.main.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bellator.psc.R;
import com.bellator.psc.main.activity.PscCouponCenterActivity;
import com.bellator.psc.main.activity.PscOrderCenterActivity;
import com.bellator.psc.main.activity.PscProductDetailActivity;
import com.bellator.psc.main.bean.PscCartBean;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.bean.goods.PscDeliveryTime;
import com.bellator.psc.main.bean.goods.PscOrderProduct;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.goods.PscProductState;
import com.bellator.psc.main.bean.order.PscOrderInfoProduct;
import com.bellator.psc.main.bean.presale.PscPresaleActivity;
import com.bellator.psc.main.bean.second.PscActivityBean;
import com.bellator.psc.main.bean.second.PscActivityInfoBean;
import com.bellator.psc.main.bean.second.PscSecondActivity;
import com.bellator.psc.main.common.Event.PscActivityType;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscApplyType;
import com.bellator.psc.main.common.Event.PscOrderState;
import com.bellator.psc.main.common.Event.PscProductEvent;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.util.TimeUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.view.X5WebView;
import com.bellator.psc.view.XCRoundRectImageView;
import com.bellator.psc.view.text.TimerView;

import java.util.List;

/**
 * Every public member is static, so callers pass in the Context, view holder and beans on each
 * call, and no state is kept between calls.
 */
public class PscProductVUtils {

    public static  void setFontBoldType(Context context, TextView view){
    }

    public static  void setFontMediumType( Context context,  TextView view) {
    }

    public static  void setFontType( Context context,  TextView view) {
    }


    /**
     * Selects the view at pos and clears the rest, giving only the selected one the option
     * drawable as a bottom compound drawable. The drawable is loaded before the empty check, and
     * one instance is shared by every view. Example: pos 1 with three views selects index 1 and
     * clears 0 and 2. A pos outside the list clears them all.
     */
    private void setTargetViewSelect( Context context,int pos, List<View> list) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.psc_shape_option);
        drawable.setBounds(0, 4, 0, 10);
        if (list == null || list.size() <= 0) return;
        for (int i = 0; i < list.size(); i++) {
            if (pos == i) {
                setTargetViewLine(list.get(i), true, drawable);
            } else {
                setTargetViewLine(list.get(i), false, drawable);
            }
        }
    }

    /**
     * A CheckedTextView uses its checked state and any other view uses its selected state. The
     * cast to TextView means every view passed in must be a TextView, or a ClassCastException is
     * thrown.
     */
    private void setTargetViewLine(View view, boolean isSelect, Drawable drawable) {
        if (isSelect) {
            if (view instanceof CheckedTextView) {
                ((CheckedTextView) view).setChecked(true);
            } else {
                view.setSelected(true);
            }
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        } else {
            if (view instanceof CheckedTextView) {
                ((CheckedTextView) view).setChecked(false);
            } else {
                view.setSelected(false);
            }
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }
    }

    /**
     * Dispatches on the apply type found from the action's event alias. The goods, coupon and
     * order branches cast the context to Activity, so it must be one. The used, coupon, order and
     * point branches act only inside the login callback, and only when it reports true.
     */
    public static void pscEvent(final Context mContext, final PscAppAction appAction ) {
        switch (PscApplyType.aliasOf(appAction.event)) {
            case APPLY_GOODS://商品详情
                PscProductDetailActivity.toActivity((Activity) mContext, appAction.id);
                break;
            case APPLY_USED:
                PscLoginUtils.toCommonLogin(mContext, new PscACaBack.PscAIsLoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin) {
                            // The same action object is reused as the payload: the tab index (2
                            // here, 1 for categories) and the tab-select flag are written into it
                            // before it is posted to "event_to_fragment".
                            appAction.currentPosition = 2;
                            appAction.isTabSelect = true;
                            PscEventBus.postEvent("event_to_fragment", appAction);
                        }

                    }
                });
                break;
            case APPLY_CATE://进入分类
                appAction.currentPosition = 1;
                appAction.isTabSelect = true;
                PscEventBus.postEvent("event_to_fragment", appAction);
                break;
            case APPLY_VOUCHER://优惠券中心
                PscLoginUtils.toCommonLogin(mContext, new PscACaBack.PscAIsLoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin){
                            PscCouponCenterActivity.toActivity((Activity) mContext);
                        }
                    }
                });

                break;
            case APPLY_ORDER://我的订单
                PscLoginUtils.toCommonLogin(mContext, new PscACaBack.PscAIsLoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {
                        if (isLogin){
                            PscOrderCenterActivity.toActivity((Activity) mContext, PscOrderState.ORDER_ALL.getType());
                        }
                    }
                });

                break;
            case APPLY_POINT://会员积分
                // In this branch only the login flow starts; the callback does nothing afterwards.
                PscLoginUtils.toCommonLogin(mContext, new PscACaBack.PscAIsLoginCallBack() {
                    @Override
                    public void login(boolean isLogin) {

                    }
                });

                break;
        }
    }

    /**
     * When the cover is empty, the rounded image is hidden and the default placeholder layout is
     * shown instead. loadUrl is still called with the default drawable. The image is given a 4 px
     * corner radius.
     */
    public static void loadDefaultUrl(Context context, BaseViewHolder helper, PscProduct bean) {
        XCRoundRectImageView mRoundRectImageView = helper.getView(R.id.psc_goods_image);
        mRoundRectImageView.setRoundPx(4);

        if (!TextUtils.isEmpty(bean.getCover())) {
            mRoundRectImageView.setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_psc_goods_default).setVisibility(View.GONE);
        } else {
            mRoundRectImageView.setVisibility(View.GONE);
            helper.getView(R.id.rl_psc_goods_default).setVisibility(View.VISIBLE);
        }
        PscProductUtils.loadUrl(context, bean.getCover(), R.drawable.psc_goods_default, mRoundRectImageView);
        // Off-sale goods get the image dimmed to 0.4 alpha and the sale-down notice shown. The
        // else branch restores full alpha and hides the notice, because a recycled view holder
        // would otherwise keep the dimming from an earlier row.
        if (!bean.isOn_sale()) {
            ((ImageView) helper.getView(R.id.psc_goods_image)).setAlpha(0.4f);
            helper.setText(R.id.tv_goods_notice, context.getString(R.string.psc_goods_sale_down));
            helper.getView(R.id.ll_goods_notice).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) helper.getView(R.id.psc_goods_image)).setAlpha(1f);
            helper.getView(R.id.ll_goods_notice).setVisibility(View.GONE);
        }
    }

    /**
     * Same image and placeholder switch as the product overload, but with no sale state. The alpha
     * is always reset to 1 and the notice is always hidden.
     */
    public static void loadDefaultUrl(Context context, BaseViewHolder helper, String bean) {
        XCRoundRectImageView mRoundRectImageView = helper.getView(R.id.psc_goods_image);
        mRoundRectImageView.setRoundPx(4);
        if (!TextUtils.isEmpty(bean)) {
            mRoundRectImageView.setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_psc_goods_default).setVisibility(View.GONE);
        } else {
            mRoundRectImageView.setVisibility(View.GONE);
            helper.getView(R.id.rl_psc_goods_default).setVisibility(View.VISIBLE);
        }
        PscProductUtils.loadUrl(context, bean, R.drawable.psc_goods_default, mRoundRectImageView);

        ((ImageView) helper.getView(R.id.psc_goods_image)).setAlpha(1f);
        helper.getView(R.id.ll_goods_notice).setVisibility(View.GONE);

    }

    /**
     * Applies only the cover/placeholder switch and the image load. The alpha and notice views are
     * left as they are.
     */
    public static void loadDefaultOrderProduct(Context context, BaseViewHolder helper, PscOrderProduct bean) {
        XCRoundRectImageView mRoundRectImageView = helper.getView(R.id.psc_goods_image);
        mRoundRectImageView.setRoundPx(4);

        if (!TextUtils.isEmpty(bean.getCover())) {
            mRoundRectImageView.setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_psc_goods_default).setVisibility(View.GONE);
        } else {
            mRoundRectImageView.setVisibility(View.GONE);
            helper.getView(R.id.rl_psc_goods_default).setVisibility(View.VISIBLE);
        }

        PscProductUtils.loadUrl(context, bean.getCover(), R.drawable.psc_goods_default, mRoundRectImageView);


    }

    /**
     * Same cover/placeholder switch as the order-product variant, driven by the order-info
     * product's cover.
     */
    public static void loadDefaultOrderInfoProduct(Context context, BaseViewHolder helper, PscOrderInfoProduct bean) {
        XCRoundRectImageView mRoundRectImageView = helper.getView(R.id.psc_goods_image);
        mRoundRectImageView.setRoundPx(4);

        if (!TextUtils.isEmpty(bean.getCover())) {
            mRoundRectImageView.setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_psc_goods_default).setVisibility(View.GONE);
        } else {
            mRoundRectImageView.setVisibility(View.GONE);
            helper.getView(R.id.rl_psc_goods_default).setVisibility(View.VISIBLE);
        }

        PscProductUtils.loadUrl(context, bean.getCover(), R.drawable.psc_goods_default, mRoundRectImageView);


    }

    /**
     * Same cover/placeholder switch, driven by the service product state's cover.
     */
    public static void loadDefaultServiceProduct(Context context, BaseViewHolder helper, PscProductState bean) {
        XCRoundRectImageView mRoundRectImageView = helper.getView(R.id.psc_goods_image);
        mRoundRectImageView.setRoundPx(4);
        if (!TextUtils.isEmpty(bean.getCover())) {
            mRoundRectImageView.setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_psc_goods_default).setVisibility(View.GONE);
        } else {
            mRoundRectImageView.setVisibility(View.GONE);
            helper.getView(R.id.rl_psc_goods_default).setVisibility(View.VISIBLE);
        }
        PscProductUtils.loadUrl(context, bean.getCover(), R.drawable.psc_goods_default, mRoundRectImageView);

    }

    /**
     * String form of the service variant: an empty string shows the placeholder layout.
     */
    public static void loadServiceProduct(Context context, BaseViewHolder helper, String bean) {
        XCRoundRectImageView mRoundRectImageView = helper.getView(R.id.psc_goods_image);
        mRoundRectImageView.setRoundPx(4);
        if (!TextUtils.isEmpty(bean)) {
            mRoundRectImageView.setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_psc_goods_default).setVisibility(View.GONE);
        } else {
            mRoundRectImageView.setVisibility(View.GONE);
            helper.getView(R.id.rl_psc_goods_default).setVisibility(View.VISIBLE);
        }
        PscProductUtils.loadUrl(context, bean, R.drawable.psc_goods_default, mRoundRectImageView);

    }

    /**
     * 处理商品属性加减
     */
    public static void dealProduct(final TextView mTvGoodsNum, final PscProductEvent pscGoodsEvent, final PscAttrSize bean, final PscACaBack.PscACartGoodsBack pscACartGoodsBack, final boolean isCart) {
        // The reduce listener acts only when the count is at least 1. If a positive minimum buy
        // number exists and the count is not above it, the whole minimum is removed; otherwise one
        // unit is removed. Example: count 3, minimum 3 gives 0; count 5, minimum 3 gives 4.
        if (pscGoodsEvent.getGoodsReduceIV() != null)
            pscGoodsEvent.getGoodsReduceIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double num = bean.getNum();
                    if (num >= 1) {
                        double min_buy_num = bean.getMin_buy_num();
                        double newNum;
                        if (min_buy_num > 0 && !(num > min_buy_num)) {
                            newNum = num - min_buy_num;
                        } else {
                            newNum = num - 1;
                        }

                        // Reaching zero with a cart callback opens a delete-confirmation dialog.
                        // The count is set to 0, posted and removeGoods called only when the user
                        // confirms, so cancelling leaves the old count. Without a callback, zero
                        // is applied directly in the else branch.
                        if (newNum == 0 && pscACartGoodsBack != null) {
                            PscPopViewUtils.showCartDelGoodsDialog(mTvGoodsNum.getContext(), new PscACaBack.PscACartTipGoodsBack() {
                                @Override
                                public void confirm() {
                                    bean.setNum(0);
                                    // The count is a double, so it is converted to an int before
                                    // display.
                                    mTvGoodsNum.setText("" + TypeConverter.doubleToInt(bean.getNum()));
                                    postProduct(pscGoodsEvent, bean);
                                    pscACartGoodsBack.removeGoods();

                                }
                            });

                        } else {
                            bean.setNum(newNum);
                            mTvGoodsNum.setText("" + TypeConverter.doubleToInt(bean.getNum()));
                            postProduct(pscGoodsEvent, bean);
                        }
                    }
                }
            });
        // The add listener first runs the activity gate. A failed gate shows its message as a
        // toast and leaves the count unchanged.
        if (pscGoodsEvent.getGoodsAddIV() != null)
            pscGoodsEvent.getGoodsAddIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isJoinActivityGoods(mTvGoodsNum.getContext(), pscGoodsEvent.getPscGoodsBean(), bean, new PscACaBack.PscAActivityGoodsBack() {
                        @Override
                        public void goodsCallBack(boolean isSuccess, String message, PscActivityType pscActivityType) {
                            if (isSuccess) {
                                double num = bean.getNum();
                                double newNum;
                                double min_buy_num;
                                // Outside the cart, a count below a positive minimum jumps by the
                                // whole minimum; the cart and every other case add 1. Example:
                                // count 0, minimum 5 gives 5; count 5, minimum 5 gives 6.
                                if (!isCart && ((min_buy_num = bean.getMin_buy_num()) > 0 && !(num >= min_buy_num))) {
                                    newNum = num + min_buy_num;
                                } else {
                                    newNum = num + 1;
                                }

                                bean.setNum(newNum);
                                mTvGoodsNum.setText("" + TypeConverter.doubleToInt(bean.getNum()));
                                postProduct(pscGoodsEvent, bean);

                            } else {
                                ToastUtil.showToast(message);
                            }
                        }
                    });
                }
            });
    }

    /**
     * 判断秒杀商品
     *
     * @param bean
     * @return
     */
    public static boolean isFlashSaleGoods(PscAttrSize bean) {
        // Counts as a flash sale only when both start and end times are positive; the status is
        // not checked. The bean itself must be non-null.
        return bean.getSecond_activity() != null && bean.getSecond_activity().getActivity() != null && bean.getSecond_activity().getActivity().getS_time() > 0 && bean.getSecond_activity().getActivity().getE_time() > 0;
    }


    /**
     * 判断秒杀商品是否生效
     *
     * @param bean
     * @return
     */
    public static boolean isFlashSaleActiveGoods(PscAttrSize bean) {
        // Returns false for a null bean or null second activity. Under an in-progress activity
        // (status 1) with a purchase limit (buy_limit 2), mode 1 only warns and mode 2 blocks, and
        // any other mode returns false. Every other case returns true, including a status other
        // than 1.
        if (bean != null && bean.getSecond_activity() != null) {
            PscSecondActivity second_activity = bean.getSecond_activity();
            PscActivityBean activity = second_activity.getActivity();
            PscActivityInfoBean info = second_activity.getInfo();
            if (activity != null && activity.getStatus() == 1 //状态为进行中
                    && activity.getBuy_limit() == 2//存在限购
                    ) {
                //这里限购模式
                switch (activity.getBuy_limit_mode()) {
                    case 1:
                        // Checks the already-bought count plus the count after this add against
                        // the limit. Example: has_num 2, num 2, limit 4 gives 2 + 3 = 5, which is
                        // over the limit, so mode 1 toasts and passes while mode 2 toasts and
                        // returns false. With num 1, 2 + 2 = 4 passes.
                        if (!(info.getHas_num() + (bean.getNum() + 1) > info.getLimit())) {
                            break;
                        }
                        ToastUtil.showToast("该商品仅限" + info.getLimit() + "份优惠，超出部分以原价计算哦~");

                        break;
                    case 2:
                        if (info.getHas_num() + (bean.getNum() + 1) > info.getLimit()) {
                            ToastUtil.showToast("该商品仅限" + info.getLimit() + "份优惠哦~");
                            return false;
                        }

                        break;
                    default:
                        return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 设置秒杀视图
     *
     * @param context          上下文
     * @param helper           holder
     * @param bean             实体
     * @param isCart           是否是购物车
     * @param mTimerViewCallBack 监听
     */
    public static void setFlashGoodsView(final Context context, BaseViewHolder helper, PscAttrSize bean, boolean isCart, TimerView.TimerViewCallBack mTimerViewCallBack) {
        // Does nothing unless the bean is flagged as flash goods and has a second activity. Views
        // are changed only while the activity status is 1.
        if (bean == null || !bean.isFlashGoods() || bean.getSecond_activity() == null)
            return;
        PscSecondActivity second_activity = bean.getSecond_activity();
        PscActivityBean activity = second_activity.getActivity();
        PscActivityInfoBean info = second_activity.getInfo();
        if (activity != null && activity.getStatus() == 1) {
            //活动状态为进行中
            if (isCart) {
                helper.getView(R.id.ll_psc_cart_goods_top_container).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_cart_top_active).setVisibility(View.VISIBLE);
                // The exchange-buy button posts a cart-select event carrying the category alias
                // and then finishes the host screen. This is why the context is cast to Activity.
                helper.getView(R.id.tv_psc_cart_goods_exchange_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PscEventBus.postEvent("event_notify_cart_select", new PscAppAction("", PscApplyType.APPLY_CATE.getAlias(), 1, false));
                        ((Activity) context).finish();
                    }
                });
                TimerView timer_flash_sale = ((TimerView) helper.getView(R.id.psc_goods_cart_timer));
                timer_flash_sale.setmTimerViewCallBack(mTimerViewCallBack);
                // The timer counts from the current time in seconds, so e_time must also be a
                // timestamp in seconds.
                timer_flash_sale.setTime(System.currentTimeMillis() / 1000, activity.getE_time());

            }
            // The limit label is shown only with a purchase limit and a positive info limit. In
            // the cart with a mode other than 1, the label becomes visible but its text is not set
            // here.
            if (activity.getBuy_limit() == 2//存在限购
                    ) {
                if (info != null && info.getLimit() > 0) {

                    helper.getView(R.id.tv_psc_good_flash_sale).setVisibility(View.VISIBLE);
                    if (isCart) {
                        if (activity.getBuy_limit_mode() == 1) {
                            helper.setText(R.id.tv_psc_good_flash_sale, "(仅" + info.getLimit() + "份商品享受优惠）");
                        }

                    } else {
                        helper.setText(R.id.tv_psc_good_flash_sale, "(秒杀价限" + info.getLimit() + "份）");
                    }
                }
            }

        }

    }


    /**
     * 判断是否参与秒杀或预售活动
     *
     * @param bean
     */
    public static boolean isJoinActivityGoods(PscAttrSize bean) {
        // True for flash-sale or presale sizes; help-activity sizes are not counted here.
        return isFlashSaleGoods(bean) || isPreSaleActivityGoods(bean);
    }

    /**
     * 处理活动商品
     *
     * @param context
     * @param bean
     * @param pscAActivityGoodsBack
     */
    public static void isJoinActivityGoods(final Context context, final PscProduct product, final PscAttrSize bean, final PscACaBack.PscAActivityGoodsBack pscAActivityGoodsBack) {
        // Checks in priority order: flash sale, then help, then presale, then plain goods. Only
        // the first match reports to the callback. For flash sales, isSuccess comes from
        // isFlashSaleActiveGoods; the same message text goes out either way, and dealProduct shows
        // it only on failure.
        if (isFlashSaleGoods(bean)) {
            if (!isFlashSaleActiveGoods(bean)) {
                if (pscAActivityGoodsBack != null)
                    pscAActivityGoodsBack.goodsCallBack(false, "该商品抢购活动还未开始！", PscActivityType.ACTIVITY_FLASH_SALE);
            } else {
                if (pscAActivityGoodsBack != null)
                    pscAActivityGoodsBack.goodsCallBack(true, "该商品抢购活动还未开始！", PscActivityType.ACTIVITY_FLASH_SALE);
            }

        } else if (isHelpActivityGoods(bean)) {
           //助力活动
            String picUrl = "";
            // The first product photo, if any, becomes the dialog picture; otherwise an empty
            // string is used.
            if (product.getPhotos() != null && product.getPhotos().size() > 0) {
                picUrl = product.getPhotos().get(0);
            }
            // The callback fires, with success and the help type, only when the dialog calls
            // helpBack.
            PscPopViewUtils.showHelpActivityGoods(context, product != null ? product.getName() : "", picUrl, bean, new PscACaBack.PscAHelpGoodsBack() {
                @Override
                public void helpBack() {
                    if (pscAActivityGoodsBack != null)
                        pscAActivityGoodsBack.goodsCallBack(true, "", PscActivityType.ACTIVITY_HELP);
                }
            });


        } else if (isPreSaleActivityGoods(bean)) {
            //预售活动
            if (pscAActivityGoodsBack != null)
                pscAActivityGoodsBack.goodsCallBack(true, "", PscActivityType.ACTIVITY_PRE_SALE);
        } else {
            // 非活动商品
            if (pscAActivityGoodsBack != null)
                pscAActivityGoodsBack.goodsCallBack(true, "", PscActivityType.ACTIVITY_NORMAL);
        }
    }


    /**
     * 判断助力商品
     *
     * @param bean
     * @return
     */
    public static boolean isHelpActivityGoods(PscAttrSize bean) {
        // A help activity counts only with a positive id; a null activity or an id of 0 means
        // none.
        return bean.getProducthelp_activity() != null && bean.getProducthelp_activity().getId() > 0;
    }

    /**
     * 判断预售商品
     *
     * @param bean
     * @return
     */
    public static boolean isPreSaleActivityGoods(PscAttrSize bean) {
        // A presale counts only with a positive id, the same test setActivityBookingView uses to
        // decide whether to show its views.
        return bean.getPresale_activity() != null && bean.getPresale_activity().getId() > 0;
    }

    /**
     * 是否显示助力活动角标
     *
     * @param bean
     * @return
     */
    public static boolean isShowHelpActivityGoodsLable(PscProduct bean) {
        // True as soon as any one size has a help activity; false for a null or empty size list.
        if (bean.getAttr_size() != null && bean.getAttr_size().size() > 0) {
            for (PscAttrSize attrSize : bean.getAttr_size()) {
                if (isHelpActivityGoods(attrSize)) return true;
            }
        }
        return false;
    }


    /**
     * 设置预售活动视图
     *
     * @param context
     * @param tvPrice
     * @param mTvDw
     * @param llActBooking
     * @param llActBookingInfo
     * @param bean
     */
    public static void setActivityBookingView(Context context, TextView tvPrice, TextView mTvDw, LinearLayout llActBooking, LinearLayout llActBookingInfo, PscAttrSize bean) {
        // Both containers are emptied first so that repeated calls do not stack views. Without a
        // valid presale, both are hidden and nothing is inflated.
        llActBooking.removeAllViews();
        llActBookingInfo.removeAllViews();
        if (bean.getPresale_activity() == null || bean.getPresale_activity().getId() <= 0) {
            llActBooking.setVisibility(View.GONE);
            llActBookingInfo.setVisibility(View.GONE);
            return;

        }

        PscPresaleActivity presale_activity = bean.getPresale_activity();
        // The layout is inflated with no parent and then added to llActBooking further down.
        View view = LayoutInflater.from(context).inflate(R.layout.psc_layout_goods_detail_activity_booking, null);
        TimerView timerView = view.findViewById(R.id.timer_flash_sale);
        timerView.setTvDayVisiable(View.VISIBLE);
        timerView.setTvSize(10);
        timerView.setTvBackGroud(ContextCompat.getColor(context, R.color.psc_text_red_c));
        timerView.setTvColor(ContextCompat.getColor(context, R.color.psc_text_yellow_f));
        timerView.setTvDotColor(ContextCompat.getColor(context, R.color.psc_text_red_c));

        LinearLayout llLoginPrice = view.findViewById(R.id.ll_price_login);
        TextView mTvNoLoginPrice = view.findViewById(R.id.psc_good_price_no_login);
        TextView goodPriceTag = view.findViewById(R.id.psc_good_price_tag);
        TextView goodPrice = view.findViewById(R.id.psc_good_price);
        TextView goodPriceUnit = view.findViewById(R.id.psc_good_price_unit);
        TextView goodPriceS = view.findViewById(R.id.psc_good_price_s);
        TextView goodPriceSUnit = view.findViewById(R.id.psc_good_price_s_unit);
        mTvNoLoginPrice.setTextColor(ContextCompat.getColor(context, R.color.psc_text_yellow_f));
        goodPriceTag.setTextColor(ContextCompat.getColor(context, R.color.psc_text_yellow_f));
        goodPrice.setTextColor(ContextCompat.getColor(context, R.color.psc_text_yellow_f));
        goodPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_25));
        goodPriceUnit.setTextColor(ContextCompat.getColor(context, R.color.psc_text_yellow_f));
        goodPriceS.setTextColor(ContextCompat.getColor(context, R.color.psc_text_yellow_f));
        goodPriceSUnit.setTextColor(ContextCompat.getColor(context, R.color.psc_text_yellow_f));

        // Logged-in users see the price row; others see the no-login price text instead.
        if (PscLoginUtils.isUserLogin(context)) {
            llLoginPrice.setVisibility(View.VISIBLE);
            mTvNoLoginPrice.setVisibility(View.GONE);
        } else {
            llLoginPrice.setVisibility(View.GONE);
            mTvNoLoginPrice.setVisibility(View.VISIBLE);
        }
        // formatPrice takes a string, so the numeric presale price is turned into one by appending
        // "".
        goodPrice.setText(PscProductUtils.formatPrice(presale_activity.getPresale_price() + ""));
        goodPriceUnit.setText("/" + bean.getAttr_value());

        // The market price is shown struck through only when it is positive and above the presale
        // price; otherwise both market-price views are hidden.
        if (bean.getMarket_price() > 0 && bean.getMarket_price() > presale_activity.getPresale_price()) {
            goodPriceS.setVisibility(View.VISIBLE);
            goodPriceSUnit.setVisibility(View.VISIBLE);
            goodPriceS.setText(PscProductUtils.formatPrice(bean.getMarket_price() + ""));
            goodPriceSUnit.setText("/" + bean.getAttr_value());

            // The strike-through flag is added to the paint's existing flags.
            goodPriceS.getPaint().setFlags(goodPriceS.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            goodPriceSUnit.getPaint().setFlags(goodPriceSUnit.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            goodPriceS.setVisibility(View.GONE);
            goodPriceSUnit.setVisibility(View.GONE);
        }

        // The caller's own price and unit views also receive the presale price, alongside the
        // inflated header.
        tvPrice.setText(PscProductUtils.formatPrice(presale_activity.getPresale_price() + ""));
        mTvDw.setText("/" + bean.getAttr_value());

        // Counts down from the current time in seconds to the presale end time, which must use the
        // same scale.
        timerView.setTime(System.currentTimeMillis() / 1000, presale_activity.getEnd_time());
        llActBooking.setVisibility(View.VISIBLE);
        llActBooking.addView(view);

//设置订金预售说明
        View subView = LayoutInflater.from(context).inflate(R.layout.psc_layout_goods_detail_activity_booking_info, null);
        LinearLayout llPre = subView.findViewById(R.id.ll_psc_pre_sale_progress);
        ProgressBar pBar = subView.findViewById(R.id.psc_booking_good_bar);
        TextView tvAct = subView.findViewById(R.id.psc_booking_good_presale_price);
        TextView tvBuy = subView.findViewById(R.id.tv_psc_pre_sale_buy);
        TextView tvLow = subView.findViewById(R.id.tv_psc_pre_sale_buy_limit);
        TextView tvPercent = subView.findViewById(R.id.psc_booking_good_bar_percent);
        llPre.setVisibility(View.VISIBLE);
        tvAct.setText("￥" + PscProductUtils.formatPrice(presale_activity.getPresale_price() + "") + "/" + bean.getAttr_value());
        // Order and minimum counts are shown as plain numbers.
        tvBuy.setText("已购" + presale_activity.getOrder_num() + "份");
        tvLow.setText("预售限量" + presale_activity.getLow_num() + "份");
        // Ordered over minimum quantity as a truncated percentage: 30 of 120 gives 25. Values
        // above 100 are shown as they are. A low_num of 0 shows 0%.
        int x = 0;
        if (presale_activity.getLow_num() > 0) {
            x = (int) ((float) presale_activity.getOrder_num() / (float) presale_activity.getLow_num() * 100f);
        }
        pBar.setProgress(x);
        tvPercent.setText(x + "%");


        TextView tvBuyRule = subView.findViewById(R.id.tv_psc_booking_tail_price);
        TextView tvSaleTime = subView.findViewById(R.id.tv_psc_booking_time);
        TextView tvFullRule = subView.findViewById(R.id.tv_psc_booking_order);
        // The pay percent is multiplied by 100 for display, so it is stored as a fraction of the
        // presale price.
        tvBuyRule.setText(presale_activity.getPay_percent() * 100 + "%*预售价");
        // Start and end timestamps are converted to strings and formatted down to the minute,
        // joined by "--".
        tvSaleTime.setText(TimeUtils.stampToDate(presale_activity.getStart_time() + "", TimeUtils.DEFAULT_DATE_MINUTE) + "--" + TimeUtils.stampToDate(presale_activity.getEnd_time() + "", TimeUtils.DEFAULT_DATE_MINUTE));
        tvFullRule.setText(presale_activity.getRule());

        llActBookingInfo.setVisibility(View.VISIBLE);
        llActBookingInfo.addView(subView);

    }

    /**
     * 设置秒杀头部活动视图
     *
     * @param context
     * @param llActBooking
     * @param bean
     */

    public static void setActivityFalashSaleView(Context context, LinearLayout llActBooking, PscAttrSize bean) {

        // Returns early, leaving the container's old content, when the bean, second activity or
        // activity is null, or when the start time is not positive.
        if(bean==null) return;

        PscSecondActivity second_activity = bean.getSecond_activity();
        if(second_activity==null) return;

        PscActivityBean activity = second_activity.getActivity();
        PscActivityInfoBean info = second_activity.getInfo();
        if (activity == null || activity.getS_time() <= 0) {
            return;
        }

        long time = System.currentTimeMillis() / 1000;
        // Status 1 means started: the timer counts to the end with red styling, showing the
        // current price against the original price. Any other status counts to the start in white
        // and green, showing the activity price against the current price.
        boolean isStart = activity.getStatus() == 1;
        View view = LayoutInflater.from(context).inflate(R.layout.psc_layout_goods_detail_activity_flash_sale, null);
        FrameLayout llContainer = view.findViewById(R.id.fl_psc_flash_container);
        TextView goodPriceTag = view.findViewById(R.id.tv_psc_good_price_tag);
        TextView goodPrice = view.findViewById(R.id.psc_good_price);
        TextView goodPriceS = view.findViewById(R.id.tv_psc_good_price_s);
        TextView goodPriceTime = view.findViewById(R.id.tv_psc_good_time);
        TimerView timerView = view.findViewById(R.id.timer_flash_sale);
        timerView.setTvDayVisiable(View.VISIBLE);
        timerView.setTvSize(10);

        if (isStart) {
            goodPriceTime.setText("距结束");
            goodPriceTime.setTextColor(ContextCompat.getColor(context, R.color.psc_text_red));
            timerView.setTvBackGroud(ContextCompat.getColor(context, R.color.psc_text_red));
            timerView.setTvColor(ContextCompat.getColor(context, R.color.psc_white));
            timerView.setTvDotColor(ContextCompat.getColor(context, R.color.psc_text_red));
            llContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.psc_flashsale_bg_s));

            timerView.setTime(time, activity.getE_time());
            goodPrice.setText(PscProductUtils.formatPrice(bean.getPrice() + ""));
            goodPriceS.setText(PscProductUtils.formatPrice(bean.getOriginal_price() + ""));
        } else {
            goodPriceTime.setText("距开始");
            goodPriceTime.setTextColor(ContextCompat.getColor(context, R.color.psc_white));
            timerView.setTvBackGroud(ContextCompat.getColor(context, R.color.psc_white));
            timerView.setTvColor(ContextCompat.getColor(context, R.color.psc_text_green));
            timerView.setTvDotColor(ContextCompat.getColor(context, R.color.psc_white));
            llContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.psc_flashsale_bg));

            timerView.setTime(time, activity.getS_time());
            // When info is null, the price text keeps whatever the inflated layout holds.
            if(info!=null)
            goodPrice.setText(PscProductUtils.formatPrice(info.getActivity_price() + ""));
            goodPriceS.setText(PscProductUtils.formatPrice(bean.getPrice() + ""));
        }

        // The tag and the compared price are struck through by adding the flag to each paint's
        // existing flags.
        goodPriceTag.getPaint().setFlags(goodPriceTag.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        goodPriceS.getPaint().setFlags(goodPriceS.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The old content is removed so the container holds only this one header view.
        llActBooking.removeAllViews();
        llActBooking.addView(view);


    }

    /**
     * Empty content loads nothing. Each call reconfigures the web view, wraps the fragment in a
     * full page, and loads it with a null base URL as UTF-8 HTML.
     */
    public static void loadHtml(final X5WebView web, final ProgressBar mProgressBar, String content) {
        if (TextUtils.isEmpty(content)) return;
        getX5WebviewConfig(web, mProgressBar).loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);

    }

    /**
     * x5的配置加载
     *
     * @param mWebView
     * @param mProgressBar
     * @return
     */
    private static X5WebView getX5WebviewConfig(final X5WebView mWebView, final ProgressBar mProgressBar) {
        // Zoom is turned off, and the single-column layout with overview mode fits content to the
        // screen width.
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        //适应屏幕，内容将自动缩放
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL starting with "http" (this also covers https) is loaded in the same web
                // view. All URLs return true, so other schemes are consumed and not loaded.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //页面加载完成后再加载网络图片
                view.getSettings().setBlockNetworkImage(false);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar shows the current value while loading and is hidden at 100.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);

                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
        return mWebView;
    }


    /**
     * Wraps the body in a page with a device-width, non-scalable viewport and a rule that caps
     * image width at 100%, so wide images fit the screen. The body is inserted as given.
     */
    private static String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    /**
     * The size is written into the goods bean before posting, so subscribers to
     * "event_change_goods" read the updated count.
     */
    public static void postProduct(PscProductEvent bean, PscAttrSize attrSize) {
        bean.getPscGoodsBean().setAttrSizeBean(attrSize);

        PscEventBus.postEvent("event_change_goods", bean);
    }

    /**
     * 设置免运费提示
     */

    public static void setCarriageView(List<PscCartBean> mAdapter, PscDeliveryTime info, TextView mTvCarriage) {
        // Finds the cart group whose delivery time id matches and stops at the first match. With
        // no match, the text view is left unchanged.
        for (PscCartBean cartBean : mAdapter) {
            if (cartBean.getPscDeliveryTime().getDelivery_time_id().equals(info.getDelivery_time_id())) {


                double mCarriage = PscProductUtils.calculateCartCarriage(cartBean);
                // With no carriage charged, the hint is hidden.
                if (mCarriage > 0) {
                    double need_add = 0;
                    double starting_order_price = info.getStarting_order_price();
                    // A positive starting order price sets the amount still needed. Example: a
                    // threshold of 100 with goods totalling 70 gives 30, shown as the amount
                    // missing for free carriage. A threshold of 0 leaves the amount at 0, so the
                    // hint is hidden.
                    if (starting_order_price > 0) {
                        double calProduct = PscProductUtils.calProduct(cartBean.getpList(), true);
                        need_add = starting_order_price - calProduct;
                    }

                    if (need_add > 0) {
                        mTvCarriage.setText(info.getName() + "还差" + PscProductUtils.formatPrice(PscProductUtils.roundConvert(need_add) + "") + "免运费哦~");
                        mTvCarriage.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE hides the hint but keeps its layout space.
                        mTvCarriage.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mTvCarriage.setVisibility(View.INVISIBLE);
                }
                break;

            }
        }

    }
}
