package com.bralevo.ngm.uicore.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

/**
 * A named set of widgets that share a setting (e.g. labels sharing one font height), set up from
 * the config's "widget-bundles".
 */
public interface WidgetBundle<T extends Widget> {

    void setup(JMObject<JMNode> cfg);

    void addItem(T item);

    void removeItem(T item);

    void removeAll();

    int size();
}
