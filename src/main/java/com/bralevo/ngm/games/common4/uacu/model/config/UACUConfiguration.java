/*
 * Reads this game's settings from the project configuration at construction and writes part of the
 * result into the shared SlotGame configuration rather than into its own fields. Paylines are
 * parsed first and replace the SlotGame paylines, then optional win tickup durations and cue
 * points, a timeout and a feature flag with defaults. For cascade reels only, it wraps matching
 * rotation configurations and reads collapsing behavior, and last it reads animation settings. It
 * relies on SlotGame.config() already holding the reels configuration and its rotation
 * configurations.
 */
package com.bralevo.ngm.games.common4.uacu.model.config;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.games.common4.slot.model.config.CascadeReelsRotationConfig;
import com.bralevo.ngm.games.common4.slot.model.config.ReelsConfiguration;
import com.bralevo.ngm.games.common4.slot.project.SlotGame;
import com.bralevo.ngm.games.common4.slot.ui.widgets.winlines.Payline;
import com.bralevo.ngm.games.common4.uacu.ui.widgets.MultiOffsetedPayline;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.utils.Configurable;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration for this game
 */
public class UACUConfiguration implements Configurable<JMObject<JMNode>> {

    /**
     * Read only for cascade reels and only when the key exists; otherwise it stays false.
     */
    private boolean collapsingBehavior;
    /**
     * Stays false unless animations.reel_stop.sync_with_anticipation is present.
     */
    private boolean syncReelStopWithAnticipation;
    private boolean playFeatureInsideRound;
    private int anticipationTimeout;
    /**
     * Both tickup lists stay null when their keys are absent.
     */
    protected List<Integer> winTickupCuePoints;
    private List<Integer> winTickupDurations;

    public UACUConfiguration() {
        // Because setup runs inside the constructor, a subclass override of parseLines or
        // setupAnimationsConfig executes before that subclass's own field initializers have run.
        setup(Project.config());
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {

        // SlotGame paylines are replaced even when no lines key exists, in which case they become
        // an empty list.
        parseLines(cfg);

        if (cfg.contains("win_durations")) {
            setWinTickupDurations(JMM.intCollection(cfg.get("win_durations"), new ArrayList<>()));
        }
        if (cfg.contains("win_cue_points")) {
            setWinTickupCuePoints(JMM.intCollection(cfg.get("win_cue_points"), new ArrayList<>()));
        }

        // Defaults are 1000 for the timeout and true for playing the feature inside the round when
        // the keys are missing.
        setAnticipationTimeout(cfg.getInt("anticipation_timeout", 1000));
        setPlayFeatureInsideRound(cfg.getBoolean("play_feature_inside_round", true));

        // Rotation overrides and collapsing_behavior are ignored for every reel type other than
        // cascade.
        if (SlotGame.config().getReelsConfig().getType() == ReelsConfiguration.ReelsType.CASCADE) {
            JMArray<JMObject<JMNode>> reelsRotation = (JMArray) cfg.get("reels.rotation");
            if (reelsRotation != null) {
                for (JMObject<JMNode> entry : reelsRotation) {
                    // Each entry is normalized through JMM.toObject before its id is read.
                    entry = JMM.toObject(entry);
                    String id = entry.getString("id");
                    // The cast assumes the registered configuration for a cascade game is a
                    // cascade one; ids with no existing configuration are skipped, so entries can
                    // only refine rotations already known, never add new ones.
                    CascadeReelsRotationConfig reelConfig = (CascadeReelsRotationConfig) SlotGame.config().getReelsRotationConfigurations().get(id);
                    if (reelConfig != null) {
                        UACUCascadeReelsRotationConfig uacuConfig = new UACUCascadeReelsRotationConfig(reelConfig);
                        uacuConfig.setup(entry);
                        // The wrapper, built from the original configuration plus this entry's own
                        // keys, replaces the original under the same id.
                        SlotGame.config().getReelsRotationConfigurations().put(id, uacuConfig);
                    }
                }
            }
            if (cfg.contains("collapsing_behavior")) {
                setCollapsingBehavior(cfg.getBoolean("collapsing_behavior"));
            }
        }

        if (cfg.contains("animations")) {
            setupAnimationsConfig((JMObject) cfg.get("animations"));
        }
    }

    protected void setupAnimationsConfig(JMObject<JMNode> cfg) {
        JMObject<JMNode> reelStop = (JMObject) cfg.get("reel_stop");
        // A missing reel_stop section is treated as empty so the contains check simply fails and
        // the flag keeps its value.
        if (reelStop == null) reelStop = new JMBasicObject<>();
        if (reelStop.contains("sync_with_anticipation")) {
            setSyncReelStopWithAnticipation(reelStop.getBoolean("sync_with_anticipation"));
        }
    }

    protected void parseLines(JMObject<JMNode> cfg) {
        List<Payline> result = new ArrayList<>();
        // Each line becomes a MultiOffsetedPayline, and the list keeps the configuration order.
        JMArray<JMObject<JMNode>> lines = (JMArray) cfg.get("lines");
        if (lines != null) {
            for (JMObject<JMNode> node : lines) {
                result.add(new MultiOffsetedPayline(node));
            }
        }
        SlotGame.config().setPaylines(result);
    }

    public List<Integer> getWinTickupDurations() {
        return winTickupDurations;
    }

    public void setWinTickupDurations(List<Integer> winTickupDurations) {
        this.winTickupDurations = winTickupDurations;
    }

    public List<Integer> getWinTickupCuePoints() {
        return winTickupCuePoints;
    }

    public void setWinTickupCuePoints(List<Integer> winTickupCuePoints) {
        this.winTickupCuePoints = winTickupCuePoints;
    }

    public int getAnticipationTimeout() {
        return anticipationTimeout;
    }

    public void setAnticipationTimeout(int anticipationTimeout) {
        this.anticipationTimeout = anticipationTimeout;
    }

    public boolean isPlayFeatureInsideRound() {
        return playFeatureInsideRound;
    }

    public void setPlayFeatureInsideRound(boolean playFeatureInsideRound) {
        this.playFeatureInsideRound = playFeatureInsideRound;
    }

    public boolean isSyncReelStopWithAnticipation() {
        return syncReelStopWithAnticipation;
    }

    public void setSyncReelStopWithAnticipation(boolean syncReelStopWithAnticipation) {
        this.syncReelStopWithAnticipation = syncReelStopWithAnticipation;
    }

    public boolean isCollapsingBehavior() {
        return collapsingBehavior;
    }

    public void setCollapsingBehavior(boolean collapsingBehavior) {
        this.collapsingBehavior = collapsingBehavior;
    }
}
