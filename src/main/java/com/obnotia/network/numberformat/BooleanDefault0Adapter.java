package com.obnotia.network.numberformat;

import com.obnotia.network.util.LogUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a JSON value as a Boolean that is never null. JSON null, empty text, "null" and "{}" all
 * give false.
 */
public class BooleanDefault0Adapter extends TypeAdapter<Boolean> {
    @Override
    public Boolean read(JsonReader jsonReader) throws IOException {
        Boolean b = false;
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return b;
        }

        if (jsonReader.peek() == JsonToken.BOOLEAN){
            return jsonReader.nextBoolean();
        }


        // Numbers and strings are both read as text here. Any other token makes nextString throw,
        // which is logged and gives false.
        try {
            String text = jsonReader.nextString();
            if (text == null || text.equals("") || text.equals("null") || text.equals("{}")) {
                return b;
            }

            if(text.equalsIgnoreCase("true")){
                return true;
            }

            if(text.equalsIgnoreCase("false")){
              return false;
            }

            // Signed text never matches the pattern, so "-3" is false and "0.5" is true.
            if(text.matches("\\d+|\\d+[.]\\d+|\\d+[.]|[.]\\d+")){               //特殊判断1，如果是{"isOpen":7}这种形式，判断是否>0，0为false，非0为true
                Double d = Double.parseDouble(text);
                if (d > 0){
                    return true;
                }

            }


        } catch (Exception e) {
            LogUtils.log(e);
        }

        return b;
    }

    @Override
    public void write(JsonWriter jsonWriter, Boolean number) throws IOException {
        if (number == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.value(number);
    }
}
