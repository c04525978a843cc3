/*
 * Exercises ChatActivity end to end against IMStore. B's message creates a conversation row, the
 * row opens the chat, and each action is checked both on screen through rows and in the peer's
 * copy of the conversation in IMStore. The steps depend on their order: the image and
 * clear-records steps reuse the open chat and its list. The group part needs the id that B's
 * createGroup callback fills in.
 */
package com.bellator.psc.im;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.activity.ChatActivity;
import com.bellator.psc.imsdk.activity.GroupMemberAtActivity;
import com.bellator.psc.imsdk.activity.ImagePreviewActivity;
import com.bellator.psc.imsdk.activity.SingleChatSetActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chatting one-to-one and in a group. */
public class ChatTest extends ImTest {

    private static final String ME = "13800000034";
    private static final String B = "13900000341";

    /**
     * Reads the newest message of owner's conversation with peer and treats its first element as
     * text. An empty conversation makes get(0) throw, and an image element makes the cast fail.
     */
    private static String lastText(String owner, TIMConversationType type, String peer) {
        TIMMessage m = IMStore.conversation(owner, type, peer).getLastMsgs(1).get(0);
        return ((TIMTextElem) m.getElement(0)).getText();
    }

    @Test
    public void chatOneToOneAndInGroup() throws Exception {
        // B writes before ME logs in, so the conversation already holds a message when the message
        // list is first shown.
        send(B, TIMConversationType.C2C, ME, text("在吗"));
        MainPageActivity home = loginHome(ME);
        ListView convs = (ListView) msgFragment(home).getView().findViewById(R.id.list);
        waitFor(() -> rows(convs).contains("在吗"));
        convs.performItemClick(row(convs, 0), 0, 0);
        Activity chat = open(started(home, ChatActivity.class));
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        waitFor(() -> rows(list).contains("在吗"));

        // send a text: shown, and the peer has it
        ((EditText) chat.findViewById(R.id.chat_input)).setText("你好，要两箱土豆");
        chat.findViewById(R.id.chat_send).performClick();
        idle();
        assertTrue(rows(list), rows(list).contains("你好，要两箱土豆"));
        // The sent text is read from B's side, so the check covers delivery, not just the local
        // list.
        assertEquals("你好，要两箱土豆", lastText(B, TIMConversationType.C2C, ME));

        // the peer answers while the chat is open
        send(B, TIMConversationType.C2C, ME, text("好的，下午送到"));
        waitFor(() -> rows(list).contains("好的，下午送到"));

        // an image: picked, previewed, sent
        File img = new File(chat.getCacheDir(), "potato.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.chat_image).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        // The picker's result is delivered by hand with the file URI. The chat must then start
        // ImagePreviewActivity.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        Intent previewIntent = started(chat, ImagePreviewActivity.class);
        Activity preview = open(previewIntent);
        preview.findViewById(R.id.txt_more).performClick();
        // The preview's result is forwarded to the chat, which sends the image. B's copy of the
        // conversation must then end with an Image element.
        shadowOf(chat).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle();
        assertEquals(com.tencent.imsdk.TIMElemType.Image,
                IMStore.conversation(B, TIMConversationType.C2C, ME).getLastMsgs(1).get(0).getElement(0).getType());

        // chat settings: clear the chat records, here and in the message list
        chat.findViewById(R.id.txt_more).performClick();
        Activity set = open(started(chat, SingleChatSetActivity.class));
        set.findViewById(R.id.empty_chat_rl).performClick();
        ListView items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 of the list dialog is taken as the clear choice. Afterwards ME's stored
        // conversation, the open chat's adapter and the conversation list rows must all lose the
        // messages.
        items.performItemClick(items.getChildAt(0), 0, 0);
        idle();
        assertTrue(IMStore.conversation(ME, TIMConversationType.C2C, B).getLastMsgs(1).isEmpty());
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(rows(convs), !rows(convs).contains("好的，下午送到"));

        // a group: B creates it with me in it; I write there and typing @ opens the member picker
        final String[] gid = new String[1];
        asUser(B, () -> {
            TIMGroupMemberInfo member = new TIMGroupMemberInfo(ME);
            TIMGroupManager.getInstance().createGroup(new TIMGroupManager.CreateGroupParam("Private", "后厨群")
                    .setMembers(Collections.singletonList(member)), new TIMValueCallBack<String>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(String id) {
                    gid[0] = id;
                }
            });
        });
        waitFor(() -> gid[0] != null);
        ChatActivity.navToChat(home, gid[0], TIMConversationType.Group, null);
        Activity group = open(started(home, ChatActivity.class));
        ((EditText) group.findViewById(R.id.chat_input)).setText("大家好");
        group.findViewById(R.id.chat_send).performClick();
        idle();
        assertEquals("大家好", lastText(B, TIMConversationType.Group, gid[0]));
        EditText input = (EditText) group.findViewById(R.id.chat_input);
        input.requestFocus();
        input.getText().append("@");
        // Appending @ to the focused input must start the member picker and pass the group id as
        // identify.
        assertEquals(gid[0], started(group, GroupMemberAtActivity.class).getStringExtra("identify"));
    }
}
