/*
 * Keeps two HashMaps that mirror each registration, so lookups work from qualifier to class and
 * from class to qualifier.
 */
package com.bralevo.nativeclient.ezpush.serialization.gson;

import com.bralevo.nativeclient.ezpush.commands.EzPushCommand;
import com.bralevo.nativeclient.ezpush.serialization.TypeResolver;

import java.util.HashMap;
import java.util.Map;

public class DefaultTypeResolver implements TypeResolver {

    private final Map<String, Class<? extends EzPushCommand>> idToTypeMap = new HashMap<String, Class<? extends EzPushCommand>>();
    private final Map<Class<? extends EzPushCommand>, String> typeToIdMap = new HashMap<Class<? extends EzPushCommand>, String>();

    @Override
    public void registerType(String id, Class<? extends EzPushCommand> type) {
        idToTypeMap.put(id, type);
        typeToIdMap.put(type, id);
    }

    @Override
    public Class<? extends EzPushCommand> typeForId(String id) {
        // Returns null for an unknown id, and the serializer treats that as an unsupported
        // message.
        return idToTypeMap.get(id);
    }

    @Override
    public String idForType(Class<? extends EzPushCommand> type) {
        return typeToIdMap.get(type);
    }
}
