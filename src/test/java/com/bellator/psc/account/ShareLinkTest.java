package com.bellator.psc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.event.login.LoginOutEvent;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.activity.PscProductDetailActivity;
import com.bellator.psc.util.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 27: a partner's share link brings a new shop in as the partner's fan; a help link asks for help. */
public class ShareLinkTest extends AppTest {

    @Test
    public void partnerAndHelpLinks() throws Exception {
        open(launcher()); // first run: the guide
        MainPageActivity partnerHome = Session.withShop(backend, "13800000271", "推荐人小店");
        Activity form = Session.talentTool(partnerHome);
        Session.fillPartnerForm(form, "13800000271");
        form.findViewById(R.id.tv_psc_sure).performClick();
        waitFor(() -> Session.owned(backend, "SCMClientPartner", "13800000271") != null);
        String code = Session.owned(backend, "SCMClientPartner", "13800000271").get("link_code").getAsString();
        LoginOutEvent.getInstance().loginOutEvent(partnerHome);

        // a guest opens the partner's goods link: home opens the product and keeps the link code
        Activity start = open(view("psc://share?from=partnerShare&type=goods&id=101&link_code=" + code));
        Activity home = follow(start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(PscProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("101", product.getStringExtra("extra_id"));
        assertEquals(code, PreferenceUtils.getPrefKeyString(home, "is_has_link_code", ""));

        // the guest registers a shop and becomes the partner's fan
        Session.withShop(backend, "13800000272", "粉丝小店");
        JsonObject fan = Session.owned(backend, "SCMClientPartnerFans", "13800000272");
        assertEquals("13800000271", fan.get("partner").getAsString());
        assertEquals("13800000272", fan.get("_owner").getAsString());
        assertEquals("", PreferenceUtils.getPrefKeyString(home, "is_has_link_code", ""));

        // the fan's paid order earns the partner 5%; the partner sees it and settles it
        backend.setBalance("13800000272", 100);
        Session.payOrderFromBalance(backend, BooleanConfig.getLoginToken(home), 101, "10101", 1);
        MainPageActivity partnerAgain = (MainPageActivity) Session.login(backend, "13800000271");
        Activity talent = Session.talentTool(partnerAgain);
        Session.waitShown(talent.getWindow().getDecorView(), "2.60");
        talent.findViewById(R.id.ll_psc_talent_apply).performClick();
        Activity pay = follow(talent);
        ((EditText) pay.findViewById(R.id.et_psc_amount)).setText("2.60");
        pay.findViewById(R.id.tv_psc_sure).performClick();
        waitFor(() -> Session.owned(backend, "SCMClientPartnerSettlement", "13800000271") != null);
        assertEquals("2.60", Session.owned(backend, "SCMClientPartnerSettlement", "13800000271").get("price").getAsString());

        // a help link shows the help dialog; helping stores the help for that code
        Activity start2 = open(view("psc://share?from=helpShare&code=H27&name=" + Uri.encode("老王")));
        waitFor(() -> shadowOf(start2).peekNextStartedActivity() != null);
        Activity home2 = follow(start2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        Session.waitShown(dialog.getWindow().getDecorView(), "老王");
        dialog.findViewById(R.id.tv_psc_help_friend).performClick();
        waitFor(() -> !backend.records("SCMClientProductHelp").isEmpty());
        assertEquals("H27", backend.records("SCMClientProductHelp").get(0).get("code").getAsString());
        home2.finish();
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClassName("com.bellator.psc", "com.bellator.psc.activity.PscAppStart");
    }
}
