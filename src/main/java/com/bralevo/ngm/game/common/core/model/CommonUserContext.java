package com.bralevo.ngm.game.common.core.model;

import com.bralevo.utils.game.UserContext;

/** The user context of the common game library's games. */
public class CommonUserContext extends UserContext {
}
