package com.bralevo.ums.common.types.payments.pojo.galaxy;

import com.bralevo.core.common.types.api.IData;

/**
 * The payment transaction a deposit or withdrawal answer reports (the client reads no field of
 * it).
 */
public class TransactionDataPojo implements IData {

    private static final long serialVersionUID = 1L;

    public TransactionDataPojo() {
    }

    @Override
    public String toString() {
        return "TransactionDataPojo []";
    }
}
