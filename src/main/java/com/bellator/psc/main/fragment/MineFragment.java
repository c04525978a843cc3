/*
 * Builds the user's personal "mine" screen: a profile header, account balance, points, voucher
 * count, order and pre-sale badges, a merchant switcher and a grid of shortcuts to other screens.
 * initViews binds the layout and makes this fragment the click listener for every tappable view,
 * and onClick turns each view id into a screen, dialog or event. initData fills the header from
 * the IM user profile singleton and calls setPresentData, which creates six presenters once and
 * fires their requests. Each presenter answers through one of the show callbacks, and those write
 * the text and badges. merchantList is shared state: showMerchantData fills it and the merchant
 * click reads it.
 */
package com.bellator.psc.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.R;
import com.bellator.psc.activity.PscBaseFragment;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.imsdk.activity.ContactsRActivity;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.main.activity.PscABlankActivity;
import com.bellator.psc.main.activity.PscAccountActivity;
import com.bellator.psc.main.activity.PscCouponMineActivity;
import com.bellator.psc.main.activity.PscMineHeadActivity;
import com.bellator.psc.main.activity.PscOrderCenterActivity;
import com.bellator.psc.main.activity.PscOrderPreSaleCenterActivity;
import com.bellator.psc.main.activity.PscPointActivity;
import com.bellator.psc.main.activity.PscServiceActivity;
import com.bellator.psc.main.activity.PscSettingActivity;
import com.bellator.psc.main.activity.PscTPadActivity;
import com.bellator.psc.main.activity.PscTPadAmountActivity;
import com.bellator.psc.main.activity.PscTalentActivity;
import com.bellator.psc.main.activity.PscTalentRegisterActivity;
import com.bellator.psc.main.activity.PscYAboutCenterActivity;
import com.bellator.psc.main.activity.PscYHelpCenterActivity;
import com.bellator.psc.main.bean.charge.PscUserAccount;
import com.bellator.psc.main.bean.merchant.PscMerchant;
import com.bellator.psc.main.bean.order.PscOrderCount;
import com.bellator.psc.main.bean.point.PscPoint;
import com.bellator.psc.main.bean.presale.PscOrderPreSaleCountBean;
import com.bellator.psc.main.bean.talent.PscPartnerAuth;
import com.bellator.psc.main.bean.voucher.PscMyVoucher;
import com.bellator.psc.main.common.Event.PscAppAction;
import com.bellator.psc.main.common.Event.PscApplyType;
import com.bellator.psc.main.common.Event.PscCouponState;
import com.bellator.psc.main.common.Event.PscOrderPreSaleState;
import com.bellator.psc.main.common.Event.PscOrderState;
import com.bellator.psc.main.common.utils.PscEventBus;
import com.bellator.psc.main.common.utils.PscPopViewUtils;
import com.bellator.psc.main.present.PscAccountPresent;
import com.bellator.psc.main.present.PscMinePresent;
import com.bellator.psc.main.present.PscOrderPresent;
import com.bellator.psc.main.present.PscPointPresent;
import com.bellator.psc.main.present.PscPreSalePresent;
import com.bellator.psc.main.present.PscTalentPresent;
import com.bellator.psc.main.present.PscVoucherPresent;
import com.bellator.psc.main.present.contract.PscAccountContract;
import com.bellator.psc.main.present.contract.PscMineContract;
import com.bellator.psc.main.present.contract.PscOrderContract;
import com.bellator.psc.main.present.contract.PscPointContract;
import com.bellator.psc.main.present.contract.PscPreSaleContract;
import com.bellator.psc.main.present.contract.PscTalentContract;
import com.bellator.psc.main.present.contract.PscVoucherContract;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.TypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements one view contract per presenter, so every presenter is handed this same fragment as
 * its view and calls back into the matching show method.
 */
