/*
 * Adds nothing to OGPBaseUmsgwError except its own type and serialVersionUID.
 */
package com.bralevo.ums.common.types.authentication.response;

public class ChangePlayerLoginInfoError extends OGPBaseUmsgwError {
    public static final long serialVersionUID = 1;
}
