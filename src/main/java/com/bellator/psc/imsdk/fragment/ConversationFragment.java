/*
 * Shows the signed-in user's instant-messaging conversations and keeps them current. On view
 * creation it builds the presenters and list, asks ConversationPresenter for conversations, and
 * logs into TIMManager with stored credentials; the login result comes back through
 * onSuccess/onError. ConversationPresenter calls initView(List) to rebuild the rows and
 * updateMessage for incoming messages, while the friendship and group-management presenters add or
 * update one system row each. refresh() reloads the pinned identifiers saved under "message_top"
 * and puts pinned rows on top. Swipe menus, a context menu, a title-bar menu dialog, scan results
 * and @OnEvent handlers cover pinning, deleting and side flows.
 */
package com.bellator.psc.imsdk.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.growingio.android.sdk.collection.GrowingIO;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.bellator.psc.R;
import com.bellator.psc.activity.BaseFragment;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.activity.home.bindmerchant.MerchantBindFixActivity;
import com.bellator.psc.activity.login.NewLoginActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.MsgBaseResult;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.event.login.LoginOutEvent;
import com.bellator.psc.event.role.RoleEvent;
import com.bellator.psc.imsdk.activity.AddFriendMainActivity;
import com.bellator.psc.imsdk.activity.ChatActivity;
import com.bellator.psc.imsdk.activity.ContactsRActivity;
import com.bellator.psc.imsdk.activity.GroupChatSetActivity;
import com.bellator.psc.imsdk.activity.GroupChatStructureActivity;
import com.bellator.psc.imsdk.activity.GroupJoinActivity;
import com.bellator.psc.imsdk.adapter.ConversationAdapter;
import com.bellator.psc.imsdk.event.OtherMessageEvent;
import com.bellator.psc.imsdk.model.Conversation;
import com.bellator.psc.imsdk.model.CustomMessage;
import com.bellator.psc.imsdk.model.FriendshipConversation;
import com.bellator.psc.imsdk.model.GroupInfo;
import com.bellator.psc.imsdk.model.GroupManageConversation;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.model.Message;
import com.bellator.psc.imsdk.model.MessageFactory;
import com.bellator.psc.imsdk.model.NomalConversation;
import com.bellator.psc.imsdk.presenter.ConversationPresenter;
import com.bellator.psc.imsdk.presenter.FriendshipManagerPresenter;
import com.bellator.psc.imsdk.presenter.GroupManagerPresenter;
import com.bellator.psc.imsdk.ui.TemplateRTitle;
import com.bellator.psc.imsdk.util.CustomDialogUtils;
import com.bellator.psc.imsdk.util.PushUtil;
import com.bellator.psc.imsdk.viewfeatures.ConversationView;
import com.bellator.psc.imsdk.viewfeatures.FriendInfoView;
import com.bellator.psc.imsdk.viewfeatures.FriendshipMessageView;
import com.bellator.psc.imsdk.viewfeatures.GroupInfoView;
import com.bellator.psc.imsdk.viewfeatures.GroupManageMessageView;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.task.IMLoginEvent;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.CommonUtils;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;
import com.bellator.psc.util.ToastUtil;
import com.bellator.psc.view.SwipeRefreshPagerLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.duohuo.dhroid.activity.ActivityTack;
import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationFragment extends BaseFragment  implements
        ConversationView, FriendshipMessageView, GroupManageMessageView,
        TIMCallBack {

    private final String TAG = "ConversationFragment";
    private TemplateRTitle conversationTitle;
    private View view;
    private FriendshipConversation friendshipConversation;
    private GroupManageConversation groupManageConversation;
    /**
     * Same list object handed to ConversationAdapter in initView(), so every add, remove or sort
     * here shows up in the list once notifyDataSetChanged runs.
     */
    private List<Conversation> conversationList = new LinkedList<>(); // 会话列表
    private SwipeRefreshPagerLayout mSwipeRefreshPagerLayout;
    private ConversationAdapter adapter; // 会话列表适配器
    private SwipeMenuListView listView; // 会话列表控件
    private GroupManagerPresenter groupManagerPresenter;
    private FriendshipManagerPresenter friendshipManagerPresenter;
    private ConversationPresenter presenter;
    /**
     * Identifiers of pinned conversations; refresh() clears and reloads it from the "message_top"
     * preference, and pin toggles save it back there.
     */
    private ArrayList<String> topList = new ArrayList<>();
    private Dialog inviteDialog;
    private LinearLayout message_notice;
    /**
     * Work list that refresh() clears and fills with the pinned rows before putting them back at
     * the head of conversationList.
     */
    private LinkedList<Conversation> linkedList = new LinkedList<>();

    /**
     * Filled in initView(List) with the peer of every C2C or Group conversation; it is rebuilt on
     * each full reload.
     */
    private List<String> groupList;
    /**
     * Request code passed to GroupChatStructureActivity.toActivity when starting a new group chat
     * from the title-bar menu.
     */
    private final int CHOOSE_MEM_CODE = 100;

    /**
     * Returns the live list the adapter draws, not a copy, so any change a caller makes changes
     * the rows shown.
     */
    public List<Conversation> getConversationList() {
        return conversationList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and the same View is returned on later calls, so the fields
        // bound to it in initView() keep pointing at the same widgets.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_conversation, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView() creates listView and the adapter that initData() registers for
        // the context menu, and initData() creates the manager presenters that initView(List)
        // calls once the conversation presenter answers.
        initView();
        initData();
        resetConversation();// 重新组装会话列表
        initIMConversation();

    }

    private void initIMConversation() {
        String userId = BooleanConfig.getUserId(mContext);
        String userSig = BooleanConfig.getUserSig(mContext);
        // Login reports back through this fragment's own TIMCallBack methods, onSuccess and
        // onError.
        TIMManager.getInstance().login(userId, userSig, this);

    }


    @Override
    public void onError(int i, String s) {

        // Two codes log the user out and open NewLoginActivity with the "ForceOffline" extra; one
        // asks the server for a new signature; any other code only shows the notice banner.
        switch (i) {
            case 6208://被踢了
            case 70013:
                LoginOutEvent.getInstance().loginOutEvent(mContext);
                Intent intent = new Intent(mContext, NewLoginActivity.class);
                intent.putExtra("onForceOffline","ForceOffline");
                startActivity(intent);
                break;
            case 70001: //签名失效
                // The answer to this request is delivered to dealIMuserSig through the
                // "event_rest_refreshimsign" event, which stores the new signature and logs in
                // again.
                postEvent(false, Param.newInstance().setUrl(UrlConfig.REST_REFRESHIMSIGN)
                        .setEventName("event_rest_refreshimsign").setRequestType(Param.RequestType.JSON)
                        .setConvertType(Response.getMapOfType(String.class, String.class)));
                break;
            default:
                // The banner stays visible until a later login reaches onSuccess, which hides it.
                message_notice.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onSuccess() {
        // The callback can arrive after the host activity has finished; the early return avoids
        // touching views and presenters then.
        if (CommonUtils.isActivityFinished((Activity)mContext)) {
            return;
        }
        message_notice.setVisibility(View.GONE);
        IMLoginEvent.getInstance().loginSucConfig(mContext);
        // The profile comes back through the FriendInfoView set up in initData(), which caches it
        // in IMUserInfo.
        friendshipManagerPresenter.getMyProfile();
        // Reloads the list now that the session is active; the presenter answers through
        // initView(List).
        resetConversation();// 重新组装会话列表
        //更新角色
        RoleEvent.refreshImProfile(mContext);
    }

    /**
     * Creates the two manager presenters before any presenter callback can call them, registers
     * the list for the context menu and wires the title bar's more button.
     */
    private void initData() {
        //该页面只关注自己的个人信息
        friendshipManagerPresenter = new FriendshipManagerPresenter(this, null, new FriendInfoView() {
            @Override
            public void showUserInfo(List<TIMUserProfile> profileList) {
                // An empty or null result is ignored; otherwise only the first profile is used, as
                // this screen only asks for the user's own.
                if (profileList == null || profileList.size() <= 0) return;
                TIMUserProfile profile = profileList.get(0);
                IMUserInfo.getInstance().setTimUserProfile(profile);
                GrowingIO instance = GrowingIO.getInstance();
                // Copies the nickname and the stored role name (default "个人用户" when the preference
                // is unset) into GrowingIO people variables.
                instance.setPeopleVariable("nickName", profile.getNickName());
                String user_role_name= PreferenceUtils.getPrefString(mContext,"user_role_name","个人用户");
                instance.setPeopleVariable("merchantName", user_role_name);

            }
        });
        // Its GroupInfoView receives the result of searchGroupByID from the scan flow and opens
        // the join screen for the found group.
        groupManagerPresenter = new GroupManagerPresenter(this, new GroupInfoView() {
            @Override
            public void showGroupInfo(List<TIMGroupDetailInfo> groupInfo) {
                // Only the first group in the result is used; its member count is passed as a
                // string built by concatenation.
                TIMGroupDetailInfo info = groupInfo.get(0);
                Intent intent = new Intent(mContext, GroupJoinActivity.class);
                intent.putExtra("groupId", info.getGroupId());
                intent.putExtra("groupUrl", info.getFaceUrl());
                intent.putExtra("groupPerson", "" + info.getMemberNum());
                intent.putExtra("groupName", info.getGroupName());
                startActivity(intent);
            }
        }, null);
        // Gives each row a long-press menu built in onCreateContextMenu.
        registerForContextMenu(listView);
        conversationTitle = (TemplateRTitle) view.findViewById(R.id.psc_title);
        conversationTitle.setTitleLeft();
        conversationTitle.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title stays selected while the dialog is open; the dialog's dismiss listener
                // clears it.
                showMoveDialog();
                conversationTitle.setSelected(true);
            }
        });

    }

    private void initTopListData() {
        topList.clear();
        // topList is cleared before this check, so with no live activity refresh() treats every
        // row as unpinned.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // readObject returns whatever was saved under "message_top"; handGroupMenuOnclick and
        // handMenuOnclick save an ArrayList of identifiers there.
        ArrayList<String> list = (ArrayList<String>) PreferenceUtils.
                readObject(getActivity(), "message_top", null);
        if (list != null) {
            topList.addAll(list);
        }
    }

    private void initView() {
        listView = (SwipeMenuListView) view.findViewById(R.id.list);
        message_notice = (LinearLayout) view.findViewById(R.id.message_notice);
        // The adapter is built over conversationList itself, so later changes only need
        // notifyDataSetChanged.
        adapter = new ConversationAdapter(getActivity(), R.layout.item_conversation, conversationList);
        listView.setAdapter(adapter);
        mSwipeRefreshPagerLayout = (SwipeRefreshPagerLayout) view.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshPagerLayout.setColorSchemeResources(R.color.lite_blue);
        mSwipeRefreshPagerLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The spinner is stopped at once; when the IM session is up the list is
                        // reordered locally, otherwise the pull retries login.
                        mSwipeRefreshPagerLayout.setRefreshing(false);
                        if (BooleanConfig.isLoginIM()) {
                            refresh();
                        } else {
                            initIMConversation();
                        }
                    }
                });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Positions index conversationList directly, which matches the adapter because
                // both use the same list.
                conversationList.get(position).navToDetail(getActivity());
                // Opening the group-management row also asks for its latest pending item, so its
                // row and unread count are refetched.
                if (conversationList.get(position) instanceof GroupManageConversation) {
                    // 群管理
                    groupManagerPresenter.getGroupManageLastMessage();
                }
            }
        });
        // Swipe menus depend on listView already having its adapter, which the creator reads for
        // each row.
        initSwipeList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reordering on every resume picks up pin changes and unread counts changed on other
        // screens.
        refresh();
        PushUtil.getInstance().reset();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only reorders when the fragment becomes visible again; hiding it does nothing.
        if (!hidden) {
            refresh();
        }
    }


    @Override
    public void initView(List<TIMConversation> conversationList) {
        // Full rebuild: the list is emptied and both system rows are forgotten, so the next
        // friendship and group-management callbacks append them again exactly once.
        this.conversationList.clear();
        friendshipConversation = null;
        groupManageConversation = null;
        groupList = new ArrayList<>();
        for (TIMConversation item : conversationList) {
            // Only C2C and Group conversations become rows; every other type from the SDK is
            // skipped here.
            switch (item.getType()) {
                case C2C:
                case Group:
                    NomalConversation conversation = new NomalConversation(item);
                    this.conversationList.add(conversation);
                    groupList.add(item.getPeer());
                    break;
            }
        }
        // 系统消息
        friendshipManagerPresenter.getFriendshipLastMessage();
        // Each presenter answers asynchronously through onGetFriendshipLastMessage or
        // onGetGroupManageLastMessage, which add the system rows and call refresh().
        groupManagerPresenter.getGroupManageLastMessage();

        // Shows or hides the empty placeholder for the rows just built, before the system rows
        // arrive.
        refreshChat();
    }


    @Override
    public void updateMessage(TIMMessage message) {

        // A null message means a new conversation appeared; the list is only redrawn, not rebuilt.
        if (message == null) {
            // 有新的会话，刷新整个列表
            adapter.notifyDataSetChanged();
            return;
        }
        // System messages do not get their own row; they refresh the two system rows instead.
        if (message.getConversation().getType() == TIMConversationType.System) {
            // 系统消息处理
            groupManagerPresenter.getGroupManageLastMessage();
            friendshipManagerPresenter.getFriendshipLastMessage();
            return;
        }
        Message mMessage = MessageFactory.getMessage(message);
        // Typing-status custom messages are dropped so they never change a row's last message or
        // order.
        if (mMessage instanceof CustomMessage) {
            if (((CustomMessage) mMessage).getType() == CustomMessage.Type.TYPING) {
                return;
            }
        }
        // 有新消息，则找到具体的会话并更新
        NomalConversation conversation = new NomalConversation(message.getConversation());
        // Conversations whose identifier starts with "@Live#" never get a row.
        if (conversation.getIdentify().startsWith("@Live#")) {
            return;
        }
        // Looks for an existing row equal to the new wrapper; when found, that existing object is
        // reused and taken out of the list, so whatever state it already holds is kept.
        Iterator<Conversation> iterator = this.conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation c = iterator.next();
            if (conversation.equals(c)) {
                conversation = (NomalConversation) c;
                iterator.remove();
                break;
            }
        }
        // The row, found or new, is appended at the end, and refresh() then sorts it into place
        // with the pinned rows on top.
        conversation.setLastMessage(mMessage);
        this.conversationList.add(conversation);
        refresh();
    }

    /**
     * Friendship notices only update the single friendship system row, through
     * onGetFriendshipLastMessage.
     */
    @Override
    public void updateFriendshipMessage() {
        // 有新消息，则找到具体的会话并更新
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    @Override
    public void removeConversation(String identify) {
        // Deletes the row and its SDK conversation, then drops the identifier from the in-memory
        // pin list.
        clearChatRecord(identify);
        clearTopRecord(identify);
        // 本地删除某个用户或群组的会话，或者是退出群聊删除群会话
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {
        // 群资料信息更新，找到会话刷新该会话
        for (Conversation item : conversationList) {
            // Only redraws the list, and only when some row's identifier equals the updated
            // group's id; rows with a null identifier are skipped.
            if (item.getIdentify() != null && item.getIdentify().equals(info.getGroupInfo().getGroupId())) {
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void refresh() {
        if (CommonUtils.isActivityFinished(getActivity())) {
            return;
        }
        // Must run first because the pin pass below reads topList to set each row's pinned flag.
        initTopListData();
        // Pinned rows are pulled out into linkedList, each appended in turn, so pinned rows
        // keep their current order. The rest are sorted by Conversation's own
        // ordering, and the pinned block is put back on top unsorted. Example: list [A, B, C] with
        // A and C pinned gives linkedList [A, C], remainder [B], result [A, C, B].
        Iterator<Conversation> iterator = conversationList.iterator();
        linkedList.clear();
        while (iterator.hasNext()) {
            Conversation con = iterator.next();
            if (topList.contains(con.getIdentify())) {
                con.setTop(true);
                linkedList.add(con);
                iterator.remove();
                continue;
            }
            con.setTop(false);
        }
        Collections.sort(conversationList);
        conversationList.addAll(0, linkedList);
        adapter.notifyDataSetChanged();
        // The host activity's unread badge gets the sum of unread counts over every row, system
        // rows included.
        if (getActivity() instanceof MainPageActivity) {
            ((MainPageActivity) getActivity()).setMsgUnread(getTotalUnreadNum());
        }
        // Updates the empty placeholder after reordering; resetting the adapter afterwards makes
        // the list view rebuild its rows and swipe menus.
        refreshChat();
        listView.setAdapter(adapter);
    }

    @Override
    public void clearLocalMessage(String identify) {
        // Stays true when no non-system row matches, in which case the same success toast is shown
        // without deleting anything.
        boolean noChat = true;
        for (Conversation conversation : conversationList) {
            // Only the first non-system row with this identifier is cleared; the cast holds
            // because only NomalConversation rows wrap a TIMConversation here.
            if (conversation.getIdentify().equals(identify) && !conversation.getType().equals(TIMConversationType.System)) {
                noChat = false;
                final NomalConversation usedConversation = (NomalConversation) conversation;
                // The loading dialog is dismissed in both callbacks, so it closes whether the
                // deletion succeeds or fails.
                final TIMConversationExt conExt = new TIMConversationExt(usedConversation.getConversation());
                // 这里调用deleteLocalMessage删除所有本地消息，注意如果消息有缓存，缓存也会被删除
                conExt.deleteLocalMessage(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        CustomDialogUtils.dismissLoadingDialog();
                        ToastUtil.showToast(getActivity(), "清空失败");
                    }

                    @Override
                    public void onSuccess() {
                        // 当前的消息需要将显示列表的消息置空
                        usedConversation.setLastMessage(null);
                        // Clearing the last message and redrawing makes the row show no preview
                        // instead of the deleted message.
                        adapter.notifyDataSetChanged();
                        CustomDialogUtils.dismissLoadingDialog();
                        ToastUtil.showToast(getActivity(), "清空聊天记录完成");
                    }
                });
                break;
            }
        }
        // With no matching chat there is nothing to delete, but the dialog is still closed.
        if (noChat) {
            CustomDialogUtils.dismissLoadingDialog();
            ToastUtil.showToast(getActivity(), "清空聊天记录完成");
        }

    }

    @Override
    public void startNewChat(Object object, OtherMessageEvent.NotifyType notifyType) {
        // Does nothing once the host activity is finishing, since navigation needs a live
        // activity.
        if (CommonUtils.isActivityFinished(getActivity())) {
            return;
        }
        ActivityTack.getInstanse().finishOtherActiviyButMain(getClass());

        Log.i(TAG, "getActivity(): " + getActivity());
        // For a C2C notice the payload can be a TIMUserProfile (identifier and face URL used) or a
        // bare identifier string (empty face URL); any other payload type opens nothing.
        if (OtherMessageEvent.NotifyType.C2Chat.equals(notifyType)) {
            if (object instanceof TIMUserProfile) {
                TIMUserProfile mTIMUserProfile = (TIMUserProfile) object;
                ChatActivity.navToChat(getActivity(), mTIMUserProfile.getIdentifier(),
                        TIMConversationType.C2C, mTIMUserProfile.getFaceUrl());
            }else if(object instanceof String){
                String identifier = (String)object;
                ChatActivity.navToChat(getActivity(), identifier,
                        TIMConversationType.C2C,"");
            }
        } else {
            // Every other notify type is treated as a group chat and the payload is cast to its
            // group id string.
            String groupId = (String) object;
            ChatActivity.navToChat(getActivity(), groupId,
                    TIMConversationType.Group, null);
        }

    }

    private void resetConversation() {
        // The presenter is created once and reused; getConversation answers through
        // initView(List).
        if (presenter == null)
            presenter = new ConversationPresenter(this);
        presenter.getConversation();// 重新组装会话列表
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unreadCount) {
        // The friendship entry is added once per list rebuild in initView and then only updated.
        if (friendshipConversation == null) {
            friendshipConversation = new FriendshipConversation(message);
            this.conversationList.add(friendshipConversation);
        } else {
            friendshipConversation.setLastMessage(message);
        }
        // The unread count is set on every callback, and refresh() then reorders the rows and
        // updates the badge.
        friendshipConversation.setUnreadCount(unreadCount);
        refresh();
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> messages) {
        // Any list of friendship items only triggers a fetch of the latest one, which updates the
        // system row.
        friendshipManagerPresenter.getFriendshipLastMessage();
    }

    @Override
    public void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unreadCount) {
        // The group-management entry is added once per list rebuild in initView and then only
        // updated.
        if (groupManageConversation == null) {
            groupManageConversation = new GroupManageConversation(message);
            this.conversationList.add(groupManageConversation);
        } else {
            groupManageConversation.setLastMessage(message);
        }
        // As with the friendship row, the unread count is refreshed each time and refresh()
        // reorders and updates the badge.
        groupManageConversation.setUnreadCount(unreadCount);
        refresh();
    }

    @Override
    public void onGetGroupManageMessage(List<TIMGroupPendencyItem> messages) {
        if (messages != null)
            messages.size();
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only NomalConversation rows get the delete item, with id 1; system rows get an empty
        // menu.
        AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Conversation conversation = conversationList.get(adapterMenuInfo.position);
        if (conversation instanceof NomalConversation)
            menu.add(0, 1, 0, getString(R.string.conversation_del));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The cast is valid because onCreateContextMenu offers an item only for NomalConversation
        // rows.
        NomalConversation conversation = (NomalConversation) conversationList.get(menuInfo.position);
        if (item.getItemId() == 1) {
            // 删除
            clearChatRecord(conversation.getIdentify());
            adapter.notifyDataSetChanged();
        }
        return super.onContextItemSelected(item);
    }


    /**
     * Adds each row's unread count into a long; for rows with 3, 0 and 2 unread the result is 5.
     */
    private long getTotalUnreadNum() {
        long unreadNum = 0;
        for (Conversation conversation : conversationList) {
            unreadNum = unreadNum + conversation.getUnreadNum();
        }
        return unreadNum;
    }

    private void initSwipeList() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Reads the row for this menu from the adapter; Group rows get an extra first
                // item, so their items are settings, pin, delete while every other row has pin,
                // delete.
                Conversation conversation = (Conversation) listView.getAdapter().getItem(menu.getIndex());
                if (conversation != null && conversation.getType() == TIMConversationType.Group) {
                    SwipeMenuItem groupSetting = new SwipeMenuItem(
                            getActivity());
                    groupSetting.setBackground(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.train_text_red)));
                    groupSetting.setWidth(StringUtils.dp2px(getActivity(), 90));
                    groupSetting.setTitle("群设置");
                    groupSetting.setTitleSize(18);
                    groupSetting.setTitleColor(Color.WHITE);
                    menu.addMenuItem(groupSetting);
                }

                // The pin item's title follows the view type the adapter reports for the row: 0
                // gets the pin title, 1 the unpin title, and any other value leaves it untitled.
                int type = menu.getViewType();
                SwipeMenuItem top = new SwipeMenuItem(
                        getActivity());
                top.setBackground(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.chain_text_blue)));
                top.setWidth(StringUtils.dp2px(getActivity(), 90));
                switch (type) {
                    case 0:
                        top.setTitle("置顶");
                        break;
                    case 1:
                        top.setTitle("取消置顶");
                        break;
                }
                top.setTitleSize(18);
                top.setTitleColor(Color.WHITE);
                menu.addMenuItem(top);

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                deleteItem.setBackground(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.train_text_red)));
                deleteItem.setWidth(StringUtils.dp2px(getActivity(), 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);

        // listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Dispatch follows the row type the same way the creator built the menu: Group
                // rows use the three-item handler, all other rows including ones with a null type
                // use the two-item handler.
                Conversation conversation = adapter.getItem(position);
                if (conversation.getType() != null) {
                    switch (conversation.getType()) {
                        case C2C:
                            handMenuOnclick(index, conversation);
                            break;
                        case Group:
                            handGroupMenuOnclick(index, conversation);
                            break;
                        default:
                            handMenuOnclick(index, conversation);
                            break;
                    }
                } else {
                    handMenuOnclick(index, conversation);
                }
                // Returning false lets the swipe list close the open menu after the click.
                return false;
            }
        });
    }

    /**
     * index 0 opens group settings, 1 toggles the pin and 2 deletes, matching the Group layout
     * built in initSwipeList.
     */
    private void handGroupMenuOnclick(int index, Conversation conversation) {
        switch (index) {
            case 0:
                startActivity(new Intent(mContext, GroupChatSetActivity.class)
                        .putExtra("identify", conversation.getIdentify())
                        .putExtra("type", TIMConversationType.Group));
                break;
            case 1:
                // A pin toggle updates topList and saves it before the trailing refresh(), which
                // reloads topList from the preference; the order keeps the change.
                if (conversation.isTop()) {
                    conversation.setTop(false);
                    topList.remove(conversation.getIdentify());
                    linkedList.remove(conversation);
                } else {
                    conversation.setTop(true);
                    topList.add(conversation.getIdentify());
                    linkedList.add(0, conversation);
                }
                PreferenceUtils.saveObject(getActivity(), topList, "message_top");
                break;
            case 2:
                // Rows whose name equals the friend or group system string are only removed from
                // the list; any other row is deleted through the SDK with its local messages.
                if (conversation.getName().equals(getActivity().getString(R.string.conversation_system_friend))
                        || conversation.getName().equals(getActivity().getString(R.string.conversation_system_group))) {
                    conversationList.remove(conversation);
                } else {
                    clearChatRecord(conversation.getIdentify());
                }
                adapter.notifyDataSetChanged();
                break;
        }
        // Runs for every index, so the list is reordered and the badge updated after each action.
        refresh();
    }

    /**
     * For rows without the group-settings item: index 0 toggles the pin and 1 deletes, with the
     * same save-then-refresh order as the group handler.
     */
    private void handMenuOnclick(int index, Conversation conversation) {
        switch (index) {
            case 0:
                if (conversation.isTop()) {
                    conversation.setTop(false);
                    topList.remove(conversation.getIdentify());
                    linkedList.remove(conversation);
                } else {
                    conversation.setTop(true);
                    topList.add(conversation.getIdentify());
                    linkedList.add(0, conversation);
                }
                PreferenceUtils.saveObject(getActivity(), topList, "message_top");
                break;
            case 1:
                if (conversation.getName().equals(getActivity().getString(R.string.conversation_system_friend))
                        || conversation.getName().equals(getActivity().getString(R.string.conversation_system_group))) {
                    conversationList.remove(conversation);
                } else {
                    clearChatRecord(conversation.getIdentify());
                }
                adapter.notifyDataSetChanged();
                break;
        }
        refresh();
        listView.setAdapter(adapter);
    }

    private void showMoveDialog() {
        // Builds the title-bar menu dialog each time it is opened and wires its four entries to
        // add friend, new group, contacts and scan.
        inviteDialog = new Dialog(getActivity(), R.style.Adddialog);
        inviteDialog.setContentView(R.layout.contact_more);
        TextView  add_friend = (TextView) inviteDialog.findViewById(R.id.add_friend);
        TextView manager_group = (TextView) inviteDialog.findViewById(R.id.manager_group);
        TextView add_group = (TextView) inviteDialog.findViewById(R.id.add_group);
        TextView sao_miao = (TextView) inviteDialog.findViewById(R.id.sao_miao);

        add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddFriendMainActivity.class);
                startActivity(intent);
                inviteDialog.dismiss();
            }
        });
        add_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts member selection with an empty preselected list and CHOOSE_MEM_CODE as
                // the request code.
                GroupChatStructureActivity.toActivity(getActivity(), new ArrayList<String>(), true, false, CHOOSE_MEM_CODE);
                inviteDialog.dismiss();

            }
        });
        manager_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,ContactsRActivity.class));
                inviteDialog.dismiss();
            }
        });
        sao_miao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan is started from the host activity with request code 1001;
                // onActivityResult acts only on that code paired with result code 1002.
                getActivity().startActivityForResult(new Intent(mContext, CaptureActivity.class).putExtra("seat_type",1004), 1001);
                inviteDialog.dismiss();
            }
        });


        Window dialogWindow = inviteDialog.getWindow();
        // Anchors the dialog at the top right, under the title-bar button that opened it.
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        inviteDialog.show();
        // Clears the selected state set by the title button click, however the dialog is closed.
        inviteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                conversationTitle.setSelected(false);

            }
        });
    }

    /**
     * Removes only the first matching identifier from the in-memory pin list; the saved preference
     * is left as it is.
     */
    private void clearTopRecord(String identifier) {
        Iterator<String> iterator = topList.iterator();
        while (iterator.hasNext()) {
            String s = iterator.next();
            if (s.equals(identifier)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Removes the first row whose non-empty identifier matches and deletes that conversation and
     * its local messages in the SDK; rows with an empty identifier never match.
     */
    private void clearChatRecord(String identifier) {
        Iterator<Conversation> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            Conversation next = iterator.next();
            if (!TextUtils.isEmpty(next.getIdentify())
                    && next.getIdentify().equals(identifier)) {
                TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(next.getType(),
                        identifier);
                iterator.remove();
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Ignores other results, a missing intent and an empty scan string.
        if(resultCode == 1002 && requestCode == 1001){
            if (data == null) return;
            String result = data.getStringExtra("scan_code_result");
            if(StringUtils.isEmpty(result)) return ;
            // The scanned text is tested against three fixed prefixes in turn and the first match
            // wins; the id is the text with that prefix removed.
            if(result.contains("http://scan.example/download/app?addMerchant=")){//绑定商家

                String merchantId = result.replace("http://scan.example/download/app?addMerchant=","");
                startActivity(new Intent(getActivity(), MerchantBindFixActivity.class)
                        .putExtra("http://w.h25.cn/download/haowawang?addMerchant=",merchantId));

            }else if(result.contains("http://scan.example/download/app?addGroup=")){//加群
                String groupId = result.replace("http://scan.example/download/app?addGroup=","");
                //查询已加入的群中是否存在点击进来的这个群
                boolean inGroup = GroupInfo.getInstance().isInGroup(groupId);
                // A group the user has already joined opens its chat directly; otherwise the group
                // is searched and showGroupInfo opens the join screen.
                if(inGroup){
                    ChatActivity.navToChat(getActivity(), groupId, TIMConversationType.Group,
                            null);

                }else{
                    groupManagerPresenter.searchGroupByID(groupId);
                }
            }else if(result.contains("http://scan.example/download/app?youzhi_key=")){
                // The key goes to CommonTask.getYzAuthor with the event name "apply_youzhi", whose
                // reply is handled by dealYzAuthor.
                String youzhi_key = result.replace("http://scan.example/download/app?youzhi_key=","");
                new CommonTask(getActivity()).getYzAuthor("apply_youzhi",youzhi_key);

            }
        }
    }
    /**
     * Handles the "apply_youzhi" reply on the UI thread: an empty body shows a failure toast,
     * otherwise the boolean "result" picks the toast.
     */
    @OnEvent(name = "apply_youzhi", onBefore = false, ui = true)
    public void dealYzAuthor(String jsonStr) {
        if (CommonUtils.isActivityFinished(getActivity())) {
            return;
        }
        if(StringUtils.isEmpty(jsonStr)){
            ToastUtil.showToast(getActivity(),"有知授权失败，请重试");
            return;
        }else {
            try {
                JSONObject result = new JSONObject(jsonStr);
                // optBoolean yields false when "result" is absent, so a reply without it shows the
                // failure toast; unparsable JSON is only printed and shows no toast.
                boolean success = result.optBoolean("result");
                ToastUtil.showToast(getActivity(), success?"授权成功，请前往应用模块查看":"授权失败，请重试");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Handles the "merchant_author_login" event on the UI thread, showing a success toast or the
     * server's message.
     */
    @OnEvent(name = "merchant_author_login",onBefore = false,ui = true)
    public void authorLogin(String json){
        if (CommonUtils.isActivityFinished(getActivity())) {
            return;
        }
        if(StringUtils.isEmpty(json)){
            ToastUtil.showToast(getActivity(),"授权登录失败，请重试");
            return;
        }
        MsgBaseResult msgBaseResult = FastJsonUtil.model(json, MsgBaseResult.class);
        if(msgBaseResult.isResult()){
             ToastUtil.showToast(getActivity(),"授权登录成功");

        }else{
            ToastUtil.showToast(getActivity(),msgBaseResult.getMsg());
        }

    }
    /**
     * Receives the reply to the signature refresh posted from onError; a non-empty "usersig" is
     * saved under "im_user_sig" and login is retried, anything else does nothing.
     */
    @OnEvent(name = "event_rest_refreshimsign",onBefore = false,ui = true)
    public void dealIMuserSig(Response<Map<String, String>> ret){
       if(Response.isNotDataNull(ret)){
           String usersig = ret.getData().get("usersig");
           if(!TextUtils.isEmpty(usersig)){
               PreferenceUtils.setPrefString(mContext, "im_user_sig", usersig);
               initIMConversation();

           }
       }
    }

    /**
     * Shows the fl_place placeholder only when the list is empty; the null check covers calls made
     * while the fragment has no view.
     */
    private void refreshChat() {
        if (getView() == null) return;
        getView().findViewById(R.id.fl_place).setVisibility(conversationList.size() > 0 ? View.GONE : View.VISIBLE);

    }

}
