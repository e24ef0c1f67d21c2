package com.bralevo.gameplatform.regulations.bounusmessages;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.bralevo.gameplatform.ComponentProvider;
import com.bralevo.unified.commons.IWindowSessionManager;

/**
 * Shows the lobby's bonus messages (window session notifications) over a running native game while
 * it is on screen; they wait while the game is busy.
 */
public class BonusMessagesHelper {

    private final Activity activity;
    private final IWindowSessionManager windowSessionManager;
    private final ComponentProvider componentProvider;

    public BonusMessagesHelper(Activity activity, IWindowSessionManager windowSessionManager, ComponentProvider componentProvider) {
        this.activity = activity;
        this.windowSessionManager = windowSessionManager;
        this.componentProvider = componentProvider;
    }

    public void onResume() {
        windowSessionManager.onResume((FragmentActivity) activity);
        if (!componentProvider.getGameContext().isBusy()) {
            windowSessionManager.showPendingMessages();
        }
    }

    public void onPause() {
        windowSessionManager.onPause((FragmentActivity) activity);
    }
}
