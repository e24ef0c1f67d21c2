package com.bralevo.ngm.games.common.core.model;

/**
 * Writes a part of the game's state to a string and reads it back (the state kept between
 * sessions: the autoplay settings, the slot engine's bet).
 */
public interface Serializer {

    String write();

    void parse(String serialized);
}
