package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Marks the data of a session validation the player must pass before the session is usable.
 */
public interface ISessionValidationDataInfo extends IInfo {
}
