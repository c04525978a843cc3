package com.bellator.psc.account;

import static org.junit.Assert.assertEquals;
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
import com.bellator.psc.main.common.ormlite.dao.impl.PscCartDaoImpl;
import com.bellator.psc.util.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A partner's share link brings a new shop in as the partner's fan; a friend's help unlocks a help activity's goods. */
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

        // friend help: buying the flour (a help activity of one friend) asks the partner to invite a friend first
        buy(partnerAgain);
        waitFor(() -> dialogWith(R.id.tv_psc_help_invite_num) != null);
        Session.waitShown(dialogWith(R.id.tv_psc_help_invite_num).findViewById(R.id.tv_psc_help_invite_num), "1");
        String helpCode = Session.owned(backend, "SCMClientProductHelp", "13800000271").get("code").getAsString();

        // the fan opens help links (what the WeChat share carries): a code no help has is refused, the partner's is taken
        Session.login(backend, "13800000272");
        helpLink("H0", "助力码无效");
        helpLink(helpCode, "助力成功!");
        assertEquals("13800000272", Session.owned(backend, "SCMClientProductHelp", "13800000271")
                .getAsJsonArray("helper").get(0).getAsJsonObject().get("mobile").getAsString());

        // helped: the partner's buy button now puts the flour in the cart
        MainPageActivity helped = (MainPageActivity) Session.login(backend, "13800000271");
        buy(helped);
        waitFor(() -> "加入成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10401", new PscCartDaoImpl().getDbCartBeanList("13800000271").get(0).getP_sku_id());
    }

    /** Opens the flour's product screen from home and taps its buy button. */
    private static void buy(MainPageActivity home) throws Exception {
        Activity flour = open(new Intent(home, PscProductDetailActivity.class).putExtra("extra_id", "104"));
        Session.waitShown(flour.getWindow().getDecorView(), "适合面条馒头");
        flour.findViewById(R.id.ll_psc_gd_to_buy).performClick();
    }

    /** Opens a help link (the app's deep link), taps 助力 in the dialog it shows and waits for the answer's toast. */
    private static void helpLink(String code, String answer) throws Exception {
        Activity start = open(view("psc://share?from=helpShare&code=" + code + "&name=" + Uri.encode("推荐人小店")));
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Activity home = follow(start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        waitFor(() -> dialogWith(R.id.tv_psc_help_friend) != null);
        Dialog dialog = dialogWith(R.id.tv_psc_help_friend);
        Session.waitShown(dialog.getWindow().getDecorView(), "推荐人小店");
        dialog.findViewById(R.id.tv_psc_help_friend).performClick();
        waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        home.finish();
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClassName("com.bellator.psc", "com.bellator.psc.activity.PscAppStart");
    }
}
