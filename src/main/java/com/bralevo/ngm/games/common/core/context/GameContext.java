package com.bralevo.ngm.games.common.core.context;

import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.requlation.MoneyFormat;
import com.bralevo.ngm.games.common.core.model.Regulations;
import com.bralevo.ngm.games.common.core.model.state.IModeGameState;
import com.bralevo.ngm.games.common.core.platform.PlatformMessenger;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.utils.game.model.GameData;
import com.bralevo.utils.i18n.MoneyFormatter;
import com.bralevo.utils.timer.Timer;

/**
 * The running core-2 game's shared parts: the platform messenger, configuration, player,
 * money format and regulations, set by the game when it starts; and blocking of the player's
 * input while the game waits.
 */
public class GameContext {

    protected static PlatformMessenger cp;
    protected static GameConfiguration config;
    protected static UserContext user;
    protected static MoneyFormat moneyFormat;
    protected static Regulations regulations;
    protected static IModeGameState state;

    private static boolean uiBlocked;
    private static boolean busySent;
    private static Timer.Handle busyTimer;

    protected GameContext() {
    }

    public static void init(PlatformMessenger platformMessenger, GameConfiguration configuration, UserContext userContext,
                            MoneyFormat format, Regulations gameRegulations) {
        cp = platformMessenger;
        config = configuration;
        user = userContext;
        moneyFormat = format;
        regulations = gameRegulations;
    }

    /** The game's state (its modes); set by the game once it has built it. */
    public static void setState(IModeGameState gameState) {
        state = gameState;
    }

    public static IModeGameState state() {
        return state;
    }

    /** An amount in cents as the player's money format writes it. */
    public static String formatAmount(long amountInCents) {
        return moneyFormatter().formatAmount(amountInCents);
    }

    public static PlatformMessenger cp() {
        return cp;
    }

    public static GameConfiguration config() {
        return config;
    }

    public static UserContext user() {
        return user;
    }

    public static GameData gameData() {
        return user.getGameData();
    }

    public static MoneyFormat moneyFormat() {
        return moneyFormat;
    }

    public static MoneyFormatter moneyFormatter() {
        return user.getMoneyFormatter();
    }

    public static Regulations regulations() {
        return regulations;
    }

    /** Stops the player's input until {@link #releaseUI()}. */
    public static void blockUI() {
        uiBlocked = true;
        Events.setInteractionsDisabled(true);
    }

    /** Stops the player's input; if the game still waits after the delay (ms), the platform is told it is busy. */
    public static void blockUI(int busyDelay) {
        blockUI();
        cancelBusyTimer();
        busyTimer = Project.runAfter(Math.max(0, busyDelay), new Runnable() {
            @Override
            public void run() {
                busyTimer = null;
                if (uiBlocked && cp != null) {
                    busySent = true;
                    cp.sendGameBusyRequest(true);
                }
            }
        });
    }

    public static void releaseUI() {
        cancelBusyTimer();
        uiBlocked = false;
        Events.setInteractionsDisabled(false);
        if (busySent) {
            busySent = false;
            cp.sendGameBusyRequest(false);
        }
    }

    public static boolean isUIBlocked() {
        return uiBlocked;
    }

    private static void cancelBusyTimer() {
        if (busyTimer != null) {
            busyTimer.cancel();
            busyTimer = null;
        }
    }
}
