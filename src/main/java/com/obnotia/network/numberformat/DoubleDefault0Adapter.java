/*
 * Gson adapter for Double fields that never yields null: JSON null, empty text, the literal text
 * null and unparseable text all read as 0, with the parse failure logged, and writing passes the
 * value through.
 */
package com.obnotia.network.numberformat;

import com.obnotia.network.util.LogUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleDefault0Adapter extends TypeAdapter<Double> {
    @Override
    public Double read(JsonReader jsonReader) throws IOException {
        if(jsonReader.peek() == JsonToken.NULL){
            jsonReader.nextNull();
            return 0d;
        }

        // nextString also accepts a number token and returns its text; other tokens such as
        // booleans throw here uncaught.
        String text= jsonReader.nextString();
        if(text.equals("") || text.equals("null")){
            return 0d;
        }

        try {
            return Double.parseDouble(text);

        } catch (Exception e) {
            LogUtils.log(e);
        }

        try {
            return Double.parseDouble(text);

        } catch (Exception e) {

        }

        return 0d;

    }

    @Override
    public void write(JsonWriter jsonWriter, Double number) throws IOException {
        jsonWriter.value(number);
    }
}
