/*
 * Request message for comp points information that carries a secret key, a remote IP and a local
 * time, all as plain strings. The no-argument constructor sets the message id, the setters fill in
 * the values afterwards, and receivers read them through the IComppointsInformationRequest
 * getters.
 */
package com.bralevo.ums.gateway.comppoints.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.comppoints.request.IComppointsInformationRequest;

public class ComppointsInformationRequest extends RequestMessage implements IComppointsInformationRequest {

	private static final long serialVersionUID = 3885483368460766708L;

	public static final Integer ID = MessagesEnum.UMSComppointsInformationRequest.getId();

	/** Identification key sent with the request. */
	private String secretKey;
	/** IP from which request was made. */
	private String remoteIp;
	/** Local time at the casino. */
	private String localtime;

	public ComppointsInformationRequest() {
		super(ID);
	}

	/* (non-Javadoc)
	 * @see com.bralevo.ums.common.types.comppoints.request.IComppointsInformationRequest#getSecretKey()
	 */
	@Override
	public String getSecretKey() {
		return secretKey;
	}
	/* (non-Javadoc)
	 * @see com.bralevo.ums.common.types.comppoints.request.IComppointsInformationRequest#getRemoteIp()
	 */
	@Override
	public String getRemoteIp() {
		return remoteIp;
	}
	/* (non-Javadoc)
	 * @see com.bralevo.ums.common.types.comppoints.request.IComppointsInformationRequest#getLocaltime()
	 */
	@Override
	public String getLocaltime() {
		return localtime;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;

	}

	public void setRemoteIp(String remoteIp) {
		this.remoteIp = remoteIp;

	}

	public void setLocaltime(String localtime) {
		this.localtime = localtime;

	}

	@Override
	public String toString() {
		// Masks the secret key: a null key prints as null and any other key prints as "****", so
		// this output never shows its value. Unlike the clientconfig requests, this method does
		// not append super.toString().
		return "ComppointsInformationRequest [secretKey=" + (secretKey == null ? null : "****") + ", remoteIp=" + remoteIp + ", localtime="
				+ localtime + "]";
	}
}
