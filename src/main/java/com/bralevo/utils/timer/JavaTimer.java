/*
 * Implements Timer on java.util.Timer, whose single background thread runs every scheduled action
 * of one instance in turn. Each returned Handle cancels only its own TimerTask.
 */
package com.bralevo.utils.timer;

import java.util.TimerTask;

/**
 * Allows to execute tasks with a given delay in a given order.
 */
public class JavaTimer implements Timer {
    /**
     * Created lazily by factory() and then shared; each create call still yields a new JavaTimer
     * with its own thread.
     */
    static Factory factory;

    public static Timer.Factory factory() {
        if (factory == null) {
            factory = new Timer.Factory() {
                public Timer create() { return new JavaTimer(); }
            };
        }
        return factory;
    }

    private final java.util.Timer innerTimer;

    public JavaTimer() {
        this.innerTimer = new java.util.Timer();
    }

    public Handle after(int millis, final Runnable action) {
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                action.run();
            }
        };
        innerTimer.schedule(task, millis);
        return new Handle() {
            public void cancel() {
                task.cancel();
            }
        };
    }

    public Handle every(int millis, final Runnable action) {
        // Repeats with no initial delay, so the first run starts right away.
        return atThenEvery(0, millis, action);

    }

    public Handle atThenEvery(int initialMillis, int repeatMillis, final Runnable action) {
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                action.run();
            }
        };
        // Fixed-rate scheduling keeps run times tied to the start, so a run delayed by a slow
        // action is followed by quicker runs that catch up.
        innerTimer.scheduleAtFixedRate(task, initialMillis, repeatMillis);
        return new Handle() {
            public void cancel() {
                task.cancel();
            }
        };
    }
}
