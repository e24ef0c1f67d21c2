/*
 * Handles one decoded autotest request object and returns the response object, which is formatted
 * back to JSON.
 */
package com.bralevo.game.autotest;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.utils.reflection.Dynamic;

@Dynamic(Dynamic.Type.INHERITORS)
public interface TestRequestHandler {
    JMObject<JMNode> handleRequest(JMObject<JMNode> request);
}
