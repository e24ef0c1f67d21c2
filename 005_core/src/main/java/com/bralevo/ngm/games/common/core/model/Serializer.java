package com.bralevo.ngm.games.common.core.model;

/**
 * Writes a part of the game's state to a string kept by the game, and reads it back.
 */
public interface Serializer {

    String write();

    void parse(String serialized);
}
