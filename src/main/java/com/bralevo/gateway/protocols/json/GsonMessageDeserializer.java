/*
 * Turns JSON text into typed message objects using two Gson passes. The first pass reads the text
 * as a plain Message to get its id, and an ITypeResolver maps that id to a class. The second pass
 * parses the same text into that class. Each pass builds a fresh Gson from GsonTypesResolver, so
 * adapters registered there are used. The shared instance falls back to the global TypeResolver,
 * while the public constructor lets callers supply their own resolver.
 */
package com.bralevo.gateway.protocols.json;

import com.google.gson.Gson;
import com.bralevo.core.messages.api.ITypeResolver;
import com.bralevo.core.messages.api.Message;
import com.bralevo.gateway.api.messages.resolver.TypeResolver;
import com.bralevo.gateway.api.messages.serialization.IMessageDeserializer;

public class GsonMessageDeserializer implements IMessageDeserializer {
    /**
     * The shared instance is built with no resolver, so every lookup goes through
     * TypeResolver.getInstance().
     */
    private static final GsonMessageDeserializer deserializer = new GsonMessageDeserializer();
    private ITypeResolver resolver;

    private GsonMessageDeserializer() {
        GsonTypesResolver.getGson();
    }

	public GsonMessageDeserializer(ITypeResolver resolver) {
		this.resolver=resolver;
	}

    public static GsonMessageDeserializer getInstance() {
        return deserializer;
    }

    private Gson getGson() {
        return GsonTypesResolver.getGson();
    }

    @Override
    public Object deserialize(Object message) throws Exception {
        // Non-string input returns null, and an empty string is returned unchanged without
        // parsing.
        if(message instanceof String){
            String messageString = (String) message;

            if(messageString.length() > 0){
                Class<?> resolvedClazz = resolveMessageClass(messageString);
                message = deserialize(messageString, resolvedClazz);
            }

        } else {
            message = null;
        }
        return message;
    }

    public Object deserialize(String message, Class<?> resolvedClazz) throws Exception {
        try {
            return getGson().fromJson(message, resolvedClazz);
        } catch (Exception e) {
            // Wraps any Gson failure together with the raw text, so the offending input shows in
            // the error.
            throw new Exception("Failed to deserialize message: " + message, e);
        }
    }

	private Class<?> resolveMessageClass(String messageString) throws Exception {
		Message rmsg = getGson().fromJson(messageString, Message.class);
		Class<?> resolvedClazz = getTypeResolver().resolveType(rmsg.getID());
		// A null class means the id is unknown, so this fails before the second parse.
		if (resolvedClazz == null) {
			throw new Exception("TargetClass is null and TypeResolver encounter an Unknown Request Message id="
					+ rmsg.getID());
		}
		return resolvedClazz;
	}

	private ITypeResolver getTypeResolver() {
		return resolver != null ? resolver : TypeResolver.getInstance();
	}

}
