package com.bellator.psc.im;

import android.app.Activity;
import android.widget.ListView;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.activity.ChatActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMSoundElem;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules under the message list and the chat: the kind of a message comes from its element
 * (text, image, and kinds the chat does not draw), unread counts per row and on the [Msg] tab, and
 * the order of the rows by their latest message.
 */
public class MessageRulesTest extends ImTest {

    private static final String ME = "13800000030";
    private static final String B = "13900000301";
    private static final String C = "13900000302";

    private static String tab(MainPageActivity home) {
        return shownText(home.findViewById(R.id.ll_psc_tab_message));
    }

    @Test
    public void kindsUnreadCountsAndOrder() throws Exception {
        send(B, TIMConversationType.C2C, ME, text("第一条"));
        Thread.sleep(1100);
        send(C, TIMConversationType.C2C, ME, message(new TIMImageElem()));

        MainPageActivity home = loginHome(ME);
        ListView convs = (ListView) msgFragment(home).getView().findViewById(R.id.list);
        waitFor(() -> rows(convs).contains("[图片]") && rows(convs).contains("第一条"));
        assertTrue(rows(convs), shownText(row(convs, 0)).contains(C + " | [图片] | "));
        assertTrue(rows(convs), shownText(row(convs, 1)).contains(B + " | 第一条 | "));
        assertTrue(tab(home), tab(home).contains("2"));

        // B writes again while the list is open: B goes on top with two unread, three in all
        Thread.sleep(1100);
        send(B, TIMConversationType.C2C, ME, text("第二条"));
        waitFor(() -> rows(convs).contains("第二条"));
        assertTrue(rows(convs), shownText(row(convs, 0)).contains(B + " | 第二条 | "));
        assertTrue(rows(convs), shownText(row(convs, 0)).contains(" | 2 | "));
        assertTrue(tab(home), tab(home).contains("3"));

        // then C sends a voice message, a kind the app cannot play: C is the latest, shown as [语音]
        Thread.sleep(1100);
        TIMSoundElem voice = new TIMSoundElem();
        voice.setDuration(3);
        send(C, TIMConversationType.C2C, ME, message(voice));
        idle();
        assertTrue(rows(convs), shownText(row(convs, 0)).contains(C + " | [语音] | "));

        // reading B's chat clears B's count
        convs.performItemClick(row(convs, 1), 1, 1);
        Activity chat = open(started(home, ChatActivity.class));
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        waitFor(() -> rows(list).contains("第二条"));
        assertTrue(rows(list), rows(list).contains("第一条"));
        send(C, TIMConversationType.C2C, ME, text("第三条"));
        waitFor(() -> rows(convs).contains("第三条"));
        assertFalse(rows(convs), shownText(row(convs, 1)).contains(" | 2 | "));
        assertTrue(rows(convs), shownText(row(convs, 0)).contains(" | 3 | "));
        assertTrue(tab(home), tab(home).contains("3"));
    }
}
