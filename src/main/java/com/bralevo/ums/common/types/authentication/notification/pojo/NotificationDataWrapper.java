/*
 * Wraps one NotificationPlayerTagChangeInfo so that it can be passed on as an IInfo and stored
 * with Java serialization.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.core.common.types.api.IInfo;

import java.io.Serializable;

public class NotificationDataWrapper implements IInfo, Serializable {
    /**
     * Java serialization checks this value against the stream when reading, so changing it makes
     * older serialized wrappers fail to load with InvalidClassException.
     */
    public static final long serialVersionUID = -7928395656150114875L;
    public NotificationPlayerTagChangeInfo notificationPlayerTagChangeInfo;

    public NotificationPlayerTagChangeInfo getNotificationPlayerTagChangeInfo() {
        return this.notificationPlayerTagChangeInfo;
    }

    public void setNotificationPlayerTagChangeInfo(NotificationPlayerTagChangeInfo value) {
        this.notificationPlayerTagChangeInfo = value;
    }

    public String toString() {
        return "NotificationDataWrapper [notificationPlayerTagChangeInfo=" + this.notificationPlayerTagChangeInfo + ']';
    }
}
