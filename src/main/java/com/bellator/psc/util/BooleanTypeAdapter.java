/*
 * Gson adapter that reads a boolean from a JSON boolean, number, string or null, and writes
 * booleans as JSON booleans or null.
 */
package com.bellator.psc.util;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        Boolean ret;
        switch (peek) {
            case BOOLEAN:
                ret = in.nextBoolean();
                break;
            case NULL:
                in.nextNull();
                ret = null;
                break;
            case NUMBER:
                // Any nonzero integer is true; a fractional number such as 1.5 makes nextInt
                // throw.
                ret = in.nextInt() != 0;
                break;
            case STRING:
                ret = toBoolean(in.nextString());
                break;
            default:
                throw new JsonParseException("Expected BOOLEAN or NUMBER but was " + peek);
        }
        return ret;
    }

    public static boolean toBoolean(String value) {
        // Empty or null text, "0", and "false" in any case are false; anything else is true, e.g.
        // "yes" gives true.
        return !TextUtils.isEmpty(value) && (value.equalsIgnoreCase("true") || (!value.equals("0") && !value.equalsIgnoreCase("false")));
    }
}
