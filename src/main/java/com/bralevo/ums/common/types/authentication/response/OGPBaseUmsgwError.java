/*
 * Adds a list of ActionDataWrapper entries to OGPBaseUmsError and is the shared parent of the
 * error types in this package. Its three constructors pass their arguments unchanged to the
 * matching parent constructors.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionDataWrapper;

import java.util.List;

public class OGPBaseUmsgwError extends OGPBaseUmsError {
	/**
	 * Not set by any constructor, so it stays null until setActions is called.
	 */
	public List<ActionDataWrapper> actions;

	public List<ActionDataWrapper> getActions() {
		return actions;
	}

	public void setActions(List<ActionDataWrapper> actions) {
		this.actions = actions;
	}

	@Override
	public String toString() {
		// Nests the parent text, e.g. "OGPBaseUmsgwError [actions=null, [<parent>]]"; subclasses
		// without their own toString print this same prefix.
		return new StringBuilder("OGPBaseUmsgwError [").append("actions=").append(actions).append(", [").append(super.toString())
				.append("]").append("]").toString();
	}

	public OGPBaseUmsgwError(int resultCode, String errorMessage, String defaultUserMessage) {
		super(resultCode, errorMessage, defaultUserMessage);
	}

	public OGPBaseUmsgwError(int resultCode, String errorMessage) {
		super(resultCode, errorMessage);
	}

	public OGPBaseUmsgwError() {
		super();
	}
}
