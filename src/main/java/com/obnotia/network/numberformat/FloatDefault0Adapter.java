/*
 * Gson adapter for Float fields that never yields null: JSON null, empty text, the literal text
 * null and unparseable text all read as 0, with the first parse failure logged, and writing passes
 * the value through.
 */
package com.obnotia.network.numberformat;

import com.obnotia.network.util.LogUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatDefault0Adapter extends TypeAdapter<Float> {
    @Override
    public Float read(JsonReader jsonReader) throws IOException {
        if(jsonReader.peek() == JsonToken.NULL){
            jsonReader.nextNull();
            return 0f;
        }

        String text= jsonReader.nextString();
        if(text.equals("") || text.equals("null")){
            return 0f;
        }

        try {
            // Values beyond the float range become Infinity rather than failing, so "1e40" reads
            // as Float.POSITIVE_INFINITY.
            return Float.parseFloat(text);

        } catch (Exception e) {
            LogUtils.log(e);
        }

        try {
            return (float) Double.parseDouble(text);

        } catch (Exception e) {

        }

        return 0f;

    }

    @Override
    public void write(JsonWriter jsonWriter, Float number) throws IOException {
        jsonWriter.value(number);
    }
}
