package com.bralevo.casino.common.types.gts.requests;

/**
 * A GTS game request. Implemented by: CommonActionRequest.
 */
public interface IActionRequest {

    String getPick();

    String getType();
}
