/*
 * Empty IInfo implementation that adds no state, so only its class identifies it.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

public class GameServerAliveTimeOutInfo implements IInfo {

}
