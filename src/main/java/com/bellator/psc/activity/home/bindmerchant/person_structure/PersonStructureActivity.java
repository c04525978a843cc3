/*
 * Lets the user pick staff members or departments from a merchant's organisation tree, which is
 * fetched once and then browsed or searched on screen. getPersonStructure posts a request, and
 * showPersonStructure hangs the returned root under a synthetic "首页" node at breadcrumb index 0.
 * From there, clicking a department name pushes it onto the breadcrumb and setViewData shows its
 * child departments and, in staff mode, its staff. Typing in the search box swaps the tree views
 * for flat search lists that are filled by debounced runnables walking the whole tree. Both
 * selection lists are shared by the browse and search adapters, and saveChoose returns them as the
 * activity result.
 */
package com.bellator.psc.activity.home.bindmerchant.person_structure;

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
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.person_structure.adapter.MerchantPersonDeptAdapter;
import com.bellator.psc.activity.home.bindmerchant.person_structure.adapter.MerchantPersonStaffRvAdapter;
import com.bellator.psc.activity.home.bindmerchant.person_structure.adapter.StructurePersonNavAdapter;
import com.bellator.psc.activity.home.bindmerchant.person_structure.bean.PersonStructure;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.InputMethodUtils;
import com.bellator.psc.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 人员架构
 */
