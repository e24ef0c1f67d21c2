package com.bralevo.ngm.game.common.core;

import com.bralevo.game.media.events.FinishedHandler;

/**
 * A runnable that waits for several runs: onFinish runs on the (count + 1)-th call of run(), once.
 * A count of n is paired with n runs and one more after them; reset() waits for them again. A sound's end counts as a run.
 */
public abstract class DelayedHandler implements Runnable, FinishedHandler {

    private final int runs;
    private int count;

    public DelayedHandler(int count) {
        this.runs = count;
        this.count = count;
    }

    /** Waits again for the runs it was made with (a handler that serves each round anew). */
    public void reset() {
        count = runs;
    }

    @Override
    public void run() {
        if (count-- == 0) {
            onFinish();
        }
    }

    @Override
    public void onStop() {
        run();
    }

    public abstract void onFinish();
}
