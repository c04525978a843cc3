/*
 * Drives the user's "mine" page: it shows the IM profile, the current merchant role, the account
 * balance, the authentication state and training credit, and it opens the related screens. Each
 * onResume runs refreshData, which redraws local user data and then fires several asynchronous
 * requests; their results come back through the @OnEvent methods, matched by event name.
 * mMerchantList is shared by the role-list handler and the popup adapter, and mineTopBean collects
 * two separate credit responses before the credit screen reads it. Pull-to-refresh reloads the
 * base user info, saves it and then runs refreshData again. Authentication changes pushed through
 * EventHub update the stored UserInfo and the badge.
 */
package com.bellator.psc.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.BaseFragment;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.activity.home.bindmerchant.MerchantAuthenticationActivity;
import com.bellator.psc.activity.home.merchant_manage.MerchantManageActivity;
import com.bellator.psc.activity.home.mine.MineCreditListActivity;
import com.bellator.psc.activity.home.mine.bean.MineTopBean;
import com.bellator.psc.activity.home.mine.bean.MyCreditBean;
import com.bellator.psc.activity.home.mine.bean.PeriodCreditBean;
import com.bellator.psc.activity.home.recharge.AccountRechargeActivity;
import com.bellator.psc.activity.home.recharge.bean.UserAccount;
import com.bellator.psc.activity.home.setting.BusinessCardActivity;
import com.bellator.psc.activity.home.setting.ContactUsActivity;
import com.bellator.psc.activity.home.setting.SettingsActivity;
import com.bellator.psc.activity.home.setting.WebViewActivity;
import com.bellator.psc.activity.home.user_manage.UserInfoChangeActivity;
import com.bellator.psc.adapter.home.ListPopuAdapter;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.data.login.LoginResponse;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.data.merchant.MerchantChooseBean;
import com.bellator.psc.data.merchant.MerchantListBean;
import com.bellator.psc.event.login.LoginEvent;
import com.bellator.psc.imsdk.activity.ContactsRActivity;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.imsdk.viewfeatures.FriendInfoView;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.CalendarUtil;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.MathUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.TypeConverter;
import com.bellator.psc.util.event.Event;
import com.bellator.psc.util.event.EventHub;
import com.bellator.psc.util.event.EventType;
import com.bellator.psc.view.CustomListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.util.NetworkUtils;
import net.duohuo.dhroid.util.ViewUtil;

/**
 * 我的fragment
 */
public class NewMineFragment extends BaseFragment implements View.OnClickListener, FriendInfoView, EventHub.Handler {


    private RelativeLayout rv_settings;//系统设置
    private RelativeLayout rv_yunyin;//运营培训
    private RelativeLayout rv_redpacket;//我的红包
    private TextView tuiguang;
    private TextView tv_update_icon;
    private RelativeLayout rv_wallet;//账户余额
    private FrameLayout avatar_fl;
    private FrameLayout fl_merchant_view;
    private ImageView iv_user_qrcode;//生成用户二维码

    private ImageView user_icon;//用户头像
    private TextView tv_username;//用户姓名
    private TextView tv_merchant_name;//商户名称
    private TextView tv_qianbao_value;//钱包余额
    private TextView accountBalance;//账户余额
    private TextView user_account;

    private TextView img_text;
    private LinearLayout lv_get_cash;//提现按钮
    private LinearLayout lv_order_system;//现金保底的在线订货系统
    private LinearLayout lv_online_order;//加盟商的在线订货系统

    /**
     * Content view of the merchant popup, inflated in initPopuView. onCreateView uses a local
     * variable with the same name, which is a separate object.
     */
    private View view;
    /**
     * Created lazily on the first tap of the merchant arrow and reused afterwards, so its height
     * is fixed by the layout at that first tap.
     */
    private PopupWindow popupWindow;
    private RelativeLayout partner_rl;
    private ImageView merchant_view;
    private CustomListView listView;
    private String max_money;
    private ListPopuAdapter listPopuAdapter;
    private Activity activity;

