package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

/**
 * One change in the history of the player's limits (the client reads no field of it).
 */
public class LimitHistoryEntryData implements IData {

    private static final long serialVersionUID = 1L;

    public LimitHistoryEntryData() {
    }

    @Override
    public String toString() {
        return "LimitHistoryEntryData []";
    }
}
