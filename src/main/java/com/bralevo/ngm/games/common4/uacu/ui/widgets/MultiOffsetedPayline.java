/*
 * Extends a payline so it can hold one offset point per slot, read from an optional "offsets"
 * array of number pairs in its configuration. The base class parses the configuration first, then
 * the extra array is read. getOffset(slotIndex) returns the per-slot point when that array exists
 * and otherwise the inherited single offset.
 */
package com.bralevo.ngm.games.common4.uacu.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMNumber;
import com.bralevo.ngm.games.common4.slot.ui.widgets.winlines.Payline;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;

public class MultiOffsetedPayline extends Payline {
    protected ArrayList<IPoint2D> offsets;

    public MultiOffsetedPayline(JMObject<JMNode> cfg) {
        super(cfg);

        parseMultiOffset(cfg);
    }

    protected void parseMultiOffset(JMObject<JMNode> cfg){
        JMArray<JMArray<JMNumber>> offsetsCfg = (JMArray<JMArray<JMNumber>>) cfg.get("offsets");
        if (offsetsCfg != null) {
            offsets = new ArrayList<>();
            for (int i = 0; i < offsetsCfg.size(); i++) {
                JMArray<JMNumber> pair = offsetsCfg.get(i);
                // An odd count only logs a warning; loading goes on, and the point is built from
                // the values at positions 0 and 1, ignoring any more.
                if (pair.size() % 2 != 0) {
                    Logger.warn("[Line] jmm \"config\" > \"lines\" > \"offsets\" should contain array of offset pairs " +
                            "- multipliers of width and height respectively " +
                            "(e.g. [[0.5, 0.4], [0.6, 0.5], [0.5, 0.5]])");
                }
                offsets.add(new Point2D(pair.getFloat(0), pair.getFloat(1)));
            }
        }
    }

    public IPoint2D getOffset(int slotIndex) {
        // The slot index goes straight into the list, so it must be below the number of entries or
        // ArrayList throws IndexOutOfBoundsException.
        return offsets != null ? offsets.get(slotIndex) : getOffset();
    }
}
