/*
 * Carries a player's regulation status history as one list, plus the parent class's state, with a
 * plain getter, a setter and a labelled toString.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

public class GetPlayerRegulationStatusesInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;
    
    /**
     * Each history entry reuses CasinoRegulationStatusData, so changes to that class also change
     * this response. The list is held by reference.
     */
    public List<CasinoRegulationStatusData> playerRegulationStatusHistory;
    

    public List<CasinoRegulationStatusData> getPlayerRegulationStatusHistory() {
        return playerRegulationStatusHistory;
    }

    public void setPlayerRegulationStatusHistory(List<CasinoRegulationStatusData> playerRegulationStatusHistory) {
        this.playerRegulationStatusHistory = playerRegulationStatusHistory;
    }

    @Override
    public String toString() {
        // A null list prints as playerRegulationStatusHistory=null and an empty ArrayList as
        // playerRegulationStatusHistory=[], each followed by ", [" and the parent's text.
        StringBuilder builder = new StringBuilder("GetPlayerRegulationStatusesInfo [playerRegulationStatusHistory=")
                .append(playerRegulationStatusHistory).append(", [");
        // Two closing brackets end the parent's section and then the label's section.
        return builder.append(super.toString()).append("]").append("]").toString();
    }

}
