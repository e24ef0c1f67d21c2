package com.bralevo.ngm.games.common.slot.audio;

import com.bralevo.ngm.game.common.slot.utils.IAnticipation;
import com.bralevo.ngm.games.common.slot.model.IDisplay;
import com.bralevo.ngm.uicore.media.Sound;
import com.bralevo.ngm.uicore.project.Audio;

/**
 * The slot's sounds by the project's audio ids: each reel stops with "reel_stop", or
 * "reel_stop_anticipation" on a reel that anticipates a feature; a win of range N plays "win_N".
 */
public class SoundResolver implements ISoundResolver {

    private String[] reelStopSounds = new String[0];

    @Override
    public void calcReelStopSounds(IDisplay display, IAnticipation anticipation) {
        reelStopSounds = new String[display.getWidth()];
        for (int reel = 0; reel < reelStopSounds.length; reel++) {
            reelStopSounds[reel] = anticipation != null && anticipation.isReelAnticipation(reel)
                    ? "reel_stop_anticipation" : "reel_stop";
        }
    }

    /** The stop sound of a reel, as the last round's display chose it. */
    public Sound getReelStopSound(int reel) {
        return reel < reelStopSounds.length ? sound(reelStopSounds[reel]) : sound("reel_stop");
    }

    @Override
    public Sound getWinSound(int winRange) {
        return winRange > 0 ? sound("win_" + winRange) : null;
    }

    private static Sound sound(String id) {
        return Audio.getConfig() != null ? Audio.getSound(id) : null;
    }
}
