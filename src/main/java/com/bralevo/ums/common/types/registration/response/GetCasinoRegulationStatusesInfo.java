/*
 * Response info that pairs a regulation name string with a list of CasinoRegulationStatusData
 * records. The setter stores the list reference and the getter returns that same reference without
 * copying, so changes a caller makes through it show up in this object. toString prints the list
 * through List.toString, which calls each record's own toString.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

public class GetCasinoRegulationStatusesInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;
    
    /**
     * Stays null until set; nothing here replaces it with an empty list, so callers that iterate
     * it must check for null first.
     */
    public List<CasinoRegulationStatusData> casinoRegulationStatuses;
    public String casinoRegulation;

    public String getCasinoRegulation() {
        return casinoRegulation;
    }

    public List<CasinoRegulationStatusData> getCasinoRegulationStatuses() {
        return casinoRegulationStatuses;
    }

    public void setCasinoRegulation(String casinoRegulation) {
        this.casinoRegulation = casinoRegulation;
    }

    public void setCasinoRegulationStatuses(List<CasinoRegulationStatusData> casinoRegulationStatuses) {
        this.casinoRegulationStatuses = casinoRegulationStatuses;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GetCasinoRegulationStatusesInfo [casinoRegulationStatuses=")
                .append(casinoRegulationStatuses).append(", casinoRegulation=").append(casinoRegulation).append(", [");
        return builder.append(super.toString()).append("]").append("]").toString();
    }

}
