package com.bralevo.ngm.games.common.slot.model.state;

/**
 * Autoplay: a number of spins played without the player.
 */
public interface IAutoPlayState {

    boolean isAutoPlay();

    void startAutoPlay(AutoPlayMode mode);

    void stopAutoPlay();

    boolean isAutoplayFinished();

    AutoPlayMode getAutoPlayMode();
}
