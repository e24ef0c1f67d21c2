package com.bralevo.unified.commons;

/**
 * Lets the toaster logic ask whether showing a message is allowed.
 */
public interface ToasterMessageListener {

    /**
     * Tells whether a toaster message can be shown now.
     */
    boolean canShowMessage();
}
