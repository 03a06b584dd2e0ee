/*
 * Gson adapter for Long fields that never yields null: JSON null, empty text and the literal text
 * null read as 0, and text that parseLong rejects gets one more try through double before falling
 * back to 0.
 */
package com.obnotia.network.numberformat;

import com.obnotia.network.util.LogUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LongDefault0Adapter extends TypeAdapter<Long> {
    @Override
    public Long read(JsonReader jsonReader) throws IOException {
        if(jsonReader.peek() == JsonToken.NULL){
            jsonReader.nextNull();
            return 0l;
        }

        String text= jsonReader.nextString();
        if(text.equals("") || text.equals("null")){
            return 0l;
        }

        try {
            return Long.parseLong(text);

        } catch (Exception e) {
            LogUtils.log(e);
        }

        try {
            // Reached after parseLong failed: "1e3" gives 1000, "2.5" gives 2, and text past the
            // long range clamps to Long.MAX_VALUE or Long.MIN_VALUE.
            return (long) Double.parseDouble(text);

        } catch (Exception e) {

        }

        return 0l;


    }

    @Override
    public void write(JsonWriter jsonWriter, Long number) throws IOException {
        jsonWriter.value(number);
    }
}
