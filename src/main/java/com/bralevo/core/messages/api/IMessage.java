package com.bralevo.core.messages.api;

import java.io.Serializable;

/**
 * A gateway message: its wire ID tells the receiver which class it is.
 */
public interface IMessage extends Serializable {

    Integer getID();
}