public class PersonStructureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Master id sent with the organisation request, taken from the intent in initData or, when
     * that is empty, from the application context.
     */
    private String masterId;
    private String merChantName;
    @InjectView(id = R.id.templateTitle)
    TemplateTitle shop_template;
    @InjectView(id = R.id.rv_structure)
    RecyclerView mStructureRV;
    @InjectView(id = R.id.rv_child_dept)
    RecyclerView mRvChildDept;
    @InjectView(id = R.id.rv_staff)
    RecyclerView mRvStaff;
    @InjectView(id = R.id.rv_search_Dept)
    RecyclerView mRvSearchDept;
    @InjectView(id = R.id.rv_search_staff)
    RecyclerView mRvSearchStaff;

    @InjectView(id = R.id.choose_num)
    TextView choose_num;
    @InjectView(id = R.id.choose_save, click = "saveChoose")
    TextView choose_save;

    @InjectView(id = R.id.et_search_staff)
    EditText mSearchStaffET;
    @InjectView(id = R.id.rl_search_staff)
    RelativeLayout mSearchStaffRL;
    @InjectView(id = R.id.iv_clear_search)
    ImageView mClearSearchIV;
    @InjectView(id = R.id.ll_structure)
    LinearLayout mLlStructure;


    /**
     * Breadcrumb of the opened path through the tree. Item 0 is always the synthetic root, and
     * both search runnables start from its children.
     */
    private StructurePersonNavAdapter mStructureNavAdapter;
    private MerchantPersonDeptAdapter mMerchantDeptAdapter;
    /**
     * Second department adapter and the two staff adapters below it. Browse and search keep
     * separate data lists, but selection state lives in the shared lists further down.
     */
    private MerchantPersonDeptAdapter mMerchantSearchDeptAdapter;
    private MerchantPersonStaffRvAdapter merchantStaffAdapter;
    private MerchantPersonStaffRvAdapter merchantStaffSearchAdapter;
    //选择得对象
    private ArrayList<PersonStructure.ListBean> selectStaffList = new ArrayList<>();
    /**
     * Departments picked so far. One list serves both the browse and search department adapters,
     * so a pick made in search results is still held after returning to the tree.
     */
    private ArrayList<PersonStructure> selectDeptList = new ArrayList<>();
    //0单选 1多选
    private int selectType = 0;
    /**
     * Set from "extra_content_type". 0 browses and searches staff and returns staff beans, and any
     * other value works on departments and returns selectDeptList.
     */
    private int selectContentType = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_merchant_person_structure_choose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it reads selectType and selectContentType from the intent and
        // creates the adapters that initData and the response handler use.
        initView();
        initData();
    }

    private void initView() {
        // Both extras default to 0, which gives single selection of staff.
        selectType = getIntent().getIntExtra("extra_type", 0);
        selectContentType = getIntent().getIntExtra("extra_content_type", 0);
        mClearSearchIV.setOnClickListener(this);

        mSearchStaffET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key skips the 800 ms debounce used while typing and posts the search
                // straight away, after dropping any pending one.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodUtils.closeSoftKeyboard(PersonStructureActivity.this);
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
        mStructureRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mStructureRV.setItemAnimator(null);
        mStructureNavAdapter = new StructurePersonNavAdapter();
        mStructureRV.setAdapter(mStructureNavAdapter);

        mStructureNavAdapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int viewType) {
                // Trims the breadcrumb back to the clicked entry and shows that node. For example,
                // with [首页, A, B] and a click at position 1, subList(0, 2) leaves [首页, A] and A's
                // children are shown.
                mStructureNavAdapter.setItems(mStructureNavAdapter.getItems().subList(0, position + 1));
                mStructureNavAdapter.notifyDataSetChanged();
                setViewData(mStructureNavAdapter.getItem(position));
            }
        });
        // 构建第一个公司节点
        PersonStructure firstStructure = new PersonStructure();

        // Synthetic root with no server data. Its children are filled only when
        // showPersonStructure runs.
        firstStructure.setId("-1");
        firstStructure.setName("首页");
        mStructureNavAdapter.addItem(firstStructure);

        mRvChildDept.setLayoutManager(new LinearLayoutManager(this));
        mRvChildDept.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST));
        mMerchantDeptAdapter = new MerchantPersonDeptAdapter();
        mRvChildDept.setAdapter(mMerchantDeptAdapter);
        mMerchantDeptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_structureName:
                        mStructureRV.setVisibility(View.VISIBLE);
                        // Clicking a department name drills into it: the department is appended to
                        // the breadcrumb, the crumbs scroll to the newest entry, and its children
                        // and staff replace the lists.
                        mStructureNavAdapter.addItem(mMerchantDeptAdapter.getItem(position));
                        mStructureNavAdapter.notifyDataSetChanged();
                        mStructureRV.smoothScrollToPosition(mStructureNavAdapter.getItemCount() - 1);
                        setViewData(mMerchantDeptAdapter.getItem(position));
                        break;
                    case R.id.chooseCheckTag:
                        // The check tag toggles selection instead of navigating, and the list is
                        // redrawn because doDeptSelect changes select flags on its beans.
                        doDeptSelect(mMerchantDeptAdapter.getItem(position), mMerchantDeptAdapter.getData());
                        mMerchantDeptAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        mRvSearchDept.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchDept.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST));
        mMerchantSearchDeptAdapter = new MerchantPersonDeptAdapter();
        mRvSearchDept.setAdapter(mMerchantSearchDeptAdapter);
        mMerchantSearchDeptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_structureName:
                        mStructureRV.setVisibility(View.VISIBLE);
                        // A department opened from search results is appended to whatever
                        // breadcrumb trail is currently open, not to a rebuilt path from the root.
                        mStructureNavAdapter.addItem(mMerchantSearchDeptAdapter.getItem(position));
                        mStructureNavAdapter.notifyDataSetChanged();
                        mStructureRV.smoothScrollToPosition(mStructureNavAdapter.getItemCount() - 1);
                        setViewData(mMerchantSearchDeptAdapter.getItem(position));
                        break;
                    case R.id.chooseCheckTag:
                        doDeptSelect(mMerchantSearchDeptAdapter.getItem(position), mMerchantSearchDeptAdapter.getData());
                        mMerchantSearchDeptAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        merchantStaffAdapter = new MerchantPersonStaffRvAdapter();
        merchantStaffAdapter.setSelect(true);
        merchantStaffAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_chilid:
                        // Uses the same selection logic as the search staff list, so one
                        // selectStaffList holds picks from both.
                        doStaffSelect(merchantStaffAdapter.getItem(position), merchantStaffAdapter.getData());
                        merchantStaffAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        merchantStaffSearchAdapter = new MerchantPersonStaffRvAdapter();
        merchantStaffSearchAdapter.setSelect(true);
        merchantStaffSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_chilid:
                        doStaffSelect(merchantStaffSearchAdapter.getItem(position), merchantStaffSearchAdapter.getData());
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

    private void doOnEditorAction() {
        // Cancels any debounced search of the current kind before posting a new one, so only one
        // search of that kind is queued at a time.
        if (selectContentType == 0) {
            mSearchStaffET.removeCallbacks(mSearchStaffRunnable);
            mSearchStaffET.post(mSearchStaffRunnable);
        } else {
            mSearchStaffET.removeCallbacks(mSearchDeptRunnable);
            mSearchStaffET.post(mSearchDeptRunnable);
        }
    }

    /**
     * Debounces searching. Each edit cancels the pending run and schedules a new one 800 ms later,
     * so typing "Li" then "Lin" quickly runs only one search for "Lin". Text that is empty after
     * trimming hides the search views instead, so "   " returns to the tree.
     */
    private void doAfterTextChanged(Editable editable) {
        if (selectContentType == 0) {
            mSearchStaffET.removeCallbacks(mSearchStaffRunnable);
            if (editable.toString().trim().isEmpty()) {
                onStaffHideSearch();
            } else {
                onStaffShowSearch();
                mSearchStaffET.postDelayed(mSearchStaffRunnable, 800);
            }
        } else {
            mSearchStaffET.removeCallbacks(mSearchDeptRunnable);
            if (editable.toString().trim().isEmpty()) {
                onDeptHideSearch();
            } else {
                onDeptShowSearch();
                mSearchStaffET.postDelayed(mSearchDeptRunnable, 800);
            }
        }
    }

    /**
     * Single mode replaces the selection with this bean and marks only matching staff_id values in
     * the list being shown. Multi mode appends the bean, or removes it if already picked, and the
     * count shows the list size.
     */
    private void doStaffSelect(PersonStructure.ListBean bean, List<PersonStructure.ListBean> list) {
        // Single selection: an earlier pick is forgotten, and in the shown list only beans with
        // the same staff_id keep their mark.
        if (selectType == 0) {
            selectStaffList.clear();
            for (PersonStructure.ListBean mBean : list) {
                if (mBean.getStaff_id().equals(bean.getStaff_id())) {
                    mBean.setSelect(true);
                } else {
                    mBean.setSelect(false);
                }
            }
            selectStaffList.add(bean);
            choose_num.setText("1人");
        } else {
            // Multi selection toggles the bean using the list's contains and remove, so a second
            // tap on the same bean removes it.
            if (selectStaffList.contains(bean)) {
                bean.setSelect(false);
                selectStaffList.remove(bean);
            } else {
                bean.setSelect(true);
                selectStaffList.add(bean);
            }
            choose_num.setText(selectStaffList.size() + "人");
        }

    }

    private void doDeptSelect(PersonStructure searchItem, List<PersonStructure> list) {
        // Department selection follows the same rules as staff selection, with single mode
        // matching by getId instead of staff_id.
        if (selectType == 0) {
            selectDeptList.clear();
            for (PersonStructure mBean : list) {
                if (mBean.getId().equals(searchItem.getId())) {
                    mBean.setSelect(true);
                } else {
                    mBean.setSelect(false);
                }
            }
            selectDeptList.add(searchItem);
            // In both modes the count label uses the "人" suffix, and in single mode it is fixed at
            // one.
            choose_num.setText("1人");
        } else {
            if (selectDeptList.contains(searchItem)) {
                searchItem.setSelect(false);
                selectDeptList.remove(searchItem);
            } else {
                searchItem.setSelect(true);
                selectDeptList.add(searchItem);
            }
            choose_num.setText(selectDeptList.size() + "人");
        }
    }

    /**
     * 人员列表隐藏搜索页
     */
    private void onStaffHideSearch() {
        // Moves focus from the search box to its container, then restores the tree layout and
        // hides both search lists whatever the content type.
        mSearchStaffET.clearFocus();
        mSearchStaffET.setNextFocusUpId(R.id.rl_search_contact);
        mSearchStaffRL.requestFocus();
        mClearSearchIV.setVisibility(View.GONE);
        mRvSearchStaff.setVisibility(View.GONE);
        mRvSearchDept.setVisibility(View.GONE);
        mLlStructure.setVisibility(View.VISIBLE);
    }

    /**
     * 人员列表显示搜索页
     */
    private void onStaffShowSearch() {
        // Hides the tree layout so the flat staff search results take its place.
        mLlStructure.setVisibility(View.GONE);
        mClearSearchIV.setVisibility(View.VISIBLE);
        mRvSearchStaff.setVisibility(View.VISIBLE);
    }

    /**
     * 部门列表隐藏搜索页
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

    /**
     * 部门列表显示搜索页
     */
    private void onDeptShowSearch() {
        // Same swap as onStaffShowSearch, but shows the department search list.
        mLlStructure.setVisibility(View.GONE);
        mClearSearchIV.setVisibility(View.VISIBLE);
        mRvSearchDept.setVisibility(View.VISIBLE);
    }


    private void initData() {
        masterId = getIntent().getStringExtra("extra_master_id");
        merChantName = getIntent().getStringExtra("extra_merchant_name");
        // In department mode the browse department adapter is put into its selectable state. The
        // search department adapter is left as created.
        if (selectContentType == 1) {
            mMerchantDeptAdapter.setSelect(true);
        }
        shop_template.setTitleText(merChantName);
        // An empty or missing "extra_master_id" falls back to the master id held by the
        // application context.
        if (TextUtils.isEmpty(masterId)) {
            masterId = OrderApplication.getContext().getMasterId();
        }
        getPersonStructure();
    }

    /**
     * 显示所选节点的子部门和人员
     */
    private void setViewData(PersonStructure personStructure) {
        // The title follows the opened node. Department lists are refreshed in every mode, but the
        // staff list only in staff mode (selectContentType 0).
        shop_template.setTitleText(personStructure.getName());
        mMerchantDeptAdapter.setNewData(personStructure.getChildren());
        if (selectContentType == 0) {
            setStaffDataView(personStructure.getList());
        }
    }

    /**
     * Staff search. It collects every staff bean whose name contains the typed text, walking the
     * whole tree depth-first from the root's children regardless of the open breadcrumb.
     */
    private Runnable mSearchStaffRunnable = new Runnable() {
        @Override
        public void run() {
            // Uses the untrimmed text, so leading or trailing spaces stay part of the substring
            // match.
            String searchStr = mSearchStaffET.getText().toString();
            ArrayList<PersonStructure.ListBean> searchItems = new ArrayList<>();
            for (PersonStructure structure : mStructureNavAdapter.getItem(0).getChildren()) {
                setSearchListByName(searchItems, structure, searchStr);
            }
            merchantStaffSearchAdapter.setNewData(searchItems);
            if (searchItems.isEmpty()) {
                // When nothing matches, the adapter shows the empty layout inside the search staff
                // list.
                merchantStaffSearchAdapter.setEmptyView(R.layout.empty_live_contacts, mRvSearchStaff);
            }
        }

        // Adds this node's own staff first, then recurses into each child department. The result
        // follows tree order: parent staff come before staff of its sub-departments.
        void setSearchListByName(List<PersonStructure.ListBean> list, PersonStructure mPersonTree, String name) {
            for (PersonStructure.ListBean bean : mPersonTree.getList()) {
                if (bean.getName().contains(name)) {
                    list.add(bean);
                }
            }
            for (PersonStructure structure : mPersonTree.getChildren()) {
                setSearchListByName(list, structure, name);
            }
        }
    };

    /**
     * Department search, with the same debounce and tree walk as the staff search, but it matches
     * department names.
     */
    private Runnable mSearchDeptRunnable = new Runnable() {
        @Override
        public void run() {
            String searchStr = mSearchStaffET.getText().toString();
            ArrayList<PersonStructure> searchItems = new ArrayList<>();
            for (PersonStructure structure : mStructureNavAdapter.getItem(0).getChildren()) {
                setSearchListByName(searchItems, structure, searchStr);
            }
            mMerchantSearchDeptAdapter.setNewData(searchItems);
            if (searchItems.isEmpty()) {
                mMerchantSearchDeptAdapter.setEmptyView(R.layout.empty_live_contacts, mRvSearchDept);
            }
        }

        void setSearchListByName(List<PersonStructure> list, PersonStructure mPersonTree, String name) {
            // A node is tested before its children, so matching ancestors appear ahead of matching
            // descendants. The fetched root itself can match, because it is the root's only child.
            if (mPersonTree.getName().contains(name)) {
                list.add(mPersonTree);
            }
            for (PersonStructure structure : mPersonTree.getChildren()) {
                setSearchListByName(list, structure, name);
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search:
                // Clearing the text fires the text watcher, which takes the empty-input branch and
                // hides the search views.
                mSearchStaffET.setText("");
                break;
        }
    }

    /**
     * Shows a node's staff. A null or empty list becomes a new empty list, so the adapter never
     * holds null from here.
     */
    private void setStaffDataView(List<PersonStructure.ListBean> list) {
        if (list != null && list.size() > 0) {
            if (selectType == 0) {
                // In single mode a fresh list is re-marked against the one picked staff_id, so the
                // mark survives moving between nodes. The isEmpty check keeps beans unmarked when
                // nothing has been picked yet.
                String selectStaff_id = "";
                if (selectStaffList.size() > 0) {
                    selectStaff_id = selectStaffList.get(0).getStaff_id();
                }
                for (PersonStructure.ListBean bean : list) {
                    if (!TextUtils.isEmpty(selectStaff_id) && bean.getStaff_id().equals(selectStaff_id)) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }
            }
            merchantStaffAdapter.setNewData(list);

        } else {
            merchantStaffAdapter.setNewData(new ArrayList<PersonStructure.ListBean>());
        }

        merchantStaffAdapter.notifyDataSetChanged();
        // Stores the number of staff now shown on the last breadcrumb entry, which is the node
        // just opened.
        if (mStructureNavAdapter.getItemCount() > 0) {
            mStructureNavAdapter.getItem(mStructureNavAdapter.getItemCount() - 1).setStaffCount(merchantStaffAdapter.getData().size());
        }
    }

    /**
     * Bound as the click handler of choose_save through the InjectView annotation.
     */
    public void saveChoose() {
        if (selectContentType == 0) {
            if (selectType == 0) {
                // Single staff mode with nothing picked leaves the activity open and sets no
                // result. Multi mode returns the whole list even when it is empty.
                if (selectStaffList.isEmpty()) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("extra_bean", selectStaffList.get(0)));
            } else {
                setResult(RESULT_OK, new Intent().putExtra("extra_bean", selectStaffList));
            }
            finish();
        } else {
            // Department mode returns selectDeptList under "extra_list" in both single and multi
            // mode, without checking whether it is empty.
            setResult(RESULT_OK, new Intent().putExtra("extra_list", selectDeptList));
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Back clears whichever search list is showing, cancelling its pending search and
        // restoring the tree.
        if (mRvSearchStaff.getVisibility() == View.VISIBLE) {
            mSearchStaffET.removeCallbacks(mSearchStaffRunnable);
            // Setting empty text also runs the text watcher, which calls the hide method again for
            // the current content type.
            mSearchStaffET.setText("");
            onStaffHideSearch();
        }
        if (mRvSearchDept.getVisibility() == View.VISIBLE) {
            mSearchStaffET.removeCallbacks(mSearchDeptRunnable);
            mSearchStaffET.setText("");
            onDeptHideSearch();
        }
    }

    private void getPersonStructure() {
        // The reply is delivered by event name, so "EVENT_REST_DAILYTPL_GETORGS" here must match
        // the name in the OnEvent annotation on showPersonStructure.
        postEvent(true,Param.newTokenInstance()
                .addUrlParam("master_id", masterId)
                .setUrl(UrlConfig.REST_DAILYTPL_GETORGS)
                .setEventName("EVENT_REST_DAILYTPL_GETORGS")
                .setConvertType(Response.getType(PersonStructure.class)));
    }
    /**
     * Handles the organisation reply registered under the event name used in getPersonStructure,
     * with the ui flag set on the annotation.
     */
    @OnEvent(name = "EVENT_REST_DAILYTPL_GETORGS",onBefore = false,ui = true)
    public void showPersonStructure(Response<PersonStructure> response){
        // Replies with no data, or replies arriving after the activity has finished, are ignored
        // and leave the tree empty.
        if(Response.isNotDataNull(response) && !CommonUtils.isActivityFinished(this)){
            PersonStructure datas = response.getData();
            if(datas!=null){
                PersonStructure persionStructure;
                // Wraps the single returned root in a one-element list. It becomes the children of
                // breadcrumb item 0 and is the first department row the user sees.
                List<PersonStructure> rootList = new ArrayList<PersonStructure>();
                rootList.add(datas);
                persionStructure = mStructureNavAdapter.getItem(0);
                persionStructure.setChildren(rootList);
                mMerchantDeptAdapter.setNewData(rootList);
            }
        }
    }
}
