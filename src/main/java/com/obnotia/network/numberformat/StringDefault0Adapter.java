package com.obnotia.network.numberformat;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a String that is never null: JSON null gives "". Numbers and booleans give their text, and
 * an object or array gives its JSON text.
 */
public class StringDefault0Adapter extends TypeAdapter<String> {
    @Override
    public String read(JsonReader jsonReader) throws IOException {
        JsonToken token = jsonReader.peek();
        if (token == JsonToken.NULL) {
            jsonReader.nextNull();
            return "";
        }
        if (token == JsonToken.BOOLEAN) {
            return String.valueOf(jsonReader.nextBoolean());
        }
        if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
            return Streams.parse(jsonReader).toString();
        }
        return jsonReader.nextString();
    }

    @Override
    public void write(JsonWriter jsonWriter, String value) throws IOException {
        jsonWriter.value(value);
    }
}
