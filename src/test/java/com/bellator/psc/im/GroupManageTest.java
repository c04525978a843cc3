/*
 * Covers a group's settings screen and joining a group by its code. In manageGroup, ME creates a
 * public group with B and C, and B posts so the group appears in the conversation list. 群设置 in
 * that row opens GroupChatSetActivity, where the rename, the QR card and quitting are checked
 * against IMStore. In joinGroupByScanningItsCode, the scanner is not run: its result is delivered
 * to the home screen by hand, and the join request is then read from IMStore.groupRequests.
 */
package com.bellator.psc.im;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.barcode.CaptureActivity;
import com.bellator.psc.imsdk.activity.ApplyGroupActivity;
import com.bellator.psc.imsdk.activity.GroupJoinActivity;
import com.bellator.psc.activity.home.setting.BusinessCardActivity;
import com.bellator.psc.imsdk.activity.EditActivity;
import com.bellator.psc.imsdk.activity.GroupChatSetActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.common.PscUrlConfig;
import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Managing my group from its row's 群设置 (rename, QR card, hand over and quit); joining a group by its code. */
public class GroupManageTest extends ImTest {

    private static final String ME = "13800000037";
    private static final String B = "13900000371";
    private static final String C = "13900000372";

    @Test
    public void manageGroup() throws Exception {
        // One-element array so the callback can hand out the new group's id.
        final String[] gid = new String[1];
        asUser(ME, () -> TIMGroupManager.getInstance().createGroup(new TIMGroupManager.CreateGroupParam("Public", "进货群")
                .setMembers(Arrays.asList(new TIMGroupMemberInfo(B), new TIMGroupMemberInfo(C))), new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(String id) {
                gid[0] = id;
            }
        }));
        send(B, TIMConversationType.Group, gid[0], text("明早六点到货"));

        MainPageActivity home = loginHome(ME);
        ListView convs = (ListView) msgFragment(home).getView().findViewById(R.id.list);
        waitFor(() -> rows(convs).contains("明早六点到货"));
        assertTrue(rows(convs), rows(convs).contains("进货群"));
        withText(row(convs, 0), "群设置").performClick();
        Activity set = open(started(home, GroupChatSetActivity.class));
        // Waits until the settings screen shows a 3, the member count of ME, B and C.
        waitFor(() -> shownText(set.getWindow().getDecorView()).contains("3"));

        // rename
        set.findViewById(R.id.group_name_rl).performClick();
        Activity edit = open(started(set, EditActivity.class));
        ((EditText) edit.findViewById(R.id.edit_content)).setText("周末进货群");
        edit.findViewById(R.id.txt_more).performClick();
        // The rename is checked in the store, not on screen.
        waitFor(() -> "周末进货群".equals(IMStore.groups.get(gid[0]).name));

        // the group's QR card
        set.findViewById(R.id.group_vcode_rl).performClick();
        Activity card = open(started(set, BusinessCardActivity.class));
        // The card's QR must read SCAN_CODE_ADD_GROUP followed by the group id.
        assertEquals(PscUrlConfig.SCAN_CODE_ADD_GROUP + gid[0],
                BusinessCardTest.decode((android.widget.ImageView) card.findViewById(R.id.iv_card_qrcode)));

        // quit
        set.findViewById(R.id.btnDel).performClick();
        // second_rl in the dialog confirms quitting. ME must leave the members, the settings
        // screen must finish, and ownership must pass away from ME.
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rl).performClick();
        waitFor(() -> !IMStore.groups.get(gid[0]).members.containsKey(ME));
        assertTrue(set.isFinishing());
        assertFalse(ME.equals(IMStore.groups.get(gid[0]).owner));
    }

    @Test
    public void joinGroupByScanningItsCode() throws Exception {
        final String[] gid = new String[1];
        asUser(B, () -> TIMGroupManager.getInstance().createGroup(new TIMGroupManager.CreateGroupParam("Public", "蔬菜群")
                .setMembers(Arrays.asList(new TIMGroupMemberInfo(C))), new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(String id) {
                gid[0] = id;
            }
        }));
        MainPageActivity home = loginHome(ME);
        msgFragment(home).getView().findViewById(R.id.btn_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sao_miao).performClick();
        Intent scan = started(home, CaptureActivity.class);
        // Result code 1002 with a scan_code_result extra must lead home to GroupJoinActivity. The
        // group id travels as the addGroup parameter of the scanned address.
        shadowOf(home).receiveResult(scan, 1002,
                new Intent().putExtra("scan_code_result", "http://scan.example/download/app?addGroup=" + gid[0]));
        idle();
        Activity join = open(started(home, GroupJoinActivity.class));
        String shown = shownText(join.getWindow().getDecorView());
        // B and C make two members, and the name is matched by a substring of 蔬菜群.
        assertTrue(shown, shown.contains("菜群") && shown.contains("群内已有2人"));
        join.findViewById(R.id.join_btn).performClick();
        Activity apply = open(started(join, ApplyGroupActivity.class));
        ((EditText) apply.findViewById(R.id.editContent)).setText("我是采购小李");
        apply.findViewById(R.id.btnSend).performClick();
        waitFor(() -> !IMStore.groupRequests.isEmpty());
        // The first group request must record ME, the group id and the typed wording.
        IMStore.Request r = IMStore.groupRequests.get(0);
        assertEquals(ME, r.from);
        assertEquals(gid[0], r.groupId);
        assertEquals("我是采购小李", r.wording);
    }
}
