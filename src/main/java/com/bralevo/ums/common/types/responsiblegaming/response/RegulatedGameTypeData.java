package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

/**
 * A game type a regulator lets the player exclude himself from (the client reads no field of it).
 */
public class RegulatedGameTypeData implements IData {

    private static final long serialVersionUID = 1L;

    public RegulatedGameTypeData() {
    }

    @Override
    public String toString() {
        return "RegulatedGameTypeData []";
    }
}