public class MineFragment extends PscBaseFragment implements PscMineContract.View
        , View.OnClickListener, PscAccountContract.View
        , PscPointContract.PointView, PscOrderContract.OrderCountView
        , PscPreSaleContract.OrderPreCountView
        , PscVoucherContract.MyVoucherView {
    /**
     * The presenter fields stay null until setPresentData first runs, then the same instances are
     * reused on every refresh.
     */
    PscMinePresent mPscMinePresent;
    PscAccountPresent mPscAccountPresent;
    PscPointPresent mPscPointPresent;
    PscOrderPresent mPscOrderPresent;
    PscPreSalePresent mPscPreSalePresent;
    FrameLayout mFlAvatar;
    TextView mTvMineHead;
    TextView mTvPscMineMerchant;
    TextView mTvPscMineSet;
    ImageView mIvMineHead;
    LinearLayout mLlMineAmount;
    LinearLayout mLlMineCoupon;
    LinearLayout mLlMineCredit;
    TextView mTvPscAmount;
    TextView mTvPscPoint;
    TextView mTvPscVoucher;
    RelativeLayout mRlOrderWaitPay;
    TextView mTvOrderWaitPayCount;
    RelativeLayout mRlOrderWaitDeliver;
    TextView mTvOrderWaitDeliverCount;
    RelativeLayout mRlOrderWaitACCEPT;
    TextView mTvOrderWaitACCEPTCount;
    RelativeLayout mRlOrderService;
    TextView mTvOrderServiceCount;
    TextView mTvViewAllOrder;
    RelativeLayout mRlOrderPreGoing;
    TextView mTvOrderPreGoingCount;
    RelativeLayout mRlOrderPreSuc;
    TextView mTvOrderPreSucCount;
    RelativeLayout mRlOrderPreFail;
    TextView mTvOrderPreFailCount;
    RelativeLayout mRlOrderPre;
    TextView mTvOrderPreCount;
    TextView mTvPscTPadView;
    TextView mTvPscTPadAmount;

    TextView mTvDeposit;
    TextView mTvToolsContact;
    TextView mTvToolsTalent;
    TextView mTvToolsPartner;
    TextView mTvToolsCollection;
    TextView mTvToolsKey;
    TextView mTvToolsQuarantine;
    TextView mTvHelpCenter;
    TextView mTvHelpQuestion;
    TextView mTvHelpService;
    TextView mTvHelpAbountUs;
    TextView mTvHeadName;
    PscVoucherPresent mPscVoucherPresent;
    /**
     * Stays empty until a non-empty merchant response arrives, and the merchant click does nothing
     * while it is empty.
     */
    List<PscMerchant> merchantList = new ArrayList<>();

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mFlAvatar = view.findViewById(R.id.fl_avatar);
        mFlAvatar.setOnClickListener(this);
        mTvHeadName = view.findViewById(R.id.tv_psc_mine_head_name);
        mIvMineHead = view.findViewById(R.id.iv_psc_mine_head);
        mTvMineHead = view.findViewById(R.id.tv_psc_mine_head);
        mLlMineAmount = view.findViewById(R.id.ll_psc_mine_amount);
        mLlMineCoupon = view.findViewById(R.id.ll_psc_mine_coupon);
        mLlMineCredit = view.findViewById(R.id.ll_psc_mine_credit);
        mLlMineAmount.setOnClickListener(this);
        mLlMineCoupon.setOnClickListener(this);
        mLlMineCredit.setOnClickListener(this);

        mTvPscMineMerchant = view.findViewById(R.id.tv_psc_mine_merchant);
        mTvPscMineSet = view.findViewById(R.id.tv_psc_mine_set);
        mTvPscAmount = view.findViewById(R.id.tv_psc_mine_amount);
        mTvPscVoucher = view.findViewById(R.id.tv_psc_mine_coupon);
        mTvPscPoint = view.findViewById(R.id.tv_psc_mine_point);
        mTvViewAllOrder = view.findViewById(R.id.tv_psc_mine_view_all_order);

        mTvPscMineMerchant.setOnClickListener(this);
        mTvPscMineSet.setOnClickListener(this);
        mRlOrderWaitPay = view.findViewById(R.id.rl_psc_mine_order_wait_pay);
        mTvOrderWaitPayCount = view.findViewById(R.id.tv_psc_mine_order_wait_pay_count);
        mRlOrderWaitDeliver = view.findViewById(R.id.rl_psc_mine_order_wait_deliver);
        mTvOrderWaitDeliverCount = view.findViewById(R.id.tv_psc_mine_order_wait_deliver_count);
        mRlOrderWaitACCEPT = view.findViewById(R.id.rl_psc_mine_order_wait_accept);
        mTvOrderWaitACCEPTCount = view.findViewById(R.id.tv_psc_mine_order_wait_accept_count);
        mRlOrderService = view.findViewById(R.id.rl_psc_mine_order_service);
        mTvOrderServiceCount = view.findViewById(R.id.tv_psc_mine_order_service_count);
        mTvViewAllOrder.setOnClickListener(this);
        mRlOrderWaitPay.setOnClickListener(this);
        mRlOrderWaitDeliver.setOnClickListener(this);
        mRlOrderWaitACCEPT.setOnClickListener(this);
        mRlOrderService.setOnClickListener(this);

        mRlOrderPre = view.findViewById(R.id.rl_psc_mine_order_pre);
        mTvOrderPreCount = view.findViewById(R.id.tv_psc_mine_order_pre_count);
        mRlOrderPreGoing = view.findViewById(R.id.rl_psc_mine_order_pre_going);
        mTvOrderPreGoingCount = view.findViewById(R.id.tv_psc_mine_order_pre_going_count);
        mRlOrderPreSuc = view.findViewById(R.id.rl_psc_mine_order_pre_suc);
        mTvOrderPreSucCount = view.findViewById(R.id.tv_psc_mine_order_pre_suc_count);
        mRlOrderPreFail = view.findViewById(R.id.rl_psc_mine_order_pre_fail);
        mTvOrderPreFailCount = view.findViewById(R.id.tv_psc_mine_order_pre_fail_count);
        mRlOrderPre.setOnClickListener(this);
        mRlOrderPreGoing.setOnClickListener(this);
        mRlOrderPreSuc.setOnClickListener(this);
        mRlOrderPreFail.setOnClickListener(this);

        mTvPscTPadView = view.findViewById(R.id.tv_psc_mine_tPad_view);
        mTvPscTPadAmount = view.findViewById(R.id.tv_psc_mine_tPad_amount);
        mTvPscTPadView.setOnClickListener(this);
        mTvPscTPadAmount.setOnClickListener(this);
        mTvDeposit = view.findViewById(R.id.tv_psc_mine_tools_deposit);
        mTvToolsTalent = view.findViewById(R.id.tv_psc_mine_tools_talent);
        mTvToolsPartner = view.findViewById(R.id.tv_psc_mine_tools_partner);
        mTvToolsCollection = view.findViewById(R.id.tv_psc_mine_tools_collection);
        mTvToolsKey = view.findViewById(R.id.tv_psc_mine_tools_key);
        mTvToolsQuarantine = view.findViewById(R.id.tv_psc_mine_tools_quarantine);
        mTvToolsContact = view.findViewById(R.id.tv_psc_mine_tools_contact);
        mTvDeposit.setOnClickListener(this);
        mTvToolsContact.setOnClickListener(this);
        mTvToolsTalent.setOnClickListener(this);
        mTvToolsPartner.setOnClickListener(this);
        mTvToolsCollection.setOnClickListener(this);
        mTvToolsKey.setOnClickListener(this);
        mTvToolsQuarantine.setOnClickListener(this);
        mTvHelpQuestion = view.findViewById(R.id.tv_psc_mine_help_question);
        mTvHelpService = view.findViewById(R.id.tv_psc_mine_help_online_service);
        mTvHelpAbountUs = view.findViewById(R.id.tv_psc_mine_help_about);
        mTvHelpCenter = view.findViewById(R.id.tv_psc_mine_help_center);
        mTvHelpService.setOnClickListener(this);
        mTvHelpQuestion.setOnClickListener(this);
        mTvHelpAbountUs.setOnClickListener(this);
        mTvHelpCenter.setOnClickListener(this);

    }

    /**
     * Each id looked up in initViews must exist in this layout. Otherwise findViewById returns
     * null and the setOnClickListener call that follows throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_psc_mine;
    }

    @Override
    protected void initData() {
        setHeadProfile();
        setPresentData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setPresentData();
        }
    }

    /**
     * The null checks create each presenter once per fragment instance. Every call still sends all
     * six requests, so each time the fragment is shown the whole set goes out again. Results reach
     * the screen only through the show callbacks further down.
     */
    private void setPresentData() {
        if (mPscMinePresent == null) mPscMinePresent = new PscMinePresent(mContext, this);
        if (mPscAccountPresent == null)
            mPscAccountPresent = new PscAccountPresent(mContext, this);
        if (mPscPointPresent == null)
            mPscPointPresent = new PscPointPresent(mContext, this);
        if (mPscOrderPresent == null)
            mPscOrderPresent = new PscOrderPresent(mContext, this);
        if (mPscPreSalePresent == null)
            mPscPreSalePresent = new PscPreSalePresent(mContext, this);
        if (mPscVoucherPresent == null)
            mPscVoucherPresent = new PscVoucherPresent(mContext, this);
        mPscMinePresent.requestMerchant();
        mPscAccountPresent.requestAccountAmount();
        mPscPointPresent.requestPoint(1);
        // The voucher list is requested for the COUPON_WAIT state only, so the voucher figure
        // counts vouchers in that state and no others.
        mPscVoucherPresent.requestMyVoucherList(PscCouponState.COUPON_WAIT.getType());
        mPscOrderPresent.countOrder();
        mPscPreSalePresent.countOrder();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_avatar:
                PscMineHeadActivity.toActivity(mContext);
                break;
            case R.id.ll_psc_mine_amount:
                PscAccountActivity.toActivity(mContext);
                break;
            case R.id.ll_psc_mine_coupon:
                PscCouponMineActivity.toActivity(mContext);
                break;
            case R.id.ll_psc_mine_credit:
                PscPointActivity.toActivity(mContext);
                break;
            case R.id.rl_psc_mine_order_pre:
                // All four pre-sale entries open the same center screen. The state type passed
                // along tells it which list to show, and the summary row uses ORDER_ALL.
                PscOrderPreSaleCenterActivity.toActivity(mContext, PscOrderPreSaleState.ORDER_ALL.getType());
                break;
            case R.id.rl_psc_mine_order_pre_going:
                PscOrderPreSaleCenterActivity.toActivity(mContext, PscOrderPreSaleState.ORDER_PRE_SALE_GOING.getType());
                break;
            case R.id.rl_psc_mine_order_pre_suc:
                PscOrderPreSaleCenterActivity.toActivity(mContext, PscOrderPreSaleState.ORDER_PRE_SALE_SUC.getType());
                break;
            case R.id.rl_psc_mine_order_pre_fail:
                PscOrderPreSaleCenterActivity.toActivity(mContext, PscOrderPreSaleState.ORDER_PRE_SALE_FAIL.getType());
                break;
            case R.id.rl_psc_mine_order_wait_pay:
                // The order rows work the same way with PscOrderState values. The "view all" text
                // below also lands here with ORDER_ALL.
                PscOrderCenterActivity.toActivity(mContext, PscOrderState.ORDER_WAIT_PAY.getType());
                break;
            case R.id.rl_psc_mine_order_wait_deliver:
                PscOrderCenterActivity.toActivity(mContext, PscOrderState.ORDER_WAIT_DELIVER.getType());
                break;
            case R.id.rl_psc_mine_order_wait_accept:
                PscOrderCenterActivity.toActivity(mContext, PscOrderState.ORDER_WAIT_ACCEPT.getType());
                break;
            case R.id.rl_psc_mine_order_service:
                PscServiceActivity.toActivity(mContext);
                break;
            case R.id.tv_psc_mine_tPad_view:
                PscTPadActivity.toActivity(mContext);
                break;
            case R.id.tv_psc_mine_tPad_amount:
                PscTPadAmountActivity.toActivity(mContext);
                break;
            case R.id.tv_psc_mine_tools_contact:
                startActivity(new Intent(mContext, ContactsRActivity.class));
                break;
            case R.id.tv_psc_mine_set:
                PscSettingActivity.toActivity(mContext);
                break;
            case R.id.tv_psc_mine_merchant:
                // Without a loaded merchant list there is nothing to choose from, so the method
                // returns before marking the view selected or opening the dialog.
                if (merchantList.size() == 0) return;
                // The merchant text is set to selected before the change dialog opens, anchored on
                // that same text view and given the current merchantList.
                mTvPscMineMerchant.setSelected(true);
                PscPopViewUtils.popMerchantChangeDialog(mContext, mTvPscMineMerchant, merchantList);
                break;
            case R.id.tv_psc_mine_view_all_order:
                PscOrderCenterActivity.toActivity(mContext, PscOrderState.ORDER_ALL.getType());
                break;

            case R.id.tv_psc_mine_tools_talent:
                // Each tap builds a fresh talent presenter with a one-off view and calls
                // checkPartnerAuth. An is_partner of 1 opens the talent screen with the returned
                // auth data, and any other value opens registration. A null result opens nothing.
                new PscTalentPresent(mContext, new PscTalentContract.TalentcheckPartnerAuthView() {
                    @Override
                    public void showTalentCheckPartnerAuthView(PscPartnerAuth data) {
                        if (data != null) {
                            if (data.getIs_partner() == 1) {
                                PscTalentActivity.toActivity(mContext, data);
                            } else {
                                PscTalentRegisterActivity.toActivity(mContext);
                            }
                        }
                    }

                    // Left empty, so this one-off check shows no progress message or dialog while
                    // it runs.
                    @Override
                    public void setDialogMsg(String msg) {
                    }

                    @Override
                    public void dismissDialog() {

                    }
                }).checkPartnerAuth();
                break;
            // These three tool entries share one case and all open the same blank screen.
            case R.id.tv_psc_mine_tools_deposit:
            case R.id.tv_psc_mine_tools_key:
            case R.id.tv_psc_mine_tools_quarantine:
                startActivity(new Intent(mContext, PscABlankActivity.class));
                break;
            case R.id.tv_psc_mine_help_online_service:
                PscPopViewUtils.showContactServiceDialog(mContext);
                break;
            case R.id.tv_psc_mine_help_question:
                // Opens the shared web view screen with a fixed URL and title. The partner page
                // below passes the same two extra keys.
                startActivity(new Intent(mContext, ApplyWebViewActivity.class)
                        .putExtra("extra_url", "https://docs.example/faq")
                        .putExtra("extra_title_name", "常见问题"));
                break;
            case R.id.tv_psc_mine_help_about:
                PscYAboutCenterActivity.toActivity(mContext);
                break;
            case R.id.tv_psc_mine_help_center:
                PscYHelpCenterActivity.toActivity(mContext);
                break;
            case R.id.tv_psc_mine_tools_partner:
                // The nickname and face URL come from the IM profile singleton. A null profile or
                // null field becomes an empty string, so the encoding below never receives null.
                TIMUserProfile partnerProfile = IMUserInfo.getInstance().getTimUserProfile();
                String partnerName = partnerProfile == null || partnerProfile.getNickName() == null ? "" : partnerProfile.getNickName();
                String partnerFace = partnerProfile == null || partnerProfile.getFaceUrl() == null ? "" : partnerProfile.getFaceUrl();
                // URL-safe Base64 without line wrapping, so the values can go into the query string
                String nickNameBase64 = Base64.encodeToString(partnerName.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP).replaceAll("\n", "").replaceAll("\r", "");
                // getBytes uses the platform default charset, which is UTF-8 on Android. A missing
                // profile, nickname or face URL is sent as an empty value.
                String faceUrlBase64 = Base64.encodeToString(partnerFace.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP).replaceAll("\n", "").replaceAll("\r", "");
                // The token from BooleanConfig is appended as is, and only name and head_img_url
                // are Base64 encoded. For example, the nickname "Ann" gives the bytes 41 6E 6E,
                // which encode to "QW5u", so the query string gets name=QW5u.
                String partnerUrl = "?token=" + BooleanConfig.getLoginToken(mContext) + "&name=" + nickNameBase64 + "&head_img_url=" + faceUrlBase64;
                // The partner page URL is UrlConfig.URL_SSL followed by a fixed path, with the
                // query string from the previous line added after it.
                String partnerWebServer = UrlConfig.URL_SSL + "HWBAppPartner/index";
                partnerWebServer = partnerWebServer + partnerUrl;
                startActivity(new Intent(mContext, ApplyWebViewActivity.class)
                        .putExtra("extra_url", partnerWebServer)
                        .putExtra("extra_title_name", "我是合伙人"));
                break;
            case R.id.tv_psc_mine_tools_collection:
                // Opens no screen itself. It posts a PscAppAction on the "event_to_fragment"
                // channel of PscEventBus, and whichever subscriber listens there acts on it.
                PscEventBus.postEvent("event_to_fragment", new PscAppAction(String.valueOf(1), PscApplyType.APPLY_USED.getAlias(), 2, true));
                break;
        }
    }


    @Override
    public void showMerchantData(List<PscMerchant> data) {
        if (data != null && data.size() > 0) {
            PscMerchant temp = null;
            for (PscMerchant pscMerchant : data) {
                if (pscMerchant.is_default()) {
                    temp = pscMerchant;
                    break;
                }
            }
            if (temp != null) mTvPscMineMerchant.setText(temp.getMerchant_name());
            // Clearing before addAll replaces the list instead of growing it, so repeated
            // refreshes from onHiddenChanged do not duplicate merchants in the change dialog.
            merchantList.clear();
            merchantList.addAll(data);
        }
    }

    @Override
    public void setDialogMsg(String msg) {

    }

    @Override
    public void dismissDialog() {

    }

    /**
     * A null profile leaves the avatar and name as the layout defines them. Otherwise the face URL
     * and a nickname shortened by StringUtils.cutStringFromEnd with 2 go to AvatarShow, and the
     * full nickname goes to the name label.
     */
    private void setHeadProfile() {
        TIMUserProfile profile = IMUserInfo.getInstance().getTimUserProfile();
        if (profile != null) {
            AvatarShow.setUserIcon(mIvMineHead, mTvMineHead, profile.getFaceUrl(), StringUtils.cutStringFromEnd(profile.getNickName(), 2));
            IMUserInfo.getInstance().setTimUserProfile(profile);
            mTvHeadName.setText(profile.getNickName());
        }
    }

    @Override
    public void showData(PscUserAccount data) {
        if (data != null) {
            mTvPscAmount.setText(TypeConverter.formatDouble(data.getAmount(), 2));
        }
    }

    @Override
    public void showPointView(PscPoint data) {
        if (data != null) {
            mTvPscPoint.setText(data.getPoint() + "");
        }
    }

    @Override
    public void showOrderCountView(PscOrderCount data) {
        if (data != null && data.getList() != null) {
            setBadgeCount(mTvOrderWaitPayCount, data.getList().getUnpaid());
            setBadgeCount(mTvOrderWaitDeliverCount, data.getList().getAudit());
            setBadgeCount(mTvOrderWaitACCEPTCount, data.getList().getDelivery());
        }
    }

    /**
     * Hides the badge for zero or negative counts, shows the number as text from 1 to 99, and caps
     * anything larger. For example, 0 gives GONE, 7 gives "7" and 150 gives "99+". VISIBLE is set
     * again each time, so a badge hidden earlier reappears once its count rises above zero.
     */
    private void setBadgeCount(TextView tv, int count) {
        if (count > 0) {
            tv.setVisibility(View.VISIBLE);
            if (count > 99) {
                tv.setText("99+");
            } else {
                tv.setText(count + "");
            }
        } else {
            tv.setVisibility(View.GONE);
        }
    }


    /**
     * The badge shows how many vouchers came back for the state requested in setPresentData. A
     * null list leaves the previous text in place.
     */
    @Override
    public void showMyVoucherList(List<PscMyVoucher> data, int status) {
        if (data != null) {
            mTvPscVoucher.setText(data.size() + "");
        }
    }

    @Override
    public void showOrderPreCountView(PscOrderPreSaleCountBean data) {
        if (data != null) {
            setBadgeCount(mTvOrderPreGoingCount, data.getDoing());
            setBadgeCount(mTvOrderPreSucCount, data.getSucc());
            setBadgeCount(mTvOrderPreFailCount, data.getFail());
        }
    }
}
