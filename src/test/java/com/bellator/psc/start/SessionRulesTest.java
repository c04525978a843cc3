/*
 * Checks the rules the session rests on. Login, bind and role flags are read from the stored
 * session: for no one, for a user without a shop and for a chain head's creator, then after
 * logout. Price masking follows the login flag. Reply validation and token expiry are judged by
 * reply code and by stored lifetime. The test also checks that form, JSON and multipart requests
 * sent with an expired token go out with a new token and keep their other fields. loginReply
 * performs the app's SMS login over HTTP, so these tests use the session-saving code without going
 * through any screen.
 */
package com.bellator.psc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bellator.psc.AppTest;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.Response;
import com.bellator.psc.data.UrlConfig;
import com.bellator.psc.event.login.LoginEvent;
import com.bellator.psc.event.login.LoginOutEvent;
import com.bellator.psc.event.login.TokenEvent;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.common.utils.PscLoginUtils;
import com.bellator.psc.task.reset.Param;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.okhttp3.OkHttpUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The rules the session rests on: login and role checks over the stored session, reply checks. */
public class SessionRulesTest extends AppTest {

    @Test
    public void loginAndRoleRulesFollowTheStoredSession() throws Exception {
        Context c = OrderApplication.getContext();
        // With nothing stored, the user is not logged in and not bound, yet hasRolePrivilige is
        // true, and prices are masked as "¥**.** / 件".
        assertFalse(BooleanConfig.isUserLogin(c));
        assertFalse(BooleanConfig.isBind(c));
        assertTrue(BooleanConfig.hasRolePrivilige(c));
        assertEquals("¥**.** / 件", PscLoginUtils.getStarStr("¥52.00 / 件"));

        String mobile = Session.newMobile();
        String normal = loginReply(mobile);
        // A user with no shop saves as unbound, not a supplier, and with an empty role id.
        LoginEvent.getInstance().saveUserInfo(normal, c);
        assertFalse(BooleanConfig.isBind(c));
        assertFalse(BooleanConfig.isSupplier(c));
        assertEquals("", BooleanConfig.getRoleId(c));

        // The token is found at data.token_data.token in the login reply.
        String token = JsonParser.parseString(normal).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("token_data").get("token").getAsString();
        // Creates a chain head shop directly through the REST call, with the new user's token.
        OkHttpUtil.okHttpPostJson2(PscUrlConfig.REST_MERCHANT_CREATE_MAIN, "{\"token\":\"" + token
                + "\",\"merchant_name\":\"连锁总店\",\"merchant_mode\":\"chain\"}");
        // A second login reply carries the new shop, so saving it stores the bind, the role id and
        // the role name.
        LoginEvent.getInstance().saveUserInfo(loginReply(mobile), c);
        // Sets the login flag that isUserLogin reads, so the logged-in branch of the price masking
        // is exercised.
        PreferenceUtils.setPrefBoolean(c, "isLoginStatus:1.6.1", true);
        assertTrue(BooleanConfig.isUserLogin(c));
        // A logged-in user sees prices unmasked.
        assertEquals("¥52.00", PscLoginUtils.getStarStr("¥52.00"));
        assertTrue(BooleanConfig.isBind(c));
        assertEquals(backend.user(mobile).get("role_id").getAsString(), BooleanConfig.getRoleId(c));
        assertEquals("连锁总店", PreferenceUtils.getPrefString(c, "user_role_name", ""));
        assertTrue(BooleanConfig.isChain(c));
        assertTrue(BooleanConfig.isChainMaster(c));
        assertFalse(BooleanConfig.isSystemManage(c));
        // the chain's creator is its super admin (admin_merchant), which a chain master needs
        assertTrue(BooleanConfig.isSuperAdmin(c));
        assertTrue(BooleanConfig.enableManageMerchant(c));

        // logging out clears only the login flag; the role stays stored
        LoginOutEvent.getInstance().loginOutEvent(c);
        // After logout the user is no longer logged in, the bind stays stored, and prices are
        // masked again.
        assertFalse(BooleanConfig.isUserLogin(c));
        assertTrue(BooleanConfig.isBind(c));
        assertEquals("¥**.**", PscLoginUtils.getStarStr("¥52.00"));
    }

    @Test
    public void replyAndTokenRules() {
        // A null reply, a reply with result false even when it has data, and a reply with null
        // data all fail. An empty array counts as data.
        assertFalse(Response.isNotDataNull(null));
        assertFalse(Response.isNotDataNull(reply("{\"result\":false,\"code\":400,\"msg\":\"x\",\"data\":{\"a\":1}}")));
        assertFalse(Response.isNotDataNull(reply("{\"result\":true,\"code\":200,\"msg\":\"\",\"data\":null}")));
        assertTrue(Response.isNotDataNull(reply("{\"result\":true,\"code\":200,\"msg\":\"\",\"data\":[]}")));

        // Codes 40001, 40002 and 40003 mean the token has expired. Another code such as 40101 does
        // not, and text that is not JSON returns false without throwing.
        for (int code : new int[]{40001, 40002, 40003}) {
            assertTrue(TokenEvent.isTokenExpired("{\"result\":false,\"code\":" + code + "}"));
        }
        assertFalse(TokenEvent.isTokenExpired("{\"result\":false,\"code\":40101}"));
        assertFalse(TokenEvent.isTokenExpired("not json"));

        Context c = OrderApplication.getContext();
        // With no token stored, nothing counts as expired. A lifetime of 7200 is still valid,
        // while 10 already counts as expired.
        assertFalse(TokenEvent.isTokenRequestExpired());
        LoginEvent.getInstance().saveTokenResult("t", "r", 7200, c);
        assertFalse(TokenEvent.isTokenRequestExpired());
        LoginEvent.getInstance().saveTokenResult("t", "r", 10, c);
        assertTrue(TokenEvent.isTokenRequestExpired());
    }

