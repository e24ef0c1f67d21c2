package com.bralevo.ngm.games.common.slot.ui.stage;

import com.bralevo.ngm.games.common.slot.model.config.ReelsRotationConfig;
import com.bralevo.ngm.games.common.slot.ui.view.DebugConfigView;
import com.bralevo.ngm.uicore.stage.Scene;

/**
 * The debug panel's "Config" overlay: a reels rotation config of the tester's own that the reels
 * use instead of the game's while it is turned on.
 */
public class DebugConfigScene<T extends DebugConfigView> extends Scene<T> {

    private boolean customReelsConfig;
    private ReelsRotationConfig reelsConfig;

    public boolean useCustomReelsConfig() {
        return customReelsConfig && reelsConfig != null;
    }

    public void setCustomReelsConfig(ReelsRotationConfig reelsConfig, boolean use) {
        this.reelsConfig = reelsConfig;
        this.customReelsConfig = use;
    }

    public ReelsRotationConfig getReelsConfig() {
        return reelsConfig;
    }
}
