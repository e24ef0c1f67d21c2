/*
 * UMS request reporting that an action in a window session has closed.
 */
package com.bralevo.ums.common.types.authentication.request;

import com.bralevo.system.common.types.galaxy.IUMSRequest;

/**
 * Сообщение о закрытии действия
 */
public interface ISubmitActionClosed extends IUMSRequest {

    public String getWindowSessionId();

    public String getActionId();

}
