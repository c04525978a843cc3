/*
 * Drives the friend flows through the IM screens, while other users act directly on IMStore inside
 * asUser blocks. The first test runs these steps in order: accepting P's request, searching Q and
 * sending a request, the blacklist question across a recreate, and deleting P. Each step reads its
 * result from IMStore. The second test checks that inviting a phone contact who has no account
 * sends the number to the backend.
 */
package com.bellator.psc.im;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.activity.AddFriendActivity;
import com.bellator.psc.imsdk.activity.AddFriendMainActivity;
import com.bellator.psc.imsdk.activity.FriendProfileActivity;
import com.bellator.psc.imsdk.activity.FriendshipHandleActivity;
import com.bellator.psc.imsdk.activity.FriendshipManageMessageActivity;
import com.bellator.psc.imsdk.activity.ProfileMoreActivity;
import com.bellator.psc.imsdk.activity.SearchFriendActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.ext.sns.TIMAddFriendRequest;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Friend requests, finding and adding a friend, the profile, deleting. */
public class FriendsTest extends ImTest {

    private static final String ME = "13800000035";
    private static final String P = "13900000351";
    private static final String Q = "13900000352";

    @Test
    public void findAndAddFriends() throws Exception {
        asUser(Q, () -> { });
        // P's request carries the wording that the request list must show later. addFriend is
        // given no callback.
        asUser(P, () -> {
            TIMAddFriendRequest r = new TIMAddFriendRequest(ME);
            r.setAddWording("我是老王");
            TIMFriendshipManagerExt.getInstance().addFriend(Collections.singletonList(r), null);
        });
        MainPageActivity home = loginHome(ME);

        // the friend notice row opens the requests; accepting makes P a friend
        ListView convs = (ListView) msgFragment(home).getView().findViewById(R.id.list);
        waitFor(() -> rows(convs).contains("好友通知"));
        // The friend notice is expected as row 0 of the conversation list.
        convs.performItemClick(row(convs, 0), 0, 0);
        Activity requests = open(started(home, FriendshipManageMessageActivity.class));
        ListView list = (ListView) requests.findViewById(R.id.fm_list);
        waitFor(() -> rows(list).contains("请求加你为好友：我是老王"));
        list.performItemClick(row(list, 0), 0, 0);
        Activity handle = open(started(requests, FriendshipHandleActivity.class));
        handle.findViewById(R.id.btnAgree).performClick();
        // Accepting must add the friendship on both sides.
        waitFor(() -> IMStore.friendsOf(ME).containsKey(P));
        assertTrue(IMStore.friendsOf(P).containsKey(ME));

        // search Q from the [Msg] menu and send a request
        msgFragment(home).getView().findViewById(R.id.btn_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_friend).performClick();
        Activity addMain = open(started(home, AddFriendMainActivity.class));
        addMain.findViewById(R.id.search).performClick();
        Activity search = open(started(addMain, SearchFriendActivity.class));
        ((EditText) search.findViewById(R.id.search_input)).setText(Q);
        search.findViewById(R.id.search_btn).performClick();
        idle();
        Activity profile = open(started(search, FriendProfileActivity.class));
        profile.findViewById(R.id.add_friend).performClick();
        Activity add = open(started(profile, AddFriendActivity.class));
        add.findViewById(R.id.add_request).performClick();
        idle();
        // The newest stored request is taken as the one just sent: from ME to Q, with status 0.
        IMStore.Request sent = IMStore.friendRequests.get(IMStore.friendRequests.size() - 1);
        assertEquals(ME, sent.from);
        assertEquals(Q, sent.to);
        assertEquals(0, sent.status);

        // Q on my own blacklist: the screen asks first; turned while asking, the question closes
        IMStore.blackListOf(ME).add(Q);
        Activity again = open(new Intent(home, AddFriendActivity.class).putExtra("id", Q));
        again.findViewById(R.id.add_request).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        again.recreate();
        idle();
        // The question must not still be showing on the recreated screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // P's profile → more → delete
        Intent toP = new Intent(home, FriendProfileActivity.class).putExtra("identify", P);
        Activity pProfile = open(toP);
        // P is already a friend, so the profile must not offer 添加好友.
        assertFalse(shownText(pProfile.getWindow().getDecorView()).contains("添加好友"));
        pProfile.findViewById(R.id.btn_more).performClick();
        Activity more = open(started(pProfile, ProfileMoreActivity.class));
        more.findViewById(R.id.add_friend).performClick();
        idle();
        // The confirmation is clicked only if one shows. Either way, P must end up missing from
        // ME's friends.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
        assertFalse(IMStore.friendsOf(ME).containsKey(P));
    }

    /** A phone contact that is no IM account gets 邀请注册, which asks the backend to text the invitation. */
    @Test
    public void inviteNonUserBySms() throws Exception {
        MainPageActivity home = loginHome(ME);
        String stranger = "13900000359";
        // The identify is a number with no account, passed as a named phone contact, so the status
        // view must read 邀请注册.
        Activity profile = open(new Intent(home, FriendProfileActivity.class).putExtra("identify", stranger)
                .putExtra("mobileName", "老李").putExtra("isMobileContact", true));
        TextView invite = (TextView) profile.findViewById(R.id.friend_status);
        // contentEquals is used because getText returns a CharSequence that need not be a String.
        waitFor(() -> "邀请注册".contentEquals(invite.getText()));
        invite.performClick();
        waitFor(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend's first HXEUser record must carry the stranger's mobile.
        assertEquals(stranger, backend.records("HXEUser").get(0).get("mobile").getAsString());
    }
}
