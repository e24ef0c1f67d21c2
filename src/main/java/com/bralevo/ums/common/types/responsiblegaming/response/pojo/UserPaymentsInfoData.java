package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

/**
 * The data of the payments user info (the client reads no field of it).
 */
public class UserPaymentsInfoData implements IData {

    private static final long serialVersionUID = 1L;

    public UserPaymentsInfoData() {
    }

    @Override
    public String toString() {
        return "UserPaymentsInfoData []";
    }
}
