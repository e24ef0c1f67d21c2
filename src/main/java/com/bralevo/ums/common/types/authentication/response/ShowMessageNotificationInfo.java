package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

/**
 * ShowMessageNotificationInfo is intended for requesting from client side displaying of some info message.
 *
 * Fields:
 * message <code>java.lang.String</code> - message to be displayed
 * displayType <code>java.lang.Integer</code> - display type to be used for message display
 */

public class ShowMessageNotificationInfo extends ActionDataInfo {
    private String message;

    private Integer displayType;

    /** The id of the message's template; the lobby's dialog of it goes by this id. */
    private String templateId;

    public ShowMessageNotificationInfo() {
    }

    /**
     * Leaves displayType null. Set it separately when a display type is needed.
     */
    public ShowMessageNotificationInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getDisplayType() {
        return displayType;
    }

    public void setDisplayType(Integer displayType) {
        this.displayType = displayType;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Prints only message and displayType. It does not call super.toString, so inherited
     * ActionDataInfo state is left out.
     */
    @Override
    public String toString() {
        return "ShowMessageNotificationInfo [message="
               + message
               + ", displayType="
               + displayType
               + "]";
    }
}
