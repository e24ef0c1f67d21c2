package com.bralevo.ngm.uicore.project.loader.resource;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

/**
 * Sets up the external resources of one "type" of the project's "resources/external" (registered
 * by a module) in the resource provider.
 */
public interface ResourceProviderExtension {

    void process(String id, JMObject<JMNode> config, ExtensibleResourceProvider provider);
}
