/*
 * Connection error that adds nothing to AbstractConnectionError; both constructors pass straight
 * through, so the class itself is the only distinction.
 */
package com.bralevo.system.common.types.api.connection;

public class CreateContextError extends AbstractConnectionError {

    public static final long serialVersionUID = 6490387506072136964L;

    public CreateContextError() {
        super();
    };

    public CreateContextError(String message, String commandName) {
        super(message, commandName);
    }

}
