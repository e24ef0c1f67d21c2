package com.bralevo.system.common.types.api.security.authentication.requests;

/**
 * A GTS game request. Implemented by: AcceptDialogRequest.
 */
public interface IAcceptDialogRequest {

    String getDialogID();

    String getUserInput();
}
