package com.bellator.psc.im;

import android.app.Dialog;
import android.widget.ListView;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.activity.AddFriendMainActivity;
import com.bellator.psc.imsdk.activity.ChatActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message list on Home's [Msg] tab and the IM sign-in. */
public class MessageListTest extends ImTest {

    private static final String ME = "13800000033";
    private static final String B = "13900000331";
    private static final String C = "13900000332";

    @Test
    public void messageListAndImSignIn() throws Exception {
        send(B, TIMConversationType.C2C, ME, text("早上好"));
        Thread.sleep(1100);
        send(C, TIMConversationType.C2C, ME, text("货到了吗"));

        MainPageActivity home = loginHome(ME);
        ListView list = (ListView) msgFragment(home).getView().findViewById(R.id.list);
        waitFor(() -> rows(list).contains("货到了吗") && rows(list).contains("早上好"));
        // the latest first, one unread each, two on the tab
        assertTrue(rows(list), shownText(row(list, 0)).contains(C + " | 货到了吗 | "));
        assertTrue(rows(list), shownText(row(list, 1)).contains(B + " | 早上好 | "));
        assertTrue(shownText(home.findViewById(R.id.ll_psc_tab_message)).contains("2"));

        // pin B: it goes on top and offers 取消置顶
        withText(row(list, 1), "置顶").performClick();
        idle();
        assertTrue(rows(list), shownText(row(list, 0)).contains(B + " | 早上好"));
        assertTrue(shownText(row(list, 0)).contains("取消置顶"));

        // delete C: gone from the list and from the IM storage
        withText(row(list, 1), "删除").performClick();
        idle();
        assertFalse(rows(list), rows(list).contains(C));
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            assertFalse(C.equals(c.getPeer()));
        }

        // a row opens its chat
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(B, started(home, ChatActivity.class).getStringExtra("identify"));

        // the top-right menu: add friend
        msgFragment(home).getView().findViewById(R.id.btn_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.add_friend).performClick();
        idle();
        started(home, AddFriendMainActivity.class);
    }
}
