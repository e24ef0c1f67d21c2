package com.bralevo.ngm.games.common.core.model;

import com.bralevo.ngm.game.common.core.requlation.Regulation;

/**
 * The regulations a core-2 game plays under (autoplay, turbo, spin stop...), as the platform
 * reports them.
 */
public class Regulations extends Regulation {
}
