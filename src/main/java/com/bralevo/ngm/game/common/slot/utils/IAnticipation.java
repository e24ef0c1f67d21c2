package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.model.SymbolAnticipationConfig;
import com.bralevo.ngm.games.common.slot.model.IDisplay;

import java.util.Collection;
import java.util.List;

/**
 * Which reels anticipate (slow down before they stop) on the display a spin will show, because a
 * feature symbol may still complete there.
 */
public interface IAnticipation {

    Boolean[] getReelsAnticipation();

    boolean isReelAnticipation(int reel);

    /** Whether any reel anticipates. */
    boolean isAvailable();

    void calculate(IDisplay display, IBet bet);

    /** Whether the anticipation starts after this reel (the next reel not locked anticipates). */
    boolean isAnticipationStarted(int reel);

    boolean isAnticipationStarted(int reel, Collection<Integer> lockedReels);

    /** Whether the anticipation ends with this reel. */
    boolean isAnticipationStopped(int reel);

    boolean isAnticipationStopped(int reel, Collection<Integer> lockedReels);

    void cancelAnticipation();

    List<SymbolAnticipationConfig> getConfig();
}
