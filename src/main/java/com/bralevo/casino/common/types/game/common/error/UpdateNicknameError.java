/*
 * Holds the code of a rejected nickname update. The empty constructor calls the int constructor
 * with 0, so both paths set a code in BaseError.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of an update nickname request.
 */
public class UpdateNicknameError extends BaseError {

    private static final long serialVersionUID = 1L;

    public UpdateNicknameError(int code) {
        super(code);
    }

    public UpdateNicknameError() {
        this(0);
    }

    /**
     * Left out of the GWT build; prefixes the base error's text with the class name.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "UpdateNicknameError [" + super.toString() + "]";
    }
}
