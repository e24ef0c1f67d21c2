/*
 * Default DebugParams: the no-argument constructor turns debug on only when GameContext holds a
 * "jmm" object whose configuration has "allow_debug" set true, and a missing jmm or configuration
 * gives false. The FPS label and the button panel follow that flag, while cheats are disabled and
 * the autotest API and web audio stay off; subclasses can override any of these methods.
 */
package com.bralevo.game.debug;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.utils.game.cheats.CheatsDisabled;
import com.bralevo.utils.game.cheats.ICheats;

public class BaseDebugParams implements DebugParams {

    private boolean isDebugEnabled;

    protected BaseDebugParams() {
        this(checkDebugConfigSafely());
    }

    private static boolean checkDebugConfigSafely() {
        Jmm jmm = (Jmm) GameContext.get("jmm");
        JsonObject config = null != jmm ? jmm.getConfiguration() : null;
        return null != config && config.getBoolean("allow_debug");
    }

    protected BaseDebugParams(boolean isDebugEnabled) {
        this.isDebugEnabled = isDebugEnabled;
    }

    public boolean isDebugEnabled() {
        return isDebugEnabled;
    }

    @Override
    public boolean showFpsLabel() {
        return isDebugEnabled();
    }

    @Override
    public boolean showButtonsPanel() {
        return isDebugEnabled();
    }

    @Override
    public ICheats getCheats() {
        // Returns a new CheatsDisabled on each call, which Debug.init hands to CheatsRegistry.
        return new CheatsDisabled();
    }

    @Override
    public boolean autotestApiEnabled() {
        return false;
    }

    @Override
    public boolean isUseWebAudio() {
        return false;
    }
}
