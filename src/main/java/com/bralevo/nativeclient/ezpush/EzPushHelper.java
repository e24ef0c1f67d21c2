/*
 * Wires a type resolver, a Gson serializer and a network manager together, then exposes
 * push-service operations: connect, request a context id, register the device, update tags and
 * update the user identity. Connect, disconnect and every send run on one single-thread executor,
 * so they execute in call order, off the caller's thread. Responses come back through handlers
 * registered in the constructor. The context id response is fed to the serializer, and successful
 * register or identity responses set flags in shared preferences, where a device id is also
 * created once and kept.
 */
package com.bralevo.nativeclient.ezpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.ezpush.commands.ConnectCommand;
import com.bralevo.nativeclient.ezpush.commands.CreateContextRequest;
import com.bralevo.nativeclient.ezpush.commands.CreateContextResponce;
import com.bralevo.nativeclient.ezpush.commands.EzPushCommand;
import com.bralevo.nativeclient.ezpush.commands.RegisterDeviceRequest;
import com.bralevo.nativeclient.ezpush.commands.RegisterDeviceResponce;
import com.bralevo.nativeclient.ezpush.commands.UpdateTagsRequest;
import com.bralevo.nativeclient.ezpush.commands.UpdateTagsResponse;
import com.bralevo.nativeclient.ezpush.commands.UpdateUserIdRequest;
import com.bralevo.nativeclient.ezpush.commands.UpdateUserIdResponse;
import com.bralevo.nativeclient.ezpush.serialization.MessageSerializer;
import com.bralevo.nativeclient.ezpush.serialization.TypeResolver;
import com.bralevo.nativeclient.ezpush.serialization.gson.DefaultTypeRegistrator;
import com.bralevo.nativeclient.ezpush.serialization.gson.DefaultTypeResolver;
import com.bralevo.nativeclient.ezpush.serialization.gson.EzPushGsonMessageSerializer;
import com.bralevo.nativeclient.ezpush.serialization.gson.TypeRegistrator;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

public class EzPushHelper {

    private static final String TAG = EzPushHelper.class.getSimpleName();
    /**
     * A single worker thread runs network work in order, so a send queued after connect runs only
     * once the connect attempt has returned.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Context context;
    /**
     * Set when a context response arrives; it is null until then.
     */
    private String contextId;
    private EzPushNetworkManager networkManager;
    private MessageSerializer messageSerializer;

    public EzPushHelper(Context context) {
        this.context = context;
        TypeResolver typeResolver = new DefaultTypeResolver();
        TypeRegistrator typeRegistrator = new DefaultTypeRegistrator();
        // Fills the resolver with the known types before the resolver is handed to the serializer.
        typeRegistrator.registerTypes(typeResolver);
        messageSerializer = new EzPushGsonMessageSerializer(typeResolver);
        networkManager = new EzPushNetworkManager(messageSerializer);
        // Handlers are registered here, before any connect can be called, so the first responses
        // already have handlers waiting.
        registerHandlers();
    }

