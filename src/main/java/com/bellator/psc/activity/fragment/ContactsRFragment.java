/*
 * Drives the contacts tab: shortcut rows to friend, group and phone-contact screens, a block
 * describing the user's own merchant and department, and a list of stores grouped by brand that
 * can be filtered by brand, type, tags and area. Each time the tab is shown, checkIsBind picks the
 * layout for the user's role and getMerchantData renders cached JSON first, then asks for a fresh
 * list. The answer comes back through the merchant_list_event handler getMerchantListRep, which
 * caches it, fills merchantListRep and merchantBean, and creates the popup filter menu once. Menu
 * callbacks write the choice into mContactParam and call searchMerchantData, which filters the
 * stores and regroups them through getBrandCateList into merchantInfoList for the adapter.
 * postScrollView and popArrow switch the header, shade and arrow icons whenever the menu opens or
 * closes.
 */
package com.bellator.psc.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.BaseFragment;
import com.bellator.psc.activity.home.OaActivity;
import com.bellator.psc.activity.home.apply.ApplyWebViewActivity;
import com.bellator.psc.activity.home.bindmerchant.MerchantCreateActivity;
import com.bellator.psc.activity.home.bindmerchant.MerchantCreateSecondActivity;
import com.bellator.psc.activity.home.bindmerchant.MerchantUpGuideActivity;
import com.bellator.psc.activity.home.bindmerchant.adapter.ContactMerchantListAdapter;
import com.bellator.psc.activity.home.bindmerchant.dialog.ContactPopupMenu;
import com.bellator.psc.activity.home.bindmerchant.model.bean.AreaBean;
import com.bellator.psc.activity.home.bindmerchant.model.bean.ContactMerchantBean;
import com.bellator.psc.activity.home.bindmerchant.model.response.MerchantListRep;
import com.bellator.psc.activity.home.bindmerchant.structure.MerchantStructureActivity;
import com.bellator.psc.activity.home.bindmerchant.structure.StaffListActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.imsdk.activity.AddFriendMainActivity;
import com.bellator.psc.imsdk.activity.ContactOftenActivity;
import com.bellator.psc.imsdk.activity.FriendListActivity;
import com.bellator.psc.imsdk.activity.GroupListActivity;
import com.bellator.psc.imsdk.activity.MobileFriendActivity;
import com.bellator.psc.imsdk.activity.SearchStructureActivity;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.ui.TemplateRTitle;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.ormlite.bean.ContactCacheBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

