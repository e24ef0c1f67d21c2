/*
 * Turns each text message from a TcpChannel into a typed response and passes it to the listener
 * waiting for that response class. A custom Gson deserializer for FEResponse reads the message's
 * "qualifier" field, looks it up in the handlers map and parses the whole message as the mapped
 * class. Unknown qualifiers yield null and are dropped. Listeners are kept one per response class,
 * added by registerListener and removed through the returned registration.
 */
package com.bralevo.nativeclient.frontend.tcp;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.bralevo.nativeclient.frontend.entity.FEResponse;
import com.bralevo.nativeclient.frontend.multidomain.entity.MultiDomainResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TcpMessageHandler implements TcpChannel.MessageHandler {
    private static final String TAG = "TcpMessageHandler";
    /**
     * Maps qualifier strings to response classes; the constructor adds only the multi-domain
     * entry.
     */
    private final HashMap<String, Class<? extends FEResponse>> handlers = new HashMap<>();
    /**
     * One listener per class; registering again for the same class overwrites the earlier
     * listener.
     */
    private final Map<Class<? extends FEResponse>, ResponseListener<? extends FEResponse>> listners =
            new HashMap<>();
    private Gson gson;

    public TcpMessageHandler(TcpFeNetworkManager networkManager) {
        handlers.put(MultiDomainResponse.QUALIFIER, MultiDomainResponse.class);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(FEResponse.class, new JsonDeserializer<FEResponse>() {
            // A plain Gson with no FEResponse adapter, used to parse into the concrete class.
            private Gson gson = new Gson();
            @Override
            public FEResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                JsonObject jsonObject = json.getAsJsonObject();
                String qualifier = jsonObject.get("qualifier").getAsString();
                Class<? extends FEResponse> qualifierClass = handlers.get(qualifier);
                if (qualifierClass == null) {
                    return null;
                }

                // For example, a qualifier equal to MultiDomainResponse.QUALIFIER parses the
                // message as a MultiDomainResponse, including its data object.
                return gson.fromJson(json, qualifierClass);
            }
        });

        gson = builder.create();
    }

    @Override
    public void onMessageReceived(String message, TcpChannel originator) {
        // Called on the channel's reader thread, so response listeners also run there.
        FEResponse response = parse(message);
        Log.d(TAG, "onMessageReceived: " +message);
        if (response != null){
            dispatchResponse(response);
        }
    }
    /**
     * Does nothing, so a failed write is only logged by the channel.
     */
    @Override
    public void onConnectionError() {
    }

    /**
     * The connect and disconnect callbacks are empty here; TcpFeNetworkManager overrides them in
     * an anonymous subclass.
     */
    @Override
    public void onSocketConnected() {

    }

    @Override
    public void onSocketDisconnected() {

    }

    private <R extends FEResponse> void dispatchResponse(R response) {
        // Looks up by exact runtime class, so a response whose class is a subclass of the
        // registered class finds no listener.
        ResponseListener<R> listener = (ResponseListener<R>) listners.get(response.getClass());
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public <R extends FEResponse> ListenerRegistration registerListener(final Class<R> responseClass, final ResponseListener<R> responseListener) {
        listners.put(responseClass, responseListener);
        return new ListenerRegistration() {
            public void unregister() {
                if (listners.get(responseClass) == responseListener) {
                    listners.remove(responseClass);
                }
            }
        };
    }

    public FEResponse parse(String string) {
        // Goes through the FEResponse adapter above and returns null for unmapped qualifiers.
        return gson.fromJson(string, FEResponse.class);
    }

    public interface ResponseListener<R extends FEResponse> {
        void onResponse(R response);
    }

    public interface ListenerRegistration {
        void unregister();
    }
}
