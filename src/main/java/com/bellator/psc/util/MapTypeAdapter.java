/*
 * Converts between JSON and plain Java trees: objects become LinkedHashMap, which keeps key order;
 * arrays become ArrayList; scalars become String, Long, Double, Boolean or null. read recurses
 * once per nested value, and write walks the same shapes back out.
 */
package com.bellator.psc.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把 json 读成 Map/List/基本值。与 Gson 默认不同，整数保持整数（1 得 1 而不是 1.0），
 * 以便作为请求参数原样发出。
 */
public class MapTypeAdapter extends TypeAdapter<Object> {

    @Override
    public Object read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    list.add(read(in));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                Map<String, Object> map = new LinkedHashMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    // For a duplicate key the last value wins, kept in the position where the key
                    // first appeared.
                    map.put(in.nextName(), read(in));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // The number is read as text so the literal decides its type instead of always
                // becoming a double.
                String number = in.nextString();
                // A decimal point or an exponent means Double: "1.0" gives 1.0 and "1e3" gives
                // 1000.0.
                if (number.contains(".") || number.contains("e") || number.contains("E")) {
                    return Double.parseDouble(number);
                }
                try {
                    // Integer literals become Long: "1" gives 1L.
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    // Integers beyond the long range, such as 9223372036854775808, fall back to
                    // Double and lose precision.
                    return Double.parseDouble(number);
                }
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Reached only if read is called when the reader is not at a value, e.g. at a name
                // or end token.
                throw new IllegalStateException("Unexpected token " + token);
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (value instanceof Map) {
            out.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys are converted with String.valueOf, so a non-string key such as 5 is written
                // as "5".
                out.name(String.valueOf(entry.getKey()));
                write(out, entry.getValue());
            }
            out.endObject();
        } else if (value instanceof List) {
            out.beginArray();
            for (Object item : (List<?>) value) {
                write(out, item);
            }
            out.endArray();
        } else if (value instanceof Number) {
            out.value((Number) value);
        } else if (value instanceof Boolean) {
            out.value((Boolean) value);
        } else {
            // Any other type is written as its toString text, so a Character or an enum becomes a
            // JSON string.
            out.value(String.valueOf(value));
        }
    }
}
