/*
 * Returns the parsed request itself as the reply, so the caller receives its own request again
 * after AutotestApi serializes it.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.autotest.TestRequestHandler;

public class EchoHandler implements TestRequestHandler {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        return request;
    }
}
