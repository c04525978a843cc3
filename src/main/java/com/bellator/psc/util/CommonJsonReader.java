/*
 * Overrides the typed reads of Gson's JsonReader so that mismatched JSON values are converted or
 * consumed instead of making the read fail. The numeric reads go through nextLenientNumber, which
 * reads numbers and strings as text and parses them with parseDouble. nextLong tries parsing the
 * text as a long first, which keeps digits that a double would lose. Every branch consumes the
 * current value, so the reader is left on the next token.
 */
package com.bellator.psc.util;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * 宽松的 JsonReader：数字字段遇到空串、非数字文本、布尔或 null 时给 0（"12.5" 读作整数得 12），
 * 布尔字段接受数字（非 0 为 true）和文本，字符串字段遇到对象/数组时跳过并给 ""。
 * 供 Gson 第一次解析失败后重试用。
 */
public class CommonJsonReader extends JsonReader {

    public CommonJsonReader(Reader in) {
        super(in);
    }

    @Override
    public int nextInt() throws IOException {
        // The cast truncates toward zero and clamps to the int range: "-3.9" gives -3, and a
        // too-large value gives Integer.MAX_VALUE.
        return (int) nextLenientNumber();
    }

    @Override
    public long nextLong() throws IOException {
        JsonToken token = peek();
        if (token == JsonToken.NUMBER || token == JsonToken.STRING) {
            String text = super.nextString();
            try {
                // Parsing as a long first keeps precision above 2^53; for example,
                // 9007199254740993 would become ...992 if it went through a double.
                return Long.parseLong(text.trim());
            } catch (NumberFormatException e) {
                // Fallback for text like "12.5" or "1e3", which is truncated to 12 or 1000;
                // unparseable text gives 0.
                return (long) parseDouble(text);
            }
        }
        return (long) nextLenientNumber();
    }

    @Override
    public double nextDouble() throws IOException {
        return nextLenientNumber();
    }

    private double nextLenientNumber() throws IOException {
        JsonToken token = peek();
        switch (token) {
            case NUMBER:
            case STRING:
                return parseDouble(super.nextString());
            case BOOLEAN:
                return super.nextBoolean() ? 1 : 0;
            case NULL:
                super.nextNull();
                return 0;
            // Any other token, such as an object or array, is skipped whole so the next read
            // starts after it.
            default:
                super.skipValue();
                return 0;
        }
    }

    private static double parseDouble(String text) {
        try {
            double value = Double.parseDouble(text.trim());
            // NaN and infinity also map to 0, so "NaN" or "1e400" never reach a caller.
            return Double.isNaN(value) || Double.isInfinite(value) ? 0 : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean nextBoolean() throws IOException {
        JsonToken token = peek();
        switch (token) {
            case BOOLEAN:
                return super.nextBoolean();
            case NUMBER:
                return parseDouble(super.nextString()) != 0;
            case STRING:
                String text = super.nextString().trim();
                // For strings, "true" in any case gives true; "", "false" and numeric zero such as
                // "0.0" give false; other numbers such as "2" give true; any other text gives
                // false because parseDouble returns 0.
                return "true".equalsIgnoreCase(text) || (text.length() > 0 && !"false".equalsIgnoreCase(text) && parseDouble(text) != 0);
            case NULL:
                super.nextNull();
                return false;
            default:
                super.skipValue();
                return false;
        }
    }

    @Override
    public String nextString() throws IOException {
        JsonToken token = peek();
        if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
            super.skipValue();
            return "";
        }
        if (token == JsonToken.BOOLEAN) {
            // Booleans become the text "true" or "false"; all other tokens are left to the base
            // reader.
            return String.valueOf(super.nextBoolean());
        }
        return super.nextString();
    }
}
