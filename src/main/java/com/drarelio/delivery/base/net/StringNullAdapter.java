/*
 * Reads strings so that JSON null becomes "" and never null, and booleans become "true" or
 * "false".
 */
package com.drarelio.delivery.base.net;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * String 解析：null 读作 ""。
 */
public class StringNullAdapter extends TypeAdapter<String> {

    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        if (token == JsonToken.BOOLEAN) {
            return String.valueOf(in.nextBoolean());
        }
        // nextString also accepts a number token and returns its literal text, so 12 reads as
        // "12". An object or array throws IllegalStateException.
        return in.nextString();
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }
}
