/*
 * Pairs a profile name with its block status, and the status is a boxed Boolean, so it may be
 * true, false or null.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

public class ProfileBlockStatusData implements IData {

    public String profileName;
    /**
     * A null value is distinct from false; unboxing it when it is null throws a
     * NullPointerException.
     */
    public Boolean blockStatus;

    public Boolean getBlockStatus() {
        return blockStatus;
    }
    public String getProfileName() {
        return profileName;
    }
    public void setBlockStatus(Boolean blockStatus) {
        this.blockStatus = blockStatus;
    }
    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ProfileBlockStatusData [");
        builder.append("profileName=").append(profileName);
        // A null status prints as "blockStatus=null".
        builder.append(", blockStatus=");
        builder.append(blockStatus);
        builder.append("]");
        return builder.toString();
    }

}
