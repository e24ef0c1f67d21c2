/*
 * Stores an IP address and host name as Serializable values behind INode; both are set only in the
 * constructor.
 */
package com.bralevo.system.common.types.galaxy;

import java.io.Serializable;

public class Node implements INode, Serializable {

    /**
     * Kept fixed so serialized Node instances stay readable by this class; changing it makes
     * earlier serialized streams fail to deserialize.
     */
    private static final long serialVersionUID = -7532513507333590246L;
    
    private String ipAddress;
    private String hostName;
    
    public Node(String ipAddress, String hostName) {
        this.ipAddress = ipAddress;
        this.hostName = hostName;
    }
    
    @Override
    public String getIpAddress() {
        return ipAddress;
    }
    
    @Override
    public String hostName() {
        return hostName;
    }
    
    @Override
    public String toString() {
        return "Node [ipAddress=" + ipAddress + ", hostName=" + hostName + "]";
    }
}
