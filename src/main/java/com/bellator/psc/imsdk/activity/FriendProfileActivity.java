/*
 * Shows a contact's profile and chooses which sections apply, using the local friend cache or an
 * IM SDK lookup. initData registers the activity as an observer of FriendshipInfo and calls
 * getProfileData. That either reads the cached friend profile or asks TIMFriendshipManager
 * asynchronously, with this activity as the callback. Both paths set isAppUser and timUserProfile
 * and end in refreshView. Every change FriendshipInfo reports reruns the lookup through update,
 * and onDestroy removes the observer. Clicks add a friend, call identify, start a chat, or send an
 * invitation SMS whose reply arrives through the send_invitation_sms event.
 */
package com.bellator.psc.imsdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.ValidatorUtil;
import com.bellator.psc.view.CommonScrollView;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 好友资料页面
 */
public class FriendProfileActivity extends BaseActivity implements View.OnClickListener, TIMValueCallBack<List<TIMUserProfile>>, Observer {

    private final static String TAG = "FriendProfile";

    /**
     * Contact id from the "identify" extra, also used as the phone number for calls, invitations
     * and the displayed digits.
     */
    private String identify = "";
    /**
     * True when opened from the phone address book; it turns on the private mobile row and the use
     * of the mobileName extra.
     */
    private boolean isMobileContact;
    /**
     * Set true by the cached-friend path and by onSuccess, and false by onError; refreshView
     * branches on it.
     */
    private boolean isAppUser;//用户是否注册了本应用
    /**
     * Only compared with the logged-in account, to disable calling oneself.
     */
    private String staffId = "";

    private TemplateTitle chat_title;
    private CommonScrollView scrollView;// 滚动监听控件
    private TextView friend_name;// 用户备注
    private TextView friend_status;
    private CircleImageView friend_img;// 用户头像
    private TextView friend_img_tv;//用户头像替代
    private LinearLayout company_info;// 招聘企业信息
    private TextView company_name;// 招聘人姓名
    private TextView phone_company;// 招聘人电话(企业)
    private ImageView phone_call;//拨打电话给招聘企业人
    private TextView phone_show;// 显示电话
    private TextView company_role;// 招聘人角色
    private LinearLayout private_info;//个人信息layout
    private LinearLayout private_name_ll;//私人名称区域
    private TextView private_name;// 用户昵称
    private LinearLayout private_mobile_ll;//电话号码区域
    private TextView private_mobile;// 用户电话（个人）
    private ImageView private_call;//拨打电话给个人
    private TextView bottom_send;// 发送消息
    private TextView bottom_call;//呼叫按钮
    private LinearLayout add_friend_ll;
    private Button add_friend;// 添加成为好友
    private TextView company;//招聘单位
    private TextView company_structure;//招聘单位(联系人)

    /**
     * Null until a lookup succeeds; the scroll listener, the more-options action and the send
     * button all check it before use.
     */
    private TIMUserProfile timUserProfile;

    /**
     * Opens the profile with only an id, so isMobileContact defaults to false and no address-book
     * name is shown.
     */
    public static void toFriendProfileActivity(Activity activity, String identify) {
        Intent intent = new Intent(activity, FriendProfileActivity.class);
        intent.putExtra("identify", identify);
        activity.startActivity(intent);
    }

