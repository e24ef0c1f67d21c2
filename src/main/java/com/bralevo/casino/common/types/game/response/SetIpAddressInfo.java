/*
 * Empty IInfo implementation with no fields, so it holds no response data.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.core.common.types.api.IInfo;

public class SetIpAddressInfo implements IInfo {

}
