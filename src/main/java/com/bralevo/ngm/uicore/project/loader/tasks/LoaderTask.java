package com.bralevo.ngm.uicore.project.loader.tasks;

import com.bralevo.ngm.uicore.project.loader.ChainLoader;

/**
 * A step of a {@link ChainLoader}: started with the callback that starts the next step, which it
 * calls when done; a task still queued can be cancelled.
 */
public abstract class LoaderTask {

    private boolean cancelled;

    public final void start(Runnable onDone, ChainLoader chain) {
        if (cancelled) {
            onDone.run();
        } else {
            run(onDone, chain);
        }
    }

    /** Does the step and then calls onDone. */
    protected abstract void run(Runnable onDone, ChainLoader chain);

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
