/*
 * Wraps a list of LimitDescription entries in a response value, with a getter and setter around a
 * public field. The field stays null until one of them sets it. toString adds the superclass text
 * after the list.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.responsiblegaming.response.pojo.LimitDescription;

import java.util.List;

public class GetPlayerMissingLimitsInfo extends AbstractCorrelationIdInfo implements IInfo {

    public List<LimitDescription> missingLimits;

    public List<LimitDescription> getMissingLimits() {
        return missingLimits;
    }

    public void setMissingLimits(List<LimitDescription> missingLimits) {
        this.missingLimits = missingLimits;
    }

    @Override
    public String toString() {
        // The list's own toString supplies each entry's text, so what appears here depends on
        // LimitDescription.
        return new StringBuilder()
                .append("GetPlayerMissingLimitsInfo [")
                .append("missingLimits=").append(missingLimits)
                .append(", [").append(super.toString()).append("]")
                .append("]").toString();
    }
}
