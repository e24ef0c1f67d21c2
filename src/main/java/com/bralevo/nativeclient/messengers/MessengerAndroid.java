/*
 * Delivers each request to the one registered message handler on the GL thread. If the caller's
 * thread name contains "GLThread", the request runs at once. Otherwise it is queued through
 * GLThreadExecutor. The handler is checked when the action runs, so a request that runs with no
 * handler set is dropped and its callback is never invoked.
 */
package com.bralevo.nativeclient.messengers;

import com.bralevo.nativeclient.interfaces.GLThreadExecutor;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.messenger.api.IMessageHandler;
import com.bralevo.ngm.messenger.api.IMessenger;

public class MessengerAndroid<T> implements IMessenger<T> {

    private static final String TAG = MessengerAndroid.class.getSimpleName();
    private static final String GL_THREAD_PREFIX = "GLThread";

    private final GLThreadExecutor executor;
    /**
     * Replaced by each initHandler call; read when the action runs, not when request is called.
     */
    private IMessageHandler<T> messageHandler;

    public MessengerAndroid(GLThreadExecutor glThreadExecutor) {
        executor = glThreadExecutor;
    }

    @Override
    public void initHandler(IMessageHandler<T> messageHandler) {
        this.messageHandler = messageHandler;
    }


    @Override
    public void request(final T request, final IMessageCallback<T> callback) {
        NCLog.i(TAG, "CurrentThread: " + Thread.currentThread().getName());

        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (messageHandler != null) {
                    messageHandler.onMessage(request,callback);
                    // Logged only after the handler returns, and only when a handler was present.
                    NCLog.d(TAG, request.toString());
                }
            }
        };

        // Run directly when already on the GL thread, otherwise hand over to it
        if(Thread.currentThread().getName().contains(GL_THREAD_PREFIX)){
            action.run();
        }else {
            executor.runOnGLThread(action);
        }
    }

}
