// Stand-in for the app's backend server: points and the partner ("达人") programme.
package com.bellator.backend;

import com.bellator.backend.Backend.Reply;
import com.bellator.backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Points: the user's records of "SCMClientPoint" (type input/output, point signed; Shop credits
 * them on receipt); the point total is their sum. Partners: addPartner stores the sent card data in "SCMClientPartner"
 * with a link code; a user who sends a partner's link code to establishRelationship becomes that
 * partner's fan (level 1), the fans of those fans are the team (level 2). A partner earns the
 * seed's {@code partner} rates (level1, level2) of the fans' orders that are not unpaid or
 * cancelled; Settlement takes a price out of the earnings not yet settled
 * ("SCMClientPartnerSettlement").
 * <p>
 * Friend help: getHelpInfo starts the user's help ("SCMClientProductHelp", with a share code) for a
 * SKU that carries a producthelp_activity; succHelp adds the user to the helpers of the help whose
 * code is sent, and refuses a code no help has; the help unlocks once help_num friends helped.
 */
class Rewards {

    static final String POINTS = "SCMClientPoint";
    static final String PARTNERS = "SCMClientPartner";
    static final String FANS = "SCMClientPartnerFans";
    static final String SETTLED = "SCMClientPartnerSettlement";
    static final String CREDITS = "TrainingStudentClient";
    static final String HELPS = "SCMClientProductHelp";
    private final Store store;
    private final JsonObject rates;

    Rewards(Store store, JsonObject rates) {
        this.store = store;
        this.rates = rates;
    }

    Reply handle(Req r) {
        if (r.controller.equals(CREDITS)) {
            Reply need = r.needUser();
            return need != null ? need : credits(r);
        }
        if (!r.key.equals("SCMClientAccount/getPoint") && !r.controller.equals("SCMClientPartner")
                && !r.controller.equals("SCMClientProductHelp")) {
            return null;
        }
        Reply need = r.needUser();
        if (need != null) {
            return need;
        }
        String mobile = Store.str(r.user, "mobile");
        JsonObject me = partner(mobile);
        boolean team = Store.dbl(rates, "level2") > 0;
        switch (r.action) {
            case "getPoint": {
                double sum = 0;
                for (JsonObject p : store.visible(POINTS, r.user)) {
                    sum += Store.dbl(p, "point");
                }
                JsonObject d = new JsonObject();
                d.addProperty("point", (int) sum);
                return Reply.ok(d);
            }
            case "getPointList":
                return null;
            case "getHelpInfo":
                return helpInfo(r);
            case "succHelp": {
                JsonObject help = null;
                for (JsonObject h : store.coll(HELPS)) {
                    help = r.str("code").equals(Store.str(h, "code")) ? h : help;
                }
                if (help == null) {
                    return Reply.fail(400, "助力码无效");
                }
                for (JsonElement h : Store.arr(help, "helper")) {
                    if (mobile.equals(Store.str(h.getAsJsonObject(), "mobile"))) {
                        return Reply.fail(400, "已经助力过了");
                    }
                }
                help.getAsJsonArray("helper").add(Store.props("mobile", mobile, "head_img_url", ""));
                return Reply.ok(new JsonObject(), "助力成功");
            }
            case "checkPartnerAuth": {
                JsonObject d = new JsonObject();
                d.addProperty("is_partner", me == null ? 0 : 1);
                d.addProperty("open_team", team ? 1 : 0);
                return Reply.ok(d);
            }
            case "addPartner": {
                if (me != null) {
                    return Reply.fail(400, "已经是达人了");
                }
                me = store.add(PARTNERS, new JsonObject(), r.user);
                for (String k : new String[]{"wx", "mobile", "card_name", "card_num", "card_bank", "card_branch"}) {
                    me.addProperty(k, r.str(k));
                }
                me.addProperty("link_code", "LC" + Store.str(me, "id"));
                return Reply.ok(Store.out(me), "申请成功");
            }
            case "establishRelationship": {
                JsonObject to = null;
                for (JsonObject p : store.coll(PARTNERS)) {
                    to = r.str("link_code").equals(Store.str(p, "link_code")) ? p : to;
                }
                if (to == null || Store.str(to, "_owner").equals(mobile)) {
                    return Reply.fail(400, "邀请码无效");
                }
                if (!fans(mobile, 1).isEmpty() || fanOf(mobile) != null) {
                    return Reply.fail(400, "已经建立过关系");
                }
                store.add(FANS, Store.props("partner", Store.str(to, "_owner")), r.user);
                return Reply.ok(new JsonObject(), "建立关系成功");
            }
            case "getShareUrl": {
                String url = "psc://share?from=partnerShare&type=" + r.str("type") + "&id=" + r.str("id")
                        + "&link_code=" + (me == null ? "" : Store.str(me, "link_code"));
                return Reply.ok(Store.props("url", url));
            }
            default:
                break;
        }
        if (me == null) {
            return Reply.fail(400, "还不是达人");
        }
        switch (r.action) {
            case "createLinkCode":
                return Reply.ok(Store.props("link_code", Store.str(me, "link_code")));
            case "getPartnerInfo":
                return Reply.ok(info(mobile));
            case "getPartnerAmount": {
                List<JsonObject> orders = orders(mobile, 1);
                orders.addAll(orders(mobile, 2));
                double total = earned(orders);
                return Reply.ok(Store.props("amount", Shop.money(total - settled(r)), "total_amount", Shop.money(total),
                        "total_order_nums", String.valueOf(orders.size())));
            }
            case "getFansOrder": {
                JsonArray list = new JsonArray();
                for (JsonObject o : orders(mobile, (int) Store.dbl(r.p, "level"))) {
                    JsonObject fan = store.newUser;
                    for (JsonObject u : store.coll("_users")) {
                        fan = Store.str(u, "mobile").equals(Store.str(o, "_owner")) ? u : fan;
                    }
                    list.add(Store.props("user_name", Store.str(fan, "name"), "order_num", Store.str(o, "order_sn"),
                            "price", Shop.money(Store.dbl(o, "_earned"))));
                }
                JsonObject d = new JsonObject();
                d.add("list", list);
                JsonObject paging = new JsonObject();
                paging.addProperty("page", 1);
                paging.addProperty("nextPage", false);
                d.add("paging", paging);
                return Reply.ok(d);
            }
            case "Settlement": {
                double price = Store.dbl(r.p, "price");
                List<JsonObject> orders = orders(mobile, 1);
                orders.addAll(orders(mobile, 2));
                if (price <= 0 || price > earned(orders) - settled(r) + 1e-9) {
                    return Reply.fail(400, "可结算金额不足");
                }
                Calendar now = Calendar.getInstance();
                JsonObject rec = Store.props("price", Shop.money(price), "year", String.valueOf(now.get(Calendar.YEAR)),
                        "month", String.valueOf(now.get(Calendar.MONTH) + 1), "status", "wait");
                return Reply.ok(Store.out(store.add(SETTLED, rec, r.user)), "申请成功");
            }
            default:
                return null;
        }
    }

