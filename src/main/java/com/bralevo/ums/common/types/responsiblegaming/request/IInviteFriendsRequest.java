/*
 * Read-only view of an invite request: emails, mode, poker nickname, remote create and secret key.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

import java.util.List;

public interface IInviteFriendsRequest {

	List<String> getEmails();

	String getMode();

	String getPokerNickName();

	String getRemoteCreate();

	String getSecretKey();
}
