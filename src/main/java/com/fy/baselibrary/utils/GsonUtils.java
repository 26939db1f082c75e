package com.fy.baselibrary.utils;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberStrategy;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON helpers over one shared Gson. Numbers read into Object-typed places (maps, lists) become
 * Integer when they fit, else Long, else Double.
 */
public class GsonUtils {
    private static final ToNumberStrategy INT_IF_FITS = (JsonReader in) -> {
        String s = in.nextString();
        try {
            if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0) {
                try {
                    long l = Long.parseLong(s);
                    if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) return (int) l;
                    return l;
                } catch (NumberFormatException tooLong) {
                    // falls through to double
                }
            }
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new JsonParseException("Cannot parse " + s + "; at path " + in.getPreviousPath(), e);
        }
    };

    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(INT_IF_FITS)
            .create();

    public static Gson getGson() {
        return GSON;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T jsonToObj(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** List of {@code cls} read from a JSON array; null, blank or invalid input gives an empty list. */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) return list;
        try {
            JsonElement root = GSON.fromJson(json, JsonElement.class);
            if (root != null && root.isJsonArray())
                for (JsonElement e : root.getAsJsonArray()) list.add(GSON.fromJson(e, cls));
        } catch (RuntimeException ignored) {
            list.clear();
        }
        return list;
    }

    /**
     * List of maps read from a JSON array, {@code type} being the element type
     * (the app passes {@code ArrayMap<String, Any>}); null, blank or invalid input gives an empty list.
     */
    public static List<ArrayMap<String, Object>> jsonToList(String json, Type type) {
        List<ArrayMap<String, Object>> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) return list;
        try {
            List<ArrayMap<String, Object>> read = GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
            if (read != null) list.addAll(read);
        } catch (RuntimeException ignored) {
        }
        return list;
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static String listToJson(List<?> list) {
        return GSON.toJson(list);
    }

    public static String mapToJsonStr(Map<String, String> map) {
        return GSON.toJson(map);
    }
}
