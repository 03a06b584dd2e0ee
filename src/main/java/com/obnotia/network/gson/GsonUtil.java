/*
 * Builds a Gson instance with HTML escaping off, an IgnoreStrategy applied when serializing, its
 * own serializer and deserializer for Date, and custom adapters bound to String, the numeric
 * types, boolean and the Original wrapper types. Each call builds a new, independent Gson.
 */
package com.obnotia.network.gson;

import com.obnotia.network.numberformat.BooleanDefault0Adapter;
import com.obnotia.network.numberformat.DateDeserializer;
import com.obnotia.network.numberformat.DateSerializer;
import com.obnotia.network.numberformat.DoubleDefault0Adapter;
import com.obnotia.network.numberformat.FloatDefault0Adapter;
import com.obnotia.network.numberformat.IntegerDefault0Adapter;
import com.obnotia.network.numberformat.LongDefault0Adapter;
import com.obnotia.network.numberformat.OriginalDouble;
import com.obnotia.network.numberformat.OriginalDoubleDefault0Adapter;
import com.obnotia.network.numberformat.OriginalInteger;
import com.obnotia.network.numberformat.OriginalIntegerDefault0Adapter;
import com.obnotia.network.numberformat.OriginalLong;
import com.obnotia.network.numberformat.OriginalLongDefault0Adapter;
import com.obnotia.network.numberformat.StringDefault0Adapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.TypeAdapters;

import java.text.DateFormat;
import java.util.Date;

public class GsonUtil {

    public static Gson getFormatedGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        // Registered for serialization only, so it affects toJson but not fromJson.
        builder.addSerializationExclusionStrategy(new IgnoreStrategy());
        builder.registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG);
        builder.registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG);
        // Factories registered on the builder are consulted before Gson's built-in ones, so this
        // adapter replaces the default String handling.
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, new StringDefault0Adapter()));
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(OriginalInteger.class, new OriginalIntegerDefault0Adapter()));
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(OriginalDouble.class, new OriginalDoubleDefault0Adapter()));
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(OriginalLong.class, new OriginalLongDefault0Adapter()));
        // This newFactory form matches both the primitive and the boxed type, so a field of type
        // long and one of type Long both use the adapter; the single-class form above matches only
        // that exact class.
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class,
                new LongDefault0Adapter()));
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class,
                new IntegerDefault0Adapter()));
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class,
                new DoubleDefault0Adapter()));
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class,
                new FloatDefault0Adapter()));
        builder.registerTypeAdapterFactory(TypeAdapters.newFactory(boolean.class, Boolean.class,
                new BooleanDefault0Adapter()));

        return builder.create();
    }

}
