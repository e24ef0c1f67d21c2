/*
 * Plain holder that names a service and lists its KYCProviderData entries; it extends no base type
 * and implements no interface, so it has no correlation id and no serialVersionUID.
 */
package com.bralevo.ums.common.types.authentication.response;

import java.util.List;

public class KYCServiceData {

    public String name;
    public List<KYCProviderData> providers;

    public String getName() {
        return name;
    }

    public List<KYCProviderData> getProviders() {
        return providers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProviders(List<KYCProviderData> providers) {
        this.providers = providers;
    }

    @Override
    public String toString() {
        return "KYCServiceData [name=" + name + ", providers=" + providers + "]";
    }

}
