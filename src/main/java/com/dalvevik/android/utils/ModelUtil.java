package com.dalvevik.android.utils;

import com.google.gson.Gson;

/**
 * Converts models to and from JSON with the keys of their @SerializedName fields.
 */
public class ModelUtil {
    private static final Gson sGson = new Gson();

    /**
     * A null json gives null.
     */
    public static <T> T fromJson(Class<T> modelClass, String json) {
        return sGson.fromJson(json, modelClass);
    }

    public static String toJsonString(Object model) {
        return sGson.toJson(model);
    }
}
