package com.bralevo.core.common.types.api;

/**
 * A successful response payload.
 */
public interface IInfo extends IData {
}
