package com.melnorix.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON conversion of RTM message texts and their payloads (Message, GiftList, UserInfo) with one
 * shared Gson. JSON keys are the Java field names.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Parses json into a classOfT. Returns null for null, empty or malformed text, so callers can
     * drop a message they cannot read.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
