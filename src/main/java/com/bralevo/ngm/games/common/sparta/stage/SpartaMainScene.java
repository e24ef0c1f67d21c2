/*
 * Extends the slot main scene with a splash screen on start-up, the Sparta win animator and its
 * data, and re-spin handling. While a re-spin is pending, a spin request plays the deferred round
 * instead. When the intro screen is shown during a re-spin, spinning resumes. The buttons are
 * cleared while a re-spin is pending or running.
 */
package com.bralevo.ngm.games.common.sparta.stage;

import com.bralevo.ngm.games.common.slot.ui.animation.win.AbstractWinAnimator;
import com.bralevo.ngm.games.common.slot.ui.animation.win.IWinAnimatorData;
import com.bralevo.ngm.games.common.slot.ui.stage.SlotMainScene;
import com.bralevo.ngm.games.common.sparta.animation.SpartaWinAnimatorData;
import com.bralevo.ngm.games.common.sparta.animation.win.SpartaWinAnimator;
import com.bralevo.ngm.games.common.sparta.project.SpartaGame;
import com.bralevo.ngm.games.common.sparta.ui.controller.SplashScreenController;

public class SpartaMainScene<T extends SpartaMainView> extends SlotMainScene<T> {

    @Override
    public void init() {
        super.init();
        // The config flag and an intact game state are both needed; the controller then also
        // checks the player's own opt-out.
        if (SpartaGame.config().isSplashScreenEnabled() && !userContext.getGameData().isBroken()) {
            createSplashScreenController().showSplashScreen();
        }
    }

    protected SplashScreenController createSplashScreenController() {
        return new SplashScreenController(view());
    }

    @Override
    protected AbstractWinAnimator createWinAnimator(IWinAnimatorData winAnimatorData) {
        return new SpartaWinAnimator(winAnimatorData);
    }

    @Override
    protected IWinAnimatorData createWinAnimatorData() {
        return new SpartaWinAnimatorData(ui);
    }

    @Override
    protected void spin() {
        // Plays the held-back round instead of requesting a new spin.
        if (SpartaGame.state().isBeforeReSpin()) {
            playDeferredRound();
        } else {
            super.spin();
        }
    }

    @Override
    protected void showIntroScreen() {
        super.showIntroScreen();
        if (gameState.isReSpin()) {
            // Calls the parent spin directly, so the pending re-spin check in this class's spin is
            // skipped.
            super.spin();
        }
    }

    @Override
    protected void updateButtonsOnReelsStop() {
        if (gameState.isBeforeReSpin() || gameState.isReSpin()) {
            // A null state leaves no button set for the player while a re-spin is pending or
            // running.
            ui.getButtons().setState(null);
        } else {
            super.updateButtonsOnReelsStop();
        }
    }
}
