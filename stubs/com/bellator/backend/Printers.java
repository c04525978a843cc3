// Stand-in for the app's backend server: cloud printers — the front-desk print setting and the kitchen (and depot) printers.
package com.bellator.backend;

import com.bellator.backend.Backend.Reply;
import com.bellator.backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Printers bound through PrinterManage/bindPrinter are the user's "PrinterManage" records (Store's
 * generic verbs, routed in seed.json, bind, list and unbind them). The front-desk setting is one
 * "PrinterReception" record of the user ({@code printer_id, items}), each kitchen a "PrinterKitchen"
 * record (setKitchenInfo's fields; a depot printer is a kitchen of {@code use_type} depot whose
 * {@code range_type_data} lists its depots). They are answered in the shapes of FrontPrintSetting,
 * BackPrintList and BackPrintSetList, from seed.json's answers for a user who saved nothing (the
 * front-desk print items; a new kitchen with its cut types and categories). A setting whose printer
 * was unbound answers printer_id "0" and no printer.
 */
class Printers {

    static final String PRINTERS = "PrinterManage";
    static final String RECEPTION = "PrinterReception";
    static final String KITCHENS = "PrinterKitchen";
    private final Store store;

    Printers(Store store) {
        this.store = store;
    }

    Reply handle(Req r) {
        if (!r.controller.equals(PRINTERS) || !r.action.matches("getReception|setReception|getKitchenList|getKitchenInfo|setKitchenInfo|printTestPage")) {
            return null;
        }
        Reply need = r.needUser();
        if (need != null) {
            return need;
        }
        switch (r.action) {
            case "getReception":
                return Reply.ok(reception(r.user));
            case "setReception":
                return setReception(r);
            case "getKitchenList": {
                JsonArray list = new JsonArray();
                for (JsonObject k : store.visible(KITCHENS, r.user)) {
                    JsonObject item = new JsonObject();
                    item.add("kitchen", kitchenItem(r.user, k));
                    JsonObject p = printer(r.user, Store.str(k, "printer_id"));
                    item.add("printer", Store.props("machine_sn", Store.str(p, "machine_sn"), "status", Store.str(p, "status")));
                    list.add(item);
                }
                JsonObject d = new JsonObject();
                d.add("list", list);
                return Reply.ok(d);
            }
            case "getKitchenInfo":
                return kitchenInfo(r);
            case "setKitchenInfo":
                return setKitchen(r);
            default:
                return printer(r.user, r.str("printer_id")) == null ? Reply.fail(400, "打印机未绑定") : Reply.ok(new JsonObject());
        }
    }

    /** One of the user's bound printers, or null. */
    private JsonObject printer(JsonObject user, String id) {
        JsonObject p = store.find(PRINTERS, id);
        return p != null && Store.owns(user, p) ? p : null;
    }

    /** FrontPrintSetting.data: whether a bound printer prints at the front desk, that printer, the items. */
    private JsonObject reception(JsonObject user) {
        JsonObject d = store.seedData("PrinterManage/getReception").getAsJsonObject().deepCopy();
        java.util.List<JsonObject> saved = store.visible(RECEPTION, user);
        JsonObject p = saved.isEmpty() ? null : printer(user, Store.str(saved.get(0), "printer_id"));
        if (!saved.isEmpty() && saved.get(0).has("items")) {
            d.add("items", saved.get(0).get("items").deepCopy());
        }
        d.addProperty("is_printer", p != null);
        d.add("printer", p == null ? JsonNull.INSTANCE : Store.props("printer_id", Store.str(p, "id"), "machine_sn", Store.str(p, "machine_sn"),
                "brand", Store.str(p, "brand"), "category", Store.str(p, "category"), "status", Store.str(p, "status"), "print_range", Store.str(p, "alias")));
        return d;
    }

    /** setReception (printer_id, items as JSON): printer_id "0" with no items takes the front desk's printer away. */
    private Reply setReception(Req r) {
        String id = r.str("printer_id");
        if (!Store.blank(id) && printer(r.user, id) == null) {
            return Reply.fail(400, "打印机未绑定");
        }
        java.util.List<JsonObject> saved = store.visible(RECEPTION, r.user);
        JsonObject rec = saved.isEmpty() ? store.add(RECEPTION, new JsonObject(), r.user) : saved.get(0);
        rec.addProperty("printer_id", Store.blank(id) ? "0" : id);
        JsonElement items = parse(r.str("items"));
        if (items.isJsonArray() && items.getAsJsonArray().size() > 0) {
            rec.add("items", items);
        }
        return Reply.ok(reception(r.user));
    }

