package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

/**
 * The data of a UMS action to close the player's session (the client reads no field of it).
 */
public class ActionCloseSessionInfo extends ActionDataInfo {

    private static final long serialVersionUID = 1L;

    public ActionCloseSessionInfo() {
    }

    @Override
    public String toString() {
        return "ActionCloseSessionInfo [" + super.toString() + "]";
    }
}
