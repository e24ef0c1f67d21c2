/*
 * Runs the splash screen shown on start-up, using widgets taken from the main view at
 * construction. Showing it disables the UI elements through a platform request, unchecks the
 * checkbox and wires press handlers. Pressing continue logs analytics, removes those handlers,
 * saves the opt-out if the box is checked and hides the screen. Hiding re-enables the UI and runs
 * the optional callback, either right away or after the pane's tween ends, so the callback must be
 * set before hiding.
 */
package com.bralevo.ngm.games.common.sparta.ui.controller;

import com.bralevo.ngm.games.common.core.context.Analytics;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.sparta.audio.SpartaSound;
import com.bralevo.ngm.games.common.sparta.project.SpartaGame;
import com.bralevo.ngm.games.common.sparta.stage.SpartaMainView;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.events.interaction.PressEvent;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.ImageButton;
import com.bralevo.ngm.uicore.widget.controls.ImageToggle;
import com.bralevo.ngm.uicore.widget.parents.Pane;
import com.bralevo.utils.concurrent.Handler;

public class SplashScreenController {

    /**
     * Action and category labels sent to Analytics together with the game code.
     */
    private static final String ANALYTICS_CLICK_LOG = "Click";
    private static final String ANALYTICS_DONT_DISPLAY_LOG = "Don't display";
    private static final String ANALYTICS_PLAYER_TIP_CATEGORY = "Player Tip";

    protected SpartaMainView view;

    protected ImageButton splashContinueBtn;

    protected ImageToggle checkBox;

    protected Pane splashScreen;

    protected Widget doNotShowAgainMsg;

    /**
     * Optional; when null, hiding only releases the UI.
     */
    protected Runnable onHideCallback;

    public SplashScreenController(SpartaMainView mainView) {
        view = mainView;
        splashContinueBtn = view.splashContinueBtn();
        checkBox = view.spartaSplashCheckbox();
        splashScreen = view.spartaSplashScreen();
        doNotShowAgainMsg = view.spartaSplashDoNotShowAgainMsg();
    }

    public void showSplashScreen() {
        // A player who opted out earlier gets no splash, and the UI stays enabled.
        if (!SpartaGame.settings().isSplashScreenTurnedOff()) {
            GameContext.cp().sendSetUiElementsStateRequest(false, false);
            splashContinueBtn.setOnPress(createSplashContinuePressHandler());
            splashScreen.setVisible(true);
            checkBox.setSelected(false);
            checkBox.setOnPress(event -> SpartaSound.SplashCheckbox.play());
            // Pressing the message text toggles the checkbox as if the box itself were pressed.
            doNotShowAgainMsg.setOnPress(event -> {
                SpartaSound.SplashCheckbox.play();
                checkBox.setSelected(!checkBox.isSelected());
            });
        }
    }

    public void hideSplashScreen() {
        // With a tween, releasing the UI and running the callback wait for the tween's end;
        // without one, both happen at once.
        if (splashScreen.getTweenAnimation() != null) {
            splashScreen.startTweenAnimation(splashScreen.getTweenAnimation(), new AnimationHandler() {
                @Override
                public void onEnd() {
                    releaseUI();
                    if (onHideCallback != null) {
                        onHideCallback.run();
                    }
                }
            });
        } else {
            releaseUI();
            if (onHideCallback != null) {
                onHideCallback.run();
            }
        }
    }

    protected void releaseUI() {
        // Undoes the false, false request sent in showSplashScreen.
        GameContext.cp().sendSetUiElementsStateRequest(true, true);
        splashScreen.setVisible(false);
    }

    protected Handler<PressEvent> createSplashContinuePressHandler() {
        return new Handler<PressEvent>() {
            @Override
            public void handle(PressEvent pressEvent) {
                Analytics.log(ANALYTICS_PLAYER_TIP_CATEGORY, ANALYTICS_CLICK_LOG, GameContext.gameData().getGameCode());
                SpartaSound.SplashContinue.play();
                // Removing the handlers and disabling the box keeps further presses from logging
                // or hiding a second time during the hide tween.
                splashContinueBtn.setOnPress(null);
                doNotShowAgainMsg.setOnPress(null);
                checkBox.setOnPress(null);
                checkBox.setDisabled(true);
                // Saved before hiding so the choice is stored even if the callback moves on.
                saveCheckboxState();
                hideSplashScreen();
            }
        };
    }

    private void saveCheckboxState() {
        if (checkBox.isSelected()) {
            Analytics.log(ANALYTICS_PLAYER_TIP_CATEGORY, ANALYTICS_DONT_DISPLAY_LOG, GameContext.gameData().getGameCode());
            // Once stored, later calls to showSplashScreen return without showing anything.
            SpartaGame.settings().turnOffSplashScreen();
        }
    }

    public void setOnHideCallback(Runnable onHideCallback) {
        this.onHideCallback = onHideCallback;
    }
}
