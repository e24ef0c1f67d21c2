/*
 * Declares two annotated IService calls, each naming its request class and binding each argument
 * to a setter on it by name. Both take the same three strings in the same order, secretKey,
 * remoteIp and localtime, and differ only in the request class they name. The @ResolverTypes list
 * holds a request, response and error response class for each.
 */
package com.bralevo.ums.client.comppoints.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.ums.gateway.comppoints.messages.ComppointsInformationErrorResponse;
import com.bralevo.ums.gateway.comppoints.messages.ComppointsInformationRequest;
import com.bralevo.ums.gateway.comppoints.messages.ComppointsInformationResponse;
import com.bralevo.ums.gateway.comppoints.messages.ComppointsIntoCurrencyErrorResponse;
import com.bralevo.ums.gateway.comppoints.messages.ComppointsIntoCurrencyRequest;
import com.bralevo.ums.gateway.comppoints.messages.ComppointsIntoCurrencyResponse;

@ResolverTypes(messages = {
        ComppointsInformationRequest.class,
        ComppointsInformationErrorResponse.class,
        ComppointsInformationResponse.class,
        ComppointsIntoCurrencyErrorResponse.class,
        ComppointsIntoCurrencyRequest.class,
        ComppointsIntoCurrencyResponse.class
})
public interface IComppointsService extends IService {

    @RequestPOJO(ComppointsInformationRequest.class)
    void comppointsInformation(
            @BindToMethod("setSecretKey") String secretKey,
            @BindToMethod("setRemoteIp") String remoteIp,
            @BindToMethod("setLocaltime") String localtime
    );

    // The parameter list matches comppointsInformation, so swapping the two calls with identical
    // arguments changes only which request class is named.
    @RequestPOJO(ComppointsIntoCurrencyRequest.class)
    void comppointsIntoCurrency(
            @BindToMethod("setSecretKey") String secretKey,
            @BindToMethod("setRemoteIp") String remoteIp,
            @BindToMethod("setLocaltime") String localtime
    );
}
