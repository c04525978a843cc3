/*
 * Shows the contacts screen: fixed entries to friends, groups and other lists, plus, for bound
 * merchants and suppliers, the merchant structure and a list of stores that can be filtered.
 * checkIsBind picks the layout by account role and calls getMerchantData. That method renders any
 * cached JSON at once and asks CommonTask for a fresh list, which comes back through the
 * "merchant_list_event" handler getMerchantListRep. That handler parses and caches the response,
 * builds the brand-grouped list for the adapter and creates the filter popup once. Popup callbacks
 * write into mContactParam and call searchMerchantData, which filters the last response locally.
 * popContact and postScrollView collapse or restore the page around the popup.
 */
package com.bellator.psc.imsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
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

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * Every clickable entry on the page is routed through the single onClick below, keyed by view id.
 */
public class ContactsRActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout btnNewFriend;
	private LinearLayout btnGroup;
	private LinearLayout btnBusiness;
	private LinearLayout btnMobFriend;

	private LinearLayout merchant_info_ll;
	private TextView main_merchant_name;
	private LinearLayout child_merchant_ll;
	private TextView structure_info;
	private TextView structure_group;
	private RecyclerView mRvMerchant;
	private ContactMerchantListAdapter mContactMerchantAdapter;
	private TextView department_name_tv;
	private TextView department_group_tv;
	private TextView main_oa_tv;
	private TextView bottom_tv;
	private Button create_btn;
	private LinearLayout create_child_ll;
	private RelativeLayout mine_department_rl;
	/**
	 * The one list object handed to the adapter; each rebuild clears and refills it rather than
	 * replacing it.
	 */
	private ArrayList<ContactMerchantBean> merchantInfoList = new ArrayList<>();

	private TemplateRTitle title;

	// 查看员工详情返回编辑标志
	private final int INTENT_STAFF_EDIT_CODE = 100;

	private ContactPopupMenu mContactPopupMenu;
	//bean
	private MerchantListRep merchantListRep;
	/**
	 * Data part of the last successful response; null until the first one arrives, which is why
	 * the group and staff click cases check it first.
	 */
	private MerchantListRep.DataBean merchantBean;

	private LinearLayout mLlGeneralContact;
	private LinearLayout mLLContactTop;
	private View mViewShade;
	private View mViewPlace;
	private LinearLayout mLlStructure;
	private LinearLayout mLLBrandChoose;
	private LinearLayout mLLBrand;
	private LinearLayout mLLType;
	private LinearLayout mLlTag;
	private LinearLayout mLlArea;
	private TextView mTvBrand;
	private TextView mTvType;
	private TextView mTvTag;
	private TextView mTvArea;
	private ImageView mIvBrandArrow;
	private ImageView mIvTypeArrow;
	private ImageView mIvTagArrow;
	private ImageView mIvAreaArrow;
	private ScrollView mScrollView;
	/**
	 * Current filter choice; "-1" for an id and -1 for the type mean no filter on that dimension.
	 * It is created once and kept across refreshes, so the chosen filters survive a reload.
	 */
	private ContactPopupMenu.Param mContactParam;

	private TextView mTvSearchStaff;

	/**
	 * Assigned only in the bound-merchant branch of checkIsBind; the supplier branch passes
	 * whatever value it already holds, which is null on a fresh instance.
	 */
	private String mMaster_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initView must run first because initData reads and toggles the views it looks up.
		initView();
		initData();
	}

	private void initView() {
		title = (TemplateRTitle) findViewById(R.id.template_title);
		title.setMoreImgAction(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(mContext, AddFriendMainActivity.class));
			}
		});
		// Back in the title bar goes to the home page, the same as the hardware back key in
		// onBackPressed.
		title.setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityTack.getInstanse().toHomePageActivity();
			}
		});

		mScrollView = (ScrollView) findViewById(R.id.scoll_view);
		mScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Returning true while the popup is open consumes the touch, so the page under the
				// popup does not scroll.
				return mContactPopupMenu != null && mContactPopupMenu.isShowing();
			}
		});

		mTvSearchStaff = (TextView) findViewById(R.id.tv_search_staff);
		mTvSearchStaff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchStructureActivity.toActivity(ContactsRActivity.this);
			}
		});

		mViewShade = findViewById(R.id.view_shade);
		mViewPlace = findViewById(R.id.view_place);

		mLlStructure = (LinearLayout) findViewById(R.id.ll_structure);
		mLLContactTop = (LinearLayout) findViewById(R.id.ll_contact_top);
		mLLBrandChoose = (LinearLayout) findViewById(R.id.ll_brand_choose);
		mLlGeneralContact = (LinearLayout) findViewById(R.id.ll_general_contact);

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
		mRvMerchant = (RecyclerView) findViewById(R.id.rv_merchant);
		create_child_ll = (LinearLayout) findViewById(R.id.create_child_ll);
		bottom_tv = (TextView) findViewById(R.id.bottom_tv);
		child_merchant_ll = (LinearLayout) findViewById(R.id.child_merchant_ll);

		mLLBrand = (LinearLayout) findViewById(R.id.ll_brand);
		mLLType = (LinearLayout) findViewById(R.id.ll_type);
		mLlTag = (LinearLayout) findViewById(R.id.ll_tag);
		mLlArea = (LinearLayout) findViewById(R.id.ll_area);

		mTvBrand = (TextView) findViewById(R.id.tv_brand);
		mTvType = (TextView) findViewById(R.id.tv_type);
		mTvTag = (TextView) findViewById(R.id.tv_tag);
		mTvArea = (TextView) findViewById(R.id.tv_area);

		mIvBrandArrow = (ImageView) findViewById(R.id.iv_brand_arrow);
		mIvTypeArrow = (ImageView) findViewById(R.id.iv_type_arrow);
		mIvTagArrow = (ImageView) findViewById(R.id.iv_tag_arrow);
		mIvAreaArrow = (ImageView) findViewById(R.id.iv_area_arrow);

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

		// The adapter is created here so that getMerchantListRep and searchMerchantData can feed
		// it later.
		setChildMerchantView();
	}

	private void initData() {
		// Also called from onResume, so on first launch the role check and data load run twice:
		// once here and once in onResume.
		checkIsBind();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_rcontacts;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 更新数据
		initData();
	}
	
	@Override
	protected void onDestroy() {
		if(mContactPopupMenu != null && mContactPopupMenu.isShowing() ) {
			mContactPopupMenu.dismiss();
		}
		super.onDestroy();
	}

	private void checkIsBind() {
		// Three cases: a bound merchant gets the merchant section and the office entry; a supplier
		// gets the merchant section without create entries; anyone else sees only the create
		// button, with the merchant section hidden.
		if (BooleanConfig.isBind(mContext)) {
			create_btn.setVisibility(View.GONE);
			// A chain account is offered a new store; otherwise it is offered the upgrade to a
			// chain.
			bottom_tv.setText(BooleanConfig.isChain(mContext) ? "创建新的门店" : "升级成为连锁");

			// The create-child row needs a master account that is also system manager or super
			// admin.
			if (BooleanConfig.isMaster(mContext) && (BooleanConfig.isSystemManage(mContext) || BooleanConfig.isSuperAdmin(mContext))) {
				create_child_ll.setVisibility(View.VISIBLE);
			} else {
				create_child_ll.setVisibility(View.GONE);
			}
			//获取商户ID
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
	}

	/**
	 * With a cache entry, any stored JSON is drawn at once, then a fresh request is sent 2000 ms
	 * later with the third argument false. With no entry, the request goes out at once with true.
	 * Either way the reply arrives through getMerchantListRep.
	 */
	private void getMerchantData() {
		// 读取查看缓存
		ContactCacheBean contactPrinter = ContactCacheBean.getContactMerchant(mContext, UrlConfig.REST_MERCHANT_LIST, BooleanConfig.getRoleId(mContext));

		if (null != contactPrinter) {
			if (!TextUtils.isEmpty(contactPrinter.getJson())) {
				// Passing the cached JSON through the event handler reuses the full rendering
				// path, which also writes the same JSON back to the cache.
				getMerchantListRep(contactPrinter.getJson());
			}

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					CommonTask.getMerchantList(mContext, mMaster_id, false);
				}
			}, 2000L);
		} else {
			CommonTask.getMerchantList(mContext, mMaster_id, true);
		}
	}

	private void setChildMerchantView() {
		mRvMerchant.setLayoutManager(new LinearLayoutManager(this));
		mContactMerchantAdapter = new ContactMerchantListAdapter();
		mRvMerchant.setAdapter(mContactMerchantAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// The four filter headers open the popup for their dimension; they do nothing until
			// the first successful load has created the popup.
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
			case R.id.btnBusiness:
                startActivity(new Intent(mContext, ApplyWebViewActivity.class)
                        .putExtra("extra_url", "http://business.example")
                        .putExtra("extra_title_name", "创业商机"));
				break;
			case R.id.btnGroup: {
				final Intent intent = new Intent(mContext, GroupListActivity.class);
				intent.putExtra("type", "Public");
				startActivity(intent);
			}
			break;
			case R.id.btnMobFriend:
				MobileFriendActivity.navToMobileFriendActivity(this, "extra_normal");
				break;
			case R.id.btnNewFriend:
				startActivity(new Intent(mContext, FriendListActivity.class));
				break;
			case R.id.ll_general_contact:
				ContactOftenActivity.toActivity(this);
				break;
			case R.id.create_btn:
				// 创建商户第一步
				startActivity(new Intent(mContext, MerchantCreateActivity.class));
				break;
			case R.id.create_child_ll:
				// A chain account goes straight to creating another store; a single store is sent
				// to the upgrade guide first.
				if (BooleanConfig.isChain(mContext)) {
					startActivity(new Intent(mContext, MerchantCreateSecondActivity.class));
				} else {
					startActivity(new Intent(mContext, MerchantUpGuideActivity.class));
				}
				break;
			// Starts the department group chat only when both the data and a non-empty group id
			// exist; otherwise the click is ignored.
			case R.id.department_group_tv: {
				if (merchantBean == null) {
					return;
				}

				String groupId = merchantBean.getOrgGroup();

				//群聊
				if (StringUtils.isEmpty(groupId)) {
					return;
				}
				//发起群聊
				OtherMessageEvent.getInstance().startChat(groupId, OtherMessageEvent.NotifyType.GroupChat);
			}
			break;
			case R.id.department_name_tv: {
				if (merchantBean == null) {
					return;
				}
				//跳转到员工列表
				String orgId = merchantBean.getOrgId();
				String name = merchantBean.getOrgName();

				// The request code INTENT_STAFF_EDIT_CODE (100) tags the result of the staff list
				// screen.
				StaffListActivity.navToStaffListActivity(this, orgId, name, mMaster_id, INTENT_STAFF_EDIT_CODE);
			}
			break;
			case R.id.main_oa_tv: {
				// 移动办公
				String url = UrlConfig.REST_MOBILE_OFFICE + "?identityToken=" + BooleanConfig.getLoginToken(mContext);

				startActivity(new Intent(mContext, OaActivity.class)
						.putExtra("url", url));
			}
			break;
			case R.id.structure_group: {
				if (merchantBean == null) {
					return;
				}

				String groupId = merchantBean.getMainMerchantGroupId();

				//群聊
				if (StringUtils.isEmpty(groupId)) {
					return;
				}
				//发起群聊
				OtherMessageEvent.getInstance().startChat(groupId, OtherMessageEvent.NotifyType.GroupChat);

			}
			break;
			case R.id.structure_info: {
				// Passes the master id and the main merchant name to the structure screen.
				startActivity(new Intent(mContext, MerchantStructureActivity.class)
						.putExtra("extra_master_id", mMaster_id)
						.putExtra("extra_merchant_name", merchantBean.getMainMerchantName()));
			}
			break;

		}
	}

	/**
	 * Runs on the UI thread when "merchant_list_event" is posted, and is also called directly with
	 * cached JSON from getMerchantData.
	 */
	@OnEvent(name = "merchant_list_event", onBefore = false, ui = true)
	public void getMerchantListRep(String json) {
		if (!StringUtils.isEmpty(json)) {
			// The JSON is parsed twice: first as the generic result to check the success flag,
			// then as the full merchant response.
			MsgBaseResult resultBase = FastJsonUtil.model(json, MsgBaseResult.class);

			if (resultBase.isResult()) {
				// 保存查看数据到缓存
				ContactCacheBean.saveContactMerchantBeanToDb(mContext, UrlConfig.REST_MERCHANT_LIST, json, BooleanConfig.getRoleId(mContext));

				merchantInfoList.clear();

				//保存数据
				merchantListRep = FastJsonUtil.model(json, MerchantListRep.class);
				merchantBean = merchantListRep.getData();
				List<MerchantListRep.DataBean.MerchantListBean> merchantList = merchantBean.getMerchantList();

				if (merchantList != null && merchantList.size() > 0) {
					// Groups the whole, unfiltered list by brand; searchMerchantData below may
					// replace it if filters are set.
					merchantInfoList.addAll(getBrandCateList(merchantList, merchantBean));
				}
				// An empty merchant list leaves the adapter untouched here, but the child section
				// is then hidden on the next line anyway.
				if (mContactMerchantAdapter != null && merchantInfoList.size() > 0) {
					mContactMerchantAdapter.setNewData(merchantInfoList);
				}

				child_merchant_ll.setVisibility(merchantList != null && merchantList.size() > 0 ? View.VISIBLE : View.GONE);

				// The own-department row appears only when the response carries an org id.
				mine_department_rl.setVisibility(StringUtils.isEmpty(merchantBean.getOrgId()) ? View.GONE : View.VISIBLE);
				department_name_tv.setText(merchantBean.getOrgName());
				main_merchant_name.setText(merchantBean.getMainMerchantName());
				merchant_info_ll.setVisibility(View.VISIBLE);

				isShowGroup(merchantBean.getMainMerchantGroupId(), structure_group);
				isShowGroup(merchantBean.getOrgGroup(), department_group_tv);

				// Creates the filter popup and default filter on the first success only; later
				// calls keep the existing ones.
				showPopBrandMenu();
				// 按保留的筛选条件刷新列表
				if (merchantList != null && merchantList.size() > 0) {
					searchMerchantData();
				}

				// The filter bar is hidden for direct or franchise chain stores, suppliers and
				// normal merchants. Otherwise the brand and tag headers appear only when their
				// lists are non-empty, while type and area are always shown.
				if (BooleanConfig.isChainDirect(this) || BooleanConfig.isChainJoin(this) || BooleanConfig.isSupplier(this) || BooleanConfig.isNormal(this)) {
					//普通商户 | 连锁商户 | 供应商
					mLLBrandChoose.setVisibility(View.GONE);
				} else {
					mLLBrandChoose.setVisibility(View.VISIBLE);
					mLLBrand.setVisibility(merchantBean.getBrand_list() == null || merchantBean.getBrand_list().size() == 0 ? View.GONE : View.VISIBLE);
					mLlTag.setVisibility(merchantBean.getTag_list() == null || merchantBean.getTag_list().size() == 0 ? View.GONE : View.VISIBLE);
				}
			} else {
				// On failure the server message is shown and the page keeps whatever it showed
				// before.
				ToastUtil.showToast(mContext, resultBase.getMsg());
			}
		}
	}

	/**
	 * Shows the view only for a non-empty id.
	 */
	private void isShowGroup(String id, View view) {
		if (!StringUtils.isEmpty(id)) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * 选择SetPopupWindos
	 */
	private void setPopBrandMenu(ContactPopupMenu.ContactType type) {
		if (mContactPopupMenu == null) {
			return;
		}

		mContactPopupMenu.setTypeView(this, merchantListRep.getData(), type);

		//显示|不显示
		popContact(!mContactPopupMenu.isShowing());
	}

	public void showPopBrandMenu() {
		// Needs a parsed response, because the popup is built from its brand, tag and area data.
		if (merchantListRep == null || merchantListRep.getData() == null) {
			return;
		}

		// Default filter: every id "-1", type -1 and an empty tag list, which searchMerchantData
		// reads as no filter at all.
		if (mContactParam == null) {
			mContactParam = new ContactPopupMenu.Param();
			mContactParam.setBrandId("-1");
			mContactParam.setType(-1);
			mContactParam.setTagParams(new ArrayList<ContactPopupMenu.TagParam>());
			mContactParam.setProvince_id("-1");
			mContactParam.setCity_id("-1");
			mContactParam.setDistric_id("-1");
		}

		//初始化ContactPopupMenu
		if (mContactPopupMenu == null) {
            mContactPopupMenu = new ContactPopupMenu(this, new ContactPopupMenu.ContactCallBack() {
                @Override
                public void showBrand(String brandId, String brandName) {
                    popContact(false);

                    // Brand "-1" means all brands: it clears the stored name and restores the
                    // header label.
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
                public void showType(int type, String name) {
                    popContact(false);

                    // Type -1 clears the type filter the same way brand "-1" does.
                    if (type == -1) {
                        mContactParam.setType(-1);
                        mContactParam.setTypeName("");

                        mTvType.setText("类型");
                    } else {
                        mContactParam.setType(type);
                        mContactParam.setTypeName(name);

                        mTvType.setText(name);
                    }

                    searchMerchantData();
                }

                @Override
                public void showTag(List<MerchantListRep.DataBean.TagsBean.ListBean> dataList, boolean isConfirm) {
                    // Only a confirmed tag choice closes the popup; unconfirmed changes still
                    // refilter the list right away while it stays open.
                    if (isConfirm) {
                        popContact(false);
                    }
                    // An empty selection is a reset: the tag filter is emptied and every tag in
                    // the response has its select flag cleared, so the popup shows none picked.
                    if (dataList.size() == 0) {
                        //重置
                        mContactParam.setTagParams(new ArrayList<ContactPopupMenu.TagParam>());

                        if (merchantListRep.getData().getTag_list() != null) {
                            for (MerchantListRep.DataBean.TagsBean list : merchantListRep.getData().getTag_list()) {
                                if (list != null && list.getList() != null) {
                                    for (MerchantListRep.DataBean.TagsBean.ListBean item : list.getList()) {
                                        item.setSelect(false);
                                    }
                                }
                            }
                        }

                    } else {
                        // Each selected tag becomes a TagParam holding its id, its category id as
                        // the parent id, and its label.
                        List<ContactPopupMenu.TagParam> tagParams = new ArrayList<>();
                        for (MerchantListRep.DataBean.TagsBean.ListBean item : dataList) {
                            ContactPopupMenu.TagParam tagParam = new ContactPopupMenu.TagParam();
                            tagParam.setTagId(item.getId());
                            tagParam.setTagPId(item.getCate_id());
                            tagParam.setTagName(item.getLabel());

                            tagParams.add(tagParam);
                        }

                        mContactParam.setTagParams(tagParams);
                    }

                    searchMerchantData();
                }

                @Override
                public void showArea(AreaBean areaBean) {
                    // Type 0, 1 and 2 are province, city and district levels. Picking a level
                    // resets every lower level to "-1", and "-1" at a level clears that level and
                    // the ones below. The popup closes on any district pick or on a "-1" pick at a
                    // higher level; a specific province or city keeps it open.
                    switch (areaBean.getType()) {
                        case 0: {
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
                        }
                        break;
                        case 1: {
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
                        }
                        break;
                        case 2: {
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
                        }
                        break;
                    }

                    searchMerchantData();
                }
            });

            // Any dismissal, including a touch outside the popup, restores the page layout and
            // arrows.
            mContactPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    postScrollView(false);
                }
            });
        }
	}

	/**
	 * Showing is left to postScrollView, which opens the popup after a layout change. Hiding
	 * dismisses the popup only if it is open, but always restores the layout.
	 */
	private void popContact(boolean isShow) {
		if (mContactPopupMenu == null) {
			return;
		}

		if (isShow) {
			//显示
			postScrollView(true);
		} else {
			//不显示
			if (mContactPopupMenu.isShowing()) {
				mViewShade.setVisibility(View.GONE);
				mContactPopupMenu.dismiss();
			}

			postScrollView(false);
		}
	}

	/**
	 * Only the header of the popup's current dimension changes: its arrow icon flips and its
	 * label's selected state follows isUp.
	 */
	private void popArrow(boolean isUp) {
		if (mContactPopupMenu == null) {
			return;
		}

		switch (mContactPopupMenu.getContactType()) {
			case BRAND: {
				//品牌
				mIvBrandArrow.setImageDrawable(isUp ? ContextCompat.getDrawable(this, R.drawable.btn_contact_up) : ContextCompat.getDrawable(this, R.drawable.btn_contact_more));
				mTvBrand.setSelected(isUp);
			}
			break;
			case TYPE: {
				//类型
				mIvTypeArrow.setImageDrawable(isUp ? ContextCompat.getDrawable(this, R.drawable.btn_contact_up) : ContextCompat.getDrawable(this, R.drawable.btn_contact_more));
				mTvType.setSelected(isUp);
			}
			break;
			case TAGS: {
				//标签
				mIvTagArrow.setImageDrawable(isUp ? ContextCompat.getDrawable(this, R.drawable.btn_contact_up) : ContextCompat.getDrawable(this, R.drawable.btn_contact_more));
				mTvTag.setSelected(isUp);
			}
			break;
			case AREA: {
				//地区
				mIvAreaArrow.setImageDrawable(isUp ? ContextCompat.getDrawable(this, R.drawable.btn_contact_up) : ContextCompat.getDrawable(this, R.drawable.btn_contact_more));
				mTvArea.setSelected(isUp);
			}
			break;
		}
	}

	/**
	 * 开始查找商户列表
	 */
	private void searchMerchantData() {
		if (merchantListRep == null || mContactParam == null) {
			return;
		}

		List<MerchantListRep.DataBean.MerchantListBean> searchList = new ArrayList<>();

		// Each flag is on when its stored value is not "-1". The int type is turned into a string,
		// so -1 becomes "-1".
		boolean isBrand = !"-1".equals(mContactParam.getBrandId());
		boolean isType = !"-1".equals(mContactParam.getType() + "");
		boolean isAddTag = mContactParam.getTagParams() != null && mContactParam.getTagParams().size() > 0;

		boolean isAddProv = !"-1".equals(mContactParam.getProvince_id());
		boolean isAddCity = !"-1".equals(mContactParam.getCity_id());
		boolean isAddDis = !"-1".equals(mContactParam.getDistric_id());

		// With no active filter the full list is regrouped, which is the same as the first render.
		if (!isBrand && !isType && !isAddTag && !isAddProv && !isAddCity && !isAddDis) {
			//添加全部的
			merchantInfoList.clear();
			merchantInfoList.addAll(getBrandCateList(merchantListRep.getData().getMerchantList(), merchantBean));
		} else {
			merchantInfoList.clear();

			//查询数据集
			List<MerchantListRep.DataBean.MerchantListBean> allMerchantList = merchantListRep.getData().getMerchantList();
			if (allMerchantList == null) {
				allMerchantList = new ArrayList<>();
			}
			for (MerchantListRep.DataBean.MerchantListBean item : allMerchantList) {
				// When a filter is off, both sides are "-1" and the test passes. For example,
				// brand "7" keeps only items whose brand_id is "7".
				boolean itisBrand = mContactParam.getBrandId().equals(isBrand ? item.getBrand_id() : "-1");
				// Store mode "direct" maps to "0" and any other mode to "1", so type 0 keeps
				// direct stores; the mode is read only when the type filter is on.
				boolean itisType = (mContactParam.getType() + "").equals(isType ? (item.getStore_mode().equals("direct") ? "0" : "1") : "-1");

				// 商户的每个标签分类都需与所选标签匹配
				boolean isHadTag = false;
				// The merchant's tags map category id to tag id, and the chosen tags are grouped
				// by category. For each merchant tag, a pass/fail is recorded per category, and
				// the item passes only if every recorded entry is true. A merchant without tags
				// never passes while a tag filter is set.
				if (isAddTag) {
					if (item.getTags() != null && item.getTags().size() > 0) {
						Map<String, Boolean> dataTagItemMap = new HashMap<>();

						int dataTagItemSize = item.getTags().size();
						for (Map.Entry<String, String> mapItem : item.getTags().entrySet()) {
							String value = mapItem.getValue();
							String key = mapItem.getKey();

							Map<String, List<ContactPopupMenu.TagParam>> tagParamMap = new HashMap<>();
							if (mContactParam.getTagParams() != null && mContactParam.getTagParams().size() > 0) {
								for (ContactPopupMenu.TagParam param : mContactParam.getTagParams()) {
									List<ContactPopupMenu.TagParam> temTagParam = tagParamMap.get(param.getTagPId());
									if (temTagParam == null) {
										temTagParam = new ArrayList<>();
									}

									temTagParam.add(param);

									tagParamMap.put(param.getTagPId(), temTagParam);
								}
							}

							if (tagParamMap.size() > 0) {
								// Same number of categories on both sides: record whether this
								// tag's value is among the chosen ids of its category, or false
								// for the key if that category was not chosen. Example: chosen A1
								// and A2 in category A, merchant {A: A2} gives {A: true}, so it
								// passes; {A: A3} gives {A: false}.
								if (dataTagItemSize == tagParamMap.size()) {
									boolean isThat = false;

									for (Map.Entry<String, List<ContactPopupMenu.TagParam>> tagParamItem : tagParamMap.entrySet()) {
										if (key.equals(tagParamItem.getKey())) {
											isThat = true;
											boolean isNextThat = false;

											List<ContactPopupMenu.TagParam> nextTagParamItems = tagParamItem.getValue();
											if (nextTagParamItems.size() > 0) {
												for (ContactPopupMenu.TagParam nextTagParamItem : nextTagParamItems) {
													if (value.equals(isAddTag ? nextTagParamItem.getTagId() : "-1")) {
														isNextThat = true;
														break;
													}
												}
											}

											dataTagItemMap.put(tagParamItem.getKey(), isNextThat);
											break;
										}
									}

									if (!isThat) {
										dataTagItemMap.put(key, false);
									}

								} else if (dataTagItemSize > tagParamMap.size()) {
									// The merchant has more categories than were chosen: every
									// chosen category starts as false and is set only by a
									// matching merchant tag. Example: chosen {A: A1}, merchant {A:
									// A1, B: B1} gives {A: true} whatever the map order, so it
									// passes.
									for (String tagParamKey : tagParamMap.keySet()) {
										if (!dataTagItemMap.containsKey(tagParamKey)) {
											dataTagItemMap.put(tagParamKey, false);
										}
									}
									for (Map.Entry<String, List<ContactPopupMenu.TagParam>> tagParamItem : tagParamMap.entrySet()) {
										if (key.equals(tagParamItem.getKey())) {

											boolean isNextThat = false;

											List<ContactPopupMenu.TagParam> nextTagParamItems = tagParamItem.getValue();
											if (nextTagParamItems.size() > 0) {
												for (ContactPopupMenu.TagParam nextTagParamItem : nextTagParamItems) {
													if (value.equals(isAddTag ? nextTagParamItem.getTagId() : "-1")) {
														isNextThat = true;
														break;
													}
												}
											}

											dataTagItemMap.put(tagParamItem.getKey(), isNextThat);
											break;
										}
									}
								} else {
									// The merchant has fewer categories than were chosen: every
									// chosen category is rewritten on each merchant tag. Example:
									// chosen A1 and B1, merchant {A: A1} gives {A: true, B:
									// false}, so it fails.
									for (Map.Entry<String, List<ContactPopupMenu.TagParam>> tagParamItem : tagParamMap.entrySet()) {

										boolean isNextThat = false;

										List<ContactPopupMenu.TagParam> nextTagParamItems = tagParamItem.getValue();
										if (nextTagParamItems.size() > 0) {
											for (ContactPopupMenu.TagParam nextTagParamItem : nextTagParamItems) {
												if (value.equals(isAddTag ? nextTagParamItem.getTagId() : "-1") && key.equals(nextTagParamItem.getTagPId())) {
													isNextThat = true;
													break;
												}
											}
										}

										dataTagItemMap.put(tagParamItem.getKey(), isNextThat);
									}
								}

							}
						}

						// Folds the recorded results: the loop stops at the first false, so
						// isHadTag ends true only when every entry is true.
						if (dataTagItemMap.size() > 0) {
							for (Map.Entry<String, Boolean> mapItemResult : dataTagItemMap.entrySet()) {
								if (!mapItemResult.getValue()) {
									isHadTag = false;
									break;
								} else {
									isHadTag = mapItemResult.getValue();
								}
							}
						}
					}
				} else {
					isHadTag = true;
				}

				// Area levels use the same "-1" comparison as brand, each level checked on its
				// own.
				boolean isProv = mContactParam.getProvince_id().equals(isAddProv ? item.getProvince_id() : "-1");
				boolean isCity = mContactParam.getCity_id().equals(isAddCity ? item.getCity_id() : "-1");
				boolean isDis = mContactParam.getDistric_id().equals(isAddDis ? item.getDistric_id() : "-1");

				if (itisBrand && itisType && isHadTag && isProv && isCity && isDis) {
					searchList.add(item);
				}
			}

			// If nothing matches, merchantInfoList stays empty and the adapter below is given the
			// empty list.
			if (searchList.size() > 0) {
				merchantInfoList.addAll(getBrandCateList(searchList, merchantBean));
			}
		}

		if (mContactMerchantAdapter != null) {
			mContactMerchantAdapter.setNewData(merchantInfoList);
		}
	}

	/**
	 * 把商户列表按品牌分组
	 *
	 * @param merchantListBeanList 商户列表
	 * @param dataBean 商户数据
	 * @return 分组后的列表
	 */
	private ArrayList<ContactMerchantBean> getBrandCateList(List<MerchantListRep.DataBean.MerchantListBean> merchantListBeanList, MerchantListRep.DataBean dataBean) {
		ArrayList<ContactMerchantBean> temMerchantBeanList = new ArrayList<>();

		if (merchantListBeanList == null || dataBean == null) {
			return temMerchantBeanList;
		}

		// 通过品牌分类
		Map<String, ArrayList<MerchantListRep.DataBean.MerchantListBean>> cateMap = new HashMap<>();
		ArrayList<MerchantListRep.DataBean.MerchantListBean> notBrandData = new ArrayList<>();

		for (MerchantListRep.DataBean.MerchantListBean item : merchantListBeanList) {
			if (!TextUtils.isEmpty(item.getBrand_id()) && !"0".equals(item.getBrand_id())) {
				ArrayList<MerchantListRep.DataBean.MerchantListBean> temMerchantListBeans = cateMap.get(item.getBrand_id());
				if (temMerchantListBeans == null) {
					temMerchantListBeans = new ArrayList<>();
				}

				temMerchantListBeans.add(item);

				cateMap.put(item.getBrand_id(), temMerchantListBeans);
			} else {
				notBrandData.add(item);
			}
		}

		if (cateMap.size() > 0) {
			for (Map.Entry<String, ArrayList<MerchantListRep.DataBean.MerchantListBean>> item : cateMap.entrySet()) {
				ContactMerchantBean temContactMerchantBean = new ContactMerchantBean();

				// 获取这组品牌实体数据
				if (dataBean != null && dataBean.getBrand_list() != null && dataBean.getBrand_list().size() > 0) {
					for (MerchantListRep.DataBean.BrandListBean brandItem : dataBean.getBrand_list()) {
						if (item.getKey().equals(brandItem.getId())) {
							temContactMerchantBean.setBrandBean(brandItem);
							break;
						}
					}
				}

				temContactMerchantBean.setDataBean(dataBean);
				temContactMerchantBean.setMerchantListBeanList(item.getValue());

				temMerchantBeanList.add(temContactMerchantBean);
			}
		}

		// 把没有品牌数据合并进去
		if (notBrandData.size() > 0) {
			ContactMerchantBean temContactMerchantBean = new ContactMerchantBean();

			temContactMerchantBean.setDataBean(dataBean);
			temContactMerchantBean.setMerchantListBeanList(notBrandData);

			temMerchantBeanList.add(temContactMerchantBean);
		}

		return temMerchantBeanList;
	}

	/**
	 * Showing hides the structure and top sections and shows the shade and placeholder. Hiding
	 * restores all four. Both ways, the arrows are then updated for the popup's current dimension.
	 */
	private void postScrollView(boolean isShow) {
		if (isShow) {

			mLlStructure.setVisibility(View.GONE);
			mLLContactTop.setVisibility(View.GONE);
			mViewShade.setVisibility(View.VISIBLE);
			mViewPlace.setVisibility(View.VISIBLE);

			// The scroll to the top and the anchored show are posted, so they run on a later pass
			// of the UI thread, after the visibility changes above.
			mScrollView.post(new Runnable() {
				@Override
				public void run() {
					mScrollView.fullScroll(ScrollView.FOCUS_UP);
					mContactPopupMenu.show(mLLBrandChoose);
				}
			});
		} else {
			//还原
			mLlStructure.setVisibility(View.VISIBLE);
			mLLContactTop.setVisibility(View.VISIBLE);
			mViewShade.setVisibility(View.GONE);
			mViewPlace.setVisibility(View.GONE);
		}

		popArrow(isShow);
	}

	/**
	 * Back always returns to the home page through ActivityTack instead of the default back
	 * behavior.
	 */
	@Override
	public void onBackPressed() {
		ActivityTack.getInstanse().toHomePageActivity();
	}

}