    /**
     * Adds the address-book name and flag that refreshView uses when the contact is not a
     * registered user.
     */
    public static void toFriendProfileActivity(Activity activity, String identify, String mobileName, boolean isMobileContact) {
        Intent intent = new Intent(activity, FriendProfileActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("mobileName", mobileName);
        intent.putExtra("isMobileContact", isMobileContact);
        activity.startActivity(intent);
    }

    /**
     * Also passes staffId so initData can disable calling when it is the logged-in account.
     */
    public static void toFriendProfileActivity(Activity activity, String identify, String mobileName, boolean isMobileContact, String staffId) {
        Intent intent = new Intent(activity, FriendProfileActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("mobileName", mobileName);
        intent.putExtra("isMobileContact", isMobileContact);
        intent.putExtra("staffId", staffId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because on the cached-friend path getProfileData
        // calls refreshView synchronously.
        initView();
        initData();
    }

    private void initView() {
        chat_title = (TemplateTitle) findViewById(R.id.chat_title);
        chat_title.setBackgroundColor(ContextCompat.getColor(FriendProfileActivity.this, R.color.transparent));
        scrollView = (CommonScrollView) findViewById(R.id.scrollView);
        friend_name = (TextView) findViewById(R.id.friend_name);
        friend_status = (TextView) findViewById(R.id.friend_status);
        friend_img = (CircleImageView) findViewById(R.id.friend_img);
        friend_img_tv = (TextView) findViewById(R.id.friend_img_tv);
        company_info = (LinearLayout) findViewById(R.id.company_info);
        company_name = (TextView) findViewById(R.id.company_name);
        phone_company = (TextView) findViewById(R.id.phone_company);
        phone_show = (TextView) findViewById(R.id.phone_show);
        phone_call = (ImageView) findViewById(R.id.phone_call);
        company_role = (TextView) findViewById(R.id.company_role);
        private_name_ll = (LinearLayout) findViewById(R.id.private_name_ll);
        private_info = (LinearLayout) findViewById(R.id.private_info);
        private_name = (TextView) findViewById(R.id.private_name);
        private_mobile_ll = (LinearLayout) findViewById(R.id.private_mobile_ll);
        private_mobile = (TextView) findViewById(R.id.private_mobile);
        private_call = (ImageView) findViewById(R.id.private_call);
        bottom_send = (TextView) findViewById(R.id.bottom_send);
        bottom_call = (TextView) findViewById(R.id.bottom_call);
        add_friend_ll = (LinearLayout) findViewById(R.id.add_friend_ll);
        add_friend = (Button) findViewById(R.id.add_friend);
        company = (TextView) findViewById(R.id.company);
        company_structure = (TextView) findViewById(R.id.company_structure);
        friend_status.setOnClickListener(this);
        phone_show.setOnClickListener(this);
        phone_call.setOnClickListener(this);
        bottom_send.setOnClickListener(this);
        bottom_call.setOnClickListener(this);
        private_call.setOnClickListener(this);
        add_friend.setOnClickListener(this);
        scrollView.setScrollViewListener(new CommonScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(CommonScrollView scrollView, int x, int y,
                                        int oldx, int oldy) {
                Log.i(TAG, "onScrollChange: " + y + oldy);
                // Once the content is scrolled more than 40 pixels the nickname appears in the
                // title; at 40 or less, or before any profile has loaded, the title is blank.
                if (y > 40 && timUserProfile != null) {
                    chat_title.setTitleText(timUserProfile.getNickName());
                } else {
                    chat_title.setTitleText("");
                }
            }
        });
        chat_title.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until a profile is loaded; the remark and the id are passed to the
                // more-options screen.
                if (timUserProfile != null)
                    ProfileMoreActivity.toProfileMoreActivity(FriendProfileActivity.this, timUserProfile.getRemark(), identify);
            }
        });
    }

    private void initData() {
        // Registered before the first lookup so that friend-list changes reach update; onDestroy
        // removes it.
        FriendshipInfo.getInstance().addObserver(this);
        identify = getIntent().getStringExtra("identify");
        isMobileContact = getIntent().getBooleanExtra("isMobileContact", false);
        getProfileData();
        // Read after getProfileData, which does no harm because refreshView never uses staffId.
        staffId = getIntent().getStringExtra("staffId");
        // When staffId matches the logged-in account, the call button gets a different top icon
        // and is disabled.
        if (!TextUtils.isEmpty(staffId) && BooleanConfig.isSelfLogin(this, staffId)) {
            //自己不能给自己联系电话
            Drawable callPhone = getDrawable(R.drawable.call_phone_c);
            bottom_call.setCompoundDrawablesWithIntrinsicBounds(null, callPhone, null, null);
            bottom_call.setEnabled(false);
        }
    }

    /**
     * 从本地或者通过网络获取资料
     */
    private void getProfileData() {
        //好友资料从本地缓存读取
        if (FriendshipInfo.getInstance().isFriend(identify)) {
            // Cached friends are treated as registered users and rendered at once, without a
            // network call.
            timUserProfile = FriendshipInfo.getInstance().getProfile(identify).getProfile();
            isAppUser = true;
            refreshView();
        } else {
            // Non-friends are looked up by id, and the result comes back through onSuccess or
            // onError.
            TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(identify), this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_friend:
                AddFriendActivity.toAddFriendActivity(FriendProfileActivity.this, identify);
                break;
            case R.id.phone_call:
            // All three call controls dial the same number, identify.
            case R.id.bottom_call:
            case R.id.private_call://拨打电话
                callMobile();
                break;
            case R.id.bottom_send:// 发送消息
                // timUserProfile stays null after a failed lookup, so chat is only offered to
                // contacts whose profile loaded.
                if (null != timUserProfile) {
                    OtherMessageEvent.getInstance().startChat(timUserProfile, OtherMessageEvent.NotifyType.C2Chat);
                } else {
                    ToastUtil.showToast(FriendProfileActivity.this, "该联系人还不是拼食材的用户");
                }
                break;
            case R.id.friend_status:
                // The invitation goes by SMS, so only ids that validate as mobile numbers get one;
                // the server reply arrives in invitationRep.
                if (ValidatorUtil.isMobile(identify)) {// 邀请注册
                    CommonTask.sendInvitationSMS(identify, mContext);
                } else {
                    ToastUtil.showToast(FriendProfileActivity.this,
                            "当前系统不支持非手机号码的联系人，请见谅！");
                }
                break;
            case R.id.phone_show:// 显示电话号码
                // Replaces the masked number set in refreshView with the full one and hides the
                // reveal control; this case falls through to default, which only breaks.
                phone_company.setText("+86-" + identify);
                phone_show.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void callMobile() {
        // With CALL_PHONE granted the call is placed directly, and any exception shows the
        // no-call-support toast.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            try {
                CommonUtils.callPhone((Activity) mContext, identify);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(mContext, R.string.no_call_support);
            }
        } else {
            // Without the permission, this click only requests it, with request code 2; no call is
            // placed.
            EasyPermissions.requestPermissions((BaseActivity) mContext,
                    mContext.getResources().getString(R.string.str_request_phone_message),
                    2, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onError(int code, String msg) {
        Log.i(TAG, "onError: code:" + code + ", msg:" + msg);
        // Every lookup failure, whatever its code, is treated as the contact not being a
        // registered user.
        isAppUser = false;
        refreshView();
    }

    @Override
    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
        isAppUser = true;
        // Only one id was requested, so the first entry is taken; the list is expected to be
        // non-empty.
        timUserProfile = timUserProfiles.get(0);
        refreshView();
    }

    /**
     * 刷新界面UI
     */
    private void refreshView() {
        //私人信息加载
        if (isMobileContact) {
            // The mobile row depends only on isMobileContact, so it is set on both the registered
            // and the unregistered path.
            private_mobile_ll.setVisibility(View.VISIBLE);
            private_mobile.setText("+86 " + identify);
        } else {
            private_mobile_ll.setVisibility(View.GONE);
        }
        if (isAppUser) {//用户注册了应用
            // If isAppUser is true but no profile is present, nothing below is changed.
            if (null != timUserProfile) {
                //优先显示备注，如果没有备注再显示昵称。
                String remark = timUserProfile.getRemark();
                String nickName = timUserProfile.getNickName();

                // The remark wins over the nickname: remark "Boss" with nickname "Li" shows Boss
                // here, while Li still appears in the private name row.
                friend_name.setText(StringUtils.isEmpty(remark) ? nickName : remark);
                private_name.setText(nickName);
                private_name_ll.setVisibility(View.VISIBLE);

                // Friends get the more-options menu, and everyone else gets the add-friend row
                // instead.
                if (FriendshipInfo.getInstance().isFriend(identify)) {// 是好友
                    chat_title.setMoreVisible(View.VISIBLE);
                    add_friend_ll.setVisibility(View.GONE);
                } else {// 不是好友
                    chat_title.setMoreVisible(View.GONE);
                    add_friend_ll.setVisibility(View.VISIBLE);
                }

                //用户头像设置
                AvatarShow.setUserIcon(friend_img, friend_img_tv, timUserProfile.getFaceUrl(), StringUtils.cutStringFromEnd(nickName, 2));

                //更新其他自定义资料
                Map<String, byte[]> customInfo = timUserProfile.getCustomInfo();
                // Custom fields are raw bytes, decoded below with the platform default charset; a
                // missing key gives null and hides the related views.
                byte[] merchant = customInfo.get("Tag_Profile_Custom_merchant");//公司名称
                byte[] role = customInfo.get("Tag_Profile_Custom_Role");//角色
                byte[] org = customInfo.get("Tag_Profile_Custom_org");//组织机构
                // The merchant name fills both the company field and the contact-structure field,
                // which are always shown or hidden together.
                if (merchant != null) {
                    String merchantStr = new String(merchant);
                    company.setText(merchantStr);
                    company_structure.setText(merchantStr);
                    company.setVisibility(View.VISIBLE);
                    company_structure.setVisibility(View.VISIBLE);
                } else {
                    company.setVisibility(View.GONE);
                    company_structure.setVisibility(View.GONE);
                }

                //企业用户信息，个人用户不显示
                if (role != null) {
                    String roleStr = new String(role);
                    // The company block appears only for a non-empty role other than the
                    // personal-user value, and the org name, when present, replaces the role text.
                    if (!StringUtils.isEmpty(roleStr) && !"个人用户".equals(roleStr)) {
                        company_info.setVisibility(View.VISIBLE);
                        if (org != null) {
                            String orgStr = new String(org);
                            company_role.setText(orgStr);
                        } else {
                            company_role.setText(roleStr);
                        }
                        company_name.setText(nickName);
                        // Masks the middle of identify, which needs at least seven characters:
                        // 13812345678 becomes +86-138****5678.
                        phone_company.setText("+86-" + identify.substring(0, 3) + "****" + identify.substring(7, identify.length()));
                    } else {
                        company_info.setVisibility(View.GONE);
                    }
                } else {
                    company_info.setVisibility(View.GONE);
                }
            }
        } else {//没有注册本应用
            // Unregistered contacts get an invite prompt instead of the friend controls, the chat
            // menu and the company views.
            friend_status.setText("邀请注册");
            friend_status.setVisibility(View.VISIBLE);
            company_info.setVisibility(View.GONE);
            chat_title.setMoreVisible(View.GONE);
            add_friend_ll.setVisibility(View.GONE);
            private_name_ll.setVisibility(View.GONE);

            // Only address-book entries have a name to show; otherwise the name and avatar views
            // are left unchanged.
            if (isMobileContact) {
                //显示通讯录中的用户名
                String name = getIntent().getStringExtra("mobileName");
                friend_name.setText(name);
                AvatarShow.setUserIcon(friend_img, friend_img_tv, null, StringUtils.cutStringFromEnd(name, 2));
            }
        }
    }

    /**
     * 发送邀请短信的回调
     */
    @OnEvent(name = "send_invitation_sms", onBefore = false, ui = true)
    public void invitationRep(String invitationRep) {
        // A non-empty reply is parsed as MsgBaseResult, and its message is shown when the result
        // is false; an empty reply gets a generic retry toast.
        if (!StringUtils.isEmpty(invitationRep)) {
            MsgBaseResult result = FastJsonUtil.model(invitationRep, MsgBaseResult.class);
            ToastUtil.showToast(mContext, result.isResult() ? "邀请成功" : result.getMsg());
        } else {
            ToastUtil.showToast(mContext, "邀请失败，请稍后重试");
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any FriendshipInfo change reruns the lookup, so a contact who becomes a friend switches
        // to the cached profile and gets the more-options menu.
        getProfileData();
    }

    @Override
    protected void onDestroy() {
        // Without this, the Observable would keep a reference to the destroyed activity and keep
        // calling update on it.
        FriendshipInfo.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_friend_profile;
    }
}
