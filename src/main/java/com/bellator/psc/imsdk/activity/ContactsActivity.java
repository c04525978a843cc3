/*
 * The contacts home screen. It offers entry points to phone-book friends, new friends, public
 * groups and a web page, plus a merchant panel whose content depends on the account's binding
 * state. On create, views are bound and wired to the shared onClick, the child-merchant adapter is
 * attached, and checkIsBind sets visibility and, for bound or supplier accounts, asks CommonTask
 * for the merchant list. The reply arrives in the "merchant_list_event" handler, which fills
 * merchantBean and merchantList and shows the panel. The organisation, department and group clicks
 * read merchantBean and do nothing while it is still null.
 */
package com.bellator.psc.imsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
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
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * 通讯录
 */
public class ContactsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout btnMobFriend, btnNewFriend, btnGroup, btnBusiness, create_child_ll;
    private Button create_btn;
    private TextView bottom_tv;
    /**
     * Request code used when opening the staff list for the user's own department.
     */
    private final int INTENT_STAFF_EDIT_CODE = 100;

    /**
     * 商户信息区域
     **/
    private LinearLayout merchant_info_ll;
    private TextView main_merchant_name, main_oa_tv;
    private TextView structure_info, structure_group;
    private RelativeLayout mine_department_rl;
    private TextView department_name_tv, department_group_tv;

    private CustomListView merchant_lv;
    private LinearLayout child_merchant_ll;
    /**
     * Set only by a successful merchant-list reply and null until then; the clicks that depend on
     * it check for that.
     */
    private MerchantListRep.DataBean merchantBean;
    /**
     * Set from the application in checkIsBind for bound accounts. It is the key for the
     * merchant-list request and is passed to the structure and staff screens.
     */
    private String mMaster_id;
    /**
     * Backing list of merchantListAdapter; the reply handler clears and refills it in place, so
     * the adapter always holds the same object.
     */
    private ArrayList<MerchantListRep.DataBean.MerchantListBean> merchantList = new ArrayList();
    private MerchantListAdapter merchantListAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must come first: it creates merchantListAdapter, which the reply handler
        // notifies, and binds the views that checkIsBind shows or hides.
        initView();
        initData();
    }

    private void initView() {
        TemplateTitle template = (TemplateTitle) findViewById(R.id.contact_antionbar);
        // The title bar's "more" action opens AddFriendMainActivity.
        template.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddFriendMainActivity.class);
                startActivity(intent);
            }
        });

        btnMobFriend = (LinearLayout) findViewById(R.id.btnMobFriend);
        btnNewFriend = (LinearLayout) findViewById(R.id.btnNewFriend);
        btnGroup = (LinearLayout) findViewById(R.id.btnGroup);
        btnBusiness = (LinearLayout) findViewById(R.id.btnBusiness);
        create_btn = (Button) findViewById(R.id.create_btn);
        merchant_info_ll = (LinearLayout) findViewById(R.id.merchant_info_ll);
        main_merchant_name = (TextView) findViewById(R.id.main_merchant_name);
        main_oa_tv = (TextView) findViewById(R.id.main_oa_tv);
        structure_info = (TextView) findViewById(R.id.structure_info);
        structure_group = (TextView) findViewById(R.id.structure_group);
        mine_department_rl = (RelativeLayout) findViewById(R.id.mine_department_rl);
        department_name_tv = (TextView) findViewById(R.id.department_name_tv);
        department_group_tv = (TextView) findViewById(R.id.department_group_tv);
        merchant_lv = (CustomListView) findViewById(R.id.merchant_lv);
        create_child_ll = (LinearLayout) findViewById(R.id.create_child_ll);
        bottom_tv = (TextView) findViewById(R.id.bottom_tv);
        child_merchant_ll = (LinearLayout) findViewById(R.id.child_merchant_ll);

        // All these views share the single onClick below, which switches on the view id.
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

        // The adapter is attached while merchantList is still empty; getMerchantListRep fills the
        // list later.
        setChildMerchantView();
    }

    private void initData() {
        checkIsBind();
    }

    private void checkIsBind() {
        // There are three cases: bound accounts, suppliers, and everyone else. Only the first two
        // request the merchant list; the last hides the merchant panel and shows the create
        // button.
        if (BooleanConfig.isBind(mContext)) {
            create_btn.setVisibility(View.GONE);
            // The label text depends on isChain, matching create_child_ll's click, which opens
            // either the second-step create screen or the upgrade guide.
            bottom_tv.setText(BooleanConfig.isChain(mContext) ? "创建新的门店" : "升级成为连锁");

            // The create-child entry is shown only to a master account that is also a system
            // manager or a super admin.
            if (BooleanConfig.isMaster(mContext) &&
                    (BooleanConfig.isSystemManage(mContext) || BooleanConfig.isSuperAdmin(mContext))) {
                create_child_ll.setVisibility(View.VISIBLE);
            } else {
                create_child_ll.setVisibility(View.GONE);
            }

            mMaster_id = OrderApplication.getContext().getMasterId();
            CommonTask.getMerchantList(mContext, mMaster_id);
            main_oa_tv.setVisibility(View.VISIBLE);
        } else if (BooleanConfig.isSupplier(mContext)) {
            // Suppliers also request the list, but get no create entries and no OA link.
            CommonTask.getMerchantList(mContext, mMaster_id);

            create_child_ll.setVisibility(View.GONE);
            create_btn.setVisibility(View.GONE);
            main_oa_tv.setVisibility(View.GONE);
        } else {
            // These accounts never request the list, so merchantBean stays null and the merchant
            // panel stays hidden.
            merchant_info_ll.setVisibility(View.GONE);
            create_btn.setVisibility(View.VISIBLE);
            main_oa_tv.setVisibility(View.GONE);
        }
    }

    private void setChildMerchantView() {
        merchantListAdapter = new MerchantListAdapter(mContext, merchantList);
        merchant_lv.setAdapter(merchantListAdapter);
    }

    @Override
    public void onClick(View v) {
        // Shared by several cases below; cases that launch through helper methods or start chats
        // leave it null.
        Intent intent = null;

        switch (v.getId()) {
            case R.id.btnMobFriend:
                //通讯录好友
                MobileFriendActivity.navToMobileFriendActivity(this, "extra_normal");
                break;
            case R.id.btnNewFriend:
                //新的朋友
                startActivity(new Intent(mContext, FriendListActivity.class));
                break;
            case R.id.btnGroup:
                //公开群
                intent = new Intent(mContext, GroupListActivity.class);
                intent.putExtra("type", "Public");
                startActivity(intent);
                break;
            case R.id.btnBusiness:
                //创业商机
                intent = new Intent(mContext, ApplyWebViewActivity.class);
                intent.putExtra("extra_url", "http://business.example");
                intent.putExtra("extra_title_name", "创业商机");
                startActivity(intent);
                break;
            case R.id.structure_info:
                //点击总商户组织架构
                if (merchantBean == null) return;
                intent = new Intent(mContext, MerchantStructureActivity.class);
                intent.putExtra("extra_master_id", mMaster_id);
                intent.putExtra("extra_merchant_name", merchantBean.getMainMerchantName());
                startActivity(intent);
                break;
            case R.id.structure_group:
                //点击主商户群
                if (merchantBean == null) return;

                String mainGroupId = merchantBean.getMainMerchantGroupId();
                // The main merchant's group chat opens only when that merchant has a group id.
                if (StringUtils.isEmpty(mainGroupId)) return;

                OtherMessageEvent.getInstance().startChat(mainGroupId, OtherMessageEvent.NotifyType.GroupChat);
                break;
            case R.id.department_name_tv:
                //点击自己所在的部门
                if (merchantBean == null) break;
                // Opened with a request code, so that the staff list can report back to this
                // activity.
                StaffListActivity.navToStaffListActivity(this, merchantBean.getOrgId(),
                        merchantBean.getOrgName(), mMaster_id, INTENT_STAFF_EDIT_CODE);
                break;
            case R.id.department_group_tv:
                //点击部门群
                if (merchantBean == null) return;

                String groupId = merchantBean.getOrgGroup();
                if (StringUtils.isEmpty(groupId)) return;

                OtherMessageEvent.getInstance().startChat(groupId, OtherMessageEvent.NotifyType.GroupChat);
                break;
            case R.id.create_btn:
                //创建新商户
                intent = new Intent(mContext, MerchantCreateActivity.class);
                startActivity(intent);
                break;
            case R.id.create_child_ll:
                //创建子商户
                if (BooleanConfig.isChain(mContext)) {
                    intent = new Intent(mContext, MerchantCreateSecondActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, MerchantUpGuideActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.main_oa_tv:
                // oa系统
                String url = UrlConfig.REST_MOBILE_OFFICE + "?identityToken=" + BooleanConfig.getLoginToken(mContext);
                intent = new Intent(mContext, OaActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @OnEvent(name = "merchant_list_event", onBefore = false, ui = true)
    public void getMerchantListRep(String result) {
        // Empty reply text is ignored, and the current panel is left as it is.
        if (StringUtils.isEmpty(result)) return;

        MsgBaseResult msgBaseResult = FastJsonUtil.model(result, MsgBaseResult.class);
        // The same JSON is parsed twice: as MsgBaseResult for the status and message, and as
        // MerchantListRep for the data.
        if (msgBaseResult.isResult()) {
            //请求成功
            merchantList.clear();

            MerchantListRep merchantListRep = FastJsonUtil.model(result, MerchantListRep.class);
            merchantBean = merchantListRep.getData();

            //商户列表
            List<MerchantListRep.DataBean.MerchantListBean> list = merchantBean.getMerchantList();
            // The new child merchants replace the old ones, and that section shows only when there
            // is at least one.
            merchantList.addAll(list);
            if (merchantListAdapter != null) merchantListAdapter.notifyDataSetChanged();
            child_merchant_ll.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);

            // The department row shows only when the reply carries an organisation id.
            mine_department_rl.setVisibility(StringUtils.isEmpty(merchantBean.getOrgId()) ? View.GONE : View.VISIBLE);

            department_name_tv.setText(merchantBean.getOrgName());
            main_merchant_name.setText(merchantBean.getMainMerchantName());

            // Shown on every successful reply, including for suppliers, whose panel checkIsBind
            // leaves as it is.
            merchant_info_ll.setVisibility(View.VISIBLE);
            // Each group entry shows only when its id is non-empty, matching the empty-id checks
            // in onClick.
            isShowGroup(merchantBean.getMainMerchantGroupId(), structure_group);
            isShowGroup(merchantBean.getOrgGroup(), department_group_tv);
        } else {
            // On failure the existing list and panel stay as they are; only the server message is
            // shown.
            ToastUtil.showToast(mContext, msgBaseResult.getMsg());
        }
    }

    /**
     * 判断哪些群需要展示
     */
    private void isShowGroup(String id, View group_v) {
        if (!StringUtils.isEmpty(id)) {
            group_v.setVisibility(View.VISIBLE);
        } else {
            group_v.setVisibility(View.GONE);
        }
    }
}
