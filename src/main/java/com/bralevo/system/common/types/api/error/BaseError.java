/*
 * Abstract base for errors holding a numeric error code, a message, and the code and name of the
 * failed command. Constructors derive the message from ErrorCode, so callers need not supply text;
 * setters then change each field independently, and setErrorCode does not refresh message.
 */
package com.bralevo.system.common.types.api.error;

import com.bralevo.core.common.types.api.IError;

public abstract class BaseError implements IError {

    public int errorCode;

    public String message;

    public long commandCode;

    public String commandName;


    /**
     * For errors with no command attached: commandCode becomes 0 and commandName null.
     */
    public BaseError(int errorCode) {
        this(errorCode, 0, null);
    }

    public BaseError(int errorCode, int commandCode, String commandName) {
        this.errorCode = errorCode;
        this.commandCode = commandCode;
        this.commandName = commandName;
        // ErrorCode.get falls back to ERR_UNKNOWN_ERROR_CODE, so code 17 yields "ERR_NOTFOUND" and
        // an unlisted code such as 99999 yields "ERR_UNKNOWN_ERROR_CODE", never null.
        this.message = ErrorCode.get(errorCode).name();
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public long getCommandCode() {
        return commandCode;
    }

    public String getCommandName() {
        return commandName;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public void setCommandCode(long commandCode) {
        this.commandCode = commandCode;
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    @Override
    public String toString() {
        return new StringBuilder("BaseError [errorCode=").append(errorCode)
            .append(", message=").append(message)
            .append(", commandCode=").append(commandCode)
            .append(", commandName=").append(commandName).append("]")
            .toString();
    }
}
