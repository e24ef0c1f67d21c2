/*
 * Contract for one kind of autotest request: it takes the parsed request object and returns the
 * object to be serialized as the reply.
 */
package com.bralevo.ngm.uicore.autotest;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.utils.reflection.Dynamic;

@Dynamic(Dynamic.Type.INHERITORS)
public interface TestRequestHandler {
    JMObject<JMNode> handleRequest(JMObject<JMNode> request);
}
