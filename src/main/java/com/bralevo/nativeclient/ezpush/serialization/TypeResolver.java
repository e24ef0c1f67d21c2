/*
 * A two-way mapping between string qualifiers and command classes, filled through registerType
 * before any lookups.
 */
package com.bralevo.nativeclient.ezpush.serialization;

import com.bralevo.nativeclient.ezpush.commands.EzPushCommand;

public interface TypeResolver {
    void registerType(String id, Class<? extends EzPushCommand> type);
    Class<? extends EzPushCommand> typeForId(String id);
    String idForType(Class<? extends EzPushCommand> type);
}
