package com.bralevo.ngm.uicore.project.configs;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

/**
 *  Process a nodes that are marked as prototype, i.e {@code {"#ID":"id"}}.
 *
 * @see DefaultPrototypeProcessor
 */

public interface PrototypeProcessor {

    /**
     * Resolves a prototype node against the target config and returns the resulting config.
     */
    JMObject<JMNode> proceedProto(JMNode prototype, JMObject<JMNode> target);

}
