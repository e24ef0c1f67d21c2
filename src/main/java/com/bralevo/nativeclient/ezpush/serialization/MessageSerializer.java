/*
 * The contract for turning commands into JSON and back, with a context id that can be set for
 * outgoing messages.
 */
package com.bralevo.nativeclient.ezpush.serialization;

import com.bralevo.nativeclient.ezpush.commands.EzPushCommand;

public interface MessageSerializer {
    void setContextId(String contextId);
    EzPushCommand fromJson(String json);

    String toJson(EzPushCommand pushCommand);
}
