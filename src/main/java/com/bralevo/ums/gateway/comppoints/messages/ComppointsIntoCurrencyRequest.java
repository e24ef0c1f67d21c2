/*
 * Request message for converting comp points into currency, carrying a secret key, a remote IP and
 * a local time as strings. The no-argument constructor sets the message id, each value is filled
 * in by its setter, and receivers read them through the IComppointsIntoCurrencyRequest getters.
 */
package com.bralevo.ums.gateway.comppoints.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.comppoints.request.IComppointsIntoCurrencyRequest;

public class ComppointsIntoCurrencyRequest extends RequestMessage implements IComppointsIntoCurrencyRequest {

	private static final long serialVersionUID = -8818203528176733886L;

	public static final Integer ID = MessagesEnum.UMSComppointsIntoCurrencyRequest.getId();

	/** Identification key sent with the request. */
	private String secretKey;
	/** IP from which request was made. */
	private String remoteIp;
	/** Local time at the casino. */
	private String localtime;

	public ComppointsIntoCurrencyRequest() {
		super(ID);
	}

	/* (non-Javadoc)
	 * @see com.bralevo.ums.common.types.comppoints.request.IComppointsIntoCurrencyRequest#getSecretKey()
	 */
	@Override
	public String getSecretKey() {
		return secretKey;
	}
	/* (non-Javadoc)
	 * @see com.bralevo.ums.common.types.comppoints.request.IComppointsIntoCurrencyRequest#getRemoteIp()
	 */
	@Override
	public String getRemoteIp() {
		return remoteIp;
	}
	/* (non-Javadoc)
	 * @see com.bralevo.ums.common.types.comppoints.request.IComppointsIntoCurrencyRequest#getLocaltime()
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
		// Prints "****" in place of any non-null secret key and null when it is unset, so this
		// output never reveals the key. The remote IP and local time print as stored, and the
		// superclass string is left out.
		return "ComppointsIntoCurrencyRequest [secretKey=" + (secretKey == null ? null : "****") + ", remoteIp=" + remoteIp + ", localtime="
				+ localtime + "]";
	}
}
