/*
 * Connection error that adds no state or logic; both constructors defer to
 * AbstractConnectionError, so only the class type distinguishes it.
 */
package com.bralevo.system.common.types.api.connection;

public class JoinContextError extends AbstractConnectionError {
    
    public static final long serialVersionUID = 6410387506072136964L;
    
    public JoinContextError() {
        super();
    }

    public JoinContextError(String message, String commandName) {
        super(message, commandName);
    }

}
