/*
 * Applies the same rules to long: null or "" gives 0L, "9000000000" gives that value, and JSON
 * numbers are read directly.
 */
package com.drarelio.delivery.base.net;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * long/Long 解析：null 或 "" 读作 0，数字字符串按数字读。
 */
public class LongDefaultAdapter extends TypeAdapter<Long> {

    @Override
    public Long read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0L;
        }
        if (in.peek() == JsonToken.STRING) {
            String value = in.nextString().trim();
            // Text outside the long range or with a decimal part throws NumberFormatException.
            return value.isEmpty() ? 0L : Long.parseLong(value);
        }
        return in.nextLong();
    }

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        out.value(value);
    }
}
