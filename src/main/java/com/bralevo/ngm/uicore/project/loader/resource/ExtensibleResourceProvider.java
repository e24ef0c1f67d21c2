/*
 * Extends the base resource provider with pluggable handlers for the entries under the project's
 * "resources/external" config. Handler classes are registered statically by type name. setup runs
 * the base setup and then passes each external entry to the handler whose type matches the entry's
 * "type" field. Handler instances are created once per provider, on first use, from whatever is
 * registered at that moment, and reset clears both that cache and the shared registry.
 */
package com.bralevo.ngm.uicore.project.loader.resource;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.TypeFactory;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ExtensibleResourceProvider extends Resources.Provider {


    /**
     * Static and shared by every provider instance, so a registration from any module is visible
     * to all of them.
     */
    private static TypeFactory<ResourceProviderExtension> registeredExtensions =
            new TypeFactory<>("[ResourceProviderExtension] ");

    /**
     * Lazily built cache holding one instance per registered type. It is null until first needed
     * and becomes null again after reset.
     */
    private Map<String, ResourceProviderExtension> extensionMap;

    Log log = Logger.getLogger(ExtensibleResourceProvider.class);

    public static void registerExtension(
            final String type,
            final Class<? extends ResourceProviderExtension> extClass) {
        registeredExtensions.register(type, extClass);
    }

    @Override
    public void setup(JMObject<JMNode> config) {
        super.setup(config);
        // setupExternal accepts null, in which case no external entries are processed.
        setupExternal((JMObject<JMNode>) Project.jmm("resources/external"));
    }

    private void setupExternal(JMObject<JMNode> externalConfig) {

        if (externalConfig != null) {
            // Each malformed entry is logged and skipped on its own, so one bad entry does not
            // stop the others.
            for (String field : externalConfig.fields()) {

                if (!externalConfig.isObject(field)) {
                    log.warn("Can't setup external resource: " + field + ". Not an object");
                    continue;
                }

                JMObject<JMNode> extarnalResConf = JMM.toObject(externalConfig.get(field));

                String type = extarnalResConf.getString("type", null);

                if (type == null) {
                    log.warn("Can't setup external resource: " + field + ". Missing \"type\" field.");
                    continue;
                }

                if (!getExtensions().containsKey(type)) {
                    log.warn("Can't setup external resource: " + field + ". Unknown \"type\" value.\n" +
                            "Maybe you forgot to register appropriate module");
                    continue;
                }

                // The same cached extension instance handles every entry of its type, receiving
                // the entry name, its config and this provider.
                getExtensions().get(type).process(field, extarnalResConf, this);

            }
        }
    }

    /**
     * Types registered after this first call are not seen until reset drops the cache.
     */
    private Map<String, ResourceProviderExtension> getExtensions() {
        if (extensionMap == null) {
            extensionMap = gatherExtensions();
        }
        return extensionMap;
    }


    private Map<String, ResourceProviderExtension> gatherExtensions() {

        Map<String, ResourceProviderExtension> extensions = new HashMap<>();

        for (String type : registeredExtensions.getTypes()) {
            extensions.put(type, registeredExtensions.getInstance(type));
        }

        return extensions;

    }

    @Override
    public void reset() {
        super.reset();
        // This clears the registry for every provider, so extensions must be registered again
        // before the next setup can use them.
        registeredExtensions.unregisterAll();

        if (extensionMap != null) {
            extensionMap.clear();
            extensionMap = null;
        }

    }
}
