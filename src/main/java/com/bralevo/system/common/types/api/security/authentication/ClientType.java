/*
 * Fixed set of client kinds, each tied to a lowercase id string.
 */
package com.bralevo.system.common.types.api.security.authentication;

public enum ClientType {
	BINGO("bingo"),
	CASINO("casino"),
	SPORTSBOOK("sportsbook"),
	POKER("poker"),
	TV("tv");

	private final String id;

	private ClientType(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * Linear, case-sensitive scan: a null id, "Casino" or any unknown id returns null.
	 */
	public static ClientType fromId(String id) {
		for (ClientType ct : values()) {
			if (ct.getId().equals(id)) {
				return ct;
			}
		}
		return null;
	}
}
