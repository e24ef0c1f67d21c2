/*
 * Expands a prototype node into a full configuration. The node must be an object whose "#ID"
 * string names a project config; that config is looked up, copied, patched with the node's other
 * entries and merged with the target. Parameter keys are matched against elements that
 * JMM.ProtoCollector gathers from the copied prototype, and each matching element gets the
 * parameter object merged into it. A reference that does not resolve to an object only logs an
 * error and returns the target unchanged. A node that is not an object, or one without "#ID",
 * throws IllegalArgumentException.
 */
package com.bralevo.ngm.uicore.project.configs;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.List;

/**
 *  Process the nodes that are marked as prototypes. These nodes
 *  must have a "#ID" String child with reference to a configuration that is copied,
 *  updated with the parameters of the prototype node and merged with the target.
 */
public class DefaultPrototypeProcessor implements PrototypeProcessor {

    public static final Log logger = Logger.getLogger(DefaultPrototypeProcessor.class);

    /**
     * One shared instance serves every expansion; the class has no instance fields, so nothing
     * carries over between calls.
     */
    private static final DefaultPrototypeProcessor instance = new DefaultPrototypeProcessor();

    public static DefaultPrototypeProcessor getInstance() {
        return instance;
    }

    @Override
    public JMObject<JMNode> proceedProto(JMNode prototype, JMObject<JMNode> target) {
        if (!JMHelper.isObject(prototype)) {
            throw new IllegalArgumentException("Prototype description can be String or Object, "
                    +prototype.nodeType()+" given\n"+prototype);
        }
        JMObject<JMNode> params = JMHelper.asObject(prototype);
        String protoKey = params.getString("#ID");
        if (protoKey==null) {
            throw new IllegalArgumentException("Can't determine prototype reference\n"+prototype);
        }
        JMObject<JMNode> proto = (JMObject<JMNode>) Project.jmm(protoKey);
        if (!JMHelper.isObject(proto)) {
            logger.error("Invalid prototype reference: "+protoKey);
        } else {
            proto = JMM.toObject(proto).copy();
            // "#ID" is already one field, so a size above one means at least one more entry may
            // override prototype parameters.
            if (params.size()>1) { // has param overwrites
                JMM.ProtoCollector visitor = new JMM.ProtoCollector();
                JMM.walk(proto,visitor);
                JMM.ProtoData found = visitor.getResult();

                List<JMObject<JMNode>> list;
                for (String key : params.fields()) {
                    // Keys beginning with "@" or "#ID" are not parameters and are passed over.
                    if (key.startsWith("@") || key.startsWith("#ID")) {
                        continue;
                    }
                    list = found.elements(key);
                    // A parameter with no matching element in the prototype is reported and
                    // skipped rather than stopping the whole expansion.
                    if (list.isEmpty()) {
                        logger.warn("Param '"+ key +"' not found in prototype '"+protoKey+"'\n"+target);
                        continue;
                    }
                    for (JMObject<JMNode> item : list) {
                        JMM.merge(item, (JMObject) params.get(key));
                    }
                }
            }
            // The merge of the patched copy and the target becomes the result; when the reference
            // was invalid this step is skipped and the target returns as given.
            target = JMM.merge(proto, target);
        }
        return target;
    }

}
