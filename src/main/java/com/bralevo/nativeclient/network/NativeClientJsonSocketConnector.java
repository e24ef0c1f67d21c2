/*
 * Sends JSON requests off the caller's thread and delivers responses on the GL thread whenever the
 * current activity can run code there. Game requests get the current window id stamped on them
 * before they are queued. All instances share one static single-thread executor, which is passed
 * to the superclass. Each instance also queues its own writes on a private single-thread pool, so
 * one connector's writes go out in the order they were submitted.
 */
package com.bralevo.nativeclient.network;

import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;
import com.bralevo.core.client.socket.json.JsonSocketConnector;
import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.interfaces.GLThreadExecutor;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

public class NativeClientJsonSocketConnector extends JsonSocketConnector {

    /**
     * Static, so every connector instance hands the same executor to JsonSocketConnector.
     */
    static ExecutorService executor = Executors.newSingleThreadExecutor();
    ExecutorService threadPool = Executors.newSingleThreadExecutor();

    public NativeClientJsonSocketConnector(final InetAddress host, final int port) {
        super(executor, host, port, null);
    }

    public NativeClientJsonSocketConnector(final InetAddress host, final int port, final SSLContext sslContext) {
        super(executor, host, port, sslContext);
    }

    @Override
    public void write(final RequestMessage message) {

        // The window id is set on the caller's thread before queuing, so the request is complete
        // by the time the pool writes it; a null window id leaves the request's own value
        // unchanged.
        if (message instanceof AbstractGameRequest) {
            final String windowId = CoreManager.getCoreHelper().getWindowId();
            NCLog.i("WindowId from Game: "+windowId);
            if (windowId != null) {
                ((AbstractGameRequest) message).setWindowId(windowId);
            }
        }
        Runnable action = new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches JsonSocketConnector.write; a plain write call
                // would re-enter this override and queue the message again endlessly.
                NativeClientJsonSocketConnector.super.write(message);
            }
        };
        threadPool.execute(action);
    }


    @Override
    protected void fireEvent(final ResponseMessage event) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                NativeClientJsonSocketConnector.super.fireEvent(event);
            }
        };

        // The current activity is checked for each event, so dispatch follows whichever activity
        // is in front. Otherwise handlers run synchronously on the thread that received the
        // response.
        if (NativeClient.getCurrentActivity() instanceof GLThreadExecutor) {
            ((GLThreadExecutor)NativeClient.getCurrentActivity()).runOnGLThread(action);
        } else {
            action.run();
        }
    }
}
