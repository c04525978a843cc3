/*
 * Lets the user pick contacts from the IM friend list, with a name search, and then either returns
 * the picked identifiers to the caller or starts a chat or group creation. onCreate runs initView,
 * which wires the listeners and creates both adapters, before initData, which reads the intent
 * extras, turns each FriendProfile into a StaffListBean and marks the preselected ones; the
 * reverse order would fill an adapter that does not exist yet. Both lists share the selection
 * state in selectStaffList: toggles change it through doStaffSelect, and search rows read it
 * through findSelected. saveChoose picks its action from isCreate, isCreateGroup and how many
 * contacts are selected, then always finishes.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.adapter.MerchantStaffSearChRvAdapter;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.model.FriendProfile;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.imsdk.model.GroupProfile;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.GroupUtil;
import com.bellator.psc.util.InputMethodUtils;
import com.bellator.psc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.activity.BaseActivity;
import net.duohuo.dhroid.ioc.annotation.InjectView;

/**
 * 朋友列表
 */

public class GroupChatFriendChooseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Takes focus in onStaffHideSearch so the search field loses it once the query is cleared.
     */
    @InjectView(id = R.id.rl_search_staff)
    RelativeLayout mSearchStaffRL;
    @InjectView(id = R.id.et_search_staff)
    EditText mSearchStaffET;
    @InjectView(id = R.id.rv_staff)
    RecyclerView mRvStaff;
    @InjectView(id = R.id.iv_clear_search)
    ImageView mClearSearchIV;
    @InjectView(id = R.id.tv_search_tip)
    TextView mTvSearchTip;
    @InjectView(id = R.id.ll_search_no_data)
    LinearLayout mLlsearchNodata;
    /**
     * Shown instead of mRvStaff while the trimmed query is non-empty.
     */
    @InjectView(id = R.id.rv_search_staff)
    RecyclerView mRvSearchStaff;
    /**
     * Set to the selection count plus "人" after each toggle, and cleared when a search finds
     * nothing; preselection in initData does not update it.
     */
    @InjectView(id = R.id.choose_num)
    TextView mTvChooseNum;
    /**
     * Enabled only when at least one contact is selected after a toggle; its click runs
     * saveChoose.
     */
    @InjectView(id = R.id.choose_save)
    TextView mTvChooseSave;

    /**
     * Launches with no extras, so isCreate and isCreateGroup default to false and mAlreadySelect
     * is null; on save the activity returns the picked identifiers as its result.
     */
    public static void toActivity(Activity fragment, int request_code) {
        Intent intent = new Intent(fragment, GroupChatFriendChooseActivity.class);
        fragment.startActivityForResult(intent, request_code);
    }

    /**
     * The select list holds identifiers to preselect; isCreate makes save open a chat or group
     * instead of returning a result; createGroup sends even a single pick through the group check.
     */
    public static void toActivity(Activity fragment, ArrayList<String> select, boolean isCreate, boolean createGroup, int request_code) {
        Intent intent = new Intent(fragment, GroupChatFriendChooseActivity.class);
        intent.putStringArrayListExtra("selected", select);
        intent.putExtra("extra_is_create", isCreate);
        intent.putExtra("extra_create_group", createGroup);
        fragment.startActivityForResult(intent, request_code);
    }

    @InjectView(id = R.id.shop_template)
    TemplateTitle shop_template;
    /**
     * One adapter for the full list and one for search hits; search rows are new beans, so one
     * friend can be two distinct bean objects.
     */
    MerchantStaffSearChRvAdapter merchantFreindAdapter;
    MerchantStaffSearChRvAdapter merchantFreindSearchAdapter;


    /**
     * Selection shared by both lists and matched by the tel field; it keeps selection order, and
     * getGroupFaceUrl reads only its first three entries.
     */
    ArrayList<StaffListBean> selectStaffList = new ArrayList<>();
    /**
     * Replaced in initData by the intent extra, which is null when the caller passed none.
     */
    private List<String> mAlreadySelect = new ArrayList<>();
    boolean isCreate;
    boolean isCreateGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mAlreadySelect = getIntent().getStringArrayListExtra("selected");
        isCreate = getIntent().getBooleanExtra("extra_is_create", false);
        isCreateGroup = getIntent().getBooleanExtra("extra_create_group", false);
        if (isCreate) {
            GroupUtil.getGroups();
        }
        // Kept in the friends field so the search runnable can filter the same list later.
        friends = FriendshipInfo.getInstance().getFriendsList();
        ArrayList<StaffListBean> staffListBeen = new ArrayList<>();
        if (friends != null && friends.size() > 0) {
            for (FriendProfile fp : friends) {
                StaffListBean staffListBean = new StaffListBean();
                // The IM identifier goes into the tel field, and every match and returned id uses
                // it.
                staffListBean.setTel(fp.getIdentify());
                staffListBean.setName(fp.getName());
                if (fp.getProfile() != null) {
                    // The bytes of this custom profile field become the row description, decoded
                    // with the platform default charset; without the key the description stays
                    // unset.
                    Map<String, byte[]> customInfo = fp.getProfile().getCustomInfo();
                    if (customInfo != null && customInfo.size() > 0) {
                        String merchant = "Tag_Profile_Custom_merchant";
                        byte[] merchants = customInfo.get(merchant);
                        if (merchants != null) {
                            staffListBean.setDesc(new String(merchants));
                        }
                    }
                }

                // Marks a friend as selected and adds it to selectStaffList when its identifier is
                // in mAlreadySelect. Identifiers that match no friend are dropped: selected [a, x]
                // with friends [a, b] selects only a.
                if (mAlreadySelect != null && mAlreadySelect.size() > 0) {
                    for (String staffTel :
                            mAlreadySelect) {
                        if (fp.getIdentify().equals(staffTel)) {
                            staffListBean.setSelect(true);
                            selectStaffList.add(staffListBean);
                            break;
                        }
                    }
                }
                staffListBeen.add(staffListBean);
            }
            // With no friends the adapter keeps whatever data it already had.
            if (!staffListBeen.isEmpty()) {
                merchantFreindAdapter.setNewData(staffListBeen);
            }
        }
    }


    private void initView() {
        mClearSearchIV.setOnClickListener(this);
        mSearchStaffET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action closes the keyboard and runs the search at once,
                // without the typing delay.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodUtils.closeSoftKeyboard(GroupChatFriendChooseActivity.this);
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

        merchantFreindAdapter = new MerchantStaffSearChRvAdapter();
        merchantFreindAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the checkbox first so that isChecked gives the new state passed to
                // doStaffSelect, then redraws the whole list.
                if (view.getId() == R.id.chooseCheckTag) {
                    CheckedTextView checkedTextView = (CheckedTextView) view;
                    checkedTextView.toggle();
                    doStaffSelect(checkedTextView.isChecked(), merchantFreindAdapter.getItem(position), merchantFreindAdapter.getData());
                    merchantFreindAdapter.notifyDataSetChanged();
                }
            }
        });
        mRvStaff.setLayoutManager(new LinearLayoutManager(this));
        mRvStaff.setAdapter(merchantFreindAdapter);


        merchantFreindSearchAdapter = new MerchantStaffSearChRvAdapter();
        merchantFreindSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.chooseCheckTag) {
                    CheckedTextView checkedTextView = (CheckedTextView) view;
                    checkedTextView.toggle();
                    // Updates only this list's beans and the shared selection; the full-list bean
                    // for the same friend keeps its own select flag.
                    doStaffSelect(checkedTextView.isChecked(), merchantFreindSearchAdapter.getItem(position), merchantFreindSearchAdapter.getData());
                    merchantFreindSearchAdapter.notifyDataSetChanged();
                }
            }
        });
        mRvSearchStaff.setLayoutManager(new LinearLayoutManager(this));
        mRvSearchStaff.setAdapter(merchantFreindSearchAdapter);

        mTvChooseSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveChoose();
            }
        });

    }

    private void doOnEditorAction() {
        // Drops any pending run so that only one search runs.
        mSearchStaffET.removeCallbacks(mSearchStaffRunnable);
        mSearchStaffET.post(mSearchStaffRunnable);
    }


    /**
     * Debounces typing: each change cancels the pending search, and non-empty trimmed text
     * schedules a new one 800 ms later. Typing "a" then "ab" within 800 ms gives one search for
     * "ab".
     */
    private void doAfterTextChanged(Editable editable) {
        mSearchStaffET.removeCallbacks(mSearchStaffRunnable);
        String s = editable.toString().trim();
        if (s.isEmpty()) {
            // Empty or whitespace-only text returns to the full list and clears the old search
            // hits.
            onStaffHideSearch();
        } else {
            onStaffShowSearch();
            mSearchStaffET.postDelayed(mSearchStaffRunnable, 800L);
        }
    }

    private void onStaffHideSearch() {
        mLlsearchNodata.setVisibility(View.GONE);
        mSearchStaffET.clearFocus();
        mSearchStaffRL.requestFocus();
        mClearSearchIV.setVisibility(View.GONE);
        mRvStaff.setVisibility(View.VISIBLE);
        mRvSearchStaff.setVisibility(View.GONE);
        merchantFreindSearchAdapter.setNewData(new ArrayList<StaffListBean>());
    }

    private void onStaffShowSearch() {
        mClearSearchIV.setVisibility(View.VISIBLE);
        mRvStaff.setVisibility(View.GONE);
        mRvSearchStaff.setVisibility(View.VISIBLE);
    }

    private Runnable mSearchStaffRunnable = new Runnable() {
        @Override
        public void run() {
            // Uses the untrimmed text and a case-sensitive substring match on the friend's name.
            String key = mSearchStaffET.getText().toString();
            ArrayList<StaffListBean> searchStaffList = new ArrayList<>();
            if (friends != null &&
                    friends.size() > 0) {
                for (FriendProfile fp : friends) {
                    if (fp.getName().contains(key)) {
                        StaffListBean staffListBean = new StaffListBean();
                        staffListBean.setTel(fp.getIdentify());
                        staffListBean.setName(fp.getName());
                        // Search rows show as checked when their identifier is already in
                        // selectStaffList.
                        staffListBean.setSelect(findSelected(fp.getIdentify()) != null);
                        if (fp.getProfile() != null) {
                            Map<String, byte[]> customInfo = fp.getProfile().getCustomInfo();
                            if (customInfo != null && customInfo.size() > 0) {
                                String merchant = "Tag_Profile_Custom_merchant";
                                byte[] merchants = customInfo.get(merchant);
                                if (merchants != null) {
                                    staffListBean.setDesc(new String(merchants));
                                }
                            }
                        }
                        searchStaffList.add(staffListBean);
                    }
                }

                if (!searchStaffList.isEmpty()) {
                    mLlsearchNodata.setVisibility(View.GONE);
                    mRvStaff.setVisibility(View.GONE);
                    mRvSearchStaff.setVisibility(View.VISIBLE);
                    merchantFreindSearchAdapter.setNewData(searchStaffList);
                }
            }
            // Covers both no hits and a null or empty friend list: shows the tip with the query
            // and blanks the count label.
            if (searchStaffList.isEmpty()) {
                mLlsearchNodata.setVisibility(View.VISIBLE);
                mRvStaff.setVisibility(View.GONE);
                mRvSearchStaff.setVisibility(View.GONE);
                mTvSearchTip.setText("找不到关于\"" + key + "\"的联系人");
                mTvChooseNum.setText("");
            }
        }
    };

    /**
     * Sets the flag on the first bean in the given list whose tel matches, then adds it to or
     * removes it from selectStaffList by tel, so no tel appears twice. Selecting A then B shows
     * "2人" and enables save; unchecking both shows "0人" and disables it.
     */
    private void doStaffSelect(boolean select, StaffListBean staffListBean, List<StaffListBean> staffListBeen) {

        for (StaffListBean mStaffListBean :
                staffListBeen) {
            if (mStaffListBean.getTel().equals(staffListBean.getTel())) {
                mStaffListBean.setSelect(select);
                // Looks up by tel because the stored bean may have come from the other list.
                StaffListBean selected = findSelected(mStaffListBean.getTel());
                if (mStaffListBean.isSelect()) {
                    if (selected == null) {
                        selectStaffList.add(mStaffListBean);
                    }
                } else {
                    if (selected != null) {
                        // Removes the stored bean, which may be a different object with the same
                        // tel.
                        selectStaffList.remove(selected);
                    }
                }
                break;
            }
        }
        mTvChooseNum.setText(selectStaffList.size() + "人");
        mTvChooseSave.setEnabled(selectStaffList.size() > 0 ? true : false);
    }

    /**
     * Linear scan returning the first selected bean with this tel, or null if there is none.
     */
    private StaffListBean findSelected(String tel) {
        for (StaffListBean sl : selectStaffList) {
            if (sl.getTel().equals(tel)) {
                return sl;
            }
        }
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_groupchat_friend_choose;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_search:
                // Clearing the text fires afterTextChanged, which hides the search view.
                mSearchStaffET.setText("");
                break;
        }
    }

    /**
     * In create mode: one pick with isCreateGroup goes through the group check; one pick without
     * it opens a one-to-one chat; more than one goes through the group check; zero returns
     * RESULT_OK with an empty "select" list. Otherwise RESULT_OK carries the ids only when there
     * are any; with none, no result is set.
     */
    public void saveChoose() {
        if (isCreate) {
            if (selectStaffList.size() == 1) {
                if (isCreateGroup) {
                    List<String> strings = new ArrayList<>();
                    for (StaffListBean sl : selectStaffList) {
                        strings.add(sl.getTel());
                    }
                    // The callback either opens group creation with the face list and ids, or
                    // opens the existing group through groupProfile.onClick, with this activity as
                    // context.
                    GroupUtil.toCreateCheckGroup(strings, new GroupUtil.GroupCheckCallBack() {
                        @Override
                        public void toCreate() {
                            CreateGroupDetailActivity.toGroupDetailActivity(GroupChatFriendChooseActivity.this, getGroupFaceUrl(), getSelectIds());
                        }

                        @Override
                        public void toGroup(GroupProfile groupProfile) {
                            groupProfile.onClick(GroupChatFriendChooseActivity.this);
                        }
                    });
                } else {
                    // The lookup can return null for a contact not in the friend cache, so the
                    // chat then starts from the raw identifier.
                    FriendProfile fp = FriendshipInfo.getInstance().getProfile(selectStaffList.get(0).getTel());
                    if (fp != null) {
                        OtherMessageEvent.getInstance().startChat(fp.getProfile(), OtherMessageEvent.NotifyType.C2Chat);
                    } else {
                        OtherMessageEvent.getInstance().startChat(selectStaffList.get(0).getTel(), OtherMessageEvent.NotifyType.C2Chat);
                    }
                }
            } else {
                if (selectStaffList.size() > 1) {
                    List<String> strings = new ArrayList<>();
                    for (StaffListBean sl : selectStaffList) {
                        strings.add(sl.getTel());
                    }
                    GroupUtil.toCreateCheckGroup(strings, new GroupUtil.GroupCheckCallBack() {
                        @Override
                        public void toCreate() {
                            CreateGroupDetailActivity.toGroupDetailActivity(GroupChatFriendChooseActivity.this, getGroupFaceUrl(), getSelectIds());
                        }

                        @Override
                        public void toGroup(GroupProfile groupProfile) {
                            groupProfile.onClick(GroupChatFriendChooseActivity.this);
                        }
                    });
                } else {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("select", new ArrayList<String>());
                    setResult(RESULT_OK, intent);
                }
            }
        } else {
            ArrayList<String> selectIds = getSelectIds();
            if (selectIds != null && selectIds.size() > 0) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("select", selectIds);
                setResult(RESULT_OK, intent);
            }
        }
        // Runs on every path, including right after handing a callback to toCreateCheckGroup.
        finish();
    }

    /**
     * Builds the group face list. First comes the current user's face URL, or, failing that, the
     * nickname passed through cutStringFromEnd(…, 2); then up to three selected contacts, each by
     * avatar URL, else by name, each shortened the same way. Empty values are skipped, so the list
     * has 0 to 4 entries: with five selected and all avatars set, it has 4.
     */
    private ArrayList<String> getGroupFaceUrl() {
        ArrayList<String> faceUrl = new ArrayList<>();
        TIMUserProfile userProfile = IMUserInfo.getInstance().getTimUserProfile();
        String imFaceUrl = userProfile.getFaceUrl();
        if (!StringUtils.isEmpty(imFaceUrl)) {
            faceUrl.add(imFaceUrl);
        } else {
            String imUrlNickName = userProfile.getNickName();
            if (!StringUtils.isEmpty(imUrlNickName)) {
                imUrlNickName = StringUtils.cutStringFromEnd(imUrlNickName, 2);
                faceUrl.add(imUrlNickName);
            }
        }
        // Stops after three contacts, or sooner when the selection runs out.
        for (int index = 0; index < 3; index++) {
            if (selectStaffList.size() > index) {
                String userId = selectStaffList.get(index).getTel();
                FriendProfile fp = FriendshipInfo.getInstance().getProfile(userId);
                if (fp != null) {
                    String avatarUrl = fp.getAvatarUrl();
                    if (!StringUtils.isEmpty(avatarUrl)) {
                        faceUrl.add(avatarUrl);
                    } else {
                        String nickName = fp.getName();
                        if (!StringUtils.isEmpty(nickName)) {
                            nickName = StringUtils.cutStringFromEnd(nickName, 2);
                            faceUrl.add(nickName);
                        }
                    }
                } else {
                    // A contact not in the friend cache falls back to the name stored in its bean.
                    String nickName = selectStaffList.get(index).getName();
                    if (!StringUtils.isEmpty(nickName)) {
                        nickName = StringUtils.cutStringFromEnd(nickName, 2);
                        faceUrl.add(nickName);
                    }
                }

            } else {
                break;
            }
        }

        return faceUrl;
    }

    /**
     * Set in initData and read by the search runnable; it can be null, which both guard against.
     */
    List<FriendProfile> friends;

    /**
     * Returns identifiers in selection order; the list is empty but never null when nothing is
     * selected.
     */
    private ArrayList<String> getSelectIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (StaffListBean sl : selectStaffList) {
            ids.add(sl.getTel());
        }
        return ids;
    }
}
