package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

/**
 * Data of the UMS action "show a bonus notification".
 */
public class BonusNotificationInfo extends ActionDataInfo {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "BonusNotificationInfo [" + super.toString() + "]";
    }
}
