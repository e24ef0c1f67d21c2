/*
 * A contract with a single void removeHandler method that takes no arguments.
 */
package com.bralevo.utils.concurrent;

public interface HandlerRegistration {

    void removeHandler();

}
