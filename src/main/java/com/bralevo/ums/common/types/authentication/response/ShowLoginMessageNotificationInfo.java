package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

/**
 * Data of the UMS action "show a message at login".
 */
public class ShowLoginMessageNotificationInfo extends ActionDataInfo {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "ShowLoginMessageNotificationInfo [" + super.toString() + "]";
    }
}
