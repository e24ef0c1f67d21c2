/*
 * Supplies new JMArray and JMObject instances to code that builds node trees.
 */
package com.bralevo.jmnode;

import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;

public interface JMNodeFactory {

    JMArray createArray();

    JMObject createObject();

}
