/*
 * Fields start at their defaults and change only in the JMObject constructor, after which the
 * object is read-only through its getters. ReelConfig only supplies key strings; this class reads
 * no nested block itself.
 */
package com.bralevo.ngm.games.common.slot.model.config;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

/**
 * How the reels turn: speed (symbols per 100 ms), the tilts at start and end (size in symbol
 * heights, times in ms), the anticipation slow-down and the blurring level of the symbols while
 * spinning. Keys missing from the config keep the defaults.
 */
public class ReelsRotationConfig {

    /** The rotation configs a round picks from, by their key in the config's "reels_rotation". */
    public enum ReelConfig {
        DEFAULT("general"), RESPIN("re_spin"), TURBO("turbo");

        private final String key;

        ReelConfig(String key) {
            this.key = key;
        }

        /**
         * Returns the config key rather than the constant name, so TURBO prints and concatenates
         * as turbo.
         */
        @Override
        public String toString() {
            return key;
        }
    }


    /**
     * At the default 1.5 symbols per 100 ms, a reel passes 15 symbols each second.
     */
    private float speed = 1.5f;
    private float startTiltDelay = 50;
    private float startTiltSize = 0.25f;
    private float startTiltDuration = 150;
    private float endTiltSize = 0.25f;
    private float endTiltSpeed = 1f;
    private float endTiltDuration = 150;
    /**
     * Time values here and in the tilt fields are in ms; the anticipation speeds share speed's
     * unit.
     */
    private float anticipationTime = 1500;
    private float anticipationAccDuration = 300;
    private float anticipationStartSpeed = 1f;
    private float anticipationEndSpeed = 0.5f;
    /**
     * In Symbol.getSlice, level 0 picks the plain slice and a level past the last slice clamps to
     * it.
     */
    private int blurringLevel = 1;

    /**
     * Leaves every field at its initializer value, the same result as a config holding none of the
     * keys.
     */
    public ReelsRotationConfig() {
    }

    /**
     * Each read passes the field's current value as the fallback, which is why the initializers
     * must stay above this constructor. No value is range-checked, so a zero or negative speed
     * passes through as given; blurring_level is the only key read as an int.
     */
    public ReelsRotationConfig(JMObject<JMNode> cfg) {
        speed = cfg.getFloat("speed", speed);
        startTiltDelay = cfg.getFloat("start_tilt_delay", startTiltDelay);
        startTiltSize = cfg.getFloat("start_tilt_size", startTiltSize);
        startTiltDuration = cfg.getFloat("start_tilt_duration", startTiltDuration);
        endTiltSize = cfg.getFloat("end_tilt_size", endTiltSize);
        endTiltSpeed = cfg.getFloat("end_tilt_speed", endTiltSpeed);
        endTiltDuration = cfg.getFloat("end_tilt_duration", endTiltDuration);
        anticipationTime = cfg.getFloat("anticipation_time", anticipationTime);
        anticipationAccDuration = cfg.getFloat("anticipation_acc_duration", anticipationAccDuration);
        anticipationStartSpeed = cfg.getFloat("anticipation_start_speed", anticipationStartSpeed);
        anticipationEndSpeed = cfg.getFloat("anticipation_end_speed", anticipationEndSpeed);
        blurringLevel = cfg.getInt("blurring_level", blurringLevel);
    }

    public float getSpeed() {
        return speed;
    }

    public float getStartTiltDelay() {
        return startTiltDelay;
    }

    public float getStartTiltSize() {
        return startTiltSize;
    }

    public float getStartTiltDuration() {
        return startTiltDuration;
    }

    public float getEndTiltSize() {
        return endTiltSize;
    }

    public float getEndTiltSpeed() {
        return endTiltSpeed;
    }

    public float getEndTiltDuration() {
        return endTiltDuration;
    }

    public float getAnticipationTime() {
        return anticipationTime;
    }

    public float getAnticipationAccDuration() {
        return anticipationAccDuration;
    }

    public float getAnticipationStartSpeed() {
        return anticipationStartSpeed;
    }

    public float getAnticipationEndSpeed() {
        return anticipationEndSpeed;
    }

    public int getBlurringLevel() {
        return blurringLevel;
    }
}
