/*
 * Moves a label back and forth along y while it is active: two equal-length delays shift it by
 * plus the configured amount and then by minus it, and the widget animator repeats that pair until
 * stopped. The stop handler then subtracts whatever whole-pixel offset had been applied, returning
 * the label to its starting position.
 */
package com.bralevo.ngm.game.bj.core.hands.score;

import com.bralevo.game.animation.events.OnUpdateHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.ngm.game.bj.core.BJConfiguration;
import com.bralevo.ngm.game.common.core.CommonConsts;

public class ScoreLabelAnimator {

    private LabelWidget label;
    /**
     * Net whole-pixel y offset applied so far, shared by both phases and undone by the stop
     * handler.
     */
    private int totalShift = 0;
    private BJConfiguration.BJAnimations config;

    public ScoreLabelAnimator(LabelWidget label) {
        this.label = label;
        this.config = ((BJConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).getAnimations();
    }

    public void start() {
        // Skips when the animator is already running so a second start does not stack another pair
        // of delays and another stop handler.
        if ((label != null) && (!label.getAnimator().isAnimating())) {
            WidgetAnimator animator = label.getAnimator();
            animator.addDelay(config.getActiveScoreDuration(), new OnUpdateHandler() {

                private float oldProcess = 0;
                private float deltaShift = 0;

                @Override
                public void handle(float process) {
                    // process restarts from 0 on each repeat, so resetting after a finished run
                    // keeps the next step from using a stale 1 as its starting point.
                    if (Float.compare(oldProcess, 1f) == 0) {
                        oldProcess = 0f;
                    }
                    // Fractions are carried over: with a shift of 10, a step from 0 to 0.25 adds
                    // 2.5, moves 2 pixels and keeps 0.5 for the next step.
                    deltaShift += config.getActiveScoreShift() * (process - oldProcess);
                    int intShift = (int) deltaShift;
                    label.setPosition(label.x(), label.y() + intShift);
                    totalShift += intShift;
                    deltaShift -= intShift;
                    oldProcess = process;
                }
            });

            animator.addDelay(config.getActiveScoreDuration(), new OnUpdateHandler() {

                private float oldProcess = 0;
                private float deltaShift = 0;

                @Override
                public void handle(float process) {
                    if (Float.compare(oldProcess, 1f) == 0) {
                        oldProcess = 0f;
                    }
                    deltaShift += -config.getActiveScoreShift() * (process - oldProcess);
                    int intShift = (int) deltaShift;
                    label.setPosition(label.x(), label.y() + intShift);
                    totalShift += intShift;
                    deltaShift -= intShift;
                    oldProcess = process;
                }
            });

            animator.setStopHandler(new Runnable() {

                @Override
                public void run() {
                    label.setPosition(label.x(), label.y() - totalShift);
                    totalShift = 0;
                }
            });
            animator.repeat();
        }
    }

    public void stop() {
        if (label != null) {
            label.getAnimator().stop();
        }
    }
}
