/*
 * Flushes pending toaster messages whenever the game reports busy (GameBusyEvent or
 * UKGameBusyEvent) or the menu state changes. It listens on the component provider's EventBus only
 * between onResume and onPause, so those calls must come in pairs.
 */
package com.bralevo.gameplatform;

import com.bralevo.nativeclient.event.MenuStateChangeEvent;
import com.bralevo.nativeclient.event.regulation.GameBusyEvent;
import com.bralevo.gameplatform.event.regulation.UKGameBusyEvent;
import com.bralevo.middle.features.toastermessage.ToasterMessageManagerImpl;

import de.greenrobot.event.EventBus;

/**
 * Component to show pending toast messages when game busy or menu state events arrive.
 */
public class GameBusyListener {

    private final ToasterMessageManagerImpl toasterMessageManager;
    private final EventBus eventBus;

    public GameBusyListener(Lobby lobby, ComponentProvider primaryComponentProvider) {
        toasterMessageManager = lobby.getToasterMessageManager();
        eventBus = primaryComponentProvider.getEventBus();
    }

    public void onResume() {
        eventBus.register(this);
    }

    public void onPause() {
        eventBus.unregister(this);
    }

    /**
     * All three handlers make the same call and ignore the event's contents. greenrobot EventBus
     * finds them by the onEvent method name and delivers on the posting thread.
     */
    public void onEvent(GameBusyEvent gameBusyEvent) {
        toasterMessageManager.processPendingMessages(false);
    }

    public void onEvent(UKGameBusyEvent gameBusyEvent) {
        toasterMessageManager.processPendingMessages(false);
    }

    public void onEvent(MenuStateChangeEvent gameBusyEvent) {
        toasterMessageManager.processPendingMessages(false);
    }

}
