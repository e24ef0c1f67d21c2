/*
 * Response payload holding a list of RememberMeDevice entries in a public field with a getter and
 * setter, on top of the correlation id from AbstractCorrelationIdInfo.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.authentication.RememberMeDevice;

import java.util.List;

public class GetRememberMeDevicesInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1818703255192288524L;
    public List<RememberMeDevice> rememberMeDevices;

    public List<RememberMeDevice> getRememberMeDevices() {
        return rememberMeDevices;
    }

    public void setRememberMeDevices(List<RememberMeDevice> rememberMeDevices) {
        this.rememberMeDevices = rememberMeDevices;
    }

    @Override
    public String toString() {
        // Element text comes from each RememberMeDevice's own toString through the list's
        // toString; a null list prints as "null".
        return "GetRememberMeDevicesInfo [rememberMeDevices=" + rememberMeDevices + ", [" + super.toString() + "]"
                + "]";
    }


}
