package com.obnotia.engine.utils.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** org.json.JSONObject 不是 Gson 能反射的 bean，直接用 JSON 文本构造；解析失败返回 null。 */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<T> type) {
        if (type == JSONObject.class) {
            try {
                return (T) new JSONObject(json);
            } catch (JSONException | NullPointerException e) {
                return null;
            }
        }
        return GSON.fromJson(json, type);
    }

    /** bean 按其 JSON 字段转成 Map（null 字段不出现；数字保留原样，嵌套对象/数组为 JSON 文本）。 */
    public static Map<String, Object> object2Map(Object object) {
        Map<String, Object> map = new LinkedHashMap<>();
        JsonElement tree = GSON.toJsonTree(object);
        if (!tree.isJsonObject()) return map;
        for (Map.Entry<String, JsonElement> entry : ((JsonObject) tree).entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive()) {
                JsonPrimitive p = value.getAsJsonPrimitive();
                map.put(entry.getKey(), p.isNumber() ? p.getAsNumber() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString());
            } else if (!value.isJsonNull()) {
                map.put(entry.getKey(), value.toString());
            }
        }
        return map;
    }
}
