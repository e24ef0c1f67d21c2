package com.bralevo.ngm.games.common.core.ui;

import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.uicore.stage.LoadingScene;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.ngm.uicore.stage.views.View;

/**
 * The base implementation of {@link LoadingScene}.
 * Blocks the UI while the target scene is being loaded and releases it once shown.
 * @param <T> view type
 */
public class BaseLoadingScene<T extends View> extends LoadingScene<T> {

    @Override
    public void init() {
        super.init();
        root().setPropagative(false);
    }

    @Override
    public void show(Scene target) {
        // The UI is blocked before super.show starts loading the target. Each show must reach
        // onShow, which releases it, or the UI stays blocked.
        GameContext.blockUI();
        super.show(target);
    }

    @Override
    public void onShow() {
        // Release comes before super.onShow, so the UI is already unblocked when the shown scene's
        // own onShow logic runs.
        GameContext.releaseUI();
        super.onShow();
    }
}
