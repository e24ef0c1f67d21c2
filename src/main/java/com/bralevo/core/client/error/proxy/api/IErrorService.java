package com.bralevo.core.client.error.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.gateway.api.messages.BadResponseErrorMessage;
import com.bralevo.gateway.api.messages.DisconnectDueToInActivityMessage;

/**
 * Makes the gateway's error messages known to the connection, so their handlers receive them.
 */
@ResolverTypes(messages = {BadResponseErrorMessage.class, DisconnectDueToInActivityMessage.class})
public interface IErrorService extends IService {
}
