package com.bellator.psc.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 字符串字段的宽松读取：数字、布尔都转成文本（如 12.5 得 "12.5"），null 得 ""，
 * 对象或数组（接口有时用 [] 表示空）跳过并得 ""。写出为普通字符串。
 */
public class StringTypeAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return "";
            case BOOLEAN:
                return String.valueOf(in.nextBoolean());
            case STRING:
            case NUMBER:
                return in.nextString();
            default:
                in.skipValue();
                return "";
        }
    }
}
