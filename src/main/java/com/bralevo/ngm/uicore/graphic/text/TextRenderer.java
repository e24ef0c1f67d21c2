/*
 * A configurable renderer that a TextFormat passes its lines to for painting. Here setup and paint
 * do nothing, and adjustMetrics keeps a copy of the first metrics it is given.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.utils.Configurable;

public class TextRenderer implements Configurable<JMObject<JMNode>> {

    @Override
    public void setup(JMObject<JMNode> config) {
        
    }

    /**
     * Stays null until the first adjustMetrics call, and is shared by all later calls on this
     * renderer.
     */
    TextLine.Metrics adjusted;
    
    /**
     * Only the first call stores a copy. Writing that copy back into the same record leaves its
     * values unchanged, and later calls touch nothing.
     */
    public void adjustMetrics(TextLine.Metrics metrics) {
        if (adjusted == null) {
            adjusted = metrics.copy();
            metrics.set(adjusted);
        }
    }

    public void paint(TextLine textLine, G2D ctx, float ox, float oy) {
    }
    
}
