/*
 * Declares one annotated IService call that names GetTemporaryAuthenticationTokenRequest and ties
 * each of its six arguments to a setter on that class by name. @ResolverTypes registers the
 * request, response and error response classes. The void return gives the caller no result
 * directly.
 */
package com.bralevo.ums.client.sso.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.ums.gateway.sso.messages.GetTemporaryAuthenticationTokenErrorResponse;
import com.bralevo.ums.gateway.sso.messages.GetTemporaryAuthenticationTokenRequest;
import com.bralevo.ums.gateway.sso.messages.GetTemporaryAuthenticationTokenResponse;

@ResolverTypes(messages = {
        GetTemporaryAuthenticationTokenRequest.class,
        GetTemporaryAuthenticationTokenResponse.class,
        GetTemporaryAuthenticationTokenErrorResponse.class,
})
public interface ISSOService extends IService {

    // systemId is a boxed Long and may be null, but realMode is a primitive int, so a value for it
    // is always supplied.
    @RequestPOJO(GetTemporaryAuthenticationTokenRequest.class)
    void getTemporaryAuthenticationToken(
            @BindToMethod("setSystemId") Long systemId,
            @BindToMethod("setServiceType") String serviceType,
            @BindToMethod("setSessionToken") String sessionToken,
            @BindToMethod("setCasinoName") String casinoName,
            @BindToMethod("setUserName") String userName,
            @BindToMethod("setRealMode") int realMode
    );


}
