// Stand-in for the app's backend server: the shop rules — favourites, pricing, orders, balance payments and top-ups.
package com.bellator.backend;

import com.bellator.backend.Backend.Reply;
import com.bellator.backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Orders are priced from the stored goods (collection "SCMClientGoods", SKUs in attr_size), kept
 * in "SCMClientOrder" with their sub-orders (one per depot) in order_list, and carry the app's
 * status aliases: unpaid (待付款) → audit (待发货, once paid or cash on delivery) → done (confirm);
 * cancel. pay_status "1" unpaid, "2" paid. The balance (user field "amount") pays when it is
 * enough; WeChat/Alipay pay orders and top-ups are stored but never become paid.
 */
class Shop {

    static final String GOODS = "SCMClientGoods";
    static final String ORDERS = "SCMClientOrder";
    static final String HISTORY = "SCMClientGoodsHistory";
    private final Store store;

    Shop(Store store) {
        this.store = store;
    }

    Reply handle(Req r) {
        switch (r.key) {
            case "SCMClientFavorite/add":
            case "SCMClientOrder/preOrder":
            case "SCMClientOrder/addOrder":
            case "SCMClientOrder/getOrderStatus":
            case "SCMClientOrder/getNumByStatus":
            case "SCMClientOrder/confirm":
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
        JsonObject order = store.find(ORDERS, first(r, "order_id", "main_order_id", "id"));
        if (order != null && !Store.owns(r.user, order)) {
            order = null;
        }
        switch (r.action) {
            case "add":
                return favorite(r);
            case "preOrder":
                return Reply.ok(quote(r.p.get("products")));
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
                if (order == null || !"audit".equals(Store.str(order, "status")) && !"delivery".equals(Store.str(order, "status"))) {
                    return Reply.fail(400, "订单当前不能确认收货");
                }
                setStatus(order, "done", Store.str(order, "pay_status"));
                return Reply.ok(Store.out(order), "已确认收货");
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

    /** PscOrderPreBean: the sent products priced from the stored goods, grouped by depot. */
    private JsonObject quote(JsonElement products) {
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
                    "price", money(price), "discount_price", money(price),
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
        d.addProperty("deposit", "0.00");
        d.add("unavailable_products", unavailable);
        d.add("order_list", list);
        return d;
    }

    private static void totals(JsonObject o, double sum) {
        Store.put(o, "total_price", money(sum), "total_real_price", money(sum), "express_price", "0.00",
                "total_voucher_price", "0.00", "total_basket_price", "0.00", "total_basket_num", "0");
    }

    /** Stores the order (unpaid; cash on delivery, pay_type "2", goes straight to audit) and answers PscOrderRes. */
    private Reply addOrder(Req r) {
        JsonObject q = quote(r.p.get("products"));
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
                    "order_sn", sn + "-" + i, "depot_name", Store.str(g, "depot_name"));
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
        main.addProperty("voucher_id", r.str("voucher_id"));
        main.add("order_list", subs);
        setStatus(main, cod ? "audit" : "unpaid", cod ? "0" : "1");

        JsonObject d = Store.props("main_order_detail_id", Store.str(main, "id"), "order_sn", sn,
                "total_real_price", Store.str(q, "total_real_price"), "user_amount", money(Store.dbl(r.user, "amount")),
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

    /** Cancels an unpaid or not yet delivered order; a balance payment goes back to the balance. */
    private Reply cancel(Req r, JsonObject order) {
        String status = order == null ? "" : Store.str(order, "status");
        if (!"unpaid".equals(status) && !"audit".equals(status)) {
            return Reply.fail(400, "订单当前不能取消");
        }
        if ("2".equals(Store.str(order, "pay_status")) && "UserAmount".equals(Store.str(order, "paid_by"))) {
            balance(r, Store.dbl(order, "total_real_price"), "订单退款", Store.str(order, "order_sn"));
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
        if (!"unpaid".equals(Store.str(order, "status"))) {
            return Reply.fail(400, "订单不是待付款状态");
        }
        String type = "userAmountPay".equals(r.action) ? "UserAmount" : first(r, "payType", "pay_type");
        double amount = Store.dbl(order, "total_real_price");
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
        setStatus(order, "audit", "2");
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
            d.addProperty("payInfo", "out_trade_no=" + tradeNo + "&total_amount=" + money(amount));
        } else {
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

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
