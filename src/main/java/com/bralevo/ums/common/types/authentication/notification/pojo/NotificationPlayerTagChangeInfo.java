/*
 * Describes one change to a player tag, with the tag name, its value and a removed flag, as a
 * holder extending NotificationDataInfo.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.NotificationDataInfo;

public class NotificationPlayerTagChangeInfo extends NotificationDataInfo {
    /**
     * This is a boxed Boolean, so it can be null as well as true or false, and callers that unbox
     * it must handle null.
     */
    public Boolean removed;
    public String tag;
    public String value;

    public Boolean getRemoved() {
        return this.removed;
    }

    public String getTag() {
        return this.tag;
    }

    public String getValue() {
        return this.value;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String toString() {
        // Prints the tag and its value before the removed flag.
        return "NotificationPlayerTagChangeInfo [tag=" + this.tag + ", value=" + this.value + ", removed=" + this.removed + ']';
    }
}
