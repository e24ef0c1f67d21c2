/*
 * Tracks a player's remaining loss allowance and play time once limits arrive through a
 * SetSpainRegulationsLimitsEvent. It ticks every second on a shared scheduled executor and posts
 * UpdateSpainRegulationsEvent to the UI thread after each change. Dialog and exclusion requests go
 * through Regulations.getRegulation().sendAction. Some of these, and balance gains, are queued
 * while LobbyConfig reports busy and replayed when a GameBusyEvent says the game is idle. onResume
 * registers with the event bus and restarts the timer; onStop stops it and unregisters, so events
 * arrive only between those calls.
 */
package com.bralevo.nativeclient.regulations.spain;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.configuration.LobbyConfig;
import com.bralevo.nativeclient.context.LobbyContext;
import com.bralevo.nativeclient.event.regulation.GameBalanceChangeEvent;
import com.bralevo.nativeclient.event.regulation.GameBusyEvent;
import com.bralevo.nativeclient.event.regulation.SetSpainRegulationsLimitsEvent;
import com.bralevo.nativeclient.event.regulation.SpainPanelVisibilityEvent;
import com.bralevo.nativeclient.event.regulation.UpdateSpainRegulationsEvent;
import com.bralevo.nativeclient.regulations.RegulationAction;
import com.bralevo.nativeclient.regulations.Regulations;

