/*
 * Connection error with no behaviour of its own; both constructors hand their arguments unchanged
 * to AbstractConnectionError, so only its type sets it apart.
 */
package com.bralevo.system.common.types.api.connection;

public class GetLastKnownMessageIdError extends AbstractConnectionError {

    public static final long serialVersionUID = 6410387506072146964L;
    
    public GetLastKnownMessageIdError() {
        super();
    }

    public GetLastKnownMessageIdError(String message, String commandName) {
        super(message, commandName);
    }

}
