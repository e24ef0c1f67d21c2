package com.bralevo.utils.timer;

/**
 * Allows to execute tasks with a given delay in a given order.
 */
public interface Timer {
    /**
     * Returned by each scheduling call; cancel stops further runs of that task.
     */
    interface Handle {
        void cancel();
    }

    /**
     * Lets callers obtain timers without naming the implementation.
     */
    interface Factory { Timer create(); }

    /** Executes a task once after the specified delay.
     * @param millis >= 0*/
    Handle after(int millis, Runnable action);

    /** Executes a task every given time.*/
    Handle every(int millis, Runnable action);

    /** Executes a task after the specified delay and every time after that.
     * @param initialMillis >= 0
    */
    Handle atThenEvery(int initialMillis, int repeatMillis, Runnable action);

}
