/*
 * Creates a group chat from the message tab's more menu: the friend entry, then the chooser, then
 * the detail screen with a name, then create. Friendships are written straight into IMStore in
 * both directions so the chooser can list P and Q. The outcome is read back from IMStore.groups:
 * name, owner, members and, once the upload finishes, the face URL.
 */
package com.bellator.psc.im;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.activity.CreateGroupDetailActivity;
import com.bellator.psc.imsdk.activity.GroupChatFriendChooseActivity;
import com.bellator.psc.imsdk.activity.GroupChatStructureActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.tencent.imsdk.IMStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Creating a group chat from the [Msg] menu with two friends. */
public class CreateGroupTest extends ImTest {

    private static final String ME = "13800000036";
    private static final String P = "13900000361";
    private static final String Q = "13900000362";

    @Test
    public void createGroupChat() throws Exception {
        for (String f : new String[]{P, Q}) {
            IMStore.friendsOf(ME).put(f, "");
            IMStore.friendsOf(f).put(ME, "");
        }
        MainPageActivity home = loginHome(ME);
        msgFragment(home).getView().findViewById(R.id.btn_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_group).performClick();
        Activity structure = open(started(home, GroupChatStructureActivity.class));
        structure.findViewById(R.id.ll_im_friend).performClick();
        Activity choose = open(started(structure, GroupChatFriendChooseActivity.class));
        RecyclerView rv = (RecyclerView) choose.findViewById(R.id.rv_staff);
        // Waiting for exactly two rows would never succeed if ME had any other friend in the
        // store.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            // findViewHolderForAdapterPosition returns null for positions that are not laid out.
            // So the list is measured unspecified and laid out in a 1000×2000 box before each
            // lookup.
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 2000);
            rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.chooseCheckTag).performClick();
        }
        choose.findViewById(R.id.choose_save).performClick();
        Activity detail = open(started(choose, CreateGroupDetailActivity.class));
        ((EditText) detail.findViewById(R.id.group_name_et)).setText("采购群");
        detail.findViewById(R.id.bottom_create).performClick();
        waitFor(() -> !IMStore.groups.isEmpty());
        // Takes the first stored group, which is this group only if the store held no other.
        IMStore.Group g = IMStore.groups.values().iterator().next();
        assertEquals("采购群", g.name);
        assertEquals(ME, g.owner);
        assertTrue(g.members.keySet().containsAll(java.util.Arrays.asList(ME, P, Q)));
        // the group's picture, uploaded under the group's name, is its face
        waitFor(() -> g.faceUrl.endsWith("/采购群.png"));
    }
}
