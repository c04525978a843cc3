// Stand-in for the app's backend server: accounts — login codes, tokens, IM signatures, roles and merchants.
package com.bellator.backend;

import com.bellator.backend.Backend.Reply;
import com.bellator.backend.Backend.Req;
import com.bellator.backend.Backend.TokenState;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Users live in the collection "_users" keyed by mobile, with role "normal" until they create a
 * merchant (then "cy", role_id "cy_&lt;merchant id&gt;"). A login code is valid for one login;
 * tokens live {@link #TTL} seconds and are replaced by refreshToken. Replies follow the app's
 * LoginResponse / TokenRefreshResponse beans.
 */
class Accounts {

    static final int TTL = 7200;
    private static final String USERS = "_users";

    final Map<String, String> codes = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Token> refreshCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Store store;

    private static class Token {
        String token;
        String refresh;
        String mobile;
        long expiresAt;
    }

    Accounts(Store store) {
        this.store = store;
    }

    JsonObject user(String mobile, boolean create) {
        for (JsonObject u : store.coll(USERS)) {
            if (mobile.equals(Store.str(u, "mobile"))) {
                return u;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject u = store.newUser.deepCopy();
        u.addProperty("mobile", mobile);
        u.addProperty("name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("role", "normal");
        u.addProperty("role_id", "");
        u.add("roles", new JsonArray());
        u.addProperty("usersig", newSecret());
        if (!u.has("amount")) {
            u.addProperty("amount", 0);
        }
        return store.add(USERS, u, null);
    }

    void expire(String token) {
        Token t = tokens.get(token);
        if (t != null) {
            t.expiresAt = 0;
        }
    }

    Reply handle(Req r) {
        switch (r.key) {
            case "HXEUser/sendLoginCode":
            case "HXEUser/sendLoginVoiceCode":
                return sendCode(r);
            case "HXEUser/login":
                return login(r);
            case "HXEUser/refreshToken":
                return refresh(r);
            case "User/checkMobieIsExists":
                return user(r.str("mobile"), false) == null ? Reply.fail(400, "该手机号还未注册")
                        : Reply.ok(Store.props("mobile", r.str("mobile")));
            default:
                break;
        }
        identify(r);
        if (r.key.equals("HXEUser/bindStaff")) {
            Reply need = r.needUser();
            return need != null ? need : bindStaff(r);
        }
        boolean merchant = r.key.startsWith("Merchant/createMainMerchant");
        if (!merchant && !r.key.equals("HXEUser/refreshIMSign") && !r.key.equals("HXEUser/getInfo")
                && !r.key.equals("HXEUser/getRoleList") && !r.key.equals("HXEUser/changeRole")) {
            return null;
        }
        Reply need = r.needUser();
        if (need != null) {
            return need;
        }
        Token t = tokens.get(r.token);
        switch (r.action) {
            case "refreshIMSign": {
                r.user.addProperty("usersig", newSecret());
                return Reply.ok(Store.props("usersig", Store.str(r.user, "usersig")));
            }
            case "getInfo":
                return Reply.ok(loginData(r.user, t, r.base));
            case "getRoleList":
                return Reply.ok(roleList(r.user));
            case "changeRole":
                for (JsonElement role : Store.arr(r.user, "roles")) {
                    if (Store.str(role.getAsJsonObject(), "role_id").equals(r.str("role_id"))) {
                        r.user.addProperty("role", Store.str(role.getAsJsonObject(), "role"));
                        r.user.addProperty("role_id", r.str("role_id"));
                        return Reply.ok(loginData(r.user, t, r.base), "切换成功");
                    }
                }
                return Reply.fail(400, "没有这个角色");
            default:
                return createMerchant(r);
        }
    }

    /** Finds the user of the request's token; an unknown or expired token is only noted here. */
    private void identify(Req r) {
        if (r.token.isEmpty()) {
            return;
        }
        Token t = tokens.get(r.token);
        if (t == null) {
            r.tokenState = TokenState.UNKNOWN;
        } else if (System.currentTimeMillis() >= t.expiresAt) {
            r.tokenState = TokenState.EXPIRED;
        } else {
            r.tokenState = TokenState.VALID;
            r.user = user(t.mobile, false);
        }
    }

    private Reply sendCode(Req r) {
        String mobile = r.str("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail(400, "手机号格式不正确");
        }
        codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return Reply.ok(new JsonObject(), "发送成功");
    }

    private Reply login(Req r) {
        String mobile = r.str("mobile");
        String code = r.str("code");
        if (mobile.isEmpty() || code.isEmpty()) {
            return Reply.fail(400, "请输入手机号和验证码");
        }
        if (!code.equals(codes.get(mobile))) {
            return Reply.fail(400, "验证码错误");
        }
        codes.remove(mobile);
        JsonObject user = user(mobile, true);
        return Reply.ok(loginData(user, issue(mobile), r.base), "登录成功");
    }

    private Reply refresh(Req r) {
        Token old = refreshCodes.remove(r.str("refresh_code"));
        if (old == null) {
            return Reply.fail(40101, "登录已过期，请重新登录");
        }
        tokens.remove(old.token);
        Token t = issue(old.mobile);
        JsonObject d = Store.props("token", t.token, "refresh_code", t.refresh);
        d.addProperty("expires_in", TTL);
        return Reply.ok(d);
    }

    private Token issue(String mobile) {
        Token t = new Token();
        t.token = newSecret();
        t.refresh = newSecret();
        t.mobile = mobile;
        t.expiresAt = System.currentTimeMillis() + TTL * 1000L;
        tokens.put(t.token, t);
        refreshCodes.put(t.refresh, t);
        return t;
    }

    private String newSecret() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Merchant/createMainMerchant(V2): stores the merchant and gives the user its "cy" role; answers it with its id as master_id. */
    private Reply createMerchant(Req r) {
        String name = r.str("merchant_name");
        if (name.isEmpty()) {
            return Reply.fail(400, "请填写门店名称");
        }
        JsonObject m = store.add("Merchant", new JsonObject(), r.user);
        for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
            if (!"token".equals(e.getKey()) && !"id".equals(e.getKey())) {
                m.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        m.addProperty("name", name);
        JsonObject role = Store.props("role", "cy", "role_id", "cy_" + Store.str(m, "id"), "merchant_id", Store.str(m, "id"));
        r.user.getAsJsonArray("roles").add(role);
        r.user.addProperty("role", "cy");
        r.user.addProperty("role_id", Store.str(role, "role_id"));
        JsonObject d = Store.out(m);
        d.addProperty("master_id", Store.str(m, "id"));
        return Reply.ok(d, "创建成功");
    }

    /**
     * HXEUser/bindStaff (master_id, worker_num, pwd = MD5 of the staff password): the user becomes
     * that staff member of the merchant and gets a "cy" role there. Answers BindResponse.data.
     */
    private Reply bindStaff(Req r) {
        JsonObject m = store.find("Merchant", r.str("master_id"));
        JsonObject staff = null;
        for (JsonObject s : store.coll(Org.STAFF)) {
            if (m != null && Store.str(s, "master_id").equals(Store.str(m, "id")) && Store.str(s, "worker_num").equals(r.str("worker_num"))) {
                staff = s;
            }
        }
        if (staff == null) {
            return Reply.fail(400, "商户号或员工号不存在");
        }
        if (!r.str("pwd").equalsIgnoreCase(md5(Store.str(staff, "pwd")))) {
            return Reply.fail(400, "员工密码错误");
        }
        String roleId = "cy_" + Store.str(m, "id") + "_s" + Store.str(staff, "id");
        JsonObject role = Store.props("role", "cy", "role_id", roleId, "merchant_id", Store.str(m, "id"));
        JsonArray roles = r.user.getAsJsonArray("roles");
        if (!roles.contains(role)) {
            roles.add(role);
        }
        r.user.addProperty("role", "cy");
        r.user.addProperty("role_id", roleId);
        staff.addProperty("staff_user_id", Store.str(r.user, "id"));
        JsonObject bind = bindData(r.user, m, r.token, r.base);
        Store.put(bind.getAsJsonObject("staff"), "id", Store.str(staff, "id"), "name", Store.str(staff, "name"),
                "worker_num", Store.str(staff, "worker_num"), "group_alias", "");
        JsonObject d = new JsonObject();
        d.add("bind_data", bind);
        return Reply.ok(d, "绑定成功");
    }

    private static String md5(String text) {
        try {
            byte[] h = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject merchantOf(JsonObject user) {
        for (JsonElement role : Store.arr(user, "roles")) {
            JsonObject ro = role.getAsJsonObject();
            if (Store.str(ro, "role_id").equals(Store.str(user, "role_id"))) {
                return store.find("Merchant", Store.str(ro, "merchant_id"));
            }
        }
        return null;
    }

    /** The LoginResponse.data shape: role, role_id, usersig, token_data, hxe, data (merchant info for "cy"). */
    private JsonObject loginData(JsonObject user, Token t, String base) {
        JsonObject merchant = merchantOf(user);
        JsonObject d = new JsonObject();
        d.addProperty("role", merchant == null ? "normal" : Store.str(user, "role"));
        d.addProperty("role_id", merchant == null ? "" : Store.str(user, "role_id"));
        d.addProperty("usersig", Store.str(user, "usersig"));
        JsonObject td = Store.props("token", t == null ? "" : t.token, "refresh_code", t == null ? "" : t.refresh);
        td.addProperty("expires_in", t == null ? 0 : (int) Math.max(0, (t.expiresAt - System.currentTimeMillis()) / 1000));
        d.add("token_data", td);
        d.add("hxe", Store.props("id", Store.str(user, "id"), "role_name", merchant == null ? "个人用户" : Store.str(merchant, "name")));
        if (merchant != null) {
            d.add("data", bindData(user, merchant, t == null ? "" : t.token, base));
        }
        return d;
    }

    /** BindDataBean: merchant, staff, engine, merchant_device, merchant_auth, auth. */
    private JsonObject bindData(JsonObject user, JsonObject m, String token, String base) {
        String id = Store.str(m, "id");
        String name = Store.str(m, "name");
        String category = Store.str(m, "operate_category_id");
        String tel = Store.str(m, "leader_tel").isEmpty() ? Store.str(user, "mobile") : Store.str(m, "leader_tel");
        JsonObject d = new JsonObject();
        d.add("merchant", Store.props("name", name, "tel", tel, "city", Store.str(m, "city_name"),
                "address", Store.str(m, "addr"), "root_id", id, "master_key", "mk" + id, "tim_group_id", "",
                "industry_id", category, "operate_category", category,
                "operate_category_name", Store.str(m, "operate_category_name"),
                "merchant_mode", Store.str(m, "merchant_mode"), "store_mode", "0", "is_show_operate", "0",
                "is_auto_sn", "0", "is_free", "0", "is_card", "0", "order_audit", "0", "count_unit", "fen",
                "count_type", "ceil"));
        d.add("staff", Store.props("id", Store.str(user, "id"), "master_id", id, "staff_user_id", Store.str(user, "id"),
                "name", Store.str(m, "leader").isEmpty() ? Store.str(user, "name") : Store.str(m, "leader"),
                "tel", Store.str(user, "mobile"), "worker_num", "001", "is_new", "0", "verified_mobile", "1",
                "token", token, "group_alias", "chain".equals(Store.str(m, "merchant_mode")) ? "admin_merchant" : "merchant"));
        d.add("engine", Store.props("engine_id", "1", "site_name", "拼食材", "domain", base));
        d.add("merchant_device", Store.props("device_sn", "", "intranet_ip", ""));
        d.add("merchant_auth", Store.props("id", "0", "status", "0"));
        JsonObject rights = new JsonObject();
        rights.add("modules", new JsonArray());
        rights.add("functions", new JsonArray());
        rights.add("org", Store.props("org_name", name));
        d.add("auth", rights);
        return d;
    }

    /** PscMerchantListBean.data: cy_list [{item: [{name, item: [{is_default, role_id}]}]}], scm_list. */
    private JsonObject roleList(JsonObject user) {
        JsonArray items = new JsonArray();
        for (JsonElement role : Store.arr(user, "roles")) {
            JsonObject ro = role.getAsJsonObject();
            JsonObject m = store.find("Merchant", Store.str(ro, "merchant_id"));
            JsonObject r = new JsonObject();
            r.addProperty("is_default", Store.str(ro, "role_id").equals(Store.str(user, "role_id")));
            r.addProperty("role_id", Store.str(ro, "role_id"));
            JsonArray rs = new JsonArray();
            rs.add(r);
            JsonObject item = new JsonObject();
            item.addProperty("name", m == null ? "" : Store.str(m, "name"));
            item.add("item", rs);
            items.add(item);
        }
        JsonObject group = new JsonObject();
        group.add("item", items);
        JsonArray cy = new JsonArray();
        if (items.size() > 0) {
            cy.add(group);
        }
        JsonObject d = new JsonObject();
        d.add("cy_list", cy);
        d.add("scm_list", new JsonArray());
        return d;
    }
}
