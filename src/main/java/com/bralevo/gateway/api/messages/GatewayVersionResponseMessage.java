/*
 * Defines a synchronous response carrying a gateway version string and a list of module version
 * strings, stamped with the GatewayVersionResponseMessage enum id. Both fields can be filled
 * through the two-argument constructor or through the setters.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.SynchronousResponseMessage;

import java.util.List;

public class GatewayVersionResponseMessage extends SynchronousResponseMessage {

	private static final long serialVersionUID = -8085672506911266219L;

	public static Integer ID = MessagesEnum.GatewayVersionResponseMessage.getId();

	private String gatewayVersion;

	private List<String> moduleVersions;

	/**
	 * Leaves both fields null until the setters are called.
	 */
	public GatewayVersionResponseMessage() {
		super(ID);
	}

	/**
	 * Keeps the caller's list reference as is, so later changes to that list show up in this
	 * message.
	 */
	public GatewayVersionResponseMessage(String gatewayVersion, List<String> moduleVersions) {
		super(ID);
		this.gatewayVersion = gatewayVersion;
		this.moduleVersions = moduleVersions;
	}

	public String getGatewayVersion() {
		return gatewayVersion;
	}

	public void setGatewayVersion(String gatewayVersion) {
		this.gatewayVersion = gatewayVersion;
	}

	public List<String> getModuleVersions() {
		return moduleVersions;
	}

	public void setModuleVersions(List<String> moduleVersions) {
		this.moduleVersions = moduleVersions;
	}

	/**
	 * Unset fields print as "null", and the superclass text follows the two fields inside the
	 * brackets.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GatewayVersionResponseMessage [gatewayVersion=");
		builder.append(gatewayVersion);
		builder.append(", moduleVersions=");
		builder.append(moduleVersions);
		builder.append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}


}
