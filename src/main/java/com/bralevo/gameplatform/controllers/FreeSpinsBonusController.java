/*
 * Keeps the player's awarded free-spins count and shows it on the right menu's free-spins button,
 * through its badge, its visibility and a notification; the count is also sent on to the game
 * through the messenger. Bus events drive it. The active event decides whether updates are taken.
 * Update events store the count and build a menu action. Start and stop game events hide or
 * restore the button around a free-spins game. Menu work is posted to the main looper. While
 * notifications are enabled, the latest update action waits in one slot until
 * setNotificationEnabled(false) is called.
 */
package com.bralevo.gameplatform.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bralevo.gameplatform.ComponentProvider;
import com.bralevo.gameplatform.R;
import com.bralevo.gameplatform.context.GameContext;
import com.bralevo.nativeclient.event.freespinbonus.FreeSpinsBonusActiveEvent;
import com.bralevo.nativeclient.event.freespinbonus.FreeSpinsBonusUpdateEvent;
import com.bralevo.nativeclient.event.freespinbonus.StartFreeSpinsBonusEvent;
import com.bralevo.nativeclient.event.freespinbonus.StartGameFreeSpinsBonusEvent;
import com.bralevo.nativeclient.event.freespinbonus.StopFreeSpinsBonusEvent;
import com.bralevo.nativeclient.event.freespinbonus.StopGameFreeSpinsBonusEvent;
import com.bralevo.gameplatform.overlay.RightMenuInterface;
import com.bralevo.nativeclient.configuration.constants.RightMenuItem;
import com.bralevo.nativeclient.analytics.GameAnalytics;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.unified.commons.analytics.Events;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.utils.Logger;

import de.greenrobot.event.EventBus;

/**
 * Class that manage Free Spins Bonus logic
 */
public class FreeSpinsBonusController {
    private static final String LOG_TAG = FreeSpinsBonusController.class.getSimpleName();
    private static final String COUNT_PLACEHOLDER = "[count]";
    private static final String OLD_COUNT_PLACEHOLDER = "{0}";

    /**
     * When false, the controller never registers on the bus, so none of the onEvent handlers run.
     */
    private final boolean freeSpinsEnabled;
    private final Context context;
    private final GameContext gameContext;
    private final EventBus eventBus;
    private IMessenger messenger;
    private final RightMenuInterface menu;

    private static final RightMenuItem FREE_SPINS_BUTTON = RightMenuItem.FREE_SPINS;

    /**
     * Holds the last count from an update or stop-game event. Posted runnables read this field
     * when they run, not the value it had when they were posted.
     */
    private long freeSpinsCount = 0;

    /**
     * Once set it is never reset, so later notifications appear only when the count rises.
     */
    private boolean notificationShown = false;
    /**
     * While true, update actions are stored in defferedAction instead of being posted. It starts
     * true, so no update reaches the menu until setNotificationEnabled(false) is called.
     */
    private boolean isNotificationEnabled = true;
    private boolean isActive = false;

    /**
     * Bound to the main looper, so every posted menu call runs on the UI thread whichever thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * While true, update actions leave the badge and visibility alone, so the button stays hidden
     * during a free-spins game.
     */
    private boolean isFreeSpinsGameRunning;

    /**
     * Only the newest held update is kept; a later update replaces one still waiting.
     */
    private Runnable defferedAction;

    public FreeSpinsBonusController(Context context, ComponentProvider componentProvider, IMessenger messenger, boolean freeSpinsEnabled) {
        this.context = context;
        gameContext = componentProvider.getGameContext();
        eventBus = componentProvider.getEventBus();
        menu = componentProvider.getRightMenuController();
        this.messenger = messenger;
        this.freeSpinsEnabled = freeSpinsEnabled;
    }

    public void subscribe() {
        if (freeSpinsEnabled) {
            eventBus.register(this);
        }
    }

    public void unsubscribe() {
        if (freeSpinsEnabled) {
            eventBus.unregister(this);
        }
    }

    /**
     * Updates arriving while this flag is false are ignored completely, so the stored count is not
     * touched until the bonus is active again. The game telling it is active takes the lobby's
     * latest award (posted sticky, as it came before the game).
     */
    public void onEvent(FreeSpinsBonusActiveEvent event) {
        isActive = event.isActive();
        FreeSpinsBonusUpdateEvent award = eventBus.getStickyEvent(FreeSpinsBonusUpdateEvent.class);
        // The award goes through the update handler, so it is applied only if this event just set
        // isActive to true.
        if (award != null) onEvent(award);
    }