    /**
     * Training credits: the records of "TrainingStudentClient" (score, name, type_name, staff_name,
     * created_text "yyyy-MM-dd HH:mm:ss"), each owned by the student who earned it in the training
     * app; none is earned in this app. getInfo answers the user's total and rank (MyCreditBean),
     * getTop the three best students (MyCreditTopBean), getScoreCount and getScoreList the total and
     * the records between start_time and end_time; getScoreList fails once the user has no record
     * that early, which ends the app's walk back through the months.
     */
    private Reply credits(Req r) {
        String mobile = Store.str(r.user, "mobile");
        java.util.Map<String, JsonObject> students = new java.util.LinkedHashMap<>();
        JsonArray records = new JsonArray();
        double inRange = 0;
        boolean earlier = false;
        for (JsonObject c : store.coll(CREDITS)) {
            String owner = Store.str(c, "_owner");
            JsonObject s = students.get(owner);
            if (s == null) {
                s = Store.props("mobile", owner, "staff_name", Store.str(c, "staff_name"));
                students.put(owner, s);
            }
            s.addProperty("score", Store.dbl(s, "score") + Store.dbl(c, "score"));
            String at = Store.str(c, "created_text");
            if (owner.equals(mobile) && at.compareTo(r.str("end_time")) <= 0) {
                earlier = true;
                if (at.compareTo(r.str("start_time")) >= 0) {
                    inRange += Store.dbl(c, "score");
                    records.add(Store.out(c));
                }
            }
        }
        double mine = Store.dbl(students.get(mobile), "score");
        List<JsonObject> top = new ArrayList<>(students.values());
        top.sort((a, b) -> Double.compare(Store.dbl(b, "score"), Store.dbl(a, "score")));
        JsonObject d = new JsonObject();
        switch (r.action) {
            case "getInfo": {
                int rank = 1;
                for (JsonObject s : top) {
                    rank += Store.dbl(s, "score") > mine ? 1 : 0;
                }
                d.addProperty("score", mine);
                d.addProperty("sort", rank);
                return Reply.ok(d);
            }
            case "getTop": {
                JsonArray list = new JsonArray();
                for (JsonObject s : top.subList(0, Math.min(3, top.size()))) {
                    list.add(s);
                }
                d.add("list", list);
                return Reply.ok(d);
            }
            case "getScoreCount":
                d.addProperty("score", inRange);
                return Reply.ok(d);
            default: {
                if (!earlier) {
                    return Reply.fail(500, "暂无更早的学分记录");
                }
                JsonObject paging = new JsonObject();
                paging.addProperty("page", 1);
                paging.addProperty("nextPage", false);
                d.add("data", records);
                d.add("paging", paging);
                return Reply.ok(d);
            }
        }
    }

