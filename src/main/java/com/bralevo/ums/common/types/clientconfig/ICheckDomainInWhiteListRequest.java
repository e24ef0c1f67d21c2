/*
 * Read-only view of a whitelist check request, giving the casino and the domain to test.
 */
package com.bralevo.ums.common.types.clientconfig;

public interface ICheckDomainInWhiteListRequest {
	String getCasinoName();
	String getDomainName();
}
