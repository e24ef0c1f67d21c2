package com.bralevo.ums.common.types.clientconfig;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Answer to a whitelist check of a domain: whether the domain is in the casino's white list.
 */
public class CheckDomainInWhiteListInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public boolean inWhiteList;

    public boolean isInWhiteList() {
        return inWhiteList;
    }

    public void setInWhiteList(boolean inWhiteList) {
        this.inWhiteList = inWhiteList;
    }

    @Override
    public String toString() {
        return "CheckDomainInWhiteListInfo [inWhiteList=" + inWhiteList + "]";
    }
}
