/*
 * Connection error that adds no state or logic; both constructors defer to
 * AbstractConnectionError, so only the class type distinguishes it.
 */
package com.bralevo.system.common.types.api.connection;

public class LeaveContextError extends AbstractConnectionError {
    
    public static final long serialVersionUID = 6210387506072136964L;
    
    public LeaveContextError() {
        super();
    }

    public LeaveContextError(String message, String commandName) {
        super(message, commandName);
    }

}