    public void onEvent(final FreeSpinsBonusUpdateEvent event) {
        if (isActive) {
            // The previous count is captured before it is overwritten so the runnable can compare.
            // For example, 3 then 5 notifies again because 5 > 3, while 5 then 2 does not.
            final long lastFreeSpinsCount = freeSpinsCount;
            freeSpinsCount = event.getFreeSpinsCount();
            Logger.INSTANCE.i(LOG_TAG, "onFreeSpinsBonusUpdateEvent: freeSpinsCount: " + freeSpinsCount);
            messenger.request("{\"classifier\": \"UpdateFSBRequest\", \"freeSpinsCount\": " + freeSpinsCount + "}", null);
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    if (freeSpinsCount > 0) {

                        // The first positive count always notifies; after that only a rise does.
                        if (!notificationShown || freeSpinsCount > lastFreeSpinsCount) {
                            menu.showNotification(FREE_SPINS_BUTTON, getNotificationMessage(freeSpinsCount));
                            notificationShown = true;
                        }

                        if (!isFreeSpinsGameRunning) {
                            menu.updateIndicatorForButton(FREE_SPINS_BUTTON, (int) freeSpinsCount);
                            menu.setButtonVisibility(FREE_SPINS_BUTTON, true);
                        }

                    } else {
                        // A zero or negative count hides the button but leaves notificationShown
                        // set.
                        menu.setButtonVisibility(FREE_SPINS_BUTTON, false);
                    }
                }
            };
            if (isNotificationEnabled) {
                defferedAction = action;
            } else {
                postInUiThread(action);
            }
        }
    }

    /**
     * "{0}" is preferred over "[count]". For a text such as "{0} FREE SPINS" and count 5 the
     * result is "5 FREE SPINS". The uppercased resource template is used only when neither
     * placeholder is present.
     */
    private String getNotificationMessage(long freeSpinsCount) {
        String template = context.getString(R.string.com_pt_free_spins_notification).toUpperCase();
        String rawMessage = I18N.get("GAMEUI_NOTIFICATION_FREESPINS_AVAILABLE");
        if (rawMessage.contains(OLD_COUNT_PLACEHOLDER)) {
            rawMessage = rawMessage.replace(OLD_COUNT_PLACEHOLDER, String.valueOf(freeSpinsCount));
        } else if (rawMessage.contains(COUNT_PLACEHOLDER)) {
            rawMessage = rawMessage.replace(COUNT_PLACEHOLDER, String.valueOf(freeSpinsCount));
        } else {
            rawMessage = freeSpinsCount + " " + template; //fallback for localizations without a placeholder
        }

        return rawMessage;
    }

    public void onEvent(StartFreeSpinsBonusEvent event) {
        Logger.INSTANCE.i(LOG_TAG, "onStartFreeSpinsBonusEvent: freeSpinsCount: " + freeSpinsCount);
        // The stored count is sent, not anything carried by the event.
        messenger.request("{\"classifier\": \"PlatformStartFSBRequest\", \"freeSpinsCount\": " + freeSpinsCount + "}", null);
        GameAnalytics.get().getTracker().sendEvent(Events.INSTANCE.just("start_fsb").withPlaceholder("{gameId}", gameContext.getCurrentGameCode()));
    }

    public void onEvent(StopFreeSpinsBonusEvent event) {

    }

    public void onEvent(final StartGameFreeSpinsBonusEvent event) {
        Logger.INSTANCE.i(LOG_TAG, "onStartGameFreeSpinsBonusEvent: status: " + event.isStatusOk() + "freeSpinsCount: " + freeSpinsCount);
        // The flag is set right away on the calling thread, so an update handled before the posted
        // runnable already sees the game as running.
        isFreeSpinsGameRunning = event.isStatusOk();
        postInUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.isStatusOk()) {
                    menu.setButtonVisibility(FREE_SPINS_BUTTON, false);
                } else {
                    // A failed start is treated like a stop that keeps the current count. This
                    // clears the running flag and shows the button again if spins remain.
                    onEvent(new StopGameFreeSpinsBonusEvent(freeSpinsCount));
                }
            }
        });
    }

    public void onEvent(StopGameFreeSpinsBonusEvent event) {
        Logger.INSTANCE.i(LOG_TAG, "onStopGameFreeSpinsBonusEvent: freeSpinsCount: " + freeSpinsCount);
        isFreeSpinsGameRunning = false;
        // The remaining count replaces the stored one even when isActive is false.
        freeSpinsCount = event.getFreeSpinsRemaining();

        //notify the game when no free spins remain
        if (freeSpinsCount == 0) {
            // Only a zero count is sent to the game here; a non-zero remainder is not.
            messenger.request("{\"classifier\": \"UpdateFSBRequest\", \"freeSpinsCount\": " + freeSpinsCount + "}", null);
        }

        postInUiThread(new Runnable() {
            @Override
            public void run() {
                menu.updateIndicatorForButton(FREE_SPINS_BUTTON, (int) freeSpinsCount);
                menu.setButtonVisibility(FREE_SPINS_BUTTON, freeSpinsCount != 0);
            }
        });
    }

    private void postInUiThread(Runnable r) {
        handler.post(r);
    }

    /**
     * Passing false posts the held action once and clears the slot, so later updates post
     * directly. Passing true again makes later updates wait.
     */
    public void setNotificationEnabled(boolean isNotificationEnabled) {
        this.isNotificationEnabled = isNotificationEnabled;
        if (!isNotificationEnabled && defferedAction != null) {
            postInUiThread(defferedAction);
            defferedAction = null;
        }
    }
}
