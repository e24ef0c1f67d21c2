package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;

/**
 * Base of the login requests of the system and game servers; each subclass passes its own message
 * id and adds its credentials.
 */
public abstract class AbstractLoginRequest extends RequestMessage {

    private static final long serialVersionUID = 1L;

    public AbstractLoginRequest(Integer id) {
        super(id);
    }
}
