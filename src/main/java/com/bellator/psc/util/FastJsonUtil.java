/*
 * Thin fastjson wrappers: the parse methods return null instead of throwing, and jsonWipeEsc turns
 * JSON that arrived as a quoted string back into plain JSON text.
 */
package com.bellator.psc.util;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * fastjson 封装
 */
public class FastJsonUtil {

    /**
     * json 转对象；空串或解析失败返回 null。
     */
    public static <T> T model(String json, Class<T> clazz) {
        // The cast to Type routes both overloads through the same handling for null, blank input
        // and errors.
        return model(json, (Type) clazz);
    }

    /**
     * json 转泛型对象（如 Response.getType(X.class)）；空串或解析失败返回 null。
     */
    public static <T> T model(String json, Type type) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            LogUtil.e("FastJsonUtil", "model " + type + " failed: " + e.getMessage());
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * 先转成 JSON 对象再输出文本，用作请求体。
     */
    public static String toJsonObject(Object object) {
        // toJSON builds fastjson's object tree first, and that tree's toString gives its JSON
        // text.
        Object json = JSON.toJSON(object);
        return json == null ? null : json.toString();
    }

    /**
     * 去掉转义：被引号包住的 json 字符串（如 "{\"a\":1}"）还原为 {"a":1}。
     */
    public static String jsonWipeEsc(String json) {
        if (json == null) {
            return null;
        }
        String s = json.trim();
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            try {
                // Parsing the quoted text as a String lets fastjson undo all the escapes in one
                // step.
                return JSON.parseObject(s, String.class);
            } catch (Exception e) {
                // If that fails, only the outer quotes are removed, and the replacement below
                // handles \" and \\.
                s = s.substring(1, s.length() - 1);
            }
        }
        if (s.contains("\\\"")) {
            // \" is replaced before \\; e.g. {\"a\":1} becomes {"a":1}.
            s = s.replace("\\\"", "\"").replace("\\\\", "\\");
        }
        return s;
    }
}