public class ContactsRFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code 100, handed to StaffListActivity when the department name is tapped.
     */
    private final int INTENT_STAFF_EDIT_CODE = 0x00000064;
    /**
     * Title bar whose extra icon opens the add-friend screen; back navigation is turned off
     * because this screen is a tab.
     */
    private TemplateRTitle title;
    //新的好友
    private LinearLayout btnMobFriend, btnNewFriend, btnGroup, btnBusiness, mLLContactTop, mLLBrandChoose;
    private LinearLayout mLLBrand;
    private RecyclerView mRvMerchant;
    private ImageView mIvBrandArrow;
    private ImageView mIvTypeArrow;
    private ImageView mIvTagArrow;
    private ImageView mIvAreaArrow;
    private TextView mTvBrand;
    private TextView mTvType;
    private TextView mTvTag;
    private TextView mTvArea;
    private ScrollView mScrollView;
    private TextView mTvSearchStaff;
    private LinearLayout mLLType;
    private LinearLayout mLlTag;
    private LinearLayout mLlArea;
    private LinearLayout mLlStructure;
    private LinearLayout mLlGeneralContact;
    /**
     * Master id used for the merchant list request and passed to the staff and structure screens;
     * only the bound-user branch of checkIsBind sets it.
     */
    private String mMaster_id;
    private View mViewPlace;
    private Button create_btn;
    private LinearLayout merchant_info_ll;
    private TextView main_merchant_name;
    private TextView structure_info;
    private TextView structure_group;
    private LinearLayout child_merchant_ll;
    private TextView bottom_tv;
    private LinearLayout create_child_ll;
    private RelativeLayout mine_department_rl;
    private TextView department_name_tv;
    private TextView department_group_tv;
    /**
     * The one list instance that is cleared, refilled and handed to the adapter by
     * getMerchantListRep and searchMerchantData; each entry is a brand group of stores.
     */
    private ArrayList<ContactMerchantBean> merchantInfoList = new ArrayList<>();
    private ContactMerchantListAdapter mContactMerchantAdapter;
    private View mViewShade;
    private TextView main_oa_tv;
    /**
     * Current filter choice. Each field holds "-1" to mean not selected, and the tag list is empty
     * when no tag is chosen. It is created once in showPopBrandMenu and kept across data
     * refreshes, so a reload keeps the user's filter.
     */
    private ContactPopupMenu.Param mContactParam;
    /**
     * Popup filter menu. It stays null until the first successful list response, so the filter
     * headers do nothing before data arrives.
     */
    private ContactPopupMenu mContactPopupMenu;
    /**
     * Whole parsed response from the last successful merchant list. It is the source that
     * searchMerchantData filters and that the popup menu reads its options from.
     */
    private MerchantListRep merchantListRep;
    /**
     * Data part of merchantListRep. Click handlers that open structure, staff or group chat
     * screens return early while it is null.
     */
    private MerchantListRep.DataBean merchantBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout is not attached here; the fragment machinery
        // adds the returned view itself.
        return inflater.inflate(R.layout.fragment_rcontacts, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * Binds every view, attaches listeners, and installs an empty adapter on the store list so
     * that later setNewData calls have a target.
     */
    private void initView(View view) {
        title = (TemplateRTitle) view.findViewById(R.id.template_title);
        title.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AddFriendMainActivity.class));
            }
        });
        title.setCanBack(false);
        title.setTitleLeft();
        /** ScrollView */
        mScrollView = (ScrollView) view.findViewById(R.id.scoll_view);
        // Returning true consumes the touch, so the scroll view cannot be scrolled while the
        // filter popup is open under the filter bar.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mContactPopupMenu != null && mContactPopupMenu.isShowing();
            }
        });
        /** 员工搜索 */
        mTvSearchStaff = (TextView) view.findViewById(R.id.tv_search_staff);
        mTvSearchStaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchStructureActivity.toActivity(getActivity());
            }
        });
        /** 遮罩 */
        mViewShade = view.findViewById(R.id.view_shade);
        mViewPlace = view.findViewById(R.id.view_place);
        /** 页面顶部 */
        mLlStructure = (LinearLayout) view.findViewById(R.id.ll_structure);
        mLLContactTop = (LinearLayout) view.findViewById(R.id.ll_contact_top);
        mLLBrandChoose = (LinearLayout) view.findViewById(R.id.ll_brand_choose);
        mLlGeneralContact = (LinearLayout) view.findViewById(R.id.ll_general_contact);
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
        mRvMerchant = (RecyclerView) view.findViewById(R.id.rv_merchant);
        create_child_ll = (LinearLayout) view.findViewById(R.id.create_child_ll);
        bottom_tv = (TextView) view.findViewById(R.id.bottom_tv);
        child_merchant_ll = (LinearLayout) view.findViewById(R.id.child_merchant_ll);
        mLLBrand = (LinearLayout) view.findViewById(R.id.ll_brand);
        mLLType = (LinearLayout) view.findViewById(R.id.ll_type);
        mLlTag = (LinearLayout) view.findViewById(R.id.ll_tag);
        mLlArea = (LinearLayout) view.findViewById(R.id.ll_area);
        mTvBrand = (TextView) view.findViewById(R.id.tv_brand);
        mTvType = (TextView) view.findViewById(R.id.tv_type);
        mTvTag = (TextView) view.findViewById(R.id.tv_tag);
        mTvArea = (TextView) view.findViewById(R.id.tv_area);
        mIvBrandArrow = (ImageView) view.findViewById(R.id.iv_brand_arrow);
        mIvTypeArrow = (ImageView) view.findViewById(R.id.iv_type_arrow);
        mIvTagArrow = (ImageView) view.findViewById(R.id.iv_tag_arrow);
        mIvAreaArrow = (ImageView) view.findViewById(R.id.iv_area_arrow);
        mLlGeneralContact.setOnClickListener(this);
        btnMobFriend.setOnClickListener(this);
        btnNewFriend.setOnClickListener(this);
        btnGroup.setOnClickListener(this);
        btnBusiness.setOnClickListener(this);
        mLLBrand.setOnClickListener(this);
        mLLType.setOnClickListener(this);
        mLlTag.setOnClickListener(this);
        mLlArea.setOnClickListener(this);
        structure_info.setOnClickListener(this);
        structure_group.setOnClickListener(this);
        department_name_tv.setOnClickListener(this);
        department_group_tv.setOnClickListener(this);
        create_btn.setOnClickListener(this);
        create_child_ll.setOnClickListener(this);
        main_oa_tv.setOnClickListener(this);
        /** 设置扩展显示商家View */
        setChildMerchantView();
    }

    /**
     * Runs when the view is created and again each time the tab becomes visible through
     * onHiddenChanged, so role-dependent layout and data refresh on every return to the tab.
     */
    private void initData() {

        checkIsBind();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads role state and data; becoming hidden closes an open filter
        // popup so it does not float over another tab.
        if (!hidden) {
            initData();
        } else {
            if (mContactPopupMenu != null && mContactPopupMenu.isShowing()) {
                mContactPopupMenu.dismiss();
            }
        }
    }

    /**
     * Chooses one of three layouts. A bound merchant user gets the merchant block, the office
     * entry and a data load. A supplier gets a data load without the create rows or the office
     * entry. Anyone else sees only the create button, and no data is requested. The header, shade
     * and placeholder are reset at the end in every case.
     */
    private void checkIsBind() {
        if (BooleanConfig.isBind(mContext)) {
            create_btn.setVisibility(View.GONE);
            bottom_tv.setText(BooleanConfig.isChain(mContext) ? "创建新的门店" : "升级成为连锁");
            // The create-child row is shown only to a master account that also has system
            // management or super admin rights; its label depends on whether the merchant is
            // already a chain.
            if (BooleanConfig.isMaster(mContext) && (BooleanConfig.isSystemManage(mContext) || BooleanConfig.isSuperAdmin(mContext))) {
                create_child_ll.setVisibility(View.VISIBLE);
            } else {
                create_child_ll.setVisibility(View.GONE);
            }
            // Taken from the application object before the fetch so that the request uses the
            // current master id.
            mMaster_id = OrderApplication.getContext().getMasterId();
            getMerchantData();
            main_oa_tv.setVisibility(View.VISIBLE);
        } else if (BooleanConfig.isSupplier(mContext)) {
            getMerchantData();
            create_child_ll.setVisibility(View.GONE);
            create_btn.setVisibility(View.GONE);
            main_oa_tv.setVisibility(View.GONE);
        } else {
            merchant_info_ll.setVisibility(View.GONE);
            create_btn.setVisibility(View.VISIBLE);
            main_oa_tv.setVisibility(View.GONE);
        }
        mLLContactTop.setVisibility(View.VISIBLE);
        mLlStructure.setVisibility(View.VISIBLE);
        mViewShade.setVisibility(View.GONE);
        mViewPlace.setVisibility(View.GONE);
    }

    /**
     * 获取商家数据，先缓存，再网络
     */
    private void getMerchantData() {

        // Looks up the cached response by the list endpoint and the role id, so each role keeps
        // its own copy. With a cache hit, non-empty JSON is rendered at once and a network refresh
        // follows 2000 ms later. With no cache, the request goes out immediately. The two calls
        // differ only in the boolean flag passed to CommonTask.getMerchantList. Either response
        // comes back through the merchant_list_event handler below.
        ContactCacheBean cache = ContactCacheBean.getContactMerchant(mContext, UrlConfig.REST_MERCHANT_LIST,
                BooleanConfig.getRoleId(mContext));
        if (cache != null) {
            if (!TextUtils.isEmpty(cache.getJson())) {
                getMerchantListRep(cache.getJson());
            }
            // A Handler built without a looper binds to the calling thread's looper; here that is
            // the main thread, because this is reached from fragment lifecycle code.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    CommonTask.getMerchantList(mContext, mMaster_id, false);
                }
            }, 2000);
        } else {
            CommonTask.getMerchantList(mContext, mMaster_id, true);
        }

    }

    /**
     * Vertical list of brand groups. The adapter starts empty and is filled by setNewData.
     */
    private void setChildMerchantView() {
        mRvMerchant.setLayoutManager(new LinearLayoutManager(getActivity()));
        mContactMerchantAdapter = new ContactMerchantListAdapter();
        mRvMerchant.setAdapter(mContactMerchantAdapter);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. Structure, department and group entries need merchantBean and
        // quietly do nothing until the first list response has been parsed.
        switch (view.getId()) {
            case R.id.btnMobFriend:
                MobileFriendActivity.navToMobileFriendActivity(getActivity(), "extra_normal");
                break;
            case R.id.btnNewFriend:
                startActivity(new Intent(mContext, FriendListActivity.class));
                break;
            case R.id.btnGroup:
                Intent intent = new Intent(mContext, GroupListActivity.class);
                intent.putExtra("type", "Public");
                startActivity(intent);
                break;
            case R.id.btnBusiness:
                startActivity(new Intent(mContext, ApplyWebViewActivity.class).putExtra("extra_url", "http://b.example")
                        .putExtra("extra_title_name", "创业商机"));
                break;
            case R.id.department_name_tv:
                if (merchantBean == null) {
                    return;
                }
                StaffListActivity.navToStaffListActivity(getActivity(),
                        merchantBean.getOrgId(), merchantBean.getOrgName(), mMaster_id,
                        INTENT_STAFF_EDIT_CODE);
                break;
            case R.id.structure_info:  //门店信息
                if (merchantBean == null) {
                    return;
                }
                startActivity(new Intent(mContext, MerchantStructureActivity.class)
                        .putExtra("extra_master_id", mMaster_id)
                        .putExtra("extra_merchant_name", merchantBean.getMainMerchantName()));
                break;
            case R.id.department_group_tv:// 所在部门的群
                if (merchantBean == null) {
                    return;
                }
                // A department group id is needed to open its chat; the link is hidden by
                // isShowGroup when the id is empty, and this check covers taps before that.
                String mOrgGroup = merchantBean.getOrgGroup();
                if (StringUtils.isEmpty(mOrgGroup)) {
                    return;
                }
                OtherMessageEvent.getInstance().startChat(mOrgGroup, OtherMessageEvent.NotifyType.GroupChat);
                break;
            case R.id.structure_group:// 我所在群
                if (merchantBean == null) {
                    return;
                }
                String mMainMerchantGroup = merchantBean.getMainMerchantGroupId();
                if (StringUtils.isEmpty(mMainMerchantGroup)) {
                    return;
                }
                OtherMessageEvent.getInstance().startChat(mMainMerchantGroup,
                        OtherMessageEvent.NotifyType.GroupChat);
                break;
            case R.id.create_btn:
                startActivity(new Intent(mContext, MerchantCreateActivity.class));
                break;
            // An existing chain goes straight to creating another store; a single store is sent to
            // the upgrade guide first, matching the label set in checkIsBind.
            case R.id.create_child_ll:
                if (BooleanConfig.isChain(mContext)) {
                    startActivity(new Intent(mContext, MerchantCreateSecondActivity.class));
                } else {
                    startActivity(new Intent(mContext, MerchantUpGuideActivity.class));
                }
                break;
            case R.id.main_oa_tv:
                // The login token is added to the office page address as the identityToken query
                // parameter, and OaActivity receives the full address under the "url" extra.
                String url =   UrlConfig.REST_MOBILE_OFFICE + "?identityToken=" + BooleanConfig.getLoginToken(mContext);
                startActivity(new Intent(mContext, OaActivity.class)
                        .putExtra("url", url));
                break;
            case R.id.ll_general_contact:
                ContactOftenActivity.toActivity(getActivity());
                break;
            // All four filter headers share setPopBrandMenu and differ only in the menu content
            // type they request.
            case R.id.ll_brand:
                setPopBrandMenu(ContactPopupMenu.ContactType.BRAND);
                break;
            case R.id.ll_type:
                setPopBrandMenu(ContactPopupMenu.ContactType.TYPE);
                break;
            case R.id.ll_tag:
                setPopBrandMenu(ContactPopupMenu.ContactType.TAGS);
                break;
            case R.id.ll_area:
                setPopBrandMenu(ContactPopupMenu.ContactType.AREA);
                break;
        }
    }

    /**
     * 获取商家列表
     */
    @OnEvent(name = "merchant_list_event", onBefore = false, ui = true)
    public void getMerchantListRep(String json) {
        // Handles both fresh network results delivered through the event and cached JSON passed in
        // directly by getMerchantData. A successful result is written back to the cache, including
        // when it came from the cache. The handler then rebuilds the grouped list, shows or hides
        // the merchant, department and group views, creates the menu if needed, and reapplies the
        // current filter. A failed result only shows its message, and the screen keeps its
        // previous data.
        if (StringUtils.isEmpty(json)) {
            return;
        }
        // 1 刷新数据 保存到本地
        MsgBaseResult baseResult = FastJsonUtil.model(json, MsgBaseResult.class);
        // The JSON is parsed twice: first as the generic result to check success, then as the full
        // merchant list.
        if (baseResult.isResult()) {
            ContactCacheBean.saveContactMerchantBeanToDb(mContext, UrlConfig.REST_MERCHANT_LIST, json, BooleanConfig
                    .getRoleId(mContext));
            // Cleared before refilling so that groups from the previous response do not remain.
            merchantInfoList.clear();
            merchantListRep = FastJsonUtil.model(json, MerchantListRep.class);
            merchantBean = merchantListRep.getData();
            // 本身商家列表
            List<MerchantListRep.DataBean.MerchantListBean> mMercList = merchantBean.getMerchantList();
            if (mMercList != null && mMercList.size() > 0) {
                merchantInfoList.addAll(getBrandCateList(mMercList, merchantBean));
            }
            // An empty new list skips setNewData here; the container below is hidden instead, so
            // any old rows are not visible.
            if (mContactMerchantAdapter != null && merchantInfoList.size() > 0) {
                mContactMerchantAdapter.setNewData(merchantInfoList);
            }

            int listState = mMercList != null && mMercList.size() > 0 ? View.VISIBLE : View.GONE;
            child_merchant_ll.setVisibility(listState);
            // The department row appears only when an org id is present; its name and group link
            // are filled in either way.
            mine_department_rl.setVisibility(StringUtils.isEmpty(merchantBean.getOrgId()) ? View.GONE : View.VISIBLE);
            department_name_tv.setText(merchantBean.getOrgName());
            main_merchant_name.setText(merchantBean.getMainMerchantName());
            merchant_info_ll.setVisibility(View.VISIBLE);
            isShowGroup(merchantBean.getMainMerchantGroupId(), structure_group);
            isShowGroup(merchantBean.getOrgGroup(), department_group_tv);
            // Creates the filter menu and its default parameters on the first successful response;
            // on later calls it returns without changing anything.
            showPopBrandMenu();
            // Applies the kept filter to the new store list.
            if (mMercList != null && mMercList.size() > 0) {
                searchMerchantData();
            }
            //如果是直营的客户、供应商或普通商家则隐藏栏目筛选
            if (BooleanConfig.isChainDirect(getActivity()) || BooleanConfig.isSupplier(getActivity()) || BooleanConfig.isNormal(getActivity())) {
                mLLBrandChoose.setVisibility(View.GONE);
            } else {
                mLLBrandChoose.setVisibility(View.VISIBLE);
            }
            if (merchantBean.getBrand_list() == null || merchantBean.getBrand_list().size() == 0) {
                mLLBrand.setVisibility(View.GONE);
            } else {
                mLLBrand.setVisibility(View.VISIBLE);
            }
            if (merchantBean.getTag_list() == null || merchantBean.getTag_list().size() == 0) {
                mLlTag.setVisibility(View.GONE);
            } else {
                mLlTag.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showToast(mContext, baseResult.getMsg());
        }
    }

    /**
     * Shows the given view only when a group id is present, so users cannot tap into an empty
     * group chat.
     */
    private void isShowGroup(String orgGroup, View view) {
        if (!StringUtils.isEmpty(orgGroup)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化菜单
     */
    private void setPopBrandMenu(ContactPopupMenu.ContactType contactType) {
        // Does nothing until the menu exists, which requires at least one successful response. The
        // content is switched to the requested filter type first; the menu is then toggled.
        // Tapping any header while the menu is open therefore closes it rather than switching to
        // the other filter.
        if (mContactPopupMenu == null) {
            return;
        }

        mContactPopupMenu.setTypeView(getActivity(), merchantListRep.getData(), contactType);
        popContact(!mContactPopupMenu.isShowing());
    }

    /**
     * 显示弹出菜单
     */
    public void showPopBrandMenu() {
        // Needs parsed data, so it returns early before the first successful response. The
        // parameter object and the menu are each built once and then reused for the life of the
        // fragment.
        if (merchantListRep == null || merchantListRep.getData() == null) {
            return;
        }
        // Defaults mean nothing selected: "-1" for brand and each area level, -1 for type, and an
        // empty tag list.
        if (mContactParam == null) {
            mContactParam = new ContactPopupMenu.Param();
            mContactParam.setBrandId("-1");
            mContactParam.setType(-1);
            mContactParam.setTagParams(new ArrayList<ContactPopupMenu.TagParam>());
            mContactParam.setProvince_id("-1");
            mContactParam.setCity_id("-1");
            mContactParam.setDistric_id("-1");
        }
        if (mContactPopupMenu == null) {
            mContactPopupMenu = new ContactPopupMenu(getActivity(), new ContactPopupMenu.ContactCallBack() {
                @Override
                public void showBrand(String brandId, String brandName) {
                    popContact(false);
                    // The "-1" brand id is the menu's clear choice: the filter is reset and the
                    // header shows its default label again; any other id becomes the selected
                    // brand and its name is shown.
                    if (brandId.equals("-1")) {
                        mContactParam.setBrandId("-1");
                        mContactParam.setBrandName("");
                        mTvBrand.setText("品牌");
                    } else {
                        mContactParam.setBrandId(brandId);
                        mContactParam.setBrandName(brandName);
                        mTvBrand.setText(brandName);
                    }
                    searchMerchantData();
                }

                @Override
                public void showType(int type, String typeName) {
                    popContact(false);
                    // Type -1 clears the type filter. Other values are compared in
                    // searchMerchantData against 0 for stores whose store_mode is "direct" and 1
                    // for all other stores.
                    if (type == -1) {
                        mContactParam.setType(-1);
                        mContactParam.setTypeName("");
                        mTvType.setText("类型");
                    } else {
                        mContactParam.setType(type);
                        mContactParam.setTypeName(typeName);
                        mTvType.setText(typeName);
                    }
                    searchMerchantData();
                }

                @Override
                public void showTag(List<MerchantListRep.DataBean.TagsBean.ListBean> params, boolean isLastSelect) {
                    // The menu stays open while tags are being picked and closes only when the
                    // callback marks the last selection.
                    if (isLastSelect) popContact(false);
                    // An empty selection clears the filter and also clears the select flag on
                    // every tag item in the response, so the menu shows nothing checked the next
                    // time it opens.
                    if (params.size() == 0) {
                        mContactParam.setTagParams(new ArrayList<ContactPopupMenu.TagParam>());

                        if (merchantListRep.getData().getTag_list() != null) {
                            for (MerchantListRep.DataBean.TagsBean tagsBean : merchantListRep.getData().getTag_list()) {
                                if (tagsBean != null && tagsBean.getList() != null) {
                                    for (MerchantListRep.DataBean.TagsBean.ListBean listBean : tagsBean.getList()) {
                                        listBean.setSelect(false);
                                    }
                                }
                            }
                        }
                    } else {
                        //重新赋值tagParams
                        List<ContactPopupMenu.TagParam> tagParams = new ArrayList<>();
                        // Each chosen tag keeps its own id, its category id as the parent key, and
                        // its label. searchMerchantData groups these by category.
                        for (MerchantListRep.DataBean.TagsBean.ListBean listBean : params) {
                            ContactPopupMenu.TagParam param = new ContactPopupMenu.TagParam();
                            param.setTagId(listBean.getId());
                            param.setTagPId(listBean.getCate_id());
                            param.setTagName(listBean.getLabel());
                            tagParams.add(param);
                        }
                        mContactParam.setTagParams(tagParams);
                    }
                    searchMerchantData();
                }

                @Override
                public void showArea(AreaBean areaBean) {
                    // 0 省，1 市，2 区
                    switch (areaBean.getType()) {
                        case 0:
                            if (areaBean.getId().equals("-1")) {
                                popContact(false);
                                mContactParam.setProvince_id("-1");
                                mContactParam.setProviceName("");
                                mContactParam.setCity_id("-1");
                                mContactParam.setCityName("");
                                mContactParam.setDistric_id("-1");
                                mContactParam.setDistricName("");
                                mTvArea.setText("地区");
                            } else {
                                mContactParam.setProvince_id(areaBean.getId());
                                mContactParam.setProviceName(areaBean.getName());
                                mContactParam.setCity_id("-1");
                                mContactParam.setCityName("");
                                mContactParam.setDistric_id("-1");
                                mContactParam.setDistricName("");
                                mTvArea.setText(areaBean.getName());
                            }
                            break;
                        case 1:
                            if (areaBean.getId().equals("-1")) {
                                popContact(false);
                                mContactParam.setCity_id("-1");
                                mContactParam.setCityName("");
                                mContactParam.setDistric_id("-1");
                                mContactParam.setDistricName("");
                                mTvArea.setText("地区");
                            } else {
                                mContactParam.setCity_id(areaBean.getId());
                                mContactParam.setCityName(areaBean.getName());
                                mContactParam.setDistric_id("-1");
                                mContactParam.setDistricName("");
                                mTvArea.setText(areaBean.getName());
                            }
                            break;
                        case 2:
                            popContact(false);
                            if (areaBean.getId().equals("-1")) {
                                mContactParam.setDistric_id("-1");
                                mContactParam.setDistricName("");
                                mTvArea.setText("地区");
                            } else {
                                mContactParam.setDistric_id(areaBean.getId());
                                mContactParam.setDistricName(areaBean.getName());
                                mTvArea.setText(areaBean.getName());
                            }
                            break;
                        default:
                            break;
                    }
                    searchMerchantData();
                }
            });
            // Covers every way the popup can close, including touches outside it, so the header
            // and arrows always return to their normal state.
            mContactPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    postScrollView(false);
                }
            });
        }
    }

    /**
     * Opening hides the header and shows the shade and the menu through postScrollView. Closing
     * dismisses the menu only if it is showing and then restores the header; dismissal also fires
     * the dismiss listener, which repeats the same restore.
     */
    private void popContact(boolean isShow) {
        if (mContactPopupMenu == null) {
            return;
        }
        if (isShow) {
            postScrollView(true);
        } else {
            if (mContactPopupMenu.isShowing()) {
                mViewShade.setVisibility(View.GONE);
                mContactPopupMenu.dismiss();
            }
            postScrollView(false);
        }
    }

    /**
     * Uses the type the menu currently holds to pick which header changes: the up arrow and
     * selected text while the menu is open, and the down arrow with normal text when it is closed.
     */
    private void popArrow(boolean isShow) {
        if (mContactPopupMenu == null) {
            return;
        }
        switch (mContactPopupMenu.getContactType()) {
            case BRAND:
                mIvBrandArrow.setImageDrawable(isShow ? ContextCompat.getDrawable(getActivity(), R.drawable.btn_contact_up) : ContextCompat.getDrawable(getActivity(), R.drawable.btn_contact_more));
                mTvBrand.setSelected(isShow);
                break;
            case TYPE:
                mIvTypeArrow.setImageDrawable(isShow ? ContextCompat.getDrawable(getActivity(), R.drawable.btn_contact_up) : ContextCompat.getDrawable(getActivity(), R.drawable.btn_contact_more));
                mTvType.setSelected(isShow);
                break;
            case TAGS:
                mIvTagArrow.setImageDrawable(isShow ? ContextCompat.getDrawable(getActivity(), R.drawable.btn_contact_up) : ContextCompat.getDrawable(getActivity(), R.drawable.btn_contact_more));
                mTvTag.setSelected(isShow);
                break;
            case AREA:
                mIvAreaArrow.setImageDrawable(isShow ? ContextCompat.getDrawable(getActivity(), R.drawable.btn_contact_up) : ContextCompat.getDrawable(getActivity(), R.drawable.btn_contact_more));
                mTvArea.setSelected(isShow);
                break;
            default:
                break;
        }
    }

    /**
     * Returns without change until both data and filter parameters exist. With nothing selected,
     * every store is regrouped. Otherwise a store is kept only if brand, type, tags, province,
     * city and district all match. The result, which may be empty, always replaces the adapter's
     * data.
     */
    private void searchMerchantData() {
        if (merchantListRep == null || mContactParam == null) {
            return;
        }
        List<MerchantListRep.DataBean.MerchantListBean> filterList = new ArrayList<>();
        // Type is an int, so it is turned into a string to use the same "-1" test as the other
        // fields.
        boolean brandSelect = !"-1".equals(mContactParam.getBrandId());
        boolean typeSelect = !"-1".equals(mContactParam.getType() + "");
        boolean tagSelect = (mContactParam.getTagParams() != null && mContactParam.getTagParams().size() > 0);
        boolean provicesSelect = !"-1".equals(mContactParam.getProvince_id());
        boolean citySelect = !"-1".equals(mContactParam.getCity_id());
        boolean districtSelect = !"-1".equals(mContactParam.getDistric_id());
        if (!brandSelect && !typeSelect && !tagSelect && !provicesSelect && !citySelect && !districtSelect) {
            //全部都没有选中的情况下
            merchantInfoList.clear();
            merchantInfoList.addAll(getBrandCateList(merchantListRep.getData().getMerchantList(), merchantBean));
        } else {
            merchantInfoList.clear();
            for (MerchantListRep.DataBean.MerchantListBean merchantListBean : merchantListRep.getData().getMerchantList()) {
                // When a field is not selected both sides are "-1" and it always matches; when it
                // is selected the store's value must equal the chosen one. For example, brand "7"
                // selected and a store with brand "7" gives true, while a store with brand "3"
                // gives false.
                boolean brandMatch = (mContactParam.getBrandId().equals((brandSelect ? merchantListBean.getBrand_id() : "-1")));
                // The store mode is mapped to the menu's type codes: "direct" becomes "0" and
                // anything else becomes "1". With type 0 selected, only direct stores pass.
                boolean typeMatch = (mContactParam.getType() + "").equals((typeSelect ? (merchantListBean.getStore_mode().equals("direct") ? "0" : "1") : "-1"));
                boolean tagsParamMatch;
                if (tagSelect) {//有选择标签
                    // A store's tags form a map from category id to one tag id. A store with no
                    // tags never passes while any tag is selected.
                    if (merchantListBean.getTags() != null && merchantListBean.getTags().size() > 0) {
                        Map<String, Boolean> tagsParamBooleanMap = new HashMap<>();
                        int tagSize = merchantListBean.getTags().size();
                        for (Map.Entry<String, String> entry : merchantListBean.getTags().entrySet()) {
                            String value = entry.getValue();
                            String parentKey = entry.getKey();
                            // Selected tags are grouped by category id. The map is rebuilt for
                            // every store tag and is the same each time.
                            Map<String, List<ContactPopupMenu.TagParam>> tagParams = new HashMap<>();
                            if (mContactParam.getTagParams() != null && mContactParam.getTagParams().size() > 0) {
                                for (ContactPopupMenu.TagParam bean : mContactParam.getTagParams()) {
                                    List<ContactPopupMenu.TagParam> beens = tagParams.get(bean.getTagPId());
                                    if (beens == null) {
                                        beens = new ArrayList<>();
                                    }
                                    beens.add(bean);
                                    tagParams.put(bean.getTagPId(), beens);
                                }
                            }
                            if (tagParams.size() > 0) {
                                // Same number of store tags as selected categories: each store tag
                                // must fall in a selected category and carry one of the ids chosen
                                // there. For example, with C1 set to t1 or t2 and C2 set to t3, a
                                // store with C1:t2 and C2:t3 gets both true and passes, while a
                                // store with C1:t1 and C2:t9 fails on C2.
                                if (tagSize == tagParams.size()) {//如果商家的标签数量和选中的标签参数的分类数量相同的时候
                                    //默认没有一个相同分类相同值匹配上
                                    boolean hasSameValue = false;
                                    for (Map.Entry<String, List<ContactPopupMenu.TagParam>> entry1 : tagParams.entrySet()) {
                                        if (parentKey.equals(entry1.getKey())) {
                                            List<ContactPopupMenu.TagParam> valueList = entry1.getValue();
                                            boolean have = false;
                                            if (valueList.size() > 0) {
                                                for (ContactPopupMenu.TagParam value1 : valueList) {
                                                    String tagParamsValue = tagSelect ? value1.getTagId() : "-1";
                                                    if (value.equals(tagParamsValue)) {
                                                        have = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            tagsParamBooleanMap.put(entry1.getKey(), have);
                                            hasSameValue = true;
                                            break;
                                        }
                                    }
                                    // A store tag whose category was not selected records false,
                                    // so a store with the same count but a different category is
                                    // filtered out.
                                    if (!hasSameValue) {
                                        tagsParamBooleanMap.put(parentKey, false);
                                    }
                                } else if (tagSize > tagParams.size()) {//如果商家的标签数量大于选中的标签分类数量
                                    for (String key : tagParams.keySet()) {
                                        if (!tagsParamBooleanMap.containsKey(key)) {
                                            tagsParamBooleanMap.put(key, false);
                                        }
                                    }
                                    for (Map.Entry<String, List<ContactPopupMenu.TagParam>> entry1 : tagParams.entrySet()) {
                                        if (parentKey.equals(entry1.getKey())) {
                                            List<ContactPopupMenu.TagParam> valueList = entry1.getValue();
                                            boolean have = false;
                                            if (valueList.size() > 0) {
                                                for (ContactPopupMenu.TagParam value1 : valueList) {
                                                    String tagParamsValue = tagSelect ? value1.getTagId() : "-1";
                                                    if (value.equals(tagParamsValue)) {
                                                        have = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            tagsParamBooleanMap.put(entry1.getKey(), have);
                                            break;
                                        }
                                    }
                                } else {//如果商家的标签数量小于选中的标签分类数量
                                    for (Map.Entry<String, List<ContactPopupMenu.TagParam>> entry1 : tagParams.entrySet()) {
                                        List<ContactPopupMenu.TagParam> valueList = entry1.getValue();
                                        boolean have = false;
                                        if (valueList.size() > 0) {
                                            for (ContactPopupMenu.TagParam value1 : valueList) {
                                                String tagParamsValue = tagSelect ? value1.getTagId() : "-1";
                                                if (value.equals(tagParamsValue) && parentKey.equals(value1.getTagPId())) {
                                                    have = true;
                                                    break;
                                                }
                                            }
                                        }
                                        tagsParamBooleanMap.put(entry1.getKey(), have);
                                    }
                                }
                            }
                        }
                        // Combines the results: tags match only when every recorded category is
                        // true. Within one category any chosen id is enough, and across categories
                        // all must match. An empty map counts as no match.
                        if (tagsParamBooleanMap.size() > 0) {
                            tagsParamMatch = false;
                            for (Map.Entry<String, Boolean> booleanEntry : tagsParamBooleanMap.entrySet()) {
                                tagsParamMatch = booleanEntry.getValue();
                                if (!tagsParamMatch) {//淘汰
                                    break;
                                }
                            }
                        } else {
                            tagsParamMatch = false;
                        }
                    } else {
                        tagsParamMatch = false;
                    }
                } else {//没有选择标签
                    tagsParamMatch = true;
                }

                boolean provinceMatch = (mContactParam.getProvince_id().equals((provicesSelect ? merchantListBean.getProvince_id() : "-1")));
                boolean cityMatch = (mContactParam.getCity_id().equals((citySelect ? merchantListBean.getCity_id() : "-1")));
                boolean districtMath = (mContactParam.getDistric_id().equals((districtSelect ? merchantListBean.getDistric_id() : "-1")));
                if (brandMatch && typeMatch && tagsParamMatch && provinceMatch && cityMatch && districtMath) {
                    filterList.add(merchantListBean);
                }
            }
            // Stores that pass are regrouped by brand. If none pass, merchantInfoList stays empty
            // and the adapter is cleared.
            if (filterList.size() > 0) {
                merchantInfoList.addAll(getBrandCateList(filterList, merchantBean));
            }
        }
        if (mContactMerchantAdapter != null) {
            mContactMerchantAdapter.setNewData(merchantInfoList);
        }
    }

    //获取商户品牌分类列表
    private ArrayList<ContactMerchantBean> getBrandCateList(List<MerchantListRep.DataBean.MerchantListBean> mMercList, MerchantListRep.DataBean dataBean) {
        // Splits stores into one group per brand id and adds a final group for stores whose brand
        // id is empty or "0". Null input gives an empty list. Brand groups come out in HashMap
        // order, so their order is not fixed. For example, brand ids "5", "5", "0" and "" produce
        // one brand-5 group with two stores, followed by a group of two unbranded stores.
        ArrayList<ContactMerchantBean> mMerchantInfoList = new ArrayList<>();
        if (mMercList == null || dataBean == null) {
            return mMerchantInfoList;
        }
        Map<String, ArrayList<MerchantListRep.DataBean.MerchantListBean>> merchantBrandMap = new HashMap<>();
        ArrayList<MerchantListRep.DataBean.MerchantListBean> mMerchantBeen = new ArrayList<>();
        for (MerchantListRep.DataBean.MerchantListBean listBean : mMercList) {
            String brandId = listBean.getBrand_id();
            if (TextUtils.isEmpty(brandId) || "0".equals(brandId)) {
                mMerchantBeen.add(listBean);
            } else {
                ArrayList<MerchantListRep.DataBean.MerchantListBean> mMerchantList = merchantBrandMap.get(brandId);
                if (mMerchantList == null) {
                    mMerchantList = new ArrayList<>();
                }
                mMerchantList.add(listBean);
                merchantBrandMap.put(brandId, mMerchantList);
            }
        }
        if (merchantBrandMap.size() > 0) {
            for (Map.Entry<String, ArrayList<MerchantListRep.DataBean.MerchantListBean>> merchantListEntry :
                    merchantBrandMap.entrySet()) {
                ContactMerchantBean merchantBean = new ContactMerchantBean();
                // The group takes the first brand entry whose id equals the key; if none matches,
                // the group keeps no brand bean but still holds its stores.
                if (dataBean != null && dataBean.getBrand_list() != null && dataBean.getBrand_list().size() > 0) {
                    for (MerchantListRep.DataBean.BrandListBean brandBean : dataBean.getBrand_list()) {
                        if (merchantListEntry.getKey().equals(brandBean.getId())) {
                            merchantBean.setBrandBean(brandBean);
                            break;
                        }
                    }
                }
                merchantBean.setDataBean(dataBean);
                merchantBean.setMerchantListBeanList(merchantListEntry.getValue());
                mMerchantInfoList.add(merchantBean);
            }
        }
        // Unbranded stores are appended last, and only when there are any, so no empty group is
        // shown.
        if (mMerchantBeen.size() > 0) {//其他商家
            ContactMerchantBean merchantBean = new ContactMerchantBean();
            merchantBean.setDataBean(dataBean);
            merchantBean.setMerchantListBeanList(mMerchantBeen);
            mMerchantInfoList.add(merchantBean);
        }
        return mMerchantInfoList;
    }

    /**
     * Opening hides the structure block and shortcut header and shows the shade and placeholder.
     * The scroll to the top and the menu display are posted so they run after those visibility
     * changes, which places the filter bar at the top as the menu's anchor. Closing reverses the
     * visibility changes. Both paths then update the header arrow through popArrow.
     */
    private void postScrollView(final boolean popArrow) {
        if (popArrow) {
            mLlStructure.setVisibility(View.GONE);
            mLLContactTop.setVisibility(View.GONE);
            mViewShade.setVisibility(View.VISIBLE);
            mViewPlace.setVisibility(View.VISIBLE);
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                    mContactPopupMenu.show(mLLBrandChoose);
                }
            });
        } else {
            mLlStructure.setVisibility(View.VISIBLE);
            mLLContactTop.setVisibility(View.VISIBLE);
            mViewShade.setVisibility(View.GONE);
            mViewPlace.setVisibility(View.GONE);
        }
        popArrow(popArrow);
    }
}
