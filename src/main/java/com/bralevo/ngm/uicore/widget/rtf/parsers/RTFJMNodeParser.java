/*
 * Builds RTFData from a JMNode. An object is used as the root config as is. An array or a single
 * value is placed under a "content" key of a new object. The result goes to RTFData.setup, and
 * setup here ignores its config.
 */
package com.bralevo.ngm.uicore.widget.rtf.parsers;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.widget.rtf.RTFData;

public class RTFJMNodeParser implements RTFParser {
    
    @Override
    public void setup(JMObject<JMNode> config) {
        
    }

    @Override
    public RTFData parse(JMNode source) {
        JMObject<JMNode> root;
        if (JMHelper.isObject(source)) {
            root = JMM.toObject(source, false);
        } else {
            // Input that is neither an object, an array nor a value leaves this root empty.
            root = new JMBasicObject<>();
            if (JMHelper.isArray(source)) {
                root.put("content", JMM.toArray(source));
            } else if (JMHelper.isValue(source)) {
                root.put("content", JMM.toArray(source));
            }
        }
        RTFData data = new RTFData();
        data.setup(root);
        return data;
    }

}
