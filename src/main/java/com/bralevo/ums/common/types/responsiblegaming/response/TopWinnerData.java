package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

/**
 * One of the top winners (the client reads no field of it).
 */
public class TopWinnerData implements IData {

    private static final long serialVersionUID = 1L;

    public TopWinnerData() {
    }

    @Override
    public String toString() {
        return "TopWinnerData []";
    }
}
