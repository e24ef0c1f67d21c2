/*
 * Lifecycle hooks for toaster messages: onResume receives the activity, processPendingMessage
 * handles a pending one.
 */
package com.bralevo.unified.commons;

import android.app.Activity;
import android.support.annotation.NonNull;

public interface ToasterMessagesManager {
    void onPause();
    void onResume(@NonNull Activity activity);
    void processPendingMessage();
}
