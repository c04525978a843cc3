/*
 * Walks a merchant's organisation structure through its screens, from the address book down to
 * departments and staff. It adds a department, goes into it, adds a sub-department and renames the
 * parent, then adds a staff member with a role, edits that member and deletes them. Last it checks
 * that a parent department cannot be deleted while it has a child, and that the breadcrumb trail
 * can jump back up. After each step the test checks the backend's Staff and CMerchantOrganization
 * records for the app's master id. Every step acts on a screen the step before it opened, so the
 * order cannot change.
 */
package com.bellator.psc.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.activity.ContactsRActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Departments and staff, from the address book's "组织架构信息". */
public class StructureTest extends OrgTest {

    /**
     * Logs in and opens the address book. It waits for the shop name so the contacts screen has
     * loaded before structure_info is clicked, then returns the structure screen that click opens.
     */
    private static Activity structure(String mobile, String shop) throws Exception {
        loginMerchant(mobile, shop, false);
        final Activity contacts = open(new Intent(RuntimeEnvironment.application, ContactsRActivity.class));
        waitFor(() -> shown(contacts).contains(shop));
        click(contacts, R.id.structure_info);
        return next(contacts);
    }

    /**
     * Opens the department editor from the given button, types the name, saves with btn_more and
     * returns to the calling screen. The same steps add a department or rename the current one,
     * depending on which button is passed.
     */
    private static void department(Activity from, int button, String name) throws Exception {
        click(from, button);
        Activity edit = next(from);
        type(edit, R.id.department_name_et, name);
        click(edit, R.id.btn_more);
        back(from, edit);
    }

    @Test
    public void departmentsAndStaff() throws Exception {
        final Activity structure = structure("13800000042", "部门总店");
        // On the top structure screen this button adds the first department, 厨房.
        department(structure, R.id.edit_department_tv, "厨房");
        waitFor(() -> shown(structure).contains("厨房"));

        // Row 0 is 厨房, the only department, so this opens its own structure screen.
        clickItem((ListView) structure.findViewById(R.id.stucture_listview), 0);
        final Activity sub = next(structure);
        department(sub, R.id.edit_add_department, "热菜组");
        waitFor(() -> shown(sub).contains("热菜组"));
        // On the department's own screen the same button edits the current department, which
        // renames 厨房 to 后厨; the record checks further down expect 后厨 to be left.
        department(sub, R.id.edit_department_tv, "后厨");

        click(sub, R.id.edit_staff_tv);
        // The add-staff dialog lists manual entry, import from the phone's contacts and cancel.
        // first_rl is the manual entry.
        assertTrue(shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手动添加 | 从手机通讯录添加 | 取消"));
        ShadowDialog.getLatestDialog().findViewById(R.id.first_rl).performClick();
        Activity add = next(sub);
        // The add form is filled in with the department it was opened from.
        assertTrue(shown(add).contains("后厨"));
        type(add, R.id.staff_name_et, "王师傅");
        type(add, R.id.staff_mobile_et, "13900000001");
        click(add, R.id.role_rl);
        final Activity roles = next(add);
        // The role list loads asynchronously, and clicking an item before the adapter has rows
        // would fail.
        waitFor(() -> ((ListView) roles.findViewById(R.id.listview)).getAdapter().getCount() > 0);
        clickItem((ListView) roles.findViewById(R.id.listview), 1);
        back(add, roles);
        click(add, R.id.btn_more);
        back(sub, add);
        waitFor(() -> shown(sub).contains("王师傅"));
        final String master = com.bellator.psc.OrderApplication.getContext().getMasterId();
        // The role at list index 1 is stored as group_id "2" on the first Staff record for this
        // master.
        assertEquals("2", records("Staff", "master_id", master).get(0).get("group_id").getAsString());

        clickRow((RecyclerView) sub.findViewById(R.id.rv_staff), 0, R.id.ll_chilid);
        final Activity edit = next(sub);
        // 收银员 appearing shows that the edit form loaded the role picked when the member was added.
        waitFor(() -> shown(edit).contains("收银员"));
        type(edit, R.id.staff_name_et, "王大厨");
        click(edit, R.id.btn_more);
        back(sub, edit);
        waitFor(() -> shown(sub).contains("王大厨"));

        clickRow((RecyclerView) sub.findViewById(R.id.rv_staff), 0, R.id.ll_chilid);
        final Activity del = next(sub);
        waitFor(() -> shown(del).contains("王大厨"));
        click(del, R.id.bottom_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        back(sub, del);
        // Waits for both the backend deletion and the list refresh, so the name must be gone from
        // the record and from the screen.
        waitFor(() -> records("Staff", "master_id", master).isEmpty() && !shown(sub).contains("王大厨"));

        // a department with a sub-department stays; the sub-department itself can go
        click(sub, R.id.edit_department_tv);
        Activity parent = next(sub);
        click(parent, R.id.department_delete_rl);
        // The refusal comes as a toast, and both department records stay in place.
        waitFor(() -> "请先删除下级部门".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, records("CMerchantOrganization", "master_id", master).size());
        // Tapping the child row moves the same screen into 热菜组, so the next edit opens the
        // sub-department and not 后厨.
        clickRow((RecyclerView) sub.findViewById(R.id.rv_child_dept), 0, R.id.ll_structureName);
        click(sub, R.id.edit_department_tv);
        final Activity leaf = next(sub);
        assertEquals("热菜组", ((EditText) leaf.findViewById(R.id.department_name_et)).getText().toString());
        click(leaf, R.id.department_delete_rl);
        // A successful delete finishes the editor screen.
        waitFor(() -> leaf.isFinishing());
        assertEquals("后厨", records("CMerchantOrganization", "master_id", master).get(0).get("org_name").getAsString());

        // the trail [首页, 后厨, 热菜组]: tapping 后厨 goes back up to it
        RecyclerView trail = sub.findViewById(R.id.rv_structure);
        // Index 1 of the three trail entries is 后厨. Tapping it drops every entry after it, leaving
        // two.
        clickRow(trail, 1, View.NO_ID);
        assertEquals(2, trail.getAdapter().getItemCount());
    }
}
