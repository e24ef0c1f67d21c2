/*
 * Abstracts a network node as an IP address text plus a host name.
 */
package com.bralevo.system.common.types.galaxy;

public interface INode {

    public String getIpAddress();

    public String hostName();
}
