/*
 * Registers a JSoup-backed DOMParserProvider as a device feature when the module initializes.
 */
package com.bralevo.ngm.uicore;

import com.bralevo.ngm.uicore.platform.device.features.DOMParserProvider;
import com.bralevo.ngm.uicore.platform.device.features.JSoupDOMParserProvider;
import com.bralevo.ngm.uicore.project.Device;

public class JSoupDOMParserModule extends UICoreModule.PlatformExtension {

    /**
     * Static, so the guard covers all instances: a second init on any instance throws
     * IllegalStateException and does not register again.
     */
    private static boolean initialized = false;

    public JSoupDOMParserModule() {
    }

    public void init(UICoreModule owner) {
        if (initialized) {
            throw new IllegalStateException(getClass() + " already initialized");
        } else {
            Device.registerFeature(DOMParserProvider.class, new JSoupDOMParserProvider());
            initialized = true;
        }
    }

}
