package com.bralevo.ngm.games.common.slot.model.state;

import com.bralevo.ngm.games.common.core.model.state.GameMode;

/**
 * The base game: always at the bottom of the mode stack.
 */
public class GeneralMode extends GameMode {
}
