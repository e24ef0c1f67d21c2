package com.bralevo.system.common.types.galaxy;

/**
 * Marks a login request (by credentials, by token, by external token...).
 */
public interface ILoginRequest {
}
