package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Result of a mobile phone verification: status "success" when the code matched.
 */
public class VerifyMobilePhoneInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "VerifyMobilePhoneInfo [status=" + status + "]";
    }
}
