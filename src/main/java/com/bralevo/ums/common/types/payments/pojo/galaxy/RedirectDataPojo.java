package com.bralevo.ums.common.types.payments.pojo.galaxy;

import com.bralevo.core.common.types.api.IData;

/**
 * Where the payment page sends the player after a deposit or withdrawal step (carried by the
 * external fund transfer and deposit listener answers; the client reads no field of it).
 */
public class RedirectDataPojo implements IData {

    private static final long serialVersionUID = 1L;

    public RedirectDataPojo() {
    }

    @Override
    public String toString() {
        return "RedirectDataPojo []";
    }
}
