/*
 * Carries a player's network data as four strings and a nullable Boolean, plus the parent class's
 * state. No value is checked or converted: setters store what they get and getters return it
 * unchanged. The only logic is toString, which labels each field and nests the parent's text in a
 * trailing bracketed section.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class GetNetworkPlayerDataInfo extends AbstractCorrelationIdInfo implements IInfo {


    public String networkVipLevel;
    public String networkNickname;
    public String networkPlayerId;
    /**
     * Kept as text. Nothing here parses, checks or compares timestamps.
     */
    public String changeTimestamp;

    /**
     * Null, true and false are all possible. Unboxing null throws NullPointerException.
     */
    public Boolean requestUpdates;


    /**
     * Leaves every field null until a setter or a direct field write fills it.
     */
    public GetNetworkPlayerDataInfo() {
    }

    public String getChangeTimestamp() {
        return changeTimestamp;
    }

    public String getNetworkNickname() {
        return networkNickname;
    }

    public String getNetworkPlayerId() {
        return networkPlayerId;
    }

    public String getNetworkVipLevel() {
        return networkVipLevel;
    }

    public Boolean getRequestUpdates() {
        return requestUpdates;
    }

    public void setChangeTimestamp(String changeTimestamp) {
        this.changeTimestamp = changeTimestamp;
    }

    public void setNetworkNickname(String networkNickname) {
        this.networkNickname = networkNickname;
    }

    public void setNetworkPlayerId(String networkPlayerId) {
        this.networkPlayerId = networkPlayerId;
    }

    public void setNetworkVipLevel(String networkVipLevel) {
        this.networkVipLevel = networkVipLevel;
    }

    public void setRequestUpdates(Boolean requestUpdates) {
        this.requestUpdates = requestUpdates;
    }


    /**
     * For example, nickname "n" with all other fields unset and parent text P prints
     * GetNetworkPlayerDataInfo [networkVipLevel=null, networkNickname=n, networkPlayerId=null,
     * requestUpdates=null, changeTimestamp=null, [P]].
     */
    @Override
    public String toString()
    {
        // Prints requestUpdates before changeTimestamp, not in declaration order. Keep this in
        // mind when matching logged text.
        StringBuilder builder = new StringBuilder("GetNetworkPlayerDataInfo [networkVipLevel=").append(networkVipLevel)
                .append(", networkNickname=").append(networkNickname).append(", networkPlayerId=")
                .append(networkPlayerId).append(", requestUpdates=").append(requestUpdates).append(", changeTimestamp=")
                .append(changeTimestamp).append(", [");
        // Closes the parent's section and then the section opened after the class name.
        return builder.append(super.toString()).append("]").append("]").toString();
    }

}
