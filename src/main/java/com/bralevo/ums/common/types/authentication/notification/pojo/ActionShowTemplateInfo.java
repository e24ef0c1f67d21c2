package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

/**
 * The data of a UMS action to show a template (the client reads no field of it).
 */
public class ActionShowTemplateInfo extends ActionDataInfo {

    private static final long serialVersionUID = 1L;

    public ActionShowTemplateInfo() {
    }

    @Override
    public String toString() {
        return "ActionShowTemplateInfo [" + super.toString() + "]";
    }
}
