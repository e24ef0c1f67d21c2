/*
 * Contract for parsers that turn a JMNode source into RTFData; implementers also receive a
 * JMObject configuration through Configurable's setup.
 */
package com.bralevo.ngm.uicore.widget.rtf.parsers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.widget.rtf.RTFData;
import com.bralevo.utils.Configurable;
import com.bralevo.utils.reflection.Dynamic;

@Dynamic(Dynamic.Type.INHERITORS)
public interface RTFParser extends Configurable<JMObject<JMNode>> {

    RTFData parse(JMNode source);

}
