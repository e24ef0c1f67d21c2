package com.bralevo.ngm.games.common.slot.audio;

import com.bralevo.ngm.games.common.slot.model.IDisplay;
import com.bralevo.ngm.game.common.slot.utils.IAnticipation;
import com.bralevo.ngm.uicore.media.Sound;

/**
 * Picks the slot's sounds for a round: the reel stop sounds (from the display and the
 * anticipation) and the win sound of a win range.
 */
public interface ISoundResolver {

    void calcReelStopSounds(IDisplay display, IAnticipation anticipation);

    Sound getWinSound(int winRange);
}