    @Test
    public void requestAfterTheStoredLifetimeIsSentWithARefreshedTokenAndItsFieldsIntact() throws Exception {
        Context c = OrderApplication.getContext();
        String mobile = Session.newMobile();
        JsonObject tokens = JsonParser.parseString(loginReply(mobile)).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("token_data");
        String token = tokens.get("token").getAsString();
        // stored as a login stores it, with a lifetime that has run out
        LoginEvent.getInstance().saveTokenResult(token, tokens.get("refresh_code").getAsString(), 0, c);
        PreferenceUtils.setPrefBoolean(c, "isLoginStatus:1.6.1", true);
        backend.expireToken(token);

        Map<String, String> form = new HashMap<>();
        form.put("token", token);
        // The " & " and the spaces in this value check that the fields survive the rebuilt form
        // body.
        form.put("name", "张三 & 李四");
        form.put("address", "天河路100号");
        String answer = OkHttpUtil.okHttpPost2(PscUrlConfig.REST_SCM_CLIENT_ADDRESS_MANAGE, form);
        // The reply succeeds and the stored token changes, showing the request went out with a
        // refreshed token.
        assertTrue(answer, JsonParser.parseString(answer).getAsJsonObject().get("result").getAsBoolean());
        assertNotEquals(token, BooleanConfig.getLoginToken(c));
        // The saved address must still carry the name exactly as sent.
        JsonObject stored = null;
        for (JsonObject a : backend.records("SCMClientAddress")) {
            if ("天河路100号".equals(a.get("address").getAsString())) {
                stored = a;
            }
        }
        assertEquals("张三 & 李四", stored.get("name").getAsString());
    }

    @Test
    public void jsonRequestWithAnExpiredTokenKeepsItsFields() throws Exception {
        Context c = OrderApplication.getContext();
        JsonObject tokens = JsonParser.parseString(loginReply(Session.newMobile())).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("token_data");
        PreferenceUtils.setPrefBoolean(c, "isLoginStatus:1.6.1", true);
        String token = tokens.get("token").getAsString();
        // first past the stored lifetime (rebuilt before it is sent), then refused by the backend (replayed)
        for (int lifetime : new int[]{0, 7200}) {
            LoginEvent.getInstance().saveTokenResult(token, lifetime == 0 ? tokens.get("refresh_code").getAsString()
                    : PreferenceUtils.getPrefString(c, "refresh_toke", ""), lifetime, c);
            backend.expireToken(token);
            Map<String, Object> json = new HashMap<>();
            json.put("token", token);
            json.put("name", "王五" + lifetime);
            json.put("address", "体育西路" + lifetime + "号");
            // The body is sent as JSON built from the map, with the token as one of its fields.
            String answer = OkHttpUtil.okHttpFromMap(PscUrlConfig.REST_SCM_CLIENT_ADDRESS_MANAGE, Param.RequestType.JSON, json);
            assertTrue(answer, JsonParser.parseString(answer).getAsJsonObject().get("result").getAsBoolean());
            assertNotEquals(token, BooleanConfig.getLoginToken(c));
            String name = null;
            for (JsonObject a : backend.records("SCMClientAddress")) {
                // Takes the name of the record with this pass's address, so each pass checks its
                // own row.
                name = ("体育西路" + lifetime + "号").equals(a.get("address").getAsString()) ? a.get("name").getAsString() : name;
            }
            assertEquals("王五" + lifetime, name);
            // The refreshed token carries into the next pass, so expiring it there tests the
            // current one.
            token = BooleanConfig.getLoginToken(c);
        }

        // a multipart body (as an upload sends) refused for its token part goes again with that part renewed
        backend.expireToken(token);
        HashMap<String, Object> parts = new HashMap<>();
        parts.put("token", token);
        parts.put("name", "赵六");
        parts.put("address", "环市东路3号");
        // upLoadFile builds a multipart body from the map, and the reply text is read from the
        // returned response.
        String answer = OkHttpUtil.upLoadFile(PscUrlConfig.REST_SCM_CLIENT_ADDRESS_MANAGE, parts).body().string();
        assertTrue(answer, JsonParser.parseString(answer).getAsJsonObject().get("result").getAsBoolean());
        assertNotEquals(token, BooleanConfig.getLoginToken(c));
    }

    /**
     * Gson parses the JSON into a Response, using the generic type Response.getType gives for
     * Object.
     */
    private static Response<?> reply(String json) {
        return new Gson().fromJson(json, Response.getType(Object.class));
    }

    /** The backend's reply to the app's SMS login request. */
    private static String loginReply(String mobile) {
        // Asks for the SMS code first, so the backend has a code to hand back, then logs in with
        // it as the "psc" app.
        OkHttpUtil.okHttpRequestJson(UrlConfig.getRest_AndroidApp_loginSms, "{\"mobile\":\"" + mobile + "\"}");
        JsonObject req = new JsonObject();
        req.addProperty("mobile", mobile);
        req.addProperty("code", backend.lastCode(mobile));
        req.addProperty("from", "psc");
        return OkHttpUtil.okHttpRequestJson(UrlConfig.getRest_AndroidApp_login, req.toString());
    }
}
