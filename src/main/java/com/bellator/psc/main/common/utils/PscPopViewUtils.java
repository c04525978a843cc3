/*
 * Static helpers that build and show the app's dialogs and popup windows: gift and coupon prompts,
 * share sheets, category and tag pickers, order-cancel reasons, store switching, area picking,
 * help-activity invites, pre-sale quantity, partner share cards and cart delivery choices. Most
 * methods follow one pattern: create a CommonDialog or PscPopWindow from a layout, bind a
 * BaseQuickAdapter to a RecyclerView inside it, and wire click handlers. Where data comes from the
 * server, a presenter is created with an anonymous view whose callback fills the adapter and, for
 * some popups, shows and positions them. No fields are kept; state lives in locals and in bean
 * flags such as select or is_default, which are changed in place on lists the caller may also
 * hold. Results leave through caller-supplied callbacks, event-bus posts, activity launches or
 * toasts, and several methods cast the Context to Activity, so they need an Activity context.
 */
package com.bellator.psc.main.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.dialog.adpater.CityAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.bean.AreaBean;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.main.activity.PscAddressActivity;
import com.bellator.psc.main.activity.PscOrderCenterActivity;
import com.bellator.psc.main.activity.PscOrderPreSaleActivity;
import com.bellator.psc.main.activity.PscTPadSignActivity;
import com.bellator.psc.main.adapter.PscCartAdapter;
import com.bellator.psc.main.adapter.PscCouponAbleAdapter;
import com.bellator.psc.main.adapter.PscCouponAbleUnAdapter;
import com.bellator.psc.main.adapter.PscCouponAdapter;
import com.bellator.psc.main.adapter.PscCouponGoodsAdapter;
import com.bellator.psc.main.adapter.PscHomeGiftAdapter;
import com.bellator.psc.main.bean.PscCartBean;
import com.bellator.psc.main.bean.PscLabel;
import com.bellator.psc.main.bean.PscReason;
import com.bellator.psc.main.bean.PscShare;
import com.bellator.psc.main.bean.category.PscCategoryBean;
import com.bellator.psc.main.bean.category.PscTopCategoryBean;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.bean.goods.PscDeliveryTime;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.helpactivity.PscHelpInfo;
import com.bellator.psc.main.bean.merchant.PscMerchant;
import com.bellator.psc.main.bean.presale.PscOrderPreBaseParam;
import com.bellator.psc.main.bean.presale.PscOrderPreGoodsParam;
import com.bellator.psc.main.bean.presale.PscOrderPreResult;
import com.bellator.psc.main.bean.presale.PscPreSaleBean;
import com.bellator.psc.main.bean.presale.PscPresaleActivity;
import com.bellator.psc.main.bean.request.PscFavoriteProductTagRes;
import com.bellator.psc.main.bean.request.PscFavoriteStausRes;
import com.bellator.psc.main.bean.request.PscOrderVoucherListRes;
import com.bellator.psc.main.bean.request.PscOrderVoucherRes;
import com.bellator.psc.main.bean.request.PscReasonParam;
import com.bellator.psc.main.bean.request.PscVoucherNewRes;
import com.bellator.psc.main.bean.talent.PscPartnerShare;
import com.bellator.psc.main.bean.voucher.PscHomeVoucher;
import com.bellator.psc.main.bean.voucher.PscOrderVoucher;
import com.bellator.psc.main.bean.voucher.PscVoucher;
import com.bellator.psc.main.common.Event.PscActivityType;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscOrderState;
import com.bellator.psc.main.common.PscAppConfig;
import com.bellator.psc.main.present.PscCategoryPresent;
import com.bellator.psc.main.present.PscCommonPresent;
import com.bellator.psc.main.present.PscFavoriteCollectPresent;
import com.bellator.psc.main.present.PscHelpActivityPresent;
import com.bellator.psc.main.present.PscOrderPresent;
import com.bellator.psc.main.present.PscPreSalePresent;
import com.bellator.psc.main.present.PscSharePresent;
import com.bellator.psc.main.present.PscVoucherPresent;
import com.bellator.psc.main.present.contract.PscACaBack;
import com.bellator.psc.main.present.contract.PscCategoryContract;
import com.bellator.psc.main.present.contract.PscFavoriteContract;
import com.bellator.psc.main.present.contract.PscHelpActivityContract;
import com.bellator.psc.main.present.contract.PscOrderContract;
import com.bellator.psc.main.present.contract.PscPreSaleContract;
import com.bellator.psc.main.present.contract.PscShareContract;
import com.bellator.psc.main.present.contract.PscVoucherContract;
import com.bellator.psc.share.ShareDialog;
import com.bellator.psc.share.ShareType;
import com.bellator.psc.util.DisplayUtil;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.util.WeiXinUtil;
import com.bellator.psc.view.RvUtils;
import com.bellator.psc.view.XCRoundRectImageView;
import com.bellator.psc.view.dialog.CommonDialog;
import com.zbar.lib.encoding.EncodingHandler;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.util.DhUtil;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Has no fields; every member is a static method that builds its own dialog or popup per call, so
 * nothing here is shared between calls.
 */
public class PscPopViewUtils {

