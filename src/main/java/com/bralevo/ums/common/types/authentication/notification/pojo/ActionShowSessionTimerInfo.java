/*
 * Holds three session length values for a session timer action as a holder extending
 * ActionDataInfo. They are filled through the three-argument constructor or the setters and read
 * through the getters or the public fields.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

public class ActionShowSessionTimerInfo extends ActionDataInfo {
    /**
     * All three values are boxed Long, so each stays null when the no-argument constructor is used
     * and no setter has run. Nothing here checks that the accumulated length, the length and the
     * limit relate to one another.
     */
    public Long sessionAccumulatedLength;
    public Long sessionLength;
    public Long sessionLimit;

    public ActionShowSessionTimerInfo() {
    }

    public ActionShowSessionTimerInfo(Long sessionAccumulatedLength, Long sessionLength, Long sessionLimit) {
        this.sessionAccumulatedLength = sessionAccumulatedLength;
        this.sessionLength = sessionLength;
        this.sessionLimit = sessionLimit;
    }

    public Long getSessionAccumulatedLength() {
        return this.sessionAccumulatedLength;
    }

    public Long getSessionLength() {
        return this.sessionLength;
    }

    public Long getSessionLimit() {
        return this.sessionLimit;
    }

    public void setSessionAccumulatedLength(Long sessionAccumulatedLength) {
        this.sessionAccumulatedLength = sessionAccumulatedLength;
    }

    public void setSessionLength(Long sessionLength) {
        this.sessionLength = sessionLength;
    }

    public void setSessionLimit(Long sessionLimit) {
        this.sessionLimit = sessionLimit;
    }

    public String toString() {
        return "ActionShowSessionTimerInfo [sessionAccumulatedLength=" + this.sessionAccumulatedLength + ", sessionLength=" + this.sessionLength + ", sessionLimit=" + this.sessionLimit + ']';
    }
}
