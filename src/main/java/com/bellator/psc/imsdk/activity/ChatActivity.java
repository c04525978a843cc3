/*
 * Runs the chat screen for one single (C2C) or group conversation, with messageList as the one
 * in-memory store that the ChatAdapter draws. navToChat puts identify, type and iconUrl into the
 * Intent, and onCreate reads them back, wires the views and then starts a ChatPresenter. The
 * presenter does the loading and sending and reports back through the ChatView methods below.
 * Every change to messageList is followed by refresh(), which recomputes the time headers before
 * notifying the adapter. contains() stops send and each showMessage overload from adding a message
 * twice. The static showingPeer is set in onResume and cleared in onPause, so isShowing can tell
 * whether a conversation is in front.
 */
package com.bellator.psc.imsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.adapter.ChatAdapter;
import com.bellator.psc.imsdk.emotion.EmotionUtils;
import com.bellator.psc.imsdk.emotion.EmotionView;
import com.bellator.psc.imsdk.model.CustomMessage;
import com.bellator.psc.imsdk.model.FriendProfile;
import com.bellator.psc.imsdk.model.FriendshipInfo;
import com.bellator.psc.imsdk.model.GroupAtInfo;
import com.bellator.psc.imsdk.model.GroupInfo;
import com.bellator.psc.imsdk.model.ImageMessage;
import com.bellator.psc.imsdk.model.Message;
import com.bellator.psc.imsdk.model.MessageFactory;
import com.bellator.psc.imsdk.model.TextMessage;
import com.bellator.psc.imsdk.presenter.ChatPresenter;
import com.bellator.psc.imsdk.ui.MsgEditText;
import com.bellator.psc.imsdk.ui.TemplateTitle;
import com.bellator.psc.imsdk.util.FileUtil;
import com.bellator.psc.imsdk.viewfeatures.ChatView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import net.duohuo.dhroid.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊或群聊界面：显示消息，发送文字（可带表情和群聊@）、图片，上拉到顶读取更早的消息。
 * 右上角“设置”进入单聊或群聊设置。
 */
public class ChatActivity extends BaseActivity implements ChatView {

    /**
     * Request codes for the result flows: picking an image leads to a preview, and the confirmed
     * preview is sent; REQ_AT returns the group members chosen after typing @.
     */
    private static final int REQ_IMAGE = 100;
    private static final int REQ_PREVIEW = 200;
    private static final int REQ_AT = 300;

    /**
     * 正在前台显示的会话，通知栏提醒据此跳过
     */
    private static String showingPeer;

    /**
     * Kept in time order with the oldest message at index 0: older pages are inserted at the
     * front, new messages are appended, and element 0 is the anchor for the next older page. The
     * adapter holds this same list, so each change must be followed by refresh().
     */
    private final List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private MsgEditText input;
    private FrameLayout emotionPanel;
    private ChatPresenter presenter;
    private String identify;
    private TIMConversationType type;

