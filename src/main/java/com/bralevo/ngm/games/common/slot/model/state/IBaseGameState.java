package com.bralevo.ngm.games.common.slot.model.state;

/**
 * Combines all feature-state interfaces into the single state type.
 */
public interface IBaseGameState extends ISlotGameState, IFreeSpinsState,
    IBonusState, IReSpinState, IAutoPlayState, IJackpotState, IFSBonusState {

    /**
     * Cancels all features which are {@code cancelable}.
     */
    void cancelFeatures();

    /**
     * Returns to the default state.
     */
    void reset();
}
