package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IData;

/**
 * A know-your-customer provider of a KYC service (the client reads no field of it).
 */
public class KYCProviderData implements IData {

    private static final long serialVersionUID = 1L;

    public KYCProviderData() {
    }

    @Override
    public String toString() {
        return "KYCProviderData []";
    }
}
