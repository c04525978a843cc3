/*
 * Lets the user pick staff members or departments from a merchant's organisation tree, then either
 * hands the choice back to the caller or opens a chat or group with the picked people. initData
 * requests the tree through CommonTask, and the reply arrives in getMerchantStructure under the
 * event name "merchant_structure_event". A horizontal breadcrumb adapter holds the path from a
 * synthetic root (whose children become the top-level org list) to the department on screen, and
 * setViewData fills the department and staff lists for that node. Typing in the search box
 * schedules a runnable that walks the whole tree from the root crumb, while check taps in both the
 * browse and search lists feed doStaffSelect or doDeptSelect, which keep selectStaffList and
 * selectDeptList. saveChoose reads those lists, together with the intent flags, to decide the
 * outcome.
 */
package com.bellator.psc.imsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantDeptAdapter;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantStaffRvAdapter;
import com.bellator.psc.activity.home.bindmerchant.adapter.StructureNavAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.activity.home.bindmerchant.model.response.StructureRep;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.model.FriendProfile;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.imsdk.model.GroupProfile;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.GroupUtil;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.InputMethodUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public class GroupChatStructureChooseActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(id = R.id.templateTitle)
    TemplateTitle shop_template;
    /**
     * Top-level department id from "extra_id". When set, the screen opens inside that department
     * and tapping the root crumb closes the screen instead of returning to the top level.
     */
    String mOrgId;
    private MerchantStaffRvAdapter merchantStaffAdapter;

    private StructureNavAdapter mStructureNavAdapter;
    @InjectView(id = R.id.rv_structure)
    RecyclerView mStructureRV;
    @InjectView(id = R.id.rv_child_dept)
    RecyclerView mRvChildDept;
    @InjectView(id = R.id.rv_staff)
    RecyclerView mRvStaff;

    @InjectView(id = R.id.rv_search_staff)
    RecyclerView mRvSearchStaff;
    @InjectView(id = R.id.rl_search_staff)
    RelativeLayout mSearchStaffRL;
    @InjectView(id = R.id.et_search_staff)
    EditText mSearchStaffET;
    @InjectView(id = R.id.iv_clear_search)
    ImageView mClearSearchIV;

    @InjectView(id = R.id.rv_search_Dept)
    RecyclerView mRvSearchDept;
    @InjectView(id = R.id.ll_structure)
    LinearLayout mLlStructure;

    private MerchantDeptAdapter mMerchantDeptAdapter;
    private MerchantStaffRvAdapter merchantStaffSearchAdapter;
    private MerchantDeptAdapter mMerchantSearchDeptAdapter;

    /**
     * Merchant whose structure is requested; falls back to the application's master id when the
     * intent gives none or an empty one.
     */
    private String masterId;
    private String merChantName;
    /**
     * Staff picked so far, shared by the browse and search staff lists. It holds the same bean
     * objects that sit in the tree, so contains and remove depend on those references.
     */
    private ArrayList<StaffListBean> selectStaffList = new ArrayList<>();
    /**
     * Departments picked so far, shared by the browse and search department lists and returned
     * as-is by saveChoose in department mode.
     */
    private ArrayList<StructureRep.DataBean.OrgListBean> selectDeptList = new ArrayList<>();
    @InjectView(id = R.id.choose_save,click = "saveChoose")
    TextView choose_save;
    @InjectView(id = R.id.choose_num)
    TextView choose_num;
    /**
     * From "extra_type". 0 means single choice, so each tap replaces the selection; any other
     * value allows many picks.
     */
    private int selectType = 0;
    /**
     * From "extra_content_type". 0 picks staff; any other value picks departments. It decides
     * which search runs, whether staff rows are loaded and what saveChoose returns.
     */
    private int selectContentType = 0;
    /**
     * From "extra_is_create". It makes initView call GroupUtil.getGroups() and makes saveChoose
     * open a chat or group instead of returning phone numbers.
     */
    private boolean isCreate;
    private boolean isCreateGroup;
    /**
     * Phone numbers to show as already chosen. initView replaces this list with the "extra_list"
     * extra, which is null when absent, so readers must check for null.
     */
    List<String> mAlreadySelect = new ArrayList<>();


    /**
     * initView must run before initData, because initData uses mMerchantDeptAdapter, and the
     * response handler uses the root crumb, both created in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_merchant_structure_choose;
    }

    /**
     * Reads the intent flags first, then wires the search box, the breadcrumb, and the two
     * department and two staff lists (each has a browse and a search variant).
     */
    private void initView(){
        selectType=getIntent().getIntExtra("extra_type",0);
        selectContentType=getIntent().getIntExtra("extra_content_type",0);
        isCreate=getIntent().getBooleanExtra("extra_is_create",false);
        isCreateGroup=getIntent().getBooleanExtra("extra_create_group",false);
        if (isCreate) {
            GroupUtil.getGroups();
        }
        // getStringArrayListExtra yields null when the extra is missing, which is why
        // setStaffDataView checks mAlreadySelect before using it.
        mAlreadySelect = getIntent().getStringArrayListExtra("extra_list");
        mOrgId = getIntent().getStringExtra("extra_id");

        mClearSearchIV.setOnClickListener(this);
        mSearchStaffET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed; any other editor action returns false so the
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodUtils.closeSoftKeyboard(GroupChatStructureChooseActivity.this);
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
            public void afterTextChanged(Editable s) {
                doAfterTextChanged(s);
            }
        });

        mStructureRV.setLayoutManager(new LinearLayoutManager(GroupChatStructureChooseActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mStructureRV.setItemAnimator(null);
        mStructureNavAdapter = new StructureNavAdapter();
        mStructureRV.setAdapter(mStructureNavAdapter);
        mStructureNavAdapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                // Position 0 is the synthetic root. Opened with mOrgId, the screen never showed
                // the top level, so the root crumb closes it.
                if (position == 0) {
                    if(!TextUtils.isEmpty(mOrgId)) {
                        finish();
                    }else{
                        // subList(0, position + 1) keeps the tapped crumb and everything before
                        // it. Example: crumbs [root, A, B, C] and a tap on B at position 2 leave
                        // [root, A, B] and show B's contents.
                        mStructureNavAdapter.setItems(mStructureNavAdapter.getItems().subList(0, position + 1));
                        mStructureNavAdapter.notifyDataSetChanged();
                        setViewData(mStructureNavAdapter.getItem(position));
                    }
                } else {
                    mStructureNavAdapter.setItems(mStructureNavAdapter.getItems().subList(0, position + 1));
                    mStructureNavAdapter.notifyDataSetChanged();
                    setViewData(mStructureNavAdapter.getItem(position));
                }
            }
        });
        // Synthetic root with id "-1". getMerchantStructure later sets its children to the full
        // top-level org list, and both search runnables start from item 0, so it must stay first
        // in the breadcrumb.
        StructureRep.DataBean.OrgListBean rootBean = new StructureRep.DataBean.OrgListBean();
        rootBean.setOrg_id("-1");
        rootBean.setOrg_name("首页");
        mStructureNavAdapter.addItem(rootBean);

        mRvChildDept.setLayoutManager(new LinearLayoutManager(GroupChatStructureChooseActivity.this));
        mRvChildDept.addItemDecoration(new DividerItemDecoration(GroupChatStructureChooseActivity.this, 1));
        mMerchantDeptAdapter = new MerchantDeptAdapter();
        mRvChildDept.setAdapter(mMerchantDeptAdapter);
        // Check tag: toggle and record the department. Name row: drill in by pushing the
        // department onto the breadcrumb, scrolling to the newest crumb and showing that
        // department's children.
        mMerchantDeptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.chooseCheckTag:
                        CheckedTextView checkTag =  (CheckedTextView)view;
                        checkTag.toggle();
                        // The view's state after toggle() is passed on; doDeptSelect rewrites the
                        // select flags on the beans, and notifyDataSetChanged redraws every row
                        // from those flags.
                        doDeptSelect(checkTag.isChecked(),(StructureRep.DataBean.OrgListBean) mMerchantDeptAdapter.getItem(position),mMerchantDeptAdapter.getData());
                        mMerchantDeptAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_structureName:
                        mStructureRV.setVisibility(View.VISIBLE);
                        mStructureNavAdapter.addItem(mMerchantDeptAdapter.getItem(position));
                        mStructureNavAdapter.notifyDataSetChanged();
                        mStructureRV.smoothScrollToPosition(mStructureNavAdapter.getItemCount() - 1);
                        setViewData(mMerchantDeptAdapter.getItem(position));
                        break;
                }
            }
        });

        mMerchantSearchDeptAdapter = new MerchantDeptAdapter();
        mRvSearchDept.setLayoutManager(new LinearLayoutManager(GroupChatStructureChooseActivity.this));
        mRvSearchDept.setAdapter(mMerchantSearchDeptAdapter);
        // Same handling as the browse list, so drilling in from a search result pushes onto the
        // same breadcrumb and selections land in the same selectDeptList.
        mMerchantSearchDeptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.chooseCheckTag:
                        CheckedTextView checkTag =  (CheckedTextView)view;
                        checkTag.toggle();
                        doDeptSelect(checkTag.isChecked(),(StructureRep.DataBean.OrgListBean) mMerchantSearchDeptAdapter.getItem(position),mMerchantSearchDeptAdapter.getData());
                        mMerchantSearchDeptAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ll_structureName:
                        mStructureRV.setVisibility(View.VISIBLE);
                        mStructureNavAdapter.addItem(mMerchantSearchDeptAdapter.getItem(position));
                        mStructureNavAdapter.notifyDataSetChanged();
                        mStructureRV.smoothScrollToPosition(mStructureNavAdapter.getItemCount() - 1);
                        setViewData(mMerchantSearchDeptAdapter.getItem(position));
                        break;
                }
            }
        });

        merchantStaffAdapter = new MerchantStaffRvAdapter();
        merchantStaffAdapter.setSelect(true);
        merchantStaffAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.chooseCheckTag:
                        CheckedTextView view1 = (CheckedTextView)view;
                        view1.toggle();
                        // Passes the adapter's whole data list so that single-choice mode can
                        // uncheck every other row in it.
                        doStaffSelect(view1.isChecked(),(StaffListBean) merchantStaffAdapter.getItem(position),merchantStaffAdapter.getData());
                        merchantStaffAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        merchantStaffSearchAdapter = new MerchantStaffRvAdapter();
        merchantStaffSearchAdapter.setSelect(true);
        // Search staff rows reference the tree's own beans, so a pick made here keeps its flag
        // when the same person is later shown while browsing.
        merchantStaffSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.chooseCheckTag:
                        CheckedTextView view1 = (CheckedTextView)view;
                        view1.toggle();
                        doStaffSelect(view1.isChecked(),(StaffListBean) merchantStaffSearchAdapter.getItem(position),merchantStaffSearchAdapter.getData());
                        merchantStaffSearchAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        mRvStaff.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchStaff.setLayoutManager(new LinearLayoutManager(this));
        mRvStaff.setAdapter(merchantStaffAdapter);
        mRvSearchStaff.setAdapter(merchantStaffSearchAdapter);
    }

    /**
     * Runs the search for the current content type at once, first dropping any delayed post so it
     * does not run a second time.
     */
    private void doOnEditorAction() {
        if (selectContentType == 0) {
            mSearchStaffET.removeCallbacks(mSearchStaffRunnable);
            mSearchStaffET.post(mSearchStaffRunnable);
        }else{
            mSearchStaffET.removeCallbacks(mSearchDeptRunnable);
            mSearchStaffET.post(mSearchDeptRunnable);
        }
    }

    /**
     * Debounce: every edit cancels the pending search and, for non-blank text, schedules a new one
     * 800 ms later. Example: typing "ab" quickly runs one search, for "ab", 800 ms after the last
     * key. Whitespace-only text closes the search and brings back the structure view.
     */
    private void doAfterTextChanged(Editable s) {
        if (selectContentType == 0) {
            mSearchStaffET.removeCallbacks(mSearchStaffRunnable);
            if (s.toString().trim().isEmpty()) {
                onStaffHideSearch();
            } else {
                onStaffShowSearch();
                mSearchStaffET.postDelayed(mSearchStaffRunnable, 800);
            }
        }else{
            mSearchStaffET.removeCallbacks(mSearchDeptRunnable);
            if (s.toString().trim().isEmpty()) {
                onDeptHideSearch();
            } else {

                onDeptShowSearch();
                mSearchStaffET.postDelayed(mSearchDeptRunnable, 800);
            }
        }
    }

    /**
     * Single-choice mode resets every bean in the given list and sets only the one with the tapped
     * staff id to isCheched, so selectStaffList ends up empty or holding that one bean.
     * Multi-choice mode updates the first bean with a matching id, then adds it or removes it.
     * Beans in other lists are not touched here; setStaffDataView re-syncs them when they are
     * shown again. Either way, Save is enabled only while someone is selected.
     */
    private void doStaffSelect(boolean isCheched, StaffListBean staffListBean,List<StaffListBean> list){
        if(selectType==0){
            selectStaffList.clear();
            for(StaffListBean bean:list){
                bean.setSelect(false);
                if(bean.getStaff_id().equals(staffListBean.getStaff_id())){
                    bean.setSelect(isCheched);
                }
            }
            if (isCheched) {
                selectStaffList.add(staffListBean);
            }
            choose_num.setText(selectStaffList.size()+"人");
        }
        else{
            for(StaffListBean staffBean:list){
                if(staffBean.getStaff_id().equals(staffListBean.getStaff_id())){
                    staffBean.setSelect(isCheched);
                    // The flag is read back after being set, so the add or remove follows the
                    // tapped state.
                    if(staffBean.isSelect() ) {
                        selectStaffList.add(staffBean);
                    }else{
                        if(selectStaffList.contains(staffBean)){
                            selectStaffList.remove(staffBean);
                        }
                    }
                    break;
                }
            }
            choose_num.setText(selectStaffList.size()+"人");
        }
        choose_save.setEnabled(selectStaffList.size()>0?true:false);
    }
    /**
     * Mirrors doStaffSelect for departments, matching on org id. In single-choice mode every other
     * department in the given list is unchecked and the label shows a fixed count of one.
     */
    private void doDeptSelect(boolean isCheched, StructureRep.DataBean.OrgListBean deptBean, List<StructureRep.DataBean.OrgListBean> list){
        if(selectType==0){
            selectDeptList.clear();
            for(StructureRep.DataBean.OrgListBean bean:list){
                if(bean.getOrg_id().equals(deptBean.getOrg_id())){
                    bean.setSelect(isCheched);
                }else{
                    bean.setSelect(false);
                }
            }
            selectDeptList.add(deptBean);
            choose_num.setText("1人");
        }
        else{
            for(StructureRep.DataBean.OrgListBean deptBean1:list){
                if(deptBean1.getOrg_id().equals(deptBean.getOrg_id())){
                    deptBean1.setSelect(isCheched);
                    if(deptBean1.isSelect() ) {
                        selectDeptList.add(deptBean1);
                    }else{
                        if(selectDeptList.contains(deptBean1)){
                            selectDeptList.remove(deptBean1);
                        }
                    }
                    break;
                }
            }
            choose_num.setText(selectDeptList.size()+"人");
        }
        choose_save.setEnabled(selectDeptList.size()>0?true:false);
    }

    /**
     * Closes the staff search by hiding both result lists and the clear icon, showing the
     * structure again and moving focus off the text field to the search container.
     */
    private void onStaffHideSearch() {
        mSearchStaffET.clearFocus();
        mSearchStaffET.setNextFocusUpId(R.id.rl_search_contact);
        mSearchStaffRL.requestFocus();
        mClearSearchIV.setVisibility(View.GONE);
        mRvSearchStaff.setVisibility(View.GONE);
        mRvSearchDept.setVisibility(View.GONE);
        mLlStructure.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the structure area while staff results are shown; the department result list is left
     * as it is.
     */
    private void onStaffShowSearch() {
        mLlStructure.setVisibility(View.GONE);
        mClearSearchIV.setVisibility(View.VISIBLE);
        mRvSearchStaff.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as onStaffHideSearch, used when departments are being picked.
     */
    private void onDeptHideSearch() {
        mSearchStaffET.clearFocus();
        mSearchStaffET.setNextFocusUpId(R.id.rl_search_contact);
        mSearchStaffRL.requestFocus();
        mClearSearchIV.setVisibility(View.GONE);
        mRvSearchStaff.setVisibility(View.GONE);
        mRvSearchDept.setVisibility(View.GONE);
        mLlStructure.setVisibility(View.VISIBLE);
    }

    private void onDeptShowSearch() {
        mLlStructure.setVisibility(View.GONE);
        mClearSearchIV.setVisibility(View.VISIBLE);
        mRvSearchDept.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the merchant extras, puts the browse department list into selection mode when
     * departments are picked, and starts the asynchronous structure request. Nothing is shown
     * until the "merchant_structure_event" reply arrives in getMerchantStructure.
     */
    private void initData() {
        masterId = getIntent().getStringExtra("extra_master_id");
        merChantName = getIntent().getStringExtra("extra_merchant_name");
        if(selectContentType==1){
            mMerchantDeptAdapter.setSelect(true);
        }
        shop_template.setTitleText(merChantName);


        if (TextUtils.isEmpty(masterId)) {
            masterId = OrderApplication.getContext().getMasterId();
        }
        CommonTask.getMerchantStructure(mContext, masterId + "", "merchant_structure_event");
    }


    /**
     * Shows one node: its name as the title, its sub-departments in the department list and, in
     * staff mode only, its staff through setStaffDataView. The callers push or truncate the
     * breadcrumb first, so the last crumb is always this node.
     */
    private void setViewData(StructureRep.DataBean.OrgListBean bean) {

        shop_template.setTitleText(bean.getOrg_name());

        mMerchantDeptAdapter.setNewData(bean.getChildren());
        if(selectContentType==0) {
            setStaffDataView(bean.getStaffList());
        }

    }

    /**
     * Collects every staff member in the tree whose name contains the current text, as a
     * case-sensitive substring, across all top-level departments under the root crumb.
     */
    private Runnable mSearchStaffRunnable = new Runnable() {
        @Override
        public void run() {
            String word = mSearchStaffET.getText().toString();
            List<StaffListBean> searchList = new ArrayList<>();
            // The root's children stay null until the structure reply arrives, so a search typed
            // before then gives an empty result instead of failing.
            if(mStructureNavAdapter.getItems().size()>0 && mStructureNavAdapter.getItem(0).getChildren()!= null) {
                for (StructureRep.DataBean.OrgListBean bean : mStructureNavAdapter.getItem(0).getChildren()) {
                    setSearchListByName(searchList, bean, word);
                }
            }
            // With no match, an empty view quoting the search word is shown and the count label
            // shows the number already picked.
            merchantStaffSearchAdapter.setNewData(searchList);
            if (searchList.isEmpty()) {
                View view = LayoutInflater.from(GroupChatStructureChooseActivity.this).inflate(R.layout.activity_groupchat_choose_empty,null);
                view.findViewById(R.id.ll_search_no_data).setVisibility(View.VISIBLE);
                String data = "找不到关于\""+word+"\"的联系人";
                ((TextView)view.findViewById(R.id.tv_search_tip)).setText(data);
                choose_num.setText(selectStaffList.size() > 0 ? selectStaffList.size() + "人" : "");
                merchantStaffSearchAdapter.setEmptyView(view);
            }
        }

        // Depth-first walk: a department's own staff come before those of its sub-departments.
        // Example: department A has "Dana" and its child B has "Hannah". The word "an" gives
        // [Dana, Hannah], while "Anna" would not match because the test is case-sensitive.
        void setSearchListByName(List<StaffListBean> list, StructureRep.DataBean.OrgListBean deptBean, String word) {
            if (deptBean != null && deptBean.getStaffList() != null) {
                for (StaffListBean bean : deptBean.getStaffList()) {
                    if (bean.getName().contains(word)) {
                        list.add(bean);
                    }
                }
            }
            if (deptBean != null && deptBean.getChildren() != null) {
                for (StructureRep.DataBean.OrgListBean bean : deptBean.getChildren()) {
                    setSearchListByName(list, bean, word);
                }
            }
        }
    };

    /**
     * Collects every department, at any depth below the root crumb, whose name contains the
     * current text. When nothing matches, an empty view quoting the word is set and the count
     * label is cleared.
     */
    private Runnable mSearchDeptRunnable = new Runnable() {
        @Override
        public void run() {
            String word = mSearchStaffET.getText().toString();
            List<StructureRep.DataBean.OrgListBean> searchList = new ArrayList<>();
            for (StructureRep.DataBean.OrgListBean bean : mStructureNavAdapter.getItem(0).getChildren()) {
                setSearchListByName(searchList, bean, word);
            }
            if (searchList.isEmpty()) {
                View view = LayoutInflater.from(GroupChatStructureChooseActivity.this).inflate(R.layout.activity_groupchat_choose_empty,null);
                view.findViewById(R.id.ll_search_no_data).setVisibility(View.VISIBLE);
                String data = "找不到关于\""+word+"\"的联系人";
                ((TextView)view.findViewById(R.id.tv_search_tip)).setText(data);
                choose_num.setText("");
                mMerchantSearchDeptAdapter.setEmptyView(view);
            } else {
                mMerchantSearchDeptAdapter.setNewData(searchList);
            }
        }

        // A matching department is added before its descendants, so parents precede children in
        // the results.
        void setSearchListByName(List<StructureRep.DataBean.OrgListBean> list, StructureRep.DataBean.OrgListBean deptBean, String word) {
            if (deptBean.getOrg_name().contains(word)) {
                list.add(deptBean);
            }
            for (StructureRep.DataBean.OrgListBean bean : deptBean.getChildren()) {
                setSearchListByName(list, bean, word);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Clearing the text fires afterTextChanged with empty text, which cancels pending searches
        // and restores the structure view.
        if (v.getId() == R.id.iv_clear_search) {
            mSearchStaffET.setText("");
        }
    }


    /**
     * Prepares one department's staff for display and restores their check marks from the current
     * selection before handing them to the browse adapter.
     */
    private void setStaffDataView(List<StaffListBean> staffList) {
        if (staffList != null && staffList.size() > 0) {
            // the current user is not offered for selection
            Iterator<StaffListBean> iterator=staffList.iterator();
            while (iterator.hasNext()){
                StaffListBean bean=iterator.next();
                if(!TextUtils.isEmpty(bean.getTel())&&bean.getTel().equals(BooleanConfig.getUserId(this))){
                    iterator.remove();
                }
            }
            // Single choice: only the bean whose id equals the one selected staff id is checked,
            // so returning to a department shows the earlier pick and clears stale marks.
            if(selectType==0){
                String id="";
                if (selectStaffList.size() > 0) {
                    id = selectStaffList.get(0).getStaff_id();
                }
                for(StaffListBean bean:staffList){
                    if(!TextUtils.isEmpty(id)) {
                        if (bean.getStaff_id().equals(id)) {
                            bean.setSelect(true);
                        } else {
                            bean.setSelect(false);
                        }
                    }else{
                        bean.setSelect(false);
                    }
                }

            }else{
                // Multi choice: beans whose phone matches a number from "extra_list" are checked
                // and added to selectStaffList. The contains check keeps repeat visits to a
                // department from adding them twice.
                if(mAlreadySelect!=null && mAlreadySelect.size()>0){
                    for(StaffListBean bean:staffList){
                        for(String mobile:mAlreadySelect) {
                            if (bean.getTel().equals(mobile)) {
                                bean.setSelect(true);
                                if (!selectStaffList.contains(bean)) {
                                    selectStaffList.add(bean);
                                }
                                break;
                            }
                        }
                    }
                }
            }
            merchantStaffAdapter.setNewData(staffList);
        } else {
            merchantStaffAdapter.setNewData(new ArrayList<StaffListBean>());
        }
        merchantStaffAdapter.notifyDataSetChanged();

        // The last crumb is the department on screen, so its staff count becomes the number of
        // staff actually listed after the filtering above.
        if (mStructureNavAdapter.getItemCount() > 0) {
            mStructureNavAdapter.getItem(mStructureNavAdapter.getItemCount() - 1).setStaffCount(merchantStaffAdapter.getData().size());
        }
    }


    /**
     * Receives the structure request's reply. An empty response is ignored, a negative result
     * shows the server message as a toast, and a good one sets the root's children to the
     * top-level org list.
     */
    @OnEvent(name = "merchant_structure_event",onBefore = false,ui = true)
    public void getMerchantStructure(String response){

        if (!StringUtils.isEmpty(response)) {
            // Parsed twice: first as MsgBaseResult to read the result flag and message, then in
            // full as StructureRep for the org tree.
            MsgBaseResult msgBaseResult=FastJsonUtil.model(response,MsgBaseResult.class);
            if(msgBaseResult.isResult()) {
                StructureRep structureRep   = FastJsonUtil.model(response, StructureRep.class);
                List<StructureRep.DataBean.OrgListBean> orgList = structureRep.getData().getOrg_list();
                if(!TextUtils.isEmpty(mOrgId)){
                    mStructureNavAdapter.getItem(0).setChildren(orgList);
                    // Only the top-level list is searched for mOrgId. On a match that department
                    // is pushed and shown and the method returns; without a match the lists stay
                    // empty.
                    for(StructureRep.DataBean.OrgListBean bean:orgList){
                        if(bean.getOrg_id().equals(mOrgId)){
                            mStructureNavAdapter.addItem(bean);
                            mStructureNavAdapter.notifyDataSetChanged();
                            mStructureRV.smoothScrollToPosition(mStructureNavAdapter.getItemCount() - 1);
                            setViewData(bean);
                            return;
                        }
                    }
                }else{
                    mStructureNavAdapter.getItem(0).setChildren(orgList);
                    // At the top level only departments are shown; staff rows are filled once the
                    // user drills into a department.
                    mMerchantDeptAdapter.setNewData(orgList);
                }
            }else{
                ToastUtil.showToast(mContext,msgBaseResult.getMsg());
            }
        }
    }

    /**
     * Save always finishes the screen. When departments are chosen it returns them under
     * "extra_list"; in create mode it opens a conversation; otherwise it returns the chosen phone
     * numbers under "select".
     */
    public void saveChoose(){
        // Department mode returns the chosen departments whatever the create flags say.
        if(selectContentType!=0){
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("extra_list", selectDeptList));
        }else if(isCreate) {
            List<String> tels = new ArrayList<>();
            for (StaffListBean bean : selectStaffList) {
                tels.add(bean.getTel());
            }

            // One person picked: in group mode the group check runs; otherwise a one-to-one chat
            // opens, with the cached friend profile when there is one and the bare phone number
            // when there is not.
            if (selectStaffList.size() == 1) {
                if (isCreateGroup) {
                    // The callback either opens the group-creation screen with avatar entries and
                    // phone numbers, or opens the existing group it is handed.
                    GroupUtil.toCreateCheckGroup(tels,  new GroupUtil.GroupCheckCallBack() {
                        @Override
                        public void toCreate() {
                            CreateGroupDetailActivity.toGroupDetailActivity(GroupChatStructureChooseActivity.this, getGroupFaceUrl(),getSelectIds());
                        }

                        @Override
                        public void toGroup(GroupProfile profile) {
                            profile.onClick(GroupChatStructureChooseActivity.this);
                        }
                    });
                } else {
                    FriendProfile profile = FriendshipInfo.getInstance().getProfile(selectStaffList.get(0).getTel());
                    if (profile != null) {
                        OtherMessageEvent.getInstance().startChat(profile.getProfile(), OtherMessageEvent.NotifyType.C2Chat);
                    }
                    else {
                        OtherMessageEvent.getInstance().startChat(selectStaffList.get(0).getTel(), OtherMessageEvent.NotifyType.C2Chat);
                    }
                }
            } else if (selectStaffList.size() > 1) {
                GroupUtil.toCreateCheckGroup(tels,  new GroupUtil.GroupCheckCallBack() {
                    @Override
                    public void toCreate() {
                        CreateGroupDetailActivity.toGroupDetailActivity(GroupChatStructureChooseActivity.this, getGroupFaceUrl(),getSelectIds());
                    }

                    @Override
                    public void toGroup(GroupProfile profile) {
                        profile.onClick(GroupChatStructureChooseActivity.this);
                    }
                });
            } else {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("select", new ArrayList<String>());
                setResult(RESULT_OK, intent);
            }
        }else{
            // Returns the picked phone numbers under "select". When there are none, setResult is
            // not called, so the caller gets Android's default cancelled result.
            ArrayList<String> selectList = getSelectIds();
            if(selectList!=null && selectList.size()>0) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("select", selectList);
                setResult(RESULT_OK, intent);
            }
        }
        finish();
    }

    /**
     * Back only dismisses an open search. With neither result list showing, the method returns
     * without further action, because the superclass handler is not invoked.
     */
    @Override
    public void onBackPressed() {
        if (mRvSearchStaff.getVisibility() == View.VISIBLE ) {
            // The pending search is dropped before the text is cleared, so a delayed run cannot
            // bring the results back after they are hidden.
            mSearchStaffET.removeCallbacks(mSearchStaffRunnable);
            mSearchStaffET.setText("");
            onStaffHideSearch();
            return;
        }

        if (mRvSearchDept.getVisibility() == View.VISIBLE ) {
            mSearchStaffET.removeCallbacks(mSearchDeptRunnable);
            mSearchStaffET.setText("");
            onDeptHideSearch();
            return;
        }
    }

    /**
     * Builds the avatar list for a new group: one entry for the current user, then one each for up
     * to the first three picked staff. Each entry is an avatar URL or, failing that, a
     * two-character cut of a name made by StringUtils.cutStringFromEnd; people with neither are
     * skipped. Example: five picked and everyone has an avatar gives 1 + 3 = 4 entries. A friend
     * profile with no avatar and no name adds nothing, and the staff name is not tried in that
     * case.
     */
    private ArrayList<String> getGroupFaceUrl(){
        ArrayList<String> groupFaceUrl = new ArrayList<>();
        TIMUserProfile userInfo = IMUserInfo.getInstance().getTimUserProfile();
        String url = userInfo.getFaceUrl();
        if (!StringUtils.isEmpty(url)) {
            groupFaceUrl.add(url);
        } else {
            String nikeName = userInfo.getNickName();
            if (!StringUtils.isEmpty(nikeName)) {
                groupFaceUrl.add(StringUtils.cutStringFromEnd(nikeName, 2));
            }
        }

        for (int i = 0; i < 3; i++) {
            if (selectStaffList.size() > i) {
                FriendProfile profile = FriendshipInfo.getInstance().getProfile(selectStaffList.get(i).getTel());
                if (profile != null) {
                    String faceUrl = profile.getAvatarUrl();
                    if (!StringUtils.isEmpty(faceUrl)) {
                        groupFaceUrl.add(faceUrl);
                        continue;
                    }
                    String nikeName = profile.getName();
                    if (!StringUtils.isEmpty(nikeName)) {
                        groupFaceUrl.add(StringUtils.cutStringFromEnd(nikeName, 2));
                        continue;
                    }
                }else{
                    String nikeName = selectStaffList.get(i).getName();
                    if (!StringUtils.isEmpty(nikeName)) {
                        groupFaceUrl.add(StringUtils.cutStringFromEnd(nikeName, 2));
                        continue;
                    }
                }
            }
        }
        return groupFaceUrl;
    }
    /**
     * Despite its name, returns the phone number of each selected staff member, in selection
     * order; these are what "select" and the group screens receive.
     */
    private ArrayList<String> getSelectIds(){
        ArrayList<String> selectList =new ArrayList();
        for (StaffListBean bean : selectStaffList) {
            selectList.add(bean.getTel());
        }
        return selectList;
    }
}
