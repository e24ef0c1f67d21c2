/*
 * Marker sub-interface of IComppointsRequest that adds no methods of its own.
 */
package com.bralevo.ums.common.types.comppoints.request;

public interface IComppointsIntoCurrencyRequest extends IComppointsRequest {
	/** empty interface marker */
}
