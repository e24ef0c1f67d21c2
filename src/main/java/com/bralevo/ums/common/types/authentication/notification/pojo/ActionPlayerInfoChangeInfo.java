/*
 * Carries a change of player data: a timestamp kept as plain text and a map from string keys to
 * string values.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

import java.util.Map;

public class ActionPlayerInfoChangeInfo extends ActionDataInfo {
	/**
	 * Stored as a String with no parsing or format check, so any text, including null, is
	 * accepted.
	 */
	public String changeTimestamp;
	public Map<String, String> playerData;

	public ActionPlayerInfoChangeInfo() {
	}

	/**
	 * Keeps the caller's map reference rather than a copy, so later edits to that map show here.
	 */
	public ActionPlayerInfoChangeInfo(String changeTimestamp, Map<String, String> playerData) {
		this.changeTimestamp = changeTimestamp;
		this.playerData = playerData;
	}

	public String getChangeTimestamp() {
		return changeTimestamp;
	}

	public Map<String, String> getPlayerData() {
		return playerData;
	}

	public void setChangeTimestamp(String changeTimestamp) {
		this.changeTimestamp = changeTimestamp;
	}

	public void setPlayerData(Map<String, String> playerData) {
		this.playerData = playerData;
	}

	@Override
	public String toString() {
		return "ActionPlayerInfoChangeInfo [changeTimestamp=" + changeTimestamp + ", playerData=" + playerData + "]";
	}

}
