/*
 * Sends a payment-arrival notice and then a ranking notice from the admin account before the app
 * logs in. It opens that conversation's chat and taps a view in each notice row to check which
 * screen each one starts. notice builds the nested JSON payload of a custom element, and withId
 * finds the first bound row that holds a given view id.
 */
package com.bellator.psc.im;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.paihang.TopMainActivity;
import com.bellator.psc.imsdk.activity.ChatActivity;
import com.bellator.psc.imsdk.activity.PayDetailActivity;
import com.bellator.psc.main.activity.MainPageActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;

/** System notices (custom messages) shown in their chat and opening their screens. */
public class SystemNoticeTest extends ImTest {

    private static final String ME = "13800000040";
    private static final String ADMIN = "admin";

    /** A notice as the server sends it: {"content": "<json of action and body>"}. */
    static TIMMessage notice(String action, JSONObject body) {
        // The inner object is serialized to a string and stored under "content", so the payload is
        // JSON holding a JSON string, not a nested object; the outer text goes into the element as
        // UTF-8 bytes.
        JSONObject inner = new JSONObject();
        inner.put("action", action);
        inner.put("body", body);
        JSONObject outer = new JSONObject();
        outer.put("content", inner.toJSONString());
        TIMCustomElem e = new TIMCustomElem();
        e.setData(outer.toJSONString().getBytes(StandardCharsets.UTF_8));
        return message(e);
    }

    /**
     * Each row is bound fresh through row(); rows of other kinds lack the id, so findViewById
     * gives null and the scan moves on.
     */
    static View withId(ListView list, int id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = row(list, i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no row with that view");
    }

    @Test
    public void systemNoticesOpenTheirScreens() throws Exception {
        // The payment record sits under body.par.cPaymentRecord; the detail screen is later
        // checked for its total_fee and payment_text values.
        JSONObject record = new JSONObject();
        record.put("payment", "wxpay");
        record.put("payment_text", "微信支付");
        record.put("total_fee", "12.50");
        record.put("status_text", "已到账");
        record.put("updated", "2026-12-17 09:30");
        JSONObject par = new JSONObject();
        par.put("cPaymentRecord", record);
        JSONObject pay = new JSONObject();
        pay.put("title", "收款到账");
        pay.put("par", par);
        send(ADMIN, TIMConversationType.C2C, ME, notice("pay.arrival", pay));
        JSONObject rank = new JSONObject();
        rank.put("title", "服务排行");
        rank.put("desc", "你本周排第 3 名");
        // Sent after the payment notice, so both notices land in the same admin conversation and
        // the ranking one is the latest.
        send(ADMIN, TIMConversationType.C2C, ME, notice("rank.msg", rank));

        MainPageActivity home = loginHome(ME);
        ListView convs = (ListView) msgFragment(home).getView().findViewById(R.id.list);
        waitFor(() -> rows(convs).contains("服务排行"));
        // Only the admin account has sent anything after the IM reset, so row 0 is its
        // conversation.
        convs.performItemClick(row(convs, 0), 0, 0);
        Activity chat = open(started(home, ChatActivity.class));
        ListView list = (ListView) chat.findViewById(R.id.chat_list);
        // Waiting for the ranking text means the chat has bound its messages before withId scans
        // the rows.
        waitFor(() -> rows(list).contains("你本周排第 3 名"));

        // payment notice → its detail
        withId(list, R.id.order_detail).performClick();
        // started fails unless the chat requested the payment detail; the opened screen's whole
        // text must carry the fee and the payment label from the record.
        Activity detail = open(started(chat, PayDetailActivity.class));
        String shown = shownText(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("12.50") && shown.contains("微信支付"));

        // ranking notice → the ranking screen
        View card = withId(list, R.id.rank_content);
        // The rank_content view need not hold the click listener itself, so the walk climbs
        // through parents until it reaches one that does.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // started throws if the chat did not request the ranking screen, so it needs no separate
        // assert.
        started(chat, TopMainActivity.class);
    }
}
