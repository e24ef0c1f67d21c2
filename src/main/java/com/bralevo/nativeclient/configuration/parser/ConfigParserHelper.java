/*
 * Reads typed values from a JSONObject with a fallback: a missing key, or one the JSONObject
 * getter can't convert, yields the given default instead of an exception. get and
 * getValueForResourceKey swallow that silently and turn a ClassCastException into a
 * RuntimeException, while the other getters print the stack trace.
 */
package com.bralevo.nativeclient.configuration.parser;

import com.bralevo.nativeclient.utils.AndroidUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParserHelper {

    public static <T> T get(JSONObject object, String name, T defaultValue) {
        T result = defaultValue;
        try {
            Object value = object.get(name);
            // A numeric JSON value is rejected unless the default is null or of the same class;
            // e.g. with default "" a value of 12 throws, ending in the RuntimeException below.
            if (value instanceof Number && defaultValue != null && !defaultValue.getClass().isInstance(value)) {
                throw new ClassCastException();
            }
            // The generic cast is unchecked, so a non-numeric value of another type is returned as
            // is and only fails where the caller uses it as T.
            result = (T) value;
        } catch (JSONException e) {
        } catch (ClassCastException e) {
            throw new RuntimeException("Ints are not allowed in configuration files. Use resources instead");
        }
        return result;
    }

    public static String getString(JSONObject object, String name, String defaultValue) {
        String result = defaultValue;
        try {
            result = object.getString(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long getLong(JSONObject object, String name, Long defaultValue) {
        long result;
        try {
            result = object.getLong(name);
        } catch (JSONException e) {
            e.printStackTrace();
            // The default is unboxed here, so a null default makes a missing key throw
            // NullPointerException.
            result = defaultValue;
        }
        return result;
    }

    public static boolean getBoolean(JSONObject object, String name, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            result = object.getBoolean(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static <T> T getValueForResourceKey(JSONObject object, String key, Class<T> clasz, T defaultValue) {
        T result = defaultValue;
        try {
            // The string at key is treated as a resource name and resolved by AndroidUtils; a
            // missing key keeps the default.
            result = AndroidUtils.getResourceValueByName(object.getString(key), clasz, defaultValue);
        } catch (JSONException e) {
        } catch (ClassCastException e) {
            throw new RuntimeException("Ints are not allowed in configuration files. Use resources instead");
        }
        return result;
    }



    /**
     * Reads the number directly rather than through a resource; JSONObject.getInt also accepts
     * numeric strings such as "5".
     */
    public static int getIntValueForResourceKey(JSONObject object, String key, int defaultValue) {
        int result = defaultValue;
        try {
            result = object.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