    /** PscHelpInfo of the user's help for the SKU (product_sku_id), started on the first ask. */
    private Reply helpInfo(Req r) {
        String sku = r.str("product_sku_id");
        JsonObject activity = new JsonObject();
        for (JsonObject goods : store.coll(Shop.GOODS)) {
            for (JsonElement s : Store.arr(goods, "attr_size")) {
                if (sku.equals(Store.str(s.getAsJsonObject(), "product_sku_id"))) {
                    activity = Store.obj(s.getAsJsonObject(), "producthelp_activity");
                }
            }
        }
        if (Store.dbl(activity, "id") <= 0) {
            return Reply.fail(400, "该商品没有助力活动");
        }
        JsonObject help = null;
        for (JsonObject h : store.visible(HELPS, r.user)) {
            help = sku.equals(Store.str(h, "product_sku_id")) ? h : help;
        }
        if (help == null) {
            help = store.add(HELPS, Store.props("product_sku_id", sku, "activity_id", Store.str(activity, "id")), r.user);
            help.addProperty("code", "H" + Store.str(help, "id"));
            help.add("helper", new JsonArray());
        }
        int need = (int) Store.dbl(activity, "help_num");
        JsonObject d = new JsonObject();
        d.addProperty("unlock", Store.arr(help, "helper").size() >= need);
        d.addProperty("help_num", need);
        try {
            d.addProperty("help_link", "psc://share?from=helpShare&code=" + Store.str(help, "code") + "&name="
                    + URLEncoder.encode(Store.str(r.user, "name"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        d.add("helper", help.get("helper").deepCopy());
        return Reply.ok(d);
    }

    private JsonObject partner(String mobile) {
        for (JsonObject p : store.coll(PARTNERS)) {
            if (mobile.equals(Store.str(p, "_owner"))) {
                return p;
            }
        }
        return null;
    }

    private String fanOf(String mobile) {
        for (JsonObject f : store.coll(FANS)) {
            if (mobile.equals(Store.str(f, "_owner"))) {
                return Store.str(f, "partner");
            }
        }
        return null;
    }

    /** The mobiles of the partner's fans (level 1) or of their fans (level 2). */
    private List<String> fans(String mobile, int level) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : store.coll(FANS)) {
            if (mobile.equals(Store.str(f, "partner"))) {
                if (level == 1) {
                    out.add(Store.str(f, "_owner"));
                } else {
                    out.addAll(fans(Store.str(f, "_owner"), 1));
                }
            }
        }
        return out;
    }

    /** The counted orders of the fans of that level, each with its commission in "_earned". */
    private List<JsonObject> orders(String mobile, int level) {
        List<String> fans = fans(mobile, level);
        double rate = Store.dbl(rates, "level" + level);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.coll(Shop.ORDERS)) {
            String status = Store.str(o, "status");
            if (fans.contains(Store.str(o, "_owner")) && !"unpaid".equals(status) && !"cancel".equals(status)) {
                JsonObject c = o.deepCopy();
                // orders keep their prices in fen (Shop)
                c.addProperty("_earned", Math.round(Store.dbl(o, "total_real_price") * rate) / 100.0);
                out.add(c);
            }
        }
        return out;
    }

    private static double earned(List<JsonObject> orders) {
        double sum = 0;
        for (JsonObject o : orders) {
            sum += Store.dbl(o, "_earned");
        }
        return sum;
    }

    private double settled(Req r) {
        double sum = 0;
        for (JsonObject s : store.visible(SETTLED, r.user)) {
            sum += Store.dbl(s, "price");
        }
        return sum;
    }

    /** PscPartnerInfo: fans per level, and the commission of today, this month and last month. */
    private JsonObject info(String mobile) {
        List<JsonObject> orders = orders(mobile, 1);
        orders.addAll(orders(mobile, 2));
        Calendar now = Calendar.getInstance();
        double today = 0;
        double month = 0;
        double last = 0;
        int todayN = 0;
        int monthN = 0;
        for (JsonObject o : orders) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis((long) Store.dbl(o, "created") * 1000);
            int months = (now.get(Calendar.YEAR) - c.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - c.get(Calendar.MONTH);
            double e = Store.dbl(o, "_earned");
            if (months == 0) {
                month += e;
                monthN++;
                if (c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                    today += e;
                    todayN++;
                }
            } else if (months == 1) {
                last += e;
            }
        }
        JsonObject d = new JsonObject();
        JsonObject fans = new JsonObject();
        fans.addProperty("level1", fans(mobile, 1).size());
        fans.addProperty("level2", fans(mobile, 2).size());
        d.add("fans", fans);
        d.addProperty("today", Math.round(today * 100) / 100.0);
        Store.put(d, "today_order", String.valueOf(todayN), "this_month", Shop.money(month),
                "this_month_order", String.valueOf(monthN), "last_month", Shop.money(last));
        return d;
    }
}
