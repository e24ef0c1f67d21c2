package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

/**
 * The data of a UMS action to show a dialog (the client reads no field of it).
 */
public class ActionShowDialogInfo extends ActionDataInfo {

    private static final long serialVersionUID = 1L;

    public ActionShowDialogInfo() {
    }

    @Override
    public String toString() {
        return "ActionShowDialogInfo [" + super.toString() + "]";
    }
}