    /**
     * Set only by setUserInfoView. It stays null until an IM profile is available, and the QR-code
     * tap does nothing while it is null.
     */
    private TIMUserProfile timUserProfile;

    private FriendshipManagerPresenter friendshipManagerPresenter;
    /**
     * Request code for UserInfoChangeActivity, checked in onActivityResult before reloading the IM
     * profile.
     */
    private final int USERCHANGE_REQ = 1050; // 更改资料

    /**
     * The adapter built in initPopuView holds this same list object. getUserRoleList therefore
     * clears and refills it in place instead of assigning a new list.
     */
    private List<MerchantChooseBean> mMerchantList = new ArrayList<>();
    private View merchantView;
    private LinearLayout mAuthenticationLL;

    private RelativeLayout mRlCredit;
    private TextView mTvMineCreditSort;
    /**
     * Filled from two responses: the total score and rank from showLoadMyCredit, and the current
     * month's score from showLoadCredit. It is handed to MineCreditListActivity as it stands, so a
     * tap before both replies arrive passes default values.
     */
    private MineTopBean mineTopBean = new MineTopBean();
    private TextView mTvMineCreditNum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the root view in the XML are not
        // applied. The EventHub registration made here is undone in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_new_mine, null);
        // 认证状态变化事件
        EventHub.getInstance().register(this, new int[]{EventType.MERCHANT_AUTHENTICATION_INFO});
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initPopuView, and both must run before onResume calls
        // refreshData. The role-list reply uses listPopuAdapter, and refreshData uses the views
        // and getView().
        initView(view);
        initPopuView();//商户选择弹窗
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from any screen this page opened reloads the role,
        // balance, authentication and credit data.
        refreshData();
    }

    public void refreshData() {
        // Local data is redrawn first and does not need the network, so the name and avatar still
        // update when offline.
        refreshUserInfo();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // The popup has just been dismissed, so isShowing() is false here and the arrow is
            // reset to the collapsed image.
            merchant_view.setImageResource(popupWindow.isShowing() ? R.drawable.shouqi_up : R.drawable.shouqi);
        }

        // With no network this returns early, so the role list, balance, authentication badge and
        // credit are not refreshed this time.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(mContext, R.string.tip_nonet);
            return;
        }

        // The reply arrives asynchronously in getUserRoleList under the event name
        // "merchant_user_role_list".
        CommonTask.getRoleList(mContext);//商户列表

        // The balance row appears, and its amount is requested, only when the user is both a super
        // admin and bound to a merchant. In every other case the row is hidden and no request is
        // sent.
        if (BooleanConfig.isSuperAdmin(mContext) && BooleanConfig.isBind(mContext)) {
            getView().findViewById(R.id.rl_account).setVisibility(View.VISIBLE);
            postEvent(false, Param.newTokenInstance().setUrl(UrlConfig.REST_MERCHANT_GET_AMOUNT).setEventName("event_rest_merchant_get_amount").setConvertType(Response.getType(UserAccount.class)));
        } else {
            getView().findViewById(R.id.rl_account).setVisibility(View.GONE);
        }

        initAuthenticationInfo();

        // The two credit requests are independent, and their replies can arrive in either order
        // because each writes different fields of mineTopBean.
        loadCredit();
        loadMyCredit();
    }


    // 切换商户弹窗
    private void initPopuView() {
        // 显示商户信息的view
        view = LayoutInflater.from(mContext).inflate(R.layout.list_popwindow, null);
        // A tap on the popup's root view, outside the list rows, closes the popup and resets the
        // arrow image.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    merchant_view.setImageResource(popupWindow.isShowing() ? R.drawable.shouqi_up : R.drawable.shouqi);
                }
            }
        });

        listView = (CustomListView) view.findViewById(R.id.merchant_list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the role that is already the default does nothing. Otherwise the default
                // flag is moved to the tapped row, so exactly one entry is marked, and the adapter
                // redraws before the role change is requested.
                MerchantChooseBean bean = mMerchantList.get(position);
                if (bean.is_default()) {
                    return;
                }
                for (MerchantChooseBean chooseBean : mMerchantList) {
                    chooseBean.setIs_default(false);
                }
                bean.setIs_default(true);
                listPopuAdapter.notifyDataSetChanged();
                // 拿到角色id
                String role_id = bean.getRole_id();
                // The row stays marked as default even when it has no role id, but changeRole is
                // only called with a non-empty id.
                if (StringUtils.isEmpty(role_id)) {
                    return;
                }
                CommonTask.changeRole(mContext, role_id);
            }
        });

        // The adapter must exist before getUserRoleList runs, because that handler calls
        // notifyDataSetChanged on it.
        listPopuAdapter = new ListPopuAdapter(mContext, mMerchantList);
        listView.setAdapter(listPopuAdapter);
    }


    /**
     * The presenter is built once and reused. getMyProfile answers asynchronously through
     * showUserInfo, which passes the first profile to setUserInfoView.
     */
    private void getIMUserInfo() {
        if (friendshipManagerPresenter == null) {
            friendshipManagerPresenter = new FriendshipManagerPresenter(this);
        }
        friendshipManagerPresenter.getMyProfile();
    }

    // 初始化界面
    private void initView(View v) {
        user_icon = (ImageView) v.findViewById(R.id.user_icon);
        avatar_fl = (FrameLayout) v.findViewById(R.id.avatar_fl);
        user_account = (TextView) v.findViewById(R.id.user_account);
        accountBalance = (TextView) v.findViewById(R.id.tv_account_balance);
        rv_redpacket = (RelativeLayout) v.findViewById(R.id.rv_redpacket);//我的红包
        tuiguang = (TextView) v.findViewById(R.id.tuiguang);//我要推广
        rv_settings = (RelativeLayout) v.findViewById(R.id.rv_settings);//系统设置
        tv_update_icon = (TextView) v.findViewById(R.id.tv_update_icon);//提醒更新
        rv_yunyin = (RelativeLayout) v.findViewById(R.id.rv_yunyin);//运营培训
        lv_get_cash = (LinearLayout) v.findViewById(R.id.ll_get_cash);//提现
        lv_order_system = (LinearLayout) v.findViewById(R.id.lv_order_system);//现金保底的在线订货
        lv_online_order = (LinearLayout) v.findViewById(R.id.lv_online_order);//加盟商的在线订货
        img_text = (TextView) v.findViewById(R.id.img_text);//头像下文字
        rv_wallet = (RelativeLayout) v.findViewById(R.id.rv_wallet);//账户余额
        tv_username = (TextView) v.findViewById(R.id.tv_username);//用户名
        tv_merchant_name = (TextView) v.findViewById(R.id.tv_merchant_name);//商户名
        merchant_view = (ImageView) v.findViewById(R.id.merchant_view);//箭头
        fl_merchant_view = (FrameLayout) v.findViewById(R.id.fl_merchant_view);//商户箭头点击区域
        tv_qianbao_value = (TextView) v.findViewById(R.id.tv_qianbao_value);//钱包余额
        iv_user_qrcode = (ImageView) v.findViewById(R.id.iv_user_qrcode);//生成二维码
        partner_rl = (RelativeLayout) v.findViewById(R.id.partner_rl);
        merchantView = v.findViewById(R.id.merchant_rl);//商户相关布局
        mAuthenticationLL = (LinearLayout) v.findViewById(R.id.ll_authentication);
        mRlCredit = (RelativeLayout) v.findViewById(R.id.rl_credit);
        mTvMineCreditSort = (TextView) v.findViewById(R.id.tv_mine_credit_sort);
        mTvMineCreditNum = (TextView) v.findViewById(R.id.tv_mine_credit_num);

        // The spinner is stopped at once. The real reload happens asynchronously through
        // refereshChangedUserInfo and getChangeUserinfo.
        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
                refereshChangedUserInfo();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.lite_blue); // 加载圆圈颜色


        rv_settings.setOnClickListener(this);
        rv_yunyin.setOnClickListener(this);
        rv_redpacket.setOnClickListener(this);
        tuiguang.setOnClickListener(this);
        lv_get_cash.setOnClickListener(this);
        avatar_fl.setOnClickListener(this);
        rv_wallet.setOnClickListener(this);
        iv_user_qrcode.setOnClickListener(this);
        tv_username.setOnClickListener(this);
        partner_rl.setOnClickListener(this);
        fl_merchant_view.setOnClickListener(this);

        v.findViewById(R.id.rl_contacts).setOnClickListener(this);
        v.findViewById(R.id.rl_contact_us).setOnClickListener(this);

        v.findViewById(R.id.rl_account).setOnClickListener(this);
        // Runs here and again in every refreshData, and onHandle calls it when the authentication
        // state changes. It also sets the click listener on the authentication row.
        initAuthenticationInfo();

        mRlCredit.setOnClickListener(this);
    }

    private void initAuthenticationInfo() {
        // Users who are not bound to a merchant never see the authentication row.
        if (!BooleanConfig.isBind(mContext)) {
            mAuthenticationLL.setVisibility(View.GONE);
            return;
        }
        mAuthenticationLL.setVisibility(View.VISIBLE);
        // An auth id that converts to 0 means no authentication exists, so the examined icon is
        // hidden and the first label is shown. With a non-zero id, the second label and the icon
        // appear only when the auth status converts to 1. Example: auth_id "15" with auth_status
        // "1" shows the icon and "高级认证"; auth_id "15" with status "0" falls back to "实名认证".
        if (TypeConverter.stringToInt(OrderApplication.getContext().getUserInfo().getAuthId()) == 0) {
            ViewUtil.setGone(getView(), R.id.iv_examined);
            ViewUtil.setText(getView(), R.id.tv_authentication, "实名认证");
        } else {
            if (TypeConverter.stringToInt(OrderApplication.getContext().getUserInfo().getAuthStatus()) == 1) {
                ViewUtil.setVisible(getView(), R.id.iv_examined);
                ViewUtil.setText(getView(), R.id.tv_authentication, "高级认证");
            } else {
                ViewUtil.setGone(getView(), R.id.iv_examined);
                ViewUtil.setText(getView(), R.id.tv_authentication, "实名认证");
            }
        }
        mAuthenticationLL.setOnClickListener(this);
    }

    // 用户由商户绑定，加盟用户，进行展示在线订货
    private void isShowOrderGoods() {
        // userInfo is read from preferences in refreshUserInfo just before this call, and this
        // method is only called from there, for bound users.
        final String ccb_url = userInfo.getCcb_url();
        String ccb_app_tag = userInfo.getCcb_app_tag();
        // Both entries are hidden first so that a role change cannot leave a stale entry visible.
        // At most one is shown afterwards.
        lv_order_system.setVisibility(View.GONE);
        lv_online_order.setVisibility(View.GONE);
        // The tag picks the entry, ignoring case: "pps" shows the cash-guarantee ordering entry
        // and "jms" shows the franchise one. A null url or tag, or any other tag value, leaves
        // both hidden. The stored URL is decoded before it is opened.
        if (ccb_url != null && ccb_app_tag != null) {
            if ("pps".equalsIgnoreCase(ccb_app_tag)) {
                lv_order_system.setVisibility(View.VISIBLE);
                lv_order_system.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转现金保底订货页面
                        WebViewActivity.toWebViewActivity(mContext, URLDecoder.decode(ccb_url), "在线订货");
                    }
                });
            } else if ("jms".equalsIgnoreCase(ccb_app_tag)) {
                lv_online_order.setVisibility(View.VISIBLE);
                lv_online_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转加盟方的订货页面
                        WebViewActivity.toWebViewActivity(mContext, URLDecoder.decode(ccb_url), "订货系统");
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case matches a view id registered in initView, initAuthenticationInfo or
        // refreshUserInfo. isShowOrderGoods gives its two entries their own listeners.
        switch (v.getId()) {
            case R.id.rv_settings://系统设置
                startActivity(new Intent(mContext, SettingsActivity.class));
                break;
            case R.id.partner_rl://我是合伙人
                // The partner page needs the cached IM profile for the name and avatar, so the tap
                // is ignored until that profile exists.
                if (IMUserInfo.getInstance().getTimUserProfile() == null) {
                    break;
                }
                // URL_SAFE keeps '+' and '/' out of the query string.
                // Any line breaks are still stripped below before concatenation.
                String userBaseInfo = Base64.encodeToString(IMUserInfo.getInstance().getTimUserProfile().getNickName().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                // Each value is Base64-encoded from the String's default-charset bytes before it
                // goes into the query string with the login token.
                userBaseInfo = userBaseInfo.replaceAll("\n", "").replaceAll("\r", "");
                String headImgUrl = Base64.encodeToString(IMUserInfo.getInstance().getTimUserProfile().getFaceUrl().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                headImgUrl = headImgUrl.replaceAll("\n", "").replaceAll("\r", "");
                String url = UrlConfig.URL_SSL + "HWBAppPartner/index?"
                        + "token=" + BooleanConfig.getLoginToken(mContext)
                        + "&name=" + userBaseInfo
                        + "&head_img_url=" + headImgUrl;
                startActivity(new Intent(mContext, ApplyWebViewActivity.class).putExtra("extra_url", url).putExtra("extra_title_name", "我是合伙人"));
                break;
            case R.id.rv_yunyin://运营培训
                intent = new Intent(mContext, WebViewActivity.class);
                // The master id goes into the URL path, not into a query parameter.
                String master_id = userInfo.getMaster_id();
                intent.putExtra("extra_url", UrlConfig.URL_SSL + "CFoodFranchisee/operateView/" + master_id);
                intent.putExtra("extra_title_name", "运营培训");
                startActivity(intent);
                break;
            case R.id.avatar_fl:
            case R.id.tv_username:  // 跳至用户信息界面
                // Any result comes back through onActivityResult. Only RESULT_OK with this request
                // code reloads the IM profile.
                startActivityForResult(new Intent(mContext, UserInfoChangeActivity.class), USERCHANGE_REQ);
                break;
            case R.id.fl_merchant_view://商户信息
                if (popupWindow == null) {
                    int[] location = new int[2];
                    merchantView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                    WindowManager wm = getActivity().getWindowManager();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(outMetrics);
                    int height = outMetrics.heightPixels; //获取屏幕高度
                    // The height fills the space from the bottom edge of the merchant row down to
                    // the bottom of the screen. Example: a screen of 1920 px and a row at y 200
                    // that is 120 px tall give 1920 - 120 - 200 = 1600 px. The third argument
                    // makes the popup focusable.
                    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height - merchantView.getHeight() - location[1], true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // This runs for every way the popup closes, including outside touches,
                            // and keeps the arrow image matched to the popup state.
                            merchant_view.setImageResource(popupWindow.isShowing() ? R.drawable.shouqi_up : R.drawable.shouqi);
                        }
                    });
                }

                if (popupWindow != null && !popupWindow.isShowing()) {
                    int[] location = new int[2];
                    merchantView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                    // Drawn at x 0 just below the merchant row. With the numbers above, that is y
                    // = 120 + 200 = 320. The location is read again because the row may have moved
                    // since the popup was created.
                    popupWindow.showAtLocation(merchantView, Gravity.NO_GRAVITY, 0, merchantView.getHeight() + location[1]);
                    popupWindow.update();
                    merchant_view.setImageResource(popupWindow.isShowing() ? R.drawable.shouqi_up : R.drawable.shouqi);
                }
                break;
            case R.id.iv_user_qrcode://生成二维码
                // Returning here has the same effect as break, since nothing follows the switch.
                if (timUserProfile == null) {
                    return;
                }
                BusinessCardActivity.toBusinessCardActivity(mContext, timUserProfile.getNickName(), timUserProfile.getIdentifier(),
                        timUserProfile.getFaceUrl(), "", "personal");
                break;
            case R.id.ll_authentication:
                startActivity(new Intent(mContext, MerchantAuthenticationActivity.class));
                break;
            case R.id.tv_merchant_name://供应商不进入商户管理
                // This view only has a listener when the user is bound, set in refreshUserInfo.
                // Suppliers are not taken to merchant management even then.
                if (!BooleanConfig.isSupplier(mContext)) {
                    startActivity(new Intent(mContext, MerchantManageActivity.class));
                }
                break;
            case R.id.rl_contact_us:
                startActivity(new Intent(mContext, ContactUsActivity.class));
                break;
            case R.id.rl_contacts:
                startActivity(new Intent(mContext, ContactsRActivity.class));
                break;
            case R.id.rl_account:
                startActivity(new Intent(mContext, AccountRechargeActivity.class));
                break;
            case R.id.rl_credit:
                MineCreditListActivity.toActivity(getActivity(), mineTopBean);
                break;
            default:
                break;
        }
    }

    public void refreshUserInfo() {
        // 初始化商户名
        tv_merchant_name.setText(PreferenceUtils.getPrefString(mContext, "user_role_name", "个人用户"));
        if (BooleanConfig.isBind(mContext)) {
            tv_merchant_name.setOnClickListener(this);
        }
        if (BooleanConfig.isBind(mContext)) {
            // 商户用户角色
            userInfo = (UserInfo) PreferenceUtils.readObject(mContext, "userInfo", "");
            // 运营培训
            rv_yunyin.setVisibility("1".equals(userInfo.getIs_show_operate()) ? View.VISIBLE : View.GONE);
            isShowOrderGoods();
        }
        // Uses the IM profile cached in the singleton. If it is null, setUserInfoView leaves the
        // name and avatar views as they were.
        setUserInfoView(IMUserInfo.getInstance().getTimUserProfile());
    }

    private void setUserInfoView(TIMUserProfile user) {
        if (user == null) {
            return;
        }
        this.timUserProfile = user;
        // Draws the avatar from the face URL into user_icon, along with img_text and a two-length
        // cut of the nickname from StringUtils.cutStringFromEnd.
        AvatarShow.setUserIcon(user_icon, img_text, timUserProfile.getFaceUrl(), StringUtils.cutStringFromEnd(timUserProfile.getNickName(), 2));
        //缓存
        IMUserInfo.getInstance().setTimUserProfile(user);
        tv_username.setText(timUserProfile.getNickName());
    }

    @Override
    public void showUserInfo(List<TIMUserProfile> profiles) {
        // A null or empty reply is ignored, and only the first profile in the list is used.
        if (profiles == null || profiles.size() <= 0) {
            return;
        }
        setUserInfoView(profiles.get(0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == USERCHANGE_REQ) {
                getIMUserInfo();
                // 资料更改成功，返回
            }
        }

    }

    // 获取商户列表
    @OnEvent(name = "merchant_user_role_list", onBefore = false, ui = true)
    public void getUserRoleList(String response) {
        if (!StringUtils.isEmpty(response)) {
            // The reply is parsed twice: first as a generic result to check success and get the
            // message, then as the full merchant list.
            MsgBaseResult baseResult = FastJsonUtil.model(response, MsgBaseResult.class);
            if (baseResult.isResult()) {
                MerchantListBean bean = FastJsonUtil.model(response, MerchantListBean.class);
                List<MerchantListBean.DataBean.CyListBean> cy_list = bean.getData().getCy_list();
                List<MerchantListBean.DataBean.ScmListBean> scm_list = bean.getData().getScm_list();
                // The list is cleared before rebuilding so that repeated refreshes do not add
                // duplicate rows.
                mMerchantList.clear();
                if (cy_list != null && cy_list.size() > 0) {
                    for (MerchantListBean.DataBean.CyListBean cyListBean : cy_list) {
                        List<MerchantListBean.DataBean.CyListBean.CyItemBean> lists = cyListBean.getItem();
                        // Each catering group contributes one entry per item. The default flag and
                        // role id are taken from that item's first sub-item. Example: two groups
                        // holding 3 items and 1 item give 4 entries.
                        for (MerchantListBean.DataBean.CyListBean.CyItemBean cyItemBean : lists) {
                            MerchantChooseBean chooseBean = new MerchantChooseBean();
                            chooseBean.setMerchant_name(cyItemBean.getName());
                            MerchantListBean.DataBean.CyListBean.CyItemBean.ItemBean itemBean = cyItemBean.getItem().get(0);
                            chooseBean.setIs_default(itemBean.isIs_default());
                            chooseBean.setRole_id(itemBean.getRole_id());
                            mMerchantList.add(chooseBean);
                        }
                    }
                }
                // Each supply-chain entry adds exactly one row, with its name from the outer bean
                // and its flag and role id from its single item.
                if (scm_list != null && scm_list.size() > 0) {
                    for (MerchantListBean.DataBean.ScmListBean scmListBean : scm_list) {
                        MerchantChooseBean chooseBean = new MerchantChooseBean();
                        MerchantListBean.DataBean.ScmListBean.ScmItemBean itemBean = scmListBean.getItem();
                        chooseBean.setIs_default(itemBean.isIs_default());
                        chooseBean.setMerchant_name(scmListBean.getName());
                        chooseBean.setRole_id(itemBean.getRole_id());
                        mMerchantList.add(chooseBean);
                    }
                }
                listPopuAdapter.notifyDataSetChanged();
                // The arrow tap area is hidden when no roles are returned, so an empty popup
                // cannot be opened.
                if (mMerchantList.size() > 0) {
                    fl_merchant_view.setVisibility(View.VISIBLE);
                } else {
                    fl_merchant_view.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showToast(baseResult.getMsg());
            }

        }
    }

    // 显示账户信息
    @OnEvent(name = "event_rest_merchant_get_amount", onBefore = false, ui = true)
    public void showAccoutInfo(Response<UserAccount> response) {
        if (Response.isNotDataNull(response)) {
            String balance = response.getData().getAmount();
            // An empty amount is shown as zero. Otherwise the string is parsed as a double,
            // rounded by MathUtil to two decimals and shown with the "元" suffix.
            if (StringUtils.isEmpty(balance)) {
                balance = "0.00";
            }
            accountBalance.setText(MathUtil.roundConvert(Double.parseDouble(balance), 2) + "元");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so EventHub stops calling onHandle once this
        // view is gone.
        EventHub.getInstance().unregister(this, EventType.MERCHANT_AUTHENTICATION_INFO);
    }

    @Override
    public boolean onHandle(Event event) {
        if (event.type == EventType.MERCHANT_AUTHENTICATION_INFO) {
            // The new auth id and status are written into the application's UserInfo, defaulting
            // to "0" when missing, before the badge is redrawn from it. A missing auth_id
            // therefore shows the plain label.
            UserInfo userInfo = OrderApplication.getContext().getUserInfo();
            userInfo.setAuthId(event.getString("auth_id", "0"));
            userInfo.setAuthStatus(event.getString("auth_status", "0"));
            OrderApplication.getContext().setUserInfo(userInfo);
            initAuthenticationInfo();
            // True marks this event type as handled. Every other type returns false.
            return true;
        }
        return false;
    }


    /**
     * 更改角色后切换身份，刷新用户信息，重载页面
     */
    public void refereshChangedUserInfo() {
        // The reply is delivered to getChangeUserinfo under the event name
        // "merchant_change_userinfo".
        CommonTask.getUserBaseInfo(mContext, "merchant_change_userinfo", false);
    }

    // 切换身份后，保存新的用户信息并刷新页面
    @OnEvent(name = "merchant_change_userinfo", onBefore = false, ui = true)
    public void getChangeUserinfo(String response) {
        if (!StringUtils.isEmpty(response)) {
            LoginResponse loginResponse = FastJsonUtil.model(response, LoginResponse.class);
            LoginResponse.DataBean data = loginResponse.getData();
            // Only a successful reply is saved. The IM signature and hxe id go into preferences,
            // and LoginEvent stores the whole reply as user info.
            if (loginResponse.isResult()) {
                LoginResponse.DataBean.HxeBean hxe_user = data.getHxe();
                PreferenceUtils.setPrefString(mContext, "im_user_sig", data.getUsersig());
                PreferenceUtils.setPrefString(mContext, "live_hxe_id", hxe_user.getId());
                LoginEvent.getInstance().saveUserInfo(response, mContext);

                // refreshData runs after saving so that refreshUserInfo reads the new role name
                // and userInfo from preferences.
                refreshData();
            }
        }
    }

    /**
     * 查找我的学分
     */
    private void loadMyCredit() {
        postEvent(true, Param.newTokenInstance().setUrl(UrlConfig.REST_TRAININGSTUDENTCLIENT_GETINFO).setEventName("event_rest_trainingstudentclient_getinfo").setConvertType(Response.getType(MyCreditBean.class)));
    }

    @OnEvent(name = "event_rest_trainingstudentclient_getinfo", onBefore = false, ui = true)
    public void showLoadMyCredit(Response<MyCreditBean> response) {
        if (Response.isNotDataNull(response)) {
            if (response.getData() != null) {
                MyCreditBean data = response.getData();
                // Total score and rank go into mineTopBean for the credit list screen. The rank is
                // also shown as "第N名".
                mineTopBean.setAllScore(data.getScore());
                mineTopBean.setSort(data.getSort());
                mTvMineCreditSort.setText("第" + data.getSort() + "名");
            }
        } else {
            // A reply without data shows a failure toast with the server message. The rank text
            // then keeps its previous value.
            ToastUtil.showToast("数据获取失败,请重试!" + response.getMsg());
        }
    }


    /**
     * 查找本月的学分
     */
    private void loadCredit() {
        // The current calendar month from CalendarUtil gives the range sent as start_time and
        // end_time.
        String time_start = CalendarUtil.getThisMonthStart();
        String time_end = CalendarUtil.getThisMonthEnd();

        postEvent(true, Param.newTokenInstance().addUrlParam("start_time", time_start).addUrlParam("end_time", time_end)
                .setUrl(UrlConfig.REST_TRAININGSTUDENTCLIENT_GETSCORECOUNT)
                .setEventName("event_rest_trainingstudentclient_getscorecount")
                .setConvertType(Response.getType(PeriodCreditBean.class)));
    }


    @OnEvent(name = "event_rest_trainingstudentclient_getscorecount", onBefore = false, ui = true)
    public void showLoadCredit(Response<PeriodCreditBean> response) {
        if (Response.isNotDataNull(response)) {
            PeriodCreditBean data = response.getData();
            if (data != null) {
                // Only the current month's score is stored, leaving the total and rank from
                // showLoadMyCredit untouched. The label reads "本月获得N学分".
                mineTopBean.setCurScore(data.getScore());
                mTvMineCreditNum.setText("本月获得" + data.getScore() + "学分");
            }
        } else {
            ToastUtil.showToast("数据获取失败,请重试!" + response.getMsg());
        }
    }


}
