/*
 * Reads a double leniently: JSON null or a blank string becomes 0, a numeric string such as " 3.5
 * " becomes 3.5, and a JSON number passes through. Writing is unchanged.
 */
package com.drarelio.delivery.base.net;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * double/Double 解析：null 或 "" 读作 0，数字字符串按数字读。
 */
public class DoubleDefaultAdapter extends TypeAdapter<Double> {

    @Override
    public Double read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0D;
        }
        if (in.peek() == JsonToken.STRING) {
            // The text is trimmed first, so whitespace alone counts as empty; any other
            // non-numeric text throws NumberFormatException.
            String value = in.nextString().trim();
            return value.isEmpty() ? 0D : Double.parseDouble(value);
        }
        return in.nextDouble();
    }

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }
}
