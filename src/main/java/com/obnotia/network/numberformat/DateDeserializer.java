/*
 * Gson deserializer that reads a Date from either text in the datePattern layout or a count of
 * epoch milliseconds, returning null for blank, null or unreadable input instead of throwing.
 */
package com.obnotia.network.numberformat;

import com.obnotia.network.util.NetTimeUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Pattern;

public class DateDeserializer implements JsonDeserializer<Date> {

    public String datePattern = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}";

    @Override
    public Date deserialize(JsonElement element, Type type, JsonDeserializationContext deserializationContext)
            throws JsonParseException {
        String text="";

        try{
            // Objects, arrays and JSON null throw here; the exception is swallowed, leaving text
            // empty so the next check returns null.
            text=element.getAsString();

        }catch (Exception e){

        }


        try{
            if(text.equals("") || text.equals("null") ){
                return null;
            }

        }catch (Exception e){

        }


        try {

            Pattern pattern = Pattern.compile(datePattern);

            if(pattern.matcher(text).matches()){
                return NetTimeUtils.formatDateTime(text, NetTimeUtils.LONG_DATETIME_FORMAT_STRING);
            }else{
                // Text that misses the layout is read as milliseconds: 1500 or "1500" gives new
                // Date(1500); anything else throws and yields null.
                return new Date(element.getAsJsonPrimitive().getAsLong());
            }


        } catch (Exception e) {
            return null;
        }

    }
}
