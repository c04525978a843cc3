/*
 * Lets the user pick one staff member, or several when the "extra_type" extra is
 * "extra_more_choose", from the merchant's organisation, and returns the choice to the calling
 * activity. onCreate binds the views and posts a request. The "event_live_get_contacts" response
 * fills mContactsList with either departments holding their staff or a flat staff list, and that
 * list feeds the main list and a breadcrumb row of departments. Typing in the search box swaps the
 * main list for a search list that is filled 800 ms after the last edit; pressing back or clearing
 * the text restores the main list. Selection state lives on the contact objects themselves, so the
 * submit button reads it back by walking mContactsList.
 */
package com.bellator.psc.activity.home.supply;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.ActionBarActivity;
import com.bellator.psc.activity.home.bindmerchant.adapter.StructureAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.bean.Department;
import com.bellator.psc.activity.home.bindmerchant.model.bean.IContacts;
import com.bellator.psc.activity.home.bindmerchant.model.bean.Staff;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.activity.home.bindmerchant.model.response.StructureRep;
import com.bellator.psc.activity.home.supply.adapter.ContactsAdapter;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.InputMethodUtils;
import com.bellator.psc.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * @ClassName: SupplierSelectStaffActivity
 *     //选择执行员工
 */
public class SupplierSelectStaffActivity extends ActionBarActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in initView, so they are null before that call
     * and again after unbind in onDestroy.
     */
    @BindView(R.id.iv_clear_search)
    ImageView mClearSearchIV;
    @BindView(R.id.et_search_contacts)
    EditText mSearchContactsET;
    @BindView(R.id.rl_search_contact)
    RelativeLayout mSearchContactsRL;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;
    @BindView(R.id.rv_contacts)
    RecyclerView mContactsRV;
    @BindView(R.id.rv_search_contacts)
    RecyclerView mSearchContactsRV;
    @BindView(R.id.rv_structure)
    RecyclerView mStructureRV;

    /**
     * mAdapter shows the current level of the tree and mSearchAdapter shows search hits; both get
     * the same click handler, so selecting works the same way in either list.
     */
    ContactsAdapter mAdapter;
    ContactsAdapter mSearchAdapter;
    /**
     * Breadcrumb of the departments entered, root first, so its item count minus one is the
     * current depth.
     */
    StructureAdapter mStructureAdapter;

    /**
     * Root of the contact tree, filled only by onLoadContacts; being final, each reload clears and
     * refills this same list object instead of replacing it.
     */
    final List<IContacts> mContactsList = new ArrayList<>();

    Unbinder mUnbinder;
    /**
     * initView overwrites this default with the intent extra, which may be null; null then acts as
     * single choice, because every check is "extra_more_choose".equals(actionType).
     */
    private String actionType = "extra_normal";

    /**
     * Runs on the main thread through the EditText's post or postDelayed, and walks the whole tree
     * from the root each time, so it finds staff in any department whichever level mAdapter is
     * showing.
     */
    private Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // The text is not trimmed here, so leading or trailing spaces become part of the
            // substring match; afterTextChanged trims only to decide whether to search at all.
            String searchStr = mSearchContactsET.getText().toString();
            List<IContacts> searchList = new ArrayList<>();
            for (IContacts contacts : mContactsList) {
                setSearchListByName(searchList, contacts, searchStr);
            }
            // An empty result clears the previous data and shows the empty layout.
            mSearchAdapter.setNewData(searchList);
            if (searchList.isEmpty()) {
                mSearchAdapter.setEmptyView(R.layout.empty_live_contacts, mContactsRV);
            }
        }

        // Only entries whose getType() is STAFF can match, by case-sensitive substring. Other
        // Department nodes are searched recursively, and any other entry is skipped.
        void setSearchListByName(List<IContacts> searchList, IContacts contacts, String searchStr) {
            if (contacts.getType() == IContacts.STAFF && contacts.getName().contains(searchStr)) {
                searchList.add(contacts);
            } else if (contacts instanceof Department) {
                // A department whose child list is null contributes no matches.
                List<IContacts> subDep = ((Department) contacts).getSubDep();
                if (subDep != null) {
                    for (IContacts temp : subDep) {
                        setSearchListByName(searchList, temp, searchStr);
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs first so the bound views and adapters exist before the contacts request is
        // posted and its event can arrive.
        super.onCreate(savedInstanceState);
        initView();
        initParams();
    }


    private void initView() {

        // getStringExtra returns null when the caller sent no "extra_type".
        actionType = getIntent().getStringExtra("extra_type");

        // Binding must happen before any view field below is touched.
        mUnbinder = ButterKnife.bind(this);
        if ("extra_more_choose".equals(actionType)) {
            setTitle("选择负责人");
        } else {
            setTitle("选择执行员工");
        }

        mSubmitBtn.setOnClickListener(this);


        mContactsRV.setLayoutManager(new LinearLayoutManager(this));
        mContactsRV.setItemAnimator(null);
        mAdapter = new ContactsAdapter();
        mContactsRV.setAdapter(mAdapter);

        mSearchContactsRV.setLayoutManager(new LinearLayoutManager(this));
        mSearchContactsRV.setItemAnimator(null);
        mSearchAdapter = new ContactsAdapter();
        mSearchContactsRV.setAdapter(mSearchAdapter);

        // The horizontal layout makes this list a single row of department crumbs.
        mStructureRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mStructureRV.setItemAnimator(null);
        mStructureAdapter = new StructureAdapter();
        mStructureRV.setAdapter(mStructureAdapter);

        initListener();
    }


    private void initParams() {

        //查询组织架构
        String mMasterId = OrderApplication.getContext().getMasterId();

        // Token request for the organisation with master_id as a URL parameter; its result,
        // converted to StructureRep.DataBean, comes back as the "event_live_get_contacts" event
        // handled by onLoadContacts.
        Param param = Param.newTokenInstance()
                .addUrlParam("master_id", mMasterId)
                .setUrl(UrlConfig.REST_MERCHANT_ORGANIZATION)
                .setEventName("event_live_get_contacts")
                .setConvertType(Response.getType(StructureRep.DataBean.class));
        postEvent(param);

    }

    private void initListener() {
        mSubmitBtn.setOnClickListener(this);
        mClearSearchIV.setOnClickListener(this);

        mSearchContactsET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key runs the search at once, and the pending delayed run is removed
                // first so the search does not fire a second time later.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodUtils.closeSoftKeyboard(SupplierSelectStaffActivity.this);
                    mSearchContactsET.removeCallbacks(mSearchRunnable);
                    mSearchContactsET.post(mSearchRunnable);
                    return true;
                }
                return false;
            }
        });

        mSearchContactsET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit cancels the pending run, so a search happens only once 800 ms pass
                // with no further typing.
                mSearchContactsET.removeCallbacks(mSearchRunnable);
                // Whitespace-only text counts as empty and leaves search mode.
                if (s.toString().trim().isEmpty()) {    //如果文本为空
                    onHideSearch();
                } else {

                    onShowSearch();
                    mSearchContactsET.postDelayed(mSearchRunnable, 800);
                }
            }
        });

        ContactsAdapter.OnItemClickHandler onItemClickHandler = new ContactsAdapter.OnItemClickHandler() {
            @Override
            public void onItemHandler(ContactsAdapter adapter, int position) {

                // The handler is shared by both adapters, so position indexes whichever list was
                // tapped, passed in as adapter.
                IContacts contact = adapter.getItem(position);

                // Multiple choice toggles only the tapped contact and keeps all other selections.
                if ("extra_more_choose".equals(actionType)) {
                    contact.setSelected(!contact.isSelected());
                    adapter.notifyDataSetChanged();
                } else {
                    // In single choice, tapping an already selected contact does nothing.
                    // Otherwise every selection is cleared across root entries and the members of
                    // top-level departments, then the tapped one is set. For example, with A in
                    // department X selected, tapping B in the search list clears A and selects B.
                    if (!contact.isSelected()) {
                        for (IContacts contact2 : mContactsList) {
                            if (contact2 instanceof Department) {
                                for (IContacts contacts2 : ((Department) contact2).getSubDep()) {
                                    contacts2.setSelected(false);
                                }
                            } else {
                                contact2.setSelected(false);
                            }
                        }

                        contact.setSelected(true);
                        // Only the tapped list is refreshed; the main list is redrawn when
                        // onHideSearch calls mAdapter.notifyDataSetChanged on leaving search.
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onDepartmentHandler(Department department) {

                mStructureRV.setVisibility(View.VISIBLE);
                mStructureAdapter.addItem(department);
                mStructureAdapter.notifyDataSetChanged();
                mStructureRV.smoothScrollToPosition(mStructureAdapter.getItemCount() - 1);
            }
        };
        mAdapter.setOnItemHandler(onItemClickHandler);
        mSearchAdapter.setOnItemHandler(onItemClickHandler);

        mStructureAdapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View itemView, int position, int viewType) {
                // The breadcrumb holds only Department items, namely the root built in
                // initStructureData and those pushed by onDepartmentHandler, so the cast holds.
                IContacts contacts = mStructureAdapter.getItem(position);
                Department department = (Department) contacts;
                mAdapter.setNewData(department.getSubDep());

                // Truncates the breadcrumb after the tapped crumb. With crumbs [root, X, Y],
                // tapping X at position 1 keeps [root, X] and shows X's members; tapping root
                // keeps one crumb and hides the row.
                mStructureAdapter.setItems(mStructureAdapter.getItems().subList(0, position + 1));
                if (mStructureAdapter.getItemCount() <= 1) {
                    mStructureRV.setVisibility(View.GONE);
                } else {
                    mStructureAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClickLeftImage(ImageView iv_back) {
        onBackPressed();
    }

    /**
     * Moves focus off the search box to its container, hides the clear icon and search list, and
     * shows the refreshed main list so selections made while searching appear. The breadcrumb
     * returns only when it is deeper than the root, the same rule the crumb click uses.
     */
    private void onHideSearch() {
        mSearchContactsET.clearFocus();
        mSearchContactsET.setNextFocusUpId(R.id.rl_search_contact);
        mSearchContactsRL.requestFocus();

        mClearSearchIV.setVisibility(View.GONE);
        mSearchContactsRV.setVisibility(View.GONE);
        mContactsRV.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        if (mStructureAdapter.getItemCount() > 1)
            mStructureRV.setVisibility(View.VISIBLE);
    }

    private void onShowSearch() {
        // While searching, the breadcrumb and main list are hidden; onHideSearch restores them.
        mStructureRV.setVisibility(View.GONE);
        mContactsRV.setVisibility(View.GONE);
        mClearSearchIV.setVisibility(View.VISIBLE);
        mSearchContactsRV.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        // The first back press leaves search mode and only a later one closes the screen; the
        // pending search is cancelled so it cannot refill the search list afterwards.
        if (mSearchContactsRV.getVisibility() == View.VISIBLE) {
            mSearchContactsET.removeCallbacks(mSearchRunnable);
            mSearchContactsET.setText("");
            onHideSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_submit:

                if ("extra_more_choose".equals(actionType)) {
                    responseForRequestList();
                } else {
                    responseForRequest();
                }
                break;
            case R.id.iv_clear_search:
                // Clearing the text is enough, since afterTextChanged then sees empty text and
                // calls onHideSearch.
                mSearchContactsET.setText("");

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call the bound view fields are null.
        mUnbinder.unbind();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_supplier_select_staff;
    }


    private void responseForRequest() {

        // Checks two levels, root entries and the members of top-level departments, and the first
        // selected contact in tree order wins; a department entry's own selection is not read.
        IContacts trueStaff = null;

        for (IContacts contact : mContactsList) {
            if (contact instanceof Department) {
                for (IContacts contacts : ((Department) contact).getSubDep()) {
                    if (contacts.isSelected()) {
                        trueStaff = contacts;
                        break;
                    }
                }
                if (trueStaff != null) break;
            } else if (contact.isSelected()) {
                trueStaff = contact;
                break;
            }
        }

        // Returns the contact's id and name with RESULT_OK; if nothing is selected, a toast is
        // shown and the screen stays open.
        if (trueStaff != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_id", trueStaff.getId());
            intent.putExtra("extra_name", trueStaff.getName());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showToast("请选择员工");
        }
    }


    private void responseForRequestList() {
        // Collects every selected contact from the same two levels, in tree order.
        List<IContacts> selectList = new ArrayList<>();

        for (IContacts contact : mContactsList) {
            if (contact instanceof Department) {
                for (IContacts contacts : ((Department) contact).getSubDep()) {
                    if (contacts.isSelected()) {
                        selectList.add(contacts);
                    }

                }
            } else if (contact.isSelected()) {
                selectList.add(contact);
            }
        }

        if (selectList.size() > 0) {
            Intent intent = new Intent();

            Bundle bundle = new Bundle();
            // ArrayList is Serializable, so the cast holds; the list goes into a Bundle under
            // "extra_list", and that Bundle is put on the intent under the same key, so callers
            // read the bundle first.
            bundle.putSerializable("extra_list", (Serializable) selectList);

            intent.putExtra("extra_list", bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showToast("请选择员工");
        }
    }

    /**
     * Turns staff beans into Staff contacts, giving an empty list for null or empty input; each is
     * preselected when its id is in selectLis, and both callers pass an empty list, so all start
     * unselected.
     */
    private List<IContacts> getContactsListByStaffList(List<StaffListBean> staffList, List<String> selectLis) {
        List<IContacts> contacts = new ArrayList<>();

        if (staffList != null && staffList.size() > 0) {
            for (StaffListBean temp : staffList) {
                Staff staff = new Staff();
                staff.setStaffId(temp.getStaff_id());
                staff.setStaffName(temp.getName());
                staff.setSelected(selectLis.contains(staff.getId()));
                contacts.add(staff);
            }
        }

        return contacts;
    }


    /**
     * With data, the whole root list is wrapped in a department named "部门" as the first crumb, so
     * tapping it shows the top level again; with no data, the main list shows its empty view.
     */
    private void initStructureData() {
        if (mContactsList.size() > 0) {
            //如果有数据加入
            Department department = new Department();
            department.setDepName("部门");
            department.setSubDep(mContactsList);
            mStructureAdapter.addItem(department);

            mAdapter.setNewData(mContactsList);

        } else {
            mAdapter.setEmptyView(R.layout.empty_live_contacts, mContactsRV);

        }
    }

    /**
     * Each response rebuilds the tree: the list and breadcrumb are cleared before the data check,
     * so a response without data leaves both empty and shows no empty view.
     */
    @OnEvent(name = "event_live_get_contacts", onBefore = false, ui = true)
    public void onLoadContacts(Response<StructureRep.DataBean> response) {

        mContactsList.clear();

        mStructureAdapter.removeItems();

        if (Response.isNotDataNull(response)) {
            StructureRep.DataBean dataBean = response.getData();

            List<StructureRep.DataBean.OrgListBean> orgList = dataBean.getOrg_list();
            List<StaffListBean> staffList = dataBean.getStaff_list();
            // When organisations exist, the root holds one Department per organisation with its
            // staff, and the top-level staff_list is not used; otherwise the root is that flat
            // staff list.
            if (orgList != null && orgList.size() > 0) {
                for (StructureRep.DataBean.OrgListBean orgListBean : orgList) {
                    Department department = new Department();
                    department.setDepId(orgListBean.getOrg_id());
                    department.setDepName(orgListBean.getOrg_name());
                    // The shown count comes from the server's staffCount, not from the size of the
                    // member list.
                    department.setNumber(orgListBean.getStaffCount());

                    department.setSubDep(getContactsListByStaffList(orgListBean.getStaffList(), new ArrayList<String>()));

                    mContactsList.add(department);

                }
            } else {
                mContactsList.addAll(getContactsListByStaffList(staffList, new ArrayList<String>()));
            }
            initStructureData();
        }
    }
}
