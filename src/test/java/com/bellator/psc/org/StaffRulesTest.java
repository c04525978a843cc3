/*
 * Checks the staff and department rules. A blank department name is refused. From the phone's
 * contacts, a landline is refused and a +86 mobile is reduced to 11 digits. Saving staff requires
 * a department, a role and an 11-digit mobile. The backend refuses the same mobile twice in one
 * merchant. PhoneContacts stands in for the system contacts provider, so the picker always lists
 * the same two people. The helpers walk each picker screen and hand its result back to the staff
 * form with back.
 */
package com.bellator.psc.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.structure.MerchantStructureActivity;
import com.bellator.psc.imsdk.model.MobileFriendInfo;
import com.bellator.psc.view.stickylistheaders.StickyListHeadersListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules that StructureTest and BindStaffTest rest on: mobile numbers, staff validation, the department tree. */
public class StaffRulesTest extends OrgTest {

    /** The phone's address book: a landline and a mobile. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Every query gets the same two rows with display name and number columns, whatever the
         * URI, projection or selection.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            c.addRow(new Object[]{"Amy", "010 8888 6666"});
            c.addRow(new Object[]{"Bob", "+86 139-0000-0002"});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void pickContact(final ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Only MobileFriendInfo items are compared by display name; other list items are
            // skipped, and the test fails if no name matches.
            if (item instanceof MobileFriendInfo && name.equals(((MobileFriendInfo) item).getMobile_name())) {
                clickItem(list, i);
                return;
            }
        }
        throw new AssertionError("no contact " + name);
    }

    /** Picks the first department (DepartmentListActivity) and role (RoleListActivity) on the staff form. */
    private static void pickDepartmentAndRole(Activity add) throws Exception {
        click(add, R.id.department_rl);
        final Activity depts = next(add);
        final RecyclerView list = (RecyclerView) depts.findViewById(R.id.rv_child_dept);
        // Department rows bind asynchronously, so the wait precedes clicking the first row's name
        // view.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        clickRow(list, 0, R.id.structureName);
        back(add, depts);
        click(add, R.id.role_rl);
        final Activity roles = next(add);
        waitFor(() -> ((ListView) roles.findViewById(R.id.listview)).getCount() > 0);
        // The first role in the list is picked once the list has items.
        clickItem((ListView) roles.findViewById(R.id.listview), 0);
        back(add, roles);
    }

    @Test
    public void staffMobileAndDepartmentRules() throws Exception {
        // Registered under the contacts authority, so the app's contact reads return the two fixed
        // rows.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // the home screen asks for the contacts permission at start
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.application).grantPermissions(
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginMerchant("13800000046", "规则小店", false);
        final String master = OrderApplication.getContext().getMasterId();
        final Activity structure = open(new Intent(RuntimeEnvironment.application, MerchantStructureActivity.class)
                .putExtra("extra_master_id", master).putExtra("extra_merchant_name", "规则小店"));
        click(structure, R.id.edit_department_tv);
        Activity dept = next(structure);
        // A name of only spaces counts as empty and is refused with a toast before anything is
        // saved.
        type(dept, R.id.department_name_et, "   ");
        click(dept, R.id.btn_more);
        assertEquals("请填写部门名称", ShadowToast.getTextOfLatestToast());
        type(dept, R.id.department_name_et, "采购部");
        click(dept, R.id.btn_more);
        back(structure, dept);

        // from the phone's contacts: a landline is refused, a +86 mobile comes back as 11 digits
        click(structure, R.id.edit_staff_tv);
        // The second row of the add-staff choice dialog opens the phone contacts picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.second_rl).performClick();
        final Activity phone = next(structure);
        final ListView contacts = ((StickyListHeadersListView) phone.findViewById(R.id.member_list)).getWrappedList();
        // Waits for more than two list items, a count the two contacts alone would not reach.
        waitFor(() -> contacts.getCount() > 2);
        pickContact(contacts, "Amy");
        assertEquals("不支持非手机号码的联系人，请重新选择", ShadowToast.getTextOfLatestToast());
        // A refused landline leaves the picker open, so another contact can be chosen.
        assertFalse(phone.isFinishing());
        pickContact(contacts, "Bob");
        back(structure, phone);
        final Activity add = next(structure);
        // +86 and the separators are stripped from the number, leaving 13900000002 beside the
        // name.
        assertTrue(shown(add).contains("Bob | 13900000002"));

        // staff validation: department and role are required, the mobile must be a mobile
        click(add, R.id.btn_more);
        // Saving an empty form is refused before the department or role is checked.
        assertEquals("请输入员工信息后保存", ShadowToast.getTextOfLatestToast());
        pickDepartmentAndRole(add);
        // Ten digits, one short of a mobile, are refused, and no Staff record reaches the backend.
        type(add, R.id.staff_mobile_et, "1390000000");
        click(add, R.id.btn_more);
        assertEquals("手机号格式不正确！", ShadowToast.getTextOfLatestToast());
        assertTrue(records("Staff", "master_id", master).isEmpty());
        type(add, R.id.staff_mobile_et, "13900000002");
        click(add, R.id.bottom_btn);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new staff member's org_id is the id of the merchant's first organisation record, the
        // first row picked in the department list.
        assertEquals(records("CMerchantOrganization", "master_id", master).get(0).get("id").getAsString(),
                records("Staff", "master_id", master).get(0).get("org_id").getAsString());

        // the same mobile twice in one merchant is refused by the backend and shown
        type(add, R.id.staff_name_et, "Bob2");
        // Same mobile as the staff member just saved, so only the backend's duplicate check can
        // refuse it.
        type(add, R.id.staff_mobile_et, "13900000002");
        pickDepartmentAndRole(add);
        click(add, R.id.btn_more);
        waitFor(() -> "该手机号已是本店员工".equals(ShadowToast.getTextOfLatestToast()));
        // The refused duplicate leaves exactly the one earlier Staff record for this merchant.
        assertEquals(1, records("Staff", "master_id", master).size());
    }
}
