package com.bralevo.system.common.types.api.connection;

import com.bralevo.system.common.types.api.error.BaseError;

/**
 * Base of the errors of the connection commands (create, join and leave a context, get the last
 * known message id): the error text and the command it answers.
 */
public abstract class AbstractConnectionError extends BaseError {

    private static final long serialVersionUID = 1L;

    public AbstractConnectionError() {
        super(0);
    }

    public AbstractConnectionError(String message, String commandName) {
        super(0);
        this.message = message;
        this.commandName = commandName;
    }
}
