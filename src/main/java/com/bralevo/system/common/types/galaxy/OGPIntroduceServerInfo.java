/*
 * Carries a server's code, status byte, version text and system id as an IInfo, filled field by
 * field through setters after the implicit no-argument constructor.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IInfo;

public class OGPIntroduceServerInfo implements IInfo {

    /**
     * Stays 0 until setServerCode is called, as no constructor assigns it.
     */
    private long serverCode;
    /**
     * A byte, so only values from -128 to 127 fit.
     */
    private byte serverStatus;
    private String serverVersion;
    private String systemId;

    public long getServerCode() {
        return serverCode;
    }

    public void setServerCode(long aServerId) {
        this.serverCode = aServerId;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String aVersion) {
        this.serverVersion = aVersion;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public byte getServerStatus() {
        return serverStatus;
    }

    public void setServerStatus(byte status) {
        this.serverStatus = status;
    }
    
    @Override
    public String toString() {
        // Prints the fields in a different order from their declaration, with serverStatus last.
        return "OGPIntroduceServerInfo [serverCode=" + serverCode + ", serverVersion=" + serverVersion + ", systemId=" + systemId + ", serverStatus=" + serverStatus
                + "]";
    }
}