    /**
     * Connect to back-end server. When connected ConnectCommand is received.
     */
    public void connect() {
        // Runs on the executor because host lookup and opening the socket block; the caller
        // returns at once.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String host = context.getString(R.string.ez_push_host);
                int port = context.getResources().getInteger(R.integer.ez_push_port);
                // With SSL enabled, the platform default SSLContext is used. If that cannot be
                // obtained, the stack trace is printed, no connection is attempted and no
                // ConnectCommand is fired.
                if (context.getResources().getBoolean(R.bool.ez_push_ssl)) {
                    try {
                        networkManager.connect(host, port, SSLContext.getDefault());
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                } else {
                    networkManager.connect(host, port);
                }
            }
        });

    }

    /**
     * Queued behind any pending sends, so those are written before the socket is closed.
     */
    public void disconnect() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                networkManager.disconnet();
            }
        });
    }

    /**
     * Serialization and the socket write happen on the executor; a write failure reaches the
     * caller only as a NetworkErrorCommand through the handlers.
     */
    public void sendCommand(final EzPushCommand command) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                networkManager.sendCommand(command);
            }
        });
    }

    /**
     * Should be called after connect. Response: CreateContextResponce
     */
    public void requestContextId() {
        // Queued like any send, so calling it after connect() keeps it behind the connection
        // attempt.
        CreateContextRequest contextRequest = new CreateContextRequest();
        sendCommand(contextRequest);
    }

    /**
     * Should be called after Channel successfully opened.<br>
     * Response: RegisterDeviceResponce <br>
     */
    public void registerDevice(String gcmRegistrationId) {
        // getDeviceId runs on the caller's thread and may write to preferences on first use.
        RegisterDeviceRequest request = new RegisterDeviceRequest(getDeviceId(), getApplicationId(), gcmRegistrationId);
        sendCommand(request);
    }

    public void updateTags() {
        UpdateTagsRequest updateTagsRequest = new UpdateTagsRequest(getDeviceId(), getApplicationId());
        // Tags the device with the casino name from the network config; this is the only tag
        // added.
        updateTagsRequest.addTag("casino", Network.getNetworkConfig().getCasinoName());
        sendCommand(updateTagsRequest);
    }

    public void updateUserIdentity(String userIdentity) {
        // Sends the given identity with the stored device id and the application id; the reply is
        // handled by the UpdateUserIdResponse handler.
        UpdateUserIdRequest request = new UpdateUserIdRequest(getDeviceId(), getApplicationId(), userIdentity);
        sendCommand(request);
    }

    /**
     * Delegates to the network manager, so handlers added here run alongside the built-in ones
     * from registerHandlers.
     */
    public <C extends EzPushCommand> void registerCommandHandler(Class<C> commandType, EzPushCommandHandler<C> handler) {
        networkManager.registerCommandHandler(commandType, handler);
    }

    public <C extends EzPushCommand> void unregisterCommandHandler(Class<C> commandType, EzPushCommandHandler<C> handler) {
        networkManager.unregisterCommandHandler(commandType, handler);
    }

    private String getApplicationId() {
        return context.getString(R.string.ez_push_app_id);
    }

    private String getDeviceId() {

        // The key is the package name followed by _ezPushDeviceId, so each package keeps its own
        // id.
        String deviceId = getPreferences(context).getString(getDeviceIdKey(), null);
        // A missing or empty id is replaced by a new random UUID, saved with a synchronous commit
        // so later calls reuse it.
        if (TextUtils.isEmpty(deviceId)) {
            UUID uuid = UUID.randomUUID();
            deviceId = uuid.toString();
            getPreferences(context).edit().putString(getDeviceIdKey(), deviceId).commit();
        }
        return deviceId;
    }

    private String getDeviceIdKey() {
        return context.getPackageName() + "_ezPushDeviceId";
    }

    private void registerHandlers() {

        // The handler is empty, so this class takes no action on a connect result.
        networkManager.registerCommandHandler(ConnectCommand.class, new EzPushCommandHandler<ConnectCommand>() {
            @Override
            public void onCommandReceived(ConnectCommand command) {

            }
        });

        networkManager.registerCommandHandler(CreateContextResponce.class, new EzPushCommandHandler<CreateContextResponce>() {
            @Override
            public void onCommandReceived(CreateContextResponce command) {
                // Stores the id and hands it to the serializer, so it is set for messages
                // serialized afterwards.
                contextId = command.getContextId();
                messageSerializer.setContextId(contextId);
            }
        });

        networkManager.registerCommandHandler(RegisterDeviceResponce.class, new EzPushCommandHandler<RegisterDeviceResponce>() {
            @Override
            public void onCommandReceived(RegisterDeviceResponce command) {
                // Only success sets the flag; a failure leaves any earlier stored value, including
                // true, in place.
                if (command.isSuccessful()) {
                    storeDeviceRegistered(true);
                }
                NCLog.d(TAG, "Device registered. Is successful: " + command.isSuccessful());
            }
        });

        networkManager.registerCommandHandler(UpdateUserIdResponse.class, new EzPushCommandHandler<UpdateUserIdResponse>() {
            @Override
            public void onCommandReceived(UpdateUserIdResponse command) {
                // As with registration, a failed response does not clear an earlier true flag.
                if (command.isSuccessful()) {
                    storeUserIdentityUpdated(true);
                }
                NCLog.d(TAG, "UserIdentity updated. Is successful: " + command.isSuccessful());
            }
        });

        networkManager.registerCommandHandler(UpdateTagsResponse.class, new EzPushCommandHandler<UpdateTagsResponse>() {
            @Override
            public void onCommandReceived(UpdateTagsResponse command) {
                // Tag update results are only logged, not stored.
                NCLog.d(TAG, "Tags updated. Is successful: " + command.isSuccessful());
            }
        });
    }


    /**
     * commit writes synchronously and blocks until the preferences file is saved; it is called
     * from the response handlers.
     */
    public void storeDeviceRegistered(boolean isRegistered) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("registered", isRegistered);
        editor.commit();
    }

    /**
     * Returns false when nothing has been stored yet.
     */
    public boolean isDeviceRegistered() {
        return getPreferences(context).getBoolean("registered", false);
    }

    public void storeUserIdentityUpdated(boolean isUserIdentityUpdated) {
        SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("userIdentityUpdated", isUserIdentityUpdated);
        editor.commit();
    }

    public boolean isUserIdentityUpdated() {
        return getPreferences(context).getBoolean("userIdentityUpdated", false);
    }


    /**
     * All helper state shares the private ezPushPrefs file; the parameter shadows the field, but
     * every call site passes that same field.
     */
    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ezPushPrefs", Context.MODE_PRIVATE);
    }

}
