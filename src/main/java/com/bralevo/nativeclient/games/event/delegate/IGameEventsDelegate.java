/*
 * Sends an already built event of type E to a game.
 */
package com.bralevo.nativeclient.games.event.delegate;

public interface IGameEventsDelegate<E> {

    public void fireEvent(E event);

}
