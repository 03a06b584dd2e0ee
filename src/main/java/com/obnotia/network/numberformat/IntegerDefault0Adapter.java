/*
 * Gson adapter for Integer fields that never yields null: JSON null, empty text and the literal
 * text null read as 0, and text that parseInt rejects gets one more try through double before
 * falling back to 0.
 */
package com.obnotia.network.numberformat;

import com.obnotia.network.util.LogUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class IntegerDefault0Adapter extends TypeAdapter<Integer> {
    @Override
    public Integer read(JsonReader jsonReader) throws IOException {
        if(jsonReader.peek() == JsonToken.NULL){
            jsonReader.nextNull();
            return 0;
        }

        String text= jsonReader.nextString();
        if(text.equals("") || text.equals("null")){

            return 0;
        }

        try{
            return Integer.parseInt(text);

        }catch (Exception e){

            LogUtils.log(e);

        }

        try{
            // Reached after parseInt failed: "3.9" gives 3, and "3000000000" clamps to 2147483647
            // because the double-to-int cast saturates.
            return (int)Double.parseDouble(text);
        }catch (Exception e){

        }

        return 0;
    }

    @Override
    public void write(JsonWriter jsonWriter, Integer number) throws IOException {
        jsonWriter.value(number);
    }
}
