/*
 * Checked exception that wraps the cause of a failed conversion between two message types.
 */
package com.bralevo.ngm.messenger.api;

public class TransformationException extends Exception {

    private static final long serialVersionUID = 7703181753480623038L;

    public TransformationException(Throwable throwable) {
        super(throwable);
    }
}
