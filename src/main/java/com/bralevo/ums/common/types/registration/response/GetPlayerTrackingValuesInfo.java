/*
 * Response info holding a list of TrackingValueData entries. The field, the getter and the setter
 * all share the same reference, with no copying or null handling.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.registration.requests.TrackingValueData;

import java.util.List;

public class GetPlayerTrackingValuesInfo extends AbstractCorrelationIdInfo implements IInfo {
    public static final long serialVersionUID = 1L;

    public List<TrackingValueData> values;

    public List<TrackingValueData> getValues() {
        return values;
    }

    public void setValues(List<TrackingValueData> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        // Prints the values through List.toString, so each entry uses its own toString; an unset
        // list prints as values=null before the superclass text.
        StringBuilder builder = new StringBuilder("GetPlayerTrackingValuesInfo [values=").append(values).append(", [");
        return builder.append(super.toString()).append("]").append("]").toString();
    }
}
