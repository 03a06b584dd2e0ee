/*
 * Gson adapter for OriginalDouble that, unlike DoubleDefault0Adapter, keeps absence visible: JSON
 * null, empty text, the literal text null and unparseable text all read as a null field instead of
 * 0.
 */
package com.obnotia.network.numberformat;

import com.obnotia.network.util.LogUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class OriginalDoubleDefault0Adapter  extends TypeAdapter<OriginalDouble> {
    @Override
    public OriginalDouble read(JsonReader jsonReader) throws IOException {
        if(jsonReader.peek() == JsonToken.NULL){
            jsonReader.nextNull();
            return null;
        }

        String text= jsonReader.nextString();
        if(text.equals("") || text.equals("null")){
            return null;
        }

        Double value;

        try {
            // No integer fallback is needed because parseDouble already accepts "3", "3.5" and
            // "1e3"; a failure is logged and leaves value null.
            value = Double.parseDouble(text);

        } catch (Exception e) {
            LogUtils.log(e);
            value = null;
        }

        if(value != null){
            return new OriginalDouble(value);
        }

        return null;


    }

    @Override
    public void write(JsonWriter jsonWriter, OriginalDouble number) throws IOException {
        // write the wrapped number, not the wrapper's toString()
        jsonWriter.value(number != null ? number.value : null);
    }
}
