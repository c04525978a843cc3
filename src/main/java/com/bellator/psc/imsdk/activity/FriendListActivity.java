/*
 * Shows friends sorted by pinyin under a header row for search and new-friend requests, with a
 * letter bar for jumping. The activity observes FriendshipInfo from initData until onDestroy. Each
 * notification re-reads and re-sorts the friends and rebuilds the letter bar before refreshing the
 * adapter.
 */
package com.bellator.psc.imsdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.adapter.FriendListAdapter;
import com.bellator.psc.imsdk.model.FriendProfile;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.PinyinComparatorUtil;
import com.bellator.psc.view.SlideBar;
import com.bellator.psc.view.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.duohuo.dhroid.activity.BaseActivity;

/**
 * 联系人界面
 */
public class FriendListActivity extends BaseActivity implements View.OnClickListener, Observer {
    private View headView;
    private StickyListHeadersListView friendList;
    private FriendListAdapter friendListAdapter;
    private RelativeLayout search;
    private LinearLayout btnNewFriend;
    private PinyinComparatorUtil pinyinComparator;
    /**
     * Sorted profiles; getAndSortFriends replaces this list, and the item click handler indexes it
     * by list position minus one.
     */
    private List<FriendProfile> friends = new ArrayList<FriendProfile>();
    private LinearLayout quick_rl;
    /**
     * The letter bar now in quick_rl, kept so a rebuild can remove it first; null when there are
     * no friends.
     */
    private SlideBar quickBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_friend_list;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
        initData();
    }

    /**
     * 重新显示时刷新列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // The adapter already exists here because onCreate, which builds it, runs before onResume.
        friendListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before teardown so FriendshipInfo no longer calls update on this activity.
        FriendshipInfo.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private void initView() {
        friendList = (StickyListHeadersListView) findViewById(R.id.friendList);
        quick_rl = (LinearLayout) findViewById(R.id.quick_rl);
        initHeadView();
        // 标题栏
        TemplateTitle contact_antionbar = (TemplateTitle) findViewById(R.id.contact_antionbar);
        contact_antionbar.setMoreImgAction(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(FriendListActivity.this, AddFriendMainActivity.class));
            }
        });
    }

    /**
     * 初始化头部--搜索、新的朋友
     */
    private void initHeadView() {
        // Becomes list position 0 once initData adds it as the header.
        headView = View.inflate(this, R.layout.friend_item_head, null);
        search = (RelativeLayout) headView.findViewById(R.id.search);
        btnNewFriend = (LinearLayout) headView.findViewById(R.id.btnNewFriend);

        search.setOnClickListener(this);
        btnNewFriend.setOnClickListener(this);
    }

    private void initData() {
        // Registered before the first load, so changes arriving afterwards trigger update.
        FriendshipInfo.getInstance().addObserver(this);
        getAndSortFriends();
        friendListAdapter = new FriendListAdapter(FriendListActivity.this, friends, false);
        friendList.addHeaderView(headView);
        friendList.setAdapter(friendListAdapter);
        friendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 因为增加了headView,所以如果在未改变点击事件的位置时，就要将所点击的对象减一，才是真正所要的
                if (position == 0) return;
                // Tapping position 3, for example, opens friends.get(2).
                FriendProfile friendProfile = friends.get(position - 1);
                friendProfile.onClick(FriendListActivity.this);
            }
        });
    }

    /**
     * 获取好友资料，并且进行排序
     */
    private void getAndSortFriends() {
        friends = FriendshipInfo.getInstance().getFriendsList();
        pinyinComparator = new PinyinComparatorUtil();
        // Sorts in place, so the order below and the letter order follow the comparator.
        Collections.sort(friends, pinyinComparator);


        // 按首字母获取索引
        List<String> letterList = new ArrayList<>();
        // Collects each first letter once, in sorted order; friends starting A, A, B, D give A, B,
        // D.
        for (FriendProfile friendProfile : friends) {
            String name = friendProfile.getFirstLetter();
            if (!letterList.contains(name)) {
                letterList.add(name);
            }
        }
        String[] l = new String[letterList.size()];
        // Removes any old bar first so a refresh never stacks two; with no friends, no new bar is
        // added.
        if (quickBar != null) {
            quick_rl.removeView(quickBar);
            quickBar = null;
        }
        if (letterList.size() > 0) {
            initQuickBar(letterList.toArray(l));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnNewFriend) {// 好友验证消息界面
            startActivity(new Intent(FriendListActivity.this, FriendshipManageMessageActivity.class));
        }
    }

    /*
     * 被观察者通知观察者更新，用于好友列表更新
     */
    @Override
    public void update(Observable observable, Object data) {
        // Only FriendshipInfo notifications trigger a reload; the data argument is ignored.
        if (observable instanceof FriendshipInfo) {
            getAndSortFriends();
            friendListAdapter.notifyDataSetChanged();
        }
    }

    private void initQuickBar(final String[] letters) {
        SlideBar slideBar = new SlideBar(this, letters);
        slideBar.setChooseStyle(SlideBar.STYLE.NONE);
        slideBar.setTextSize(10);
        slideBar.setChooseColor(Color.BLUE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        slideBar.setLayoutParams(layoutParams);
        quick_rl.addView(slideBar);
        quickBar = slideBar;
        slideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {
            @Override
            public void onTouchLetterChange(boolean isTouched, String str) {
                // Scans positions from the top and selects the first row whose profile starts with
                // the touched letter, skipping null items; if no row matches, the selection stays
                // unchanged.
                for (int i = 0; i < friendList.getCount(); i++) {
                    FriendProfile friendProfile = (FriendProfile) friendList.getItemAtPosition(i);
                    if (friendProfile != null && friendProfile.getFirstLetter().equals(str)) {
                        friendList.setSelection(i);
                        break;
                    }
                }
            }
        });


    }


}
