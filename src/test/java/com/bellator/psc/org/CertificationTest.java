/*
 * Logs in as a merchant owner and checks that the base-info screen shows its name and mobile. It
 * then checks that the certification form refuses to save, first without a detailed address and
 * then without a licence photo. Because of that, no CMerchantAuth record exists for the owner.
 */
package com.bellator.psc.org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bellator.psc.R;
import com.bellator.psc.activity.home.bindmerchant.MerchantAuthenticationActivity;
import com.bellator.psc.activity.home.merchant_manage.MerchantManageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Boss mode ([B:Mine]): merchant info, and certification refused without a licence photo. */
public class CertificationTest extends OrgTest {

    @Test
    public void merchantInfoAndCertification() throws Exception {
        loginMerchant("13800000146", "认证小店", false);
        Activity manage = open(new Intent(RuntimeEnvironment.application, MerchantManageActivity.class));
        click(manage, R.id.tv_base_info);
        Activity info = next(manage);
        assertTrue(shown(info).contains("认证小店"));
        assertTrue(shown(info).contains("13800000146"));

        final Activity auth = open(new Intent(RuntimeEnvironment.application, MerchantAuthenticationActivity.class));
        type(auth, R.id.et_merchant_name, "认证小店");
        type(auth, R.id.et_merchant_telephone, "02088886666");
        // The shared picker's category choice shows as 快餐 on the form.
        MerchantCreateTest.pickCategoryAndArea(auth, R.id.ll_business_category, R.id.ll_merchant_address);
        assertTrue(shown(auth).contains("快餐"));
        click(auth, R.id.btn_save);
        // Validation runs in order: the missing street address is reported before the missing
        // licence, which is only checked once the address is filled.
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_sub_address, "中山路1号");
        click(auth, R.id.btn_save);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        assertTrue(records("CMerchantAuth", "_owner", "13800000146").isEmpty());
    }
}
