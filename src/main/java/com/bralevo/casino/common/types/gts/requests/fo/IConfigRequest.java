package com.bralevo.casino.common.types.gts.requests.fo;

/**
 * A GTS game request. Implemented by: CommonFOConfigRequest.
 */
public interface IConfigRequest {
}
