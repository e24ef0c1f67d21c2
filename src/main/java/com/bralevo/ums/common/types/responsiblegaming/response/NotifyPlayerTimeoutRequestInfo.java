/*
 * Notification payload for a player timeout that holds the timeout details, a list of type
 * strings, a message id and a reply address. It does not extend the correlation-id base class, so
 * its text form includes only these four fields. The getters and setters hand over the same list
 * and array references, so the caller and this object share any later changes.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.gateway.protocols.json.UserExclude;
import com.bralevo.system.common.types.galaxy.INotification;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.Timeout;

import java.util.Arrays;
import java.util.List;

public class NotifyPlayerTimeoutRequestInfo implements IInfo, INotification {

    public static final long serialVersionUID = 1L;

    /**
     * Both this field and replyToAddress carry the UserExclude mark; timeout and types carry no
     * such mark.
     */
    @UserExclude
    public Long galaxyMessageId;

    @UserExclude
    public byte[] replyToAddress;

    public Timeout timeout;
    public List<String> types;

    public Long getGalaxyMessageId() {
        return galaxyMessageId;
    }
    public byte[] getReplyToAddress() {
        return replyToAddress;
    }
    public Timeout getTimeout() {
        return timeout;
    }
    public List<String> getTypes() {
        return types;
    }
    public void setGalaxyMessageId(Long galaxyMessageId) {
        this.galaxyMessageId = galaxyMessageId;
    }
    public void setReplyToAddress(byte[] replyToAddress) {
        this.replyToAddress = replyToAddress;
    }

    public void setTimeout(Timeout timeout) {
        this.timeout = timeout;
    }
    public void setTypes(List<String> types) {
        this.types = types;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NotifyPlayerTimeoutRequestInfo [");
        builder.append("timeout=").append(timeout);
        builder.append(", types=").append(types);
        // Arrays.toString prints the byte values, such as "[1, 2]", or "null" when the array is
        // null; appending the array directly would print only its type and identity hash.
        builder.append(", replyToAddress=").append(Arrays.toString(replyToAddress));
        builder.append(", galaxyMessageId=").append(galaxyMessageId);
        builder.append("]");
        return builder.toString();
    }

}
