package com.bralevo.ngm.game.common.core;

/**
 * A runnable that waits for several runs: onFinish runs on the (count + 1)-th call of run(), once.
 * A count of n is paired with n runs and one more after them.
 */
public abstract class DelayedHandler implements Runnable {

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

    public abstract void onFinish();
}
