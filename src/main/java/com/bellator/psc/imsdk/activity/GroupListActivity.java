/*
 * Lists the user's groups of one type and splits them with a radio toggle into groups others own
 * and groups the current user owns, keeping the list in step with group events. The master list
 * comes from GroupInfo and is edited in place by add, delete and update events from GroupEvent.
 * Each such edit reruns notifyGroupTypeChanged, which clears the adapter's joinList and refetches
 * details for each matching group with one request per group. Results are appended as callbacks
 * succeed, and requestGeneration lets each refilter discard answers left over from the previous
 * one.
 */
package com.bellator.psc.imsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.imsdk.adapter.ProfileSummaryAdapter;
import com.bellator.psc.imsdk.event.GroupEvent;
import com.bellator.psc.imsdk.model.GroupInfo;
import com.bellator.psc.imsdk.model.GroupProfile;
import com.bellator.psc.imsdk.model.ProfileSummary;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.GroupUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.duohuo.dhroid.activity.BaseActivity;

public class GroupListActivity extends BaseActivity implements Observer {

    private ProfileSummaryAdapter adapter;
    private String TAG = GroupListActivity.class.getSimpleName();
    private ListView listView;
    private RadioGroup rg_group;
    private RadioButton rb1;
    private RadioButton rb2;
    private Button create_group;
    private RelativeLayout empty_group;
    /**
     * Master list of summaries for the requested group type; refreshView and the event handlers
     * work on this list, not on the adapter's.
     */
    private List<ProfileSummary> list;
    /**
     * What the adapter displays: the current tab's subset, rebuilt from detail fetches rather than
     * copied from list, so it fills in gradually and in callback completion order.
     */
    List<ProfileSummary> joinList = new ArrayList<>();
    /**
     * Group type string from the intent; addGroup only accepts cached groups whose type equals it.
     */
    private String type;
    private final int CREATE_GROUP_CODE = 100;
    /**
     * 0 shows groups not owned by the current user and 1 shows groups the user owns; it follows
     * the checked radio button.
     */
    private int groupType = 0;
    /**
     * Bumped on every refilter. Each detail request records the value at launch and drops its
     * result if the value has changed, so a late answer cannot land in the wrong tab: requests
     * made at generation 3 are discarded once a tab switch raises it to 4.
     */
    private int requestGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        setTitle();
        listView = (ListView) findViewById(R.id.list);
        empty_group = (RelativeLayout) findViewById(R.id.empty_group);
        create_group = (Button) findViewById(R.id.create_group);
        create_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupChatStructureActivity.toActivity(GroupListActivity.this, new ArrayList<>(), true, false, CREATE_GROUP_CODE);

            }
        });
        list = GroupInfo.getInstance().getGroupList();

        adapter = new ProfileSummaryAdapter(this, R.layout.item_profile_summary, joinList, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The summary decides what opening it does, and this list then closes.
                joinList.get(position).onClick(GroupListActivity.this);
                finish();
            }


        });
        rg_group = (RadioGroup) findViewById(R.id.rg_group);
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb1:
                        groupType = 0;
                        break;
                    case R.id.rb2:
                        groupType = 1;
                        break;
                }
                notifyGroupTypeChanged(groupType);
            }
        });
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        GroupEvent.getInstance().addObserver(this);
        // The empty placeholder follows the full list, not the selected tab, so a tab with no
        // matching groups shows an empty list without the placeholder.
        refreshView();
        // Initial fill for tab 0; without it nothing would be fetched until the first tab change
        // or group event.
        notifyGroupTypeChanged(groupType);
    }

    private void refreshView() {
        if (list != null && list.size() > 0) {
            empty_group.setVisibility(View.GONE);
        } else {
            empty_group.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标题栏
     */
    private void setTitle() {
        TemplateTitle groupListTitle = (TemplateTitle) findViewById(R.id.groupListTitle);
        groupListTitle.setTitleText("我的群组");
        groupListTitle.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupChatStructureActivity.toActivity(GroupListActivity.this, new ArrayList<>(), true, false, CREATE_GROUP_CODE);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_list;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof GroupEvent) {
            if (data instanceof GroupEvent.NotifyCmd) {
                GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
                // The type of cmd.data depends on cmd.type: a cache info for ADD and UPDATE, and a
                // group id string for DEL.
                switch (cmd.type) {
                    case ADD:
                        addGroup((TIMGroupCacheInfo) cmd.data);
                        break;
                    case DEL:
                        delGroup((String) cmd.data);
                        break;
                    case UPDATE:
                        updateGroup((TIMGroupCacheInfo) cmd.data);
                        break;
                }
            }
        }

    }

    /**
     * Removes only the first summary with that id and then refilters; when none matches, only the
     * placeholder is refreshed.
     */
    private void delGroup(String identify) {
        Iterator<ProfileSummary> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getIdentify().equals(identify)) {
                iterator.remove();
                notifyGroupTypeChanged(groupType);
                refreshView();
                return;
            }
        }
        refreshView();
    }

    private void addGroup(TIMGroupCacheInfo data) {
        // Skips null data, groups whose type differs from this screen's, and AV chat rooms;
        // refreshView runs in every case.
        if (data != null && data.getGroupInfo().getGroupType().equals(type) && !GroupUtil.isAVChatRoom(data)) {
            GroupProfile info = new GroupProfile(data);
            list.add(info);
            notifyGroupTypeChanged(groupType);
        }
        refreshView();
    }

    private void updateGroup(TIMGroupCacheInfo data) {
        if (!GroupUtil.isAVChatRoom(data)) {
            String groupId = data.getGroupInfo().getGroupId();
            // An update is a delete followed by a re-add, so a group whose type no longer matches
            // simply disappears. When the group was present, both steps refilter, and the second
            // refilter's generation makes the first round of fetches obsolete.
            delGroup(groupId);
            addGroup(data);

        }
    }

    private void notifyGroupTypeChanged(int groupType) {
        if (list != null && list.size() >= 0) {
            // Clearing before the fetches start empties the view at once, and it refills as
            // callbacks arrive.
            joinList.clear();
            requestGeneration++;
            switch (groupType) {
                case 0:
                    // everything except groups owned by the current user
                    for (ProfileSummary data : list) {
                        // Summaries that are not GroupProfile are always fetched in this tab,
                        // since they carry no owner to compare.
                        if (data instanceof GroupProfile
                                && ((GroupProfile) data).getGroupOwner().equals(BooleanConfig.getUserId(this))) {
                            continue;
                        }
                        getGroupCount(data.getIdentify());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    for (ProfileSummary data : list) {
                        if (data instanceof GroupProfile) {
                            GroupProfile info = (GroupProfile) data;
                            if(info.getGroupOwner().equals(BooleanConfig.getUserId(this))) {
                                getGroupCount(data.getIdentify());
                            }
                        }
                    }
                    // Each successful detail fetch also refreshes the adapter itself.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops GroupEvent from calling update on a destroyed activity.
        GroupEvent.getInstance().deleteObserver(this);
    }

    private void getGroupCount(String identify) {

        // Captured at launch so onSuccess can tell whether a newer refilter has started since.
        final int generation = requestGeneration;
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(Collections.singletonList(identify), new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                if (generation != requestGeneration) {
                    return;
                }

                // Only one id was requested, so the first entry is taken as that group.
                TIMGroupDetailInfo detailInfo = timGroupDetailInfos.get(0);
                GroupProfile profile = new GroupProfile(detailInfo);
                joinList.add(profile);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
