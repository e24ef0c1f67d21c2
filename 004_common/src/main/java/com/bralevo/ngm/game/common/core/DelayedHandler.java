package com.bralevo.ngm.game.common.core;

import com.bralevo.game.media.events.FinishedHandler;

/**
 * A runnable that waits for several runs: onFinish runs on the (count + 1)-th call of run(), once.
 * A count of n is paired with n runs and one more after them. A sound's end counts as a run.
 */
public abstract class DelayedHandler implements Runnable, FinishedHandler {

    private int count;

    public DelayedHandler(int count) {
        this.count = count;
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