import de.greenrobot.event.EventBus;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LimitationsManager {

    /**
     * Tick length in seconds, matching the TimeUnit.SECONDS used when scheduling; it is also the
     * amount taken off mTime on each tick.
     */
    public static final long SECOND = 1;

    private ScheduledFuture<?> mDialogTask, mTimerTask;
    /**
     * Remaining loss allowance, treated as cents: losses from GameBalanceChangeEvent reduce it and
     * gains add to it.
     */
    private volatile long mLoss;
    /**
     * Seconds of play left, lowered by one on each tick.
     */
    private volatile long mTime;
    /**
     * Seconds between gambling interval notices; it must be positive while the timer runs, because
     * each tick takes mTimePassed modulo it.
     */
    private volatile long mNoticeInterval;
    private volatile long mTimePassed;
    /**
     * Number of interval notices raised since limits were set or time ran out; multiplied by
     * mNoticeInterval, it gives the reported playing time.
     */
    private int mIntervalsPlayed;

    private EventBus mBus = EventBus.getDefault();
    private boolean limitsAreSet = false;
    /**
     * Holds actions postponed while the game is busy and runs them in arrival order; a concurrent
     * queue is used because the timer task adds from the executor's thread.
     */
    private Queue<Runnable> deferredActions = new ConcurrentLinkedQueue<Runnable>();

    private final Runnable mUpdateTimeRunnable = new Runnable() {

        @Override
        public void run() {
            mTime -= SECOND;
            mTimePassed += SECOND;

            // The time-out branch is checked first, so no interval notice fires on the final tick.
            // With time 3600 and notice 900, notices come at 900, 1800 and 2700 seconds passed,
            // and tick 3600 ends the session.
            if (mTime <= 0) {
                mIntervalsPlayed = 0;
                fireUpdateLimitsEvent(null, null);
                showTimeoutDialog();
                stopUpdate();
            } else {
                if (mTimePassed % mNoticeInterval == 0) {
                    showGamblingIntervalDialog();
                }

                fireUpdateLimitsEvent(mLoss, mTime);
            }
        }

    };

    private void showGamblingIntervalDialog() {
        // Counted when the notice is raised, not when it is shown, so a deferred notice still
        // counts toward getPlayingTime.
        ++mIntervalsPlayed;
        Runnable action = new Runnable() {
            @Override
            public void run() {
                Regulations.getRegulation().sendAction(RegulationAction.SHOW_GAMBLING_INTERVAL_DIALOG, null);
            }
        };

        // While busy, the request is queued and replayed by the GameBusyEvent handler once the
        // game goes idle.
        if (LobbyConfig.isBusy()) {
            addDeferredAction(action);
        } else {
            action.run();
        }
    }

    private void showTimeoutDialog() {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                Regulations.getRegulation().sendAction(RegulationAction.SHOW_TIMEOUT, null);
                Regulations.getRegulation().sendAction(RegulationAction.EXCLUDE_PLAYER, null);
            }
        };

        // Timeout and exclusion share one action, so when deferred they still run together in that
        // order.
        if (LobbyConfig.isBusy()) {
            addDeferredAction(action);
        } else {
            action.run();
        }
    }

    /**
     * Null loss and time send an update with no values; this happens when time or loss runs out or
     * when limits are not set.
     */
    private void fireUpdateLimitsEvent(Long loss, Long time) {
        // Each update gets its own event, posted later on the UI thread with the limits given here.
        final UpdateSpainRegulationsEvent limitsEvent = new UpdateSpainRegulationsEvent();
        limitsEvent.setLimits(loss, time);
        NativeClient.app().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(limitsEvent);
            }
        });
    }

    /**
     * Starts a fresh session: counters are reset and actions queued in an earlier session are
     * dropped before the timer starts.
     */
    public void onEvent(SetSpainRegulationsLimitsEvent event) {
        mIntervalsPlayed = 0;
        mTimePassed = 0;
        mLoss = event.getLoss();
        mTime = event.getTime();
        mNoticeInterval = event.getNotice();
        deferredActions.clear();
        limitsAreSet = true;

        // Schedules only if both loss and time are positive, so limits with a zero value never
        // tick.
        startUpdate();
        fireUpdateLimitsEvent(mLoss, mTime);
        mBus.post(new SpainPanelVisibilityEvent(true));
    }

    public void onEvent(GameBusyEvent event) {
        // Only a change to idle with limits set does anything here; busy events are ignored.
        if (limitsAreSet && !event.isBusy()) {
            runDeferredActions();
            // Loss-out is checked only after the queued actions run, so a deferred win can keep
            // play going. Example: an allowance of 100 loses 100 to reach 0, a queued +50 win
            // brings it to 50, and play continues.
            if (mLoss <= 0) {
                stopUpdate();
                fireUpdateLimitsEvent(null, null);
                Regulations.getRegulation().sendAction(RegulationAction.SHOW_LOSS_OUT, null);
                Regulations.getRegulation().sendAction(RegulationAction.EXCLUDE_PLAYER, null);
            }
        }
    }

    public void onEvent(final GameBalanceChangeEvent event) {
        // Losses apply at once so canSpin sees them immediately; gains wait until the game is
        // idle.
        if(event.getBalanceChangeInCents() < 0) {
            mLoss += event.getBalanceChangeInCents();
            fireUpdateLimitsEvent(mLoss, mTime);
        } else {
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    mLoss += event.getBalanceChangeInCents();
                    fireUpdateLimitsEvent(mLoss, mTime);
                }
            };
            if (LobbyConfig.isBusy()) {
                addDeferredAction(action);
            } else {
                action.run();
            }
        }
    }

    private final Runnable mGamblingDialogRunnable = new Runnable() {

        @Override
        public void run() {
            showGamblingIntervalDialog();
        }
    };


    public void startUpdate() {
        if (mLoss > 0 && mTime > 0) {
            // startTask hands back the existing future while it is still active, so repeated calls
            // never schedule a second timer.
            mTimerTask = startTask(mTimerTask, mUpdateTimeRunnable, SECOND);
        }
    }

    public void stopUpdate() {
        cancelTask(mTimerTask);
    }

    /**
     * Reuses the given task unless it is null, cancelled or done; otherwise it schedules runnable
     * at a fixed rate, with the first run one interval from now.
     */
    private ScheduledFuture<?> startTask(ScheduledFuture<?> task, Runnable runnable, long interval) {
        if (task == null || task.isCancelled() || task.isDone()) {
            return LobbyContext.getScheduledThreadPoolExecutor().scheduleAtFixedRate(runnable,
                    interval, interval, TimeUnit.SECONDS);
        }
        return task;
    }

    private void cancelTask(ScheduledFuture<?> task) {
        if (task != null && !task.isCancelled() && !task.isDone()) {
            // cancel(true) may interrupt a tick that is already running.
            task.cancel(true);
        }
    }

    public void onResume() {
        mBus.register(this);
        // Without limits, listeners are sent an update with null values.
        if (limitsAreSet) {
            startUpdate();
        } else {
            fireUpdateLimitsEvent(null, null);
        }
    }

    public void onStop() {
        if (limitsAreSet) {
            stopUpdate();
        }
        mBus.unregister(this);
    }

    public void onReset() {
        // Only clears the flag, so later onResume and idle events skip the timer restart and
        // deferred replay; counters are reset when new limits arrive.
        limitsAreSet = false;
    }

    public boolean canSpin(long balanceChangeInCents) {
        // Example: with an allowance of 200, a spin of -150 leaves 50 and is allowed, while -250
        // leaves -50 and is refused.
        return mLoss + balanceChangeInCents >= 0;
    }

    public int getPlayingTime() {
        // Interval count times notice length in seconds; three notices of 900 give 2700.
        return (int) (mIntervalsPlayed * mNoticeInterval);
    }

    private void addDeferredAction(Runnable action) {
        deferredActions.add(action);
    }

    private void runDeferredActions() {
        // Drains until empty, so actions added during the drain also run in this pass.
        while(!deferredActions.isEmpty()) {
            Runnable action = deferredActions.poll();
            action.run();
        }
    }
}
