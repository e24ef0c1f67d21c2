/*
 * Groups integer error codes as static final int constants; because they are compile-time
 * constants, their values are copied into the code that uses them, so a changed value takes effect
 * there only after recompiling.
 */
package com.bralevo.system.common.types.galaxy;

public class GatewayErrorCodes {

    public static final int BAD_INPUT_PARAMETER = 3000;
    public static final int TIME_PERIOD_TOO_LONG = 3010;

    public static final int SESSION_TOKEN_INVALID_ERR = 104;
    public static final int USER_ALREADY_LOGGED_IN_ERR = 103;
    public static final int NOT_AUTHENTICATED_ERR = 105;
    public static final int CREATE_USER_ERR = 107;

    public static final int CASINO_NOT_FOUND_ERR = 6666;
    public final static int FIELD_NOT_EXISTS_ERR = 6667;
    public static final int SELF_EXCLUSION_ERR = 6670;
    public static final int GET_TEMP_AUTH_TOKEN_ERR = 6671;
}
