package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

/**
 * The data of a UMS action to disable gaming (the client reads no field of it).
 */
public class ActionDisableGamingInfo extends ActionDataInfo {

    private static final long serialVersionUID = 1L;

    public ActionDisableGamingInfo() {
    }

    @Override
    public String toString() {
        return "ActionDisableGamingInfo [" + super.toString() + "]";
    }
}
