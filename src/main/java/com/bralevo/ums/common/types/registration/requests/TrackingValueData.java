package com.bralevo.ums.common.types.registration.requests;

import com.bralevo.core.common.types.api.IData;

/**
 * One tracking value of a player (the client reads no field of it).
 */
public class TrackingValueData implements IData {

    private static final long serialVersionUID = 1L;

    public TrackingValueData() {
    }

    @Override
    public String toString() {
        return "TrackingValueData []";
    }
}