    /**
     * Sums the voucher values of the new-user response and shows the gift dialog with that total.
     * For example, vouchers worth 10, 20 and 5 give sumMoney 35, which goes into the description
     * text. A null or empty voucher list leaves the sum at 0.
     */
    public static void showNewGiftDialog(Context mContext, PscVoucherNewRes mPscVoucherNew) {
        int sumMoney = 0;
        if (mPscVoucherNew.getVoucher_data() != null && mPscVoucherNew.getVoucher_data().size() > 0) {
            for (PscVoucherNewRes.VoucherDataBean dataBean : mPscVoucherNew.getVoucher_data()) {
                sumMoney += dataBean.getVoucher_value();
            }
        }
        // Nothing is shown when the total is zero or negative, so a response without vouchers
        // produces no dialog at all.
        if (sumMoney <= 0) {
            return;
        }

        CommonDialog commonDialog = CommonDialog.create(mContext)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_new_gift)
                .setText(R.id.tv_psc_desc, "注册即送" + sumMoney + "元大礼包")
                .setWidth(MATCH_PARENT)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    // The handler does not check which view was clicked; any click that
                    // CommonDialog reports closes the dialog.
                    @Override
                    public void onDialogClick(View v, CommonDialog dialog) {
                        dialog.dismiss();
                    }
                });
        // The flash-sale block is shown only when the response flags has_second; both branches set
        // the visibility, so the layout's default state never decides it.
        if (mPscVoucherNew.isHas_second()) {
            commonDialog.findViewById(R.id.ll_flash_sale).setVisibility(View.VISIBLE);
        } else {
            commonDialog.findViewById(R.id.ll_flash_sale).setVisibility(View.GONE);
        }
        commonDialog.show();
    }

    /**
     * 显示新手大礼包
     *
     * @param mContext
     * @param mVouchers
     */
    public static void showNewGiftCouponDialog(Context mContext, List<PscHomeVoucher> mVouchers) {
        // Centered dialog listing the given vouchers, with the title showing how many there are;
        // mVouchers must be non-null because its size goes into the title before the list is
        // bound. Only the close view dismisses it through the dialog listener.
        CommonDialog commonDialog = CommonDialog.create(mContext)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_new_gift_coupon)
                .setText(R.id.tv_psc_voucher_num, mVouchers.size() + "张优惠券")
                .setWidth(MATCH_PARENT)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_psc_close:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });

        // The adapter holds the same PscHomeVoucher objects as mVouchers, so the is_allow flag
        // changed on claim is also seen by the caller's list.
        PscHomeGiftAdapter pscHomeGiftAdapter = new PscHomeGiftAdapter();
        //点击领取优惠券
        pscHomeGiftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_psc_gift_get:
                        // A voucher still allowed is claimed through PscVoucherPresent using its
                        // voucher_id as a string. On success the item is marked not allowed and
                        // only that row is rebound, so a later tap on the same row takes the else
                        // branch. showFailed does nothing, so a failed claim leaves the row and
                        // its flag unchanged.
                        if (pscHomeGiftAdapter.getItem(position).isIs_allow()) {
                            new PscVoucherPresent(mContext, new PscVoucherContract.View() {
                                @Override
                                public void setDialogMsg(String msg) {

                                }

                                @Override
                                public void showFailed(String voucherId, int code, String msg) {

                                }

                                @Override
                                public void showData(String result) {
                                    ToastUtil.showToast("领取成功");
                                    pscHomeGiftAdapter.getItem(position).setIs_allow(false);
                                    pscHomeGiftAdapter.notifyItemChanged(position);
                                }

                                @Override
                                public void showList(List<PscVoucher> mResults) {

                                }

                                @Override
                                public void dismissDialog() {

                                }
                            }).requestVoucher(pscHomeGiftAdapter.getItem(position).getVoucher_id() + "");
                        } else {
                            // Tapping a voucher that is no longer allowed closes the whole dialog
                            // instead of claiming again.
                            commonDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        RecyclerView rvGift = commonDialog.findViewById(R.id.rv_gift_coupon);
        rvGift.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so this list does not take part in nested scrolling with
        // a scrolling parent inside the dialog layout.
        rvGift.setNestedScrollingEnabled(false);
        rvGift.setAdapter(pscHomeGiftAdapter);
        // Data is set after the adapter is attached, so setNewData's refresh reaches the visible
        // list.
        pscHomeGiftAdapter.setNewData(mVouchers);
        commonDialog.show();
    }

    /**
     * 转发url分享
     *
     * @param mContext
     */
    public static void shareUrl(final Context mContext, PscShare pscShare) {
        // Asks the server for share data through PscSharePresent and builds the share sheet only
        // inside the callback. A null result shows nothing. The sheet has four columns, each item
        // a quarter of the screen width; for a 1080 px wide screen that is 270 px per item.
        new PscSharePresent(mContext, new PscShareContract.ShareView() {
            @Override
            public void showShareViewView(final PscShare mResult) {
                if (mResult != null) {
                    ShareDialog shareDialog = new ShareDialog.Build(mContext)
                            .setSpanCount(4)
                            .setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                                @Override
                                public void onItemClick(ShareDialog dialog, int position) {
                                    // A new WeiXinUtil is created per click with the captured
                                    // context.
                                    WeiXinUtil weiXinUtil = new WeiXinUtil(mContext);
                                    ShareType shareType = dialog.getShareItem(position).getType();
                                    // The scene value passed on is 0 when the tapped item is the
                                    // WEI_XIN type and 1 for any other item in the sheet.
                                    int mTargetScene = ShareType.WEI_XIN.equals(shareType) ? 0 : 1;
                                    // The whole server result is serialised to JSON with Gson and
                                    // handed to WeiXinUtil as a string.
                                    weiXinUtil.callWXShareUrl(new Gson().toJson(mResult), mTargetScene);
                                    dialog.dismiss();
                                }
                            })
                            .setItemIconSize(48)
                            .setShowHeaderDivider(false)
                            .setShowHeaderTitle(false)
                            .setItemSize(DisplayUtil.getScreenWidth(mContext) / 4)
                            .addShareItems(ShareDialog.getWXAndWXCircleItems())
                            .build();

                    shareDialog.show();
                }
            }

            @Override
            public void setDialogMsg(String msg) {

            }

            @Override
            public void dismissDialog() {

            }
        }).requestShare();
    }

    /**
     * 转发图片分享
     *
     * @param mContext
     * @param pscShare
     */
    public static void sharePic(Context mContext, PscShare pscShare) {

        // Share sheet for an image: the same four-column layout as shareUrl, but each click builds
        // a bitmap from pscShare's icon instead of sending a link.
        ShareDialog shareDialog = new ShareDialog.Build(mContext)
                .setSpanCount(4)
                .setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(ShareDialog dialog, int position) {
                        try {
                            WeiXinUtil weiXinUtil = new WeiXinUtil(mContext);
                            // The icon bitmap is drawn onto a white background before sharing; any
                            // exception from loading, drawing or sharing is caught and turned into
                            // a failure toast.
                            Bitmap thumbBitmap = WeiXinUtil.drawableBitmapOnWhiteBg(mContext, ImageLoaderUtil.getImageBitmap(pscShare.getIcon()));
                            ShareType shareType = dialog.getShareItem(position).getType();
                            int mTargetScene = ShareType.WEI_XIN.equals(shareType) ? 0 : 1;
                            // The picture is sent with 150 by 150 as the size values and the same
                            // WEI_XIN-to-0, otherwise-1 scene rule as the link share.
                            weiXinUtil.sharePicToWeixin(mContext, thumbBitmap, 150, 150, mTargetScene);
                        } catch (Exception e) {
                            ToastUtil.showToast("分享失败");
                        }
                        // The sheet is dismissed after both the successful and the failed path.
                        dialog.dismiss();
                    }
                })
                .setItemIconSize(48)
                .setShowHeaderDivider(false)
                .setShowHeaderTitle(false)
                .setItemSize(DisplayUtil.getScreenWidth(mContext) / 4)
                .addShareItems(ShareDialog.getWXAndWXCircleItems())
                .build();

        shareDialog.show();
    }

    /**
     * 全部分类弹窗
     *
     * @param context
     * @param dataBeans
     * @param goryBack
     */
    public static void showPopCategoryTopDialog(Context context, List<PscTopCategoryBean> dataBeans, final PscACaBack.PscACateGoryBack goryBack, final View view) {
        // Full-width popup of all top categories, anchored to the given view. Its height fills the
        // window from the anchor's top down, minus a 5dp margin, and choosing a category reports
        // it through goryBack and closes the popup.
        final PscPopWindow commonPopWindow;
        View contentView = View.inflate(context, R.layout.dialog_psc_category, null);

        int[] locations = new int[2];
        // Coordinates are relative to the current window, matching the window-based height
        // computation below.
        view.getLocationInWindow(locations); //获取在当前窗体内的绝对坐标

        //获取window的高度
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int windowHeight = dm.heightPixels;//手机屏幕的高度

        // Height is window height minus the anchor's top minus 5dp. For example, with a 1920 px
        // screen, an anchor at y 400 and 5dp converting to 15 px, the popup is 1505 px tall.
        // Dismissing it by any route clears the anchor's selected state.
        commonPopWindow = new PscPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(MATCH_PARENT, windowHeight - locations[1] - StringUtils.dp2px(context, 5))
                .enableBackgroundDark(false)
                .setFocusable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.setSelected(false);
                    }
                })
                .create();

        // The popup window gets a translucent color background from the transparent3 resource.
        commonPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent3)));
        //与view顶部对齐，水平居中
        int[] shadeLocations = new int[2];
        view.getLocationInWindow(shadeLocations);
        // x centers the popup on the anchor: anchor left plus half the anchor width minus half the
        // popup width. For an anchor at x 100 that is 200 wide and a 400 px popup, x is 0. y is
        // the anchor's top, so the popup starts level with the anchor.
        commonPopWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                shadeLocations[0] + view.getWidth() / 2 - commonPopWindow.getWidth() / 2,
                shadeLocations[1]);
        commonPopWindow.getPopupWindow().update();
        // Both the all-category header and the close view just dismiss, which also triggers the
        // dismiss listener above.
        contentView.findViewById(R.id.tv_psc_all_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopWindow.dissmiss();
            }
        });
        contentView.findViewById(R.id.tv_psc_all_category_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopWindow.dissmiss();
            }
        });

        RecyclerView rvCate = contentView.findViewById(R.id.rv_category);
        rvCate.setLayoutManager(RvUtils.getFlexboxLayoutManager(context));
        // The adapter uses dataBeans directly; each row's selected state comes from the bean's
        // select flag, which this popup never changes.
        BaseQuickAdapter<PscTopCategoryBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<PscTopCategoryBean, BaseViewHolder>(R.layout.psc_item_category, dataBeans) {
            @Override
            protected void convert(BaseViewHolder helper, PscTopCategoryBean item) {
                TextView tvCate = helper.getView(R.id.tv_psc_category_name);
                tvCate.setSelected(item.isSelect());
                helper.setText(R.id.tv_psc_category_name, item.getName());
            }
        };
        // The chosen category is passed to goryBack before the popup closes, so the callback runs
        // while the anchor is still selected.
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goryBack.click((PscTopCategoryBean) adapter.getItem(position));
                commonPopWindow.dissmiss();
            }
        });
        rvCate.setAdapter(baseQuickAdapter);

    }

    /**
     * 购物车中优惠券
     *
     * @param mContext
     * @param data
     */
    public static void showCartCouponDialog(Context mContext, BaseViewHolder data, PscCartBean bean) {
        // Bottom sheet for the cart's coupons with two lists: usable coupons not yet claimed
        // (voucher type 0) and usable ones (type 1), plus a row of the cart group's products whose
        // tags can be toggled. The coupon data is fetched by the products' sku ids.
        CommonDialog commonDialog = CommonDialog.create(mContext)
                .setGravity(Gravity.BOTTOM)
                .setWidthFull()
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_coupon_select)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_psc_pay_type_close:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
        // Type 0 rows carry the claim action handled below.
        PscCouponAdapter pscCouponWaitAdapter = new PscCouponAdapter();
        pscCouponWaitAdapter.setVoucherType(0);
        pscCouponWaitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_psc_coupon_action:
                        // Claims the tapped coupon by its voucher_id; on success the server's
                        // result string is shown as a toast. The list itself is not refreshed, and
                        // failures are silent because showFailed is empty.
                        new PscVoucherPresent(mContext, new PscVoucherContract.View() {
                            @Override
                            public void setDialogMsg(String msg) {

                            }

                            @Override
                            public void showFailed(String voucherId, int code, String msg) {

                            }

                            @Override
                            public void showData(String result) {
                                ToastUtil.showToast(result);
                            }

                            @Override
                            public void showList(List<PscVoucher> mResults) {

                            }

                            @Override
                            public void dismissDialog() {

                            }
                        }).requestVoucher(pscCouponWaitAdapter.getItem(position).getVoucher_id() + "");
                        break;
                    default:
                        break;
                }
            }
        });
        RecyclerView rvCartCoupon = commonDialog.findViewById(R.id.rv_cart_coupon_wait);
        rvCartCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        rvCartCoupon.setNestedScrollingEnabled(false);
        rvCartCoupon.setAdapter(pscCouponWaitAdapter);

        // Type 1 adapter for the usable coupons; it has no child click handler here.
        PscCouponAdapter pscCouponAdapter = new PscCouponAdapter();
        pscCouponAdapter.setVoucherType(1);
        RecyclerView rvAlreadyCoupon = commonDialog.findViewById(R.id.rv_cart_coupon_already);
        rvAlreadyCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        rvAlreadyCoupon.setNestedScrollingEnabled(false);
        rvAlreadyCoupon.setAdapter(pscCouponAdapter);
        // The dialog is shown before the product check, so a group with no products still shows
        // the sheet, with empty lists and no request sent.
        commonDialog.show();

        final List<PscProduct> pList = bean.getpList();

        if (pList == null || pList.size() <= 0) {
            return;
        }
        // Toggling a product tag flips its CheckedTextView and copies the new state into the
        // product's select flag. Both coupon lists are then fully refreshed, because both adapters
        // are given this goods adapter below, and the change is posted on the event bus for the
        // cart screen.
        final PscCouponGoodsAdapter pscCouponGoodsAdapter = new PscCouponGoodsAdapter();
        pscCouponGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_goods_tag:
                        CheckedTextView ctv = (CheckedTextView) view;
                        ctv.toggle();
                        pscCouponGoodsAdapter.getItem(position).setSelect(ctv.isChecked());
                        pscCouponWaitAdapter.notifyDataSetChanged();
                        pscCouponAdapter.notifyDataSetChanged();
                        // The event carries the product id as a string and the new checked state;
                        // the other two values are an empty string and 0.
                        PscEventBus.postEvent("event_notify_cart_select", new PscAppAction(pscCouponGoodsAdapter.getItem(position).getId() + "", "", 0, ctv.isChecked()));
                        break;
                    default:
                        break;
                }
            }
        });
        // Joins the product sku ids with commas and no trailing comma: skus 11, 12 and 13 give
        // "11,12,13". Every product must have a non-null attr size bean, or this loop throws.
        String strs = "";
        for (int i = 0, size = pList.size(); i < size; i++) {
            PscProduct pscProduct = pList.get(i);
            strs += pscProduct.getAttrSizeBean().getProduct_sku_id();
            if (i < size - 1) {
                strs += ",";
            }
        }
        new PscVoucherPresent(mContext, new PscVoucherContract.OrderVoucherView() {
            @Override
            public void showVoucherListByProductSkuId(PscOrderVoucherRes mBags) {
                // The goods list is filled before the null check, so the products appear even when
                // the coupon response is null.
                pscCouponGoodsAdapter.setNewData(pList);
                if (mBags == null) {
                    return;
                }

                // A null unclaimed list leaves both the list and its empty-state view at their
                // layout defaults; an empty list shows the empty-state view instead of the list.
                if (mBags.getUsable_unclaimed() != null) {
                    if (mBags.getUsable_unclaimed().size() > 0) {
                        commonDialog.findViewById(R.id.rv_cart_coupon_wait).setVisibility(View.VISIBLE);
                        commonDialog.findViewById(R.id.ll_psc_coupon_wait_none).setVisibility(View.GONE);
                        // The goods adapter is attached before setNewData, whose refresh rebinds
                        // the rows.
                        pscCouponWaitAdapter.setPscCouponGoodsAdapter(pscCouponGoodsAdapter);
                        pscCouponWaitAdapter.setNewData(mBags.getUsable_unclaimed());
                    } else {
                        commonDialog.findViewById(R.id.rv_cart_coupon_wait).setVisibility(View.GONE);
                        commonDialog.findViewById(R.id.ll_psc_coupon_wait_none).setVisibility(View.VISIBLE);
                    }
                }

                // A null usable list leaves the second list empty; it has no empty-state view of
                // its own.
                if (mBags.getUsable() != null) {
                    pscCouponAdapter.setPscCouponGoodsAdapter(pscCouponGoodsAdapter);
                    pscCouponAdapter.setNewData(mBags.getUsable());
                }
            }

            @Override
            public void setDialogMsg(String msg) {

            }

            @Override
            public void dismissDialog() {

            }
        }).requestVoucherListByProductSkuId(strs);
    }

    /**
     * 订单中选择优惠券
     *
     * @param mContext
     * @param mPscOrderVoucherRes
     * @param voucherCallBack
     */
    public static void showCouponDialog(Context mContext, PscOrderVoucherListRes mPscOrderVoucherRes, PscVoucherContract.VoucherCallBack voucherCallBack) {
        // Bottom sheet for picking one coupon for an order, with an available tab built at once
        // and an unavailable tab built when that tab is chosen. The confirm button reports the
        // chosen voucher, or null when none is chosen, through voucherCallBack.
        CommonDialog commonDialog = CommonDialog.create(mContext)
                .setGravity(Gravity.BOTTOM)
                .setWidthFull()
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_cart_order_coupon)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_psc_pay_type_close:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
        // The header's text from the layout is kept so that deselecting every coupon can restore
        // it.
        final CharSequence ableDefaultText = ((TextView) commonDialog.findViewById(R.id.tv_psc_cart_order_coupon_able)).getText();
        PscCouponAbleAdapter pscCouponAdapter = new PscCouponAbleAdapter();
        pscCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ct_psc_coupon_action:
                        // Single selection: the tapped voucher flips its flag and every other one
                        // is cleared, so at most one stays selected. For example, with A selected,
                        // tapping B selects only B; tapping B again leaves none selected.
                        for (PscOrderVoucher voucher : pscCouponAdapter.getData()) {
                            if (voucher.getVoucher_code_id() == pscCouponAdapter.getItem(position).getVoucher_code_id()) {
                                voucher.setSelect(!voucher.isSelect());
                            } else {
                                voucher.setSelect(false);
                            }
                        }
                        pscCouponAdapter.notifyDataSetChanged();
                        // The header shows the tapped voucher's value when it ended up selected
                        // and falls back to the saved default text otherwise.
                        if (pscCouponAdapter.getItem(position).isSelect()) {
                            ((TextView) commonDialog.findViewById(R.id.tv_psc_cart_order_coupon_able)).setText("已选中优惠，使用优惠券1张,共优惠￥" + pscCouponAdapter.getItem(position).getVoucher_value());
                        } else {
                            ((TextView) commonDialog.findViewById(R.id.tv_psc_cart_order_coupon_able)).setText(ableDefaultText);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        RecyclerView rvCartCoupon = commonDialog.findViewById(R.id.rv_coupon_able);
        rvCartCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        rvCartCoupon.setNestedScrollingEnabled(false);
        rvCartCoupon.setAdapter(pscCouponAdapter);
        pscCouponAdapter.setNewData(mPscOrderVoucherRes.getAvailable());
        // A voucher already flagged as selected in the server data sets the header text when the
        // sheet opens; only the first such voucher is used.
        if (mPscOrderVoucherRes.getAvailable() != null && mPscOrderVoucherRes.getAvailable().size() > 0) {
            for (PscOrderVoucher voucher : mPscOrderVoucherRes.getAvailable()) {
                if (voucher.isSelect()) {
                    ((TextView) commonDialog.findViewById(R.id.tv_psc_cart_order_coupon_able)).setText("已选中优惠，使用优惠券1张,共优惠￥" + voucher.getVoucher_value());
                    break;
                }
            }
        }
        // Confirm passes the first selected voucher to the callback, or null when none is
        // selected, so the caller can clear an earlier choice; the sheet closes in both cases.
        commonDialog.findViewById(R.id.tv_psc_coupon_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelect = false;
                for (PscOrderVoucher voucher : pscCouponAdapter.getData()) {
                    if (voucher.isSelect()) {
                        isSelect = true;
                        voucherCallBack.chooseVoucher(voucher);//回调通知
                        commonDialog.dismiss();
                        break;
                    }
                }
                if (!isSelect) {
                    voucherCallBack.chooseVoucher(null);
                    commonDialog.dismiss();
                }
            }
        });
        final RadioButton rbAble = commonDialog.findViewById(R.id.rb_psc_cart_order_coupon_able);
        final RadioButton rbUnAble = commonDialog.findViewById(R.id.rb_psc_cart_order_coupon_unable);
        // One drawable instance serves as the underline of whichever tab is active; it is moved
        // between the two radio buttons on each switch.
        final Drawable ableDraw = mContext.getResources().getDrawable(R.drawable.psc_shape_option);
        ableDraw.setBounds(0, 10, 0, 2);
        // The available tab starts with the underline, and its label shows the count of available
        // coupons, for example "(4)" for four.
        rbAble.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ableDraw);
        ((RadioButton) commonDialog.findViewById(R.id.rb_psc_cart_order_coupon_able)).setText("可用优惠券(" + pscCouponAdapter.getData().size() + ")");
        ((RadioGroup) commonDialog.findViewById(R.id.rg_psc_cart_order_coupon)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group's checked id is read here instead of the checkedId parameter; both
                // name the button just checked.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_psc_cart_order_coupon_able:
                        rbAble.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ableDraw);
                        rbUnAble.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        commonDialog.findViewById(R.id.ll_psc_cart_order_coupon_able).setVisibility(View.VISIBLE);
                        commonDialog.findViewById(R.id.ll_psc_cart_order_coupon_able_content).setVisibility(View.VISIBLE);
                        commonDialog.findViewById(R.id.ll_psc_cart_order_coupon_unable_content).setVisibility(View.GONE);
                        break;
                    case R.id.rb_psc_cart_order_coupon_unable:
                        rbAble.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        rbUnAble.setCompoundDrawablesWithIntrinsicBounds(null, null, null, ableDraw);
                        commonDialog.findViewById(R.id.ll_psc_cart_order_coupon_able).setVisibility(View.GONE);
                        commonDialog.findViewById(R.id.ll_psc_cart_order_coupon_able_content).setVisibility(View.GONE);
                        commonDialog.findViewById(R.id.ll_psc_cart_order_coupon_unable_content).setVisibility(View.VISIBLE);

                        // Each switch to the unavailable tab creates two fresh adapters, both
                        // filled from the same unavailable list, and sets all three counts from
                        // that one list. For example, three unavailable coupons show 3 in the tab
                        // label and in both section headers.
                        PscCouponAbleUnAdapter pscCouponUnAbleAdapter = new PscCouponAbleUnAdapter();
                        RecyclerView rvCartUnCoupon = commonDialog.findViewById(R.id.rv_cart_coupon_able);
                        rvCartUnCoupon.setLayoutManager(new LinearLayoutManager(mContext));
                        rvCartUnCoupon.setNestedScrollingEnabled(false);
                        rvCartUnCoupon.setAdapter(pscCouponUnAbleAdapter);
                        pscCouponUnAbleAdapter.setNewData(mPscOrderVoucherRes.getUnavailable());
                        PscCouponAbleUnAdapter unAdapter = new PscCouponAbleUnAdapter();
                        RecyclerView rvUnCoupon = commonDialog.findViewById(R.id.rv_cart_coupon_un);
                        rvUnCoupon.setLayoutManager(new LinearLayoutManager(mContext));
                        rvUnCoupon.setNestedScrollingEnabled(false);
                        rvUnCoupon.setAdapter(unAdapter);
                        unAdapter.setNewData(mPscOrderVoucherRes.getUnavailable());
                        ((RadioButton) commonDialog.findViewById(R.id.rb_psc_cart_order_coupon_unable)).setText("不可用优惠券(" + pscCouponUnAbleAdapter.getData().size() + ")");
                        ((TextView) commonDialog.findViewById(R.id.tv_psc_cart_order_coupon_able_num)).setText("凑单后可用(" + pscCouponUnAbleAdapter.getData().size() + ")");
                        ((TextView) commonDialog.findViewById(R.id.tv_psc_cart_order_coupon_unable_num)).setText("不可用(" + unAdapter.getData().size() + ")");
                        // Switching back to the available tab only changes visibility; the
                        // unavailable lists built earlier stay attached but hidden.
                        break;
                }
            }
        });

        commonDialog.show();
    }

    /**
     * 标签移动弹窗
     */
    public static void showPopLabelDialog(Context mContext, final View view, final List<String> favoriteIds) {
        // Popup, 80dp wide, listing the user's favourite tags; tapping one moves the given
        // favourites into that tag. It is shown only once the tag list arrives and is not empty,
        // so an empty list shows nothing.
        final PscPopWindow commonPopWindow;
        View contentView = View.inflate(mContext, R.layout.dialog_psc_label_move, null);

        commonPopWindow = new PscPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(StringUtils.dp2px(mContext, 80), WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.7f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.setSelected(false);
                    }
                })
                .create();
        // The add-tag entry closes this popup and opens the tag editor dialog.
        contentView.findViewById(R.id.fl_psc_label_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopWindow.dissmiss();
                PscPopViewUtils.showEditLabelDialog(mContext);
            }
        });
        RecyclerView rvLabel = contentView.findViewById(R.id.rv_label);
        rvLabel.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with an empty list; rows arrive in the tag-list callback further down.
        final BaseQuickAdapter<PscLabel, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<PscLabel, BaseViewHolder>(R.layout.psc_item_label, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, PscLabel item) {
                helper.setText(R.id.tv_psc_label_name, item.getName())
                        .addOnClickListener(R.id.tv_psc_label_name);
            }
        };
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_psc_label_name:
                        // At least one favourite must be chosen; otherwise a toast is shown and no
                        // request is made.
                        if (favoriteIds == null || favoriteIds.size() <= 0) {
                            ToastUtil.showToast("请选择商品！");
                            return;
                        }
                        // Joins the favourite ids with commas, for example "7" and "9" become
                        // "7,9", with no trailing comma.
                        String items = "";
                        for (int i = 0; i < favoriteIds.size(); i++) {
                            items += favoriteIds.get(i);
                            if (i < favoriteIds.size() - 1) {
                                items += ",";
                            }
                        }
                        new PscFavoriteCollectPresent(mContext, new PscFavoriteContract.FavoriteTagMoveView() {
                            @Override
                            public void showFavoriteTagMoveView(PscFavoriteProductTagRes mPscFavoriteProductTagRes) {
                                // The move counts as done only when the response lists at least
                                // one favourite id; otherwise the popup stays open and no message
                                // is shown.
                                if (mPscFavoriteProductTagRes == null || mPscFavoriteProductTagRes.getFavorite_id() == null || mPscFavoriteProductTagRes.getFavorite_id().size() <= 0) {
                                    return;
                                }
                                ToastUtil.showToast("操作成功！");
                                commonPopWindow.dissmiss();
                            }

                            @Override
                            public void setDialogMsg(String msg) {

                            }

                            @Override
                            public void dismissDialog() {

                            }
                        }).requestFavoriteProductAddTag(baseQuickAdapter.getItem(position).getId() + "", items);
                        break;
                    default:
                        break;
                }
            }
        });
        rvLabel.setAdapter(baseQuickAdapter);
        // The tag list request is what shows the popup; until it returns and has tags, the anchor
        // view is not covered.
        new PscFavoriteCollectPresent(mContext, new PscFavoriteContract.FavoriteTagListView() {
            @Override
            public void showFavoriteTagListView(List<PscLabel> mLabelss) {
                if (mLabelss != null && mLabelss.size() > 0) {
                    baseQuickAdapter.setNewData(mLabelss);

                    // Measuring with an unspecified size gives the content's
                    // natural height. The popup is then placed directly above the anchor: with an
                    // anchor at screen y 800 and a content height of 300, its top lands at 500.
                    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    //显示在view的上方
                    int[] locations = new int[2];
                    view.getLocationOnScreen(locations);
                    // The popup is centered horizontally on the anchor: anchor left plus half its
                    // width minus half the popup width.
                    commonPopWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                            locations[0] + view.getWidth() / 2 - commonPopWindow.getWidth() / 2,
                            locations[1] - contentView.getMeasuredHeight());
                }
            }

            @Override
            public void setDialogMsg(String msg) {

            }

            @Override
            public void dismissDialog() {

            }
        }).requestFavoriteTagList();
    }

    /**
     * 标签或分类弹窗
     */
    public static void showPopCategoryDialog(Context context, final View view, final View shadeView, final int labelType, final PscACaBack.PscALabelBack labelBack, final PscLabel mLabel) {

        // Popup listing either top categories (labelType 0) or favourite tags (labelType 1) as
        // flexbox chips, with an all entry of id -1 in front. The chip matching mLabel is shown
        // selected, tapping a chip reports it through labelBack, and for tags a long press offers
        // deletion.
        final PscPopWindow commonPopWindow;
        View contentView = View.inflate(context, R.layout.dialog_psc_label_category, null);

        // No size is set on the builder; the width is forced to MATCH_PARENT on the underlying
        // PopupWindow right after.
        commonPopWindow = new PscPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.5f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.setSelected(false);
                        shadeView.setVisibility(View.GONE);
                    }
                })
                .create();
        commonPopWindow.getPopupWindow().setWidth(MATCH_PARENT);
        // The shade view is shown as soon as the request starts; only the dismiss listener hides
        // it again and clears the anchor's selection.
        shadeView.setVisibility(View.VISIBLE);
        final TextView tvLabel = contentView.findViewById(R.id.tv_psc_label);
        RecyclerView rvLabel = contentView.findViewById(R.id.rv_label_category);
        rvLabel.setLayoutManager(RvUtils.getFlexboxLayoutManager(context));
        final BaseQuickAdapter<PscLabel, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<PscLabel, BaseViewHolder>(R.layout.psc_item_label_category, new ArrayList()) {
            @Override
            protected void convert(final BaseViewHolder helper, PscLabel item) {
                helper.setText(R.id.tv_psc_label_name, item.getName())
                        .addOnClickListener(R.id.tv_psc_label_name)
                        .addOnLongClickListener(R.id.tv_psc_label_name);
                helper.getView(R.id.tv_psc_label_name).setSelected(item.isSelect());
                // In tag mode the last chip also shows the add button, which opens the tag editor
                // and closes the popup. With 4 tags plus the all entry, only position 4 shows it.
                // In category mode this view's visibility is never changed.
                if (labelType == 1) {
                    if (helper.getLayoutPosition() == getData().size() - 1) {
                        helper.getView(R.id.fl_psc_label_add).setVisibility(View.VISIBLE);
                        helper.getView(R.id.fl_psc_label_add).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PscPopViewUtils.showEditLabelDialog(context);
                                commonPopWindow.dissmiss();
                            }
                        });
                    } else {
                        helper.getView(R.id.fl_psc_label_add).setVisibility(View.GONE);
                    }
                }
            }
        };
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_psc_label_name:
                        // The tapped label goes to labelBack before the popup closes.
                        labelBack.click((PscLabel) adapter.getItem(position));
                        commonPopWindow.dissmiss();
                        break;
                    default:
                        break;
                }
            }
        });
        baseQuickAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only tags can be deleted; a long press on a category does nothing. A long press
                // on a tag is consumed so it does not also fire the click.
                if (labelType == 1) {
                    // Asks for confirmation, then deletes the long-pressed tag by its id. On
                    // success both the confirmation dialog and the popup close; failures leave
                    // both open.
                    CommonDialog.create(context)
                            .setGravity(Gravity.CENTER)
                            .setAnimation(R.style.ShareDialogAnimStyle)
                            .setContentView(R.layout.dialog_psc_tag_del_tip)
                            .setWidth(MATCH_PARENT)
                            .setCanceledOnTouchOutside(false)
                            .setOnClickListener(new CommonDialog.OnClickListener() {
                                @Override
                                public void onDialogClick(View v, final CommonDialog dialog) {
                                    switch (v.getId()) {
                                        case R.id.tv_psc_label_cancel:
                                            dialog.dismiss();
                                            break;
                                        case R.id.tv_psc_label_sure:
                                            new PscFavoriteCollectPresent(context, new PscFavoriteContract.FavoriteTagDelView() {
                                                @Override
                                                public void showFavoriteTagDelView(String s) {
                                                    ToastUtil.showToast("删除成功！");
                                                    dialog.dismiss();
                                                    commonPopWindow.dissmiss();
                                                }

                                                @Override
                                                public void setDialogMsg(String msg) {

                                                }

                                                @Override
                                                public void dismissDialog() {

                                                }
                                            }).requestFavoriteDelTag(baseQuickAdapter.getItem(position).getId() + "");
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            }).show();
                }
                return labelType == 1;
            }
        });
        rvLabel.setAdapter(baseQuickAdapter);

        // Category mode hides the tag header and builds chips from the category request; tag mode
        // shows it and uses the favourite tag list.
        if (labelType == 0) {
            tvLabel.setVisibility(View.GONE);
            new PscCategoryPresent(context, new PscCategoryContract.View() {
                @Override
                public void showData(PscCategoryBean mHomes) {
                    Log.i("LogInterceptor1", "pop收到开始请求了数据了");
                    List<PscLabel> labels = new ArrayList<>();
                    // The all entry is added only when top categories exist; category ids are
                    // strings converted with TypeConverter.stringToInt, while the all entry uses
                    // -1.
                    if (mHomes != null && mHomes.getTop_category() != null && mHomes.getTop_category().size() > 0) {
                        labels.add(new PscLabel(-1, "全部"));
                        for (PscTopCategoryBean pscTopCategoryBean : mHomes.getTop_category()) {
                            labels.add(new PscLabel(TypeConverter.stringToInt(pscTopCategoryBean.getId()), pscTopCategoryBean.getName()));
                        }
                    }

                    if (labels.size() > 0) {
                        // The chip whose id equals mLabel's id is marked selected; only the first
                        // match is marked. An mLabel with id -1 selects the all entry.
                        if (mLabel != null) {
                            for (PscLabel label : labels) {
                                if (mLabel.getId() == label.getId()) {
                                    label.setSelect(true);
                                    break;
                                }
                            }
                        }
                        baseQuickAdapter.setNewData(labels);
                        int[] locations = new int[2];
                        view.getLocationOnScreen(locations);
                        // x centers the popup on the anchor; y is the anchor's screen top plus the
                        // popup's height as reported by PscPopWindow.
                        commonPopWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                                locations[0] + view.getWidth() / 2 - commonPopWindow.getWidth() / 2,
                                locations[1]+ commonPopWindow.getHeight());
                    }
                }

                @Override
                public void setDialogMsg(String msg) {

                }

                @Override
                public void dismissDialog() {

                }
            }).requestData();
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            new PscFavoriteCollectPresent(context, new PscFavoriteContract.FavoriteTagListView() {
                @Override
                public void showFavoriteTagListView(List<PscLabel> mLabelss) {
                    List<PscLabel> labels = new ArrayList<>();
                    // The all entry is always added, so the list is never empty and the size check
                    // below always passes in tag mode, even when no tags come back.
                    labels.add(new PscLabel(-1, "全部"));
                    if (mLabelss != null && mLabelss.size() > 0) {
                        labels.addAll(mLabelss);
                    }
                    if (labels.size() > 0) {
                        if (mLabel != null) {
                            for (PscLabel label : labels) {
                                if (mLabel.getId() == label.getId()) {
                                    label.setSelect(true);
                                    break;
                                }
                            }
                        }
                        baseQuickAdapter.setNewData(labels);
                        int[] locations = new int[2];
                        view.getLocationOnScreen(locations);
                        commonPopWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                                locations[0] + view.getWidth() / 2 - commonPopWindow.getWidth() / 2,
                                locations[1]+ commonPopWindow.getHeight());
                    }
                }

                @Override
                public void setDialogMsg(String msg) {

                }

                @Override
                public void dismissDialog() {

                }
            }).requestFavoriteTagList();
        }
    }

    /**
     * 标签编辑
     */
    private static void showEditLabelDialog(Context mContext) {
        // Dialog for adding a new favourite tag. Cancel and close dismiss it; sure sends the typed
        // text, closes on a non-null response with a toast, and stays open on a null response.
        CommonDialog.create(mContext)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_add_label)
                .setWidth(MATCH_PARENT)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, final CommonDialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_psc_label_cancel:
                            case R.id.tv_psc_label_close:
                                dialog.dismiss();
                                break;
                            case R.id.tv_psc_label_sure:
                                final EditText etLabel = dialog.findViewById(R.id.et_psc_label);
                                // TextUtils.isEmpty only rejects empty text, so text made only of
                                // spaces is still sent.
                                if (TextUtils.isEmpty(etLabel.getText().toString())) {
                                    ToastUtil.showToast("请先填写标签内容！");
                                    return;
                                }

                                new PscFavoriteCollectPresent(mContext, new PscFavoriteContract.FavoriteTagView() {

                                    @Override
                                    public void showFavoriteTagView(PscFavoriteStausRes mPscFavoriteStausRes) {
                                        if (mPscFavoriteStausRes != null) {
                                            ToastUtil.showToast("添加标签成功！");
                                            dialog.dismiss();
                                        }
                                    }

                                    @Override
                                    public void setDialogMsg(String msg) {

                                    }

                                    @Override
                                    public void dismissDialog() {

                                    }
                                }).requestFavoriteAddTag(etLabel.getText().toString());
                                break;
                            default:
                                break;
                        }

                    }
                }).show();
    }

    /**
     * 取消订单理由
     *
     * @param mContext
     */
    public static void showOrderReasonDialog(final Context mContext, final String orderId, final int orderState, final PscOrderContract.OrderCancelView pscOrderCancelView) {
        // Bottom sheet for cancelling an order: five fixed reasons that can each be toggled, plus
        // a free-text field. Submit builds one description string and asks PscOrderPresent to
        // cancel the order, reporting through pscOrderCancelView.
        CommonDialog commonDialog = CommonDialog.create(mContext)
                .setGravity(Gravity.BOTTOM)
                .setWidthFull()
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_cancel_order_reason)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_psc_reason_close:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
        RecyclerView rvReason = commonDialog.findViewById(R.id.rv_psc_reason);
        rvReason.setLayoutManager(new LinearLayoutManager(mContext));
        rvReason.setNestedScrollingEnabled(false);
        // The reasons are created fresh on each call, so selections never carry over to the next
        // time the sheet is opened.
        List<PscReason> reasons = new ArrayList<>();
        reasons.add(new PscReason(0, "商品信息/收货信息有误"));
        reasons.add(new PscReason(1, "下单账号有误"));
        reasons.add(new PscReason(2, "优惠选择有误"));
        reasons.add(new PscReason(3, "支付遇到问题"));
        reasons.add(new PscReason(4, "不想要了"));
        final BaseQuickAdapter<PscReason, BaseViewHolder> adapter = new BaseQuickAdapter<PscReason, BaseViewHolder>(R.layout.psc_item_cancel_order_reason, reasons) {
            @Override
            protected void convert(BaseViewHolder helper, PscReason item) {
                helper.setText(R.id.tv_psc_reason_name, item.getName())
                        .addOnClickListener(R.id.tv_psc_reason_name);
                ((CheckedTextView) helper.getView(R.id.tv_psc_reason_name)).setChecked(item.isSelect());
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapte, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_psc_reason_name:
                        PscReason pscReason = adapter.getItem(position);
                        // Reasons toggle independently, so any number can be selected at once.
                        pscReason.setSelect(!pscReason.isSelect());
                        adapter.notifyItemChanged(position);
                        break;
                    default:
                        break;
                }
            }
        });
        rvReason.setAdapter(adapter);
        final EditText editText = commonDialog.findViewById(R.id.et_psc_cancel_order_reason);
        commonDialog.findViewById(R.id.tv_psc_cancel_order_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PscReasonParam param = new PscReasonParam();
                param.setReasons(adapter.getData());
                param.setOther(editText.getText().toString());
                // Joins selected reason names, each followed by a comma, then appends the free
                // text. For example, reasons 1 and 4 with the text "late" give "下单账号有误,不想要了,late";
                // the same reasons with no text end in a comma, and nothing selected with no text
                // gives an empty string.
                String desc = "";
                for (PscReason reason : param.getReasons()) {
                    if (reason.isSelect()) {
                        desc = desc + reason.getName() + ",";
                    }
                }
                desc += param.getOther();
                // The cancel request is sent even with nothing selected, and the sheet closes
                // right away without waiting for the result, which arrives through
                // pscOrderCancelView.
                new PscOrderPresent(mContext, pscOrderCancelView).cancelOrder(orderId, desc, orderState);
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * 门店弹窗
     *
     * @param mContext
     * @param view
     */
    public static void popMerchantChangeDialog(Context mContext, final View view, final List<PscMerchant> mBags) {
        // Popup below the anchor listing the user's stores; picking a store that is not the
        // default makes it the default, switches role through PscCommonPresent and writes the
        // store name into the anchor, which must therefore be a TextView.
        final PscPopWindow commonPopWindow;
        View contentView = View.inflate(mContext, R.layout.dialog_psc_merchant_change, null);

        int[] locations = new int[2];
        view.getLocationInWindow(locations); //获取在当前窗体内的绝对坐标

        //获取window的高度
        WindowManager wm = ((Activity) mContext).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int windowHeight = dm.heightPixels;//手机屏幕的高度

        // Height is window height minus the anchor's height and top minus 20dp. For example, a
        // 1920 px screen, a 120 px anchor at y 200 and 20dp as 60 px give 1540 px.
        commonPopWindow = new PscPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(MATCH_PARENT, windowHeight - view.getHeight() - locations[1] - StringUtils.dp2px(mContext, 20))
                .enableBackgroundDark(false)
                .setFocusable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        view.setSelected(false);
                    }
                })
                .create();

        commonPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent3)));
        //显示在view的下方
        int[] shadeLocations = new int[2];
        view.getLocationInWindow(shadeLocations);
        // x is 0, so the full-width popup starts at the left edge; y is the anchor's bottom plus
        // 10dp.
        commonPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, shadeLocations[1] + view.getHeight() + StringUtils.dp2px(mContext, 10));
        commonPopWindow.getPopupWindow().update();

        RecyclerView rvMerchant = contentView.findViewById(R.id.rv_psc_merchant);
        rvMerchant.setLayoutManager(new LinearLayoutManager(mContext));
        // mBags is used as the adapter data, so the is_default changes below also change the
        // caller's list.
        final BaseQuickAdapter<PscMerchant, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<PscMerchant, BaseViewHolder>(R.layout.psc_item_merhcant_change, mBags) {
            @Override
            protected void convert(BaseViewHolder helper, PscMerchant item) {
                // Hides the divider on the last row and shows it on the others.
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    helper.getView(R.id.view_line).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_psc_merchant_name, item.getMerchant_name())
                        .addOnClickListener(R.id.tv_psc_merchant_name);
                ((CheckedTextView) helper.getView(R.id.tv_psc_merchant_name)).setChecked(item.is_default());
            }
        };
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                switch (v.getId()) {
                    case R.id.tv_psc_merchant_name:
                        List<PscMerchant> datas = adapter.getData();
                        PscMerchant pscMerchant = datas.get(position);
                        // Tapping the store that is already the default does nothing and leaves
                        // the popup open.
                        if (pscMerchant.is_default()) {
                            return;
                        }
                        // Every store is cleared first and then the tapped one set, so exactly one
                        // store is the default afterwards.
                        for (PscMerchant data : datas) {
                            data.setIs_default(false);
                        }
                        pscMerchant.setIs_default(true);
                        adapter.notifyDataSetChanged();
                        String role_id = pscMerchant.getRole_id();
                        // A store without a role id stays marked as default in the list, but no
                        // role change happens, the anchor text is not updated and the popup stays
                        // open.
                        if (TextUtils.isEmpty(role_id)) {
                            return;
                        }
                        PscCommonPresent.changeRole(mContext, role_id);
                        adapter.notifyDataSetChanged();
                        ((TextView) view).setText(pscMerchant.getMerchant_name());
                        commonPopWindow.dissmiss();
                        break;
                    default:
                        break;
                }

            }
        });
        rvMerchant.setAdapter(baseQuickAdapter);
    }

    /**
     * 接单提示
     *
     * @param mContext
     */
    public static void showOrderAcceptDialog(Context mContext) {
        // Bottom informational dialog about accepting orders; only the confirm view closes it.
        CommonDialog.create(mContext)
                .setGravity(Gravity.BOTTOM)
                .setWidthFull()
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_order_accept)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_psc_pay_confirm:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 检查是否签约TPad
     */
    public static void checkTPadSignDialog(final Context mContext) {
        // Prompt to sign up; the sign-up view opens PscTPadSignActivity and closes the dialog, and
        // touching outside also cancels it. The Context must be an Activity for the launch.
        CommonDialog.create(mContext)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_tpad_sign)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialogs) {
                        switch (v.getId()) {
                            case R.id.tv_psc_sign_up:
                                PscTPadSignActivity.toActivity((Activity) mContext);
                                dialogs.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 地址弹窗
     *
     * @param mContext
     */
    public static void popProvinceDialog(Context mContext, View view, PscAreaUtils.AreaCallBack areaCallBack, DialogInterface.OnDismissListener onDismissListener) {
        //获取window的高度
        WindowManager wm = ((Activity) mContext).getWindowManager();
        // Screen height in pixels, used to make the picker half the screen tall: 1920 px gives 960
        // px.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;//手机屏幕的高度

        // Bottom area picker with province, city and district lists side by side; touching outside
        // closes it and the caller's dismiss listener is attached.
        CommonDialog commonDialog = CommonDialog.create(mContext)
                .setGravity(Gravity.BOTTOM)
                .setWidthFull()
                .setHeight(height / 2)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.psc_area_select)
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(onDismissListener);
        // The dialog is shown before its RecyclerViews are looked up and filled.
        commonDialog.show();

        RecyclerView rvProvince = commonDialog.findViewById(R.id.rv_provice);
        RecyclerView rvCity = commonDialog.findViewById(R.id.rv_city);
        RecyclerView rvDist = commonDialog.findViewById(R.id.rv_dist);

        CityAdapter mProvinceAdapter = new CityAdapter();
        CityAdapter mCityAdapter = new CityAdapter();
        CityAdapter mCityDistAdapter = new CityAdapter();
        rvProvince.setLayoutManager(new LinearLayoutManager(mContext));
        rvCity.setLayoutManager(new LinearLayoutManager(mContext));
        rvDist.setLayoutManager(new LinearLayoutManager(mContext));
        rvProvince.setAdapter(mProvinceAdapter);
        rvCity.setAdapter(mCityAdapter);
        rvDist.setAdapter(mCityDistAdapter);

        final PscAreaUtils pscAreaUtils = new PscAreaUtils();
        // AreaAdapter bundles the three list adapters so the PscAreaUtils loaders can fill
        // whichever level they fetch.
        final PscAreaUtils.AreaAdapter areaAdapter = new PscAreaUtils.AreaAdapter(mProvinceAdapter, mCityAdapter, mCityDistAdapter);

        mProvinceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Marks only the tapped province as selected.
                for (AreaBean areaBean : mProvinceAdapter.getData()) {
                    if (areaBean.getId() == mProvinceAdapter.getItem(i).getId()) {
                        areaBean.setSelect(true);
                    } else {
                        areaBean.setSelect(false);
                    }
                }
                mProvinceAdapter.notifyDataSetChanged();
                // The province is reported at once; the city and district lists are emptied before
                // cities for that province are loaded, so lower levels from an earlier choice
                // never stay visible.
                areaCallBack.showArea(mProvinceAdapter.getItem(i));
                mCityAdapter.setNewData(new ArrayList<AreaBean>());
                mCityDistAdapter.setNewData(new ArrayList<AreaBean>());
                pscAreaUtils.initCityData(mContext, mProvinceAdapter.getItem(i).getId(), areaAdapter);
            }
        });
        mCityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                for (AreaBean areaBean : mCityAdapter.getData()) {
                    if (areaBean.getId().equals(mCityAdapter.getItem(i).getId())) {
                        areaBean.setSelect(true);
                    } else {
                        areaBean.setSelect(false);
                    }
                }
                mCityAdapter.notifyDataSetChanged();
                areaCallBack.showArea(mCityAdapter.getItem(i));
                // Choosing a city empties the districts and loads those of the chosen city; the
                // dialog stays open.
                mCityDistAdapter.setNewData(new ArrayList<AreaBean>());
                pscAreaUtils.initDistData(mContext, mCityAdapter.getItem(i).getId(), areaAdapter);
            }
        });
        mCityDistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                for (AreaBean areaBean : mCityDistAdapter.getData()) {
                    if (areaBean.getId().equals(mCityDistAdapter.getItem(i).getId())) {
                        areaBean.setSelect(true);
                    } else {
                        areaBean.setSelect(false);
                    }
                }
                mCityDistAdapter.notifyDataSetChanged();
                // A district with id "-1" is reported but keeps the dialog open; any other
                // district is reported and then closes the dialog.
                if (mCityDistAdapter.getItem(i).getId().equals("-1")) {
                    areaCallBack.showArea(mCityDistAdapter.getItem(i));
                    return;
                }
                areaCallBack.showArea(mCityDistAdapter.getItem(i));
                commonDialog.dismiss();
            }
        });
        // Province loading starts only after all three listeners are attached.
        pscAreaUtils.initProvinceData(mContext, areaAdapter);
    }

    /**
     * 联系客服
     *
     * @param mContext
     */
    public static void showContactServiceDialog(final Context mContext) {
        // Asks whether to call customer service; sure opens the phone dialer with the number from
        // the psc_service_phone string resource, which needs no call permission because
        // ACTION_DIAL only pre-fills the number. The dialog stays open after sure.
        CommonDialog.create(mContext)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_contact_servicel)
                .setWidth(MATCH_PARENT)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_psc_label_cancel:
                                dialog.dismiss();
                                break;
                            case R.id.tv_psc_label_sure:
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + mContext.getResources().getString(R.string.psc_service_phone));
                                intent.setData(data);
                                mContext.startActivity(intent);
                                break;
                            default:
                                break;
                        }

                    }
                }).show();
    }

    /**
     * 好友助力
     *
     * @param mContext
     */
    public static void showHelpFriendDialog(final Context mContext, final String helpCode, String img, String name) {
        // Dialog asking the user to help a friend, showing the friend's name and avatar. The help
        // button sends requestSucHelp with helpCode, and the result arrives as a toast, either
        // success or the server's message.
        CommonDialog commonDialog = CommonDialog.create(mContext)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_help_friend)
                .setText(R.id.tv_psc_help_head_name, name)
                .setWidth(MATCH_PARENT)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_psc_help_friend:
                                new PscHelpActivityPresent(mContext, new PscHelpActivityContract.HelpSucView() {
                                    @Override
                                    public void showHelpSucViewView() {
                                        ToastUtil.showToast("助力成功!");
                                    }

                                    @Override
                                    public void setDialogMsg(String msg) {

                                    }

                                    @Override
                                    public void showHelpErrorViewView(int mCode, String message) {
                                        ToastUtil.showToast(message);
                                    }

                                    @Override
                                    public void dismissDialog() {

                                    }
                                }).requestSucHelp(helpCode);
                                break;
                            default:
                                break;
                        }
                        // Every click closes the dialog, including the help button, so the request
                        // result arrives after the dialog is gone.
                        dialog.dismiss();
                    }
                });
        // The avatar is loaded only for a non-empty image URL, with a placeholder while loading;
        // otherwise the layout's image stays.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(mContext).load(img).apply(new RequestOptions().placeholder(R.drawable.psc_mine_head_test)).into((ImageView) commonDialog.findViewById(R.id.iv_help_head_icon));
        }
        commonDialog.show();
    }

    /**
     * 是否参与有便宜商品
     *
     * @param mContext
     * @param name
     * @param cover
     * @param mAttrSize
     */
    public static void showHelpActivityGoods(final Context mContext, final String name, final String cover, final PscAttrSize mAttrSize, final PscACaBack.PscAHelpGoodsBack pscAHelpGoodsBack) {
        // Checks the help activity status of the given sku, whose id is converted to int. When it
        // is unlocked, pscAHelpGoodsBack is told, if given; otherwise the invite dialog is shown.
        // Nothing happens for a null attr size or a null result.
        if (mAttrSize == null) {
            return;
        }
        new PscHelpActivityPresent(mContext, new PscHelpActivityContract.HelpInfoView() {
            @Override
            public void showHelpInfoView(PscHelpInfo mResult) {
                if (mResult != null) {
                    if (mResult.isUnlock()) {
                        if (pscAHelpGoodsBack != null) {
                            pscAHelpGoodsBack.helpBack();
                        }
                    } else {
                        //助力弹窗
                        PscPopViewUtils.showHelpInviteFriendDialog(mContext, name, cover, mAttrSize, mResult);
                    }
                }
            }

            @Override
            public void setDialogMsg(String msg) {

            }

            @Override
            public void dismissDialog() {

            }
        }).requestHelpInfo(TypeConverter.stringToInt(mAttrSize.getProduct_sku_id()));
    }

    /**
     * 邀请好友
     *
     * @param context
     */
    public static void showHelpInviteFriendDialog(final Context context, final String name, final String cover, final PscAttrSize mAttrSize, final PscHelpInfo mResult) {
        if (mResult == null) {
            return;
        }
        // Dialog showing how many helpers are still needed, the goods image and price, and the
        // helpers so far. The invite button shares the help link; close dismisses it. The dialog
        // stays open after an invite.
        final CommonDialog commonDialog = CommonDialog.create(context)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_help_invite_friend)
                .setWidth(MATCH_PARENT)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_psc_invite:
                                WeiXinUtil weiXinUtil = new WeiXinUtil(context);
                                ShareType shareType = ShareType.WEI_XIN;
                                // shareType is fixed to WEI_XIN, so the scene value is always 0
                                // here.
                                int mTargetScene = ShareType.WEI_XIN.equals(shareType) ? 0 : 1;
                                // The share title contains the sku's price, and the link is the
                                // help link from the server, with the cover and product name as
                                // the other two values.
                                PscShare pscShare = new PscShare("我正在拼食材抢购，这个商品价格只要 " + mAttrSize.getPrice() + " 元，需要你助力 ",
                                        mResult.getHelp_link(),
                                        cover,
                                        name);
                                weiXinUtil.callWXShareUrl(new Gson().toJson(pscShare), mTargetScene);
                                break;
                            case R.id.tv_psc_close:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
        TextView tvInvite = commonDialog.findViewById(R.id.tv_psc_help_invite_num);
        // Shows the helpers still needed: help_num minus the helpers so far. For example, 5 needed
        // and 2 helped shows "3". A null helper list counts as no helpers.
        tvInvite.setText(mResult.getHelp_num() - (mResult.getHelper() == null ? 0 : mResult.getHelper().size()) + "");
        XCRoundRectImageView imageView = commonDialog.findViewById(R.id.psc_goods_image);
        // Rounds the goods image corners by 10dp.
        imageView.setRoundPx(StringUtils.dp2px(context, 10));
        // With a cover URL the image is loaded and the default block hidden; without one the image
        // is hidden and the default block shown.
        if (!TextUtils.isEmpty(cover)) {
            imageView.setVisibility(View.VISIBLE);
            commonDialog.findViewById(R.id.rl_psc_goods_default).setVisibility(View.GONE);
            PscProductUtils.loadUrl(context, cover, R.drawable.psc_goods_default, imageView);
        } else {
            imageView.setVisibility(View.GONE);
            commonDialog.findViewById(R.id.rl_psc_goods_default).setVisibility(View.VISIBLE);
        }
        TextView tvPreSaleOldPrice = commonDialog.findViewById(R.id.tv_psc_help_pre_sale_price);
        tvPreSaleOldPrice.setText("￥" + mAttrSize.getPrice());

        // The helper avatar list is shown only when there is at least one helper.
        if (mResult.getHelper() != null && mResult.getHelper().size() > 0) {
            RecyclerView rvHead = commonDialog.findViewById(R.id.rv_head);
            rvHead.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvHead.setVisibility(View.VISIBLE);
            // Local adapter that loads each helper's head image with a placeholder.
            class HeadAdapter extends BaseQuickAdapter<PscHelpInfo.HelperBean, BaseViewHolder> {

                public HeadAdapter(int layoutResId, List<PscHelpInfo.HelperBean> data) {
                    super(layoutResId, data);
                }

                @Override
                protected void convert(BaseViewHolder helper, PscHelpInfo.HelperBean item) {
                    ImageView ivHead = helper.getView(R.id.iv_psc_head);
                    Glide.with(context).load(item.getHead_img_url()).apply(new RequestOptions().placeholder(R.drawable.psc_mine_head_test)).into(ivHead);
                }
            }

            rvHead.setAdapter(new HeadAdapter(R.layout.psc_item_head, mResult.getHelper()));
        }
        commonDialog.show();
    }

    /**
     * 预售商品数量选择
     *
     * @param mContext
     * @param mAttrSize
     */
    public static void showPreSaleActivityDialog(final Context mContext, final PscProduct pscProduct, final PscAttrSize mAttrSize) {
        // Bottom sheet for choosing how many pre-sale items to buy. Minus, plus and confirm work
        // only after requestPreOrder returns a result with other data; until then, or when the sku
        // has no pre-sale activity, the sheet shows the count but its buttons do nothing.
        final CommonDialog commonDialog = CommonDialog.create(mContext)
                .setGravity(Gravity.BOTTOM)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_pre_sale_num)
                .setWidth(MATCH_PARENT)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialog) {

                    }
                });
        final ImageView ivReduce = commonDialog.findViewById(R.id.iv_goods_reduce);
        final TextView mTvGoodsNum = commonDialog.findViewById(R.id.tv_goods_num);
        final TextView mTvConfirm = commonDialog.findViewById(R.id.tv_psc_confirm);
        final ImageView ivAdd = commonDialog.findViewById(R.id.iv_goods_add);
        // The count shown is the sku's num as an int. The else branch also reads mAttrSize, so
        // mAttrSize must be non-null. A num of 0 is changed to 1 on the sku itself; for example
        // num 3.0 shows "3" and num 0 shows "1".
        if (mAttrSize != null && mAttrSize.getNum() > 1) {
            mTvGoodsNum.setText(TypeConverter.doubleToInt(mAttrSize.getNum()) + "");
        } else {
            if (mAttrSize.getNum() == 0) {
                mAttrSize.setNum(1);
            }
            mTvGoodsNum.setText(TypeConverter.doubleToInt(mAttrSize.getNum()) + "");
        }
        // The pre-order request is sent only for a pre-sale activity with a positive id.
        if (mAttrSize.getPresale_activity() != null && mAttrSize.getPresale_activity().getId() > 0) {
            final PscPresaleActivity pscPresaleActivity = mAttrSize.getPresale_activity();
            // The request carries the supplier id, the login token, and the activity id, the
            // current num cast to int, the product id and the sku id.
            PscOrderPreBaseParam<PscOrderPreGoodsParam> mParam = new PscOrderPreBaseParam<>();
            mParam.setSupplier_id(PscAppConfig.SUPPLY_ID);
            mParam.setToken(BooleanConfig.getLoginToken(mContext));
            PscOrderPreGoodsParam mData = new PscOrderPreGoodsParam();
            mData.setId(pscPresaleActivity.getId() + "");
            mData.setNum((int) mAttrSize.getNum());
            mData.setProduct_id(mAttrSize.getProduct_id() + "");
            mData.setProduct_sku_id(mAttrSize.getProduct_sku_id());
            mParam.setData(mData);
            new PscPreSalePresent(mContext, new PscPreSaleContract.PreOrderView() {
                @Override
                public void showPreOrderView(final PscOrderPreResult pscOrderPreResult) {
                    // Without a result or its other data, the listeners are never attached.
                    if (pscOrderPreResult == null || pscOrderPreResult.getOther() == null) {
                        return;
                    }

                    ivReduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            double goodsNum = mAttrSize.getNum();
                            // The count never drops below 1; at 1 a tap on minus does nothing.
                            if (goodsNum > 1) {
                                mAttrSize.setNum(goodsNum - 1);
                                mTvGoodsNum.setText(TypeConverter.doubleToInt(mAttrSize.getNum()) + "");
                            }
                        }
                    });
                    ivAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each increase first checks with PscProductVUtils whether the product
                            // may join the activity; a refusal shows the returned message.
                            PscProductVUtils.isJoinActivityGoods(mTvGoodsNum.getContext(), pscProduct, mAttrSize, new PscACaBack.PscAActivityGoodsBack() {
                                @Override
                                public void goodsCallBack(boolean isJoin, String message, PscActivityType mType) {
                                    if (isJoin) {
                                        double goodsNum = mAttrSize.getNum();
                                        int allow_num = pscOrderPreResult.getOther().getAllow_num();
                                        // A positive allow_num caps the count: with allow_num 3
                                        // and num 3, another tap shows the limit toast and num
                                        // stays 3. An allow_num of 0 or less means no cap.
                                        if (allow_num > 0 && goodsNum + 1 > allow_num) {
                                            ToastUtil.showToast("该商品仅限" + allow_num + "份哦~");
                                            return;
                                        }
                                        mAttrSize.setNum(goodsNum + 1);
                                        mTvGoodsNum.setText(TypeConverter.doubleToInt(mAttrSize.getNum()) + "");
                                    } else {
                                        ToastUtil.showToast(message);
                                    }
                                }
                            });
                        }
                    });
                    mTvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm copies the activity's id, times, prices, counts and pay
                            // percent, plus product details and the chosen num, into a
                            // PscPreSaleBean, then opens the pre-sale order screen, which needs an
                            // Activity context, and closes the sheet.
                            if (mAttrSize.getPresale_activity() != null) {
                                PscPreSaleBean pscPreSaleBean = new PscPreSaleBean();
                                pscPreSaleBean.setId(mAttrSize.getPresale_activity().getId() + "");
                                pscPreSaleBean.setStart_time(mAttrSize.getPresale_activity().getStart_time() + "");
                                pscPreSaleBean.setEnd_time(mAttrSize.getPresale_activity().getEnd_time() + "");
                                pscPreSaleBean.setProduct_id(mAttrSize.getProduct_id() + "");
                                pscPreSaleBean.setProduct_sku_id(mAttrSize.getProduct_sku_id());
                                pscPreSaleBean.setCover(pscProduct.getCover());
                                pscPreSaleBean.setName(pscProduct.getName());
                                pscPreSaleBean.setSku_name(mAttrSize.getAttr_value());
                                pscPreSaleBean.setMarket_price(mAttrSize.getMarket_price());
                                pscPreSaleBean.setPresale_price(mAttrSize.getPresale_activity().getPresale_price());
                                pscPreSaleBean.setOrder_num(mAttrSize.getPresale_activity().getOrder_num());
                                pscPreSaleBean.setLow_num(mAttrSize.getPresale_activity().getLow_num());
                                pscPreSaleBean.setPay_percent(mAttrSize.getPresale_activity().getPay_percent());
                                pscPreSaleBean.setBuy_num(mAttrSize.getNum());
                                PscOrderPreSaleActivity.toActivity((Activity) mContext, pscPreSaleBean);
                                commonDialog.dismiss();
                            }
                        }
                    });
                }

                @Override
                public void setDialogMsg(String msg) {

                }

                @Override
                public void dismissDialog() {

                }
            }).requestPreOrder(mParam);
        }
        commonDialog.show();
    }

    /**
     * 预购取消原因
     *
     * @param mContext
     */
    public static void showOrderPreReasonDialog(final Context mContext, final String orderId, final int orderState, final PscPreSaleContract.OrderPreCancelView pscOrderCancelView) {
        // Same reason sheet as showOrderReasonDialog, with the same five reasons and description
        // format, but the cancel goes through PscPreSalePresent and reports to the pre-sale cancel
        // view.
        CommonDialog commonDialog = CommonDialog.create(mContext)
                .setGravity(Gravity.BOTTOM)
                .setWidthFull()
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_cancel_order_reason)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_psc_reason_close:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
        RecyclerView rvReason = commonDialog.findViewById(R.id.rv_psc_reason);
        rvReason.setLayoutManager(new LinearLayoutManager(mContext));
        rvReason.setNestedScrollingEnabled(false);
        List<PscReason> reasons = new ArrayList<>();
        reasons.add(new PscReason(0, "商品信息/收货信息有误"));
        reasons.add(new PscReason(1, "下单账号有误"));
        reasons.add(new PscReason(2, "优惠选择有误"));
        reasons.add(new PscReason(3, "支付遇到问题"));
        reasons.add(new PscReason(4, "不想要了"));
        final BaseQuickAdapter<PscReason, BaseViewHolder> adapter = new BaseQuickAdapter<PscReason, BaseViewHolder>(R.layout.psc_item_cancel_order_reason, reasons) {
            @Override
            protected void convert(BaseViewHolder helper, PscReason item) {
                helper.setText(R.id.tv_psc_reason_name, item.getName())
                        .addOnClickListener(R.id.tv_psc_reason_name);
                ((CheckedTextView) helper.getView(R.id.tv_psc_reason_name)).setChecked(item.isSelect());
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapte, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_psc_reason_name:
                        PscReason pscReason = adapter.getItem(position);
                        pscReason.setSelect(!pscReason.isSelect());
                        adapter.notifyItemChanged(position);
                        break;
                    default:
                        break;
                }
            }
        });
        rvReason.setAdapter(adapter);
        final EditText editText = commonDialog.findViewById(R.id.et_psc_cancel_order_reason);
        commonDialog.findViewById(R.id.tv_psc_cancel_order_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PscReasonParam param = new PscReasonParam();
                param.setReasons(adapter.getData());
                param.setOther(editText.getText().toString());
                String desc = "";
                for (PscReason reason : param.getReasons()) {
                    if (reason.isSelect()) {
                        desc = desc + reason.getName() + ",";
                    }
                }
                desc += param.getOther();
                // As with normal orders, the request is sent even with nothing selected, and the
                // sheet closes before the result arrives.
                new PscPreSalePresent(mContext, pscOrderCancelView).cancelOrder(orderId, desc, orderState);
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * 编辑或选择地址
     */
    public static void showAddressDialog(final Context mContext) {
        // Asks the user to edit or choose an address; sure opens PscAddressActivity with a null
        // argument and closes the dialog. The Context must be an Activity.
        CommonDialog.create(mContext)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_address)
                .setWidth(MATCH_PARENT)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialogs) {
                        switch (v.getId()) {
                            case R.id.tv_psc_label_cancel:
                                dialogs.dismiss();
                                break;
                            case R.id.tv_psc_label_sure:
                                PscAddressActivity.toActivity((Activity) mContext, null);
                                dialogs.dismiss();
                                break;
                            default:
                                break;
                        }

                    }
                }).show();
    }

    /**
     * 汇款后
     *
     * @param mContext
     */
    public static void showNoPayDialog(final Context mContext) {
        // Shown after a remittance; sure opens the order center on the ORDER_WAIT_ACCEPT tab and
        // closes the dialog, cancel only closes it.
        CommonDialog.create(mContext)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_no_pay)
                .setWidth(MATCH_PARENT)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialogs) {
                        switch (v.getId()) {
                            case R.id.tv_psc_label_cancel:
                                dialogs.dismiss();
                                break;
                            case R.id.tv_psc_label_sure:
                                PscOrderCenterActivity.toActivity((Activity) mContext, PscOrderState.ORDER_WAIT_ACCEPT.getType());
                                dialogs.dismiss();
                                break;
                            default:
                                break;
                        }

                    }
                }).show();
    }

    /**
     * Confirmation before deleting cart goods; sure calls mAppBack.confirm and closes, cancel only
     * closes. mAppBack must be non-null when sure is tapped.
     */
    public static void showCartDelGoodsDialog(Context mContext, final PscACaBack.PscACartTipGoodsBack mAppBack) {
        CommonDialog.create(mContext)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_cart_del_goods)
                .setWidth(MATCH_PARENT)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialogs) {
                        switch (v.getId()) {
                            case R.id.tv_psc_label_cancel:
                                dialogs.dismiss();
                                break;
                            case R.id.tv_psc_label_sure:
                                mAppBack.confirm();
                                dialogs.dismiss();
                                break;
                            default:
                                break;
                        }

                    }
                }).show();
    }

    public static void showPartnerDialog(Context mContext, PscProduct mPscProduct, PscAttrSize mAttrSizeBean, PscPartnerShare mResult) {
        // Full-screen partner share card with the product name, price and cover, the user's avatar
        // and nickname from the IM profile, and a QR code of the share URL. Save renders the card
        // content to an image; share sends the decoded URL as a link.
        CommonDialog commonDialog = CommonDialog.create(mContext)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_partner_share)
                .setWidth(MATCH_PARENT)
                .setHeight(MATCH_PARENT)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_save:
                                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // Only WRITE_EXTERNAL_STORAGE is checked. When it is missing, both
                                // storage permissions are requested with request code 1, the dialog
                                // stays open and the save waits for a later click.
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions((Activity) mContext,
                                            permissions,
                                            1);
                                    return;
                                }
                                // Saves the fl_share_content view as a bitmap through PscPicUtil.
                                PscPicUtil.saveBitmapFromView(mContext, dialog.findViewById(R.id.fl_share_content));
                                break;
                            case R.id.tv_share:
                                WeiXinUtil weiXinUtil = new WeiXinUtil(mContext);
                                // The server URL is URL-decoded before sharing, the same way it is
                                // decoded for the QR code below.
                                String url = URLDecoder.decode(mResult.getUrl());
                                PscShare pscShare = new PscShare("拼食材",
                                        url,
                                        mPscProduct.getCover(),
                                        mPscProduct.getAlias());
                                // The link share always uses scene value 0, with the product cover
                                // and alias as the other share values.
                                weiXinUtil.callWXShareUrl(new Gson().toJson(pscShare), 0);
                                break;
                            default:
                                break;
                        }
                        // Every click, save or share, closes the dialog afterwards, except a save
                        // that first has to request the storage permission.
                        dialog.dismiss();
                    }
                });

        XCRoundRectImageView ivBg = commonDialog.findViewById(R.id.iv_partner_bg);
        // The background's corner radius is the raw value 10, not converted from dp.
        ivBg.setRoundPx(10);
        PscProductUtils.loadUrl(mContext, "", R.drawable.psc_partner_share_bg, ivBg);
        String photoUrl = "";
        if (mPscProduct != null) {
            // The product cover is used only when the product has a photos list and a non-empty
            // cover.
            if (mPscProduct.getPhotos() != null && !TextUtils.isEmpty(mPscProduct.getCover())) {
                photoUrl = mPscProduct.getCover();
            }
            ((TextView) commonDialog.findViewById(R.id.tv_partner_goods_name)).setText(mPscProduct.getName());
            ((TextView) commonDialog.findViewById(R.id.tv_partner_goods_price)).setText("￥" + PscProductUtils.formatPrice(mAttrSizeBean.getPrice() + ""));
        }

        // The product image gets 1dp rounded corners and a placeholder while loading.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(StringUtils.dp2px(mContext, 1)));
        Glide.with(mContext).asBitmap().load(photoUrl).apply(requestOptions).apply(new RequestOptions().placeholder(R.drawable.psc_default_goods_detail)).into((ImageView) commonDialog.findViewById(R.id.iv_partner_goods));
        TIMUserProfile userProfile = IMUserInfo.getInstance().getTimUserProfile();
        // The avatar and nickname are shown only when the IM profile has been loaded; otherwise
        // those views keep their layout content.
        if (userProfile != null) {
            ImageView imageView = commonDialog.findViewById(R.id.iv_psc_mine_head);
            TextView tvName = commonDialog.findViewById(R.id.tv_psc_mine_head);
            AvatarShow.setUserIcon(imageView, tvName, userProfile.getFaceUrl(), StringUtils.cutStringFromEnd(userProfile.getNickName(), 2));
            IMUserInfo.getInstance().setTimUserProfile(userProfile);
            ((TextView) commonDialog.findViewById(R.id.tv_partner_head_name)).setText(userProfile.getNickName());
        }
        // A QR code is drawn only for a non-empty URL, at 60dp square, with the psc_logo bitmap
        // passed to EncodingHandler.
        if (!TextUtils.isEmpty(mResult.getUrl())) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.psc_logo);
            Bitmap qrBitmap = EncodingHandler.createImage(URLDecoder.decode(mResult.getUrl()), DhUtil.dip2px(mContext, 60), DhUtil.dip2px(mContext, 60), bitmapDrawable.getBitmap());
            ((AppCompatImageView) commonDialog.findViewById(R.id.iv_partner_qr_code)).setImageBitmap(qrBitmap);
        }
        commonDialog.show();
    }

    /**
     * Dialog listing the products of one depot and the delivery times they offer. Picking a time
     * applies it to those products and to matching cart items, regroups the cart, hands the new
     * groups to callBack and updates the carriage text. The order button calls callOrder when a
     * callback is given, then closes.
     */
    public static void showCartDeliverDialog(Context mContext, final PscCartAdapter mPscCartAdapter, final List<PscProduct> depotList, final PscACaBack.PscACartDepotCallBack callBack) {
        CommonDialog commonDialog = CommonDialog.create(mContext)
                .setGravity(Gravity.CENTER)
                .setAnimation(R.style.ShareDialogAnimStyle)
                .setContentView(R.layout.dialog_psc_cart_depot)
                .setWidth(MATCH_PARENT)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onDialogClick(View v, CommonDialog dialog) {
                        switch (v.getId()) {
                            case R.id.tv_psc_close:
                                dialog.dismiss();
                                break;
                            case R.id.tv_psc_depot_order:
                                if (callBack != null) {
                                    callBack.callOrder();
                                }
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }

                    }
                });
        final TextView mTvCarriage = commonDialog.findViewById(R.id.tv_psc_depot_desc);
        RecyclerView rvGoods = commonDialog.findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvGoods.setAdapter(new BaseQuickAdapter<PscProduct, BaseViewHolder>(R.layout.psc_item_cart_depot_goods, depotList) {
            @Override
            protected void convert(BaseViewHolder helper, PscProduct item) {
                PscProductVUtils.loadDefaultUrl(mContext, helper, item);
                helper.setText(R.id.tv_psc_depot_name, item.getName());
            }
        });

        // Collects delivery times from all products, keyed by delivery_time_id, so repeats appear
        // once. For example, product A with t1 and t2 and product B with t2 and t3 give three
        // entries; for a repeated id the last one seen is kept, and HashMap order decides the list
        // order.
        Map<String, PscDeliveryTime> map = new HashMap<>();
        for (PscProduct product : depotList) {
            if (product.getDelivery_time_list() != null && product.getDelivery_time_list().size() > 0) {
                for (PscDeliveryTime pscDeliveryTime : product.getDelivery_time_list()) {
                    map.put(pscDeliveryTime.getDelivery_time_id(), pscDeliveryTime);
                }
            }
        }
        // Without any delivery times the delivery list is never set up, so the dialog shows only
        // the products.
        if (map.size() > 0) {
            List<PscDeliveryTime> deliveryTimes = new ArrayList<>();
            for (Map.Entry<String, PscDeliveryTime> mapEntry : map.entrySet()) {
                deliveryTimes.add(mapEntry.getValue());
            }
            RecyclerView rvDeliver = commonDialog.findViewById(R.id.rv_deliver_type);
            rvDeliver.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            final BaseQuickAdapter<PscDeliveryTime, BaseViewHolder> mDeliverAdapter = new BaseQuickAdapter<PscDeliveryTime, BaseViewHolder>(R.layout.psc_item_cart_depot_goods_deliver_type, deliveryTimes) {
                @Override
                protected void convert(BaseViewHolder helper, PscDeliveryTime item) {
                    helper.setText(R.id.cb_psc_deliver_type, item.getName());
                    ((CheckedTextView) helper.getView(R.id.cb_psc_deliver_type)).setChecked(item.isSelect());
                    helper.addOnClickListener(R.id.cb_psc_deliver_type);
                }
            };
            mDeliverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    final PscDeliveryTime deliveryTime = mDeliverAdapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.cb_psc_deliver_type:
                            // Single selection by delivery_time_id: only the tapped time stays
                            // selected. The carriage text is hidden whenever another time exists,
                            // and setCarriageView below gets it again.
                            for (PscDeliveryTime deliveryTime1 : mDeliverAdapter.getData()) {
                                if (deliveryTime.getDelivery_time_id().equals(deliveryTime1.getDelivery_time_id())) {
                                    deliveryTime1.setSelect(true);
                                } else {
                                    deliveryTime1.setSelect(false);
                                    mTvCarriage.setVisibility(View.INVISIBLE);
                                }
                            }

                            mDeliverAdapter.notifyDataSetChanged();

                            // Without a cart adapter only the list selection changes; nothing is
                            // applied or reported.
                            if (mPscCartAdapter != null) {
                                for (PscProduct product : depotList) {
                                    product.setDelivery_time(deliveryTime);
                                }
                                for (PscCartBean bean : mPscCartAdapter.getData()) {
                                    if (bean.getpList() != null && bean.getpList().size() > 0) {
                                        for (PscProduct item : bean.getpList()) {
                                            for (PscProduct pscProduct : depotList) {
                                                // Cart items match depot products by product id and
                                                // sku id, so every item and product here needs a
                                                // non-null attr size bean.
                                                if (item.getId() == pscProduct.getId() && item.getAttrSizeBean().getProduct_sku_id().equals(pscProduct.getAttrSizeBean().getProduct_sku_id())) {
                                                    item.setDelivery_time(deliveryTime);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // All cart products are flattened and regrouped through
                                // PscProductUtils.doPscProductList with flags true and false;
                                // callBack must be non-null here, since resetDeliver is called
                                // without a check.
                                List<PscProduct> mProducts = new ArrayList<>();
                                for (PscCartBean bean : mPscCartAdapter.getData()) {
                                    if (bean != null && bean.getpList() != null && bean.getpList().size() > 0) {
                                        mProducts.addAll(bean.getpList());
                                    }
                                }
                                List<PscCartBean> carts = PscProductUtils.doPscProductList(mProducts, true, false);
                                callBack.resetDeliver(carts);
                                PscProductVUtils.setCarriageView(carts, deliveryTime, mTvCarriage);
                            }
                            break;
                        default:
                            break;
                    }

                }
            });
            rvDeliver.setAdapter(mDeliverAdapter);
            // On opening, every time already flagged as selected updates the carriage text from
            // the cart's current groups; this reads mPscCartAdapter, so it must be non-null
            // whenever a time starts selected.
            for (PscDeliveryTime deliveryTime : deliveryTimes) {
                if (deliveryTime.isSelect()) {
                    if (mPscCartAdapter.getData() != null && mPscCartAdapter.getData().size() > 0) {
                        PscProductVUtils.setCarriageView(mPscCartAdapter.getData(), deliveryTime, mTvCarriage);
                    }
                }
            }
        }
        commonDialog.show();
    }
}
