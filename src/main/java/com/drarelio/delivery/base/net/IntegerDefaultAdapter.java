/*
 * Applies the same lenient rules to int: null or "" gives 0, "42" gives 42, and a JSON number is
 * read as it is.
 */
package com.drarelio.delivery.base.net;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * int/Integer 解析：null 或 "" 读作 0，数字字符串按数字读。
 */
public class IntegerDefaultAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        if (in.peek() == JsonToken.STRING) {
            String value = in.nextString().trim();
            // Decimal text such as "1.5" is not truncated; parseInt throws NumberFormatException
            // for it.
            return value.isEmpty() ? 0 : Integer.parseInt(value);
        }
        return in.nextInt();
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }
}
