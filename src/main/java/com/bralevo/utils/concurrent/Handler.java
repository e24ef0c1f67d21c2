/*
 * A callback contract with one method that receives a single argument; Future and Batch use it for
 * completion notices.
 */
package com.bralevo.utils.concurrent;

public interface Handler<T> {

    void handle(T arg);

}
