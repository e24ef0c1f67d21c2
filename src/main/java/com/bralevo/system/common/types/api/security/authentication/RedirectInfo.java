/*
 * Holds a server address, a plain port, an SSL flag and an SSL base port; the SSL port is derived
 * from the base by a fixed shift.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

public class RedirectInfo implements IInfo {

	/**
	 * Public and not final, so reassigning it changes getSslServerPort for every instance at once.
	 */
	public static int SSL_PORT_SHIFT = 4;
	private String serverAddress;
	private int serverPort;
	private boolean useSSL;
	private int sslBasePort;

	public String getServerAddress() {
		return serverAddress;
	}

	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public int getServerPort() {
		return serverPort;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	public boolean getUseSSL() {
		return useSSL;
	}

	public void setUseSSL(boolean useSSL) {
		this.useSSL = useSSL;
	}

	public int getSslServerPort() {
		return sslBasePort + SSL_PORT_SHIFT;
	}

	/**
	 * Stores a base, not the final port: setSslBasePort(9000) makes getSslServerPort() return
	 * 9004.
	 */
	public void setSslBasePort(int sslServerPort) {
		sslBasePort = sslServerPort;
	}

	public int getSslBasePort() {
		return sslBasePort;
	}

	/**
	 * Prints the base port, not the shifted one that getSslServerPort returns.
	 */
	@Override
	public String toString() {
		return "RedirectInfo [serverAddress=" + serverAddress + ", serverPort=" + serverPort + ", useSSL=" + useSSL + ", sslBasePort=" + sslBasePort + "]";
	}
}
