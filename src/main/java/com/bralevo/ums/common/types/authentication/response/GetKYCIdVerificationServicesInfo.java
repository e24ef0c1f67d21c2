/*
 * Holds a list of KYCServiceData entries plus the inherited correlation data. With only the
 * implicit constructor, services is null until the setter runs or the field is assigned.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

public class GetKYCIdVerificationServicesInfo extends AbstractCorrelationIdInfo implements IInfo {
    public List<KYCServiceData> services;

    public List<KYCServiceData> getServices() {
        return this.services;
    }

    public void setServices(List<KYCServiceData> services) {
        this.services = services;
    }

    @Override // com.bralevo.system.common.types.api.AbstractCorrelationIdInfo
    public String toString() {
        // Prints each entry through the list's own toString, followed by the parent's text in
        // brackets.
        return "GetKYCIdVerificationServicesInfo [services=" + this.services + ", [" + super.toString() + "]]";
    }
}
