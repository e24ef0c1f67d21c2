/*
 * Response payload carrying a data version, a string-to-string map of player data and a change
 * date as public fields with plain accessors, plus the correlation id inherited from
 * AbstractCorrelationIdInfo. The three-argument constructor fills the fields through the setters
 * and leaves the correlation id unset, so callers must set it separately.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.Map;

public class GetPlayerLoginInfoInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;
    public Long dataVersion;
    /**
     * Stored by reference as given; neither the setter nor the constructor copies it, so later
     * changes to the caller's map show up here.
     */
    public Map<String, String> playerDataMap;
    public String changeDate;

    public String getChangeDate() {
        return changeDate;
    }

    @Override
    public String getCorrelationId() {
        return correlationId;
    }

    public Long getDataVersion() {
        return dataVersion;
    }

    public Map<String, String> getPlayerDataMap() {
        return playerDataMap;
    }

    public void setChangeDate(String changeDate) {
        this.changeDate = changeDate;
    }

    @Override
    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setDataVersion(Long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setPlayerDataMap(Map<String, String> playerDataMap) {
        this.playerDataMap = playerDataMap;
    }

    @Override
    public String toString() {
        // Prints correlationId directly and then wraps the parent's toString, giving text such as
        // "..., correlationId=c1, [parent text]]".
        return "GetPlayerLoginInfoInfo [dataVersion=" + dataVersion + ", playerDataMap=" + playerDataMap
                + ", changeDate=" + changeDate + ", correlationId=" + correlationId + ", [" + super.toString() + "]"
                + "]";
    }

    public GetPlayerLoginInfoInfo() {

    }

    public GetPlayerLoginInfoInfo(Long dataVersion, Map<String, String> playerDataMap, String changeDate) {
        setDataVersion(dataVersion);
        setPlayerDataMap(playerDataMap);
        setChangeDate(changeDate);
    }


}
