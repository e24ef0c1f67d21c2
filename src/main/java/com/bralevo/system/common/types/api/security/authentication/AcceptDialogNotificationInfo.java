package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

/**
 * A dialog the player must accept: its id and parameters (the message, a confirmation flag and a
 * has-games flag at fixed positions).
 */
public class AcceptDialogNotificationInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public String dialogID;
    public List<String> parameters;

    public AcceptDialogNotificationInfo() {
    }

    public String getDialogID() {
        return dialogID;
    }

    public void setDialogID(String dialogID) {
        this.dialogID = dialogID;
    }

    public List<String> getParameters() {
        return parameters;
    }

    public void setParameters(List<String> parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "AcceptDialogNotificationInfo [dialogID=" + dialogID + ", parameters=" + parameters + "]";
    }
}