    /**
     * 打开与 identify 的聊天
     *
     * @param type    TIMConversationType.C2C 或 Group
     * @param iconUrl 单聊时对方的头像，可为 null
     */
    public static void navToChat(Context context, String identify, TIMConversationType type, String iconUrl) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("iconUrl", iconUrl);
        // Starting an activity from a non-Activity context such as a Service needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * peer 的聊天界面是否正在前台
     */
    public static boolean isShowing(String peer) {
        // A null peer gives false, and so does every peer while no chat screen is in front,
        // because showingPeer is null then.
        return peer != null && peer.equals(showingPeer);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        identify = getIntent().getStringExtra("identify");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        // A missing type extra falls back to C2C, so every group-only branch below is skipped.
        if (type == null) {
            type = TIMConversationType.C2C;
        }

        TemplateTitle title = (TemplateTitle) findViewById(R.id.chat_title);
        title.setCanBack(true);
        title.setTitleText(getChatName());
        title.setMoreTextContext("设置");
        title.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen is chosen by conversation type and receives the same
                // identify and type.
                Class<?> settings = type == TIMConversationType.Group ? GroupChatSetActivity.class : SingleChatSetActivity.class;
                startActivity(new Intent(ChatActivity.this, settings).putExtra("identify", identify).putExtra("type", type));
            }
        });

        listView = (ListView) findViewById(R.id.chat_list);
        // iconUrl comes straight from the Intent and can be null.
        adapter = new ChatAdapter(this, R.layout.item_chat_message, messageList, getIntent().getStringExtra("iconUrl"), type);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滑到最上面时读取更早的一页
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && !messageList.isEmpty()) {
                    // Element 0 is the oldest message shown and is passed as the anchor for the
                    // older page. The isEmpty check above keeps get(0) from throwing when nothing
                    // has loaded yet.
                    presenter.getMessage(messageList.get(0).getMessage());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        input = (MsgEditText) findViewById(R.id.chat_input);
        // Only group chats react to a typed @: it opens the member picker, and the result comes
        // back under REQ_AT to addAtMembers.
        if (type == TIMConversationType.Group) {
            input.setOnMentionInputListener(new MsgEditText.OnMentionInputListener() {
                @Override
                public void onMentionCharacterInput() {
                    startActivityForResult(new Intent(ChatActivity.this, GroupMemberAtActivity.class)
                            .putExtra("identify", identify), REQ_AT);
                }
            });
        }
        emotionPanel = (FrameLayout) findViewById(R.id.chat_emotion_panel);
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        findViewById(R.id.chat_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendImage();
            }
        });
        findViewById(R.id.chat_emotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEmotion();
            }
        });

        // The presenter is created after listView, adapter and input are set, so any ChatView
        // callback it makes can use them.
        presenter = new ChatPresenter(this, identify, type);
        presenter.start();
    }

    /**
     * 群聊显示群名称；单聊显示好友的备注或昵称，不是好友显示账号
     */
    private String getChatName() {
        if (type == TIMConversationType.Group) {
            // Group chats show the group name; single chats show the friend's name, or the raw
            // identify when the user is not in the friend list.
            return GroupInfo.getInstance().getGroupName(identify);
        }
        FriendProfile friend = FriendshipInfo.getInstance().getProfile(identify);
        return friend != null ? friend.getName() : identify;
    }

    private void toggleEmotion() {
        // The EmotionView is built on the first toggle only and bound to input. After that, each
        // click only switches the panel between VISIBLE and GONE.
        if (emotionPanel.getChildCount() == 0) {
            emotionPanel.addView(new EmotionView(this).setEditText(input).getView(EmotionUtils.EMOTION_CLASSIC_TYPE));
        }
        emotionPanel.setVisibility(emotionPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showingPeer = identify;
    }

    @Override
    protected void onPause() {
        super.onPause();
        showingPeer = null;
        presenter.readMessages();
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one with no data Intent, is ignored for all three request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_IMAGE:
                // The picked content Uri is turned into a file path. If no path can be found,
                // nothing happens and no preview opens.
                String path = FileUtil.getFilePath(this, data.getData());
                if (path != null) {
                    startActivityForResult(new Intent(this, ImagePreviewActivity.class).putExtra("path", path), REQ_PREVIEW);
                }
                break;
            case REQ_PREVIEW:
                // The preview returns the path and the isOri flag; isOri defaults to false when
                // the extra is missing.
                send(new ImageMessage(data.getStringExtra("path"), data.getBooleanExtra("isOri", false)));
                break;
            case REQ_AT:
                addAtMembers(data);
                break;
            default:
                break;
        }
    }

    /**
     * 把选中的群成员以 @名字 插入输入框（替换刚输入的 @）
     */
    @SuppressWarnings("unchecked")
    private void addAtMembers(Intent data) {
        List<GroupAtInfo> members = (List<GroupAtInfo>) data.getSerializableExtra("AtMembers");
        // With no members chosen, the input is left as it was, including the @ that opened the
        // picker.
        if (members == null || members.isEmpty()) {
            return;
        }
        Editable text = input.getText();
        int cursor = input.getSelectionStart();
        // The @ that opened the picker sits just before the cursor and is removed, because
        // addAtSpan adds its own "@" for each member. Example: "hi @" with the cursor at 4 becomes
        // "hi ", and then one "@name" span is added per member.
        if (cursor > 0 && text.charAt(cursor - 1) == '@') {
            text.delete(cursor - 1, cursor);
        }
        for (GroupAtInfo member : members) {
            input.addAtSpan("@", member.getAtName(), member.getAtId());
        }
    }

    /**
     * 发送并显示在列表末尾。没能进入会话的消息（如 IM 未登录）不显示，失败原因由 onSendMessageFail 提示。
     */
    private void send(Message message) {
        // The message goes to the presenter first. It is shown only if it then has a conversation
        // and is not already in the list when sendMessage returns.
        presenter.sendMessage(message.getMessage());
        if (message.getMessage().getConversation() == null || contains(message.getMessage())) {
            return;
        }
        messageList.add(message);
        refresh();
        // Scrolls to the last row so the message just sent is visible.
        listView.setSelection(adapter.getCount() - 1);
    }

    /**
     * 重新计算每条消息上面是否显示时间，再刷新列表
     */
    private void refresh() {
        // Each message's time flag depends on the message before it, so inserting at any position
        // needs this full pass. For [A, B, C]: A.setHasTime(null), then B.setHasTime(A), then
        // C.setHasTime(B).
        TIMMessage previous = null;
        for (Message message : messageList) {
            message.setHasTime(previous);
            previous = message.getMessage();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 列表里已经有的消息（同一个对象，或收发方向和消息id都相同）
     */
    private boolean contains(TIMMessage message) {
        for (Message item : messageList) {
            TIMMessage m = item.getMessage();
            // Two messages match if they are the same object, or if both have the same nonzero
            // unique id and the same isSelf. An id of 0 never matches, so two different messages
            // without ids both stay.
            if (m == message || (m.getMsgUniqueId() != 0 && m.getMsgUniqueId() == message.getMsgUniqueId()
                    && m.isSelf() == message.isSelf())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 界面要显示的消息；“正在输入”的提示和不显示的类型返回 null
     */
    private Message toMessage(TIMMessage timMessage) {
        Message message = MessageFactory.getMessage(timMessage);
        if (message instanceof CustomMessage && ((CustomMessage) message).getType() == CustomMessage.Type.TYPING) {
            return null;
        }
        return message;
    }

    @Override
    public void sendText() {
        Editable text = input.getText();
        // Input that is empty or only whitespace is not sent.
        if (text.toString().trim().length() == 0) {
            return;
        }
        send(new TextMessage(text));
        // The input is cleared only after send() has built the TextMessage and handed it to the
        // presenter.
        input.setText("");
    }

    @Override
    public void sendImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQ_IMAGE);
    }

    /**
     * Photo, video, file and voice actions only show a "not supported" toast; sendCustom,
     * cancelSendVoice and endSendVoice do nothing.
     */
    @Override
    public void sendPhoto() {
        showToast("暂不支持拍照发送");
    }

    @Override
    public void videoAction() {
        showToast("暂不支持发送视频");
    }

    @Override
    public void sendVideo(String videoPath) {
        showToast("暂不支持发送视频");
    }

    @Override
    public void sendFile() {
        showToast("暂不支持发送文件");
    }

    @Override
    public void sendCustom() {
    }

    @Override
    public void sending() {
        // The list itself does not change here; refresh() redraws the rows so they show each
        // message's current state.
        refresh();
    }

    @Override
    public void startSendVoice() {
        showToast("暂不支持发送语音");
    }

    @Override
    public void cancelSendVoice(boolean sendMessage) {
    }

    @Override
    public void endSendVoice(boolean time) {
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        // The draft's elements are turned into text and appended after anything already in the
        // input, not put in its place.
        input.getText().append(TextMessage.getString(draft.getElems(), this));
    }

    @Override
    public void clearAllMessage() {
        messageList.clear();
        refresh();
    }

    @Override
    public void clearLocalMessage() {
        clearAllMessage();
    }

    @Override
    public void showMessage(TIMMessage message) {
        // A null message, or one already in the list, still triggers a redraw, so a changed
        // message is updated without adding a second row.
        if (message == null || contains(message)) {
            refresh();
            return;
        }
        Message item = toMessage(message);
        // Messages that toMessage turns into null (typing notices and unshown types) are dropped
        // without a redraw.
        if (item != null) {
            messageList.add(item);
            refresh();
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    /**
     * 分页读到的消息（新的在前）按时间顺序插到最前面
     */
    @Override
    public void showMessage(List<TIMMessage> timMessages) {
        int added = 0;
        // Each new item is inserted at index 0, so a newest-first page ends up oldest-first.
        // Example: page [C, B, A] on list [D] gives [C, D], then [B, C, D], then [A, B, C, D].
        // Duplicates and nulls are skipped and not counted.
        for (TIMMessage timMessage : timMessages) {
            if (contains(timMessage)) {
                continue;
            }
            Message item = toMessage(timMessage);
            if (item != null) {
                messageList.add(0, item);
                added++;
            }
        }
        refresh();
        // Selecting index added keeps the row that was on top before in view. With [A, B, C] added
        // to [D], the selection is 3, which is D. If the list was empty before, added equals the
        // size and the last row, added - 1, is selected.
        listView.setSelection(added > 0 && added == messageList.size() ? added - 1 : added);
    }

    @Override
    public void showMessage(TIMMessage message, int position) {
        Message item = toMessage(message);
        if (item != null && !contains(message)) {
            // The position is clamped to 0..size: 10 on a list of 4 appends at 4, and -1 inserts
            // at 0.
            messageList.add(Math.max(0, Math.min(position, messageList.size())), item);
            refresh();
        }
    }

    @Override
    public void showUpdateMessage(TIMMessage message) {
        refresh();
    }

    /**
     * 撤回的消息状态已由 SDK 改为已撤回，重新绘制即可
     */
    @Override
    public void showRevokeMessage(TIMMessageLocator locator) {
        refresh();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSendMessageSuccess(TIMMessage msg) {
        refresh();
    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        // The list is redrawn so the failed message shows its new state, and then the error text
        // from the callback is shown.
        refresh();
        showToast("发送失败：" + desc);
    }
}
