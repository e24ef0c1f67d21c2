/*
 * Describes a live client's device as a request message: twelve string fields with getters only,
 * and a toString that prints part of them. No setter or constructor parameter here assigns any of
 * them, so from this class alone they stay null.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

public class LiveLogDeviceInfoRequest extends RequestMessage {
    private static final long serialVersionUID = 914647644838476855L;

    /**
     * Declared as a boxed Integer, unlike the int IDs of the sibling messages.
     */
    public final static Integer ID = MessagesEnum.LiveLogDeviceInfoRequest.getId();
    private String deviceType;
    /**
     * OSVersion and osVersion are separate fields with separate getters, getOSVersion and
     * getOsVersion; changing one leaves the other untouched.
     */
    private String OSVersion;
    private String language;
    private String connectionType;
    private String resolution;
    private String liveClientVersion;
    private String osName;
    private String model;
    private String type;
    private String platform;
    private String connection;
    private String osVersion;

    public LiveLogDeviceInfoRequest() {
        super(ID);
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public String getLanguage() {
        return language;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public String getResolution() {
        return resolution;
    }

    public String getLiveClientVersion() {
        return liveClientVersion;
    }

    public String getOsName() {
        return osName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getConnection() {
        return connection;
    }

    public String getModel() {
        return model;
    }

    public String getType() {
        return type;
    }

    public String getOsVersion() {
        return osVersion;
    }

    @Override
    public String toString() {
        // Only the first six fields appear; osName, model, type, platform, connection and
        // osVersion are left out, and the superclass text follows liveClientVersion with no
        // separator.
        return "LiveLogDeviceInfoRequest [deviceType=" + deviceType + ", OSVersion=" + OSVersion + ", language=" + language + ", connectionType=" + connectionType
                + ", resolution=" + resolution + ", liveClientVersion=" + liveClientVersion + super.toString() + "]";
    }

}
