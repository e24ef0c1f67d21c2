/*
 * Dispatches incoming intents to handlers keyed by intent action. Subclasses register handlers
 * with putHandler. IntentService calls onHandleIntent on its worker thread, which looks up the
 * action and passes the application context and the intent to the matching handler.
 */
package com.bralevo.nativeclient;

import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bralevo.nativeclient.utils.log.NCLog;

import java.util.HashMap;
import java.util.Map;

public class IntentHandlerService extends IntentService {

    private final Map<String, IntentHandler> handlersMap = new HashMap<>();

    public IntentHandlerService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String action = intent != null ? intent.getAction() : null;

        Application app = getApplication();
        if (app != null) {
            NCLog.d("external_process_service", "app hashcode = " + app.hashCode());
        } else {
            NCLog.d("external_process_service", "app is null");
        }

        // A null intent, an empty action, or an action with no registered handler is ignored
        // without error.
        if (!TextUtils.isEmpty(action)) {
            final IntentHandler handler = handlersMap.get(action);
            if (handler != null) {
                handler.handleIntent(getApplicationContext(), intent);
            }
        }
    }

    /**
     * Registering the same action again replaces the earlier handler.
     */
    protected final void putHandler(final String action, final IntentHandler handler) {
        handlersMap.put(action, handler);
    }

    public abstract class IntentHandler {
        protected IntentHandler() {
        }

        public abstract void handleIntent(Context context, Intent intent);
    }
}
