package com.bralevo.ngm.games.common.slot.model.common;

import java.util.List;

/**
 * The anticipation of core 2's slot: core 1's (which reels anticipate a feature, from the display
 * and the bet), told the order the reels stop in, and saying which slots may still make a feature.
 */
public interface IAnticipation extends com.bralevo.ngm.game.common.slot.utils.IAnticipation {

    void setReelsStopOrder(List<Integer> reelsStopOrder);

    boolean isFeaturePossible(Slot slot);
}
