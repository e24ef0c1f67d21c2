package com.bralevo.system.common.types.galaxy;

/**
 * Marks a request addressed to the UMS (player management) system.
 */
public interface IUMSRequest {
}
