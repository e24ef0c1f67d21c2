package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

/**
 * The data of a time slot exclusion (the client reads no field of it).
 */
public class TimeSlotExclusionData implements IData {

    private static final long serialVersionUID = 1L;

    public TimeSlotExclusionData() {
    }

    @Override
    public String toString() {
        return "TimeSlotExclusionData []";
    }
}
