/*
 * Requests friend invitations by email, holding the address list, a mode, a secret key and the
 * 'Remote Create' fields remoteCreate and pokerNickName. The three-argument constructor fills mode
 * with "real" and remoteCreate with "1" and delegates to the five-argument one, which first runs
 * the no-argument constructor so the message ID is set. Getters back IInviteFriendsRequest, and
 * setters allow changes after construction.
 */
package com.bralevo.ums.gateway.responsiblegaming.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.responsiblegaming.request.IInviteFriendsRequest;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsRequest extends RequestMessage implements IInviteFriendsRequest {

	private static final long serialVersionUID = 2195419478048024940L;

	public static final Integer ID = MessagesEnum.UMSInviteFriendsRequest.getId();

	/**
	 * Starts as an empty list with capacity 4, but the constructors taking emails assign the
	 * caller's list itself, so later changes to that list show through getEmails.
	 */
	private List<String> emails = new ArrayList<String>(4);
	private String mode;
	private String secretKey;
	/**
	 * Defaults to "1" only for instances built with the no-argument constructor; the five-argument
	 * constructor overwrites it with whatever is passed, null included.
	 */
	private String remoteCreate = "1";
	private String pokerNickName;
	
	public InviteFriendsRequest() {
		super(ID);
	}

	/**
	 * The last two parameters are used for the 'Remote Create' flow.
	 */
	public InviteFriendsRequest(List<String> emails, String mode, String secretKey, String remoteCreate, String pokerNickName) {
		// Runs the no-argument constructor first so the parent receives ID before any field is
		// assigned.
		this();
		this.emails = emails;
		this.mode = mode;
		this.secretKey = secretKey;
		// parameters for the 'Remote Create' flow
		this.remoteCreate = remoteCreate;
		this.pokerNickName = pokerNickName;
	}
	
	/**
	 * Mode is set to "real" and remote create to "1".
	 */
	public InviteFriendsRequest(List<String> emails, String secretKey, String pokerNickName) {
		this(emails, "real", secretKey, "1", pokerNickName);
	}

	@Override
	public List<String> getEmails() {
		return this.emails;
	}

	public void setEmails(List<String> emails) {
		this.emails = emails;
	}
	
	@Override
	public String getMode() {
		return this.mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	@Override
	public String getSecretKey() {
		return this.secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	@Override
	public String getRemoteCreate() {
		return remoteCreate;
	}

	public void setRemoteCreate(String remoteCreate) {
		this.remoteCreate = remoteCreate;
	}

	@Override
	public String getPokerNickName() {
		return pokerNickName;
	}

	public void setPokerNickName(String pokerNickName) {
		this.pokerNickName = pokerNickName;
	}

	@Override
	public String toString() {
		// Shows the secret key as "****" when present and as null when absent, so its value never
		// appears in the string.
		return "InviteFriendsRequest [emails=" + emails + ", mode=" + mode + ", secretKey=" + (secretKey == null ? null : "****")
				+ ", remoteCreate=" + remoteCreate + ", pokerNickName=" + pokerNickName + ", " + super.toString() + "]";
	}

}
