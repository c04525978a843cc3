/*
 * Lists the phone's contacts grouped by the first letter of each name, with a letter side bar, a
 * debounced text search and three click modes chosen by the "extra_type" extra. onCreate wires the
 * search views, then the list and its header, then builds the adapter over memberList and checks
 * permissions before reading contacts on a worker thread. The worker fills temporary lists and
 * posts them back, where memberList and mLetterList are replaced in place; the adapter and the
 * search both read these two lists. Search swaps the adapter to a filtered copy and back, and each
 * swap rebuilds the side bar from the letters in view.
 */
package com.bellator.psc.imsdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.imsdk.adapter.MobileMembersAdapter;
import com.bellator.psc.imsdk.model.MobileFriendInfo;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.imsdk.util.PinyinComparatorUtil;
import com.bellator.psc.util.InputMethodUtils;
import com.bellator.psc.util.PingyinUtil;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.util.ValidatorUtil;
import com.bellator.psc.view.SlideBar;
import com.bellator.psc.view.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 通讯录联系人列表 选择联系人 查看好友
 */
public class MobileFriendActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {


    private StickyListHeadersListView member_list;
    private MobileMembersAdapter groupMemberListAdapter;
    private LinearLayout quick_rl;

    private View headView;
    /**
     * Distinct first letters of all contacts, sorted; the side bar is rebuilt from this whenever
     * the full list is shown again.
     */
    private final ArrayList<String> mLetterList = new ArrayList<>();
    /**
     * All contacts read from the phone; the adapter is constructed over this list, so it is
     * cleared and refilled in place rather than reassigned.
     */
    private final ArrayList<MobileFriendInfo> memberList = new ArrayList<>();
    /**
     * Both permissions must be held before contacts are read; holding only one still leads to a
     * permission request.
     */
    private static final String[] REQUEST_PERMISSION_CONTACTS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS};
    private PinyinComparatorUtil pinyinComparator;
    /**
     * initData overwrites this with the intent extra, which may be null; null and any unknown
     * value fall through to opening the friend profile on click.
     */
    private String actionType = "extra_normal";
    protected View mSearchLayout;
    protected EditText mSearchET;
    protected TextView mSearchTV;
    protected View mNormalLayout;
    protected View mEmptyLayout;
    protected ImageView mSearchClearIV;
    protected ImageView mSearchBackIV;
    protected TemplateTitle mTemplateTitle;


    /**
     * Starts the picker for a result; in single-choose mode the chosen contact comes back under
     * "extra_bean" with RESULT_OK.
     */
    public static void navToMobileFriendActivity(Activity mActivity, String extraType, int requestCode) {
        Intent intent = new Intent(mActivity, MobileFriendActivity.class);
        intent.putExtra("extra_type", extraType);
        mActivity.startActivityForResult(intent, requestCode);
    }

    public static void navToMobileFriendActivity(Activity mActivity, String extraType) {
        Intent intent = new Intent(mActivity, MobileFriendActivity.class);
        intent.putExtra("extra_type", extraType);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView creates member_list before initData sets its adapter, and the
        // search listeners use the adapter that initData assigns, relying on text changes only
        // happening after onCreate.
        initSearch();
        initView();
        initData();
    }

    private void initSearch() {
        mSearchTV = (TextView) findViewById(R.id.tv_search);
        mSearchET = (EditText) findViewById(R.id.et_search);
        mSearchClearIV = (ImageView) findViewById(R.id.iv_clear_search);
        mSearchBackIV = (ImageView) findViewById(R.id.iv_search_back);
        mTemplateTitle = (TemplateTitle) findViewById(R.id.templateTitle);
        mSearchLayout = findViewById(R.id.rl_search_layout);
        mNormalLayout = findViewById(R.id.ll_normal_layout);
        mEmptyLayout = findViewById(R.id.layout_empty);

        mSearchTV.setOnClickListener(this);
        mSearchBackIV.setOnClickListener(this);
        mSearchClearIV.setOnClickListener(this);
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key skips the 800 ms wait: any pending delayed search is
                // cancelled and the search is posted to run at once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodUtils.closeSoftKeyboard(MobileFriendActivity.this);
                    mSearchET.removeCallbacks(mSearchRunnable);
                    mSearchET.post(mSearchRunnable);

                    return true;
                }
                return false;
            }
        });

        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit cancels the pending search, so fast typing runs only one search, 800
                // ms after the last change.
                mSearchET.removeCallbacks(mSearchRunnable);
                // A blank or whitespace-only query restores the full list and full letter bar
                // immediately, without waiting.
                if (s.toString().trim().isEmpty()) {

                    mSearchClearIV.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.GONE);
                    groupMemberListAdapter.setNewData(memberList);
                    initQuickBar(mLetterList.toArray(new String[mLetterList.size()]));
                    groupMemberListAdapter.notifyDataSetChanged();
                } else {

                    mSearchET.postDelayed(mSearchRunnable, 800);
                    mSearchClearIV.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Keeps members whose phone or name contains the keyword as typed (case-sensitive, not
     * trimmed), recording each match's first letter once. For example, with "Amy 13800138000" and
     * "Bob 13900139000", keyword "138" keeps only Amy and the bar shows just "A".
     */
    private Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {

            String keyWord = mSearchET.getText().toString();
            ArrayList<MobileFriendInfo> tempMemberList = new ArrayList<>();
            ArrayList<String> tempLetterList = new ArrayList<>();
            for (MobileFriendInfo mobileFriendInfo : memberList) {

                if (mobileFriendInfo.getPhone().contains(keyWord) || mobileFriendInfo.getMobile_name().contains(keyWord)) {
                    tempMemberList.add(mobileFriendInfo);
                    if (!tempLetterList.contains(mobileFriendInfo.getFirstLetter())) {
                        tempLetterList.add(mobileFriendInfo.getFirstLetter());
                    }
                }
            }
            // With no match only the empty view is shown; the adapter data and side bar are left
            // as they were.
            if (tempMemberList.isEmpty()) {

                mEmptyLayout.setVisibility(View.VISIBLE);
            } else {

                mEmptyLayout.setVisibility(View.GONE);
                // Sorted with the same comparator as the full load, so filtered sections keep the
                // same order as the full list.
                Collections.sort(tempLetterList, pinyinComparator);
                Collections.sort(tempMemberList, pinyinComparator);
                groupMemberListAdapter.setNewData(tempMemberList);
                initQuickBar(tempLetterList.toArray(new String[tempLetterList.size()]));
                groupMemberListAdapter.notifyDataSetChanged();
            }
        }
    };

    private void initView() {

        member_list = (StickyListHeadersListView) findViewById(R.id.member_list);
        quick_rl = (LinearLayout) findViewById(R.id.quick_rl);

        member_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view added in initHeadView, so adapter indices are the
                // click position minus one.
                if (position == 0) return;
                MobileFriendInfo item = groupMemberListAdapter.getItem(position - 1);

                if ("extra_single_choose".equals(actionType)) {
                    // Single-choose rejects numbers that fail the mobile check and names longer
                    // than 10 characters before handing the contact back to the caller.
                    if (!ValidatorUtil.isMobile(item.getPhone())) {
                        ToastUtil.showToast(mContext, "不支持非手机号码的联系人，请重新选择");
                        return;
                    }
                    if (item.getMobile_name().length() > 10) {
                        ToastUtil.showToast(mContext, "员工姓名 最大输入10个字符，请修改");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("extra_bean", item);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if ("extra_more_choose".equals(actionType)) {

                    // Multi-choose flips the flag on the shared item object, so a selection
                    // survives switching between filtered and full lists and is read back by
                    // getSelectedMobileFriendList.
                    item.setSelected(!item.isSelected());
                    groupMemberListAdapter.notifyItemChanged(position - 1, member_list.getWrappedList());
                } else {

                    FriendProfileActivity.toFriendProfileActivity(MobileFriendActivity.this, item.getPhone(), item.getMobile_name(), true);
                }
            }
        });
        initHeadView();
    }

    private void initData() {

        pinyinComparator = new PinyinComparatorUtil();
        actionType = getIntent().getStringExtra("extra_type");
        // The third argument tells the adapter whether to show selection state, true only in
        // multi-choose mode.
        groupMemberListAdapter = new MobileMembersAdapter(this, memberList, "extra_more_choose".equals(actionType));
        member_list.setAdapter(groupMemberListAdapter);
        getContactAndPermissions();
    }


    /**
     * 添加头部布局，隐藏群主信息
     */
    private void initHeadView() {
        // Reuses the group-member header layout with the owner row hidden; adding it as a list
        // header is what shifts click positions by one.
        headView = View.inflate(this, R.layout.item_group_member_head, null);
        View view = headView.findViewById(R.id.group_owner_rl);
        view.setVisibility(View.GONE);
        member_list.addHeaderView(headView);
    }

    /**
     * 获取通讯录权限 查询通讯录
     */
    private void getContactAndPermissions() {

        // Below the runtime-permission level contacts are read directly; otherwise both
        // permissions must already be held, or a request with code 6 is made and the read happens
        // later through onPermissionsGranted.
        if (BooleanConfig.isAfterM()) {
            if (!EasyPermissions.hasPermissions(this, REQUEST_PERMISSION_CONTACTS)) {
                EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_permission), 6,
                        REQUEST_PERMISSION_CONTACTS);
            } else {
                queryContactPhoneNumber();
            }
        } else {
            queryContactPhoneNumber();
        }
    }

    /**
     * 读取联系人
     */
    private void queryContactPhoneNumber() {

        // The loading dialog is dismissed on both exits of the worker: the null-cursor path and
        // normal completion.
        CustomDialogUtils.showLoadingDialog(mContext, "");
        // 使用ContentResolver查找联系人数据
        new Thread(new Runnable() {
            @Override
            public void run() {

                final ArrayList<String> tempLetterList = new ArrayList<>();
                final ArrayList<MobileFriendInfo> tempMemberList = new ArrayList<>();
                // Each phone number is its own row here, so a contact with two numbers gives two
                // list entries.
                Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
                // A null cursor is reported as a missing permission: the dialog is closed, a toast
                // is shown and the lists are not touched.
                if (cursor == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            CustomDialogUtils.dismissLoadingDialog();
                            ToastUtil.showToast(mContext, "读取联系人信息权限未获取,请前往应用设置权限!");
                        }
                    });
                    return;
                }
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    int nameFieldColumnIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME);
                    int numberFieldColumnIndex = cursor.getColumnIndex(Phone.NUMBER);
                    String displayName = cursor.getString(nameFieldColumnIndex);
                    String number = cursor.getString(numberFieldColumnIndex);
                    if (number == null) {
                        continue;
                    }
                    // Strips spaces, then dashes, then a leading +86, then a leading 86: "+86
                    // 138-0013-8000" becomes "+86138-0013-8000", then "+8613800138000", then
                    // "13800138000".
                    String phone = number.replaceAll(" ", "").replaceAll("-", "").replaceAll("^(\\+86)", "").replaceAll("^(86)", "");

                    MobileFriendInfo mobileFriendInfo = new MobileFriendInfo();
                    mobileFriendInfo.setMobile_name(displayName);
                    mobileFriendInfo.setPhone(phone);
                    //分类 A-Z
                    String letter = PingyinUtil.getPinYinFirstLetter(displayName).toUpperCase();
                    // Any first letter outside A–Z, such as a digit or symbol, goes into the "#"
                    // group.
                    if (!letter.matches("[a-zA-Z]")) {
                        letter = "#";
                    }
                    if (!tempLetterList.contains(letter)) {
                        tempLetterList.add(letter);
                    }
                    mobileFriendInfo.setFirstLetter(letter.toUpperCase());
                    tempMemberList.add(mobileFriendInfo);
                }
                cursor.close();
                // Letters and members are sorted with the same comparator so the side bar order
                // matches the list's section order.
                Collections.sort(tempLetterList, pinyinComparator);
                Collections.sort(tempMemberList, pinyinComparator);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The shared lists are only changed inside this posted runnable, not on
                        // the worker thread, and are cleared first so a repeated load does not
                        // duplicate entries.
                        mLetterList.clear();
                        memberList.clear();
                        mLetterList.addAll(tempLetterList);
                        memberList.addAll(tempMemberList);
                        CustomDialogUtils.dismissLoadingDialog();
                        initQuickBar(mLetterList.toArray(new String[mLetterList.size()]));
                        groupMemberListAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    protected List<MobileFriendInfo> getMobileFriendList() {
        return memberList;
    }

    /**
     * Scans the full memberList, not the filtered view, so selections made during a search are
     * included; returns an empty list when nothing is selected.
     */
    protected List<MobileFriendInfo> getSelectedMobileFriendList() {
        List<MobileFriendInfo> tempMemberList = new ArrayList<>();
        for (MobileFriendInfo member : memberList) {
            if (member.isSelected()) {
                tempMemberList.add(member);
            }
        }

        return tempMemberList;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        try {
            // Goes back through getContactAndPermissions only once both permissions are held,
            // which then reads contacts; a grant of just one permission does nothing.
            if (BooleanConfig.isAfterM() && EasyPermissions.hasPermissions(this, REQUEST_PERMISSION_CONTACTS))
                getContactAndPermissions();
        } catch (Exception e) {
            ToastUtil.showToast(this, "请开启授权联系人读取权限！");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When a permission was denied permanently, the user is offered the app settings dialog
        // instead of another request.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results on to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mobile_friend;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search and restores the full list; only a second back leaves
        // the activity.
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            onSearchBack();
        } else {
            super.onBackPressed();
        }
    }

    private void onSearchBack() {

        // Clearing the text also runs the watcher's blank-query branch; the following lines
        // restore the layouts, data and side bar explicitly as well.
        mSearchET.setText("");
        mSearchLayout.setVisibility(View.GONE);
        mNormalLayout.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        groupMemberListAdapter.setNewData(memberList);
        initQuickBar(mLetterList.toArray(new String[mLetterList.size()]));
        groupMemberListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_search:
                // Clearing the text lets the watcher restore the full list and hide this button.
                mSearchET.setText("");
                break;
            case R.id.iv_search_back:
                onSearchBack();
                break;
            case R.id.tv_search:

                // Opening search hides the normal layout; the list keeps its current data until a
                // query is typed.
                mNormalLayout.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);
                InputMethodUtils.openSoftKeyboard(this, mSearchET);
                break;
        }
    }

    /**
     * Replaces any earlier side bar with a new one for the given letters, so the bar shows only
     * letters present in the data currently shown.
     */
    private void initQuickBar(String[] ss) {
        quick_rl.removeAllViews();
        SlideBar sb = new SlideBar(this, ss);
        sb.setChooseStyle(SlideBar.STYLE.NONE);
        sb.setTextSize(10);
        sb.setChooseColor(Color.BLUE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        sb.setLayoutParams(lp);
        quick_rl.addView(sb);
        sb.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {
            @Override
            public void onTouchLetterChange(boolean s, String letter) {
                // Scans list positions from the top and jumps to the first item with the touched
                // letter, which is the start of its section because the data is sorted; null
                // entries are skipped and an absent letter leaves the scroll unchanged.
                for (int i = 0; i < member_list.getCount(); i++) {
                    MobileFriendInfo stu = (MobileFriendInfo) member_list.getItemAtPosition(i);
                    if (stu != null) {
                        String letters = stu.getFirstLetter();
                        if (letters.equals(letter)) {
                            member_list.setSelection(i);
                            break;
                        }
                    }
                }
            }
        });
    }
}
