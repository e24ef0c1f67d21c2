/*
 * Serializes commands with Gson inside an EzPushProtocolMessage envelope. The TypeResolver picks
 * the qualifier for outgoing commands and the class for incoming ones. Outgoing envelopes carry
 * whatever context id was last set, which is null until setContextId runs. An unknown qualifier or
 * class, or an envelope that fails with JSONException, gives null, so callers must check for null.
 */
package com.bralevo.nativeclient.ezpush.serialization.gson;

import com.google.gson.Gson;
import com.bralevo.nativeclient.ezpush.EzPushProtocolMessage;
import com.bralevo.nativeclient.ezpush.commands.EzPushCommand;
import com.bralevo.nativeclient.ezpush.serialization.MessageSerializer;
import com.bralevo.nativeclient.ezpush.serialization.TypeResolver;
import com.bralevo.nativeclient.utils.log.NCLog;

import org.json.JSONException;

public class EzPushGsonMessageSerializer implements MessageSerializer {
    public static final String LOG_TAG = EzPushGsonMessageSerializer.class.getSimpleName();

    private final Gson gson;
    private final TypeResolver typeResolver;

    private String contextId;

    public EzPushGsonMessageSerializer(TypeResolver typeResolver) {
        this.typeResolver = typeResolver;

        gson = new Gson();
    }

    @Override
    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    @Override
    public EzPushCommand fromJson(String json) {
        // Stays null when the qualifier is unknown or the envelope fails to parse.
        EzPushCommand result = null;
        try {
            EzPushProtocolMessage message = EzPushProtocolMessage.fromJson(json);

            // The envelope's qualifier chooses the class, and then Gson parses only the inner data
            // JSON into that class.
            Class<? extends EzPushCommand> commandType = typeResolver.typeForId(message.getQualifier());
            if (commandType != null) {
                String dataToDeserialize = message.getDataJson();
                result = gson.fromJson(dataToDeserialize, commandType);
            } else {
                NCLog.d(LOG_TAG, "Class not found: " + message.getQualifier());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String toJson(EzPushCommand pushCommand) {
        String json = null;
        final Class<?> clazz = pushCommand.getClass();
        // The lookup uses the runtime class, so a subclass of a registered type has no qualifier
        // unless it is registered itself.
        String qualifier = typeResolver.idForType(pushCommand.getClass());
        if (qualifier != null) {
            // The context id is passed as it stands, and may be null.
            EzPushProtocolMessage message = new EzPushProtocolMessage(qualifier, contextId, pushCommand);
            json = gson.toJson(message);
        } else {
            NCLog.d(LOG_TAG, "Qualifier for class not found: " + clazz.getSimpleName());
        }
        return json;
    }
}
