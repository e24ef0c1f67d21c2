/*
 * Builds a region's layout and children from its config during setup, and writes the layout back
 * in getConfig.
 */
package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.layouts.Layout;

/**
 * A region whose children and layout come from its config: "layout" (an object with a "type") and
 * "children" (widget configs, each with its layout constraints).
 */
public class Pane extends Region {

    @Override
    @SuppressWarnings("unchecked")
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        // A missing or non-object "layout" keeps the current layout; a new one is set up with this
        // pane as owner before it is installed.
        if (cfg.contains("layout") && JMHelper.isObject(cfg.get("layout"))) {
            JMObject<JMNode> lcfg = (JMObject<JMNode>) cfg.get("layout");
            Layout layout = Widgets.createLayout(lcfg.getString("type"));
            layout.setup(lcfg, this);
            setLayout(layout);
        }
        if (cfg.contains("children") && JMHelper.isArray(cfg.get("children"))) {
            for (JMNode node : (JMArray<JMNode>) cfg.get("children")) {
                JMObject<JMNode> ccfg = (JMObject<JMNode>) node;
                Widget child = Widgets.createAndSetupWidget(ccfg);
                // Constraints are read from each child's config before the child is added, in
                // array order; an element that is not an object throws ClassCastException at the
                // cast above.
                Widgets.setConstraints(child, ccfg);
                addChildren(child);
            }
        }
    }

    @Override
    public JMObject<JMNode> getConfig() {
        JMObject<JMNode> cfg = super.getConfig();
        Layout layout = super.getLayout();
        // FREE is compared by identity, so a pane without a named layout writes no "layout" entry.
        if (layout != FREE) {
            cfg.put("layout", layout.getConfig());
        }
        return cfg;
    }
}
