/*
 * Holds one process-wide static GsonBuilder that collects type adapters, and builds a new Gson
 * from it on every getGson call.
 */
package com.bralevo.gateway.protocols.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Map;

public class GsonTypesResolver {

    private static GsonBuilder gsonBuilder = new GsonBuilder();

    public static void registerTypeAdapter(Type type, Object typeAdapter) {
        gsonBuilder.registerTypeAdapter(type, typeAdapter);
    }

    public static Gson getGson() {
        return gsonBuilder.create();
    }

    /**
     * Replaces the builder entirely, so adapters added earlier through registerTypeAdapter are
     * dropped and only this map's entries remain.
     */
    public static void addTypeAdapters(Map<Type, Object> adapters) {
        gsonBuilder = new GsonBuilder();
        for (Map.Entry<Type, Object> adapter : adapters.entrySet()) {
            gsonBuilder.registerTypeAdapter(adapter.getKey(), adapter.getValue());
        }
    }
}
