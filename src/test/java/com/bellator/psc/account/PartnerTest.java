/*
 * Goes through the partner programme on real screens. Registration stores an SCMClientPartner
 * record with the form's bank details, and the talent screen starts at zero earnings. The team tab
 * renders a QR bitmap. A settlement asked for with no earnings leaves no settlement record.
 */
package com.bellator.psc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bellator.psc.AppTest;
import com.bellator.psc.R;
import com.bellator.psc.main.activity.MainPageActivity;
import com.bellator.psc.main.activity.PscTalentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;

/** Register for the partner programme, see earnings, fans and team, ask for a settlement. */
public class PartnerTest extends AppTest {

    @Test
    public void partnerProgramme() throws Exception {
        MainPageActivity home = Session.withShop(backend, "13800000026", "达人小店");
        Activity register = Session.talentTool(home);
        Session.fillPartnerForm(register, "13800000026");
        register.findViewById(R.id.tv_psc_sure).performClick();
        // The form opens the next screen only after the backend accepts the registration, so the
        // record exists by the next line.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        JsonObject partner = Session.owned(backend, "SCMClientPartner", "13800000026");
        // fillPartnerForm writes "62258800" plus the mobile into the card field, giving
        // 6225880013800000026.
        assertEquals("6225880013800000026", partner.get("card_num").getAsString());
        assertEquals("天河支行", partner.get("card_branch").getAsString());

        PscTalentActivity talent = follow(register);
        // A new partner's earnings show as 0.00.
        Session.waitShown(talent.getWindow().getDecorView(), "0.00");

        // the team tab shows the partner's share link as a QR code with the logo
        ArrayList<View> team = new ArrayList<>();
        talent.getWindow().getDecorView().findViewsWithText(team, "我的团队", View.FIND_VIEWS_WITH_TEXT);
        ((View) team.get(0).getParent().getParent()).performClick();
        // The QR code is built asynchronously; it is ready once the image holds a BitmapDrawable.
        waitFor(() -> ((ImageView) talent.findViewById(R.id.iv_psc_team_top)).getDrawable() instanceof BitmapDrawable);

        // nothing earned yet: a settlement is refused by the backend and nothing is stored
        talent.findViewById(R.id.ll_psc_talent_apply).performClick();
        Activity pay = follow(talent);
        ((EditText) pay.findViewById(R.id.et_psc_amount)).setText("10");
        pay.findViewById(R.id.tv_psc_sure).performClick();
        // No condition signals a refusal, so idle, a pause and idle again let the reply arrive
        // before checking that nothing was stored.
        idle();
        Thread.sleep(500);
        idle();
        assertNull(Session.owned(backend, "SCMClientPartnerSettlement", "13800000026"));
    }
}
