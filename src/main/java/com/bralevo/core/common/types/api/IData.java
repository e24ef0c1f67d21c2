package com.bralevo.core.common.types.api;

import java.io.Serializable;

/**
 * A payload carried in a message's "data".
 */
public interface IData extends Serializable {
}
