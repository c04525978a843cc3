/*
 * Drives the contacts tab. It offers entry points to the phone-contact, new-friend, group and
 * business pages, plus a store-and-department section whose layout depends on role flags in
 * BooleanConfig. onViewCreated binds the views and runs checkIsBind, which sets visibility by role
 * and, for bound or supplier users, requests the merchant list through CommonTask.getMerchantList.
 * The reply arrives as the "merchant_list_event" string event in getMerchantListRep. That method
 * stores the response in merchantBean and merchantList, fills the child store list, and shows the
 * department row and group links. onHiddenChanged runs the role check again each time the tab is
 * shown. onClick sends each tapped view id to its screen or chat. The store, department and group
 * taps do nothing until merchantBean has been filled.
 */
package com.bellator.psc.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.BaseFragment;
import com.bellator.psc.activity.home.OaActivity;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.activity.home.bindmerchant.MerchantCreateActivity;
import com.bellator.psc.activity.home.bindmerchant.MerchantCreateSecondActivity;
import com.bellator.psc.activity.home.bindmerchant.MerchantUpGuideActivity;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantListAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.response.MerchantListRep;
import com.bellator.psc.activity.home.bindmerchant.structure.MerchantStructureActivity;
import com.bellator.psc.activity.home.bindmerchant.structure.StaffListActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.imsdk.activity.AddFriendMainActivity;
import com.bellator.psc.imsdk.activity.FriendListActivity;
import com.bellator.psc.imsdk.activity.GroupListActivity;
import com.bellator.psc.imsdk.activity.MobileFriendActivity;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class ContactsFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout btnMobFriend;// 手机朋友
    private LinearLayout btnNewFriend;// 新的朋友
    private LinearLayout btnGroup;// 群
    private LinearLayout btnBusiness;// 创业商机
    private LinearLayout merchant_info_ll;// 门店信息ll
    private LinearLayout child_merchant_ll;// 子门店info
    private TextView structure_info;
    private TextView structure_group;
    private RelativeLayout mine_department_rl;
    private TextView department_name_tv;
    private TextView department_group_tv;
    private TextView bottom_tv;// 底部按钮内容
    private TextView main_merchant_name;// 主门店名称
    private TextView main_oa_tv;
    private CustomListView merchant_lv;
    private Button create_btn;
    private LinearLayout create_child_ll;// 创建子门店

    private MerchantListAdapter merchantListAdapter;
    /**
     * This is the same list instance given to MerchantListAdapter. getMerchantListRep clears and
     * refills it in place, so the adapter only needs notifyDataSetChanged.
     */
    private ArrayList<MerchantListRep.DataBean.MerchantListBean> merchantList = new ArrayList<MerchantListRep.DataBean.MerchantListBean>();
    /**
     * Stays null until a successful merchant list response arrives. The store, department and
     * group click cases return early while it is null.
     */
    private MerchantListRep.DataBean merchantBean;
    /**
     * Passed as the request code when opening StaffListActivity.
     */
    private final int INTENT_STAFF_EDIT_CODE = 100;
    /**
     * Assigned only in checkIsBind's bound branch. It is then passed on to the merchant list
     * request, the store structure screen and the staff list.
     */
    private String mMaster_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_contacts, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, because checkIsBind in initData sets the visibility of views
        // bound there.
        initView(view);
        initData();
    }

    private void initView(View view) {
        TemplateTitle contact_antionbar = (TemplateTitle) view.findViewById(R.id.contact_antionbar);
        contact_antionbar.setMoreImgAction(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddFriendMainActivity.class);
                startActivity(intent);
            }
        });
        contact_antionbar.setCanBack(false);
        contact_antionbar.setTitleLeft();
        btnMobFriend = (LinearLayout) view.findViewById(R.id.btnMobFriend);
        btnNewFriend = (LinearLayout) view.findViewById(R.id.btnNewFriend);
        btnGroup = (LinearLayout) view.findViewById(R.id.btnGroup);
        btnBusiness = (LinearLayout) view.findViewById(R.id.btnBusiness);
        create_btn = (Button) view.findViewById(R.id.create_btn);
        merchant_info_ll = (LinearLayout) view.findViewById(R.id.merchant_info_ll);
        main_merchant_name = (TextView) view.findViewById(R.id.main_merchant_name);
        main_oa_tv = (TextView) view.findViewById(R.id.main_oa_tv);
        structure_info = (TextView) view.findViewById(R.id.structure_info);
        structure_group = (TextView) view.findViewById(R.id.structure_group);
        mine_department_rl = (RelativeLayout) view.findViewById(R.id.mine_department_rl);
        department_name_tv = (TextView) view.findViewById(R.id.department_name_tv);
        department_group_tv = (TextView) view.findViewById(R.id.department_group_tv);
        merchant_lv = (CustomListView) view.findViewById(R.id.merchant_lv);
        create_child_ll = (LinearLayout) view.findViewById(R.id.create_child_ll);
        bottom_tv = (TextView) view.findViewById(R.id.bottom_tv);
        child_merchant_ll = (LinearLayout) view.findViewById(R.id.child_merchant_ll);
        btnMobFriend.setOnClickListener(this);
        btnNewFriend.setOnClickListener(this);
        btnGroup.setOnClickListener(this);
        btnBusiness.setOnClickListener(this);
        structure_info.setOnClickListener(this);
        structure_group.setOnClickListener(this);
        department_name_tv.setOnClickListener(this);
        department_group_tv.setOnClickListener(this);
        create_btn.setOnClickListener(this);
        create_child_ll.setOnClickListener(this);
        main_oa_tv.setOnClickListener(this);

        // The adapter is created here with an empty merchantList and fills as responses arrive.
        setChildMerchantView();
    }

    private void initData() {
        checkIsBind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            /** 这里初始化一下，防止本fragment 在后台时角色权限变动了，显示不正确了 **/
            initData();
        }
    }


    private void checkIsBind() {
        // A bound user hides the create button and requests the store list. A supplier who is not
        // bound also requests the list but gets no OA or child-store entry. Anyone else only sees
        // the create button.
        if (BooleanConfig.isBind(mContext)) {
            // 隐藏去绑定的 display:none
            create_btn.setVisibility(View.GONE);
            // 构建子门店
            bottom_tv.setText(BooleanConfig.isChain(mContext) ? "创建新的门店" : "升级成为连锁");
            // Creating a child store is offered only to the master store, and only for a system
            // manager or super admin.
            if (BooleanConfig.isMaster(mContext) && (BooleanConfig.isSystemManage(mContext) || BooleanConfig.isSuperAdmin(mContext))) {
                create_child_ll.setVisibility(View.VISIBLE);
            } else {
                create_child_ll.setVisibility(View.GONE);
            }

            // The master id comes from the application each time, so a changed id is picked up
            // when the tab is shown again.
            mMaster_id = OrderApplication.getContext().getMasterId();
            CommonTask.getMerchantList(mContext, mMaster_id);

            main_oa_tv.setVisibility(View.VISIBLE);

        } else if (BooleanConfig.isSupplier(mContext)) {

            // Reuses mMaster_id as the bound branch last left it, because this branch never
            // assigns it.
            CommonTask.getMerchantList(mContext, mMaster_id);

            // 隐藏创建子门店的li
            create_child_ll.setVisibility(View.GONE);
            // 隐藏去绑定的 display:none
            create_btn.setVisibility(View.GONE);

            main_oa_tv.setVisibility(View.GONE);
        } else {
            // 门店信息ll隐藏
            merchant_info_ll.setVisibility(View.GONE);
            // 显示去绑定的 btn
            create_btn.setVisibility(View.VISIBLE);
            // 隐藏oa
            main_oa_tv.setVisibility(View.GONE);
        }
    }

    private void setChildMerchantView() {
        merchantListAdapter = new MerchantListAdapter(mContext, merchantList);
        merchant_lv.setAdapter(merchantListAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMobFriend:
                /** 手机朋友，匹配通讯录中的好友 **/
                MobileFriendActivity.navToMobileFriendActivity(getActivity(), "extra_normal");
                break;

            case R.id.btnNewFriend:
                /** 新的朋友，可查看申请好友 **/
                Intent mIntent = new Intent(mContext, FriendListActivity.class);
                startActivity(mIntent);
                break;
            case R.id.btnGroup:
                /** 群 **/
                Intent intent = new Intent(mContext, GroupListActivity.class);
                intent.putExtra("type", "Public");
                startActivity(intent);
                break;
            case R.id.btnBusiness:
                /** 创业商机 **/
                Intent mIntent1 = new Intent(mContext, ApplyWebViewActivity.class);
                // Opens a fixed business URL with its page title in the shared web view screen.
                mIntent1.putExtra("extra_url", "http://business.example");
                mIntent1.putExtra("extra_title_name", "创业商机");
                startActivity(mIntent1);
                break;

            case R.id.create_btn:
                // 去创建门店
                startActivity(new Intent(mContext, MerchantCreateActivity.class));

                break;
            case R.id.create_child_ll:
                // 创建分门店
                if (BooleanConfig.isChain(mContext)) {// 连锁,创建子门店
                    Intent mIntent2 = new Intent(mContext, MerchantCreateSecondActivity.class);
                    startActivity(mIntent2);
                } else {// 升级成为连锁门店
                    Intent mIntent2 = new Intent(mContext, MerchantUpGuideActivity.class);
                    startActivity(mIntent2);
                }

                break;
            case R.id.structure_info:
                // 我的公司（门店）详情
                if (merchantBean == null) {
                    return;
                }
                Intent intent1 = new Intent(mContext, MerchantStructureActivity.class);
                intent1.putExtra("extra_master_id", mMaster_id);
                intent1.putExtra("extra_merchant_name", merchantBean.getMainMerchantName());
                startActivity(intent1);
                break;
            case R.id.structure_group:
                // 公司（门店）群
                if (merchantBean == null) {
                    return;
                }
                String mainMerchantGroupId = merchantBean.getMainMerchantGroupId();
                // A store without a group id opens no chat, and isShowGroup normally hides this
                // view in that case anyway.
                if (StringUtils.isEmpty(mainMerchantGroupId)) {
                    return;
                }
                OtherMessageEvent.getInstance().startChat(mainMerchantGroupId, OtherMessageEvent.NotifyType.GroupChat);
                break;
            case R.id.department_name_tv:
                // 点击名称后，进入部门人员管理列表

                if (merchantBean == null) {
                    return;
                }

                // The result from the staff screen comes back under request code 100.
                StaffListActivity.navToStaffListActivity(getActivity(), merchantBean.getOrgId(), merchantBean.getOrgName(), mMaster_id, INTENT_STAFF_EDIT_CODE);
                break;
            case R.id.department_group_tv:
                // 部门群点击，进入群聊
                if (merchantBean == null) {
                    return;
                }
                String groupId = merchantBean.getOrgGroup();
                // Skips the chat when the department has no group, matching how isShowGroup hides
                // the view.
                if (StringUtils.isEmpty(groupId)) {
                    return;
                }
                OtherMessageEvent.getInstance().startChat(groupId, OtherMessageEvent.NotifyType.GroupChat);
                break;
            case R.id.main_oa_tv:
                // 移动办公OA
                String token = BooleanConfig.getLoginToken(mContext);
                // The OA address is the REST_MOBILE_OFFICE base with the login token appended as
                // the identityToken query parameter.
                String oaUrl = UrlConfig.REST_MOBILE_OFFICE+ "?identityToken=" + token;
                Intent mIntent3 = new Intent(mContext, OaActivity.class).putExtra("url", oaUrl);
                startActivity(mIntent3);
                break;
            default:
                break;
        }
    }

    /**
     * Handles events named merchant_list_event, whose payload is the raw JSON response text. An
     * empty payload is ignored.
     */
    @OnEvent(name = "merchant_list_event", onBefore = false, ui = true)
    public void getMerchantListRep(String result) {
        if (StringUtils.isEmpty(result)) {
            return;
        }
        // The text is parsed twice: first as MsgBaseResult to read the success flag and message,
        // then as MerchantListRep for the full data.
        MsgBaseResult msg = FastJsonUtil.model(result, MsgBaseResult.class);
        if (msg.isResult()) {
            // Clearing before addAll makes each successful response replace the list rather than
            // add to it.
            merchantList.clear();
            MerchantListRep rep = FastJsonUtil.model(result, MerchantListRep.class);
            merchantBean = rep.getData();

            List<MerchantListRep.DataBean.MerchantListBean> mMerchantList = merchantBean.getMerchantList();

            merchantList.addAll(mMerchantList);

            if (merchantListAdapter != null) {
                merchantListAdapter.notifyDataSetChanged();
            }

            // The child store section shows only when the response holds at least one child store.
            child_merchant_ll.setVisibility(mMerchantList.size() > 0 ? View.VISIBLE : View.GONE);

            // The department row appears only when the user belongs to an organisation, that is,
            // when orgId is non-empty.
            mine_department_rl.setVisibility((!StringUtils.isEmpty(merchantBean.getOrgId())) ? View.VISIBLE : View.GONE);
            department_name_tv.setText((merchantBean.getOrgName()));
            main_merchant_name.setText((merchantBean.getMainMerchantName()));
            merchant_info_ll.setVisibility(View.VISIBLE);
            isShowGroup(merchantBean.getMainMerchantGroupId(), structure_group);
            isShowGroup(merchantBean.getOrgGroup(), department_group_tv);

        } else {
            // On failure the server's message is shown and the earlier data and views stay as they
            // were.
            ToastUtil.showToast(mContext, msg.getMsg());
        }
    }

    /**
     * Shows a group link only when its group id is non-empty by StringUtils.isEmpty, so a store or
     * department without a group has no chat entry.
     */
    private void isShowGroup(String groupId, View view) {
        if (!StringUtils.isEmpty(groupId)) {
            // 不为空才显示
            view.setVisibility(View.VISIBLE);
        } else {
            // 为空则隐藏
            view.setVisibility(View.GONE);
        }
    }

}
