/*
 * Adds a numeric error code and a text message, both settable, to a payload.
 */
package com.bralevo.core.common.types.api;

/**
 * An error response payload.
 */
public interface IError extends IData {

    int getErrorCode();

    void setErrorCode(int errorCode);

    String getMessage();

    void setMessage(String message);
}
