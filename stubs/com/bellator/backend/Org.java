// Stand-in for the app's backend server: the merchant organisation — departments, staff and the store list of a merchant.
package com.bellator.backend;

import com.bellator.backend.Backend.Reply;
import com.bellator.backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Departments live in "CMerchantOrganization" ({@code org_name, pid, master_id}), staff in "Staff"
 * ({@code name, tel, worker_num, org_id, group_id, master_id}); both are answered as the trees and
 * lists the app's StructureRep, StaffListRep, StaffBean and MerchantListRep beans read. Stores of a
 * merchant are the "Merchant" records whose {@code master_id}, {@code pid} or {@code root_id}
 * (Merchant/addMerchant's ChildMerchantReq) names it.
 */
class Org {

    static final String ORGS = "CMerchantOrganization";
    static final String STAFF = "Staff";
    static final String APPS = "COpenServer";
    private final Store store;

    Org(Store store) {
        this.store = store;
    }

    Reply handle(Req r) {
        if (r.controller.equals("HwwApi") && r.action.matches("amountJudge|recharge|paySuccess")) {
            Reply need = r.needUser();
            return need != null ? need : storePayment(r);
        }
        if (r.key.equals("Merchant/addMerchant")) {
            Reply need = r.needUser();
            return need != null ? need : addStore(r);
        }
        if (r.key.equals("Merchant/getTradeCount") || r.key.equals("Merchant/getTradeRecord")) {
            Reply need = r.needUser();
            return need != null ? need : trades(r);
        }
        if (r.controller.equals(APPS)) {
            Reply need = r.needUser();
            return need != null ? need : apps(r);
        }
        if (!r.controller.equals(ORGS) && !r.controller.equals(STAFF) && !r.key.matches("Merchant/(getMerchantSubrranch|brandList)")) {
            return null;
        }
        if (r.key.equals("Staff/reasonList") || r.key.equals("Staff/staffFeature")) {
            return null;
        }
        Reply need = r.needUser();
        if (need != null) {
            return need;
        }
        switch (r.action) {
            case "getMerchantOrgs":
                return Reply.ok(structure(r.str("master_id")));
            case "mangerOrgs":
                return saveOrg(r);
            case "orgDel":
                return delOrg(r.str("org_id"));
            case "getStaffByOrg": {
                JsonArray out = new JsonArray();
                for (JsonObject s : staffOf("org_id", r.str("org_id"))) {
                    out.add(Store.props("staff_id", Store.str(s, "id"), "name", Store.str(s, "name")));
                }
                return Reply.ok(out);
            }
            case "getStaffInfo": {
                JsonObject s = store.find(STAFF, r.str("staff_id"));
                return s == null ? Reply.fail(500, "员工不存在") : Reply.ok(staffInfo(s));
            }
            case "addStaff":
            case "editStaff":
                return saveStaff(r);
            case "delStaff": {
                JsonObject s = store.find(STAFF, r.str("staff_id"));
                if (s == null) {
                    return Reply.fail(500, "员工不存在");
                }
                store.coll(STAFF).remove(s);
                return Reply.ok(Store.out(s));
            }
            case "getMerchantSubrranch":
                return Reply.ok(subbranches(r));
            case "brandList": {
                JsonArray out = new JsonArray();
                for (com.google.gson.JsonElement b : brands(r.str("root_id"))) {
                    JsonObject item = new JsonObject();
                    item.add("cMerchantBrand", b);
                    out.add(item);
                }
                return Reply.ok(out);
            }
            default:
                return null;
        }
    }

    /** The price of one more store (the stand-in's own figure). */
    static final double STORE_PRICE = 980;

    /** A head office's first store comes with it (it opens with no payment step); each further one costs STORE_PRICE. */
    private double price(String masterId) {
        return stores(masterId).isEmpty() ? 0 : STORE_PRICE;
    }

    /**
     * Merchant/addMerchant (ChildMerchantReq): a store under the head office root_id, stored as sent;
     * a paid store is charged to the balance, or takes up a paid recharge order. Answers
     * ChildMerchantRep.data: the new store's id as master_id, and root_id.
     */
    private Reply addStore(Req r) {
        double price = price(r.str("root_id"));
        JsonObject order = null;
        for (JsonObject o : store.coll("HwwApi")) {
            if (price > 0 && Store.owns(r.user, o) && "paid".equals(Store.str(o, "status"))) {
                order = o;
            }
        }
        if (order == null && Store.dbl(r.user, "amount") < price) {
            return Reply.fail(400, "余额不足，请先支付开店费用");
        }
        Reply reply = store.handle(r);
        if (order != null) {
            order.addProperty("status", "used");
        } else {
            r.user.addProperty("amount", Store.dbl(r.user, "amount") - price);
        }
        JsonObject d = reply.data.getAsJsonObject();
        d.addProperty("master_id", Store.str(d, "id"));
        return reply;
    }

    /**
     * Paying for one more store: amountJudge says whether the balance covers it (result) with the
     * store count and price; recharge opens an unpaid order for Alipay / WeChat; paySuccess holds
     * only for a paid order (the payment stand-ins never pay).
     */
    private Reply storePayment(Req r) {
        switch (r.action) {
            case "amountJudge": {
                String master = "";
                for (com.google.gson.JsonElement role : Store.arr(r.user, "roles")) {
                    if (Store.str(role.getAsJsonObject(), "role_id").equals(Store.str(r.user, "role_id"))) {
                        master = Store.str(role.getAsJsonObject(), "merchant_id");
                    }
                }
                JsonObject d = Store.props("num", String.valueOf(stores(master).size()), "price", String.valueOf(price(master)));
                Reply reply = Reply.ok(d);
                reply.result = Store.dbl(r.user, "amount") >= price(master);
                reply.msg = reply.result ? "余额充足" : "余额不足";
                return reply;
            }
            case "recharge": {
                String type = r.str("pay_type");
                JsonObject order = store.add("HwwApi", Store.props("pay_type", type, "status", "unpaid"), r.user);
                order.addProperty("amount", STORE_PRICE);
                order.addProperty("order_sn", "S" + Store.str(order, "id"));
                JsonObject d = Store.props("order_sn", Store.str(order, "order_sn"));
                if ("wxpay".equals(type)) {
                    d.add("sign_str", Store.props("appid", "", "partnerid", "", "prepayid", Store.str(order, "order_sn"),
                            "noncestr", Store.str(order, "order_sn"), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                            "package", "Sign=WXPay", "sign", ""));
                } else {
                    d.addProperty("sign_str", "out_trade_no=" + Store.str(order, "order_sn") + "&total_amount=" + STORE_PRICE);
                }
                return Reply.ok(d);
            }
            default: {
                for (JsonObject o : store.coll("HwwApi")) {
                    if (Store.str(o, "order_sn").equals(r.str("order_sn")) && "paid".equals(Store.str(o, "status"))) {
                        return Reply.ok(Store.out(o));
                    }
                }
                return Reply.fail(400, "订单未支付");
            }
        }
    }

    /**
     * The wallet's trades in one month ("yyyy-MM"): the user's recharge orders (HxePay). getTradeCount
     * answers AdTitle {date, recharge (paid total), payout}; getTradeRecord a page of AccountDetail.
     */
    private Reply trades(Req r) {
        java.text.SimpleDateFormat month = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.CHINA);
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA);
        double paid = 0;
        JsonArray list = new JsonArray();
        for (JsonObject o : store.visible("HxePay", r.user)) {
            java.util.Date at = new java.util.Date((long) Store.dbl(o, "created") * 1000);
            if (!Store.owns(r.user, o) || !month.format(at).equals(r.str("date"))) {
                continue;
            }
            boolean ok = "paid".equals(Store.str(o, "status"));
            paid += ok ? Store.dbl(o, "amount") : 0;
            JsonObject d = Store.props("updated_str", time.format(at), "name", "账户充值(" + Store.str(o, "pay_type") + ")");
            d.addProperty("is_succ", ok);
            d.addProperty("price", Store.dbl(o, "amount"));
            list.add(d);
        }
        if (r.action.equals("getTradeCount")) {
            return Reply.ok(Store.props("date", r.str("date"), "recharge", String.format("%.2f", paid), "payout", "0.00"));
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("page", 1);
        paging.addProperty("nextPage", false);
        JsonObject d = new JsonObject();
        d.add("data", list);
        d.add("paging", paging);
        return Reply.ok(d);
    }

    /**
     * App management: the apps are the seed's "COpenServer" catalogue (ApplyBean's OpenServer and
     * COpenServer). list answers the user's apps (sort) in the order saved through saveSort
     * (sort_string "'3,5'"), before any save the catalogue's "mine" ones, and the other apps (list).
     */
    private Reply apps(Req r) {
        if (r.action.equals("saveSort")) {
            r.user.addProperty("apply_sort", r.str("sort_string").replace("'", ""));
            return Reply.ok(Store.props("sort_string", Store.str(r.user, "apply_sort")));
        }
        java.util.Map<String, JsonObject> others = new java.util.LinkedHashMap<>();
        java.util.List<String> mine = new java.util.ArrayList<>();
        for (JsonObject app : store.coll(APPS)) {
            others.put(Store.str(app, "id"), Store.out(app));
            if (Store.str(app, "mine").equals("true")) {
                mine.add(Store.str(app, "id"));
            }
        }
        if (r.user.has("apply_sort")) {
            mine = java.util.Arrays.asList(Store.str(r.user, "apply_sort").split(","));
        }
        JsonArray sort = new JsonArray();
        for (String id : mine) {
            JsonObject app = others.remove(id.trim());
            if (app != null) {
                sort.add(app);
            }
        }
        JsonObject d = new JsonObject();
        d.add("sort", sort);
        JsonArray list = new JsonArray();
        for (JsonObject app : others.values()) {
            list.add(app);
        }
        d.add("list", list);
        return Reply.ok(d);
    }

    /** StructureRep.data: the department tree, staff without a department, the stores below. */
    private JsonObject structure(String masterId) {
        JsonObject d = new JsonObject();
        d.add("org_list", children(masterId, ""));
        JsonArray loose = new JsonArray();
        for (JsonObject s : staffOf("master_id", masterId)) {
            if (Store.blank(Store.str(s, "org_id"))) {
                loose.add(staffItem(s));
            }
        }
        d.add("staff_list", loose);
        JsonArray subs = new JsonArray();
        for (JsonObject m : stores(masterId)) {
            subs.add(Store.props("name", Store.str(m, "name"), "master_id", Store.str(m, "id")));
        }
        d.add("sub_list", subs);
        return d;
    }

    private JsonArray children(String masterId, String pid) {
        JsonArray out = new JsonArray();
        for (JsonObject o : store.coll(ORGS)) {
            if (Store.str(o, "master_id").equals(masterId) && Store.str(o, "pid").equals(pid)) {
                JsonObject b = org(o);
                b.add("children", children(masterId, Store.str(o, "id")));
                JsonArray staff = new JsonArray();
                for (JsonObject s : staffOf("org_id", Store.str(o, "id"))) {
                    staff.add(staffItem(s));
                }
                b.add("staffList", staff);
                b.addProperty("staffCount", staff.size());
                out.add(b);
            }
        }
        return out;
    }

    /** mangerOrgs: a new department (under pid, or at the top of master_id) or a renamed / moved one. */
    private Reply saveOrg(Req r) {
        String name = r.str("org_name");
        if (name.trim().isEmpty()) {
            return Reply.fail(400, "请填写部门名称");
        }
        String pid = r.str("pid");
        JsonObject parent = store.find(ORGS, pid);
        if (!pid.isEmpty() && parent == null) {
            return Reply.fail(400, "上级部门不存在");
        }
        JsonObject o = store.find(ORGS, r.str("org_id"));
        if (o == null && !r.str("org_id").isEmpty()) {
            return Reply.fail(400, "部门不存在");
        }
        if (o == null) {
            String master = parent != null ? Store.str(parent, "master_id") : r.str("master_id");
            if (master.isEmpty()) {
                return Reply.fail(400, "缺少商户");
            }
            o = store.add(ORGS, Store.props("master_id", master, "pid", pid), r.user);
        } else if (parent != null) {
            for (JsonObject p = parent; p != null; p = store.find(ORGS, Store.str(p, "pid"))) {
                if (p == o) {
                    return Reply.fail(400, "不能移动到自己的下级部门");
                }
            }
            o.addProperty("pid", pid);
        }
        o.addProperty("org_name", name.trim());
        return Reply.ok(org(o));
    }

    private Reply delOrg(String id) {
        JsonObject o = store.find(ORGS, id);
        if (o == null) {
            return Reply.fail(500, "部门不存在");
        }
        for (JsonObject c : store.coll(ORGS)) {
            if (Store.str(c, "pid").equals(id)) {
                return Reply.fail(400, "请先删除下级部门");
            }
        }
        if (!staffOf("org_id", id).isEmpty()) {
            return Reply.fail(400, "请先移除部门员工");
        }
        store.coll(ORGS).remove(o);
        return Reply.ok(org(o));
    }

    /** addStaff / editStaff (AddStaffReq, EditStaffReq): a mobile number is one staff of a merchant. */
    private Reply saveStaff(Req r) {
        String master = r.str("master_id");
        String mobile = r.str("mobile");
        if (r.str("name").trim().isEmpty()) {
            return Reply.fail(400, "请填写员工姓名");
        }
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail(400, "手机号格式不正确");
        }
        JsonObject s = store.find(STAFF, r.str("staff_id"));
        if (s == null && r.action.equals("editStaff")) {
            return Reply.fail(500, "员工不存在");
        }
        for (JsonObject other : staffOf("master_id", s == null ? master : Store.str(s, "master_id"))) {
            if (other != s && Store.str(other, "tel").equals(mobile)) {
                return Reply.fail(400, "该手机号已是本店员工");
            }
        }
        if (s == null) {
            s = store.add(STAFF, Store.props("master_id", master), r.user);
        }
        String work = r.p.has("work_num") ? r.str("work_num") : r.str("workNum");
        Store.put(s, "name", r.str("name").trim(), "tel", mobile, "worker_num", work, "pwd", r.str("password"),
                "org_id", r.str("org_id"), "group_id", r.str("group_id"));
        return Reply.ok(staffInfo(s));
    }

    /** MerchantListRep.data: the main store, my department and the stores below the merchant. */
    private JsonObject subbranches(Req r) {
        String masterId = r.str("master_id");
        JsonObject main = store.find("Merchant", masterId);
        JsonObject d = Store.props("mainMerchantName", main == null ? "" : Store.str(main, "name"), "mainMerchantGroupId", "");
        for (JsonObject s : staffOf("master_id", masterId)) {
            JsonObject o = store.find(ORGS, Store.str(s, "org_id"));
            if (o != null && Store.str(s, "tel").equals(Store.str(r.user, "mobile"))) {
                Store.put(d, "orgId", Store.str(o, "id"), "orgName", Store.str(o, "org_name"), "orgGroup", "");
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : stores(masterId)) {
            JsonObject item = Store.props("user_id", Store.str(m, "id"), "name", Store.str(m, "name").isEmpty() ? Store.str(m, "merchant_name") : Store.str(m, "name"),
                    "brand_id", brandOf(m), "store_mode", Store.str(m, "store_mode").isEmpty() ? "direct" : Store.str(m, "store_mode"),
                    "merchantGroupId", "", "province_id", Store.str(m, "province_id"), "city_id", Store.str(m, "city_id"),
                    "distric_id", Store.str(m, "district_id").isEmpty() ? Store.str(m, "distric_id") : Store.str(m, "district_id"));
            item.add("tags", new JsonObject());
            list.add(item);
        }
        d.add("merchantList", list);
        d.add("brand_list", brands(masterId));
        d.add("tag_list", new JsonArray());
        return d;
    }

    /** A store's brand: the MerchantBrand id it names, else the brand name addMerchant stored. */
    private static String brandOf(JsonObject m) {
        return Store.str(m, "brand_id").isEmpty() ? Store.str(m, "brand") : Store.str(m, "brand_id");
    }

    /** The brands {id, brand} of a head office (its name when it has none) and of its stores. */
    private JsonArray brands(String masterId) {
        JsonArray out = new JsonArray();
        JsonObject main = store.find("Merchant", masterId);
        java.util.List<JsonObject> all = stores(masterId);
        if (main != null) {
            all.add(0, main);
        }
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject m : all) {
            String id = m == main && brandOf(m).isEmpty() ? Store.str(m, "name") : brandOf(m);
            JsonObject b = store.find("MerchantBrand", id);
            if (!id.isEmpty() && seen.add(id)) {
                out.add(Store.props("id", id, "brand", b == null ? id : Store.str(b, "brand")));
            }
        }
        return out;
    }

    private java.util.List<JsonObject> stores(String masterId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject m : store.coll("Merchant")) {
            if (!masterId.isEmpty() && (masterId.equals(Store.str(m, "master_id")) || masterId.equals(Store.str(m, "pid"))
                    || masterId.equals(Store.str(m, "root_id")))
                    && !masterId.equals(Store.str(m, "id"))) {
                out.add(m);
            }
        }
        return out;
    }

    private java.util.List<JsonObject> staffOf(String field, String value) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject s : store.coll(STAFF)) {
            if (!value.isEmpty() && value.equals(Store.str(s, field))) {
                out.add(s);
            }
        }
        return out;
    }

    private static JsonObject org(JsonObject o) {
        return Store.props("org_id", Store.str(o, "id"), "org_name", Store.str(o, "org_name"),
                "pid", Store.str(o, "pid"), "master_id", Store.str(o, "master_id"));
    }

    private static JsonObject staffItem(JsonObject s) {
        return Store.props("staff_id", Store.str(s, "id"), "name", Store.str(s, "name"), "tel", Store.str(s, "tel"));
    }

    private JsonObject staffInfo(JsonObject s) {
        JsonObject o = store.find(ORGS, Store.str(s, "org_id"));
        return Store.props("id", Store.str(s, "id"), "name", Store.str(s, "name"), "tel", Store.str(s, "tel"),
                "worker_num", Store.str(s, "worker_num"), "pwd", Store.str(s, "pwd"), "org_id", Store.str(s, "org_id"),
                "org_name", o == null ? "" : Store.str(o, "org_name"), "group_id", Store.str(s, "group_id"),
                "group_name", groupName(Store.str(s, "group_id")), "group_alias", "");
    }

    /** The role's name from the role list (CFeatureGroup/getMerchantFeatureList). */
    private String groupName(String id) {
        com.google.gson.JsonElement roles = store.seedData("CFeatureGroup/getMerchantFeatureList");
        for (int i = 0; roles != null && roles.isJsonArray() && i < roles.getAsJsonArray().size(); i++) {
            JsonObject g = roles.getAsJsonArray().get(i).getAsJsonObject();
            if (Store.str(g, "id").equals(id)) {
                return Store.str(g, "name");
            }
        }
        return "";
    }
}
