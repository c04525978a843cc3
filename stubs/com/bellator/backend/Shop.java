// Stand-in for the app's backend server: the shop rules — favourites, pricing, orders, balance payments and top-ups.
package com.bellator.backend;

import com.bellator.backend.Backend.Reply;
import com.bellator.backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Orders are priced from the stored goods (collection "SCMClientGoods", SKUs in attr_size), kept
 * in "SCMClientOrder" with their sub-orders (one per depot) in order_list, and carry the app's
 * status aliases: unpaid (待付款) → audit (待发货, once paid or cash on delivery) → done (confirm);
 * cancel. pay_status "1" unpaid, "2" paid. Order amounts are kept and sent in fen (the addOrder
 * reply PscOrderRes and balances in yuan). The balance (user field "amount") pays when it is
 * enough; WeChat/Alipay pay orders and top-ups are stored but never become paid. A received
 * voucher (SCMClientMyVoucher) sent as voucher_id comes off the total when it applies, and is used
 * up by the order. Confirming receipt credits the user points ("SCMClientPoint") by the points rule.
 */
class Shop {

    static final String GOODS = "SCMClientGoods";
    static final String ORDERS = "SCMClientOrder";
    static final String HISTORY = "SCMClientGoodsHistory";
    static final String MY_VOUCHERS = "SCMClientMyVoucher";
    static final String RETURNS = "SCMClientOrderReturn";
    static final String PRESALE_ORDERS = "SCMClientPreSaleOrder";
    private final Store store;

    Shop(Store store) {
        this.store = store;
    }

    Reply handle(Req r) {
        if ("SCMClientGoods/getGoodsInfo".equals(r.key)) {
            return withPreSale(store.handle(r));
        }
        switch (r.key) {
            case "SCMClientFavorite/add":
            case "SCMClientOrder/preOrder":
            case "SCMClientOrder/addOrder":
            case "SCMClientOrder/getOrderStatus":
            case "SCMClientOrder/getVoucherListByProduct":
            case "SCMClientVoucher/getMyVoucherList":
            case "SCMClientVoucher/getIndexNew":
            case "SCMClientPreSale/preOrder":
            case "SCMClientPreSale/createOrder":
            case "SCMClientPreSale/getOrderInfo":
            case "SCMClientOrderReturn/getOrderList":
            case "SCMClientOrderReturn/getOrderProductDetail":
            case "SCMClientOrderReturn/add":
            case "SCMClientOrderReturn/getReturnOrderList":
            case "SCMClientOrder/getNumByStatus":
            case "SCMClientOrder/confirm":
            case "SCMClientOrder/getPointByOrder":
            case "SCMClientOrder/showPointByOrder":
            case "SCMClientOrder/cancel":
            case "SCMClientAccount/getAmount":
            case "SCMMerchantOrder/createPayOrder":
            case "SCMMerchantOrder/createPayOrderV2":
            case "SCMMerchantOrder/userAmountPay":
            case "HxePay/pscMerchantRecharge":
            case "HxePay/merchantRecharge":
                break;
            default:
                return null;
        }
        Reply need = r.needUser();
        if (need != null) {
            return need;
        }
        String id = first(r, "order_id", "main_order_id", "id");
        JsonObject order = store.find(ORDERS, id);
        JsonObject sub = null;
        for (JsonObject main : order == null ? store.coll(ORDERS) : new ArrayList<JsonObject>()) {
            for (JsonElement e : Store.arr(main, "order_list")) {
                if (id.equals(Store.str(e.getAsJsonObject(), "id"))) {
                    order = main;
                    sub = e.getAsJsonObject();
                }
            }
        }
        if ("presale".equals(r.str("from"))) {
            order = store.find(PRESALE_ORDERS, id);
        }
        if (order != null && !Store.owns(r.user, order)) {
            order = null;
        }
        if ("SCMClientPreSale".equals(r.controller)) {
            return preSale(r);
        }
        switch (r.action) {
            case "add":
                return "SCMClientOrderReturn".equals(r.controller) ? addReturn(r) : favorite(r);
            case "preOrder":
                return Reply.ok(quote(r, r.p.get("products")));
            case "getVoucherListByProduct":
                return Reply.ok(vouchers(r, r.p.get("products")));
            case "getMyVoucherList":
                return myVouchers(r);
            case "getIndexNew":
                return newUserVouchers(r);
            case "getOrderList":
            case "getOrderProductDetail":
                return returnable(r);
            case "getReturnOrderList":
                return returns(r);
            case "addOrder":
                return addOrder(r);
            case "getOrderStatus": {
                JsonObject d = new JsonObject();
                d.addProperty("supplement_price", 0);
                d.addProperty("user_amount", Store.dbl(r.user, "amount"));
                d.addProperty("pay_status", order != null && "2".equals(Store.str(order, "pay_status")));
                return Reply.ok(d);
            }
            case "getNumByStatus":
                return Reply.ok(counts(r));
            case "getAmount": {
                JsonObject d = new JsonObject();
                d.addProperty("amount", Store.dbl(r.user, "amount"));
                return Reply.ok(d);
            }
            case "confirm":
                return confirm(r, order, sub);
            case "getPointByOrder":
            case "showPointByOrder": {
                JsonObject target = sub != null ? sub : order;
                if (target == null) {
                    return Reply.fail(500, "订单不存在");
                }
                JsonObject d = new JsonObject();
                d.addProperty("point", points(target));
                return Reply.ok(d);
            }
            case "cancel":
                return cancel(r, order);
            case "pscMerchantRecharge":
            case "merchantRecharge":
                return payOnline(r, "HxePay", r.str("pay_type"), Store.dbl(r.p, "amount") / 100, "charge");
            default:
                return pay(r, order);
        }
    }