    /** BackPrintList's kitchen: its id, its printer's id ("0" once unbound), alias and copies. */
    private JsonObject kitchenItem(JsonObject user, JsonObject k) {
        JsonObject p = printer(user, Store.str(k, "printer_id"));
        JsonObject o = Store.props("kitchen_id", Store.str(k, "id"), "printer_id", p == null ? "0" : Store.str(p, "id"), "alias", Store.str(k, "alias"));
        o.addProperty("times", Store.num(Store.str(k, "times"), 1));
        return o;
    }

    /** BackPrintSetList.data for kitchen_id: a new kitchen (none sent) is seed.json's, a saved one marks its choices. */
    private Reply kitchenInfo(Req r) {
        JsonObject k = store.find(KITCHENS, r.str("kitchen_id"));
        if (!r.str("kitchen_id").isEmpty() && (k == null || !Store.owns(r.user, k))) {
            return Reply.fail(500, "打印设置不存在");
        }
        JsonObject d = store.seedData("PrinterManage/getKitchenInfo?kitchen_id=").getAsJsonObject().deepCopy();
        if (k == null) {
            return Reply.ok(d);
        }
        JsonObject kitchen = d.getAsJsonObject("kitchen");
        Store.put(kitchen, "alias", Store.str(k, "alias"), "range_type", Store.str(k, "range_type"));
        kitchen.addProperty("times", Store.num(Store.str(k, "times"), 1));
        if (k.has("config")) {
            kitchen.add("config", k.get("config").deepCopy());
        }
        for (JsonElement cut : Store.arr(kitchen, "cut_type")) {
            cut.getAsJsonObject().addProperty("is_select", Store.str(cut.getAsJsonObject(), "name").equals(Store.str(k, "cut_type")));
        }
        Set<String> categories = ids(Store.str(k, "goods_type_data"));
        for (JsonElement c : Store.arr(kitchen, "category")) {
            c.getAsJsonObject().addProperty("is_select", categories.contains(Store.str(c.getAsJsonObject(), "category_id")));
        }
        JsonArray seats = new JsonArray();
        for (String depot : ids(Store.str(k, "range_type_data"))) {
            seats.add(Store.props("room_id", depot));
        }
        kitchen.add("seat_range", seats);
        JsonObject p = printer(r.user, Store.str(k, "printer_id"));
        d.add("printer", p == null ? JsonNull.INSTANCE : Store.props("printer_id", Store.str(p, "id"), "machine_sn", Store.str(p, "machine_sn"), "status", Store.str(p, "status")));
        return Reply.ok(d);
    }

    /** setKitchenInfo: a new kitchen (no kitchen_id) or a changed one, printing on one of the user's printers. */
    private Reply setKitchen(Req r) {
        if (printer(r.user, r.str("printer_id")) == null) {
            return Reply.fail(400, "打印机未绑定");
        }
        JsonObject k = store.find(KITCHENS, r.str("kitchen_id"));
        if (!r.str("kitchen_id").isEmpty() && (k == null || !Store.owns(r.user, k))) {
            return Reply.fail(500, "打印设置不存在");
        }
        if (k == null) {
            k = store.add(KITCHENS, new JsonObject(), r.user);
        }
        for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
            if (!e.getKey().matches("token|kitchen_id|id")) {
                k.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return Reply.ok(kitchenItem(r.user, k));
    }

    /** The ids in a list the app sends as JSON (["3","7"]) or as Arrays.toString ([3, 7]). */
    private static Set<String> ids(String text) {
        Set<String> out = new HashSet<>();
        JsonElement list = parse(text);
        for (int i = 0; list.isJsonArray() && i < list.getAsJsonArray().size(); i++) {
            out.add(list.getAsJsonArray().get(i).getAsString());
        }
        return out;
    }

    private static JsonElement parse(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }
}
