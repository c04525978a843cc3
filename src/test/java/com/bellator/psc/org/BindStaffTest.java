/*
 * An owner creates a department and then a staff member with staff number 007 and a password. The
 * staff member then logs in with its own mobile and binds itself to the merchant from the address
 * book. The first attempt uses a wrong password and must be refused; the second uses the right one
 * and must succeed. The department id comes from the backend records, and the final checks read
 * the staff user's role and the app's current master id.
 */
package com.bellator.psc.org;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.structure.AddStaffActivity;
import com.bellator.psc.activity.home.bindmerchant.structure.EditDepartmentActivity;
import com.bellator.psc.imsdk.activity.ContactsRActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A user binds himself to a merchant as the staff member its owner set up. */
public class BindStaffTest extends OrgTest {

    @Test
    public void bindMyselfAsStaff() throws Exception {
        // the owner adds a department and the staff member (staff no. 007, password)
        loginMerchant("13800000045", "绑定小馆", false);
        // The owner's master id is also the merchant number the staff member types when binding.
        String merchantNo = OrderApplication.getContext().getMasterId();
        final Activity dept = open(new Intent(RuntimeEnvironment.application, EditDepartmentActivity.class)
                .putExtra("extra_master_id", merchantNo).putExtra("extra_status", "extra_add"));
        type(dept, R.id.department_name_et, "前厅");
        click(dept, R.id.btn_more);
        // Saving finishes the department screen; only after that is the record read back for the
        // id the staff form needs.
        waitFor(() -> dept.isFinishing());
        String orgId = records("CMerchantOrganization", "master_id", merchantNo).get(0).get("id").getAsString();
        final Activity add = open(new Intent(RuntimeEnvironment.application, AddStaffActivity.class).putExtra("extra_master_id", merchantNo)
                .putExtra("extra_org_id", orgId).putExtra("extra_org_name", "前厅"));
        type(add, R.id.staff_name_et, "小张");
        type(add, R.id.staff_mobile_et, "13800000145");
        type(add, R.id.staff_id_et, "007");
        type(add, R.id.staff_pwd_et, "123456");
        click(add, R.id.role_rl);
        Activity roles = next(add);
        waitFor(() -> roles.findViewById(R.id.listview) != null && ((android.widget.ListView) roles.findViewById(R.id.listview)).getCount() > 0);
        // Row 2 of the role list, once it has items, becomes the staff member's role.
        clickItem((android.widget.ListView) roles.findViewById(R.id.listview), 2);
        back(add, roles);
        click(add, R.id.btn_more);
        waitFor(() -> add.isFinishing());

        // the staff member: address book → 创建 → 绑定已有商户
        drain(startLogin("13800000145"));
        Activity contacts = open(new Intent(RuntimeEnvironment.application, ContactsRActivity.class));
        click(contacts, R.id.create_btn);
        Activity create = next(contacts);
        click(create, R.id.merchant_bind_tv);
        final Activity bind = next(create);
        type(bind, R.id.merchant_no, merchantNo);
        type(bind, R.id.staff_no, "007");
        type(bind, R.id.staff_pwd, "654321");
        click(bind, R.id.affirm_bind);
        // Binding asks for confirmation in a dialog, and tv_sure confirms it on each attempt.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // A wrong staff password is refused with a toast and leaves the bind form open for the
        // retry.
        waitFor(() -> "员工密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(bind, R.id.staff_pwd, "123456");
        click(bind, R.id.affirm_bind);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful bind the staff user's role on the backend is cy, and the session's
        // master id is the owner's merchant.
        assertEquals("cy", backend.user("13800000145").get("role").getAsString());
        assertEquals(merchantNo, OrderApplication.getContext().getMasterId());
    }
}
