package com.bralevo.ums.common.types.clientconfig;

/**
 * A request for the IP info of the client as UMS sees it; the answer carries the same correlation
 * id.
 */
public interface IGetClientIpRequest {

    String getCorrelationId();
}
