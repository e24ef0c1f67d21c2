package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

/**
 * The data of a UMS action to open a URL hidden (the client reads no field of it).
 */
public class ActionOpenHiddenURLInfo extends ActionDataInfo {

    private static final long serialVersionUID = 1L;

    public ActionOpenHiddenURLInfo() {
    }

    @Override
    public String toString() {
        return "ActionOpenHiddenURLInfo [" + super.toString() + "]";
    }
}
