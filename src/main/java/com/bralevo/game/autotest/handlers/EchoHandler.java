/*
 * Returns the very request object as the response, so the caller gets back exactly what it sent.
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

public class EchoHandler implements TestRequestHandler {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        return request;
    }

}
