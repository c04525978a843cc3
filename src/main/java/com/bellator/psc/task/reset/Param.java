/*
 * Describes one request for ConvertBeanTask: URL, form or JSON encoding, a map of request
 * parameters, the event name, the Gson target type and a tag. Setters return this so a request is
 * built in one chained expression, and ConvertBeanTask reads the public fields directly.
 * newTokenInstance prefills the login token and supplier id, and convertParam copies an object's
 * fields into the parameter map.
 */
package com.bellator.psc.task.reset;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.bellator.psc.OrderApplication;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.main.common.PscAppConfig;
import com.bellator.psc.util.MapTypeAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Param {
    /**
     * A private single-constant enum serves as the no-tag sentinel; no value from outside this
     * class can equal it.
     */
    private enum TAG {
        SPACE;
    }

    public enum RequestType {
        JSON, FORM
    }

    /**
     * Default tag; ConvertBeanTask compares against it to decide whether to fire the event with a
     * tag.
     */
    public static Object TAG_SPACE = TAG.SPACE;

    public static Param newInstance() {
        return new Param();
    }

    public static Param newTokenInstance() {
        Param param = new Param();
        // The token is added only for a logged-in user; supplier_id is added every time.
        if (BooleanConfig.isUserLogin(OrderApplication.getContext())) {
            param.addUrlParam("token", BooleanConfig.getLoginToken(OrderApplication.getContext()));
        }
        param.addUrlParam("supplier_id",PscAppConfig.SUPPLY_ID);
        return param;
    }

    /**
     * With the default String target, the body is parsed into a String.
     */
    public Type convertType = String.class;

    public String eventName = "";

    public String url = "";

    public Object tag = TAG_SPACE;

    public Object param;

    public Map<String, Object> urlParams = new HashMap<>();

    public RequestType requestType = RequestType.FORM;

    /**
     * Private, so instances come only from the static factories.
     */
    private Param() {}

    public Param setConvertType(Type convertType) {
        this.convertType = convertType;
        return this;
    }

    public Param setRequestType(RequestType requestType) {
        this.requestType = requestType;
        return this;
    }

    public Param setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public Param setUrl(String url) {
        this.url = url;
        return this;
    }

    public Param setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getParam() {
        // Never returns null: an unset param yields a fresh empty Object.
        if (param == null) {
            return new Object();
        }
        return param;
    }

    public Param setParam(Object param) {
        this.param = param;
        return this;
    }

    public Param addUrlParam(String key, String value) {
        // Null becomes an empty string, so neither this overload nor the Object one stores a null
        // value.
        urlParams.put(key, value == null ? "" : value);
        return this;
    }

    public Param addUrlParam(String key, int value) {
        // Stored boxed as Integer; the long overload stores a Long.
        urlParams.put(key, value);
        return this;
    }
    public Param addUrlParam(String key, long value) {
        urlParams.put(key, value);
        return this;
    }


    public Param addUrlParam(String key, Object value) {
        urlParams.put(key, value == null ? "": value);
        return this;
    }


    public Param addUrlParam(String key, String subKey, String value) {
        // Collects sub-keys under one key, e.g. ("filter","a","1") then ("filter","b","2") leaves
        // filter={a=1, b=2}; a key already holding a non-map value throws ClassCastException.
        Map<String, String> values = (Map<String, String>) urlParams.get(key);
        if (values == null) {
            values = new HashMap<>();
        }
        values.put(subKey, value == null ? "" : value);
        urlParams.put(key, values);
        return this;
    }

    /**
     * Flattens p by serialising it to JSON and reading it back as a map with MapTypeAdapter; its
     * keys overwrite equal keys already in urlParams. If p does not serialise to a JSON object, or
     * parsing fails, the exception is swallowed and the map is left unchanged.
     */
    public Param convertParam(Object p) {
        if (p == null) {
            return this;
        }
        try {
            String s = new Gson().toJson(p);
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(new TypeToken<Map<String, Object>>(){}.getType(), new MapTypeAdapter());
            Gson gson = builder.create();
            Map<String, Object> map = gson.fromJson(s, new TypeToken<Map<String, Object>>(){}.getType());
            urlParams.putAll(map);
        } catch (Exception e) {
            //do nothing
        }
        return this;
    }

    /**
     * Copies the top-level keys of a JSON object into a HashMap; nested values stay org.json
     * objects, and invalid JSON prints the stack trace and returns null.
     */
    public Map<String,Object> getMap(String jsonString)
    {
        JSONObject jsonObject;
        try
        {
            jsonObject = new JSONObject(jsonString);

            Iterator<String> keyIterator = jsonObject.keys();
            String key;
            Map<String,Object> valueMap = new HashMap<>();

            while (keyIterator.hasNext())
            {
                key = keyIterator.next();
                valueMap.put(key, jsonObject.get(key));
            }
            return valueMap;
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sorts keys and turns each JSON primitive into its string form, while objects, arrays and
     * null stay as JsonElement; e.g. {"b":1,"a":true} reads as {a="true", b="1"}.
     */
    private static Gson gson = new GsonBuilder()
            .registerTypeAdapter(new TypeToken<TreeMap<String, Object>>(){}.getType(), new JsonDeserializer<TreeMap<String, Object>>() {
                @Override
                public TreeMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    TreeMap<String, Object> treeMap = new TreeMap<>();
                    JsonObject jsonObject = json.getAsJsonObject();
                    Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                    for (Map.Entry<String, JsonElement> entry : entrySet) {
                        Object o = entry.getValue();
                        if (o instanceof JsonPrimitive) {
                            treeMap.put(entry.getKey(), ((JsonPrimitive)o).getAsString());
                        } else {
                            treeMap.put(entry.getKey(), o);
                        }
                    }
                    return treeMap;
                }
            }).create();

    private static Type typeToken = new TypeToken<TreeMap<String, Object>>(){}.getType();
}
