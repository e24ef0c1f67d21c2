/*
 * Tracks a free-spins bonus count from event-bus events, forwards it to the game as JSON requests
 * through the messenger, and reflects it on the right-menu FREE_SPINS button. Update events are
 * ignored until an active event turns isActive on. Each accepted update stores the count, tells
 * the game, and then, on the UI thread, shows a one-off notification, the indicator and the
 * button. Start and stop events for the game's own free spins disable the button while they run
 * and re-enable it afterwards with the remaining count. Events arrive only between subscribe and
 * unsubscribe.
 */
package com.bralevo.nativeclient.controllers;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.constants.RightMenuItem;
import com.bralevo.nativeclient.event.freespinbonus.FreeSpinsBonusActiveEvent;
import com.bralevo.nativeclient.event.freespinbonus.FreeSpinsBonusUpdateEvent;
import com.bralevo.nativeclient.event.freespinbonus.StartFreeSpinsBonusEvent;
import com.bralevo.nativeclient.event.freespinbonus.StartGameFreeSpinsBonusEvent;
import com.bralevo.nativeclient.event.freespinbonus.StopFreeSpinsBonusEvent;
import com.bralevo.nativeclient.event.freespinbonus.StopGameFreeSpinsBonusEvent;
import com.bralevo.nativeclient.overlay.view.rightmenu.RightMenuView;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.ngm.messenger.api.IMessenger;

import de.greenrobot.event.EventBus;

public class FreeSpinsBonusController {

    private static final String LOG_TAG = FreeSpinsBonusController.class.getSimpleName();
    private static final RightMenuItem FREE_SPINS_BUTTON = RightMenuItem.FREE_SPINS;

    private RightMenuView menu;
    private IMessenger messenger;
    /**
     * Last known count, shared by the request builders and the UI runnables; the runnables read it
     * when they run, not when they are posted.
     */
    private long freeSpinsCount = 0;
    /**
     * Set after the first notification and never cleared here, so the notification appears at most
     * once per controller.
     */
    private boolean notificationShown = false;
    private boolean isActive = false;

    public FreeSpinsBonusController(RightMenuView rightMenu, IMessenger messenger) {
        this.menu = rightMenu;
        this.messenger = messenger;
    }

    public void subscribe() {
        // With com_pt_show_free_spins false, the controller never registers and receives no
        // events.
        if (NativeClient.app().getResources().getBoolean(R.bool.com_pt_show_free_spins)) {
            EventBus.getDefault().register(this);
        }
        NCLog.i(LOG_TAG, "subscribe");
    }

    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
        NCLog.i(LOG_TAG, "unsubscribe");
    }

    public void onEvent(FreeSpinsBonusActiveEvent event) {
        this.isActive = event.isActive();
    }

    public void onEvent(FreeSpinsBonusUpdateEvent event) {
        // While inactive, updates are dropped, so no request is sent and the menu is left
        // untouched.
        if (!isActive) return;
        freeSpinsCount = event.getFreeSpinsCount();
        NCLog.i(LOG_TAG, "onFreeSpinsBonusUpdateEvent: freeSpinsCount: " + freeSpinsCount);
        messenger.request("{\"classifier\": \"UpdateFSBRequest\", \"freeSpinsCount\": " + freeSpinsCount + "}", null);
        AndroidUtils.postInUiThread(new Runnable() {
            @Override
            public void run() {
                // e.g. a count of 3 shows the notification (first time only), sets the indicator
                // to 3 and shows the button, while 0 hides the button.
                if (freeSpinsCount > 0) {
                    if (!notificationShown) {
                        menu.showNotification(FREE_SPINS_BUTTON,
                                getNotificationMessage(freeSpinsCount));
                        notificationShown = true;
                    }
                    // The long count is narrowed to int for the indicator.
                    menu.updateIndicatorForButton(FREE_SPINS_BUTTON, (int)freeSpinsCount);
                    menu.setButtonVisibility(FREE_SPINS_BUTTON, true);
                } else {
                    menu.setButtonVisibility(FREE_SPINS_BUTTON, false);

                }
            }
        });
    }

    private String getNotificationMessage(long freeSpinsCount) {
        return freeSpinsCount + " " + AndroidUtils.getResourceStringById(R.string.com_pt_free_spins_notification);
    }

    public void onEvent(StartFreeSpinsBonusEvent event) {
        NCLog.i(LOG_TAG, "onStartFreeSpinsBonusEvent: freeSpinsCount: " + freeSpinsCount);
        // Sends the count stored by the last accepted update or stop, not a value taken from this
        // event.
        messenger.request("{\"classifier\": \"PlatformStartFSBRequest\", \"freeSpinsCount\": " + freeSpinsCount + "}", null);
    }

    // Nothing to do for this event.
    public void onEvent(StopFreeSpinsBonusEvent event) {
    }

    public void onEvent(StartGameFreeSpinsBonusEvent event) {
        NCLog.i(LOG_TAG, "onStartGameFreeSpinsBonusEvent: status: " + event.isStatusOk() + "freeSpinsCount: " + freeSpinsCount);
        AndroidUtils.postInUiThread(new Runnable() {
            @Override
            public void run() {
                // A successful start disables the button while the game runs its free spins. A
                // failed one is handled as a stop with the current count, which leaves the count
                // unchanged and re-enables the button.
                if (event.isStatusOk()) {
                    menu.setButtonEnabled(FREE_SPINS_BUTTON, false);
                } else {
                    onEvent(new StopGameFreeSpinsBonusEvent(freeSpinsCount));
                }
            }
        });
    }

    public void onEvent(StopGameFreeSpinsBonusEvent event) {
        NCLog.i(LOG_TAG, "onStopGameFreeSpinsBonusEvent: freeSpinsCount: " + freeSpinsCount);
        // The remaining count from the game replaces the stored one, so a later start request
        // sends it.
        freeSpinsCount = event.getFreeSpinsRemaining();
        AndroidUtils.postInUiThread(new Runnable() {
            @Override
            public void run() {
                menu.updateIndicatorForButton(FREE_SPINS_BUTTON, (int)freeSpinsCount);
                menu.setButtonEnabled(FREE_SPINS_BUTTON, true);
            }
        });
    }

}
