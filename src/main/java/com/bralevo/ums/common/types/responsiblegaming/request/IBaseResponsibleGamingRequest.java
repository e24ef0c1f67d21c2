/*
 * Base request type whose type string is inherited by every request that extends it.
 */
package com.bralevo.ums.common.types.responsiblegaming.request;

public interface IBaseResponsibleGamingRequest {
	String getType();
}
