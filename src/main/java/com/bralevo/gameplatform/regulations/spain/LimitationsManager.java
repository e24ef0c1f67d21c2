package com.bralevo.gameplatform.regulations.spain;

import com.bralevo.gameplatform.ComponentProvider;
import com.bralevo.nativeclient.event.regulation.SetSpainRegulationsLimitsEvent;
import com.bralevo.nativeclient.regulations.RegulationAction;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.context.LobbyContext;
import com.bralevo.nativeclient.event.regulation.GameBalanceChangeEvent;
import com.bralevo.nativeclient.event.regulation.GameBusyEvent;
import com.bralevo.nativeclient.event.regulation.SpainPanelVisibilityEvent;
import com.bralevo.nativeclient.event.regulation.UpdateSpainRegulationsEvent;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.Queue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Tracks the Spanish session limits of a running game: the remaining loss (cents) and time
 * (seconds, ticking once a second), a notice every notice interval, and the session's bets and
 * wins. Dialogs and wins that come while the game is busy wait for a not-busy GameBusyEvent.
 * The dialogs are asked of the Spain regulation through sendAction.
 */
public class LimitationsManager {

    private static final long SECOND = 1;

    private final EventBus bus;
    private final ComponentProvider componentProvider;
    private final SpainRegulation regulation;

    private ScheduledFuture<?> timerTask;
    private volatile long loss;
    private volatile long time;
    private volatile long noticeInterval;
    private volatile long timePassed;
    private volatile long bets;
    private volatile long wins;
    private int intervalsPlayed;
    private boolean limitsAreSet = false;

    private final Queue<Runnable> deferredActions = new ConcurrentLinkedQueue<>();

    private final Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            time -= SECOND;
            timePassed += SECOND;
            if (time <= 0) {
                intervalsPlayed = 0;
                fireUpdateLimitsEvent(null, null);
                runWhenNotBusy(new Runnable() {
                    @Override
                    public void run() {
                        regulation.sendAction(RegulationAction.SHOW_TIMEOUT, null);
                        regulation.sendAction(RegulationAction.EXCLUDE_PLAYER, null);
                    }
                });
                cancelUpdate();
            } else {
                if (noticeInterval > 0 && timePassed % noticeInterval == 0) {
                    ++intervalsPlayed;
                    runWhenNotBusy(new Runnable() {
                        @Override
                        public void run() {
                            regulation.sendAction(RegulationAction.SHOW_GAMBLING_INTERVAL_DIALOG, null);
                        }
                    });
                }
                fireUpdateLimitsEvent(loss, time);
            }
        }
    };

    public LimitationsManager(ComponentProvider componentProvider, SpainRegulation regulation) {
        this.componentProvider = componentProvider;
        this.regulation = regulation;
        this.bus = componentProvider.getEventBus();
    }

    /** New limits restart the counters and drop what waited under the previous ones. */
    public void onEvent(SetSpainRegulationsLimitsEvent event) {
        intervalsPlayed = 0;
        timePassed = 0;
        loss = event.getLoss();
        time = event.getTime();
        noticeInterval = event.getNotice();
        bets = event.getBets();
        wins = event.getWins();
        deferredActions.clear();
        limitsAreSet = true;

        startUpdate();
        fireUpdateLimitsEvent(loss, time);
        bus.post(new SpainPanelVisibilityEvent(true));
    }

    /** When the game is no longer busy, what waited runs; a used-up loss allowance ends the session. */
    public void onEvent(GameBusyEvent event) {
        if (limitsAreSet && !event.isBusy()) {
            while (!deferredActions.isEmpty()) {
                deferredActions.poll().run();
            }
            if (loss <= 0) {
                cancelUpdate();
                fireUpdateLimitsEvent(null, null);
                regulation.sendAction(RegulationAction.SHOW_LOSS_OUT, null);
                regulation.sendAction(RegulationAction.EXCLUDE_PLAYER, null);
            }
        }
    }

    /** Losses (bets) count at once, so canSpin sees them; wins wait while the game is busy. */
    public void onEvent(final GameBalanceChangeEvent event) {
        final long change = event.getBalanceChangeInCents();
        if (change < 0) {
            loss += change;
            bets -= change;
            fireUpdateLimitsEvent(loss, time);
        } else {
            runWhenNotBusy(new Runnable() {
                @Override
                public void run() {
                    loss += change;
                    wins += change;
                    fireUpdateLimitsEvent(loss, time);
                }
            });
        }
    }

    /** Registered while the game is resumed; events sent while stopped are missed. */
    public void onResume() {
        bus.register(this);
        if (limitsAreSet) {
            startUpdate();
        } else {
            fireUpdateLimitsEvent(null, null);
        }
    }

    public void onStop() {
        if (limitsAreSet) {
            cancelUpdate();
        }
        bus.unregister(this);
    }

    public void onReset() {
        limitsAreSet = false;
    }

    /** Stops the session clock. */
    public void cancelUpdate() {
        if (timerTask != null && !timerTask.isCancelled() && !timerTask.isDone()) {
            timerTask.cancel(true);
        }
    }

    public boolean canSpin(long balanceChangeInCents) {
        return loss + balanceChangeInCents >= 0;
    }

    /** Whole notice intervals played, in seconds. */
    public int getPlayingTime() {
        return (int) (intervalsPlayed * noticeInterval);
    }

    /** The session's bets, in cents. */
    public long getBets() {
        return bets;
    }

    /** The session's wins, in cents. */
    public long getWins() {
        return wins;
    }

    private void startUpdate() {
        if (loss > 0 && time > 0 && (timerTask == null || timerTask.isCancelled() || timerTask.isDone())) {
            timerTask = LobbyContext.getScheduledThreadPoolExecutor().scheduleAtFixedRate(updateTimeRunnable,
                    SECOND, SECOND, TimeUnit.SECONDS);
        }
    }

    private void runWhenNotBusy(Runnable action) {
        if (componentProvider.getGameContext().isBusy()) {
            deferredActions.add(action);
        } else {
            action.run();
        }
    }

    private void fireUpdateLimitsEvent(Long loss, Long time) {
        final UpdateSpainRegulationsEvent limitsEvent = new UpdateSpainRegulationsEvent();
        limitsEvent.setLimits(loss, time);
        NativeClient.app().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                bus.post(limitsEvent);
            }
        });
    }
}
