/*
 * Declares the client configuration calls as an IService subinterface whose methods carry only
 * annotations and have no bodies. Each method names a request class with @RequestPOJO and tags
 * each argument with the name of a setter on that class. The class-level @ResolverTypes lists the
 * request, response and error response classes for both operations. Every method returns void, so
 * no result reaches the caller through a return value.
 */
package com.bralevo.ums.client.clientconfig.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.ums.gateway.clientconfig.messages.CheckDomainInWhiteListErrorResponse;
import com.bralevo.ums.gateway.clientconfig.messages.CheckDomainInWhiteListRequest;
import com.bralevo.ums.gateway.clientconfig.messages.CheckDomainInWhiteListResponse;
import com.bralevo.ums.gateway.clientconfig.messages.GetURLsErrorResponse;
import com.bralevo.ums.gateway.clientconfig.messages.GetURLsRequest;
import com.bralevo.ums.gateway.clientconfig.messages.GetURLsResponse;

import java.util.List;

@ResolverTypes(messages = {
        GetURLsRequest.class,
        GetURLsResponse.class,
        GetURLsErrorResponse.class,
        CheckDomainInWhiteListRequest.class,
        CheckDomainInWhiteListResponse.class,
        CheckDomainInWhiteListErrorResponse.class
})
public interface IClientConfigService extends IService {

    // This is the shortest getURLs form: only setUrlTypeList and setCasinoName are named, so the
    // other GetURLsRequest setters used by the longer overloads get no argument here.
    @RequestPOJO(GetURLsRequest.class)
    void getURLs(@BindToMethod("setUrlTypeList") List<String> urlTypeList,
                  @BindToMethod("setCasinoName") String casinoName);

    @RequestPOJO(GetURLsRequest.class)
    void getURLs(@BindToMethod("setUrlTypeList") List<String> urlTypeList,
                  @BindToMethod("setCasinoName") String casinoName,
                  @BindToMethod("setClientSkin") String clientSkin);

    // All three overloads name GetURLsRequest and keep their shared leading parameters in the same
    // order, so adding arguments never shifts urlTypeList, casinoName or clientSkin.
    @RequestPOJO(GetURLsRequest.class)
    void getURLs(@BindToMethod("setUrlTypeList") List<String> urlTypeList,
                 @BindToMethod("setCasinoName") String casinoName,
                 @BindToMethod("setClientSkin") String clientSkin,
                 @BindToMethod("setClientPlatform") String clientPlatform,
                 @BindToMethod("setClientType") String clientType,
                 @BindToMethod("setLanguage") String language,
                 @BindToMethod("setCreferer") String creferer);


    @RequestPOJO(CheckDomainInWhiteListRequest.class)
    void checkDomainInWhiteList(@BindToMethod("setCasinoName") String casinoName, @BindToMethod("setDomainName") String domainName);
}
