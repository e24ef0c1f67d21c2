package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.core.common.types.api.IData;

/**
 * A player tag that was set or removed, as the set and remove player tags answers list it (the
 * client reads no field of it).
 */
public class PlayerTagEntryData implements IData {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "PlayerTagEntryData []";
    }
}
