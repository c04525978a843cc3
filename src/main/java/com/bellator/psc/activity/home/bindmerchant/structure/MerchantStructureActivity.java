/*
 * Shows one merchant's structure in three lists (org entries, staff and sub-merchants), all filled
 * from a single structure response that arrives on the event bus as "merchant_structure_event".
 * initData reads the intent extras, sets up the title bar, sends the request and binds adapters to
 * the three backing lists. getMerchantStructure clears and refills those same lists, so the
 * adapters pick up the new rows. Screens started with code 100 trigger a fresh request when they
 * return OK, and the contact picker (code 200) passes the picked contact on to the add-staff
 * screen under code 100. The system back key and the title back action both call ActivityTack's
 * toHomePageActivity instead of finish().
 */
package com.bellator.psc.activity.home.bindmerchant.structure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantStaffOtherAdapter;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantStructureAdapter;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantSubAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffBean;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.activity.home.bindmerchant.model.response.StructureRep;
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
import com.bellator.psc.view.CustomListView;
import com.bellator.psc.view.dialog.AddStaffDialog;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户组织架构，员工列表
 */

public class MerchantStructureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set up once in initView; its text, more action and back listener are reapplied in initData
     * on every resume.
     */
    private TemplateTitle templateTitle;

    private CustomListView stucture_listview, staff_listview, merchant_listview;
    private LinearLayout merchant_head_rl;

    /**
     * These lists are shared by reference with the adapters built in initData and are never
     * reassigned, only cleared and refilled, so notifyDataSetChanged sees the new rows.
     */
    private ArrayList<StructureRep.DataBean.OrgListBean> structureList = new ArrayList<>();
    private ArrayList<StaffListBean> staffList = new ArrayList<>();
    private ArrayList<StructureRep.DataBean.SubListBean> merchantList = new ArrayList<>();

    private MerchantStructureAdapter structureAdapter;
    private MerchantStaffOtherAdapter staffOtherAdapter;
    private MerchantSubAdapter merchantSubAdapter;

    private TextView edit_staff_tv, edit_department_tv;

    //可管理商户时才显示底部按钮，否则隐藏
    private LinearLayout bottom_btn;
    private TextView tv_index;

    /**
     * Re-read from the intent on every resume; reused for the structure requests and passed to
     * each child screen started from here.
     */
    private String master_id;

    /**
     * Code 100 is shared by every screen whose OK result should refetch the structure; 200 is only
     * for the contact picker.
     */
    private final int INTENT_STAFF_EDIT_CODE = 100;
    private final int INTENT_CHOOSE_MOBILE_CODE = 200;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_merchant_structure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up once here, while data setup runs in onResume.
        initView();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: extras are re-read, adapters and listeners rebuilt and the
        // structure requested again. Android calls onActivityResult before onResume, so an OK
        // result from a code-100 screen sends the request from both places.
        initData();
    }


    private void initView() {
        templateTitle = (TemplateTitle) findViewById(R.id.templateTitle);

        stucture_listview = (CustomListView) findViewById(R.id.stucture_listview);
        staff_listview = (CustomListView) findViewById(R.id.staff_listview);
        merchant_listview = (CustomListView) findViewById(R.id.merchant_listview);

        merchant_head_rl = (LinearLayout) findViewById(R.id.merchant_head_rl);

        edit_staff_tv = (TextView) findViewById(R.id.edit_staff_tv);
        edit_department_tv = (TextView) findViewById(R.id.edit_department_tv);

        bottom_btn = (LinearLayout) findViewById(R.id.bottom_btn);
        tv_index = (TextView) findViewById(R.id.tv_index);

        edit_staff_tv.setOnClickListener(this);
        edit_department_tv.setOnClickListener(this);
        tv_index.setOnClickListener(this);
    }

    private void initData() {

        // getStringExtra gives null when the extra is absent, and that null is what later requests
        // and child screens receive.
        master_id = getIntent().getStringExtra("extra_master_id");
        String merchantName = getIntent().getStringExtra("extra_merchant_name");

        // Defaults to false, so a screen opened for a sub-merchant, which never passes this extra,
        // hides the more action.
        boolean isNewCreate=getIntent().getBooleanExtra("extra_new_merchant",false);

        templateTitle.setTitleText(merchantName);

        // BooleanConfig is checked again on each resume, so a change in the permission shows up
        // when the screen returns.
        bottom_btn.setVisibility(BooleanConfig.enableManageMerchant(mContext) ? View.VISIBLE : View.GONE);

        if(isNewCreate){
            // The more action appears only for a newly created merchant.
            templateTitle.setMoreVisible(View.VISIBLE);
            templateTitle.setMoreTextAction(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bus.fireEvent("merchant_create_to_fragment",3);
                    ActivityTack.getInstanse().toHomePageActivity();
                }
            });
        }else{
            templateTitle.setMoreVisible(View.GONE);
        }

        // Uses the same call as onBackPressed, so both back paths behave alike.
        templateTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityTack.getInstanse().toHomePageActivity();
            }
        });


        // The response comes back asynchronously through getMerchantStructure; the adapters below
        // are built right away over whatever the lists currently hold.
        CommonTask.getMerchantStructure(mContext, master_id, "merchant_structure_event");

        //structure adapter
        structureAdapter = new MerchantStructureAdapter(this, structureList, true);

        stucture_listview.setAdapter(structureAdapter);
        stucture_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                StructureRep.DataBean.OrgListBean orgListBean = structureList.get(position);
                // An OK result from this screen refreshes the structure in onActivityResult.
                StructSubActivity.navToStructSubActivity(MerchantStructureActivity.this, orgListBean, INTENT_STAFF_EDIT_CODE);
            }
        });


        //staff adapter
        staffOtherAdapter = new MerchantStaffOtherAdapter(this, staffList);
        staff_listview.setAdapter(staffOtherAdapter);
        staff_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                StaffListBean staffBean = staffList.get(position);
                String staffId = staffBean.getStaff_id();
                // The permission is checked at tap time. Managers open the editor under code 100,
                // so saving refetches the structure.
                if (BooleanConfig.enableManageMerchant(mContext)) {
                    startActivityForResult(new Intent(mContext, EditStaffActivity.class).putExtra("extra_user_id", staffId)
                            .putExtra("extra_master_id", master_id), INTENT_STAFF_EDIT_CODE);
                } else {
                    // Viewers get no screen directly; getStaffInfo handles the response and opens
                    // the profile.
                    CommonTask.getMerchantStaffInfo(mContext, staffId, "merchant_staff_index_info_event");
                }
            }
        });

        //merchant adapter
        merchantSubAdapter = new MerchantSubAdapter(this, merchantList);
        merchant_listview.setAdapter(merchantSubAdapter);
        merchant_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StructureRep.DataBean.SubListBean subListBean = merchantList.get(position);
                // Opens another instance of this screen for the sub-merchant. Concatenating with
                // "" turns the id into text, so 42 becomes "42". No extra_new_merchant is passed,
                // so the more action stays hidden there.
                mContext.startActivity(new Intent(mContext, MerchantStructureActivity.class).putExtra("extra_master_id", subListBean.getMaster_id() + "")
                        .putExtra("extra_merchant_name", subListBean.getName()));
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.edit_department_tv:
                // "extra_add" in extra_status opens the department editor in add mode, and
                // returning under code 100 refetches on OK.
                startActivityForResult(new Intent(this, EditDepartmentActivity.class).putExtra("extra_master_id", master_id).putExtra("extra_status", "extra_add"), INTENT_STAFF_EDIT_CODE);

                break;

            case R.id.edit_staff_tv:

                // The dialog offers two routes: the first opens the add-staff form directly, and
                // the second picks a phone contact first.
                final AddStaffDialog dialog = new AddStaffDialog(mContext, R.style.BottomDialog);
                dialog.setDialogTypeListener(new DialogTypeListener() {
                    @Override
                    public void firstChooseListener() {

                        // Adding a staff member refreshes the list.
                        startActivityForResult(new Intent(mContext, AddStaffActivity.class).putExtra("extra_master_id", master_id), INTENT_STAFF_EDIT_CODE);
                    }

                    @Override
                    public void secondeChooseListener() {

                        // "extra_single_choose" asks for a single contact, which comes back under
                        // code 200 and is handled in onActivityResult.
                        MobileFriendActivity.navToMobileFriendActivity(MerchantStructureActivity.this, "extra_single_choose", INTENT_CHOOSE_MOBILE_CODE);
                    }
                });
                dialog.show();

                break;

            case R.id.tv_index:
                // Unlike the back key, this button finishes the screen directly.
                finish();
                break;

        }
    }


    @OnEvent(name = "merchant_structure_event", onBefore = false, ui = true)
    public void getMerchantStructure(String response) {
        // A null or empty response is dropped without any message.
        if (!StringUtils.isEmpty(response)) {

            // The response is parsed twice: first as MsgBaseResult for the success flag and
            // message, then fully as StructureRep for the data.
            MsgBaseResult msgBaseResult = FastJsonUtil.model(response, MsgBaseResult.class);
            if (msgBaseResult.isResult()) {

                StructureRep structureRep = FastJsonUtil.model(response, StructureRep.class);
                StructureRep.DataBean dataBean = structureRep.getData();
                List<StructureRep.DataBean.OrgListBean> orgListBeans = dataBean.getOrg_list();
                List<StaffListBean> staffListBeans = dataBean.getStaff_list();
                List<StructureRep.DataBean.SubListBean> subListBeans = dataBean.getSub_list();
                // Each list is cleared and refilled instead of replaced, so the adapter holding it
                // sees the change.
                staffList.clear();
                staffList.addAll(staffListBeans);
                staffOtherAdapter.notifyDataSetChanged();

                structureList.clear();
                structureList.addAll(orgListBeans);
                structureAdapter.notifyDataSetChanged();

                merchantList.clear();
                merchantList.addAll(subListBeans);
                merchantSubAdapter.notifyDataSetChanged();

                // The sub-merchant header is shown only when at least one sub-merchant came back,
                // so 0 rows hides it.
                merchant_head_rl.setVisibility(merchantList.size() > 0 ? View.VISIBLE : View.GONE);

            } else {
                ToastUtil.showToast(mContext, msgBaseResult.getMsg());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any other code or a non-OK result is ignored here, though the following onResume still
        // refetches.
        if (requestCode == INTENT_STAFF_EDIT_CODE && resultCode == RESULT_OK) {

            CommonTask.getMerchantStructure(mContext, master_id, "merchant_structure_event");
        } else if (requestCode == INTENT_CHOOSE_MOBILE_CODE && resultCode == RESULT_OK) {
            MobileFriendInfo mobileFriendInfo = (MobileFriendInfo) data.getSerializableExtra("extra_bean");
            // A contact picked in the second dialog option goes on to the add-staff screen with
            // the same refresh code. data is read without a null check on RESULT_OK.
            startActivityForResult(new Intent(mContext, AddStaffActivity.class).putExtra("extra_master_id", master_id).putExtra("extra_bean", mobileFriendInfo), INTENT_STAFF_EDIT_CODE);
        }
    }


    @OnEvent(name = "merchant_staff_index_info_event", onBefore = false, ui = true)
    public void getStaffInfo(String response) {

        if (!StringUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);

                // optBoolean gives false when "result" is missing, so such a response takes the
                // toast branch; optString gives "" for a missing "msg".
                boolean isOk = jsonObject.optBoolean("result");
                String msg = jsonObject.optString("msg");

                if (isOk) {
                    // "data" is parsed from its text form, and a null bean skips navigation
                    // without a message.
                    StaffBean staffBean = FastJsonUtil.model(jsonObject.optString("data"), StaffBean.class);
                    if (staffBean != null) {

                        FriendProfileActivity.toFriendProfileActivity(MerchantStructureActivity.this, staffBean.getTel(), staffBean.getName(), true, staffBean.getId());

                    }
                } else {
                    ToastUtil.showToast(mContext, msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // The back key never reaches super, so the screen is not simply popped and control goes to
        // ActivityTack.
        ActivityTack.getInstanse().toHomePageActivity();
    }
}
