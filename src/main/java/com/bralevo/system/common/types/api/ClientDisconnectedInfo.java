/*
 * Empty IInfo implementation whose instances carry no data, only their class.
 */
package com.bralevo.system.common.types.api;

import com.bralevo.core.common.types.api.IInfo;

public class ClientDisconnectedInfo implements IInfo
{

}
