/*
 * Shows one department of a merchant's organisation structure: a horizontal breadcrumb of the
 * departments walked into, the department's child departments, and its staff. The breadcrumb
 * starts with a home entry whose id is "-1", followed by the department passed in the intent.
 * Tapping a child appends it to the breadcrumb, and tapping a breadcrumb entry cuts the breadcrumb
 * back to that entry. Both paths end in setViewData, which swaps the displayed department and asks
 * CommonTask for its staff, and the staff then arrive later through the
 * "merchant_department_staffs" event. Edit, add-department and add-staff screens are opened for a
 * result; their replies update the last breadcrumb entry or its children, refresh the staff, and
 * set this screen's own result to RESULT_OK so the caller can reload.
 */
package com.bellator.psc.activity.home.bindmerchant.structure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantDeptAdapter;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantStaffRvAdapter;
import com.bellator.psc.activity.home.bindmerchant.adapter.StructureNavAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffBean;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.activity.home.bindmerchant.model.response.StaffListRep;
import com.bellator.psc.activity.home.bindmerchant.model.response.StructureRep;
import com.bellator.psc.adapter.AbstractRecyclerAdapter;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.imsdk.activity.FriendProfileActivity;
import com.bellator.psc.imsdk.activity.MobileFriendActivity;
import com.bellator.psc.imsdk.model.MobileFriendInfo;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.listener.DialogTypeListener;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.DividerItemDecoration;
import com.bellator.psc.view.dialog.AddStaffDialog;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class StructSubActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Id and name of the department on screen, rewritten by setViewData and sent to every edit or
     * add screen and every staff request.
     */
    private String orgId;
    private String orgName;
    /**
     * Comes from the bean, or from the application when the bean has none; it is passed to staff
     * editing and back to the top structure screen.
     */
    private String masterId;

    /**
     * Request codes for startActivityForResult. REQUEST_CODE_EDIT is shared by department edit,
     * staff edit and add staff, so its result branch has to suit all three.
     */
    private int REQUEST_CODE_EDIT = 1001;
    private int REQUEST_CODE_CHOOSE_STAFF = 1002;
    /**
     * Replies under this code carry the newly created child department as a parcelable in
     * "extra_bean".
     */
    private int REQUEST_CODE_EDIT_ADDCHILD = 1003;

    private TemplateTitle activity_title;
    private RecyclerView mStructureRV;
    private RecyclerView mRvChildDept;
    private RecyclerView mRvStaff;
    private LinearLayout bottom_btn;
    private TextView edit_staff_tv;
    private TextView edit_department_tv;
    private TextView edit_add_department;

    /**
     * Breadcrumb adapter: every path that changes the displayed department leaves that department
     * as its last item, and the result handlers rely on this.
     */
    private StructureNavAdapter mStructureNavAdapter;
    private MerchantDeptAdapter mMerchantDeptAdapter;
    private MerchantStaffRvAdapter merchantStaffAdapter;
    /**
     * Bean of the department on screen, replaced on each setViewData call.
     */
    private StructureRep.DataBean.OrgListBean mOrgListBean;
    /**
     * Result code the edit screen returns when the department was deleted; this screen then
     * closes.
     */
    private final int RESULT_DEL = -2;
    /**
     * Staff rows rebuilt from each staff response and handed to the staff adapter.
     */
    private ArrayList<StaffListBean> listBean = new ArrayList();

    /**
     * The bean goes in "extra_bean", which initData requires.
     */
    public static void navToStructSubActivity(Activity activity, StructureRep.DataBean.OrgListBean orgListBean, int requestCode) {
        Intent intent = new Intent(activity, StructSubActivity.class);
        intent.putExtra("extra_bean", orgListBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_struct_sub;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first because initData writes into the title and into the breadcrumb
        // adapter that initView creates.
        initView();
        initData();
    }

    private void initView() {
        activity_title = (TemplateTitle) findViewById(R.id.activity_title);
        mStructureRV = (RecyclerView) findViewById(R.id.rv_structure);
        mRvChildDept = (RecyclerView) findViewById(R.id.rv_child_dept);
        mRvStaff = (RecyclerView) findViewById(R.id.rv_staff);
        bottom_btn = (LinearLayout) findViewById(R.id.bottom_btn);
        // The bottom bar of edit buttons appears only when BooleanConfig allows merchant
        // management.
        bottom_btn.setVisibility(BooleanConfig.enableManageMerchant(mContext) ? View.VISIBLE : View.GONE);
        edit_staff_tv = (TextView) findViewById(R.id.edit_staff_tv);
        edit_department_tv = (TextView) findViewById(R.id.edit_department_tv);
        edit_add_department = (TextView) findViewById(R.id.edit_add_department);

        edit_staff_tv.setOnClickListener(this);
        edit_department_tv.setOnClickListener(this);
        edit_add_department.setOnClickListener(this);

        // The breadcrumb scrolls sideways, and with no item animator the whole-list refreshes
        // redraw without change animations.
        mStructureRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mStructureRV.setItemAnimator(null);
        mStructureNavAdapter = new StructureNavAdapter();
        mStructureRV.setAdapter(mStructureNavAdapter);
        mStructureNavAdapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int viewType) {
                StructureRep.DataBean.OrgListBean orgItemBean = mStructureNavAdapter.getItem(position);
                // The home crumb reopens MerchantStructureActivity with masterId after closing any
                // instance already open. This screen then finishes, so the truncation below does
                // not run.
                if (orgItemBean.getOrg_id().equals("-1")) {
                    ActivityTack.getInstanse().finishSingleActivityByClass(MerchantStructureActivity.class);
                    startActivity(new Intent(mContext, MerchantStructureActivity.class)
                            .putExtra("extra_master_id", masterId)
                            .putExtra("extra_merchant_name", ""));
                    finish();
                    return;
                }
                // Cuts the breadcrumb back to the tapped entry: tapping index 2 in [home, A, B, C]
                // leaves [home, A, B].
                mStructureNavAdapter.setItems(mStructureNavAdapter.getItems().subList(0, position + 1));
                if (mStructureNavAdapter.getItemCount() <= 1) {
                    mStructureRV.setVisibility(View.GONE);
                } else {
                    mStructureNavAdapter.notifyDataSetChanged();
                }

                // After the cut, the tapped entry is the last one, so it becomes the displayed
                // department.
                StructureRep.DataBean.OrgListBean orgListBean = mStructureNavAdapter.getItem(position);
                setViewData(orgListBean);

            }
        });
        // The home crumb with the id "-1" goes in first, before initData appends the starting
        // department.
        StructureRep.DataBean.OrgListBean navBean = new StructureRep.DataBean.OrgListBean();
        navBean.setOrg_id("-1");
        navBean.setOrg_name("首页");
        mStructureNavAdapter.addItem(navBean);
        //child depart
        mRvChildDept.setLayoutManager(new LinearLayoutManager(this));
        mRvChildDept.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST));
        mMerchantDeptAdapter = new MerchantDeptAdapter();
        mRvChildDept.setAdapter(mMerchantDeptAdapter);
        mMerchantDeptAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the name row drills down: the child is appended to the breadcrumb,
                // scrolled into view, and shown.
                if (view.getId() == R.id.ll_structureName) {
                    mStructureRV.setVisibility(View.VISIBLE);
                    mStructureNavAdapter.addItem(mMerchantDeptAdapter.getItem(position));
                    mStructureNavAdapter.notifyDataSetChanged();
                    mStructureRV.smoothScrollToPosition(mStructureNavAdapter.getItemCount() - 1);
                    setViewData(mMerchantDeptAdapter.getItem(position));
                }
            }
        });


        //staff
        mRvStaff.setLayoutManager(new LinearLayoutManager(this)); //线性布局管理器
        merchantStaffAdapter = new MerchantStaffRvAdapter();
        mRvStaff.setAdapter(merchantStaffAdapter);
        merchantStaffAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_chilid) {
                    StaffListBean staffListBean = merchantStaffAdapter.getItem(position);
                    String id = staffListBean.getStaff_id();
                    // With management enabled, the row opens the staff edit screen under
                    // REQUEST_CODE_EDIT. Otherwise the staff's info is requested and comes back
                    // through "merchant_staff_info_event" to getStaffInfo.
                    if (BooleanConfig.enableManageMerchant(mContext)) {
                        startActivityForResult(new Intent(mContext, EditStaffActivity.class)
                                .putExtra("extra_user_id", id)//员工id
                                .putExtra("extra_master_id", masterId), REQUEST_CODE_EDIT);
                    } else {
                        CommonTask.getMerchantStaffInfo(mContext, id, "merchant_staff_info_event");
                    }
                }
            }
        });
    }

    private void initData() {
        // Requires the "extra_bean" parcelable that navToStructSubActivity sets; the bean's own
        // master id is preferred.
        mOrgListBean = getIntent().getParcelableExtra("extra_bean");
        orgId = mOrgListBean.getOrg_id();
        orgName = mOrgListBean.getOrg_name();
        masterId = mOrgListBean.getMaster_id();
        if (TextUtils.isEmpty(masterId)) {
            masterId = OrderApplication.getContext().getMasterId();
        }
        activity_title.setTitleText(orgName);

        // The breadcrumb gets a new bean carrying id, name, children, staff list, staff count and
        // pid, but not the master id. The original bean is what setViewData displays.
        StructureRep.DataBean.OrgListBean currentBean = new StructureRep.DataBean.OrgListBean();
        currentBean.setOrg_id(mOrgListBean.getOrg_id());
        currentBean.setOrg_name(mOrgListBean.getOrg_name());
        currentBean.setChildren(mOrgListBean.getChildren());
        currentBean.setStaffList(mOrgListBean.getStaffList());
        currentBean.setStaffCount(mOrgListBean.getStaffCount());
        currentBean.setPid(mOrgListBean.getPid());
        mStructureNavAdapter.addItem(currentBean);

        setViewData(mOrgListBean);
    }

    /**
     * Makes data the displayed department: updates orgId, orgName, mOrgListBean and the title, and
     * shows its children straight from the bean. The staff list changes only when the reply to the
     * request below arrives.
     */
    private void setViewData(StructureRep.DataBean.OrgListBean data) {
        orgId = data.getOrg_id();
        orgName = data.getOrg_name();

        mOrgListBean = data;

        activity_title.setTitleText(orgName);
        mMerchantDeptAdapter.setNewData(data.getChildren());// 子部门

        // The reply comes back as "merchant_department_staffs" and is handled by
        // getMerchantStaffs.
        CommonTask.getDepartmentStaffs(mContext, orgId);  //获取部门员工

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both department buttons open EditDepartmentActivity for the current orgId and
            // orgName. "extra_status" picks add-child or edit mode, and the request code picks
            // which branch of onActivityResult handles the reply.
            case R.id.edit_add_department:
                startActivityForResult(new Intent(this, EditDepartmentActivity.class).
                        putExtra("extra_status", "extra_add_child").
                        putExtra("extra_org_id", orgId).putExtra("extra_org_name", orgName), REQUEST_CODE_EDIT_ADDCHILD);
                break;
            case R.id.edit_department_tv:
                startActivityForResult(new Intent(this, EditDepartmentActivity.class).
                        putExtra("extra_status", "extra_edit").
                        putExtra("extra_org_id", orgId).putExtra("extra_org_name", orgName), REQUEST_CODE_EDIT);
                break;
            case R.id.edit_staff_tv:
                // The dialog offers two routes: the first opens the add-staff form directly, and
                // the second picks a phone contact, whose reply continues under
                // REQUEST_CODE_CHOOSE_STAFF.
                AddStaffDialog dialog = new AddStaffDialog(mContext, R.style.BottomDialog);
                dialog.setDialogTypeListener(new DialogTypeListener() {
                    @Override
                    public void firstChooseListener() {
                        startActivityForResult(new Intent(mContext, AddStaffActivity.class)
                                .putExtra("extra_master_id", masterId)
                                .putExtra("extra_org_id", orgId)
                                .putExtra("extra_org_name", orgName), REQUEST_CODE_EDIT);
                    }

                    @Override
                    public void secondeChooseListener() {
                        MobileFriendActivity.navToMobileFriendActivity(StructSubActivity.this, "extra_single_choose", REQUEST_CODE_CHOOSE_STAFF);
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_EDIT) {
            if (resultCode == RESULT_OK) {
                // Any successful edit sets this screen's result, so the caller reloads even if
                // nothing else changes here.
                setResult(RESULT_OK);
                //修改部门名称后
                if (data != null) {
                    //修改名称，更新面包屑
                    StructureRep.DataBean.OrgListBean bean = mStructureNavAdapter.getItem(mStructureNavAdapter.getItemCount() - 1);
                    // When the reply carries data, its "extra_name" is written onto the last
                    // breadcrumb entry, and redisplaying that entry also updates the title.
                    bean.setOrg_name(data.getStringExtra("extra_name"));
                    setViewData(bean);
                }
                CommonTask.getDepartmentStaffs(mContext, orgId);  //获取部门员工
            } else if (resultCode == RESULT_DEL) {  //删除
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == REQUEST_CODE_EDIT_ADDCHILD) {
            if (resultCode == RESULT_OK) {
                //新增部门后
                if (data != null) {
                    // The new child is added to the children of the last breadcrumb entry, and
                    // setViewData then redraws the displayed department.
                    StructureRep.DataBean.OrgListBean bean = (StructureRep.DataBean.OrgListBean) data.getParcelableExtra("extra_bean");
                    StructureRep.DataBean.OrgListBean current = mStructureNavAdapter.getItem(mStructureNavAdapter.getItemCount() - 1);
                    current.getChildren().add(bean);
                    setViewData(mOrgListBean);
                }
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_STAFF) {
            if (resultCode == RESULT_OK) {
                MobileFriendInfo bean = (MobileFriendInfo) data.getSerializableExtra("extra_bean");
                // Continues to the add-staff form prefilled with the chosen contact, under
                // REQUEST_CODE_EDIT so the staff refresh path applies.
                startActivityForResult(new Intent(mContext, AddStaffActivity.class)
                        .putExtra("extra_master_id", masterId)
                        .putExtra("extra_org_id", orgId)
                        .putExtra("extra_org_name", orgName)
                        .putExtra("extra_bean", bean), REQUEST_CODE_EDIT);
            }
        }
    }

    /**
     * Reply to getDepartmentStaffs. An empty result is ignored. Otherwise it is read first as
     * MsgBaseResult, parsed as StaffListRep only when its result flag is true, and on failure the
     * server message is shown as a toast.
     */
    @OnEvent(name = "merchant_department_staffs", onBefore = false, ui = true)
    public void getMerchantStaffs(String result) {
        if (!StringUtils.isEmpty(result)) {
            MsgBaseResult resultResponse = FastJsonUtil.model(result, MsgBaseResult.class);
            if (resultResponse.isResult()) {
                StaffListRep rep = FastJsonUtil.model(result, StaffListRep.class);
                setStaffDataView(rep);
            } else {
                ToastUtil.showToast(mContext, resultResponse.getMsg());
            }
        }
    }

    /**
     * Keeps only name and staff_id for each row. A missing or empty data list shows an empty staff
     * list. The last breadcrumb entry's staff count is then set to the row count, so 3 staff give
     * a count of 3.
     */
    private void setStaffDataView(StaffListRep dataBeans) {
        listBean.clear();
        List<StaffListRep.DataBean> staffData = dataBeans.getData();
        if (staffData != null && staffData.size() > 0) {
            for (StaffListRep.DataBean bean : staffData) {
                StaffListBean staffListBean = new StaffListBean();
                staffListBean.setName(bean.getName());
                staffListBean.setStaff_id(bean.getStaff_id());
                listBean.add(staffListBean);
            }
            merchantStaffAdapter.setNewData(listBean);
        } else {
            merchantStaffAdapter.setNewData(new ArrayList<StaffListBean>());
        }
        merchantStaffAdapter.notifyDataSetChanged();  //刷新数据
        //更新面包屑中当前部门的人数
        if (mStructureNavAdapter.getItemCount() > 0) {
            StructureRep.DataBean.OrgListBean bean = mStructureNavAdapter.getItem(mStructureNavAdapter.getItemCount() - 1);
            bean.setStaffCount(merchantStaffAdapter.getData().size());
        }
    }

    /**
     * The reply is read with org.json, where optBoolean gives false when "result" is missing, so
     * that case shows msg as a toast. On success "data" is parsed as StaffBean and its profile
     * opens with tel, name and id, and a JSON parse error is only printed.
     */
    @OnEvent(name = "merchant_staff_info_event", onBefore = false, ui = true)
    public void getStaffInfo(String result) {
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean resultResponse = jsonObject.optBoolean("result");
                String msg = jsonObject.optString("msg");
                if (resultResponse) {
                    StaffBean bean = FastJsonUtil.model(jsonObject.optString("data"), StaffBean.class);
                    if (bean != null) {
                        FriendProfileActivity.toFriendProfileActivity(this, bean.getTel(), bean.getName(), true, bean.getId());
                    }
                } else {
                    ToastUtil.showToast(mContext, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
