/*
 * Shows the staff of one organization in a list grouped by the first pinyin letter of each name,
 * with a letter bar at the side for jumping to a group. The screen reads the org id, org name and
 * master id from its launch intent and asks CommonTask for the department's staff. The list is
 * rebuilt only when the "merchant_department_staffs" event handler receives the JSON reply. When
 * merchant management is enabled, the bottom buttons and item taps lead to the add-staff,
 * edit-staff and edit-department screens, whose results either reload the list or close this
 * screen; otherwise a tap fetches that member's details and opens a profile. listBean is shared by
 * the adapter, the click handler and the letter bar, so it is cleared and refilled in place rather
 * than replaced.
 */
package com.bellator.psc.activity.home.bindmerchant.structure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantStaffAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffBean;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.activity.home.bindmerchant.model.response.StaffListRep;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.imsdk.activity.FriendProfileActivity;
import com.bellator.psc.imsdk.activity.MobileFriendActivity;
import com.bellator.psc.imsdk.model.MobileFriendInfo;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.PinyinComparatorUtil;
import com.bellator.psc.listener.DialogTypeListener;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.PingyinUtil;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.SlideBar;
import com.bellator.psc.view.dialog.AddStaffDialog;
import com.bellator.psc.view.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffListActivity extends BaseActivity implements View.OnClickListener {


    private TemplateTitle activity_title;
    private StickyListHeadersListView staffList;
    private LinearLayout quick_rl;
    private LinearLayout bottom_btn;
    private TextView edit_staff_tv;
    private TextView edit_department_tv;
    private PinyinComparatorUtil pinyinComparator;
    private ArrayList<StaffListBean> listBean = new ArrayList<>();
    private MerchantStaffAdapter merchantStaffAdapter;

    private String orgName;
    private String orgId;
    private String masterId;
    private int REQUEST_CODE_EDIT = 1001;
    private int REQUEST_CODE_CHOOSE_STAFF = 1002;
    private View headView;
    private RelativeLayout search;
    /**
     * RESULT_DEL is -2, distinct from the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so an
     * edit screen can report a third outcome that onActivityResult handles by closing this screen.
     */
    private final int RESULT_DEL = -2;

    @Override
    protected int getLayoutResId() {

        return R.layout.activity_staff_list;
    }

    /**
     * The caller chooses the request code and gets this screen's result under it; the three extra
     * keys are the ones initData reads back, and an empty masterId is replaced there by the
     * application's master id.
     */
    public static void navToStaffListActivity(Activity activity, String orgId, String orgName, String masterId, int RequestCode) {
        Intent intent = new Intent(activity, StaffListActivity.class);
        intent.putExtra("extra_org_id", orgId);
        intent.putExtra("extra_org_name", orgName);
        intent.putExtra("extra_master_id", masterId);

        activity.startActivityForResult(intent, RequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        initView();

        initData();
    }

    private void initView() {

        activity_title = (TemplateTitle) findViewById(R.id.activity_title);
        staffList = (StickyListHeadersListView) findViewById(R.id.staffList);
        quick_rl = (LinearLayout) findViewById(R.id.quick_rl);
        bottom_btn = (LinearLayout) findViewById(R.id.bottom_btn);
        //是否开启门店管理
        bottom_btn.setVisibility(BooleanConfig.enableManageMerchant(mContext) ? View.VISIBLE : View.GONE);
        edit_staff_tv = (TextView) findViewById(R.id.edit_staff_tv);
        edit_department_tv = (TextView) findViewById(R.id.edit_department_tv);

        edit_staff_tv.setOnClickListener(this);
        edit_department_tv.setOnClickListener(this);


        // The tapped position is used directly as an index into listBean, which lines up with the
        // rows because the adapter was built on that same list and it is sorted in place.
        staffList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StaffListBean item = listBean.get(position);
                String staff_id = item.getStaff_id();
                //如果是编辑门店管理权限则跳转到编辑员工界面，否则跳转到员工信息详情
                if (BooleanConfig.enableManageMerchant(mContext)) {

                    startActivityForResult(new Intent(mContext, EditStaffActivity.class).putExtra("extra_user_id", staff_id)
                                    .putExtra("extra_master_id", masterId)
                            , REQUEST_CODE_EDIT);

                } else {

                    // The event name passed here is the one getStaffInfo subscribes to, so the
                    // details reply arrives there and not in this listener.
                    CommonTask.getMerchantStaffInfo(mContext,staff_id,"merchant_staff_info_event");
                }

            }
        });
    }

    private void initHeadView() {
        headView = View.inflate(this, R.layout.item_head_search, null);
        search = (RelativeLayout) headView.findViewById(R.id.search);
        search.setOnClickListener(this);
    }

    private void initData() {

        Intent intent = getIntent();
        orgId = intent.getStringExtra("extra_org_id");
        orgName = intent.getStringExtra("extra_org_name");
        masterId = intent.getStringExtra("extra_master_id");
        // An empty or missing master id falls back to the application-wide one, so later screens
        // are always launched with some master id value.
        if (TextUtils.isEmpty(masterId)) {
            masterId = OrderApplication.getContext().getMasterId();
        }

        activity_title.setTitleText(orgName);
        merchantStaffAdapter = new MerchantStaffAdapter(mContext, listBean);
        staffList.setAdapter(merchantStaffAdapter);

        // Only the request is sent here; the adapter shows the still-empty listBean until the
        // reply event fills it.
        getDepartmentData();

    }

    /**
     * 获取部门员工信息
     */
    private void getDepartmentData() {
        // getDepartmentData is also called after a successful edit, so each RESULT_OK from a child
        // screen triggers a fresh request for the whole list.
        CommonTask.getDepartmentStaffs(mContext, orgId);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.edit_staff_tv:

                // The dialog offers two paths: the first opens AddStaffActivity with empty fields,
                // the second lets the user pick a phone contact to prefill it.
                AddStaffDialog addStaffDialog = new AddStaffDialog(mContext, R.style.BottomDialog);
                addStaffDialog.setDialogTypeListener(new DialogTypeListener() {
                    @Override
                    public void firstChooseListener() {

                        startActivityForResult(new Intent(mContext, AddStaffActivity.class).putExtra("extra_master_id", masterId)
                                        .putExtra("extra_org_id", orgId)
                                        .putExtra("extra_org_name", orgName)
                                , REQUEST_CODE_EDIT);
                    }

                    @Override
                    public void secondeChooseListener() {

                        // Opens the contact picker in single-choice mode; the chosen contact
                        // returns under REQUEST_CODE_CHOOSE_STAFF.
                        MobileFriendActivity.navToMobileFriendActivity(StaffListActivity.this, "extra_single_choose", REQUEST_CODE_CHOOSE_STAFF);
                    }
                });
                addStaffDialog.show();

                break;
            case R.id.edit_department_tv:

                startActivityForResult(new Intent(this, EditDepartmentActivity.class).putExtra("extra_status", "extra_edit")
                        .putExtra("extra_org_id", orgId)
                        .putExtra("extra_org_name", orgName), REQUEST_CODE_EDIT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Add, edit staff and edit department all share REQUEST_CODE_EDIT, so any of them returning
        // RESULT_OK reloads the list and any returning RESULT_DEL closes this screen.
        if (requestCode == REQUEST_CODE_EDIT) {
            if (resultCode == RESULT_OK) {
                // Setting RESULT_OK here means the launching screen learns that staff data
                // changed, even if the user later leaves with the back button.
                setResult(RESULT_OK);
                getDepartmentData();
            } else if (resultCode == RESULT_DEL) {
                // The deletion outcome is passed up as plain RESULT_OK, so the caller treats it
                // like any other change and refreshes.
                setResult(RESULT_OK);
                finish();
            }

        } else if (requestCode == REQUEST_CODE_CHOOSE_STAFF) {
            if (resultCode == RESULT_OK) {
                // The picked contact is handed to AddStaffActivity under the same "extra_bean" key
                // it came back with, and that screen's result again arrives as REQUEST_CODE_EDIT.
                MobileFriendInfo mobileFriendInfo = (MobileFriendInfo) data.getSerializableExtra("extra_bean");
                startActivityForResult(new Intent(mContext, AddStaffActivity.class).putExtra("extra_master_id", masterId)
                                .putExtra("extra_org_id", orgId)
                                .putExtra("extra_org_name", orgName)
                                .putExtra("extra_bean", mobileFriendInfo)
                        , REQUEST_CODE_EDIT);
            }
        }


    }

    /*
       部门下的员工
     */
    @OnEvent(name = "merchant_department_staffs", onBefore = false, ui = true)
    public void getMerchantStaffs(String returnval) {
        // An empty reply is ignored and leaves the current list and letter bar unchanged.
        if (!StringUtils.isEmpty(returnval)) {
            MsgBaseResult baseResult = FastJsonUtil.model(returnval, MsgBaseResult.class);
            // The reply is parsed twice: first as MsgBaseResult to read the success flag and
            // message, then, only on success, as StaffListRep for the staff data.
            if (baseResult.isResult()) {
                StaffListRep staffListRep = FastJsonUtil.model(returnval, StaffListRep.class);
                setDataView(staffListRep);
            } else {
                ToastUtil.showToast(mContext, baseResult.getMsg());
            }
        }
    }

    private void setDataView(StaffListRep staffListRep) {

        // The list is cleared before the null check, so a reply with no data empties the list and
        // the else branch also removes the letter bar.
        listBean.clear();
        List<StaffListRep.DataBean> dataList = staffListRep.getData();
        if (dataList != null && dataList.size() > 0) {

            ArrayList<String> alfList = new ArrayList<>();
            for (StaffListRep.DataBean dataBean : dataList) {

                StaffListBean staffListBean = new StaffListBean();
                staffListBean.setName(dataBean.getName());
                staffListBean.setStaff_id(dataBean.getStaff_id());
                // The pinyin first letter is upper-cased, and anything that is not exactly one
                // ASCII letter is grouped under "#"; for example a name starting with "7" goes to
                // "#", while a name starting with "w" goes to "W".
                String groupLetter = PingyinUtil.getPinYinFirstLetter(dataBean.getName()).toUpperCase();

                if (!groupLetter.matches("[a-zA-Z]")) {
                    groupLetter = "#";
                }
                // alfList holds each group letter once; for names "Li", "Liu" and "Zhang" it ends
                // up as ["L", "Z"].
                if (!alfList.contains(groupLetter)) {
                    alfList.add(groupLetter);
                }
                staffListBean.setFirstLetter(groupLetter);
                listBean.add(staffListBean);
            }
            pinyinComparator = new PinyinComparatorUtil();
            // Sorting puts every member of a group next to each other, which the letter bar's scan
            // depends on to land on the first row of a group.
            Collections.sort(listBean, pinyinComparator);
            merchantStaffAdapter.notifyDataSetChanged();

            Collections.sort(alfList, pinyinComparator);
            if (alfList.size() > 0) {

                initQuickBar(alfList.toArray(new String[alfList.size()]));
            }
        } else {
            merchantStaffAdapter.notifyDataSetChanged();
            quick_rl.removeAllViews();
        }
    }

    /**
     * 初始化右则字母栏
     */
    private void initQuickBar(String[] array) {
        // Old bars are removed first so that repeated reloads replace the bar instead of stacking
        // new ones beside it.
        quick_rl.removeAllViews();
        SlideBar slideBar = new SlideBar(this, array);
        slideBar.setChooseStyle(SlideBar.STYLE.NONE);
        slideBar.setTextSize(10);
        // The colour is ARGB, fully opaque blue.
        slideBar.setChooseColor(0xff0000ff);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        slideBar.setLayoutParams(param);

        quick_rl.addView(slideBar);
        slideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {
            @Override
            public void onTouchLetterChange(boolean isTouched, String letter) {
                // The scan walks the list from the top and stops at the first row whose group
                // letter matches, which is the start of that group; if no row matches, the list
                // does not move.
                for (int i = 0; i < staffList.getCount(); i++) {
                    StaffListBean bean = (StaffListBean) staffList.getItemAtPosition(i);
                    // Rows that return null are skipped instead of being compared.
                    if (bean != null) {
                        if (bean.getFirstLetter().equals(letter)) {
                            staffList.setSelection(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    @OnEvent(name = "merchant_staff_info_event", onBefore = false, ui = true)
    public void getStaffInfo(String returnval) {
        if (!StringUtils.isEmpty(returnval)) {
            try {
                // This reply is read with org.json: optBoolean yields false when "result" is
                // missing and optString yields an empty string, so a reply without those keys ends
                // up showing a blank toast.
                JSONObject jsonObject = new JSONObject(returnval);
                boolean result = jsonObject.optBoolean("result");
                String msg = jsonObject.optString("msg");
                if (result) {
                    String data = jsonObject.optString("data");
                    StaffBean staffBean = FastJsonUtil.model(data, StaffBean.class);
                    // A "data" value that does not map to a StaffBean opens nothing and shows no
                    // message.
                    if (staffBean != null) {
                        FriendProfileActivity.toFriendProfileActivity(this, staffBean.getTel(), staffBean.getName(), true,staffBean.getId());

                    }
                } else {
                    ToastUtil.showToast(mContext, msg);
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed to the log, and the user gets no feedback.
                e.printStackTrace();
            }
        }
    }
}
