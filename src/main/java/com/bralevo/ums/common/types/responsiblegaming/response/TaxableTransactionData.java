package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;

/**
 * A taxable winning of the player (the client reads no field of it).
 */
public class TaxableTransactionData implements IData {

    private static final long serialVersionUID = 1L;

    public TaxableTransactionData() {
    }

    @Override
    public String toString() {
        return "TaxableTransactionData []";
    }
}
