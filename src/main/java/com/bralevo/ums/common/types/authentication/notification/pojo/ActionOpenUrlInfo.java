package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

/**
 * The data of a UMS action to open a URL (the client reads no field of it).
 */
public class ActionOpenUrlInfo extends ActionDataInfo {

    private static final long serialVersionUID = 1L;

    public ActionOpenUrlInfo() {
    }

    @Override
    public String toString() {
        return "ActionOpenUrlInfo [" + super.toString() + "]";
    }
}
