/*
 * Lets the user pick phone-book contacts whose numbers pass a mobile check, then returns the picks
 * to the calling screen. Views are set up first. Permissions are then checked, or requested
 * through EasyPermissions. A worker thread reads name and number rows from the contacts provider,
 * normalises each number, tags each contact with an upper-case first letter or "#", sorts the
 * result and posts it back, where it replaces memberList. memberList and selectList are shared by
 * the adapter, the row and select-all handlers and refreshBottomView, which keeps the counter,
 * save button and select-all icon in step with selectList. Save sets RESULT_OK with selectList
 * under "selectList" and finishes.
 */
package com.bellator.psc.imsdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.EasyPermissionConfig;
import com.bellator.psc.imsdk.adapter.MobileMembersAdapter;
import com.bellator.psc.imsdk.model.MobileFriendInfo;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.imsdk.util.PinyinComparatorUtil;
import com.bellator.psc.util.PingyinUtil;
import com.bellator.psc.util.ValidatorUtil;
import com.bellator.psc.view.CustomListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.duohuo.dhroid.activity.BaseActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 通讯录好友
 */
public class ChooseMobFriendActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private CustomListView mGroupListView;
    private MobileMembersAdapter mAdapter;
    /**
     * Rows shown by the adapter, which is built on this same list object; it is only cleared and
     * refilled in place, never reassigned.
     */
    private ArrayList<MobileFriendInfo> memberList = new ArrayList();
    /**
     * Contacts picked so far, in the order they were picked; it holds the same objects as
     * memberList.
     */
    private List<MobileFriendInfo> selectList = new ArrayList<>();
    /**
     * Created on the worker thread each time contacts load, and used there to sort both the letter
     * list and the contacts.
     */
    private PinyinComparatorUtil pinyinComparator;
    private TextView choose_num, choose_save;
    private ImageView choose_all_img;

    /**
     * Both must be held before contacts are read on newer Android versions; if either is missing,
     * both are requested together.
     */
    private static final String[] REQUEST_PERMISSION_CONTACTS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_CONTACTS
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first, because initData binds the adapter to mGroupListView and the
        // contact load ends in refreshBottomView, which uses the bottom views.
        initView();
        initData();
    }

    private void initView() {
        mGroupListView = (CustomListView) this.findViewById(R.id.groupList);
        mGroupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes memberList directly, so rows and list entries must line up one
                // to one.
                MobileFriendInfo item = memberList.get(position);
                // The item is added or removed according to its current flag, and only then is the
                // flag flipped, so selectList and the flags stay in step.
                if (!item.isSelected()) {
                    selectList.add(item);
                } else {
                    selectList.remove(item);
                }
                item.setSelected(!item.isSelected());
                refreshBottomView();
            }
        });

        choose_num = (TextView) findViewById(R.id.choose_num);
        choose_save = (TextView) findViewById(R.id.choose_save);
        choose_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The cast holds because the field is an ArrayList, which is Serializable; the
                // caller reads it back under the "selectList" key.
                intent.putExtra("selectList", (Serializable) selectList);
                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        });
        LinearLayout choose_all = (LinearLayout) findViewById(R.id.choose_all);
        choose_all_img = (ImageView) findViewById(R.id.choose_all_img);
        choose_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击全选按钮
                for (MobileFriendInfo item : memberList) {
                    // isAllChoose is the value from the last refreshBottomView. If not all
                    // contacts are chosen, each missing item is added (the contains check prevents
                    // duplicates) and flagged. Otherwise every item is removed and unflagged.
                    // Example: with 3 of 5 picked, the other 2 are added, and the refresh then
                    // sets isAllChoose to true.
                    if(!isAllChoose) {
                        if(!selectList.contains(item))
                            selectList.add(item);
                    } else {
                        selectList.remove(item);
                    }
                    item.setSelected(!isAllChoose);
                }

                refreshBottomView();
            }
        });
    }

    private void initData(){
        mAdapter = new MobileMembersAdapter(this, memberList, true);
        mGroupListView.setAdapter(mAdapter);

        getContactAndPermissions();
    }

    /**
     * Written only by refreshBottomView, and true when selectList covers every entry of
     * memberList, including when memberList is empty.
     */
    private boolean isAllChoose;
    private void refreshBottomView() {
        mAdapter.notifyDataSetChanged();

        choose_num.setText(selectList.size() + "");
        // The save button works only with at least one pick, so saving never returns an empty
        // list.
        choose_save.setEnabled(selectList.size() > 0);
        isAllChoose = selectList.containsAll(memberList);
        choose_all_img.setImageResource(isAllChoose ? R.drawable.selected : R.drawable.unselected);
    }

    //获取敏感权限
    private void getContactAndPermissions() {
        // If BooleanConfig.isAfterM() is false, the runtime request is skipped and contacts are
        // read straight away.
        if (BooleanConfig.isAfterM()) {
            // When permissions are missing, the outcome arrives through onRequestPermissionsResult
            // and the two callbacks below, not here.
            if (!EasyPermissions.hasPermissions(this, REQUEST_PERMISSION_CONTACTS)) {
                //请求权限
                EasyPermissions.requestPermissions(
                        this,
                        getResources().getString(R.string.str_request_permission),
                        EasyPermissionConfig.GET_CONTACTS,
                        REQUEST_PERMISSION_CONTACTS);
            } else {
                queryContactPhoneNumber();
            }
        } else {
            queryContactPhoneNumber();
        }
    }

    // 得到手机通讯录联系人信息
    private void queryContactPhoneNumber() {
        // The dialog is dismissed in the posted runnable once the new list is in place.
        CustomDialogUtils.showLoadingDialog(mContext, "");
        // The provider is queried and the rows are processed off the main thread; the shared list
        // is only touched in the runnable posted at the end.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] PHONES_PROJECTION = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER};
                // There is no selection or sort order, so every phone row comes back, and a
                // contact with several numbers gives one row per number.
                Cursor phone = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        PHONES_PROJECTION, null, null, null);
                ArrayList<String> firstLetterList = new ArrayList<>();
                // Filled into a new list; memberList is cleared and refilled on the UI thread so
                // that a second query, such as one after a permission grant, does not duplicate entries.
                final ArrayList<MobileFriendInfo> newList = new ArrayList<>();

                //循环遍历
                for (int i = 0; i < phone.getCount(); i++) {
                    phone.moveToPosition(i);
                    //得到联系人名称
                    int nameFieldColumnIndex = phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    //得到联系人号码
                    int phoneNumberColumnIndex = phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                    String contactName = phone.getString(nameFieldColumnIndex);
                    String contactNumber = phone.getString(phoneNumberColumnIndex);
                    // Order matters. Spaces and dashes go first, so the anchored prefix rules then
                    // see a compact string. Example: "+86 138-0013-8000" becomes "+8613800138000",
                    // then "13800138000".
                    contactNumber = contactNumber.replaceAll(" ", "");
                    contactNumber = contactNumber.replaceAll("-", "");
                    contactNumber = contactNumber.replaceAll("^(\\+86)", "");
                    contactNumber = contactNumber.replaceAll("^(86)", "");

                    // Only numbers accepted by ValidatorUtil.isMobile become rows; all other rows
                    // are dropped silently.
                    if (ValidatorUtil.isMobile(contactNumber)) {
                        MobileFriendInfo info = new MobileFriendInfo();
                        info.setMobile_name(contactName);
                        info.setPhone(contactNumber);

                        // Anything that is not a single Latin letter after upper-casing, such as a
                        // digit or symbol, goes into the "#" group.
                        String firstLetter = PingyinUtil.getPinYinFirstLetter(contactName).toUpperCase();
                        if (!firstLetter.matches("[a-zA-Z]")) {
                            firstLetter = "#";
                        }
                        // Each distinct group letter is collected only once.
                        if (!firstLetterList.contains(firstLetter)) {
                            firstLetterList.add(firstLetter);
                        }
                        info.setFirstLetter(firstLetter.toUpperCase());
                        newList.add(info);
                    }
                }

                // The cursor is closed once every row has been copied into plain objects, before
                // sorting.
                phone.close();

                pinyinComparator = new PinyinComparatorUtil();

                Collections.sort(firstLetterList, pinyinComparator);
                // The contacts are sorted with the same comparator as the letters, so rows come
                // out grouped by first letter.
                Collections.sort(newList, pinyinComparator);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CustomDialogUtils.dismissLoadingDialog();

                        memberList.clear();
                        memberList.addAll(newList);

                        // refreshBottomView also calls notifyDataSetChanged, so the list redraws
                        // with the new rows.
                        refreshBottomView();
                    }
                });
            }
        }).start();
    }

    /**
     * 授权结果
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Both permissions are checked again, because this callback can fire when only part of the
        // set was granted; contacts load only when all are held.
        if (EasyPermissions.hasPermissions(this, REQUEST_PERMISSION_CONTACTS)) {
            queryContactPhoneNumber();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial closes the screen without setting a result.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system result to EasyPermissions, which dispatches it to the granted and
        // denied callbacks on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
