// Stand-in for the app's backend server: its data store and the generic add/list/get/delete verbs.
package com.bellator.backend;

import com.bellator.backend.Backend.Reply;
import com.bellator.backend.Backend.Req;
import com.bellator.backend.Backend.TokenState;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collections of JSON records per controller ("SCMClientAddress", "SCMClientOrder", ...), each
 * record with a generated numeric {@code id}; records written by a user carry {@code _owner} (the
 * mobile) and are seen only by that user, seed records by everyone.
 * <p>
 * seed.json has three parts: {@code data} — read-only answers keyed "Controller/action" (or
 * "Controller/action?param=value" for answers that depend on one parameter); {@code collections}
 * — records that pre-fill collections; {@code routes} — per "Controller/action" how to answer from
 * a collection when the name alone does not say it: {@code from} (collection), {@code verb}
 * (list/one/write/del/cancel), {@code key} (the field holding the list or record; "" = bare list;
 * lists default to "list" with {@code paging}), {@code by} (parameter holding the id),
 * {@code match} (parameter → record fields), {@code ids} (parameter with comma-separated ids),
 * {@code search} (parameter matched against names), {@code flatten} (list the elements of an array
 * field), {@code join} (replace each record by the one it points to, or put that one into the field
 * {@code into}), {@code mark} (set a flag when
 * the user has a record pointing here), {@code with} (add another route's answer),
 * {@code unique} (a user may hold one record per value), {@code id_as} (a write also stores the
 * record's id under this name), {@code defaults} (fields a written record gets when not sent).
 * <p>
 * Without a route, the action name picks the verb: del…/…Del/remove… delete, cancel… marks
 * cancelled, …List…/search… lists, get…/show…/check… reads one (by id, or the default-flagged
 * one for …Default…), anything else (add, create, manage, save, update, edit, set, …) stores the
 * sent parameters (updating when an existing id is sent).
 */
class Store {

    private static final Set<String> NOT_STORED = new HashSet<>(Arrays.asList("token", "page", "limit", "supplier_id"));
    private static final Set<String> NOT_FILTERED = new HashSet<>(Arrays.asList("token", "page", "limit",
            "supplier_id", "id", "latitude", "longitude", "from", "is_android", "device_sn", "sort_key",
            "sort_value", "act_code", "get_type"));
    private static final String[] DEFAULT_FLAGS = {"is_default", "default_type"};

    private final Map<String, List<JsonObject>> colls = new HashMap<>();
    private final Set<String> seeded = new HashSet<>();
    private final JsonObject data;
    private final JsonObject routes;
    final JsonObject newUser;
    private long nextId = 1000;

    Store(JsonObject seed) {
        data = obj(seed, "data");
        routes = obj(seed, "routes");
        newUser = obj(seed, "newUser");
        for (Map.Entry<String, JsonElement> c : obj(seed, "collections").entrySet()) {
            seeded.add(c.getKey());
            for (JsonElement e : c.getValue().getAsJsonArray()) {
                JsonObject rec = e.getAsJsonObject().deepCopy();
                coll(c.getKey()).add(rec);
                nextId = Math.max(nextId, (long) dbl(rec, "id") + 1);
            }
        }
    }

    /** The read-only seed answer of a key, or null. */
    JsonElement seedData(String key) {
        return data.get(key);
    }

    List<JsonObject> coll(String name) {
        List<JsonObject> list = colls.get(name);
        if (list == null) {
            list = new ArrayList<>();
            colls.put(name, list);
        }
        return list;
    }

    /** Stores a new record: gives it an id, a creation time and (for a user) its owner. */
    JsonObject add(String coll, JsonObject rec, JsonObject user) {
        rec.addProperty("id", nextId++);
        if (!rec.has("created")) {
            rec.addProperty("created", System.currentTimeMillis() / 1000);
        }
        if (user != null) {
            rec.addProperty("_owner", str(user, "mobile"));
        }
        coll(coll).add(rec);
        return rec;
    }

    JsonObject find(String coll, String id) {
        for (JsonObject rec : coll(coll)) {
            if (!id.isEmpty() && id.equals(str(rec, "id"))) {
                return rec;
            }
        }
        return null;
    }

    static boolean owns(JsonObject user, JsonObject rec) {
        return user != null && rec.has("_owner") && str(rec, "_owner").equals(str(user, "mobile"));
    }

    /** Seed records and the user's own, the user's newest first. */
    List<JsonObject> visible(String coll, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : coll(coll)) {
            if (!rec.has("_owner") || owns(user, rec)) {
                out.add(rec);
            }
        }
        if (!seeded.contains(coll)) {
            Collections.reverse(out);
        }
        return out;
    }

    // ------------------------------------------------------------------ generic answers

    Reply handle(Req r) {
        JsonObject route = obj(routes, r.key);
        if (!routes.has(r.key)) {
            JsonElement fixed = fixed(r);
            if (fixed != null) {
                return Reply.ok(fixed.deepCopy());
            }
        }
        String coll = route.has("from") ? str(route, "from") : r.controller;
        String verb = route.has("verb") ? str(route, "verb") : verb(r.action);
        if (("list".equals(verb) || "one".equals(verb)) && !seeded.contains(coll) && r.tokenState != TokenState.NONE) {
            Reply need = r.needUser();
            if (need != null) {
                return need;
            }
        }
        switch (verb) {
            case "list":
                return list(r, coll, route);
            case "one":
                return one(r, coll, route);
            case "del":
            case "cancel":
                return remove(r, coll, route, "cancel".equals(verb));
            case "each":
                return each(r, coll, route);
            default:
                return write(r, coll, route);
        }
    }

    static String verb(String action) {
        String a = action.toLowerCase();
        if (a.startsWith("del") || a.endsWith("del") || a.startsWith("remove")) {
            return "del";
        }
        if (a.startsWith("cancel")) {
            return "cancel";
        }
        if (a.contains("list") || a.startsWith("search")) {
            return "list";
        }
        if (a.startsWith("get") || a.startsWith("show") || a.startsWith("check") || a.equals("index") || a.equals("info")) {
            return "one";
        }
        return "write";
    }

    /** The seed answer for this key, JSON null when only other parameter values are seeded. */
    private JsonElement fixed(Req r) {
        boolean family = false;
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getKey().startsWith(r.key + "?")) {
                family = true;
                String[] kv = e.getKey().substring(r.key.length() + 1).split("=", 2);
                if (kv.length == 2 && kv[1].equals(r.str(kv[0]))) {
                    return e.getValue();
                }
            }
        }
        if (data.has(r.key)) {
            return data.get(r.key);
        }
        return family ? JsonNull.INSTANCE : null;
    }

    private Reply list(Req r, String coll, JsonObject route) {
        String flatten = str(route, "flatten");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject rec : visible(coll, r.user)) {
            if (flatten.isEmpty()) {
                items.add(rec);
            } else {
                for (JsonElement e : arr(rec, flatten)) {
                    items.add(e.getAsJsonObject());
                }
            }
        }
        JsonObject join = obj(route, "join");
        JsonArray all = new JsonArray();
        for (JsonObject rec : items) {
            if (!keep(r, rec, route)) {
                continue;
            }
            JsonObject o = out(rec);
            if (join.size() > 0) {
                JsonObject target = find(str(join, "from"), str(rec, str(join, "on")));
                if (target == null) {
                    continue;
                }
                if (join.has("into")) {
                    o.add(str(join, "into"), out(target));
                } else {
                    o = out(target);
                    o.add(str(join, "as"), rec.get("id"));
                    for (JsonElement f : join.has("carry") ? join.getAsJsonArray("carry") : new JsonArray()) {
                        if (rec.has(f.getAsString())) {
                            o.add(f.getAsString(), rec.get(f.getAsString()).deepCopy());
                        }
                    }
                }
            }
            mark(r, o, route);
            all.add(o);
        }
        // sort_key names the field to order by (search: price), sort_value ASC or DESC
        final String by = r.str("sort_key");
        if (all.size() > 0 && all.get(0).getAsJsonObject().has(by)) {
            List<JsonElement> sorted = new ArrayList<>();
            all.forEach(sorted::add);
            Comparator<JsonElement> order = Comparator.comparingDouble(e -> dbl(e.getAsJsonObject(), by));
            sorted.sort("DESC".equalsIgnoreCase(r.str("sort_value")) ? order.reversed() : order);
            all = new JsonArray();
            sorted.forEach(all::add);
        }
        String key = route.has("key") ? str(route, "key") : "list";
        if (key.isEmpty()) {
            return Reply.ok(all);
        }
        int page = Math.max(1, num(r.str("page"), 1));
        int limit = num(r.str("limit"), 10);
        limit = limit > 0 ? limit : 10;
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            slice.add(all.get(i));
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("page", page);
        paging.addProperty("nextPage", page * limit < all.size());
        JsonObject d = new JsonObject();
        d.add(key, slice);
        d.add("paging", paging);
        return Reply.ok(d);
    }

    private boolean keep(Req r, JsonObject rec, JsonObject route) {
        Set<String> used = new HashSet<>();
        JsonObject match = obj(route, "match");
        for (Map.Entry<String, JsonElement> m : match.entrySet()) {
            used.add(m.getKey());
            String v = r.str(m.getKey());
            if (blank(v)) {
                continue;
            }
            boolean any = false;
            for (JsonElement f : m.getValue().getAsJsonArray()) {
                any |= v.equals(str(rec, f.getAsString()));
            }
            if (!any) {
                return false;
            }
        }
        String ids = str(route, "ids");
        used.add(ids);
        if (!r.str(ids).isEmpty() && !Arrays.asList(r.str(ids).split(",")).contains(str(rec, "id"))) {
            return false;
        }
        String search = str(route, "search");
        used.add(search);
        String word = r.str(search).toLowerCase();
        if (!word.isEmpty()) {
            String text = (str(rec, "name") + " " + str(rec, "alias") + " " + str(rec, "pinyin") + " " + str(rec, "summary")).toLowerCase();
            if (!text.contains(word)) {
                return false;
            }
        }
        // other sent values filter on the record field of that name; "all" filters nothing
        for (Map.Entry<String, JsonElement> p : r.p.entrySet()) {
            String k = p.getKey();
            if (!NOT_FILTERED.contains(k) && !used.contains(k) && rec.has(k) && p.getValue().isJsonPrimitive()
                    && !blank(r.str(k)) && !"all".equals(r.str(k)) && !r.str(k).equals(str(rec, k))) {
                return false;
            }
        }
        return true;
    }

    private Reply one(Req r, String coll, JsonObject route) {
        String id = r.str(route.has("by") ? str(route, "by") : "id");
        boolean byDefault = id.isEmpty() && r.action.toLowerCase().contains("default");
        String flatten = str(route, "flatten");
        JsonObject hit = null;
        JsonObject first = null;
        for (JsonObject rec : visible(coll, r.user)) {
            List<JsonObject> cands = new ArrayList<>();
            if (flatten.isEmpty()) {
                cands.add(rec);
            } else {
                for (JsonElement e : arr(rec, flatten)) {
                    cands.add(e.getAsJsonObject());
                }
            }
            for (JsonObject c : cands) {
                first = first == null ? c : first;
                if (hit == null && (id.isEmpty() ? !byDefault || isDefault(c) : id.equals(str(c, "id")))) {
                    hit = c;
                }
            }
        }
        hit = hit == null && byDefault ? first : hit;
        if (hit == null) {
            return Reply.fail(500, "暂无数据");
        }
        JsonObject o = out(hit);
        mark(r, o, route);
        JsonObject d = o;
        if (!str(route, "key").isEmpty()) {
            d = new JsonObject();
            d.add(str(route, "key"), o);
        }
        for (Map.Entry<String, JsonElement> w : obj(route, "with").entrySet()) {
            String[] path = w.getValue().getAsString().split("\\.");
            Req sub = new Req();
            sub.key = path[0];
            sub.controller = path[0].split("/")[0];
            sub.action = path[0].split("/")[1];
            sub.user = r.user;
            Reply more = handle(sub);
            JsonElement v = more.data;
            for (int i = 1; i < path.length && v != null && v.isJsonObject(); i++) {
                v = v.getAsJsonObject().get(path[i]);
            }
            if (more.result && v != null) {
                d.add(w.getKey(), v);
            }
        }
        return Reply.ok(d);
    }

    private Reply write(Req r, String coll, JsonObject route) {
        Reply need = r.needUser();
        if (need != null) {
            return need;
        }
        String id = r.str(route.has("by") ? str(route, "by") : "id");
        JsonObject rec = blank(id) ? null : find(coll, id);
        if (rec != null && !owns(r.user, rec)) {
            return Reply.fail(403, "无权修改");
        }
        String unique = str(route, "unique");
        if (rec == null && !unique.isEmpty()) {
            for (JsonObject other : visible(coll, r.user)) {
                if (owns(r.user, other) && str(other, unique).equals(r.str(unique))) {
                    return Reply.fail(50000, "已经领取过了");
                }
            }
        }
        if (rec == null) {
            rec = add(coll, new JsonObject(), r.user);
            if (!blank(id) && !route.has("by")) {
                // an id the app names (a product's intro, a setting) is kept, so it reads back by it
                rec.addProperty("id", id);
                nextId = Math.max(nextId, num(id, 0) + 1L);
            }
        }
        JsonObject rename = obj(route, "rename");
        for (Map.Entry<String, JsonElement> p : r.p.entrySet()) {
            if (!NOT_STORED.contains(p.getKey()) && !"id".equals(p.getKey())) {
                // the app's bean names some fields otherwise than its request (tag_name → name)
                rec.add(rename.has(p.getKey()) ? str(rename, p.getKey()) : p.getKey(), p.getValue().deepCopy());
            }
        }
        for (Map.Entry<String, JsonElement> d : obj(route, "defaults").entrySet()) {
            if (!rec.has(d.getKey())) {
                rec.add(d.getKey(), d.getValue().deepCopy());
            }
        }
        if (route.has("id_as")) {
            // the app's bean names the record's id otherwise (e.g. printer_id)
            rec.addProperty(str(route, "id_as"), str(rec, "id"));
        }
        if (!r.files.isEmpty()) {
            rec.addProperty("files", r.files.size());
            rec.addProperty("src", r.base + "upload/" + str(rec, "id") + "/" + r.files.get(0));
        }
        if (isDefault(rec)) {
            for (JsonObject other : visible(coll, r.user)) {
                if (other != rec && owns(r.user, other)) {
                    if (other.has("is_default")) {
                        other.addProperty("is_default", 0);
                    }
                    if (other.has("default_type")) {
                        other.addProperty("default_type", "2");
                    }
                }
            }
        }
        return Reply.ok(reply(rec));
    }

    /** Writes the other parameters onto each of the user's records the "by" list (a,b,c) names; answers the ids written. */
    private Reply each(Req r, String coll, JsonObject route) {
        Reply need = r.needUser();
        if (need != null) {
            return need;
        }
        String by = str(route, "by");
        JsonArray done = new JsonArray();
        for (String id : r.str(by).split(",")) {
            JsonObject rec = find(coll, id.trim());
            if (rec == null || !owns(r.user, rec)) {
                continue;
            }
            for (Map.Entry<String, JsonElement> p : r.p.entrySet()) {
                if (!NOT_STORED.contains(p.getKey()) && !by.equals(p.getKey()) && !"id".equals(p.getKey())) {
                    rec.add(p.getKey(), p.getValue().deepCopy());
                }
            }
            done.add(str(rec, "id"));
        }
        if (done.size() == 0) {
            return Reply.fail(500, "记录不存在");
        }
        JsonObject d = new JsonObject();
        d.add(by, done);
        return Reply.ok(d);
    }

    private Reply remove(Req r, String coll, JsonObject route, boolean cancel) {
        Reply need = r.needUser();
        if (need != null) {
            return need;
        }
        String id = route.has("by") ? r.str(str(route, "by")) : r.str("id");
        for (Map.Entry<String, JsonElement> p : r.p.entrySet()) {
            if (id.isEmpty() && p.getKey().endsWith("_id") && !NOT_FILTERED.contains(p.getKey())) {
                id = r.str(p.getKey());
            }
        }
        JsonObject rec = find(coll, id);
        if (rec == null || !owns(r.user, rec)) {
            return Reply.fail(500, "记录不存在");
        }
        if (cancel) {
            rec.addProperty("status", "cancel");
        } else {
            coll(coll).remove(rec);
        }
        return Reply.ok(reply(rec));
    }

    /** mark: {field, from, on, by, negate}: field = whether the user holds a "from" record whose "on" equals this record's "by"; negate = the opposite. */
    private void mark(Req r, JsonObject o, JsonObject route) {
        JsonObject m = obj(route, "mark");
        if (m.size() == 0) {
            return;
        }
        String value = str(o, m.has("by") ? str(m, "by") : "id");
        boolean hit = false;
        for (JsonObject rec : visible(str(m, "from"), r.user)) {
            hit |= owns(r.user, rec) && value.equals(str(rec, str(m, "on")));
        }
        o.addProperty(str(m, "field"), hit);
        if (m.has("negate")) {
            o.addProperty(str(m, "negate"), !hit);
        }
    }

    // ------------------------------------------------------------------ JSON helpers

    /** A copy for the app, without the internal owner field. */
    static JsonObject out(JsonObject rec) {
        JsonObject o = rec.deepCopy();
        o.remove("_owner");
        return o;
    }

    /** The record as a write's answer: apps read these as a plain Response, so envelope names are left out. */
    private static JsonObject reply(JsonObject rec) {
        JsonObject o = out(rec);
        o.remove("result");
        o.remove("code");
        o.remove("msg");
        return o;
    }

    static boolean isDefault(JsonObject rec) {
        for (String f : DEFAULT_FLAGS) {
            String v = str(rec, f);
            if ("1".equals(v) || "true".equals(v)) {
                return true;
            }
        }
        return false;
    }

    static boolean blank(String v) {
        return v.isEmpty() || "0".equals(v) || "all".equals(v);
    }

    /** An object of string properties: props("a", "1", "b", "2"). */
    static JsonObject props(String... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A field as text; whole numbers without ".0", objects as JSON, missing as "". */
    static String str(JsonObject o, String k) {
        JsonElement e = o == null || k == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (!e.isJsonPrimitive()) {
            return e.toString();
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return String.valueOf((long) d);
            }
        }
        return p.getAsString();
    }

    static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(String v, int fallback) {
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
