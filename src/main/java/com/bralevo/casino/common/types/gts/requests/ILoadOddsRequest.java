package com.bralevo.casino.common.types.gts.requests;

/**
 * A GTS game request. Implemented by: CommonLoadOddsRequest.
 */
public interface ILoadOddsRequest {
}
