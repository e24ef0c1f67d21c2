package com.bralevo.ums.common.types.authentication;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Base of the data of a UMS notification of an action (tag change, panic button, session timer...).
 */
public class NotificationDataInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public NotificationDataInfo() {
    }

    @Override
    public String toString() {
        return "NotificationDataInfo []";
    }
}
