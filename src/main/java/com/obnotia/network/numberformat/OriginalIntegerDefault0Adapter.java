/*
 * Gson adapter for OriginalInteger that reads JSON null, empty text and the literal text null as a
 * null field, retries text that parseInt rejects through double, and returns null when both parses
 * fail.
 */
package com.obnotia.network.numberformat;

import com.obnotia.network.util.LogUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class OriginalIntegerDefault0Adapter extends TypeAdapter<OriginalInteger> {
    @Override
    public OriginalInteger read(JsonReader jsonReader) throws IOException {
        if(jsonReader.peek() == JsonToken.NULL){
            jsonReader.nextNull();
            return null;
        }

        // A boolean or object token makes nextString throw, and that exception leaves this method.
        String text= jsonReader.nextString();
        if(text.equals("") || text.equals("null")){

            return null;
        }

        Integer value = null;

        try{
            value = Integer.parseInt(text);

        }catch (Exception e){

            LogUtils.log(e);

            try{
                // Reached only after parseInt failed: "12.8" gives 12 and "3000000000" clamps to
                // 2147483647; if this also fails, value stays null and null is returned.
                value = (int)Double.parseDouble(text);
            }catch (Exception ex){

            }
        }

        if(value !=null){
            return new OriginalInteger(value);
        }

        return null;
    }

    @Override
    public void write(JsonWriter jsonWriter, OriginalInteger number) throws IOException {
        // write the wrapped number, not the wrapper's toString()
        jsonWriter.value(number != null ? number.value : null);
    }
}
