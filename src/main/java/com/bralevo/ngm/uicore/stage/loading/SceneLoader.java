package com.bralevo.ngm.uicore.stage.loading;

import com.bralevo.ngm.uicore.common.LoadHandler;
import com.bralevo.ngm.uicore.stage.Scene;

/**
 * Loads scene resources.
 */
@Deprecated
public interface SceneLoader {

    /**
     * Starts loading the scene and reports its progress to the given handler.
     *
     * @see com.bralevo.ngm.uicore.common.LoadHandler
     */
    public void load(LoadHandler<Scene> handler);

}
