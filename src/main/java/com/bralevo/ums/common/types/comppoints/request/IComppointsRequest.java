package com.bralevo.ums.common.types.comppoints.request;

/**
 * Fields shared by both comppoints requests; the local time is carried as a String.
 */
public interface IComppointsRequest {
	/**
	 * @return the remoteIp
	 */
	String getRemoteIp();
	/**
	 * @return the secretKey
	 */
	String getSecretKey();
	/**
	 * @return the local time
	 */
	String getLocaltime();
}
