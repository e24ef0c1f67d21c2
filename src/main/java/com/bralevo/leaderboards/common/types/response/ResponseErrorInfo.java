package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Response error
 */
public abstract class ResponseErrorInfo<T extends ResponseErrorInfo> extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    /*
     * error code
     */
    public Integer errorCode;

    /*
     * error message
     */
    public String errorMessage;

    /**
     * @return the errorCode
     */
    public Integer getErrorCode() {
        // Boxed, so this returns null when no code was set.
        return errorCode;
    }

    /**
     * @return the errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Set errorCode
     * @return this instance, typed as the concrete error response
     */
    public T setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
        // This cast is unchecked. It is correct only when a subclass names itself as T, and a
        // mismatch fails later at the caller's use, not here.
        return (T) this;
    }

    /**
     * Set errorMessage
     * @return this instance, typed as the concrete error response
     */
    public T setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        // Same unchecked cast as setErrorCode, so both setters can be chained on the concrete
        // error type.
        return (T) this;
    }

}
