/*
 * Declares one static method that takes a DOM Node and returns a String.
 */
package com.bralevo.nativeclient.utils;

import org.w3c.dom.Node;

public class XmlUtils {

    public static String getTextValue(Node node) {
        return null;
    }
}
