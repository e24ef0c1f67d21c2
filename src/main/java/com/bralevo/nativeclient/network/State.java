/*
 * A two-value status: idle, or with an operation in progress.
 */
package com.bralevo.nativeclient.network;

public enum State {
    Idle,
    InProgress
}