    private static String first(Req r, String... names) {
        for (String n : names) {
            if (!r.str(n).isEmpty()) {
                return r.str(n);
            }
        }
        return "";
    }

    /** SCMClientFavorite/add toggles the product in the user's favourites: {status: now favourite}. */
    private Reply favorite(Req r) {
        String product = r.str("product_id");
        if (store.find(GOODS, product) == null) {
            return Reply.fail(500, "商品不存在");
        }
        JsonObject d = new JsonObject();
        for (JsonObject fav : store.visible("SCMClientFavorite", r.user)) {
            if (Store.owns(r.user, fav) && product.equals(Store.str(fav, "product_id"))) {
                store.coll("SCMClientFavorite").remove(fav);
                d.addProperty("status", false);
                return Reply.ok(d, "取消收藏");
            }
        }
        JsonObject fav = new JsonObject();
        fav.addProperty("product_id", product);
        store.add("SCMClientFavorite", fav, r.user);
        d.addProperty("status", true);
        return Reply.ok(d, "收藏成功");
    }

    /** PscOrderPreBean: the sent products priced from the stored goods, grouped by depot, less the chosen voucher. */
    private JsonObject quote(Req r, JsonElement products) {
        Map<String, JsonObject> depots = new LinkedHashMap<>();
        JsonArray unavailable = new JsonArray();
        double total = 0;
        for (JsonElement e : products != null && products.isJsonArray() ? products.getAsJsonArray() : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            JsonObject goods = store.find(GOODS, Store.str(p, "product_id"));
            JsonObject sku = null;
            for (JsonElement s : Store.arr(goods, "attr_size")) {
                String want = Store.str(p, "product_sku_id");
                if (sku == null && (want.isEmpty() || want.equals(Store.str(s.getAsJsonObject(), "product_sku_id")))) {
                    sku = s.getAsJsonObject();
                }
            }
            double n = Store.dbl(p, "buy_number");
            if (sku == null || n <= 0 || "false".equals(Store.str(sku, "on_sale"))) {
                JsonObject bad = p.deepCopy();
                bad.addProperty("name", Store.str(goods, "name"));
                JsonObject reason = new JsonObject();
                reason.addProperty("on_sale", false);
                bad.add("reason", reason);
                unavailable.add(bad);
                continue;
            }
            double price = Store.dbl(sku, "price");
            JsonObject depot = Store.obj(sku, "depot");
            String depotId = Store.str(depot, "depot_id");
            JsonObject group = depots.get(depotId);
            if (group == null) {
                group = new JsonObject();
                group.add("depot_id", depot.get("depot_id"));
                group.addProperty("depot_name", Store.str(depot, "name"));
                group.add("delivery_time", Store.obj(goods, "delivery_time"));
                group.add("products", new JsonArray());
                group.addProperty("sum", 0);
                depots.put(depotId, group);
            }
            JsonObject line = Store.props("id", Store.str(sku, "id"), "product_id", Store.str(goods, "id"),
                    "product_sku_id", Store.str(sku, "product_sku_id"), "buy_number", Store.str(p, "buy_number"),
                    "delivery_time_id", Store.str(p, "delivery_time_id"), "depot_id", depotId,
                    "supplier_id", Store.str(goods, "supplier_id"), "name", Store.str(goods, "name"),
                    "cover", Store.str(goods, "cover"), "attr_value", Store.str(sku, "attr_value"),
                    "price", fen(price), "discount_price", fen(price),
                    "min_buy_num", Store.str(sku, "min_buy_num"), "on_sale", "1");
            group.getAsJsonArray("products").add(line);
            group.addProperty("sum", Store.dbl(group, "sum") + price * n);
            total += price * n;
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : depots.values()) {
            double sum = Store.dbl(g, "sum");
            g.remove("sum");
            totals(g, sum);
            g.addProperty("voucher_num", 0);
            list.add(g);
        }
        JsonObject d = new JsonObject();
        totals(d, total);
        JsonObject voucher = myVoucher(r, r.str("voucher_id"));
        if (voucher != null && usable(voucher, products)) {
            double off = Math.min(total, Store.dbl(voucher, "voucher_value"));
            Store.put(d, "total_voucher_price", fen(off), "total_real_price", fen(total - off),
                    "voucher_id", Store.str(voucher, "voucher_code_id"));
        }
        d.addProperty("deposit", "0.00");
        d.add("unavailable_products", unavailable);
        d.add("order_list", list);
        return d;
    }

