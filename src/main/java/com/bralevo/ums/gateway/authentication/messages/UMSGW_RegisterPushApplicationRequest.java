/*
 * Carries four strings (application, device id, push id and platform) in a UMS request tagged with
 * the gateway's push-registration id; each has a plain getter and setter, and nothing here checks
 * or combines them.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;

/**
 * Registers the device's push id for an application with the UMS gateway.
 */
public class UMSGW_RegisterPushApplicationRequest extends AbstractUMSRequest {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.UMSGW_UMSRegisterPushApplicationRequest.getId();

    /**
     * All four fields stay null until set, and none is printed, since this class keeps the
     * toString it inherits from AbstractUMSRequest.
     */
    private String application;
    private String deviceId;
    private String pushId;
    private String platform;

    public UMSGW_RegisterPushApplicationRequest() {
        super(ID);
    }

    public String getApplication() { return application; }

    public void setApplication(String application) { this.application = application; }

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public String getPushId() { return pushId; }

    public void setPushId(String pushId) { this.pushId = pushId; }

    public String getPlatform() { return platform; }

    public void setPlatform(String platform) { this.platform = platform; }
}
