package com.bralevo.ums.common.types.responsiblegaming.response.pojo;

import com.bralevo.core.common.types.api.IData;

/**
 * The data of a login limit (the client reads no field of it).
 */
public class LoginLimitsEntityData implements IData {

    private static final long serialVersionUID = 1L;

    public LoginLimitsEntityData() {
    }

    @Override
    public String toString() {
        return "LoginLimitsEntityData []";
    }
}