    /**
     * The user's received vouchers (PscOrderVoucher, voucher_code_id = the received record) that
     * are unused and in their time, split by whether the products reach the voucher's least_cost
     * (counting only goods of its category_pid when the voucher has one).
     */
    private JsonObject vouchers(Req r, JsonElement products) {
        JsonArray available = new JsonArray();
        JsonArray unavailable = new JsonArray();
        for (JsonObject mine : store.visible(MY_VOUCHERS, r.user)) {
            JsonObject v = myVoucher(r, Store.str(mine, "id"));
            if (v != null && state(mine, v) == 1) {
                (usable(v, products) ? available : unavailable).add(v);
            }
        }
        JsonObject d = new JsonObject();
        d.add("available", available);
        d.add("unavailable", unavailable);
        d.add("receive", new JsonArray());
        return d;
    }

    /** SCMClientVoucher/getMyVoucherList: the user's received vouchers in state "type" (1 unused, 2 used, 3 expired). */
    private Reply myVouchers(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject mine : store.visible(MY_VOUCHERS, r.user)) {
            JsonObject v = myVoucher(r, Store.str(mine, "id"));
            if (v != null && String.valueOf(state(mine, v)).equals(r.str("type"))) {
                v.addProperty("id", Store.str(mine, "id"));
                list.add(v);
            }
        }
        return Reply.ok(list);
    }

    /** SCMClientVoucher/getIndexNew (PscVoucherNewRes): the vouchers marked new_user, answered once to each user, then none. */
    private Reply newUserVouchers(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject v : store.coll("SCMClientVoucher")) {
            if (!r.user.has("new_user_gift") && "true".equals(Store.str(v, "new_user"))) {
                list.add(Store.out(v));
            }
        }
        r.user.addProperty("new_user_gift", true);
        JsonObject d = new JsonObject();
        d.addProperty("has_second", false);
        d.add("voucher_data", list);
        return Reply.ok(d);
    }

    private static int state(JsonObject mine, JsonObject v) {
        if (!Store.str(mine, "used_order_id").isEmpty()) {
            return 2;
        }
        return Store.dbl(v, "usable_end_time") < System.currentTimeMillis() / 1000 ? 3 : 1;
    }

    /** A received voucher of the user joined with its voucher, or null. */
    private JsonObject myVoucher(Req r, String id) {
        JsonObject mine = store.find(MY_VOUCHERS, id);
        if (mine == null || !Store.owns(r.user, mine)) {
            return null;
        }
        JsonObject v = store.find("SCMClientVoucher", Store.str(mine, "voucher_id"));
        if (v == null) {
            return null;
        }
        JsonObject o = Store.out(v);
        Store.put(o, "voucher_code_id", id, "voucher_value", money(Store.dbl(v, "voucher_value")),
                "least_cost", money(Store.dbl(v, "least_cost")), "usable_start_time", Store.str(v, "start_time"),
                "usable_end_time", Store.str(v, "end_time"), "code", "V" + id);
        return o;
    }

    /** Whether the voucher is unused, in its time, and the goods it applies to reach its least_cost. */
    private boolean usable(JsonObject v, JsonElement products) {
        JsonObject mine = store.find(MY_VOUCHERS, Store.str(v, "voucher_code_id"));
        long now = System.currentTimeMillis() / 1000;
        if (mine == null || state(mine, v) != 1 || Store.dbl(v, "usable_start_time") > now) {
            return false;
        }
        double sum = 0;
        for (JsonElement e : products != null && products.isJsonArray() ? products.getAsJsonArray() : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            JsonObject goods = store.find(GOODS, Store.str(p, "product_id"));
            if (goods != null && (!v.has("category_pid") || Store.str(v, "category_pid").equals(Store.str(goods, "category_pid")))) {
                JsonElement sku = Store.arr(goods, "attr_size").size() > 0 ? Store.arr(goods, "attr_size").get(0) : null;
                sum += (sku == null ? 0 : Store.dbl(sku.getAsJsonObject(), "price")) * Store.dbl(p, "buy_number");
            }
        }
        return sum > 0 && sum >= Store.dbl(v, "least_cost");
    }

    private static void totals(JsonObject o, double sum) {
        Store.put(o, "total_price", fen(sum), "total_real_price", fen(sum), "express_price", "0",
                "total_voucher_price", "0", "total_basket_price", "0", "total_basket_num", "0");
    }

    /** Stores the order (unpaid; cash on delivery, pay_type "2", goes straight to audit) and answers PscOrderRes. */
    private Reply addOrder(Req r) {
        JsonObject q = quote(r, r.p.get("products"));
        if (q.getAsJsonArray("order_list").size() == 0) {
            return Reply.fail(400, "没有可以下单的商品");
        }
        if (!r.p.has("consignee") || !r.p.get("consignee").isJsonObject()) {
            return Reply.fail(400, "请选择收货地址");
        }
        boolean cod = "2".equals(r.str("pay_type"));
        String created = String.valueOf(System.currentTimeMillis() / 1000);
        String delivery = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L));
        JsonObject main = store.add(ORDERS, new JsonObject(), r.user);
        String sn = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + Store.str(main, "id");
        JsonArray subs = new JsonArray();
        int i = 0;
        for (JsonElement e : q.getAsJsonArray("order_list")) {
            JsonObject g = e.getAsJsonObject();
            i++;
            JsonObject sub = Store.props("id", String.valueOf((long) Store.dbl(main, "id") * 100 + i),
                    "main_order_id", Store.str(main, "id"), "main_order_detail_id", Store.str(main, "id"),
                    "order_sn", sn + "-" + i, "depot_name", Store.str(g, "depot_name"), "channel", "direct");
            sub.add("delivery_time", g.get("delivery_time"));
            JsonArray lines = new JsonArray();
            for (JsonElement l : g.getAsJsonArray("products")) {
                JsonObject line = l.getAsJsonObject();
                remember(r, Store.str(line, "product_id"));
                lines.add(Store.props("product_id", Store.str(line, "product_id"), "num", Store.str(line, "buy_number"),
                        "product_sku_id", Store.str(line, "product_sku_id"), "name", Store.str(line, "name"),
                        "cover", Store.str(line, "cover"), "attr_value", Store.str(line, "attr_value"),
                        "price", Store.str(line, "price")));
            }
            sub.add("products", lines);
            orderFields(sub, r, g, created, delivery);
            subs.add(sub);
        }
        main.addProperty("order_sn", sn);
        orderFields(main, r, q, created, delivery);
        main.addProperty("voucher_id", Store.str(q, "voucher_id"));
        main.addProperty("total_voucher_price", Store.str(q, "total_voucher_price"));
        JsonObject used = store.find(MY_VOUCHERS, Store.str(q, "voucher_id"));
        if (used != null) {
            used.addProperty("used_order_id", Store.str(main, "id"));
        }
        main.add("order_list", subs);
        setStatus(main, cod ? "audit" : "unpaid", cod ? "0" : "1");

        JsonObject d = Store.props("main_order_detail_id", Store.str(main, "id"), "order_sn", sn,
                "total_real_price", money(Store.dbl(q, "total_real_price") / 100), "user_amount", money(Store.dbl(r.user, "amount")),
                "created", created, "remain_time", "1800", "pay_status", "false", "supplement_price", "0",
                "total_basket_price", "0", "total_discount_price", "0", "express_price", "0", "total_basket_num", "0");
        return Reply.ok(d, "下单成功");
    }

    /** The user's ordered goods, listed by SCMClientGoods/historyList (常用清单). */
    private void remember(Req r, String productId) {
        for (JsonObject h : store.visible(HISTORY, r.user)) {
            if (Store.owns(r.user, h) && productId.equals(Store.str(h, "product_id"))) {
                return;
            }
        }
        store.add(HISTORY, Store.props("product_id", productId), r.user);
    }

    private static void orderFields(JsonObject o, Req r, JsonObject totals, String created, String delivery) {
        for (String k : new String[]{"total_price", "total_real_price", "express_price"}) {
            o.addProperty(k, Store.str(totals, k));
        }
        Store.put(o, "total_product_price", Store.str(totals, "total_price"), "total_discount_price", "0.00",
                "pay_type", r.str("pay_type"), "remark", r.str("remark"), "created", created,
                "expected_delivery_date", delivery);
        o.add("consignee", r.p.get("consignee").deepCopy());
    }

    private static void setStatus(JsonObject main, String status, String payStatus) {
        main.addProperty("status", status);
        main.addProperty("pay_status", payStatus);
        for (JsonElement sub : Store.arr(main, "order_list")) {
            sub.getAsJsonObject().addProperty("status", status);
            sub.getAsJsonObject().addProperty("pay_status", payStatus);
        }
    }

    /** PscOrderCount: {list: {unpaid, audit, delivery}} of the user's orders. */
    private JsonObject counts(Req r) {
        JsonObject list = new JsonObject();
        for (String s : new String[]{"unpaid", "audit", "delivery"}) {
            int n = 0;
            for (JsonObject o : store.visible(ORDERS, r.user)) {
                n += s.equals(Store.str(o, "status")) ? 1 : 0;
            }
            list.addProperty(s, n);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return d;
    }

    /**
     * Pre-sale: preOrder prices data {id, num} from the pre-sale record (presale_price, the share
     * pay_percent paid first, the rest later; other.allow_num what is left of low_num), createOrder
     * stores it in "SCMClientPreSaleOrder" (status going, order_status 1 to pay, 2 once the first
     * part is paid at the cashier) and answers {presale_order_id, remain_time}.
     */
    private Reply preSale(Req r) {
        if ("getOrderInfo".equals(r.action)) {
            return preSaleInfo(r);
        }
        JsonObject data = Store.obj(r.p, "data");
        JsonObject sale = store.find("SCMClientPreSale", Store.str(data, "id"));
        double num = Store.dbl(data, "num");
        if (sale == null || num <= 0) {
            return Reply.fail(400, "预售商品不存在");
        }
        double total = Store.dbl(sale, "presale_price") * num;
        double pre = Math.round(total * Store.dbl(sale, "pay_percent") * 100) / 100.0;
        JsonObject d = new JsonObject();
        d.addProperty("total_price", total);
        d.addProperty("pre_pay", pre);
        d.addProperty("tail_pay", total - pre);
        d.addProperty("express_price", 0);
        JsonObject other = new JsonObject();
        other.addProperty("allow_num", (int) Math.max(0, Store.dbl(sale, "low_num") - Store.dbl(sale, "order_num")));
        d.add("other", other);
        if ("preOrder".equals(r.action)) {
            return Reply.ok(d);
        }
        if (Store.str(data, "address").isEmpty()) {
            return Reply.fail(400, "请添加收货地址");
        }
        JsonObject order = store.add(PRESALE_ORDERS, data.deepCopy(), r.user);
        Store.put(order, "sn", "P" + Store.str(order, "id"), "name", Store.str(sale, "name"), "cover", Store.str(sale, "cover"),
                "sku_name", Store.str(sale, "sku_name"), "presale_price", Store.str(sale, "presale_price"),
                "send_time", Store.str(sale, "send_time"), "need_pay", money(total), "pre_pay", money(pre),
                "tail_pay", money(total - pre), "total_real_price", fen(pre), "status", "going", "order_status", "1",
                "pay_status", "1");
        order.addProperty("remain_time", 1800);
        JsonObject res = Store.props("presale_order_id", Store.str(order, "id"));
        res.addProperty("remain_time", 1800);
        return Reply.ok(res, "下单成功");
    }

    /** getGoodsInfo: a SKU with a pre-sale running now carries it as presale_activity (PscPresaleActivity). */
    private Reply withPreSale(Reply reply) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject product = reply.result ? Store.obj(reply.data.getAsJsonObject(), "product") : null;
        for (JsonElement e : Store.arr(product, "attr_size")) {
            JsonObject sku = e.getAsJsonObject();
            for (JsonObject sale : store.coll("SCMClientPreSale")) {
                if (Store.str(sale, "product_sku_id").equals(Store.str(sku, "product_sku_id"))
                        && Store.dbl(sale, "start_time") <= now && now <= Store.dbl(sale, "end_time")) {
                    sku.add("presale_activity", Store.out(sale));
                }
            }
        }
        return reply;
    }

    /** PscOrderPreSaleInfoBean: {order, product} of one of the user's pre-sale orders. */
    private Reply preSaleInfo(Req r) {
        JsonObject o = store.find(PRESALE_ORDERS, r.str("id"));
        if (o == null || !Store.owns(r.user, o)) {
            return Reply.fail(500, "订单不存在");
        }
        JsonObject order = Store.out(o);
        JsonObject product = Store.props("name", Store.str(o, "name"), "cover", Store.str(o, "cover"),
                "sku_name", Store.str(o, "sku_name"), "presale_price", Store.str(o, "presale_price"), "num", Store.str(o, "num"));
        JsonObject d = new JsonObject();
        d.add("order", order);
        d.add("product", product);
        return Reply.ok(d);
    }

    /**
     * After-sales: the user's received (done) sub-orders as PscServiceOrder, or the goods of one
     * (order_detail_id) as PscServiceGood; is_apply says a line may still be applied for.
     */
    private Reply returnable(Req r) {
        String only = r.str("order_detail_id");
        JsonArray orders = new JsonArray();
        JsonArray goods = new JsonArray();
        for (JsonObject main : store.visible(ORDERS, r.user)) {
            for (JsonElement e : Store.arr(main, "order_list")) {
                JsonObject sub = e.getAsJsonObject();
                if (!"done".equals(Store.str(sub, "status")) || !only.isEmpty() && !only.equals(Store.str(sub, "id"))) {
                    continue;
                }
                JsonArray lines = new JsonArray();
                int i = 0;
                for (JsonElement l : Store.arr(sub, "products")) {
                    JsonObject line = l.getAsJsonObject();
                    JsonObject g = Store.props("id", Store.str(sub, "id") + (i++), "order_detail_id", Store.str(sub, "id"),
                            "product_id", Store.str(line, "product_id"), "product_sku_id", Store.str(line, "product_sku_id"),
                            "name", Store.str(line, "name"), "cover", Store.str(line, "cover"), "attr_value", Store.str(line, "attr_value"),
                            "price", money(Store.dbl(line, "price") / 100), "attr_price", money(Store.dbl(line, "price") / 100),
                            "num", Store.str(line, "num"), "return_num", "0");
                    g.addProperty("is_apply", !applied(r, Store.str(sub, "id"), Store.str(line, "product_id")));
                    lines.add(g);
                    goods.add(g);
                }
                JsonObject o = Store.props("id", Store.str(sub, "id"), "delivery_time_type", Store.str(Store.obj(sub, "delivery_time"), "name"));
                o.add("products", lines);
                orders.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.add("list", only.isEmpty() ? orders : goods);
        d.add("paging", Store.props("page", "1"));
        return Reply.ok(d);
    }

    private boolean applied(Req r, String orderDetailId, String productId) {
        for (JsonObject ret : store.visible(RETURNS, r.user)) {
            for (JsonElement p : Store.arr(ret, "products")) {
                if (orderDetailId.equals(Store.str(ret, "order_detail_id")) && productId.equals(Store.str(p.getAsJsonObject(), "product_id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Stores an after-sales application (status 1, in review) as sent, with each line's name and cover. */
    private Reply addReturn(Req r) {
        if (Store.arr(r.p, "products").size() == 0 || r.str("reason").isEmpty()) {
            return Reply.fail(400, "请选择售后商品和原因");
        }
        JsonObject rec = store.add(RETURNS, r.p.deepCopy(), r.user);
        rec.remove("token");
        rec.addProperty("status", 1);
        for (JsonElement p : Store.arr(rec, "products")) {
            JsonObject line = p.getAsJsonObject();
            JsonObject goods = store.find(GOODS, Store.str(line, "product_id"));
            Store.put(line, "cover", Store.str(goods, "cover"), "status", "1");
            line.addProperty("attr_price", Store.dbl(line, "apply_price"));
            for (JsonElement sku : Store.arr(goods, "attr_size")) {
                if (Store.str(line, "product_sku_id").equals(Store.str(sku.getAsJsonObject(), "product_sku_id"))) {
                    line.addProperty("attr_value", Store.str(sku.getAsJsonObject(), "attr_value"));
                }
            }
        }
        return Reply.ok(Store.out(rec), "提交成功");
    }

    /** PscServiceRefuntOrder list of type processing (status 1, 2) or done (3 on): {order_return, order_detail}. */
    private Reply returns(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject ret : store.visible(RETURNS, r.user)) {
            if ("done".equals(r.str("type")) != Store.dbl(ret, "status") >= 3) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("order_return", Store.out(ret));
            o.add("order_detail", Store.props("id", Store.str(ret, "order_detail_id")));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.add("paging", Store.props("page", "1"));
        return Reply.ok(d);
    }

    /** Confirms receipt of a sub-order (or of every sub-order); the order is done when all its sub-orders are. Receipt earns points. */
    private Reply confirm(Req r, JsonObject order, JsonObject sub) {
        JsonObject target = sub != null ? sub : order;
        String status = target == null ? "" : Store.str(target, "status");
        if (!"audit".equals(status) && !"delivery".equals(status)) {
            return Reply.fail(400, "订单当前不能确认收货");
        }
        if (sub == null) {
            setStatus(order, "done", Store.str(order, "pay_status"));
            earn(r, order, order);
            return Reply.ok(Store.out(order), "已确认收货");
        }
        sub.addProperty("status", "done");
        earn(r, order, sub);
        boolean all = true;
        for (JsonElement e : Store.arr(order, "order_list")) {
            all &= "done".equals(Store.str(e.getAsJsonObject(), "status"));
        }
        if (all) {
            order.addProperty("status", "done");
        }
        return Reply.ok(sub.deepCopy(), "已确认收货");
    }

    /**
     * The points rule (积分规则): "确认收货后，按订单实付金额每满1元得1积分，不足1元的部分不计。" A main order
     * received whole earns what its sub-orders received before have not.
     */
    private void earn(Req r, JsonObject main, JsonObject target) {
        int point = points(target);
        for (JsonObject p : store.visible(Rewards.POINTS, r.user)) {
            if (target == main && Store.str(main, "id").equals(Store.str(p, "main_order_id"))) {
                point -= (int) Store.dbl(p, "point");
            }
        }
        if (point > 0) {
            JsonObject rec = Store.props("type", "input", "mark", "确认收货", "order_id", Store.str(target, "id"),
                    "main_order_id", Store.str(main, "id"),
                    "created_str", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            rec.addProperty("point", point);
            store.add(Rewards.POINTS, rec, r.user);
        }
    }

    /** The points an order earns on receipt: one for each whole yuan paid (total_real_price is in fen). */
    private static int points(JsonObject order) {
        return (int) (Math.round(Store.dbl(order, "total_real_price")) / 100);
    }

    /** The supplier ships the order (a back-office step no app screen takes): it goes to delivery. */
    void ship(JsonObject order) {
        setStatus(order, "delivery", Store.str(order, "pay_status"));
    }

    /** Cancels an unpaid or not yet delivered order; a balance payment goes back to the balance. */
    private Reply cancel(Req r, JsonObject order) {
        String status = order == null ? "" : Store.str(order, "status");
        if (!"unpaid".equals(status) && !"audit".equals(status)) {
            return Reply.fail(400, "订单当前不能取消");
        }
        if ("2".equals(Store.str(order, "pay_status")) && "UserAmount".equals(Store.str(order, "paid_by"))) {
            balance(r, Store.dbl(order, "total_real_price") / 100, "订单退款", Store.str(order, "order_sn"));
        }
        order.addProperty("cancel_reason", r.str("remark"));
        setStatus(order, "cancel", Store.str(order, "pay_status"));
        return Reply.ok(Store.out(order), "订单已取消");
    }

    /** createPayOrder(V2) / userAmountPay: the balance pays when it is enough; WeChat/Alipay stay unpaid. */
    private Reply pay(Req r, JsonObject order) {
        if (order == null) {
            return Reply.fail(500, "订单不存在");
        }
        boolean presale = "presale".equals(r.str("from"));
        if (presale ? !"1".equals(Store.str(order, "order_status")) : !"unpaid".equals(Store.str(order, "status"))) {
            return Reply.fail(400, "订单不是待付款状态");
        }
        String type = "userAmountPay".equals(r.action) ? "UserAmount" : first(r, "payType", "pay_type");
        double amount = Store.dbl(order, "total_real_price") / 100;
        if (!"UserAmount".equalsIgnoreCase(type)) {
            return payOnline(r, "SCMMerchantOrder", type, amount, Store.str(order, "id"));
        }
        JsonObject info = new JsonObject();
        JsonObject d = new JsonObject();
        d.add("payInfo", info);
        if (Store.dbl(r.user, "amount") < amount) {
            info.addProperty("result", false);
            info.addProperty("msg", "余额不足");
            return Reply.ok(d, "余额不足");
        }
        balance(r, -amount, "订单支付", Store.str(order, "order_sn"));
        order.addProperty("paid_by", "UserAmount");
        if (presale) {
            Store.put(order, "order_status", "2", "pay_status", "2");
        } else {
            setStatus(order, "audit", "2");
        }
        info.addProperty("result", true);
        info.addProperty("msg", "支付成功");
        return Reply.ok(d, "支付成功");
    }

    /** Stores a WeChat/Alipay pay order (status unpaid, never paid here) and answers what the SDK would be given. */
    private Reply payOnline(Req r, String coll, String type, double amount, String orderId) {
        boolean ali = type.toLowerCase().startsWith("ali");
        if (!ali && !type.toLowerCase().startsWith("wechat")) {
            return Reply.fail(400, "不支持的支付方式");
        }
        JsonObject rec = Store.props("order_id", orderId, "pay_type", type, "status", "unpaid");
        rec.addProperty("amount", amount);
        store.add(coll, rec, r.user);
        String tradeNo = "PAY" + Store.str(rec, "id");
        rec.addProperty("out_trade_no", tradeNo);
        JsonObject d = new JsonObject();
        if (ali) {
            // The Alipay order string here holds only out_trade_no and total_amount, with no
            // app_id, method or sign, so the Alipay SDK cannot pay it; a working server hands the
            // app a signed order string.
            d.addProperty("payInfo", "out_trade_no=" + tradeNo + "&total_amount=" + money(amount));
        } else {
            // appid, partnerid and sign are left empty, and prepayid is the local trade number
            // rather than one issued by WeChat Pay, so the WeChat SDK gets no payable request
            // here; a working server fills and signs these fields.
            d.add("payInfo", Store.props("appid", "", "partnerid", "", "prepayid", tradeNo, "package", "Sign=WXPay",
                    "noncestr", tradeNo, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
        }
        return Reply.ok(d);
    }

    /** Changes the balance and writes a PscAccountRecord (type input/output) into "SCMClientAccount". */
    private void balance(Req r, double change, String what, String refer) {
        double before = Store.dbl(r.user, "amount");
        r.user.addProperty("amount", Math.round((before + change) * 100) / 100.0);
        JsonObject rec = Store.props("refer_no", refer, "method_desc", what, "remark", what,
                "before_amount", money(before), "amount", (change > 0 ? "+" : "") + money(change),
                "after_amount", money(Store.dbl(r.user, "amount")), "operator_name", Store.str(r.user, "name"),
                "created_desc", String.valueOf(System.currentTimeMillis() / 1000), "type", change > 0 ? "input" : "output");
        store.add("SCMClientAccount", rec, r.user);
        rec.addProperty("sn", "R" + Store.str(rec, "id"));
    }

    /** Order amounts (totals, line prices) go to the app in fen, as its calPrice reads them. */
    static String fen(double yuan) {
        return String.valueOf(Math.round(yuan * 100));
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
