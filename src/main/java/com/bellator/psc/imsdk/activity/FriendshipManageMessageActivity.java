/*
 * Lists friend requests or, with EXTRA_GROUP set, group join requests; the mode is fixed in
 * onCreate. Each onResume calls load(), which creates a fresh presenter. The presenter calls back
 * into onGetFriendshipMessage or onGetGroupManageMessage. Those methods rebuild rows, the two
 * display lines per entry, and then show() copies the raw items into items, so both lists stay
 * index-aligned. A click uses that index to find the raw item, and its type decides whether the
 * friend or the group handler runs. After each load, the first item's add time is passed to the
 * presenter's static read method.
 */
package com.bellator.psc.imsdk.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.model.GroupInfo;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;
import com.bellator.psc.imsdk.presenter.GroupManagerPresenter;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.viewfeatures.FriendshipMessageView;
import com.bellator.psc.imsdk.viewfeatures.GroupManageMessageView;
import com.bellator.psc.util.StringUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.group.TIMGroupPendencyOperationType;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import net.duohuo.dhroid.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请列表（新朋友）：收到的申请点击后同意或拒绝，已成为好友的点击查看资料。
 * 带 EXTRA_GROUP 时为入群申请列表，管理员点击未处理的申请同意或拒绝。打开后申请都标为已读。
 */
public class FriendshipManageMessageActivity extends BaseActivity implements FriendshipMessageView, GroupManageMessageView {

    public static final String EXTRA_GROUP = "group";

    /**
     * Request code for opening FriendshipHandleActivity. The list refreshes on return because
     * onResume reloads it.
     */
    private static final int REQ_HANDLE = 100;

    private boolean isGroup;
    /**
     * 每行显示的两行文字：名字和说明
     */
    private final List<String[]> rows = new ArrayList<>();
    /**
     * Raw TIMFriendFutureItem or TIMGroupPendencyItem objects, at the same indexes as rows.
     */
    private final List<Object> items = new ArrayList<>();
    private ArrayAdapter<String[]> adapter;
    private TextView empty;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_friendship_manage_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isGroup = getIntent().getBooleanExtra(EXTRA_GROUP, false);
        TemplateTitle title = (TemplateTitle) findViewById(R.id.fm_title);
        title.setCanBack(true);
        title.setTitleText(isGroup ? "入群申请" : "新的朋友");
        empty = (TextView) findViewById(R.id.fm_empty);
        ListView listView = (ListView) findViewById(R.id.fm_list);
        // ArrayAdapter alone would fill text1 with String[].toString(), so getView sets both lines
        // from the row array.
        adapter = new ArrayAdapter<String[]>(this, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(rows.get(position)[0]);
                ((TextView) view.findViewById(android.R.id.text2)).setText(rows.get(position)[1]);
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = items.get(position);
                if (item instanceof TIMFriendFutureItem) {
                    onFriendClick((TIMFriendFutureItem) item);
                } else {
                    onGroupClick((TIMGroupPendencyItem) item);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so requests handled on another screen show their new state
        // when the user comes back.
        load();
    }

    private void load() {
        if (isGroup) {
            new GroupManagerPresenter(this, null, null).getGroupManageMessage();
        } else {
            new FriendshipManagerPresenter(this, null, null).getFriendshipMessage();
        }
    }

    private void show(List<?> list) {
        // rows must already be rebuilt before this call, because the adapter draws rows and the
        // empty view checks rows, not items.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> futures) {
        rows.clear();
        for (TIMFriendFutureItem item : futures) {
            TIMUserProfile profile = item.getProfile();
            // Falls back to the account id when there is no profile or its nickname is empty.
            String name = profile != null && !StringUtils.isEmpty(profile.getNickName()) ? profile.getNickName() : item.getIdentifier();
            String state;
            // Incoming and outgoing requests get their own text, and every other type counts as
            // already friends. A request's wording goes after a colon, for example "请求加你为好友：hi".
            switch (item.getType()) {
                case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                    state = "请求加你为好友";
                    break;
                case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                    state = "等待对方验证";
                    break;
                default:
                    state = "已成为好友";
                    break;
            }
            String wording = item.getAddWording();
            rows.add(new String[]{name, StringUtils.isEmpty(wording) ? state : state + "：" + wording});
        }
        show(futures);
        // Skipped on an empty list because there is no first item to take a time from.
        if (!futures.isEmpty()) {
            FriendshipManagerPresenter.readFriendshipMessage(futures.get(0).getAddTime());
        }
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem future, long unread) {
    }

    private void onFriendClick(TIMFriendFutureItem item) {
        // Only incoming requests open the handle screen, with the id and wording. Accepted friends
        // open their profile, and outgoing requests do nothing.
        switch (item.getType()) {
            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                startActivityForResult(new Intent(this, FriendshipHandleActivity.class)
                        .putExtra("id", item.getIdentifier())
                        .putExtra("word", item.getAddWording()), REQ_HANDLE);
                break;
            case TIM_FUTURE_FRIEND_DECIDE_TYPE:
                FriendProfileActivity.toFriendProfileActivity(this, item.getIdentifier());
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetGroupManageMessage(List<TIMGroupPendencyItem> groupPendencyList) {
        rows.clear();
        for (TIMGroupPendencyItem item : groupPendencyList) {
            String state;
            // An unhandled request shows "未处理". A handled one shows "已同意" for ACCEPT and "已拒绝" for
            // any other operation type.
            if (item.getHandledStatus() == TIMGroupPendencyHandledStatus.NOT_HANDLED) {
                state = "未处理";
            } else {
                state = item.getOperationType() == TIMGroupPendencyOperationType.ACCEPT ? "已同意" : "已拒绝";
            }
            String msg = item.getRequestMsg();
            rows.add(new String[]{item.getFromUser() + " 申请加入 " + GroupInfo.getInstance().getGroupName(item.getGroupId()),
                    StringUtils.isEmpty(msg) ? state : state + "：" + msg});
        }
        show(groupPendencyList);
        if (!groupPendencyList.isEmpty()) {
            GroupManagerPresenter.readGroupManageMessage(groupPendencyList.get(0).getAddTime());
        }
    }

    @Override
    public void onGetGroupManageLastMessage(TIMGroupPendencyItem item, long unreadCount) {
    }

    /**
     * 别人的未处理申请：同意或拒绝
     */
    private void onGroupClick(final TIMGroupPendencyItem item) {
        // Requests that are already handled, and ones sent by the logged-in user, do nothing on
        // click.
        if (item.getHandledStatus() != TIMGroupPendencyHandledStatus.NOT_HANDLED
                || item.getFromUser().equals(TIMManager.getInstance().getLoginUser())) {
            return;
        }
        final Context context = this;
        // One callback serves both buttons: success reloads the list, and failure shows a toast
        // and leaves the list as it was.
        final TIMCallBack callBack = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(context, "操作失败：" + desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                load();
            }
        };
        // The dialog title is the row's first line, found through the item's index in items.
        new AlertDialog.Builder(this)
                .setMessage(rows.get(items.indexOf(item))[0])
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        item.refuse(null, callBack);
                    }
                })
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        item.accept(null, callBack);
                    }
                })
                .show();
    }
}
