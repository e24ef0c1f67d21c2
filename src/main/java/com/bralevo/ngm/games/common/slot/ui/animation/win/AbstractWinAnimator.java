package com.bralevo.ngm.games.common.slot.ui.animation.win;

import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;

/**
 * Shows a round's wins from its prepared data; when the game goes on by itself (autoplay, a
 * feature) the finish handler runs once they have been shown.
 */
public abstract class AbstractWinAnimator {

    protected final IWinAnimatorData data;
    protected Runnable finishHandler;

    public AbstractWinAnimator(IWinAnimatorData data) {
        this.data = data;
    }

    public void setFinishHandler(Runnable finishHandler) {
        this.finishHandler = finishHandler;
    }

    public void prepare(ISpinResult spinResult) {
        data.prepareData(spinResult);
    }

    protected void finish() {
        if (finishHandler != null) {
            finishHandler.run();
        }
    }

    public abstract void start();

    public abstract void stop();

    /** Animates the symbols that won a feature while it waits for its start. */
    public abstract void startFeatureSymbolAnimation();
}
