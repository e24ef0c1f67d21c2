package com.bralevo.utils.timer;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link Timer} driven by the game loop: {@link #update()} runs every task that is due by
 * {@link #now()}, on the caller's thread, in the order of their due times.
 */
public abstract class SyntheticTimer implements Timer {

    private final List<Task> tasks = new ArrayList<Task>();

    /** The current time in milliseconds. */
    public abstract double now();

    public Handle after(int millis, Runnable action) {
        return schedule(millis, 0, action);
    }

    public Handle every(int millis, Runnable action) {
        return schedule(0, millis, action);
    }

    public Handle atThenEvery(int initialMillis, int repeatMillis, Runnable action) {
        return schedule(initialMillis, repeatMillis, action);
    }

    private Handle schedule(int initialMillis, int repeatMillis, Runnable action) {
        if (initialMillis < 0) {
            throw new IllegalArgumentException("Negative delay: " + initialMillis);
        }
        final Task task = new Task(now() + initialMillis, repeatMillis, action);
        synchronized (tasks) {
            tasks.add(task);
        }
        return new Handle() {
            public void cancel() {
                task.cancelled = true;
            }
        };
    }

    /** Drops every task, so none of them runs again. */
    public void clear() {
        synchronized (tasks) {
            tasks.clear();
        }
    }

    /** Runs the tasks that are due; repeating ones are moved to their next time. */
    public void update() {
        double now = now();
        while (true) {
            Task next = null;
            synchronized (tasks) {
                for (Task t : tasks) {
                    if (t.cancelled) continue;
                    if (t.time <= now && (next == null || t.time < next.time)) next = t;
                }
                if (next == null) {
                    removeCancelled();
                    return;
                }
                if (next.repeat > 0) {
                    next.time += next.repeat;
                } else {
                    next.cancelled = true;
                }
            }
            next.action.run();
        }
    }

    private void removeCancelled() {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (tasks.get(i).cancelled) tasks.remove(i);
        }
    }

    private static final class Task {
        double time;
        final int repeat;
        final Runnable action;
        boolean cancelled;

        Task(double time, int repeat, Runnable action) {
            this.time = time;
            this.repeat = repeat;
            this.action = action;
        }
    }
}
