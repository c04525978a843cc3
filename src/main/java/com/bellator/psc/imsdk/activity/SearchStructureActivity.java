/*
 * Lets the user search the staff of the current master's merchant organisation by name or phone
 * and open a match's profile. On creation it requests the merchant list and the organisation tree
 * through CommonTask. The replies arrive as event-bus callbacks, which store the merchant name and
 * the root org list in fields. Text changes schedule one shared search runnable 800 ms after the
 * last edit, and the keyboard search action runs it at once. The runnable walks the org tree
 * recursively and collects matching staff. While the box is empty, the screen shows recent
 * contacts read from the local store, and tapping a search result also records it there.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.activity.home.bindmerchant.model.response.MerchantListRep;
import com.bellator.psc.activity.home.bindmerchant.model.response.StructureRep;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.imsdk.adapter.SearchStructureAdapter;
import com.bellator.psc.imsdk.adapter.SearchrRecentAdapter;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.InputMethodUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.ormlite.bean.ContactRecentBean;
import com.bellator.psc.view.RvUtils;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class SearchStructureActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.tv_structure_cancel)
    TextView mTvStructureCancel;  //取消搜索
    @InjectView(id = R.id.et_search_staff)
    EditText mSearchStaffET;
    @InjectView(id = R.id.iv_clear_search)
    ImageView mClearSearchIV;
    @InjectView(id = R.id.rl_search_staff)
    RelativeLayout mSearchStaffRL;
    @InjectView(id = R.id.ll_find_contact)
    LinearLayout mLlFindContact;  //有找到结果
    @InjectView(id = R.id.ll_search_info)
    LinearLayout mLLSearchInfo;
    @InjectView(id = R.id.ll_search_no_data)
    LinearLayout mLlsearchNodata;  //没找到联系人
    @InjectView(id = R.id.tv_search_tip)
    TextView mTvSearchTip;
    @InjectView(id = R.id.ll_recent_contact)
    LinearLayout mLlRecentContact; //最近联系人背景
    @InjectView(id = R.id.rv_search_recent)
    RecyclerView mRvSearchRecent;  //最近联系人
    @InjectView(id = R.id.rv_search_structure)
    RecyclerView mRvSearchStructure;


    /**
     * Adapter for recent contacts, refilled from the local store by setRecentViewData and cleared
     * while searching.
     */
    SearchrRecentAdapter mSearchrRecentAdapter;
    SearchStructureAdapter merchantStructureSearchAdapter;
    /**
     * Filled by showData and used as the "name-" prefix of each match's description; while it is
     * empty, only the org name is used.
     */
    String merchantName;

    /**
     * Root nodes of the organisation tree, set by getMerchantStructure; until that event arrives
     * it is null and every search ends in the no-data view.
     */
    List<StructureRep.DataBean.OrgListBean> orgListBeanList;

    public static void toActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, SearchStructureActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }


    private void initData() {
        String masterId = OrderApplication.getContext().getMasterId();
        CommonTask.getMerchantList(mContext, masterId);
        // Tags the structure request with the event name that getMerchantStructure listens for.
        CommonTask.getMerchantStructure(mContext, "" + masterId, "merchant_structure_event");
        setRecentViewData();
    }

    private void initView() {
        mTvStructureCancel.setOnClickListener(this);
        mClearSearchIV.setOnClickListener(this);


        mSearchStaffET.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so the
                // EditText keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodUtils.closeSoftKeyboard(SearchStructureActivity.this);
                    doOnEditorAction();
                    return true;
                }
                return false;
            }
        });

        mSearchStaffET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                doAfterTextChanged(editable);
            }
        });

        mSearchrRecentAdapter = new SearchrRecentAdapter();
        mSearchrRecentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_recent:
                        // getItem can return null for a position outside the data, hence the check
                        // before opening the profile.
                        StaffListBean item = mSearchrRecentAdapter.getItem(position);
                        if (item != null) {
                            FriendProfileActivity.toFriendProfileActivity(SearchStructureActivity.this, item.getTel(),
                                    item.getName(), true, item.getStaff_id());
                        }
                        break;
                }
            }
        });

        // Recent contacts use a flexbox layout so the entries wrap; search results use a vertical
        // list.
        mRvSearchRecent.setLayoutManager(RvUtils.getFlexboxLayoutManager(this));
        mRvSearchRecent.setAdapter(mSearchrRecentAdapter);


        merchantStructureSearchAdapter = new SearchStructureAdapter();
        merchantStructureSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item_structure_serach:
                        StaffListBean item = merchantStructureSearchAdapter.getItem(position);
                        if (item != null) {
                            FriendProfileActivity.toFriendProfileActivity(SearchStructureActivity.this, item.getTel(),
                                    item.getName(), true, item.getStaff_id());
                        }
                        // Records the tapped staff member under the current role id, so
                        // setRecentViewData lists them the next time the box is empty.
                        ContactRecentBean.saveContactRecentToDb(SearchStructureActivity.this, item,
                                BooleanConfig.getRoleId(SearchStructureActivity.this));
                        break;
                }
            }
        });
        mRvSearchStructure.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchStructure.setAdapter(merchantStructureSearchAdapter);

    }


    /**
     * Drops any pending debounced run and posts the runnable for the next UI loop, so a search key
     * pressed during the 800 ms wait searches once, not twice.
     */
    private void doOnEditorAction() {
        mSearchStaffET.removeCallbacks(mSearchStaffRunnable);
        mSearchStaffET.post(mSearchStaffRunnable);
    }

    /**
     * A single instance is shared by the debounce and the search action so that removeCallbacks
     * can cancel it by identity.
     */
    private Runnable mSearchStaffRunnable = new Runnable() {
        @Override
        public void run() {
            // The keyword is not trimmed here, so trailing spaces become part of the substring
            // match.
            String keyword = mSearchStaffET.getText().toString();
            ArrayList<StaffListBean> staffListBeanArrayList = new ArrayList<>();

            if (orgListBeanList != null && orgListBeanList.size() > 0) {
                for (StructureRep.DataBean.OrgListBean orgListBean : orgListBeanList) {
                    setSearchListByName(staffListBeanArrayList, orgListBean, keyword);
                }
                // The no-data branch below also runs when the tree is null or empty, because the
                // result list then stays empty.
                if (!staffListBeanArrayList.isEmpty()) {
                    mLLSearchInfo.setVisibility(View.VISIBLE);
                    mLlsearchNodata.setVisibility(View.GONE);
                    mRvSearchStructure.setVisibility(View.VISIBLE);
                    merchantStructureSearchAdapter.setNewData(staffListBeanArrayList);
                }
            }

            if (staffListBeanArrayList.isEmpty()) {
                mLlsearchNodata.setVisibility(View.VISIBLE);
                mLLSearchInfo.setVisibility(View.GONE);
                mRvSearchStructure.setVisibility(View.GONE);
                // For a keyword of 王 this shows 找不到关于"王"的联系人.
                mTvSearchTip.setText("找不到关于\"" + keyword + "\"的联系人");
            }
        }

        // Depth-first walk that appends each staff member whose name or phone contains the keyword
        // (case-sensitive substring). Example: with merchantName "总店" and org "财务部", a match gets
        // the desc "总店-财务部". It then recurses into every child org. The desc is written onto the
        // bean held in the tree itself, and the code expects the staff and children lists to be
        // non-null.
        void setSearchListByName(List<StaffListBean> staffListBeanArrayList, StructureRep.DataBean.OrgListBean orgListBean, String keyword) {
            List<StaffListBean> staffList = orgListBean.getStaffList();
            for (StaffListBean staffListBean : staffList) {
                if (staffListBean.getName().contains(keyword) || staffListBean.getTel().contains(keyword)) {
                    staffListBean.setDesc((TextUtils.isEmpty(merchantName) ? "" : merchantName + "-")
                            + orgListBean.getOrg_name());
                    staffListBeanArrayList.add(staffListBean);
                }
            }
            List<StructureRep.DataBean.OrgListBean> children = orgListBean.getChildren();
            for (StructureRep.DataBean.OrgListBean child : children) {
                setSearchListByName(staffListBeanArrayList, child, keyword);
            }
        }
    };

    /**
     * Each keystroke cancels the pending search. Typing "abc" quickly therefore runs one search,
     * for "abc", 800 ms after the last letter. A box holding only spaces counts as empty and
     * returns to the recent-contacts view.
     */
    private void doAfterTextChanged(Editable s) {
        mSearchStaffET.removeCallbacks(mSearchStaffRunnable);
        String name = s.toString().trim();
        if (name.isEmpty()) {
            onStaffHideSearch();
        } else {
            onStaffShowSearch();
            mSearchStaffET.postDelayed(mSearchStaffRunnable, 800);
        }
    }

    /**
     * Restores the idle state: hides the clear icon and results, empties the result adapter and
     * reloads recent contacts.
     */
    private void onStaffHideSearch() {
        mClearSearchIV.setVisibility(View.GONE);
        mLlsearchNodata.setVisibility(View.GONE);
        mLLSearchInfo.setVisibility(View.VISIBLE);
        mLlsearchNodata.setVisibility(View.GONE);
        mLlFindContact.setVisibility(View.GONE);
        merchantStructureSearchAdapter.setNewData(new ArrayList<StaffListBean>());
        setRecentViewData();
    }

    /**
     * Hides the recent-contacts panel and empties its adapter while a keyword is present.
     */
    private void onStaffShowSearch() {
        mClearSearchIV.setVisibility(View.VISIBLE);
        mLlsearchNodata.setVisibility(View.GONE);
        mLLSearchInfo.setVisibility(View.VISIBLE);
        mLlRecentContact.setVisibility(View.GONE);
        mLlFindContact.setVisibility(View.VISIBLE);
        mSearchrRecentAdapter.setNewData(new ArrayList<StaffListBean>());
    }

    /**
     * Parses the reply twice: first as MsgBaseResult to read the success flag and message, then as
     * MerchantListRep for the main merchant name. On failure it toasts the server message, and an
     * empty reply is ignored.
     */
    @OnEvent(name = "merchant_list_event", onBefore = false, ui = true)
    public void showData(String arg) {
        if (!StringUtils.isEmpty(arg)) {
            MsgBaseResult msgBaseResult = FastJsonUtil.model(arg, MsgBaseResult.class);
            if (msgBaseResult.isResult()) {
                MerchantListRep merchantListRep = FastJsonUtil.model(arg, MerchantListRep.class);
                merchantName = merchantListRep.getData().getMainMerchantName();
            } else {
                ToastUtil.showToast(mContext, msgBaseResult.getMsg());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_structure_cancel:
                finish();
                break;
            case R.id.iv_clear_search:
                // Setting empty text fires afterTextChanged, which switches back to the
                // recent-contacts view.
                mSearchStaffET.setText("");
                break;

        }
    }

    /**
     * Same two-step parse as showData. A successful reply replaces the whole org tree used by
     * later searches.
     */
    @OnEvent(name = "merchant_structure_event", onBefore = false, ui = true)
    public void getMerchantStructure(String arg) {
        if (!StringUtils.isEmpty(arg)) {
            MsgBaseResult msgBaseResult = FastJsonUtil.model(arg, MsgBaseResult.class);
            if (msgBaseResult.isResult()) {
                StructureRep merchantStructureRep = FastJsonUtil.model(arg, StructureRep.class);
                orgListBeanList = merchantStructureRep.getData().getOrg_list();
            } else {
                ToastUtil.showToast(mContext, msgBaseResult.getMsg());
            }
        }
    }

    /**
     * Clears the adapter first so stale entries never remain. Each stored contact keeps its
     * StaffListBean as JSON, which Gson parses. Entries with empty JSON, or that parse to null,
     * are skipped, and the panel is hidden when nothing is stored for the current role.
     */
    private void setRecentViewData() {
        mSearchrRecentAdapter.setNewData(new ArrayList<StaffListBean>());
        List<ContactRecentBean> contactRecent = ContactRecentBean.getContactRecent(this, BooleanConfig.getRoleId(this));
        if (contactRecent != null && contactRecent.size() > 0) {
            mLlRecentContact.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            List<StaffListBean> staffListBeen = new ArrayList<>();
            for (ContactRecentBean b : contactRecent) {
                if (!TextUtils.isEmpty(b.getJson())) {
                    StaffListBean staffListBean = gson.fromJson(b.getJson(), StaffListBean.class);
                    if (staffListBean != null) {
                        staffListBeen.add(staffListBean);
                    }
                }
            }
            mSearchrRecentAdapter.setNewData(staffListBeen);
        } else {
            mLlRecentContact.setVisibility(View.GONE);
        }
    }
}
