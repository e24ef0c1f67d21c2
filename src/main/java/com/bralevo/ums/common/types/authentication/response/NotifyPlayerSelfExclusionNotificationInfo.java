/*
 * Carries a self-exclusion notification: client type, start and end dates held as plain strings,
 * manual and removed flags, and a message id and reply-to bytes that both carry UserExclude. The
 * class implements both IInfo and INotification, so one instance can be passed wherever either
 * type is expected. Every field is public and has a plain getter and setter with no validation or
 * defaults, so any field may be null.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.gateway.protocols.json.UserExclude;
import com.bralevo.system.common.types.galaxy.INotification;

import java.util.Arrays;

public class NotifyPlayerSelfExclusionNotificationInfo implements IInfo, INotification {
    /**
     * Public rather than private, so it is also readable as an ordinary static constant.
     */
    public static final long serialVersionUID = -5829930123869083827L;
    public String clientType;
    public String endDate;
    @UserExclude
    public Long galaxyMessageId;
    public Boolean isManual;
    public Boolean isRemoved;
    @UserExclude
    public byte[] replyToAddress;
    public String startDate;

    public String getClientType() {
        return clientType;
    }
    
    public String getEndDate() {
        return endDate;
    }
    
    public Long getGalaxyMessageId() {
        return galaxyMessageId;
    }
    
    public Boolean getIsManual() {
        return isManual;
    }
    
    public Boolean getIsRemoved() {
        return isRemoved;
    }
    
    /**
     * Returns the stored array itself, so changes a caller makes to it are seen by this object.
     */
    public byte[] getReplyToAddress() {
        return replyToAddress;
    }
    
    public String getStartDate() {
        return startDate;
    }
    
    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
    
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
    
    public void setGalaxyMessageId(Long galaxyMessageId) {
        this.galaxyMessageId = galaxyMessageId;
    }
    
    public void setIsManual(Boolean isManual) {
        this.isManual = isManual;
    }
    
    public void setIsRemoved(Boolean isRemoved) {
        this.isRemoved = isRemoved;
    }
    
    /**
     * Stores the caller's array reference without copying it, so later edits to that array show up
     * here and in toString.
     */
    public void setReplyToAddress(byte[] replyToAddress) {
        this.replyToAddress = replyToAddress;
    }
    
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declarations, e.g. "[startDate=a,
        // endDate=b, clientType=c, isManual=true, isRemoved=false, replyToAddress=[1, 2],
        // galaxyMessageId=7]"; a null array prints as "null".
        StringBuilder builder = new StringBuilder("NotifyPlayerSelfExclusionNotificationInfo [").
                append("startDate=").
                append(startDate). 
                append(", endDate=").
                append(endDate).
                append(", clientType=").
                append(clientType).
                append(", isManual=").
                append(isManual).
                append(", isRemoved=").
                append(isRemoved).
                append(", replyToAddress=").
                append(Arrays.toString(replyToAddress)).
                append(", galaxyMessageId=");
        
        // galaxyMessageId is appended after the chain ends, so it always closes the output just
        // before the bracket.
        return builder.append(galaxyMessageId).append("]").toString();
    }
}
