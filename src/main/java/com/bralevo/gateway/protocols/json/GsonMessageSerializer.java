/*
 * Singleton that turns any object into a JSON string, using a Gson freshly built from
 * GsonTypesResolver on each call. Adapters registered there before a call therefore apply to it.
 * The return type narrows the interface's Object to String.
 */
package com.bralevo.gateway.protocols.json;

import com.google.gson.Gson;
import com.bralevo.gateway.api.messages.serialization.IMessageSerializer;

public class GsonMessageSerializer implements IMessageSerializer {
    private static final GsonMessageSerializer serializer = new GsonMessageSerializer();

    private GsonMessageSerializer() {
        //we want the gson to be created on the instance creation
        GsonTypesResolver.getGson();
    }

    private static Gson getGson() {
        return GsonTypesResolver.getGson();
    }

    public static GsonMessageSerializer getInstance() {
        return serializer;
    }

    @Override
    public String serialize(Object message) throws Exception {
    	return getGson().toJson(message);
    }  
    

}
